/*
 * Holds one Context in a static field for code such as DeviceInfoStore that runs without one of
 * its own.
 */
package com.vallelia.ble;

import android.content.Context;

/**
 * Keeps the application context handed to the SDK by BLEManager.onApplicationCreate.
 */
public class SdkContextHolder {

    private static Context context;

    public static void setContext(Context context) {
        // Prefers the application context so that a passed Activity isn't held. Falls back to the
        // given context when that is null. A null argument throws.
        SdkContextHolder.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
