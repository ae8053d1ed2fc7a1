/*
 * Reports success or failure of settings sent over other protocols, keyed by SettingType, to
 * listeners registered with CallBackManager.
 */
package com.vallelia.ble.callback;

/**
 * 其他协议设置回调 Listeners are registered with {@link CallBackManager}; each static method tells every
 * listener on the main thread.
 */
public class OtherProtocolCallBack {

    /**
     * This SettingType is separate from SettingCallBack.SettingType; the two enums share a name
     * but not a type, so mixing up the imports fails to compile instead of passing the wrong
     * constant.
     */
    public enum SettingType {
        CALORIE_DISTANCE_GOAL,
        GPSMAKEFILE,
        MENSTRUAL,
        PRESSURE,
        SPO2,
        SPORT_MODE_SORT
    }

    public interface ICallBack {
        void onSuccess(SettingType type);
        void onFailed(SettingType type);
    }

    public static void onSuccess(final SettingType type) {
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack each : CallBackManager.getInstance().getOtherProtocolCallBacks()) {
                    each.onSuccess(type);
                }
            }
        });
    }

    /**
     * Failure carries only the type, with no reason code.
     */
    public static void onFailed(final SettingType type) {
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack each : CallBackManager.getInstance().getOtherProtocolCallBacks()) {
                    each.onFailed(type);
                }
            }
        });
    }

}
