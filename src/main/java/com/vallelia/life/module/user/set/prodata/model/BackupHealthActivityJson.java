package com.vallelia.life.module.user.set.prodata.model;

/**
 * One workout record serialized for backup; field names map directly to JSON keys.
 */
public class BackupHealthActivityJson {
    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    public int second;
    public int type;
    public int durations;
    public int step;
    public int distance;
    public int calories;
    public int aerobic_mins;
    public int limit_mins;
    public int burn_fat_mins;
    public int avg_hr_value;
    public int max_hr_value;
    /**
     * Heart rate samples are stored as a JSON string, spaced by hr_data_interval_minute.
     */
    public String hr_data_vlaue_json;
    public int hr_data_interval_minute;
    public int data_from;
    public String device_mac_address;
}
