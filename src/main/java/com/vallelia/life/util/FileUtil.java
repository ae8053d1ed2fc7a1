/*
 * Reads the app's assets, and writes the connected watch's function table as JSON beside the
 * device logs. fileExists tests an asset by opening it. createFunctionFile builds the file name
 * from the device address and hands the Gson text to CreateFileUtil.
 */
package com.vallelia.life.util;

import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.protocol.model.SupportFunctionInfo;
import com.vallelia.common.IdoApp;
import com.vallelia.common.log.LogPathImpl;
import com.vallelia.common.utils.GsonUtil;

import java.io.IOException;
import java.io.InputStream;

/**
 * Files of the app: its assets, and the watch's function table kept with the device logs.
 */
public class FileUtil {

    /**
     * Whether the app's assets hold this file.
     */
    public static boolean fileExists(String assetPath) {
        if (assetPath == null || assetPath.isEmpty()) {
            return false;
        }
        // Opening the asset is the test; try-with-resources closes the stream at once. Any
        // IOException, such as a missing file, counts as absent.
        try (InputStream ignored = IdoApp.getAppContext().getAssets().open(assetPath)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Writes the function table of the watch just bound as function_[mac].json in the device log
     * folder; nothing while the table is not known.
     */
    public static void createFunctionFile() {
        BLEDevice device = LocalDataManager.getCurrentDeviceInfo();
        SupportFunctionInfo info = LocalDataManager.getSupportFunctionInfo();
        if (device == null || info == null) {
            return;
        }
        // String.valueOf gives "null" for a missing address instead of throwing. The colons are
        // removed, so "0A:1B" becomes "0A1B".
        String name = "function_" + String.valueOf(device.mDeviceAddress).replace(":", "");
        CreateFileUtil.createJsonFile(GsonUtil.toJson(info), LogPathImpl.getInstance().getDeviceLogPath(), name);
    }
}
