package com.vallelia.life.module.device.presenter

import com.vallelia.ble.BLEManager
import com.vallelia.ble.callback.SettingCallBack
import com.vallelia.ble.protocol.model.RespiratoryRate
import com.vallelia.common.log.CommonLogUtil
import com.vallelia.common.log.LogPathImpl
import com.vallelia.life.base.BaseCmdPresenter
import com.vallelia.life.database.model.DeviceSetting
import com.vallelia.life.module.device.view.IBreatheRateSettingView
import com.vallelia.life.module.main.getCurrentConnectDeviceInfo
import com.vallelia.life.util.GreenDaoUtil
import com.vallelia.life.util.RunTimeUtil
import com.vallelia.life.util.getDefaultBreatheRateSetting

/**
 * 呼吸频率 设置 presenter
 */
class BreatheRateSettingPresenter : BaseCmdPresenter<IBreatheRateSettingView>() {

    var mUserId: Long = 0
    private var mIsOpen = false

    private var mDeviceMac: String? = null

    init {
        mUserId = RunTimeUtil.getInstance().userId
    }

    /**
     * Also caches the device MAC that the success callback needs; if this has not run, a confirmed
     * setting is not stored locally.
     */
    fun getSwitchStatus(): Boolean {
        val deviceInfo = getCurrentConnectDeviceInfo()
        mDeviceMac = deviceInfo?.mDeviceAddress
        val deviceSetting = GreenDaoUtil.queryDeviceSetting(mDeviceMac)
        // With no stored row for this device, the per-user default is shown instead.
        return deviceSetting?.breatheRateOpen ?: getDefaultBreatheRateSetting(mUserId)
    }

    fun saveSwitch(open: Boolean) {
        saveLog("开始同步呼吸频率配置到固件端 open=$open")
        // Kept so the success callback stores the value that was sent, since the callback does not
        // carry it.
        mIsOpen = open
        val respiratoryRate = RespiratoryRate()
        respiratoryRate.on_off = if (open) 0xAA else 0x55
        BLEManager.setRespiratoryRate(respiratoryRate)
    }

    /**
     * Local state is written only after the device confirms, so a failed send leaves the stored
     * switch unchanged.
     */
    override fun onSetCmdSuccess(setType: SettingCallBack.SettingType?, `object`: Any?) {
        super.onSetCmdSuccess(setType, `object`)
        if (setType == SettingCallBack.SettingType.RESPIRETORY_RATE) {
            saveLog("呼吸频率配置同步到固件端成功")
            // Without a MAC from getSwitchStatus, nothing is saved, but the view is still told the
            // setting succeeded.
            if (!mDeviceMac.isNullOrEmpty()) {
                var deviceSetting = GreenDaoUtil.queryDeviceSetting(mDeviceMac)
                if (deviceSetting == null) {
                    // A new row takes the current user and the connected device's address.
                    deviceSetting = DeviceSetting()
                    deviceSetting.userId = mUserId
                    getCurrentConnectDeviceInfo()?.run {
                        deviceSetting.deviceMac = mDeviceAddress
                    }
                }
                deviceSetting.breatheRateOpen = mIsOpen
                // A row with an id already exists in the database, so it is updated. If the update
                // throws, it is inserted through addDeviceSetting instead.
                if (deviceSetting.id != null) {
                    try {
                        deviceSetting?.update()
                    } catch (e: Exception) {
                        GreenDaoUtil.addDeviceSetting(deviceSetting)
                    }
                } else {
                    GreenDaoUtil.addDeviceSetting(deviceSetting)
                }
            }
            view?.settingSuccess()
        }
    }

    override fun onSetCmdFailed(settingType: SettingCallBack.SettingType?) {
        super.onSetCmdFailed(settingType)
        if (settingType == SettingCallBack.SettingType.RESPIRETORY_RATE) {
            saveLog("呼吸频率同步到固件端失败")
            view?.settingFailed()
        }
    }

    private fun saveLog(msg: String) {
        CommonLogUtil.printAndSave(LogPathImpl.getInstance().deviceLogPath, "BreatheRateSettingPresenter", msg)
    }

}
