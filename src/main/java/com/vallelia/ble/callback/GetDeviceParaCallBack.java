package com.vallelia.ble.callback;

import com.vallelia.ble.protocol.model.ActivitySwitch;
import com.vallelia.ble.protocol.model.AlarmV3;
import com.vallelia.ble.protocol.model.AllHealthMonitorSwitch;
import com.vallelia.ble.protocol.model.BtA2dpHfpStatus;
import com.vallelia.ble.protocol.model.CalorieAndDistanceGoal;
import com.vallelia.ble.protocol.model.DeviceBeepInfo;
import com.vallelia.ble.protocol.model.DeviceUpgradeState;
import com.vallelia.ble.protocol.model.FirmwareAndBt3Version;
import com.vallelia.ble.protocol.model.MenuList;
import com.vallelia.ble.protocol.model.NotDisturbPara;
import com.vallelia.ble.protocol.model.PressCalibrationValue;
import com.vallelia.ble.protocol.model.ScheduleReminderV3;
import com.vallelia.ble.protocol.model.ScreenBrightness;
import com.vallelia.ble.protocol.model.SupportSportInfoV3;
import com.vallelia.ble.protocol.model.UpHandGesture;
import com.vallelia.ble.protocol.model.WalkReminder;

import java.util.List;

/**
 * Static dispatcher that fans device-parameter replies out to every listener registered with
 * CallBackManager. Each method wraps the loop in runOnMainThread, so listeners run on the main
 * thread however the reply arrived, and the arguments are captured as finals for the deferred
 * Runnable.
 */
public class GetDeviceParaCallBack {

    /**
     * Only this event carries the device mac, passed through unchanged so listeners can tell which
     * device the goal belongs to.
     */
    public static void onGetSportThreeCircleGoal(final CalorieAndDistanceGoal calorieAndDistanceGoal, final String mac) {
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The list is fetched inside run(), not when the method is called, so a listener
                // registered or removed before the Runnable executes is included or skipped
                // accordingly.
                for (ICallBack callBack : CallBackManager.getInstance().getGetDeviceParaCallBacks()) {
                    if (callBack != null) {
                        callBack.onGetSportThreeCircleGoal(calorieAndDistanceGoal, mac);
                    }
                }
            }
        });
    }

    /**
     * The parameter is named sedentaryReminder but is delivered as the WalkReminder to
     * onGetWalkReminder.
     */
    public static void onGetWalkReminder(final WalkReminder sedentaryReminder) {
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getInstance().getGetDeviceParaCallBacks()) {
                    if (callBack != null) {
                        callBack.onGetWalkReminder(sedentaryReminder);
                    }
                }
            }
        });
    }

    public static void onGetUpHandGesture(final UpHandGesture upHandGesture) {
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getInstance().getGetDeviceParaCallBacks()) {
                    if (callBack != null) {
                        callBack.onGetUpHandGesture(upHandGesture);
                    }
                }
            }
        });
    }

    public static void onGetFirmwareAndBt3Version(final FirmwareAndBt3Version firmwareAndBt3Version) {
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getInstance().getGetDeviceParaCallBacks()) {
                    if (callBack != null) {
                        callBack.onGetFirmwareAndBt3Version(firmwareAndBt3Version);
                    }
                }
            }
        });
    }

    public static void onGetBtA2dpHfpStatus(final BtA2dpHfpStatus btA2dpHfpStatus) {
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getInstance().getGetDeviceParaCallBacks()) {
                    if (callBack != null) {
                        callBack.onGetBtA2dpHfpStatus(btA2dpHfpStatus);
                    }
                }
            }
        });
    }

    public static void onGetDeviceUpgradeState(final DeviceUpgradeState deviceUpgradeState) {
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getInstance().getGetDeviceParaCallBacks()) {
                    if (callBack != null) {
                        callBack.onGetDeviceUpgradeState(deviceUpgradeState);
                    }
                }
            }
        });
    }

    /**
     * Delivers a plain boolean, so there is no payload object that could be null.
     */
    public static void onGetContactReceiveTime(final boolean isDeviceToGetPhone) {
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Unlike the sibling methods, this loop has no null check on the listener, so a
                // null entry in the list throws here instead of being skipped.
                for (ICallBack callBack : CallBackManager.getInstance().getGetDeviceParaCallBacks()) {
                    callBack.onGetContactReceiveTime(isDeviceToGetPhone);
                }
            }
        });
    }

    public static void onGetDoNotDisturbPara(final NotDisturbPara notDisturbPara) {
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getInstance().getGetDeviceParaCallBacks()) {
                    if (callBack != null) {
                        callBack.onGetDoNotDisturbPara(notDisturbPara);
                    }
                }
            }
        });
    }

    /**
     * The list is handed to every listener as the same reference, so one listener changing it
     * changes what the later ones see.
     */
    public static void onGetAlarmV3(final List<AlarmV3> mAlarmV3) {
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getInstance().getGetDeviceParaCallBacks()) {
                    if (callBack != null) {
                        callBack.onGetAlarmV3(mAlarmV3);
                    }
                }
            }
        });
    }

    /**
     * Same shared-list rule as the alarm list: all listeners get one reference.
     */
    public static void onGetScheduleReminderV3(final List<ScheduleReminderV3> data) {
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getInstance().getGetDeviceParaCallBacks()) {
                    if (callBack != null) {
                        callBack.onGetScheduleReminderV3(data);
                    }
                }
            }
        });
    }

    public static void onGetPressCalibrationValue(final PressCalibrationValue pressCalibrationValue) {
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getInstance().getGetDeviceParaCallBacks()) {
                    if (callBack != null) {
                        callBack.onGetPressCalibrationValue(pressCalibrationValue);
                    }
                }
            }
        });
    }

    public static void onGetActivitySwitch(final ActivitySwitch activitySwitch) {
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getInstance().getGetDeviceParaCallBacks()) {
                    if (callBack != null) {
                        callBack.onGetActivitySwitch(activitySwitch);
                    }
                }
            }
        });
    }

    public static void onGetDeviceBeepInfo(final DeviceBeepInfo deviceBeepInfo) {
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // This loop also calls each listener without a null check; a null entry stops
                // delivery to every listener after it.
                for (ICallBack callBack : CallBackManager.getInstance().getGetDeviceParaCallBacks()) {
                    callBack.onGetDeviceBeepInfo(deviceBeepInfo);
                }
            }
        });
    }

    /**
     * Passes only the nested DeviceReturnInfo of MenuList.
     */
    public static void onGetMenuList(final MenuList.DeviceReturnInfo deviceReturnInfo) {
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getInstance().getGetDeviceParaCallBacks()) {
                    if (callBack != null) {
                        callBack.onGetMenuList(deviceReturnInfo);
                    }
                }
            }
        });
    }

    public static void onGetScreenBrightness(final ScreenBrightness screenBrightness) {
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getInstance().getGetDeviceParaCallBacks()) {
                    if (callBack != null) {
                        callBack.onGetScreenBrightness(screenBrightness);
                    }
                }
            }
        });
    }

    public static void onGetAllHealthMonitorSwitch(final AllHealthMonitorSwitch allHealthMonitorSwitch) {
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getInstance().getGetDeviceParaCallBacks()) {
                    if (callBack != null) {
                        callBack.onGetAllHealthMonitorSwitch(allHealthMonitorSwitch);
                    }
                }
            }
        });
    }

    public static void onGetSupportSportInfoV3(final SupportSportInfoV3 supportSportInfoV3) {
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getInstance().getGetDeviceParaCallBacks()) {
                    if (callBack != null) {
                        callBack.onGetSupportSportInfoV3(supportSportInfoV3);
                    }
                }
            }
        });
    }

    // 接口
    public interface ICallBack {
        /**
         * Listener contract for the replies above; implementers must provide every method, and
         * each is called on the main thread.
         */
        void onGetSportThreeCircleGoal(CalorieAndDistanceGoal calorieAndDistanceGoal, String macAddress);
        void onGetWalkReminder(WalkReminder walkReminder);
        void onGetUpHandGesture(UpHandGesture upHandGesture);
        /**
         * The dispatcher passes a FirmwareAndBt3Version here under the name versionMode.
         */
        void onGetFirmwareAndBt3Version(FirmwareAndBt3Version versionMode);
        void onGetBtA2dpHfpStatus(BtA2dpHfpStatus btA2dpHfpStatus);
        void onGetDeviceUpgradeState(DeviceUpgradeState deviceUpgradeState);
        void onGetContactReceiveTime(boolean isDeviceToGetPhone);
        void onGetDoNotDisturbPara(NotDisturbPara notDisturbPara);
        void onGetAlarmV3(List<AlarmV3> mAlarmV3);
        void onGetScheduleReminderV3(List<ScheduleReminderV3> data);
        void onGetPressCalibrationValue(PressCalibrationValue pressCalibrationValue);
        void onGetActivitySwitch(ActivitySwitch activitySwitch);
        void onGetDeviceBeepInfo(DeviceBeepInfo deviceBeepInfo);
        void onGetMenuList(MenuList.DeviceReturnInfo deviceReturnInfo);
        void onGetScreenBrightness(ScreenBrightness screenBrightness);
        void onGetAllHealthMonitorSwitch(AllHealthMonitorSwitch allHealthMonitorSwitch);
        void onGetSupportSportInfoV3(SupportSportInfoV3 supportSportInfoV3);
    }
}
