/*
 * Reads the monitoring settings the app last kept, without asking the watch. Most come from
 * LocalDataManager under each setting's name, the hand wash reminder comes from SPUtils as JSON,
 * and the breathing switch comes from the GreenDao device table. Every getter turns a missing
 * record into off, except getHeartRateMode and getBreatheRateSwitch, which fall back to defaults.
 * Subclasses receive the heart rate mode through two empty hooks.
 */
package com.vallelia.life.module.device.presenter;

import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.callback.OtherProtocolCallBack;
import com.vallelia.ble.protocol.model.BodyPowerSwitch;
import com.vallelia.ble.protocol.model.HeartRateMeasureModeV3;
import com.vallelia.ble.protocol.model.HeartRateSmartMode;
import com.vallelia.ble.protocol.model.Menstrual;
import com.vallelia.ble.protocol.model.PressureParam;
import com.vallelia.ble.protocol.model.SPO2Param;
import com.vallelia.ble.protocol.model.WalkReminder;
import com.vallelia.ble.protocol.model.WashHandReminder;
import com.vallelia.common.utils.GsonUtil;
import com.vallelia.life.base.BaseCmdPresenter;
import com.vallelia.life.database.model.DeviceSetting;
import com.vallelia.life.module.device.view.IBaseMonitoringView;
import com.vallelia.life.util.GreenDaoUtil;
import com.vallelia.life.util.RunTimeUtil;
import com.vallelia.life.util.SPUtils;
import com.vallelia.life.util.DeviceSettingDefaultConfigKt;

/**
 * The presenter of the screens that switch the watch's health monitoring: the state of each
 * switch as the watch last accepted it (0xAA on, 0x55 off), and the heart rate measuring mode.
 */
public class BaseMonitoringPresenter<V extends IBaseMonitoringView> extends BaseCmdPresenter<V> {

    /**
     * Any other stored value, including a missing one, reads as off.
     */
    protected static final int SWITCH_ON = 0xAA;

    /**
     * Reports the heart rate measuring mode the watch last accepted to onGetHeartRateModeV3 (v3)
     * or onGetHeartRateMode; a watch that was never set measures all day (smart mode).
     */
    public void getHeartRateMode(boolean v3) {
        if (v3) {
            // The v3 record is used only when one is kept. Otherwise even a v3 request falls
            // through to the older records, and only onGetHeartRateMode is called.
            HeartRateMeasureModeV3 mode = LocalDataManager.get("HEART_RATE_MEASURE_MODE_V3", HeartRateMeasureModeV3.class);
            if (mode != null) {
                onGetHeartRateModeV3(mode.mode, mode.measurementInterval);
                return;
            }
        }
        HeartRateSmartMode mode = LocalDataManager.get("HEART_RATE_MEASURE_MODE", HeartRateSmartMode.class);
        if (mode == null) {
            // The second fallback is the mode the SDK keeps under its own getter.
            mode = LocalDataManager.getHeartRateMode();
        }
        // Example: with nothing kept in either place, the result is onGetHeartRateMode(0xAA).
        onGetHeartRateMode(mode == null ? SWITCH_ON : mode.mode);
    }

    /**
     * Empty hook; a subclass overrides it to receive the mode.
     */
    protected void onGetHeartRateMode(int mode) {
    }

    /**
     * Empty hook, called only when a v3 record is kept.
     */
    protected void onGetHeartRateModeV3(int mode, int measurementInterval) {
    }

    public boolean getBodyPowerSwitch() {
        BodyPowerSwitch value = LocalDataManager.get("BODYPOWERSWITCH", BodyPowerSwitch.class);
        // This switch compares with BodyPowerSwitch's own STATUS_ON, not SWITCH_ON.
        return value != null && value.on_off == BodyPowerSwitch.STATUS_ON;
    }

    public boolean getPressureSwitch() {
        // The key is the setting type's enum name, the same for the three switches that follow.
        PressureParam value = LocalDataManager.get(OtherProtocolCallBack.SettingType.PRESSURE.name(), PressureParam.class);
        return value != null && value.on_off == SWITCH_ON;
    }

    public boolean getBloodOxyDetectionSwitch() {
        SPO2Param value = LocalDataManager.get(OtherProtocolCallBack.SettingType.SPO2.name(), SPO2Param.class);
        return value != null && value.on_off == SWITCH_ON;
    }

    public boolean getMenstrualCycleSwitch() {
        Menstrual value = LocalDataManager.get(OtherProtocolCallBack.SettingType.MENSTRUAL.name(), Menstrual.class);
        return value != null && value.on_off == SWITCH_ON;
    }

    /**
     * The drink water reminder is kept in the walk reminder's form (a switch and its hours).
     */
    public boolean getWaterClockSwitch() {
        WalkReminder value = LocalDataManager.get("DRINK_WATER_REMINDER", WalkReminder.class);
        // This record's switch is a boolean, so no on/off code is compared.
        return value != null && value.onOff;
    }

    public boolean getWalkReminderSwitch() {
        WalkReminder value = LocalDataManager.getWalkReminder();
        return value != null && value.onOff;
    }

    public boolean getWashHandReminderSwitch() {
        // The key comes from WashHandPresenter; if the stored JSON does not parse to a record, the
        // switch reads as off.
        WashHandReminder value = GsonUtil.fromJson((String) SPUtils.get(WashHandPresenter.getWashHandKey(), ""), WashHandReminder.class);
        return value != null && value.onOff == SWITCH_ON;
    }

    /**
     * The breathing rate switch of the watch of this address; the user's default while it was
     * never set.
     */
    public boolean getBreatheRateSwitch(String mac) {
        // One row per watch address; with no row, the default for the logged-in user id is used.
        DeviceSetting setting = GreenDaoUtil.queryDeviceSetting(mac);
        return setting == null
                ? DeviceSettingDefaultConfigKt.getDefaultBreatheRateSetting(RunTimeUtil.getInstance().getUserId())
                : setting.getBreatheRateOpen();
    }
}
