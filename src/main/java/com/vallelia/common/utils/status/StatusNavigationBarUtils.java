/*
 * Sets the status bar's text colour through StatusBarsUtil, keeping the bar's current colour.
 */
package com.vallelia.common.utils.status;

import android.app.Activity;

import com.vallelia.common.utils.StatusBarsUtil;

/**
 * The status and navigation bars of a screen.
 */
public class StatusNavigationBarUtils {

    /**
     * A light status bar (dark text) when light is true.
     */
    public static void setLightStatusBar(Activity activity, boolean light) {
        // A light bar means dark text, so light passes straight through as the dark-text flag.
        StatusBarsUtil.setStatusTextColor(activity, light);
    }
}
