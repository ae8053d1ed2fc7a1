/*
 * Hands a JSON string that the device sent for data exchange to every registered listener, posting
 * one Runnable through CallBackManager per call.
 */
package com.vallelia.ble.callback;

/**
 * 设备发起的数据交换回调 Listeners are registered with {@link CallBackManager}; each static method tells every
 * listener on the main thread.
 */
public class DeviceExchangeDataCallBack {

    public interface ICallBack {
        void onDeviceExchangeData(String jsonData);
    }

    /**
     * The string is passed on as given, null included; no parsing or validation happens here.
     */
    public static void onDeviceExchangeData(final String jsonData) {
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack each : CallBackManager.getInstance().getDeviceExchangeDataCallBacks()) {
                    each.onDeviceExchangeData(jsonData);
                }
            }
        });
    }

}
