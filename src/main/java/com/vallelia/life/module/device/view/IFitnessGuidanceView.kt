package com.vallelia.life.module.device.view

/**
 * View callbacks for saving the fitness guidance setting to the device.
 */
interface IFitnessGuidanceView:IBaseMonitoringView {
    fun onSetFitnessGuidanceSuccess()
    fun onSetFitnessGuidanceFailed()
}
