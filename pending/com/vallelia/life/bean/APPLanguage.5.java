package com.vallelia.life.bean;

/**
 * Every field is a private String with no initializer, and this class declares no constructor or
 * methods, so each field is null until something assigns it. Code that reads these values should
 * allow for null on any field. The field names are used exactly as written, including their
 * prefixes and _ios or _android suffixes, so a renamed field is a different name to anything that
 * matches on it.
 */
public class APPLanguage {

    private String home_user_setname;

    private String home_user_connecting;
    private String home_sleep_sober;
    private String home_card_heartbeat_title;
    private String home_card_calorie_title;
    private String home_detail_ave_ios;
    private String home_detail_minute_ios;
    private String home_breath_title;
    private String home_heartbeat_title;
    private String home_heartbeat_average_day;
    private String home_breath_time_day;

    private String public_time_week;
    private String public_unit_day;
    private String public_time_beforeyesterday;
    private String public_installing;
    private String public_downloading;

    private String device_motion_intelligent_recognition_tip_android;
    private String device_call_reminder;
    private String device_remind_set;
    private String device_dial_install_android;

    private String device_week_sun_android;
    private String device_week_mon_android;
    private String device_week_sat_android;
    private String device_my_dial;
    private String device_my_wallpaper;
    private String device_user_album;
    private String device_remind_time;
    private String device_select_four_atleast;
    private String device_advance_two_day;
    private String device_follow_system_android;
    private String device_not_remind;

    private String device_mac_x;
    private String device_not_bind;
    private String device_confirm_change_language;
    private String device_detect_new_version;
    private String device_del_ios;
    private String device_ota_message_ios;

    private String logn_all_pleaseCheckNetWork_ios;
    private String logn_all_kecalory_ios;
    private String logn_lauch_HealthSport_ios;
    private String logn_detail_policy_ios;
    private String logn_main_ThirdMessage_ObainError_ios;

    private String register_accout_format_wrong;
    private String register_agree_agreement_privacy;

    private String mine_tip_input_account;
    private String mine_data_tip_height;
    private String mine_get_verification_code;
    private String mine_confirm_clear_cache;
    private String mine_account_set;
    private String mine_modify_password;

    private String sport_begin;
    private String sport_main_stroke;
    private String sport_type_badminton;
    private String sport_skiing_android;
    private String sport_device_disconnect;

    private String device_disconnected;

    private String login_tip_install_client;
    private String device_network_bluetooth_retry;
    private String device_ovulation_remind;
    private String device_menstrual_remind;
    private String device_start_time;
    private String me_clear_cache_ios;
    private String device_wallpaper_dial_ios;
    private String me_account_security_ios;

    private String home_detail_minute_ios_placeholder_unused_removed;
}
