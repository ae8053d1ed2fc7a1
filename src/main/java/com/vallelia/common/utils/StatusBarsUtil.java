/*
 * Switches the status bar text between dark and light without changing the bar's colour.
 */
package com.vallelia.common.utils;

import android.app.Activity;

/**
 * The status bar's text colour.
 */
public class StatusBarsUtil {

    /**
     * Dark status bar text when dark is true, light text otherwise.
     */
    public static void setStatusTextColor(Activity activity, boolean dark) {
        // Passes the window's current bar colour back in, so only the text colour changes.
        StatusBarUtil.setStatusBarColor(activity, activity.getWindow().getStatusBarColor(), dark);
    }
}
