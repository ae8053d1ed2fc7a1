/*
 * Formats the current time in the default time zone, with a new formatter on every call because
 * SimpleDateFormat isn't thread-safe.
 */
package com.vallelia.ble.log.stat;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time appended to a statistics value, "(yyyy-MM-dd HH:mm:ss)".
 */
public class LogTimeUtil {

    public static String timeSuffix() {
        return "(" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()) + ")";
    }
}
