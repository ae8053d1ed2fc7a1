/*
 * Gives code without a Context of its own access to resources, colours, strings, dimensions and
 * drawables. Everything is read through IdoApp.getAppContext(), so these calls work only after
 * IdoApp.init has run, which SolmeZaApp.onCreate does first.
 */
package com.vallelia.common.utils;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.vallelia.common.IdoApp;

/**
 * The app's resources, for code that has no context of its own.
 */
public class ResourceUtil {

    public static Resources getResources() {
        return IdoApp.getAppContext().getResources();
    }

    /**
     * Resolves the colour against the application context's theme, not any activity's theme.
     */
    public static int getColor(int resId) {
        return IdoApp.getAppContext().getColor(resId);
    }

    public static ColorStateList getColorStateList(int resId) {
        return IdoApp.getAppContext().getColorStateList(resId);
    }

    public static String getString(int resId) {
        return getResources().getString(resId);
    }

    /**
     * Returns the size in pixels as an unrounded float, already scaled for the display's density.
     */
    public static float getDimens(int resId) {
        return getResources().getDimension(resId);
    }

    public static Drawable getDrawable(int resId) {
        return IdoApp.getAppContext().getDrawable(resId);
    }
}
