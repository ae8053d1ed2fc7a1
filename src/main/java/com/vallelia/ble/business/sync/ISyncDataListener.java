package com.vallelia.ble.business.sync;

import com.vallelia.ble.data.manage.database.HealthActivity;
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
    void onGetSportData(HealthSport healthSport, List<HealthSportItem> items, boolean isTodayData);

    void onGetSleepData(HealthSleep healthSleep, List<HealthSleepItem> items);

    void onGetHeartRateData(HealthHeartRate healthHeartRate, List<HealthHeartRateItem> items, boolean isTodayData);

    void onGetActivityData(HealthActivity healthActivity);
}
