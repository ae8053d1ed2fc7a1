package com.vallelia.common;

import android.content.Context;

/**
 * Holds the application context for the code that has no context of its own.
 * The Application sets it up in its onCreate.
 */
public class IdoApp {

    private static Context sAppContext;

    public static void init(Context context) {
        sAppContext = context.getApplicationContext();
    }

    public static Context getAppContext() {
        return sAppContext;
    }

    /**
     * A service may run in a process where the Application has not set the context yet.
     */
    public static void resetContextIfNull(Context context) {
        if (sAppContext == null && context != null) {
            init(context);
        }
    }
}
