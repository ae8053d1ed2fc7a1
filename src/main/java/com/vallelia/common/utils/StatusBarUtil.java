/*
 * Sets the window's status bar colour, switches the status bar text between dark and light by
 * changing only the light-status-bar flag on the decor view, and reads the platform's status bar
 * height.
 */
package com.vallelia.common.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;

/**
 * The phone's status bar: its colour, its text colour and its height.
 */
public class StatusBarUtil {

    /**
     * Paints the status bar and picks dark text (on a light colour) or light text.
     */
    public static void setStatusBarColor(Activity activity, int color, boolean darkText) {
        Window window = activity.getWindow();
        window.setStatusBarColor(color);
        // The text colour is set after the bar colour, so the text always matches the darkText
        // argument given with that colour.
        setDarkText(window, darkText);
    }

    /**
     * Dark status bar text, for a light status bar.
     */
    public static void StatusBarLightMode(Activity activity) {
        // Leaves the bar colour as it is and only turns on dark text.
        setDarkText(activity.getWindow(), true);
    }

    private static void setDarkText(Window window, boolean darkText) {
        View decor = window.getDecorView();
        // Starts from the current flags so that other system UI flags, such as fullscreen or
        // layout flags, are kept.
        int flags = decor.getSystemUiVisibility();
        if (darkText) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            // Clears only the light-status-bar bit: flags 0x2000 become 0x0000 and every other bit
            // stays the same.
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /**
     * Uses the same lookup as ScreenUtil.getStatusBarHeight and returns 0 when the platform dimen
     * is missing.
     */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
