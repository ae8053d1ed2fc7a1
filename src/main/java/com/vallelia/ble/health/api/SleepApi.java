package com.vallelia.ble.health.api;

import com.vallelia.ble.data.manage.database.HealthSleep;
import com.vallelia.ble.health.api.base.SingleRecordApi;

/**
 * Health sleep store that keeps one record per device per day.
 */
public interface SleepApi extends SingleRecordApi<HealthSleep> {
}
