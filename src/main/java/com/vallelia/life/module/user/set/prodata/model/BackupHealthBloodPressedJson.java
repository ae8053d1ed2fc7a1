package com.vallelia.life.module.user.set.prodata.model;

import java.util.List;

/**
 * Daily blood pressure backup; each item carries its own timestamp in date.
 */
public class BackupHealthBloodPressedJson {
    public String device_mac_address;
    public int year;
    public int month;
    public int day;
    public int minute_offset;
    public int max_bp;
    public int sleep_avg_bp;
    public List<BackupHealthBloodPressedItemJson> items;
    public static class BackupHealthBloodPressedItemJson {
        public long date;
        public int dias_blood;
        public int sys_blood;
        public int data_from;
    }
}
