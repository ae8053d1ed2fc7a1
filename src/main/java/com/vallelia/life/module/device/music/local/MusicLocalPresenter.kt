package com.vallelia.life.module.device.music.local

import android.media.MediaExtractor
import android.media.MediaFormat
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log

import com.vallelia.ble.BLEManager
import com.vallelia.ble.callback.OperateCallBack
import com.vallelia.ble.protocol.model.MusicOperate
import com.vallelia.common.log.CommonLogUtil
import com.vallelia.common.utils.FileUtil
import com.vallelia.life.SolmeZaApp
import com.vallelia.life.data.Func
import com.vallelia.life.data.cache.MusicDataManager
import com.vallelia.life.data.listener.Callback
import com.vallelia.life.log.MusicLogHelper
import com.vallelia.life.module.device.music.BaseMusicPresenter
import com.vallelia.life.module.device.music.MusicMode
import com.vallelia.life.module.device.music.MusicUploadManager
import com.vallelia.life.util.AsyncTaskUtil
import com.vallelia.life.util.ListUtils
import com.vallelia.life.util.MusicUtils

import java.util.ArrayList
import java.util.Locale

class MusicLocalPresenter : BaseMusicPresenter<IMusicLocalView?>() {

    companion object {
        private const val TAG = "MusicLocalPresenter"
    }

    private var mAsyncTask: AsyncTaskUtil? = null
    private var musicFolder: MusicOperate.MusicFolder? = null
    var mFolderName = ""
    var mFolderId = -1
    private var musicModeList: MutableList<MusicMode> = ArrayList()

    fun getMusicListNew(){
        addAutoCancelSubscriber(object : Func<List<MusicMode>> {
            override fun call(): List<MusicMode> {
                return getLocalMusic()
            }
        }, object : Callback<List<MusicMode>> {
            override fun onSuccess(data: List<MusicMode>) {
                Log.d(TAG, "onSuccess: $data")
            }

            override fun onFailed(errMsg: String) {
                Log.d(TAG, "onFailed: $errMsg")
            }

        })
    }

    fun getLocalMusic(): List<MusicMode> {
        musicModeList = ArrayList()
        val docs1 = SolmeZaApp.getApp()?.contentResolver
        if (docs1 ==null){
            Log.d(TAG, "doInBackground: $docs1")
        }
        // A null resolver gives a null cursor, and the loop then runs zero times, so an empty list
        // is returned.
        val cursor = docs1?.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, arrayOf(
            MediaStore.Audio.Media.DATA,
            MediaStore.Audio.Media.SIZE,
            MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.DISPLAY_NAME,
            MediaStore.Audio.Media.ARTIST,
            MediaStore.Audio.Media.ALBUM,
            MediaStore.Audio.Media.IS_MUSIC,
            MediaStore.Audio.Media.DURATION
        ),
            null,
            null,
            null
        )
        // Rewinding to -1 makes the first moveToNext land on row 0 even if the cursor was already
        // moved.
        cursor?.moveToPosition(-1)
        while (cursor != null && cursor.moveToNext()) {
            val musicMode = MusicMode(0, "", "", 0.0, false, 0, false, "", "")
            var selectFlag = false
            //打印所有的查询结果
            for (i in 0 until cursor.columnCount) {
                CommonLogUtil.d(TAG, "doInBackground: " + i + "key======" + cursor
                    .getColumnName(i) + "----value===" + cursor.getString(i))
                // Each field is reassigned once per column of the row, so the last pass leaves the
                // same values; the loop exists for the per-column log line above.
                musicMode.filePath = cursor.getString(0)
                if (!TextUtils.isEmpty(cursor.getString(1))) {
                    musicMode.size = cursor.getString(1).toDouble()
                }
                musicMode.name = FileUtil.getFileNameFromPath(musicMode.filePath)
                val artist = if (cursor.getString(4) != null) cursor.getString(4) else ""
                musicMode.singer = if (artist == "<unknown>") "" else artist
                musicMode.album = cursor.getString(5)
                if (!TextUtils.isEmpty(cursor.getString(6))) {
                    selectFlag = cursor.getString(6).toInt() != 0
                }
                if (!TextUtils.isEmpty(cursor.getString(7))) {
                    musicMode.duration = cursor.getString(7).toLong()
                }
            }
            // Only .mp3 and .aac paths are kept, and only rows flagged IS_MUSIC with a duration of
            // at least 10; rows with an empty duration keep 0 and are dropped.
            val filePath = musicMode.filePath.lowercase(Locale.getDefault())
            if (filePath.endsWith(".mp3") || filePath.endsWith(".aac")) {
                if (selectFlag && musicMode.duration >= 10) {
                    // musicModeList is replaced with a new list at the start of each scan.
                    musicModeList.add(musicMode)
                }
            }
        }
        cursor?.close()
        return musicModeList
    }

    fun getMusicList() {
        mAsyncTask = AsyncTaskUtil(object : AsyncTaskUtil.IAsyncTaskCallBack {
            override fun doInBackground(vararg params: String): Any {
                musicModeList = ArrayList()
                val docs1 = SolmeZaApp.getApp()?.contentResolver
                if (docs1 ==null){
                    Log.d(TAG, "doInBackground: $docs1")
                }
                val cursor = docs1?.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, arrayOf(
                    MediaStore.Audio.Media.DATA,
                    MediaStore.Audio.Media.SIZE,
                    MediaStore.Audio.Media.TITLE,
                    MediaStore.Audio.Media.DISPLAY_NAME,
                    MediaStore.Audio.Media.ARTIST,
                    MediaStore.Audio.Media.ALBUM,
                    MediaStore.Audio.Media.IS_MUSIC,
                    MediaStore.Audio.Media.DURATION
                ),
                    null,
                    null,
                    null
                )

                cursor?.moveToPosition(-1)
                while (cursor != null && cursor.moveToNext()) {
                    val musicMode = MusicMode(0, "", "", 0.0, false, 0, false, "", "")
                    var selectFlag = false
                    val `val` = if (cursor.getString(0) != null) cursor.getString(0) else ""
                    musicMode.filePath = `val`
                    val mSize = if (cursor.getString(1) != null) cursor.getString(1) else ""
                    if (!TextUtils.isEmpty(mSize)) {
                        musicMode.size = mSize.toDouble()
                    }
                    musicMode.name = FileUtil.getFileNameFromPath(musicMode.filePath)
                    val artist = if (cursor.getString(4) != null) cursor.getString(4) else ""
                    musicMode.singer = if (artist == "<unknown>") "" else artist
                    musicMode.album = if (cursor.getString(5) != null) cursor.getString(5) else ""
                    val isMusic = if (cursor.getString(6) != null) cursor.getString(6) else ""
                    if (!TextUtils.isEmpty(isMusic)) {
                        selectFlag = isMusic.toInt() != 0
                    }
                    if (selectFlag) {
                        val duration = if (cursor.getString(7) != null) cursor.getString(7) else ""
                        if (!TextUtils.isEmpty(duration)) {
                            musicMode.duration = duration.toLong()
                        }
                        // The result is discarded; the call only logs bitrate and sample rate for
                        // the file.
                        isMusicFileFormat(musicMode.filePath)
                        // selectFlag is already true inside this branch, so the duration and
                        // extension checks are what filter here.
                        if (selectFlag && isMusicFile(musicMode.filePath) && musicMode.duration >= 10) {
                            musicModeList.add(musicMode)
                        }
                    }
                }
                cursor?.close()
                return ""
            }

            // Runs only if a view is still attached; otherwise the scanned list is kept but never
            // shown.
            override fun onPostExecute(result: Any?) {
                if (view != null) {
                    CommonLogUtil.d(TAG, "onPostExecute: " + musicModeList.size)
                    val it = MusicDataManager.mMusicItems
                    // Marks tracks already on the device or queued for upload before they are
                    // shown.
                    if (ListUtils.isNotEmpty(it) && it != null) {
                        musicModeList = getStateMusicList(it, musicModeList)
                    }
                    val deviceSize = deviceSize
                    val totalMusicSize = totalMusicSize
                    // Free space here ignores pending uploads; getRemainedSpaceOnDevice also
                    // subtracts those.
                    val remainSize = totalMusicSize - deviceSize
                    view?.setMusicSize(remainSize, totalMusicSize)
                    view?.setMusicList(musicModeList)
                }
            }
        })
        mAsyncTask?.execute("")
    }

    private fun isMusicFile(filePath: String): Boolean {
        return filePath.lowercase(Locale.getDefault()).endsWith(".mp3") || filePath.lowercase(
            Locale.getDefault()
        ).endsWith(".aac")
    }

    /**
     * 返回设备剩余可用空间
     */
    fun getRemainedSpaceOnDevice(): Long {
        val totalSize = totalMusicSize
        val deviceSize = deviceSize
        val cache = MusicUploadManager.getTotalSize()
        // Example: total 500, device 120, queued 80 gives 300. The result can go negative if the
        // queue is larger than the space left.
        return totalSize - deviceSize - cache
    }

    fun isMusicFileFormat(filePath: String): Boolean {
        val mediaExtractor = MediaExtractor()
        return try {
            mediaExtractor.setDataSource(filePath)
            // Only track 0 is inspected, so a file whose first track is not audio fails the key
            // lookups and returns false.
            val mediaFormat = mediaExtractor.getTrackFormat(0)
            val bitRate = mediaFormat.getInteger(MediaFormat.KEY_BIT_RATE)
            val sampleRate = mediaFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE)
            CommonLogUtil.printAndSave(TAG,
                "bitRate: $bitRate" + "sampleRate: $sampleRate" + "filePath==$filePath")
            //--- sample rate in Hz
            sampleRate == 8000 || sampleRate == 16000 || sampleRate == 32000 || sampleRate == 44100 || sampleRate == 48000
        } catch (e: Exception) {
            e.printStackTrace()
            false
        } finally {
            mediaExtractor.release()
        }
    }

    val totalMusicSize: Long
        get() {
            val musicFolderInfo = MusicDataManager.getMusicAndFolderInfo()
            // With no folder info cached, 500 is returned as the total.
            return musicFolderInfo?.all_memory ?: 500
        }

    val deviceSize: Long
        get() {
            var size: Long = 0
            val musicFolderInfo = MusicDataManager.getMusicAndFolderInfo()
            val mMusicItems = musicFolderInfo?.music_items
            if (mMusicItems != null) {
                // Sums music_memory over every file the device reports; with no info the sum is 0.
                for (musicFile in mMusicItems) {
                    size = size + musicFile.music_memory
                }
            }
            return size
        }

    private fun getStateMusicList(
        musicDeviceList: List<MusicOperate.MusicFile>,
        musicModeList: MutableList<MusicMode>
    ): MutableList<MusicMode> {
        val cacheList = MusicUploadManager.getMusicList()
        for (musicMode in musicModeList) {
            for (musicFile in musicDeviceList) {
                // A track is marked added if either the device list or the upload queue has a
                // matching name; isAdd is never reset to false here.
                if (MusicUtils.equals(musicFile.music_name, musicMode.filePath)) {
                    musicMode.isAdd = true
                }
            }
            for (musicFragment in cacheList) {
                if (MusicUtils.equals(musicFragment.name, musicMode.filePath)) {
                    musicMode.isAdd = true
                }
            }
        }
        return musicModeList
    }

    val deviceMusicList: List<MusicMode>
        get() {
            val musicModes: MutableList<MusicMode> =
                ArrayList()
            return musicModes
        }

    fun setMusicToFolder(musicDeviceList: List<MusicMode>, sheetName: String, sheetId: Int) {
        val folder = MusicOperate.MusicFolder()
        folder.folder_id = sheetId
        folder.folder_name = sheetName
        // The list is created only if the new folder does not already have one, so add() below
        // cannot hit null.
        if (folder.music_index == null) {
            folder.music_index = ArrayList()
        }
        for (mode in musicDeviceList) {
            val file = MusicOperate.MusicFile()
            // Only checked modes are counted; a MusicFile is still built for unchecked ones but
            // not used.
            if (mode.check) {
                file.music_id = mode.id
                file.music_name = mode.name
                folder.music_index.add(file.music_id)
                folder.music_num = folder.music_num + 1
            }
        }
        MusicLogHelper.saveMusicLog("MusicLocalPresenter", "添加文件到歌单moveMusicIntoFolder: $folder")
        // Kept so onImportFolder can log which folder the device result belongs to.
        musicFolder = folder
        BLEManager.moveMusicIntoFolder(folder)
    }

    fun addMusicFileList(list: List<MusicMode>) {
        MusicLogHelper.saveMusicLog("MusicLocalPresenter", "添加音乐文件的信息$list")
        // An empty list returns before any loading indicator is shown, so addComplete is never
        // called for it.
        if (list.isEmpty()) {
            return
        }
        if (view != null) {
            view!!.showLoading()
        }
        // Loading is hidden right after this returns, so the indicator only covers the queueing
        // call, not the transfer.
        MusicUploadManager.addMusicList(list, mFolderId, mFolderName)
        if (view != null) {
            view!!.hideLoading()
        }
        if (view != null) {
            view!!.addComplete()
        }
    }

    private fun addMusic2Folder(music: MusicMode?) {
        // Needs a folder id of 0 or more and a non-empty name; the defaults -1 and "" make this
        // return without doing anything.
        if (music == null || mFolderId < 0 || TextUtils.isEmpty(mFolderName)) {
            return
        }
        val modeList = ArrayList<MusicMode>()
        modeList.add(music)
        setMusicToFolder(
            modeList,
            mFolderName,
            mFolderId
        )
    }

    override fun detachView() {
        super.detachView()
        try {
            // Cancelling with interrupt stops a scan still running after the view is gone; any
            // exception from cancel is ignored.
            if (mAsyncTask != null) {
                mAsyncTask!!.cancel(true)
            }
        } catch (e: Exception) {
        }
    }

    override fun onImportFolder(type: OperateCallBack.OperateType?, isSuccess: Boolean) {
        // Other operation types are ignored, and both success and failure are only logged.
        if (type == OperateCallBack.OperateType.MUSIC_AND_FOLDER) {
            MusicLogHelper.saveMusicLog(
                "MusicLocalPresenter",
                "成功添加文件到歌单：$musicFolder，$mFolderName, $mFolderId, $isSuccess"
            )
        }
    }
}
