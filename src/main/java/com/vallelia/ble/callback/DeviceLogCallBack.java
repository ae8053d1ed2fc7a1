package com.vallelia.ble.callback;

/**
 *  (设备日志类回调回调)
 *
 */
public class DeviceLogCallBack {

    public interface ICallBack{
        /**
         * get Heat log
         * @param path   log as json string
         */
        void onGetHeatLog(String path);
    }


    /**
     * get Heat log
     * @param path log as json string
     */
    public static  void notifyHeatLog(String path){

        // Despite the parameter name, listeners treat this value as a JSON log string.
        final String jsonStringLog = path;

        // Posted to the main thread; the path string is delivered unchanged to every registered
        // listener.
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {

                for (ICallBack each : CallBackManager.getInstance().getDeviceLogCallBacks()) {
                    each.onGetHeatLog(jsonStringLog);
                }
            }
        });

    }
}
