package com.vallelia.life.module.user.set.prodata.model;

import java.util.List;

/**
 * Daily activity backup; items are consecutive slots time_space apart, starting at start_time.
 */
public class BackupHealthSportJson {
    public int year;
    public int month;
    public int day;
    public int start_time;
    public int time_space;
    public int total_step_count;
    public int total_distance;
    public int total_calory;
    public int total_active_time;
    public String device_mac_address;
    public List<BackupHealthSportItemJson> items;
    public static class BackupHealthSportItemJson {
        public int step_count;
        public int distance;
        public int calory;
        public int active_time;
    }
}
