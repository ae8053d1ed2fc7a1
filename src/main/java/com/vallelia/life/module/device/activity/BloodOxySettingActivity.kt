/*
 * Drives the all-day blood oxygen switch. MonitoringSwitchActivity reads isSwitchOn for the shown
 * state and calls sendSwitch on a flip. The nested presenter sends an SPO2Param over BLE and
 * passes only the SPO2 success or failure back to onSwitchResult.
 */
package com.vallelia.life.module.device.activity

import com.vallelia.ble.BLEManager
import com.vallelia.ble.callback.OtherProtocolCallBack
import com.vallelia.ble.protocol.model.SPO2Param
import com.vallelia.life.R
import com.vallelia.life.module.device.presenter.BaseMonitoringPresenter
import com.vallelia.life.module.device.view.IBaseMonitoringView

/**
 * 血氧自动检测: the watch's all-day blood oxygen measuring switch.
 */
class BloodOxySettingActivity : MonitoringSwitchActivity<BloodOxySettingActivity.BloodOxyPresenter>(), IBaseMonitoringView {

    class BloodOxyPresenter : BaseMonitoringPresenter<IBaseMonitoringView>() {

        fun send(on: Boolean) {
            // Only on_off is set on a fresh SPO2Param; a false flip sends 0x55, not 0.
            BLEManager.setSpo2(SPO2Param().apply { on_off = if (on) SWITCH_ON else 0x55 })
        }

        override fun onSetOtherCmdSuccess(type: OtherProtocolCallBack.SettingType) {
            if (type == OtherProtocolCallBack.SettingType.SPO2) {
                (view as? BloodOxySettingActivity)?.onSwitchResult(true)
            }
        }

        override fun onSetOtherCmdFailed(type: OtherProtocolCallBack.SettingType) {
            if (type == OtherProtocolCallBack.SettingType.SPO2) {
                (view as? BloodOxySettingActivity)?.onSwitchResult(false)
            }
        }
    }

    override fun getTitleRes(): Int = R.string.health_blood_oxygen

    override fun isSwitchOn(): Boolean = mPresenter.bloodOxyDetectionSwitch

    override fun sendSwitch(on: Boolean) = mPresenter.send(on)
}
