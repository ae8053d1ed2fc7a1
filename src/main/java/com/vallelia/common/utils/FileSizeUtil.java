/*
 * Formats a byte count as text by dividing by 1024 until the value drops below 1024 or reaches GB,
 * then rounding half up.
 */
package com.vallelia.common.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * File sizes as text.
 */
public class FileSizeUtil {

    private static final String[] UNITS = {"B", "KB", "MB", "GB"};

    /**
     * The size in the largest unit that keeps it at 1 or more, with one decimal: "3.5MB".
     */
    public static String byteConvert(long bytes) {
        return getFormatSize(bytes, 1);
    }

    /**
     * The size in the largest unit that keeps it at 1 or more, with the given decimals.
     */
    public static String getFormatSize(double bytes, int scale) {
        int unit = 0;
        double size = bytes;
        // E.g. 3,670,016 bytes becomes 3584 KB, then 3.5 MB, giving "3.5MB"; sizes past GB stay in
        // GB, e.g. "2048.0GB".
        while (size >= 1024 && unit < UNITS.length - 1) {
            size /= 1024;
            unit++;
        }
        // Double.toString feeds BigDecimal the shown decimal digits, and toPlainString keeps
        // exponent notation out.
        return new BigDecimal(Double.toString(size)).setScale(scale, RoundingMode.HALF_UP).toPlainString() + UNITS[unit];
    }
}
