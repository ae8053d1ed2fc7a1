// Stand-in for the Realtek DFU SDK's scan result (com.realsil.sdk.core.bluetooth.scanner.ExtendedBluetoothDevice),
// which no registry serves.
package com.realsil.sdk.core.bluetooth.scanner;

import android.bluetooth.BluetoothDevice;

public class ExtendedBluetoothDevice {
    private final BluetoothDevice device;
    private final String name;
    private final byte[] scanRecord;

    public ExtendedBluetoothDevice(BluetoothDevice device, String name, byte[] scanRecord) {
        this.device = device;
        this.name = name;
        this.scanRecord = scanRecord;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public String getName() {
        return name;
    }

    /** The raw advertising data. */
    public byte[] getScanRecord() {
        return scanRecord;
    }
}
