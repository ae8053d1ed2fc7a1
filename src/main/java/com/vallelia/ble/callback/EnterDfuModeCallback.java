/*
 * Reports whether the device entered firmware-upgrade mode to every listener registered with
 * CallBackManager, reading the list only when the posted Runnable runs.
 */
package com.vallelia.ble.callback;

/**
 * 进入升级模式回调 Listeners are registered with {@link CallBackManager}; each static method tells every
 * listener on the main thread.
 */
public class EnterDfuModeCallback {

    public interface ICallBack {
        void onSuccess();
        void onFailed();
    }

    /**
     * Success and failure are separate methods with no shared state, so this class does not stop
     * both from being reported for one request.
     */
    public static void onSuccess() {
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack each : CallBackManager.getInstance().getEnterDfuModeCallBacks()) {
                    each.onSuccess();
                }
            }
        });
    }

    public static void onFailed() {
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack each : CallBackManager.getInstance().getEnterDfuModeCallBacks()) {
                    each.onFailed();
                }
            }
        });
    }

}
