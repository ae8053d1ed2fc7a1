package com.vallelia.life.module.device.music

import com.vallelia.ble.BLEManager
import com.vallelia.ble.LocalDataManager
import com.vallelia.ble.callback.OperateCallBack
import com.vallelia.ble.callback.SettingCallBack
import com.vallelia.ble.protocol.model.MusicOperate
import com.vallelia.life.data.cache.MusicDataManager
import com.vallelia.life.log.MusicLogHelper
import com.vallelia.life.util.SPHelper

/**
 * 音乐歌单
 */
class MusicPresenter : BaseMusicPresenter<IMusicView>(),
    MusicDataManager.MusicInfoObserver {

    private var newFolder: MusicOperate.MusicFolder? = null
    private val TAG:String = "MusicPresenter"

    override fun init() {
        super.init()
        // Registered here and removed in detachView so a detached presenter gets no further music
        // info callbacks.
        MusicDataManager.addObserver(this)
    }

    override fun detachView() {
        super.detachView()
        MusicDataManager.removeObserver(this)
    }

    override fun onAddFolder(type: OperateCallBack.OperateType?, isSuccess: Boolean) {
        if (type == OperateCallBack.OperateType.MUSIC_AND_FOLDER) {
            MusicLogHelper.saveMusicLog(TAG,"onOperateSetResult: $type")
            // The success path runs only when a folder is pending, so the refresh branch below is
            // never reached; a success with no pending folder reports failure to the view.
            if (isSuccess && newFolder != null) {
                //立即向列表中添加文件夹
                if (newFolder != null) {
                    MusicDataManager.addNewMusicFolder(newFolder!!)
                    MusicLogHelper.saveMusicLog(TAG,"歌单创建成功(${newFolder?.folder_id})，准备刷新歌单列表！")
                    // Cleared after use so a later MUSIC_AND_FOLDER result does not add the same
                    // folder twice.
                    newFolder = null
                } else {
                    MusicDataManager.refreshMusicInfo()
                }
                view?.onCreateNewFolderSuccess()
            } else {
                view?.setFail()
            }
        }
    }

    /**
     * 查询音乐信息
     */
    fun queryMusicFolderAndFolderInfo() {
        MusicLogHelper.saveMusicLog(TAG,"查询音乐信息 queryMusicFolderAndFolderInfo: ")
        // While a device fetch is in flight, nothing is shown; onMusicInfoChanged calls back here
        // once the data arrives.
        if (MusicDataManager.isLoading) {
            MusicLogHelper.saveMusicLog (TAG,"MusicInfo isLoading...")
            return
        }
        val musicFolderInfo = MusicDataManager.getMusicAndFolderInfo()
        // A cached result with zero total memory is treated as not yet loaded and triggers a
        // device fetch instead of showing empty storage.
        if (musicFolderInfo != null && musicFolderInfo.all_memory > 0) {
            processMusicInfo(musicFolderInfo)
        } else {
            //触发向设备获取音乐信息
            MusicDataManager.refreshMusicInfo()
        }
    }

    private fun processMusicInfo(musicFolderInfo: MusicOperate.MusicAndFolderInfo?) {
        MusicLogHelper.saveMusicLog(TAG,"processMusicInfo: $musicFolderInfo")
        if (musicFolderInfo != null) {
            view?.setMusicMemory(musicFolderInfo.used_memory, musicFolderInfo.all_memory)
            if (musicFolderInfo.music_items != null) {
                view?.setMusicFiles(musicFolderInfo.music_items!!.size)
            } else {
                view?.setMusicFiles(0)
            }
            if (musicFolderInfo.folder_items != null) {
                view?.setMusicFolder(musicFolderInfo.folder_num)
                view?.setMusicFolder(musicFolderInfo.folder_items)
            } else {
                // With no folder list, existing folder rows are removed and the count reset to 0
                // so stale folders are not left on screen.
                view?.removeFolder()
                view?.setMusicFolder(0)
            }
        } else {
            view?.setFail()
        }
    }

    fun isSupportMusicListManager(): Boolean {
        return MusicDataManager.isSupportMusicListManager
    }

    fun isMusicControlSwitchOn(): Boolean {
        return LocalDataManager.getMusicSwitch()
    }

    fun setMusicSwitch(switch: Boolean) {
        BLEManager.setMusicSwitch(switch)
    }

    fun addMusicFolder(folderName: String) {
        // The new id is one above the largest known id, e.g. existing ids 1, 2 and 5 give 6; the
        // folder is kept until onAddFolder reports the device result.
        val id = MusicDataManager.getMusicFolderMaxId() + 1
        newFolder = MusicOperate.MusicFolder()
        newFolder?.folder_name = folderName
        newFolder?.folder_id = id
        MusicLogHelper.saveMusicLog(TAG,"添加文件夹 addMusicFolder: $newFolder")
        BLEManager.addMusicFolder(newFolder)
    }

    fun getMusicFile(): List<MusicOperate.MusicFile> {
        return MusicDataManager.mMusicItems ?: ArrayList()
    }

    fun getMusicFolderList(): List<MusicOperate.MusicFolder> {
        return MusicDataManager.mFolderItems ?: ArrayList()
    }

    fun getFileList(folderId: Int): List<MusicOperate.MusicFile> {
        return MusicDataManager.getFileList(folderId)
    }

    fun isSupportMusicControl(): Boolean {
        return supportFunctionInfo.bleControlMusic
    }

    fun isSupportMusicNameControl(): Boolean {
        return supportFunctionInfo.V3_support_set_v3_music_name
    }

    fun setMusicNameSwitch(switch: Boolean) {
        // Reads, changes one field and writes back the whole stored status, so the other switch
        // flags keep their values.
        val switchStatus = SPHelper.getSwitchStatus()
        switchStatus.musicNameSwitched = switch
        SPHelper.setSwitchStatus(switchStatus)
    }

    fun setMusicControlSwitch(switch: Boolean) {
        val switchStatus = SPHelper.getSwitchStatus()
        switchStatus.musicControlSwitched = switch
        SPHelper.setSwitchStatus(switchStatus)
    }

    override fun onMusicInfoChanged() {
        MusicLogHelper.saveMusicLog(TAG,"音乐歌单详情发生变化，重载...")
        queryMusicFolderAndFolderInfo()
    }

    override fun onSetCmdFailed(settingType: SettingCallBack.SettingType?) {
        super.onSetCmdFailed(settingType)
        // Only the music switch result is forwarded; other setting results stay with the base
        // presenter.
        if (settingType == SettingCallBack.SettingType.MUSIC_SWITCH) {
            MusicLogHelper.saveMusicLog(TAG,"音乐控制开关设置失败！")
            view?.onSetCmdFailed(settingType)
        }
    }

    override fun onSetCmdSuccess(settingType: SettingCallBack.SettingType?, value: Any?) {
        super.onSetCmdSuccess(settingType, value)
        if (settingType == SettingCallBack.SettingType.MUSIC_SWITCH) {
            MusicLogHelper.saveMusicLog(TAG,"音乐控制开关设置成功！")
            view?.onSetCmdSuccess(settingType)
        }
    }

}
