/*
 * Adds the phone maker and model, the Android SDK level and, when a current device is known, its
 * id and version to a Log2 entry. EventFactory calls it for every log it builds.
 */
package com.vallelia.ble.event.stat.one;

import android.os.Build;

import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.log.Log2;

/**
 * Fields every event log carries: phone model, Android version and the current device.
 */
public class CommonLogFields {

    public static void addTo(Log2 log) {
        // Manufacturer and model are joined with a single space into one value.
        log.put("phone", Build.MANUFACTURER + " " + Build.MODEL);
        log.put("android", String.valueOf(Build.VERSION.SDK_INT));
        BLEDevice device = LocalDataManager.getCurrentDeviceInfo();
        // With no current device, the deviceId and firmware keys are left out and only phone and
        // android are written.
        if (device != null) {
            log.put("deviceId", String.valueOf(device.mDeviceId));
            log.put("firmware", String.valueOf(device.version));
        }
    }
}
