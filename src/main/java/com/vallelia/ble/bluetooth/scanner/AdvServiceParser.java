package com.vallelia.ble.bluetooth.scanner;

import com.vallelia.ble.bluetooth.uuid.ServiceUuid;
import com.vallelia.ble.common.BytesUtils;
import com.vallelia.ble.logs.LogTool;

import java.io.UnsupportedEncodingException;

public class AdvServiceParser {

    private final static String TAG = "ScannerServiceParser";

    private final static int TYPE_FLAGS = 0x01;
    private final static int TYPE_UUID16_INCOMPLETE = 0x02;
    private final static int TYPE_UUID16_COMPLETE = 0x03;
    private final static int TYPE_UUID32_INCOMPLETE = 0x04;
    private final static int TYPE_UUID32_COMPLETE = 0x05;
    private final static int TYPE_UUID128_INCOMPLETE = 0x06;
    private final static int TYPE_UUID128_COMPLETE = 0x07;
    private final static int TYPE_SHORT_NAME = 0x08;
    private final static int TYPE_COMPLETE_NAME = 0x09;

    private final static byte FLAG_LIMITED_DISCOVERABLE = 0x01;
    private final static byte FLAG_GENERAL_DISCOVERABLE = 0x02;

    /**
     * Little-endian: bytes {0x0D, 0x18} give 0x180D.
     */
    private static int readUint16LE(byte[] data, int offset) {
        int byte1 = data[offset] & 0xFF;
        int byte2 = data[offset + 1] & 0xFF;
        return (byte2 << 8) | (byte1 << 0);
    }

    /**
     * Returns the first short or complete local name in the advertising payload. Returns null if
     * there is none, or on any parse error.
     */
    public static String parseDeviceName(byte[] data) {
        try {
            String deviceName = null;
            int packetLength = data.length;
            int position = 0;

            // Each record is [length][type][content], where length counts the type byte plus the
            // content. A zero length byte ends the payload.
            while ((position < packetLength) && (data[position] != 0)) {
                // length of content
                int fieldLength = data[position++];
                // length of content + size of type
                int packetSize = fieldLength + 1;

                // type of content
                int fieldName = data[position++];

                if (fieldName == TYPE_SHORT_NAME || fieldName == TYPE_COMPLETE_NAME) {
                    int start = position;
                    // 0x08 ，0x09 表示设备广播的名称
                    deviceName = decodeUtf8(data, start, fieldLength - 1);
                    return deviceName;
                }

                // The position is already past the type byte, so this skips exactly the
                // fieldLength - 1 content bytes.
                position += packetSize - 2;
            }
            return null;
        } catch (Exception e) {
            LogTool.b(TAG, e.getMessage());
            return null;
        }
    }

    /**
     * Returns null instead of throwing when the range lies outside the array.
     */
    public static String decodeUtf8(byte[] utf8Data, int start, int length) {
        try {
            return new String(utf8Data, start, length, "UTF-8");
        } catch (UnsupportedEncodingException | IndexOutOfBoundsException e) {
            return null;
        }
    }

    /**
     * True only if the payload has a flags record with limited or general discoverable set and
     * also has a service UUID record whose 16-bit part matches one of serviceUuids.
     */
    private static boolean hasMatchingServiceUuid(byte[] data, String[] serviceUuids) {
        if (data == null) return false;
        try {
            int packetLength = data.length;
            int position = 0;
            boolean foundFlags = false;
            boolean foundServiceUuid = false;

            while ((position < packetLength) && (data[position] != 0)) {
                // length of content
                int fieldLength = data[position++];
                // length of content + size of type
                int packetSize = fieldLength + 1;

                // type of content
                int fieldName = data[position++];

                if ((fieldName == TYPE_UUID16_INCOMPLETE) || (fieldName == TYPE_UUID16_COMPLETE)) {
                    for (int i = position; i < position + fieldLength - 2; i += 2) {
                        // Once a match is found, the remaining entries are not compared.
                        if (foundServiceUuid || matchUuid16(serviceUuids, data, i, 2)) {
                            foundServiceUuid = true;
                        }
                    }
                } else if ((fieldName == TYPE_UUID32_INCOMPLETE) || (fieldName == TYPE_UUID32_COMPLETE)) {
                    for (int i = position; i < position + fieldLength - 2; i += 4) {
                        if (foundServiceUuid || matchUuid32(serviceUuids, data, i, 4)) {
                            foundServiceUuid = true;
                        }
                    }
                } else if ((fieldName == TYPE_UUID128_INCOMPLETE) || (fieldName == TYPE_UUID128_COMPLETE)) {
                    int size = 16;
                    for (int i = position; i < position + fieldLength - 2; i += size) {
                        if (foundServiceUuid || matchUuid128Tail(serviceUuids, data, i, size)) {
                            foundServiceUuid = true;
                        }
                    }
                }

                if (fieldName == TYPE_FLAGS) {
                    // limited or general discoverable mode
                    byte flags = data[position];
                    // Bit 0 is limited and bit 1 is general discoverable; either one is enough.
                    foundFlags = ((flags & 0x03) > 0);

                }
                position += packetSize - 2;
            }
            return (foundFlags && foundServiceUuid);
        } catch (Exception e) {
            LogTool.b(TAG, e.getMessage());
            return false;
        }
    }

    /**
     * Compares only the characters at indexes 4 to 7 of each UUID string, the xxxx in
     * "0000xxxx-...". Case is ignored because the scanned value is formatted in lowercase hex.
     */
    private static boolean matchesUuid16(String[] serviceUuids, String uuid16) {
        String matchUuid16;
        for (String serviceUuid : serviceUuids) {
            matchUuid16 = serviceUuid.substring(4, 8);
            if (uuid16.equalsIgnoreCase(matchUuid16)) {
                return true;
            }
        }
        return false;
    }

    private static boolean matchUuid32(String[] serviceUuids, byte[] data, int start, int size) {
        String scanUuid16 = String.format("%04x", readUint16LE(data, start + size - 4));
        return matchesUuid16(serviceUuids, scanUuid16);
    }

    private static boolean matchUuid128Tail(String[] serviceUuids, byte[] data, int start, int size) {
        // A 128-bit UUID is stored little-endian, so its 16-bit part is at bytes 12 and 13 of the
        // 16-byte entry (start + 16 - 4).
        String scanUuid16 = String.format("%04x", readUint16LE(data, start + size - 4));
        return matchesUuid16(serviceUuids, scanUuid16);
    }

    private static boolean matchUuid16(String[] serviceUuids, byte[] data, int start, int size) {
        String scanUuid16 = String.format("%04x", readUint16LE(data, start));
        return matchesUuid16(serviceUuids, scanUuid16);
    }

    /**
     * Returns the content of the first record of type 0xFF, or null if there is none or on any
     * error.
     */
    public static byte[] parseManufacturerData(byte[] data) {
        try {
            byte[] manufacturerData = null;

            // Intermediate buffer; content is copied into it first, then trimmed to its exact
            // length.
            byte[] manufacturerDataOrigin = new byte[62];

            int packetLength = data.length;

            int position = 0;

            while ((position < packetLength) && (data[position] != 0)) {
                // length of content
                int fieldLength = data[position++];
                // length of content + size of type
                int packetSize = fieldLength + 1;

                // type of content
                int fieldName = data[position++];

                // The mask makes the signed byte -1 compare equal to 0xFF.
                if ((fieldName & 0xFF) == 0xFF) {
                    int start = position;

                    BytesUtils.copyBytes(data, manufacturerDataOrigin, start, fieldLength - 1);
                    manufacturerData = new byte[fieldLength - 1];
                    BytesUtils.copyBytes(manufacturerDataOrigin, manufacturerData, 0, fieldLength - 1);

                    return manufacturerData;
                }

                position += packetSize - 2;
            }
            return null;
        } catch (Exception e) {
            LogTool.b(TAG, e.getMessage());
            return null;
        }
    }

    public static boolean hasPrimaryServiceUuid(byte[] data) {
        // Both the primary UUID and its alternate are accepted.
        String[] primaryServiceUuids = new String[]{ServiceUuid.PRIMARY_SERVICE_UUID.toString(), ServiceUuid.PRIMARY_SERVICE_UUID_ALT.toString()};
        return hasMatchingServiceUuid(data, primaryServiceUuids);
    }

    public static boolean hasSecondaryServiceUuid(byte[] data) {
        String[] secondaryServiceUuids = new String[]{ServiceUuid.SECONDARY_SERVICE_UUID.toString(), ServiceUuid.SECONDARY_SERVICE_UUID_ALT.toString()};
        return hasMatchingServiceUuid(data, secondaryServiceUuids);
    }
}
