/*
 * Describes one reminder: an int id, its date and time as separate ints, and title and note
 * strings. No field is range-checked here, and a new object starts with every int 0 and both
 * strings null.
 */
package com.vallelia.ble.protocol.model;

import java.io.Serializable;

/**
 * 日程提醒V3
 */
public class ScheduleReminderV3 implements Serializable {

    private static final long serialVersionUID = 1L;

    public int id;
    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    public String title;
    public String note;

    @Override
    public String toString() {
        return "ScheduleReminderV3{" +
                "id=" + id +
                ", year=" + year +
                ", month=" + month +
                ", day=" + day +
                ", hour=" + hour +
                ", minute=" + minute +
                ", title=" + title +
                ", note=" + note +
                '}';
    }
}
