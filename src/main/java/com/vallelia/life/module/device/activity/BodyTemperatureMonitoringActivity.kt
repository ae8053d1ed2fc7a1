/*
 * Drives the night body temperature switch through its presenter: the shown state comes from the
 * night parameters, a flip goes to sendMonitoring, and both reply callbacks end in onSwitchResult.
 */
package com.vallelia.life.module.device.activity

import com.vallelia.life.R
import com.vallelia.life.module.device.presenter.BodyTemperatureMonitoringPresenter
import com.vallelia.life.module.device.view.IBodyTemperatureMonitoringView

/**
 * 夜间体温监测: the watch's night body temperature monitoring switch.
 */
class BodyTemperatureMonitoringActivity : MonitoringSwitchActivity<BodyTemperatureMonitoringPresenter>(),
    IBodyTemperatureMonitoringView {

    override fun getTitleRes(): Int = R.string.health_body_temperature

    /**
     * Only a mode of exactly 0xAA shows on; any other value, 0 included, shows off.
     */
    override fun isSwitchOn(): Boolean = mPresenter.getNightPara().mode == 0xAA

    override fun sendSwitch(on: Boolean) = mPresenter.sendMonitoring(on)

    override fun onSetBodyTemperatureSuccess() = onSwitchResult(true)

    override fun onSetBodyTemperatureFailed() = onSwitchResult(false)

    override fun onDestroy() {
        mPresenter.destroy()
        super.onDestroy()
    }
}
