/*
 * Describes one file to send to the device, built through static factories that fill in path,
 * device-side name, kind and listener and leave the rest at their defaults. FileTransferManager
 * reads these fields and writes oriSize once the file is loaded.
 */
package com.vallelia.ble.file.transfer;

import java.io.File;

/**
 * A file to send to the device: where it is, the name it gets there (firmwareSpecName), its kind
 * (dataType), how many packets go before the device acknowledges (PRN) and how often a failed
 * transfer is tried again.
 */
public class FileTransferConfig {

    public static final int DATA_TYPE_GPS = 0x01;
    public static final int DATA_TYPE_AGPS = 0x02;
    public static final int DATA_TYPE_MUSIC = 0x03;
    public static final int DATA_TYPE_WATCH_PLATE = 0x04;
    public static final int DATA_TYPE_LANGUAGE = 0x05;

    public String filePath;
    public String firmwareSpecName;
    /**
     * 0xff until a factory sets one of the DATA_TYPE values; this value goes into the start frame
     * as "dataType".
     */
    public int dataType = 0xff;
    public int zipType;
    /**
     * Filled by FileTransferManager with the loaded file's byte length, not by the factories.
     */
    public int oriSize;
    public int PRN = 10;
    /**
     * Upper bound on device-reported failures that restart the transfer; with 2, the third failed
     * reply ends it.
     */
    public int maxRetryTimes = 2;
    public boolean isNeedChangeSpeedMode = true;
    public IFileTransferListener iFileTransferListener;

    private static FileTransferConfig create(String filePath, int dataType, IFileTransferListener listener) {
        FileTransferConfig config = new FileTransferConfig();
        config.filePath = filePath;
        // The device-side name is the last path segment, so "/sdcard/a/song.mp3" becomes
        // "song.mp3"; a null path leaves it null.
        config.firmwareSpecName = filePath == null ? null : new File(filePath).getName();
        config.dataType = dataType;
        config.iFileTransferListener = listener;
        return config;
    }

    public static FileTransferConfig getGpsFileTransferConfig(String filePath, IFileTransferListener listener) {
        return create(filePath, DATA_TYPE_GPS, listener);
    }

    public static FileTransferConfig getDefaultUbloxAGpsFileConfig(String filePath, IFileTransferListener listener) {
        return create(filePath, DATA_TYPE_AGPS, listener);
    }

    public static FileTransferConfig getDefaultMusicFileConfig(String filePath, IFileTransferListener listener) {
        return create(filePath, DATA_TYPE_MUSIC, listener);
    }

    @Override
    public String toString() {
        // The listener and isNeedChangeSpeedMode are left out of the text.
        return "FileTransferConfig{filePath='" + filePath + "', firmwareSpecName='" + firmwareSpecName + "', dataType="
                + dataType + ", zipType=" + zipType + ", oriSize=" + oriSize + ", PRN=" + PRN + ", maxRetryTimes="
                + maxRetryTimes + '}';
    }
}
