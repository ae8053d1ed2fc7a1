/*
 * Holds an int switch, a start and end window split into hour and minute, interval and repeat
 * ints, and a weeks array. The array starts null and has no fixed length. toString prints it
 * through Arrays.toString.
 */
package com.vallelia.ble.protocol.model;

import java.io.Serializable;

/**
 * 洗手提醒
 */
public class WashHandReminder implements Serializable {

    private static final long serialVersionUID = 1L;

    public int onOff;
    public int startHour;
    public int startMinute;
    public int endHour;
    public int endMinute;
    public int interval;
    public int repeat;
    public boolean[] weeks;

    @Override
    public String toString() {
        return "WashHandReminder{" +
                "onOff=" + onOff +
                ", startHour=" + startHour +
                ", startMinute=" + startMinute +
                ", endHour=" + endHour +
                ", endMinute=" + endMinute +
                ", interval=" + interval +
                ", repeat=" + repeat +
                ", weeks=" + java.util.Arrays.toString(weeks) +
                '}';
    }
}
