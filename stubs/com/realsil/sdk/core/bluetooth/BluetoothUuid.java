// Stand-in for the Realtek DFU SDK's UUID helper (com.realsil.sdk.core.bluetooth.BluetoothUuid),
// which no registry serves.
package com.realsil.sdk.core.bluetooth;

import java.util.UUID;

public final class BluetoothUuid {
    private BluetoothUuid() {
    }

    /** A 16-bit value on the Bluetooth base UUID: 0x2902 gives 00002902-0000-1000-8000-00805f9b34fb. */
    public static UUID fromShortValue(int value) {
        return new UUID(((long) (value & 0xFFFF) << 32) | 0x1000L, 0x800000805F9B34FBL);
    }
}
