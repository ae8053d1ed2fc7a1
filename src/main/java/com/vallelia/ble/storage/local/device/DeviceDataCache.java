/*
 * Reads and writes one device's values as Gson JSON strings in a SharedPreferences file named
 * after its address, through instances made by of(mac). Each call fetches the preferences again.
 * When SdkContextHolder has no context yet, get returns null and put and clearAll do nothing.
 */
package com.vallelia.ble.storage.local.device;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.vallelia.ble.SdkContextHolder;

/**
 * What the SDK knows of one device (basic info, function table, settings read from or written to
 * it), kept as JSON per key in a preferences file of its own.
 */
public class DeviceDataCache {

    private static final Gson GSON = new Gson();

    private final String mac;

    private DeviceDataCache(String mac) {
        // A null address becomes empty, so the name step below never dereferences null.
        this.mac = mac == null ? "" : mac;
    }

    public static DeviceDataCache of(String mac) {
        return new DeviceDataCache(mac);
    }

    private SharedPreferences prefs() {
        Context context = SdkContextHolder.getContext();
        // Colons are dropped from the file name, so "AA:BB" gives "ble_device_AABB".
        return context == null ? null
                : context.getSharedPreferences("ble_device_" + mac.replace(":", ""), Context.MODE_PRIVATE);
    }

    public <T> T get(String key, Class<T> type) {
        SharedPreferences prefs = prefs();
        String json = prefs == null ? null : prefs.getString(key, null);
        return json == null ? null : GSON.fromJson(json, type);
    }

    public void put(String key, Object value) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putString(key, GSON.toJson(value)).apply();
        }
    }

    public void clearAll() {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().clear().apply();
        }
    }
}
