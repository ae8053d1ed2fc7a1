package com.vallelia.life.module.device.view

import com.vallelia.life.base.IBaseView

/**
 * View callbacks for saving the body temperature monitoring setting.
 */
interface IBodyTemperatureMonitoringView:IBaseView {
    fun onSetBodyTemperatureSuccess()
    fun onSetBodyTemperatureFailed()
}
