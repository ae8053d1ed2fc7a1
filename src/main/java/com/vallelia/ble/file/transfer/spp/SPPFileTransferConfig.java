/*
 * Music transfer config of the SPP subtype. It is built by copying the base music factory's result
 * field by field.
 */
package com.vallelia.ble.file.transfer.spp;

import com.vallelia.ble.file.transfer.FileTransferConfig;
import com.vallelia.ble.file.transfer.IFileTransferListener;

/**
 * A file sent over the classic Bluetooth (SPP) link, such as music.
 */
public class SPPFileTransferConfig extends FileTransferConfig {

    public static SPPFileTransferConfig getDefaultMusicFileConfig(String filePath, IFileTransferListener listener) {
        SPPFileTransferConfig config = new SPPFileTransferConfig();
        // The base object is used only to get the derived name and the music data type. Fields not
        // copied keep their defaults, which match the base's.
        FileTransferConfig base = FileTransferConfig.getDefaultMusicFileConfig(filePath, listener);
        config.filePath = base.filePath;
        config.firmwareSpecName = base.firmwareSpecName;
        config.dataType = base.dataType;
        config.iFileTransferListener = listener;
        return config;
    }
}
