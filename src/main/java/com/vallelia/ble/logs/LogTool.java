/*
 * Thin wrappers over android.util.Log: each adds a fixed SDK prefix to the tag, b logs at info
 * level, and String.valueOf makes a null message log as "null".
 */
package com.vallelia.ble.logs;

import android.util.Log;

/**
 * The SDK's log: d for debug lines, e for errors, b for the lines that tell the business steps
 * (connect, bind, sync, file transfer).
 */
public class LogTool {

    private static final String PREFIX = "IDO_BLE_";

    public static void d(String tag, String msg) {
        Log.d(PREFIX + tag, String.valueOf(msg));
    }

    public static void b(String tag, String msg) {
        Log.i(PREFIX + tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(PREFIX + tag, String.valueOf(msg));
    }
}
