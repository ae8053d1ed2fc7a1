/*
 * Returns the current device from LocalDataManager through one shared instance. When none is
 * stored it returns a fresh empty BLEDevice, so callers never get null.
 */
package com.vallelia.ble.data.db.device;

import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.bluetooth.device.BLEDevice;

/**
 * The bound device as the SDK's databases see it.
 */
public class DeviceManager {

    private static final DeviceManager instance = new DeviceManager();

    public static DeviceManager getInstance() {
        return instance;
    }

    public BLEDevice getDeviceInfo() {
        BLEDevice device = LocalDataManager.getCurrentDeviceInfo();
        return device == null ? new BLEDevice() : device;
    }
}
