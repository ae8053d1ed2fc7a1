// Stand-in for the Realtek DFU SDK's byte formatter (com.realsil.sdk.core.utility.DataConverter),
// which no registry serves.
package com.realsil.sdk.core.utility;

public final class DataConverter {
    private DataConverter() {
    }

    /** "0A1B2C" for {0x0A, 0x1B, 0x2C}; "" for null. */
    public static String bytes2Hex(byte[] data) {
        return format(data, "");
    }

    /** "0A-1B-2C" for {0x0A, 0x1B, 0x2C}; "" for null. */
    public static String bytes2HexWithSeparate(byte[] data) {
        return format(data, "-");
    }

    private static String format(byte[] data, String separator) {
        if (data == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < data.length; i++) {
            if (i > 0) {
                sb.append(separator);
            }
            sb.append(String.format("%02X", data[i] & 0xFF));
        }
        return sb.toString();
    }
}
