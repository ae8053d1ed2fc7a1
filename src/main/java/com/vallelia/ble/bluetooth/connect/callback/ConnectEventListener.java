package com.vallelia.ble.bluetooth.connect.callback;

/**
 * Connection lifecycle callbacks; the int pairs carry the GATT status and connection state as
 * received.
 */
public interface ConnectEventListener {
    void onUserDisconnect();

    void onGattError(int status, int newState);

    void onConnectStart();

    void onIdle();

    void onConnectionStateChanged(int status, int newState);
    void onConnected();

    void onServiceDiscoveryFailed();
    void onHealthNotifyFailed();
    void onNormalNotifyFailed();
}
