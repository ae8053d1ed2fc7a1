// Stand-in for the Realtek DFU SDK's image stream (com.realsil.sdk.dfu.image.BaseBinInputStream),
// which no registry serves. One image of a firmware file: its 12-byte header (see BinFactory),
// then its body, which the stream reads.
package com.realsil.sdk.dfu.image;

import java.io.IOException;
import java.io.InputStream;

public class BaseBinInputStream extends InputStream {
    public static final int HEADER_SIZE = 12;

    private final int binId;
    private final byte[] header;
    private final byte[] body;
    private int position;

    public BaseBinInputStream(int binId, byte[] header, byte[] body) {
        this.binId = binId;
        this.header = header;
        this.body = body;
    }

    /** The image's place in its file, from 0. */
    public int getBinId() {
        return binId;
    }

    public int getImageId() {
        return (header[2] & 0xFF) | (header[3] & 0xFF) << 8;
    }

    public int getImageVersion() {
        return (header[4] & 0xFF) | (header[5] & 0xFF) << 8 | (header[6] & 0xFF) << 16 | (header[7] & 0xFF) << 24;
    }

    public byte[] getHeaderBuf() {
        return header.clone();
    }

    /** The body's size in bytes, header left out. */
    public int getImageSize() {
        return body.length;
    }

    public int remainSizeInBytes() {
        return body.length - position;
    }

    @Override
    public int read() {
        return position < body.length ? body[position++] & 0xFF : -1;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) {
        if (length == 0) {
            return 0;
        }
        int count = Math.min(length, remainSizeInBytes());
        if (count <= 0) {
            return -1;
        }
        System.arraycopy(body, position, buffer, offset, count);
        position += count;
        return count;
    }

    /** Reads up to length bytes into the start of buffer. */
    public int read(byte[] buffer, int length) throws IOException {
        return read(buffer, 0, length);
    }

    /** Reads up to one whole packet, the buffer's length. */
    public int readPacket(byte[] packet) throws IOException {
        return read(packet, 0, packet.length);
    }
}
