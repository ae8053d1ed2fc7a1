// Stand-in for the USB bulk port to the watch (dfu.usb.UsbPort) and for the watch's USB DFU at its
// far end: there is no USB device here. Commands are the 4-byte little-endian opcode and its value,
// as the responses that ResponsePacket reads. The stand-in device keeps the image bytes it is sent,
// reports the count after each write (opcode 4), answers the bulk buffer size (opcode 1), and checks
// the image (12-byte header with the body's CRC and length, see BinFactory) on start DFU (ack 5 or
// error 10) and on activate (error 10 when bad).
package dfu.usb;

import android.content.Context;

import com.realsil.sdk.core.logger.ZLogger;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import util.CrcCalculator;

public class UsbPort {
    public static final int STATE_CLOSED = 0;
    public static final int STATE_OPEN = 768;
    /** The device's bulk buffer, which bounds one data write. */
    public static final int BULK_BUFFER_SIZE = 512;
    /** The device's error for an image that fails its check. */
    public static final int ERROR_IMAGE_INVALID = 517;

    private final String address;
    private final DfuEventListener listener;
    private volatile int state = STATE_CLOSED;
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    private byte[] activeImage;

    public UsbPort(Context context, int type, String address, int inEndpointAddr, int outEndpointAddr,
                   DfuEventListener listener) {
        this.address = address;
        this.listener = listener;
    }

    public int getState() {
        return state;
    }

    public void open() {
        ZLogger.d("open usb port " + address);
        state = STATE_OPEN;
        listener.onStateChanged(STATE_OPEN);
    }

    public void close() {
        if (state != STATE_CLOSED) {
            state = STATE_CLOSED;
            listener.onStateChanged(STATE_CLOSED);
        }
    }

    public boolean sendCommand(int opCode, byte[] value) {
        if (state != STATE_OPEN) {
            return false;
        }
        switch (opCode) {
            case 1:
                respond(1, BULK_BUFFER_SIZE);
                break;
            case 2:
            case 4:
            case 10:
                received.reset();
                break;
            case 3:
                if (imageValid()) {
                    respond(5, null);
                } else {
                    respond(10, ERROR_IMAGE_INVALID);
                }
                break;
            case 5:
                if (imageValid()) {
                    activeImage = received.toByteArray();
                } else {
                    respond(10, ERROR_IMAGE_INVALID);
                }
                break;
            default:
                ZLogger.w("usb device: unknown opcode " + opCode);
        }
        return true;
    }

    public boolean writeBytes(byte[] data) {
        if (state != STATE_OPEN || data == null || data.length > BULK_BUFFER_SIZE) {
            return false;
        }
        received.write(data, 0, data.length);
        respond(4, received.size());
        return true;
    }

    /** The image that the device last activated, header included; null before any. */
    public byte[] getActiveImage() {
        return activeImage;
    }

    private boolean imageValid() {
        byte[] image = received.toByteArray();
        if (image.length < 12) {
            return false;
        }
        ByteBuffer header = ByteBuffer.wrap(image, 0, 12).order(ByteOrder.LITTLE_ENDIAN);
        int crc = header.getShort(0) & 0xFFFF;
        int length = header.getInt(8);
        return length == image.length - 12 && crc == CrcCalculator.calculate(image, 12, length);
    }

    private void respond(int opCode, Integer value) {
        ByteBuffer response = ByteBuffer.allocate(value == null ? 4 : 8).order(ByteOrder.LITTLE_ENDIAN);
        response.putInt(opCode);
        if (value != null) {
            response.putInt(value);
        }
        listener.onDataReceived(response.array());
    }
}
