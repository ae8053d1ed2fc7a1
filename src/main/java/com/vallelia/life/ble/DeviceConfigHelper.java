package com.vallelia.life.ble;

import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.protocol.model.SupportFunctionInfo;

/**
 * What the bound watch supports, as it last told it.
 */
public class DeviceConfigHelper {

    /**
     * The watch's function table; all false while the watch has not told it.
     */
    public static SupportFunctionInfo getSupportFunctionInfo() {
        SupportFunctionInfo info = LocalDataManager.getSupportFunctionInfo();
        return info == null ? new SupportFunctionInfo() : info;
    }
}
