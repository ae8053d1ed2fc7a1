package com.vallelia.life.module.main

import com.vallelia.ble.LocalDataManager
import com.vallelia.ble.bluetooth.device.BLEDevice
import com.vallelia.ble.protocol.model.SupportFunctionInfo
import com.vallelia.life.module.home.printAndSave

const val TAG = "DeviceManager"

fun deviceSupportThirdVersion(deviceMac: String?): Boolean {
    return if (deviceMac.isNullOrEmpty()) false else getDeviceFunctionInfo(deviceMac).V3_v2_02_EB_firmware_bt_version_01_create
}

fun deviceSupportAirEpo(deviceMac: String?): Boolean {
    return if (deviceMac.isNullOrEmpty()) false else getDeviceFunctionInfo(deviceMac).Airoha_gps_chip
}

/**
 * 获取本地保存，SDK返回的设备支持的功能
 */
fun getDeviceFunctionInfo(deviceMac: String?): SupportFunctionInfo {
    // Never returns null: a missing mac or missing stored info yields a fresh default
    // SupportFunctionInfo.
    if (deviceMac.isNullOrEmpty()) {
        return SupportFunctionInfo()
    }
    val info = LocalDataManager.getSupportFunctionInfo(deviceMac)
    return info ?: SupportFunctionInfo()
}

/**
 * 获取当前正在连接的设备信息
 */
fun getCurrentConnectDeviceInfo(needValid: Boolean = true): BLEDevice? {
    val deviceInfo = LocalDataManager.getLastConnectedDeviceInfo()
    if (deviceInfo == null) {
        return null
    }

    // When needValid is true, a stored device with an empty address is treated as absent and
    // logged. When it is false, the record is returned as it is.
    if (needValid && deviceInfo.mDeviceAddress.isNullOrEmpty()) {
        printAndSave("从SDK中获取到了当前连接的设备信息，但是mac地址为空 deviceInfo=$deviceInfo", TAG)
        return null
    }

    return deviceInfo
}
