/*
 * Stores one flag through SPUtils under a fixed key; each call replaces the value saved before it.
 */
package com.vallelia.life.ble;

import com.vallelia.common.utils.SPUtils;

/**
 * Whether the app's settings have been pushed to the watch since it was bound or restarted.
 */
public class DeviceSyncStateManager {

    private static final String KEY_CONFIG_SYNCED = "device_config_synced";

    public static void setConfigSynced(boolean synced) {
        SPUtils.put(KEY_CONFIG_SYNCED, synced);
    }
}
