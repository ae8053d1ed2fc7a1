package com.vallelia.life.database.model;

import android.text.TextUtils;

import com.vallelia.ble.protocol.model.SupportFunctionInfo;

import org.greenrobot.greendao.DaoException;

/**
 * greenDAO entity that stores one row of device capability flags. Each field copies one field of
 * the BLE library's SupportFunctionInfo, so a new flag must be added in four places: the field,
 * the full constructor, the getter and setter pair, and createFromFunctionInfo. Otherwise it is
 * never stored or never filled.
 */
public class DeviceFunctionInfo {
    /**
     * Boxed so it can be null. Entities built by createFromFunctionInfo or the no-arg constructor
     * leave it null, so greenDAO treats them as new rows on insert.
     */
    private Long Id;

    /**
     * Set from the address passed to createFromFunctionInfo, which refuses null or empty
     * addresses. Rows built that way always carry a non-empty value here.
     */
    private String DeviceMac;
    private int DeviceId;
    private String DeviceName;
    private boolean SleepMonitor;
    private boolean HeartRate;
    /**
     * A count, not a flag. It is copied unchanged from the library with no range check, so 0 or a
     * negative value reaches callers as is.
     */
    private int AlarmCount;
    private boolean AlarmWakeUp;
    private boolean AlarmSleep;
    private boolean AlarmSport;
    private boolean AlarmMedicine;
    private boolean AlarmDating;
    private boolean AlarmParty;
    private boolean AlarmMetting;
    private boolean AlarmCustom;
    private boolean AlarmDinner;
    private boolean AlarmBrushTeeth;
    private boolean AlarmRest;
    private boolean AlarmCourse;
    private boolean BleControlMusic;
    private boolean Calling;
    private boolean CallingContact;
    private boolean CallingNum;
    private boolean Sedentariness;
    private boolean Antilost;
    private boolean OnetouchCalling;
    private boolean FindPhone;
    private boolean FindDevice;
    private boolean DefaultConfig;
    private boolean UpHandGestrue;
    private boolean Weather;
    private boolean Wweather_city;
    private boolean DoNotDisturb;
    private boolean DisplayMode;
    private boolean HeartRateMonitor;
    private boolean BilateralAntiLost;
    private boolean AllAppNotice;
    private boolean TipInfoContact;
    private boolean TipInfoNum;
    private boolean TipInfoContent;
    private boolean LogIn;
    private boolean HidPhoto;
    private boolean WatchDial;
    private boolean Shortcut;
    private boolean UnitSet;
    private boolean BloodPressure;
    private boolean WechatSport;
    private boolean FineTImeControl;
    /**
     * Also a count copied unchanged from the library's sport_show_num. Nothing here bounds it.
     */
    private int Sport_show_num;

    private boolean Ex_id107_l_dial;
    private boolean Ex_gps;
    private boolean Ex_screen_brightness;
    private boolean Ex_sleep_period;
    private boolean Ex_noitice_128byte;
    private boolean Ex_notice_250byte;
    private boolean Ex_weight_scale;
    private boolean Ex_main3_menstruation;
    private boolean Ex_main3_calorie_goal;
    private boolean Ex_main3_distance_goal;
    private boolean Ex_main3_spo2_data;
    private boolean Ex_main3_pressure;
    private boolean VersionInfo;
    private boolean Ex_main3_get_do_not_disturb;
    private boolean Level5_hr_interval;
    private boolean Ex_main3_v3_spo2_data;
    private boolean Ex_main3_v3_pressure;
    private boolean Ex_main4_v3_hr_data;
    private boolean Ex_main4_v3_swim;
    private boolean Ex_main4_v3_activity_data;
    private boolean Ex_main4_v3_gps_data_data;
    private boolean Fivehrinterval;
    private boolean Walk_reminder;
    private boolean Breathe_train;
    private boolean Screen_brightness_5_level;
    private boolean Activity_switch;
    private boolean Disturb_have_rang_repeat;
    private boolean Night_auto_brightness;
    private boolean LiftingWristBacklight;
    private boolean MultiActivityNoUseApp;
    private boolean MediumToHighActiveDuration;
    private boolean DefaultSportType;
    private boolean Ex_main4_drink_water_reminder;
    private boolean Ex_table_main8_ublox_model;
    private boolean Ex_table_main7_heart_rate_interval;
    private boolean Ex_table_main7_v3_sports_type;
    private boolean Ex_table_main8_v3_sync_activity;
    private boolean Ex_table_main8_v3_spo2_off_change;
    private boolean Ex_table_main8_screen_brightness_3_level;
    private boolean Ex_table_main9_get_screen_brightness;
    private boolean Ex_table_main9_get_up_hand_gesture;
    private boolean Ex_table_main9_get_not_disturb;
    private boolean Ex_table_main8_encrypted_auth;
    private boolean Ex_table_main8_v3_sleep;
    private boolean Ex_table_main9_get_device_update_state;
    private boolean Ex_table_main9_v3_sports;
    private boolean Ex_table_main9_v3_activity_exchange_data;
    private boolean Ex_table_main10_set_hand_washing_reminder;
    private boolean Support_min_heart;
    private boolean Not_support_sec_heart;
    private boolean Ex_table_main11_pressure_high_threshold_reminder;
    private boolean Ex_table_main11_not_support_heart_rate_high_alarm;
    private boolean Ex_table_main11_alarm_other_is_no_label;
    private boolean Support_fahrenheit;
    private boolean V3_support_scientific_sleep;
    private boolean V3_alexa_set_weather;
    private boolean V3_alexa_set_jump_sport_ui;
    private boolean V3_get_watch_list_new;
    private boolean V3_get_menu_list;
    private boolean V3_support_WhatsApp_Business;
    private boolean Support_set_screen_bright_interval;
    private boolean V3_get_dev_log_state;
    private boolean V3_Solmeza_not_support_photo_wallpaper; //The app does not support gallery wallpaper
    private boolean V3_support_calorie_unit; //Support calorie unit
    private boolean V3_support_swim_pool_unit; //Support swim pool unit
    private boolean V3_support_v3_get_sport_sort_field; //Get the motion parameter order
    private boolean V3_support_get_alexa_default_language;
    private boolean V3_support_cycling_unit; //support cycling unit
    private boolean V3_support_walking_running_unit; //support walk and run unit
    private boolean V3_set_wallpaper_dial;//v3 sets wallpaper dial
    private boolean V3_support_v3_exchange_data_reply_add_real_time_speed_pace;//v3 exchange data reply adds real-time speed pace
    private boolean V3_dev_support_pair_each_connect;//Device needs pairing on every connection
    private boolean V3_set_mid_high_time_goal;//v3 set intermediate and high sports time goal
    private boolean V3_set_walk_reminder_goal_time;//v3 set walk reminder goal time
    private boolean V3_support_wear_flag;//v3 support wear flag
    private boolean V3_support_set_spo2_low_value_remind;//v3 set low oxygen reminder
    private boolean V3_support_set_spo2_all_day_on_off;//v3 set All day blood oxygen
    private boolean V3_support_set_v3_music_name;//v3 set music name
    private boolean V3_support_missed_calls;//v3 set Missed calls
    private boolean V3_support_set_weather_sun_time;//v3 set weather sun time
    private boolean V3_health_sync_temperature;//v3 sync temperature data
    private boolean V3_health_sync_noise;//v3 sync noise data
    private boolean V3_sync_v3_activity_add_param;//v3 activity sync adds parameters
    private boolean V3_support_set_v3_world_time;//v3 World Time setting
    private boolean V3_schedule_reminder;//v3 Schedule reminder
    private boolean V3_set_main_ui_sort;//v3 Set the home page UI sort
    private boolean V3_support_sync_contact;//v3 Sync contacts
    private boolean V3_set_100_sport_sort;//v3 Set the sports sort
    private boolean V3_support_set_v3_weather;//v3 Set the weather
    private boolean V3_support_set_v3_notify_add_app_name;//v3 notification adds app name
    private boolean V3_set_20_base_sport_param_sort;//v3 Set the base sport params sort
    private boolean V3_support_get_main_sport_goal;//v3 Get the main sport goal
    private boolean V3_support_get_all_health_state;//v3 Sync health switch status
    private boolean V3_support_set_smart_heart_rate;//v3 Set smart heart rate
    private boolean V3_support_get_activity_switch;//v3 Get activity switch
    private boolean V3_v2_02_EB_firmware_bt_version_01_create;
    private boolean Support_ble_control_photograph;//ble control camera
    private boolean Support_get_walk_reminder;//get walk reminder
    private boolean V3_music_control_02_add_singer_name;//Music control sub-package 0x02 singer name parsing
    private boolean V3_support_v3_notify_icon_adaptive;//v3 notification icon adaptive
    private boolean V3_support_set_scientific_sleep_switch;//v3 scientific sleep switch
    private boolean V3_pressure_add_notify_flag_and_mode;//v3 Blood pressure data adds notify flag and mode
    private boolean V3_spo2_add_notify_flag;//v3 Oxygen data adds notify flag
    private boolean V3_menstrual_add_notify_flag;//v3 Menstrual data adds notify flag
    private boolean V3_drink_water_add_notify_flag;//v3 Drink water data adds notify flag
    private boolean V3_support_get_health_switch_state;//v3 Get health switch status
    private boolean V3_support_set_temperature_switch;//v3 Set temperature switch
    private boolean V3_walk_reminder_add_notify_flag;//v3 Walk reminder data adds notify flag
    private boolean Support_set_fitness_guidance;//Support setting fitness guidance
    private boolean V3_v2_menstrual_remind_02_add_pregnancy;//v2 Sub-Package 2 sets menstrual reminder parse pregnancy fields
    private boolean V2_set_unread_app_reminder_03_EA;//v2 Sub-Package 3 sets unread app reminder 0xEA
    private boolean V2_set_walk_time_reminder_03_4A;//v2 Sub-Package 3 Set walking timed reminder 0x4A
    private boolean V2_set_notification_status;//v2 set notification status
    private boolean V2_set_alexa_operation_100brightness;//v2 set alexa operation 100 brightness
    private boolean Ui_controll_sports_12_01; //UI control of sports
    private boolean V2_get_bt_addr;//v2 get BT Addr
    private boolean V3_support_v3_ble_music;//v3 ble music
    private boolean Sport_type3_strength_training;//v3 Sports type add Strength training
    private boolean Sport_type3_core_training;//v3 Sports type add Core training
    private boolean Sport_type3_tidy_up_relax;//v3 Sports type add Tidy up relax
    private boolean V3_support_app_send_voice_to_ble;//v3 app sends voice to ble
    private boolean V3_support_sync_over_high_low_heart_data;//v3 Sync over high and low heart data
    private boolean V2_set_notice_missed_call;//v2 notice missed call
    private boolean Support_recover_time_and_vo2max;//Support recovery time and VO2max
    private boolean V3_skateboard;//v3 Whether to support Skateboard motion
    private boolean V3_heart_set_rate_mode_custom;//Set heart rate mode custom
    private boolean Support_send_original_size;//Support sending original size picture
    private boolean V2_send_set_smart_heart_time;
    private boolean V3_support_per_bp;//Support personal Blood pressure detection
    private boolean V2_surport_bp_set_or_measurement;//V2 Set up app Blood pressure to measure SYS or DIA instruction
    private boolean V3_surport_sport_medium_icon;//v3 medium and small icons of motion
    private boolean Choose_other_ota_mode;//Select another OTA upgrade mode
    private boolean V2_surport_calling_delay_three_seconds;//v2 calling delay three seconds
    private boolean V3_support_set_v3_weatcher_add_sunrise;//v3 Set weather add sunrise and sunset
    private boolean V3_support_set_v3_weatcher_add_air_grade;//v3 Set weather add Air quality
    private boolean V2_support_get_all_contact;
    private boolean Support_walk_goal_steps;
    private boolean Surpport_new_retain_data;
    private boolean Mountaineering;
    private boolean Squat;
    private boolean Support_calling_quick_reply;
    private boolean V2_support_set_time_zone_float;//Set the time zone supports decimal points
    private boolean V3_support_matters_remind;//V3 matter reminder
    private boolean Support_over_find_phone;//Support turning find phone on and off
    private boolean V3_set_get_alarm_specify_type;//V3 set get alarm specify type
    private boolean V3_support_get_watch_size;//v3 Get the screen resolution
    private boolean V3_support_data_tran_get_new_error_code;//v3 Data transmission Get the new error code
    private boolean V3_support_Magalu;//support Magalu
    private boolean V3_support_Americanas;//support Americanas
    private boolean V2_support_set_bright_screen_time;//support set bright screen time
    private boolean V2_support_notice_icon_information;//support notice icon information
    private boolean V3_support_sports_plan;//support sports plan
    private boolean V3_support_get_habit_data; //support sync habit data
    private boolean V2_v3_support_respiration_rate;//V2V3 respiration rate
    private boolean V3_spo2_data_support_grade;//V3 support spo2 data grade
    private boolean V3_oxygen_data_support_grade;//V3 support oxygen data grade
    private boolean V2_support_disable_func;//V2 Disable function
    private boolean Ex_lang3_arabic;//Language 03 supports Arabic
    private boolean V2_support_add_night_level;//add night disturb level
    private boolean V3_body_power;//support parsing body power value
    private boolean Airoha_gps_chip;//support parsing airoha gps chip
    private boolean Support_six_axis_sensor;//APP Support six axis sensor
    private boolean V2_support_disturb_three_on_off;//app support do not disturb three on-off
    private boolean V2_support_get_battery_mode;//app support get battery mode
    private boolean V3_support_activity_sync_real_time;//Support realtime motion synchronization
    private boolean V3_suppor_sport_icon_min_small;//Support small and miniature sport icons
    private boolean Support_second_sport_icon;//Support secondary motion icon
    private boolean Support_set_menu_list_type_measure;//Support to set measurement in which part of menu list
    private boolean V2_support_get_switch_status_append;//Get switch state with additional status
    private boolean Standing_water_skiing; //Support standing water skiing
    /**
     * Count, copied unchanged. It stays 0 when the row was built with the no-arg constructor and
     * never filled.
     */
    private int Support_send_schedule_reminder_num;//Supported count for schedule reminders
    /**
     * Count, copied unchanged. Its default is 0 as well.
     */
    private int Support_sync_frequent_contacts_num;//Supported count for synced frequent contacts
    private boolean V3_support_get_ble_beep;//Support for setting and reading BLE Beep parameters
    private boolean V2_support_get_heart_rate_mode;//Support getting heart rate mode
    private boolean V2_support_set_get_time_goal_type;//Support setting and getting the time goal type
    private boolean V3_support_hrv;//Support hrv
    private boolean Support_update_gps;//Support upgrading the GPS module
    private boolean V3_support_bp_calibration;//V3 support bp calibration command
    /**
     * Full-argument constructor. Almost every parameter is a boolean, so swapping two adjacent
     * arguments still compiles and silently stores flags under the wrong column. Assignments go by
     * name, so the body does not depend on field order, but callers depend on this exact parameter
     * order.
     */
    public DeviceFunctionInfo(Long Id, String DeviceMac, int DeviceId,
            String DeviceName, boolean SleepMonitor, boolean HeartRate,
            int AlarmCount, boolean AlarmWakeUp, boolean AlarmSleep,
            boolean AlarmSport, boolean AlarmMedicine, boolean AlarmDating,
            boolean AlarmParty, boolean AlarmMetting, boolean AlarmCustom,
            boolean AlarmDinner, boolean AlarmBrushTeeth, boolean AlarmRest,
            boolean AlarmCourse, boolean BleControlMusic, boolean Calling,
            boolean CallingContact, boolean CallingNum, boolean Sedentariness,
            boolean Antilost, boolean OnetouchCalling, boolean FindPhone,
            boolean FindDevice, boolean DefaultConfig, boolean UpHandGestrue,
            boolean Weather, boolean Wweather_city, boolean DoNotDisturb,
            boolean DisplayMode, boolean HeartRateMonitor,
            boolean BilateralAntiLost, boolean AllAppNotice,
            boolean TipInfoContact, boolean TipInfoNum, boolean TipInfoContent,
            boolean LogIn, boolean HidPhoto, boolean WatchDial,
            boolean Shortcut, boolean UnitSet, boolean BloodPressure,
            boolean WechatSport, boolean FineTImeControl, int Sport_show_num,
            boolean Ex_id107_l_dial, boolean Ex_gps,
            boolean Ex_screen_brightness, boolean Ex_sleep_period,
            boolean Ex_noitice_128byte, boolean Ex_notice_250byte,
            boolean Ex_weight_scale, boolean Ex_main3_menstruation,
            boolean Ex_main3_calorie_goal, boolean Ex_main3_distance_goal,
            boolean Ex_main3_spo2_data, boolean Ex_main3_pressure,
            boolean VersionInfo, boolean Ex_main3_get_do_not_disturb,
            boolean Level5_hr_interval, boolean Ex_main3_v3_spo2_data,
            boolean Ex_main3_v3_pressure, boolean Ex_main4_v3_hr_data,
            boolean Ex_main4_v3_swim, boolean Ex_main4_v3_activity_data,
            boolean Ex_main4_v3_gps_data_data, boolean Fivehrinterval,
            boolean Walk_reminder, boolean Breathe_train,
            boolean Screen_brightness_5_level, boolean Activity_switch,
            boolean Disturb_have_rang_repeat, boolean Night_auto_brightness,
            boolean LiftingWristBacklight, boolean MultiActivityNoUseApp,
            boolean MediumToHighActiveDuration, boolean DefaultSportType,
            boolean Ex_main4_drink_water_reminder,
            boolean Ex_table_main8_ublox_model,
            boolean Ex_table_main7_heart_rate_interval,
            boolean Ex_table_main7_v3_sports_type,
            boolean Ex_table_main8_v3_sync_activity,
            boolean Ex_table_main8_v3_spo2_off_change,
            boolean Ex_table_main8_screen_brightness_3_level,
            boolean Ex_table_main9_get_screen_brightness,
            boolean Ex_table_main9_get_up_hand_gesture,
            boolean Ex_table_main9_get_not_disturb,
            boolean Ex_table_main8_encrypted_auth,
            boolean Ex_table_main8_v3_sleep,
            boolean Ex_table_main9_get_device_update_state,
            boolean Ex_table_main9_v3_sports,
            boolean Ex_table_main9_v3_activity_exchange_data,
            boolean Ex_table_main10_set_hand_washing_reminder,
            boolean Support_min_heart, boolean Not_support_sec_heart,
            boolean Ex_table_main11_pressure_high_threshold_reminder,
            boolean Ex_table_main11_not_support_heart_rate_high_alarm,
            boolean Ex_table_main11_alarm_other_is_no_label,
            boolean Support_fahrenheit, boolean V3_support_scientific_sleep,
            boolean V3_alexa_set_weather, boolean V3_alexa_set_jump_sport_ui,
            boolean V3_get_watch_list_new, boolean V3_get_menu_list,
            boolean V3_support_WhatsApp_Business,
            boolean Support_set_screen_bright_interval,
            boolean V3_get_dev_log_state,
            boolean V3_Solmeza_not_support_photo_wallpaper,
            boolean V3_support_calorie_unit,
            boolean V3_support_swim_pool_unit,
            boolean V3_support_v3_get_sport_sort_field,
            boolean V3_support_get_alexa_default_language,
            boolean V3_support_cycling_unit,
            boolean V3_support_walking_running_unit,
            boolean V3_set_wallpaper_dial,
            boolean V3_support_v3_exchange_data_reply_add_real_time_speed_pace,
            boolean V3_dev_support_pair_each_connect,
            boolean V3_set_mid_high_time_goal,
            boolean V3_set_walk_reminder_goal_time, boolean V3_support_wear_flag,
            boolean V3_support_set_spo2_low_value_remind,
            boolean V3_support_set_spo2_all_day_on_off,
            boolean V3_support_set_v3_music_name,
            boolean V3_support_missed_calls,
            boolean V3_support_set_weather_sun_time,
            boolean V3_health_sync_temperature, boolean V3_health_sync_noise,
            boolean V3_sync_v3_activity_add_param,
            boolean V3_support_set_v3_world_time, boolean V3_schedule_reminder,
            boolean V3_set_main_ui_sort, boolean V3_support_sync_contact,
            boolean V3_set_100_sport_sort, boolean V3_support_set_v3_weather,
            boolean V3_support_set_v3_notify_add_app_name,
            boolean V3_set_20_base_sport_param_sort,
            boolean V3_support_get_main_sport_goal,
            boolean V3_support_get_all_health_state,
            boolean V3_support_set_smart_heart_rate,
            boolean V3_support_get_activity_switch,
            boolean V3_v2_02_EB_firmware_bt_version_01_create,
            boolean Support_ble_control_photograph,
            boolean Support_get_walk_reminder,
            boolean V3_music_control_02_add_singer_name,
            boolean V3_support_v3_notify_icon_adaptive,
            boolean V3_support_set_scientific_sleep_switch,
            boolean V3_pressure_add_notify_flag_and_mode,
            boolean V3_spo2_add_notify_flag, boolean V3_menstrual_add_notify_flag,
            boolean V3_drink_water_add_notify_flag,
            boolean V3_support_get_health_switch_state,
            boolean V3_support_set_temperature_switch,
            boolean V3_walk_reminder_add_notify_flag,
            boolean Support_set_fitness_guidance,
            boolean V3_v2_menstrual_remind_02_add_pregnancy,
            boolean V2_set_unread_app_reminder_03_EA,
            boolean V2_set_walk_time_reminder_03_4A,
            boolean V2_set_notification_status,
            boolean V2_set_alexa_operation_100brightness,
            boolean Ui_controll_sports_12_01, boolean V2_get_bt_addr,
            boolean V3_support_v3_ble_music,
            boolean Sport_type3_strength_training,
            boolean Sport_type3_core_training, boolean Sport_type3_tidy_up_relax,
            boolean V3_support_app_send_voice_to_ble,
            boolean V3_support_sync_over_high_low_heart_data,
            boolean V2_set_notice_missed_call,
            boolean Support_recover_time_and_vo2max, boolean V3_skateboard,
            boolean V3_heart_set_rate_mode_custom, boolean Support_send_original_size,
            boolean V2_send_set_smart_heart_time, boolean V3_support_per_bp,
            boolean V2_surport_bp_set_or_measurement,
            boolean V3_surport_sport_medium_icon,
            boolean Choose_other_ota_mode,
            boolean V2_surport_calling_delay_three_seconds,
            boolean V3_support_set_v3_weatcher_add_sunrise,
            boolean V3_support_set_v3_weatcher_add_air_grade,
            boolean V2_support_get_all_contact, boolean Support_walk_goal_steps,
            boolean Surpport_new_retain_data, boolean Mountaineering,
            boolean Squat, boolean Support_calling_quick_reply,
            boolean V2_support_set_time_zone_float,
            boolean V3_support_matters_remind, boolean Support_over_find_phone,
            boolean V3_set_get_alarm_specify_type,
            boolean V3_support_get_watch_size,
            boolean V3_support_data_tran_get_new_error_code,
            boolean V3_support_Magalu, boolean V3_support_Americanas,
            boolean V2_support_set_bright_screen_time,
            boolean V2_support_notice_icon_information,
            boolean V3_support_sports_plan,
            boolean V3_support_get_habit_data,
            boolean V2_v3_support_respiration_rate,
            boolean V3_spo2_data_support_grade,
            boolean V3_oxygen_data_support_grade,
            boolean V2_support_disable_func, boolean Ex_lang3_arabic,
            boolean V2_support_add_night_level, boolean V3_body_power,
            boolean Airoha_gps_chip, boolean Support_six_axis_sensor,
            boolean V2_support_disturb_three_on_off,
            boolean V2_support_get_battery_mode,
            boolean V3_support_activity_sync_real_time,
            boolean V3_suppor_sport_icon_min_small,
            boolean Support_second_sport_icon,
            boolean Support_set_menu_list_type_measure,
            boolean V2_support_get_switch_status_append,
            boolean Standing_water_skiing, int Support_send_schedule_reminder_num,
            int Support_sync_frequent_contacts_num,
            boolean V2_support_get_heart_rate_mode,
            boolean V3_support_get_ble_beep,
            boolean V2_support_set_get_time_goal_type, boolean V3_support_hrv,
            boolean Support_update_gps, boolean V3_support_bp_calibration) {
        this.Id = Id;
        this.DeviceMac = DeviceMac;
        this.DeviceId = DeviceId;
        this.DeviceName = DeviceName;
        this.SleepMonitor = SleepMonitor;
        this.HeartRate = HeartRate;
        this.AlarmCount = AlarmCount;
        this.AlarmWakeUp = AlarmWakeUp;
        this.AlarmSleep = AlarmSleep;
        this.AlarmSport = AlarmSport;
        this.AlarmMedicine = AlarmMedicine;
        this.AlarmDating = AlarmDating;
        this.AlarmParty = AlarmParty;
        this.AlarmMetting = AlarmMetting;
        this.AlarmCustom = AlarmCustom;
        this.AlarmDinner = AlarmDinner;
        this.AlarmBrushTeeth = AlarmBrushTeeth;
        this.AlarmRest = AlarmRest;
        this.AlarmCourse = AlarmCourse;
        this.BleControlMusic = BleControlMusic;
        this.Calling = Calling;
        this.CallingContact = CallingContact;
        this.CallingNum = CallingNum;
        this.Sedentariness = Sedentariness;
        this.Antilost = Antilost;
        this.OnetouchCalling = OnetouchCalling;
        this.FindPhone = FindPhone;
        this.FindDevice = FindDevice;
        this.DefaultConfig = DefaultConfig;
        this.UpHandGestrue = UpHandGestrue;
        this.Weather = Weather;
        this.Wweather_city = Wweather_city;
        this.DoNotDisturb = DoNotDisturb;
        this.DisplayMode = DisplayMode;
        this.HeartRateMonitor = HeartRateMonitor;
        this.BilateralAntiLost = BilateralAntiLost;
        this.AllAppNotice = AllAppNotice;
        this.TipInfoContact = TipInfoContact;
        this.TipInfoNum = TipInfoNum;
        this.TipInfoContent = TipInfoContent;
        this.LogIn = LogIn;
        this.HidPhoto = HidPhoto;
        this.WatchDial = WatchDial;
        this.Shortcut = Shortcut;
        this.UnitSet = UnitSet;
        this.BloodPressure = BloodPressure;
        this.WechatSport = WechatSport;
        this.FineTImeControl = FineTImeControl;
        this.Sport_show_num = Sport_show_num;
        this.Ex_id107_l_dial = Ex_id107_l_dial;
        this.Ex_gps = Ex_gps;
        this.Ex_screen_brightness = Ex_screen_brightness;
        this.Ex_sleep_period = Ex_sleep_period;
        this.Ex_noitice_128byte = Ex_noitice_128byte;
        this.Ex_notice_250byte = Ex_notice_250byte;
        this.Ex_weight_scale = Ex_weight_scale;
        this.Ex_main3_menstruation = Ex_main3_menstruation;
        this.Ex_main3_calorie_goal = Ex_main3_calorie_goal;
        this.Ex_main3_distance_goal = Ex_main3_distance_goal;
        this.Ex_main3_spo2_data = Ex_main3_spo2_data;
        this.Ex_main3_pressure = Ex_main3_pressure;
        this.VersionInfo = VersionInfo;
        this.Ex_main3_get_do_not_disturb = Ex_main3_get_do_not_disturb;
        this.Level5_hr_interval = Level5_hr_interval;
        this.Ex_main3_v3_spo2_data = Ex_main3_v3_spo2_data;
        this.Ex_main3_v3_pressure = Ex_main3_v3_pressure;
        this.Ex_main4_v3_hr_data = Ex_main4_v3_hr_data;
        this.Ex_main4_v3_swim = Ex_main4_v3_swim;
        this.Ex_main4_v3_activity_data = Ex_main4_v3_activity_data;
        this.Ex_main4_v3_gps_data_data = Ex_main4_v3_gps_data_data;
        this.Fivehrinterval = Fivehrinterval;
        this.Walk_reminder = Walk_reminder;
        this.Breathe_train = Breathe_train;
        this.Screen_brightness_5_level = Screen_brightness_5_level;
        this.Activity_switch = Activity_switch;
        this.Disturb_have_rang_repeat = Disturb_have_rang_repeat;
        this.Night_auto_brightness = Night_auto_brightness;
        this.LiftingWristBacklight = LiftingWristBacklight;
        this.MultiActivityNoUseApp = MultiActivityNoUseApp;
        this.MediumToHighActiveDuration = MediumToHighActiveDuration;
        this.DefaultSportType = DefaultSportType;
        this.Ex_main4_drink_water_reminder = Ex_main4_drink_water_reminder;
        this.Ex_table_main8_ublox_model = Ex_table_main8_ublox_model;
        this.Ex_table_main7_heart_rate_interval = Ex_table_main7_heart_rate_interval;
        this.Ex_table_main7_v3_sports_type = Ex_table_main7_v3_sports_type;
        this.Ex_table_main8_v3_sync_activity = Ex_table_main8_v3_sync_activity;
        this.Ex_table_main8_v3_spo2_off_change = Ex_table_main8_v3_spo2_off_change;
        this.Ex_table_main8_screen_brightness_3_level = Ex_table_main8_screen_brightness_3_level;
        this.Ex_table_main9_get_screen_brightness = Ex_table_main9_get_screen_brightness;
        this.Ex_table_main9_get_up_hand_gesture = Ex_table_main9_get_up_hand_gesture;
        this.Ex_table_main9_get_not_disturb = Ex_table_main9_get_not_disturb;
        this.Ex_table_main8_encrypted_auth = Ex_table_main8_encrypted_auth;
        this.Ex_table_main8_v3_sleep = Ex_table_main8_v3_sleep;
        this.Ex_table_main9_get_device_update_state = Ex_table_main9_get_device_update_state;
        this.Ex_table_main9_v3_sports = Ex_table_main9_v3_sports;
        this.Ex_table_main9_v3_activity_exchange_data = Ex_table_main9_v3_activity_exchange_data;
        this.Ex_table_main10_set_hand_washing_reminder = Ex_table_main10_set_hand_washing_reminder;
        this.Support_min_heart = Support_min_heart;
        this.Not_support_sec_heart = Not_support_sec_heart;
        this.Ex_table_main11_pressure_high_threshold_reminder = Ex_table_main11_pressure_high_threshold_reminder;
        this.Ex_table_main11_not_support_heart_rate_high_alarm = Ex_table_main11_not_support_heart_rate_high_alarm;
        this.Ex_table_main11_alarm_other_is_no_label = Ex_table_main11_alarm_other_is_no_label;
        this.Support_fahrenheit = Support_fahrenheit;
        this.V3_support_scientific_sleep = V3_support_scientific_sleep;
        this.V3_alexa_set_weather = V3_alexa_set_weather;
        this.V3_alexa_set_jump_sport_ui = V3_alexa_set_jump_sport_ui;
        this.V3_get_watch_list_new = V3_get_watch_list_new;
        this.V3_get_menu_list = V3_get_menu_list;
        this.V3_support_WhatsApp_Business = V3_support_WhatsApp_Business;
        this.Support_set_screen_bright_interval = Support_set_screen_bright_interval;
        this.V3_get_dev_log_state = V3_get_dev_log_state;
        this.V3_Solmeza_not_support_photo_wallpaper = V3_Solmeza_not_support_photo_wallpaper;
        this.V3_support_calorie_unit = V3_support_calorie_unit;
        this.V3_support_swim_pool_unit = V3_support_swim_pool_unit;
        this.V3_support_v3_get_sport_sort_field = V3_support_v3_get_sport_sort_field;
        this.V3_support_get_alexa_default_language = V3_support_get_alexa_default_language;
        this.V3_support_cycling_unit = V3_support_cycling_unit;
        this.V3_support_walking_running_unit = V3_support_walking_running_unit;
        this.V3_set_wallpaper_dial = V3_set_wallpaper_dial;
        this.V3_support_v3_exchange_data_reply_add_real_time_speed_pace = V3_support_v3_exchange_data_reply_add_real_time_speed_pace;
        this.V3_dev_support_pair_each_connect = V3_dev_support_pair_each_connect;
        this.V3_set_mid_high_time_goal = V3_set_mid_high_time_goal;
        this.V3_set_walk_reminder_goal_time = V3_set_walk_reminder_goal_time;
        this.V3_support_wear_flag = V3_support_wear_flag;
        this.V3_support_set_spo2_low_value_remind = V3_support_set_spo2_low_value_remind;
        this.V3_support_set_spo2_all_day_on_off = V3_support_set_spo2_all_day_on_off;
        this.V3_support_set_v3_music_name = V3_support_set_v3_music_name;
        this.V3_support_missed_calls = V3_support_missed_calls;
        this.V3_support_set_weather_sun_time = V3_support_set_weather_sun_time;
        this.V3_health_sync_temperature = V3_health_sync_temperature;
        this.V3_health_sync_noise = V3_health_sync_noise;
        this.V3_sync_v3_activity_add_param = V3_sync_v3_activity_add_param;
        this.V3_support_set_v3_world_time = V3_support_set_v3_world_time;
        this.V3_schedule_reminder = V3_schedule_reminder;
        this.V3_set_main_ui_sort = V3_set_main_ui_sort;
        this.V3_support_sync_contact = V3_support_sync_contact;
        this.V3_set_100_sport_sort = V3_set_100_sport_sort;
        this.V3_support_set_v3_weather = V3_support_set_v3_weather;
        this.V3_support_set_v3_notify_add_app_name = V3_support_set_v3_notify_add_app_name;
        this.V3_set_20_base_sport_param_sort = V3_set_20_base_sport_param_sort;
        this.V3_support_get_main_sport_goal = V3_support_get_main_sport_goal;
        this.V3_support_get_all_health_state = V3_support_get_all_health_state;
        this.V3_support_set_smart_heart_rate = V3_support_set_smart_heart_rate;
        this.V3_support_get_activity_switch = V3_support_get_activity_switch;
        this.V3_v2_02_EB_firmware_bt_version_01_create = V3_v2_02_EB_firmware_bt_version_01_create;
        this.Support_ble_control_photograph = Support_ble_control_photograph;
        this.Support_get_walk_reminder = Support_get_walk_reminder;
        this.V3_music_control_02_add_singer_name = V3_music_control_02_add_singer_name;
        this.V3_support_v3_notify_icon_adaptive = V3_support_v3_notify_icon_adaptive;
        this.V3_support_set_scientific_sleep_switch = V3_support_set_scientific_sleep_switch;
        this.V3_pressure_add_notify_flag_and_mode = V3_pressure_add_notify_flag_and_mode;
        this.V3_spo2_add_notify_flag = V3_spo2_add_notify_flag;
        this.V3_menstrual_add_notify_flag = V3_menstrual_add_notify_flag;
        this.V3_drink_water_add_notify_flag = V3_drink_water_add_notify_flag;
        this.V3_support_get_health_switch_state = V3_support_get_health_switch_state;
        this.V3_support_set_temperature_switch = V3_support_set_temperature_switch;
        this.V3_walk_reminder_add_notify_flag = V3_walk_reminder_add_notify_flag;
        this.Support_set_fitness_guidance = Support_set_fitness_guidance;
        this.V3_v2_menstrual_remind_02_add_pregnancy = V3_v2_menstrual_remind_02_add_pregnancy;
        this.V2_set_unread_app_reminder_03_EA = V2_set_unread_app_reminder_03_EA;
        this.V2_set_walk_time_reminder_03_4A = V2_set_walk_time_reminder_03_4A;
        this.V2_set_notification_status = V2_set_notification_status;
        this.V2_set_alexa_operation_100brightness = V2_set_alexa_operation_100brightness;
        this.Ui_controll_sports_12_01 = Ui_controll_sports_12_01;
        this.V2_get_bt_addr = V2_get_bt_addr;
        this.V3_support_v3_ble_music = V3_support_v3_ble_music;
        this.Sport_type3_strength_training = Sport_type3_strength_training;
        this.Sport_type3_core_training = Sport_type3_core_training;
        this.Sport_type3_tidy_up_relax = Sport_type3_tidy_up_relax;
        this.V3_support_app_send_voice_to_ble = V3_support_app_send_voice_to_ble;
        this.V3_support_sync_over_high_low_heart_data = V3_support_sync_over_high_low_heart_data;
        this.V2_set_notice_missed_call = V2_set_notice_missed_call;
        this.Support_recover_time_and_vo2max = Support_recover_time_and_vo2max;
        this.V3_skateboard = V3_skateboard;
        this.V3_heart_set_rate_mode_custom = V3_heart_set_rate_mode_custom;
        this.Support_send_original_size = Support_send_original_size;
        this.V2_send_set_smart_heart_time = V2_send_set_smart_heart_time;
        this.V3_support_per_bp = V3_support_per_bp;
        this.V2_surport_bp_set_or_measurement = V2_surport_bp_set_or_measurement;
        this.V3_surport_sport_medium_icon = V3_surport_sport_medium_icon;
        this.Choose_other_ota_mode = Choose_other_ota_mode;
        this.V2_surport_calling_delay_three_seconds = V2_surport_calling_delay_three_seconds;
        this.V3_support_set_v3_weatcher_add_sunrise = V3_support_set_v3_weatcher_add_sunrise;
        this.V3_support_set_v3_weatcher_add_air_grade = V3_support_set_v3_weatcher_add_air_grade;
        this.V2_support_get_all_contact = V2_support_get_all_contact;
        this.Support_walk_goal_steps = Support_walk_goal_steps;
        this.Surpport_new_retain_data = Surpport_new_retain_data;
        this.Mountaineering = Mountaineering;
        this.Squat = Squat;
        this.Support_calling_quick_reply = Support_calling_quick_reply;
        this.V2_support_set_time_zone_float = V2_support_set_time_zone_float;
        this.V3_support_matters_remind = V3_support_matters_remind;
        this.Support_over_find_phone = Support_over_find_phone;
        this.V3_set_get_alarm_specify_type = V3_set_get_alarm_specify_type;
        this.V3_support_get_watch_size = V3_support_get_watch_size;
        this.V3_support_data_tran_get_new_error_code = V3_support_data_tran_get_new_error_code;
        this.V3_support_Magalu = V3_support_Magalu;
        this.V3_support_Americanas = V3_support_Americanas;
        this.V2_support_set_bright_screen_time = V2_support_set_bright_screen_time;
        this.V2_support_notice_icon_information = V2_support_notice_icon_information;
        this.V3_support_sports_plan = V3_support_sports_plan;
        this.V3_support_get_habit_data = V3_support_get_habit_data;
        this.V2_v3_support_respiration_rate = V2_v3_support_respiration_rate;
        this.V3_spo2_data_support_grade = V3_spo2_data_support_grade;
        this.V3_oxygen_data_support_grade = V3_oxygen_data_support_grade;
        this.V2_support_disable_func = V2_support_disable_func;
        this.Ex_lang3_arabic = Ex_lang3_arabic;
        this.V2_support_add_night_level = V2_support_add_night_level;
        this.V3_body_power = V3_body_power;
        this.Airoha_gps_chip = Airoha_gps_chip;
        this.Support_six_axis_sensor = Support_six_axis_sensor;
        this.V2_support_disturb_three_on_off = V2_support_disturb_three_on_off;
        this.V2_support_get_battery_mode = V2_support_get_battery_mode;
        this.V3_support_activity_sync_real_time = V3_support_activity_sync_real_time;
        this.V3_suppor_sport_icon_min_small = V3_suppor_sport_icon_min_small;
        this.Support_second_sport_icon = Support_second_sport_icon;
        this.Support_set_menu_list_type_measure = Support_set_menu_list_type_measure;
        this.V2_support_get_switch_status_append = V2_support_get_switch_status_append;
        this.Standing_water_skiing = Standing_water_skiing;
        // Counts are stored without validation. A negative or very large value from the caller is
        // kept unchanged.
        this.Support_send_schedule_reminder_num = Support_send_schedule_reminder_num;
        this.Support_sync_frequent_contacts_num = Support_sync_frequent_contacts_num;
        this.V2_support_get_heart_rate_mode = V2_support_get_heart_rate_mode;
        this.V3_support_get_ble_beep = V3_support_get_ble_beep;
        this.V2_support_set_get_time_goal_type = V2_support_set_get_time_goal_type;
        this.V3_support_hrv = V3_support_hrv;
        this.Support_update_gps = Support_update_gps;
        this.V3_support_bp_calibration = V3_support_bp_calibration;
    }
    /**
     * Leaves Id null, every flag false and every count 0. createFromFunctionInfo relies on this,
     * so any flag it does not copy reads as unsupported.
     */
    public DeviceFunctionInfo() {
    }
    public Long getId() {
        return this.Id;
    }
    public void setId(Long Id) {
        this.Id = Id;
    }
    public String getDeviceMac() {
        return this.DeviceMac;
    }
    public void setDeviceMac(String DeviceMac) {
        this.DeviceMac = DeviceMac;
    }
    public int getDeviceId() {
        return this.DeviceId;
    }
    public void setDeviceId(int DeviceId) {
        this.DeviceId = DeviceId;
    }
    public String getDeviceName() {
        return this.DeviceName;
    }
    public void setDeviceName(String DeviceName) {
        this.DeviceName = DeviceName;
    }
    public boolean getSleepMonitor() {
        return this.SleepMonitor;
    }
    public void setSleepMonitor(boolean SleepMonitor) {
        this.SleepMonitor = SleepMonitor;
    }
    public boolean getHeartRate() {
        return this.HeartRate;
    }
    public void setHeartRate(boolean HeartRate) {
        this.HeartRate = HeartRate;
    }
    public int getAlarmCount() {
        return this.AlarmCount;
    }
    /**
     * Setters do no validation. Any int is accepted, including negatives.
     */
    public void setAlarmCount(int AlarmCount) {
        this.AlarmCount = AlarmCount;
    }
    public boolean getAlarmWakeUp() {
        return this.AlarmWakeUp;
    }
    public void setAlarmWakeUp(boolean AlarmWakeUp) {
        this.AlarmWakeUp = AlarmWakeUp;
    }
    public boolean getAlarmSleep() {
        return this.AlarmSleep;
    }
    public void setAlarmSleep(boolean AlarmSleep) {
        this.AlarmSleep = AlarmSleep;
    }
    public boolean getAlarmSport() {
        return this.AlarmSport;
    }
    public void setAlarmSport(boolean AlarmSport) {
        this.AlarmSport = AlarmSport;
    }
    public boolean getAlarmMedicine() {
        return this.AlarmMedicine;
    }
    public void setAlarmMedicine(boolean AlarmMedicine) {
        this.AlarmMedicine = AlarmMedicine;
    }
    public boolean getAlarmDating() {
        return this.AlarmDating;
    }
    public void setAlarmDating(boolean AlarmDating) {
        this.AlarmDating = AlarmDating;
    }
    public boolean getAlarmParty() {
        return this.AlarmParty;
    }
    public void setAlarmParty(boolean AlarmParty) {
        this.AlarmParty = AlarmParty;
    }
    public boolean getAlarmMetting() {
        return this.AlarmMetting;
    }
    public void setAlarmMetting(boolean AlarmMetting) {
        this.AlarmMetting = AlarmMetting;
    }
    public boolean getAlarmCustom() {
        return this.AlarmCustom;
    }
    public void setAlarmCustom(boolean AlarmCustom) {
        this.AlarmCustom = AlarmCustom;
    }
    public boolean getAlarmDinner() {
        return this.AlarmDinner;
    }
    public void setAlarmDinner(boolean AlarmDinner) {
        this.AlarmDinner = AlarmDinner;
    }
    public boolean getAlarmBrushTeeth() {
        return this.AlarmBrushTeeth;
    }
    public void setAlarmBrushTeeth(boolean AlarmBrushTeeth) {
        this.AlarmBrushTeeth = AlarmBrushTeeth;
    }
    public boolean getAlarmRest() {
        return this.AlarmRest;
    }
    public void setAlarmRest(boolean AlarmRest) {
        this.AlarmRest = AlarmRest;
    }
    public boolean getAlarmCourse() {
        return this.AlarmCourse;
    }
    public void setAlarmCourse(boolean AlarmCourse) {
        this.AlarmCourse = AlarmCourse;
    }
    public boolean getBleControlMusic() {
        return this.BleControlMusic;
    }
    public void setBleControlMusic(boolean BleControlMusic) {
        this.BleControlMusic = BleControlMusic;
    }
    public boolean getCalling() {
        return this.Calling;
    }
    public void setCalling(boolean Calling) {
        this.Calling = Calling;
    }
    public boolean getCallingContact() {
        return this.CallingContact;
    }
    public void setCallingContact(boolean CallingContact) {
        this.CallingContact = CallingContact;
    }
    public boolean getCallingNum() {
        return this.CallingNum;
    }
    public void setCallingNum(boolean CallingNum) {
        this.CallingNum = CallingNum;
    }
    public boolean getSedentariness() {
        return this.Sedentariness;
    }
    public void setSedentariness(boolean Sedentariness) {
        this.Sedentariness = Sedentariness;
    }
    public boolean getAntilost() {
        return this.Antilost;
    }
    public void setAntilost(boolean Antilost) {
        this.Antilost = Antilost;
    }
    public boolean getOnetouchCalling() {
        return this.OnetouchCalling;
    }
    public void setOnetouchCalling(boolean OnetouchCalling) {
        this.OnetouchCalling = OnetouchCalling;
    }
    public boolean getFindPhone() {
        return this.FindPhone;
    }
    public void setFindPhone(boolean FindPhone) {
        this.FindPhone = FindPhone;
    }
    public boolean getFindDevice() {
        return this.FindDevice;
    }
    public void setFindDevice(boolean FindDevice) {
        this.FindDevice = FindDevice;
    }
    public boolean getDefaultConfig() {
        return this.DefaultConfig;
    }
    public void setDefaultConfig(boolean DefaultConfig) {
        this.DefaultConfig = DefaultConfig;
    }
    public boolean getUpHandGestrue() {
        return this.UpHandGestrue;
    }
    public void setUpHandGestrue(boolean UpHandGestrue) {
        this.UpHandGestrue = UpHandGestrue;
    }
    public boolean getWeather() {
        return this.Weather;
    }
    public void setWeather(boolean Weather) {
        this.Weather = Weather;
    }
    public boolean getWweather_city() {
        return this.Wweather_city;
    }
    public void setWweather_city(boolean Wweather_city) {
        this.Wweather_city = Wweather_city;
    }
    public boolean getDoNotDisturb() {
        return this.DoNotDisturb;
    }
    public void setDoNotDisturb(boolean DoNotDisturb) {
        this.DoNotDisturb = DoNotDisturb;
    }
    public boolean getDisplayMode() {
        return this.DisplayMode;
    }
    public void setDisplayMode(boolean DisplayMode) {
        this.DisplayMode = DisplayMode;
    }
    public boolean getHeartRateMonitor() {
        return this.HeartRateMonitor;
    }
    public void setHeartRateMonitor(boolean HeartRateMonitor) {
        this.HeartRateMonitor = HeartRateMonitor;
    }
    public boolean getBilateralAntiLost() {
        return this.BilateralAntiLost;
    }
    public void setBilateralAntiLost(boolean BilateralAntiLost) {
        this.BilateralAntiLost = BilateralAntiLost;
    }
    public boolean getAllAppNotice() {
        return this.AllAppNotice;
    }
    public void setAllAppNotice(boolean AllAppNotice) {
        this.AllAppNotice = AllAppNotice;
    }
    public boolean getTipInfoContact() {
        return this.TipInfoContact;
    }
    public void setTipInfoContact(boolean TipInfoContact) {
        this.TipInfoContact = TipInfoContact;
    }
    public boolean getTipInfoNum() {
        return this.TipInfoNum;
    }
    public void setTipInfoNum(boolean TipInfoNum) {
        this.TipInfoNum = TipInfoNum;
    }
    public boolean getTipInfoContent() {
        return this.TipInfoContent;
    }
    public void setTipInfoContent(boolean TipInfoContent) {
        this.TipInfoContent = TipInfoContent;
    }
    public boolean getLogIn() {
        return this.LogIn;
    }
    public void setLogIn(boolean LogIn) {
        this.LogIn = LogIn;
    }
    public boolean getHidPhoto() {
        return this.HidPhoto;
    }
    public void setHidPhoto(boolean HidPhoto) {
        this.HidPhoto = HidPhoto;
    }
    public boolean getWatchDial() {
        return this.WatchDial;
    }
    public void setWatchDial(boolean WatchDial) {
        this.WatchDial = WatchDial;
    }
    public boolean getShortcut() {
        return this.Shortcut;
    }
    public void setShortcut(boolean Shortcut) {
        this.Shortcut = Shortcut;
    }
    public boolean getUnitSet() {
        return this.UnitSet;
    }
    public void setUnitSet(boolean UnitSet) {
        this.UnitSet = UnitSet;
    }
    public boolean getBloodPressure() {
        return this.BloodPressure;
    }
    public void setBloodPressure(boolean BloodPressure) {
        this.BloodPressure = BloodPressure;
    }
    public boolean getWechatSport() {
        return this.WechatSport;
    }
    public void setWechatSport(boolean WechatSport) {
        this.WechatSport = WechatSport;
    }
    public boolean getFineTImeControl() {
        return this.FineTImeControl;
    }
    public void setFineTImeControl(boolean FineTImeControl) {
        this.FineTImeControl = FineTImeControl;
    }
    public int getSport_show_num() {
        return this.Sport_show_num;
    }
    public void setSport_show_num(int Sport_show_num) {
        this.Sport_show_num = Sport_show_num;
    }
    public boolean getEx_id107_l_dial() {
        return this.Ex_id107_l_dial;
    }
    public void setEx_id107_l_dial(boolean Ex_id107_l_dial) {
        this.Ex_id107_l_dial = Ex_id107_l_dial;
    }
    public boolean getEx_gps() {
        return this.Ex_gps;
    }
    public void setEx_gps(boolean Ex_gps) {
        this.Ex_gps = Ex_gps;
    }
    public boolean getEx_screen_brightness() {
        return this.Ex_screen_brightness;
    }
    public void setEx_screen_brightness(boolean Ex_screen_brightness) {
        this.Ex_screen_brightness = Ex_screen_brightness;
    }
    public boolean getEx_sleep_period() {
        return this.Ex_sleep_period;
    }
    public void setEx_sleep_period(boolean Ex_sleep_period) {
        this.Ex_sleep_period = Ex_sleep_period;
    }
    public boolean getEx_noitice_128byte() {
        return this.Ex_noitice_128byte;
    }
    public void setEx_noitice_128byte(boolean Ex_noitice_128byte) {
        this.Ex_noitice_128byte = Ex_noitice_128byte;
    }
    public boolean getEx_notice_250byte() {
        return this.Ex_notice_250byte;
    }
    public void setEx_notice_250byte(boolean Ex_notice_250byte) {
        this.Ex_notice_250byte = Ex_notice_250byte;
    }
    public boolean getEx_weight_scale() {
        return this.Ex_weight_scale;
    }
    public void setEx_weight_scale(boolean Ex_weight_scale) {
        this.Ex_weight_scale = Ex_weight_scale;
    }
    public boolean getEx_main3_menstruation() {
        return this.Ex_main3_menstruation;
    }
    public void setEx_main3_menstruation(boolean Ex_main3_menstruation) {
        this.Ex_main3_menstruation = Ex_main3_menstruation;
    }
    public boolean getEx_main3_calorie_goal() {
        return this.Ex_main3_calorie_goal;
    }
    public void setEx_main3_calorie_goal(boolean Ex_main3_calorie_goal) {
        this.Ex_main3_calorie_goal = Ex_main3_calorie_goal;
    }
    public boolean getEx_main3_distance_goal() {
        return this.Ex_main3_distance_goal;
    }
    public void setEx_main3_distance_goal(boolean Ex_main3_distance_goal) {
        this.Ex_main3_distance_goal = Ex_main3_distance_goal;
    }
    public boolean getEx_main3_spo2_data() {
        return this.Ex_main3_spo2_data;
    }
    public void setEx_main3_spo2_data(boolean Ex_main3_spo2_data) {
        this.Ex_main3_spo2_data = Ex_main3_spo2_data;
    }
    public boolean getEx_main3_pressure() {
        return this.Ex_main3_pressure;
    }
    public void setEx_main3_pressure(boolean Ex_main3_pressure) {
        this.Ex_main3_pressure = Ex_main3_pressure;
    }
    public boolean getVersionInfo() {
        return this.VersionInfo;
    }
    public void setVersionInfo(boolean VersionInfo) {
        this.VersionInfo = VersionInfo;
    }
    public boolean getEx_main3_get_do_not_disturb() {
        return this.Ex_main3_get_do_not_disturb;
    }
    public void setEx_main3_get_do_not_disturb(boolean Ex_main3_get_do_not_disturb) {
        this.Ex_main3_get_do_not_disturb = Ex_main3_get_do_not_disturb;
    }
    public boolean getLevel5_hr_interval() {
        return this.Level5_hr_interval;
    }
    public void setLevel5_hr_interval(boolean Level5_hr_interval) {
        this.Level5_hr_interval = Level5_hr_interval;
    }
    public boolean getEx_main3_v3_spo2_data() {
        return this.Ex_main3_v3_spo2_data;
    }
    public void setEx_main3_v3_spo2_data(boolean Ex_main3_v3_spo2_data) {
        this.Ex_main3_v3_spo2_data = Ex_main3_v3_spo2_data;
    }
    public boolean getEx_main3_v3_pressure() {
        return this.Ex_main3_v3_pressure;
    }
    public void setEx_main3_v3_pressure(boolean Ex_main3_v3_pressure) {
        this.Ex_main3_v3_pressure = Ex_main3_v3_pressure;
    }
    public boolean getEx_main4_v3_hr_data() {
        return this.Ex_main4_v3_hr_data;
    }
    public void setEx_main4_v3_hr_data(boolean Ex_main4_v3_hr_data) {
        this.Ex_main4_v3_hr_data = Ex_main4_v3_hr_data;
    }
    public boolean getEx_main4_v3_swim() {
        return this.Ex_main4_v3_swim;
    }
    public void setEx_main4_v3_swim(boolean Ex_main4_v3_swim) {
        this.Ex_main4_v3_swim = Ex_main4_v3_swim;
    }
    public boolean getEx_main4_v3_activity_data() {
        return this.Ex_main4_v3_activity_data;
    }
    public void setEx_main4_v3_activity_data(boolean Ex_main4_v3_activity_data) {
        this.Ex_main4_v3_activity_data = Ex_main4_v3_activity_data;
    }
    public boolean getEx_main4_v3_gps_data_data() {
        return this.Ex_main4_v3_gps_data_data;
    }
    public void setEx_main4_v3_gps_data_data(boolean Ex_main4_v3_gps_data_data) {
        this.Ex_main4_v3_gps_data_data = Ex_main4_v3_gps_data_data;
    }
    public boolean getFivehrinterval() {
        return this.Fivehrinterval;
    }
    public void setFivehrinterval(boolean Fivehrinterval) {
        this.Fivehrinterval = Fivehrinterval;
    }
    public boolean getWalk_reminder() {
        return this.Walk_reminder;
    }
    public void setWalk_reminder(boolean Walk_reminder) {
        this.Walk_reminder = Walk_reminder;
    }
    public boolean getBreathe_train() {
        return this.Breathe_train;
    }
    public void setBreathe_train(boolean Breathe_train) {
        this.Breathe_train = Breathe_train;
    }
    public boolean getScreen_brightness_5_level() {
        return this.Screen_brightness_5_level;
    }
    public void setScreen_brightness_5_level(boolean Screen_brightness_5_level) {
        this.Screen_brightness_5_level = Screen_brightness_5_level;
    }
    public boolean getActivity_switch() {
        return this.Activity_switch;
    }
    public void setActivity_switch(boolean Activity_switch) {
        this.Activity_switch = Activity_switch;
    }
    public boolean getDisturb_have_rang_repeat() {
        return this.Disturb_have_rang_repeat;
    }
    public void setDisturb_have_rang_repeat(boolean Disturb_have_rang_repeat) {
        this.Disturb_have_rang_repeat = Disturb_have_rang_repeat;
    }
    public boolean getNight_auto_brightness() {
        return this.Night_auto_brightness;
    }
    public void setNight_auto_brightness(boolean Night_auto_brightness) {
        this.Night_auto_brightness = Night_auto_brightness;
    }
    public boolean getLiftingWristBacklight() {
        return this.LiftingWristBacklight;
    }
    public void setLiftingWristBacklight(boolean LiftingWristBacklight) {
        this.LiftingWristBacklight = LiftingWristBacklight;
    }
    public boolean getMultiActivityNoUseApp() {
        return this.MultiActivityNoUseApp;
    }
    public void setMultiActivityNoUseApp(boolean MultiActivityNoUseApp) {
        this.MultiActivityNoUseApp = MultiActivityNoUseApp;
    }
    public boolean getMediumToHighActiveDuration() {
        return this.MediumToHighActiveDuration;
    }
    public void setMediumToHighActiveDuration(boolean MediumToHighActiveDuration) {
        this.MediumToHighActiveDuration = MediumToHighActiveDuration;
    }
    public boolean getDefaultSportType() {
        return this.DefaultSportType;
    }
    public void setDefaultSportType(boolean DefaultSportType) {
        this.DefaultSportType = DefaultSportType;
    }
    public boolean getEx_main4_drink_water_reminder() {
        return this.Ex_main4_drink_water_reminder;
    }
    public void setEx_main4_drink_water_reminder(boolean Ex_main4_drink_water_reminder) {
        this.Ex_main4_drink_water_reminder = Ex_main4_drink_water_reminder;
    }
    public boolean getEx_table_main8_ublox_model() {
        return this.Ex_table_main8_ublox_model;
    }
    public void setEx_table_main8_ublox_model(boolean Ex_table_main8_ublox_model) {
        this.Ex_table_main8_ublox_model = Ex_table_main8_ublox_model;
    }
    public boolean getEx_table_main7_heart_rate_interval() {
        return this.Ex_table_main7_heart_rate_interval;
    }
    public void setEx_table_main7_heart_rate_interval(boolean Ex_table_main7_heart_rate_interval) {
        this.Ex_table_main7_heart_rate_interval = Ex_table_main7_heart_rate_interval;
    }
    public boolean getEx_table_main7_v3_sports_type() {
        return this.Ex_table_main7_v3_sports_type;
    }
    public void setEx_table_main7_v3_sports_type(boolean Ex_table_main7_v3_sports_type) {
        this.Ex_table_main7_v3_sports_type = Ex_table_main7_v3_sports_type;
    }
    public boolean getEx_table_main8_v3_sync_activity() {
        return this.Ex_table_main8_v3_sync_activity;
    }
    public void setEx_table_main8_v3_sync_activity(boolean Ex_table_main8_v3_sync_activity) {
        this.Ex_table_main8_v3_sync_activity = Ex_table_main8_v3_sync_activity;
    }
    public boolean getEx_table_main8_v3_spo2_off_change() {
        return this.Ex_table_main8_v3_spo2_off_change;
    }
    public void setEx_table_main8_v3_spo2_off_change(
            boolean Ex_table_main8_v3_spo2_off_change) {
        this.Ex_table_main8_v3_spo2_off_change = Ex_table_main8_v3_spo2_off_change;
    }
    public boolean getEx_table_main8_screen_brightness_3_level() {
        return this.Ex_table_main8_screen_brightness_3_level;
    }
    public void setEx_table_main8_screen_brightness_3_level(
            boolean Ex_table_main8_screen_brightness_3_level) {
        this.Ex_table_main8_screen_brightness_3_level = Ex_table_main8_screen_brightness_3_level;
    }
    public boolean getEx_table_main9_get_screen_brightness() {
        return this.Ex_table_main9_get_screen_brightness;
    }
    public void setEx_table_main9_get_screen_brightness(
            boolean Ex_table_main9_get_screen_brightness) {
        this.Ex_table_main9_get_screen_brightness = Ex_table_main9_get_screen_brightness;
    }
    public boolean getEx_table_main9_get_up_hand_gesture() {
        return this.Ex_table_main9_get_up_hand_gesture;
    }
    public void setEx_table_main9_get_up_hand_gesture(
            boolean Ex_table_main9_get_up_hand_gesture) {
        this.Ex_table_main9_get_up_hand_gesture = Ex_table_main9_get_up_hand_gesture;
    }
    public boolean getEx_table_main9_get_not_disturb() {
        return this.Ex_table_main9_get_not_disturb;
    }
    public void setEx_table_main9_get_not_disturb(boolean Ex_table_main9_get_not_disturb) {
        this.Ex_table_main9_get_not_disturb = Ex_table_main9_get_not_disturb;
    }
    public boolean getEx_table_main8_encrypted_auth() {
        return this.Ex_table_main8_encrypted_auth;
    }
    public void setEx_table_main8_encrypted_auth(
            boolean Ex_table_main8_encrypted_auth) {
        this.Ex_table_main8_encrypted_auth = Ex_table_main8_encrypted_auth;
    }
    public boolean getEx_table_main8_v3_sleep() {
        return this.Ex_table_main8_v3_sleep;
    }
    public void setEx_table_main8_v3_sleep(boolean Ex_table_main8_v3_sleep) {
        this.Ex_table_main8_v3_sleep = Ex_table_main8_v3_sleep;
    }
    public boolean getEx_table_main9_get_device_update_state() {
        return this.Ex_table_main9_get_device_update_state;
    }
    public void setEx_table_main9_get_device_update_state(
            boolean Ex_table_main9_get_device_update_state) {
        this.Ex_table_main9_get_device_update_state = Ex_table_main9_get_device_update_state;
    }
    public boolean getEx_table_main9_v3_sports() {
        return this.Ex_table_main9_v3_sports;
    }
    public void setEx_table_main9_v3_sports(boolean Ex_table_main9_v3_sports) {
        this.Ex_table_main9_v3_sports = Ex_table_main9_v3_sports;
    }
    public boolean getEx_table_main9_v3_activity_exchange_data() {
        return this.Ex_table_main9_v3_activity_exchange_data;
    }
    public void setEx_table_main9_v3_activity_exchange_data(
            boolean Ex_table_main9_v3_activity_exchange_data) {
        this.Ex_table_main9_v3_activity_exchange_data = Ex_table_main9_v3_activity_exchange_data;
    }
    public boolean getEx_table_main10_set_hand_washing_reminder() {
        return this.Ex_table_main10_set_hand_washing_reminder;
    }
    public void setEx_table_main10_set_hand_washing_reminder(
            boolean Ex_table_main10_set_hand_washing_reminder) {
        this.Ex_table_main10_set_hand_washing_reminder = Ex_table_main10_set_hand_washing_reminder;
    }
    public boolean getSupport_min_heart() {
        return this.Support_min_heart;
    }
    public void setSupport_min_heart(boolean Support_min_heart) {
        this.Support_min_heart = Support_min_heart;
    }
    public boolean getNot_support_sec_heart() {
        return this.Not_support_sec_heart;
    }
    public void setNot_support_sec_heart(boolean Not_support_sec_heart) {
        this.Not_support_sec_heart = Not_support_sec_heart;
    }
    public boolean getEx_table_main11_pressure_high_threshold_reminder() {
        return this.Ex_table_main11_pressure_high_threshold_reminder;
    }
    public void setEx_table_main11_pressure_high_threshold_reminder(
            boolean Ex_table_main11_pressure_high_threshold_reminder) {
        this.Ex_table_main11_pressure_high_threshold_reminder = Ex_table_main11_pressure_high_threshold_reminder;
    }
    public boolean getEx_table_main11_not_support_heart_rate_high_alarm() {
        return this.Ex_table_main11_not_support_heart_rate_high_alarm;
    }
    public void setEx_table_main11_not_support_heart_rate_high_alarm(
            boolean Ex_table_main11_not_support_heart_rate_high_alarm) {
        this.Ex_table_main11_not_support_heart_rate_high_alarm = Ex_table_main11_not_support_heart_rate_high_alarm;
    }
    public boolean getEx_table_main11_alarm_other_is_no_label() {
        return this.Ex_table_main11_alarm_other_is_no_label;
    }
    public void setEx_table_main11_alarm_other_is_no_label(
            boolean Ex_table_main11_alarm_other_is_no_label) {
        this.Ex_table_main11_alarm_other_is_no_label = Ex_table_main11_alarm_other_is_no_label;
    }
    public boolean getSupport_fahrenheit() {
        return this.Support_fahrenheit;
    }
    public void setSupport_fahrenheit(boolean Support_fahrenheit) {
        this.Support_fahrenheit = Support_fahrenheit;
    }
    public boolean getV3_support_scientific_sleep() {
        return this.V3_support_scientific_sleep;
    }
    public void setV3_support_scientific_sleep(boolean V3_support_scientific_sleep) {
        this.V3_support_scientific_sleep = V3_support_scientific_sleep;
    }
    public boolean getV3_alexa_set_weather() {
        return this.V3_alexa_set_weather;
    }
    public void setV3_alexa_set_weather(boolean V3_alexa_set_weather) {
        this.V3_alexa_set_weather = V3_alexa_set_weather;
    }
    public boolean getV3_alexa_set_jump_sport_ui() {
        return this.V3_alexa_set_jump_sport_ui;
    }
    public void setV3_alexa_set_jump_sport_ui(boolean V3_alexa_set_jump_sport_ui) {
        this.V3_alexa_set_jump_sport_ui = V3_alexa_set_jump_sport_ui;
    }
    public boolean getV3_get_watch_list_new() {
        return this.V3_get_watch_list_new;
    }
    public void setV3_get_watch_list_new(boolean V3_get_watch_list_new) {
        this.V3_get_watch_list_new = V3_get_watch_list_new;
    }
    public boolean getV3_get_menu_list() {
        return this.V3_get_menu_list;
    }
    public void setV3_get_menu_list(boolean V3_get_menu_list) {
        this.V3_get_menu_list = V3_get_menu_list;
    }
    public boolean getV3_support_WhatsApp_Business() {
        return this.V3_support_WhatsApp_Business;
    }
    public void setV3_support_WhatsApp_Business(boolean V3_support_WhatsApp_Business) {
        this.V3_support_WhatsApp_Business = V3_support_WhatsApp_Business;
    }
    public boolean getSupport_set_screen_bright_interval() {
        return this.Support_set_screen_bright_interval;
    }
    public void setSupport_set_screen_bright_interval(
            boolean Support_set_screen_bright_interval) {
        this.Support_set_screen_bright_interval = Support_set_screen_bright_interval;
    }
    public boolean getV3_get_dev_log_state() {
        return this.V3_get_dev_log_state;
    }
    public void setV3_get_dev_log_state(boolean V3_get_dev_log_state) {
        this.V3_get_dev_log_state = V3_get_dev_log_state;
    }
    public boolean getV3_Solmeza_not_support_photo_wallpaper() {
        return this.V3_Solmeza_not_support_photo_wallpaper;
    }
    public void setV3_Solmeza_not_support_photo_wallpaper(
            boolean V3_Solmeza_not_support_photo_wallpaper) {
        this.V3_Solmeza_not_support_photo_wallpaper = V3_Solmeza_not_support_photo_wallpaper;
    }
    public boolean getV3_support_calorie_unit() {
        return this.V3_support_calorie_unit;
    }
    public void setV3_support_calorie_unit(boolean V3_support_calorie_unit) {
        this.V3_support_calorie_unit = V3_support_calorie_unit;
    }
    public boolean getV3_support_swim_pool_unit() {
        return this.V3_support_swim_pool_unit;
    }
    public void setV3_support_swim_pool_unit(boolean V3_support_swim_pool_unit) {
        this.V3_support_swim_pool_unit = V3_support_swim_pool_unit;
    }
    public boolean getV3_support_v3_get_sport_sort_field() {
        return this.V3_support_v3_get_sport_sort_field;
    }
    public void setV3_support_v3_get_sport_sort_field(
            boolean V3_support_v3_get_sport_sort_field) {
        this.V3_support_v3_get_sport_sort_field = V3_support_v3_get_sport_sort_field;
    }
    public boolean getV3_support_get_alexa_default_language() {
        return this.V3_support_get_alexa_default_language;
    }
    public void setV3_support_get_alexa_default_language(
            boolean V3_support_get_alexa_default_language) {
        this.V3_support_get_alexa_default_language = V3_support_get_alexa_default_language;
    }
    public boolean getV3_support_cycling_unit() {
        return this.V3_support_cycling_unit;
    }
    public void setV3_support_cycling_unit(boolean V3_support_cycling_unit) {
        this.V3_support_cycling_unit = V3_support_cycling_unit;
    }
    public boolean getV3_support_walking_running_unit() {
        return this.V3_support_walking_running_unit;
    }
    public void setV3_support_walking_running_unit(
            boolean V3_support_walking_running_unit) {
        this.V3_support_walking_running_unit = V3_support_walking_running_unit;
    }
    public boolean getV3_set_wallpaper_dial() {
        return this.V3_set_wallpaper_dial;
    }
    public void setV3_set_wallpaper_dial(boolean V3_set_wallpaper_dial) {
        this.V3_set_wallpaper_dial = V3_set_wallpaper_dial;
    }
    public boolean getV3_support_v3_exchange_data_reply_add_real_time_speed_pace() {
        return this.V3_support_v3_exchange_data_reply_add_real_time_speed_pace;
    }
    public void setV3_support_v3_exchange_data_reply_add_real_time_speed_pace(
            boolean V3_support_v3_exchange_data_reply_add_real_time_speed_pace) {
        this.V3_support_v3_exchange_data_reply_add_real_time_speed_pace = V3_support_v3_exchange_data_reply_add_real_time_speed_pace;
    }
    public boolean getV3_dev_support_pair_each_connect() {
        return this.V3_dev_support_pair_each_connect;
    }
    public void setV3_dev_support_pair_each_connect(
            boolean V3_dev_support_pair_each_connect) {
        this.V3_dev_support_pair_each_connect = V3_dev_support_pair_each_connect;
    }
    public boolean getV3_set_mid_high_time_goal() {
        return this.V3_set_mid_high_time_goal;
    }
    public void setV3_set_mid_high_time_goal(boolean V3_set_mid_high_time_goal) {
        this.V3_set_mid_high_time_goal = V3_set_mid_high_time_goal;
    }
    public boolean getV3_set_walk_reminder_goal_time() {
        return this.V3_set_walk_reminder_goal_time;
    }
    public void setV3_set_walk_reminder_goal_time(
            boolean V3_set_walk_reminder_goal_time) {
        this.V3_set_walk_reminder_goal_time = V3_set_walk_reminder_goal_time;
    }
    public boolean getV3_support_wear_flag() {
        return this.V3_support_wear_flag;
    }
    public void setV3_support_wear_flag(boolean V3_support_wear_flag) {
        this.V3_support_wear_flag = V3_support_wear_flag;
    }
    public boolean getV3_support_set_spo2_low_value_remind() {
        return this.V3_support_set_spo2_low_value_remind;
    }
    public void setV3_support_set_spo2_low_value_remind(
            boolean V3_support_set_spo2_low_value_remind) {
        this.V3_support_set_spo2_low_value_remind = V3_support_set_spo2_low_value_remind;
    }
    public boolean getV3_support_set_spo2_all_day_on_off() {
        return this.V3_support_set_spo2_all_day_on_off;
    }
    public void setV3_support_set_spo2_all_day_on_off(
            boolean V3_support_set_spo2_all_day_on_off) {
        this.V3_support_set_spo2_all_day_on_off = V3_support_set_spo2_all_day_on_off;
    }
    public boolean getV3_support_set_v3_music_name() {
        return this.V3_support_set_v3_music_name;
    }
    public void setV3_support_set_v3_music_name(boolean V3_support_set_v3_music_name) {
        this.V3_support_set_v3_music_name = V3_support_set_v3_music_name;
    }
    public boolean getV3_support_missed_calls() {
        return this.V3_support_missed_calls;
    }
    public void setV3_support_missed_calls(boolean V3_support_missed_calls) {
        this.V3_support_missed_calls = V3_support_missed_calls;
    }
    public boolean getV3_support_set_weather_sun_time() {
        return this.V3_support_set_weather_sun_time;
    }
    public void setV3_support_set_weather_sun_time(
            boolean V3_support_set_weather_sun_time) {
        this.V3_support_set_weather_sun_time = V3_support_set_weather_sun_time;
    }
    public boolean getV3_health_sync_temperature() {
        return this.V3_health_sync_temperature;
    }
    public void setV3_health_sync_temperature(boolean V3_health_sync_temperature) {
        this.V3_health_sync_temperature = V3_health_sync_temperature;
    }
    public boolean getV3_health_sync_noise() {
        return this.V3_health_sync_noise;
    }
    public void setV3_health_sync_noise(boolean V3_health_sync_noise) {
        this.V3_health_sync_noise = V3_health_sync_noise;
    }
    public boolean getV3_sync_v3_activity_add_param() {
        return this.V3_sync_v3_activity_add_param;
    }
    public void setV3_sync_v3_activity_add_param(boolean V3_sync_v3_activity_add_param) {
        this.V3_sync_v3_activity_add_param = V3_sync_v3_activity_add_param;
    }
    public boolean getV3_support_set_v3_world_time() {
        return this.V3_support_set_v3_world_time;
    }
    public void setV3_support_set_v3_world_time(boolean V3_support_set_v3_world_time) {
        this.V3_support_set_v3_world_time = V3_support_set_v3_world_time;
    }
    public boolean getV3_schedule_reminder() {
        return this.V3_schedule_reminder;
    }
    public void setV3_schedule_reminder(boolean V3_schedule_reminder) {
        this.V3_schedule_reminder = V3_schedule_reminder;
    }
    public boolean getV3_set_main_ui_sort() {
        return this.V3_set_main_ui_sort;
    }
    public void setV3_set_main_ui_sort(boolean V3_set_main_ui_sort) {
        this.V3_set_main_ui_sort = V3_set_main_ui_sort;
    }
    public boolean getV3_support_sync_contact() {
        return this.V3_support_sync_contact;
    }
    public void setV3_support_sync_contact(boolean V3_support_sync_contact) {
        this.V3_support_sync_contact = V3_support_sync_contact;
    }
    public boolean getV3_set_100_sport_sort() {
        return this.V3_set_100_sport_sort;
    }
    public void setV3_set_100_sport_sort(boolean V3_set_100_sport_sort) {
        this.V3_set_100_sport_sort = V3_set_100_sport_sort;
    }
    public boolean getV3_support_set_v3_weather() {
        return this.V3_support_set_v3_weather;
    }
    public void setV3_support_set_v3_weather(boolean V3_support_set_v3_weather) {
        this.V3_support_set_v3_weather = V3_support_set_v3_weather;
    }
    public boolean getV3_support_set_v3_notify_add_app_name() {
        return this.V3_support_set_v3_notify_add_app_name;
    }
    public void setV3_support_set_v3_notify_add_app_name(
            boolean V3_support_set_v3_notify_add_app_name) {
        this.V3_support_set_v3_notify_add_app_name = V3_support_set_v3_notify_add_app_name;
    }
    public boolean getV3_set_20_base_sport_param_sort() {
        return this.V3_set_20_base_sport_param_sort;
    }
    public void setV3_set_20_base_sport_param_sort(
            boolean V3_set_20_base_sport_param_sort) {
        this.V3_set_20_base_sport_param_sort = V3_set_20_base_sport_param_sort;
    }
    public boolean getV3_support_get_main_sport_goal() {
        return this.V3_support_get_main_sport_goal;
    }
    public void setV3_support_get_main_sport_goal(
            boolean V3_support_get_main_sport_goal) {
        this.V3_support_get_main_sport_goal = V3_support_get_main_sport_goal;
    }
    public boolean getV3_support_get_all_health_state() {
        return this.V3_support_get_all_health_state;
    }
    public void setV3_support_get_all_health_state(
            boolean V3_support_get_all_health_state) {
        this.V3_support_get_all_health_state = V3_support_get_all_health_state;
    }
    public boolean getV3_support_set_smart_heart_rate() {
        return this.V3_support_set_smart_heart_rate;
    }
    public void setV3_support_set_smart_heart_rate(
            boolean V3_support_set_smart_heart_rate) {
        this.V3_support_set_smart_heart_rate = V3_support_set_smart_heart_rate;
    }
    public boolean getV3_support_get_activity_switch() {
        return this.V3_support_get_activity_switch;
    }
    public void setV3_support_get_activity_switch(
            boolean V3_support_get_activity_switch) {
        this.V3_support_get_activity_switch = V3_support_get_activity_switch;
    }
    public boolean getV3_v2_02_EB_firmware_bt_version_01_create() {
        return this.V3_v2_02_EB_firmware_bt_version_01_create;
    }
    public void setV3_v2_02_EB_firmware_bt_version_01_create(
            boolean V3_v2_02_EB_firmware_bt_version_01_create) {
        this.V3_v2_02_EB_firmware_bt_version_01_create = V3_v2_02_EB_firmware_bt_version_01_create;
    }
    public boolean getSupport_ble_control_photograph() {
        return this.Support_ble_control_photograph;
    }
    public void setSupport_ble_control_photograph(
            boolean Support_ble_control_photograph) {
        this.Support_ble_control_photograph = Support_ble_control_photograph;
    }
    public boolean getSupport_get_walk_reminder() {
        return this.Support_get_walk_reminder;
    }
    public void setSupport_get_walk_reminder(boolean Support_get_walk_reminder) {
        this.Support_get_walk_reminder = Support_get_walk_reminder;
    }
    public boolean getV3_music_control_02_add_singer_name() {
        return this.V3_music_control_02_add_singer_name;
    }
    public void setV3_music_control_02_add_singer_name(
            boolean V3_music_control_02_add_singer_name) {
        this.V3_music_control_02_add_singer_name = V3_music_control_02_add_singer_name;
    }
    public boolean getV3_support_v3_notify_icon_adaptive() {
        return this.V3_support_v3_notify_icon_adaptive;
    }
    public void setV3_support_v3_notify_icon_adaptive(
            boolean V3_support_v3_notify_icon_adaptive) {
        this.V3_support_v3_notify_icon_adaptive = V3_support_v3_notify_icon_adaptive;
    }
    public boolean getV3_support_set_scientific_sleep_switch() {
        return this.V3_support_set_scientific_sleep_switch;
    }
    public void setV3_support_set_scientific_sleep_switch(
            boolean V3_support_set_scientific_sleep_switch) {
        this.V3_support_set_scientific_sleep_switch = V3_support_set_scientific_sleep_switch;
    }
    public boolean getV3_pressure_add_notify_flag_and_mode() {
        return this.V3_pressure_add_notify_flag_and_mode;
    }
    public void setV3_pressure_add_notify_flag_and_mode(
            boolean V3_pressure_add_notify_flag_and_mode) {
        this.V3_pressure_add_notify_flag_and_mode = V3_pressure_add_notify_flag_and_mode;
    }
    public boolean getV3_spo2_add_notify_flag() {
        return this.V3_spo2_add_notify_flag;
    }
    public void setV3_spo2_add_notify_flag(boolean V3_spo2_add_notify_flag) {
        this.V3_spo2_add_notify_flag = V3_spo2_add_notify_flag;
    }
    public boolean getV3_menstrual_add_notify_flag() {
        return this.V3_menstrual_add_notify_flag;
    }
    public void setV3_menstrual_add_notify_flag(boolean V3_menstrual_add_notify_flag) {
        this.V3_menstrual_add_notify_flag = V3_menstrual_add_notify_flag;
    }
    public boolean getV3_drink_water_add_notify_flag() {
        return this.V3_drink_water_add_notify_flag;
    }
    public void setV3_drink_water_add_notify_flag(
            boolean V3_drink_water_add_notify_flag) {
        this.V3_drink_water_add_notify_flag = V3_drink_water_add_notify_flag;
    }
    public boolean getV3_support_get_health_switch_state() {
        return this.V3_support_get_health_switch_state;
    }
    public void setV3_support_get_health_switch_state(
            boolean V3_support_get_health_switch_state) {
        this.V3_support_get_health_switch_state = V3_support_get_health_switch_state;
    }
    public boolean getV3_support_set_temperature_switch() {
        return this.V3_support_set_temperature_switch;
    }
    public void setV3_support_set_temperature_switch(
            boolean V3_support_set_temperature_switch) {
        this.V3_support_set_temperature_switch = V3_support_set_temperature_switch;
    }
    public boolean getV3_walk_reminder_add_notify_flag() {
        return this.V3_walk_reminder_add_notify_flag;
    }
    public void setV3_walk_reminder_add_notify_flag(
            boolean V3_walk_reminder_add_notify_flag) {
        this.V3_walk_reminder_add_notify_flag = V3_walk_reminder_add_notify_flag;
    }
    public boolean getSupport_set_fitness_guidance() {
        return this.Support_set_fitness_guidance;
    }
    public void setSupport_set_fitness_guidance(boolean Support_set_fitness_guidance) {
        this.Support_set_fitness_guidance = Support_set_fitness_guidance;
    }
    public boolean getV3_v2_menstrual_remind_02_add_pregnancy() {
        return this.V3_v2_menstrual_remind_02_add_pregnancy;
    }
    public void setV3_v2_menstrual_remind_02_add_pregnancy(
            boolean V3_v2_menstrual_remind_02_add_pregnancy) {
        this.V3_v2_menstrual_remind_02_add_pregnancy = V3_v2_menstrual_remind_02_add_pregnancy;
    }
    public boolean getV2_set_unread_app_reminder_03_EA() {
        return this.V2_set_unread_app_reminder_03_EA;
    }
    public void setV2_set_unread_app_reminder_03_EA(
            boolean V2_set_unread_app_reminder_03_EA) {
        this.V2_set_unread_app_reminder_03_EA = V2_set_unread_app_reminder_03_EA;
    }
    public boolean getV2_set_walk_time_reminder_03_4A() {
        return this.V2_set_walk_time_reminder_03_4A;
    }
    public void setV2_set_walk_time_reminder_03_4A(
            boolean V2_set_walk_time_reminder_03_4A) {
        this.V2_set_walk_time_reminder_03_4A = V2_set_walk_time_reminder_03_4A;
    }
    public boolean getV2_set_notification_status() {
        return this.V2_set_notification_status;
    }
    public void setV2_set_notification_status(boolean V2_set_notification_status) {
        this.V2_set_notification_status = V2_set_notification_status;
    }
    public boolean getV2_set_alexa_operation_100brightness() {
        return this.V2_set_alexa_operation_100brightness;
    }
    public void setV2_set_alexa_operation_100brightness(
            boolean V2_set_alexa_operation_100brightness) {
        this.V2_set_alexa_operation_100brightness = V2_set_alexa_operation_100brightness;
    }
    public boolean getUi_controll_sports_12_01() {
        return this.Ui_controll_sports_12_01;
    }
    public void setUi_controll_sports_12_01(boolean Ui_controll_sports_12_01) {
        this.Ui_controll_sports_12_01 = Ui_controll_sports_12_01;
    }
    public boolean getV2_get_bt_addr() {
        return this.V2_get_bt_addr;
    }
    public void setV2_get_bt_addr(boolean V2_get_bt_addr) {
        this.V2_get_bt_addr = V2_get_bt_addr;
    }
    public boolean getV3_support_v3_ble_music() {
        return this.V3_support_v3_ble_music;
    }
    public void setV3_support_v3_ble_music(boolean V3_support_v3_ble_music) {
        this.V3_support_v3_ble_music = V3_support_v3_ble_music;
    }
    public boolean getSport_type3_strength_training() {
        return this.Sport_type3_strength_training;
    }
    public void setSport_type3_strength_training(
            boolean Sport_type3_strength_training) {
        this.Sport_type3_strength_training = Sport_type3_strength_training;
    }
    public boolean getSport_type3_core_training() {
        return this.Sport_type3_core_training;
    }
    public void setSport_type3_core_training(boolean Sport_type3_core_training) {
        this.Sport_type3_core_training = Sport_type3_core_training;
    }
    public boolean getSport_type3_tidy_up_relax() {
        return this.Sport_type3_tidy_up_relax;
    }
    public void setSport_type3_tidy_up_relax(boolean Sport_type3_tidy_up_relax) {
        this.Sport_type3_tidy_up_relax = Sport_type3_tidy_up_relax;
    }
    public boolean getV3_support_app_send_voice_to_ble() {
        return this.V3_support_app_send_voice_to_ble;
    }
    public void setV3_support_app_send_voice_to_ble(
            boolean V3_support_app_send_voice_to_ble) {
        this.V3_support_app_send_voice_to_ble = V3_support_app_send_voice_to_ble;
    }
    public boolean getV3_support_sync_over_high_low_heart_data() {
        return this.V3_support_sync_over_high_low_heart_data;
    }
    public void setV3_support_sync_over_high_low_heart_data(
            boolean V3_support_sync_over_high_low_heart_data) {
        this.V3_support_sync_over_high_low_heart_data = V3_support_sync_over_high_low_heart_data;
    }
    public boolean getV2_set_notice_missed_call() {
        return this.V2_set_notice_missed_call;
    }
    public void setV2_set_notice_missed_call(boolean V2_set_notice_missed_call) {
        this.V2_set_notice_missed_call = V2_set_notice_missed_call;
    }
    public boolean getSupport_recover_time_and_vo2max() {
        return this.Support_recover_time_and_vo2max;
    }
    public void setSupport_recover_time_and_vo2max(
            boolean Support_recover_time_and_vo2max) {
        this.Support_recover_time_and_vo2max = Support_recover_time_and_vo2max;
    }
    public boolean getV3_skateboard() {
        return this.V3_skateboard;
    }
    public void setV3_skateboard(boolean V3_skateboard) {
        this.V3_skateboard = V3_skateboard;
    }
    public boolean getV3_heart_set_rate_mode_custom() {
        return this.V3_heart_set_rate_mode_custom;
    }
    public void setV3_heart_set_rate_mode_custom(boolean V3_heart_set_rate_mode_custom) {
        this.V3_heart_set_rate_mode_custom = V3_heart_set_rate_mode_custom;
    }
    public boolean getSupport_send_original_size() {
        return this.Support_send_original_size;
    }
    public void setSupport_send_original_size(boolean Support_send_original_size) {
        this.Support_send_original_size = Support_send_original_size;
    }
    public boolean getV2_send_set_smart_heart_time() {
        return this.V2_send_set_smart_heart_time;
    }
    public void setV2_send_set_smart_heart_time(boolean V2_send_set_smart_heart_time) {
        this.V2_send_set_smart_heart_time = V2_send_set_smart_heart_time;
    }
    public boolean getV3_support_per_bp() {
        return this.V3_support_per_bp;
    }
    public void setV3_support_per_bp(boolean V3_support_per_bp) {
        this.V3_support_per_bp = V3_support_per_bp;
    }
    public boolean getV2_surport_bp_set_or_measurement() {
        return this.V2_surport_bp_set_or_measurement;
    }
    public void setV2_surport_bp_set_or_measurement(
            boolean V2_surport_bp_set_or_measurement) {
        this.V2_surport_bp_set_or_measurement = V2_surport_bp_set_or_measurement;
    }
    public boolean getV3_surport_sport_medium_icon() {
        return this.V3_surport_sport_medium_icon;
    }
    public void setV3_surport_sport_medium_icon(boolean V3_surport_sport_medium_icon) {
        this.V3_surport_sport_medium_icon = V3_surport_sport_medium_icon;
    }
    public boolean getChoose_other_ota_mode() {
        return this.Choose_other_ota_mode;
    }
    public void setChoose_other_ota_mode(boolean Choose_other_ota_mode) {
        this.Choose_other_ota_mode = Choose_other_ota_mode;
    }
    public boolean getV2_surport_calling_delay_three_seconds() {
        return this.V2_surport_calling_delay_three_seconds;
    }
    public void setV2_surport_calling_delay_three_seconds(
            boolean V2_surport_calling_delay_three_seconds) {
        this.V2_surport_calling_delay_three_seconds = V2_surport_calling_delay_three_seconds;
    }
    public boolean getV3_support_set_v3_weatcher_add_sunrise() {
        return this.V3_support_set_v3_weatcher_add_sunrise;
    }
    public void setV3_support_set_v3_weatcher_add_sunrise(
            boolean V3_support_set_v3_weatcher_add_sunrise) {
        this.V3_support_set_v3_weatcher_add_sunrise = V3_support_set_v3_weatcher_add_sunrise;
    }
    public boolean getV3_support_set_v3_weatcher_add_air_grade() {
        return this.V3_support_set_v3_weatcher_add_air_grade;
    }
    public void setV3_support_set_v3_weatcher_add_air_grade(
            boolean V3_support_set_v3_weatcher_add_air_grade) {
        this.V3_support_set_v3_weatcher_add_air_grade = V3_support_set_v3_weatcher_add_air_grade;
    }
    public boolean getV2_support_get_all_contact() {
        return this.V2_support_get_all_contact;
    }
    public void setV2_support_get_all_contact(boolean V2_support_get_all_contact) {
        this.V2_support_get_all_contact = V2_support_get_all_contact;
    }
    public boolean getSupport_walk_goal_steps() {
        return this.Support_walk_goal_steps;
    }
    public void setSupport_walk_goal_steps(boolean Support_walk_goal_steps) {
        this.Support_walk_goal_steps = Support_walk_goal_steps;
    }
    public boolean getSurpport_new_retain_data() {
        return this.Surpport_new_retain_data;
    }
    public void setSurpport_new_retain_data(boolean Surpport_new_retain_data) {
        this.Surpport_new_retain_data = Surpport_new_retain_data;
    }
    public boolean getMountaineering() {
        return this.Mountaineering;
    }
    public void setMountaineering(boolean Mountaineering) {
        this.Mountaineering = Mountaineering;
    }
    public boolean getSquat() {
        return this.Squat;
    }
    public void setSquat(boolean Squat) {
        this.Squat = Squat;
    }
    public boolean getSupport_calling_quick_reply() {
        return this.Support_calling_quick_reply;
    }
    public void setSupport_calling_quick_reply(boolean Support_calling_quick_reply) {
        this.Support_calling_quick_reply = Support_calling_quick_reply;
    }
    public boolean getV2_support_set_time_zone_float() {
        return this.V2_support_set_time_zone_float;
    }
    public void setV2_support_set_time_zone_float(
            boolean V2_support_set_time_zone_float) {
        this.V2_support_set_time_zone_float = V2_support_set_time_zone_float;
    }
    public boolean getV3_support_matters_remind() {
        return this.V3_support_matters_remind;
    }
    public void setV3_support_matters_remind(boolean V3_support_matters_remind) {
        this.V3_support_matters_remind = V3_support_matters_remind;
    }
    public boolean getSupport_over_find_phone() {
        return this.Support_over_find_phone;
    }
    public void setSupport_over_find_phone(boolean Support_over_find_phone) {
        this.Support_over_find_phone = Support_over_find_phone;
    }
    public boolean getV3_set_get_alarm_specify_type() {
        return this.V3_set_get_alarm_specify_type;
    }
    public void setV3_set_get_alarm_specify_type(
            boolean V3_set_get_alarm_specify_type) {
        this.V3_set_get_alarm_specify_type = V3_set_get_alarm_specify_type;
    }
    public boolean getV3_support_get_watch_size() {
        return this.V3_support_get_watch_size;
    }
    public void setV3_support_get_watch_size(boolean V3_support_get_watch_size) {
        this.V3_support_get_watch_size = V3_support_get_watch_size;
    }
    public boolean getV3_support_data_tran_get_new_error_code() {
        return this.V3_support_data_tran_get_new_error_code;
    }
    public void setV3_support_data_tran_get_new_error_code(
            boolean V3_support_data_tran_get_new_error_code) {
        this.V3_support_data_tran_get_new_error_code = V3_support_data_tran_get_new_error_code;
    }
    public boolean getV3_support_Magalu() {
        return this.V3_support_Magalu;
    }
    public void setV3_support_Magalu(boolean V3_support_Magalu) {
        this.V3_support_Magalu = V3_support_Magalu;
    }
    public boolean getV3_support_Americanas() {
        return this.V3_support_Americanas;
    }
    public void setV3_support_Americanas(boolean V3_support_Americanas) {
        this.V3_support_Americanas = V3_support_Americanas;
    }
    public boolean getV2_support_set_bright_screen_time() {
        return this.V2_support_set_bright_screen_time;
    }
    public void setV2_support_set_bright_screen_time(
            boolean V2_support_set_bright_screen_time) {
        this.V2_support_set_bright_screen_time = V2_support_set_bright_screen_time;
    }
    public boolean getV2_support_notice_icon_information() {
        return this.V2_support_notice_icon_information;
    }
    public void setV2_support_notice_icon_information(
            boolean V2_support_notice_icon_information) {
        this.V2_support_notice_icon_information = V2_support_notice_icon_information;
    }
    public boolean getV3_support_sports_plan() {
        return this.V3_support_sports_plan;
    }
    public void setV3_support_sports_plan(boolean V3_support_sports_plan) {
        this.V3_support_sports_plan = V3_support_sports_plan;
    }
    public boolean getV3_support_get_habit_data() {
        return this.V3_support_get_habit_data;
    }
    public void setV3_support_get_habit_data(boolean V3_support_get_habit_data) {
        this.V3_support_get_habit_data = V3_support_get_habit_data;
    }
    public boolean getV2_v3_support_respiration_rate() {
        return this.V2_v3_support_respiration_rate;
    }
    public void setV2_v3_support_respiration_rate(
            boolean V2_v3_support_respiration_rate) {
        this.V2_v3_support_respiration_rate = V2_v3_support_respiration_rate;
    }
    public boolean getV3_spo2_data_support_grade() {
        return this.V3_spo2_data_support_grade;
    }
    public void setV3_spo2_data_support_grade(boolean V3_spo2_data_support_grade) {
        this.V3_spo2_data_support_grade = V3_spo2_data_support_grade;
    }
    public boolean getV3_oxygen_data_support_grade() {
        return this.V3_oxygen_data_support_grade;
    }
    public void setV3_oxygen_data_support_grade(boolean V3_oxygen_data_support_grade) {
        this.V3_oxygen_data_support_grade = V3_oxygen_data_support_grade;
    }
    public boolean getV2_support_disable_func() {
        return this.V2_support_disable_func;
    }
    public void setV2_support_disable_func(boolean V2_support_disable_func) {
        this.V2_support_disable_func = V2_support_disable_func;
    }
    public boolean getEx_lang3_arabic() {
        return this.Ex_lang3_arabic;
    }
    public void setEx_lang3_arabic(boolean Ex_lang3_arabic) {
        this.Ex_lang3_arabic = Ex_lang3_arabic;
    }
    public boolean getV2_support_add_night_level() {
        return this.V2_support_add_night_level;
    }
    public void setV2_support_add_night_level(boolean V2_support_add_night_level) {
        this.V2_support_add_night_level = V2_support_add_night_level;
    }
    public boolean getV3_body_power() {
        return this.V3_body_power;
    }
    public void setV3_body_power(boolean V3_body_power) {
        this.V3_body_power = V3_body_power;
    }
    public boolean getAiroha_gps_chip() {
        return this.Airoha_gps_chip;
    }
    public void setAiroha_gps_chip(boolean Airoha_gps_chip) {
        this.Airoha_gps_chip = Airoha_gps_chip;
    }
    public boolean getSupport_six_axis_sensor() {
        return this.Support_six_axis_sensor;
    }
    public void setSupport_six_axis_sensor(boolean Support_six_axis_sensor) {
        this.Support_six_axis_sensor = Support_six_axis_sensor;
    }
    public boolean getV2_support_disturb_three_on_off() {
        return this.V2_support_disturb_three_on_off;
    }
    public void setV2_support_disturb_three_on_off(
            boolean V2_support_disturb_three_on_off) {
        this.V2_support_disturb_three_on_off = V2_support_disturb_three_on_off;
    }
    public boolean getV2_support_get_battery_mode() {
        return this.V2_support_get_battery_mode;
    }
    public void setV2_support_get_battery_mode(boolean V2_support_get_battery_mode) {
        this.V2_support_get_battery_mode = V2_support_get_battery_mode;
    }
    public boolean getV3_support_activity_sync_real_time() {
        return this.V3_support_activity_sync_real_time;
    }
    public void setV3_support_activity_sync_real_time(
            boolean V3_support_activity_sync_real_time) {
        this.V3_support_activity_sync_real_time = V3_support_activity_sync_real_time;
    }
    public boolean getV3_suppor_sport_icon_min_small() {
        return this.V3_suppor_sport_icon_min_small;
    }
    public void setV3_suppor_sport_icon_min_small(
            boolean V3_suppor_sport_icon_min_small) {
        this.V3_suppor_sport_icon_min_small = V3_suppor_sport_icon_min_small;
    }
    public boolean getSupport_second_sport_icon() {
        return this.Support_second_sport_icon;
    }
    public void setSupport_second_sport_icon(boolean Support_second_sport_icon) {
        this.Support_second_sport_icon = Support_second_sport_icon;
    }
    public boolean getSupport_set_menu_list_type_measure() {
        return this.Support_set_menu_list_type_measure;
    }
    public void setSupport_set_menu_list_type_measure(
            boolean Support_set_menu_list_type_measure) {
        this.Support_set_menu_list_type_measure = Support_set_menu_list_type_measure;
    }
    public boolean getV2_support_get_switch_status_append() {
        return this.V2_support_get_switch_status_append;
    }
    public void setV2_support_get_switch_status_append(
            boolean V2_support_get_switch_status_append) {
        this.V2_support_get_switch_status_append = V2_support_get_switch_status_append;
    }
    public boolean getStanding_water_skiing() {
        return this.Standing_water_skiing;
    }
    public void setStanding_water_skiing(boolean Standing_water_skiing) {
        this.Standing_water_skiing = Standing_water_skiing;
    }
    public int getSupport_send_schedule_reminder_num() {
        return this.Support_send_schedule_reminder_num;
    }
    public void setSupport_send_schedule_reminder_num(
            int Support_send_schedule_reminder_num) {
        this.Support_send_schedule_reminder_num = Support_send_schedule_reminder_num;
    }
    public int getSupport_sync_frequent_contacts_num() {
        return this.Support_sync_frequent_contacts_num;
    }
    public void setSupport_sync_frequent_contacts_num(
            int Support_sync_frequent_contacts_num) {
        this.Support_sync_frequent_contacts_num = Support_sync_frequent_contacts_num;
    }
    public boolean getV2_support_get_heart_rate_mode() {
        return this.V2_support_get_heart_rate_mode;
    }
    public void setV2_support_get_heart_rate_mode(
            boolean V2_support_get_heart_rate_mode) {
        this.V2_support_get_heart_rate_mode = V2_support_get_heart_rate_mode;
    }
    public boolean getV3_support_get_ble_beep() {
        return this.V3_support_get_ble_beep;
    }
    public void setV3_support_get_ble_beep(boolean V3_support_get_ble_beep) {
        this.V3_support_get_ble_beep = V3_support_get_ble_beep;
    }
    public boolean getV2_support_set_get_time_goal_type() {
        return this.V2_support_set_get_time_goal_type;
    }
    public void setV2_support_set_get_time_goal_type(
            boolean V2_support_set_get_time_goal_type) {
        this.V2_support_set_get_time_goal_type = V2_support_set_get_time_goal_type;
    }
    public boolean getV3_support_hrv() {
        return this.V3_support_hrv;
    }
    public void setV3_support_hrv(boolean V3_support_hrv) {
        this.V3_support_hrv = V3_support_hrv;
    }
    public boolean getSupport_update_gps() {
        return this.Support_update_gps;
    }
    public void setSupport_update_gps(boolean Support_update_gps) {
        this.Support_update_gps = Support_update_gps;
    }
    public boolean getV3_support_bp_calibration() {
        return this.V3_support_bp_calibration;
    }
    public void setV3_support_bp_calibration(boolean V3_support_bp_calibration) {
        this.V3_support_bp_calibration = V3_support_bp_calibration;
    }
    /** Used to resolve relations */
    private transient DaoSession daoSession;
    /** Used for active entity operations. */
    private transient DeviceFunctionInfoDao myDao;
    /**
     * Called with the session that owns this entity. Passing null clears myDao as well, which
     * makes delete, refresh and update throw until a session is set again.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // The DAO is looked up once here rather than on every call, so a session swap must go
        // through this method to take effect.
        myDao = daoSession != null ? daoSession.getDeviceFunctionInfoDao() : null;
    }
    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // An entity made with new, including one returned by createFromFunctionInfo, has no DAO
        // until it is inserted or loaded. Calling delete before that fails here instead of writing
        // through a missing DAO.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        // Same detached check as delete. refresh needs an attached DAO to reload the row by its
        // key.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        // Same detached check. update writes through the DAO of the session that attached this
        // entity.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /**
     * Builds an unsaved entity from the capability set reported by the device. The caller must
     * insert it and may then use update or delete.
     */
    public static DeviceFunctionInfo createFromFunctionInfo(String address, String deviceName, int deviceId, SupportFunctionInfo supportFunctionInfo) {
        // Returns null rather than a partly filled row when the library gave no capability info or
        // the address is null or empty. Callers must handle a null result.
        if (supportFunctionInfo == null || TextUtils.isEmpty(address)) {
            return null;
        }

        // Starts from the no-arg constructor, so Id stays null and any field not copied below
        // keeps false or 0.
        DeviceFunctionInfo info = new DeviceFunctionInfo();
        // Fields are written directly, not through setters, so no setter logic runs here.
        info.DeviceMac = address;
        info.DeviceId = deviceId;
        // deviceName is not checked and may be null or empty.
        info.DeviceName = deviceName;
        info.SleepMonitor = supportFunctionInfo.sleepMonitor;
        info.HeartRate = supportFunctionInfo.heartRate;
        // Copied as an int with no clamping, so the library's value is kept as reported.
        info.AlarmCount = supportFunctionInfo.alarmCount;
        info.AlarmWakeUp = supportFunctionInfo.alarmWakeUp;
        info.AlarmSleep = supportFunctionInfo.alarmSleep;
        info.AlarmSport = supportFunctionInfo.alarmSport;
        info.AlarmMedicine = supportFunctionInfo.alarmMedicine;
        info.AlarmDating = supportFunctionInfo.alarmDating;
        info.AlarmParty = supportFunctionInfo.alarmParty;
        info.AlarmMetting = supportFunctionInfo.alarmMetting;
        info.AlarmCustom = supportFunctionInfo.alarmCustom;
        info.AlarmDinner = supportFunctionInfo.alarmDinner;
        info.AlarmBrushTeeth = supportFunctionInfo.alarmBrushTeeth;
        info.AlarmRest = supportFunctionInfo.alarmRest;
        info.AlarmCourse = supportFunctionInfo.alarmCourse;
        info.BleControlMusic = supportFunctionInfo.bleControlMusic;
        info.Calling = supportFunctionInfo.calling;
        info.CallingContact = supportFunctionInfo.callingContact;
        info.CallingNum = supportFunctionInfo.callingNum;
        info.Sedentariness = supportFunctionInfo.sedentariness;
        info.Antilost = supportFunctionInfo.antilost;
        info.OnetouchCalling = supportFunctionInfo.onetouchCalling;
        info.FindPhone = supportFunctionInfo.findPhone;
        info.FindDevice = supportFunctionInfo.findDevice;
        info.DefaultConfig = supportFunctionInfo.defaultConfig;
        info.UpHandGestrue = supportFunctionInfo.upHandGestrue;
        info.Weather = supportFunctionInfo.weather;
        // The library field is weather_city; only this class's field name carries the doubled W.
        info.Wweather_city = supportFunctionInfo.weather_city;
        info.DoNotDisturb = supportFunctionInfo.doNotDisturb;
        info.DisplayMode = supportFunctionInfo.displayMode;
        info.HeartRateMonitor = supportFunctionInfo.heartRateMonitor;
        info.BilateralAntiLost = supportFunctionInfo.bilateralAntiLost;
        info.AllAppNotice = supportFunctionInfo.allAppNotice;
        info.TipInfoContact = supportFunctionInfo.tipInfoContact;
        info.TipInfoNum = supportFunctionInfo.tipInfoNum;
        info.TipInfoContent = supportFunctionInfo.tipInfoContent;
        info.LogIn = supportFunctionInfo.logIn;
        info.HidPhoto = supportFunctionInfo.hidPhoto;
        info.WatchDial = supportFunctionInfo.WatchDial;
        info.Shortcut = supportFunctionInfo.shortcut;
        info.UnitSet = supportFunctionInfo.unitSet;
        info.BloodPressure = supportFunctionInfo.BloodPressure;
        info.WechatSport = supportFunctionInfo.wechatSport;
        info.FineTImeControl = supportFunctionInfo.fineTImeControl;
        // Copied unchanged; 0 stays 0.
        info.Sport_show_num = supportFunctionInfo.sport_show_num;
        info.Ex_id107_l_dial = supportFunctionInfo.ex_id107_l_dial;
        info.Ex_gps = supportFunctionInfo.ex_gps;
        info.Ex_screen_brightness = supportFunctionInfo.ex_screen_brightness;
        info.Ex_sleep_period = supportFunctionInfo.ex_sleep_period;
        info.Ex_noitice_128byte = supportFunctionInfo.ex_noitice_128byte;
        info.Ex_notice_250byte = supportFunctionInfo.ex_notice_250byte;
        info.Ex_weight_scale = supportFunctionInfo.ex_weight_scale;
        info.Ex_main3_menstruation = supportFunctionInfo.ex_main3_menstruation;
        info.Ex_main3_calorie_goal = supportFunctionInfo.ex_main3_calorie_goal;
        info.Ex_main3_distance_goal = supportFunctionInfo.ex_main3_distance_goal;
        info.Ex_main3_spo2_data = supportFunctionInfo.ex_main3_spo2_data;
        info.Ex_main3_pressure = supportFunctionInfo.ex_main3_pressure;
        info.VersionInfo = supportFunctionInfo.versionInfo;
        info.Ex_main3_get_do_not_disturb = supportFunctionInfo.ex_main3_get_do_not_disturb;
        info.Level5_hr_interval = supportFunctionInfo.level5_hr_interval;
        info.Ex_main3_v3_spo2_data = supportFunctionInfo.ex_main3_v3_spo2_data;
        info.Ex_main3_v3_pressure = supportFunctionInfo.ex_main3_v3_pressure;
        info.Ex_main4_v3_hr_data = supportFunctionInfo.ex_main4_v3_hr_data;
        info.Ex_main4_v3_swim = supportFunctionInfo.ex_main4_v3_swim;
        info.Ex_main4_v3_activity_data = supportFunctionInfo.ex_main4_v3_activity_data;
        info.Ex_main4_v3_gps_data_data = supportFunctionInfo.ex_main4_v3_gps_data_data;
        // The library spells this one FiveHRInterval; the local field is Fivehrinterval.
        info.Fivehrinterval = supportFunctionInfo.FiveHRInterval;
        info.Walk_reminder = supportFunctionInfo.walk_reminder;
        info.Breathe_train = supportFunctionInfo.breathe_train;
        info.Screen_brightness_5_level = supportFunctionInfo.screen_brightness_5_level;
        info.Activity_switch = supportFunctionInfo.activity_switch;
        info.Disturb_have_rang_repeat = supportFunctionInfo.disturb_have_rang_repeat;
        info.Night_auto_brightness = supportFunctionInfo.night_auto_brightness;
        info.LiftingWristBacklight = supportFunctionInfo.liftingWristBacklight;
        info.MultiActivityNoUseApp = supportFunctionInfo.multiActivityNoUseApp;
        info.MediumToHighActiveDuration = supportFunctionInfo.mediumToHighActiveDuration;
        info.DefaultSportType = supportFunctionInfo.defaultSportType;
        info.Ex_main4_drink_water_reminder = supportFunctionInfo.ex_main4_drink_water_reminder;
        info.Ex_table_main8_ublox_model = supportFunctionInfo.ex_table_main8_ublox_model;
        info.Ex_table_main7_heart_rate_interval = supportFunctionInfo.ex_table_main7_heart_rate_interval;
        info.Ex_table_main7_v3_sports_type = supportFunctionInfo.ex_table_main7_v3_sports_type;
        info.Ex_table_main8_v3_sync_activity = supportFunctionInfo.ex_table_main8_v3_sync_activity;
        info.Ex_table_main8_v3_spo2_off_change = supportFunctionInfo.ex_table_main8_v3_spo2_off_change;
        info.Ex_table_main8_screen_brightness_3_level = supportFunctionInfo.ex_table_main8_screen_brightness_3_level;
        info.Ex_table_main9_get_screen_brightness = supportFunctionInfo.ex_table_main9_get_screen_brightness;
        info.Ex_table_main9_get_up_hand_gesture = supportFunctionInfo.ex_table_main9_get_up_hand_gesture;
        info.Ex_table_main9_get_not_disturb = supportFunctionInfo.ex_table_main9_get_not_disturb;
        info.Ex_table_main8_encrypted_auth = supportFunctionInfo.ex_table_main8_encrypted_auth;
        info.Ex_table_main8_v3_sleep = supportFunctionInfo.ex_table_main8_v3_sleep;
        info.Ex_table_main9_get_device_update_state = supportFunctionInfo.ex_table_main9_get_device_update_state;
        info.Ex_table_main9_v3_sports = supportFunctionInfo.ex_table_main9_v3_sports;
        info.Ex_table_main9_v3_activity_exchange_data = supportFunctionInfo.ex_table_main9_v3_activity_exchange_data;
        info.Ex_table_main10_set_hand_washing_reminder = supportFunctionInfo.ex_table_main10_set_hand_washing_reminder;
        info.Support_min_heart = supportFunctionInfo.support_min_heart;
        info.Not_support_sec_heart = supportFunctionInfo.not_support_sec_heart;
        info.Ex_table_main11_pressure_high_threshold_reminder = supportFunctionInfo.ex_table_main11_pressure_high_threshold_reminder;
        info.Ex_table_main11_not_support_heart_rate_high_alarm = supportFunctionInfo.ex_table_main11_not_support_heart_rate_high_alarm;
        info.Ex_table_main11_alarm_other_is_no_label = supportFunctionInfo.ex_table_main11_alarm_other_is_no_label;
        info.Support_fahrenheit = supportFunctionInfo.support_fahrenheit;
        // From here on, many library fields keep an upper-case V prefix while others use lower
        // case. Each source name must be matched exactly, because Java will not map them by case.
        info.V3_support_scientific_sleep = supportFunctionInfo.V3_support_scientific_sleep;
        info.V3_alexa_set_weather = supportFunctionInfo.V3_alexa_set_weather;
        info.V3_alexa_set_jump_sport_ui = supportFunctionInfo.V3_alexa_set_jump_sport_ui;
        info.V3_get_watch_list_new = supportFunctionInfo.V3_get_watch_list_new;
        info.V3_get_menu_list = supportFunctionInfo.V3_get_menu_list;
        info.V3_support_WhatsApp_Business = supportFunctionInfo.V3_support_WhatsApp_Business;
        info.Support_set_screen_bright_interval = supportFunctionInfo.support_set_screen_bright_interval;
        info.V3_get_dev_log_state = supportFunctionInfo.V3_get_dev_log_state;
        info.V3_Solmeza_not_support_photo_wallpaper = supportFunctionInfo.V3_Solmeza_not_support_photo_wallpaper;
        info.V3_support_calorie_unit = supportFunctionInfo.V3_support_calorie_unit;
        info.V3_support_swim_pool_unit = supportFunctionInfo.V3_support_swim_pool_unit;
        info.V3_support_v3_get_sport_sort_field = supportFunctionInfo.V3_support_v3_get_sport_sort_field;
        info.V3_support_get_alexa_default_language = supportFunctionInfo.V3_support_get_alexa_default_language;
        info.V3_support_cycling_unit = supportFunctionInfo.V3_support_cycling_unit;
        info.V3_support_walking_running_unit = supportFunctionInfo.V3_support_walking_running_unit;
        info.V3_set_wallpaper_dial = supportFunctionInfo.V3_set_wallpaper_dial;
        info.V3_support_v3_exchange_data_reply_add_real_time_speed_pace = supportFunctionInfo.V3_support_v3_exchange_data_reply_add_real_time_speed_pace;
        info.V3_dev_support_pair_each_connect = supportFunctionInfo.V3_dev_support_pair_each_connect;
        info.V3_set_mid_high_time_goal = supportFunctionInfo.V3_set_mid_high_time_goal;
        info.V3_set_walk_reminder_goal_time = supportFunctionInfo.V3_set_walk_reminder_goal_time;
        info.V3_support_wear_flag = supportFunctionInfo.V3_support_wear_flag;
        info.V3_support_set_spo2_low_value_remind = supportFunctionInfo.V3_support_set_spo2_low_value_remind;
        info.V3_support_set_spo2_all_day_on_off = supportFunctionInfo.V3_support_set_spo2_all_day_on_off;
        info.V3_support_set_v3_music_name = supportFunctionInfo.V3_support_set_v3_music_name;
        info.V3_support_missed_calls = supportFunctionInfo.V3_support_missed_calls;
        info.V3_support_set_weather_sun_time = supportFunctionInfo.V3_support_set_weather_sun_time;
        info.V3_health_sync_temperature = supportFunctionInfo.V3_health_sync_temperature;
        info.V3_health_sync_noise = supportFunctionInfo.V3_health_sync_noise;
        info.V3_sync_v3_activity_add_param = supportFunctionInfo.V3_sync_v3_activity_add_param;
        info.V3_support_set_v3_world_time = supportFunctionInfo.V3_support_set_v3_world_time;
        info.V3_schedule_reminder = supportFunctionInfo.V3_schedule_reminder;
        info.V3_set_main_ui_sort = supportFunctionInfo.V3_set_main_ui_sort;
        info.V3_support_sync_contact = supportFunctionInfo.V3_support_sync_contact;
        info.V3_set_100_sport_sort = supportFunctionInfo.V3_set_100_sport_sort;
        info.V3_support_set_v3_weather = supportFunctionInfo.V3_support_set_v3_weather;
        info.V3_support_set_v3_notify_add_app_name = supportFunctionInfo.V3_support_set_v3_notify_add_app_name;
        info.V3_set_20_base_sport_param_sort = supportFunctionInfo.V3_set_20_base_sport_param_sort;
        info.V3_support_get_main_sport_goal = supportFunctionInfo.V3_support_get_main_sport_goal;
        info.V3_support_get_all_health_state = supportFunctionInfo.V3_support_get_all_health_state;
        info.V3_support_set_smart_heart_rate = supportFunctionInfo.V3_support_set_smart_heart_rate;
        info.V3_support_get_activity_switch = supportFunctionInfo.V3_support_get_activity_switch;
        info.V3_v2_02_EB_firmware_bt_version_01_create = supportFunctionInfo.V3_v2_02_EB_firmware_bt_version_01_create;
        info.Support_ble_control_photograph = supportFunctionInfo.support_ble_control_photograph;
        info.Support_get_walk_reminder = supportFunctionInfo.support_get_walk_reminder;
        info.V3_music_control_02_add_singer_name = supportFunctionInfo.V3_music_control_02_add_singer_name;
        info.V3_support_v3_notify_icon_adaptive = supportFunctionInfo.V3_support_v3_notify_icon_adaptive;
        info.V3_support_set_scientific_sleep_switch = supportFunctionInfo.V3_support_set_scientific_sleep_switch;
        info.V3_pressure_add_notify_flag_and_mode = supportFunctionInfo.V3_pressure_add_notify_flag_and_mode;
        info.V3_spo2_add_notify_flag = supportFunctionInfo.V3_spo2_add_notify_flag;
        info.V3_menstrual_add_notify_flag = supportFunctionInfo.V3_menstrual_add_notify_flag;
        info.V3_drink_water_add_notify_flag = supportFunctionInfo.V3_drink_water_add_notify_flag;
        info.V3_support_get_health_switch_state = supportFunctionInfo.V3_support_get_health_switch_state;
        info.V3_support_set_temperature_switch = supportFunctionInfo.V3_support_set_temperature_switch;
        info.V3_walk_reminder_add_notify_flag = supportFunctionInfo.V3_walk_reminder_add_notify_flag;
        info.Support_set_fitness_guidance = supportFunctionInfo.support_set_fitness_guidance;
        info.V3_v2_menstrual_remind_02_add_pregnancy = supportFunctionInfo.V3_v2_menstrual_remind_02_add_pregnancy;
        // The library uses lower-case v2_ names for these, while the local fields start with V2_.
        info.V2_set_unread_app_reminder_03_EA = supportFunctionInfo.v2_set_unread_app_reminder_03_EA;
        info.V2_set_walk_time_reminder_03_4A = supportFunctionInfo.v2_set_walk_time_reminder_03_4A;
        info.V2_set_notification_status = supportFunctionInfo.v2_set_notification_status;
        info.V2_set_alexa_operation_100brightness = supportFunctionInfo.v2_set_alexa_operation_100brightness;
        info.Ui_controll_sports_12_01 = supportFunctionInfo.ui_controll_sports_12_01;
        info.V2_get_bt_addr = supportFunctionInfo.v2_get_bt_addr;
        info.V3_support_v3_ble_music = supportFunctionInfo.V3_support_v3_ble_music;
        info.Sport_type3_strength_training = supportFunctionInfo.sport_type3_strength_training;
        info.Sport_type3_core_training = supportFunctionInfo.sport_type3_core_training;
        info.Sport_type3_tidy_up_relax = supportFunctionInfo.sport_type3_tidy_up_relax;
        info.V3_support_app_send_voice_to_ble = supportFunctionInfo.V3_support_app_send_voice_to_ble;
        info.V3_support_sync_over_high_low_heart_data = supportFunctionInfo.V3_support_sync_over_high_low_heart_data;
        info.V2_set_notice_missed_call = supportFunctionInfo.v2_set_notice_missed_call;
        info.Support_recover_time_and_vo2max = supportFunctionInfo.support_recover_time_and_vo2max;
        info.V3_skateboard = supportFunctionInfo.v3_skateboard;
        info.V3_heart_set_rate_mode_custom = supportFunctionInfo.v3_heart_set_rate_mode_custom;
        info.Support_send_original_size = supportFunctionInfo.support_send_original_size;
        info.V2_send_set_smart_heart_time = supportFunctionInfo.v2_send_set_smart_heart_time;
        info.V3_support_per_bp = supportFunctionInfo.v3_support_per_bp;
        info.V2_surport_bp_set_or_measurement = supportFunctionInfo.v2_surport_bp_set_or_measurement;
        info.V3_surport_sport_medium_icon = supportFunctionInfo.v3_surport_sport_medium_icon;
        info.Choose_other_ota_mode = supportFunctionInfo.choose_other_ota_mode;
        info.V2_surport_calling_delay_three_seconds = supportFunctionInfo.v2_surport_calling_delay_three_seconds;
        info.V3_support_set_v3_weatcher_add_sunrise = supportFunctionInfo.v3_support_set_v3_weatcher_add_sunrise;
        info.V3_support_set_v3_weatcher_add_air_grade = supportFunctionInfo.v3_support_set_v3_weatcher_add_air_grade;
        info.V2_support_get_all_contact = supportFunctionInfo.v2_support_get_all_contact;
        info.Support_walk_goal_steps = supportFunctionInfo.support_walk_goal_steps;
        info.Surpport_new_retain_data = supportFunctionInfo.surpport_new_retain_data;
        info.Mountaineering = supportFunctionInfo.mountaineering;
        info.Squat = supportFunctionInfo.squat;
        info.Support_calling_quick_reply = supportFunctionInfo.support_calling_quick_reply;
        info.V2_support_set_time_zone_float = supportFunctionInfo.v2_support_set_time_zone_float;

        // The library names this one with an upper-case V3_ while its neighbours use lower case.
        // Each must be matched exactly.
        info.V3_support_matters_remind = supportFunctionInfo.V3_support_matters_remind;
        info.Support_over_find_phone = supportFunctionInfo.support_over_find_phone;
        info.V3_set_get_alarm_specify_type = supportFunctionInfo.v3_set_get_alarm_specify_type;
        info.V3_support_get_watch_size = supportFunctionInfo.v3_support_get_watch_size;
        info.V3_support_data_tran_get_new_error_code = supportFunctionInfo.v3_support_data_tran_get_new_error_code;
        info.V3_support_Magalu = supportFunctionInfo.V3_support_Magalu;//support Magalu
        info.V3_support_Americanas = supportFunctionInfo.V3_support_Americanas;//support Americanas
        info.V2_support_set_bright_screen_time = supportFunctionInfo.v2_support_set_bright_screen_time;

        info.V2_support_notice_icon_information = supportFunctionInfo.v2_support_notice_icon_information;
        info.V3_support_sports_plan = supportFunctionInfo.v3_support_sports_plan; //support sports plan
        info.V3_support_get_habit_data = supportFunctionInfo.v3_support_get_habit_data; //support habit data
        info.V2_v3_support_respiration_rate = supportFunctionInfo.v2_v3_support_respiration_rate; //support respiration rate
        info.V3_spo2_data_support_grade = supportFunctionInfo.v3_spo2_data_support_grade;
        info.V3_oxygen_data_support_grade = supportFunctionInfo.v3_oxygen_data_support_grade;
        info.V2_support_disable_func = supportFunctionInfo.v2_support_disable_func;
        info.Ex_lang3_arabic = supportFunctionInfo.ex_lang3_arabic; //app support arabic
        info.V2_support_add_night_level = supportFunctionInfo.v2_support_add_night_level; //support add night level
        info.V3_body_power = supportFunctionInfo.v3_body_power; //support get body power
        info.Support_six_axis_sensor = supportFunctionInfo.support_six_axis_sensor; //Support six axis sensor
        info.V2_support_disturb_three_on_off = supportFunctionInfo.v2_support_disturb_three_on_off; //support disturb three on off
        info.V2_support_get_battery_mode = supportFunctionInfo.v2_support_get_battery_mode; //support get battery mode
        info.V3_support_activity_sync_real_time = supportFunctionInfo.v3_support_activity_sync_real_time; //support activity sync real time
        info.V3_suppor_sport_icon_min_small = supportFunctionInfo.v3_suppor_sport_icon_min_small; //support parse small icons
        info.Support_set_menu_list_type_measure = supportFunctionInfo.support_set_menu_list_type_measure; //Support parsing menu list and set up the corresponding module to measure
        // The library keeps the upper-case V2_ prefix here, unlike the other v2_ fields above.
        info.V2_support_get_switch_status_append = supportFunctionInfo.V2_support_get_switch_status_append; //switch status with additional status
        info.Support_second_sport_icon = supportFunctionInfo.support_second_sport_icon; //Supports multiple motion icons
        info.Standing_water_skiing = supportFunctionInfo.standing_water_skiing; //Support standing waterskiing
        // Counts are copied as reported, so a device that reports 0 is stored as 0 with no
        // fallback.
        info.Support_send_schedule_reminder_num = supportFunctionInfo.support_send_schedule_reminder_num; //schedule reminder count supported
        info.Support_sync_frequent_contacts_num = supportFunctionInfo.support_sync_frequent_contacts_num; //Get the maximum number of synchronized contacts support

        info.V3_support_get_ble_beep = supportFunctionInfo.v3_support_get_ble_beep;
        info.V2_support_get_heart_rate_mode = supportFunctionInfo.V2_support_get_heart_rate_mode;
        info.V2_support_set_get_time_goal_type = supportFunctionInfo.V2_support_set_get_time_goal_type;
        // Each assignment sets a different field, so order within this block does not matter. This
        // one being placed late changes nothing.
        info.Airoha_gps_chip = supportFunctionInfo.Airoha_gps_chip;
        info.V3_support_hrv = supportFunctionInfo.V3_support_hrv;
        info.Support_update_gps = supportFunctionInfo.support_update_gps;
        info.V3_support_bp_calibration = supportFunctionInfo.V3_support_bp_calibration;
        // The returned entity is detached, and delete, refresh and update throw DaoException until
        // it is inserted or given a session.
        return info;
    }
}
