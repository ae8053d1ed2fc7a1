/*
 * Reads the current watch from LocalDataManager and returns its mDeviceId, so callers always get a
 * plain number.
 */
package com.vallelia.life.util;

import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.bluetooth.device.BLEDevice;

/**
 * The watch faces of the watch in use: the device id under which its faces are kept.
 */
public class WallpaperDialManager {

    /**
     * The device id of the current watch, 0 when none is bound.
     */
    public static int getDeviceId() {
        BLEDevice device = LocalDataManager.getCurrentDeviceInfo();
        return device == null ? 0 : device.mDeviceId;
    }
}
