package com.vallelia.ble.health.api;

import com.vallelia.ble.data.manage.database.HealthSleepItem;
import com.vallelia.ble.health.api.base.ListRecordApi;

/**
 * Health sleep item store that keeps many timestamped items per device.
 */
public interface SleepItemApi extends ListRecordApi<HealthSleepItem> {
}
