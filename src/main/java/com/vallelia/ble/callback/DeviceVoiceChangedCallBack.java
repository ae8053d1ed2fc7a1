package com.vallelia.ble.callback;

import com.vallelia.ble.protocol.model.HornVoice;

/**
 *  设备 声音切换回调
 */
public class DeviceVoiceChangedCallBack {

    public interface ICallBack{
        void onHornVoiceChanged(HornVoice voice);
    }

    public static  void onHornVoiceChanged(HornVoice voice){

        final HornVoice finalvoice = voice;

        // Listeners are notified on the main thread, so the voice value is captured in a final
        // local first.
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {

                for (ICallBack each : CallBackManager.getInstance().getDeviceVoiceChangedCallBacks()) {
                    each.onHornVoiceChanged(finalvoice);
                }
            }
        });

    }
}
