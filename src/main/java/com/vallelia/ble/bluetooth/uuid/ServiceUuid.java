/*
 * Constant 128-bit service UUID strings that differ only in their 16-bit part. Matching a scan
 * against them needs to compare just those four characters.
 */
package com.vallelia.ble.bluetooth.uuid;

/**
 * GATT service UUIDs that a watch of this SDK advertises; a watch advertises
 * one of each pair. A scan matches on the 16-bit part (characters 4 to 7).
 */
public class ServiceUuid {
    public static final String PRIMARY_SERVICE_UUID = "00000af0-0000-1000-8000-00805f9b34fb";
    public static final String PRIMARY_SERVICE_UUID_ALT = "00000af6-0000-1000-8000-00805f9b34fb";
    public static final String SECONDARY_SERVICE_UUID = "00000ae0-0000-1000-8000-00805f9b34fb";
    public static final String SECONDARY_SERVICE_UUID_ALT = "00000af7-0000-1000-8000-00805f9b34fb";
}
