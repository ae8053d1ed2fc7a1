package com.vallelia.life.module.score.presenter

import com.vallelia.common.log.CommonLogUtil
import com.vallelia.common.log.LogPathImpl
import com.vallelia.life.base.BasePresenter
import com.vallelia.life.bean.SystemAppBean
import com.vallelia.life.module.score.view.IHighRatingView
import com.vallelia.life.util.AppLogUploadManager
import com.vallelia.life.util.NoticeAppUtil
import com.vallelia.life.util.SPHelper

class HighRatingPresenter(var iHighRatingView: IHighRatingView?) :
    BasePresenter<IHighRatingView?>() {

    companion object {
        @JvmStatic
        fun getInstant(iHighRatingView: IHighRatingView) = HighRatingPresenter(iHighRatingView)
    }

    /**
     * 获取指定的应用市场App
     */
    fun getMarketApps() {
        saveScoreLog("getInstalledApps" + HighRatingPresenter::class.java.name)
        val list = NoticeAppUtil.specifyPackageNameApps
        var apps = ArrayList<SystemAppBean>()
        if (list.size > 0) {
            for ((_, appInfo) in list) {
                var packageName = appInfo.pkgName
                val appName = appInfo.appName
                val appIcon = appInfo.icon
                val app = SystemAppBean(appName, packageName, appIcon)
                if (!apps.contains(app)) {
                    apps.add(app)
                }
            }
        }
        saveScoreLog("all installed APP : $apps")
        // Skipped silently when the view is null.
        iHighRatingView?.onGetAppListSuccess(apps)
    }

    /**
     * marketName is the extra field sent with the log entry.
     */
    fun uploadClickListener(logInfo: AppLogUploadManager.LogInfo, marketName: String) {
        // A share-commit event marks the stored share-or-score flag true before the upload, so it
        // persists even if the upload fails.
        if (logInfo.status == AppLogUploadManager.LogInfo.GUIDE_PRAISE_SHARE_COMMIT.status) {
            var shareOrNot =SPHelper.getShareOrScoreData()
            // Only this field changes; the rest of the saved data is written back as read.
            shareOrNot.isShareOrNot=true
            SPHelper.saveShareOrScoreData(shareOrNot)
        }
        // Upload outcome is only logged; failure does not undo the saved flag.
        AppLogUploadManager.uploadLog(logInfo, marketName,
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
