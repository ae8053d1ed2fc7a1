package com.vallelia.ble.callback;

import com.vallelia.ble.protocol.model.BloodPressureMeasureDeviceReplyData;

public class BloodPressureMeasureCallBack {

    public interface ICallBack{
        void onReply(BloodPressureMeasureDeviceReplyData data);
    }

    public static  void notifyReply(BloodPressureMeasureDeviceReplyData data){

        // The data is captured as-is, so a null reply is passed straight to listeners.
        final BloodPressureMeasureDeviceReplyData d = data;

        // Delivery is posted to the main thread, so listeners receive the reply after this method
        // returns.
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {

                for (ICallBack each : CallBackManager.getInstance().getBloodPressureMeasureCallBacks()) {
                    each.onReply(d);
                }
            }
        });

    }

}
