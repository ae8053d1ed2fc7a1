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
 * 避免实现{@link GetDeviceParaCallBack.ICallBack} 接口却只需要其中一
 * 两个回调, 实现必须写完所有方法的问题.
 */
public class EmptyDeviceParaCallBack implements GetDeviceParaCallBack.ICallBack {

    /**
     * All methods are empty no-ops; extend this class and override only the parameter callbacks of
     * interest, leaving the others to drop their results.
     */
    @Override
    public void onGetDoNotDisturbPara(NotDisturbPara para) {

    }

    @Override
    public void onGetDeviceBeepInfo(DeviceBeepInfo info) {

    }

    @Override
    public void onGetDeviceUpgradeState(DeviceUpgradeState state) {

    }

    @Override
    public void onGetScreenBrightness(ScreenBrightness screenBrightness) {

    }

    @Override
    public void onGetMenuList(MenuList.DeviceReturnInfo info) {

    }

    /**
     * The alarm list is received and ignored; an override should be ready for an empty list and
     * should not keep the list without copying it.
     */
    @Override
    public void onGetAlarmV3(List<AlarmV3> alarms) {

    }

    @Override
    public void onGetWalkReminder(WalkReminder reminder) {

    }

    @Override
    public void onGetActivitySwitch(ActivitySwitch activitySwitch) {

    }

    @Override
    public void onGetFirmwareAndBt3Version(FirmwareAndBt3Version version) {

    }

    @Override
    public void onGetAllHealthMonitorSwitch(AllHealthMonitorSwitch healthMonitorSwitch) {

    }

    /**
     * The status arrives as a plain boolean rather than a model object, so an override needs no
     * null check.
     */
    @Override
    public void onGetContactReceiveTime(boolean isOpen) {

    }

    @Override
    public void onGetPressCalibrationValue(PressCalibrationValue pressCalibrationValue) {

    }

    /**
     * Two goal values are delivered together, with the step goal as a String, so an override must
     * parse it before numeric use.
     */
    @Override
    public void onGetSportThreeCircleGoal(CalorieAndDistanceGoal info, String stepGoal) {

    }

    @Override
    public void onGetUpHandGesture(UpHandGesture upHandGesture) {

    }

    /**
     * Same handling as the alarm list: the list is ignored here, and an override should allow for
     * it being empty.
     */
    @Override
    public void onGetScheduleReminderV3(List<ScheduleReminderV3> scheduleReminders) {

    }

    @Override
    public void onGetBtA2dpHfpStatus(BtA2dpHfpStatus btStatus) {

    }

    @Override
    public void onGetSupportSportInfoV3(SupportSportInfoV3 sportInfoV3) {

    }
}
