package com.vallelia.ble.health.api;

import com.vallelia.ble.data.manage.database.HealthBloodPressedItem;
import com.vallelia.ble.health.api.base.ListRecordApi;

/**
 * Health blood-pressure item store that keeps many timestamped items per device.
 */
public interface BloodPressedItemApi extends ListRecordApi<HealthBloodPressedItem> {
}
