package com.vallelia.life.module.device.music.sheet

import com.vallelia.ble.BLEManager
import com.vallelia.ble.callback.OperateCallBack
import com.vallelia.ble.protocol.model.MusicOperate.MusicFile
import com.vallelia.ble.protocol.model.MusicOperate.MusicFolder
import com.vallelia.life.data.cache.MusicDataManager
import com.vallelia.life.module.device.music.BaseMusicPresenter
import com.vallelia.life.module.device.music.MusicMode
import com.vallelia.life.util.ListUtils

/**
 * Device results arrive through the callbacks below; mOperate records which request is pending, so
 * a later onMusicInfoChanged reports the matching success to the view.
 */
class MusicSheetPresenter : BaseMusicPresenter<IMusicSheetView>(), MusicDataManager.MusicInfoObserver {

    companion object {
        private const val TAG = "MusicSheetPresenter"
        const val OPERATE_FOLDER_DELETE = 0
        const val OPERATE_FOLDER_MODIFY = 1
        const val OPERATE_REMOVE_MUSIC_FROM_FOLDER = 2
        const val OPERATE_DELETE_MUSIC = 3
    }

    private var mCount = 0
    private var mDeleteFileId = 0
    private var mOperateMusicFolder: MusicFolder? = null
    private var mDeleteFileName = ""
    private var mFolderName = ""
    private var mOperate = -1
    private var mIndex = -1
    private var mOperateMusicList: MutableList<MusicMode> = ArrayList()
    private var mSendingBatchItem = false

    override fun init() {
        super.init()
        MusicDataManager.addObserver(this)
    }

    override fun detachView() {
        super.detachView()
        MusicDataManager.removeObserver(this)
    }

    fun formatMusicList(musicFiles: List<MusicFile>): List<MusicMode> {
        val musicModes: MutableList<MusicMode> = ArrayList()
        for (file in musicFiles) {
            val mode = MusicMode(
                    file.music_id,
                    file.music_name,
                    file.singer_name,
                    0.0,
                    false,
                    0,
                    isAdd = false,
                    file.singer_name,
                    ""
            )
            musicModes.add(mode)
        }
        // Only ids above zero are counted, so entries with id 0 or a negative id are listed but do
        // not add to the displayed count.
        mCount = getSheetMusics(musicModes)
        getView().setMusicCount(mCount)
        return musicModes
    }

    private fun getSheetMusics(musicModes: List<MusicMode>): Int {
        var count = 0
        for (mode in musicModes) {
            if (mode.id > 0) {
                count++
            }
        }
        return count
    }


    /** 删除指定歌单 */
    fun deleteMusicFolder(folderName: String, folderId: Int) {
        val folder = MusicFolder()
        folder.folder_name = folderName
        folder.folder_id = folderId
        printAndSave("deleteMusicFolder:删除歌单 $folder")
        mOperate = OPERATE_FOLDER_DELETE
        BLEManager.deleteMusicFolder(folder)
    }

    /** 修改音乐folder名 */
    fun updateMusicFolder(folderName: String, folderId: Int) {
        val folder = MusicFolder()
        folder.folder_name = folderName
        folder.folder_id = folderId
        mFolderName = folderName
        mOperate = OPERATE_FOLDER_MODIFY
        printAndSave("updateMusicFolder:更新歌单文件名 $mFolderName")
        BLEManager.updateMusicFolder(folder)
    }

    /** 删除指定MusicMode的音乐 */
    fun deleteMusic(music: MusicMode) {
        val file = MusicFile()
        file.music_id = music.id
        file.music_name = music.name
        mDeleteFileName = music.name
        // These fields are set for a single delete too. A single delete replaces any earlier batch
        // in mIndex and mOperateMusicList with this song alone.
        if (!mSendingBatchItem) {
            mOperateMusicList.clear()
            mOperateMusicList.add(music)
            mIndex = 0
        }
        mDeleteFileId = music.id
        mOperate = OPERATE_DELETE_MUSIC
        printAndSave("deleteMusic: $file")
        BLEManager.deleteMusicFile(file)
    }

    /** 将单曲从Folder中移除 */
    fun removeMusicFromFolder(musicFolder: MusicFolder, musicList: List<MusicMode>) {
        mOperate = OPERATE_REMOVE_MUSIC_FROM_FOLDER
        printAndSave("moveSingleMusic: $musicFolder, $musicList")
        // The folder is mutated in place: its count and index list are replaced with the ids being
        // removed, and it is kept so the success callback can update the cache.
        musicFolder.music_num = musicList.size
        musicFolder.music_index = ArrayList()
        for (mode in musicList) {
            musicFolder.music_index.add(mode.id)
        }
        mOperateMusicFolder = musicFolder
        BLEManager.removeMusicFromFolder(musicFolder)
    }

    fun deleteMultiMusic(musics: List<MusicMode>) {
        printAndSave("deleteManyMusic：$musics")
        mOperate = OPERATE_DELETE_MUSIC
        mOperateMusicList.clear()
        mOperateMusicList.addAll(musics)
        // Resetting the index must come before the first send, because onDeleteMusic compares it
        // with the last position.
        mIndex = 0
        deleteMusicOneByOne()
    }

    /** 逐条删除音乐 */
    private fun deleteMusicOneByOne(){
        printAndSave("deleteMusicOneByOne，mIndex = $mIndex")
        if (ListUtils.isNotEmpty(mOperateMusicList) && mIndex < mOperateMusicList.size) {
            mSendingBatchItem = true
            deleteMusic(mOperateMusicList[mIndex])
            mSendingBatchItem = false
        }
    }

    override fun onDeleteFolder(operateType: OperateCallBack.OperateType?, isSuccess: Boolean) {
        super.onDeleteFolder(operateType, isSuccess)
        if (operateType == OperateCallBack.OperateType.MUSIC_AND_FOLDER) {
            printAndSave("onDeleteFolder：$isSuccess")
            if (isSuccess) {
                printAndSave("onOperateSetResult:删除歌单成功 ")
                MusicDataManager.refreshMusicInfo()
            } else {
                getView().setFail()
            }
        }
    }

    /**
     * A failure stops the sequence at mIndex and leaves later items unsent.
     */
    override fun onDeleteMusic(operateType: OperateCallBack.OperateType?, isSuccess: Boolean) {
        super.onDeleteMusic(operateType, isSuccess)
        if (operateType == OperateCallBack.OperateType.MUSIC_AND_FOLDER) {
            printAndSave("onDeleteMusic：$isSuccess")
            if (isSuccess) {
                // A success means only the current item is done. Only after the last index are the
                // local cache entries for every listed id removed at once; otherwise the next item
                // is sent.
                if (mIndex == (mOperateMusicList.size - 1)) {
                    printAndSave("删除音乐：$mOperateMusicList")
                    printAndSave("删除完成，刷新列表")
                    if (ListUtils.isNotEmpty(mOperateMusicList)) {
                        val list = ArrayList<Int>()
                        for (mode in mOperateMusicList) {
                            list.add(mode.id)
                        }
                        MusicDataManager.deleteMusicFromDevice(list)
                    } else {
                        MusicDataManager.refreshMusicInfo()
                    }
                } else {
                    mIndex++
                    deleteMusicOneByOne()
                }
            } else {
                getView().setFail()
            }
        }
    }

    override fun onDeleteFolderMusic(operateType: OperateCallBack.OperateType?, isSuccess: Boolean) {
        super.onDeleteFolderMusic(operateType, isSuccess)
        if (operateType == OperateCallBack.OperateType.MUSIC_AND_FOLDER) {
            printAndSave("onDeleteFolderMusic：$isSuccess")
            if (isSuccess) {
                printAndSave("歌单歌曲移除：$mOperateMusicFolder")
                printAndSave("歌单歌曲移除完成，刷新列表")
                // With no stored folder there is nothing to remove locally, so the whole music
                // info is reloaded instead.
                mOperateMusicFolder?.run {
                    MusicDataManager.removeMusicFromFolder(music_index, folder_id)
                } ?: kotlin.run {
                    MusicDataManager.refreshMusicInfo()
                }
            } else {
                getView().setFail()
            }
        }
    }

    override fun onModifyFolder(operateType: OperateCallBack.OperateType?, isSuccess: Boolean) {
        super.onModifyFolder(operateType, isSuccess)
        if (operateType == OperateCallBack.OperateType.MUSIC_AND_FOLDER) {
            printAndSave("onModifyFolder：$isSuccess")
            if (operateType == OperateCallBack.OperateType.MUSIC_AND_FOLDER) {
                if (isSuccess) {
                    printAndSave("onOperateSetResult:修改歌单名成功 ")
                    // The view gets the new name right away, before the cache refresh finishes.
                    getView()?.modifyFolderSuccess(mFolderName)
                    MusicDataManager.refreshMusicInfo()
                } else {
                    getView().setFail()
                }
            }
        }
    }

    /**
     * Callbacks fire for every cache refresh. An operation left at -1 or OPERATE_FOLDER_MODIFY
     * triggers no view callback here.
     */
    override fun onMusicInfoChanged() {
        when (mOperate) {
            OPERATE_FOLDER_DELETE -> {
                printAndSave("删除歌单完成！")
                getView()?.deleteFolderSuccess()
            }
            OPERATE_REMOVE_MUSIC_FROM_FOLDER -> {
                printAndSave("完成移除歌曲任务！")
                getView()?.onDeleteMusicFromFolderSuccess()
            }
            OPERATE_DELETE_MUSIC -> {
                printAndSave("完成删除任务！")
                getView()?.onDeleteMusicSuccess()
            }
        }
    }
}
