/*
 * Each public method saves or reads one key. The private readers below supply the default for a
 * key that was never written: "" for text, 0 for numbers, or a given flag. They also cast SPUtils'
 * result to the wanted type. JSON getters fall back to a new object, a built default or null when
 * GsonUtil gives null. List writers such as saveDevice read the whole list, change it and write it
 * all back. Keys ending in an underscore are prefixes, so KEY_WEAR_DAYS + 7 is stored as
 * wear_days_7.
 */
package com.vallelia.life.util;

import android.text.TextUtils;

import com.vallelia.common.utils.GsonUtil;
import com.vallelia.life.bean.SwitchStatus;
import com.vallelia.ble.protocol.model.FitnessGuidance;
import com.vallelia.ble.protocol.model.HeartRateSmartMode;
import com.vallelia.ble.protocol.model.Menstrual;
import com.vallelia.ble.protocol.model.NightTemperatureMonitoringPara;
import com.vallelia.ble.protocol.model.NoisePara;
import com.vallelia.ble.protocol.model.WashHandReminder;
import com.vallelia.life.bean.ServerBean;
import com.vallelia.life.data.api.entity.DeviceInfo;
import com.vallelia.life.data.api.entity.DeviceListEntity;
import com.vallelia.life.database.model.DeviceWhiteListEntity;
import com.vallelia.life.database.model.ServiceMusicInfo;
import com.vallelia.life.database.model.ShareOrScoreBean;
import com.vallelia.life.database.model.WearDayBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 业务偏好: the app's settings and counters, kept with SPUtils in the app's SharedPreferences
 * under the keys below; objects are kept as JSON. Values that belong to a user or a watch carry
 * its id or mac in the key.
 */
public class SPHelper {

    public static final String KEY_RECENT_LOGIN_ACCOUNT = "recent_login_account";
    public static final String KEY_CHOOSE_COUNTRY_CODE = "choose_country_code";
    public static final String KEY_REQUEST_COUNTRY_CODE = "request_country_code";
    public static final String KEY_USE_SPECIFIED_SERVER = "use_specified_server";
    public static final String KEY_JOIN_USER_EXPERIENCE = "join_user_experience_";
    public static final String KEY_HIDE_DEVICE_HELP = "hide_device_help";
    public static final String KEY_BATTERY_LIFE_SHOWN = "battery_life_shown_";
    public static final String KEY_WEATHER_AUTO_LOCATION = "weather_auto_location";
    public static final String KEY_WEATHER_CITY_NAME = "weather_city_name";
    public static final String KEY_TIME_OF_WEATHER_SEND = "time_of_weather_send";
    public static final String KEY_WEAR_DAYS = "wear_days_";
    public static final String KEY_UPGRADE_FAIL_NUM = "upgrade_fail_num";
    public static final String KEY_UPGRADE_FAIL_DATE = "upgrade_fail_date";
    public static final String KEY_DIAL_INSTALL_SUCCESS_NUM = "dial_install_success_num";
    public static final String KEY_DIAL_INSTALL_FAIL_NUM = "dial_install_fail_num";
    public static final String KEY_DATA_SYNC_FAIL_NUM = "data_sync_fail_num";
    public static final String KEY_ALEXA_LOGIN_FAIL_COUNT = "alexa_login_fail_count";
    public static final String KEY_MESSAGE_POP_DATE = "message_pop_date";
    public static final String KEY_SHARE_OR_SCORE = "share_or_score_data";
    public static final String KEY_TIME_OF_MEDAL_TIP_REGISTER = "time_of_medal_tip_register";
    public static final String KEY_TIME_OF_HEALTH_TIP_REGISTER = "time_of_health_tip_register";
    public static final String KEY_TIME_OF_SPORT_TIP_REGISTER = "time_of_sport_tip_register";
    public static final String KEY_SAVE_DATE = "save_date";
    public static final String KEY_DEVICE_DISCONNECT_DATE = "device_disconnect_date_";
    public static final String KEY_EPO_UPGRADE_CHECK_DATE = "epo_upgrade_check_date";
    public static final String KEY_LAST_CANCEL_LANGUAGE_DATE = "last_cancel_language_date";
    public static final String KEY_LAST_BLOOD_PRESSURE_ADJUST_TIME = "last_blood_pressure_adjust_time";
    public static final String KEY_FEEDBACK = "feedback_unread";
    public static final String KEY_NEW_MEDAL_FIRST_CALCULATE = "new_medal_first_calculate_date";
    public static final String KEY_PRO_CROSS_AREA_STATE = "pro_cross_area_state";
    public static final String KEY_PRO_USER = "pro_user";
    public static final String KEY_PRO_ACCOUNTS_FOR_DIALOG = "pro_accounts_for_dialog";
    public static final String KEY_BIND_NEW_DEVICE = "bind_new_device";
    public static final String KEY_QUICK_APP_SETTING = "quick_app_setting";
    public static final String KEY_DEBUG_MODE = "debug_mode";
    public static final String KEY_DEBUG_MODE_MALL = "debug_mode_mall";
    public static final String KEY_DEBUG_MODE_MALL_INFO = "debug_mode_mall_info";
    public static final String KEY_MALL_INFO_NAME = "mall_info_name";
    public static final String KEY_UNREAD_MESSAGE_COUNT = "unread_message_count";
    public static final String KEY_ALEXA_LAT = "alexa_lat";
    public static final String KEY_ALEXA_LON = "alexa_lon";
    public static final String KEY_SUMMER_SWITCH = "summer_switch";
    public static final String KEY_QUICK_MSG_REPLY_SWITCH = "quick_msg_reply_switch";
    public static final String KEY_HAS_REQUEST_PERMISSION = "has_request_permission_list";
    public static final String KEY_DEVICE_THIRD_VERSION = "device_third_version";
    public static final String KEY_DEVICE_SYNC_TIME = "device_sync_time";
    public static final String KEY_SWITCH_STATUS = "switch_status";
    public static final String KEY_DEVICE_LIST = "device_list";
    public static final String KEY_AUTO_BIND_DEVICE_INFO = "auto_bind_device_info";
    public static final String KEY_CONTACTS_FOR_DEVICE = "contacts_for_device";
    public static final String KEY_WEAR_DAYS_DATA = "wear_days_data";
    public static final String KEY_DEVICE_INFO_LIST = "device_info_list";
    public static final String KEY_DEVICE_WHITE_LIST = "device_white_list";
    public static final String KEY_PRO_DEVICE_WHITE_LIST = "pro_device_white_list";
    public static final String KEY_WEATHER_LOCATION = "weather_location";
    public static final String KEY_BODY_POWER_MODE = "body_power_mode_";
    public static final String KEY_BODY_TEMPERATURE_MODE = "body_temperature_mode_";
    public static final String KEY_NOISE_MODE = "noise_mode_";
    public static final String KEY_SMART_HEART_RATE_MODE = "smart_heart_rate_mode";
    public static final String KEY_FITNESS_GUIDANCE = "fitness_guidance_";
    public static final String KEY_MENSTRUAL_LIST = "menstrual_list";
    public static final String KEY_WASH_HAND_REMINDER = "wash_hand_reminder";
    public static final String KEY_PLAY_MUSIC_STATE = "play_music_state";
    public static final String KEY_PLAY_MUSIC_TIME = "play_music_time";
    public static final String KEY_LAST_REMIND_LANGUAGE_INFO = "last_remind_language_info";
    public static final String KEY_QUICK_MSG_LIST = "quick_msg_list";

    /**
     * Because the default is "", a key that was never set and one saved as an empty string look
     * the same to every caller.
     */
    private static String getString(String key) {
        return (String) SPUtils.get(key, "");
    }

    /**
     * The key must have been written as a boolean, since the result is cast to Boolean.
     */
    private static boolean getBoolean(String key, boolean defaultValue) {
        return (Boolean) SPUtils.get(key, defaultValue);
    }

    /**
     * Counters and other ints that were never saved read as 0.
     */
    private static int getInt(String key) {
        return (Integer) SPUtils.get(key, 0);
    }

    /**
     * The default is 0L rather than 0, so an unset key also yields a Long and the cast holds.
     */
    private static long getLong(String key) {
        return (Long) SPUtils.get(key, 0L);
    }

    /**
     * Adds one to the counter, or sets it back to 0.
     */
    private static void count(String key, boolean add) {
        // Worked example: with 2 stored, add true writes 3, while add false writes 0 whatever was
        // stored.
        SPUtils.put(key, add ? getInt(key) + 1 : 0);
    }

    //<editor-fold desc="账号">
    public static void updateRecentLoginAccount(String account) {
        SPUtils.put(KEY_RECENT_LOGIN_ACCOUNT, account);
    }

    public static String getRecentLoginAccount() {
        return getString(KEY_RECENT_LOGIN_ACCOUNT);
    }

    /**
     * An account is a phone number when it holds no "@"; the recent login account tells how the
     * user logged in.
     */
    public static boolean isMobileLogin() {
        // A tourist is never a mobile login, whatever account was saved last.
        return RunTimeUtil.getInstance().hasLogin() && isMobileAccount(getRecentLoginAccount());
    }

    private static boolean isMobileAccount(String account) {
        return !TextUtils.isEmpty(account) && !account.contains("@");
    }

    /**
     * @return the country calling code chosen at login for a phone number account, "" for an
     * email account
     */
    public static String getAboutMobileAreaCode(String account) {
        // Email accounts need no calling code, so they get "" instead of the saved code.
        return isMobileAccount(account) ? getCurrentCountryCode() : "";
    }

    public static String getCurrentCountryCode() {
        return getString(KEY_CHOOSE_COUNTRY_CODE);
    }

    /**
     * Whether the app works with the server for China (country code 86).
     */
    public static boolean getIsChina() {
        String requestCode = getString(KEY_REQUEST_COUNTRY_CODE);
        // The code saved for requests to the server wins, and only when none is saved does the
        // code chosen at login decide. For example, request code 1 with chosen code 86 gives
        // false.
        return "86".equals(TextUtils.isEmpty(requestCode) ? getCurrentCountryCode() : requestCode);
    }

    public static boolean isLogin() {
        return RunTimeUtil.getInstance().hasLogin();
    }

    public static void setJoinUserExperience(long userId, boolean join) {
        // Kept per user id, so each account on the phone has its own choice; an unset choice reads
        // as false.
        SPUtils.put(KEY_JOIN_USER_EXPERIENCE + userId, join);
    }

    public static boolean isJoinUserExperience(long userId) {
        return getBoolean(KEY_JOIN_USER_EXPERIENCE + userId, false);
    }

    public static void updateFeedBack(boolean hasUnread) {
        SPUtils.put(KEY_FEEDBACK, hasUnread);
    }

    public static void updateUnReadMessageCount(int count) {
        SPUtils.put(KEY_UNREAD_MESSAGE_COUNT, count);
    }

    public static int getUnReadMessageCount() {
        return getInt(KEY_UNREAD_MESSAGE_COUNT);
    }

    public static void saveProUser(String proUserJson) {
        // Kept as the raw JSON text the caller gives; nothing here parses it.
        SPUtils.put(KEY_PRO_USER, proUserJson);
    }

    public static String getProUser() {
        return getString(KEY_PRO_USER);
    }

    public static void saveProAccountsDataForDialog(String userId) {
        SPUtils.put(KEY_PRO_ACCOUNTS_FOR_DIALOG, userId);
    }

    /** The user who was last offered the Pro data import. */
    public static String getProAccountsDataForDialog() {
        return getString(KEY_PRO_ACCOUNTS_FOR_DIALOG);
    }

    public static void updateProCrossAreaState(boolean authorized) {
        SPUtils.put(KEY_PRO_CROSS_AREA_STATE, authorized);
    }

    public static boolean getProCrossAreaState() {
        return getBoolean(KEY_PRO_CROSS_AREA_STATE, false);
    }
    //</editor-fold>

    //<editor-fold desc="服务器与调试">
    public static boolean useSpecfiedServer() {
        // The getter and setter share one name and differ only by the parameter; an unset value
        // reads as false.
        return getBoolean(KEY_USE_SPECIFIED_SERVER, false);
    }

    public static void useSpecfiedServer(boolean use) {
        SPUtils.put(KEY_USE_SPECIFIED_SERVER, use);
    }

    public static void setDebugMode(boolean debug) {
        SPUtils.put(KEY_DEBUG_MODE, debug);
    }

    public static boolean isDebugMode() {
        return getBoolean(KEY_DEBUG_MODE, false);
    }

    public static void setDebugModeMall(boolean debug) {
        SPUtils.put(KEY_DEBUG_MODE_MALL, debug);
    }

    public static boolean isDebugModeMall() {
        return getBoolean(KEY_DEBUG_MODE_MALL, false);
    }

    public static void setDebugModeMallInfo(String info) {
        SPUtils.put(KEY_DEBUG_MODE_MALL_INFO, info);
    }

    public static void setMallInfoName(String name) {
        SPUtils.put(KEY_MALL_INFO_NAME, name);
    }

    public static String getMallInfoName() {
        return getString(KEY_MALL_INFO_NAME);
    }

    public static void setAlexaLat(String lat) {
        // Latitude and longitude are kept as text, each under its own key, and read as "" until
        // saved.
        SPUtils.put(KEY_ALEXA_LAT, lat);
    }

    public static String getAlexaLat() {
        return getString(KEY_ALEXA_LAT);
    }

    public static void setAlexaLon(String lon) {
        SPUtils.put(KEY_ALEXA_LON, lon);
    }

    public static String getAlexaLon() {
        return getString(KEY_ALEXA_LON);
    }
    //</editor-fold>

    //<editor-fold desc="设备">
    public static void hideDeviceHelp() {
        // Nothing in this class sets the flag back to false, so once hidden the help stays hidden.
        SPUtils.put(KEY_HIDE_DEVICE_HELP, true);
    }

    public static boolean isHideDeviceHelp() {
        return getBoolean(KEY_HIDE_DEVICE_HELP, false);
    }

    public static boolean hasShowBatteryLife(String mac) {
        // The mac is appended to the key, so each watch address has its own flag, read as false
        // until set.
        return getBoolean(KEY_BATTERY_LIFE_SHOWN + mac, false);
    }

    public static void updateBatteryLife(String mac, boolean shown) {
        SPUtils.put(KEY_BATTERY_LIFE_SHOWN + mac, shown);
    }

    public static void setBindNewDevice(boolean bindNew) {
        SPUtils.put(KEY_BIND_NEW_DEVICE, bindNew);
    }

    public static boolean isBindNewDevice() {
        return getBoolean(KEY_BIND_NEW_DEVICE, false);
    }

    public static void setQuickAppSetting(boolean set) {
        SPUtils.put(KEY_QUICK_APP_SETTING, set);
    }

    public static void saveDeviceThirdVersion(String version) {
        SPUtils.put(KEY_DEVICE_THIRD_VERSION, version);
    }

    public static String getDeviceThirdVersion() {
        return getString(KEY_DEVICE_THIRD_VERSION);
    }

    public static void saveDeviceSyncTime(long time) {
        SPUtils.put(KEY_DEVICE_SYNC_TIME, time);
    }

    public static void updateEpoUpgradeCheckDate(String date) {
        SPUtils.put(KEY_EPO_UPGRADE_CHECK_DATE, date);
    }

    public static String getEpoUpgradeCheckDate() {
        return getString(KEY_EPO_UPGRADE_CHECK_DATE);
    }

    /**
     * When the watch of the user went off; 0 while it is connected.
     */
    public static long getLastDeviceDisconnectDate() {
        // Keyed by the user who is current at the time of the call, so switching users reads a
        // different date; an unset date reads as 0.
        return getLong(KEY_DEVICE_DISCONNECT_DATE + RunTimeUtil.getInstance().getUserId());
    }

    public static void saveDeviceDisconnectDate(long time) {
        SPUtils.put(KEY_DEVICE_DISCONNECT_DATE + RunTimeUtil.getInstance().getUserId(), time);
    }

    public static void removeDeviceDisconnectDateForUser() {
        // Removes the key instead of writing 0; the getter still reads 0 afterwards.
        SPUtils.remove(KEY_DEVICE_DISCONNECT_DATE + RunTimeUtil.getInstance().getUserId());
    }

    public static boolean isSummerSwitchOn() {
        return getBoolean(KEY_SUMMER_SWITCH, false);
    }

    public static boolean isQuickMsgReplySwitchOpened() {
        return getBoolean(KEY_QUICK_MSG_REPLY_SWITCH, false);
    }

    public static void saveQuickMsgReplySwitch(boolean opened) {
        SPUtils.put(KEY_QUICK_MSG_REPLY_SWITCH, opened);
    }

    /**
     * The phone-to-watch switches; all off until saved.
     */
    public static SwitchStatus getSwitchStatus() {
        // A missing value gives a new SwitchStatus, and a missing notificationSwitch is filled in
        // too, so getNotificationStatus never returns null.
        SwitchStatus status = GsonUtil.fromJson(getString(KEY_SWITCH_STATUS), SwitchStatus.class);
        if (status == null) {
            status = new SwitchStatus();
        }
        if (status.notificationSwitch == null) {
            status.notificationSwitch = new SwitchStatus.NotificationSwitch();
        }
        return status;
    }

    public static void setSwitchStatus(SwitchStatus status) {
        // Writes the whole object. To change one switch, read it with getSwitchStatus, edit it and
        // save it back.
        SPUtils.put(KEY_SWITCH_STATUS, GsonUtil.toJson(status));
    }

    public static SwitchStatus.NotificationSwitch getNotificationStatus() {
        return getSwitchStatus().notificationSwitch;
    }

    public static void addHasRequestPermissionList(List<String> permissions) {
        // Merges without duplicates and keeps the order of first appearance: saved [A, B] plus [B,
        // C] becomes A,B,C.
        List<String> list = getHasRequestPermissionList();
        for (String permission : permissions) {
            if (!list.contains(permission)) {
                list.add(permission);
            }
        }
        // Stored as one comma-joined string, so a permission name must not contain a comma.
        SPUtils.put(KEY_HAS_REQUEST_PERMISSION, TextUtils.join(",", list));
    }

    public static List<String> getHasRequestPermissionList() {
        String saved = getString(KEY_HAS_REQUEST_PERMISSION);
        // The empty check matters because splitting "" would give a one-item list holding "". The
        // new ArrayList lets callers add to the result, as addHasRequestPermissionList does.
        return TextUtils.isEmpty(saved) ? new ArrayList<>() : new ArrayList<>(Arrays.asList(saved.split(",")));
    }
    //</editor-fold>

    //<editor-fold desc="天气">
    public static void saveWeatherAutoLocation(boolean auto) {
        SPUtils.put(KEY_WEATHER_AUTO_LOCATION, auto);
    }

    public static boolean getWeatherAutoLocation() {
        // Unlike the other flags, this one defaults to true: the location is found automatically
        // until the user turns that off.
        return getBoolean(KEY_WEATHER_AUTO_LOCATION, true);
    }

    public static void saveWeatherCityName(String cityName) {
        SPUtils.put(KEY_WEATHER_CITY_NAME, cityName);
    }

    public static String getWeatherCityName() {
        return getString(KEY_WEATHER_CITY_NAME);
    }

    /**
     * The city that the weather is shown for.
     */
    public static String getCityName() {
        return getWeatherCityName();
    }

    public static long getTimeOfWeatherSend() {
        return getLong(KEY_TIME_OF_WEATHER_SEND);
    }

    public static void saveTimeOfWeatherSend(long time) {
        SPUtils.put(KEY_TIME_OF_WEATHER_SEND, time);
    }

    //</editor-fold>

    //<editor-fold desc="评分引导">
    public static ShareOrScoreBean getShareOrScoreData() {
        // Never null: when GsonUtil gives null, a new bean is returned instead.
        ShareOrScoreBean bean = GsonUtil.fromJson(getString(KEY_SHARE_OR_SCORE), ShareOrScoreBean.class);
        return bean == null ? new ShareOrScoreBean() : bean;
    }

    public static void saveShareOrScoreData(ShareOrScoreBean bean) {
        SPUtils.put(KEY_SHARE_OR_SCORE, GsonUtil.toJson(bean));
    }

    public static void saveWearDays7(boolean prompted) {
        // The key is wear_days_7. The milestones 60, 120, 180 and 240 below follow the same
        // pattern, each under its own key, and all read false until saved.
        SPUtils.put(KEY_WEAR_DAYS + 7, prompted);
    }

    public static boolean getWearDays7() {
        return getBoolean(KEY_WEAR_DAYS + 7, false);
    }

    public static void saveWearDays60(boolean prompted) {
        SPUtils.put(KEY_WEAR_DAYS + 60, prompted);
    }

    public static boolean getWearDays60() {
        return getBoolean(KEY_WEAR_DAYS + 60, false);
    }

    public static void saveWearDays120(boolean prompted) {
        SPUtils.put(KEY_WEAR_DAYS + 120, prompted);
    }

    public static boolean getWearDays120() {
        return getBoolean(KEY_WEAR_DAYS + 120, false);
    }

    public static void saveWearDays180(boolean prompted) {
        SPUtils.put(KEY_WEAR_DAYS + 180, prompted);
    }

    public static boolean getWearDays180() {
        return getBoolean(KEY_WEAR_DAYS + 180, false);
    }

    public static void saveWearDays240(boolean prompted) {
        SPUtils.put(KEY_WEAR_DAYS + 240, prompted);
    }

    public static boolean getWearDays240() {
        return getBoolean(KEY_WEAR_DAYS + 240, false);
    }

    public static void setUpgradeFailNum(boolean add) {
        // true adds one failure and false starts the count again at 0, as the count helper does.
        count(KEY_UPGRADE_FAIL_NUM, add);
    }

    public static int getUpgradeFailNum() {
        return getInt(KEY_UPGRADE_FAIL_NUM);
    }

    /**
     * Keeps today ("MM-dd", as DateUtil.getCurrentMonthAndDay) as the day of the failures counted.
     */
    public static void setUpgradeFailDate() {
        SPUtils.put(KEY_UPGRADE_FAIL_DATE, DateUtil.getCurrentMonthAndDay());
    }

    public static String getUpgradeFailDate() {
        return getString(KEY_UPGRADE_FAIL_DATE);
    }

    public static void setDialInstallSuccessNum(boolean add) {
        // The dial install counters work the same way: true adds one and false resets to 0.
        count(KEY_DIAL_INSTALL_SUCCESS_NUM, add);
    }

    public static int getDialInstallSuccessNum() {
        return getInt(KEY_DIAL_INSTALL_SUCCESS_NUM);
    }

    public static void setDialInstallFailNum(boolean add) {
        count(KEY_DIAL_INSTALL_FAIL_NUM, add);
    }

    public static int getDialInstallFailNum() {
        return getInt(KEY_DIAL_INSTALL_FAIL_NUM);
    }

    public static void setDataSyncFailNum(boolean add) {
        count(KEY_DATA_SYNC_FAIL_NUM, add);
    }

    public static int getDataSyncFailNum() {
        return getInt(KEY_DATA_SYNC_FAIL_NUM);
    }

    /**
     * @param dayAndCount "MM-dd-count"
     */
    public static void saveAlexaLoginFailCount(String dayAndCount) {
        SPUtils.put(KEY_ALEXA_LOGIN_FAIL_COUNT, dayAndCount);
    }

    /**
     * The day (MM-dd) and the count of that day's failures, as saved "monthDay-count";
     * a day with none yet reads as today's month and day with 0.
     */
    public static String[] getAlexaLoginFailCount() {
        String dayAndCount = getString(KEY_ALEXA_LOGIN_FAIL_COUNT);
        if (TextUtils.isEmpty(dayAndCount)) {
            // The fallback is built from today, so on the 5th of March it reads 03-05-0.
            dayAndCount = DateUtil.getCurrentMonthAndDay() + "-0";
        }
        // The last dash splits the text, so the dash inside the day is kept: 03-05-2 gives [03-05,
        // 2]. With no dash at all, dash is -1, so the day part is "" and the count is the whole
        // text.
        int dash = dayAndCount.lastIndexOf('-');
        return new String[]{dayAndCount.substring(0, Math.max(dash, 0)), dayAndCount.substring(dash + 1)};
    }

    public static void saveMessagePopDate(String date) {
        SPUtils.put(KEY_MESSAGE_POP_DATE, date);
    }

    public static String getMessagePopDate() {
        return getString(KEY_MESSAGE_POP_DATE);
    }
    //</editor-fold>

    //<editor-fold desc="注册引导">
    public static void saveTimeOfMedalTipRegister(long time) {
        SPUtils.put(KEY_TIME_OF_MEDAL_TIP_REGISTER, time);
    }

    public static void saveTimeOfHealthTipRegister(long time) {
        SPUtils.put(KEY_TIME_OF_HEALTH_TIP_REGISTER, time);
    }

    public static void saveTimeOfSportTipRegister(long time) {
        SPUtils.put(KEY_TIME_OF_SPORT_TIP_REGISTER, time);
    }

    public static long getTimeOfSportTipRegister() {
        // The three register tip times each read 0 until saved.
        return getLong(KEY_TIME_OF_SPORT_TIP_REGISTER);
    }

    public static long getTimeOfHealthTipRegister() {
        return getLong(KEY_TIME_OF_HEALTH_TIP_REGISTER);
    }

    public static long getTimeOfMedalTipRegister() {
        return getLong(KEY_TIME_OF_MEDAL_TIP_REGISTER);
    }
    //</editor-fold>

    //<editor-fold desc="日期记录">
    /**
     * Keeps today ("yyyy-MM-dd") as the day the home data was last saved.
     */
    public static void saveCurrentDate() {
        SPUtils.put(KEY_SAVE_DATE, DateUtil.getCurrentDate("yyyy-MM-dd"));
    }

    public static String getSaveDate() {
        return getString(KEY_SAVE_DATE);
    }

    public static void saveLastCancelLanguageDate(String date) {
        SPUtils.put(KEY_LAST_CANCEL_LANGUAGE_DATE, date);
    }

    public static void saveLastBloodPressureAdjustTime(long time) {
        SPUtils.put(KEY_LAST_BLOOD_PRESSURE_ADJUST_TIME, time);
    }

    public static long getLastBloodPressureAdjustTime() {
        return getLong(KEY_LAST_BLOOD_PRESSURE_ADJUST_TIME);
    }

    public static void updateNewMedalFirstCalculate(String date) {
        // Keyed by the user id that is current at the time of the call; the getter reads the same
        // key.
        SPUtils.put(KEY_NEW_MEDAL_FIRST_CALCULATE + RunTimeUtil.getInstance().getUserId(), date);
    }

    public static String getNewMedalFirstCalculateDate() {
        return getString(KEY_NEW_MEDAL_FIRST_CALCULATE + RunTimeUtil.getInstance().getUserId());
    }
    //</editor-fold>

    /**
     * The user's devices as the server last listed them.
     */
    public static List<DeviceListEntity.DeviceInfo> getDeviceList() {
        return GsonUtil.analysisJsonArrayToList(getString(KEY_DEVICE_LIST), DeviceListEntity.DeviceInfo[].class);
    }

    /**
     * Drops the device of this address from the device list.
     */
    public static void removeDevice(String mac) {
        List<DeviceListEntity.DeviceInfo> list = getDeviceList();
        // The loop runs backwards, so removing an entry does not shift those still to be checked.
        // Every entry with that mac is removed, not only the first.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (TextUtils.equals(list.get(i).getMac(), mac)) {
                list.remove(i);
            }
        }
        // The whole list is written back, even when nothing matched.
        SPUtils.put(KEY_DEVICE_LIST, GsonUtil.toJson(list));
    }

    /**
     * A watch that the app bound by itself, again, when it found one it knew.
     */
    public static class AutoBindDeviceInfo {
        public int deviceId;
        public String deviceMac;
    }

    public static List<AutoBindDeviceInfo> getAutoBindDeviceInfoList() {
        return GsonUtil.analysisJsonArrayToList(getString(KEY_AUTO_BIND_DEVICE_INFO), AutoBindDeviceInfo[].class);
    }

    public static void removeAutoBindDeviceInfo(int deviceId, String mac) {
        List<AutoBindDeviceInfo> list = new ArrayList<>(getAutoBindDeviceInfoList());
        for (int i = list.size() - 1; i >= 0; i--) {
            // An entry is removed only when both its id and its mac match.
            if (list.get(i).deviceId == deviceId && TextUtils.equals(list.get(i).deviceMac, mac)) {
                list.remove(i);
            }
        }
        SPUtils.put(KEY_AUTO_BIND_DEVICE_INFO, GsonUtil.toJson(list));
    }

    /**
     * The contacts set on the watch.
     */
    public static List<String> getContactsForDevice() {
        return GsonUtil.analysisJsonArrayToList(getString(KEY_CONTACTS_FOR_DEVICE), String[].class);
    }

    /**
     * How long the user has worn the watch, as the server last told it.
     */
    public static WearDayBean getWearDaysData() {
        WearDayBean bean = GsonUtil.fromJson(getString(KEY_WEAR_DAYS_DATA), WearDayBean.class);
        return bean == null ? new WearDayBean() : bean;
    }

    /**
     * Adds the device to the device list, in place of the entry of the same address.
     */
    public static void saveDevice(DeviceListEntity.DeviceInfo device) {
        if (device == null) {
            return;
        }
        // Removing by mac first keeps each mac unique in the list, and the new entry goes at the
        // end. removeDevice has already saved the shortened list, and this method reads it again
        // before adding.
        removeDevice(device.getMac());
        List<DeviceListEntity.DeviceInfo> list = getDeviceList();
        list.add(device);
        SPUtils.put(KEY_DEVICE_LIST, GsonUtil.toJson(list));
    }

    public static void removeDevice(DeviceListEntity.DeviceInfo device) {
        // A null device is ignored.
        if (device != null) {
            removeDevice(device.getMac());
        }
    }

    /**
     * The watch models that the app knows (their pictures and names), as the server last gave them.
     */
    public static List<DeviceInfo> getDeviceInfoList() {
        return GsonUtil.analysisJsonArrayToList(getString(KEY_DEVICE_INFO_LIST), DeviceInfo[].class);
    }

    public static void saveDeviceInfoList(List<DeviceInfo> list) {
        SPUtils.put(KEY_DEVICE_INFO_LIST, GsonUtil.toJson(list));
    }

    /**
     * The watches that the app may bind, as the server last listed them.
     */
    public static List<DeviceWhiteListEntity.DeviceInfo> getDeviceWhiteList() {
        return GsonUtil.analysisJsonArrayToList(getString(KEY_DEVICE_WHITE_LIST), DeviceWhiteListEntity.DeviceInfo[].class);
    }

    public static void saveDeviceWhiteList(List<DeviceWhiteListEntity.DeviceInfo> list) {
        SPUtils.put(KEY_DEVICE_WHITE_LIST, GsonUtil.toJson(list));
    }

    /**
     * The old Pro watches that can move to this app, as the server last listed them.
     */
    public static void updateProDeviceWhiteList(List<ServerBean.ServerProDeviceWhiteResponse> list) {
        // Only written here; this class has no getter for the Pro white list.
        SPUtils.put(KEY_PRO_DEVICE_WHITE_LIST, GsonUtil.toJson(list));
    }

    /**
     * Where the weather is taken when the user chose a city himself.
     */
    public static class WeatherLocation {
        public double latitude;
        public double longitude;
    }

    public static void saveWeatherLocation(Double latitude, Double longitude) {
        // If either coordinate is missing, the saved place is removed instead of keeping half a
        // pair.
        if (latitude == null || longitude == null) {
            SPUtils.remove(KEY_WEATHER_LOCATION);
            return;
        }
        WeatherLocation location = new WeatherLocation();
        location.latitude = latitude;
        location.longitude = longitude;
        SPUtils.put(KEY_WEATHER_LOCATION, GsonUtil.toJson(location));
    }

    /**
     * @return null while no city was chosen
     */
    public static WeatherLocation getWeatherLocation() {
        return GsonUtil.fromJson(getString(KEY_WEATHER_LOCATION), WeatherLocation.class);
    }

    /**
     * The body power switch of the watch of this address, as it last accepted it; null if never set.
     */
    public static NightTemperatureMonitoringPara getBodyPowerMode(String mac) {
        // Uses the same type as getBodyTemperatureMode but a different key prefix, so the two
        // settings never overwrite each other.
        return GsonUtil.fromJson(getString(KEY_BODY_POWER_MODE + mac), NightTemperatureMonitoringPara.class);
    }

    public static void setBodyPowerMode(String mac, NightTemperatureMonitoringPara mode) {
        SPUtils.put(KEY_BODY_POWER_MODE + mac, GsonUtil.toJson(mode));
    }

    /**
     * The night temperature monitoring of the watch of this address; null if never set.
     */
    public static NightTemperatureMonitoringPara getBodyTemperatureMode(String mac) {
        return GsonUtil.fromJson(getString(KEY_BODY_TEMPERATURE_MODE + mac), NightTemperatureMonitoringPara.class);
    }

    public static void setBodyTemperature(String mac, NightTemperatureMonitoringPara para) {
        SPUtils.put(KEY_BODY_TEMPERATURE_MODE + mac, GsonUtil.toJson(para));
    }

    /**
     * The noise monitoring of the watch of this address; null if never set.
     */
    public static NoisePara getNoiseMode(String mac) {
        return GsonUtil.fromJson(getString(KEY_NOISE_MODE + mac), NoisePara.class);
    }

    /**
     * The smart heart rate mode as last set; on (0xAA) while never set.
     */
    public static void setNoiseMode(String mac, NoisePara para) {
        SPUtils.put(KEY_NOISE_MODE + mac, GsonUtil.toJson(para));
    }

    public static HeartRateSmartMode getSmartHeartRateMode() {
        // A missing value is replaced by a new object with mode set to 0xAA, so callers never
        // receive null.
        HeartRateSmartMode mode = GsonUtil.fromJson(getString(KEY_SMART_HEART_RATE_MODE), HeartRateSmartMode.class);
        if (mode == null) {
            mode = new HeartRateSmartMode();
            mode.mode = 0xAA;
        }
        return mode;
    }

    public static void saveSmartHeartRateMode(HeartRateSmartMode mode) {
        SPUtils.put(KEY_SMART_HEART_RATE_MODE, GsonUtil.toJson(mode));
    }

    /**
     * The fitness guidance of this user as last sent to the watch; off (0x55) while never set.
     */
    public static FitnessGuidance getFitnessGuidance(long userId) {
        // Reads for any user id, but saveFitnessGuidance writes only for the current user, so a
        // save shows up here only when userId is the current one.
        FitnessGuidance guidance = GsonUtil.fromJson(getString(KEY_FITNESS_GUIDANCE + userId), FitnessGuidance.class);
        if (guidance == null) {
            guidance = new FitnessGuidance();
            guidance.mode = 0x55;
        }
        return guidance;
    }

    /**
     * Kept for the user who is logged in.
     */
    public static void saveFitnessGuidance(FitnessGuidance guidance) {
        SPUtils.put(KEY_FITNESS_GUIDANCE + RunTimeUtil.getInstance().getUserId(), GsonUtil.toJson(guidance));
    }

    /**
     * The menstrual cycles set on the watch, oldest first.
     */
    public static List<Menstrual> getMenstrualList() {
        return GsonUtil.analysisJsonArrayToList(getString(KEY_MENSTRUAL_LIST), Menstrual[].class);
    }

    /**
     * @return null while never set
     */
    public static WashHandReminder getWashHandReminder() {
        return GsonUtil.fromJson(getString(KEY_WASH_HAND_REMINDER), WashHandReminder.class);
    }

    public static void saveWashHandReminder(WashHandReminder reminder) {
        SPUtils.put(KEY_WASH_HAND_REMINDER, GsonUtil.toJson(reminder));
    }

    /**
     * The sleep music playing (or paused) in the notification.
     */
    public static void setPlayMusicState(ServiceMusicInfo musicInfo) {
        // null is saved as "", which reads back the same as a value that was never set.
        SPUtils.put(KEY_PLAY_MUSIC_STATE, musicInfo == null ? "" : GsonUtil.toJson(musicInfo));
    }

    /**
     * After how many minutes the sleep music stops; 30 while never set.
     */
    public static int getPlayMusicTime() {
        // Read directly because its default, 30, differs from the 0 that getInt would give.
        return (Integer) SPUtils.get(KEY_PLAY_MUSIC_TIME, 30);
    }

    /**
     * The language that the app last offered to put on the watch; null forgets it.
     */
    public static void saveLastRemindLanguageInfo(String languageInfo) {
        // null is saved as "", so the key then reads as empty text.
        SPUtils.put(KEY_LAST_REMIND_LANGUAGE_INFO, languageInfo == null ? "" : languageInfo);
    }

    /**
     * The quick replies that the watch accepted; null forgets them.
     */
    public static void saveQuickMsgList(List<String> list) {
        // null is saved as "", and getQuickMsgList then reads whatever GsonUtil makes of empty
        // text.
        SPUtils.put(KEY_QUICK_MSG_LIST, list == null ? "" : GsonUtil.toJson(list));
    }

    public static List<String> getQuickMsgList() {
        return GsonUtil.analysisJsonArrayToList(getString(KEY_QUICK_MSG_LIST), String[].class);
    }

    public static void saveWearDaysData(WearDayBean bean) {
        SPUtils.put(KEY_WEAR_DAYS_DATA, GsonUtil.toJson(bean));
    }
}
