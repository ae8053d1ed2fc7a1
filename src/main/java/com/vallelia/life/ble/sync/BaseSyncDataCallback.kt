/*
 * Hands each kind of day that the sync layer reports to the matching save call: sport, sleep,
 * heart rate, activity and blood pressure go to DeviceSyncV2, and per-kind health values and GPS
 * go to DeviceSyncV3. One shared instance serves every caller and holds no state. Each callback
 * reads RunTimeUtil's user id at the moment it arrives, so data received after a user switch is
 * saved under the new user.
 */
package com.vallelia.life.ble.sync

import com.vallelia.ble.business.sync.ISyncDataListener
import com.vallelia.ble.data.manage.database.HealthActivity
import com.vallelia.ble.data.manage.database.HealthBloodPressed
import com.vallelia.ble.data.manage.database.HealthBloodPressedItem
import com.vallelia.ble.data.manage.database.HealthDayValues
import com.vallelia.ble.data.manage.database.HealthGpsV3
import com.vallelia.ble.data.manage.database.HealthHeartRate
import com.vallelia.ble.data.manage.database.HealthHeartRateItem
import com.vallelia.ble.data.manage.database.HealthSleep
import com.vallelia.ble.data.manage.database.HealthSleepItem
import com.vallelia.ble.data.manage.database.HealthSport
import com.vallelia.ble.data.manage.database.HealthSportItem
import com.vallelia.life.util.RunTimeUtil

/**
 * Stores each day that a sync from the watch gives in the app's database, for the signed-in user,
 * through DeviceSyncV2, and the kinds of the V3 sync through DeviceSyncV3.
 */
class BaseSyncDataCallback : ISyncDataListener {

    companion object {
        /**
         * Created when the companion is first loaded; getInstance always returns this same object.
         */
        private val mInstance = BaseSyncDataCallback()

        @JvmStatic
        fun getInstance(): BaseSyncDataCallback = mInstance
    }

    private fun userId() = RunTimeUtil.getInstance().userId

    /**
     * isTodayData is not passed on, so today's data takes the same path as any earlier day's.
     */
    override fun onGetSportData(healthSport: HealthSport, items: List<HealthSportItem>, isTodayData: Boolean) {
        DeviceSyncV2.getInstance().processV2SportData(userId(), healthSport, items)
    }

    override fun onGetSleepData(healthSleep: HealthSleep, items: List<HealthSleepItem>) {
        DeviceSyncV2.getInstance().saveSleepData(userId(), healthSleep, items)
    }

    override fun onGetHeartRateData(healthHeartRate: HealthHeartRate, items: List<HealthHeartRateItem>, isTodayData: Boolean) {
        DeviceSyncV2.getInstance().saveHeartRateData(userId(), healthHeartRate, items)
    }

    override fun onGetActivityData(healthActivity: HealthActivity) {
        // Activity comes without an item list, so null takes its place, with the fixed value 2 as
        // the last argument.
        DeviceSyncV2.getInstance().saveActivityData(userId(), healthActivity, null, 2)
    }

    override fun onGetBloodPressureData(healthBloodPressed: HealthBloodPressed, items: List<HealthBloodPressedItem>) {
        DeviceSyncV2.getInstance().saveBloodPressureV2(userId(), healthBloodPressed, items)
    }

    override fun onGetHealthData(kind: String, healthDayValues: HealthDayValues) {
        // kind is passed on unchanged, together with the day's values.
        DeviceSyncV3.getInstance().saveHealthData(userId(), kind, healthDayValues)
    }

    override fun onGetGpsData(healthGpsV3: HealthGpsV3) {
        DeviceSyncV3.getInstance().saveGpsDataV3(userId(), healthGpsV3)
    }
}
