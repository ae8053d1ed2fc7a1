package com.vallelia.life.module.device.presenter

import com.vallelia.ble.BLEManager
import com.vallelia.ble.callback.SettingCallBack
import com.vallelia.ble.protocol.model.WashHandReminder
import com.vallelia.life.module.device.view.IHandWashingView
import com.vallelia.life.util.SPHelper

class HandWashingPresenter : BaseMonitoringPresenter<IHandWashingView>() {


    private var mWashHandReminder: WashHandReminder? = null

    fun getWashHandReminder(): WashHandReminder {
        val washHandReminder: WashHandReminder? = SPHelper.getWashHandReminder()
        // With nothing saved, the default is 9:00–18:00 every 30, on for the first five week
        // entries and off for the last two.
        return washHandReminder ?: WashHandReminder().apply {
            startHour = 9
            startMinute = 0
            endHour = 18
            endMinute = 0
            interval = 30
            weeks = booleanArrayOf(true, true, true, true, true, false, false)
        }
    }

    fun sendHandWashingRemind2Device(washHandReminder: WashHandReminder) {
        // Kept until the device answers, so only a confirmed reminder is saved.
        mWashHandReminder = washHandReminder
        BLEManager.setWashHandReminder(mWashHandReminder)
    }

    override fun onSetCmdFailed(setType: SettingCallBack.SettingType) {
        super.onSetCmdFailed(setType)
        if (setType === SettingCallBack.SettingType.WASH_HAND_REMINDER) {
            view?.onSetHandWashingRemindFailed()
        }
    }

    override fun onSetCmdSuccess(setType: SettingCallBack.SettingType, `object`: Any?) {
        super.onSetCmdSuccess(setType, `object`)
        if (setType === SettingCallBack.SettingType.WASH_HAND_REMINDER) {
            view?.onSetHandWashingRemindSuccess()
            // Saved to preferences only on success, so the stored reminder matches what the device
            // accepted.
            mWashHandReminder?.run {
                SPHelper.saveWashHandReminder(this)
            }
        }
    }

}
