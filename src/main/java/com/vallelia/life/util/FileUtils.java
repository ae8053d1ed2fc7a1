package com.vallelia.life.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {
    public static final String BLOOD_FILENAME = "blood.json";

    /**
     * Overwrites any existing content. IO errors are only printed, so the caller cannot tell
     * whether the write failed.
     */
    public static void writeJsonToFile(String json,String dirPath, String filename) {
        FileOutputStream out = null;
        try {
            File file=new File(dirPath,filename);
            if (!file.exists()) {
                // This throws if dirPath does not exist, because no parent directories are
                // created.
                file.createNewFile();
            }
            out = new FileOutputStream(file.getParent()
                    + File.separator + file.getName(), false);
            // Uses the platform default charset.
            byte[] jsonBytes=json.getBytes();
            out.write(jsonBytes);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null)
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }

    }
}
