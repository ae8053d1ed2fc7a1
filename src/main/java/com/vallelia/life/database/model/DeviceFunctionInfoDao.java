package com.vallelia.life.database.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Data access object for the DEVICE_FUNCTION_INFO table, keyed by a Long row id. Every column
 * exists in five places: the Properties list, createTable, both bindValues methods and both
 * readEntity methods. All five must agree on position and type, or values land in the wrong field
 * with no error raised.
 */
public class DeviceFunctionInfoDao extends AbstractDao<DeviceFunctionInfo, Long> {

    public static final String TABLENAME = "DEVICE_FUNCTION_INFO";

    /**
     * Properties of entity DeviceFunctionInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its zero-based column ordinal. It must equal the
         * column's position in createTable, the cursor offset used in readEntity, and one less
         * than the 1-based bind index in bindValues. Id is 0, read at offset + 0 and bound at
         * index 1.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "_id");
        /**
         * The last argument is the literal SQL column name that query builders use. It must match
         * the name in createTable exactly, because existing databases already hold columns under
         * these names.
         */
        public final static Property DeviceMac = new Property(1, String.class, "DeviceMac", false,
                "DEVICE_MAC");
        /**
         * DeviceId is a primitive int, so its column is NOT NULL and it is always bound, including
         * when the value is 0.
         */
        public final static Property DeviceId = new Property(2, int.class, "DeviceId", false, "DEVICE_ID");
        public final static Property DeviceName = new Property(3, String.class, "DeviceName", false,
                "DEVICE_NAME");
        public final static Property SleepMonitor = new Property(4, boolean.class, "SleepMonitor", false,
                "SLEEP_MONITOR");
        public final static Property HeartRate = new Property(5, boolean.class, "HeartRate", false,
                "HEART_RATE");
        /**
         * AlarmCount is stored as a plain integer count, not a 0/1 flag. It is bound with bindLong
         * and read with getInt, unlike the boolean columns around it.
         */
        public final static Property AlarmCount = new Property(6, int.class, "AlarmCount", false,
                "ALARM_COUNT");
        public final static Property AlarmWakeUp = new Property(7, boolean.class, "AlarmWakeUp", false,
                "ALARM_WAKE_UP");
        public final static Property AlarmSleep = new Property(8, boolean.class, "AlarmSleep", false,
                "ALARM_SLEEP");
        public final static Property AlarmSport = new Property(9, boolean.class, "AlarmSport", false,
                "ALARM_SPORT");
        public final static Property AlarmMedicine = new Property(10, boolean.class, "AlarmMedicine",
                false, "ALARM_MEDICINE");
        public final static Property AlarmDating = new Property(11, boolean.class, "AlarmDating", false,
                "ALARM_DATING");
        public final static Property AlarmParty = new Property(12, boolean.class, "AlarmParty", false,
                "ALARM_PARTY");
        public final static Property AlarmMetting = new Property(13, boolean.class, "AlarmMetting",
                false, "ALARM_METTING");
        public final static Property AlarmCustom = new Property(14, boolean.class, "AlarmCustom", false,
                "ALARM_CUSTOM");
        public final static Property AlarmDinner = new Property(15, boolean.class, "AlarmDinner", false,
                "ALARM_DINNER");
        public final static Property AlarmBrushTeeth = new Property(16, boolean.class,
                "AlarmBrushTeeth", false, "ALARM_BRUSH_TEETH");
        public final static Property AlarmRest = new Property(17, boolean.class, "AlarmRest", false,
                "ALARM_REST");
        public final static Property AlarmCourse = new Property(18, boolean.class, "AlarmCourse", false,
                "ALARM_COURSE");
        public final static Property BleControlMusic = new Property(19, boolean.class,
                "BleControlMusic", false, "BLE_CONTROL_MUSIC");
        public final static Property Calling = new Property(20, boolean.class, "Calling", false,
                "CALLING");
        public final static Property CallingContact = new Property(21, boolean.class, "CallingContact",
                false, "CALLING_CONTACT");
        public final static Property CallingNum = new Property(22, boolean.class, "CallingNum", false,
                "CALLING_NUM");
        public final static Property Sedentariness = new Property(23, boolean.class, "Sedentariness",
                false, "SEDENTARINESS");
        public final static Property Antilost = new Property(24, boolean.class, "Antilost", false,
                "ANTILOST");
        public final static Property OnetouchCalling = new Property(25, boolean.class,
                "OnetouchCalling", false, "ONETOUCH_CALLING");
        public final static Property FindPhone = new Property(26, boolean.class, "FindPhone", false,
                "FIND_PHONE");
        public final static Property FindDevice = new Property(27, boolean.class, "FindDevice", false,
                "FIND_DEVICE");
        public final static Property DefaultConfig = new Property(28, boolean.class, "DefaultConfig",
                false, "DEFAULT_CONFIG");
        public final static Property UpHandGestrue = new Property(29, boolean.class, "UpHandGestrue",
                false, "UP_HAND_GESTRUE");
        public final static Property Weather = new Property(30, boolean.class, "Weather", false,
                "WEATHER");
        public final static Property Wweather_city = new Property(31, boolean.class, "Wweather_city",
                false, "WWEATHER_CITY");
        public final static Property DoNotDisturb = new Property(32, boolean.class, "DoNotDisturb",
                false, "DO_NOT_DISTURB");
        public final static Property DisplayMode = new Property(33, boolean.class, "DisplayMode", false,
                "DISPLAY_MODE");
        public final static Property HeartRateMonitor = new Property(34, boolean.class,
                "HeartRateMonitor", false, "HEART_RATE_MONITOR");
        public final static Property BilateralAntiLost = new Property(35, boolean.class,
                "BilateralAntiLost", false, "BILATERAL_ANTI_LOST");
        public final static Property AllAppNotice = new Property(36, boolean.class, "AllAppNotice",
                false, "ALL_APP_NOTICE");
        public final static Property TipInfoContact = new Property(37, boolean.class,
                "TipInfoContact", false, "TIP_INFO_CONTACT");
        public final static Property TipInfoNum = new Property(38, boolean.class, "TipInfoNum", false,
                "TIP_INFO_NUM");
        public final static Property TipInfoContent = new Property(39, boolean.class,
                "TipInfoContent", false, "TIP_INFO_CONTENT");
        public final static Property LogIn = new Property(40, boolean.class, "LogIn", false, "LOG_IN");
        public final static Property HidPhoto = new Property(41, boolean.class, "HidPhoto", false,
                "HID_PHOTO");
        public final static Property WatchDial = new Property(42, boolean.class, "WatchDial", false,
                "WATCH_DIAL");
        public final static Property Shortcut = new Property(43, boolean.class, "Shortcut", false,
                "SHORTCUT");
        public final static Property UnitSet = new Property(44, boolean.class, "UnitSet", false,
                "UNIT_SET");
        public final static Property BloodPressure = new Property(45, boolean.class, "BloodPressure",
                false, "BLOOD_PRESSURE");
        public final static Property WechatSport = new Property(46, boolean.class, "WechatSport", false,
                "WECHAT_SPORT");
        public final static Property FineTImeControl = new Property(47, boolean.class,
                "FineTImeControl", false, "FINE_TIME_CONTROL");
        /**
         * Sport_show_num is an int column in the middle of the boolean run. It is bound at index
         * 49 without a ternary and read with getInt at offset + 48.
         */
        public final static Property Sport_show_num = new Property(48, int.class, "Sport_show_num",
                false, "SPORT_SHOW_NUM");
        public final static Property Ex_id107_l_dial = new Property(49, boolean.class,
                "Ex_id107_l_dial", false, "EX_ID107_L_DIAL");
        public final static Property Ex_gps = new Property(50, boolean.class, "Ex_gps", false,
                "EX_GPS");
        public final static Property Ex_screen_brightness = new Property(51, boolean.class,
                "Ex_screen_brightness", false, "EX_SCREEN_BRIGHTNESS");
        public final static Property Ex_sleep_period = new Property(52, boolean.class,
                "Ex_sleep_period", false, "EX_SLEEP_PERIOD");
        public final static Property Ex_noitice_128byte = new Property(53, boolean.class,
                "Ex_noitice_128byte", false, "EX_NOITICE_128BYTE");
        public final static Property Ex_notice_250byte = new Property(54, boolean.class,
                "Ex_notice_250byte", false, "EX_NOTICE_250BYTE");
        public final static Property Ex_weight_scale = new Property(55, boolean.class,
                "Ex_weight_scale", false, "EX_WEIGHT_SCALE");
        public final static Property Ex_main3_menstruation = new Property(56, boolean.class,
                "Ex_main3_menstruation", false, "EX_MAIN3_MENSTRUATION");
        public final static Property Ex_main3_calorie_goal = new Property(57, boolean.class,
                "Ex_main3_calorie_goal", false, "EX_MAIN3_CALORIE_GOAL");
        public final static Property Ex_main3_distance_goal = new Property(58, boolean.class,
                "Ex_main3_distance_goal", false, "EX_MAIN3_DISTANCE_GOAL");
        public final static Property Ex_main3_spo2_data = new Property(59, boolean.class,
                "Ex_main3_spo2_data", false, "EX_MAIN3_SPO2_DATA");
        public final static Property Ex_main3_pressure = new Property(60, boolean.class,
                "Ex_main3_pressure", false, "EX_MAIN3_PRESSURE");
        public final static Property VersionInfo = new Property(61, boolean.class, "VersionInfo",
                false, "VERSION_INFO");
        public final static Property Ex_main3_get_do_not_disturb = new Property(62, boolean.class,
                "Ex_main3_get_do_not_disturb", false, "EX_MAIN3_GET_DO_NOT_DISTURB");
        public final static Property Level5_hr_interval = new Property(63, boolean.class,
                "Level5_hr_interval", false, "LEVEL5_HR_INTERVAL");
        public final static Property Ex_main3_v3_spo2_data = new Property(64, boolean.class,
                "Ex_main3_v3_spo2_data", false, "EX_MAIN3_V3_SPO2_DATA");
        public final static Property Ex_main3_v3_pressure = new Property(65, boolean.class,
                "Ex_main3_v3_pressure", false, "EX_MAIN3_V3_PRESSURE");
        public final static Property Ex_main4_v3_hr_data = new Property(66, boolean.class,
                "Ex_main4_v3_hr_data", false, "EX_MAIN4_V3_HR_DATA");
        public final static Property Ex_main4_v3_swim = new Property(67, boolean.class,
                "Ex_main4_v3_swim", false, "EX_MAIN4_V3_SWIM");
        public final static Property Ex_main4_v3_activity_data = new Property(68, boolean.class,
                "Ex_main4_v3_activity_data", false, "EX_MAIN4_V3_ACTIVITY_DATA");
        public final static Property Ex_main4_v3_gps_data_data = new Property(69, boolean.class,
                "Ex_main4_v3_gps_data_data", false, "EX_MAIN4_V3_GPS_DATA_DATA");
        public final static Property Fivehrinterval = new Property(70, boolean.class, "Fivehrinterval",
                false, "FIVEHRINTERVAL");
        public final static Property Walk_reminder = new Property(71, boolean.class, "Walk_reminder",
                false, "WALK_REMINDER");
        public final static Property Breathe_train = new Property(72, boolean.class, "Breathe_train",
                false, "BREATHE_TRAIN");
        public final static Property Screen_brightness_5_level = new Property(73, boolean.class,
                "Screen_brightness_5_level", false, "SCREEN_BRIGHTNESS_5_LEVEL");
        public final static Property Activity_switch = new Property(74, boolean.class,
                "Activity_switch", false, "ACTIVITY_SWITCH");
        public final static Property Disturb_have_rang_repeat = new Property(75, boolean.class,
                "Disturb_have_rang_repeat", false, "DISTURB_HAVE_RANG_REPEAT");
        public final static Property Night_auto_brightness = new Property(76, boolean.class,
                "Night_auto_brightness", false, "NIGHT_AUTO_BRIGHTNESS");
        public final static Property LiftingWristBacklight = new Property(77, boolean.class,
                "LiftingWristBacklight", false, "LIFTING_WRIST_BACKLIGHT");
        public final static Property MultiActivityNoUseApp = new Property(78, boolean.class,
                "MultiActivityNoUseApp", false, "MULTI_ACTIVITY_NO_USE_APP");
        public final static Property MediumToHighActiveDuration = new Property(79, boolean.class,
                "MediumToHighActiveDuration", false, "MEDIUM_TO_HIGH_ACTIVE_DURATION");
        public final static Property DefaultSportType = new Property(80, boolean.class,
                "DefaultSportType", false, "DEFAULT_SPORT_TYPE");
        public final static Property Ex_main4_drink_water_reminder = new Property(81, boolean.class,
                "Ex_main4_drink_water_reminder", false, "EX_MAIN4_DRINK_WATER_REMINDER");
        public final static Property Ex_table_main8_ublox_model = new Property(82, boolean.class,
                "Ex_table_main8_ublox_model", false, "EX_TABLE_MAIN8_UBLOX_MODEL");
        public final static Property Ex_table_main7_heart_rate_interval = new Property(83,
                boolean.class, "Ex_table_main7_heart_rate_interval", false,
                "EX_TABLE_MAIN7_HEART_RATE_INTERVAL");
        public final static Property Ex_table_main7_v3_sports_type = new Property(84, boolean.class,
                "Ex_table_main7_v3_sports_type", false, "EX_TABLE_MAIN7_V3_SPORTS_TYPE");
        public final static Property Ex_table_main8_v3_sync_activity = new Property(85, boolean.class,
                "Ex_table_main8_v3_sync_activity", false, "EX_TABLE_MAIN8_V3_SYNC_ACTIVITY");
        public final static Property Ex_table_main8_v3_spo2_off_change = new Property(86,
                boolean.class, "Ex_table_main8_v3_spo2_off_change", false,
                "EX_TABLE_MAIN8_V3_SPO2_OFF_CHANGE");
        public final static Property Ex_table_main8_screen_brightness_3_level = new Property(87,
                boolean.class, "Ex_table_main8_screen_brightness_3_level", false,
                "EX_TABLE_MAIN8_SCREEN_BRIGHTNESS_3_LEVEL");
        public final static Property Ex_table_main9_get_screen_brightness = new Property(88,
                boolean.class, "Ex_table_main9_get_screen_brightness", false,
                "EX_TABLE_MAIN9_GET_SCREEN_BRIGHTNESS");
        public final static Property Ex_table_main9_get_up_hand_gesture = new Property(89,
                boolean.class, "Ex_table_main9_get_up_hand_gesture", false,
                "EX_TABLE_MAIN9_GET_UP_HAND_GESTURE");
        public final static Property Ex_table_main9_get_not_disturb = new Property(90,
                boolean.class, "Ex_table_main9_get_not_disturb", false,
                "EX_TABLE_MAIN9_GET_NOT_DISTURB");
        public final static Property Ex_table_main8_encrypted_auth = new Property(91,
                boolean.class, "Ex_table_main8_encrypted_auth", false,
                "EX_TABLE_MAIN8_ENCRYPTED_AUTH");
        public final static Property Ex_table_main8_v3_sleep = new Property(92, boolean.class,
                "Ex_table_main8_v3_sleep", false, "EX_TABLE_MAIN8_V3_SLEEP");
        public final static Property Ex_table_main9_get_device_update_state = new Property(93,
                boolean.class, "Ex_table_main9_get_device_update_state", false,
                "EX_TABLE_MAIN9_GET_DEVICE_UPDATE_STATE");
        public final static Property Ex_table_main9_v3_sports = new Property(94, boolean.class,
                "Ex_table_main9_v3_sports", false, "EX_TABLE_MAIN9_V3_SPORTS");
        public final static Property Ex_table_main9_v3_activity_exchange_data = new Property(95,
                boolean.class, "Ex_table_main9_v3_activity_exchange_data", false,
                "EX_TABLE_MAIN9_V3_ACTIVITY_EXCHANGE_DATA");
        public final static Property Ex_table_main10_set_hand_washing_reminder = new Property(96,
                boolean.class, "Ex_table_main10_set_hand_washing_reminder", false,
                "EX_TABLE_MAIN10_SET_HAND_WASHING_REMINDER");
        public final static Property Support_min_heart = new Property(97, boolean.class,
                "Support_min_heart", false, "SUPPORT_MIN_HEART");
        public final static Property Not_support_sec_heart = new Property(98, boolean.class,
                "Not_support_sec_heart", false, "NOT_SUPPORT_SEC_HEART");
        public final static Property Ex_table_main11_pressure_high_threshold_reminder = new Property(99,
                boolean.class, "Ex_table_main11_pressure_high_threshold_reminder", false,
                "EX_TABLE_MAIN11_PRESSURE_HIGH_THRESHOLD_REMINDER");
        public final static Property Ex_table_main11_not_support_heart_rate_high_alarm = new Property(100,
                boolean.class, "Ex_table_main11_not_support_heart_rate_high_alarm", false,
                "EX_TABLE_MAIN11_NOT_SUPPORT_HEART_RATE_HIGH_ALARM");
        public final static Property Ex_table_main11_alarm_other_is_no_label = new Property(101,
                boolean.class, "Ex_table_main11_alarm_other_is_no_label", false,
                "EX_TABLE_MAIN11_ALARM_OTHER_IS_NO_LABEL");
        public final static Property Support_fahrenheit = new Property(102, boolean.class,
                "Support_fahrenheit", false, "SUPPORT_FAHRENHEIT");
        public final static Property V3_support_scientific_sleep = new Property(103, boolean.class,
                "V3_support_scientific_sleep", false, "V3_SUPPORT_SCIENTIFIC_SLEEP");
        public final static Property V3_alexa_set_weather = new Property(104, boolean.class,
                "V3_alexa_set_weather", false, "V3_ALEXA_SET_WEATHER");
        public final static Property V3_alexa_set_jump_sport_ui = new Property(105, boolean.class,
                "V3_alexa_set_jump_sport_ui", false, "V3_ALEXA_SET_JUMP_SPORT_UI");
        public final static Property V3_get_watch_list_new = new Property(106, boolean.class,
                "V3_get_watch_list_new", false, "V3_GET_WATCH_LIST_NEW");
        public final static Property V3_get_menu_list = new Property(107, boolean.class,
                "V3_get_menu_list", false, "V3_GET_MENU_LIST");
        /**
         * The SQL name has doubled underscores where the Java name has capitals. Queries must use
         * this string as written, because it is the name stored in existing tables.
         */
        public final static Property V3_support_WhatsApp_Business = new Property(108, boolean.class,
                "V3_support_WhatsApp_Business", false, "V3_SUPPORT__WHATS_APP__BUSINESS");
        public final static Property Support_set_screen_bright_interval = new Property(109,
                boolean.class, "Support_set_screen_bright_interval", false,
                "SUPPORT_SET_SCREEN_BRIGHT_INTERVAL");
        public final static Property V3_get_dev_log_state = new Property(110, boolean.class,
                "V3_get_dev_log_state", false, "V3_GET_DEV_LOG_STATE");
        /**
         * The column name has a doubled underscore after V3, while the Java name has one. The
         * stored column is the one spelled here.
         */
        public final static Property V3_Solmeza_not_support_photo_wallpaper = new Property(111,
                boolean.class, "V3_Solmeza_not_support_photo_wallpaper", false,
                "V3__SOLMEZA_NOT_SUPPORT_PHOTO_WALLPAPER");
        public final static Property V3_support_calorie_unit = new Property(112, boolean.class,
                "V3_support_calorie_unit", false, "V3_SUPPORT_CALORIE_UNIT");
        public final static Property V3_support_swim_pool_unit = new Property(113, boolean.class,
                "V3_support_swim_pool_unit", false, "V3_SUPPORT_SWIM_POOL_UNIT");
        public final static Property V3_support_v3_get_sport_sort_field = new Property(114,
                boolean.class, "V3_support_v3_get_sport_sort_field", false,
                "V3_SUPPORT_V3_GET_SPORT_SORT_FIELD");
        public final static Property V3_support_get_alexa_default_language = new Property(115,
                boolean.class, "V3_support_get_alexa_default_language", false,
                "V3_SUPPORT_GET_ALEXA_DEFAULT_LANGUAGE");
        public final static Property V3_support_cycling_unit = new Property(116, boolean.class,
                "V3_support_cycling_unit", false, "V3_SUPPORT_CYCLING_UNIT");
        public final static Property V3_support_walking_running_unit = new Property(117,
                boolean.class, "V3_support_walking_running_unit", false,
                "V3_SUPPORT_WALKING_RUNNING_UNIT");
        public final static Property V3_set_wallpaper_dial = new Property(118, boolean.class,
                "V3_set_wallpaper_dial", false, "V3_SET_WALLPAPER_DIAL");
        public final static Property V3_support_v3_exchange_data_reply_add_real_time_speed_pace = new Property(
                119, boolean.class,
                "V3_support_v3_exchange_data_reply_add_real_time_speed_pace", false,
                "V3_SUPPORT_V3_EXCHANGE_DATA_REPLY_ADD_REAL_TIME_SPEED_PACE");
        public final static Property V3_dev_support_pair_each_connect = new Property(120,
                boolean.class, "V3_dev_support_pair_each_connect", false,
                "V3_DEV_SUPPORT_PAIR_EACH_CONNECT");
        public final static Property V3_set_mid_high_time_goal = new Property(121, boolean.class,
                "V3_set_mid_high_time_goal", false, "V3_SET_MID_HIGH_TIME_GOAL");
        public final static Property V3_set_walk_reminder_goal_time = new Property(122,
                boolean.class, "V3_set_walk_reminder_goal_time", false,
                "V3_SET_WALK_REMINDER_GOAL_TIME");
        public final static Property V3_support_wear_flag = new Property(123, boolean.class,
                "V3_support_wear_flag", false, "V3_SUPPORT_WEAR_FLAG");
        public final static Property V3_support_set_spo2_low_value_remind = new Property(124,
                boolean.class, "V3_support_set_spo2_low_value_remind", false,
                "V3_SUPPORT_SET_SPO2_LOW_VALUE_REMIND");
        public final static Property V3_support_set_spo2_all_day_on_off = new Property(125,
                boolean.class, "V3_support_set_spo2_all_day_on_off", false,
                "V3_SUPPORT_SET_SPO2_ALL_DAY_ON_OFF");
        public final static Property V3_support_set_v3_music_name = new Property(126,
                boolean.class, "V3_support_set_v3_music_name", false,
                "V3_SUPPORT_SET_V3_MUSIC_NAME");
        public final static Property V3_support_missed_calls = new Property(127, boolean.class,
                "V3_support_missed_calls", false, "V3_SUPPORT_MISSED_CALLS");
        public final static Property V3_support_set_weather_sun_time = new Property(128,
                boolean.class, "V3_support_set_weather_sun_time", false,
                "V3_SUPPORT_SET_WEATHER_SUN_TIME");
        public final static Property V3_health_sync_temperature = new Property(129, boolean.class,
                "V3_health_sync_temperature", false, "V3_HEALTH_SYNC_TEMPERATURE");
        public final static Property V3_health_sync_noise = new Property(130, boolean.class,
                "V3_health_sync_noise", false, "V3_HEALTH_SYNC_NOISE");
        public final static Property V3_sync_v3_activity_add_param = new Property(131,
                boolean.class, "V3_sync_v3_activity_add_param", false,
                "V3_SYNC_V3_ACTIVITY_ADD_PARAM");
        public final static Property V3_support_set_v3_world_time = new Property(132, boolean.class,
                "V3_support_set_v3_world_time", false, "V3_SUPPORT_SET_V3_WORLD_TIME");
        public final static Property V3_schedule_reminder = new Property(133, boolean.class,
                "V3_schedule_reminder", false, "V3_SCHEDULE_REMINDER");
        public final static Property V3_set_main_ui_sort = new Property(134, boolean.class,
                "V3_set_main_ui_sort", false, "V3_SET_MAIN_UI_SORT");
        public final static Property V3_support_sync_contact = new Property(135, boolean.class,
                "V3_support_sync_contact", false, "V3_SUPPORT_SYNC_CONTACT");
        public final static Property V3_set_100_sport_sort = new Property(136, boolean.class,
                "V3_set_100_sport_sort", false, "V3_SET_100_SPORT_SORT");
        public final static Property V3_support_set_v3_weather = new Property(137, boolean.class,
                "V3_support_set_v3_weather", false, "V3_SUPPORT_SET_V3_WEATHER");
        public final static Property V3_support_set_v3_notify_add_app_name = new Property(138,
                boolean.class, "V3_support_set_v3_notify_add_app_name", false,
                "V3_SUPPORT_SET_V3_NOTIFY_ADD_APP_NAME");
        public final static Property V3_set_20_base_sport_param_sort = new Property(139, boolean.class,
                "V3_set_20_base_sport_param_sort", false, "V3_SET_20_BASE_SPORT_PARAM_SORT");
        public final static Property V3_support_get_main_sport_goal = new Property(140, boolean.class,
                "V3_support_get_main_sport_goal", false, "V3_SUPPORT_GET_MAIN_SPORT_GOAL");
        public final static Property V3_support_get_all_health_state = new Property(141, boolean.class,
                "V3_support_get_all_health_state", false, "V3_SUPPORT_GET_ALL_HEALTH_STATE");
        public final static Property V3_support_set_smart_heart_rate = new Property(142, boolean.class,
                "V3_support_set_smart_heart_rate", false, "V3_SUPPORT_SET_SMART_HEART_RATE");
        public final static Property V3_support_get_activity_switch = new Property(143, boolean.class,
                "V3_support_get_activity_switch", false, "V3_SUPPORT_GET_ACTIVITY_SWITCH");
        /**
         * The column name has a doubled underscore before EB, unlike the Java name. Keep the SQL
         * spelling as it is.
         */
        public final static Property V3_v2_02_EB_firmware_bt_version_01_create = new Property(144,
                boolean.class, "V3_v2_02_EB_firmware_bt_version_01_create", false,
                "V3_V2_02__EB_FIRMWARE_BT_VERSION_01_CREATE");
        public final static Property Support_ble_control_photograph = new Property(145,
                boolean.class, "Support_ble_control_photograph", false,
                "SUPPORT_BLE_CONTROL_PHOTOGRAPH");
        public final static Property Support_get_walk_reminder = new Property(146, boolean.class,
                "Support_get_walk_reminder", false, "SUPPORT_GET_WALK_REMINDER");
        public final static Property V3_music_control_02_add_singer_name = new Property(147,
                boolean.class, "V3_music_control_02_add_singer_name", false,
                "V3_MUSIC_CONTROL_02_ADD_SINGER_NAME");
        public final static Property V3_support_v3_notify_icon_adaptive = new Property(148,
                boolean.class, "V3_support_v3_notify_icon_adaptive", false,
                "V3_SUPPORT_V3_NOTIFY_ICON_ADAPTIVE");
        public final static Property V3_support_set_scientific_sleep_switch = new Property(149,
                boolean.class, "V3_support_set_scientific_sleep_switch", false,
                "V3_SUPPORT_SET_SCIENTIFIC_SLEEP_SWITCH");
        public final static Property V3_pressure_add_notify_flag_and_mode = new Property(150,
                boolean.class, "V3_pressure_add_notify_flag_and_mode", false,
                "V3_PRESSURE_ADD_NOTIFY_FLAG_AND_MODE");
        public final static Property V3_spo2_add_notify_flag = new Property(151, boolean.class,
                "V3_spo2_add_notify_flag", false, "V3_SPO2_ADD_NOTIFY_FLAG");
        public final static Property V3_menstrual_add_notify_flag = new Property(152,
                boolean.class, "V3_menstrual_add_notify_flag", false,
                "V3_MENSTRUAL_ADD_NOTIFY_FLAG");
        public final static Property V3_drink_water_add_notify_flag = new Property(153,
                boolean.class, "V3_drink_water_add_notify_flag", false,
                "V3_DRINK_WATER_ADD_NOTIFY_FLAG");
        public final static Property V3_support_get_health_switch_state = new Property(154,
                boolean.class, "V3_support_get_health_switch_state", false,
                "V3_SUPPORT_GET_HEALTH_SWITCH_STATE");
        public final static Property V3_support_set_temperature_switch = new Property(155,
                boolean.class, "V3_support_set_temperature_switch", false,
                "V3_SUPPORT_SET_TEMPERATURE_SWITCH");
        public final static Property V3_walk_reminder_add_notify_flag = new Property(156,
                boolean.class, "V3_walk_reminder_add_notify_flag", false,
                "V3_WALK_REMINDER_ADD_NOTIFY_FLAG");
        public final static Property Support_set_fitness_guidance = new Property(157,
                boolean.class, "Support_set_fitness_guidance", false,
                "SUPPORT_SET_FITNESS_GUIDANCE");
        public final static Property V3_v2_menstrual_remind_02_add_pregnancy = new Property(158,
                boolean.class, "V3_v2_menstrual_remind_02_add_pregnancy", false,
                "V3_V2_MENSTRUAL_REMIND_02_ADD_PREGNANCY");
        /**
         * The column name ends in a doubled underscore before EA. It must stay in step with the
         * same string in createTable.
         */
        public final static Property V2_set_unread_app_reminder_03_EA = new Property(159,
                boolean.class, "V2_set_unread_app_reminder_03_EA", false,
                "V2_SET_UNREAD_APP_REMINDER_03__EA");
        /**
         * The column name splits 4A into 4_A. The stored column uses this spelling, not the Java
         * name's.
         */
        public final static Property V2_set_walk_time_reminder_03_4A = new Property(160,
                boolean.class, "V2_set_walk_time_reminder_03_4A", false,
                "V2_SET_WALK_TIME_REMINDER_03_4_A");
        public final static Property V2_set_notification_status = new Property(161, boolean.class,
                "V2_set_notification_status", false, "V2_SET_NOTIFICATION_STATUS");
        public final static Property V2_set_alexa_operation_100brightness = new Property(162,
                boolean.class, "V2_set_alexa_operation_100brightness", false,
                "V2_SET_ALEXA_OPERATION_100BRIGHTNESS");
        public final static Property Ui_controll_sports_12_01 = new Property(163, boolean.class,
                "Ui_controll_sports_12_01", false, "UI_CONTROLL_SPORTS_12_01");
        public final static Property V2_get_bt_addr = new Property(164, boolean.class,
                "V2_get_bt_addr", false, "V2_GET_BT_ADDR");
        public final static Property V3_support_v3_ble_music = new Property(165, boolean.class,
                "V3_support_v3_ble_music", false, "V3_SUPPORT_V3_BLE_MUSIC");
        public final static Property Sport_type3_strength_training = new Property(166,
                boolean.class, "Sport_type3_strength_training", false,
                "SPORT_TYPE3_STRENGTH_TRAINING");
        public final static Property Sport_type3_core_training = new Property(167, boolean.class,
                "Sport_type3_core_training", false, "SPORT_TYPE3_CORE_TRAINING");
        public final static Property Sport_type3_tidy_up_relax = new Property(168, boolean.class,
                "Sport_type3_tidy_up_relax", false, "SPORT_TYPE3_TIDY_UP_RELAX");
        public final static Property V3_support_app_send_voice_to_ble = new Property(169,
                boolean.class, "V3_support_app_send_voice_to_ble", false,
                "V3_SUPPORT_APP_SEND_VOICE_TO_BLE");
        public final static Property V3_support_sync_over_high_low_heart_data = new Property(170,
                boolean.class, "V3_support_sync_over_high_low_heart_data", false,
                "V3_SUPPORT_SYNC_OVER_HIGH_LOW_HEART_DATA");
        public final static Property V2_set_notice_missed_call = new Property(171, boolean.class,
                "V2_set_notice_missed_call", false, "V2_SET_NOTICE_MISSED_CALL");
        public final static Property Support_recover_time_and_vo2max = new Property(172,
                boolean.class, "Support_recover_time_and_vo2max", false,
                "SUPPORT_RECOVER_TIME_AND_VO2MAX");
        public final static Property V3_skateboard = new Property(173, boolean.class,
                "V3_skateboard", false, "V3_SKATEBOARD");
        public final static Property V3_heart_set_rate_mode_custom = new Property(174, boolean.class,
                "V3_heart_set_rate_mode_custom", false, "V3_HEART_SET_RATE_MODE_CUSTOM");
        public final static Property Support_send_original_size = new Property(175, boolean.class,
                "Support_send_original_size", false, "SUPPORT_SEND_ORIGINAL_SIZE");
        public final static Property V2_send_set_smart_heart_time = new Property(176, boolean.class,
                "V2_send_set_smart_heart_time", false, "V2_SEND_SET_SMART_HEART_TIME");
        public final static Property V3_support_per_bp = new Property(177, boolean.class,
                "V3_support_per_bp", false, "V3_SUPPORT_PER_BP");
        public final static Property V2_surport_bp_set_or_measurement = new Property(178,
                boolean.class, "V2_surport_bp_set_or_measurement", false,
                "V2_SURPORT_BP_SET_OR_MEASUREMENT");
        public final static Property V3_surport_sport_medium_icon = new Property(179, boolean.class,
                "V3_surport_sport_medium_icon", false, "V3_SURPORT_SPORT_MEDIUM_ICON");
        public final static Property Choose_other_ota_mode = new Property(180, boolean.class,
                "Choose_other_ota_mode", false, "CHOOSE_OTHER_OTA_MODE");
        public final static Property V2_surport_calling_delay_three_seconds = new Property(181,
                boolean.class, "V2_surport_calling_delay_three_seconds", false,
                "V2_SURPORT_CALLING_DELAY_THREE_SECONDS");
        public final static Property V3_support_set_v3_weatcher_add_sunrise = new Property(182,
                boolean.class, "V3_support_set_v3_weatcher_add_sunrise", false,
                "V3_SUPPORT_SET_V3_WEATCHER_ADD_SUNRISE");
        public final static Property V3_support_set_v3_weatcher_add_air_grade = new Property(183,
                boolean.class, "V3_support_set_v3_weatcher_add_air_grade", false,
                "V3_SUPPORT_SET_V3_WEATCHER_ADD_AIR_GRADE");
        public final static Property V2_support_get_all_contact = new Property(184, boolean.class,
                "V2_support_get_all_contact", false, "V2_SUPPORT_GET_ALL_CONTACT");
        public final static Property Support_walk_goal_steps = new Property(185, boolean.class,
                "Support_walk_goal_steps", false, "SUPPORT_WALK_GOAL_STEPS");
        public final static Property Surpport_new_retain_data = new Property(186, boolean.class,
                "Surpport_new_retain_data", false, "SURPPORT_NEW_RETAIN_DATA");
        public final static Property Mountaineering = new Property(187, boolean.class,
                "Mountaineering", false, "MOUNTAINEERING");
        public final static Property Squat = new Property(188, boolean.class, "Squat", false,
                "SQUAT");
        public final static Property Support_calling_quick_reply = new Property(189, boolean.class,
                "Support_calling_quick_reply", false, "SUPPORT_CALLING_QUICK_REPLY");
        public final static Property V2_support_set_time_zone_float = new Property(190,
                boolean.class, "V2_support_set_time_zone_float", false, "V2_SUPPORT_SET_TIME_ZONE_FLOAT");
        public final static Property V3_support_matters_remind = new Property(191, boolean.class,
                "V3_support_matters_remind", false, "V3_SUPPORT_MATTERS_REMIND");
        public final static Property Support_over_find_phone = new Property(192, boolean.class,
                "Support_over_find_phone", false, "SUPPORT_OVER_FIND_PHONE");
        public final static Property V3_set_get_alarm_specify_type = new Property(193, boolean.class,
                "V3_set_get_alarm_specify_type", false, "V3_SET_GET_ALARM_SPECIFY_TYPE");
        public final static Property V3_support_get_watch_size = new Property(194, boolean.class,
                "V3_support_get_watch_size", false, "V3_SUPPORT_GET_WATCH_SIZE");
        public final static Property V3_support_data_tran_get_new_error_code = new Property(195,
                boolean.class, "V3_support_data_tran_get_new_error_code", false,
                "V3_SUPPORT_DATA_TRAN_GET_NEW_ERROR_CODE");
        /**
         * The column name has a doubled underscore before MAGALU, matching the one in createTable.
         */
        public final static Property V3_support_Magalu = new Property(196, boolean.class,
                "V3_support_Magalu", false, "V3_SUPPORT__MAGALU");
        /**
         * The column name has a doubled underscore before AMERICANAS, matching the one in
         * createTable.
         */
        public final static Property V3_support_Americanas = new Property(197, boolean.class,
                "V3_support_Americanas", false, "V3_SUPPORT__AMERICANAS");
        public final static Property V2_support_set_bright_screen_time = new Property(198,
                boolean.class, "V2_support_set_bright_screen_time", false,
                "V2_SUPPORT_SET_BRIGHT_SCREEN_TIME");
        public final static Property V2_support_notice_icon_information = new Property(199,
                boolean.class, "V2_support_notice_icon_information", false,
                "V2_SUPPORT_NOTICE_ICON_INFORMATION");
        public final static Property V3_support_sports_plan = new Property(200, boolean.class,
                "V3_support_sports_plan", false, "V3_SUPPORT_SPORTS_PLAN");
        public final static Property V3_support_get_habit_data = new Property(201, boolean.class,
                "V3_support_get_habit_data", false, "V3_SUPPORT_GET_HABIT_DATA");
        public final static Property V2_v3_support_respiration_rate = new Property(202,
                boolean.class, "V2_v3_support_respiration_rate", false,
                "V2_V3_SUPPORT_RESPIRATION_RATE");
        public final static Property V3_spo2_data_support_grade = new Property(203, boolean.class,
                "V3_spo2_data_support_grade", false, "V3_SPO2_DATA_SUPPORT_GRADE");
        public final static Property V3_oxygen_data_support_grade = new Property(204, boolean.class,
                "V3_oxygen_data_support_grade", false, "V3_OXYGEN_DATA_SUPPORT_GRADE");
        public final static Property V2_support_disable_func = new Property(205, boolean.class,
                "V2_support_disable_func", false, "V2_SUPPORT_DISABLE_FUNC");
        public final static Property Ex_lang3_arabic = new Property(206, boolean.class,
                "Ex_lang3_arabic", false, "EX_LANG3_ARABIC");
        public final static Property V2_support_add_night_level = new Property(207, boolean.class,
                "V2_support_add_night_level", false, "V2_SUPPORT_ADD_NIGHT_LEVEL");
        public final static Property V3_body_power = new Property(208, boolean.class,
                "V3_body_power", false, "V3_BODY_POWER");
        public final static Property Airoha_gps_chip = new Property(209, boolean.class,
                "Airoha_gps_chip", false, "AIROHA_GPS_CHIP");
        public final static Property Support_six_axis_sensor = new Property(210, boolean.class,
                "Support_six_axis_sensor", false, "SUPPORT_SIX_AXIS_SENSOR");
        public final static Property V2_support_disturb_three_on_off = new Property(211, boolean.class,
                "V2_support_disturb_three_on_off", false, "V2_SUPPORT_DISTURB_THREE_ON_OFF");
        public final static Property V2_support_get_battery_mode = new Property(212, boolean.class,
                "V2_support_get_battery_mode", false, "V2_SUPPORT_GET_BATTERY_MODE");
        public final static Property V3_support_activity_sync_real_time = new Property(213, boolean.class,
                "V3_support_activity_sync_real_time", false, "V3_SUPPORT_ACTIVITY_SYNC_REAL_TIME");
        public final static Property V3_suppor_sport_icon_min_small = new Property(214, boolean.class,
                "V3_suppor_sport_icon_min_small", false, "V3_SUPPOR_SPORT_ICON_MIN_SMALL");
        public final static Property Support_second_sport_icon = new Property(215, boolean.class,
                "Support_second_sport_icon", false, "SUPPORT_SECOND_SPORT_ICON");
        public final static Property Support_set_menu_list_type_measure = new Property(216, boolean.class,
                "Support_set_menu_list_type_measure", false, "SUPPORT_SET_MENU_LIST_TYPE_MEASURE");
        public final static Property V2_support_get_switch_status_append = new Property(217, boolean.class,
                "V2_support_get_switch_status_append", false, "V2_SUPPORT_GET_SWITCH_STATUS_APPEND");
        public final static Property Standing_water_skiing = new Property(218, boolean.class,
                "Standing_water_skiing", false, "STANDING_WATER_SKIING");
        /**
         * This int column holds a count, not a flag. It is bound at index 220 and read with getInt
         * at offset + 219.
         */
        public final static Property Support_send_schedule_reminder_num = new Property(219, int.class,
                "Support_send_schedule_reminder_num", false, "SUPPORT_SEND_SCHEDULE_REMINDER_NUM");
        /**
         * This int column holds a count. It is bound at index 221 and read with getInt at offset +
         * 220.
         */
        public final static Property Support_sync_frequent_contacts_num = new Property(220, int.class,
                "Support_sync_frequent_contacts_num", false, "SUPPORT_SYNC_FREQUENT_CONTACTS_NUM");
        public final static Property V2_support_get_heart_rate_mode = new Property(221, boolean.class,
                "V2_support_get_heart_rate_mode", false, "V2_SUPPORT_GET_HEART_RATE_MODE");
        public final static Property V3_support_get_ble_beep = new Property(222, boolean.class,
                "V3_support_get_ble_beep", false, "V3_SUPPORT_GET_BLE_BEEP");
        public final static Property V2_support_set_get_time_goal_type = new Property(223, boolean.class,
                "V2_support_set_get_time_goal_type", false, "V2_SUPPORT_SET_GET_TIME_GOAL_TYPE");
        public final static Property V3_support_hrv = new Property(224, boolean.class,
                "V3_support_hrv", false, "V3_SUPPORT_HRV");
        public final static Property Support_update_gps = new Property(225, boolean.class,
                "Support_update_gps", false, "SUPPORT_UPDATE_GPS");
        /**
         * This is the last column, ordinal 226, so a row has 227 columns in all. A new column must
         * take ordinal 227, bind index 228 and offset + 227, and must be appended after this one
         * rather than inserted earlier. Inserting earlier would shift every later ordinal.
         */
        public final static Property V3_support_bp_calibration = new Property(226, boolean.class,
                "V3_support_bp_calibration", false, "V3_SUPPORT_BP_CALIBRATION");
    }

    /**
     * This field stays null when the single-argument constructor is used. attachEntity then hands
     * null to the entity.
     */
    private DaoSession daoSession;


    /**
     * This constructor takes no session, so entities loaded through this instance are attached
     * with a null session.
     */
    public DeviceFunctionInfoDao(DaoConfig config) {
        super(config);
    }

    /**
     * The session is kept so that attachEntity can give it to every entity this DAO loads or
     * inserts.
     */
    public DeviceFunctionInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is false and the table already exists, SQLite rejects the CREATE
        // statement with an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT on _id stops SQLite from reusing the row ids of deleted rows. Every other
        // numeric column is NOT NULL, so an insert must supply all of them, and the bindValues
        // methods always do.
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICE_FUNCTION_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: Id
                "\"DEVICE_MAC\" TEXT," + // 1: DeviceMac
                "\"DEVICE_ID\" INTEGER NOT NULL ," + // 2: DeviceId
                "\"DEVICE_NAME\" TEXT," + // 3: DeviceName
                "\"SLEEP_MONITOR\" INTEGER NOT NULL ," + // 4: SleepMonitor
                "\"HEART_RATE\" INTEGER NOT NULL ," + // 5: HeartRate
                "\"ALARM_COUNT\" INTEGER NOT NULL ," + // 6: AlarmCount
                "\"ALARM_WAKE_UP\" INTEGER NOT NULL ," + // 7: AlarmWakeUp
                "\"ALARM_SLEEP\" INTEGER NOT NULL ," + // 8: AlarmSleep
                "\"ALARM_SPORT\" INTEGER NOT NULL ," + // 9: AlarmSport
                "\"ALARM_MEDICINE\" INTEGER NOT NULL ," + // 10: AlarmMedicine
                "\"ALARM_DATING\" INTEGER NOT NULL ," + // 11: AlarmDating
                "\"ALARM_PARTY\" INTEGER NOT NULL ," + // 12: AlarmParty
                "\"ALARM_METTING\" INTEGER NOT NULL ," + // 13: AlarmMetting
                "\"ALARM_CUSTOM\" INTEGER NOT NULL ," + // 14: AlarmCustom
                "\"ALARM_DINNER\" INTEGER NOT NULL ," + // 15: AlarmDinner
                "\"ALARM_BRUSH_TEETH\" INTEGER NOT NULL ," + // 16: AlarmBrushTeeth
                "\"ALARM_REST\" INTEGER NOT NULL ," + // 17: AlarmRest
                "\"ALARM_COURSE\" INTEGER NOT NULL ," + // 18: AlarmCourse
                "\"BLE_CONTROL_MUSIC\" INTEGER NOT NULL ," + // 19: BleControlMusic
                "\"CALLING\" INTEGER NOT NULL ," + // 20: Calling
                "\"CALLING_CONTACT\" INTEGER NOT NULL ," + // 21: CallingContact
                "\"CALLING_NUM\" INTEGER NOT NULL ," + // 22: CallingNum
                "\"SEDENTARINESS\" INTEGER NOT NULL ," + // 23: Sedentariness
                "\"ANTILOST\" INTEGER NOT NULL ," + // 24: Antilost
                "\"ONETOUCH_CALLING\" INTEGER NOT NULL ," + // 25: OnetouchCalling
                "\"FIND_PHONE\" INTEGER NOT NULL ," + // 26: FindPhone
                "\"FIND_DEVICE\" INTEGER NOT NULL ," + // 27: FindDevice
                "\"DEFAULT_CONFIG\" INTEGER NOT NULL ," + // 28: DefaultConfig
                "\"UP_HAND_GESTRUE\" INTEGER NOT NULL ," + // 29: UpHandGestrue
                "\"WEATHER\" INTEGER NOT NULL ," + // 30: Weather
                "\"WWEATHER_CITY\" INTEGER NOT NULL ," + // 31: Wweather_city
                "\"DO_NOT_DISTURB\" INTEGER NOT NULL ," + // 32: DoNotDisturb
                "\"DISPLAY_MODE\" INTEGER NOT NULL ," + // 33: DisplayMode
                "\"HEART_RATE_MONITOR\" INTEGER NOT NULL ," + // 34: HeartRateMonitor
                "\"BILATERAL_ANTI_LOST\" INTEGER NOT NULL ," + // 35: BilateralAntiLost
                "\"ALL_APP_NOTICE\" INTEGER NOT NULL ," + // 36: AllAppNotice
                "\"TIP_INFO_CONTACT\" INTEGER NOT NULL ," + // 37: TipInfoContact
                "\"TIP_INFO_NUM\" INTEGER NOT NULL ," + // 38: TipInfoNum
                "\"TIP_INFO_CONTENT\" INTEGER NOT NULL ," + // 39: TipInfoContent
                "\"LOG_IN\" INTEGER NOT NULL ," + // 40: LogIn
                "\"HID_PHOTO\" INTEGER NOT NULL ," + // 41: HidPhoto
                "\"WATCH_DIAL\" INTEGER NOT NULL ," + // 42: WatchDial
                "\"SHORTCUT\" INTEGER NOT NULL ," + // 43: Shortcut
                "\"UNIT_SET\" INTEGER NOT NULL ," + // 44: UnitSet
                "\"BLOOD_PRESSURE\" INTEGER NOT NULL ," + // 45: BloodPressure
                "\"WECHAT_SPORT\" INTEGER NOT NULL ," + // 46: WechatSport
                "\"FINE_TIME_CONTROL\" INTEGER NOT NULL ," + // 47: FineTImeControl
                "\"SPORT_SHOW_NUM\" INTEGER NOT NULL ," + // 48: Sport_show_num
                "\"EX_ID107_L_DIAL\" INTEGER NOT NULL ," + // 49: Ex_id107_l_dial
                "\"EX_GPS\" INTEGER NOT NULL ," + // 50: Ex_gps
                "\"EX_SCREEN_BRIGHTNESS\" INTEGER NOT NULL ," + // 51: Ex_screen_brightness
                "\"EX_SLEEP_PERIOD\" INTEGER NOT NULL ," + // 52: Ex_sleep_period
                "\"EX_NOITICE_128BYTE\" INTEGER NOT NULL ," + // 53: Ex_noitice_128byte
                "\"EX_NOTICE_250BYTE\" INTEGER NOT NULL ," + // 54: Ex_notice_250byte
                "\"EX_WEIGHT_SCALE\" INTEGER NOT NULL ," + // 55: Ex_weight_scale
                "\"EX_MAIN3_MENSTRUATION\" INTEGER NOT NULL ," + // 56: Ex_main3_menstruation
                "\"EX_MAIN3_CALORIE_GOAL\" INTEGER NOT NULL ," + // 57: Ex_main3_calorie_goal
                "\"EX_MAIN3_DISTANCE_GOAL\" INTEGER NOT NULL ," + // 58: Ex_main3_distance_goal
                "\"EX_MAIN3_SPO2_DATA\" INTEGER NOT NULL ," + // 59: Ex_main3_spo2_data
                "\"EX_MAIN3_PRESSURE\" INTEGER NOT NULL ," + // 60: Ex_main3_pressure
                "\"VERSION_INFO\" INTEGER NOT NULL ," + // 61: VersionInfo
                "\"EX_MAIN3_GET_DO_NOT_DISTURB\" INTEGER NOT NULL ," + // 62: Ex_main3_get_do_not_disturb
                "\"LEVEL5_HR_INTERVAL\" INTEGER NOT NULL ," + // 63: Level5_hr_interval
                "\"EX_MAIN3_V3_SPO2_DATA\" INTEGER NOT NULL ," + // 64: Ex_main3_v3_spo2_data
                "\"EX_MAIN3_V3_PRESSURE\" INTEGER NOT NULL ," + // 65: Ex_main3_v3_pressure
                "\"EX_MAIN4_V3_HR_DATA\" INTEGER NOT NULL ," + // 66: Ex_main4_v3_hr_data
                "\"EX_MAIN4_V3_SWIM\" INTEGER NOT NULL ," + // 67: Ex_main4_v3_swim
                "\"EX_MAIN4_V3_ACTIVITY_DATA\" INTEGER NOT NULL ," + // 68: Ex_main4_v3_activity_data
                "\"EX_MAIN4_V3_GPS_DATA_DATA\" INTEGER NOT NULL ," + // 69: Ex_main4_v3_gps_data_data
                "\"FIVEHRINTERVAL\" INTEGER NOT NULL ," + // 70: Fivehrinterval
                "\"WALK_REMINDER\" INTEGER NOT NULL ," + // 71: Walk_reminder
                "\"BREATHE_TRAIN\" INTEGER NOT NULL ," + // 72: Breathe_train
                "\"SCREEN_BRIGHTNESS_5_LEVEL\" INTEGER NOT NULL ," + // 73: Screen_brightness_5_level
                "\"ACTIVITY_SWITCH\" INTEGER NOT NULL ," + // 74: Activity_switch
                "\"DISTURB_HAVE_RANG_REPEAT\" INTEGER NOT NULL ," + // 75: Disturb_have_rang_repeat
                "\"NIGHT_AUTO_BRIGHTNESS\" INTEGER NOT NULL ," + // 76: Night_auto_brightness
                "\"LIFTING_WRIST_BACKLIGHT\" INTEGER NOT NULL ," + // 77: LiftingWristBacklight
                "\"MULTI_ACTIVITY_NO_USE_APP\" INTEGER NOT NULL ," + // 78: MultiActivityNoUseApp
                "\"MEDIUM_TO_HIGH_ACTIVE_DURATION\" INTEGER NOT NULL ," + // 79: MediumToHighActiveDuration
                "\"DEFAULT_SPORT_TYPE\" INTEGER NOT NULL ," + // 80: DefaultSportType
                "\"EX_MAIN4_DRINK_WATER_REMINDER\" INTEGER NOT NULL ," + // 81: Ex_main4_drink_water_reminder
                "\"EX_TABLE_MAIN8_UBLOX_MODEL\" INTEGER NOT NULL ," + // 82: Ex_table_main8_ublox_model
                "\"EX_TABLE_MAIN7_HEART_RATE_INTERVAL\" INTEGER NOT NULL ," + // 83: Ex_table_main7_heart_rate_interval
                "\"EX_TABLE_MAIN7_V3_SPORTS_TYPE\" INTEGER NOT NULL ," + // 84: Ex_table_main7_v3_sports_type
                "\"EX_TABLE_MAIN8_V3_SYNC_ACTIVITY\" INTEGER NOT NULL ," + // 85: Ex_table_main8_v3_sync_activity
                "\"EX_TABLE_MAIN8_V3_SPO2_OFF_CHANGE\" INTEGER NOT NULL ," + // 86: Ex_table_main8_v3_spo2_off_change
                "\"EX_TABLE_MAIN8_SCREEN_BRIGHTNESS_3_LEVEL\" INTEGER NOT NULL ," + // 87: Ex_table_main8_screen_brightness_3_level
                "\"EX_TABLE_MAIN9_GET_SCREEN_BRIGHTNESS\" INTEGER NOT NULL ," + // 88: Ex_table_main9_get_screen_brightness
                "\"EX_TABLE_MAIN9_GET_UP_HAND_GESTURE\" INTEGER NOT NULL ," + // 89: Ex_table_main9_get_up_hand_gesture
                "\"EX_TABLE_MAIN9_GET_NOT_DISTURB\" INTEGER NOT NULL ," + // 90: Ex_table_main9_get_not_disturb
                "\"EX_TABLE_MAIN8_ENCRYPTED_AUTH\" INTEGER NOT NULL ," + // 91: Ex_table_main8_encrypted_auth
                "\"EX_TABLE_MAIN8_V3_SLEEP\" INTEGER NOT NULL ," + // 92: Ex_table_main8_v3_sleep
                "\"EX_TABLE_MAIN9_GET_DEVICE_UPDATE_STATE\" INTEGER NOT NULL ," + // 93: Ex_table_main9_get_device_update_state
                "\"EX_TABLE_MAIN9_V3_SPORTS\" INTEGER NOT NULL ," + // 94: Ex_table_main9_v3_sports
                "\"EX_TABLE_MAIN9_V3_ACTIVITY_EXCHANGE_DATA\" INTEGER NOT NULL ," + // 95: Ex_table_main9_v3_activity_exchange_data
                "\"EX_TABLE_MAIN10_SET_HAND_WASHING_REMINDER\" INTEGER NOT NULL ," + // 96: Ex_table_main10_set_hand_washing_reminder
                "\"SUPPORT_MIN_HEART\" INTEGER NOT NULL ," + // 97: Support_min_heart
                "\"NOT_SUPPORT_SEC_HEART\" INTEGER NOT NULL ," + // 98: Not_support_sec_heart
                "\"EX_TABLE_MAIN11_PRESSURE_HIGH_THRESHOLD_REMINDER\" INTEGER NOT NULL ," + // 99: Ex_table_main11_pressure_high_threshold_reminder
                "\"EX_TABLE_MAIN11_NOT_SUPPORT_HEART_RATE_HIGH_ALARM\" INTEGER NOT NULL ," + // 100: Ex_table_main11_not_support_heart_rate_high_alarm
                "\"EX_TABLE_MAIN11_ALARM_OTHER_IS_NO_LABEL\" INTEGER NOT NULL ," + // 101: Ex_table_main11_alarm_other_is_no_label
                "\"SUPPORT_FAHRENHEIT\" INTEGER NOT NULL ," + // 102: Support_fahrenheit
                "\"V3_SUPPORT_SCIENTIFIC_SLEEP\" INTEGER NOT NULL ," + // 103: V3_support_scientific_sleep
                "\"V3_ALEXA_SET_WEATHER\" INTEGER NOT NULL ," + // 104: V3_alexa_set_weather
                "\"V3_ALEXA_SET_JUMP_SPORT_UI\" INTEGER NOT NULL ," + // 105: V3_alexa_set_jump_sport_ui
                "\"V3_GET_WATCH_LIST_NEW\" INTEGER NOT NULL ," + // 106: V3_get_watch_list_new
                "\"V3_GET_MENU_LIST\" INTEGER NOT NULL ," + // 107: V3_get_menu_list
                "\"V3_SUPPORT__WHATS_APP__BUSINESS\" INTEGER NOT NULL ," + // 108: V3_support_WhatsApp_Business
                "\"SUPPORT_SET_SCREEN_BRIGHT_INTERVAL\" INTEGER NOT NULL ," + // 109: Support_set_screen_bright_interval
                "\"V3_GET_DEV_LOG_STATE\" INTEGER NOT NULL ," + // 110: V3_get_dev_log_state
                "\"V3__SOLMEZA_NOT_SUPPORT_PHOTO_WALLPAPER\" INTEGER NOT NULL ," + // 111: V3_Solmeza_not_support_photo_wallpaper
                "\"V3_SUPPORT_CALORIE_UNIT\" INTEGER NOT NULL ," + // 112: V3_support_calorie_unit
                "\"V3_SUPPORT_SWIM_POOL_UNIT\" INTEGER NOT NULL ," + // 113: V3_support_swim_pool_unit
                "\"V3_SUPPORT_V3_GET_SPORT_SORT_FIELD\" INTEGER NOT NULL ," + // 114: V3_support_v3_get_sport_sort_field
                "\"V3_SUPPORT_GET_ALEXA_DEFAULT_LANGUAGE\" INTEGER NOT NULL ," + // 115: V3_support_get_alexa_default_language
                "\"V3_SUPPORT_CYCLING_UNIT\" INTEGER NOT NULL ," + // 116: V3_support_cycling_unit
                "\"V3_SUPPORT_WALKING_RUNNING_UNIT\" INTEGER NOT NULL ," + // 117: V3_support_walking_running_unit
                "\"V3_SET_WALLPAPER_DIAL\" INTEGER NOT NULL ," + // 118: V3_set_wallpaper_dial
                "\"V3_SUPPORT_V3_EXCHANGE_DATA_REPLY_ADD_REAL_TIME_SPEED_PACE\" INTEGER NOT NULL ," + // 119: V3_support_v3_exchange_data_reply_add_real_time_speed_pace
                "\"V3_DEV_SUPPORT_PAIR_EACH_CONNECT\" INTEGER NOT NULL ," + // 120: V3_dev_support_pair_each_connect
                "\"V3_SET_MID_HIGH_TIME_GOAL\" INTEGER NOT NULL ," + // 121: V3_set_mid_high_time_goal
                "\"V3_SET_WALK_REMINDER_GOAL_TIME\" INTEGER NOT NULL ," + // 122: V3_set_walk_reminder_goal_time
                "\"V3_SUPPORT_WEAR_FLAG\" INTEGER NOT NULL ," + // 123: V3_support_wear_flag
                "\"V3_SUPPORT_SET_SPO2_LOW_VALUE_REMIND\" INTEGER NOT NULL ," + // 124: V3_support_set_spo2_low_value_remind
                "\"V3_SUPPORT_SET_SPO2_ALL_DAY_ON_OFF\" INTEGER NOT NULL ," + // 125: V3_support_set_spo2_all_day_on_off
                "\"V3_SUPPORT_SET_V3_MUSIC_NAME\" INTEGER NOT NULL ," + // 126: V3_support_set_v3_music_name
                "\"V3_SUPPORT_MISSED_CALLS\" INTEGER NOT NULL ," + // 127: V3_support_missed_calls
                "\"V3_SUPPORT_SET_WEATHER_SUN_TIME\" INTEGER NOT NULL ," + // 128: V3_support_set_weather_sun_time
                "\"V3_HEALTH_SYNC_TEMPERATURE\" INTEGER NOT NULL ," + // 129: V3_health_sync_temperature
                "\"V3_HEALTH_SYNC_NOISE\" INTEGER NOT NULL ," + // 130: V3_health_sync_noise
                "\"V3_SYNC_V3_ACTIVITY_ADD_PARAM\" INTEGER NOT NULL ," + // 131: V3_sync_v3_activity_add_param
                "\"V3_SUPPORT_SET_V3_WORLD_TIME\" INTEGER NOT NULL ," + // 132: V3_support_set_v3_world_time
                "\"V3_SCHEDULE_REMINDER\" INTEGER NOT NULL ," + // 133: V3_schedule_reminder
                "\"V3_SET_MAIN_UI_SORT\" INTEGER NOT NULL ," + // 134: V3_set_main_ui_sort
                "\"V3_SUPPORT_SYNC_CONTACT\" INTEGER NOT NULL ," + // 135: V3_support_sync_contact
                "\"V3_SET_100_SPORT_SORT\" INTEGER NOT NULL ," + // 136: V3_set_100_sport_sort
                "\"V3_SUPPORT_SET_V3_WEATHER\" INTEGER NOT NULL ," + // 137: V3_support_set_v3_weather
                "\"V3_SUPPORT_SET_V3_NOTIFY_ADD_APP_NAME\" INTEGER NOT NULL ," + // 138: V3_support_set_v3_notify_add_app_name
                "\"V3_SET_20_BASE_SPORT_PARAM_SORT\" INTEGER NOT NULL ," + // 139: V3_set_20_base_sport_param_sort
                "\"V3_SUPPORT_GET_MAIN_SPORT_GOAL\" INTEGER NOT NULL ," + // 140: V3_support_get_main_sport_goal
                "\"V3_SUPPORT_GET_ALL_HEALTH_STATE\" INTEGER NOT NULL ," + // 141: V3_support_get_all_health_state
                "\"V3_SUPPORT_SET_SMART_HEART_RATE\" INTEGER NOT NULL ," + // 142: V3_support_set_smart_heart_rate
                "\"V3_SUPPORT_GET_ACTIVITY_SWITCH\" INTEGER NOT NULL ," + // 143: V3_support_get_activity_switch
                "\"V3_V2_02__EB_FIRMWARE_BT_VERSION_01_CREATE\" INTEGER NOT NULL ," + // 144: V3_v2_02_EB_firmware_bt_version_01_create
                "\"SUPPORT_BLE_CONTROL_PHOTOGRAPH\" INTEGER NOT NULL ," + // 145: Support_ble_control_photograph
                "\"SUPPORT_GET_WALK_REMINDER\" INTEGER NOT NULL ," + // 146: Support_get_walk_reminder
                "\"V3_MUSIC_CONTROL_02_ADD_SINGER_NAME\" INTEGER NOT NULL ," + // 147: V3_music_control_02_add_singer_name
                "\"V3_SUPPORT_V3_NOTIFY_ICON_ADAPTIVE\" INTEGER NOT NULL ," + // 148: V3_support_v3_notify_icon_adaptive
                "\"V3_SUPPORT_SET_SCIENTIFIC_SLEEP_SWITCH\" INTEGER NOT NULL ," + // 149: V3_support_set_scientific_sleep_switch
                "\"V3_PRESSURE_ADD_NOTIFY_FLAG_AND_MODE\" INTEGER NOT NULL ," + // 150: V3_pressure_add_notify_flag_and_mode
                "\"V3_SPO2_ADD_NOTIFY_FLAG\" INTEGER NOT NULL ," + // 151: V3_spo2_add_notify_flag
                "\"V3_MENSTRUAL_ADD_NOTIFY_FLAG\" INTEGER NOT NULL ," + // 152: V3_menstrual_add_notify_flag
                "\"V3_DRINK_WATER_ADD_NOTIFY_FLAG\" INTEGER NOT NULL ," + // 153: V3_drink_water_add_notify_flag
                "\"V3_SUPPORT_GET_HEALTH_SWITCH_STATE\" INTEGER NOT NULL ," + // 154: V3_support_get_health_switch_state
                "\"V3_SUPPORT_SET_TEMPERATURE_SWITCH\" INTEGER NOT NULL ," + // 155: V3_support_set_temperature_switch
                "\"V3_WALK_REMINDER_ADD_NOTIFY_FLAG\" INTEGER NOT NULL ," + // 156: V3_walk_reminder_add_notify_flag
                "\"SUPPORT_SET_FITNESS_GUIDANCE\" INTEGER NOT NULL ," + // 157: Support_set_fitness_guidance
                "\"V3_V2_MENSTRUAL_REMIND_02_ADD_PREGNANCY\" INTEGER NOT NULL ," + // 158: V3_v2_menstrual_remind_02_add_pregnancy
                "\"V2_SET_UNREAD_APP_REMINDER_03__EA\" INTEGER NOT NULL ," + // 159: V2_set_unread_app_reminder_03_EA
                "\"V2_SET_WALK_TIME_REMINDER_03_4_A\" INTEGER NOT NULL ," + // 160: V2_set_walk_time_reminder_03_4A
                "\"V2_SET_NOTIFICATION_STATUS\" INTEGER NOT NULL ," + // 161: V2_set_notification_status
                "\"V2_SET_ALEXA_OPERATION_100BRIGHTNESS\" INTEGER NOT NULL ," + // 162: V2_set_alexa_operation_100brightness
                "\"UI_CONTROLL_SPORTS_12_01\" INTEGER NOT NULL ," + // 163: Ui_controll_sports_12_01
                "\"V2_GET_BT_ADDR\" INTEGER NOT NULL ," + // 164: V2_get_bt_addr
                "\"V3_SUPPORT_V3_BLE_MUSIC\" INTEGER NOT NULL ," + // 165: V3_support_v3_ble_music
                "\"SPORT_TYPE3_STRENGTH_TRAINING\" INTEGER NOT NULL ," + // 166: Sport_type3_strength_training
                "\"SPORT_TYPE3_CORE_TRAINING\" INTEGER NOT NULL ," + // 167: Sport_type3_core_training
                "\"SPORT_TYPE3_TIDY_UP_RELAX\" INTEGER NOT NULL ," + // 168: Sport_type3_tidy_up_relax
                "\"V3_SUPPORT_APP_SEND_VOICE_TO_BLE\" INTEGER NOT NULL ," + // 169: V3_support_app_send_voice_to_ble
                "\"V3_SUPPORT_SYNC_OVER_HIGH_LOW_HEART_DATA\" INTEGER NOT NULL ," + // 170: V3_support_sync_over_high_low_heart_data
                "\"V2_SET_NOTICE_MISSED_CALL\" INTEGER NOT NULL ," + // 171: V2_set_notice_missed_call
                "\"SUPPORT_RECOVER_TIME_AND_VO2MAX\" INTEGER NOT NULL ," + // 172: Support_recover_time_and_vo2max
                "\"V3_SKATEBOARD\" INTEGER NOT NULL ," + // 173: V3_skateboard
                "\"V3_HEART_SET_RATE_MODE_CUSTOM\" INTEGER NOT NULL ," + // 174: V3_heart_set_rate_mode_custom
                "\"SUPPORT_SEND_ORIGINAL_SIZE\" INTEGER NOT NULL ," + // 175: Support_send_original_size
                "\"V2_SEND_SET_SMART_HEART_TIME\" INTEGER NOT NULL ," + // 176: V2_send_set_smart_heart_time
                "\"V3_SUPPORT_PER_BP\" INTEGER NOT NULL ," + // 177: V3_support_per_bp
                "\"V2_SURPORT_BP_SET_OR_MEASUREMENT\" INTEGER NOT NULL ," + // 178: V2_surport_bp_set_or_measurement
                "\"V3_SURPORT_SPORT_MEDIUM_ICON\" INTEGER NOT NULL ," + // 179: V3_surport_sport_medium_icon
                "\"CHOOSE_OTHER_OTA_MODE\" INTEGER NOT NULL ," + // 180: Choose_other_ota_mode
                "\"V2_SURPORT_CALLING_DELAY_THREE_SECONDS\" INTEGER NOT NULL ," + // 181: V2_surport_calling_delay_three_seconds
                "\"V3_SUPPORT_SET_V3_WEATCHER_ADD_SUNRISE\" INTEGER NOT NULL ," + // 182: V3_support_set_v3_weatcher_add_sunrise
                "\"V3_SUPPORT_SET_V3_WEATCHER_ADD_AIR_GRADE\" INTEGER NOT NULL ," + // 183: V3_support_set_v3_weatcher_add_air_grade
                "\"V2_SUPPORT_GET_ALL_CONTACT\" INTEGER NOT NULL ," + // 184: V2_support_get_all_contact
                "\"SUPPORT_WALK_GOAL_STEPS\" INTEGER NOT NULL ," + // 185: Support_walk_goal_steps
                "\"SURPPORT_NEW_RETAIN_DATA\" INTEGER NOT NULL ," + // 186: Surpport_new_retain_data
                "\"MOUNTAINEERING\" INTEGER NOT NULL ," + // 187: Mountaineering
                "\"SQUAT\" INTEGER NOT NULL ," + // 188: Squat
                "\"SUPPORT_CALLING_QUICK_REPLY\" INTEGER NOT NULL ," + // 189: Support_calling_quick_reply
                "\"V2_SUPPORT_SET_TIME_ZONE_FLOAT\" INTEGER NOT NULL ," + // 190: V2_support_set_time_zone_float
                "\"V3_SUPPORT_MATTERS_REMIND\" INTEGER NOT NULL ," + // 191: V3_support_matters_remind
                "\"SUPPORT_OVER_FIND_PHONE\" INTEGER NOT NULL ," + // 192: Support_over_find_phone
                "\"V3_SET_GET_ALARM_SPECIFY_TYPE\" INTEGER NOT NULL ," + // 193: V3_set_get_alarm_specify_type
                "\"V3_SUPPORT_GET_WATCH_SIZE\" INTEGER NOT NULL ," + // 194: V3_support_get_watch_size
                "\"V3_SUPPORT_DATA_TRAN_GET_NEW_ERROR_CODE\" INTEGER NOT NULL ," + // 195: V3_support_data_tran_get_new_error_code
                "\"V3_SUPPORT__MAGALU\" INTEGER NOT NULL ," + // 196: V3_support_Magalu
                "\"V3_SUPPORT__AMERICANAS\" INTEGER NOT NULL ," + // 197: V3_support_Americanas
                "\"V2_SUPPORT_SET_BRIGHT_SCREEN_TIME\" INTEGER NOT NULL ," + // 198: V2_support_set_bright_screen_time
                "\"V2_SUPPORT_NOTICE_ICON_INFORMATION\" INTEGER NOT NULL ," + // 199: V2_support_notice_icon_information
                "\"V3_SUPPORT_SPORTS_PLAN\" INTEGER NOT NULL ," + // 200: V3_support_sports_plan
                "\"V3_SUPPORT_GET_HABIT_DATA\" INTEGER NOT NULL ," + // 201: V3_support_get_habit_data
                "\"V2_V3_SUPPORT_RESPIRATION_RATE\" INTEGER NOT NULL ," + // 202: V2_v3_support_respiration_rate
                "\"V3_SPO2_DATA_SUPPORT_GRADE\" INTEGER NOT NULL ," + // 203: V3_spo2_data_support_grade
                "\"V3_OXYGEN_DATA_SUPPORT_GRADE\" INTEGER NOT NULL ," + // 204: V3_oxygen_data_support_grade
                "\"V2_SUPPORT_DISABLE_FUNC\" INTEGER NOT NULL ," + // 205: V2_support_disable_func
                "\"EX_LANG3_ARABIC\" INTEGER NOT NULL ," + // 206: Ex_lang3_arabic
                "\"V2_SUPPORT_ADD_NIGHT_LEVEL\" INTEGER NOT NULL ," + // 207: V2_support_add_night_level
                "\"V3_BODY_POWER\" INTEGER NOT NULL ," + // 208: V3_body_power
                "\"AIROHA_GPS_CHIP\" INTEGER NOT NULL ," + // 209: Airoha_gps_chip
                "\"SUPPORT_SIX_AXIS_SENSOR\" INTEGER NOT NULL ," + // 210: Support_six_axis_sensor
                "\"V2_SUPPORT_DISTURB_THREE_ON_OFF\" INTEGER NOT NULL ," + // 211: V2_support_disturb_three_on_off
                "\"V2_SUPPORT_GET_BATTERY_MODE\" INTEGER NOT NULL ," + // 212: V2_support_get_battery_mode
                "\"V3_SUPPORT_ACTIVITY_SYNC_REAL_TIME\" INTEGER NOT NULL ," + // 213: V3_support_activity_sync_real_time
                "\"V3_SUPPOR_SPORT_ICON_MIN_SMALL\" INTEGER NOT NULL ," + // 214: V3_suppor_sport_icon_min_small
                "\"SUPPORT_SECOND_SPORT_ICON\" INTEGER NOT NULL ," + // 215: Support_second_sport_icon
                "\"SUPPORT_SET_MENU_LIST_TYPE_MEASURE\" INTEGER NOT NULL ," + // 216: Support_set_menu_list_type_measure
                "\"V2_SUPPORT_GET_SWITCH_STATUS_APPEND\" INTEGER NOT NULL ," + // 217: V2_support_get_switch_status_append
                "\"STANDING_WATER_SKIING\" INTEGER NOT NULL ," + // 218: Standing_water_skiing
                "\"SUPPORT_SEND_SCHEDULE_REMINDER_NUM\" INTEGER NOT NULL ," + // 219: Support_send_schedule_reminder_num
                "\"SUPPORT_SYNC_FREQUENT_CONTACTS_NUM\" INTEGER NOT NULL ," + // 220: Support_sync_frequent_contacts_num
                "\"V2_SUPPORT_GET_HEART_RATE_MODE\" INTEGER NOT NULL ," + // 221: V2_support_get_heart_rate_mode
                "\"V3_SUPPORT_GET_BLE_BEEP\" INTEGER NOT NULL ," + // 222: V3_support_get_ble_beep
                "\"V2_SUPPORT_SET_GET_TIME_GOAL_TYPE\" INTEGER NOT NULL ," + // 223: V2_support_set_get_time_goal_type
                "\"V3_SUPPORT_HRV\" INTEGER NOT NULL ," + // 224: V3_support_hrv
                "\"SUPPORT_UPDATE_GPS\" INTEGER NOT NULL ," + // 225: Support_update_gps
                "\"V3_SUPPORT_BP_CALIBRATION\" INTEGER NOT NULL );"); // 226: V3_support_bp_calibration
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICE_FUNCTION_INFO\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from the entity. Indices are 1-based, so column ordinal
     * n is bound at n + 1. This method must stay identical to the SQLiteStatement overload below.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DeviceFunctionInfo entity) {
        // Clearing first matters because statements are reused. A null Id or null string below is
        // simply skipped, and without the clear it would inherit the previous entity's value
        // instead of becoming NULL.
        stmt.clearBindings();

        // A null Id is left unbound, so the column receives NULL and SQLite assigns the next
        // AUTOINCREMENT id. updateKeyAfterInsert then copies that id back.
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }

        // A null DeviceMac stays unbound and is stored as SQL NULL. The column has no NOT NULL
        // constraint.
        String DeviceMac = entity.getDeviceMac();
        if (DeviceMac != null) {
            stmt.bindString(2, DeviceMac);
        }
        stmt.bindLong(3, entity.getDeviceId());

        // A null DeviceName is stored as SQL NULL, just like DeviceMac.
        String DeviceName = entity.getDeviceName();
        if (DeviceName != null) {
            stmt.bindString(4, DeviceName);
        }
        // Booleans are stored as 1 for true and 0 for false. readEntity treats any non-zero value
        // as true.
        stmt.bindLong(5, entity.getSleepMonitor() ? 1L : 0L);
        stmt.bindLong(6, entity.getHeartRate() ? 1L : 0L);
        // AlarmCount is bound as its numeric value, so values other than 0 and 1 round-trip
        // unchanged.
        stmt.bindLong(7, entity.getAlarmCount());
        stmt.bindLong(8, entity.getAlarmWakeUp() ? 1L : 0L);
        stmt.bindLong(9, entity.getAlarmSleep() ? 1L : 0L);
        stmt.bindLong(10, entity.getAlarmSport() ? 1L : 0L);
        stmt.bindLong(11, entity.getAlarmMedicine() ? 1L : 0L);
        stmt.bindLong(12, entity.getAlarmDating() ? 1L : 0L);
        stmt.bindLong(13, entity.getAlarmParty() ? 1L : 0L);
        stmt.bindLong(14, entity.getAlarmMetting() ? 1L : 0L);
        stmt.bindLong(15, entity.getAlarmCustom() ? 1L : 0L);
        stmt.bindLong(16, entity.getAlarmDinner() ? 1L : 0L);
        stmt.bindLong(17, entity.getAlarmBrushTeeth() ? 1L : 0L);
        stmt.bindLong(18, entity.getAlarmRest() ? 1L : 0L);
        stmt.bindLong(19, entity.getAlarmCourse() ? 1L : 0L);
        stmt.bindLong(20, entity.getBleControlMusic() ? 1L : 0L);
        stmt.bindLong(21, entity.getCalling() ? 1L : 0L);
        stmt.bindLong(22, entity.getCallingContact() ? 1L : 0L);
        stmt.bindLong(23, entity.getCallingNum() ? 1L : 0L);
        stmt.bindLong(24, entity.getSedentariness() ? 1L : 0L);
        stmt.bindLong(25, entity.getAntilost() ? 1L : 0L);
        stmt.bindLong(26, entity.getOnetouchCalling() ? 1L : 0L);
        stmt.bindLong(27, entity.getFindPhone() ? 1L : 0L);
        stmt.bindLong(28, entity.getFindDevice() ? 1L : 0L);
        stmt.bindLong(29, entity.getDefaultConfig() ? 1L : 0L);
        stmt.bindLong(30, entity.getUpHandGestrue() ? 1L : 0L);
        stmt.bindLong(31, entity.getWeather() ? 1L : 0L);
        stmt.bindLong(32, entity.getWweather_city() ? 1L : 0L);
        stmt.bindLong(33, entity.getDoNotDisturb() ? 1L : 0L);
        stmt.bindLong(34, entity.getDisplayMode() ? 1L : 0L);
        stmt.bindLong(35, entity.getHeartRateMonitor() ? 1L : 0L);
        stmt.bindLong(36, entity.getBilateralAntiLost() ? 1L : 0L);
        stmt.bindLong(37, entity.getAllAppNotice() ? 1L : 0L);
        stmt.bindLong(38, entity.getTipInfoContact() ? 1L : 0L);
        stmt.bindLong(39, entity.getTipInfoNum() ? 1L : 0L);
        stmt.bindLong(40, entity.getTipInfoContent() ? 1L : 0L);
        stmt.bindLong(41, entity.getLogIn() ? 1L : 0L);
        stmt.bindLong(42, entity.getHidPhoto() ? 1L : 0L);
        stmt.bindLong(43, entity.getWatchDial() ? 1L : 0L);
        stmt.bindLong(44, entity.getShortcut() ? 1L : 0L);
        stmt.bindLong(45, entity.getUnitSet() ? 1L : 0L);
        stmt.bindLong(46, entity.getBloodPressure() ? 1L : 0L);
        stmt.bindLong(47, entity.getWechatSport() ? 1L : 0L);
        stmt.bindLong(48, entity.getFineTImeControl() ? 1L : 0L);
        // This is an int value, not a flag. Index 49 corresponds to ordinal 48.
        stmt.bindLong(49, entity.getSport_show_num());
        stmt.bindLong(50, entity.getEx_id107_l_dial() ? 1L : 0L);
        stmt.bindLong(51, entity.getEx_gps() ? 1L : 0L);
        stmt.bindLong(52, entity.getEx_screen_brightness() ? 1L : 0L);
        stmt.bindLong(53, entity.getEx_sleep_period() ? 1L : 0L);
        stmt.bindLong(54, entity.getEx_noitice_128byte() ? 1L : 0L);
        stmt.bindLong(55, entity.getEx_notice_250byte() ? 1L : 0L);
        stmt.bindLong(56, entity.getEx_weight_scale() ? 1L : 0L);
        stmt.bindLong(57, entity.getEx_main3_menstruation() ? 1L : 0L);
        stmt.bindLong(58, entity.getEx_main3_calorie_goal() ? 1L : 0L);
        stmt.bindLong(59, entity.getEx_main3_distance_goal() ? 1L : 0L);
        stmt.bindLong(60, entity.getEx_main3_spo2_data() ? 1L : 0L);
        stmt.bindLong(61, entity.getEx_main3_pressure() ? 1L : 0L);
        stmt.bindLong(62, entity.getVersionInfo() ? 1L : 0L);
        stmt.bindLong(63, entity.getEx_main3_get_do_not_disturb() ? 1L : 0L);
        stmt.bindLong(64, entity.getLevel5_hr_interval() ? 1L : 0L);
        stmt.bindLong(65, entity.getEx_main3_v3_spo2_data() ? 1L : 0L);
        stmt.bindLong(66, entity.getEx_main3_v3_pressure() ? 1L : 0L);
        stmt.bindLong(67, entity.getEx_main4_v3_hr_data() ? 1L : 0L);
        stmt.bindLong(68, entity.getEx_main4_v3_swim() ? 1L : 0L);
        stmt.bindLong(69, entity.getEx_main4_v3_activity_data() ? 1L : 0L);
        stmt.bindLong(70, entity.getEx_main4_v3_gps_data_data() ? 1L : 0L);
        stmt.bindLong(71, entity.getFivehrinterval() ? 1L : 0L);
        stmt.bindLong(72, entity.getWalk_reminder() ? 1L : 0L);
        stmt.bindLong(73, entity.getBreathe_train() ? 1L : 0L);
        stmt.bindLong(74, entity.getScreen_brightness_5_level() ? 1L : 0L);
        stmt.bindLong(75, entity.getActivity_switch() ? 1L : 0L);
        stmt.bindLong(76, entity.getDisturb_have_rang_repeat() ? 1L : 0L);
        stmt.bindLong(77, entity.getNight_auto_brightness() ? 1L : 0L);
        stmt.bindLong(78, entity.getLiftingWristBacklight() ? 1L : 0L);
        stmt.bindLong(79, entity.getMultiActivityNoUseApp() ? 1L : 0L);
        stmt.bindLong(80, entity.getMediumToHighActiveDuration() ? 1L : 0L);
        stmt.bindLong(81, entity.getDefaultSportType() ? 1L : 0L);
        stmt.bindLong(82, entity.getEx_main4_drink_water_reminder() ? 1L : 0L);
        stmt.bindLong(83, entity.getEx_table_main8_ublox_model() ? 1L : 0L);
        stmt.bindLong(84, entity.getEx_table_main7_heart_rate_interval() ? 1L : 0L);
        stmt.bindLong(85, entity.getEx_table_main7_v3_sports_type() ? 1L : 0L);
        stmt.bindLong(86, entity.getEx_table_main8_v3_sync_activity() ? 1L : 0L);
        stmt.bindLong(87, entity.getEx_table_main8_v3_spo2_off_change() ? 1L : 0L);
        stmt.bindLong(88, entity.getEx_table_main8_screen_brightness_3_level() ? 1L : 0L);
        stmt.bindLong(89, entity.getEx_table_main9_get_screen_brightness() ? 1L : 0L);
        stmt.bindLong(90, entity.getEx_table_main9_get_up_hand_gesture() ? 1L : 0L);
        stmt.bindLong(91, entity.getEx_table_main9_get_not_disturb() ? 1L : 0L);
        stmt.bindLong(92, entity.getEx_table_main8_encrypted_auth() ? 1L : 0L);
        stmt.bindLong(93, entity.getEx_table_main8_v3_sleep() ? 1L : 0L);
        stmt.bindLong(94, entity.getEx_table_main9_get_device_update_state() ? 1L : 0L);
        stmt.bindLong(95, entity.getEx_table_main9_v3_sports() ? 1L : 0L);
        stmt.bindLong(96, entity.getEx_table_main9_v3_activity_exchange_data() ? 1L : 0L);
        stmt.bindLong(97, entity.getEx_table_main10_set_hand_washing_reminder() ? 1L : 0L);
        stmt.bindLong(98, entity.getSupport_min_heart() ? 1L : 0L);
        stmt.bindLong(99, entity.getNot_support_sec_heart() ? 1L : 0L);
        stmt.bindLong(100, entity.getEx_table_main11_pressure_high_threshold_reminder() ? 1L : 0L);
        stmt.bindLong(101, entity.getEx_table_main11_not_support_heart_rate_high_alarm() ? 1L : 0L);
        stmt.bindLong(102, entity.getEx_table_main11_alarm_other_is_no_label() ? 1L : 0L);
        stmt.bindLong(103, entity.getSupport_fahrenheit() ? 1L : 0L);
        stmt.bindLong(104, entity.getV3_support_scientific_sleep() ? 1L : 0L);
        stmt.bindLong(105, entity.getV3_alexa_set_weather() ? 1L : 0L);
        stmt.bindLong(106, entity.getV3_alexa_set_jump_sport_ui() ? 1L : 0L);
        stmt.bindLong(107, entity.getV3_get_watch_list_new() ? 1L : 0L);
        stmt.bindLong(108, entity.getV3_get_menu_list() ? 1L : 0L);
        stmt.bindLong(109, entity.getV3_support_WhatsApp_Business() ? 1L : 0L);
        stmt.bindLong(110, entity.getSupport_set_screen_bright_interval() ? 1L : 0L);
        stmt.bindLong(111, entity.getV3_get_dev_log_state() ? 1L : 0L);
        stmt.bindLong(112, entity.getV3_Solmeza_not_support_photo_wallpaper() ? 1L : 0L);
        stmt.bindLong(113, entity.getV3_support_calorie_unit() ? 1L : 0L);
        stmt.bindLong(114, entity.getV3_support_swim_pool_unit() ? 1L : 0L);
        stmt.bindLong(115, entity.getV3_support_v3_get_sport_sort_field() ? 1L : 0L);
        stmt.bindLong(116, entity.getV3_support_get_alexa_default_language() ? 1L : 0L);
        stmt.bindLong(117, entity.getV3_support_cycling_unit() ? 1L : 0L);
        stmt.bindLong(118, entity.getV3_support_walking_running_unit() ? 1L : 0L);
        stmt.bindLong(119, entity.getV3_set_wallpaper_dial() ? 1L : 0L);
        stmt.bindLong(120, entity.getV3_support_v3_exchange_data_reply_add_real_time_speed_pace() ? 1L : 0L);
        stmt.bindLong(121, entity.getV3_dev_support_pair_each_connect() ? 1L : 0L);
        stmt.bindLong(122, entity.getV3_set_mid_high_time_goal() ? 1L : 0L);
        stmt.bindLong(123, entity.getV3_set_walk_reminder_goal_time() ? 1L : 0L);
        stmt.bindLong(124, entity.getV3_support_wear_flag() ? 1L : 0L);
        stmt.bindLong(125, entity.getV3_support_set_spo2_low_value_remind() ? 1L : 0L);
        stmt.bindLong(126, entity.getV3_support_set_spo2_all_day_on_off() ? 1L : 0L);
        stmt.bindLong(127, entity.getV3_support_set_v3_music_name() ? 1L : 0L);
        stmt.bindLong(128, entity.getV3_support_missed_calls() ? 1L : 0L);
        stmt.bindLong(129, entity.getV3_support_set_weather_sun_time() ? 1L : 0L);
        stmt.bindLong(130, entity.getV3_health_sync_temperature() ? 1L : 0L);
        stmt.bindLong(131, entity.getV3_health_sync_noise() ? 1L : 0L);
        stmt.bindLong(132, entity.getV3_sync_v3_activity_add_param() ? 1L : 0L);
        stmt.bindLong(133, entity.getV3_support_set_v3_world_time() ? 1L : 0L);
        stmt.bindLong(134, entity.getV3_schedule_reminder() ? 1L : 0L);
        stmt.bindLong(135, entity.getV3_set_main_ui_sort() ? 1L : 0L);
        stmt.bindLong(136, entity.getV3_support_sync_contact() ? 1L : 0L);
        stmt.bindLong(137, entity.getV3_set_100_sport_sort() ? 1L : 0L);
        stmt.bindLong(138, entity.getV3_support_set_v3_weather() ? 1L : 0L);
        stmt.bindLong(139, entity.getV3_support_set_v3_notify_add_app_name() ? 1L : 0L);
        stmt.bindLong(140, entity.getV3_set_20_base_sport_param_sort() ? 1L : 0L);
        stmt.bindLong(141, entity.getV3_support_get_main_sport_goal() ? 1L : 0L);
        stmt.bindLong(142, entity.getV3_support_get_all_health_state() ? 1L : 0L);
        stmt.bindLong(143, entity.getV3_support_set_smart_heart_rate() ? 1L : 0L);
        stmt.bindLong(144, entity.getV3_support_get_activity_switch() ? 1L : 0L);
        stmt.bindLong(145, entity.getV3_v2_02_EB_firmware_bt_version_01_create() ? 1L : 0L);
        stmt.bindLong(146, entity.getSupport_ble_control_photograph() ? 1L : 0L);
        stmt.bindLong(147, entity.getSupport_get_walk_reminder() ? 1L : 0L);
        stmt.bindLong(148, entity.getV3_music_control_02_add_singer_name() ? 1L : 0L);
        stmt.bindLong(149, entity.getV3_support_v3_notify_icon_adaptive() ? 1L : 0L);
        stmt.bindLong(150, entity.getV3_support_set_scientific_sleep_switch() ? 1L : 0L);
        stmt.bindLong(151, entity.getV3_pressure_add_notify_flag_and_mode() ? 1L : 0L);
        stmt.bindLong(152, entity.getV3_spo2_add_notify_flag() ? 1L : 0L);
        stmt.bindLong(153, entity.getV3_menstrual_add_notify_flag() ? 1L : 0L);
        stmt.bindLong(154, entity.getV3_drink_water_add_notify_flag() ? 1L : 0L);
        stmt.bindLong(155, entity.getV3_support_get_health_switch_state() ? 1L : 0L);
        stmt.bindLong(156, entity.getV3_support_set_temperature_switch() ? 1L : 0L);
        stmt.bindLong(157, entity.getV3_walk_reminder_add_notify_flag() ? 1L : 0L);
        stmt.bindLong(158, entity.getSupport_set_fitness_guidance() ? 1L : 0L);
        stmt.bindLong(159, entity.getV3_v2_menstrual_remind_02_add_pregnancy() ? 1L : 0L);
        stmt.bindLong(160, entity.getV2_set_unread_app_reminder_03_EA() ? 1L : 0L);
        stmt.bindLong(161, entity.getV2_set_walk_time_reminder_03_4A() ? 1L : 0L);
        stmt.bindLong(162, entity.getV2_set_notification_status() ? 1L : 0L);
        stmt.bindLong(163, entity.getV2_set_alexa_operation_100brightness() ? 1L : 0L);
        stmt.bindLong(164, entity.getUi_controll_sports_12_01() ? 1L : 0L);
        stmt.bindLong(165, entity.getV2_get_bt_addr() ? 1L : 0L);
        stmt.bindLong(166, entity.getV3_support_v3_ble_music() ? 1L : 0L);
        stmt.bindLong(167, entity.getSport_type3_strength_training() ? 1L : 0L);
        stmt.bindLong(168, entity.getSport_type3_core_training() ? 1L : 0L);
        stmt.bindLong(169, entity.getSport_type3_tidy_up_relax() ? 1L : 0L);
        stmt.bindLong(170, entity.getV3_support_app_send_voice_to_ble() ? 1L : 0L);
        stmt.bindLong(171, entity.getV3_support_sync_over_high_low_heart_data() ? 1L : 0L);
        stmt.bindLong(172, entity.getV2_set_notice_missed_call() ? 1L : 0L);
        stmt.bindLong(173, entity.getSupport_recover_time_and_vo2max() ? 1L : 0L);
        stmt.bindLong(174, entity.getV3_skateboard() ? 1L : 0L);
        stmt.bindLong(175, entity.getV3_heart_set_rate_mode_custom() ? 1L : 0L);
        stmt.bindLong(176, entity.getSupport_send_original_size() ? 1L : 0L);
        stmt.bindLong(177, entity.getV2_send_set_smart_heart_time() ? 1L : 0L);
        stmt.bindLong(178, entity.getV3_support_per_bp() ? 1L : 0L);
        stmt.bindLong(179, entity.getV2_surport_bp_set_or_measurement() ? 1L : 0L);
        stmt.bindLong(180, entity.getV3_surport_sport_medium_icon() ? 1L : 0L);
        stmt.bindLong(181, entity.getChoose_other_ota_mode() ? 1L : 0L);
        stmt.bindLong(182, entity.getV2_surport_calling_delay_three_seconds() ? 1L : 0L);
        stmt.bindLong(183, entity.getV3_support_set_v3_weatcher_add_sunrise() ? 1L : 0L);
        stmt.bindLong(184, entity.getV3_support_set_v3_weatcher_add_air_grade() ? 1L : 0L);
        stmt.bindLong(185, entity.getV2_support_get_all_contact() ? 1L : 0L);
        stmt.bindLong(186, entity.getSupport_walk_goal_steps() ? 1L : 0L);
        stmt.bindLong(187, entity.getSurpport_new_retain_data() ? 1L : 0L);
        stmt.bindLong(188, entity.getMountaineering() ? 1L : 0L);
        stmt.bindLong(189, entity.getSquat() ? 1L : 0L);
        stmt.bindLong(190, entity.getSupport_calling_quick_reply() ? 1L : 0L);
        stmt.bindLong(191, entity.getV2_support_set_time_zone_float() ? 1L : 0L);
        stmt.bindLong(192, entity.getV3_support_matters_remind() ? 1L : 0L);
        stmt.bindLong(193, entity.getSupport_over_find_phone() ? 1L : 0L);
        stmt.bindLong(194, entity.getV3_set_get_alarm_specify_type() ? 1L : 0L);
        stmt.bindLong(195, entity.getV3_support_get_watch_size() ? 1L : 0L);
        stmt.bindLong(196, entity.getV3_support_data_tran_get_new_error_code() ? 1L : 0L);
        stmt.bindLong(197, entity.getV3_support_Magalu() ? 1L : 0L);
        stmt.bindLong(198, entity.getV3_support_Americanas() ? 1L : 0L);
        stmt.bindLong(199, entity.getV2_support_set_bright_screen_time() ? 1L : 0L);
        stmt.bindLong(200, entity.getV2_support_notice_icon_information() ? 1L : 0L);
        stmt.bindLong(201, entity.getV3_support_sports_plan() ? 1L : 0L);
        stmt.bindLong(202, entity.getV3_support_get_habit_data() ? 1L : 0L);
        stmt.bindLong(203, entity.getV2_v3_support_respiration_rate() ? 1L : 0L);
        stmt.bindLong(204, entity.getV3_spo2_data_support_grade() ? 1L : 0L);
        stmt.bindLong(205, entity.getV3_oxygen_data_support_grade() ? 1L : 0L);
        stmt.bindLong(206, entity.getV2_support_disable_func() ? 1L : 0L);
        stmt.bindLong(207, entity.getEx_lang3_arabic() ? 1L : 0L);
        stmt.bindLong(208, entity.getV2_support_add_night_level() ? 1L : 0L);
        stmt.bindLong(209, entity.getV3_body_power() ? 1L : 0L);
        stmt.bindLong(210, entity.getAiroha_gps_chip() ? 1L : 0L);
        stmt.bindLong(211, entity.getSupport_six_axis_sensor() ? 1L : 0L);
        stmt.bindLong(212, entity.getV2_support_disturb_three_on_off() ? 1L : 0L);
        stmt.bindLong(213, entity.getV2_support_get_battery_mode() ? 1L : 0L);
        stmt.bindLong(214, entity.getV3_support_activity_sync_real_time() ? 1L : 0L);
        stmt.bindLong(215, entity.getV3_suppor_sport_icon_min_small() ? 1L : 0L);
        stmt.bindLong(216, entity.getSupport_second_sport_icon() ? 1L : 0L);
        stmt.bindLong(217, entity.getSupport_set_menu_list_type_measure() ? 1L : 0L);
        stmt.bindLong(218, entity.getV2_support_get_switch_status_append() ? 1L : 0L);
        stmt.bindLong(219, entity.getStanding_water_skiing() ? 1L : 0L);
        // Indices 220 and 221 carry int counts rather than 0/1 flags. They are read back with
        // getInt.
        stmt.bindLong(220, entity.getSupport_send_schedule_reminder_num());
        stmt.bindLong(221, entity.getSupport_sync_frequent_contacts_num());
        stmt.bindLong(222, entity.getV2_support_get_heart_rate_mode() ? 1L : 0L);
        stmt.bindLong(223, entity.getV3_support_get_ble_beep() ? 1L : 0L);
        stmt.bindLong(224, entity.getV2_support_set_get_time_goal_type() ? 1L : 0L);
        stmt.bindLong(225, entity.getV3_support_hrv() ? 1L : 0L);
        stmt.bindLong(226, entity.getSupport_update_gps() ? 1L : 0L);
        // The final bind index, 227, equals the column count. A bind index beyond the statement's
        // parameter count makes SQLite throw a range error.
        stmt.bindLong(227, entity.getV3_support_bp_calibration() ? 1L : 0L);
    }

    /**
     * This is the plain Android SQLiteStatement variant of the method above. The two must bind the
     * same values at the same indices, or rows written through each path will differ.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DeviceFunctionInfo entity) {
        // Clearing here serves the same purpose as above: a skipped null must become NULL, not the
        // previous row's value.
        stmt.clearBindings();

        // A null Id is left unbound so that SQLite generates the key.
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }

        String DeviceMac = entity.getDeviceMac();
        if (DeviceMac != null) {
            stmt.bindString(2, DeviceMac);
        }
        stmt.bindLong(3, entity.getDeviceId());

        String DeviceName = entity.getDeviceName();
        if (DeviceName != null) {
            stmt.bindString(4, DeviceName);
        }
        stmt.bindLong(5, entity.getSleepMonitor() ? 1L : 0L);
        stmt.bindLong(6, entity.getHeartRate() ? 1L : 0L);
        stmt.bindLong(7, entity.getAlarmCount());
        stmt.bindLong(8, entity.getAlarmWakeUp() ? 1L : 0L);
        stmt.bindLong(9, entity.getAlarmSleep() ? 1L : 0L);
        stmt.bindLong(10, entity.getAlarmSport() ? 1L : 0L);
        stmt.bindLong(11, entity.getAlarmMedicine() ? 1L : 0L);
        stmt.bindLong(12, entity.getAlarmDating() ? 1L : 0L);
        stmt.bindLong(13, entity.getAlarmParty() ? 1L : 0L);
        stmt.bindLong(14, entity.getAlarmMetting() ? 1L : 0L);
        stmt.bindLong(15, entity.getAlarmCustom() ? 1L : 0L);
        stmt.bindLong(16, entity.getAlarmDinner() ? 1L : 0L);
        stmt.bindLong(17, entity.getAlarmBrushTeeth() ? 1L : 0L);
        stmt.bindLong(18, entity.getAlarmRest() ? 1L : 0L);
        stmt.bindLong(19, entity.getAlarmCourse() ? 1L : 0L);
        stmt.bindLong(20, entity.getBleControlMusic() ? 1L : 0L);
        stmt.bindLong(21, entity.getCalling() ? 1L : 0L);
        stmt.bindLong(22, entity.getCallingContact() ? 1L : 0L);
        stmt.bindLong(23, entity.getCallingNum() ? 1L : 0L);
        stmt.bindLong(24, entity.getSedentariness() ? 1L : 0L);
        stmt.bindLong(25, entity.getAntilost() ? 1L : 0L);
        stmt.bindLong(26, entity.getOnetouchCalling() ? 1L : 0L);
        stmt.bindLong(27, entity.getFindPhone() ? 1L : 0L);
        stmt.bindLong(28, entity.getFindDevice() ? 1L : 0L);
        stmt.bindLong(29, entity.getDefaultConfig() ? 1L : 0L);
        stmt.bindLong(30, entity.getUpHandGestrue() ? 1L : 0L);
        stmt.bindLong(31, entity.getWeather() ? 1L : 0L);
        stmt.bindLong(32, entity.getWweather_city() ? 1L : 0L);
        stmt.bindLong(33, entity.getDoNotDisturb() ? 1L : 0L);
        stmt.bindLong(34, entity.getDisplayMode() ? 1L : 0L);
        stmt.bindLong(35, entity.getHeartRateMonitor() ? 1L : 0L);
        stmt.bindLong(36, entity.getBilateralAntiLost() ? 1L : 0L);
        stmt.bindLong(37, entity.getAllAppNotice() ? 1L : 0L);
        stmt.bindLong(38, entity.getTipInfoContact() ? 1L : 0L);
        stmt.bindLong(39, entity.getTipInfoNum() ? 1L : 0L);
        stmt.bindLong(40, entity.getTipInfoContent() ? 1L : 0L);
        stmt.bindLong(41, entity.getLogIn() ? 1L : 0L);
        stmt.bindLong(42, entity.getHidPhoto() ? 1L : 0L);
        stmt.bindLong(43, entity.getWatchDial() ? 1L : 0L);
        stmt.bindLong(44, entity.getShortcut() ? 1L : 0L);
        stmt.bindLong(45, entity.getUnitSet() ? 1L : 0L);
        stmt.bindLong(46, entity.getBloodPressure() ? 1L : 0L);
        stmt.bindLong(47, entity.getWechatSport() ? 1L : 0L);
        stmt.bindLong(48, entity.getFineTImeControl() ? 1L : 0L);
        stmt.bindLong(49, entity.getSport_show_num());
        stmt.bindLong(50, entity.getEx_id107_l_dial() ? 1L : 0L);
        stmt.bindLong(51, entity.getEx_gps() ? 1L : 0L);
        stmt.bindLong(52, entity.getEx_screen_brightness() ? 1L : 0L);
        stmt.bindLong(53, entity.getEx_sleep_period() ? 1L : 0L);
        stmt.bindLong(54, entity.getEx_noitice_128byte() ? 1L : 0L);
        stmt.bindLong(55, entity.getEx_notice_250byte() ? 1L : 0L);
        stmt.bindLong(56, entity.getEx_weight_scale() ? 1L : 0L);
        stmt.bindLong(57, entity.getEx_main3_menstruation() ? 1L : 0L);
        stmt.bindLong(58, entity.getEx_main3_calorie_goal() ? 1L : 0L);
        stmt.bindLong(59, entity.getEx_main3_distance_goal() ? 1L : 0L);
        stmt.bindLong(60, entity.getEx_main3_spo2_data() ? 1L : 0L);
        stmt.bindLong(61, entity.getEx_main3_pressure() ? 1L : 0L);
        stmt.bindLong(62, entity.getVersionInfo() ? 1L : 0L);
        stmt.bindLong(63, entity.getEx_main3_get_do_not_disturb() ? 1L : 0L);
        stmt.bindLong(64, entity.getLevel5_hr_interval() ? 1L : 0L);
        stmt.bindLong(65, entity.getEx_main3_v3_spo2_data() ? 1L : 0L);
        stmt.bindLong(66, entity.getEx_main3_v3_pressure() ? 1L : 0L);
        stmt.bindLong(67, entity.getEx_main4_v3_hr_data() ? 1L : 0L);
        stmt.bindLong(68, entity.getEx_main4_v3_swim() ? 1L : 0L);
        stmt.bindLong(69, entity.getEx_main4_v3_activity_data() ? 1L : 0L);
        stmt.bindLong(70, entity.getEx_main4_v3_gps_data_data() ? 1L : 0L);
        stmt.bindLong(71, entity.getFivehrinterval() ? 1L : 0L);
        stmt.bindLong(72, entity.getWalk_reminder() ? 1L : 0L);
        stmt.bindLong(73, entity.getBreathe_train() ? 1L : 0L);
        stmt.bindLong(74, entity.getScreen_brightness_5_level() ? 1L : 0L);
        stmt.bindLong(75, entity.getActivity_switch() ? 1L : 0L);
        stmt.bindLong(76, entity.getDisturb_have_rang_repeat() ? 1L : 0L);
        stmt.bindLong(77, entity.getNight_auto_brightness() ? 1L : 0L);
        stmt.bindLong(78, entity.getLiftingWristBacklight() ? 1L : 0L);
        stmt.bindLong(79, entity.getMultiActivityNoUseApp() ? 1L : 0L);
        stmt.bindLong(80, entity.getMediumToHighActiveDuration() ? 1L : 0L);
        stmt.bindLong(81, entity.getDefaultSportType() ? 1L : 0L);
        stmt.bindLong(82, entity.getEx_main4_drink_water_reminder() ? 1L : 0L);
        stmt.bindLong(83, entity.getEx_table_main8_ublox_model() ? 1L : 0L);
        stmt.bindLong(84, entity.getEx_table_main7_heart_rate_interval() ? 1L : 0L);
        stmt.bindLong(85, entity.getEx_table_main7_v3_sports_type() ? 1L : 0L);
        stmt.bindLong(86, entity.getEx_table_main8_v3_sync_activity() ? 1L : 0L);
        stmt.bindLong(87, entity.getEx_table_main8_v3_spo2_off_change() ? 1L : 0L);
        stmt.bindLong(88, entity.getEx_table_main8_screen_brightness_3_level() ? 1L : 0L);
        stmt.bindLong(89, entity.getEx_table_main9_get_screen_brightness() ? 1L : 0L);
        stmt.bindLong(90, entity.getEx_table_main9_get_up_hand_gesture() ? 1L : 0L);
        stmt.bindLong(91, entity.getEx_table_main9_get_not_disturb() ? 1L : 0L);
        stmt.bindLong(92, entity.getEx_table_main8_encrypted_auth() ? 1L : 0L);
        stmt.bindLong(93, entity.getEx_table_main8_v3_sleep() ? 1L : 0L);
        stmt.bindLong(94, entity.getEx_table_main9_get_device_update_state() ? 1L : 0L);
        stmt.bindLong(95, entity.getEx_table_main9_v3_sports() ? 1L : 0L);
        stmt.bindLong(96, entity.getEx_table_main9_v3_activity_exchange_data() ? 1L : 0L);
        stmt.bindLong(97, entity.getEx_table_main10_set_hand_washing_reminder() ? 1L : 0L);
        stmt.bindLong(98, entity.getSupport_min_heart() ? 1L : 0L);
        stmt.bindLong(99, entity.getNot_support_sec_heart() ? 1L : 0L);
        stmt.bindLong(100, entity.getEx_table_main11_pressure_high_threshold_reminder() ? 1L : 0L);
        stmt.bindLong(101, entity.getEx_table_main11_not_support_heart_rate_high_alarm() ? 1L : 0L);
        stmt.bindLong(102, entity.getEx_table_main11_alarm_other_is_no_label() ? 1L : 0L);
        stmt.bindLong(103, entity.getSupport_fahrenheit() ? 1L : 0L);
        stmt.bindLong(104, entity.getV3_support_scientific_sleep() ? 1L : 0L);
        stmt.bindLong(105, entity.getV3_alexa_set_weather() ? 1L : 0L);
        stmt.bindLong(106, entity.getV3_alexa_set_jump_sport_ui() ? 1L : 0L);
        stmt.bindLong(107, entity.getV3_get_watch_list_new() ? 1L : 0L);
        stmt.bindLong(108, entity.getV3_get_menu_list() ? 1L : 0L);
        stmt.bindLong(109, entity.getV3_support_WhatsApp_Business() ? 1L : 0L);
        stmt.bindLong(110, entity.getSupport_set_screen_bright_interval() ? 1L : 0L);
        stmt.bindLong(111, entity.getV3_get_dev_log_state() ? 1L : 0L);
        stmt.bindLong(112, entity.getV3_Solmeza_not_support_photo_wallpaper() ? 1L : 0L);
        stmt.bindLong(113, entity.getV3_support_calorie_unit() ? 1L : 0L);
        stmt.bindLong(114, entity.getV3_support_swim_pool_unit() ? 1L : 0L);
        stmt.bindLong(115, entity.getV3_support_v3_get_sport_sort_field() ? 1L : 0L);
        stmt.bindLong(116, entity.getV3_support_get_alexa_default_language() ? 1L : 0L);
        stmt.bindLong(117, entity.getV3_support_cycling_unit() ? 1L : 0L);
        stmt.bindLong(118, entity.getV3_support_walking_running_unit() ? 1L : 0L);
        stmt.bindLong(119, entity.getV3_set_wallpaper_dial() ? 1L : 0L);
        stmt.bindLong(120, entity.getV3_support_v3_exchange_data_reply_add_real_time_speed_pace() ? 1L : 0L);
        stmt.bindLong(121, entity.getV3_dev_support_pair_each_connect() ? 1L : 0L);
        stmt.bindLong(122, entity.getV3_set_mid_high_time_goal() ? 1L : 0L);
        stmt.bindLong(123, entity.getV3_set_walk_reminder_goal_time() ? 1L : 0L);
        stmt.bindLong(124, entity.getV3_support_wear_flag() ? 1L : 0L);
        stmt.bindLong(125, entity.getV3_support_set_spo2_low_value_remind() ? 1L : 0L);
        stmt.bindLong(126, entity.getV3_support_set_spo2_all_day_on_off() ? 1L : 0L);
        stmt.bindLong(127, entity.getV3_support_set_v3_music_name() ? 1L : 0L);
        stmt.bindLong(128, entity.getV3_support_missed_calls() ? 1L : 0L);
        stmt.bindLong(129, entity.getV3_support_set_weather_sun_time() ? 1L : 0L);
        stmt.bindLong(130, entity.getV3_health_sync_temperature() ? 1L : 0L);
        stmt.bindLong(131, entity.getV3_health_sync_noise() ? 1L : 0L);
        stmt.bindLong(132, entity.getV3_sync_v3_activity_add_param() ? 1L : 0L);
        stmt.bindLong(133, entity.getV3_support_set_v3_world_time() ? 1L : 0L);
        stmt.bindLong(134, entity.getV3_schedule_reminder() ? 1L : 0L);
        stmt.bindLong(135, entity.getV3_set_main_ui_sort() ? 1L : 0L);
        stmt.bindLong(136, entity.getV3_support_sync_contact() ? 1L : 0L);
        stmt.bindLong(137, entity.getV3_set_100_sport_sort() ? 1L : 0L);
        stmt.bindLong(138, entity.getV3_support_set_v3_weather() ? 1L : 0L);
        stmt.bindLong(139, entity.getV3_support_set_v3_notify_add_app_name() ? 1L : 0L);
        stmt.bindLong(140, entity.getV3_set_20_base_sport_param_sort() ? 1L : 0L);
        stmt.bindLong(141, entity.getV3_support_get_main_sport_goal() ? 1L : 0L);
        stmt.bindLong(142, entity.getV3_support_get_all_health_state() ? 1L : 0L);
        stmt.bindLong(143, entity.getV3_support_set_smart_heart_rate() ? 1L : 0L);
        stmt.bindLong(144, entity.getV3_support_get_activity_switch() ? 1L : 0L);
        stmt.bindLong(145, entity.getV3_v2_02_EB_firmware_bt_version_01_create() ? 1L : 0L);
        stmt.bindLong(146, entity.getSupport_ble_control_photograph() ? 1L : 0L);
        stmt.bindLong(147, entity.getSupport_get_walk_reminder() ? 1L : 0L);
        stmt.bindLong(148, entity.getV3_music_control_02_add_singer_name() ? 1L : 0L);
        stmt.bindLong(149, entity.getV3_support_v3_notify_icon_adaptive() ? 1L : 0L);
        stmt.bindLong(150, entity.getV3_support_set_scientific_sleep_switch() ? 1L : 0L);
        stmt.bindLong(151, entity.getV3_pressure_add_notify_flag_and_mode() ? 1L : 0L);
        stmt.bindLong(152, entity.getV3_spo2_add_notify_flag() ? 1L : 0L);
        stmt.bindLong(153, entity.getV3_menstrual_add_notify_flag() ? 1L : 0L);
        stmt.bindLong(154, entity.getV3_drink_water_add_notify_flag() ? 1L : 0L);
        stmt.bindLong(155, entity.getV3_support_get_health_switch_state() ? 1L : 0L);
        stmt.bindLong(156, entity.getV3_support_set_temperature_switch() ? 1L : 0L);
        stmt.bindLong(157, entity.getV3_walk_reminder_add_notify_flag() ? 1L : 0L);
        stmt.bindLong(158, entity.getSupport_set_fitness_guidance() ? 1L : 0L);
        stmt.bindLong(159, entity.getV3_v2_menstrual_remind_02_add_pregnancy() ? 1L : 0L);
        stmt.bindLong(160, entity.getV2_set_unread_app_reminder_03_EA() ? 1L : 0L);
        stmt.bindLong(161, entity.getV2_set_walk_time_reminder_03_4A() ? 1L : 0L);
        stmt.bindLong(162, entity.getV2_set_notification_status() ? 1L : 0L);
        stmt.bindLong(163, entity.getV2_set_alexa_operation_100brightness() ? 1L : 0L);
        stmt.bindLong(164, entity.getUi_controll_sports_12_01() ? 1L : 0L);
        stmt.bindLong(165, entity.getV2_get_bt_addr() ? 1L : 0L);
        stmt.bindLong(166, entity.getV3_support_v3_ble_music() ? 1L : 0L);
        stmt.bindLong(167, entity.getSport_type3_strength_training() ? 1L : 0L);
        stmt.bindLong(168, entity.getSport_type3_core_training() ? 1L : 0L);
        stmt.bindLong(169, entity.getSport_type3_tidy_up_relax() ? 1L : 0L);
        stmt.bindLong(170, entity.getV3_support_app_send_voice_to_ble() ? 1L : 0L);
        stmt.bindLong(171, entity.getV3_support_sync_over_high_low_heart_data() ? 1L : 0L);
        stmt.bindLong(172, entity.getV2_set_notice_missed_call() ? 1L : 0L);
        stmt.bindLong(173, entity.getSupport_recover_time_and_vo2max() ? 1L : 0L);
        stmt.bindLong(174, entity.getV3_skateboard() ? 1L : 0L);
        stmt.bindLong(175, entity.getV3_heart_set_rate_mode_custom() ? 1L : 0L);
        stmt.bindLong(176, entity.getSupport_send_original_size() ? 1L : 0L);
        stmt.bindLong(177, entity.getV2_send_set_smart_heart_time() ? 1L : 0L);
        stmt.bindLong(178, entity.getV3_support_per_bp() ? 1L : 0L);
        stmt.bindLong(179, entity.getV2_surport_bp_set_or_measurement() ? 1L : 0L);
        stmt.bindLong(180, entity.getV3_surport_sport_medium_icon() ? 1L : 0L);
        stmt.bindLong(181, entity.getChoose_other_ota_mode() ? 1L : 0L);
        stmt.bindLong(182, entity.getV2_surport_calling_delay_three_seconds() ? 1L : 0L);
        stmt.bindLong(183, entity.getV3_support_set_v3_weatcher_add_sunrise() ? 1L : 0L);
        stmt.bindLong(184, entity.getV3_support_set_v3_weatcher_add_air_grade() ? 1L : 0L);
        stmt.bindLong(185, entity.getV2_support_get_all_contact() ? 1L : 0L);
        stmt.bindLong(186, entity.getSupport_walk_goal_steps() ? 1L : 0L);
        stmt.bindLong(187, entity.getSurpport_new_retain_data() ? 1L : 0L);
        stmt.bindLong(188, entity.getMountaineering() ? 1L : 0L);
        stmt.bindLong(189, entity.getSquat() ? 1L : 0L);
        stmt.bindLong(190, entity.getSupport_calling_quick_reply() ? 1L : 0L);
        stmt.bindLong(191, entity.getV2_support_set_time_zone_float() ? 1L : 0L);
        stmt.bindLong(192, entity.getV3_support_matters_remind() ? 1L : 0L);
        stmt.bindLong(193, entity.getSupport_over_find_phone() ? 1L : 0L);
        stmt.bindLong(194, entity.getV3_set_get_alarm_specify_type() ? 1L : 0L);
        stmt.bindLong(195, entity.getV3_support_get_watch_size() ? 1L : 0L);
        stmt.bindLong(196, entity.getV3_support_data_tran_get_new_error_code() ? 1L : 0L);
        stmt.bindLong(197, entity.getV3_support_Magalu() ? 1L : 0L);
        stmt.bindLong(198, entity.getV3_support_Americanas() ? 1L : 0L);
        stmt.bindLong(199, entity.getV2_support_set_bright_screen_time() ? 1L : 0L);
        stmt.bindLong(200, entity.getV2_support_notice_icon_information() ? 1L : 0L);
        stmt.bindLong(201, entity.getV3_support_sports_plan() ? 1L : 0L);
        stmt.bindLong(202, entity.getV3_support_get_habit_data() ? 1L : 0L);
        stmt.bindLong(203, entity.getV2_v3_support_respiration_rate() ? 1L : 0L);
        stmt.bindLong(204, entity.getV3_spo2_data_support_grade() ? 1L : 0L);
        stmt.bindLong(205, entity.getV3_oxygen_data_support_grade() ? 1L : 0L);
        stmt.bindLong(206, entity.getV2_support_disable_func() ? 1L : 0L);
        stmt.bindLong(207, entity.getEx_lang3_arabic() ? 1L : 0L);
        stmt.bindLong(208, entity.getV2_support_add_night_level() ? 1L : 0L);
        stmt.bindLong(209, entity.getV3_body_power() ? 1L : 0L);
        stmt.bindLong(210, entity.getAiroha_gps_chip() ? 1L : 0L);
        stmt.bindLong(211, entity.getSupport_six_axis_sensor() ? 1L : 0L);
        stmt.bindLong(212, entity.getV2_support_disturb_three_on_off() ? 1L : 0L);
        stmt.bindLong(213, entity.getV2_support_get_battery_mode() ? 1L : 0L);
        stmt.bindLong(214, entity.getV3_support_activity_sync_real_time() ? 1L : 0L);
        stmt.bindLong(215, entity.getV3_suppor_sport_icon_min_small() ? 1L : 0L);
        stmt.bindLong(216, entity.getSupport_second_sport_icon() ? 1L : 0L);
        stmt.bindLong(217, entity.getSupport_set_menu_list_type_measure() ? 1L : 0L);
        stmt.bindLong(218, entity.getV2_support_get_switch_status_append() ? 1L : 0L);
        stmt.bindLong(219, entity.getStanding_water_skiing() ? 1L : 0L);
        stmt.bindLong(220, entity.getSupport_send_schedule_reminder_num());
        stmt.bindLong(221, entity.getSupport_sync_frequent_contacts_num());
        stmt.bindLong(222, entity.getV2_support_get_heart_rate_mode() ? 1L : 0L);
        stmt.bindLong(223, entity.getV3_support_get_ble_beep() ? 1L : 0L);
        stmt.bindLong(224, entity.getV2_support_set_get_time_goal_type() ? 1L : 0L);
        stmt.bindLong(225, entity.getV3_support_hrv() ? 1L : 0L);
        stmt.bindLong(226, entity.getSupport_update_gps() ? 1L : 0L);
        stmt.bindLong(227, entity.getV3_support_bp_calibration() ? 1L : 0L);
    }

    /**
     * Every entity this DAO loads or inserts is handed the DAO's session. That session is null
     * when the single-argument constructor was used.
     */
    @Override
    protected final void attachEntity(DeviceFunctionInfo entity) {
        // The base method runs first, registering the entity with the library's identity scope
        // before the session is set.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /**
     * Reads only the primary key column at the given offset. It returns null for a NULL _id
     * instead of 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Going through getLong alone would turn a NULL id into 0. The isNull check keeps it null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a new entity from one cursor row, starting at column offset. The offset is non-zero
     * when this table's columns follow another table's in a joined query.
     */
    @Override
    public DeviceFunctionInfo readEntity(Cursor cursor, int offset) {
        // The constructor arguments are positional and must follow the entity constructor's
        // parameter order, which matches the column ordinals. Swapping two booleans would compile
        // without complaint but silently exchange their values.
        DeviceFunctionInfo entity = new DeviceFunctionInfo(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // DeviceMac
                cursor.getInt(offset + 2), // DeviceId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // DeviceName
                cursor.getShort(offset + 4) != 0, // SleepMonitor
                cursor.getShort(offset + 5) != 0, // HeartRate
                cursor.getInt(offset + 6), // AlarmCount
                cursor.getShort(offset + 7) != 0, // AlarmWakeUp
                cursor.getShort(offset + 8) != 0, // AlarmSleep
                cursor.getShort(offset + 9) != 0, // AlarmSport
                cursor.getShort(offset + 10) != 0, // AlarmMedicine
                cursor.getShort(offset + 11) != 0, // AlarmDating
                cursor.getShort(offset + 12) != 0, // AlarmParty
                cursor.getShort(offset + 13) != 0, // AlarmMetting
                cursor.getShort(offset + 14) != 0, // AlarmCustom
                cursor.getShort(offset + 15) != 0, // AlarmDinner
                cursor.getShort(offset + 16) != 0, // AlarmBrushTeeth
                cursor.getShort(offset + 17) != 0, // AlarmRest
                cursor.getShort(offset + 18) != 0, // AlarmCourse
                cursor.getShort(offset + 19) != 0, // BleControlMusic
                cursor.getShort(offset + 20) != 0, // Calling
                cursor.getShort(offset + 21) != 0, // CallingContact
                cursor.getShort(offset + 22) != 0, // CallingNum
                cursor.getShort(offset + 23) != 0, // Sedentariness
                cursor.getShort(offset + 24) != 0, // Antilost
                cursor.getShort(offset + 25) != 0, // OnetouchCalling
                cursor.getShort(offset + 26) != 0, // FindPhone
                cursor.getShort(offset + 27) != 0, // FindDevice
                cursor.getShort(offset + 28) != 0, // DefaultConfig
                cursor.getShort(offset + 29) != 0, // UpHandGestrue
                cursor.getShort(offset + 30) != 0, // Weather
                cursor.getShort(offset + 31) != 0, // Wweather_city
                cursor.getShort(offset + 32) != 0, // DoNotDisturb
                cursor.getShort(offset + 33) != 0, // DisplayMode
                cursor.getShort(offset + 34) != 0, // HeartRateMonitor
                cursor.getShort(offset + 35) != 0, // BilateralAntiLost
                cursor.getShort(offset + 36) != 0, // AllAppNotice
                cursor.getShort(offset + 37) != 0, // TipInfoContact
                cursor.getShort(offset + 38) != 0, // TipInfoNum
                cursor.getShort(offset + 39) != 0, // TipInfoContent
                cursor.getShort(offset + 40) != 0, // LogIn
                cursor.getShort(offset + 41) != 0, // HidPhoto
                cursor.getShort(offset + 42) != 0, // WatchDial
                cursor.getShort(offset + 43) != 0, // Shortcut
                cursor.getShort(offset + 44) != 0, // UnitSet
                cursor.getShort(offset + 45) != 0, // BloodPressure
                cursor.getShort(offset + 46) != 0, // WechatSport
                cursor.getShort(offset + 47) != 0, // FineTImeControl
                cursor.getInt(offset + 48), // Sport_show_num
                cursor.getShort(offset + 49) != 0, // Ex_id107_l_dial
                cursor.getShort(offset + 50) != 0, // Ex_gps
                cursor.getShort(offset + 51) != 0, // Ex_screen_brightness
                cursor.getShort(offset + 52) != 0, // Ex_sleep_period
                cursor.getShort(offset + 53) != 0, // Ex_noitice_128byte
                cursor.getShort(offset + 54) != 0, // Ex_notice_250byte
                cursor.getShort(offset + 55) != 0, // Ex_weight_scale
                cursor.getShort(offset + 56) != 0, // Ex_main3_menstruation
                cursor.getShort(offset + 57) != 0, // Ex_main3_calorie_goal
                cursor.getShort(offset + 58) != 0, // Ex_main3_distance_goal
                cursor.getShort(offset + 59) != 0, // Ex_main3_spo2_data
                cursor.getShort(offset + 60) != 0, // Ex_main3_pressure
                cursor.getShort(offset + 61) != 0, // VersionInfo
                cursor.getShort(offset + 62) != 0, // Ex_main3_get_do_not_disturb
                cursor.getShort(offset + 63) != 0, // Level5_hr_interval
                cursor.getShort(offset + 64) != 0, // Ex_main3_v3_spo2_data
                cursor.getShort(offset + 65) != 0, // Ex_main3_v3_pressure
                cursor.getShort(offset + 66) != 0, // Ex_main4_v3_hr_data
                cursor.getShort(offset + 67) != 0, // Ex_main4_v3_swim
                cursor.getShort(offset + 68) != 0, // Ex_main4_v3_activity_data
                cursor.getShort(offset + 69) != 0, // Ex_main4_v3_gps_data_data
                cursor.getShort(offset + 70) != 0, // Fivehrinterval
                cursor.getShort(offset + 71) != 0, // Walk_reminder
                cursor.getShort(offset + 72) != 0, // Breathe_train
                cursor.getShort(offset + 73) != 0, // Screen_brightness_5_level
                cursor.getShort(offset + 74) != 0, // Activity_switch
                cursor.getShort(offset + 75) != 0, // Disturb_have_rang_repeat
                cursor.getShort(offset + 76) != 0, // Night_auto_brightness
                cursor.getShort(offset + 77) != 0, // LiftingWristBacklight
                cursor.getShort(offset + 78) != 0, // MultiActivityNoUseApp
                cursor.getShort(offset + 79) != 0, // MediumToHighActiveDuration
                cursor.getShort(offset + 80) != 0, // DefaultSportType
                cursor.getShort(offset + 81) != 0, // Ex_main4_drink_water_reminder
                cursor.getShort(offset + 82) != 0, // Ex_table_main8_ublox_model
                cursor.getShort(offset + 83) != 0, // Ex_table_main7_heart_rate_interval
                cursor.getShort(offset + 84) != 0, // Ex_table_main7_v3_sports_type
                cursor.getShort(offset + 85) != 0, // Ex_table_main8_v3_sync_activity
                cursor.getShort(offset + 86) != 0, // Ex_table_main8_v3_spo2_off_change
                cursor.getShort(offset + 87) != 0, // Ex_table_main8_screen_brightness_3_level
                cursor.getShort(offset + 88) != 0, // Ex_table_main9_get_screen_brightness
                cursor.getShort(offset + 89) != 0, // Ex_table_main9_get_up_hand_gesture
                cursor.getShort(offset + 90) != 0, // Ex_table_main9_get_not_disturb
                cursor.getShort(offset + 91) != 0, // Ex_table_main8_encrypted_auth
                cursor.getShort(offset + 92) != 0, // Ex_table_main8_v3_sleep
                cursor.getShort(offset + 93) != 0, // Ex_table_main9_get_device_update_state
                cursor.getShort(offset + 94) != 0, // Ex_table_main9_v3_sports
                cursor.getShort(offset + 95) != 0, // Ex_table_main9_v3_activity_exchange_data
                cursor.getShort(offset + 96) != 0, // Ex_table_main10_set_hand_washing_reminder
                cursor.getShort(offset + 97) != 0, // Support_min_heart
                cursor.getShort(offset + 98) != 0, // Not_support_sec_heart
                cursor.getShort(offset + 99) != 0, // Ex_table_main11_pressure_high_threshold_reminder
                cursor.getShort(offset + 100) != 0, // Ex_table_main11_not_support_heart_rate_high_alarm
                cursor.getShort(offset + 101) != 0, // Ex_table_main11_alarm_other_is_no_label
                cursor.getShort(offset + 102) != 0, // Support_fahrenheit
                cursor.getShort(offset + 103) != 0, // V3_support_scientific_sleep
                cursor.getShort(offset + 104) != 0, // V3_alexa_set_weather
                cursor.getShort(offset + 105) != 0, // V3_alexa_set_jump_sport_ui
                cursor.getShort(offset + 106) != 0, // V3_get_watch_list_new
                cursor.getShort(offset + 107) != 0, // V3_get_menu_list
                cursor.getShort(offset + 108) != 0, // V3_support_WhatsApp_Business
                cursor.getShort(offset + 109) != 0, // Support_set_screen_bright_interval
                cursor.getShort(offset + 110) != 0, // V3_get_dev_log_state
                cursor.getShort(offset + 111) != 0, // V3_Solmeza_not_support_photo_wallpaper
                cursor.getShort(offset + 112) != 0, // V3_support_calorie_unit
                cursor.getShort(offset + 113) != 0, // V3_support_swim_pool_unit
                cursor.getShort(offset + 114) != 0, // V3_support_v3_get_sport_sort_field
                cursor.getShort(offset + 115) != 0, // V3_support_get_alexa_default_language
                cursor.getShort(offset + 116) != 0, // V3_support_cycling_unit
                cursor.getShort(offset + 117) != 0, // V3_support_walking_running_unit
                cursor.getShort(offset + 118) != 0, // V3_set_wallpaper_dial
                cursor.getShort(offset + 119) != 0, // V3_support_v3_exchange_data_reply_add_real_time_speed_pace
                cursor.getShort(offset + 120) != 0, // V3_dev_support_pair_each_connect
                cursor.getShort(offset + 121) != 0, // V3_set_mid_high_time_goal
                cursor.getShort(offset + 122) != 0, // V3_set_walk_reminder_goal_time
                cursor.getShort(offset + 123) != 0, // V3_support_wear_flag
                cursor.getShort(offset + 124) != 0, // V3_support_set_spo2_low_value_remind
                cursor.getShort(offset + 125) != 0, // V3_support_set_spo2_all_day_on_off
                cursor.getShort(offset + 126) != 0, // V3_support_set_v3_music_name
                cursor.getShort(offset + 127) != 0, // V3_support_missed_calls
                cursor.getShort(offset + 128) != 0, // V3_support_set_weather_sun_time
                cursor.getShort(offset + 129) != 0, // V3_health_sync_temperature
                cursor.getShort(offset + 130) != 0, // V3_health_sync_noise
                cursor.getShort(offset + 131) != 0, // V3_sync_v3_activity_add_param
                cursor.getShort(offset + 132) != 0, // V3_support_set_v3_world_time
                cursor.getShort(offset + 133) != 0, // V3_schedule_reminder
                cursor.getShort(offset + 134) != 0, // V3_set_main_ui_sort
                cursor.getShort(offset + 135) != 0, // V3_support_sync_contact
                cursor.getShort(offset + 136) != 0, // V3_set_100_sport_sort
                cursor.getShort(offset + 137) != 0, // V3_support_set_v3_weather
                cursor.getShort(offset + 138) != 0, // V3_support_set_v3_notify_add_app_name
                cursor.getShort(offset + 139) != 0, // V3_set_20_base_sport_param_sort
                cursor.getShort(offset + 140) != 0, // V3_support_get_main_sport_goal
                cursor.getShort(offset + 141) != 0, // V3_support_get_all_health_state
                cursor.getShort(offset + 142) != 0, // V3_support_set_smart_heart_rate
                cursor.getShort(offset + 143) != 0, // V3_support_get_activity_switch
                cursor.getShort(offset + 144) != 0, // V3_v2_02_EB_firmware_bt_version_01_create
                cursor.getShort(offset + 145) != 0, // Support_ble_control_photograph
                cursor.getShort(offset + 146) != 0, // Support_get_walk_reminder
                cursor.getShort(offset + 147) != 0, // V3_music_control_02_add_singer_name
                cursor.getShort(offset + 148) != 0, // V3_support_v3_notify_icon_adaptive
                cursor.getShort(offset + 149) != 0, // V3_support_set_scientific_sleep_switch
                cursor.getShort(offset + 150) != 0, // V3_pressure_add_notify_flag_and_mode
                cursor.getShort(offset + 151) != 0, // V3_spo2_add_notify_flag
                cursor.getShort(offset + 152) != 0, // V3_menstrual_add_notify_flag
                cursor.getShort(offset + 153) != 0, // V3_drink_water_add_notify_flag
                cursor.getShort(offset + 154) != 0, // V3_support_get_health_switch_state
                cursor.getShort(offset + 155) != 0, // V3_support_set_temperature_switch
                cursor.getShort(offset + 156) != 0, // V3_walk_reminder_add_notify_flag
                cursor.getShort(offset + 157) != 0, // Support_set_fitness_guidance
                cursor.getShort(offset + 158) != 0, // V3_v2_menstrual_remind_02_add_pregnancy
                cursor.getShort(offset + 159) != 0, // V2_set_unread_app_reminder_03_EA
                cursor.getShort(offset + 160) != 0, // V2_set_walk_time_reminder_03_4A
                cursor.getShort(offset + 161) != 0, // V2_set_notification_status
                cursor.getShort(offset + 162) != 0, // V2_set_alexa_operation_100brightness
                cursor.getShort(offset + 163) != 0, // Ui_controll_sports_12_01
                cursor.getShort(offset + 164) != 0, // V2_get_bt_addr
                cursor.getShort(offset + 165) != 0, // V3_support_v3_ble_music
                cursor.getShort(offset + 166) != 0, // Sport_type3_strength_training
                cursor.getShort(offset + 167) != 0, // Sport_type3_core_training
                cursor.getShort(offset + 168) != 0, // Sport_type3_tidy_up_relax
                cursor.getShort(offset + 169) != 0, // V3_support_app_send_voice_to_ble
                cursor.getShort(offset + 170) != 0, // V3_support_sync_over_high_low_heart_data
                cursor.getShort(offset + 171) != 0, // V2_set_notice_missed_call
                cursor.getShort(offset + 172) != 0, // Support_recover_time_and_vo2max
                cursor.getShort(offset + 173) != 0, // V3_skateboard
                cursor.getShort(offset + 174) != 0, // V3_heart_set_rate_mode_custom
                cursor.getShort(offset + 175) != 0, // Support_send_original_size
                cursor.getShort(offset + 176) != 0, // V2_send_set_smart_heart_time
                cursor.getShort(offset + 177) != 0, // V3_support_per_bp
                cursor.getShort(offset + 178) != 0, // V2_surport_bp_set_or_measurement
                cursor.getShort(offset + 179) != 0, // V3_surport_sport_medium_icon
                cursor.getShort(offset + 180) != 0, // Choose_other_ota_mode
                cursor.getShort(offset + 181) != 0, // V2_surport_calling_delay_three_seconds
                cursor.getShort(offset + 182) != 0, // V3_support_set_v3_weatcher_add_sunrise
                cursor.getShort(offset + 183) != 0, // V3_support_set_v3_weatcher_add_air_grade
                cursor.getShort(offset + 184) != 0, // V2_support_get_all_contact
                cursor.getShort(offset + 185) != 0, // Support_walk_goal_steps
                cursor.getShort(offset + 186) != 0, // Surpport_new_retain_data
                cursor.getShort(offset + 187) != 0, // Mountaineering
                cursor.getShort(offset + 188) != 0, // Squat
                cursor.getShort(offset + 189) != 0, // Support_calling_quick_reply
                cursor.getShort(offset + 190) != 0, // V2_support_set_time_zone_float
                cursor.getShort(offset + 191) != 0, // V3_support_matters_remind
                cursor.getShort(offset + 192) != 0, // Support_over_find_phone
                cursor.getShort(offset + 193) != 0, // V3_set_get_alarm_specify_type
                cursor.getShort(offset + 194) != 0, // V3_support_get_watch_size
                cursor.getShort(offset + 195) != 0, // V3_support_data_tran_get_new_error_code
                cursor.getShort(offset + 196) != 0, // V3_support_Magalu
                cursor.getShort(offset + 197) != 0, // V3_support_Americanas
                cursor.getShort(offset + 198) != 0, // V2_support_set_bright_screen_time
                cursor.getShort(offset + 199) != 0, // V2_support_notice_icon_information
                cursor.getShort(offset + 200) != 0, // V3_support_sports_plan
                cursor.getShort(offset + 201) != 0, // V3_support_get_habit_data
                cursor.getShort(offset + 202) != 0, // V2_v3_support_respiration_rate
                cursor.getShort(offset + 203) != 0, // V3_spo2_data_support_grade
                cursor.getShort(offset + 204) != 0, // V3_oxygen_data_support_grade
                cursor.getShort(offset + 205) != 0, // V2_support_disable_func
                cursor.getShort(offset + 206) != 0, // Ex_lang3_arabic
                cursor.getShort(offset + 207) != 0, // V2_support_add_night_level
                cursor.getShort(offset + 208) != 0, // V3_body_power
                cursor.getShort(offset + 209) != 0, // Airoha_gps_chip
                cursor.getShort(offset + 210) != 0, // Support_six_axis_sensor
                cursor.getShort(offset + 211) != 0, // V2_support_disturb_three_on_off
                cursor.getShort(offset + 212) != 0, // V2_support_get_battery_mode
                cursor.getShort(offset + 213) != 0, // V3_support_activity_sync_real_time
                cursor.getShort(offset + 214) != 0, // V3_suppor_sport_icon_min_small
                cursor.getShort(offset + 215) != 0, // Support_second_sport_icon
                cursor.getShort(offset + 216) != 0, // Support_set_menu_list_type_measure
                cursor.getShort(offset + 217) != 0, // V2_support_get_switch_status_append
                cursor.getShort(offset + 218) != 0, // Standing_water_skiing
                cursor.getInt(offset + 219), // Support_send_schedule_reminder_num
                cursor.getInt(offset + 220), // Support_sync_frequent_contacts_num
                cursor.getShort(offset + 221) != 0, // V2_support_get_heart_rate_mode
                cursor.getShort(offset + 222) != 0, // V3_support_get_ble_beep
                cursor.getShort(offset + 223) != 0, // V2_support_set_get_time_goal_type
                cursor.getShort(offset + 224) != 0, // V3_support_hrv
                cursor.getShort(offset + 225) != 0, // Support_update_gps
                cursor.getShort(offset + 226) != 0 // V3_support_bp_calibration
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing entity from the cursor row, using the same offsets as
     * the constructor-based readEntity above.
     */
    @Override
    public void readEntity(Cursor cursor, DeviceFunctionInfo entity, int offset) {
        // The Id is set to null when the column is NULL, so an entity read this way may report no
        // key.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDeviceMac(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDeviceId(cursor.getInt(offset + 2));
        entity.setDeviceName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // Boolean columns are read as a short and compared with 0. A stored 2 reads as true, and a
        // NULL reads as false, because Android's getShort returns 0 for NULL.
        entity.setSleepMonitor(cursor.getShort(offset + 4) != 0);
        entity.setHeartRate(cursor.getShort(offset + 5) != 0);
        // AlarmCount is read as an int at offset + 6, the same slot it was bound to at index 7.
        entity.setAlarmCount(cursor.getInt(offset + 6));
        entity.setAlarmWakeUp(cursor.getShort(offset + 7) != 0);
        entity.setAlarmSleep(cursor.getShort(offset + 8) != 0);
        entity.setAlarmSport(cursor.getShort(offset + 9) != 0);
        entity.setAlarmMedicine(cursor.getShort(offset + 10) != 0);
        entity.setAlarmDating(cursor.getShort(offset + 11) != 0);
        entity.setAlarmParty(cursor.getShort(offset + 12) != 0);
        entity.setAlarmMetting(cursor.getShort(offset + 13) != 0);
        entity.setAlarmCustom(cursor.getShort(offset + 14) != 0);
        entity.setAlarmDinner(cursor.getShort(offset + 15) != 0);
        entity.setAlarmBrushTeeth(cursor.getShort(offset + 16) != 0);
        entity.setAlarmRest(cursor.getShort(offset + 17) != 0);
        entity.setAlarmCourse(cursor.getShort(offset + 18) != 0);
        entity.setBleControlMusic(cursor.getShort(offset + 19) != 0);
        entity.setCalling(cursor.getShort(offset + 20) != 0);
        entity.setCallingContact(cursor.getShort(offset + 21) != 0);
        entity.setCallingNum(cursor.getShort(offset + 22) != 0);
        entity.setSedentariness(cursor.getShort(offset + 23) != 0);
        entity.setAntilost(cursor.getShort(offset + 24) != 0);
        entity.setOnetouchCalling(cursor.getShort(offset + 25) != 0);
        entity.setFindPhone(cursor.getShort(offset + 26) != 0);
        entity.setFindDevice(cursor.getShort(offset + 27) != 0);
        entity.setDefaultConfig(cursor.getShort(offset + 28) != 0);
        entity.setUpHandGestrue(cursor.getShort(offset + 29) != 0);
        entity.setWeather(cursor.getShort(offset + 30) != 0);
        entity.setWweather_city(cursor.getShort(offset + 31) != 0);
        entity.setDoNotDisturb(cursor.getShort(offset + 32) != 0);
        entity.setDisplayMode(cursor.getShort(offset + 33) != 0);
        entity.setHeartRateMonitor(cursor.getShort(offset + 34) != 0);
        entity.setBilateralAntiLost(cursor.getShort(offset + 35) != 0);
        entity.setAllAppNotice(cursor.getShort(offset + 36) != 0);
        entity.setTipInfoContact(cursor.getShort(offset + 37) != 0);
        entity.setTipInfoNum(cursor.getShort(offset + 38) != 0);
        entity.setTipInfoContent(cursor.getShort(offset + 39) != 0);
        entity.setLogIn(cursor.getShort(offset + 40) != 0);
        entity.setHidPhoto(cursor.getShort(offset + 41) != 0);
        entity.setWatchDial(cursor.getShort(offset + 42) != 0);
        entity.setShortcut(cursor.getShort(offset + 43) != 0);
        entity.setUnitSet(cursor.getShort(offset + 44) != 0);
        entity.setBloodPressure(cursor.getShort(offset + 45) != 0);
        entity.setWechatSport(cursor.getShort(offset + 46) != 0);
        entity.setFineTImeControl(cursor.getShort(offset + 47) != 0);
        entity.setSport_show_num(cursor.getInt(offset + 48));
        entity.setEx_id107_l_dial(cursor.getShort(offset + 49) != 0);
        entity.setEx_gps(cursor.getShort(offset + 50) != 0);
        entity.setEx_screen_brightness(cursor.getShort(offset + 51) != 0);
        entity.setEx_sleep_period(cursor.getShort(offset + 52) != 0);
        entity.setEx_noitice_128byte(cursor.getShort(offset + 53) != 0);
        entity.setEx_notice_250byte(cursor.getShort(offset + 54) != 0);
        entity.setEx_weight_scale(cursor.getShort(offset + 55) != 0);
        entity.setEx_main3_menstruation(cursor.getShort(offset + 56) != 0);
        entity.setEx_main3_calorie_goal(cursor.getShort(offset + 57) != 0);
        entity.setEx_main3_distance_goal(cursor.getShort(offset + 58) != 0);
        entity.setEx_main3_spo2_data(cursor.getShort(offset + 59) != 0);
        entity.setEx_main3_pressure(cursor.getShort(offset + 60) != 0);
        entity.setVersionInfo(cursor.getShort(offset + 61) != 0);
        entity.setEx_main3_get_do_not_disturb(cursor.getShort(offset + 62) != 0);
        entity.setLevel5_hr_interval(cursor.getShort(offset + 63) != 0);
        entity.setEx_main3_v3_spo2_data(cursor.getShort(offset + 64) != 0);
        entity.setEx_main3_v3_pressure(cursor.getShort(offset + 65) != 0);
        entity.setEx_main4_v3_hr_data(cursor.getShort(offset + 66) != 0);
        entity.setEx_main4_v3_swim(cursor.getShort(offset + 67) != 0);
        entity.setEx_main4_v3_activity_data(cursor.getShort(offset + 68) != 0);
        entity.setEx_main4_v3_gps_data_data(cursor.getShort(offset + 69) != 0);
        entity.setFivehrinterval(cursor.getShort(offset + 70) != 0);
        entity.setWalk_reminder(cursor.getShort(offset + 71) != 0);
        entity.setBreathe_train(cursor.getShort(offset + 72) != 0);
        entity.setScreen_brightness_5_level(cursor.getShort(offset + 73) != 0);
        entity.setActivity_switch(cursor.getShort(offset + 74) != 0);
        entity.setDisturb_have_rang_repeat(cursor.getShort(offset + 75) != 0);
        entity.setNight_auto_brightness(cursor.getShort(offset + 76) != 0);
        entity.setLiftingWristBacklight(cursor.getShort(offset + 77) != 0);
        entity.setMultiActivityNoUseApp(cursor.getShort(offset + 78) != 0);
        entity.setMediumToHighActiveDuration(cursor.getShort(offset + 79) != 0);
        entity.setDefaultSportType(cursor.getShort(offset + 80) != 0);
        entity.setEx_main4_drink_water_reminder(cursor.getShort(offset + 81) != 0);
        entity.setEx_table_main8_ublox_model(cursor.getShort(offset + 82) != 0);
        entity.setEx_table_main7_heart_rate_interval(cursor.getShort(offset + 83) != 0);
        entity.setEx_table_main7_v3_sports_type(cursor.getShort(offset + 84) != 0);
        entity.setEx_table_main8_v3_sync_activity(cursor.getShort(offset + 85) != 0);
        entity.setEx_table_main8_v3_spo2_off_change(cursor.getShort(offset + 86) != 0);
        entity.setEx_table_main8_screen_brightness_3_level(cursor.getShort(offset + 87) != 0);
        entity.setEx_table_main9_get_screen_brightness(cursor.getShort(offset + 88) != 0);
        entity.setEx_table_main9_get_up_hand_gesture(cursor.getShort(offset + 89) != 0);
        entity.setEx_table_main9_get_not_disturb(cursor.getShort(offset + 90) != 0);
        entity.setEx_table_main8_encrypted_auth(cursor.getShort(offset + 91) != 0);
        entity.setEx_table_main8_v3_sleep(cursor.getShort(offset + 92) != 0);
        entity.setEx_table_main9_get_device_update_state(cursor.getShort(offset + 93) != 0);
        entity.setEx_table_main9_v3_sports(cursor.getShort(offset + 94) != 0);
        entity.setEx_table_main9_v3_activity_exchange_data(cursor.getShort(offset + 95) != 0);
        entity.setEx_table_main10_set_hand_washing_reminder(cursor.getShort(offset + 96) != 0);
        entity.setSupport_min_heart(cursor.getShort(offset + 97) != 0);
        entity.setNot_support_sec_heart(cursor.getShort(offset + 98) != 0);
        entity.setEx_table_main11_pressure_high_threshold_reminder(cursor.getShort(offset + 99) != 0);
        entity.setEx_table_main11_not_support_heart_rate_high_alarm(cursor.getShort(offset + 100) != 0);
        entity.setEx_table_main11_alarm_other_is_no_label(cursor.getShort(offset + 101) != 0);
        entity.setSupport_fahrenheit(cursor.getShort(offset + 102) != 0);
        entity.setV3_support_scientific_sleep(cursor.getShort(offset + 103) != 0);
        entity.setV3_alexa_set_weather(cursor.getShort(offset + 104) != 0);
        entity.setV3_alexa_set_jump_sport_ui(cursor.getShort(offset + 105) != 0);
        entity.setV3_get_watch_list_new(cursor.getShort(offset + 106) != 0);
        entity.setV3_get_menu_list(cursor.getShort(offset + 107) != 0);
        entity.setV3_support_WhatsApp_Business(cursor.getShort(offset + 108) != 0);
        entity.setSupport_set_screen_bright_interval(cursor.getShort(offset + 109) != 0);
        entity.setV3_get_dev_log_state(cursor.getShort(offset + 110) != 0);
        entity.setV3_Solmeza_not_support_photo_wallpaper(cursor.getShort(offset + 111) != 0);
        entity.setV3_support_calorie_unit(cursor.getShort(offset + 112) != 0);
        entity.setV3_support_swim_pool_unit(cursor.getShort(offset + 113) != 0);
        entity.setV3_support_v3_get_sport_sort_field(cursor.getShort(offset + 114) != 0);
        entity.setV3_support_get_alexa_default_language(cursor.getShort(offset + 115) != 0);
        entity.setV3_support_cycling_unit(cursor.getShort(offset + 116) != 0);
        entity.setV3_support_walking_running_unit(cursor.getShort(offset + 117) != 0);
        entity.setV3_set_wallpaper_dial(cursor.getShort(offset + 118) != 0);
        entity.setV3_support_v3_exchange_data_reply_add_real_time_speed_pace(cursor.getShort(offset + 119) != 0);
        entity.setV3_dev_support_pair_each_connect(cursor.getShort(offset + 120) != 0);
        entity.setV3_set_mid_high_time_goal(cursor.getShort(offset + 121) != 0);
        entity.setV3_set_walk_reminder_goal_time(cursor.getShort(offset + 122) != 0);
        entity.setV3_support_wear_flag(cursor.getShort(offset + 123) != 0);
        entity.setV3_support_set_spo2_low_value_remind(cursor.getShort(offset + 124) != 0);
        entity.setV3_support_set_spo2_all_day_on_off(cursor.getShort(offset + 125) != 0);
        entity.setV3_support_set_v3_music_name(cursor.getShort(offset + 126) != 0);
        entity.setV3_support_missed_calls(cursor.getShort(offset + 127) != 0);
        entity.setV3_support_set_weather_sun_time(cursor.getShort(offset + 128) != 0);
        entity.setV3_health_sync_temperature(cursor.getShort(offset + 129) != 0);
        entity.setV3_health_sync_noise(cursor.getShort(offset + 130) != 0);
        entity.setV3_sync_v3_activity_add_param(cursor.getShort(offset + 131) != 0);
        entity.setV3_support_set_v3_world_time(cursor.getShort(offset + 132) != 0);
        entity.setV3_schedule_reminder(cursor.getShort(offset + 133) != 0);
        entity.setV3_set_main_ui_sort(cursor.getShort(offset + 134) != 0);
        entity.setV3_support_sync_contact(cursor.getShort(offset + 135) != 0);
        entity.setV3_set_100_sport_sort(cursor.getShort(offset + 136) != 0);
        entity.setV3_support_set_v3_weather(cursor.getShort(offset + 137) != 0);
        entity.setV3_support_set_v3_notify_add_app_name(cursor.getShort(offset + 138) != 0);
        entity.setV3_set_20_base_sport_param_sort(cursor.getShort(offset + 139) != 0);
        entity.setV3_support_get_main_sport_goal(cursor.getShort(offset + 140) != 0);
        entity.setV3_support_get_all_health_state(cursor.getShort(offset + 141) != 0);
        entity.setV3_support_set_smart_heart_rate(cursor.getShort(offset + 142) != 0);
        entity.setV3_support_get_activity_switch(cursor.getShort(offset + 143) != 0);
        entity.setV3_v2_02_EB_firmware_bt_version_01_create(cursor.getShort(offset + 144) != 0);
        entity.setSupport_ble_control_photograph(cursor.getShort(offset + 145) != 0);
        entity.setSupport_get_walk_reminder(cursor.getShort(offset + 146) != 0);
        entity.setV3_music_control_02_add_singer_name(cursor.getShort(offset + 147) != 0);
        entity.setV3_support_v3_notify_icon_adaptive(cursor.getShort(offset + 148) != 0);
        entity.setV3_support_set_scientific_sleep_switch(cursor.getShort(offset + 149) != 0);
        entity.setV3_pressure_add_notify_flag_and_mode(cursor.getShort(offset + 150) != 0);
        entity.setV3_spo2_add_notify_flag(cursor.getShort(offset + 151) != 0);
        entity.setV3_menstrual_add_notify_flag(cursor.getShort(offset + 152) != 0);
        entity.setV3_drink_water_add_notify_flag(cursor.getShort(offset + 153) != 0);
        entity.setV3_support_get_health_switch_state(cursor.getShort(offset + 154) != 0);
        entity.setV3_support_set_temperature_switch(cursor.getShort(offset + 155) != 0);
        entity.setV3_walk_reminder_add_notify_flag(cursor.getShort(offset + 156) != 0);
        entity.setSupport_set_fitness_guidance(cursor.getShort(offset + 157) != 0);
        entity.setV3_v2_menstrual_remind_02_add_pregnancy(cursor.getShort(offset + 158) != 0);
        entity.setV2_set_unread_app_reminder_03_EA(cursor.getShort(offset + 159) != 0);
        entity.setV2_set_walk_time_reminder_03_4A(cursor.getShort(offset + 160) != 0);
        entity.setV2_set_notification_status(cursor.getShort(offset + 161) != 0);
        entity.setV2_set_alexa_operation_100brightness(cursor.getShort(offset + 162) != 0);
        entity.setUi_controll_sports_12_01(cursor.getShort(offset + 163) != 0);
        entity.setV2_get_bt_addr(cursor.getShort(offset + 164) != 0);
        entity.setV3_support_v3_ble_music(cursor.getShort(offset + 165) != 0);
        entity.setSport_type3_strength_training(cursor.getShort(offset + 166) != 0);
        entity.setSport_type3_core_training(cursor.getShort(offset + 167) != 0);
        entity.setSport_type3_tidy_up_relax(cursor.getShort(offset + 168) != 0);
        entity.setV3_support_app_send_voice_to_ble(cursor.getShort(offset + 169) != 0);
        entity.setV3_support_sync_over_high_low_heart_data(cursor.getShort(offset + 170) != 0);
        entity.setV2_set_notice_missed_call(cursor.getShort(offset + 171) != 0);
        entity.setSupport_recover_time_and_vo2max(cursor.getShort(offset + 172) != 0);
        entity.setV3_skateboard(cursor.getShort(offset + 173) != 0);
        entity.setV3_heart_set_rate_mode_custom(cursor.getShort(offset + 174) != 0);
        entity.setSupport_send_original_size(cursor.getShort(offset + 175) != 0);
        entity.setV2_send_set_smart_heart_time(cursor.getShort(offset + 176) != 0);
        entity.setV3_support_per_bp(cursor.getShort(offset + 177) != 0);
        entity.setV2_surport_bp_set_or_measurement(cursor.getShort(offset + 178) != 0);
        entity.setV3_surport_sport_medium_icon(cursor.getShort(offset + 179) != 0);
        entity.setChoose_other_ota_mode(cursor.getShort(offset + 180) != 0);
        entity.setV2_surport_calling_delay_three_seconds(cursor.getShort(offset + 181) != 0);
        entity.setV3_support_set_v3_weatcher_add_sunrise(cursor.getShort(offset + 182) != 0);
        entity.setV3_support_set_v3_weatcher_add_air_grade(cursor.getShort(offset + 183) != 0);
        entity.setV2_support_get_all_contact(cursor.getShort(offset + 184) != 0);
        entity.setSupport_walk_goal_steps(cursor.getShort(offset + 185) != 0);
        entity.setSurpport_new_retain_data(cursor.getShort(offset + 186) != 0);
        entity.setMountaineering(cursor.getShort(offset + 187) != 0);
        entity.setSquat(cursor.getShort(offset + 188) != 0);
        entity.setSupport_calling_quick_reply(cursor.getShort(offset + 189) != 0);
        entity.setV2_support_set_time_zone_float(cursor.getShort(offset + 190) != 0);
        entity.setV3_support_matters_remind(cursor.getShort(offset + 191) != 0);
        entity.setSupport_over_find_phone(cursor.getShort(offset + 192) != 0);
        entity.setV3_set_get_alarm_specify_type(cursor.getShort(offset + 193) != 0);
        entity.setV3_support_get_watch_size(cursor.getShort(offset + 194) != 0);
        entity.setV3_support_data_tran_get_new_error_code(cursor.getShort(offset + 195) != 0);
        entity.setV3_support_Magalu(cursor.getShort(offset + 196) != 0);
        entity.setV3_support_Americanas(cursor.getShort(offset + 197) != 0);
        entity.setV2_support_set_bright_screen_time(cursor.getShort(offset + 198) != 0);
        entity.setV2_support_notice_icon_information(cursor.getShort(offset + 199) != 0);
        entity.setV3_support_sports_plan(cursor.getShort(offset + 200) != 0);
        entity.setV3_support_get_habit_data(cursor.getShort(offset + 201) != 0);
        entity.setV2_v3_support_respiration_rate(cursor.getShort(offset + 202) != 0);
        entity.setV3_spo2_data_support_grade(cursor.getShort(offset + 203) != 0);
        entity.setV3_oxygen_data_support_grade(cursor.getShort(offset + 204) != 0);
        entity.setV2_support_disable_func(cursor.getShort(offset + 205) != 0);
        entity.setEx_lang3_arabic(cursor.getShort(offset + 206) != 0);
        entity.setV2_support_add_night_level(cursor.getShort(offset + 207) != 0);
        entity.setV3_body_power(cursor.getShort(offset + 208) != 0);
        entity.setAiroha_gps_chip(cursor.getShort(offset + 209) != 0);
        entity.setSupport_six_axis_sensor(cursor.getShort(offset + 210) != 0);
        entity.setV2_support_disturb_three_on_off(cursor.getShort(offset + 211) != 0);
        entity.setV2_support_get_battery_mode(cursor.getShort(offset + 212) != 0);
        entity.setV3_support_activity_sync_real_time(cursor.getShort(offset + 213) != 0);
        entity.setV3_suppor_sport_icon_min_small(cursor.getShort(offset + 214) != 0);
        entity.setSupport_second_sport_icon(cursor.getShort(offset + 215) != 0);
        entity.setSupport_set_menu_list_type_measure(cursor.getShort(offset + 216) != 0);
        entity.setV2_support_get_switch_status_append(cursor.getShort(offset + 217) != 0);
        entity.setStanding_water_skiing(cursor.getShort(offset + 218) != 0);
        // These two slots hold int counts, read with getInt, unlike the boolean slots beside them.
        entity.setSupport_send_schedule_reminder_num(cursor.getInt(offset + 219));
        entity.setSupport_sync_frequent_contacts_num(cursor.getInt(offset + 220));
        entity.setV2_support_get_heart_rate_mode(cursor.getShort(offset + 221) != 0);
        entity.setV3_support_get_ble_beep(cursor.getShort(offset + 222) != 0);
        entity.setV2_support_set_get_time_goal_type(cursor.getShort(offset + 223) != 0);
        entity.setV3_support_hrv(cursor.getShort(offset + 224) != 0);
        entity.setSupport_update_gps(cursor.getShort(offset + 225) != 0);
        entity.setV3_support_bp_calibration(cursor.getShort(offset + 226) != 0);
    }

    /**
     * Called after an insert. It writes the SQLite-generated row id into the entity, so later
     * updates and deletes target the same row.
     */
    @Override
    protected final Long updateKeyAfterInsert(DeviceFunctionInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * A null entity yields a null key here rather than an exception.
     */
    @Override
    public Long getKey(DeviceFunctionInfo entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * The entity must not be null: getId is called on it without a check. A null Id means the row
     * has not been inserted yet.
     */
    @Override
    public boolean hasKey(DeviceFunctionInfo entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true lets the library refresh and update entities of this type in place.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
