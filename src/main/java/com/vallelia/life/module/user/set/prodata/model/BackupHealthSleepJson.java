package com.vallelia.life.module.user.set.prodata.model;

import java.util.List;

/**
 * Daily sleep backup; each item gives a sleep status at offset_minute.
 */
public class BackupHealthSleepJson {
    public int year;
    public int month;
    public int day;
    public int total_sleep_mins;
    public int deep_sleep_mins;
    public int light_sleep_mins;
    public int sleep_ended_time_h;
    public int sleep_ended_time_m;
    public int deep_sleep_count;
    public int light_sleep_count;
    public int awake_count;
    public String device_mac_address;
    public List<BackupHealthSleepItemJson> items;
    public static class BackupHealthSleepItemJson {
        public int offset_minute;
        public int sleep_status;
    }
}
