package com.vallelia.life.module.main;

import android.os.Handler;
import android.text.TextUtils;

import com.vallelia.ble.BLEManager;
import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.callback.SettingCallBack;
import com.vallelia.ble.protocol.model.Units;
import com.vallelia.common.IdoApp;
import com.vallelia.common.log.CommonLogUtil;
import com.vallelia.common.log.LogPathImpl;
import com.vallelia.life.base.BaseCmdPresenter;
import com.vallelia.life.bean.PrefsBean;
import com.vallelia.life.data.me.remote.AccountManager;
import com.vallelia.life.database.model.TempUnitSetting;
import com.vallelia.life.database.model.TimeSet;
import com.vallelia.life.database.model.UnitSetting;
import com.vallelia.life.database.model.WeekStartSetting;
import com.vallelia.life.module.sport.setting.SportSettingPreference;
import com.vallelia.life.util.GreenDaoUtil;
import com.vallelia.life.util.RunTimeUtil;
import com.vallelia.life.util.SPHelper;
import com.vallelia.life.util.eventbus.EventBusHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Presenter for the unit and format preferences screen. A save goes to the band first when
 * connected, then to the server if logged in, and always ends in the local database.
 */
public class PreferencesSettingPresenter extends BaseCmdPresenter<PreferencesSettingView> {
    private static final String TAG = "PreferencesSettingPresenter";
    private String mDefaultUnits;
    private int mDefaultHeightUnit;
    private Units mTargetUnits;
    private int mTargetHeightUnit;
    /**
     * True from saveData until the save ends in success, failure or the 20 s timeout.
     */
    public boolean isSetting;
    private Handler mHandler;
    /**
     * Set only while a unit command is pending, so a UNIT success that arrives after the timeout
     * or detach does not save anything.
     */
    private boolean hasSendUnitCmd;


    public boolean isSupportHeatUnitSetting() {
        boolean support = getSupportFunctionInfo().V3_support_calorie_unit;
        return support;
    }

    public boolean isSupportTempUnitSetting() {
        boolean support = getSupportFunctionInfo().support_fahrenheit;
        return support;
    }

    public boolean isSupportPoolUnitSetting() {
        boolean support = getSupportFunctionInfo().V3_support_swim_pool_unit;
        return support;
    }

    public boolean isSupportRidingUnitSetting() {
        boolean support = getSupportFunctionInfo().V3_support_cycling_unit;
        return support;
    }

    public boolean isSupportWalkingRunningUnitSetting() {
        boolean support = getSupportFunctionInfo().V3_support_walking_running_unit;
        return support;
    }

    /**
     * Merges the device units with the per-user settings. The toString snapshot taken here is the
     * baseline that isDataChanged compares against.
     */
    public Units getLocalUnits() {
        Units units = LocalDataManager.getUnits();
        if (units == null) {
            units = new Units();
        }
        UnitSetting unitSet = RunTimeUtil.getInstance().getUnitSet();
        units.weight = unitSet.getWeightUnit();
        units.calorieUnit = unitSet.getCalorieUnit();
        units.swimPoolUnit = unitSet.getPoolUnit();
        units.dist = unitSet.getSportDistanceUnit();
        units.cyclingUnit = unitSet.getRideUnit();
        units.walkingRunningUnit = unitSet.getWalkOrRunUnit();

        TempUnitSetting tempUnitSetting = GreenDaoUtil.queryTempUnitSetting(RunTimeUtil.getInstance().getUserId());
        if (tempUnitSetting == null) {
            tempUnitSetting = RunTimeUtil.generateDefaultTempUnitSetting(RunTimeUtil.getInstance().getUserId());
        }
        units.temp = tempUnitSetting.getTemp();

        // The stored week start uses Calendar constants and is converted to the units encoding,
        // for example Calendar.SATURDAY (7) becomes 3.
        units.weekStartDate = formatCalendarWeekStart2UnitsWeekStart(RunTimeUtil.getInstance().getWeekStart());
        units.timeMode = RunTimeUtil.getInstance().getTimeFormat();

        mDefaultUnits = units.toString();
        return units;
    }

    public int getLocalHeightUnit() {
        mDefaultHeightUnit = RunTimeUtil.getInstance().getUnitSet().getHeightUnit();
        return mDefaultHeightUnit;
    }

    /**
     * Only meaningful after getLocalUnits and getLocalHeightUnit have set the baselines. Until
     * then any input counts as changed.
     */
    public boolean isDataChanged(Units units, int heightUnit) {
        boolean isHeightUnitChanged = mDefaultHeightUnit != heightUnit;
        boolean isUnitChanged =  !TextUtils.equals(mDefaultUnits, units.toString());
        return isHeightUnitChanged || isUnitChanged;
    }

    /**
     * The target is kept in fields because the device reply arrives later through onSetCmdSuccess.
     */
    public void saveData(Units units, int heightUnit) {
        isSetting = true;

        this.mTargetUnits = units;
        this.mTargetHeightUnit = heightUnit;

        if (isConnected()) {
            sendUnits2Device(units);
            saveLog("-----------------发送到设备-------------" + units.toString());
        } else {
            if (SPHelper.isLogin()) {
                uploadUnits2Server(units, heightUnit, false);
            } else {
                saveData2Db(units, heightUnit, false, false);
            }
        }
    }

    @Override
    protected void onSetCmdSuccess(SettingCallBack.SettingType type, Object data) {
        super.onSetCmdSuccess(type, data);
        if (SettingCallBack.SettingType.UNIT != type) {
            return;
        }
        // Ignores UNIT replies that this presenter did not wait for, or that came in after the
        // timeout had already reported failure.
        if (mTargetUnits == null || !hasSendUnitCmd) {
            return;
        }
        // Cancels the pending timeout so it cannot report failure after a success.
        stopTimeoutTask();
        if (SPHelper.isLogin()) {
            // synced2Device is true here because the band acknowledged the command.
            uploadUnits2Server(mTargetUnits, mTargetHeightUnit, true);
        } else {
            saveData2Db(mTargetUnits, mTargetHeightUnit, true, false);
        }
    }

    @Override
    protected void onSetCmdFailed(SettingCallBack.SettingType type) {
        super.onSetCmdFailed(type);
        if (SettingCallBack.SettingType.UNIT != type) {
            return;
        }
        stopTimeoutTask();
        isSetting = false;
        if (!isAttachView()) {
            return;
        }
        getView().onSetPreferencesFailed();
    }

    //上传服务器后保存本地
    private void uploadUnits2Server(Units units, int heightUnit, boolean synced2Device) {
        List<PrefsBean> unitList = createUnitList(units, heightUnit);
        AccountManager.uploadUnits(unitList, new AccountManager.OnCommCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean isUploaded) {
                saveData2Db(units, heightUnit, synced2Device, isUploaded);
                saveLog("-----------------上传成功-------------" + isUploaded);
            }

            @Override
            public void onFailed(String err) {
                saveData2Db(units, heightUnit, synced2Device, false);
                saveLog("-----------------上传失败-------------" + err);
            }
        });
    }

    /**
     * Adds a full-width colon unless the title already ends with an ASCII or full-width colon. An
     * empty or null title is returned unchanged.
     */
    public String formatTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            return title;
        }
        if (title.endsWith(":") || title.endsWith("：")) {
            return title;
        }
        return title + "：";
    }

    /**
     * Maps numeric codes to server keys. Any code not listed falls to the default, for example
     * weight 1 or 0 gives "KG" and weekStartDate 2 gives "MONDAY".
     */
    private List<PrefsBean> createUnitList(Units units, int heightUnit) {
        long currentTimeMillis = System.currentTimeMillis();
        List<PrefsBean> prefsBeans = new ArrayList<>();

        //身高
        String height = heightUnit == 2 ? "INCH" : "CM";
        prefsBeans.add(new PrefsBean("HEIGHT_UNIT", height, currentTimeMillis));

        //体重单位
        String weight = units.weight == 2 ? "POUND" : (units.weight == 3 ? "ST" : "KG");
        prefsBeans.add(new PrefsBean("WEIGHT_UNIT", weight, currentTimeMillis));

        //卡路里
        String heat = units.calorieUnit == 2 ? "BC" : (units.calorieUnit == 3 ? "KJ" : "KCAL");
        prefsBeans.add(new PrefsBean("CALORIE_UNIT", heat, currentTimeMillis));

        //温度
        String temp = units.temp == 2 ? "FAHRENHEIT" : "CELSIUS";
        prefsBeans.add(new PrefsBean("TEMPERATURE", temp, currentTimeMillis));

        //泳池
        String pool = units.swimPoolUnit == 2 ? "Y" : "M";
        prefsBeans.add(new PrefsBean("LENGTH_UNIT", pool, currentTimeMillis));

        //距离
        String distance = units.dist == 2 ? "MI" : "KM";
        prefsBeans.add(new PrefsBean("DISTANCE_UNIT", distance, currentTimeMillis));

        //骑行距离
        String ride = units.cyclingUnit == 2 ? "MI" : "KM";
        prefsBeans.add(new PrefsBean("CYCLING_DISTANCE_UNIT", ride, currentTimeMillis));

        //跑步距离
        String run = units.walkingRunningUnit == 2 ? "MI" : "KM";
        prefsBeans.add(new PrefsBean("RUN_DISTANCE_UNIT", run, currentTimeMillis));

        //一星期起始位置
        String weekStart = units.weekStartDate == 1 ? "SUNDAY" : (units.weekStartDate == 3 ? "SATURDAY" : "MONDAY");
        prefsBeans.add(new PrefsBean("WEEK_START", weekStart, currentTimeMillis));

        //时间格式
        String timeFormat = "";
        switch (units.timeMode) {
            case 0:
                timeFormat = "SYSTEM_HOUR_CLOCK"; //跟随系统
                break;
            case 1:
                timeFormat = "HOUR_CLOCK_24";//24小时
                break;
            case 2:
                timeFormat = "HOUR_CLOCK_12";//12小时
                break;
        }
        prefsBeans.add(new PrefsBean("HOUR_TIME_UNIT", timeFormat, currentTimeMillis));
        return prefsBeans;
    }

    //发送到设备
    private void sendUnits2Device(Units units) {
        // Mode 0 (follow system) is resolved to 1 (24 h) or 2 (12 h) before sending. This changes
        // the caller's units object, so the later DB save stores the resolved mode and not 0.
        if (units.timeMode == 0) {
            boolean is24Hour = android.text.format.DateFormat.is24HourFormat(IdoApp.getAppContext());
            //跟随系统
            units.timeMode = is24Hour ? 1 : 2;
            saveLog("-----------------跟随系统-------------");
        }
        // The timeout is armed before the command goes out, so a fast reply finds hasSendUnitCmd
        // already true.
        startTimeoutTask();
        BLEManager.setUnit(units);
    }

    //发送超时
    private void startTimeoutTask() {
        if (mHandler == null) {
            mHandler = new Handler();
        }
        // Only one timeout is ever pending. Removing the old callbacks on a resend restarts the 20
        // s window.
        mHandler.removeCallbacksAndMessages(null);
        // If there is no UNIT reply within 20000 ms, the save is reported as failed and nothing is
        // stored.
        mHandler.postDelayed(() -> {
            hasSendUnitCmd = false;
            isSetting = false;
            if (!isAttachView()) {
                return;
            }
            getView().onSetPreferencesFailed();
        }, 20000);
        hasSendUnitCmd = true;
    }

    private void stopTimeoutTask() {
        hasSendUnitCmd = false;
        if (mHandler == null) {
            return;
        }
        mHandler.removeCallbacksAndMessages(null);
    }

    //保存数据库
    private void saveData2Db(Units units, int heightUnit, boolean synced2Device, boolean uploaded) {
        UnitSetting unitSetting = RunTimeUtil.getInstance().getUnitSet();
        unitSetting.setHeightUnit(heightUnit);
        unitSetting.setWeightUnit(units.weight);
        unitSetting.setCalorieUnit(units.calorieUnit);
        unitSetting.setPoolUnit(units.swimPoolUnit);
        unitSetting.setSportDistanceUnit(units.dist);
        // Cycling and walking/running units of 0 inherit the general sport distance unit.
        unitSetting.setRideUnit(units.cyclingUnit == 0 ? units.dist : units.cyclingUnit);
        unitSetting.setWalkOrRunUnit(units.walkingRunningUnit == 0 ? units.dist : units.walkingRunningUnit);
        unitSetting.setUpdateTime(System.currentTimeMillis());
        unitSetting.setHasSyncDeviceSuccess(synced2Device);
        unitSetting.setHasUpload(uploaded);
        GreenDaoUtil.addUnitSetting(unitSetting);

        long userId = RunTimeUtil.getInstance().getUserId();
        TempUnitSetting tempUnitSetting = GreenDaoUtil.queryTempUnitSetting(userId);
        if (tempUnitSetting == null) {
            tempUnitSetting = RunTimeUtil.generateDefaultTempUnitSetting(userId);
            tempUnitSetting.setCreateTime(System.currentTimeMillis());
        }
        tempUnitSetting.setTemp(units.temp);
        tempUnitSetting.setHasSyncDeviceSuccess(synced2Device);
        tempUnitSetting.setUpdateTime(System.currentTimeMillis());
        tempUnitSetting.setHasUpload(uploaded);
        GreenDaoUtil.saveTempUnitSetting(tempUnitSetting);

        WeekStartSetting weekStartSetting = GreenDaoUtil.queryWeekStart(userId);
        if (weekStartSetting == null) {
            weekStartSetting = RunTimeUtil.generateDefaultWeekSetting(userId);
            weekStartSetting.setCreateTime(System.currentTimeMillis());
        }
        int weekStart = formatUnitsWeekStart2CalendarWeekStart(units.weekStartDate);
        // Event 917 is posted only when the week start really changes, so listeners are not
        // notified on every save.
        if (weekStart != weekStartSetting.getWeekStart()) {
            EventBusHelper.post(917);
        }
        weekStartSetting.setWeekStart(weekStart);
        weekStartSetting.setHasSyncDeviceSuccess(synced2Device);
        weekStartSetting.setUpdateTime(System.currentTimeMillis());
        weekStartSetting.setHasUpload(uploaded);
        GreenDaoUtil.addWeekStart(weekStartSetting);

        TimeSet timeSet = GreenDaoUtil.queryTimeSet(userId);
        if (timeSet == null) {
            timeSet = RunTimeUtil.generateDefaultTimeSet(userId);
            timeSet.setCreateTime(System.currentTimeMillis());
        }
        // Mode 0 is stored as 0, so the follow-system choice survives offline and logged-out
        // saves. On the send path it has already been resolved to 1 or 2.
        if (units.timeMode == 0) {
            timeSet.setTimeFormat(0);
        } else {
            timeSet.setTimeFormat(units.timeMode);
        }
        timeSet.setHasSyncDeviceSuccess(synced2Device);
        timeSet.setUpdateTime(System.currentTimeMillis());
        timeSet.setHasUpload(uploaded);
        GreenDaoUtil.addTimeSet(timeSet);

        // Cleared so sport settings are read again with the new units.
        SportSettingPreference.clear();

        isSetting = false;
        if (!isAttachView()) {
            return;
        }
        getView().onSetPreferencesSuccess();
    }

    /**
     * 和Calendar.SUNDAY之类的转换
     */
    private int formatCalendarWeekStart2UnitsWeekStart(int calendarWeekStart) {
        int weekStart = 0;
        switch (calendarWeekStart) {
            case 1:
                weekStart = 1;
                break;
            case 7:
                weekStart = 3;
                break;
        }
        return weekStart;
    }

    /**
     * Inverse mapping: 1 gives SUNDAY, 3 gives SATURDAY, and any other value, including 0 and 2,
     * gives MONDAY.
     */
    private int formatUnitsWeekStart2CalendarWeekStart(int weekStart) {
        int calendar = Calendar.MONDAY;
        switch (weekStart) {
            case 1:
                calendar = Calendar.SUNDAY;
                break;
            case 3:
                calendar = Calendar.SATURDAY;
                break;
        }
        return calendar;
    }

    @Override
    public void detachView() {
        super.detachView();
        // Drops the pending timeout and clears the send flag, so a late reply or timeout does
        // nothing for a detached view.
        stopTimeoutTask();
    }

    public void saveLog(String log) {
        CommonLogUtil.printAndSave(LogPathImpl.getInstance().getDeviceLogPath(), TAG, log);
    }
}
