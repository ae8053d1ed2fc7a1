/*
 * Turns the watch's menstrual reminders on or off from the shared switch screen. The activity
 * supplies the title, the starting switch state from the presenter, and the user id from its
 * intent. The nested presenter reads that user's saved period length and cycle, builds a Menstrual
 * packet and sends it through BLEManager. The watch's answer comes back as a MENSTRUAL setting
 * callback, which the presenter passes to onSwitchResult so the switch is either kept or turned
 * back.
 */
package com.vallelia.life.module.device.activity

import com.vallelia.ble.BLEManager
import com.vallelia.ble.callback.OtherProtocolCallBack
import com.vallelia.ble.protocol.model.Menstrual
import com.vallelia.life.R
import com.vallelia.life.module.device.presenter.BaseMonitoringPresenter
import com.vallelia.life.module.device.view.IBaseMonitoringView
import com.vallelia.life.util.GreenDaoUtil

/**
 * 生理周期设置: the watch's menstrual cycle reminders, switched on with the user's period length
 * and cycle as the guide saved them.
 */
class MenstrualCycleSettingActivity : MonitoringSwitchActivity<MenstrualCycleSettingActivity.MenstrualPresenter>(),
    IBaseMonitoringView {

    class MenstrualPresenter : BaseMonitoringPresenter<IBaseMonitoringView>() {

        fun send(userId: Long, on: Boolean) {
            val config = GreenDaoUtil.queryMenstruationConfig(userId)
            val menstrual = Menstrual()
            menstrual.on_off = if (on) SWITCH_ON else 0x55
            // The packet always carries a length and a cycle, even when turning reminders off;
            // with no saved config for the user they fall back to 5 and 28.
            menstrual.menstrual_length = config?.mensLength ?: 5
            menstrual.menstrual_cycle = config?.mensCycle ?: 28
            BLEManager.setMenstrual(menstrual)
        }

        /**
         * Other setting types share this callback, so only MENSTRUAL answers reach the switch; the
         * safe cast drops the result when the view is not this activity.
         */
        override fun onSetOtherCmdSuccess(type: OtherProtocolCallBack.SettingType) {
            if (type == OtherProtocolCallBack.SettingType.MENSTRUAL) {
                (view as? MenstrualCycleSettingActivity)?.onSwitchResult(true)
            }
        }

        override fun onSetOtherCmdFailed(type: OtherProtocolCallBack.SettingType) {
            if (type == OtherProtocolCallBack.SettingType.MENSTRUAL) {
                (view as? MenstrualCycleSettingActivity)?.onSwitchResult(false)
            }
        }
    }

    override fun getTitleRes(): Int = R.string.health_menstrual

    override fun isSwitchOn(): Boolean = mPresenter.menstrualCycleSwitch

    override fun sendSwitch(on: Boolean) = mPresenter.send(intent.getLongExtra("intent_userId", -1), on)
}
