// Stand-in for the Realtek DFU SDK's GATT helper (com.realsil.sdk.core.bluetooth.impl.BluetoothGattImpl),
// which no registry serves.
package com.realsil.sdk.core.bluetooth.impl;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.realsil.sdk.core.logger.ZLogger;

import java.lang.reflect.Method;

public final class BluetoothGattImpl {
    private BluetoothGattImpl() {
    }

    /** Asks the stack to drop its cached services of the device (the framework's hidden refresh()). */
    public static boolean refresh(BluetoothGatt gatt) {
        if (gatt == null) {
            return false;
        }
        try {
            Method refresh = gatt.getClass().getMethod("refresh");
            return (Boolean) refresh.invoke(gatt);
        } catch (Exception e) {
            ZLogger.w("refresh gatt cache failed: " + e);
            return false;
        }
    }

    /** The property bits by name, for logs: "READ WRITE NOTIFY". */
    public static String parseProperty2(int properties) {
        StringBuilder sb = new StringBuilder();
        if ((properties & BluetoothGattCharacteristic.PROPERTY_READ) != 0) sb.append("READ ");
        if ((properties & BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) != 0) sb.append("WRITE_NO_RESPONSE ");
        if ((properties & BluetoothGattCharacteristic.PROPERTY_WRITE) != 0) sb.append("WRITE ");
        if ((properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) sb.append("NOTIFY ");
        if ((properties & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0) sb.append("INDICATE ");
        return sb.toString().trim();
    }
}
