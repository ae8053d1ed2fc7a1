/*
 * Reports the life of a device scan, its start, each device found and its end, to listeners
 * registered with CallBackManager.
 */
package com.vallelia.ble.callback;

import com.vallelia.ble.bluetooth.device.BLEDevice;

/**
 * 扫描回调: the scan started, found a device, ended. Listeners are registered with {@link CallBackManager}; each static method tells every
 * listener on the main thread.
 */
public class ScanCallBack {

    /**
     * Listeners see onStart, then zero or more onFindDevice, then onScanFinished only if the
     * caller sends them in that order; this class keeps no scan state to enforce it.
     */
    public interface ICallBack {
        void onStart();
        void onFindDevice(BLEDevice device);
        void onScanFinished();
    }

    public static void onStart() {
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack each : CallBackManager.getInstance().getScanCallBacks()) {
                    each.onStart();
                }
            }
        });
    }

    /**
     * Each found device posts its own Runnable and no de-duplication happens here, so one device
     * reported twice reaches listeners twice.
     */
    public static void onFindDevice(final BLEDevice device) {
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack each : CallBackManager.getInstance().getScanCallBacks()) {
                    each.onFindDevice(device);
                }
            }
        });
    }

    public static void onScanFinished() {
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack each : CallBackManager.getInstance().getScanCallBacks()) {
                    each.onScanFinished();
                }
            }
        });
    }

}
