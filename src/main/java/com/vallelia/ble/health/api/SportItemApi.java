package com.vallelia.ble.health.api;

import com.vallelia.ble.data.manage.database.HealthSportItem;
import com.vallelia.ble.health.api.base.ListRecordApi;

/**
 * Health sport item store that keeps many timestamped items per device.
 */
public interface SportItemApi extends ListRecordApi<HealthSportItem> {
}
