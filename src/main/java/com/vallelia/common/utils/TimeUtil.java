package com.vallelia.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Date and time text conversions.
 */
public class TimeUtil {

    /**
     * Milliseconds of a local "yyyy-MM-dd HH:mm:ss" time; text in another form throws
     * IllegalArgumentException.
     */
    public static long convTimeYmdhmsToLong(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            throw new IllegalArgumentException("not a yyyy-MM-dd HH:mm:ss time: " + time, e);
        }
    }
}
