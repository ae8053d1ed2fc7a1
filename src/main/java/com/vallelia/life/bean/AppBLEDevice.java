package com.vallelia.life.bean;

import com.vallelia.ble.bluetooth.device.BLEDevice;

/**
 * Adds a third version string to the library device; the inherited connection fields are filled by
 * setBLEDevice.
 */
public class AppBLEDevice extends BLEDevice {
    private String deviceThirdVersion;

    public String getDeviceThirdVersion() {
        return deviceThirdVersion;
    }

    public void setDeviceThirdVersion(String deviceThirdVersion) {
        this.deviceThirdVersion = deviceThirdVersion;
    }

    public AppBLEDevice() {
    }

    public AppBLEDevice(String deviceThirdVersion) {
        this.deviceThirdVersion = deviceThirdVersion;
    }
    /**
     * Copies id, type, address, name, DFU flag and RSSI from the given device, overwriting the
     * current values; a null argument throws NullPointerException.
     */
    public void setBLEDevice(BLEDevice bleDevice){
        mDeviceId = bleDevice.mDeviceId;
        type = bleDevice.type;
        mDeviceAddress = bleDevice.mDeviceAddress;
        mDeviceName = bleDevice.mDeviceName;
        mIsInDfuMode = bleDevice.mIsInDfuMode;
        mRssi = bleDevice.mRssi;
    }
}
