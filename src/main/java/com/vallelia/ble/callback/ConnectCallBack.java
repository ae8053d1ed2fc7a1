/*
 * Broadcasts each connection event for a device to every registered ICallBack. Every static method
 * wraps its call in a Runnable for CallBackManager.runOnMainThread. The listener list is read only
 * when that Runnable runs, so listeners act on the main thread. Nothing here checks the order of
 * events, e.g. that onConnectSuccess follows onConnectStart, or filters by address, so every
 * listener hears about every device.
 */
package com.vallelia.ble.callback;

import com.vallelia.ble.bluetooth.connect.ConnectFailedReason;
import com.vallelia.ble.bluetooth.device.BLEDevice;

/**
 * 连接回调: each step of a connection to a device, given by its address. Listeners are registered with {@link CallBackManager}; each static method tells every
 * listener on the main thread.
 */
public class ConnectCallBack {

    /**
     * Every method names the device by its address, except onInDfuMode, which gets the whole
     * BLEDevice.
     */
    public interface ICallBack {
        void onConnectStart(String mac);
        void onConnecting(String mac);
        /**
         * retryCount is relayed as the caller gives it.
         */
        void onRetry(int retryCount, String mac);
        void onConnectSuccess(String mac);
        /**
         * reason is one of ConnectFailedReason, e.g. DEVICE_NOT_FOUND when no device with the
         * address answered.
         */
        void onConnectFailed(ConnectFailedReason reason, String mac);
        void onConnectBreak(String mac);
        void onInDfuMode(BLEDevice device);
        void onDeviceInNotBindStatus(String mac);
        void onInitCompleted(String mac);
    }

    /**
     * The parameters are final so the anonymous Runnable can capture them; the same holds for
     * every method below.
     */
    public static void onConnectStart(final String mac) {
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack each : CallBackManager.getInstance().getConnectCallBacks()) {
                    each.onConnectStart(mac);
                }
            }
        });
    }

    public static void onConnecting(final String mac) {
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack each : CallBackManager.getInstance().getConnectCallBacks()) {
                    each.onConnecting(mac);
                }
            }
        });
    }

    public static void onRetry(final int retryCount, final String mac) {
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack each : CallBackManager.getInstance().getConnectCallBacks()) {
                    each.onRetry(retryCount, mac);
                }
            }
        });
    }

    public static void onConnectSuccess(final String mac) {
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack each : CallBackManager.getInstance().getConnectCallBacks()) {
                    each.onConnectSuccess(mac);
                }
            }
        });
    }

    /**
     * Both reason and mac are captured and passed on unchanged to each listener in turn.
     */
    public static void onConnectFailed(final ConnectFailedReason reason, final String mac) {
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack each : CallBackManager.getInstance().getConnectCallBacks()) {
                    each.onConnectFailed(reason, mac);
                }
            }
        });
    }

    public static void onConnectBreak(final String mac) {
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack each : CallBackManager.getInstance().getConnectCallBacks()) {
                    each.onConnectBreak(mac);
                }
            }
        });
    }

    /**
     * The only event carrying a BLEDevice, so listeners get its name, id, signal and type, not
     * just the address.
     */
    public static void onInDfuMode(final BLEDevice device) {
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack each : CallBackManager.getInstance().getConnectCallBacks()) {
                    each.onInDfuMode(device);
                }
            }
        });
    }

    public static void onDeviceInNotBindStatus(final String mac) {
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack each : CallBackManager.getInstance().getConnectCallBacks()) {
                    each.onDeviceInNotBindStatus(mac);
                }
            }
        });
    }

    /**
     * Delivered like every other event here: the listener list is fetched on the main thread when
     * the Runnable runs, and each listener is called in list order.
     */
    public static void onInitCompleted(final String mac) {
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack each : CallBackManager.getInstance().getConnectCallBacks()) {
                    each.onInitCompleted(mac);
                }
            }
        });
    }

}
