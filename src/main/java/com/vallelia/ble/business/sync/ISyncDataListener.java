/*
 * Receives one call per record of a sync, on the thread that delivered it, from HealthSyncManager
 * through the SyncPara. Sport, sleep, heart-rate, activity and blood-pressure records arrive
 * already dated and saved. GPS tracks and day values arrive just as parsed.
 */
package com.vallelia.ble.business.sync;

import com.vallelia.ble.data.manage.database.HealthActivity;
import com.vallelia.ble.data.manage.database.HealthBloodPressed;
import com.vallelia.ble.data.manage.database.HealthBloodPressedItem;
import com.vallelia.ble.data.manage.database.HealthDayValues;
import com.vallelia.ble.data.manage.database.HealthGpsV3;
import com.vallelia.ble.data.manage.database.HealthHeartRate;
import com.vallelia.ble.data.manage.database.HealthHeartRateItem;
import com.vallelia.ble.data.manage.database.HealthSleep;
import com.vallelia.ble.data.manage.database.HealthSleepItem;
import com.vallelia.ble.data.manage.database.HealthSport;
import com.vallelia.ble.data.manage.database.HealthSportItem;

import java.util.List;

/**
 * The records of one sync, each day as it is stored in the SDK's database.
 */
public interface ISyncDataListener {
    /**
     * isTodayData is true when the record's year, month and day match the phone's current date.
     * items is never null and is empty when the device sent none.
     */
    void onGetSportData(HealthSport healthSport, List<HealthSportItem> items, boolean isTodayData);

    void onGetSleepData(HealthSleep healthSleep, List<HealthSleepItem> items);

    void onGetHeartRateData(HealthHeartRate healthHeartRate, List<HealthHeartRateItem> items, boolean isTodayData);

    /**
     * An activity has no items, and its date is its start time to the second.
     */
    void onGetActivityData(HealthActivity healthActivity);

    void onGetBloodPressureData(HealthBloodPressed healthBloodPressed, List<HealthBloodPressedItem> items);

    /**
     * A day of one kind of the V3 sync: spo2, pressure (stress), bodyPower, temperature,
     * breatheRate, noise or hrv.
     */
    void onGetHealthData(String kind, HealthDayValues healthDayValues);

    /**
     * The track of an activity, under the activity's start.
     */
    void onGetGpsData(HealthGpsV3 healthGpsV3);
}
