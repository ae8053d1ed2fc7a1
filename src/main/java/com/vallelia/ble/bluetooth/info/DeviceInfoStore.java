/*
 * Wraps one SharedPreferences file as string entries. Each instance is bound to a single key:
 * "current", or "device_" plus an address. Instances hold no value, and every call fetches the
 * preferences through SdkContextHolder. Until a context is set, reads return "" and writes and
 * clears do nothing.
 */
package com.vallelia.ble.bluetooth.info;

import android.content.Context;
import android.content.SharedPreferences;

import com.vallelia.ble.SdkContextHolder;

/**
 * Stored device info as text: one value per device address, and "current" for the device the SDK
 * is bound to (its address, empty when none).
 */
public class DeviceInfoStore {

    private static final String PREFS = "ble_device_info";
    private static final String CURRENT = "current";

    private final String key;

    private DeviceInfoStore(String key) {
        this.key = key;
    }

    public static DeviceInfoStore current() {
        return new DeviceInfoStore(CURRENT);
    }

    public static DeviceInfoStore forDevice(String mac) {
        // The prefix keeps a device's key apart from the "current" entry.
        return new DeviceInfoStore("device_" + mac);
    }

    private static SharedPreferences prefs() {
        Context context = SdkContextHolder.getContext();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public String getValue() {
        SharedPreferences prefs = prefs();
        return prefs == null ? "" : prefs.getString(key, "");
    }

    public void setValue(String value) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            // apply writes to disk in the background, but getValue sees the new value at once.
            prefs.edit().putString(key, value).apply();
        }
    }

    public void clear() {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().remove(key).apply();
        }
    }
}
