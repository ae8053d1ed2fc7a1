/*
 * Four callbacks a caller implements to follow the SPP link through start, success, failure and
 * break.
 */
package com.vallelia.ble.bluetooth.bt;

/**
 * State of the classic Bluetooth (SPP) link that a music file goes over.
 */
public interface ISPPConnectStateListener {
    void onStart();

    void onSuccess();

    void onFailed();

    void onBreak();
}
