package com.vallelia.ble.callback;

public class AppSendAllPhoneContactsCallBack {

    public interface ICallBack{
        void onCallBack(String path);
    }

    public static  void onCallBack(String path){

        final String filePath = path;

        // Listeners are notified on the main thread, so the path is copied into a final local for
        // the posted runnable.
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {

                for (ICallBack each : CallBackManager.getInstance().getAppSendAllPhoneContactsCallBacks()) {
                    each.onCallBack(filePath);
                }
            }
        });

    }
}
