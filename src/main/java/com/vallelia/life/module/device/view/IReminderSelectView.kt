package com.vallelia.life.module.device.view

import com.vallelia.life.base.IBaseView

/**
 * View callbacks for reading and writing reminder status.
 */
interface IReminderSelectView : IBaseView {
    fun onGetReminderStatusSuccess()
    fun onGetReminderStatusFailed()
    fun onSetReminderStatusSuccess()
    fun onSetReminderStatusFailed()
}
