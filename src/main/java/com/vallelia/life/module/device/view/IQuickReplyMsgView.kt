package com.vallelia.life.module.device.view

import com.vallelia.life.base.IBaseView

/**
 * Quick reply view; status is the current on or off state read back.
 */
interface IQuickReplyMsgView : IBaseView{
    fun onGetQuickReplySuccess(status : Boolean)
    fun onGetQuickReplyFailed()
    fun onSetQuickReplySuccess()
    fun onSetQuickReplyFailed()
}
