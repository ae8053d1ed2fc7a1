/*
 * Hands the device's reply, as one JSON string, to every registered ICallBack on the main thread;
 * parsing is left to each listener.
 */
package com.vallelia.ble.callback;

/**
 * app发起的数据交换回调 Listeners are registered with {@link CallBackManager}; each static method tells every
 * listener on the main thread.
 */
public class AppExchangeDataCallBack {

    public interface ICallBack {
        void onReplyExchangeData(String jsonData);
    }

    /**
     * The list is fetched inside run, so it reflects the listeners registered at delivery time.
     */
    public static void onReplyExchangeData(final String jsonData) {
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack each : CallBackManager.getInstance().getAppExchangeDataCallBacks()) {
                    each.onReplyExchangeData(jsonData);
                }
            }
        });
    }

}
