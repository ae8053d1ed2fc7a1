package com.vallelia.life.module.main

import android.text.TextUtils

import com.vallelia.ble.BLEManager
import com.vallelia.ble.LocalDataManager
import com.vallelia.ble.bluetooth.device.BLEDevice
import com.vallelia.ble.protocol.model.SupportFunctionInfo
import com.vallelia.common.utils.GsonUtil
import com.vallelia.life.SolmeZaLifecycleCallbacks
import com.vallelia.life.module.bind.SearchAndBindActivity
import com.vallelia.life.module.home.printAndSave
import com.vallelia.life.util.AccoutDeviceManager
import com.vallelia.life.util.GreenDaoUtil
import com.vallelia.life.util.RunTimeUtil
import com.vallelia.life.util.SPHelper
import com.vallelia.life.util.SPUtils
import com.vallelia.life.util.eventbus.EventBusHelper

const val TAG = "DeviceManager"


/**
 * Runs removeAutoBindDevice first, so auto-bound devices older than a day are dropped before their
 * rows are reassigned below. A userId of -1 detaches every stored device from any account.
 */
fun changeDeviceLink(userId: Long) {
    removeAutoBindDevice()
    val familyAccountDeviceList = GreenDaoUtil.getAllFamilyAccountDevice()
    if (familyAccountDeviceList.isNullOrEmpty())
        return
    if (userId == -1L) {
        familyAccountDeviceList.forEach {
            if (it.userId != -1L) {
                it.userId = -1L
                try {
                    // If the update fails, the entity is written again through
                    // addFamilyAccountDevice with the new userId already set on it.
                    it.update()
                } catch (e: Exception) {
                    GreenDaoUtil.addFamilyAccountDevice(it)
                }
            }
        }
    } else {
        // The signed-in user plus every linked account that holds an adminToken; devices owned by
        // any of them are moved onto userId.
        val list = GreenDaoUtil.getAllFamilyAccountInfoList(userId)
        val userIds = arrayListOf<Long>()
        userIds.add(userId)
        //获取需要更改关联id的设备
        if (!list.isNullOrEmpty()) {
            list.forEach {
                //有adminToken的关联账号
                if (!it.adminToken.isNullOrEmpty()) {
                    userIds.add(it.userId)
                }
            }
        }

        val list1 = GreenDaoUtil.getFamilyAccountDevice(userIds)
        if (!list1.isNullOrEmpty()) {
            list1.forEach {
                it.userId = userId
                try {
                    it.update()
                } catch (e: Exception) {
                    GreenDaoUtil.addFamilyAccountDevice(it)
                }
            }
        }
    }
}

/**
 * With force and a mac, only the entries for that mac are removed, whatever their age. With force
 * and no mac, nothing is removed. Without force, entries whose stored bind time is more than a day
 * old are removed.
 */
fun removeAutoBindDevice(force: Boolean=false, deviceMac:String?=null) {
    val autoBindDeviceInfoBeanList = SPHelper.getAutoBindDeviceInfoList()
    if (autoBindDeviceInfoBeanList.isNullOrEmpty()) {
        return
    }
    //当前时间戳
    val currentTime = System.currentTimeMillis()
    if(force && !deviceMac.isNullOrEmpty()){
        //移除指定mac的自动绑定设备信息
        autoBindDeviceInfoBeanList.forEach {
            if(it != null && !it.deviceMac.isNullOrEmpty() && TextUtils.equals(deviceMac,it.deviceMac)){
                removeDeviceInfo(it.deviceMac,it.deviceId)
            }
        }

        return
    }

    if(force && deviceMac.isNullOrEmpty()){
        return
    }

    autoBindDeviceInfoBeanList.forEach {
        if (it != null && !it.deviceMac.isNullOrEmpty()) {
            //判断该条信息时候该移除
            val deviceInfo = GreenDaoUtil.getFamilyAccountDeviceByAddress(it.deviceMac)
            // 24 * 60 * 60 * 1000L is one day in milliseconds (86,400,000); a device bound at
            // 10:00 is removed once the check runs after 10:00 the next day. The trailing L keeps
            // the product in Long.
            if (deviceInfo != null && currentTime - deviceInfo.deviceBindTimeStamp > 24 * 60 * 60 * 1000L) {
                //绑定超过24小时,解除绑定并移除绑定设备相关数据
                removeDeviceInfo(it.deviceMac,it.deviceId)
            }
        }
    }
}

/**
 * Drops device links for every linked account without an adminToken, both through
 * AccoutDeviceManager and by direct SQL, then posts event 831.
 */
fun checkDeviceLinkTable(userId: Long) {
    val list = GreenDaoUtil.getAllFamilyAccountInfoList(userId)
    if (list.isNullOrEmpty())
        return
    var ids = ""
    list.forEach { info ->
        if (info.adminToken.isNullOrEmpty()) {
            AccoutDeviceManager.deleteAccountDevice(info.userId)
            // Builds a comma list with no leading comma, e.g. ids 5 and 9 give "5,9".
            if (ids.isEmpty()) {
                ids += info.userId.toString()
            } else {
                ids += ",${info.userId}"
            }
        }
    }
    // Every account in the list may carry an adminToken, leaving ids empty; the statement then
    // becomes "USER_ID in ()", which SQLite rejects, so the delete only runs cleanly when at least
    // one id was collected.
    GreenDaoUtil.execSql("delete from FAMILY_ACCOUNT_DEVICE where USER_ID in (${ids})")
    EventBusHelper.post(831)
}

/**
 * Marks quickSetting and selectAlex as true on every device that does not belong to the current
 * runtime user.
 */
fun checkAlexaAndQuickConfigState() {
    val userId = RunTimeUtil.getInstance().userId
    val familyAccountDeviceList = GreenDaoUtil.getAllFamilyAccountDevice()
    if (familyAccountDeviceList.isNullOrEmpty())
        return
    familyAccountDeviceList.forEach {
        if (it.userId != userId) {
            it.quickSetting = true
            it.selectAlex = true
            try {
                it.update()
            } catch (e: Exception) {
                GreenDaoUtil.addFamilyAccountDevice(it)
            }
        }
    }
}

/**
 * 解除设备绑定
 */
fun removeDeviceInfo(deviceMac: String?,deviceId:Int) {
    if (deviceMac.isNullOrEmpty())
        return

    printAndSave("开始解除绑定 ${deviceMac} 设备", TAG)
    //首先要判断当前连接的是不是这个设备
    if (BLEManager.isConnected()) {
        val lastConnDeviceInfo = getCurrentConnectDeviceInfo()
        if (lastConnDeviceInfo != null && deviceMac.contentEquals(lastConnDeviceInfo.mDeviceAddress)) {
            BLEManager.unbind()
            printAndSave("直接解除绑定 ${deviceMac}", TAG)
        } else {
            BLEManager.forceUnbind(deviceMac)
            printAndSave("强制绑定设备 ${deviceMac}", TAG)
        }
    } else {
        BLEManager.forceUnbind(deviceMac)
        printAndSave("强制绑定设备 ${deviceMac}", TAG)
    }
    // Keeps every stored device whose mac is non-empty and differs from deviceMac, so entries with
    // an empty mac are dropped as well, and the result is written back under "device_list".
    var deviceList =
        SPHelper.getDeviceList()?.filter { !it?.mac.isNullOrEmpty() && !it?.mac.contentEquals(deviceMac) }
    SPUtils.put("device_list", GsonUtil.toJson(deviceList))
    // After the unbind call, local traces of the device are cleared in this order: the auto-bind
    // entry, the phone's paired-device list, the family-account row, and then event 831 is posted.
    SPHelper.removeAutoBindDeviceInfo(deviceId, deviceMac)
    BLEManager.removeBondStatusFromPhoneBluetoothPairedList(deviceMac)
    AccoutDeviceManager.removeFamilyAccountDevice(deviceMac)
    EventBusHelper.post(831)
}

/**
 * 当前设备是否支持卡路里设置
 */
fun deviceSupportActiveCalorie(deviceMac: String?): Boolean {
    return if (deviceMac.isNullOrEmpty()) {
        false
    } else {
        // Every deviceSupport* check returns false for a null or empty mac. A device without
        // stored function info reads a default SupportFunctionInfo, so the result is whatever the
        // default field value is.
        getDeviceFunctionInfo(deviceMac).ex_main3_calorie_goal
    }

}

fun deviceSupportActiveTimeTarget(deviceMac: String?): Boolean {
    return if (deviceMac.isNullOrEmpty()) false else getDeviceFunctionInfo(deviceMac).V3_set_mid_high_time_goal
}

fun deviceSupportActiveTimeWeekTarget(deviceMac: String?): Boolean {
    return if (deviceMac.isNullOrEmpty()) false else getDeviceFunctionInfo(deviceMac).V2_support_set_get_time_goal_type
}

fun deviceSupportWalkTarget(deviceMac: String?): Boolean {
    return if (deviceMac.isNullOrEmpty()) {
        false
    } else {
        val device = getDeviceFunctionInfo(deviceMac)
        // True if any one of the three flags is set, so a device that only supports fitness
        // guidance also counts as supporting a walk target.
        device.V3_support_get_main_sport_goal || device.V3_set_walk_reminder_goal_time || device.support_set_fitness_guidance
    }
}

fun deviceSupportFitnessGuidance(deviceMac: String?):Boolean{
    return if (deviceMac.isNullOrEmpty()) {
        false
    } else{
        getDeviceFunctionInfo(deviceMac).support_set_fitness_guidance
    }
}

fun deviceSupportSleep(deviceMac: String?): Boolean {
    return if (deviceMac.isNullOrEmpty()) {
        false
    } else {
        getDeviceFunctionInfo(deviceMac).sleepMonitor
    }
}


fun deviceSupportScientificSleep(deviceMac: String?): Boolean {
    return if (deviceMac.isNullOrEmpty()) {
        false
    } else {
        val device = getDeviceFunctionInfo(deviceMac)
        // Scientific sleep also requires basic sleep monitoring, and the same pattern applies to
        // all-day SpO2, which requires ex_main3_v3_spo2_data.
        device.sleepMonitor && device.V3_support_set_scientific_sleep_switch
    }
}

fun deviceSupportHeartRate(deviceMac: String?): Boolean {
    return if (deviceMac.isNullOrEmpty()) false else getDeviceFunctionInfo(deviceMac).heartRate
}

fun deviceSupportPressureAjust(deviceMac: String?): Boolean {
    return if (deviceMac.isNullOrEmpty()) false else getDeviceFunctionInfo(deviceMac).v2_set_stress_calibration
}

fun deviceSupportOxy(deviceMac: String?): Boolean {
    return if (deviceMac.isNullOrEmpty()) false else getDeviceFunctionInfo(deviceMac).ex_main3_v3_spo2_data
}

fun deviceSupportBodyPower(deviceMac: String?): Boolean {
    return if (deviceMac.isNullOrEmpty()) false else getDeviceFunctionInfo(deviceMac).v3_body_power
}

fun deviceSupportHrv(deviceMac: String?): Boolean {
    return if (deviceMac.isNullOrEmpty()) false else getDeviceFunctionInfo(deviceMac).V3_support_hrv
}

fun deviceSupportOxyAllDay(deviceMac: String?): Boolean {
    return if (deviceMac.isNullOrEmpty()) {
        false
    } else {
        val info = getDeviceFunctionInfo(deviceMac)
        info.ex_main3_v3_spo2_data && info.V3_support_set_spo2_all_day_on_off
    }
}

fun deviceSupportOxygenUptake(deviceMac: String?): Boolean {
    return if (deviceMac.isNullOrEmpty()) false else getDeviceFunctionInfo(deviceMac).support_recover_time_and_vo2max
}

fun deviceSupportPressure(deviceMac: String?): Boolean {
    return if (deviceMac.isNullOrEmpty()) false else getDeviceFunctionInfo(deviceMac).ex_main3_v3_pressure
}

fun deviceSupportVolume(deviceMac: String?): Boolean {
    return if (deviceMac.isNullOrEmpty()) false else getDeviceFunctionInfo(deviceMac).V3_health_sync_noise
}

fun deviceSupportTemperature(deviceMac: String?): Boolean {
    return if (deviceMac.isNullOrEmpty()) false else getDeviceFunctionInfo(deviceMac).V3_health_sync_temperature
}

fun deviceSupportMenstrual(deviceMac: String?): Boolean {
    return if (deviceMac.isNullOrEmpty()) false else getDeviceFunctionInfo(deviceMac).ex_main3_menstruation
}

fun deviceSupportBloodPressure(deviceMac: String?): Boolean {
    return if (deviceMac.isNullOrEmpty()) false else getDeviceFunctionInfo(deviceMac).v3_support_per_bp
}

fun deviceSupportBloodPressureAdjust(deviceMac: String?): Boolean {
    return if (deviceMac.isNullOrEmpty()) false else getDeviceFunctionInfo(deviceMac).v2_surport_bp_set_or_measurement
}

fun deviceSupportBloodPressureNewAdjust(deviceMac: String?): Boolean {
    return if (deviceMac.isNullOrEmpty()) false else getDeviceFunctionInfo(deviceMac).V3_support_bp_calibration
}

fun deviceSupportPregnancyRemind(deviceMac: String?): Boolean {
    return if (deviceMac.isNullOrEmpty()) false else getDeviceFunctionInfo(deviceMac).V3_v2_menstrual_remind_02_add_pregnancy
}

fun deviceSupportBreatheRate(deviceMac: String?): Boolean {
    return if (deviceMac.isNullOrEmpty()) false else getDeviceFunctionInfo(deviceMac).v2_v3_support_respiration_rate
}

fun deviceSupportMenstrualNotifyFlag(deviceMac: String?): Boolean {
    return if (deviceMac.isNullOrEmpty()) false else getDeviceFunctionInfo(deviceMac).V3_menstrual_add_notify_flag
}

fun deviceSupportThirdVersion(deviceMac: String?): Boolean {
    return if (deviceMac.isNullOrEmpty()) false else getDeviceFunctionInfo(deviceMac).V3_v2_02_EB_firmware_bt_version_01_create
}

fun deviceSupportGps(deviceMac: String?): Boolean {
    return if (deviceMac.isNullOrEmpty()) false else getDeviceFunctionInfo(deviceMac).support_update_gps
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

/**
 * 获取连接成功后本地保存的设备信息
 */
fun getLastConnectDeviceInfo(needValid: Boolean = true): BLEDevice? {
    val deviceInfo = LocalDataManager.getLastConnectedDeviceInfo()
    if (deviceInfo == null)
        return null

    if (needValid && deviceInfo.mDeviceAddress.isNullOrEmpty()) {
        printAndSave("从SDK中获取到了最近一次连接的设备信息，但是mac地址为空,deviceInfo=$deviceInfo", TAG)
        return null
    }
    return deviceInfo
}

/**
 * directConnect skips the check for an open bind screen. The return value tells whether
 * autoConnect was called.
 */
fun autoConnectDevice(directConnect: Boolean = false): Boolean {
    if (directConnect || canAutoConnectDevice()) {
        BLEManager.autoConnect()
        return true
    } else {
        printAndSave("检测到用户当前正在搜索绑定新设备页面，后台程序不自动连接设备", TAG)
        return false
    }
}

fun autoConnectDevice(deviceMac: String, directConnect: Boolean = false): Boolean {
    if (directConnect || canAutoConnectDevice()) {
        BLEManager.autoConnect(deviceMac)
        return true
    } else {
        printAndSave("检测到用户当前正在搜索绑定新设备页面，后台程序不自动连接设备", TAG)
        return false
    }
}

fun canAutoConnectDevice(): Boolean {
    val activity = SolmeZaLifecycleCallbacks.getInstance().topActivity
    // Auto-connect is suppressed only while SearchAndBindActivity is the top activity, so a
    // background connect does not interfere with a new binding. A null top activity allows it.
    return activity !is SearchAndBindActivity
}
