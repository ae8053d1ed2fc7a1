/*
 * Carries a brightness level and a night auto-adjust setting with its window, start and end each
 * split into hour and minute ints. Nothing here checks that end follows start or that values lie
 * in clock ranges.
 */
package com.vallelia.ble.protocol.model;

import java.io.Serializable;

/**
 * 屏幕亮度
 */
public class ScreenBrightness implements Serializable {

    private static final long serialVersionUID = 1L;

    public int level;
    public int autoAdjustNight;
    public int startHour;
    public int startMinute;
    public int endHour;
    public int endMinute;

    @Override
    public String toString() {
        return "ScreenBrightness{" +
                "level=" + level +
                ", autoAdjustNight=" + autoAdjustNight +
                ", startHour=" + startHour +
                ", startMinute=" + startMinute +
                ", endHour=" + endHour +
                ", endMinute=" + endMinute +
                '}';
    }
}
