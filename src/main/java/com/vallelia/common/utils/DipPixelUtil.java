/*
 * Converts between dp or sp and pixels using the app context's display metrics, which are read
 * again on every call. The int variants add 0.5 before truncating, so positive values round to the
 * nearest pixel, e.g. 10dp at density 2.75 gives 27.5 + 0.5, which becomes 28.
 */
package com.vallelia.common.utils;

import com.vallelia.common.IdoApp;

/**
 * Conversions between dp, sp and pixels on this screen.
 */
public class DipPixelUtil {

    private static float density() {
        return IdoApp.getAppContext().getResources().getDisplayMetrics().density;
    }

    public static int dip2px(float dip) {
        return (int) (dip * density() + 0.5f);
    }

    public static float dip2pxF(float dip) {
        return dip * density();
    }

    public static int px2dip(float px) {
        return (int) (px / density() + 0.5f);
    }

    public static int sp2px(float sp) {
        float scaledDensity = IdoApp.getAppContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scaledDensity + 0.5f);
    }
}
