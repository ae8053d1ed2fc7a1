/*
 * Frames are written big-endian, ByteBuffer's default order: a 2-byte group, a 4-byte id, then the
 * payload. Every sender ends in the private send, which builds and logs the frame and turns
 * WatchRadio's write result into SUCCESS or NOT_CONNECTED. Incoming frames enter through
 * onReceive, which strips the header and hands the id and payload to ResponseHandler.handle;
 * readId, readPayload and frame use the same layout.
 */
package com.vallelia.ble.protocol.handler;

import com.vallelia.ble.bluetooth.radio.WatchRadio;
import com.vallelia.ble.common.BytesUtils;
import com.vallelia.ble.logs.LogTool;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * Builds the frames that go to the device and reads the ones it sends back. A frame is a 2-byte
 * group (0x2400 queries, 0x2500 health, 0x3300 JSON payloads, 0 plain commands), a 4-byte command
 * id and the payload. The send methods return 0 when the frame went out and -1 when no device is
 * connected.
 */
public class ProtocolHandler {

    private static final String TAG = "ProtocolHandler";

    public static final int GROUP_PLAIN = 0;
    public static final int GROUP_JSON = 0x3300;
    public static final int SUCCESS = 0;
    public static final int NOT_CONNECTED = -1;

    private static final int HEADER = 6;

    public static int sendCommand(int group, int id, int arg1, int arg2) {
        // The two ints go big-endian: sendCommand(0, 1, 5, 0) makes a 14-byte frame whose payload
        // is 00 00 00 05 00 00 00 00.
        return send(group, id, ByteBuffer.allocate(8).putInt(arg1).putInt(arg2).array());
    }

    public static int sendSimpleCommand(int group, int id) {
        return sendCommand(group, id, 0, 0);
    }

    public static int sendCommandOnly(int id) {
        return send(GROUP_PLAIN, id, new byte[0]);
    }

    public static int sendPayload(byte[] payload, int id) {
        return send(GROUP_JSON, id, payload == null ? new byte[0] : payload);
    }

    public static int sendCallInfo(byte[] name, byte[] phoneNumber) {
        // The JSON is built by concatenation, so text() escapes each field; a null name or number
        // becomes an empty string.
        return sendPayload(BytesUtils.encodeUtf8("{\"name\":\"" + text(name) + "\",\"phoneNumber\":\"" + text(phoneNumber) + "\"}"),
                CommandIds.INCOMING_CALL);
    }

    public static int sendMessageInfo(int type, byte[] name, byte[] number, byte[] content) {
        return sendPayload(BytesUtils.encodeUtf8("{\"type\":" + type + ",\"name\":\"" + text(name) + "\",\"number\":\""
                + text(number) + "\",\"content\":\"" + text(content) + "\"}"), CommandIds.NEW_MESSAGE);
    }

    public static int sendMessageSync() {
        return sendCommandOnly(CommandIds.MESSAGE_SYNC);
    }

    public static int sendMessageSyncAlt() {
        return sendCommandOnly(CommandIds.MESSAGE_SYNC_ALT);
    }

    private static String text(byte[] bytes) {
        // Backslashes are doubled before quotes are escaped, so the backslashes added for quotes
        // aren't doubled again: the text a"b\ becomes a\"b\\.
        return bytes == null ? "" : new String(bytes, StandardCharsets.UTF_8).replace("\\", "\\\\").replace("\"", "\\\"");
    }

    private static int send(int group, int id, byte[] payload) {
        // The group is cast to a short, so only its low 16 bits go out; 0x3300 stays 0x3300.
        byte[] frame = ByteBuffer.allocate(HEADER + payload.length).putShort((short) group).putInt(id).put(payload).array();
        LogTool.d(TAG, "send id=" + id + ", group=" + group + ", length=" + payload.length);
        return WatchRadio.getInstance().write(frame) ? SUCCESS : NOT_CONNECTED;
    }

    /**
     * A frame from the device; handed to ResponseHandler by its command id.
     */
    public static void onReceive(byte[] frame) {
        // A frame shorter than the header can't hold a group and an id, so it is logged and
        // dropped.
        if (frame == null || frame.length < HEADER) {
            LogTool.e(TAG, "bad frame");
            return;
        }
        ByteBuffer buffer = ByteBuffer.wrap(frame);
        buffer.getShort();
        int id = buffer.getInt();
        byte[] payload = new byte[frame.length - HEADER];
        buffer.get(payload);
        ResponseHandler.handle(id, payload);
    }

    public static int readId(byte[] frame) {
        // No length check: the frame needs at least 6 bytes, else wrap throws
        // IndexOutOfBoundsException.
        return ByteBuffer.wrap(frame, 2, 4).getInt();
    }

    public static byte[] readPayload(byte[] frame) {
        // Also needs at least 6 bytes; a shorter frame gives a negative size and
        // NegativeArraySizeException.
        byte[] payload = new byte[frame.length - HEADER];
        System.arraycopy(frame, HEADER, payload, 0, payload.length);
        return payload;
    }

    public static byte[] frame(int id, byte[] payload) {
        return ByteBuffer.allocate(HEADER + payload.length).putShort((short) GROUP_JSON).putInt(id).put(payload).array();
    }
}
