package com.vallelia.life.module.device.music.device.sheet

import com.vallelia.life.module.device.base.IBaseOperateView
import com.vallelia.life.module.device.music.MusicMode

/**
 * View contract for the screen that picks device songs to add to one folder; the presenter calls
 * these after loading the list or adding songs.
 */
interface IMusicDeviceSheetView : IBaseOperateView {

    fun setDeviceMusicList(musicList: List<MusicMode>)

    fun setNoDeviceData()

    fun setTotalMusic(total: Int)

    fun onAddToFolderSuccess(mOperateMusicList: List<MusicMode>)

    fun setAddToFolderFail()

}
