/*
 * Relays requests that the device makes of the app, such as media and call control, one-key SOS,
 * anti-lost alerts and find-phone, to every registered listener. Each static method captures its
 * arguments in a Runnable and hands it to CallBackManager.runOnMainThread. The listener list is
 * read from CallBackManager inside that Runnable, so the listeners registered when it runs are the
 * ones that count, not those registered at call time. The methods keep no state of their own and
 * may be called in any order.
 */
package com.vallelia.ble.callback;

/**
 * 设备控制app回调: the device asks the app to act (calls, find phone, SOS). Listeners are registered with {@link CallBackManager}; each static method tells every
 * listener on the main thread.
 */
public class DeviceControlAppCallBack {

    /**
     * Which control action the device asked for; it reaches listeners unchanged together with
     * appSDKParam, whose meaning is not interpreted here.
     */
    public enum DeviceControlEventType {
        ANSWER_PHONE,
        REJECT_PHONE,
        MUTE_PHONE,
        MUSIC_START,
        MUSIC_PAUSE,
        MUSIC_STOP,
        MUSIC_PREVIOUS,
        MUSIC_NEXT,
        VOLUME_UP,
        VOLUME_DOWN
    }

    public enum ReplyDeviceControlState {
        SUCCESS,
        FAILED
    }

    public interface ICallBack {
        void onControlEvent(DeviceControlEventType eventType, int appSDKParam);
        void onOneKeySOS(boolean result, long timeMillis);
        void onAntiLostNotice(boolean result, long timeMillis);
        void onFindPhone(boolean result, long timeMillis);
    }

    /**
     * Fans one control event out to every listener; if a listener throws, the loop stops there and
     * later listeners in the list miss that event.
     */
    public static void onControlEvent(final DeviceControlEventType eventType, final int appSDKParam) {
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack each : CallBackManager.getInstance().getDeviceControlAppCallBacks()) {
                    each.onControlEvent(eventType, appSDKParam);
                }
            }
        });
    }

    public static void onOneKeySOS(final boolean result, final long timeMillis) {
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack each : CallBackManager.getInstance().getDeviceControlAppCallBacks()) {
                    each.onOneKeySOS(result, timeMillis);
                }
            }
        });
    }

    public static void onAntiLostNotice(final boolean result, final long timeMillis) {
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack each : CallBackManager.getInstance().getDeviceControlAppCallBacks()) {
                    each.onAntiLostNotice(result, timeMillis);
                }
            }
        });
    }

    public static void onFindPhone(final boolean result, final long timeMillis) {
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack each : CallBackManager.getInstance().getDeviceControlAppCallBacks()) {
                    each.onFindPhone(result, timeMillis);
                }
            }
        });
    }

}
