// Stand-in for the Realtek DFU SDK's file helper (com.realsil.sdk.core.utility.FileUtils), which no
// registry serves.
package com.realsil.sdk.core.utility;

import java.io.File;

public final class FileUtils {
    private FileUtils() {
    }

    /** The text after the last dot of the file name, "" when there is none. */
    public static String getSuffix(String path) {
        if (path == null) {
            return "";
        }
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    /** True when the path names an existing regular file. */
    public static boolean exists(String path) {
        return path != null && new File(path).isFile();
    }
}
