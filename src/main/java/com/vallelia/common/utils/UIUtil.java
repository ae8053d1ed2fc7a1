/*
 * Reads a colour from the app's resources through IdoApp.getAppContext(), for drawing code without
 * a Context.
 */
package com.vallelia.common.utils;

import com.vallelia.common.IdoApp;

/**
 * The app's resources for drawing code.
 */
public class UIUtil {

    public static int getColor(int resId) {
        return IdoApp.getAppContext().getColor(resId);
    }
}
