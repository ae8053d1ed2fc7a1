package com.vallelia.life.module.user.set.prodata.model;

import java.util.List;

/**
 * Daily heart rate backup; each item is placed by offset_minute from start_time.
 */
public class BackupHealthHeartRateJson {
    public int year;
    public int month;
    public int day;
    public int start_time;
    public int user_max_hr;
    public int silent_heart;
    public int aerobic_threshold;
    public int burn_fat_threshold;
    public int limit_threshold;
    public int aerobic_mins;
    public int limit_mins;
    public int burn_fat_mins;
    public String device_mac_address;
    public List<BackupHealthHeartRateItemJson> items;
    public static class BackupHealthHeartRateItemJson {
        public int offset_minute;
        public int heart_rate_value;
    }
}
