/*
 * Holds one day of one health kind as its year, month and day plus a list of two-int readings,
 * serializable as a single object.
 */
package com.vallelia.ble.data.manage.database;

import java.io.Serializable;
import java.util.List;

/**
 * A day of one health kind of the device's V3 sync (SpO2, stress, body power, temperature,
 * breathing rate, noise, HRV): its readings, each [second of the day, value]; a temperature is in
 * tenths of a degree Celsius.
 */
public class HealthDayValues implements Serializable {

    private static final long serialVersionUID = 1L;

    public int year;
    public int month;
    public int day;
    public List<int[]> items;
}
