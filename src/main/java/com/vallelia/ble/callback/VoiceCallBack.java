/*
 * Hands voice bytes to each listener in CallBackManager's voice list on the main thread.
 */
package com.vallelia.ble.callback;

/**
 * 语音回调 Listeners are registered with {@link CallBackManager}; each static method tells every
 * listener on the main thread.
 */
public class VoiceCallBack {

    public interface ICallBack {
        void onVoiceData(byte[] data);
    }

    /**
     * Every listener gets the same array object, so a listener that changes it changes what later
     * listeners see.
     */
    public static void onVoiceData(final byte[] data) {
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack each : CallBackManager.getInstance().getVoiceCallBacks()) {
                    each.onVoiceData(data);
                }
            }
        });
    }

}
