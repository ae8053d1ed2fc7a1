package com.vallelia.ble.protocol.model;

/**
 * Whether device data is synced automatically after the device reboots.
 */
public class SoAutomaticSyncConfigIfDeviceReboot {
    // true: start syncing device data automatically after a reboot
    public boolean to_sync = true;
}
