package com.vallelia.life.module.user.set

import com.vallelia.common.IdoApp
import com.vallelia.life.base.BasePresenter
import com.vallelia.life.util.RunTimeUtil
import java.io.File

/**
 * The settings screen's values: the user's units, week start and time format, and the size of
 * the app's cache, which it can clear.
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
        IdoApp.getAppContext().cacheDir.listFiles()?.forEach { it.deleteRecursively() }
        view?.onGetCacleData(cacheSizeMb())
    }

    private fun cacheSizeMb(): Float =
        IdoApp.getAppContext().cacheDir.walkTopDown().filter(File::isFile).sumOf { it.length() } / (1024f * 1024f)
}
