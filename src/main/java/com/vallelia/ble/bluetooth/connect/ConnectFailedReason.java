/*
 * Reasons handed, together with the device address, to ConnectCallBack.onConnectFailed when an
 * attempt ends without a link.
 */
package com.vallelia.ble.bluetooth.connect;

/**
 * Why a connection attempt ended without a link.
 */
public enum ConnectFailedReason {
    BLUETOOTH_SWITCH_CLOSED,
    IN_UPGRADING_STATUS,
    ENCRYPTED_FAILED,
    MAC_ADDRESS_INVALID,
    NOT_IN_BIND_STATUS,
    ENABLE_NOTIFY_FAILED,
    DISCOVER_SERVICE_FAILED,
    SYSTEM_GATT_ERROR,
    /**
     * No device with the address answered.
     */
    DEVICE_NOT_FOUND
}
