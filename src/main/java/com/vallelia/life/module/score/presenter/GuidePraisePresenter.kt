package com.vallelia.life.module.score.presenter

import com.vallelia.common.log.CommonLogUtil
import com.vallelia.common.log.LogPathImpl
import com.vallelia.life.base.BasePresenter
import com.vallelia.life.bean.SystemAppBean
import com.vallelia.life.module.score.view.IGuidePraiseView
import com.vallelia.life.util.AppLogUploadManager
import com.vallelia.life.util.NoticeAppUtil

class GuidePraisePresenter(var iGuidePraiseView: IGuidePraiseView?) :
    BasePresenter<IGuidePraiseView?>() {

    companion object {
        @JvmStatic
        fun getInstant(iGuidePraiseView: IGuidePraiseView) =
            GuidePraisePresenter(iGuidePraiseView)
    }

    /**
     * 获取指定的应用市场App
     */
    fun getMarketApps() {
        // Every step is written to the guide-score log file.
        saveScoreLog("getInstalledApps" + GuidePraisePresenter::class.java.name)
        val list = NoticeAppUtil.specifyPackageNameApps
        val apps = ArrayList<SystemAppBean>()
        // An empty source list still reaches the view, as an empty list.
        if (list.size > 0) {
            // Only the map values are used; the keys are ignored.
            for ((_, appInfo) in list) {
                val packageName = appInfo.pkgName
                val appName = appInfo.appName
                val appIcon = appInfo.icon
                val app = SystemAppBean(appName, packageName, appIcon)
                // contains relies on SystemAppBean equality to drop repeated apps while keeping
                // first-seen order.
                if (!apps.contains(app)) {
                    apps.add(app)
                }
            }
        }
        saveScoreLog("all installed APP : $apps")
        // The view is nullable, so the callback is skipped when it is null.
        iGuidePraiseView?.onGetAppListSuccess(apps)
    }

    /**
     * 引导分享和好评埋点上报
     */
    fun uploadClickListener(logInfo: AppLogUploadManager.LogInfo, starNum: String) {
        saveScoreLog("----引导好评埋点状态开始" + logInfo.status + "")
        AppLogUploadManager.uploadLog(logInfo, starNum,
            object : AppLogUploadManager.LogUploadCallback<Boolean> {
                override fun onSuccess(state: Boolean?) {
                    saveScoreLog("----引导好评埋点状态state:$state")
                }

                override fun onFailed(code: Int, message: String?) {
                    saveScoreLog("----引导好评埋点失败:$message-----logInfo:$logInfo")
                }
            })
    }

    fun saveScoreLog(message: String) {
        CommonLogUtil.printAndSave(
            LogPathImpl.getInstance().guideScoreLogPath, message
        )
    }


}
