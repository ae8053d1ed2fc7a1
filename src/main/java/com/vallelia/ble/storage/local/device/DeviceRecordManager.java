/*
 * Keeps each saved BLEDevice as Gson JSON under its address in one preferences file, plus a LAST
 * entry naming the address saved most recently. save writes both entries in one edit. getLast
 * resolves LAST through get. remove also drops LAST when it named the removed device.
 */
package com.vallelia.ble.storage.local.device;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.vallelia.ble.SdkContextHolder;
import com.vallelia.ble.bluetooth.device.BLEDevice;

/**
 * The devices the phone has connected to, by address, and which of them was the last one.
 */
public class DeviceRecordManager {

    private static final String LAST = "last";
    private static final DeviceRecordManager instance = new DeviceRecordManager();
    private final Gson gson = new Gson();

    public static DeviceRecordManager getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        Context context = SdkContextHolder.getContext();
        return context == null ? null : context.getSharedPreferences("ble_device_records", Context.MODE_PRIVATE);
    }

    public void save(BLEDevice device) {
        SharedPreferences prefs = prefs();
        // A device without an address is skipped, since the address is its key.
        if (prefs != null && device != null && device.mDeviceAddress != null) {
            prefs.edit().putString(device.mDeviceAddress, gson.toJson(device))
                    .putString(LAST, device.mDeviceAddress).apply();
        }
    }

    public BLEDevice get(String mac) {
        SharedPreferences prefs = prefs();
        String json = prefs == null || mac == null ? null : prefs.getString(mac, null);
        return json == null ? null : gson.fromJson(json, BLEDevice.class);
    }

    public BLEDevice getLast() {
        SharedPreferences prefs = prefs();
        // A missing LAST hands null to get, which then returns null.
        return prefs == null ? null : get(prefs.getString(LAST, null));
    }

    public void remove(String mac) {
        SharedPreferences prefs = prefs();
        if (prefs == null || mac == null) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit().remove(mac);
        // This reads the stored LAST before apply, so it compares against the value on disk, not
        // the pending removal.
        if (mac.equals(prefs.getString(LAST, null))) {
            editor.remove(LAST);
        }
        editor.apply();
    }
}
