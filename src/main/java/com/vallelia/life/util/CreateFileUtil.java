/*
 * Saves text as a UTF-8 .json file and makes the folder when it is missing.
 */
package com.vallelia.life.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Writes data files (the blood pressure calibration's features) for the logs.
 */
public class CreateFileUtil {

    /**
     * Writes the JSON text as [fileName].json in the folder.
     *
     * @return whether it was written
     */
    public static boolean createJsonFile(String json, String dirPath, String fileName) {
        File dir = new File(dirPath);
        // A folder that is missing and can't be made returns false before anything is written.
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        // The stream truncates an existing file of that name; fileName "bp" writes bp.json. The
        // try closes the stream on both paths.
        try (OutputStream out = new FileOutputStream(new File(dir, fileName + ".json"))) {
            // Null JSON writes an empty file.
            out.write((json == null ? "" : json).getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
