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
     * The phone's time zone as its offset from GMT, for example "GMT+08:00".
     */
    public static String getTimeZone() {
        int offsetMinutes = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000;
        char sign = offsetMinutes < 0 ? '-' : '+';
        offsetMinutes = Math.abs(offsetMinutes);
        return String.format(Locale.US, "GMT%c%02d:%02d", sign, offsetMinutes / 60, offsetMinutes % 60);
    }

    public static String timeStamp2Date(long timeMillis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeMillis));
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
