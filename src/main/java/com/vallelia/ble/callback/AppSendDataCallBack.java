package com.vallelia.ble.callback;

public class AppSendDataCallBack {

    public enum DataType {
        WEATHER ,//天气
        WEATHER_V3 ,//天气V3
        WEATHER_SUN_TIME,  //天气增加日出日落时间
    }

    public interface ICallBack{
        void onSuccess(DataType dataType);
        void onFailed(DataType dataType);
    }

    public static  void notifySendResult(boolean isSuccess, DataType dataType) {

        // Arguments are copied into finals so the posted runnable can capture them; listeners run
        // later on the main thread.
        final boolean finalIsSuccess = isSuccess;
        final DataType type = dataType;

        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {

                for (ICallBack each : CallBackManager.getInstance().getAppSendDataCallBacks()) {
                    // One flag routes every listener to either onSuccess or onFailed for the same
                    // data type.
                    if (finalIsSuccess) {
                        each.onSuccess(type);
                    } else {
                        each.onFailed(type);
                    }
                }
            }
        });

    }
}
