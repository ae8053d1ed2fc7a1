package com.vallelia.life.module.device.presenter

import com.vallelia.ble.BLEManager
import com.vallelia.ble.LocalDataManager
import com.vallelia.ble.callback.SettingCallBack
import com.vallelia.ble.protocol.model.BasicInfo
import com.vallelia.ble.protocol.model.NightTemperatureMonitoringPara
import com.vallelia.life.base.BaseCmdPresenter
import com.vallelia.life.ble.BaseDeviceInfoCallback
import com.vallelia.life.module.device.view.IBodyTemperatureMonitoringView
import com.vallelia.life.module.main.getCurrentConnectDeviceInfo
import com.vallelia.life.util.SPHelper

/**
 * Registering in init means the basic-info callback is live from construction on. It removes
 * itself after the first reply, and destroy removes it if no reply came.
 */
class BodyTemperatureMonitoringPresenter : BaseCmdPresenter<IBodyTemperatureMonitoringView>() {

    private var mNightTemperatureMonitoringPara: NightTemperatureMonitoringPara? = null
    var mBasicInfo: BasicInfo? = LocalDataManager.getBasicInfo()

    private val mBasicCallBack = object : BaseDeviceInfoCallback() {
        override fun onGetBasicInfo(basicInfo: BasicInfo?) {
            super.onGetBasicInfo(basicInfo)
            BLEManager.unregisterGetDeviceInfoCallBack(this)
            // A null reply keeps the cached value read from LocalDataManager at construction.
            basicInfo?.let {
                mBasicInfo = basicInfo
            }
        }
    }

    init {
        BLEManager.registerGetDeviceInfoCallBack(mBasicCallBack)
        BLEManager.getBasicInfo()
    }

    fun getNightPara(): NightTemperatureMonitoringPara {
        val bleDevice = getCurrentConnectDeviceInfo()
        var bodyTemperatureMode = SPHelper.getBodyTemperatureMode(bleDevice?.mDeviceAddress)
        // With no value saved for this device address, a default using the same mode value that
        // sendMonitoring(false) sends is returned.
        if (bodyTemperatureMode == null) {
            bodyTemperatureMode = NightTemperatureMonitoringPara()
            bodyTemperatureMode.mode = 0x55
        }
        return bodyTemperatureMode
    }

    fun sendMonitoring(permit: Boolean) {
        // A fresh object is stored so that onSetCmdSuccess saves exactly what was last sent.
        mNightTemperatureMonitoringPara = NightTemperatureMonitoringPara()
        if (permit) {
            mNightTemperatureMonitoringPara?.mode = 0xAA
        } else {
            mNightTemperatureMonitoringPara?.mode = 0x55
        }
        BLEManager.setNightTemperatureMonitoringPara(mNightTemperatureMonitoringPara)
    }

    override fun onSetCmdSuccess(settingType: SettingCallBack.SettingType?, result: Any?) {
        if (settingType == SettingCallBack.SettingType.NIGHT_TEMPERATURE_MONITORING) {
            val bleDevice = getCurrentConnectDeviceInfo()
            // The setting is saved per device address only after the device confirms it, so a
            // failed send leaves the previous saved mode in place.
            SPHelper.setBodyTemperature(bleDevice?.mDeviceAddress, mNightTemperatureMonitoringPara)
            view?.onSetBodyTemperatureSuccess()
        }
    }

    override fun onSetCmdFailed(settingType: SettingCallBack.SettingType) {
        if (settingType == SettingCallBack.SettingType.NIGHT_TEMPERATURE_MONITORING) {
            view?.onSetBodyTemperatureFailed()
        }
    }

    fun destroy() {
        BLEManager.unregisterGetDeviceInfoCallBack(mBasicCallBack)
    }
}
