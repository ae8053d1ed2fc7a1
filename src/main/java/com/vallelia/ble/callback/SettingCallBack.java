/*
 * Reports the outcome of each setting sent to the device to listeners registered with
 * CallBackManager, tagged by SettingType so one listener can handle every setting.
 */
package com.vallelia.ble.callback;

/**
 * 设置回调: result of a setting sent to the device; data is what was set. Listeners are registered with {@link CallBackManager}; each static method tells every
 * listener on the main thread.
 */
public class SettingCallBack {

    /**
     * Covers ordinary settings and also commands such as factory restore, bind auth and stop find
     * phone; a new setting needs a constant here so listeners can tell results apart.
     */
    public enum SettingType {
        UNIT,
        MUSIC_SWITCH,
        WEATHER_SWITCH,
        FIND_PHONE_SWITCH,
        UP_HAND_GESTURE,
        NOT_DISTURB,
        SCREEN_BRIGHTNESS,
        MENU_LIST,
        MENU_LIST_SET,
        TIME,
        USER_INFO,
        ALARM,
        WALK_REMINDER,
        WASH_HAND_REMINDER,
        DRINK_WATER_REMINDER,
        QUICK_REPLY_INFO,
        HEART_RATE_SMART,
        HEART_RATE_MEASURE_MODE,
        HEART_RATE_MEASURE_MODE_V3,
        BODYPOWERSWITCH,
        RESPIRETORY_RATE,
        NIGHT_TEMPERATURE_MONITORING,
        SLEEP_MONITORING,
        NOISE,
        FITNESS_GUIDANCE,
        SPORT_SORT_V3,
        BLOOD_ADJUST,
        BPCAL_CONTROL_START,
        BPCAL_CONTROL_STOP,
        BP_CONTROL_GET_PPG_FEATURE,
        RESTORE_FACTORY,
        BIND_AUTH,
        NOTIFICATION,
        MESSAGE_NOTICE,
        STOP_FIND_PHONE,
        STOP_INCOMING_CALL,
        ACTIVITY_SWITCH,
        UNREAD_REMINDER,
        LANGUAGE
    }

    public interface ICallBack {
        void onSuccess(SettingType settingType, Object data);
        void onFailed(SettingType settingType);
    }

    /**
     * data is an untyped Object passed by reference, so listeners must know, for each SettingType,
     * what to cast it to; it is not checked for null.
     */
    public static void onSuccess(final SettingType settingType, final Object data) {
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack each : CallBackManager.getInstance().getSettingCallBacks()) {
                    each.onSuccess(settingType, data);
                }
            }
        });
    }

    /**
     * A failure carries only the type, not the data that was sent, so a listener that wants to
     * retry must keep that data itself.
     */
    public static void onFailed(final SettingType settingType) {
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack each : CallBackManager.getInstance().getSettingCallBacks()) {
                    each.onFailed(settingType);
                }
            }
        });
    }

}
