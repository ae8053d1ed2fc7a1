package com.vallelia.ble.gps.gps;

/**
 * filePath and stateListener are required by the manager; diskDefragCallback may be null.
 */
public class GpsFileTransferConfig {

    public String filePath;
    /**
     * File transfer status listener.
     */
    public GpsFileTransferListener stateListener;

    /**
     * Notified when the device reports disk defragmentation during the GPS file transfer.
     */
    public DiskDefragCallback diskDefragCallback;

}
