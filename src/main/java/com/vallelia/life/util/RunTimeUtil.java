/*
 * Runtime state for the current user. The user id is read from SPUtils once and then cached in
 * memory, and each setting getter looks up that id's row through GreenDaoUtil. When no row exists,
 * the matching generateDefault method builds one in memory from the constants and returns it
 * without storing it, so a screen always receives an object. The static unit-text helpers go
 * through the same singleton, and the date style lives only in memory.
 */
package com.vallelia.life.util;

import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.protocol.model.SupportFunctionInfo;
import com.vallelia.ble.protocol.model.WalkReminder;
import com.vallelia.common.utils.LanguageUtil;
import com.vallelia.life.R;
import com.vallelia.life.database.model.PrivateSafeSetting;
import com.vallelia.life.database.model.TempUnitSetting;
import com.vallelia.life.database.model.TimeSet;
import com.vallelia.life.database.model.UnitSetting;
import com.vallelia.life.database.model.UserTargetNew;
import com.vallelia.life.database.model.WeekStartSetting;
import com.vallelia.life.enums.DateStyleEnum;

import java.util.Calendar;
import java.util.Locale;

/**
 * 运行时信息: the user the app works for (-1, the tourist, while nobody is logged in; kept across
 * restarts) and that user's settings as the screens show them: units, week start, time format,
 * date style and targets. A setting the user never saved reads as its default.
 */
public class RunTimeUtil {

    public static final long TOURIST_USER_ID = -1L;
    /**
     * getUserId casts what SPUtils returns to Long, so this key must always hold a long, which is
     * how setUserId writes it.
     */
    private static final String KEY_USER_ID = "runtime_user_id";

    /**
     * Units: 1 metric (cm, kg, kcal, m, km), 2 imperial (inch, lb, lCal, yard, mile); weight 3 is
     * stone and calorie 3 is kJ. Temperature: 1 Celsius, 2 Fahrenheit. Time format: 0 as the phone,
     * 1 24 hours, 2 12 hours.
     */
    public static final int UNIT_METRIC = 1;
    public static final int TEMP_C = 1;
    public static final int TIME_FORMAT_SYSTEM = 0;

    public static final int DEFAULT_TARGET_STEP = 10000;
    public static final int DEFAULT_TARGET_CALORIE = 500;
    /**
     * Targets of time are kept in seconds.
     */
    public static final int DEFAULT_TARGET_ACTIVITY_TIME = 30 * 60;
    /**
     * Worked out: the activity target is 30 * 60 = 1800, and this walk target is 8 * 3600 = 28800.
     */
    public static final int DEFAULT_TARGET_WALK = 8 * 3600;
    public static final float DEFAULT_TARGET_WEIGHT = 60f;
    /**
     * The goal step count of the default walk reminder built by generateDefaultWalkReminder.
     */
    public static final int DEFAULT_WALK_REMINDER_STEP = 250;

    /**
     * Public, and also what getInstance returns; both name the same object, which is created when
     * the class is loaded.
     */
    public static final RunTimeUtil instance = new RunTimeUtil();

    /**
     * Boxed so that null can mean "not read from SPUtils yet"; setUserId fills it directly.
     */
    private Long userId;
    /**
     * Kept only in memory, so a style set through setDateStyle is lost on restart, and the
     * language's style is then worked out again.
     */
    private DateStyleEnum dateStyle;

    private RunTimeUtil() {
    }

    public static RunTimeUtil getInstance() {
        return instance;
    }

    /**
     * Synchronized together with setUserId, so the lazy first read and a write never interleave.
     */
    public synchronized long getUserId() {
        if (userId == null) {
            // SPUtils is read only once per process. With nothing saved the id is -1, so hasLogin
            // reads false.
            userId = (Long) SPUtils.get(KEY_USER_ID, TOURIST_USER_ID);
        }
        return userId;
    }

    public synchronized void setUserId(long userId) {
        this.userId = userId;
        // The field is set before the value is saved, so getUserId sees the new id at once and the
        // next process reads it back.
        SPUtils.put(KEY_USER_ID, userId);
    }

    public long getCurrentUserId() {
        return getUserId();
    }

    public boolean hasLogin() {
        // Any id other than -1 counts as logged in, including 0.
        return getUserId() != TOURIST_USER_ID;
    }

    /**
     * The date style that the user's language gives, until one is set.
     */
    public DateStyleEnum getDateStyle() {
        if (dateStyle == null) {
            // Worked out once and then cached, so a later change of the phone's language has no
            // effect until setDateStyle is called or the app restarts.
            dateStyle = DateStyleEnum.Companion.getDateStyle();
        }
        return dateStyle;
    }

    public void setDateStyle(DateStyleEnum dateStyle) {
        this.dateStyle = dateStyle;
    }

    /**
     * The saved unit setting of the user, or the default one.
     */
    public UnitSetting getUnitSet() {
        // Each call queries the database and nothing is cached, so a saved change shows on the
        // next call.
        long id = getUserId();
        UnitSetting unitSetting = GreenDaoUtil.queryUnitSetting(id);
        return unitSetting == null ? generateDefaultUnitSetting(id) : unitSetting;
    }

    public UnitSetting getShowUnitSet() {
        return getUnitSet();
    }

    public TempUnitSetting getShowTempUnit() {
        long id = getUserId();
        TempUnitSetting setting = GreenDaoUtil.queryTempUnitSetting(id);
        return setting == null ? generateDefaultTempUnitSetting(id) : setting;
    }

    /**
     * @return the first day of the week as Calendar.DAY_OF_WEEK (1 Sunday, 2 Monday, 7 Saturday)
     */
    public int getWeekStart() {
        long id = getUserId();
        WeekStartSetting setting = GreenDaoUtil.queryWeekStart(id);
        return (setting == null ? generateDefaultWeekSetting(id) : setting).getWeekStart();
    }

    public int getTimeFormat() {
        long id = getUserId();
        TimeSet timeSet = GreenDaoUtil.queryTimeSet(id);
        return (timeSet == null ? generateDefaultTimeSet(id) : timeSet).getTimeFormat();
    }

    /**
     * Whether the watch has separate units for walk/run, ride and pool (UnitSetting.walkOrRunUnit,
     * rideUnit, poolUnit) instead of the one sport distance unit.
     */
    public boolean isSupportPoolUnitSetting() {
        SupportFunctionInfo info = LocalDataManager.getSupportFunctionInfo();
        // Missing support info reads as no support.
        return info != null && info.V3_support_swim_pool_unit;
    }

    /**
     * Whether the user lets the app keep private data (the profile) on the server; true until the
     * user turns it off.
     */
    public boolean enableUploadPrivateData() {
        PrivateSafeSetting setting = GreenDaoUtil.queryPrivateSafeSetting(getUserId());
        return setting == null || setting.getSavePrivateData();
    }

    /**
     * The latest targets of the user, or the default ones.
     */
    public static UserTargetNew getShowTarget(long userId) {
        // Static and takes the id as a parameter, so it can read the targets of an id other than
        // the current user's.
        UserTargetNew target = GreenDaoUtil.queryUserLastestTarget(userId);
        return target == null ? generateDefaultUserTargetNew(userId) : target;
    }

    public static boolean isTempC() {
        // True only when the stored or default temperature unit equals TEMP_C; any other value
        // gives false.
        return getInstance().getShowTempUnit().getTemp() == TEMP_C;
    }

    /**
     * @return the text of the user's weight unit: kg, lb or st
     */
    public static String getWeightUnit() {
        // Any value other than 2 or 3, including 1 and unknown values, falls through to the
        // default text.
        switch (getInstance().getShowUnitSet().getWeightUnit()) {
            case 2:
                return LanguageUtil.getLanguageText(R.string.key_1010);
            case 3:
                return LanguageUtil.getLanguageText(R.string.key_5145);
            default:
                return LanguageUtil.getLanguageText(R.string.key_5143);
        }
    }

    /**
     * @return the text of the user's calorie unit: kcal, lCal or kJ
     */
    public static String getCalorieUnit() {
        // Read the same way as the weight unit: 2 and 3 have their own texts, and every other
        // value gets the default one.
        switch (getInstance().getShowUnitSet().getCalorieUnit()) {
            case 2:
                return LanguageUtil.getLanguageText(R.string.key_146);
            case 3:
                return LanguageUtil.getLanguageText(R.string.key_5127);
            default:
                return LanguageUtil.getLanguageText(R.string.key_5125);
        }
    }

    public static UnitSetting generateDefaultUnitSetting(long userId) {
        long now = System.currentTimeMillis();
        // All seven unit fields start as metric (1), and the create and update times are the same
        // moment.
        return new UnitSetting(null, userId, UNIT_METRIC, UNIT_METRIC, UNIT_METRIC, UNIT_METRIC,
                UNIT_METRIC, UNIT_METRIC, UNIT_METRIC, false, false, now, now);
    }

    /**
     * Family members get exactly the same defaults as the main user.
     */
    public static UnitSetting generateFamilyAccountDefaultUnitSetting(long userId) {
        return generateDefaultUnitSetting(userId);
    }

    public static TempUnitSetting generateDefaultTempUnitSetting(long userId) {
        long now = System.currentTimeMillis();
        return new TempUnitSetting(null, userId, TEMP_C, false, false, now, now);
    }

    /**
     * The week starts on the day that the phone's locale starts it on.
     */
    public static WeekStartSetting generateDefaultWeekSetting(long userId) {
        long now = System.currentTimeMillis();
        // With no saved row, the phone's locale decides the week start, for example 1 (Sunday) for
        // a US locale and 2 (Monday) for a German one.
        int weekStart = Calendar.getInstance(Locale.getDefault()).getFirstDayOfWeek();
        return new WeekStartSetting(null, userId, weekStart, false, false, now, now);
    }

    public static TimeSet generateDefaultTimeSet(long userId) {
        long now = System.currentTimeMillis();
        return new TimeSet(null, userId, TIME_FORMAT_SYSTEM, false, false, now, now);
    }

    public static UserTargetNew generateDefaultUserTargetNew(long userId) {
        long now = System.currentTimeMillis();
        UserTargetNew target = new UserTargetNew();
        target.setUserId(userId);
        // The default target is dated today in yyyy-MM-dd and stamped with the current time.
        target.setDate(DateUtil.getCurrentDate("yyyy-MM-dd"));
        target.setStep(DEFAULT_TARGET_STEP);
        target.setCalories(DEFAULT_TARGET_CALORIE);
        target.setActivityTime(DEFAULT_TARGET_ACTIVITY_TIME);
        target.setWalk(DEFAULT_TARGET_WALK);
        target.setWeight(DEFAULT_TARGET_WEIGHT);
        target.setCreateTime(now);
        target.setUpdateTime(now);
        return target;
    }

    /**
     * Reminds to move after an hour without steps, 9:00 to 18:00 every day.
     */
    public static WalkReminder generateDefaultWalkReminder() {
        WalkReminder walkReminder = new WalkReminder();
        // Off by default even though its hours and days are filled in, so turning it on gives 9:00
        // to 18:00 on all seven days.
        walkReminder.onOff = false;
        walkReminder.goalStep = DEFAULT_WALK_REMINDER_STEP;
        walkReminder.startHour = 9;
        walkReminder.startMinute = 0;
        walkReminder.endHour = 18;
        walkReminder.endMinute = 0;
        walkReminder.weeks = new boolean[]{true, true, true, true, true, true, true};
        return walkReminder;
    }
}
