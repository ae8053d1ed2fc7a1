/*
 * Plain serializable record of an activity's start time down to the second, its type and its
 * durations, with a nested ActionTemp holding per-action fields; it has no database mapping or
 * logic of its own.
 */
package com.vallelia.ble.data.manage.database;

import java.io.Serializable;

/**
 * A V3 activity record of the device; its action list (for example the stretches after a run) is
 * kept as JSON of {@link ActionTemp}.
 */
public class HealthActivityV3 implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Fields are public and have no accessors or checks.
     */
    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    public int second;
    public int type;
    public int durations;

    /**
     * One action: its type, the seconds done and planned, and the heart rate in percent.
     */
    public static class ActionTemp implements Serializable {
        public int type;
        public int actual_time;
        public int goal_time;
        public int heart_value;
    }
}
