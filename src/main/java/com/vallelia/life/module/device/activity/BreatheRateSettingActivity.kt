/*
 * Drives the breathing rate switch: the shown state is getSwitchStatus, a flip goes to saveSwitch,
 * and settingSuccess or settingFailed closes the round trip through onSwitchResult with true or
 * false.
 */
package com.vallelia.life.module.device.activity

import com.vallelia.life.R
import com.vallelia.life.module.device.presenter.BreatheRateSettingPresenter
import com.vallelia.life.module.device.view.IBreatheRateSettingView

/**
 * 呼吸频率: the watch's breathing rate monitoring switch.
 */
class BreatheRateSettingActivity : MonitoringSwitchActivity<BreatheRateSettingPresenter>(), IBreatheRateSettingView {

    override fun getTitleRes(): Int = R.string.health_breathe_rate

    override fun isSwitchOn(): Boolean = mPresenter.getSwitchStatus()

    override fun sendSwitch(on: Boolean) = mPresenter.saveSwitch(on)

    override fun settingSuccess() = onSwitchResult(true)

    override fun settingFailed() = onSwitchResult(false)
}
