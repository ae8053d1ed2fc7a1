package com.vallelia.life.base;

import com.vallelia.ble.callback.GetDeviceParaCallBack;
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
 * Every device parameter callback is a no-op here. Subclasses override only the results they need
 * and inherit the empty rest.
 */
public class BaseDeviceParaCallBack implements GetDeviceParaCallBack.ICallBack {

    @Override
    public void onGetDoNotDisturbPara(NotDisturbPara notDisturbPara) {

    }

    @Override
    public void onGetAllHealthMonitorSwitch(AllHealthMonitorSwitch allHealthMonitorSwitch) {

    }

    @Override
    public void onGetSportThreeCircleGoal(CalorieAndDistanceGoal goal, String extraInfo) {

    }

    @Override
    public void onGetPressCalibrationValue(PressCalibrationValue value) {

    }

    @Override
    public void onGetActivitySwitch(ActivitySwitch activitySwitch) {
    }

    @Override
    public void onGetWalkReminder(WalkReminder walkReminder) {

    }

    @Override
    public void onGetFirmwareAndBt3Version(FirmwareAndBt3Version firmwareAndBt3Version) {

    }

    @Override
    public void onGetDeviceBeepInfo(DeviceBeepInfo deviceBeepInfo) {

    }

    @Override
    public void onGetScreenBrightness(ScreenBrightness screenBrightness) {

    }

    @Override
    public void onGetBtA2dpHfpStatus(BtA2dpHfpStatus btA2dpHfpStatus) {

    }

    @Override
    public void onGetUpHandGesture(UpHandGesture para) {

    }

    @Override
    public void onGetContactReceiveTime(boolean isSendContract) {

    }

    @Override
    public void onGetMenuList(MenuList.DeviceReturnInfo menuList) {

    }

    @Override
    public void onGetAlarmV3(List<AlarmV3> alarmList) {

    }

    @Override
    public void onGetScheduleReminderV3(List<ScheduleReminderV3> scheduleReminderV3List) {

    }

    @Override
    public void onGetSupportSportInfoV3(SupportSportInfoV3 supportSportInfo) {

    }

    @Override
    public void onGetDeviceUpgradeState(DeviceUpgradeState state) {

    }
}
