package com.vallelia.life.module.device.view

/**
 * View callbacks for saving the hand washing reminder setting.
 */
interface IHandWashingView:IBaseMonitoringView {
    fun onSetHandWashingRemindSuccess()
    fun onSetHandWashingRemindFailed()
}
