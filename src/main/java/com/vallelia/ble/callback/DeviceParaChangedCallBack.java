package com.vallelia.ble.callback;

import com.vallelia.ble.protocol.model.DeviceChangedPara;

public class DeviceParaChangedCallBack {
    public interface ICallBack{
        void onChanged(DeviceChangedPara deviceChangedPara);
    }

    public static  void onChanged(DeviceChangedPara deviceChangedPara){

        final DeviceChangedPara para = deviceChangedPara;

        // Listeners run on the main thread, so a change is seen after this method has returned.
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {

                for (ICallBack each : CallBackManager.getInstance().getDeviceParaChangedCallBacks()) {
                    each.onChanged(para);
                }
            }
        });

    }
}
