package com.vallelia.life.module.device.db;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class WeatherCitySelectUtils {
    /**
     * Copies the named asset into the app's databases folder once; an existing file is never
     * overwritten, so a changed asset takes effect only after that file is deleted.
     */
    public static void copyDbFile(Context context, String dbName) {
        // the app's databases folder, where DBController opens the file
        final File file = context.getDatabasePath(dbName);
        File path = file.getParentFile();
        if (!path.exists()) {
            path.mkdirs();
        }

        // If a failed copy left a partial file behind, this check keeps it from ever being
        // replaced.
        if (file.exists()) {
            return;
        }
        InputStream is = null;
        FileOutputStream fos = null;
        try {

            is = context.getAssets().open(dbName);
            fos = new FileOutputStream(file);

            int len = 0;
            byte[] buffer = new byte[1024];
            while ((len = is.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }

                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
