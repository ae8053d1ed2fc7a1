// Stand-in for the Realtek DFU SDK's GATT profile (com.realsil.sdk.dfu.core.gatt.GattDfuProfile),
// which no registry serves: the services and characteristics the GATT DFU uses. The OTA and DFU
// values are this stand-in's own 16-bit ids; the device information service and the client
// characteristic configuration are the Bluetooth standard ones.
package com.realsil.sdk.dfu.core.gatt;

import com.realsil.sdk.core.bluetooth.BluetoothUuid;

import java.util.UUID;

public interface GattDfuProfile {
    UUID CLIENT_CHARACTERISTIC_CONFIG = BluetoothUuid.fromShortValue(0x2902);

    interface Ota {
        UUID OTA_SERVICE = BluetoothUuid.fromShortValue(0xFFD0);
        UUID OTA_CONTROL_ENTER_OTA_MODE_CHARACTERISTIC = BluetoothUuid.fromShortValue(0xFFD1);
        UUID OTA_DEVICE_MAC_CHARACTERISTIC_UUID = BluetoothUuid.fromShortValue(0xFFD2);
        UUID OTA_PATCH_VERSION_CHARACTERISTIC_UUID = BluetoothUuid.fromShortValue(0xFFD3);
        UUID OTA_APP_VERSION_CHARACTERISTIC_UUID = BluetoothUuid.fromShortValue(0xFFD4);
        UUID OTA_PATCH_EXTENSION_VERSION_CHARACTERISTIC_UUID = BluetoothUuid.fromShortValue(0xFFD5);
        UUID OTA_DEVICE_INFO_CHARACTERISTIC_UUID = BluetoothUuid.fromShortValue(0xFFD6);
        /** Written to the enter-OTA characteristic: event 0x01. */
        byte[] OPCODE_ENTER_OTA_MODE = {0x01};
    }

    interface Dfu {
        UUID DFU_SERVICE = BluetoothUuid.fromShortValue(0xFFA0);
        UUID DFU_DATA_CHARACTERISTIC = BluetoothUuid.fromShortValue(0xFFA1);
        UUID DFU_CONTROL_POINT_CHARACTERISTIC = BluetoothUuid.fromShortValue(0xFFA2);
    }

    interface Dis {
        UUID DEVICE_INFORMATION_SERVICE = BluetoothUuid.fromShortValue(0x180A);
        UUID DIS_PNP_ID_CHARACTERISTIC = BluetoothUuid.fromShortValue(0x2A50);
    }
}
