package com.vallelia.ble.business.multidevice;

import com.vallelia.ble.bluetooth.connect.ConnectFailedReason;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.callback.ConnectCallBack;

/**
 * Implements every connect callback as an empty body, so it can stand wherever a listener is
 * required but no connect event needs handling.
 */
class NoOpConnectCallBack implements ConnectCallBack.ICallBack {
    @Override
    public void onConnectStart(String mac) {

    }

    @Override
    public void onInitCompleted(String mac) {

    }

    @Override
    public void onConnecting(String mac) {

    }

    @Override
    public void onConnectFailed(ConnectFailedReason connectFailedReason, String mac) {

    }

    @Override
    public void onInDfuMode(BLEDevice bleDevice) {

    }

    @Override
    public void onRetry(int retryCount, String mac) {

    }

    @Override
    public void onConnectSuccess(String mac) {

    }

    @Override
    public void onDeviceInNotBindStatus(String mac) {

    }

    @Override
    public void onConnectBreak(String mac) {

    }
}
