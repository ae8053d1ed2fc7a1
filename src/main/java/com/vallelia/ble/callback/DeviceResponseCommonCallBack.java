package com.vallelia.ble.callback;

/**
 * 设备通用回调
 */
public class DeviceResponseCommonCallBack {

    // 回调
    public interface ICallBack{
        /**
         * get response
         * @param eventType
         * @param jsonData
         */
        void onResponse(int eventType, String jsonData);
    }


    /**
     * get response
     * @param eventType
     * @param jsonData
     */
    @Deprecated
    public static  void onResponse(int eventType, String jsonData){

        // Copied into finals so the anonymous runnable can capture them.
        final int etype = eventType;
        final String data = jsonData;

        // Delivery is posted to the main thread; the event type and JSON are forwarded untouched,
        // without filtering by type.
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {

                for (ICallBack each : CallBackManager.getInstance().getDeviceResponseCommonCallBacks()) {
                    each.onResponse(etype, data);
                }
            }
        });

    }

}
