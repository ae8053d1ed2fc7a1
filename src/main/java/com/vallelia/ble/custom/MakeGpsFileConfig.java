/*
 * Holds the settings for building the GPS file in public fields; blockSize defaults to 1024, and
 * toString lists all three.
 */
package com.vallelia.ble.custom;

/**
 * Input of BLEManager.makGpsFile: the downloaded offline GPS data at filePath is cut into blocks
 * of blockSize bytes and written as outFileName in the same folder.
 */
public class MakeGpsFileConfig {
    public String filePath;
    public String outFileName;
    public int blockSize = 1024;

    @Override
    public String toString() {
        return "MakeGpsFileConfig{filePath='" + filePath + "', outFileName='" + outFileName + "', blockSize=" + blockSize + '}';
    }
}
