package com.vallelia.life.module.device.music.search

import com.vallelia.life.base.IBaseView
import com.vallelia.life.module.device.music.MusicMode

interface IMusicSearchView : IBaseView {


    /**
     * Replaces the whole displayed result list; an empty list clears it.
     */
    fun setMusicModes(modeList: List<MusicMode>)
}
