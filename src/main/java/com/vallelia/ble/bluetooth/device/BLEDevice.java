/*
 * Plain record of one device, Serializable so it can be stored or passed whole. Identity is the
 * address alone: equals and hashCode ignore name, signal and the other fields, so the same watch
 * seen in two scans is one entry in a set. Sorting puts the strongest signal first.
 */
package com.vallelia.ble.bluetooth.device;

import java.io.Serializable;

/**
 * A watch as the SDK knows it: found by a scan (name, address, signal, id from the advertisement)
 * or remembered as the bound device.
 */
public class BLEDevice implements Serializable, Comparable<BLEDevice> {

    private static final long serialVersionUID = 1L;

    public String mDeviceAddress;
    public String mDeviceName;
    public int mDeviceId;
    public int mRssi;
    public boolean mIsInDfuMode;
    /**
     * Kind of device from the advertisement: 1 watch, 2 bracelet, -1 unknown.
     */
    public int type = -1;
    /**
     * Firmware version, from the basic info once connected.
     */
    public int version;

    /**
     * Stronger signal first.
     */
    @Override
    public int compareTo(BLEDevice o) {
        // Subtraction is fine for RSSI's small range. E.g. this -40 and other -70 gives -70 -
        // (-40) = -30, so the -40 device sorts first.
        return o.mRssi - mRssi;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof BLEDevice)) {
            return false;
        }
        String other = ((BLEDevice) obj).mDeviceAddress;
        // Two devices are equal only when both have the same non-null address.
        return mDeviceAddress != null && mDeviceAddress.equals(other);
    }

    @Override
    public int hashCode() {
        return mDeviceAddress == null ? 0 : mDeviceAddress.hashCode();
    }

    @Override
    public String toString() {
        return "BLEDevice{mDeviceAddress='" + mDeviceAddress + "', mDeviceName='" + mDeviceName + "', mDeviceId="
                + mDeviceId + ", mRssi=" + mRssi + ", mIsInDfuMode=" + mIsInDfuMode + ", type=" + type
                + ", version=" + version + '}';
    }
}
