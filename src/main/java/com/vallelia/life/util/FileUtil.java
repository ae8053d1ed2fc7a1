package com.vallelia.life.util;

import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.protocol.model.SupportFunctionInfo;
import com.vallelia.common.IdoApp;
import com.vallelia.common.log.LogPathImpl;
import com.vallelia.common.utils.GsonUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;

/**
 * The app's bundled files (its assets), and the files it keeps of the bound watch.
 */
public class FileUtil {

    /**
     * Whether the app bundles the file of this path among its assets.
     */
    public static boolean fileExists(String path) {
        if (path == null) {
            return false;
        }
        try (InputStream ignored = IdoApp.getAppContext().getAssets().open(path)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Writes what the newly bound watch supports (its function table) beside the bind log, as
     * function.json, so that a log sent in tells what the watch could do.
     */
    public static void createFunctionFile() {
        SupportFunctionInfo info = LocalDataManager.getSupportFunctionInfo();
        if (info == null) {
            return;
        }
        File dir = new File(LogPathImpl.getInstance().getBindLogPath());
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        try (FileWriter writer = new FileWriter(new File(dir, "function.json"))) {
            writer.write(GsonUtil.toJson(info));
        } catch (IOException ignored) {
        }
    }
}
