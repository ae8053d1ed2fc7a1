package com.vallelia.life.module.score.presenter

import android.text.TextUtils
import com.vallelia.alexa.log.AlexaLogPathImpl
import com.vallelia.ble.BLEManager
import com.vallelia.ble.firmware.log.flash.ICollectFlashLogListener
import com.vallelia.common.IdoApp
import com.vallelia.common.log.CommonLogUtil
import com.vallelia.common.log.LogPathImpl
import com.vallelia.common.net.http.Result
import com.vallelia.common.utils.FileUtil
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.common.utils.ResourceUtil
import com.vallelia.life.R
import com.vallelia.life.base.BasePresenter
import com.vallelia.life.data.listener.OnResultCallback
import com.vallelia.life.data.me.AccountRepository
import com.vallelia.life.database.model.Feedback
import com.vallelia.life.module.score.view.IScoreFeedbackView
import java.io.File
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.jvm.JvmStatic

class LowRatingFeedbackPresenter(iScoreFeedbackView: IScoreFeedbackView?) : BasePresenter<IScoreFeedbackView>() {


    companion object {
        @JvmStatic
        fun getInstant(iScoreFeedbackView: IScoreFeedbackView): LowRatingFeedbackPresenter = LowRatingFeedbackPresenter(iScoreFeedbackView)

    }
    var iScoreFeedbackView: IScoreFeedbackView? = iScoreFeedbackView
    private val mLogZipFilePath = IdoApp.getAppContext().filesDir.absolutePath + "/log.zip"
    fun updateImage(filePath: String?) {
        iScoreFeedbackView?.showLoading()
        AccountRepository.getInstance().updateFileFeedback(filePath,
            object : OnResultCallback {
                override fun onSuccess(result: Result<*>) {
                    iScoreFeedbackView?.dismissLoading()
                    // The server result for an uploaded file is its URL string, which the view
                    // adds to its picture list.
                    val data = result.data as String
                    iScoreFeedbackView?.notifyAdapter(data)
                }

                override fun onFailed(message: String) {
                    iScoreFeedbackView?.dismissLoading()
                    iScoreFeedbackView?.showError(message)
                }

            })
    }

    fun commitSuggest() {
        if (iScoreFeedbackView == null) {
            return
        }
        iScoreFeedbackView?.let {
            // An empty description stops submission before any loading or log work starts.
            if (TextUtils.isEmpty(it.des)) {
                iScoreFeedbackView?.showError(ResourceUtil.getString(R.string.key_472))
                return
            }
        }
        iScoreFeedbackView?.showLoading()
        // Throws if the view is detached between the null check and here; the log path runs only
        // when the user ticked the option.
        val isNeedSendLog: Boolean = iScoreFeedbackView?.isCheck!!
        if (isNeedSendLog) {
            // Collect the device flash log when connected, then zip and upload all logs
            GlobalScope.launch {
                if (BLEManager.isBind() && BLEManager.isConnected()) {
                    saveScoreLog("设备已经连接，开始获取设备的Flash日志。")
                    val path = LogPathImpl.getInstance().flashPath
                    val dir = File(path)
                    if (!dir.exists()) {
                        dir.mkdirs()
                    }
                    // The timestamp in the name keeps each collection in its own file, so
                    // createNewFile returns false only on a real failure.
                    val file = File(path + System.currentTimeMillis().toString()
                            + "_flash.log")
                    val createFile = file.createNewFile()
                    if (createFile) {
                        // The zip waits for onFinish, so the device flash log is in the archive;
                        // if onFinish never fires, no feedback is sent and loading stays shown.
                        BLEManager.collectDeviceFlashLog(file.absolutePath, 60,
                            object : ICollectFlashLogListener {
                                override fun onStart() {
                                    saveScoreLog("开始收集Flash日志")
                                }

                                override fun onFinish() {
                                    saveScoreLog("Flash日志收集完成")
                                    // Runs from a BLE callback, not the coroutine, so zipping and
                                    // upload happen on whatever thread the listener uses.
                                    zipLogs()
                                }
                            })

                    } else {
                        saveScoreLog("搜集Flash日志文件创建失败,直接压缩本地日志。")
                        zipLogs()
                    }

                } else {
                    saveScoreLog("设备未连接或不支持搜集日志，不搜集Flash日志，开始压缩本地日志。")
                    zipLogs()
                }
            }
        } else {
            toCreateFeedback("")
        }
    }

    fun zipLogs() {
        try {
            val file = File(mLogZipFilePath)
            if (file.exists())
                file.delete()
            val oldFile = File(LogPathImpl.getInstance().alexaLogPath)
            if (oldFile.exists())
                oldFile.delete()
            FileUtil.copyDirectiory(
                AlexaLogPathImpl.getInstance().alexaPath,
                LogPathImpl.getInstance().alexaLogPath
            )
            // The zip covers the whole log root, so the Alexa logs must be copied into it first
            // and any stale log.zip removed, otherwise the previous archive would be zipped into
            // the new one.
            FileUtil.zipFolder(LogPathImpl.getInstance().rootPath, mLogZipFilePath)
            AccountRepository.getInstance().updateFileFeedback(mLogZipFilePath,
                object : OnResultCallback {
                    override fun onSuccess(result: Result<*>) {
                        val data = result.data as String
                        toCreateFeedback(data)
                    }

                    // A failed upload does not block the feedback; it is sent without a log link.
                    override fun onFailed(message: String) {
                        toCreateFeedback("")
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
            toCreateFeedback("")
        }
    }

    /**
     * Fills at most three image slots in list order; extra pictures beyond the third are dropped.
     */
    private fun toCreateFeedback(linkUrl: String) {
        val feedback = Feedback()
        feedback.body = iScoreFeedbackView?.des
        // Both type and picture list are required and throw if the view was detached during the
        // async log work.
        feedback.typeId = iScoreFeedbackView?.feedType!!
        val picList = iScoreFeedbackView?.picList!!
        val size = picList.size
        for (i in 0 until size) {
            when (i) {
                0 -> {
                    feedback.image1Url = picList[i]
                }
                1 -> {
                    feedback.image2Url = picList[i]
                }
                2 -> {
                    feedback.image3Url = picList[i]
                }
            }
        }

        feedback.contact = iScoreFeedbackView?.contract
        feedback.linkUrl = linkUrl
        AccountRepository.getInstance().toCreateFeedback(feedback,
            object : OnResultCallback {
                // Loading is not dismissed here; the view's success handler owns that.
                override fun onSuccess(result: Result<*>?) {
                    saveScoreLog("---评分反馈成功---")
                    iScoreFeedbackView?.commitFeedBackSuccess()
                }

                override fun onFailed(message: String) {
                    saveScoreLog("---评分反馈失败---message:$message")
                    iScoreFeedbackView?.dismissLoading()
                    iScoreFeedbackView?.showError(LanguageUtil.getLanguageText(R.string.key_669))
                }

            })
    }

    /**
     * Clearing the view makes later callbacks no-ops, but pending uploads still run.
     */
    fun onDestroy() {
        iScoreFeedbackView = null
    }

    fun saveScoreLog(message: String) {
        CommonLogUtil.printAndSave(LogPathImpl.getInstance().guideScoreLogPath, message)
    }
}
