package com.vallelia.life.module.user.set.prodata.model;

import java.util.List;

/**
 * GPS track backup; points are spaced by data_interval from the start time.
 */
public class BackupHealthGpsJson {
    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    public int second;
    public int data_interval;
    public String device_mac_address;
    public List<BackupHealthGpsItemJson> items;
    public static class BackupHealthGpsItemJson {
        /**
         * Boxed types let a coordinate be null rather than defaulting to zero.
         */
        public Double latitude;
        public Double longitude;
    }
}
