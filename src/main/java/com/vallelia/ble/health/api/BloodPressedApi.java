package com.vallelia.ble.health.api;

import com.vallelia.ble.data.manage.database.HealthBloodPressed;
import com.vallelia.ble.health.api.base.SingleRecordApi;

/**
 * Health blood-pressure store that keeps one record per device per day.
 */
public interface BloodPressedApi extends SingleRecordApi<HealthBloodPressed> {
}
