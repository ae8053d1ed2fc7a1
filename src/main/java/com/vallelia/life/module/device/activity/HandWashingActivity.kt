/*
 * Supplies MonitoringSwitchActivity with the hand washing title, the switch state and the sending,
 * all from WashHandPresenter's stored reminder.
 */
package com.vallelia.life.module.device.activity

import com.vallelia.life.R
import com.vallelia.life.module.device.presenter.WashHandPresenter
import com.vallelia.life.module.device.view.IWashHandView

/**
 * 洗手提醒: the watch's hand washing reminder, switched on or off with its hours, interval and days
 * as they were.
 */
class HandWashingActivity : MonitoringSwitchActivity<WashHandPresenter>(), IWashHandView {

    override fun getTitleRes(): Int = R.string.health_wash_hand

    /**
     * Only 0xAA shows as on; any other value shows off.
     */
    override fun isSwitchOn(): Boolean = mPresenter.washHandReminderState.onOff == 0xAA

    override fun sendSwitch(on: Boolean) {
        val reminder = mPresenter.washHandReminderState
        // Only the switch value changes; weeks is rebuilt from repeat so the days go out as they
        // were.
        reminder.onOff = if (on) 0xAA else 0x55
        reminder.weeks = mPresenter.int2BooleanArray(reminder.repeat)
        mPresenter.sendWashHand2Device(reminder)
    }

    override fun onSetWashHandSuccess() = onSwitchResult(true)

    override fun onSetWashHandFailed() = onSwitchResult(false)
}
