/*
 * Formats dates as day texts and parses date-time texts, always with a new formatter in the
 * device's default time zone. Each call builds its own SimpleDateFormat, so the methods can be
 * called from any thread.
 */
package com.vallelia.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the app's texts: yyyy-MM-dd days and yyyy-MM-dd HH:mm:ss times.
 */
public class TimeUtil {

    /**
     * A new formatter per call because SimpleDateFormat keeps mutable state; Locale.US keeps the
     * digits ASCII whatever the device language.
     */
    private static SimpleDateFormat format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US);
    }

    /**
     * The day of a time in milliseconds, yyyy-MM-dd.
     */
    public static String convTime(long timeMillis) {
        // The day is taken in the device's time zone, so the same milliseconds can give different
        // days on devices in different zones.
        return format("yyyy-MM-dd").format(new Date(timeMillis));
    }

    /**
     * Milliseconds of a local "yyyy-MM-dd HH:mm:ss" time; text in another form throws
     * IllegalArgumentException.
     */
    public static long convTimeYmdhmsToLong(String time) {
        try {
            // parse reads from the start of the text and ignores anything after the seconds; a
            // null text is caught as NullPointerException.
            return format("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            throw new IllegalArgumentException("not a yyyy-MM-dd HH:mm:ss time: " + time, e);
        }
    }

    public static String getCurrentDayDate() {
        return format("yyyy-MM-dd").format(new Date());
    }

    public static String getCurrentYearDate() {
        return format("yyyy").format(new Date());
    }

    /**
     * The year and the month (1 to 12) of the calendar, as texts.
     */
    public static String[] splitDate(Calendar calendar) {
        // The month keeps its leading zero, so March gives "03"; index 0 is the four-digit year.
        return format("yyyy-MM").format(calendar.getTime()).split("-");
    }
}
