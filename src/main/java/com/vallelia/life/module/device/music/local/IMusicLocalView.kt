package com.vallelia.life.module.device.music.local

import com.vallelia.life.module.device.base.IBaseOperateView
import com.vallelia.life.module.device.music.MusicMode

interface IMusicLocalView : IBaseOperateView {
    fun setMusicList(mutableList: MutableList<MusicMode>)
    /**
     * Both values are byte counts; the activity shows them divided twice by 1024, as whole
     * megabytes.
     */
    fun setMusicSize(deviceMusicSize: Long, musicTotalSiz: Long)

    fun addComplete()

    fun addFail()

    fun showLoading()

    fun hideLoading()
}
