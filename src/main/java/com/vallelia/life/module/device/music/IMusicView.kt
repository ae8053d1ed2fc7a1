package com.vallelia.life.module.device.music

import com.vallelia.ble.callback.SettingCallBack
import com.vallelia.ble.protocol.model.MusicOperate
import com.vallelia.life.module.device.base.IBaseOperateView

interface IMusicView : IBaseOperateView {
    /**
     * Both values are passed as Long; the units come from the caller.
     */
    fun setMusicMemory(userMemory: Long, allMemory: Long)

    /**
     * 设置音乐数量
     * @param count
     */
    fun setMusicFiles(count: Int)

    /**
     * 设置播放列表
     * @param musicFolder
     */
    fun setMusicFolder(musicFolder: List<MusicOperate.MusicFolder>)

    /**
     * 设置失败
     */
    fun setFail()
    /**
     * Overload of setMusicFolder that takes only a count rather than the folder list.
     */
    fun setMusicFolder(count: Int)

    fun createFolder(sheetName: String, id: Int, num: Int)
    fun removeFolder()
    fun onCreateNewFolderSuccess()
    fun onSetCmdFailed(settingType: SettingCallBack.SettingType?)
    fun onSetCmdSuccess(settingType: SettingCallBack.SettingType?)
}
