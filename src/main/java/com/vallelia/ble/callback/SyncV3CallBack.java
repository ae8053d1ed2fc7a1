/*
 * Sends V3 sync results to the listeners in CallBackManager's V3 sync list, posting each loop to
 * the main thread through runOnMainThread. onSuccess carries the dataType with its JSON text,
 * while onFailed carries only the dataType.
 */
package com.vallelia.ble.callback;

/**
 * V3同步回调 Listeners are registered with {@link CallBackManager}; each static method tells every
 * listener on the main thread.
 */
public class SyncV3CallBack {

    public interface ICallBack {
        void onSuccess(int dataType, String jsonData);
        void onFailed(int dataType);
    }

    /**
     * jsonData reaches every listener as given, with no parsing or null check here.
     */
    public static void onSuccess(final int dataType, final String jsonData) {
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack each : CallBackManager.getInstance().getSyncV3CallBacks()) {
                    each.onSuccess(dataType, jsonData);
                }
            }
        });
    }

    public static void onFailed(final int dataType) {
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack each : CallBackManager.getInstance().getSyncV3CallBacks()) {
                    each.onFailed(dataType);
                }
            }
        });
    }

}
