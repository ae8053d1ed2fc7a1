package com.vallelia.life.util;

import com.vallelia.common.IdoApp;

import java.io.IOException;
import java.io.InputStream;

/**
 * The app's bundled files (its assets).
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
}
