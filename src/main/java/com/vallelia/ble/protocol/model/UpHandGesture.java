/*
 * Carries the raise-to-wake switch, a showSecond int, and an active window whose start and end are
 * split into hour and minute ints. No field is range-checked.
 */
package com.vallelia.ble.protocol.model;

import java.io.Serializable;

/**
 * 抬腕亮屏
 */
public class UpHandGesture implements Serializable {

    private static final long serialVersionUID = 1L;

    public int onOff;
    public int showSecond;
    public int startHour;
    public int startMinute;
    public int endHour;
    public int endMinute;

    @Override
    public String toString() {
        return "UpHandGesture{" +
                "onOff=" + onOff +
                ", showSecond=" + showSecond +
                ", startHour=" + startHour +
                ", startMinute=" + startMinute +
                ", endHour=" + endHour +
                ", endMinute=" + endMinute +
                '}';
    }
}
