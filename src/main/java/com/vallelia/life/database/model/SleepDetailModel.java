package com.vallelia.life.database.model;

import com.vallelia.ble.data.manage.database.HealthSleep;

/**
 * Adds the REM and awake minute totals to the inherited sleep record fields.
 */
public class SleepDetailModel extends HealthSleep {

    public int eyeMovementSleepMinutes;//快速眼动
    public int awakeSleepMinutes;//清醒
}
