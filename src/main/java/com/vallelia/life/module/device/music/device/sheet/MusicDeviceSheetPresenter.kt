package com.vallelia.life.module.device.music.device.sheet

import com.vallelia.ble.BLEManager
import com.vallelia.ble.callback.OperateCallBack
import com.vallelia.ble.protocol.model.MusicOperate
import com.vallelia.common.log.CommonLogUtil
import com.vallelia.life.data.cache.MusicDataManager
import com.vallelia.life.log.MusicLogHelper
import com.vallelia.life.module.device.music.BaseMusicPresenter
import com.vallelia.life.module.device.music.MusicMode
import com.vallelia.life.module.device.music.MusicSheet

/**
 * Presents device-side music for adding to a folder and listens for cache refreshes, so an add is
 * only reported as finished after the device confirms and the cache reloads.
 */
class MusicDeviceSheetPresenter : BaseMusicPresenter<IMusicDeviceSheetView>(),
    MusicDataManager.MusicInfoObserver {

    private var mMusicSheet: MusicSheet? = null
    private val mOperateMusicList: MutableList<MusicMode> = mutableListOf()
    /**
     * Set to 0 when an add starts; nothing shown here reads it.
     */
    private var mIndex = -1
    /**
     * Holds which operation is waiting for a cache refresh; -1 means none, so refreshes from
     * elsewhere are ignored.
     */
    private var mOperate = -1


    override fun init() {
        super.init()
        // Registering here pairs with the removal in detachView; without it onMusicInfoChanged
        // never fires.
        MusicDataManager.addObserver(this)
    }

    override fun detachView() {
        super.detachView()
        MusicDataManager.removeObserver(this)
    }

    fun getDeviceMusicList(folder_id: Int) {
        // A null cache shows the empty state; an empty list still goes through the normal path and
        // yields an empty list.
        MusicDataManager.mMusicItems?.let {
            val musicFileIndex = MusicDataManager.getMusicFolderMusics(folder_id)
            view?.setDeviceMusicList(formatMusicList(it, musicFileIndex))
        } ?: kotlin.run {
            view?.setNoDeviceData()
        }
    }

    /**
     * Maps device files to rows and sets add on every row whose id appears in the folder's index;
     * a null index leaves every row unmarked.
     */
    fun formatMusicList(
        musicFileList: List<MusicOperate.MusicFile>,
        musicFileIndex: List<Int?>?
    ): List<MusicMode> {
        val mList = mutableListOf<MusicMode>()
        for (music in musicFileList) {
            mList.add(
                MusicMode(
                    id = music.music_id,
                    name = music.music_name,
                    singer = music.singer_name,
                    size = 0.0,
                    check = false,
                    duration = 0,
                    album = music.singer_name,
                    isAdd = false,
                    filePath = ""
                )
            )
        }

        if (musicFileIndex != null) {
            for (index in musicFileIndex) {
                val i = index as Int
                if (mList.size > 0) {
                    for (k in mList.indices) {
                        // Marks every matching row, so duplicate ids in the device list are all
                        // flagged.
                        if (mList[k].id == i) {
                            mList[k].isAdd = true
                        }
                    }
                }
            }
        }

        return mList
    }

    fun setMusicToFolder(musicDeviceList: List<MusicMode>, sheetName: String, sheetId: Int) {
        val addMusicList = mutableListOf<MusicMode>()
        mOperateMusicList.clear()
        for (musicInfo in musicDeviceList) {
            if (musicInfo.check) {
                addMusicList.add(musicInfo)
                // This list is cleared at the start of each add, so only this add's picks are
                // reported.
                mOperateMusicList.add(musicInfo)
            }
        }

        mMusicSheet = MusicSheet(sheetName, sheetId, 0, false)
        mIndex = 0


        mMusicSheet?.let {
            val toDeviceMusic = MusicOperate.MusicFolder()
            toDeviceMusic.folder_id = it.id
            toDeviceMusic.folder_name = it.name
            if (toDeviceMusic.music_index == null) {
                toDeviceMusic.music_index = mutableListOf()
            }
            for (musicInfo in musicDeviceList) {
                val toMusicFile = MusicOperate.MusicFile()
                if (musicInfo.check) {
                    toMusicFile.music_id = musicInfo.id
                    toMusicFile.music_name = musicInfo.name
                    toDeviceMusic.music_index.add(toMusicFile.music_id)
                    // Keeps music_num equal to the size of music_index; three checked songs give
                    // an index of three ids and a count of 3.
                    toDeviceMusic.music_num++
                }
            }
            MusicLogHelper.saveMusicLog(TAG, "添加文件到歌单moveMusicIntoFolder: $toDeviceMusic")
            // Must be set before the BLE call so the refresh triggered by a successful result is
            // reported as this add.
            mOperate = ADD_MUSIC_2_FOLDER
            BLEManager.moveMusicIntoFolder(toDeviceMusic)
        }

    }

    override fun onImportFolder(operateType: OperateCallBack.OperateType?, success: Boolean) {
        super.onImportFolder(operateType, success)
        when (operateType) {
            OperateCallBack.OperateType.MUSIC_AND_FOLDER -> {
                MusicLogHelper.saveMusicLog(TAG, "onOperateSetResult: $success")
                if (success) {
                    CommonLogUtil.printAndSave("添加完成，刷新列表")
                    // Success is not reported here; onMusicInfoChanged reports it once the
                    // refreshed cache arrives.
                    MusicDataManager.refreshMusicInfo()
                } else {
                    mOperate = -1
                    view?.setAddToFolderFail()
                }
            }
            else -> {}
        }
    }

    override fun onMusicInfoChanged() {
        when (mOperate) {
            // mOperate is reset here, so later cache refreshes do not repeat the success callback.
            ADD_MUSIC_2_FOLDER -> {
                mOperate = -1
                view?.onAddToFolderSuccess(mOperateMusicList)
            }
        }
    }

    companion object {
        private const val TAG = "MusicDeviceSheetPresent"

        const val ADD_MUSIC_2_FOLDER = 1

    }

}
