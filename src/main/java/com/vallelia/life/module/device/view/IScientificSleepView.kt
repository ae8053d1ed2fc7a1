package com.vallelia.life.module.device.view

import com.vallelia.life.base.IBaseView

/**
 * View callbacks for saving the scientific sleep setting.
 */
interface IScientificSleepView:IBaseView {
    fun onSetScientificSleepSuccess()
    fun onSetScientificSleepFailed()
}
