// Stand-in for the Realtek DFU SDK's address helper (com.realsil.sdk.core.bluetooth.BluetoothHelper),
// which no registry serves.
package com.realsil.sdk.core.bluetooth;

public final class BluetoothHelper {
    private BluetoothHelper() {
    }

    /**
     * The first six bytes as an address in the order they come: {0x00, 0xE0, 0x12, 0x34, 0x77, 0x88}
     * gives "00:E0:12:34:77:88". Null when fewer than six bytes are given.
     */
    public static String formatAddressPositive(byte[] data) {
        if (data == null || data.length < 6) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            if (i > 0) {
                sb.append(':');
            }
            sb.append(String.format("%02X", data[i] & 0xFF));
        }
        return sb.toString();
    }
}
