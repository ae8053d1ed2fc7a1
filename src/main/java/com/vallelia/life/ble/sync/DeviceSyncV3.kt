package com.vallelia.life.ble.sync

import com.vallelia.ble.data.manage.database.HealthGpsV3
import com.vallelia.common.utils.GsonUtil
import com.vallelia.life.database.model.SportGpsData
import com.vallelia.life.util.GreenDaoUtil
import java.util.Calendar

/**
 * Source tag strings; compared as exact, case-sensitive text.
 */
val FROM_FIT = "FIT"

val FROM_PRO = "PRO"

/**
 * Stores the data of the watch's V3 sync; one shared instance.
 */
class DeviceSyncV3 : BaseDeviceSync() {

    companion object {
        private val mInstance = DeviceSyncV3()

        @JvmStatic
        fun getInstance(): DeviceSyncV3 = mInstance
    }

    /**
     * Keeps the track of an activity (its points, taken every data_interval seconds) under the
     * user and the activity's start, where the activity record finds it.
     */
    fun saveGpsDataV3(userId: Long, healthGpsV3: HealthGpsV3?): SportGpsData? {
        if (healthGpsV3 == null || healthGpsV3.items.isNullOrEmpty() || !validDate(healthGpsV3.year)) return null
        val calendar = Calendar.getInstance()
        calendar.clear()
        calendar.set(healthGpsV3.year, healthGpsV3.month - 1, healthGpsV3.day,
            healthGpsV3.hour, healthGpsV3.minute, healthGpsV3.second)
        val gpsData = GreenDaoUtil.getSportGpsData(userId, calendar.timeInMillis) ?: SportGpsData()
        gpsData.userId = userId
        gpsData.timeMillis = calendar.timeInMillis
        gpsData.gpsData = GsonUtil.toJson(healthGpsV3.items)
        GreenDaoUtil.getDaoSession().sportGpsDataDao.insertOrReplace(gpsData)
        return gpsData
    }
}
