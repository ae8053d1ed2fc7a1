/*
 * Formats and parses dates with SimpleDateFormat in the phone's locale and default time zone,
 * building a new formatter on each call, and reads the phone's time zone id and 24-hour setting.
 */
package com.vallelia.life.util;

import android.text.format.DateFormat;

import com.vallelia.common.IdoApp;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Times as the screens and the server logs show them.
 */
public class TimeUtil {

    /**
     * The phone's time zone, such as "Europe/Berlin".
     */
    public static String getTimeZone() {
        return TimeZone.getDefault().getID();
    }

    public static String timeStamp2Date(long timeMillis, String pattern) {
        // A pattern that SimpleDateFormat does not accept throws IllegalArgumentException here;
        // nothing catches it.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeMillis));
    }

    /**
     * The time in milliseconds, as text, of a date written in the pattern; "0" when it can't be read.
     */
    public static String date2TimeStamp(String date, String pattern) {
        try {
            // Parsing uses the default time zone, so the same text gives different milliseconds on
            // phones in different zones.
            return String.valueOf(new SimpleDateFormat(pattern, Locale.getDefault()).parse(date).getTime());
        } catch (Exception e) {
            return "0";
        }
    }

    /**
     * The date and time without seconds, "yyyy-MM-dd HH:mm".
     */
    public static String formatTimeNoS(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(date);
    }

    /**
     * Whether the phone shows the time in 24 hours.
     */
    public static boolean is24Hour() {
        return DateFormat.is24HourFormat(IdoApp.getAppContext());
    }
}
