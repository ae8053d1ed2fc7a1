package com.vallelia.life.module.home

import com.vallelia.ble.BLEManager
import com.vallelia.life.module.main.getCurrentConnectDeviceInfo
import com.vallelia.life.util.GreenDaoUtil

/**
 * Whether the watch is connected and is one of this user's devices (its record, looked up by
 * address, belongs to the user).
 */
fun userRecentDeviceConnected(userId: Long): Boolean {
    if (!BLEManager.isConnected()) {
        return false
    }
    val device = getCurrentConnectDeviceInfo() ?: return false
    val record = GreenDaoUtil.getFamilyAccountDeviceByAddress(device.mDeviceAddress)
    return record != null && record.userId == userId
}
