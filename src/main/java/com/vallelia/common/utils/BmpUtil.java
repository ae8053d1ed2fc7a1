/*
 * Builds the whole BMP in one byte array and writes it in a single call. The array holds a 54-byte
 * header (a 14-byte file header and a 40-byte info header), followed by the pixel rows stored
 * bottom-up. Each pixel is stored as blue, green and red bytes, and each row is padded to a
 * multiple of 4. Alpha is dropped. writeShort and writeInt store every header value little-endian.
 */
package com.vallelia.common.utils;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Saves a bitmap as a 24-bit BMP file, the format the watch reads.
 */
public class BmpUtil {

    public static boolean saveBmp(Bitmap bitmap, String path) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Rounds each row up to a multiple of 4 bytes, e.g. width 5 gives 15 bytes and (15 + 3) /
        // 4 * 4 = 16.
        int rowSize = (width * 3 + 3) / 4 * 4;
        int imageSize = rowSize * height;
        // Row padding and the header fields left unwritten (reserved, compression, resolution,
        // colour counts) stay zero from array creation; a compression of zero means uncompressed.
        byte[] data = new byte[54 + imageSize];
        writeShort(data, 0, 0x4D42);
        writeInt(data, 2, data.length);
        writeInt(data, 10, 54);
        writeInt(data, 14, 40);
        writeInt(data, 18, width);
        writeInt(data, 22, height);
        writeShort(data, 26, 1);
        writeShort(data, 28, 24);
        writeInt(data, 34, imageSize);
        int[] pixels = new int[width];
        for (int y = 0; y < height; y++) {
            // A positive height in the header means rows run bottom-up, so file row y takes bitmap
            // row height - 1 - y.
            bitmap.getPixels(pixels, 0, width, 0, height - 1 - y, width, 1);
            int offset = 54 + y * rowSize;
            for (int x = 0; x < width; x++) {
                int pixel = pixels[x];
                // In the ARGB int the lowest byte is blue, then green, then red, which is the
                // order BMP stores them.
                data[offset++] = (byte) (pixel & 0xFF);
                data[offset++] = (byte) ((pixel >> 8) & 0xFF);
                data[offset++] = (byte) ((pixel >> 16) & 0xFF);
            }
        }
        // Any write failure gives false; no exception reaches the caller.
        try (OutputStream out = new FileOutputStream(path)) {
            out.write(data);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Low byte first; the byte casts keep only 8 bits each.
     */
    private static void writeShort(byte[] data, int offset, int value) {
        data[offset] = (byte) value;
        data[offset + 1] = (byte) (value >> 8);
    }

    /**
     * Low half first; the arithmetic shift's sign bits are cut off by the byte casts in
     * writeShort.
     */
    private static void writeInt(byte[] data, int offset, int value) {
        writeShort(data, offset, value);
        writeShort(data, offset + 2, value >> 16);
    }
}
