/*
 * Builds Dates from calendar fields in the default time zone, taking months as 1 to 12 and
 * subtracting one for Calendar's 0-based months.
 */
package com.vallelia.ble.common;

import java.util.Calendar;
import java.util.Date;

/**
 * Day bounds used by the health record queries: a day runs from 00:00:00.000 to 23:59:59.999 in
 * the default time zone. Months are 1-based, as in the records.
 */
public class TimeUtil {

    public static Date getStartDate(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // clear() resets every field, milliseconds included, so nothing of the current time leaks
        // in; month 3 becomes Calendar index 2, March.
        calendar.clear();
        calendar.set(year, month - 1, day, 0, 0, 0);
        return calendar.getTime();
    }

    public static Date getEndDate(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day, 23, 59, 59);
        // The six-field set leaves milliseconds at zero after clear, so this line moves the end to
        // the last millisecond of the day.
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar.getTime();
    }

    public static Date getDate(int year, int month, int day, int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day, hour, minute, second);
        return calendar.getTime();
    }
}
