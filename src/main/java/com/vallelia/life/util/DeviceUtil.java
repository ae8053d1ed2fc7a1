/*
 * Joins the watch's three firmware version fields with dots for display, and gives an empty string
 * when no version object has been read.
 */
package com.vallelia.life.util;

import com.vallelia.ble.protocol.model.FirmwareAndBt3Version;

/**
 * The watch's versions as the device pages show them.
 */
public class DeviceUtil {

    /**
     * The firmware version in three parts, "1.9.3"; "" while unknown.
     */
    public static String getDeviceThirdVersion(FirmwareAndBt3Version version) {
        if (version == null) {
            return "";
        }
        return version.firmware_version1 + "." + version.firmware_version2 + "." + version.firmware_version3;
    }
}
