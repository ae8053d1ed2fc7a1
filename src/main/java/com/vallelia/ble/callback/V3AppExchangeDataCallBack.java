/*
 * Delivers the reply to an app-started data exchange, as JSON text, to each listener in
 * CallBackManager's V3 exchange list, on the main thread via runOnMainThread.
 */
package com.vallelia.ble.callback;

/**
 * V3 app发起的数据交换回调 Listeners are registered with {@link CallBackManager}; each static method tells every
 * listener on the main thread.
 */
public class V3AppExchangeDataCallBack {

    public interface ICallBack {
        void onReplyExchangeData(String jsonData);
    }

    public static void onReplyExchangeData(final String jsonData) {
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack each : CallBackManager.getInstance().getV3AppExchangeDataCallBacks()) {
                    each.onReplyExchangeData(jsonData);
                }
            }
        });
    }

}
