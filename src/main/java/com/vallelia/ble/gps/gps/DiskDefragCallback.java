package com.vallelia.ble.gps.gps;

/**
 * Receives the disk defragmentation status reported by the device during a GPS file transfer.
 */
public interface DiskDefragCallback {
    /**
     * code is the defrag code reported by the device and value is the number that came with it.
     * After this call the manager waits up to 70 s for completion.
     */
    void onDiskDefragStatus(int code, int value);
}
