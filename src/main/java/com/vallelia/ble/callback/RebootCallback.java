/*
 * Tells listeners registered with CallBackManager whether a device reboot request succeeded or
 * failed.
 */
package com.vallelia.ble.callback;

/**
 * 重启回调 Listeners are registered with {@link CallBackManager}; each static method tells every
 * listener on the main thread.
 */
public class RebootCallback {

    public interface ICallBack {
        void onSuccess();
        void onFailed();
    }

    /**
     * Neither outcome carries a reason. Both methods post a Runnable that reads the reboot
     * listener list only when it runs, so listeners removed before then are skipped.
     */
    public static void onSuccess() {
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack each : CallBackManager.getInstance().getRebootCallBacks()) {
                    each.onSuccess();
                }
            }
        });
    }

    public static void onFailed() {
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack each : CallBackManager.getInstance().getRebootCallBacks()) {
                    each.onFailed();
                }
            }
        });
    }

}
