package com.vallelia.ble.health.api;

import com.vallelia.ble.data.manage.database.HealthHeartRate;
import com.vallelia.ble.health.api.base.SingleRecordApi;

/**
 * Health heart-rate store that keeps one record per device per day.
 */
public interface HeartRateApi extends SingleRecordApi<HealthHeartRate> {
}
