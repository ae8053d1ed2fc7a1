package com.vallelia.ble.common;

import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.vallelia.ble.SdkContextHolder;

import java.io.File;

public class FileDirUtils {

    private static String cachePath;
    public static int codeB = 24;
    public static int codeC = 25;
    public static int codeD = 42;
    public static int codeE = 33;

    /**
     * Computed once and cached. From Q on it uses the app-specific external dir, falling back to
     * shared storage if that is null. The path ends with a separator.
     */
    public static String getCachePath() {
        if (TextUtils.isEmpty(FileDirUtils.cachePath)) {
            String path = Environment.getExternalStorageDirectory().getAbsolutePath();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                File cacheDir = SdkContextHolder.getContext().getExternalFilesDir("");
                if (cacheDir != null) {
                    path = cacheDir.getAbsolutePath();
                }
            }
            FileDirUtils.cachePath = path + File.separator + "IDO_BLE_SDK" + File.separator + SdkContextHolder.getContext().getPackageName() + File.separator;
        }
        return FileDirUtils.cachePath;
    }

}
