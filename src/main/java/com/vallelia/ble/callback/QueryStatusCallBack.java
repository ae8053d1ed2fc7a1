/*
 * Hands the status code returned for a status query to every listener registered with
 * CallBackManager.
 */
package com.vallelia.ble.callback;

/**
 * 查询状态回调: status code answered by the device. Listeners are registered with {@link CallBackManager}; each static method tells every
 * listener on the main thread.
 */
public class QueryStatusCallBack {

    public interface ICallBack {
        void onQueryStatus(int status);
    }

    /**
     * The status int is forwarded without range checks; its meaning is left to listeners.
     */
    public static void onQueryStatus(final int status) {
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack each : CallBackManager.getInstance().getQueryStatusCallBacks()) {
                    each.onQueryStatus(status);
                }
            }
        });
    }

}
