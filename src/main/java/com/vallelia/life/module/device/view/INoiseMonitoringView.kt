package com.vallelia.life.module.device.view

import com.vallelia.life.base.IBaseView

/**
 * View callbacks for saving the noise monitoring setting.
 */
interface INoiseMonitoringView : IBaseView{
    fun onSetNoiseSuccess()
    fun onSetNoiseFailed()
}
