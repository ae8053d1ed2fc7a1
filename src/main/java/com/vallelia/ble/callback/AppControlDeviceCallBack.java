/*
 * Fans one result out to every registered ICallBack by posting a Runnable through CallBackManager,
 * so listeners run on the main thread rather than inside the caller. type is relayed unchanged.
 */
package com.vallelia.ble.callback;

/**
 * app控制设备回调 Listeners are registered with {@link CallBackManager}; each static method tells every
 * listener on the main thread.
 */
public class AppControlDeviceCallBack {

    public interface ICallBack {
        void onSuccess(int type);
        void onFailed(int type);
    }

    /**
     * type is final so the Runnable can capture it. The listener list is fetched when the Runnable
     * runs, so a listener registered in between is told too.
     */
    public static void onSuccess(final int type) {
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack each : CallBackManager.getInstance().getAppControlDeviceCallBacks()) {
                    each.onSuccess(type);
                }
            }
        });
    }

    public static void onFailed(final int type) {
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack each : CallBackManager.getInstance().getAppControlDeviceCallBacks()) {
                    each.onFailed(type);
                }
            }
        });
    }

}
