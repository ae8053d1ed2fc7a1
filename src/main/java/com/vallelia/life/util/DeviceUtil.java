package com.vallelia.life.util;

import com.vallelia.ble.protocol.model.FirmwareAndBt3Version;

/**
 * The watch's versions as the app shows and reports them.
 */
public class DeviceUtil {

    /**
     * The firmware's three-part version, such as "1.9.3".
     */
    public static String getDeviceThirdVersion(FirmwareAndBt3Version version) {
        if (version == null) {
            return "";
        }
        return version.firmware_version1 + "." + version.firmware_version2 + "." + version.firmware_version3;
    }
}
