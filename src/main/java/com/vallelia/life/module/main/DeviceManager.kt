package com.vallelia.life.module.main

import com.vallelia.ble.LocalDataManager
import com.vallelia.ble.bluetooth.device.BLEDevice
import com.vallelia.life.module.home.printAndSave

const val TAG = "DeviceManager"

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
