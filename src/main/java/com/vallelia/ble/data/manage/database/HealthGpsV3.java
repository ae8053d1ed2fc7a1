/*
 * Holds a track's start as separate date and time fields, an interval and its ordered points;
 * point i lies i times data_interval seconds after the start.
 */
package com.vallelia.ble.data.manage.database;

import java.io.Serializable;
import java.util.List;

/**
 * A V3 GPS track: its start and the interval in seconds between its points.
 */
public class HealthGpsV3 implements Serializable {

    private static final long serialVersionUID = 1L;

    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    public int second;
    public int data_interval;
    public List<HealthGpsItemV3> items;
}
