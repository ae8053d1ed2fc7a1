/*
 * Implements every event of the connect callback with an empty body, so a listener extends this
 * class and overrides only the events it handles. Any event that is not overridden is dropped
 * without effect, and the class keeps no state.
 */
package com.vallelia.life.ble;

import com.vallelia.ble.bluetooth.connect.ConnectFailedReason;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.callback.ConnectCallBack;

/**
 * No-op base for connect callbacks, so subclasses override just the events they need.
 */
public class BaseConnCallback implements ConnectCallBack.ICallBack {

    @Override
    public void onConnectStart(String mac) {
    }

    @Override
    public void onConnecting(String mac) {
    }

    @Override
    public void onRetry(int retryCount, String mac) {
    }

    @Override
    public void onConnectSuccess(String mac) {
    }

    @Override
    public void onConnectFailed(ConnectFailedReason reason, String mac) {
    }

    @Override
    public void onConnectBreak(String mac) {
    }

    /**
     * Unlike the other events, this one receives the device object rather than a MAC string.
     */
    @Override
    public void onInDfuMode(BLEDevice device) {
    }

    @Override
    public void onDeviceInNotBindStatus(String mac) {
    }

    @Override
    public void onInitCompleted(String mac) {
    }
}
