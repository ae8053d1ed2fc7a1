// Stand-in for the Realtek DFU SDK's logger (com.realsil.sdk.core.logger.ZLogger), which no
// registry serves: writes to android.util.Log under one tag.
package com.realsil.sdk.core.logger;

import android.util.Log;

public final class ZLogger {
    private static final String TAG = "ZLogger";

    private ZLogger() {
    }

    public static void v(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }

    public static void v(boolean enabled, String msg) {
        if (enabled) {
            v(msg);
        }
    }

    public static void v(String tag, String msg) {
        Log.v(TAG, tag + " " + msg);
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(boolean enabled, String msg) {
        if (enabled) {
            d(msg);
        }
    }

    public static void d(String tag, String msg) {
        Log.d(TAG, tag + " " + msg);
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void i(boolean enabled, String msg) {
        if (enabled) {
            i(msg);
        }
    }

    public static void i(String tag, String msg) {
        Log.i(TAG, tag + " " + msg);
    }

    public static void w(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void w(boolean enabled, String msg) {
        if (enabled) {
            w(msg);
        }
    }

    public static void w(String tag, String msg) {
        Log.w(TAG, tag + " " + msg);
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
