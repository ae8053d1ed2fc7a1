package com.vallelia.life.module.device.music.device

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log

import com.vallelia.ble.BLEManager
import com.vallelia.ble.callback.OperateCallBack
import com.vallelia.ble.protocol.model.MusicOperate
import com.vallelia.life.data.cache.MusicDataManager
import com.vallelia.life.log.MusicLogHelper
import com.vallelia.life.module.device.music.BaseMusicCallback
import com.vallelia.life.module.device.music.BaseMusicPresenter
import com.vallelia.life.module.device.music.MusicMode
import com.vallelia.life.module.device.music.MusicSheet
import com.vallelia.life.util.ListUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MusicDevicePresenter : BaseMusicPresenter<IMusicDeviceView>(), MusicDataManager.MusicInfoObserver {

    companion object {
        private const val TAG = "MusicDevicePresenter"
        const val OPERATE_ADD_MUSIC_TO_FOLDER = 1
        const val OPERATE_ADD_MUSIC_FOLDER = 2
        const val OPERATE_DELETE_MUSIC = 3
        const val GET_LIST = 4
    }

    private var mAddMusic2FolderHandler: AddMusic2FolderHandler? = null
    private var mOperate = -1
    private var newFolder: MusicOperate.MusicFolder? = null
    private lateinit var mMusicSheet: MusicSheet
    private val mOperateMusicList: MutableList<MusicMode> = mutableListOf()
    private var mIndex = -1
    private var mPosition = -1
    private var mDeleteFileName = ""
    private var mDeleteFileId = 0

    override fun detachView() {
        super.detachView()
        // Drops pending import steps so the handler sends nothing to the device after the view is
        // gone.
        mAddMusic2FolderHandler?.removeCallbacksAndMessages(null)
    }

    /**
     * 获取设备上的歌曲列表
     */
    fun getDeviceMusicList() {
        if (ListUtils.isNotEmpty(MusicDataManager.mMusicItems)) {
            getView()?.setDeviceMusicList(formatMusicList(MusicDataManager.mMusicItems!!))
        } else {
            getView()?.setNoDeviceData()
        }
    }

    /**
     * 格式化
     */
    fun formatMusicList(musicFileList: MutableList<MusicOperate.MusicFile>): MutableList<MusicMode> {
        val resultList: MutableList<MusicMode> = mutableListOf()
        musicFileList.forEach {
            resultList.add(MusicMode(it.music_id, it.music_name, it.singer_name, album = it.singer_name))
        }
        return resultList
    }

    fun deleteMusic(music: MusicMode) {
        val musicFile = MusicOperate.MusicFile().apply {
            this.music_id = music.id
            this.music_name = music.name
        }
        mDeleteFileName = music.name
        mDeleteFileId = music.id
        mOperate = OPERATE_DELETE_MUSIC
        Log.d(TAG, "deleteMusic: $musicFile")
        BLEManager.deleteMusicFile(musicFile)
    }

    /**
     * 删除设备上的音乐
     */
    fun deleteMusics(musics: List<MusicMode>) {
        MusicLogHelper.saveMusicLog(TAG, "deleteMusics：${musics.size}")
        mOperateMusicList.clear()
        mOperateMusicList.addAll(musics)
        // Starts the chain at index 0; each successful onDeleteMusic callback deletes the next
        // entry. An empty list sends nothing and never reaches a completion callback.
        mIndex = 0
        deleteMusicOneByOne()
    }

    /**
     * 删除一个，直到全部删除完成
     */
    private fun deleteMusicOneByOne() {
        MusicLogHelper.saveMusicLog(TAG, "deleteMusicOneByOne，mIndex = $mIndex")
        if (ListUtils.isNotEmpty(mOperateMusicList) && mIndex < mOperateMusicList.size) {
            deleteMusic(mOperateMusicList[mIndex])
        }
    }

    /**
     * 给歌单添加音乐歌曲
     */
    fun attachMusicAndFolder(musicSheet: List<MusicSheet>, musicModeList: List<MusicMode>) {
        printAndSave("attachMusicAndFolder，musicModeList = $musicModeList , musicSheet = $musicSheet")
        val list = musicSheet.map {
            val musicFolder = it.musicFolder ?: MusicOperate.MusicFolder()
            // Starts from an empty index list when the folder has none, so the ids below can be
            // appended.
            if(musicFolder.music_index == null || musicFolder.music_index.isEmpty()){
                musicFolder.music_index = mutableListOf()
            }
            musicModeList.forEach { music ->
                val musicFile = MusicOperate.MusicFile().apply {
                    this.music_id = music.id
                    this.music_name = music.name
                }
                // music_num is increased along with each appended id so the count keeps matching
                // the number of entries in music_index.
                musicFolder.music_index.add(musicFile.music_id)
                musicFolder.music_num++
            }
            return@map musicFolder
        }
        val mutableList = list.toMutableList()
        mOperate = OPERATE_ADD_MUSIC_TO_FOLDER
        mAddMusic2FolderHandler = AddMusic2FolderHandler()
        mAddMusic2FolderHandler?.callback = {
            if (it.size == mutableList.size) {
                printAndSave("添加音乐到歌单任务全部失败！")
                getView()?.onAddToFolderFailed()
            } else if (it.size == 0) {
                printAndSave("添加音乐到歌单任务全部完成！")
                // The observer must be registered before the cache update so onMusicInfoChanged
                // fires and reports success through mOperate.
                MusicDataManager.addObserver(this)
                MusicDataManager.updateMusicFolder(mutableList)
            } else {
                printAndSave("添加音乐到歌单任务部分失败：$it")
                // Filters out the failed folders and sends only the others to updateMusicFolder, so
                // the local cache is updated with the entries that were imported.
                val failToMusicList  = mutableList.filter { m->
                    !it.contains(m)
                }.toMutableList()
                getView()?.onAddToFolderFailed()
                MusicDataManager.updateMusicFolder(failToMusicList)
            }
        }
        val message = Message.obtain()
        printAndSave("attachMusicAndFolder：$list")
        message.what = AddMusic2FolderHandler.ADD_MUSIC_2_FOLDER
        val bundle = Bundle()

        // Each folder travels through a Bundle as a Serializable ArrayList, and the handler
        // processes the folders on the main looper.
        bundle.putSerializable("data", ArrayList(mutableList))
        message.data = bundle
        mAddMusic2FolderHandler?.sendMessage(message)
    }

    /**
     * 创建歌单
     */
    fun addMusicFolder(folderName: String) {
        // The new folder id is one more than the largest cached id, e.g. cached ids 1, 2 and 5
        // give 6.
        val id = MusicDataManager.getMusicFolderMaxId() + 1
        newFolder = MusicOperate.MusicFolder()
        newFolder?.folder_name = folderName
        newFolder?.folder_id = id
        printAndSave("添加文件夹 addMusicFolder: $newFolder")
        mOperate = OPERATE_ADD_MUSIC_FOLDER
        BLEManager.addMusicFolder(newFolder)
    }

    override fun onAddFolder(type: OperateCallBack.OperateType?, success: Boolean) {
        if (type == OperateCallBack.OperateType.MUSIC_AND_FOLDER) {
            printAndSave("onAddFolder: $type")
            if (success) {
                printAndSave("歌单创建成功(${newFolder?.folder_id})，准备刷新歌单列表！")
                //本地添加歌单
                if (newFolder != null) {
                    MusicDataManager.addNewMusicFolder(newFolder!!)
                    newFolder = null
                    getView()?.onCreateNewFolderSuccess()
                } else {
                    MusicDataManager.addObserver(this)
                    MusicDataManager.refreshMusicInfo()
                }
            } else {
                printAndSave("歌单创建失败！")
                getView()?.onCreateNewFolderFailed()
            }
        }
    }

    override fun onDeleteMusic(type: OperateCallBack.OperateType?, success: Boolean) {
        super.onDeleteMusic(type, success)
        if (type == OperateCallBack.OperateType.MUSIC_AND_FOLDER) {
            if (success) {
                // The batch is finished only when the item at the last index succeeds; otherwise
                // mIndex advances and the next deletion is sent, so deletions run strictly one at
                // a time.
                if (mIndex == mOperateMusicList.size - 1) {
                    printAndSave("删除音乐：$mOperateMusicList")
                    printAndSave("删除完成，刷新列表")
                    //本地删除
                    if (ListUtils.isNotEmpty(mOperateMusicList)) {
                        MusicDataManager.addObserver(this)
                        // Removes every id of the batch from the local cache in one call once the
                        // device has confirmed the final deletion.
                        MusicDataManager.deleteMusicFromDevice(mOperateMusicList.map { it.id }.toMutableList())
                    } else {
                        MusicDataManager.addObserver(this)
                        MusicDataManager.refreshMusicInfo()
                    }
                    mOperateMusicList.clear()
                    mIndex = -1
                } else {
                    mIndex++
                    printAndSave("删除完成，继续删除下一个$mIndex")
                    deleteMusicOneByOne()
                }
            } else {
                getView().setFail()
            }
        }
    }

    fun getPositionByName(fileName: String, musicList: MutableList<MusicMode>?): Int {
        // Returns 0 both when nothing matches and when the first entry matches; if several names
        // match, the last index wins.
        var musicPosition = 0
        if (musicList?.size?:0 > 0) {
            val size = musicList?.size
            size?.let {
                for (i in 0..size - 1) {
                    val musicMode = musicList?.get(i)
                    musicMode?.let {
                        if (fileName.equals(musicMode.name)) {
                            musicPosition = i
                        }
                    }
                }
            }
        }
        return musicPosition
    }

    /**
     * The observer is one-shot: it unregisters itself first, then mOperate decides which
     * completion the view is told about. mOperate is overwritten by each new operation, so only
     * the most recent one is reported.
     */
    override fun onMusicInfoChanged() {
        MusicDataManager.removeObserver(this)
        if (mOperate == OPERATE_DELETE_MUSIC) {
            printAndSave("完成删除任务！")
            getDeviceMusicList()
            getView()?.deleteSuccess()

        } else if (mOperate == OPERATE_ADD_MUSIC_TO_FOLDER) {
            printAndSave("完成添加任务！")
            getView()?.onAddToFolderSuccess()
        } else if (mOperate == OPERATE_ADD_MUSIC_FOLDER) {
            printAndSave("完成歌单创建任务！")
            getView()?.onCreateNewFolderSuccess()
        }
    }

    /**
     * Sends the folders to the device one at a time: each import result moves mIndex forward, and
     * notifyResult runs after the last folder with every folder that failed.
     */
    class AddMusic2FolderHandler : Handler(Looper.getMainLooper()) {

        companion object {
            const val ADD_MUSIC_2_FOLDER = 1
            const val ADD_MUSIC_2_ONE_BY_ONE = 2
        }

        private val mList = mutableListOf<MusicOperate.MusicFolder>()
        private var mIndex = 0
        private val mFailedList = mutableListOf<MusicOperate.MusicFolder>()
        var callback: ((List<MusicOperate.MusicFolder>) -> Unit)? = null

        private val mMusicCallback = object : BaseMusicCallback() {
            override fun onImportFolder(type: OperateCallBack.OperateType?, success: Boolean) {
                super.onImportFolder(type, success)
                if (type == OperateCallBack.OperateType.MUSIC_AND_FOLDER) {
                    // The callback is unregistered on every result and registered again before the
                    // next folder, so each request gets exactly one result.
                    BLEManager.unregisterOperateMusicCallBack(this)
                    try {
                        if (mList.isNotEmpty()) {
                            printAndSave("完成添加任务：${mList[mIndex]}，结果：$success")
                        }
                        if (!success) {
                            // A failure is recorded and the loop still moves to the next folder
                            // instead of stopping.
                            mFailedList.add(mList[mIndex])
                        }
                        // With an empty mList, mList[mIndex] above throws and the catch swallows
                        // it, so the callback never fires.
                        if (mList.size > 0 && mIndex == mList.size - 1) {
                            printAndSave("歌曲添加到歌单完成")
                            notifyResult()
                        } else {
                            mIndex++
                            sendEmptyMessage(ADD_MUSIC_2_ONE_BY_ONE)
                        }
                    } catch (e: Exception) {

                    }
                }
            }
        }

        private fun notifyResult() {
            // The result is posted to the main dispatcher because the callback updates the view.
            GlobalScope.launch(Dispatchers.Main) {
                printAndSave("添加失败的音乐信息：$mFailedList")
                callback?.invoke(mFailedList)
            }
        }

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                ADD_MUSIC_2_FOLDER -> {
                    val data = msg.data.getSerializable("data") as ArrayList<MusicOperate.MusicFolder>?
                    if (data == null) return
                    mList.clear()
                    mList.addAll(data)
                    mIndex = 0
                    printAndSave("开始添加音乐到歌单：$mList")
                    sendEmptyMessage(ADD_MUSIC_2_ONE_BY_ONE)
                }
                ADD_MUSIC_2_ONE_BY_ONE -> {
                    try {
                        // Unregistering first keeps the callback from being registered twice when
                        // a message is handled again.
                        BLEManager.unregisterOperateMusicCallBack(mMusicCallback)
                        BLEManager.registerOperateMusicCallBack(mMusicCallback)
                        printAndSave("添加音乐到下一个歌单${mList[mIndex]}")
                        BLEManager.moveMusicIntoFolder(mList[mIndex])
                    } catch (e: Exception) {
                        printAndSave("添加音乐到下一个歌单失败！")
                    }

                }
            }
        }

        private fun printAndSave(msg: String) {
            MusicLogHelper.saveMusicLog(this::class.java.simpleName, msg)
        }


    }
}
