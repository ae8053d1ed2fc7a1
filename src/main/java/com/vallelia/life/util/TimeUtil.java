package com.vallelia.life.util;

import java.util.TimeZone;

/**
 * Times as the server takes them. Only the time zone, which the log uploads send, is here.
 */
public class TimeUtil {

    /**
     * The phone's time zone, such as "Europe/Berlin".
     */
    public static String getTimeZone() {
        return TimeZone.getDefault().getID();
    }
}
