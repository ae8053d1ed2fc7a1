package com.vallelia.life.module.device.music.sheet

import com.vallelia.life.module.device.base.IBaseOperateView
import com.vallelia.life.module.device.music.MusicMode

interface IMusicSheetView : IBaseOperateView {
    fun setMusicCount(count: Int)

    fun setMusicList(musicList: List<MusicMode>)

    fun deleteFolderSuccess()

    /**
     * Receives the name that was sent in the rename request.
     */
    fun modifyFolderSuccess(folderName:String)

    fun onDeleteMusicFromFolderSuccess()

    fun onDeleteMusicSuccess()

    fun setFail()
}
