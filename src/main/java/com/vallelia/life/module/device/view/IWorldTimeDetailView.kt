package com.vallelia.life.module.device.view

import com.vallelia.life.base.IBaseView

/**
 * data holds the sunrise and sunset times as a pair of strings.
 */
interface IWorldTimeDetailView : IBaseView {
    fun onGetSunRiseSetTimeSuccess(data: Pair<String, String>)
    fun onGetSunRiseSetTimeFailed()
}
