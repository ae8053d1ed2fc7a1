/*
 * Sends one watch face package as a file transfer of the BLE library and relays its progress and
 * result to the transmitter through callback. onTransferStart builds the transfer config and
 * starts the send. The library's listener methods then report back, and onTransferStop stops a
 * transfer that is still running.
 */
package com.vallelia.life.transmitter.task

import com.vallelia.ble.BLEManager
import com.vallelia.ble.file.transfer.FileTransferConfig
import com.vallelia.ble.file.transfer.FileTransferManager
import com.vallelia.ble.file.transfer.IFileTransferListener

/**
 * Sends one watch face package to the watch, which installs and shows it. The face takes the name
 * dialName on the watch, with the ".iwf" ending of the watch's faces; a wallpaper face keeps its
 * own name (such as "wallpaper.z").
 */
class DialTransferTask(val filePath: String, val dialName: String, val isWallpaper: Boolean, type: Int) :
    TransferTask(7, type, 0, 1000 * 60L), IFileTransferListener {

    /**
     * True from the library's onStart until success or failure, so onTransferStop stops only a
     * transfer that is running.
     */
    private var mIsTransferFile = false

    private fun deviceFileName(): String {
        // "face1" becomes "face1.iwf", while "face1.iwf" and a wallpaper name stay as given.
        return if (isWallpaper || dialName.endsWith(".iwf")) dialName else "$dialName.iwf"
    }

    override fun onTransferStart() {
        // The transmitter hears the start before the BLE transfer is requested.
        callback?.onStart(this)
        val config = FileTransferConfig()
        config.filePath = filePath
        config.firmwareSpecName = deviceFileName()
        config.dataType = FileTransferConfig.DATA_TYPE_WATCH_PLATE
        config.iFileTransferListener = this
        printAndSave("发送表盘：$config")
        BLEManager.startTranCommonFile(config)
    }

    override fun onTransferStop() {
        if (mIsTransferFile) {
            mIsTransferFile = false
            FileTransferManager.getInstance().stopTransfer()
        }
    }

    /**
     * The library's own start report; it only marks the transfer as running.
     */
    override fun onStart() {
        mIsTransferFile = true
    }

    override fun onProgress(progress: Int) {
        callback?.onProgress(this, progress)
    }

    override fun onSuccess() {
        mIsTransferFile = false
        callback?.onSuccess(this)
    }

    override fun onFailed(errorMsg: String) {
        mIsTransferFile = false
        callback?.onFailed(this, errorMsg)
    }
}
