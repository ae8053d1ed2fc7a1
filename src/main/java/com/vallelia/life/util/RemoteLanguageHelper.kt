/*
 * Updates the watch's language pack in two stages that share one listener. downloadLanguageFile
 * fetches the file into the app's language folder and reports stage 1. On success it posts
 * transferToDevice to the main thread, which sends the file over BLE and reports stage 2. Each
 * stage ends with exactly one onRemoteLanguageComplete call, and a failed download never starts a
 * transfer. The single instance is created lazily and holds only a main-thread handler.
 */
package com.vallelia.life.util

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.vallelia.ble.BLEManager
import com.vallelia.ble.file.transfer.FileTransferConfig
import com.vallelia.ble.file.transfer.IFileTransferListener
import com.vallelia.common.IdoApp
import com.vallelia.common.log.CommonLogUtil
import com.vallelia.life.data.DownloadManager
import com.vallelia.life.data.api.entity.RemoteLanguage
import com.vallelia.life.module.home.printRemoteLanguageLog
import java.io.File

/**
 * 语言包升级：
 * 1、下载服务器给出的语言包文件（进度类型 1）
 * 2、把文件传给设备（进度类型 2），设备的错误码原样交给监听
 */
class RemoteLanguageHelper private constructor() {

    private val TAG = "RemoteLanguageHelper"

    /**
     * A main-looper handler, so the transfer starts on the main thread whatever thread the
     * download callback ran on.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    /**
     * type 1 is the pack's download, type 2 its transfer to the watch.
     */
    interface OnRemoteLanguageListener {
        fun onRemoteLanguageProgress(type: Int, progress: Int)

        fun onRemoteLanguageComplete(type: Int, success: Boolean, errorCode: Int)
    }

    companion object {
        const val TYPE_DOWNLOAD = 1
        const val TYPE_UPGRADE = 2

        /**
         * Kotlin's lazy is synchronized by default, so every thread receives the same instance.
         */
        private val mInstance: RemoteLanguageHelper by lazy { RemoteLanguageHelper() }

        @JvmStatic
        fun getInstance(): RemoteLanguageHelper {
            return mInstance
        }
    }

    fun saveLanguageLog(message: String) {
        CommonLogUtil.printRemoteLanguageLog(TAG, message)
    }

    fun downloadLanguageFile(info: RemoteLanguage.LanguageInfo?, listener: OnRemoteLanguageListener) {
        val url = info?.fileUrl
        // Missing info, a null URL and an empty URL all fail at once with code -1, before any file
        // is touched.
        if (TextUtils.isEmpty(url)) {
            saveLanguageLog("语言包地址为空，下载失败 info=$info")
            listener.onRemoteLanguageComplete(TYPE_DOWNLOAD, false, -1)
            return
        }
        // The file name is the last path part of the URL with its query cut off. For example, a
        // URL ending in /pack/lang.bin?t=1 is saved as language/lang.bin under filesDir.
        val file = File(File(IdoApp.getAppContext().filesDir, "language"), File(url!!.substringBefore('?')).name)
        if (file.exists()) {
            // A file of the same name left from an earlier run is deleted before the download
            // starts.
            file.delete()
        }
        DownloadManager.download(url, file.path, object : DownloadManager.DownloadListener {
            private var mLastProgress = -1

            override fun onDownloadStart() {
                saveLanguageLog("开始下载语言包 info=$info")
            }

            override fun onDownloadProgress(progress: Int) {
                // 100 is told once the file is saved
                if (progress < 100) {
                    mLastProgress = progress
                    listener.onRemoteLanguageProgress(TYPE_DOWNLOAD, progress)
                }
            }

            override fun onDownloadFinish(path: String?) {
                saveLanguageLog("语言包下载成功 path=$path")
                // 100 is reported here rather than from onDownloadProgress, so it always comes
                // just before the success completion. The transfer is then posted, so its stage 2
                // callbacks follow the stage 1 completion.
                listener.onRemoteLanguageProgress(TYPE_DOWNLOAD, 100)
                listener.onRemoteLanguageComplete(TYPE_DOWNLOAD, true, 0)
                mHandler.post { transferToDevice(file, listener) }
            }

            override fun onDownloadFailed(errCode: Int, errInfo: String?) {
                saveLanguageLog("语言包下载失败 errCode=$errCode,errInfo=$errInfo")
                // The downloader's error code goes to the listener unchanged, and no transfer
                // follows.
                listener.onRemoteLanguageComplete(TYPE_DOWNLOAD, false, errCode)
            }

            override fun getDownloadRetryCount(): Int {
                return 1
            }
        })
    }

    private fun transferToDevice(file: File, listener: OnRemoteLanguageListener) {
        saveLanguageLog("开始传输语言包到设备 file=${file.name}")
        val config = FileTransferConfig()
        config.filePath = file.path
        config.firmwareSpecName = file.name
        config.dataType = FileTransferConfig.DATA_TYPE_LANGUAGE
        config.iFileTransferListener = object : IFileTransferListener {
            override fun onStart() {
            }

            override fun onProgress(progress: Int) {
                listener.onRemoteLanguageProgress(TYPE_UPGRADE, progress)
            }

            override fun onSuccess() {
                saveLanguageLog("语言包升级成功")
                // The pack is deleted only after a successful transfer. After a failure it stays
                // in the language folder until the next download of the same name removes it.
                file.delete()
                listener.onRemoteLanguageComplete(TYPE_UPGRADE, true, 0)
            }

            override fun onFailed(errorMsg: String?) {
                saveLanguageLog("语言包升级失败 errorMsg=$errorMsg")
                // The SDK's failure text is turned into the watch's numeric code, or -1 when no
                // code can be read from it.
                listener.onRemoteLanguageComplete(TYPE_UPGRADE, false, parseErrorCode(errorMsg))
            }
        }
        BLEManager.startTranCommonFile(config)
    }

    /**
     * The watch's code in the SDK's message "transfer progress return code = 21, value = 0", or
     * -1 for any other message.
     */
    private fun parseErrorCode(errorMsg: String?): Int {
        // Example: for "transfer progress return code = 21, value = 0", substringAfter gives " 21,
        // value = 0", substringBefore gives " 21" and trim gives "21". A message without the
        // marker gives "", which toIntOrNull turns into null and so -1.
        val code = errorMsg?.substringAfter("return code =", "")?.substringBefore(',')?.trim()
        return code?.toIntOrNull() ?: -1
    }
}
