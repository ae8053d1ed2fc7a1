package com.vallelia.life.transmitter.spp.task

import com.vallelia.ble.BLEManager
import com.vallelia.ble.bluetooth.bt.ISPPConnectStateListener
import com.vallelia.ble.callback.OperateCallBack
import com.vallelia.ble.file.transfer.IFileTransferListener
import com.vallelia.ble.file.transfer.spp.SPPFileTransferConfig
import com.vallelia.ble.protocol.model.MusicOperate
import com.vallelia.common.utils.FileUtil
import com.vallelia.common.utils.NumUtil
import com.vallelia.life.data.Constant
import com.vallelia.life.module.device.music.BaseMusicCallback
import com.vallelia.life.module.device.music.MusicMode
import com.vallelia.life.transmitter.task.TransferTask
import com.vallelia.life.util.MusicUtils

import java.util.concurrent.Future

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Spp音乐上传任务
 */
class SPPMusicUploadTask(val musicMode: MusicMode,
                         val folderName: String, val folderId: Int) :
    TransferTask(6,
        NumUtil.decimal2Binary(musicMode.id, if (folderId <= 0) 0xFF else folderId, 8),
        3, 1000 * 60L), IFileTransferListener {

    /**
     * Device-assigned id from a successful add; it stays 0 until onAddMusic reports a positive id,
     * and addMusic2Folder sends it.
     */
    private var mMusicId: Int = 0

    /**
     * 是否需要添加到歌单中
     */
    private val needAddFolder: Boolean
        get() = folderId in 1..254

    private var mTransferJob: Job? = null
    private var mTransferFuture: Future<Any>? = null

    /**
     * One callback serves both steps; each handler unregisters it first, so a late result from one
     * step cannot trigger the other twice.
     */
    private val mBaseMusicCallback = object : BaseMusicCallback() {
        override fun onAddMusic(operateType: OperateCallBack.OperateType?, isSuccess: Boolean, musicId: Int) {
            if (operateType == OperateCallBack.OperateType.MUSIC_AND_FOLDER) {
                removeCallBack()
                printAndSave("添加音乐结果：$isSuccess $musicId")
                // A zero or negative id counts as failure even when isSuccess is true, because the
                // folder step needs a real id.
                if (isSuccess && musicId > 0) {
                    printAndSave("音乐添加准备完成，将开始传输音乐文件")
                    mMusicId = musicId
                    // 音乐添加成功
                    transitionFile(musicMode)
                } else {
                    // 音乐添加失败
                    onFailed("Failed to add music to device!")
                }
            }
        }

        override fun onImportFolder(operateType: OperateCallBack.OperateType?, isSuccess: Boolean) {
            if (operateType == OperateCallBack.OperateType.MUSIC_AND_FOLDER) {
                removeCallBack()
                if (isSuccess) {
                    printAndSave("音乐添加到歌单完成")
                    callback?.onSuccess(this@SPPMusicUploadTask)
                } else {
                    onFailed("Failed to add music to folder!")
                }
            }
        }
    }

    /**
     * True only between onStart and a stop, success or failure; onTransferStop cancels the SPP
     * transfer only while it is set.
     */
    private var mIsTransferFile = false

    /**
     * 开始传输文件
     */
    private fun transitionFile(music: MusicMode) {
        val fileTransferConfig = SPPFileTransferConfig.getDefaultMusicFileConfig(music.filePath, this@SPPMusicUploadTask)
        val suffix = FileUtil.getFileSuffix(musicMode.filePath)
        val fileName = FileUtil.getNoSuffixFileNameFromPath(musicMode.filePath)
        // Uses the same truncated name and suffix as addMusic, so the file name matches the entry
        // added to the device.
        fileTransferConfig.firmwareSpecName =
            MusicUtils.truncate(fileName, Constant.MAX_MUSIC_NAME_LENGTH) + "." + suffix
        printAndSave("transitionFile，music = $music，fileTransferConfig = $fileTransferConfig")
        if (BLEManager.isConnected()) {
            // Cancels any earlier launch so only one SPP transfer job runs for this task.
            mTransferJob?.cancel()
            mTransferJob = GlobalScope.launch(Dispatchers.IO) {
                BLEManager.startSppTranFile(fileTransferConfig, object : ISPPConnectStateListener {
                    override fun onStart() {
                        printAndSave("spp connect start")
                    }

                    override fun onSuccess() {
                        printAndSave("spp connect success")
                    }

                    override fun onFailed() {
                        printAndSave("spp connect failed")
                    }

                    override fun onBreak() {
                        printAndSave("spp connect break")
                    }
                })
            }
        } else {
            printAndSave("device is disconnected")
            // Reported straight to the callback, so mIsTransferFile stays unchanged.
            callback?.onFailed(this@SPPMusicUploadTask, "device is disconnected")
        }
    }

    /**
     * The device entry is added before any file data is sent; the file transfer begins only after
     * onAddMusic reports success.
     */
    override fun onTransferStart() {
        callback?.onStart(this@SPPMusicUploadTask)
        addMusic()
    }

    /**
     * 添加要传输的音乐
     */
    private fun addMusic() {
        val musicFile = MusicOperate.MusicFile()
        musicFile.music_memory = musicMode.size.toLong()
        val suffix = FileUtil.getFileSuffix(musicMode.filePath)
        val fileName = FileUtil.getNoSuffixFileNameFromPath(musicMode.filePath)
        musicFile.music_name = MusicUtils.truncate(fileName, Constant.MAX_MUSIC_NAME_LENGTH) + "." + suffix
        musicFile.singer_name = musicMode.singer
        printAndSave("准备添加音乐到设备：$musicFile")
        // Removing before registering keeps one registration, so each result is delivered only
        // once.
        removeCallBack()
        addCallBack()
        BLEManager.addMusicFile(musicFile)
    }

    /**
     * 添加音乐到歌单
     */
    private fun addMusic2Folder() {
        val folder = MusicOperate.MusicFolder()
        folder.folder_id = folderId
        folder.folder_name = folderName
        // The new folder may have no index list, so one is created before the id is added.
        if (null == folder.music_index) {
            folder.music_index = arrayListOf()
        }
        folder.music_index.add(mMusicId)
        folder.music_num += 1
        printAndSave("添加音乐【$mMusicId】$musicMode 到歌单【$folderId】【$folderName】")
        removeCallBack()
        addCallBack()
        BLEManager.moveMusicIntoFolder(folder)
    }

    fun removeCallBack() {
        BLEManager.unregisterOperateMusicCallBack(mBaseMusicCallback)
    }

    fun addCallBack() {
        BLEManager.registerOperateMusicCallBack(mBaseMusicCallback)
    }

    /**
     * The callback is always removed, even when no file transfer is running.
     */
    override fun onTransferStop() {
        removeCallBack()
        if (mIsTransferFile) {
            printAndSave("停止音乐文件传输")
            mIsTransferFile = false
            mTransferJob?.cancel()
            BLEManager.stopSppTranFile()
        }
    }

    override fun onStart() {
        mIsTransferFile = true
    }

    override fun onProgress(progress: Int) {
        callback?.onProgress(this@SPPMusicUploadTask, progress)
    }

    /**
     * The file is on the device at this point; a folder id in 1..254 adds a folder step, and any
     * other id ends the task here.
     */
    override fun onSuccess() {
        mIsTransferFile = false
        if (needAddFolder) {
            addMusic2Folder()
        } else {
            printAndSave("It's necessary to add music folder, folderId = $folderId, folderName = $folderName")
            callback?.onSuccess(this@SPPMusicUploadTask)
        }
    }

    override fun onFailed(message: String) {
        mIsTransferFile = false
        callback?.onFailed(this@SPPMusicUploadTask, message)
    }

}
