/*
 * Stores one static Context, taken from getApplicationContext() of whatever is passed in, so an
 * Activity given to init is not itself kept.
 */
package com.vallelia.common;

import android.content.Context;

/**
 * Holds the application context for the code that has no context of its own.
 * The Application sets it up in its onCreate.
 */
public class IdoApp {

    /**
     * Kotlin code reads it as IdoApp.appContext.
     */
    public static Context appContext;

    public static void init(Context context) {
        // A null context throws here; resetContextIfNull checks for null before calling.
        appContext = context.getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * A service may run in a process where the Application has not set the context yet.
     */
    public static void resetContextIfNull(Context context) {
        if (appContext == null && context != null) {
            init(context);
        }
    }
}
