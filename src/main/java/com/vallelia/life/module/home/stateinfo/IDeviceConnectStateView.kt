package com.vallelia.life.module.home.stateinfo

import com.vallelia.life.base.IBaseView

interface IDeviceConnectStateView : IBaseView {
    /**
     * Shows or hides the disconnect exception panel.
     */
    fun updateDisconnectException(visibility:Boolean)

    fun updateExceptionDesc(title:String,content:String,desc:String)

    fun updateBackgroundGuide(title:String, url:String)
}
