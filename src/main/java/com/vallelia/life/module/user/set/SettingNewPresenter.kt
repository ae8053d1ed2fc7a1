/*
 * Reads the settings screen's values from RunTimeUtil and from the app's cache directory and
 * pushes them to the view. It also clears the cache and asks AccountManager whether the Pro data
 * has changed. Every result reaches the view through the nullable view, so a null view gets
 * nothing.
 */
package com.vallelia.life.module.user.set

import com.vallelia.common.IdoApp
import com.vallelia.common.net.BaseEntityNew
import com.vallelia.life.base.BasePresenter
import com.vallelia.life.bean.ServerBean
import com.vallelia.life.data.me.remote.AccountManager
import com.vallelia.life.util.RunTimeUtil
import java.io.File

/**
 * The settings screen's values: the user's units, week start and time format, and the size of
 * the app's cache, which it can clear, and whether the Pro account has data not imported yet.
 */
class SettingNewPresenter : BasePresenter<ISettingNewView>() {

    fun loadSettings() {
        val runTime = RunTimeUtil.getInstance()
        view?.onGetUnitSuccess(runTime.showUnitSet)
        view?.onGetWeekStartSuccess(runTime.weekStart)
        view?.onGetTimeFormatSuccess(runTime.timeFormat)
        view?.onGetCacleData(cacheSizeMb())
    }

    fun clearCache() {
        // Deletes each child of the cache directory, not the directory itself; a null listing is
        // skipped. The size is then measured again, so the row shows what is left.
        IdoApp.getAppContext().cacheDir.listFiles()?.forEach { it.deleteRecursively() }
        view?.onGetCacleData(cacheSizeMb())
    }

    fun checkNewProData() {
        AccountManager.getProDataInfo(object : AccountManager.CommonCallback<BaseEntityNew<ServerBean.ProDataInfo>>() {
            override fun onSuccess(response: BaseEntityNew<ServerBean.ProDataInfo>?) {
                view?.onCheckNewProData(response?.result?.hasChanged)
            }

            override fun onFailed(errorCode: Int, errorMsg: String?) {
                view?.onCheckNewProData(null)
            }
        })
    }

    private fun cacheSizeMb(): Float =
        IdoApp.getAppContext().cacheDir.walkTopDown().filter(File::isFile).sumOf { it.length() } / (1024f * 1024f)
}
