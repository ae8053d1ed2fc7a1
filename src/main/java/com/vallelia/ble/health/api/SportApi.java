package com.vallelia.ble.health.api;

import com.vallelia.ble.data.manage.database.HealthSport;
import com.vallelia.ble.health.api.base.SingleRecordApi;

/**
 * Health sport store that keeps one record per device per day.
 */
public interface SportApi extends SingleRecordApi<HealthSport> {
}
