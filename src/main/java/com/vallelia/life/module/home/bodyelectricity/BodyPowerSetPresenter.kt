package com.vallelia.life.module.home.bodyelectricity

import com.vallelia.ble.BLEManager
import com.vallelia.ble.LocalDataManager
import com.vallelia.ble.callback.SettingCallBack
import com.vallelia.ble.protocol.model.BodyPowerSwitch
import com.vallelia.ble.protocol.model.HeartRateSmartMode
import com.vallelia.ble.protocol.model.NightTemperatureMonitoringPara
import com.vallelia.common.log.CommonLogUtil
import com.vallelia.common.log.LogPathImpl
import com.vallelia.life.base.BaseCmdPresenter
import com.vallelia.life.util.RunTimeUtil
import com.vallelia.life.util.SPHelper

/**
 * Sends body power settings and, on success, stores the new state for the current device.
 */
class BodyPowerSetPresenter : BaseCmdPresenter<IBodyPowerSetView>() {
    private val TAG = "BodyPowerSetPresenter"
    var mBodyPowerSwitch:BodyPowerSwitch=BodyPowerSwitch()
    var mUserId: Long = RunTimeUtil.getInstance().userId

    fun setHeartRateSmart(mode: HeartRateSmartMode){
        CommonLogUtil.printAndSave("setHeartRateSmart ："+mode)
        BLEManager.setHeartRateSmart(mode)
    }


    override fun onSetCmdSuccess(settingType: SettingCallBack.SettingType?, `object`: Any?) {
        super.onSetCmdSuccess(settingType, `object`)
        // Only the body power switch result is handled here; other setting types pass through the
        // base class only.
        if (settingType === SettingCallBack.SettingType.BODYPOWERSWITCH) {
            val deviceAddress = LocalDataManager.getCurrentDeviceInfo().mDeviceAddress
            CommonLogUtil.printAndSave(LogPathImpl.getInstance().weatherLogPath, TAG, "身体电量开关设置成功！${mBodyPowerSwitch.on_off}$deviceAddress" )
            // Stored per device address, so each bound device keeps its own switch state.
            var  mBodyPowerMode = SPHelper.getBodyPowerMode(deviceAddress)
            if (mBodyPowerMode == null) {
                mBodyPowerMode = NightTemperatureMonitoringPara()
                mBodyPowerMode.mode = mBodyPowerSwitch.on_off
            } else {
                mBodyPowerMode.mode = mBodyPowerSwitch.on_off
            }
            SPHelper.setBodyPowerMode(deviceAddress, mBodyPowerMode)

            //防止NPE
            if (isAttachView()) {
                // The view may already be detached when the device answers; the check stops the
                // callback from hitting a closed screen.
                view!!.onSetCmdSuccess(settingType)
            }
        }
    }


    /**
     * A failure leaves the stored state as it was, so the switch reads the old value next time.
     */
    override fun onSetCmdFailed(settingType: SettingCallBack.SettingType) {
        super.onSetCmdFailed(settingType)
        if (settingType === SettingCallBack.SettingType.BODYPOWERSWITCH) {
            CommonLogUtil.printAndSave(LogPathImpl.getInstance().weatherLogPath, TAG, "身体电量开关设置失败！")
            //防止NPE
            if (isAttachView()) {
                view!!.onSetCmdFailed(settingType)
            }
        }
    }

    /**
     * With no stored record for the device the switch counts as on, because the default is 0xAA.
     */
    fun getSupportBodyPowerSwith(): Boolean {
        var mBodyPowerMode = SPHelper.getBodyPowerMode(LocalDataManager.getCurrentDeviceInfo().mDeviceAddress)
        if (mBodyPowerMode == null) {
            mBodyPowerMode = NightTemperatureMonitoringPara()
            mBodyPowerMode.mode = 0xAA
        }
        return mBodyPowerMode.mode == 0xAA
    }


}
