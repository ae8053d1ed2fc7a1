package com.vallelia.life.module.device.presenter;

import android.text.TextUtils;

import com.vallelia.ble.BLEManager;
import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.callback.DeviceParaChangedCallBack;
import com.vallelia.ble.callback.OtherProtocolCallBack;
import com.vallelia.ble.callback.SettingCallBack;
import com.vallelia.ble.protocol.model.ActivitySwitch;
import com.vallelia.ble.protocol.model.DeviceChangedPara;
import com.vallelia.ble.protocol.model.MenuList;
import com.vallelia.ble.protocol.model.NotDisturbPara;
import com.vallelia.ble.protocol.model.ScreenBrightness;
import com.vallelia.ble.protocol.model.SupportFunctionInfo;
import com.vallelia.ble.protocol.model.UpHandGesture;
import com.vallelia.common.log.CommonLogUtil;
import com.vallelia.common.log.LogPathImpl;
import com.vallelia.life.base.BaseCmdPresenter;
import com.vallelia.life.base.BaseDeviceParaCallBack;
import com.vallelia.life.database.model.MapEngine;
import com.vallelia.life.module.device.view.IDeviceSettingView;
import com.vallelia.life.util.AppLogUploadManager;
import com.vallelia.life.util.GreenDaoUtil;
import com.vallelia.life.util.RunTimeUtil;
import com.vallelia.life.util.WeatherHelper;
import com.vallelia.life.util.eventbus.EventBusHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备设置
 */
public class DeviceSettingPresenter extends BaseCmdPresenter<IDeviceSettingView> implements DeviceParaChangedCallBack.ICallBack {
    public DeviceSettingPresenter() {
    }

    public int getMap() {
        MapEngine mapEngine = GreenDaoUtil.queryMapEngine(RunTimeUtil.getInstance().getUserId());
        // With no stored engine for the user, 2 is returned as the default.
        return mapEngine == null ? 2 : mapEngine.getMapEngine();
    }

    public void getMotionRecognitionState() {
        ActivitySwitch mActivitySwitch = LocalDataManager.getActivitySwitch();
        if (isAttachView()) {
            // Recognition counts as on when either running or walking auto-detection is 1; a
            // missing switch means off.
            getView().onGetMotionRecognition(mActivitySwitch != null && (mActivitySwitch.autoIdentifySportRun == 1 || mActivitySwitch.autoIdentifySportWalk == 1));
        }
    }

    @Override
    protected void onSetCmdSuccess(SettingCallBack.SettingType type, Object obj) {
        super.onSetCmdSuccess(type, obj);
        // Only the default branch reports success to the view; the listed types handle it
        // themselves, and the brightness and activity cases refresh state from the device or local
        // data.
        switch (type) {
            case MENU_LIST_SET:
                AppLogUploadManager.uploadLog(AppLogUploadManager.LogInfo.DEVICE_CONTROL_QUICK_APPLICATION_SUCCESS, "", null);
                break;
            case UNIT:
                AppLogUploadManager.uploadLog(AppLogUploadManager.LogInfo.DEVICE_CONTROL_DEVICE_LANG_SUCCESS, "", null);
                break;
            case WEATHER_SWITCH:
                AppLogUploadManager.uploadLog(AppLogUploadManager.LogInfo.DEVICE_CONTROL_WEATHER_SUCCESS, "", null);
                // Weather names are pushed only when the switch is now on, so turning it off sends
                // nothing further.
                if (isWeatherSwitchOn()) {
                    WeatherHelper.sendWeatherNameToDevice();
                }
                break;
            case UP_HAND_GESTURE:
                AppLogUploadManager.uploadLog(AppLogUploadManager.LogInfo.DEVICE_CONTROL_BRIGHTEN_THE_SCREEN_SUCCESS, "", null);
                break;
            case SCREEN_BRIGHTNESS:
                AppLogUploadManager.uploadLog(AppLogUploadManager.LogInfo.DEVICE_CONTROL_AUTO_NIGHT_BRIGHTEN_THE_SCREEN_SUCCESS, "", null);
                getScreenLuminance();
                break;
            case ACTIVITY_SWITCH:
                getMotionRecognitionState();
                break;
            default:
                if (isAttachView()) {
                    getView().onSetCmdSuccess(type);
                }
                break;
        }
    }

    @Override
    protected void onSetCmdFailed(SettingCallBack.SettingType type) {
        super.onSetCmdFailed(type);
        // With no view attached, not even the failure upload happens, unlike the success path.
        if (!isAttachView()) return;
        switch (type) {
            case MENU_LIST_SET:
                AppLogUploadManager.uploadLog(AppLogUploadManager.LogInfo.DEVICE_CONTROL_QUICK_APPLICATION_FAILURE, "", null);
                getView().onSetCmdFailed();
                break;
            case UNIT:
                AppLogUploadManager.uploadLog(AppLogUploadManager.LogInfo.DEVICE_CONTROL_DEVICE_LANG_FAILURE, "", null);
                getView().onSetCmdFailed();
                break;
            case SCREEN_BRIGHTNESS:
                AppLogUploadManager.uploadLog(AppLogUploadManager.LogInfo.DEVICE_CONTROL_AUTO_NIGHT_BRIGHTEN_THE_SCREEN_FAILURE, "", null);
                getView().onSetCmdFailed();
                break;
            default:
                getView().onSetCmdFailed(type);
                break;
        }
    }

    @Override
    protected void onSetOtherCmdFailed(OtherProtocolCallBack.SettingType type) {
        super.onSetOtherCmdFailed(type);
        if (type == OtherProtocolCallBack.SettingType.SPORT_MODE_SORT) {
            AppLogUploadManager.uploadLog(AppLogUploadManager.LogInfo.DEVICE_CONTROL_MANY_SPORTS_FAILURE, "", null);
            // The upload happens whether or not a view is attached; only the view callback needs
            // one.
            if (!isAttachView()) return;
            getView().onSetCmdFailed();
        }
    }

    @Override
    protected void onSetOtherCmdSuccess(OtherProtocolCallBack.SettingType type) {
        super.onSetOtherCmdSuccess(type);
        if (type == OtherProtocolCallBack.SettingType.SPORT_MODE_SORT) {
            AppLogUploadManager.uploadLog(AppLogUploadManager.LogInfo.DEVICE_CONTROL_MANY_SPORTS_SUCCESS, "", null);
        }
    }

    /**
     * Registered in init and removed in detachView; every callback checks for an attached view and
     * ignores null data.
     */
    private final BaseDeviceParaCallBack mICallBack = new BaseDeviceParaCallBack() {

        @Override
        public void onGetDoNotDisturbPara(NotDisturbPara para) {
            super.onGetDoNotDisturbPara(para);
            if (isAttachView() && para != null) {
                getView().onGetDNDMode(para);
            }
        }

        @Override
        public void onGetUpHandGesture(UpHandGesture upHandGesture) {
            super.onGetUpHandGesture(upHandGesture);
            if (isAttachView() && upHandGesture != null) {
                getView().onGetUpHandGesture(upHandGesture);
            }
        }

        @Override
        public void onGetScreenBrightness(ScreenBrightness screenBrightness) {
            super.onGetScreenBrightness(screenBrightness);
            if (isAttachView() && screenBrightness != null) {
                getView().onGetScreenBrightness(screenBrightness);
                CommonLogUtil.d("getScreenLuminance,onGetScreenBrightness=" + getSupportFunctionInfo().ex_table_main9_get_screen_brightness + "  " + screenBrightness.toString());
            }
        }
    };

    private List<Integer> getQuickAppItemList() {
        MenuList menuList = LocalDataManager.getMenuList();
        return menuList != null && menuList.items != null ? menuList.items : new ArrayList<>();
    }

    private void resetMusicControlSwitch() {
        List<Integer> list = getQuickAppItemList();
        // Already in sync when the music switch matches whether quick app item 6 is present; only
        // a mismatch sends a command.
        if (isMusicControlSwitchOn() == list.contains(6)) return;
        boolean isOpen = list.contains(6);
        BLEManager.setMusicSwitch(isOpen);
    }

    @Override
    public void init() {
        super.init();
        BLEManager.registerGetDeviceParaCallBack(mICallBack);
        BLEManager.registerDeviceParaChangedCallBack(this);
    }

    /**
     * 是否支持勿扰模式
     *
     * @return 是否
     */
    public boolean isSupportDndMode() {
        SupportFunctionInfo info = getSupportFunctionInfo();
        // Any one of the three capability flags means do-not-disturb is supported.
        return info.doNotDisturb || info.ex_main3_get_do_not_disturb || info.v2_support_disturb_three_on_off;
    }

    /**
     * 是否支持全天勿扰
     *
     * @return 是否
     */
    public boolean isDoNotDisturbAllDay() {
        return getSupportFunctionInfo().v2_support_disturb_three_on_off;
    }

    /**
     * 是否支持找设备功能
     *
     * @return
     */
    public boolean isSupportFindDevice() {
        return getSupportFunctionInfo().findDevice;
    }

    /**
     * 勿扰模式是否打开
     */
    public boolean isDndModeSwitchOn() {
        NotDisturbPara para = LocalDataManager.getNotDisturbPara();
        // The value returned is the cached one read above; a device refresh only arrives later
        // through onGetDoNotDisturbPara.
        if (getSupportFunctionInfo().ex_main3_get_do_not_disturb && isConnected()) {//手动刷新
            BLEManager.getDoNotDisturbPara();
        }
        boolean isDndModeSwitchOn;
        if (para == null) {
            isDndModeSwitchOn = false;
        } else {
            // 0xaa means on. All-day and intelligent modes count only when the three-switch
            // variant is supported.
            isDndModeSwitchOn = para.onOFf == 0xaa ||
                    para.noontimeRestOnOff == 0xaa ||
                    isDoNotDisturbAllDay() && (para.allDayOnOff == 0xaa || para.intelligentOnOff == 0xaa);
        }
        return isDndModeSwitchOn;
    }

    /**
     * 找手机开关状态
     */
    public boolean isFindPhoneSwitchOn() {
        return LocalDataManager.getFindPhoneSwitch();
    }

    /**
     * 音乐开关状态
     */
    public boolean isMusicControlSwitchOn() {
        return LocalDataManager.getMusicSwitch();
    }

    /**
     * 亮屏开关状态
     */
    public boolean isWristScreenSwitchOn() {
        UpHandGesture upHandGesture = LocalDataManager.getUpHandGesture();
        if (getSupportFunctionInfo().ex_table_main9_get_up_hand_gesture) {
            BLEManager.getUpHandGesture();
        }
        return upHandGesture != null && upHandGesture.onOff == 0xaa;
    }

    /**
     * 获取天气开关状态
     */
    public boolean isWeatherSwitchOn() {
        return LocalDataManager.getWeatherSwitch();
    }

    /**
     * 查询屏幕亮度
     */
    public void getScreenLuminance() {
        if (!isAttachView()) return;
        BLEManager.getScreenBrightness();
    }

    /**
     * 设置找手机开关
     *
     * @param isChecked
     */
    public void setFindPhoneSwitch(boolean isChecked) {
        if (!isChecked) {
            // Turning the switch off posts event 500 before the device command is sent.
            EventBusHelper.post(500);
        }
        BLEManager.setFindPhoneSwitch(isChecked);
    }

    /**
     * 设置音乐开关
     *
     * @param isChecked
     */
    public void setMusicSwitch(boolean isChecked) {
        BLEManager.setMusicSwitch(isChecked);
    }

    /**
     * 设置亮屏开关
     *
     * @param isChecked
     */
    public void setWristScreenSwitch(boolean isChecked) {
        UpHandGesture upHandGesture = LocalDataManager.getUpHandGesture();
        if (upHandGesture == null) {
            // With no stored gesture a new default object is sent, so only the on/off field is
            // meaningful then.
            upHandGesture = new UpHandGesture();
        }
        // 0xaa is on and 0x55 is off, matching the check in isWristScreenSwitchOn.
        upHandGesture.onOff = isChecked ? 0xaa : 0x55;
        BLEManager.setUpHandGesture(upHandGesture);
    }

    /**
     * 设置天气开关
     *
     * @param isChecked
     */
    public void setWeatherSwitch(boolean isChecked) {
        BLEManager.setWeatherSwitch(isChecked);
    }


    private void resetQuickAppList() {
        if (!getSupportFunctionInfo().ex_main7_menu_list) {
            return;
        }
        List<Integer> supportItems = getQuickAppItemList();
        // Keeps item 6 in the menu in step with the music switch: removed when off, added when on.
        // No command is sent when they already agree.
        if (!isMusicControlSwitchOn()) {
            if (!supportItems.contains(6)) return;
            for (int i = 0; i < supportItems.size(); i++) {
                if (supportItems.get(i).intValue() == 6) {
                    // Removes by index, not by value, so only the first 6 is dropped.
                    supportItems.remove(i);
                    break;
                }
            }
        } else {
            if (supportItems.contains(6)) return;
            supportItems.add(6);
        }
        MenuList menuList = new MenuList();
        menuList.items = supportItems;
        BLEManager.setMenuList(menuList);
    }

    @Override
    public void onChanged(DeviceChangedPara para) {
        if (para == null) {
            return;
        }
        if (para.doNotDisturb > 0 && getSupportFunctionInfo().ex_main3_get_do_not_disturb) {//手动刷新
            BLEManager.getDoNotDisturbPara();
        }
        // Data type 34 stops the find-device screen. This calls getView without an attached-view
        // check.
        if (para.dataType == 34) {
            getView().stopFindDevice();
        }
    }

    /**
     * 0~100 -> 1~5 (支持三级亮度时为 1~3), 按四舍五入取等级
     */
    public int formatValue2Level(int value) {
        // Values above 100 are capped. Worked example with 5 levels: step 20, value 50 gives 2
        // plus 1 for a remainder of 10, so level 3. Value 0 is raised to level 1.
        int temp = value > 100 ? 100 : value;
        int count = getSupportFunctionInfo().ex_table_main8_screen_brightness_3_level ? 3 : 5;
        // With 3 levels the step is 33, so 100 maps to 3 and remainder 1 does not round up.
        int step = 100 / count;
        temp = temp / step + (temp % step * 2 >= step ? 1 : 0);
        return temp < 1 ? 1 : temp;
    }

    private void saveLog(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        CommonLogUtil.printAndSave(LogPathImpl.getInstance().getBindLogPath(), "DeviceSettingPresenter", message);
    }

    public void stopFindDevice() {
        BLEManager.stopFindDevice();
    }

    @Override
    public void detachView() {
        // Both callbacks are unregistered here, matching init; without this the presenter keeps
        // receiving device events after detach.
        super.detachView();
        BLEManager.unregisterGetDeviceParaCallBack(mICallBack);
        BLEManager.unregisterDeviceParaChangedCallBack(this);
    }
}
