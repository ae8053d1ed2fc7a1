// Stand-in for the Realtek DFU SDK's image loader (com.realsil.sdk.dfu.image.BinFactory), which no
// registry serves. A firmware file here is one or more images back to back, each a 12-byte header
// and its body. Header, little-endian: CRC-16 of the body (util.CrcCalculator), image id (16 bits),
// version (32 bits), body length (32 bits).
package com.realsil.sdk.dfu.image;

import com.realsil.sdk.core.logger.ZLogger;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class BinFactory {
    private BinFactory() {
    }

    /**
     * The file's images that the file indicator selects (bit i for the i-th) and, with the version
     * check on, that are newer than the device's app version. Empty when the file can't be read or
     * holds no whole image.
     */
    public static List<BaseBinInputStream> loadImageFile(LoadParams params) {
        List<BaseBinInputStream> images = new ArrayList<>();
        byte[] file;
        try {
            file = Files.readAllBytes(new File(params.filePath).toPath());
        } catch (IOException | RuntimeException e) {
            ZLogger.w("can't read " + params.filePath + ": " + e);
            return images;
        }
        int pos = 0;
        for (int index = 0; pos + BaseBinInputStream.HEADER_SIZE <= file.length; index++) {
            byte[] header = Arrays.copyOfRange(file, pos, pos + BaseBinInputStream.HEADER_SIZE);
            long length = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN).getInt(8) & 0xFFFFFFFFL;
            pos += BaseBinInputStream.HEADER_SIZE;
            if (pos + length > file.length) {
                ZLogger.w("image " + index + " is cut short");
                break;
            }
            byte[] body = Arrays.copyOfRange(file, pos, pos + (int) length);
            pos += (int) length;
            BaseBinInputStream image = new BaseBinInputStream(index, header, body);
            if (index < 32 && (params.fileIndicator & (1 << index)) == 0) {
                continue;
            }
            if (params.versionCheckEnabled && params.otaDeviceInfo != null
                    && image.getImageVersion() <= params.otaDeviceInfo.getAppVersion()) {
                ZLogger.d("image " + index + " is not newer than the device's");
                continue;
            }
            images.add(image);
        }
        return images;
    }
}
