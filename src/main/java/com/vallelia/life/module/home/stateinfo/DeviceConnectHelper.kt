package com.vallelia.life.module.home.stateinfo

import com.vallelia.life.util.GreenDaoUtil

/**
 * The records of the watch's disconnections and failed functions. Only what the start page calls
 * is here; the home part brings the rest of this class.
 */
class DeviceConnectHelper {
    companion object {
        private val mInstance: DeviceConnectHelper = DeviceConnectHelper()

        @JvmStatic
        val instance: DeviceConnectHelper get() = mInstance
    }

    fun clearAllRecord() {
        GreenDaoUtil.clearDeviceExceptionInfo()
    }
}
