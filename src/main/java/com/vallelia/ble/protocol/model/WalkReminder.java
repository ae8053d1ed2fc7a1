/*
 * Holds an on/off boolean, a step goal, and a start and end window split into hour and minute. The
 * weeks array starts null, and Arrays.toString then prints "null". Nothing fixes its length.
 */
package com.vallelia.ble.protocol.model;

import java.io.Serializable;

/**
 * 走动提醒
 */
public class WalkReminder implements Serializable {

    private static final long serialVersionUID = 1L;

    public boolean onOff;
    public int goalStep;
    public int startHour;
    public int startMinute;
    public int endHour;
    public int endMinute;
    public boolean[] weeks;

    @Override
    public String toString() {
        return "WalkReminder{" +
                "onOff=" + onOff +
                ", goalStep=" + goalStep +
                ", startHour=" + startHour +
                ", startMinute=" + startMinute +
                ", endHour=" + endHour +
                ", endMinute=" + endMinute +
                ", weeks=" + java.util.Arrays.toString(weeks) +
                '}';
    }
}
