/*
 * Converts dp to pixels with the system display density, adding 0.5 before truncating to round.
 * For example, 60dp at density 2.625 is 157.5, which becomes 158.
 */
package com.vallelia.smartrefresh.layout.util;

import android.content.res.Resources;

/**
 * Pixel conversions of the refresh layout.
 */
public class SmartUtil {

    public static int dp2px(float dpValue) {
        return (int) (0.5f + dpValue * Resources.getSystem().getDisplayMetrics().density);
    }
}
