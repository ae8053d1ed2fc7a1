/*
 * Switches the watch's noise monitoring from the shared switch screen. The nested presenter reads
 * the last accepted mode stored under the connected watch's address and sends a NoisePara with the
 * new mode. Only when the watch reports NOISE success does it store the sent packet under that
 * address. The activity then turns the watch's answer into a call to onSwitchResult.
 */
package com.vallelia.life.module.device.activity

import com.vallelia.ble.BLEManager
import com.vallelia.ble.callback.SettingCallBack
import com.vallelia.ble.protocol.model.NoisePara
import com.vallelia.life.R
import com.vallelia.life.base.BaseCmdPresenter
import com.vallelia.life.module.device.view.INoiseMonitoringView
import com.vallelia.life.module.main.getCurrentConnectDeviceInfo
import com.vallelia.life.util.SPHelper

/**
 * 噪音监测: the watch's ambient noise monitoring switch, kept per watch once the watch took it.
 */
class NoiseMonitoringActivity : MonitoringSwitchActivity<NoiseMonitoringActivity.NoisePresenter>(), INoiseMonitoringView {

    class NoisePresenter : BaseCmdPresenter<INoiseMonitoringView>() {

        /**
         * The packet last sent, kept until success so that what gets stored is exactly what the
         * watch accepted.
         */
        private var mSent: NoisePara? = null

        /**
         * Only a stored mode of 0xAA counts as on; no connected watch, or nothing stored, reads as
         * off.
         */
        fun isOn(): Boolean = SPHelper.getNoiseMode(getCurrentConnectDeviceInfo(false)?.mDeviceAddress)?.mode == 0xAA

        fun send(on: Boolean) {
            mSent = NoisePara().apply { mode = if (on) 0xAA else 0x55 }
            BLEManager.setNoise(mSent)
        }

        override fun onSetCmdSuccess(type: SettingCallBack.SettingType?, data: Any?) {
            if (type == SettingCallBack.SettingType.NOISE) {
                SPHelper.setNoiseMode(getCurrentConnectDeviceInfo(false)?.mDeviceAddress, mSent)
                view?.onSetNoiseSuccess()
            }
        }

        override fun onSetCmdFailed(type: SettingCallBack.SettingType?) {
            if (type == SettingCallBack.SettingType.NOISE) {
                view?.onSetNoiseFailed()
            }
        }
    }

    override fun getTitleRes(): Int = R.string.health_noise

    override fun isSwitchOn(): Boolean = mPresenter.isOn()

    override fun sendSwitch(on: Boolean) = mPresenter.send(on)

    override fun onSetNoiseSuccess() = onSwitchResult(true)

    override fun onSetNoiseFailed() = onSwitchResult(false)
}
