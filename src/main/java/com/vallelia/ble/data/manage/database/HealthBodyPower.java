/*
 * Holds one day of body power data as year, month, day and an items string; the nested
 * BodyPowerItem pairs an offset with a value.
 */
package com.vallelia.ble.data.manage.database;

import java.io.Serializable;

/**
 * A day of body power (energy) values from the device, one {@link BodyPowerItem} per interval.
 */
public class HealthBodyPower implements Serializable {

    private static final long serialVersionUID = 1L;

    public int year;
    public int month;
    public int day;
    public String items;

    public static class BodyPowerItem implements Serializable {
        public int offset;
        public int value;
    }
}
