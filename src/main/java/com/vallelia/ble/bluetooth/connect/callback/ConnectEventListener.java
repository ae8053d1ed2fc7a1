package com.vallelia.ble.bluetooth.connect.callback;

/**
 * Connection lifecycle callbacks; the int pairs carry the GATT status and connection state as
 * received.
 */
public interface ConnectEventListener {
    void onConnected();

    void onGattError(int status, int newState);

    void onConnectStart();

    void onIdle();

    void onConnectionStateChanged(int status, int newState);
    void onConnectTimeout();

    void onServiceDiscoveryFailed();
    void onHealthNotifyFailed();
    void onNormalNotifyFailed();
}
