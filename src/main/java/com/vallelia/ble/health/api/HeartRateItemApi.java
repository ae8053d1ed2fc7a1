package com.vallelia.ble.health.api;

import com.vallelia.ble.data.manage.database.HealthHeartRateItem;
import com.vallelia.ble.health.api.base.ListRecordApi;

/**
 * Health heart-rate item store that keeps many timestamped items per device.
 */
public interface HeartRateItemApi extends ListRecordApi<HealthHeartRateItem> {
}
