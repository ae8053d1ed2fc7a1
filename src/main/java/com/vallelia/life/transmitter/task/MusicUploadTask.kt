/*
 * Uploads one song to the watch in up to three steps, each started by the answer to the one
 * before. onTransferStart asks the watch to add the song, and mMusicCallback hears the answer with
 * the new music id. The callback then starts the file transfer, and this task listens to it. The
 * transfer's onSuccess either reports success at once or asks the watch to move the song into
 * folderId, whose answer ends the task. onTransferStop undoes whatever step is pending.
 */
package com.vallelia.life.transmitter.task

import com.vallelia.ble.BLEManager
import com.vallelia.ble.callback.OperateCallBack
import com.vallelia.ble.file.transfer.FileTransferConfig
import com.vallelia.ble.file.transfer.FileTransferManager
import com.vallelia.ble.file.transfer.IFileTransferListener
import com.vallelia.ble.protocol.model.MusicOperate
import com.vallelia.common.utils.FileUtil
import com.vallelia.common.utils.NumUtil
import com.vallelia.life.data.Constant
import com.vallelia.life.module.device.music.BaseMusicCallback
import com.vallelia.life.module.device.music.MusicMode
import com.vallelia.life.util.MusicUtils

/**
 * Uploads one song over the BLE link: the watch first makes an entry for it (its id comes back),
 * then the file is sent, then, for a folder id in 1..254, the song is put in that folder.
 */
class MusicUploadTask(val musicMode: MusicMode, val folderName: String, val folderId: Int) :
    TransferTask(6, NumUtil.decimal2Binary(musicMode.id, if (folderId <= 0) 0xFF else folderId, 8),
        3, 1000 * 60L), IFileTransferListener {

    /**
     * The id the watch gave the song, later used to move it into the folder.
     */
    private var mMusicId = 0
    private var mIsTransferFile = false

    private val mMusicCallback = object : BaseMusicCallback() {
        override fun onAddMusic(type: OperateCallBack.OperateType?, isSuccess: Boolean, musicId: Int) {
            // Answers of other operation types are ignored; the callback unregisters on the first
            // matching answer, so it handles one answer a step.
            if (type == OperateCallBack.OperateType.MUSIC_AND_FOLDER) {
                BLEManager.unregisterOperateMusicCallBack(this)
                printAndSave("添加音乐结果：$isSuccess $musicId")
                // Only a success carrying an id above 0 leads on to the file transfer; anything
                // else ends the task as failed.
                if (isSuccess && musicId > 0) {
                    mMusicId = musicId
                    // The task itself listens to the transfer, so onStart, onProgress, onSuccess
                    // and onFailed below get its reports.
                    val config = FileTransferConfig.getDefaultMusicFileConfig(musicMode.filePath, this@MusicUploadTask)
                    config.firmwareSpecName = deviceFileName()
                    BLEManager.startTranCommonFile(config)
                } else {
                    onFailed("Failed to add music to device!")
                }
            }
        }

        override fun onImportFolder(type: OperateCallBack.OperateType?, isSuccess: Boolean) {
            if (type == OperateCallBack.OperateType.MUSIC_AND_FOLDER) {
                BLEManager.unregisterOperateMusicCallBack(this)
                if (isSuccess) {
                    callback?.onSuccess(this@MusicUploadTask)
                } else {
                    onFailed("Failed to add music to folder!")
                }
            }
        }
    }

    /**
     * The name the song has on the watch: its file name cut to the longest the watch keeps.
     */
    private fun deviceFileName(): String {
        // For example, a long file name is cut to Constant.MAX_MUSIC_NAME_LENGTH before its suffix
        // is put back after a dot.
        val suffix = FileUtil.getFileSuffix(musicMode.filePath)
        val fileName = FileUtil.getNoSuffixFileNameFromPath(musicMode.filePath)
        return MusicUtils.truncate(fileName, Constant.MAX_MUSIC_NAME_LENGTH) + "." + suffix
    }

    override fun onTransferStart() {
        callback?.onStart(this)
        val musicFile = MusicOperate.MusicFile()
        musicFile.music_memory = musicMode.size.toLong()
        musicFile.music_name = deviceFileName()
        musicFile.singer_name = musicMode.singer
        printAndSave("准备添加音乐到设备：$musicFile")
        // Unregistering first keeps one registration when the transmitter restarts the task after
        // a failure.
        BLEManager.unregisterOperateMusicCallBack(mMusicCallback)
        BLEManager.registerOperateMusicCallBack(mMusicCallback)
        BLEManager.addMusicFile(musicFile)
    }

    override fun onTransferStop() {
        // Always unregisters, so a stopped or retried task does not hear a late answer of its
        // earlier attempt.
        BLEManager.unregisterOperateMusicCallBack(mMusicCallback)
        if (mIsTransferFile) {
            mIsTransferFile = false
            FileTransferManager.getInstance().stopTransfer()
        }
    }

    override fun onStart() {
        mIsTransferFile = true
    }

    override fun onProgress(progress: Int) {
        callback?.onProgress(this, progress)
    }

    override fun onSuccess() {
        mIsTransferFile = false
        // Folders 1 to 254 get a move step; 0, a negative id or 255 finish right after the file is
        // sent.
        if (folderId in 1..254) {
            val folder = MusicOperate.MusicFolder()
            folder.folder_id = folderId
            folder.folder_name = folderName
            // The folder request carries only this song, so music_num is 1 to match the one id.
            folder.music_index = arrayListOf(mMusicId)
            folder.music_num = 1
            BLEManager.unregisterOperateMusicCallBack(mMusicCallback)
            BLEManager.registerOperateMusicCallBack(mMusicCallback)
            BLEManager.moveMusicIntoFolder(folder)
        } else {
            callback?.onSuccess(this)
        }
    }

    override fun onFailed(message: String) {
        // Clears the running flag first, so a stop that follows does not stop the library transfer
        // a second time.
        mIsTransferFile = false
        callback?.onFailed(this, message)
    }
}
