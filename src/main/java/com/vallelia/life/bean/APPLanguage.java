package com.vallelia.life.bean;

/**
 * Holds one text value per named entry. Every field is a String that stays null until its setter
 * is called, because the class declares no constructor and no defaults. Setters store whatever
 * they are given, including null or an empty string, with no check or trimming, and getters hand
 * back that same reference. An instance is mutable and has no synchronisation, so one shared
 * across threads needs outside coordination.
 */
public class APPLanguage {
    /**
     * Fields are grouped by the first word of their name. The _ios and _android endings are part
     * of the name, so a pair such as sport_run_indoor_android and sport_run_indoor holds two
     * separate values, and neither falls back to the other when it is null.
     */
    private String nav_home_title;
    private String nav_device_title;
    private String login_exit_login;
    private String register_set_password;
    private String register_reset_password;
    private String register_btn_register;
    private String register_account_not_register;
    private String device_open_picture_ios;
    private String device_down_file_noexit_ios;
    private String device_user_take_photo;
    private String device_time_format_android;
    private String device_unit_step_android;
    private String device_menu_timer_android;
    private String device_latest_version_android;
    private String device_downloading_android;
    private String device_email;
    private String device_facebook;
    private String device_instagram;
    private String device_connected_already;
    private String device_connecting;
    private String device_music_control;
    private String device_menu_health_data_android;
    private String device_syncing;
    private String device_sync_failed;
    private String device_search_failed;
    private String device_alexa_more_message;
    private String sport_device_gps_tips;
    private String sport_badminton_android;
    private String sport_step_number;
    private String sport_total_swimming_distance;
    private String sport_treadmill_android;
    private String sport_run_indoor_android;
    private String sport_run_outdoor_android;
    private String sport_walk_indoor_android;
    private String sport_walk_outdoor_android;
    private String sport_walk_android;
    private String sport_walk_on_foot_android;
    private String sport_skiing_android;
    private String sport_push_up_android;
    private String sport_sit_up_android;
    private String sport_yoga_android;
    private String sport_spinning_android;
    private String sport_volleyball_android;
    private String sport_weightlifting_android;
    private String sport_tennis_android;
    private String mine_nickname;
    private String mine_data_height;
    private String mine_data_weight;
    private String mine_unit_metric_system;
    private String mine_clear_cache;
    private String mine_cancel_account_success;
    private String mine_about;
    private String mine_contact_information;
    private String home_user_connected;
    private String home_user_devicename;
    private String home_steps_highest_day;
    private String home_heartbeat_quiet_rate;
    private String home_heartbeat_range_rate;
    private String home_heat_grand_total;
    private String home_tip_data_synced;
    private String public_data_analysis_chart;
    private String public_unit_cm;
    /**
     * These names are kept exactly as spelled. The accessor names repeat that spelling, so
     * changing a field here also means changing its getter and setter.
     */
    private String logn_all_step_ios;
    private String logn_detail_user_policy_ios;
    private String logn_main_password_instructions_ios;
    private String logn_lauch_reasonableSleep_ios;
    private String logn_all_send_success_ios;
    private String home_detail_ave_consume_ios;
    private String me_all_ke_me_ios;

    private String device_night;
    private String device_night_light;
    private String device_heart_rate_interval;
    private String device_last_menstruation_date;
    private String device_goal_achievement_reminder;
    private String device_tip_motion_type;
    private String device_tip_recovery_unbind;
    private String device_tip_auto_monitoring;
    private String device_tip_menstruation_remind;
    private String device_tip_menstrual_set;
    private String device_tip_ios13_share;


    private String mine_all_steps_time;


    private String sport_tab_run;
    private String sport_tab_walk;
    private String sport_tab_ride;
    private String sport_run_indoor;
    private String sport_run_outdoor;
    private String sport_walk_indoor;
    private String sport_walk_outdoor;
    private String sport_walk_onfoot;
    private String sport_type_intelligent_running;
    private String sport_type_ride_outdoor;
    private String sport_type_open_swimming;
    private String sport_start;
    private String sport_time_short_remind;
    private String mine_tip_input_verification;
    private String mine_modify_password_done;
    private String mine_tip_set_newpassword;
    private String sport_time_duration;
    private String sport_slow;
    private String sport_fastest;
    private String sport_limit;
    private String sport_time;
    private String sport_time_unit;
    private String sport_slide_to_unlock;
    private String sport_warmup_heart_rate;
    private String sport_speed_distribution;

    private String sport_strokes_total_number;

    private String me_about_check_version_ios;
    private String me_about_version_update_ios;
    private String me_clear_cach_detail_ios;
    private String me_account_cancel_success_ios;
    private String me_other_ios;

    private String sport_type_pool_swimming;
    private String sport_trips_number;
    private String sport_slowest_speed_hour;
    private String sport_type_swolf;
    private String sport_type_walk;
    private String sport_type_cricket;
    private String sport_type_rowing_machine;
    private String sport_type_elliptical_machine;
    private String sport_type_badminton;
    private String sport_type_dynamic_bicycle;
    private String sport_type_yoga;
    /**
     * Every entry starts as null and stays null until its setter is called. Nothing in this class
     * fills in defaults, so a text that was never supplied reads back as null, not as an empty
     * string.
     */
    private String public_time_hour;
    private String public_time_year;
    private String public_time_month;
    private String public_distance_km;
    private String login_account_not_register;
    private String login_password_wrong;
    private String login_btn_login;
    /**
     * Two entries share one declaration, but each still has its own getter and setter pair (see
     * getMine_user_agreement and getMine_user_privacy_policy), so they are set and read
     * independently.
     */
    private String mine_user_privacy_policy,mine_user_agreement;
    private String mine_user_no_login;
    private String device_week_tue_android;
    private String device_qrcode_failed_ios;
    private String device_set_failed_ios;
    private String device_restart_tip_android;
    private String device_remind_after_days;
    private String device_connected;
    private String device_not_support;
    private String device_unbind;
    private String device_tip_bind_connfirm;
    private String mine_tip_confirm_newpassword;
    private String device_qq;
    private String device_msg_notification;
    private String device_menu_sport_mode_android;
    private String device_health_care;
    private String device_dial_install_failed_android;
    private String device_update_over_ios;
    private String device_update_success_ios;
    private String device_dnd_mode;
    private String device_multi_dial;
    private String device_commect_x_message_ios;
    private String device_add_x_sport_ios;
    private String device_alarm_clock;
    private String device_add_ten_atmost;
    private String device_unit_day_android;
    private String device_manual_monitoring;
    private String device_monitoring_heart_rate;
    private String device_tip_heartrate_reminder;
    private String device_morning;
    private String mine_unit_set;
    private String me_feedvc_uploadlogFileError_ios;
    private String mine_question_suggestion_detailed;
    private String me_account_cancel_detailthird_ios;
    private String me_account_thirdband_success_ios;
    private String me_all_sysdata_success_ios;
    private String me_laguage_follow_system_ios;
    private String me_no_sportRecord_ios;
    private String logn_reg_input_reasonableYear_ios;
    private String logn_detail_user_ios;
    private String logn_third_register_band_ios;
    private String logn_all_min_ios;
    private String sport_run_distance_unit;
    private String sport_fast;
    private String sport_dance_android;
    private String sport_low_power;
    private String sport_device_unbind;
    private String sport_exercise_duration;
    private String home_sleep_shallowsleep;
    private String home_steps_summary_less;
    private String home_main_custom_card_ios;
    private String home_sport_unit;
    private String home_pressure_middle;
    private String home_pressure_section;
    private String home_breath_total_time;
    private String home_heartbeat_explain;
    private String home_sport_distance_accumulate;
    private String mine_sport_record_all;
    private String mine_personal_goal;
    private String mine_complete;
    private String mine_starve;
    private String device_tip_dnd_mode;
    private String device_tip_women_health;
    /**
     * Each field name is the key text as it stands, including platform suffixes such as _ios and
     * _android and any odd spellings. Renaming a field changes the name that any name-based
     * binding sees, and its getter and setter must change with it to keep one property.
     */
    private String device_sport;
    /**
     * Kept with its spelling and mixed lowercase run as is. The getter and setter below repeat it
     * exactly after the first capital letter.
     */
    private String me_data_obainstrtoken_success_ios;
    private String device_warm_up;
    private String device_week_tuesday_android;
    private String me_all_sure_ios;
    private String device_tip_save_change;
    private String public_unit_pound;
    private String mine_google_fit;
    private String home_sleep_sum_time;
    private String mine_upload_log;
    private String device_relink;
    private String public_time_minute;
    private String device_sms;
    private String public_unit_inch;
    private String home_main_sync_complete_ios;
    private String sport_elliptical_android;
    private String sport_aerobic_endurance;
    private String public_no;
    private String device_sync_file_noexit_ios;
    private String sport_record_riding_android;
    private String mine_accumulate_consume;
    private String public_time_wednesday;
    private String sport_outdoor_cycle_android;
    private String mine_account_current;
    private String register_tip_install_client;
    private String device_wechat;
    private String me_all_hour_ios;
    private String mine_other;
    private String logn_third_account_band_ios;
    private String public_time_today;
    private String device_dial_market;
    private String public_heat_calorie;
    private String device_data_five_type;
    private String device_notification;
    /**
     * A capital letter inside the name survives bean introspection, which only lowercases the
     * first letter. For example, getLogn_lauch_Nologin_instructions_ios yields the property
     * logn_lauch_Nologin_instructions_ios, with the capital N kept.
     */
    private String logn_lauch_Nologin_instructions_ios;
    private String device_tip_save_ornot;
    private String public_tip_cancel;
    private String public_yes;
    private String home_sleep_shallow;
    private String device_search_again;
    private String device_heart_rate_monitoring;
    private String home_turn;
    private String device_week_sunday_android;
    private String device_calendar;
    private String device_set_10minute_clock;
    private String device_tip_walk_reminder;
    private String device_repetition_time;
    private String mine_data_age;
    private String sport_range_heart_rate;
    private String device_confirm_delete_alarm;
    private String home_sleep_deep;
    private String device_tip_scan_bind;
    private String device_tip_gt01_alexa;
    /**
     * The camel-case part curAccount is part of the key. Bean introspection on
     * getMe_account_curAccount_ios gives me_account_curAccount_ios, so the field name and the
     * property name still match.
     */
    private String me_account_curAccount_ios;
    private String sport_average_speed_hour;
    private String public_pm;
    private String logn_main_otherLoginType_ios;
    private String home_tip_data_syncfailed;
    private String public_time_saturday;
    private String public_installed;
    /**
     * The uppercase run APPName stays uppercase in the property name. Only the leading character
     * after "get" is lowercased: Logn_welcome_APPName_ios becomes logn_welcome_APPName_ios.
     */
    private String logn_welcome_APPName_ios;
    private String home_card_calorie_unit;
    private String sport_anaerobic_endurance;
    private String home_circle_explain;
    private String device_whatsapp;
    private String sport_rope_skipping_android;
    private String me_feedvc_devicedisconnectError_ios;
    private String device_unit_min_android;
    private String me_all_year_ios;
    private String device_unit_hour_android;
    private String device_start_run_outdoor;
    private String mine_data_male;
    private String home_detail_last_week_ios;
    private String me_account_cancel_detail_ios;
    private String register_reacquire_after_seconds;
    private String device_save;
    private String home_steps_summary_many;
    private String sport_dumbbell_android;
    private String logn_headimage_success_ios;
    private String login_forget_password;
    /**
     * Last key in the class. A new key needs a field plus a matching get and set pair named from
     * it, or the bean property will not line up with the field.
     */
    private String device_google;
    /**
     * Every field starts as null and only its own setter changes it, so a getter for a key that
     * was never set returns null. Callers that show the text need their own fallback.
     */
    private String logn_lauch_SmartCheck_ios;
    private String logn_all_netWorkError_ios;
    private String public_return;
    private String sport_baseball_android;
    private String sport_fitness_android;
    private String mine_function_abnormal;
    private String mine_accumulate_time;
    private String mine_common_problem;
    private String public_heat_calorie_k;
    private String sport_pool_swim_android;
    private String sport_bodybuilding_exercise_android;
    private String sport_average_heart_rate;
    private String sport_fastest_speed_hour;
    private String home_user_bind;
    private String home_steps_average_day;
    private String home_sport_strength_higher;
    private String home_sleep_sober_time;
    private String home_sleep_average_day;
    private String home_pressure_title;
    private String home_breath_frequency;
    private String home_tip_data_refreshok;
    private String public_tip_confirm;
    private String me_are_sure_exit_ios;
    private String me_account_cancel_detailtwo_ios;
    private String me_account_set_ios;
    private String mine_data_female;
    private String me_feedvc_question_ios;
    private String me_feedvc_uploadSuccess_ios;
    private String me_feedvc_selectdetail_ios;
    private String me_account_thirdunband_success_ios;
    private String register_accout_register_already;
    private String register_account_password_wrong;
    private String register_verification_code_wrong;
    private String register_input_verification_code;
    private String register_set_new_password;
    private String register_confirm_password_again;
    private String register_tip_password_format;
    private String login_agree_continue;
    private String logn_county_search_ios;
    private String device_heart_rate_reminder;
    private String device_advance_one_day;
    private String device_motion_intelligent_recognition;
    private String device_set_alarm_clock_android;
    private String device_week_monday_android;
    private String device_am_android;
    private String device_menu_weather_android;
    private String device_install_in_progress_x_android;
    private String device_ota_attention_android;
    private String device_restart;
    private String device_transfering;
    private String device_start_upgrade;
    private String device_binding;
    private String device_female_healthy;
    private String device_tip_confirm_shutdown;
    private String device_tip_confirm_reset;
    private String device_heart_rate_lowest;
    private String device_weather_forecast;
    private String device_language;
    private String device_find_phone;
    private String device_q_menstrual_length;
    private String device_fat_burning;
    /**
     * This group follows the same rules as the one above. The blank line only splits the
     * declarations, and fields in both groups are handled alike.
     */
    private String public_time_monday;
    private String public_time_tuesday;
    private String public_time_friday;
    private String sport_device_ble_disconnect;
    private String device_main_dial_ios;
    private String device_unbind_failed_ios;
    private String device_unbind_success_ios;
    private String device_connect_other_message_ios;
    private String device_confirm_delete_shortcut;
    private String device_reconnect_ios;
    private String device_update_ing_ios;
    private String device_device_off_message_ios;
    private String device_midnight;
    private String device_time_six_fourteen_ios;
    private String device_no_qrcode_ios;
    /**
     * This field is declared after its accessors instead of in the blocks above. Moving it into
     * those blocks changes nothing at runtime.
     */
    private String mine_cancel_account_apply;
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
    /**
     * Every field starts as null and stays null until its setter runs, so any getter may return
     * null. Setters store the argument as given and do not check for null or empty text.
     */
    private String login_cancel_account;
    private String public_sport_basketball;
    private String public_heartbeat_unit;
    private String public_unit_kg;
    private String public_time_day;
    private String public_install;
    private String sport_gps;
    private String sport_fastest_pace;
    private String sport_pause;
    private String sport_run_distance_unit_mi;
    private String sport_device_low_power;
    private String register_area_code_choose;
    private String register_input_phone_email;
    private String login_not_agree;
    private String login_skip;
    private String login_input_password;
    private String login_tip_unlogin_skip;
    private String mine_apple_health;
    private String mine_data_tip_weight;
    private String mine_goal_set;
    private String mine_feedback;
    private String mine_sport_other;
    private String mine_question_type;
    private String mine_sport_ball;
    private String device_menstrual_set;
    private String device_last_menstruation;
    private String device_menstrual_length;
    private String device_auto_monitoring;
    private String device_real_time_monitoring;
    private String device_anaerobic;
    private String device_aerobic;
    private String device_login_amazon;
    private String device_end_time;
    private String device_wee_hours;
    private String device_mac_ios;
    private String device_searching;
    private String device_new_version_detected_android;
    private String device_time_format;
    private String device_direction_for_use;
    private String device_manual_link;
    private String device_not_connect;
    private String device_tip_confirm_try;
    private String device_upgrading;
    private String device_bind_help;
    private String device_dial_detail_android;
    private String device_add_alarm_clock;
    private String device_without_repetition;
    /**
     * The _android and _ios suffixes are part of the field names, and the accessors repeat them. A
     * string whose only name difference is the suffix would need its own field and its own pair of
     * accessors.
     */
    private String device_week_wednesday_android;
    private String device_week_friday_android;
    /**
     * device_week_fri_android is a separate field from device_week_friday_android. Setting one
     * leaves the other unchanged.
     */
    private String device_week_fri_android;
    private String device_menu_second_chronograph_android;
    private String device_menu_time_interface_android;
    private String device_interval_duration_reminder;
    private String device_choose_menstrual_days;
    private String public_sport_step;
    private String sport_roller_skating_android;
    private String sport_ping_pong_android;
    /**
     * The fields with the logn_ prefix keep their spelling in their accessor names as well, for
     * example getLogn_reg_account_reged_ios. Changing the spelling on only one side breaks the
     * match between the field name and the accessor name.
     */
    private String logn_main_iputImailorMobel_ios;
    private String logn_reg_input_reasonableMonth_ios;
    private String logn_view_TwoInput_NoSame_ios;
    private String logn_third_band_account_ios;
    private String logn_all_request_success_ios;
    private String logn_reg_account_reged_ios;
    private String logn_lauch_DataFeed_ios;
    private String home_main_bind_prompt_ios;
    private String home_detail_sleep_time_ios;
    private String public_time_yesterday;
    private String nav_mine_title;
    private String me_main_login_register_ios;
    private String me_no_nickName_Detail_ios;
    private String home_sport_title;
    private String home_pressure_normal;
    private String home_tip_data_connecting;
    private String device_accredit_failed_ios;
    private String device_sync_dial_ios;
    private String device_set_main_dial_ios;
    private String sport_other_android;
    private String sport_run_android;
    private String device_network_ble_message_ios;
    /**
     * Field names and accessor names spell each key the same way, underscores and suffixes
     * included. Field-based reflection sees the field name, and JavaBeans introspection derives
     * the property from the accessor (getDevice_data_failed_ios gives device_data_failed_ios).
     * Rename both together or the two views of a key drift apart.
     */
    private String logn_all_kemeli_ios;
    private String device_data_failed_ios;
    private String device_tip_version_newest;
    private String device_update_message_ios;
    private String home_user_username;
    private String mine_current_no_cache;
    private String device_del_dial_ios;
    private String home_detail_this_week_ios;
    private String public_not_enough_memory;
    private String device_menu_take_photo_android;
    private String home_sleep_deepsleep;
    private String device_hours_format_24;
    private String device_motion_type;
    private String device_scheme_x;
    private String home_main_down_update_ios;
    private String home_steps_sum;
    private String public_opened;
    private String home_pressure_relax;
    private String mine_accumulate_frequency;
    private String mine_goal_steps;
    private String mine_clear_cache_done;
    private String sport_record_swimming_android;
    private String device_every;
    private String me_about_versionnew_ios;
    private String home_user_connect;
    private String register_register_bind;
    private String me_cancel_account_instructions_ios;
    private String device_update_qrcode_ui_ios;
    private String home_main_connect_failed_ios;
    private String device_week_thu_android;
    private String sport_climbing_android;
    private String device_update_v_ios;
    private String device_noon;
    private String logn_all_set_success_ios;
    private String me_cancel_account_instructionstwo_ios;
    private String device_hours_format_12;
    private String device_choose_new_wallpaper;
    private String device_bind_failed;
    private String device_alexa_speak_command;
    private String device_temporary_not_bind;
    private String sport_end;
    private String public_not_connect_retry;
    private String mine_sport_swim;
    private String sport_long_press_to_end;
    private String mine_tip_clear_cache;
    private String public_confirm_download_gprs;
    private String mine_unit_british_system;
    private String home_breath_average_time;
    private String device_network_failed_ios;
    private String logn_all_register_success_ios;
    private String device_current_dial_android;
    private String device_sync_success;
    private String mine_commit;
    private String device_remind_after_hours_android;
    private String sport_distance;
    private String logn_reg_input_reasonableDay_ios;
    private String device_manual_correction;
    private String me_all_male_ios;
    private String device_heart_rate_highest;
    private String device_limitation;
    private String sport_ellipsoid_android;
    private String device_dfu_upgrade;
    private String device_upgrade_version_x_android;
    private String device_choose_lastest_menstrual;
    private String mine_data_birthday;
    private String login_other_mode;
    private String home_steps_summary_same;
    private String mine_head_portrait;
    private String home_user_connectfailed;
    private String device_wrist_screen;
    private String mine_tip_password_format;
    private String sport_calorie;
    private String public_am;
    private String device_no_open_ios;
    private String mine_data_tip_birthday;
    /**
     * A new key needs a field plus a get/set pair spelled like those below. Without the pair,
     * JavaBeans introspection does not report the property at all.
     */
    private String home_card_adjust_card_prompt_ios;

    /**
     * Each accessor name is the field name with only its first letter capitalised and the
     * underscores kept; for example, nav_home_title pairs with getNav_home_title and
     * setNav_home_title. Renaming a field without renaming its accessors breaks that pairing. The
     * accessors follow no set order, so find one by its field name rather than by its position.
     */
    public String getDevice_open_picture_ios() {
        return device_open_picture_ios;
    }

    /**
     * A later call replaces the earlier value outright. Passing null resets the field to its unset
     * state.
     */
    public void setDevice_open_picture_ios(String device_open_picture_ios) {
        this.device_open_picture_ios = device_open_picture_ios;
    }

    public String getMine_data_weight() {
        return mine_data_weight;
    }

    public void setMine_data_weight(String mine_data_weight) {
        this.mine_data_weight = mine_data_weight;
    }

    public String getLogn_all_send_success_ios() {
        return logn_all_send_success_ios;
    }

    public void setLogn_all_send_success_ios(String logn_all_send_success_ios) {
        this.logn_all_send_success_ios = logn_all_send_success_ios;
    }

    public String getNav_device_title() {
        return nav_device_title;
    }

    public void setNav_device_title(String nav_device_title) {
        this.nav_device_title = nav_device_title;
    }

    public String getDevice_alexa_more_message() {
        return device_alexa_more_message;
    }

    public void setDevice_alexa_more_message(String device_alexa_more_message) {
        this.device_alexa_more_message = device_alexa_more_message;
    }

    public String getMine_contact_information() {
        return mine_contact_information;
    }

    public void setMine_contact_information(String mine_contact_information) {
        this.mine_contact_information = mine_contact_information;
    }

    public String getRegister_set_password() {
        return register_set_password;
    }

    public void setRegister_set_password(String register_set_password) {
        this.register_set_password = register_set_password;
    }

    public String getRegister_account_not_register() {
        return register_account_not_register;
    }

    public void setRegister_account_not_register(String register_account_not_register) {
        this.register_account_not_register = register_account_not_register;
    }

    public String getDevice_menu_timer_android() {
        return device_menu_timer_android;
    }

    public void setDevice_menu_timer_android(String device_menu_timer_android) {
        this.device_menu_timer_android = device_menu_timer_android;
    }

    public String getSport_badminton_android() {
        return sport_badminton_android;
    }

    public void setSport_badminton_android(String sport_badminton_android) {
        this.sport_badminton_android = sport_badminton_android;
    }

    public String getDevice_tip_auto_monitoring() {
        return device_tip_auto_monitoring;
    }

    public void setDevice_tip_auto_monitoring(String device_tip_auto_monitoring) {
        this.device_tip_auto_monitoring = device_tip_auto_monitoring;
    }

    public String getMe_all_ke_me_ios() {
        return me_all_ke_me_ios;
    }

    public void setMe_all_ke_me_ios(String me_all_ke_me_ios) {
        this.me_all_ke_me_ios = me_all_ke_me_ios;
    }

    public String getNav_home_title() {
        return nav_home_title;
    }

    public void setNav_home_title(String nav_home_title) {
        this.nav_home_title = nav_home_title;
    }

    public String getSport_fastest() {
        return sport_fastest;
    }

    public void setSport_fastest(String sport_fastest) {
        this.sport_fastest = sport_fastest;
    }

    public String getSport_device_gps_tips() {
        return sport_device_gps_tips;
    }

    public void setSport_device_gps_tips(String sport_device_gps_tips) {
        this.sport_device_gps_tips = sport_device_gps_tips;
    }

    public String getDevice_tip_recovery_unbind() {
        return device_tip_recovery_unbind;
    }

    public void setDevice_tip_recovery_unbind(String device_tip_recovery_unbind) {
        this.device_tip_recovery_unbind = device_tip_recovery_unbind;
    }

    public String getMine_all_steps_time() {
        return mine_all_steps_time;
    }

    public void setMine_all_steps_time(String mine_all_steps_time) {
        this.mine_all_steps_time = mine_all_steps_time;
    }

    public String getHome_heartbeat_range_rate() {
        return home_heartbeat_range_rate;
    }

    public void setHome_heartbeat_range_rate(String home_heartbeat_range_rate) {
        this.home_heartbeat_range_rate = home_heartbeat_range_rate;
    }

    public String getSport_walk_on_foot_android() {
        return sport_walk_on_foot_android;
    }

    public void setSport_walk_on_foot_android(String sport_walk_on_foot_android) {
        this.sport_walk_on_foot_android = sport_walk_on_foot_android;
    }

    public String getLogn_detail_user_policy_ios() {
        return logn_detail_user_policy_ios;
    }

    public void setLogn_detail_user_policy_ios(String logn_detail_user_policy_ios) {
        this.logn_detail_user_policy_ios = logn_detail_user_policy_ios;
    }

    public String getSport_start() {
        return sport_start;
    }

    public void setSport_start(String sport_start) {
        this.sport_start = sport_start;
    }

    public String getMine_tip_set_newpassword() {
        return mine_tip_set_newpassword;
    }

    public void setMine_tip_set_newpassword(String mine_tip_set_newpassword) {
        this.mine_tip_set_newpassword = mine_tip_set_newpassword;
    }

    public String getLogn_all_step_ios() {
        return logn_all_step_ios;
    }

    public void setLogn_all_step_ios(String logn_all_step_ios) {
        this.logn_all_step_ios = logn_all_step_ios;
    }

    public String getDevice_down_file_noexit_ios() {
        return device_down_file_noexit_ios;
    }

    public void setDevice_down_file_noexit_ios(String device_down_file_noexit_ios) {
        this.device_down_file_noexit_ios = device_down_file_noexit_ios;
    }

    public String getDevice_email() {
        return device_email;
    }

    public void setDevice_email(String device_email) {
        this.device_email = device_email;
    }

    public String getMine_clear_cache() {
        return mine_clear_cache;
    }

    public void setMine_clear_cache(String mine_clear_cache) {
        this.mine_clear_cache = mine_clear_cache;
    }

    public String getRegister_reset_password() {
        return register_reset_password;
    }

    public void setRegister_reset_password(String register_reset_password) {
        this.register_reset_password = register_reset_password;
    }

    public String getMe_clear_cach_detail_ios() {
        return me_clear_cach_detail_ios;
    }

    public void setMe_clear_cach_detail_ios(String me_clear_cach_detail_ios) {
        this.me_clear_cach_detail_ios = me_clear_cach_detail_ios;
    }

    public String getHome_tip_data_synced() {
        return home_tip_data_synced;
    }

    public void setHome_tip_data_synced(String home_tip_data_synced) {
        this.home_tip_data_synced = home_tip_data_synced;
    }

    public String getSport_type_rowing_machine() {
        return sport_type_rowing_machine;
    }

    public void setSport_type_rowing_machine(String sport_type_rowing_machine) {
        this.sport_type_rowing_machine = sport_type_rowing_machine;
    }

    public String getDevice_latest_version_android() {
        return device_latest_version_android;
    }

    public void setDevice_latest_version_android(String device_latest_version_android) {
        this.device_latest_version_android = device_latest_version_android;
    }

    public String getDevice_connecting() {
        return device_connecting;
    }

    public void setDevice_connecting(String device_connecting) {
        this.device_connecting = device_connecting;
    }

    public String getDevice_last_menstruation_date() {
        return device_last_menstruation_date;
    }

    public void setDevice_last_menstruation_date(String device_last_menstruation_date) {
        this.device_last_menstruation_date = device_last_menstruation_date;
    }

    public String getSport_push_up_android() {
        return sport_push_up_android;
    }

    public void setSport_push_up_android(String sport_push_up_android) {
        this.sport_push_up_android = sport_push_up_android;
    }

    public String getLogn_main_password_instructions_ios() {
        return logn_main_password_instructions_ios;
    }

    public void setLogn_main_password_instructions_ios(String logn_main_password_instructions_ios) {
        this.logn_main_password_instructions_ios = logn_main_password_instructions_ios;
    }

    public String getDevice_music_control() {
        return device_music_control;
    }

    public void setDevice_music_control(String device_music_control) {
        this.device_music_control = device_music_control;
    }

    public String getMine_about() {
        return mine_about;
    }

    public void setMine_about(String mine_about) {
        this.mine_about = mine_about;
    }

    public String getDevice_connected_already() {
        return device_connected_already;
    }

    public void setDevice_connected_already(String device_connected_already) {
        this.device_connected_already = device_connected_already;
    }

    public String getLogn_lauch_reasonableSleep_ios() {
        return logn_lauch_reasonableSleep_ios;
    }

    public void setLogn_lauch_reasonableSleep_ios(String logn_lauch_reasonableSleep_ios) {
        this.logn_lauch_reasonableSleep_ios = logn_lauch_reasonableSleep_ios;
    }

    public String getDevice_heart_rate_interval() {
        return device_heart_rate_interval;
    }

    public void setDevice_heart_rate_interval(String device_heart_rate_interval) {
        this.device_heart_rate_interval = device_heart_rate_interval;
    }

    public String getHome_heartbeat_quiet_rate() {
        return home_heartbeat_quiet_rate;
    }

    public void setHome_heartbeat_quiet_rate(String home_heartbeat_quiet_rate) {
        this.home_heartbeat_quiet_rate = home_heartbeat_quiet_rate;
    }

    public String getDevice_night() {
        return device_night;
    }

    public void setDevice_night(String device_night) {
        this.device_night = device_night;
    }

    public String getDevice_tip_ios13_share() {
        return device_tip_ios13_share;
    }

    public void setDevice_tip_ios13_share(String device_tip_ios13_share) {
        this.device_tip_ios13_share = device_tip_ios13_share;
    }

    public String getDevice_tip_motion_type() {
        return device_tip_motion_type;
    }

    public void setDevice_tip_motion_type(String device_tip_motion_type) {
        this.device_tip_motion_type = device_tip_motion_type;
    }

    public String getPublic_data_analysis_chart() {
        return public_data_analysis_chart;
    }

    public void setPublic_data_analysis_chart(String public_data_analysis_chart) {
        this.public_data_analysis_chart = public_data_analysis_chart;
    }

    public String getSport_run_outdoor_android() {
        return sport_run_outdoor_android;
    }

    public void setSport_run_outdoor_android(String sport_run_outdoor_android) {
        this.sport_run_outdoor_android = sport_run_outdoor_android;
    }

    public String getLogin_exit_login() {
        return login_exit_login;
    }

    public void setLogin_exit_login(String login_exit_login) {
        this.login_exit_login = login_exit_login;
    }

    public String getHome_heat_grand_total() {
        return home_heat_grand_total;
    }

    public void setHome_heat_grand_total(String home_heat_grand_total) {
        this.home_heat_grand_total = home_heat_grand_total;
    }

    public String getDevice_tip_menstruation_remind() {
        return device_tip_menstruation_remind;
    }

    public void setDevice_tip_menstruation_remind(String device_tip_menstruation_remind) {
        this.device_tip_menstruation_remind = device_tip_menstruation_remind;
    }

    public String getMine_modify_password_done() {
        return mine_modify_password_done;
    }

    public void setMine_modify_password_done(String mine_modify_password_done) {
        this.mine_modify_password_done = mine_modify_password_done;
    }

    public String getMe_about_version_update_ios() {
        return me_about_version_update_ios;
    }

    public void setMe_about_version_update_ios(String me_about_version_update_ios) {
        this.me_about_version_update_ios = me_about_version_update_ios;
    }

    public String getMine_cancel_account_success() {
        return mine_cancel_account_success;
    }

    public void setMine_cancel_account_success(String mine_cancel_account_success) {
        this.mine_cancel_account_success = mine_cancel_account_success;
    }

    public String getMe_about_check_version_ios() {
        return me_about_check_version_ios;
    }

    public void setMe_about_check_version_ios(String me_about_check_version_ios) {
        this.me_about_check_version_ios = me_about_check_version_ios;
    }

    public String getDevice_goal_achievement_reminder() {
        return device_goal_achievement_reminder;
    }

    public void setDevice_goal_achievement_reminder(String device_goal_achievement_reminder) {
        this.device_goal_achievement_reminder = device_goal_achievement_reminder;
    }

    public String getDevice_user_take_photo() {
        return device_user_take_photo;
    }

    public void setDevice_user_take_photo(String device_user_take_photo) {
        this.device_user_take_photo = device_user_take_photo;
    }

    public String getHome_user_connected() {
        return home_user_connected;
    }

    public void setHome_user_connected(String home_user_connected) {
        this.home_user_connected = home_user_connected;
    }

    public String getSport_limit() {
        return sport_limit;
    }

    public void setSport_limit(String sport_limit) {
        this.sport_limit = sport_limit;
    }

    public String getDevice_unit_step_android() {
        return device_unit_step_android;
    }

    public void setDevice_unit_step_android(String device_unit_step_android) {
        this.device_unit_step_android = device_unit_step_android;
    }

    public String getDevice_menu_health_data_android() {
        return device_menu_health_data_android;
    }

    public void setDevice_menu_health_data_android(String device_menu_health_data_android) {
        this.device_menu_health_data_android = device_menu_health_data_android;
    }

    public String getDevice_downloading_android() {
        return device_downloading_android;
    }

    public void setDevice_downloading_android(String device_downloading_android) {
        this.device_downloading_android = device_downloading_android;
    }

    public String getHome_steps_highest_day() {
        return home_steps_highest_day;
    }

    public void setHome_steps_highest_day(String home_steps_highest_day) {
        this.home_steps_highest_day = home_steps_highest_day;
    }

    public String getPublic_unit_cm() {
        return public_unit_cm;
    }

    public void setPublic_unit_cm(String public_unit_cm) {
        this.public_unit_cm = public_unit_cm;
    }

    public String getDevice_tip_menstrual_set() {
        return device_tip_menstrual_set;
    }

    public void setDevice_tip_menstrual_set(String device_tip_menstrual_set) {
        this.device_tip_menstrual_set = device_tip_menstrual_set;
    }

    public String getMine_nickname() {
        return mine_nickname;
    }

    public void setMine_nickname(String mine_nickname) {
        this.mine_nickname = mine_nickname;
    }

    public String getMine_tip_input_verification() {
        return mine_tip_input_verification;
    }

    public void setMine_tip_input_verification(String mine_tip_input_verification) {
        this.mine_tip_input_verification = mine_tip_input_verification;
    }

    public String getMine_data_height() {
        return mine_data_height;
    }

    public void setMine_data_height(String mine_data_height) {
        this.mine_data_height = mine_data_height;
    }

    public String getDevice_night_light() {
        return device_night_light;
    }

    public void setDevice_night_light(String device_night_light) {
        this.device_night_light = device_night_light;
    }

    public String getMe_other_ios() {
        return me_other_ios;
    }

    public void setMe_other_ios(String me_other_ios) {
        this.me_other_ios = me_other_ios;
    }

    public String getDevice_time_format_android() {
        return device_time_format_android;
    }

    public void setDevice_time_format_android(String device_time_format_android) {
        this.device_time_format_android = device_time_format_android;
    }

    public String getDevice_instagram() {
        return device_instagram;
    }

    public void setDevice_instagram(String device_instagram) {
        this.device_instagram = device_instagram;
    }

    public String getDevice_search_failed() {
        return device_search_failed;
    }

    public void setDevice_search_failed(String device_search_failed) {
        this.device_search_failed = device_search_failed;
    }

    public String getDevice_syncing() {
        return device_syncing;
    }

    public void setDevice_syncing(String device_syncing) {
        this.device_syncing = device_syncing;
    }

    public String getRegister_btn_register() {
        return register_btn_register;
    }

    public void setRegister_btn_register(String register_btn_register) {
        this.register_btn_register = register_btn_register;
    }

    public String getDevice_facebook() {
        return device_facebook;
    }

    public void setDevice_facebook(String device_facebook) {
        this.device_facebook = device_facebook;
    }

    public String getHome_user_devicename() {
        return home_user_devicename;
    }

    public void setHome_user_devicename(String home_user_devicename) {
        this.home_user_devicename = home_user_devicename;
    }

    public String getHome_detail_ave_consume_ios() {
        return home_detail_ave_consume_ios;
    }

    public void setHome_detail_ave_consume_ios(String home_detail_ave_consume_ios) {
        this.home_detail_ave_consume_ios = home_detail_ave_consume_ios;
    }

    public String getSport_type_cricket() {
        return sport_type_cricket;
    }

    public void setSport_type_cricket(String sport_type_cricket) {
        this.sport_type_cricket = sport_type_cricket;
    }

    public String getMine_unit_metric_system() {
        return mine_unit_metric_system;
    }

    public void setMine_unit_metric_system(String mine_unit_metric_system) {
        this.mine_unit_metric_system = mine_unit_metric_system;
    }

    public String getDevice_sync_failed() {
        return device_sync_failed;
    }

    public void setDevice_sync_failed(String device_sync_failed) {
        this.device_sync_failed = device_sync_failed;
    }

    public String getMe_account_cancel_success_ios() {
        return me_account_cancel_success_ios;
    }

    /**
     * Each accessor name is "get" or "set" followed by the field name with only its first letter
     * raised. For example, device_tip_dnd_mode becomes getDevice_tip_dnd_mode. java.beans
     * introspection lowers that first letter again and yields the property name
     * device_tip_dnd_mode, the same as the field. Renaming a field without its accessors, or the
     * reverse, breaks that one-to-one match.
     */
    public String getDevice_tip_dnd_mode() {
        return device_tip_dnd_mode;
    }

    /**
     * Setters store the argument as given, with no check, trimming or fallback. A null or empty
     * value is accepted and replaces whatever was held before. String is immutable, so keeping the
     * caller's reference cannot let later code change the stored text behind this object.
     */
    public void setDevice_tip_dnd_mode(String device_tip_dnd_mode) {
        this.device_tip_dnd_mode = device_tip_dnd_mode;
    }

    /**
     * Getters return the held reference directly, which is null for any entry never set. Code that
     * shows the text must handle null itself.
     */
    public String getMine_user_agreement() {
        return mine_user_agreement;
    }

    public void setMine_user_agreement(String mine_user_agreement) {
        this.mine_user_agreement = mine_user_agreement;
    }

    /**
     * Names ending in _ios or _android are ordinary fields like the rest. This class reads and
     * writes them all the same way and never picks between them by platform.
     */
    public String getLogn_third_register_band_ios() {
        return logn_third_register_band_ios;
    }

    public void setLogn_third_register_band_ios(String logn_third_register_band_ios) {
        this.logn_third_register_band_ios = logn_third_register_band_ios;
    }

    public String getSport_tab_walk() {
        return sport_tab_walk;
    }

    public void setSport_tab_walk(String sport_tab_walk) {
        this.sport_tab_walk = sport_tab_walk;
    }

    public String getDevice_update_success_ios() {
        return device_update_success_ios;
    }

    public void setDevice_update_success_ios(String device_update_success_ios) {
        this.device_update_success_ios = device_update_success_ios;
    }

    public String getSport_device_unbind() {
        return sport_device_unbind;
    }

    public void setSport_device_unbind(String sport_device_unbind) {
        this.sport_device_unbind = sport_device_unbind;
    }

    /**
     * Each getter and setter touches exactly one field and has no side effect. Adding or removing
     * an entry therefore means adding or removing the field and its pair together.
     */
    public String getDevice_qrcode_failed_ios() {
        return device_qrcode_failed_ios;
    }

    public void setDevice_qrcode_failed_ios(String device_qrcode_failed_ios) {
        this.device_qrcode_failed_ios = device_qrcode_failed_ios;
    }

    public String getSport_spinning_android() {
        return sport_spinning_android;
    }

    public void setSport_spinning_android(String sport_spinning_android) {
        this.sport_spinning_android = sport_spinning_android;
    }

    public String getSport_type_open_swimming() {
        return sport_type_open_swimming;
    }

    public void setSport_type_open_swimming(String sport_type_open_swimming) {
        this.sport_type_open_swimming = sport_type_open_swimming;
    }

    public String getSport_type_walk() {
        return sport_type_walk;
    }

    public void setSport_type_walk(String sport_type_walk) {
        this.sport_type_walk = sport_type_walk;
    }

    public String getSport_volleyball_android() {
        return sport_volleyball_android;
    }

    public void setSport_volleyball_android(String sport_volleyball_android) {
        this.sport_volleyball_android = sport_volleyball_android;
    }

    public String getMe_feedvc_uploadlogFileError_ios() {
        return me_feedvc_uploadlogFileError_ios;
    }

    public void setMe_feedvc_uploadlogFileError_ios(String me_feedvc_uploadlogFileError_ios) {
        this.me_feedvc_uploadlogFileError_ios = me_feedvc_uploadlogFileError_ios;
    }

    public String getDevice_alarm_clock() {
        return device_alarm_clock;
    }

    public void setDevice_alarm_clock(String device_alarm_clock) {
        this.device_alarm_clock = device_alarm_clock;
    }

    public String getDevice_health_care() {
        return device_health_care;
    }

    public void setDevice_health_care(String device_health_care) {
        this.device_health_care = device_health_care;
    }

    public String getHome_heartbeat_explain() {
        return home_heartbeat_explain;
    }

    public void setHome_heartbeat_explain(String home_heartbeat_explain) {
        this.home_heartbeat_explain = home_heartbeat_explain;
    }

    public String getMine_question_suggestion_detailed() {
        return mine_question_suggestion_detailed;
    }

    public void setMine_question_suggestion_detailed(String mine_question_suggestion_detailed) {
        this.mine_question_suggestion_detailed = mine_question_suggestion_detailed;
    }

    public String getDevice_tip_bind_connfirm() {
        return device_tip_bind_connfirm;
    }

    public void setDevice_tip_bind_connfirm(String device_tip_bind_connfirm) {
        this.device_tip_bind_connfirm = device_tip_bind_connfirm;
    }

    /**
     * The fields are plain, not volatile, and no accessor is synchronized. A value set on one
     * thread is only guaranteed visible to another thread if the handoff between them provides
     * that ordering.
     */
    public String getDevice_tip_women_health() {
        return device_tip_women_health;
    }

    public void setDevice_tip_women_health(String device_tip_women_health) {
        this.device_tip_women_health = device_tip_women_health;
    }

    public String getHome_sport_distance_accumulate() {
        return home_sport_distance_accumulate;
    }

    public void setHome_sport_distance_accumulate(String home_sport_distance_accumulate) {
        this.home_sport_distance_accumulate = home_sport_distance_accumulate;
    }

    public String getHome_main_custom_card_ios() {
        return home_main_custom_card_ios;
    }

    public void setHome_main_custom_card_ios(String home_main_custom_card_ios) {
        this.home_main_custom_card_ios = home_main_custom_card_ios;
    }

    public String getMe_account_cancel_detailthird_ios() {
        return me_account_cancel_detailthird_ios;
    }

    public void setMe_account_cancel_detailthird_ios(String me_account_cancel_detailthird_ios) {
        this.me_account_cancel_detailthird_ios = me_account_cancel_detailthird_ios;
    }

    public String getDevice_update_over_ios() {
        return device_update_over_ios;
    }

    public void setDevice_update_over_ios(String device_update_over_ios) {
        this.device_update_over_ios = device_update_over_ios;
    }

    public String getHome_steps_summary_less() {
        return home_steps_summary_less;
    }

    public void setHome_steps_summary_less(String home_steps_summary_less) {
        this.home_steps_summary_less = home_steps_summary_less;
    }

    /**
     * Equality is inherited from Object, since equals and hashCode are not overridden here. Two
     * instances holding identical texts compare unequal and hash differently, so they will not
     * collapse as map keys or set members.
     */
    public String getMine_starve() {
        return mine_starve;
    }

    public void setMine_starve(String mine_starve) {
        this.mine_starve = mine_starve;
    }

    public String getDevice_set_failed_ios() {
        return device_set_failed_ios;
    }

    public void setDevice_set_failed_ios(String device_set_failed_ios) {
        this.device_set_failed_ios = device_set_failed_ios;
    }

    public String getHome_pressure_section() {
        return home_pressure_section;
    }

    public void setHome_pressure_section(String home_pressure_section) {
        this.home_pressure_section = home_pressure_section;
    }

    public String getSport_type_yoga() {
        return sport_type_yoga;
    }

    public void setSport_type_yoga(String sport_type_yoga) {
        this.sport_type_yoga = sport_type_yoga;
    }

    public String getDevice_add_x_sport_ios() {
        return device_add_x_sport_ios;
    }

    public void setDevice_add_x_sport_ios(String device_add_x_sport_ios) {
        this.device_add_x_sport_ios = device_add_x_sport_ios;
    }

    public String getDevice_menu_sport_mode_android() {
        return device_menu_sport_mode_android;
    }

    public void setDevice_menu_sport_mode_android(String device_menu_sport_mode_android) {
        this.device_menu_sport_mode_android = device_menu_sport_mode_android;
    }

    public String getHome_breath_total_time() {
        return home_breath_total_time;
    }

    public void setHome_breath_total_time(String home_breath_total_time) {
        this.home_breath_total_time = home_breath_total_time;
    }

    public String getMe_all_sysdata_success_ios() {
        return me_all_sysdata_success_ios;
    }

    public void setMe_all_sysdata_success_ios(String me_all_sysdata_success_ios) {
        this.me_all_sysdata_success_ios = me_all_sysdata_success_ios;
    }

    /**
     * public_time_month, public_time_year and public_time_hour are separate entries with no link
     * between them. Setting one leaves the others untouched.
     */
    public String getPublic_time_month() {
        return public_time_month;
    }

    public void setPublic_time_month(String public_time_month) {
        this.public_time_month = public_time_month;
    }

    public String getPublic_time_year() {
        return public_time_year;
    }

    public void setPublic_time_year(String public_time_year) {
        this.public_time_year = public_time_year;
    }

    public String getLogn_reg_input_reasonableYear_ios() {
        return logn_reg_input_reasonableYear_ios;
    }

    public void setLogn_reg_input_reasonableYear_ios(String logn_reg_input_reasonableYear_ios) {
        this.logn_reg_input_reasonableYear_ios = logn_reg_input_reasonableYear_ios;
    }

    public String getLogn_detail_user_ios() {
        return logn_detail_user_ios;
    }

    public void setLogn_detail_user_ios(String logn_detail_user_ios) {
        this.logn_detail_user_ios = logn_detail_user_ios;
    }

    public String getMe_laguage_follow_system_ios() {
        return me_laguage_follow_system_ios;
    }

    public void setMe_laguage_follow_system_ios(String me_laguage_follow_system_ios) {
        this.me_laguage_follow_system_ios = me_laguage_follow_system_ios;
    }

    public String getDevice_restart_tip_android() {
        return device_restart_tip_android;
    }

    public void setDevice_restart_tip_android(String device_restart_tip_android) {
        this.device_restart_tip_android = device_restart_tip_android;
    }

    public String getLogin_password_wrong() {
        return login_password_wrong;
    }

    public void setLogin_password_wrong(String login_password_wrong) {
        this.login_password_wrong = login_password_wrong;
    }

    public String getDevice_tip_heartrate_reminder() {
        return device_tip_heartrate_reminder;
    }

    public void setDevice_tip_heartrate_reminder(String device_tip_heartrate_reminder) {
        this.device_tip_heartrate_reminder = device_tip_heartrate_reminder;
    }

    public String getDevice_remind_after_days() {
        return device_remind_after_days;
    }

    public void setDevice_remind_after_days(String device_remind_after_days) {
        this.device_remind_after_days = device_remind_after_days;
    }

    public String getSport_low_power() {
        return sport_low_power;
    }

    public void setSport_low_power(String sport_low_power) {
        this.sport_low_power = sport_low_power;
    }

    public String getDevice_multi_dial() {
        return device_multi_dial;
    }

    public void setDevice_multi_dial(String device_multi_dial) {
        this.device_multi_dial = device_multi_dial;
    }

    public String getDevice_qq() {
        return device_qq;
    }

    public void setDevice_qq(String device_qq) {
        this.device_qq = device_qq;
    }

    public String getMine_complete() {
        return mine_complete;
    }

    public void setMine_complete(String mine_complete) {
        this.mine_complete = mine_complete;
    }

    /**
     * public_distance_km is held as text like every other entry. No unit conversion or number
     * handling happens in this class.
     */
    public String getPublic_distance_km() {
        return public_distance_km;
    }

    public void setPublic_distance_km(String public_distance_km) {
        this.public_distance_km = public_distance_km;
    }

    public String getHome_sleep_shallowsleep() {
        return home_sleep_shallowsleep;
    }

    public void setHome_sleep_shallowsleep(String home_sleep_shallowsleep) {
        this.home_sleep_shallowsleep = home_sleep_shallowsleep;
    }

    public String getDevice_manual_monitoring() {
        return device_manual_monitoring;
    }

    public void setDevice_manual_monitoring(String device_manual_monitoring) {
        this.device_manual_monitoring = device_manual_monitoring;
    }

    public String getDevice_commect_x_message_ios() {
        return device_commect_x_message_ios;
    }

    public void setDevice_commect_x_message_ios(String device_commect_x_message_ios) {
        this.device_commect_x_message_ios = device_commect_x_message_ios;
    }

    public String getLogin_btn_login() {
        return login_btn_login;
    }

    public void setLogin_btn_login(String login_btn_login) {
        this.login_btn_login = login_btn_login;
    }

    public String getDevice_unbind() {
        return device_unbind;
    }

    public void setDevice_unbind(String device_unbind) {
        this.device_unbind = device_unbind;
    }

    public String getDevice_msg_notification() {
        return device_msg_notification;
    }

    public void setDevice_msg_notification(String device_msg_notification) {
        this.device_msg_notification = device_msg_notification;
    }

    public String getSport_walk_onfoot() {
        return sport_walk_onfoot;
    }

    public void setSport_walk_onfoot(String sport_walk_onfoot) {
        this.sport_walk_onfoot = sport_walk_onfoot;
    }

    public String getSport_type_intelligent_running() {
        return sport_type_intelligent_running;
    }

    public void setSport_type_intelligent_running(String sport_type_intelligent_running) {
        this.sport_type_intelligent_running = sport_type_intelligent_running;
    }

    public String getMine_personal_goal() {
        return mine_personal_goal;
    }

    public void setMine_personal_goal(String mine_personal_goal) {
        this.mine_personal_goal = mine_personal_goal;
    }

    public String getSport_fast() {
        return sport_fast;
    }

    public void setSport_fast(String sport_fast) {
        this.sport_fast = sport_fast;
    }

    public String getSport_run_distance_unit() {
        return sport_run_distance_unit;
    }

    public void setSport_run_distance_unit(String sport_run_distance_unit) {
        this.sport_run_distance_unit = sport_run_distance_unit;
    }

    public String getSport_exercise_duration() {
        return sport_exercise_duration;
    }

    public void setSport_exercise_duration(String sport_exercise_duration) {
        this.sport_exercise_duration = sport_exercise_duration;
    }

    public String getDevice_unit_day_android() {
        return device_unit_day_android;
    }

    public void setDevice_unit_day_android(String device_unit_day_android) {
        this.device_unit_day_android = device_unit_day_android;
    }

    public String getSport_speed_distribution() {
        return sport_speed_distribution;
    }

    public void setSport_speed_distribution(String sport_speed_distribution) {
        this.sport_speed_distribution = sport_speed_distribution;
    }

    public String getDevice_dial_install_failed_android() {
        return device_dial_install_failed_android;
    }

    public void setDevice_dial_install_failed_android(String device_dial_install_failed_android) {
        this.device_dial_install_failed_android = device_dial_install_failed_android;
    }

    public String getMine_user_privacy_policy() {
        return mine_user_privacy_policy;
    }

    public void setMine_user_privacy_policy(String mine_user_privacy_policy) {
        this.mine_user_privacy_policy = mine_user_privacy_policy;
    }

    public String getDevice_monitoring_heart_rate() {
        return device_monitoring_heart_rate;
    }

    public void setDevice_monitoring_heart_rate(String device_monitoring_heart_rate) {
        this.device_monitoring_heart_rate = device_monitoring_heart_rate;
    }

    public String getMe_account_thirdband_success_ios() {
        return me_account_thirdband_success_ios;
    }

    public void setMe_account_thirdband_success_ios(String me_account_thirdband_success_ios) {
        this.me_account_thirdband_success_ios = me_account_thirdband_success_ios;
    }

    public String getDevice_morning() {
        return device_morning;
    }

    public void setDevice_morning(String device_morning) {
        this.device_morning = device_morning;
    }

    /**
     * The class has only the implicit no-argument constructor. A new instance therefore has every
     * entry null, and the setters are the only way in.
     */
    public String getPublic_time_hour() {
        return public_time_hour;
    }

    public void setPublic_time_hour(String public_time_hour) {
        this.public_time_hour = public_time_hour;
    }

    public String getSport_run_outdoor() {
        return sport_run_outdoor;
    }

    public void setSport_run_outdoor(String sport_run_outdoor) {
        this.sport_run_outdoor = sport_run_outdoor;
    }

    public String getMine_user_no_login() {
        return mine_user_no_login;
    }

    public void setMine_user_no_login(String mine_user_no_login) {
        this.mine_user_no_login = mine_user_no_login;
    }

    public String getDevice_not_support() {
        return device_not_support;
    }

    public void setDevice_not_support(String device_not_support) {
        this.device_not_support = device_not_support;
    }

    public String getLogin_account_not_register() {
        return login_account_not_register;
    }

    public void setLogin_account_not_register(String login_account_not_register) {
        this.login_account_not_register = login_account_not_register;
    }

    public String getHome_pressure_middle() {
        return home_pressure_middle;
    }

    public void setHome_pressure_middle(String home_pressure_middle) {
        this.home_pressure_middle = home_pressure_middle;
    }

    public String getHome_sport_unit() {
        return home_sport_unit;
    }

    public void setHome_sport_unit(String home_sport_unit) {
        this.home_sport_unit = home_sport_unit;
    }

    public String getMe_no_sportRecord_ios() {
        return me_no_sportRecord_ios;
    }

    public void setMe_no_sportRecord_ios(String me_no_sportRecord_ios) {
        this.me_no_sportRecord_ios = me_no_sportRecord_ios;
    }

    public String getDevice_week_tue_android() {
        return device_week_tue_android;
    }

    public void setDevice_week_tue_android(String device_week_tue_android) {
        this.device_week_tue_android = device_week_tue_android;
    }

    public String getSport_yoga_android() {
        return sport_yoga_android;
    }

    public void setSport_yoga_android(String sport_yoga_android) {
        this.sport_yoga_android = sport_yoga_android;
    }

    public String getDevice_dnd_mode() {
        return device_dnd_mode;
    }

    public void setDevice_dnd_mode(String device_dnd_mode) {
        this.device_dnd_mode = device_dnd_mode;
    }

    public String getDevice_connected() {
        return device_connected;
    }

    public void setDevice_connected(String device_connected) {
        this.device_connected = device_connected;
    }

    public String getSport_dance_android() {
        return sport_dance_android;
    }

    public void setSport_dance_android(String sport_dance_android) {
        this.sport_dance_android = sport_dance_android;
    }

    public String getSport_type_ride_outdoor() {
        return sport_type_ride_outdoor;
    }

    public void setSport_type_ride_outdoor(String sport_type_ride_outdoor) {
        this.sport_type_ride_outdoor = sport_type_ride_outdoor;
    }

    public String getMine_sport_record_all() {
        return mine_sport_record_all;
    }

    public void setMine_sport_record_all(String mine_sport_record_all) {
        this.mine_sport_record_all = mine_sport_record_all;
    }

    public String getMine_tip_confirm_newpassword() {
        return mine_tip_confirm_newpassword;
    }

    public void setMine_tip_confirm_newpassword(String mine_tip_confirm_newpassword) {
        this.mine_tip_confirm_newpassword = mine_tip_confirm_newpassword;
    }

    public String getDevice_add_ten_atmost() {
        return device_add_ten_atmost;
    }

    public void setDevice_add_ten_atmost(String device_add_ten_atmost) {
        this.device_add_ten_atmost = device_add_ten_atmost;
    }

    public String getMine_unit_set() {
        return mine_unit_set;
    }

    public void setMine_unit_set(String mine_unit_set) {
        this.mine_unit_set = mine_unit_set;
    }

    public String getLogn_all_min_ios() {
        return logn_all_min_ios;
    }

    public void setLogn_all_min_ios(String logn_all_min_ios) {
        this.logn_all_min_ios = logn_all_min_ios;
    }

    /**
     * This pattern holds for every getter here. It returns the stored reference, or null when the
     * setter was never called, because the class has no constructor or default values. Code that
     * displays the text must handle null for any key that was not filled.
     */
    public String getDevice_sport() {
        return device_sport;
    }

    /**
     * This pattern holds for every setter here. It stores the value as given, with no check for
     * null, empty or duplicate text, and a later call replaces the earlier value. The capitalised
     * getter and setter names map back to the lowercase field name, so getDevice_sport and
     * setDevice_sport form the property device_sport.
     */
    public void setDevice_sport(String device_sport) {
        this.device_sport = device_sport;
    }

    public String getMe_data_obainstrtoken_success_ios() {
        return me_data_obainstrtoken_success_ios;
    }

    public void setMe_data_obainstrtoken_success_ios(String me_data_obainstrtoken_success_ios) {
        this.me_data_obainstrtoken_success_ios = me_data_obainstrtoken_success_ios;
    }

    public String getDevice_warm_up() {
        return device_warm_up;
    }

    public void setDevice_warm_up(String device_warm_up) {
        this.device_warm_up = device_warm_up;
    }

    public String getDevice_week_tuesday_android() {
        return device_week_tuesday_android;
    }

    public void setDevice_week_tuesday_android(String device_week_tuesday_android) {
        this.device_week_tuesday_android = device_week_tuesday_android;
    }

    public String getMe_all_sure_ios() {
        return me_all_sure_ios;
    }

    public void setMe_all_sure_ios(String me_all_sure_ios) {
        this.me_all_sure_ios = me_all_sure_ios;
    }

    public String getDevice_tip_save_change() {
        return device_tip_save_change;
    }

    public void setDevice_tip_save_change(String device_tip_save_change) {
        this.device_tip_save_change = device_tip_save_change;
    }

    public String getPublic_unit_pound() {
        return public_unit_pound;
    }

    public void setPublic_unit_pound(String public_unit_pound) {
        this.public_unit_pound = public_unit_pound;
    }

    public String getMine_google_fit() {
        return mine_google_fit;
    }

    public void setMine_google_fit(String mine_google_fit) {
        this.mine_google_fit = mine_google_fit;
    }

    public String getHome_sleep_sum_time() {
        return home_sleep_sum_time;
    }

    public void setHome_sleep_sum_time(String home_sleep_sum_time) {
        this.home_sleep_sum_time = home_sleep_sum_time;
    }

    public String getMine_upload_log() {
        return mine_upload_log;
    }

    public void setMine_upload_log(String mine_upload_log) {
        this.mine_upload_log = mine_upload_log;
    }

    public String getDevice_relink() {
        return device_relink;
    }

    public void setDevice_relink(String device_relink) {
        this.device_relink = device_relink;
    }

    public String getPublic_time_minute() {
        return public_time_minute;
    }

    public void setPublic_time_minute(String public_time_minute) {
        this.public_time_minute = public_time_minute;
    }

    public String getDevice_sms() {
        return device_sms;
    }

    public void setDevice_sms(String device_sms) {
        this.device_sms = device_sms;
    }

    public String getPublic_unit_inch() {
        return public_unit_inch;
    }

    public void setPublic_unit_inch(String public_unit_inch) {
        this.public_unit_inch = public_unit_inch;
    }

    public String getHome_main_sync_complete_ios() {
        return home_main_sync_complete_ios;
    }

    public void setHome_main_sync_complete_ios(String home_main_sync_complete_ios) {
        this.home_main_sync_complete_ios = home_main_sync_complete_ios;
    }

    public String getSport_elliptical_android() {
        return sport_elliptical_android;
    }

    public void setSport_elliptical_android(String sport_elliptical_android) {
        this.sport_elliptical_android = sport_elliptical_android;
    }

    public String getSport_aerobic_endurance() {
        return sport_aerobic_endurance;
    }

    public void setSport_aerobic_endurance(String sport_aerobic_endurance) {
        this.sport_aerobic_endurance = sport_aerobic_endurance;
    }

    public String getPublic_no() {
        return public_no;
    }

    public void setPublic_no(String public_no) {
        this.public_no = public_no;
    }

    public String getDevice_sync_file_noexit_ios() {
        return device_sync_file_noexit_ios;
    }

    public void setDevice_sync_file_noexit_ios(String device_sync_file_noexit_ios) {
        this.device_sync_file_noexit_ios = device_sync_file_noexit_ios;
    }

    public String getSport_record_riding_android() {
        return sport_record_riding_android;
    }

    public void setSport_record_riding_android(String sport_record_riding_android) {
        this.sport_record_riding_android = sport_record_riding_android;
    }

    public String getMine_accumulate_consume() {
        return mine_accumulate_consume;
    }

    public void setMine_accumulate_consume(String mine_accumulate_consume) {
        this.mine_accumulate_consume = mine_accumulate_consume;
    }

    public String getPublic_time_wednesday() {
        return public_time_wednesday;
    }

    public void setPublic_time_wednesday(String public_time_wednesday) {
        this.public_time_wednesday = public_time_wednesday;
    }

    public String getSport_outdoor_cycle_android() {
        return sport_outdoor_cycle_android;
    }

    public void setSport_outdoor_cycle_android(String sport_outdoor_cycle_android) {
        this.sport_outdoor_cycle_android = sport_outdoor_cycle_android;
    }

    public String getSport_step_number() {
        return sport_step_number;
    }

    public void setSport_step_number(String sport_step_number) {
        this.sport_step_number = sport_step_number;
    }

    public String getMine_account_current() {
        return mine_account_current;
    }

    public void setMine_account_current(String mine_account_current) {
        this.mine_account_current = mine_account_current;
    }

    public String getRegister_tip_install_client() {
        return register_tip_install_client;
    }

    public void setRegister_tip_install_client(String register_tip_install_client) {
        this.register_tip_install_client = register_tip_install_client;
    }

    public String getDevice_wechat() {
        return device_wechat;
    }

    public void setDevice_wechat(String device_wechat) {
        this.device_wechat = device_wechat;
    }

    public String getMe_all_hour_ios() {
        return me_all_hour_ios;
    }

    public void setMe_all_hour_ios(String me_all_hour_ios) {
        this.me_all_hour_ios = me_all_hour_ios;
    }

    public String getMine_other() {
        return mine_other;
    }

    public void setMine_other(String mine_other) {
        this.mine_other = mine_other;
    }

    public String getLogn_third_account_band_ios() {
        return logn_third_account_band_ios;
    }

    public void setLogn_third_account_band_ios(String logn_third_account_band_ios) {
        this.logn_third_account_band_ios = logn_third_account_band_ios;
    }

    public String getPublic_time_today() {
        return public_time_today;
    }

    public void setPublic_time_today(String public_time_today) {
        this.public_time_today = public_time_today;
    }

    public String getDevice_dial_market() {
        return device_dial_market;
    }

    public void setDevice_dial_market(String device_dial_market) {
        this.device_dial_market = device_dial_market;
    }

    public String getPublic_heat_calorie() {
        return public_heat_calorie;
    }

    public void setPublic_heat_calorie(String public_heat_calorie) {
        this.public_heat_calorie = public_heat_calorie;
    }

    public String getSport_run_indoor_android() {
        return sport_run_indoor_android;
    }

    public void setSport_run_indoor_android(String sport_run_indoor_android) {
        this.sport_run_indoor_android = sport_run_indoor_android;
    }

    public String getDevice_data_five_type() {
        return device_data_five_type;
    }

    public void setDevice_data_five_type(String device_data_five_type) {
        this.device_data_five_type = device_data_five_type;
    }

    public String getDevice_notification() {
        return device_notification;
    }

    public void setDevice_notification(String device_notification) {
        this.device_notification = device_notification;
    }

    public String getLogn_lauch_Nologin_instructions_ios() {
        return logn_lauch_Nologin_instructions_ios;
    }

    public void setLogn_lauch_Nologin_instructions_ios(String logn_lauch_Nologin_instructions_ios) {
        this.logn_lauch_Nologin_instructions_ios = logn_lauch_Nologin_instructions_ios;
    }

    public String getDevice_tip_save_ornot() {
        return device_tip_save_ornot;
    }

    public void setDevice_tip_save_ornot(String device_tip_save_ornot) {
        this.device_tip_save_ornot = device_tip_save_ornot;
    }

    public String getPublic_tip_cancel() {
        return public_tip_cancel;
    }

    public void setPublic_tip_cancel(String public_tip_cancel) {
        this.public_tip_cancel = public_tip_cancel;
    }

    public String getPublic_yes() {
        return public_yes;
    }

    public void setPublic_yes(String public_yes) {
        this.public_yes = public_yes;
    }

    public String getHome_sleep_shallow() {
        return home_sleep_shallow;
    }

    public void setHome_sleep_shallow(String home_sleep_shallow) {
        this.home_sleep_shallow = home_sleep_shallow;
    }

    public String getDevice_search_again() {
        return device_search_again;
    }

    public void setDevice_search_again(String device_search_again) {
        this.device_search_again = device_search_again;
    }

    public String getDevice_heart_rate_monitoring() {
        return device_heart_rate_monitoring;
    }

    public void setDevice_heart_rate_monitoring(String device_heart_rate_monitoring) {
        this.device_heart_rate_monitoring = device_heart_rate_monitoring;
    }

    public String getHome_turn() {
        return home_turn;
    }

    public void setHome_turn(String home_turn) {
        this.home_turn = home_turn;
    }

    public String getDevice_week_sunday_android() {
        return device_week_sunday_android;
    }

    public void setDevice_week_sunday_android(String device_week_sunday_android) {
        this.device_week_sunday_android = device_week_sunday_android;
    }

    public String getDevice_calendar() {
        return device_calendar;
    }

    public void setDevice_calendar(String device_calendar) {
        this.device_calendar = device_calendar;
    }

    public String getDevice_set_10minute_clock() {
        return device_set_10minute_clock;
    }

    public void setDevice_set_10minute_clock(String device_set_10minute_clock) {
        this.device_set_10minute_clock = device_set_10minute_clock;
    }

    public String getDevice_tip_walk_reminder() {
        return device_tip_walk_reminder;
    }

    public void setDevice_tip_walk_reminder(String device_tip_walk_reminder) {
        this.device_tip_walk_reminder = device_tip_walk_reminder;
    }

    public String getDevice_repetition_time() {
        return device_repetition_time;
    }

    public void setDevice_repetition_time(String device_repetition_time) {
        this.device_repetition_time = device_repetition_time;
    }

    public String getMine_data_age() {
        return mine_data_age;
    }

    public void setMine_data_age(String mine_data_age) {
        this.mine_data_age = mine_data_age;
    }

    public String getSport_range_heart_rate() {
        return sport_range_heart_rate;
    }

    public void setSport_range_heart_rate(String sport_range_heart_rate) {
        this.sport_range_heart_rate = sport_range_heart_rate;
    }

    public String getDevice_confirm_delete_alarm() {
        return device_confirm_delete_alarm;
    }

    public void setDevice_confirm_delete_alarm(String device_confirm_delete_alarm) {
        this.device_confirm_delete_alarm = device_confirm_delete_alarm;
    }

    public String getHome_sleep_deep() {
        return home_sleep_deep;
    }

    public void setHome_sleep_deep(String home_sleep_deep) {
        this.home_sleep_deep = home_sleep_deep;
    }

    public String getDevice_tip_scan_bind() {
        return device_tip_scan_bind;
    }

    public void setDevice_tip_scan_bind(String device_tip_scan_bind) {
        this.device_tip_scan_bind = device_tip_scan_bind;
    }

    public String getDevice_tip_gt01_alexa() {
        return device_tip_gt01_alexa;
    }

    public void setDevice_tip_gt01_alexa(String device_tip_gt01_alexa) {
        this.device_tip_gt01_alexa = device_tip_gt01_alexa;
    }

    public String getMe_account_curAccount_ios() {
        return me_account_curAccount_ios;
    }

    public void setMe_account_curAccount_ios(String me_account_curAccount_ios) {
        this.me_account_curAccount_ios = me_account_curAccount_ios;
    }

    public String getSport_average_speed_hour() {
        return sport_average_speed_hour;
    }

    public void setSport_average_speed_hour(String sport_average_speed_hour) {
        this.sport_average_speed_hour = sport_average_speed_hour;
    }

    public String getPublic_pm() {
        return public_pm;
    }

    public void setPublic_pm(String public_pm) {
        this.public_pm = public_pm;
    }

    public String getLogn_main_otherLoginType_ios() {
        return logn_main_otherLoginType_ios;
    }

    public void setLogn_main_otherLoginType_ios(String logn_main_otherLoginType_ios) {
        this.logn_main_otherLoginType_ios = logn_main_otherLoginType_ios;
    }

    public String getHome_tip_data_syncfailed() {
        return home_tip_data_syncfailed;
    }

    public void setHome_tip_data_syncfailed(String home_tip_data_syncfailed) {
        this.home_tip_data_syncfailed = home_tip_data_syncfailed;
    }

    public String getPublic_time_saturday() {
        return public_time_saturday;
    }

    public void setPublic_time_saturday(String public_time_saturday) {
        this.public_time_saturday = public_time_saturday;
    }

    public String getPublic_installed() {
        return public_installed;
    }

    public void setPublic_installed(String public_installed) {
        this.public_installed = public_installed;
    }

    public String getLogn_welcome_APPName_ios() {
        return logn_welcome_APPName_ios;
    }

    public void setLogn_welcome_APPName_ios(String logn_welcome_APPName_ios) {
        this.logn_welcome_APPName_ios = logn_welcome_APPName_ios;
    }

    public String getHome_card_calorie_unit() {
        return home_card_calorie_unit;
    }

    public void setHome_card_calorie_unit(String home_card_calorie_unit) {
        this.home_card_calorie_unit = home_card_calorie_unit;
    }

    public String getSport_anaerobic_endurance() {
        return sport_anaerobic_endurance;
    }

    public void setSport_anaerobic_endurance(String sport_anaerobic_endurance) {
        this.sport_anaerobic_endurance = sport_anaerobic_endurance;
    }

    public String getSport_tennis_android() {
        return sport_tennis_android;
    }

    public void setSport_tennis_android(String sport_tennis_android) {
        this.sport_tennis_android = sport_tennis_android;
    }

    public String getHome_circle_explain() {
        return home_circle_explain;
    }

    public void setHome_circle_explain(String home_circle_explain) {
        this.home_circle_explain = home_circle_explain;
    }

    public String getDevice_whatsapp() {
        return device_whatsapp;
    }

    public void setDevice_whatsapp(String device_whatsapp) {
        this.device_whatsapp = device_whatsapp;
    }

    public String getSport_rope_skipping_android() {
        return sport_rope_skipping_android;
    }

    public void setSport_rope_skipping_android(String sport_rope_skipping_android) {
        this.sport_rope_skipping_android = sport_rope_skipping_android;
    }

    public String getMe_feedvc_devicedisconnectError_ios() {
        return me_feedvc_devicedisconnectError_ios;
    }

    public void setMe_feedvc_devicedisconnectError_ios(String me_feedvc_devicedisconnectError_ios) {
        this.me_feedvc_devicedisconnectError_ios = me_feedvc_devicedisconnectError_ios;
    }

    public String getDevice_unit_min_android() {
        return device_unit_min_android;
    }

    public void setDevice_unit_min_android(String device_unit_min_android) {
        this.device_unit_min_android = device_unit_min_android;
    }

    public String getMe_all_year_ios() {
        return me_all_year_ios;
    }

    public void setMe_all_year_ios(String me_all_year_ios) {
        this.me_all_year_ios = me_all_year_ios;
    }

    public String getDevice_unit_hour_android() {
        return device_unit_hour_android;
    }

    public void setDevice_unit_hour_android(String device_unit_hour_android) {
        this.device_unit_hour_android = device_unit_hour_android;
    }

    public String getDevice_start_run_outdoor() {
        return device_start_run_outdoor;
    }

    public void setDevice_start_run_outdoor(String device_start_run_outdoor) {
        this.device_start_run_outdoor = device_start_run_outdoor;
    }

    public String getMine_data_male() {
        return mine_data_male;
    }

    public void setMine_data_male(String mine_data_male) {
        this.mine_data_male = mine_data_male;
    }

    public String getHome_detail_last_week_ios() {
        return home_detail_last_week_ios;
    }

    public void setHome_detail_last_week_ios(String home_detail_last_week_ios) {
        this.home_detail_last_week_ios = home_detail_last_week_ios;
    }

    public String getSport_time_duration() {
        return sport_time_duration;
    }

    public void setSport_time_duration(String sport_time_duration) {
        this.sport_time_duration = sport_time_duration;
    }

    public String getMe_account_cancel_detail_ios() {
        return me_account_cancel_detail_ios;
    }

    public void setMe_account_cancel_detail_ios(String me_account_cancel_detail_ios) {
        this.me_account_cancel_detail_ios = me_account_cancel_detail_ios;
    }

    public String getRegister_reacquire_after_seconds() {
        return register_reacquire_after_seconds;
    }

    public void setRegister_reacquire_after_seconds(String register_reacquire_after_seconds) {
        this.register_reacquire_after_seconds = register_reacquire_after_seconds;
    }

    public String getDevice_save() {
        return device_save;
    }

    public void setDevice_save(String device_save) {
        this.device_save = device_save;
    }

    public String getHome_steps_summary_many() {
        return home_steps_summary_many;
    }

    public void setHome_steps_summary_many(String home_steps_summary_many) {
        this.home_steps_summary_many = home_steps_summary_many;
    }

    public String getSport_dumbbell_android() {
        return sport_dumbbell_android;
    }

    public void setSport_dumbbell_android(String sport_dumbbell_android) {
        this.sport_dumbbell_android = sport_dumbbell_android;
    }

    public String getLogn_headimage_success_ios() {
        return logn_headimage_success_ios;
    }

    public void setLogn_headimage_success_ios(String logn_headimage_success_ios) {
        this.logn_headimage_success_ios = logn_headimage_success_ios;
    }

    public String getLogin_forget_password() {
        return login_forget_password;
    }

    public void setLogin_forget_password(String login_forget_password) {
        this.login_forget_password = login_forget_password;
    }

    public String getDevice_google() {
        return device_google;
    }

    public void setDevice_google(String device_google) {
        this.device_google = device_google;
    }

    /**
     * This getter reads a field declared further down. Java allows a method to use a field
     * declared later in the class body, so the order here has no effect on behaviour.
     */
    public String getMine_cancel_account_apply() {
        return mine_cancel_account_apply;
    }

    /**
     * The setter stores whatever reference it is given, with no null, empty or trim check. A null
     * or empty string passed in comes back unchanged from the getter.
     */
    public void setMine_cancel_account_apply(String mine_cancel_account_apply) {
        this.mine_cancel_account_apply = mine_cancel_account_apply;
    }

    /**
     * Each getter and setter name is the field name with its first letter capitalized after get or
     * set, for example logn_lauch_SmartCheck_ios becomes getLogn_lauch_SmartCheck_ios. Renaming a
     * field without renaming its pair breaks that one-to-one match.
     */
    public String getMe_account_thirdunband_success_ios() {
        return me_account_thirdunband_success_ios;
    }

    public void setMe_account_thirdunband_success_ios(String me_account_thirdunband_success_ios) {
        this.me_account_thirdunband_success_ios = me_account_thirdunband_success_ios;
    }

    /**
     * Keys with an _android or _ios ending are separate fields from any similar key without the
     * ending. Setting one never fills another, so each must be set on its own.
     */
    public String getSport_baseball_android() {
        return sport_baseball_android;
    }

    public void setSport_baseball_android(String sport_baseball_android) {
        this.sport_baseball_android = sport_baseball_android;
    }

    public String getSport_type_elliptical_machine() {
        return sport_type_elliptical_machine;
    }

    public void setSport_type_elliptical_machine(String sport_type_elliptical_machine) {
        this.sport_type_elliptical_machine = sport_type_elliptical_machine;
    }

    public String getDevice_main_dial_ios() {
        return device_main_dial_ios;
    }

    public void setDevice_main_dial_ios(String device_main_dial_ios) {
        this.device_main_dial_ios = device_main_dial_ios;
    }

    public String getSport_fastest_speed_hour() {
        return sport_fastest_speed_hour;
    }

    public void setSport_fastest_speed_hour(String sport_fastest_speed_hour) {
        this.sport_fastest_speed_hour = sport_fastest_speed_hour;
    }

    public String getSport_walk_indoor_android() {
        return sport_walk_indoor_android;
    }

    public void setSport_walk_indoor_android(String sport_walk_indoor_android) {
        this.sport_walk_indoor_android = sport_walk_indoor_android;
    }

    public String getDevice_unbind_failed_ios() {
        return device_unbind_failed_ios;
    }

    public void setDevice_unbind_failed_ios(String device_unbind_failed_ios) {
        this.device_unbind_failed_ios = device_unbind_failed_ios;
    }

    public String getDevice_midnight() {
        return device_midnight;
    }

    public void setDevice_midnight(String device_midnight) {
        this.device_midnight = device_midnight;
    }

    public String getSport_device_ble_disconnect() {
        return sport_device_ble_disconnect;
    }

    public void setSport_device_ble_disconnect(String sport_device_ble_disconnect) {
        this.sport_device_ble_disconnect = sport_device_ble_disconnect;
    }

    public String getDevice_connect_other_message_ios() {
        return device_connect_other_message_ios;
    }

    public void setDevice_connect_other_message_ios(String device_connect_other_message_ios) {
        this.device_connect_other_message_ios = device_connect_other_message_ios;
    }

    public String getDevice_confirm_delete_shortcut() {
        return device_confirm_delete_shortcut;
    }

    public void setDevice_confirm_delete_shortcut(String device_confirm_delete_shortcut) {
        this.device_confirm_delete_shortcut = device_confirm_delete_shortcut;
    }

    public String getLogn_lauch_SmartCheck_ios() {
        return logn_lauch_SmartCheck_ios;
    }

    public void setLogn_lauch_SmartCheck_ios(String logn_lauch_SmartCheck_ios) {
        this.logn_lauch_SmartCheck_ios = logn_lauch_SmartCheck_ios;
    }

    public String getHome_user_bind() {
        return home_user_bind;
    }

    public void setHome_user_bind(String home_user_bind) {
        this.home_user_bind = home_user_bind;
    }

    public String getMe_feedvc_uploadSuccess_ios() {
        return me_feedvc_uploadSuccess_ios;
    }

    public void setMe_feedvc_uploadSuccess_ios(String me_feedvc_uploadSuccess_ios) {
        this.me_feedvc_uploadSuccess_ios = me_feedvc_uploadSuccess_ios;
    }

    public String getSport_average_heart_rate() {
        return sport_average_heart_rate;
    }

    public void setSport_average_heart_rate(String sport_average_heart_rate) {
        this.sport_average_heart_rate = sport_average_heart_rate;
    }

    public String getDevice_find_phone() {
        return device_find_phone;
    }

    public void setDevice_find_phone(String device_find_phone) {
        this.device_find_phone = device_find_phone;
    }

    public String getDevice_no_qrcode_ios() {
        return device_no_qrcode_ios;
    }

    public void setDevice_no_qrcode_ios(String device_no_qrcode_ios) {
        this.device_no_qrcode_ios = device_no_qrcode_ios;
    }

    public String getMe_are_sure_exit_ios() {
        return me_are_sure_exit_ios;
    }

    public void setMe_are_sure_exit_ios(String me_are_sure_exit_ios) {
        this.me_are_sure_exit_ios = me_are_sure_exit_ios;
    }

    public String getDevice_update_ing_ios() {
        return device_update_ing_ios;
    }

    public void setDevice_update_ing_ios(String device_update_ing_ios) {
        this.device_update_ing_ios = device_update_ing_ios;
    }

    public String getDevice_ota_attention_android() {
        return device_ota_attention_android;
    }

    public void setDevice_ota_attention_android(String device_ota_attention_android) {
        this.device_ota_attention_android = device_ota_attention_android;
    }

    public String getSport_treadmill_android() {
        return sport_treadmill_android;
    }

    public void setSport_treadmill_android(String sport_treadmill_android) {
        this.sport_treadmill_android = sport_treadmill_android;
    }

    /**
     * This is the same plain read and write as the other accessors, only written on single lines.
     */
    public String getSport_fitness_android() { return sport_fitness_android;  }

    public void setSport_fitness_android(String sport_fitness_android) { this.sport_fitness_android = sport_fitness_android;  }

    public String getRegister_input_verification_code() {
        return register_input_verification_code;
    }

    public void setRegister_input_verification_code(String register_input_verification_code) {
        this.register_input_verification_code = register_input_verification_code;
    }

    public String getMine_common_problem() {
        return mine_common_problem;
    }

    public void setMine_common_problem(String mine_common_problem) {
        this.mine_common_problem = mine_common_problem;
    }

    public String getPublic_time_tuesday() {
        return public_time_tuesday;
    }

    public void setPublic_time_tuesday(String public_time_tuesday) {
        this.public_time_tuesday = public_time_tuesday;
    }

    public String getDevice_heart_rate_reminder() {
        return device_heart_rate_reminder;
    }

    public void setDevice_heart_rate_reminder(String device_heart_rate_reminder) {
        this.device_heart_rate_reminder = device_heart_rate_reminder;
    }

    public String getDevice_tip_confirm_reset() {
        return device_tip_confirm_reset;
    }

    public void setDevice_tip_confirm_reset(String device_tip_confirm_reset) {
        this.device_tip_confirm_reset = device_tip_confirm_reset;
    }

    public String getDevice_advance_one_day() {
        return device_advance_one_day;
    }

    public void setDevice_advance_one_day(String device_advance_one_day) {
        this.device_advance_one_day = device_advance_one_day;
    }

    public String getDevice_tip_confirm_shutdown() {
        return device_tip_confirm_shutdown;
    }

    public void setDevice_tip_confirm_shutdown(String device_tip_confirm_shutdown) {
        this.device_tip_confirm_shutdown = device_tip_confirm_shutdown;
    }

    public String getMe_account_cancel_detailtwo_ios() {
        return me_account_cancel_detailtwo_ios;
    }

    public void setMe_account_cancel_detailtwo_ios(String me_account_cancel_detailtwo_ios) {
        this.me_account_cancel_detailtwo_ios = me_account_cancel_detailtwo_ios;
    }

    public String getPublic_time_monday() {
        return public_time_monday;
    }

    public void setPublic_time_monday(String public_time_monday) {
        this.public_time_monday = public_time_monday;
    }

    public String getLogn_all_netWorkError_ios() {
        return logn_all_netWorkError_ios;
    }

    public void setLogn_all_netWorkError_ios(String logn_all_netWorkError_ios) {
        this.logn_all_netWorkError_ios = logn_all_netWorkError_ios;
    }

    public String getSport_pool_swim_android() {
        return sport_pool_swim_android;
    }

    public void setSport_pool_swim_android(String sport_pool_swim_android) {
        this.sport_pool_swim_android = sport_pool_swim_android;
    }

    public String getMe_feedvc_question_ios() {
        return me_feedvc_question_ios;
    }

    public void setMe_feedvc_question_ios(String me_feedvc_question_ios) {
        this.me_feedvc_question_ios = me_feedvc_question_ios;
    }

    public String getRegister_verification_code_wrong() {
        return register_verification_code_wrong;
    }

    public void setRegister_verification_code_wrong(String register_verification_code_wrong) {
        this.register_verification_code_wrong = register_verification_code_wrong;
    }

    public String getDevice_q_menstrual_length() {
        return device_q_menstrual_length;
    }

    public void setDevice_q_menstrual_length(String device_q_menstrual_length) {
        this.device_q_menstrual_length = device_q_menstrual_length;
    }

    public String getPublic_tip_confirm() {
        return public_tip_confirm;
    }

    public void setPublic_tip_confirm(String public_tip_confirm) {
        this.public_tip_confirm = public_tip_confirm;
    }

    public String getDevice_binding() {
        return device_binding;
    }

    public void setDevice_binding(String device_binding) {
        this.device_binding = device_binding;
    }

    public String getDevice_heart_rate_lowest() {
        return device_heart_rate_lowest;
    }

    public void setDevice_heart_rate_lowest(String device_heart_rate_lowest) {
        this.device_heart_rate_lowest = device_heart_rate_lowest;
    }

    public String getDevice_week_monday_android() {
        return device_week_monday_android;
    }

    public void setDevice_week_monday_android(String device_week_monday_android) {
        this.device_week_monday_android = device_week_monday_android;
    }

    public String getRegister_tip_password_format() {
        return register_tip_password_format;
    }

    public void setRegister_tip_password_format(String register_tip_password_format) {
        this.register_tip_password_format = register_tip_password_format;
    }

    public String getHome_sleep_average_day() {
        return home_sleep_average_day;
    }

    public void setHome_sleep_average_day(String home_sleep_average_day) {
        this.home_sleep_average_day = home_sleep_average_day;
    }

    public String getDevice_reconnect_ios() {
        return device_reconnect_ios;
    }

    public void setDevice_reconnect_ios(String device_reconnect_ios) {
        this.device_reconnect_ios = device_reconnect_ios;
    }

    public String getPublic_time_friday() {
        return public_time_friday;
    }

    public void setPublic_time_friday(String public_time_friday) {
        this.public_time_friday = public_time_friday;
    }

    public String getPublic_return() {
        return public_return;
    }

    public void setPublic_return(String public_return) {
        this.public_return = public_return;
    }

    public String getLogn_county_search_ios() {
        return logn_county_search_ios;
    }

    public void setLogn_county_search_ios(String logn_county_search_ios) {
        this.logn_county_search_ios = logn_county_search_ios;
    }

    public String getMe_account_set_ios() {
        return me_account_set_ios;
    }

    public void setMe_account_set_ios(String me_account_set_ios) {
        this.me_account_set_ios = me_account_set_ios;
    }

    public String getMine_function_abnormal() {
        return mine_function_abnormal;
    }

    public void setMine_function_abnormal(String mine_function_abnormal) {
        this.mine_function_abnormal = mine_function_abnormal;
    }

    public String getPublic_heat_calorie_k() {
        return public_heat_calorie_k;
    }

    public void setPublic_heat_calorie_k(String public_heat_calorie_k) {
        this.public_heat_calorie_k = public_heat_calorie_k;
    }

    public String getDevice_am_android() {
        return device_am_android;
    }

    public void setDevice_am_android(String device_am_android) {
        this.device_am_android = device_am_android;
    }

    public String getLogin_agree_continue() {
        return login_agree_continue;
    }

    public void setLogin_agree_continue(String login_agree_continue) {
        this.login_agree_continue = login_agree_continue;
    }

    public String getDevice_start_upgrade() {
        return device_start_upgrade;
    }

    public void setDevice_start_upgrade(String device_start_upgrade) {
        this.device_start_upgrade = device_start_upgrade;
    }

    public String getHome_steps_average_day() {
        return home_steps_average_day;
    }

    public void setHome_steps_average_day(String home_steps_average_day) {
        this.home_steps_average_day = home_steps_average_day;
    }

    public String getHome_pressure_title() {
        return home_pressure_title;
    }

    public void setHome_pressure_title(String home_pressure_title) {
        this.home_pressure_title = home_pressure_title;
    }

    public String getDevice_weather_forecast() {
        return device_weather_forecast;
    }

    public void setDevice_weather_forecast(String device_weather_forecast) {
        this.device_weather_forecast = device_weather_forecast;
    }

    public String getSport_bodybuilding_exercise_android() {
        return sport_bodybuilding_exercise_android;
    }

    public void setSport_bodybuilding_exercise_android(String sport_bodybuilding_exercise_android) {
        this.sport_bodybuilding_exercise_android = sport_bodybuilding_exercise_android;
    }

    public String getRegister_set_new_password() {
        return register_set_new_password;
    }

    public void setRegister_set_new_password(String register_set_new_password) {
        this.register_set_new_password = register_set_new_password;
    }

    public String getRegister_confirm_password_again() {
        return register_confirm_password_again;
    }

    public void setRegister_confirm_password_again(String register_confirm_password_again) {
        this.register_confirm_password_again = register_confirm_password_again;
    }

    public String getDevice_language() {
        return device_language;
    }

    public void setDevice_language(String device_language) {
        this.device_language = device_language;
    }

    public String getDevice_device_off_message_ios() {
        return device_device_off_message_ios;
    }

    public void setDevice_device_off_message_ios(String device_device_off_message_ios) {
        this.device_device_off_message_ios = device_device_off_message_ios;
    }

    public String getHome_breath_frequency() {
        return home_breath_frequency;
    }

    public void setHome_breath_frequency(String home_breath_frequency) {
        this.home_breath_frequency = home_breath_frequency;
    }

    public String getMine_accumulate_time() {
        return mine_accumulate_time;
    }

    public void setMine_accumulate_time(String mine_accumulate_time) {
        this.mine_accumulate_time = mine_accumulate_time;
    }

    public String getRegister_accout_register_already() {
        return register_accout_register_already;
    }

    public void setRegister_accout_register_already(String register_accout_register_already) {
        this.register_accout_register_already = register_accout_register_already;
    }

    public String getRegister_account_password_wrong() {
        return register_account_password_wrong;
    }

    public void setRegister_account_password_wrong(String register_account_password_wrong) {
        this.register_account_password_wrong = register_account_password_wrong;
    }

    public String getDevice_female_healthy() {
        return device_female_healthy;
    }

    public void setDevice_female_healthy(String device_female_healthy) {
        this.device_female_healthy = device_female_healthy;
    }

    public String getDevice_restart() {
        return device_restart;
    }

    public void setDevice_restart(String device_restart) {
        this.device_restart = device_restart;
    }

    public String getDevice_fat_burning() {
        return device_fat_burning;
    }

    public void setDevice_fat_burning(String device_fat_burning) {
        this.device_fat_burning = device_fat_burning;
    }

    public String getDevice_menu_weather_android() {
        return device_menu_weather_android;
    }

    /**
     * There is no equals or hashCode, so two instances holding the same strings still compare
     * unequal and count as different map keys. The fields are not volatile and the setters are not
     * synchronized, so a value set on one thread is not guaranteed to be seen on another without
     * outside synchronization.
     */
    public void setDevice_menu_weather_android(String device_menu_weather_android) {
        this.device_menu_weather_android = device_menu_weather_android;
    }

    public String getMe_feedvc_selectdetail_ios() {
        return me_feedvc_selectdetail_ios;
    }

    public void setMe_feedvc_selectdetail_ios(String me_feedvc_selectdetail_ios) {
        this.me_feedvc_selectdetail_ios = me_feedvc_selectdetail_ios;
    }

    public String getHome_tip_data_refreshok() {
        return home_tip_data_refreshok;
    }

    public void setHome_tip_data_refreshok(String home_tip_data_refreshok) {
        this.home_tip_data_refreshok = home_tip_data_refreshok;
    }

    public String getDevice_set_alarm_clock_android() {
        return device_set_alarm_clock_android;
    }

    public void setDevice_set_alarm_clock_android(String device_set_alarm_clock_android) {
        this.device_set_alarm_clock_android = device_set_alarm_clock_android;
    }

    public String getDevice_transfering() {
        return device_transfering;
    }

    public void setDevice_transfering(String device_transfering) {
        this.device_transfering = device_transfering;
    }

    public String getDevice_motion_intelligent_recognition() {
        return device_motion_intelligent_recognition;
    }

    public void setDevice_motion_intelligent_recognition(String device_motion_intelligent_recognition) {
        this.device_motion_intelligent_recognition = device_motion_intelligent_recognition;
    }

    public String getDevice_unbind_success_ios() {
        return device_unbind_success_ios;
    }

    public void setDevice_unbind_success_ios(String device_unbind_success_ios) {
        this.device_unbind_success_ios = device_unbind_success_ios;
    }

    /**
     * This getter hands back the stored string as it is. Nothing here fills in or formats any part
     * of it.
     */
    public String getDevice_install_in_progress_x_android() {
        return device_install_in_progress_x_android;
    }

    public void setDevice_install_in_progress_x_android(String device_install_in_progress_x_android) {
        this.device_install_in_progress_x_android = device_install_in_progress_x_android;
    }

    public String getDevice_time_six_fourteen_ios() {
        return device_time_six_fourteen_ios;
    }

    public void setDevice_time_six_fourteen_ios(String device_time_six_fourteen_ios) {
        this.device_time_six_fourteen_ios = device_time_six_fourteen_ios;
    }

    public String getMine_data_female() {
        return mine_data_female;
    }

    public void setMine_data_female(String mine_data_female) {
        this.mine_data_female = mine_data_female;
    }

    public String getHome_sport_strength_higher() {
        return home_sport_strength_higher;
    }

    public void setHome_sport_strength_higher(String home_sport_strength_higher) {
        this.home_sport_strength_higher = home_sport_strength_higher;
    }

    public String getHome_sleep_sober_time() {
        return home_sleep_sober_time;
    }

    public void setHome_sleep_sober_time(String home_sleep_sober_time) {
        this.home_sleep_sober_time = home_sleep_sober_time;
    }

    /**
     * Each accessor name is the field name with its first letter capitalized and the underscores
     * kept, so property names taken from the accessors match the field names. The basketball pair
     * below is the one exception.
     */
    public String getLogin_cancel_account() {
        return login_cancel_account;
    }

    public void setLogin_cancel_account(String login_cancel_account) {
        this.login_cancel_account = login_cancel_account;
    }

    /**
     * This pair uses the name Sport_type_basketball, but the field is public_sport_basketball.
     * Code that takes property names from getters and setters sees sport_type_basketball, and code
     * that reads fields directly sees public_sport_basketball. Renaming the field or the accessors
     * changes only one of those two names.
     */
    public String getSport_type_basketball() {
        return public_sport_basketball;
    }

    /**
     * This setter writes public_sport_basketball. No field is named after the setter itself.
     */
    public void setSport_type_basketball(String public_sport_basketball) {
        this.public_sport_basketball = public_sport_basketball;
    }

    public String getPublic_heartbeat_unit() {
        return public_heartbeat_unit;
    }

    public void setPublic_heartbeat_unit(String public_heartbeat_unit) {
        this.public_heartbeat_unit = public_heartbeat_unit;
    }

    public String getPublic_unit_kg() {
        return public_unit_kg;
    }

    public void setPublic_unit_kg(String public_unit_kg) {
        this.public_unit_kg = public_unit_kg;
    }

    public String getPublic_time_day() {
        return public_time_day;
    }

    public void setPublic_time_day(String public_time_day) {
        this.public_time_day = public_time_day;
    }

    public String getPublic_install() {
        return public_install;
    }

    public void setPublic_install(String public_install) {
        this.public_install = public_install;
    }

    public String getSport_gps() {
        return sport_gps;
    }

    public void setSport_gps(String sport_gps) {
        this.sport_gps = sport_gps;
    }

    public String getSport_fastest_pace() {
        return sport_fastest_pace;
    }

    public void setSport_fastest_pace(String sport_fastest_pace) {
        this.sport_fastest_pace = sport_fastest_pace;
    }

    public String getSport_walk_outdoor() {
        return sport_walk_outdoor;
    }

    public void setSport_walk_outdoor(String sport_walk_outdoor) {
        this.sport_walk_outdoor = sport_walk_outdoor;
    }

    public String getSport_walk_indoor() {
        return sport_walk_indoor;
    }

    public void setSport_walk_indoor(String sport_walk_indoor) {
        this.sport_walk_indoor = sport_walk_indoor;
    }

    public String getSport_time_unit() {
        return sport_time_unit;
    }

    public void setSport_time_unit(String sport_time_unit) {
        this.sport_time_unit = sport_time_unit;
    }

    public String getSport_pause() {
        return sport_pause;
    }

    public void setSport_pause(String sport_pause) {
        this.sport_pause = sport_pause;
    }

    public String getSport_run_distance_unit_mi() {
        return sport_run_distance_unit_mi;
    }

    public void setSport_run_distance_unit_mi(String sport_run_distance_unit_mi) {
        this.sport_run_distance_unit_mi = sport_run_distance_unit_mi;
    }

    public String getSport_device_low_power() {
        return sport_device_low_power;
    }

    public void setSport_device_low_power(String sport_device_low_power) {
        this.sport_device_low_power = sport_device_low_power;
    }

    public String getRegister_area_code_choose() {
        return register_area_code_choose;
    }

    public void setRegister_area_code_choose(String register_area_code_choose) {
        this.register_area_code_choose = register_area_code_choose;
    }

    public String getRegister_input_phone_email() {
        return register_input_phone_email;
    }

    public void setRegister_input_phone_email(String register_input_phone_email) {
        this.register_input_phone_email = register_input_phone_email;
    }

    public String getLogin_not_agree() {
        return login_not_agree;
    }

    public void setLogin_not_agree(String login_not_agree) {
        this.login_not_agree = login_not_agree;
    }

    public String getLogin_skip() {
        return login_skip;
    }

    public void setLogin_skip(String login_skip) {
        this.login_skip = login_skip;
    }

    public String getLogin_input_password() {
        return login_input_password;
    }

    public void setLogin_input_password(String login_input_password) {
        this.login_input_password = login_input_password;
    }

    public String getLogin_tip_unlogin_skip() {
        return login_tip_unlogin_skip;
    }

    public void setLogin_tip_unlogin_skip(String login_tip_unlogin_skip) {
        this.login_tip_unlogin_skip = login_tip_unlogin_skip;
    }

    public String getMine_apple_health() {
        return mine_apple_health;
    }

    public void setMine_apple_health(String mine_apple_health) {
        this.mine_apple_health = mine_apple_health;
    }

    public String getMine_data_tip_weight() {
        return mine_data_tip_weight;
    }

    public void setMine_data_tip_weight(String mine_data_tip_weight) {
        this.mine_data_tip_weight = mine_data_tip_weight;
    }

    public String getMine_goal_set() {
        return mine_goal_set;
    }

    public void setMine_goal_set(String mine_goal_set) {
        this.mine_goal_set = mine_goal_set;
    }

    public String getMine_feedback() {
        return mine_feedback;
    }

    public void setMine_feedback(String mine_feedback) {
        this.mine_feedback = mine_feedback;
    }

    public String getMine_sport_other() {
        return mine_sport_other;
    }

    public void setMine_sport_other(String mine_sport_other) {
        this.mine_sport_other = mine_sport_other;
    }

    public String getMine_question_type() {
        return mine_question_type;
    }

    public void setMine_question_type(String mine_question_type) {
        this.mine_question_type = mine_question_type;
    }

    public String getMine_sport_ball() {
        return mine_sport_ball;
    }

    public void setMine_sport_ball(String mine_sport_ball) {
        this.mine_sport_ball = mine_sport_ball;
    }

    public String getDevice_menstrual_set() {
        return device_menstrual_set;
    }

    public void setDevice_menstrual_set(String device_menstrual_set) {
        this.device_menstrual_set = device_menstrual_set;
    }

    public String getDevice_last_menstruation() {
        return device_last_menstruation;
    }

    public void setDevice_last_menstruation(String device_last_menstruation) {
        this.device_last_menstruation = device_last_menstruation;
    }

    public String getDevice_menstrual_length() {
        return device_menstrual_length;
    }

    public void setDevice_menstrual_length(String device_menstrual_length) {
        this.device_menstrual_length = device_menstrual_length;
    }

    public String getDevice_auto_monitoring() {
        return device_auto_monitoring;
    }

    public void setDevice_auto_monitoring(String device_auto_monitoring) {
        this.device_auto_monitoring = device_auto_monitoring;
    }

    public String getDevice_real_time_monitoring() {
        return device_real_time_monitoring;
    }

    public void setDevice_real_time_monitoring(String device_real_time_monitoring) {
        this.device_real_time_monitoring = device_real_time_monitoring;
    }

    public String getDevice_anaerobic() {
        return device_anaerobic;
    }

    public void setDevice_anaerobic(String device_anaerobic) {
        this.device_anaerobic = device_anaerobic;
    }

    public String getDevice_aerobic() {
        return device_aerobic;
    }

    public void setDevice_aerobic(String device_aerobic) {
        this.device_aerobic = device_aerobic;
    }

    public String getDevice_login_amazon() {
        return device_login_amazon;
    }

    public void setDevice_login_amazon(String device_login_amazon) {
        this.device_login_amazon = device_login_amazon;
    }

    public String getDevice_end_time() {
        return device_end_time;
    }

    public void setDevice_end_time(String device_end_time) {
        this.device_end_time = device_end_time;
    }

    public String getDevice_wee_hours() {
        return device_wee_hours;
    }

    public void setDevice_wee_hours(String device_wee_hours) {
        this.device_wee_hours = device_wee_hours;
    }

    public String getDevice_mac_ios() {
        return device_mac_ios;
    }

    public void setDevice_mac_ios(String device_mac_ios) {
        this.device_mac_ios = device_mac_ios;
    }

    public String getDevice_searching() {
        return device_searching;
    }

    public void setDevice_searching(String device_searching) {
        this.device_searching = device_searching;
    }

    public String getDevice_new_version_detected_android() {
        return device_new_version_detected_android;
    }

    public void setDevice_new_version_detected_android(String device_new_version_detected_android) {
        this.device_new_version_detected_android = device_new_version_detected_android;
    }

    public String getDevice_time_format() {
        return device_time_format;
    }

    public void setDevice_time_format(String device_time_format) {
        this.device_time_format = device_time_format;
    }

    public String getDevice_direction_for_use() {
        return device_direction_for_use;
    }

    public void setDevice_direction_for_use(String device_direction_for_use) {
        this.device_direction_for_use = device_direction_for_use;
    }

    public String getDevice_manual_link() {
        return device_manual_link;
    }

    public void setDevice_manual_link(String device_manual_link) {
        this.device_manual_link = device_manual_link;
    }

    public String getDevice_not_connect() {
        return device_not_connect;
    }

    public void setDevice_not_connect(String device_not_connect) {
        this.device_not_connect = device_not_connect;
    }

    public String getDevice_tip_confirm_try() {
        return device_tip_confirm_try;
    }

    public void setDevice_tip_confirm_try(String device_tip_confirm_try) {
        this.device_tip_confirm_try = device_tip_confirm_try;
    }

    public String getDevice_upgrading() {
        return device_upgrading;
    }

    public void setDevice_upgrading(String device_upgrading) {
        this.device_upgrading = device_upgrading;
    }

    public String getDevice_bind_help() {
        return device_bind_help;
    }

    public void setDevice_bind_help(String device_bind_help) {
        this.device_bind_help = device_bind_help;
    }

    public String getDevice_dial_detail_android() {
        return device_dial_detail_android;
    }

    public void setDevice_dial_detail_android(String device_dial_detail_android) {
        this.device_dial_detail_android = device_dial_detail_android;
    }

    public String getDevice_add_alarm_clock() {
        return device_add_alarm_clock;
    }

    public void setDevice_add_alarm_clock(String device_add_alarm_clock) {
        this.device_add_alarm_clock = device_add_alarm_clock;
    }

    public String getDevice_without_repetition() {
        return device_without_repetition;
    }

    public void setDevice_without_repetition(String device_without_repetition) {
        this.device_without_repetition = device_without_repetition;
    }

    public String getDevice_week_wednesday_android() {
        return device_week_wednesday_android;
    }

    public void setDevice_week_wednesday_android(String device_week_wednesday_android) {
        this.device_week_wednesday_android = device_week_wednesday_android;
    }

    public String getDevice_week_friday_android() {
        return device_week_friday_android;
    }

    public void setDevice_week_friday_android(String device_week_friday_android) {
        this.device_week_friday_android = device_week_friday_android;
    }

    public String getDevice_week_fri_android() {
        return device_week_fri_android;
    }

    public void setDevice_week_fri_android(String device_week_fri_android) {
        this.device_week_fri_android = device_week_fri_android;
    }

    public String getDevice_menu_second_chronograph_android() {
        return device_menu_second_chronograph_android;
    }

    public void setDevice_menu_second_chronograph_android(String device_menu_second_chronograph_android) {
        this.device_menu_second_chronograph_android = device_menu_second_chronograph_android;
    }

    public String getDevice_menu_time_interface_android() {
        return device_menu_time_interface_android;
    }

    public void setDevice_menu_time_interface_android(String device_menu_time_interface_android) {
        this.device_menu_time_interface_android = device_menu_time_interface_android;
    }

    public String getDevice_interval_duration_reminder() {
        return device_interval_duration_reminder;
    }

    public void setDevice_interval_duration_reminder(String device_interval_duration_reminder) {
        this.device_interval_duration_reminder = device_interval_duration_reminder;
    }

    public String getDevice_choose_menstrual_days() {
        return device_choose_menstrual_days;
    }

    public void setDevice_choose_menstrual_days(String device_choose_menstrual_days) {
        this.device_choose_menstrual_days = device_choose_menstrual_days;
    }

    public String getPublic_sport_step() {
        return public_sport_step;
    }

    public void setPublic_sport_step(String public_sport_step) {
        this.public_sport_step = public_sport_step;
    }

    public String getSport_weightlifting_android() {
        return sport_weightlifting_android;
    }

    public void setSport_weightlifting_android(String sport_weightlifting_android) {
        this.sport_weightlifting_android = sport_weightlifting_android;
    }

    public String getSport_roller_skating_android() {
        return sport_roller_skating_android;
    }

    public void setSport_roller_skating_android(String sport_roller_skating_android) {
        this.sport_roller_skating_android = sport_roller_skating_android;
    }

    public String getSport_ping_pong_android() {
        return sport_ping_pong_android;
    }

    public void setSport_ping_pong_android(String sport_ping_pong_android) {
        this.sport_ping_pong_android = sport_ping_pong_android;
    }

    public String getLogn_main_iputImailorMobel_ios() {
        return logn_main_iputImailorMobel_ios;
    }

    public void setLogn_main_iputImailorMobel_ios(String logn_main_iputImailorMobel_ios) {
        this.logn_main_iputImailorMobel_ios = logn_main_iputImailorMobel_ios;
    }

    public String getLogn_reg_input_reasonableMonth_ios() {
        return logn_reg_input_reasonableMonth_ios;
    }

    public void setLogn_reg_input_reasonableMonth_ios(String logn_reg_input_reasonableMonth_ios) {
        this.logn_reg_input_reasonableMonth_ios = logn_reg_input_reasonableMonth_ios;
    }

    public String getLogn_view_TwoInput_NoSame_ios() {
        return logn_view_TwoInput_NoSame_ios;
    }

    public void setLogn_view_TwoInput_NoSame_ios(String logn_view_TwoInput_NoSame_ios) {
        this.logn_view_TwoInput_NoSame_ios = logn_view_TwoInput_NoSame_ios;
    }

    public String getLogn_third_band_account_ios() {
        return logn_third_band_account_ios;
    }

    public void setLogn_third_band_account_ios(String logn_third_band_account_ios) {
        this.logn_third_band_account_ios = logn_third_band_account_ios;
    }

    public String getLogn_all_request_success_ios() {
        return logn_all_request_success_ios;
    }

    public void setLogn_all_request_success_ios(String logn_all_request_success_ios) {
        this.logn_all_request_success_ios = logn_all_request_success_ios;
    }

    public String getLogn_reg_account_reged_ios() {
        return logn_reg_account_reged_ios;
    }

    public void setLogn_reg_account_reged_ios(String logn_reg_account_reged_ios) {
        this.logn_reg_account_reged_ios = logn_reg_account_reged_ios;
    }

    public String getLogn_lauch_DataFeed_ios() {
        return logn_lauch_DataFeed_ios;
    }

    public void setLogn_lauch_DataFeed_ios(String logn_lauch_DataFeed_ios) {
        this.logn_lauch_DataFeed_ios = logn_lauch_DataFeed_ios;
    }

    public String getHome_main_bind_prompt_ios() {
        return home_main_bind_prompt_ios;
    }

    public void setHome_main_bind_prompt_ios(String home_main_bind_prompt_ios) {
        this.home_main_bind_prompt_ios = home_main_bind_prompt_ios;
    }

    public String getHome_detail_sleep_time_ios() {
        return home_detail_sleep_time_ios;
    }

    public void setHome_detail_sleep_time_ios(String home_detail_sleep_time_ios) {
        this.home_detail_sleep_time_ios = home_detail_sleep_time_ios;
    }

    public String getPublic_time_yesterday() {
        return public_time_yesterday;
    }

    public void setPublic_time_yesterday(String public_time_yesterday) {
        this.public_time_yesterday = public_time_yesterday;
    }

    public String getNav_mine_title() {
        return nav_mine_title;
    }

    public void setNav_mine_title(String nav_mine_title) {
        this.nav_mine_title = nav_mine_title;
    }

    public String getMe_main_login_register_ios() {
        return me_main_login_register_ios;
    }

    public void setMe_main_login_register_ios(String me_main_login_register_ios) {
        this.me_main_login_register_ios = me_main_login_register_ios;
    }

    public String getMe_no_nickName_Detail_ios() {
        return me_no_nickName_Detail_ios;
    }

    public void setMe_no_nickName_Detail_ios(String me_no_nickName_Detail_ios) {
        this.me_no_nickName_Detail_ios = me_no_nickName_Detail_ios;
    }

    public String getHome_sport_title() {
        return home_sport_title;
    }

    public void setHome_sport_title(String home_sport_title) {
        this.home_sport_title = home_sport_title;
    }

    public String getHome_pressure_normal() {
        return home_pressure_normal;
    }

    public void setHome_pressure_normal(String home_pressure_normal) {
        this.home_pressure_normal = home_pressure_normal;
    }

    public String getHome_tip_data_connecting() {
        return home_tip_data_connecting;
    }

    public void setHome_tip_data_connecting(String home_tip_data_connecting) {
        this.home_tip_data_connecting = home_tip_data_connecting;
    }

    public String getDevice_accredit_failed_ios() {
        return device_accredit_failed_ios;
    }

    public void setDevice_accredit_failed_ios(String device_accredit_failed_ios) {
        this.device_accredit_failed_ios = device_accredit_failed_ios;
    }

    public String getDevice_sync_dial_ios() {
        return device_sync_dial_ios;
    }

    public void setDevice_sync_dial_ios(String device_sync_dial_ios) {
        this.device_sync_dial_ios = device_sync_dial_ios;
    }

    public String getDevice_set_main_dial_ios() {
        return device_set_main_dial_ios;
    }

    public void setDevice_set_main_dial_ios(String device_set_main_dial_ios) {
        this.device_set_main_dial_ios = device_set_main_dial_ios;
    }

    public String getSport_other_android() {
        return sport_other_android;
    }

    public void setSport_other_android(String sport_other_android) {
        this.sport_other_android = sport_other_android;
    }

    public String getSport_walk_android() {
        return sport_walk_android;
    }

    public void setSport_walk_android(String sport_walk_android) {
        this.sport_walk_android = sport_walk_android;
    }

    public String getSport_run_android() {
        return sport_run_android;
    }

    public void setSport_run_android(String sport_run_android) {
        this.sport_run_android = sport_run_android;
    }

    public String getDevice_network_ble_message_ios() {
        return device_network_ble_message_ios;
    }

    public void setDevice_network_ble_message_ios(String device_network_ble_message_ios) {
        this.device_network_ble_message_ios = device_network_ble_message_ios;
    }

    /**
     * Getters return the stored reference as is, so any key that was never set comes back null.
     * Callers must handle that case themselves.
     */
    public String getDevice_data_failed_ios() {
        return device_data_failed_ios;
    }

    /**
     * Setters store the argument unchanged, with no null, empty or format check. A null passed
     * here clears the key.
     */
    public void setDevice_data_failed_ios(String device_data_failed_ios) {
        this.device_data_failed_ios = device_data_failed_ios;
    }

    public String getDevice_tip_version_newest() {
        return device_tip_version_newest;
    }

    public void setDevice_tip_version_newest(String device_tip_version_newest) {
        this.device_tip_version_newest = device_tip_version_newest;
    }

    public String getDevice_update_message_ios() {
        return device_update_message_ios;
    }

    public void setDevice_update_message_ios(String device_update_message_ios) {
        this.device_update_message_ios = device_update_message_ios;
    }

    public String getHome_user_username() {
        return home_user_username;
    }

    public void setHome_user_username(String home_user_username) {
        this.home_user_username = home_user_username;
    }

    public String getMine_current_no_cache() {
        return mine_current_no_cache;
    }

    public void setMine_current_no_cache(String mine_current_no_cache) {
        this.mine_current_no_cache = mine_current_no_cache;
    }

    public String getDevice_del_dial_ios() {
        return device_del_dial_ios;
    }

    public void setDevice_del_dial_ios(String device_del_dial_ios) {
        this.device_del_dial_ios = device_del_dial_ios;
    }

    public String getHome_detail_this_week_ios() {
        return home_detail_this_week_ios;
    }

    public void setHome_detail_this_week_ios(String home_detail_this_week_ios) {
        this.home_detail_this_week_ios = home_detail_this_week_ios;
    }

    public String getPublic_not_enough_memory() {
        return public_not_enough_memory;
    }

    public void setPublic_not_enough_memory(String public_not_enough_memory) {
        this.public_not_enough_memory = public_not_enough_memory;
    }

    public String getDevice_menu_take_photo_android() {
        return device_menu_take_photo_android;
    }

    public void setDevice_menu_take_photo_android(String device_menu_take_photo_android) {
        this.device_menu_take_photo_android = device_menu_take_photo_android;
    }

    public String getHome_sleep_deepsleep() {
        return home_sleep_deepsleep;
    }

    public void setHome_sleep_deepsleep(String home_sleep_deepsleep) {
        this.home_sleep_deepsleep = home_sleep_deepsleep;
    }

    /**
     * The accessors for the first declared field sit here rather than first. Java reflection
     * promises no ordering for fields or methods, so nothing may depend on declaration order.
     */
    public String getLogn_all_kemeli_ios() {
        return logn_all_kemeli_ios;
    }

    public void setLogn_all_kemeli_ios(String logn_all_kemeli_ios) {
        this.logn_all_kemeli_ios = logn_all_kemeli_ios;
    }

    public String getDevice_hours_format_24() {
        return device_hours_format_24;
    }

    public void setDevice_hours_format_24(String device_hours_format_24) {
        this.device_hours_format_24 = device_hours_format_24;
    }

    public String getDevice_motion_type() {
        return device_motion_type;
    }

    public void setDevice_motion_type(String device_motion_type) {
        this.device_motion_type = device_motion_type;
    }

    public String getDevice_scheme_x() {
        return device_scheme_x;
    }

    public void setDevice_scheme_x(String device_scheme_x) {
        this.device_scheme_x = device_scheme_x;
    }

    public String getHome_main_down_update_ios() {
        return home_main_down_update_ios;
    }

    public void setHome_main_down_update_ios(String home_main_down_update_ios) {
        this.home_main_down_update_ios = home_main_down_update_ios;
    }

    public String getHome_steps_sum() {
        return home_steps_sum;
    }

    public void setHome_steps_sum(String home_steps_sum) {
        this.home_steps_sum = home_steps_sum;
    }

    public String getPublic_opened() {
        return public_opened;
    }

    public void setPublic_opened(String public_opened) {
        this.public_opened = public_opened;
    }

    public String getHome_pressure_relax() {
        return home_pressure_relax;
    }

    public void setHome_pressure_relax(String home_pressure_relax) {
        this.home_pressure_relax = home_pressure_relax;
    }

    public String getSport_slide_to_unlock() {
        return sport_slide_to_unlock;
    }

    public void setSport_slide_to_unlock(String sport_slide_to_unlock) {
        this.sport_slide_to_unlock = sport_slide_to_unlock;
    }

    public String getMine_accumulate_frequency() {
        return mine_accumulate_frequency;
    }

    public void setMine_accumulate_frequency(String mine_accumulate_frequency) {
        this.mine_accumulate_frequency = mine_accumulate_frequency;
    }

    public String getMine_goal_steps() {
        return mine_goal_steps;
    }

    public void setMine_goal_steps(String mine_goal_steps) {
        this.mine_goal_steps = mine_goal_steps;
    }

    public String getMine_clear_cache_done() {
        return mine_clear_cache_done;
    }

    public void setMine_clear_cache_done(String mine_clear_cache_done) {
        this.mine_clear_cache_done = mine_clear_cache_done;
    }

    public String getSport_tab_ride() {
        return sport_tab_ride;
    }

    public void setSport_tab_ride(String sport_tab_ride) {
        this.sport_tab_ride = sport_tab_ride;
    }

    public String getSport_record_swimming_android() {
        return sport_record_swimming_android;
    }

    public void setSport_record_swimming_android(String sport_record_swimming_android) {
        this.sport_record_swimming_android = sport_record_swimming_android;
    }

    public String getDevice_every() {
        return device_every;
    }

    public void setDevice_every(String device_every) {
        this.device_every = device_every;
    }

    public String getMe_about_versionnew_ios() {
        return me_about_versionnew_ios;
    }

    public void setMe_about_versionnew_ios(String me_about_versionnew_ios) {
        this.me_about_versionnew_ios = me_about_versionnew_ios;
    }

    public String getHome_user_connect() {
        return home_user_connect;
    }

    public void setHome_user_connect(String home_user_connect) {
        this.home_user_connect = home_user_connect;
    }

    public String getRegister_register_bind() {
        return register_register_bind;
    }

    public void setRegister_register_bind(String register_register_bind) {
        this.register_register_bind = register_register_bind;
    }

    public String getMe_cancel_account_instructions_ios() {
        return me_cancel_account_instructions_ios;
    }

    public void setMe_cancel_account_instructions_ios(String me_cancel_account_instructions_ios) {
        this.me_cancel_account_instructions_ios = me_cancel_account_instructions_ios;
    }

    public String getDevice_update_qrcode_ui_ios() {
        return device_update_qrcode_ui_ios;
    }

    public void setDevice_update_qrcode_ui_ios(String device_update_qrcode_ui_ios) {
        this.device_update_qrcode_ui_ios = device_update_qrcode_ui_ios;
    }

    public String getHome_main_connect_failed_ios() {
        return home_main_connect_failed_ios;
    }

    public void setHome_main_connect_failed_ios(String home_main_connect_failed_ios) {
        this.home_main_connect_failed_ios = home_main_connect_failed_ios;
    }

    public String getDevice_week_thu_android() {
        return device_week_thu_android;
    }

    public void setDevice_week_thu_android(String device_week_thu_android) {
        this.device_week_thu_android = device_week_thu_android;
    }

    public String getSport_climbing_android() {
        return sport_climbing_android;
    }

    public void setSport_climbing_android(String sport_climbing_android) {
        this.sport_climbing_android = sport_climbing_android;
    }

    public String getDevice_update_v_ios() {
        return device_update_v_ios;
    }

    public void setDevice_update_v_ios(String device_update_v_ios) {
        this.device_update_v_ios = device_update_v_ios;
    }

    public String getDevice_noon() {
        return device_noon;
    }

    public void setDevice_noon(String device_noon) {
        this.device_noon = device_noon;
    }

    public String getLogn_all_set_success_ios() {
        return logn_all_set_success_ios;
    }

    public void setLogn_all_set_success_ios(String logn_all_set_success_ios) {
        this.logn_all_set_success_ios = logn_all_set_success_ios;
    }

    public String getMe_cancel_account_instructionstwo_ios() {
        return me_cancel_account_instructionstwo_ios;
    }

    public void setMe_cancel_account_instructionstwo_ios(String me_cancel_account_instructionstwo_ios) {
        this.me_cancel_account_instructionstwo_ios = me_cancel_account_instructionstwo_ios;
    }

    public String getDevice_hours_format_12() {
        return device_hours_format_12;
    }

    public void setDevice_hours_format_12(String device_hours_format_12) {
        this.device_hours_format_12 = device_hours_format_12;
    }

    public String getDevice_choose_new_wallpaper() {
        return device_choose_new_wallpaper;
    }

    public void setDevice_choose_new_wallpaper(String device_choose_new_wallpaper) {
        this.device_choose_new_wallpaper = device_choose_new_wallpaper;
    }

    public String getDevice_bind_failed() {
        return device_bind_failed;
    }

    public void setDevice_bind_failed(String device_bind_failed) {
        this.device_bind_failed = device_bind_failed;
    }

    public String getDevice_alexa_speak_command() {
        return device_alexa_speak_command;
    }

    public void setDevice_alexa_speak_command(String device_alexa_speak_command) {
        this.device_alexa_speak_command = device_alexa_speak_command;
    }

    public String getSport_type_dynamic_bicycle() {
        return sport_type_dynamic_bicycle;
    }

    public void setSport_type_dynamic_bicycle(String sport_type_dynamic_bicycle) {
        this.sport_type_dynamic_bicycle = sport_type_dynamic_bicycle;
    }

    public String getDevice_temporary_not_bind() {
        return device_temporary_not_bind;
    }

    public void setDevice_temporary_not_bind(String device_temporary_not_bind) {
        this.device_temporary_not_bind = device_temporary_not_bind;
    }

    public String getSport_end() {
        return sport_end;
    }

    public void setSport_end(String sport_end) {
        this.sport_end = sport_end;
    }

    public String getPublic_not_connect_retry() {
        return public_not_connect_retry;
    }

    public void setPublic_not_connect_retry(String public_not_connect_retry) {
        this.public_not_connect_retry = public_not_connect_retry;
    }

    public String getMine_sport_swim() {
        return mine_sport_swim;
    }

    public void setMine_sport_swim(String mine_sport_swim) {
        this.mine_sport_swim = mine_sport_swim;
    }

    public String getSport_long_press_to_end() {
        return sport_long_press_to_end;
    }

    public void setSport_long_press_to_end(String sport_long_press_to_end) {
        this.sport_long_press_to_end = sport_long_press_to_end;
    }

    public String getSport_time() {
        return sport_time;
    }

    public void setSport_time(String sport_time) {
        this.sport_time = sport_time;
    }

    public String getMine_tip_clear_cache() {
        return mine_tip_clear_cache;
    }

    public void setMine_tip_clear_cache(String mine_tip_clear_cache) {
        this.mine_tip_clear_cache = mine_tip_clear_cache;
    }

    public String getPublic_confirm_download_gprs() {
        return public_confirm_download_gprs;
    }

    public void setPublic_confirm_download_gprs(String public_confirm_download_gprs) {
        this.public_confirm_download_gprs = public_confirm_download_gprs;
    }

    public String getMine_unit_british_system() {
        return mine_unit_british_system;
    }

    public void setMine_unit_british_system(String mine_unit_british_system) {
        this.mine_unit_british_system = mine_unit_british_system;
    }

    public String getHome_breath_average_time() {
        return home_breath_average_time;
    }

    public void setHome_breath_average_time(String home_breath_average_time) {
        this.home_breath_average_time = home_breath_average_time;
    }

    public String getDevice_network_failed_ios() {
        return device_network_failed_ios;
    }

    public void setDevice_network_failed_ios(String device_network_failed_ios) {
        this.device_network_failed_ios = device_network_failed_ios;
    }

    public String getLogn_all_register_success_ios() {
        return logn_all_register_success_ios;
    }

    public void setLogn_all_register_success_ios(String logn_all_register_success_ios) {
        this.logn_all_register_success_ios = logn_all_register_success_ios;
    }

    public String getDevice_current_dial_android() {
        return device_current_dial_android;
    }

    public void setDevice_current_dial_android(String device_current_dial_android) {
        this.device_current_dial_android = device_current_dial_android;
    }

    public String getDevice_sync_success() {
        return device_sync_success;
    }

    public void setDevice_sync_success(String device_sync_success) {
        this.device_sync_success = device_sync_success;
    }

    public String getMine_commit() {
        return mine_commit;
    }

    public void setMine_commit(String mine_commit) {
        this.mine_commit = mine_commit;
    }

    public String getDevice_remind_after_hours_android() {
        return device_remind_after_hours_android;
    }

    public void setDevice_remind_after_hours_android(String device_remind_after_hours_android) {
        this.device_remind_after_hours_android = device_remind_after_hours_android;
    }

    public String getSport_distance() {
        return sport_distance;
    }

    public void setSport_distance(String sport_distance) {
        this.sport_distance = sport_distance;
    }

    /**
     * The capital D is part of the key. The accessor keeps it, so the derived property name stays
     * mixed case as logn_reg_input_reasonableDay_ios.
     */
    public String getLogn_reg_input_reasonableDay_ios() {
        return logn_reg_input_reasonableDay_ios;
    }

    public void setLogn_reg_input_reasonableDay_ios(String logn_reg_input_reasonableDay_ios) {
        this.logn_reg_input_reasonableDay_ios = logn_reg_input_reasonableDay_ios;
    }

    public String getDevice_manual_correction() {
        return device_manual_correction;
    }

    public void setDevice_manual_correction(String device_manual_correction) {
        this.device_manual_correction = device_manual_correction;
    }

    public String getMe_all_male_ios() {
        return me_all_male_ios;
    }

    public void setMe_all_male_ios(String me_all_male_ios) {
        this.me_all_male_ios = me_all_male_ios;
    }

    public String getDevice_heart_rate_highest() {
        return device_heart_rate_highest;
    }

    public void setDevice_heart_rate_highest(String device_heart_rate_highest) {
        this.device_heart_rate_highest = device_heart_rate_highest;
    }

    public String getDevice_limitation() {
        return device_limitation;
    }

    public void setDevice_limitation(String device_limitation) {
        this.device_limitation = device_limitation;
    }

    public String getSport_ellipsoid_android() {
        return sport_ellipsoid_android;
    }

    public void setSport_ellipsoid_android(String sport_ellipsoid_android) {
        this.sport_ellipsoid_android = sport_ellipsoid_android;
    }

    public String getDevice_dfu_upgrade() {
        return device_dfu_upgrade;
    }

    public void setDevice_dfu_upgrade(String device_dfu_upgrade) {
        this.device_dfu_upgrade = device_dfu_upgrade;
    }

    public String getDevice_upgrade_version_x_android() {
        return device_upgrade_version_x_android;
    }

    public void setDevice_upgrade_version_x_android(String device_upgrade_version_x_android) {
        this.device_upgrade_version_x_android = device_upgrade_version_x_android;
    }

    public String getSport_trips_number() {
        return sport_trips_number;
    }

    public void setSport_trips_number(String sport_trips_number) {
        this.sport_trips_number = sport_trips_number;
    }

    public String getSport_time_short_remind() {
        return sport_time_short_remind;
    }

    public void setSport_time_short_remind(String sport_time_short_remind) {
        this.sport_time_short_remind = sport_time_short_remind;
    }

    public String getDevice_choose_lastest_menstrual() {
        return device_choose_lastest_menstrual;
    }

    public void setDevice_choose_lastest_menstrual(String device_choose_lastest_menstrual) {
        this.device_choose_lastest_menstrual = device_choose_lastest_menstrual;
    }

    public String getSport_walk_outdoor_android() {
        return sport_walk_outdoor_android;
    }

    public void setSport_walk_outdoor_android(String sport_walk_outdoor_android) {
        this.sport_walk_outdoor_android = sport_walk_outdoor_android;
    }

    public String getMine_data_birthday() {
        return mine_data_birthday;
    }

    public void setMine_data_birthday(String mine_data_birthday) {
        this.mine_data_birthday = mine_data_birthday;
    }

    public String getLogin_other_mode() {
        return login_other_mode;
    }

    public void setLogin_other_mode(String login_other_mode) {
        this.login_other_mode = login_other_mode;
    }

    public String getHome_steps_summary_same() {
        return home_steps_summary_same;
    }

    public void setHome_steps_summary_same(String home_steps_summary_same) {
        this.home_steps_summary_same = home_steps_summary_same;
    }

    public String getMine_head_portrait() {
        return mine_head_portrait;
    }

    public void setMine_head_portrait(String mine_head_portrait) {
        this.mine_head_portrait = mine_head_portrait;
    }

    public String getHome_user_connectfailed() {
        return home_user_connectfailed;
    }

    public void setHome_user_connectfailed(String home_user_connectfailed) {
        this.home_user_connectfailed = home_user_connectfailed;
    }

    public String getDevice_wrist_screen() {
        return device_wrist_screen;
    }

    public void setDevice_wrist_screen(String device_wrist_screen) {
        this.device_wrist_screen = device_wrist_screen;
    }

    public String getMine_tip_password_format() {
        return mine_tip_password_format;
    }

    public void setMine_tip_password_format(String mine_tip_password_format) {
        this.mine_tip_password_format = mine_tip_password_format;
    }

    public String getSport_calorie() {
        return sport_calorie;
    }

    public void setSport_calorie(String sport_calorie) {
        this.sport_calorie = sport_calorie;
    }

    public String getPublic_am() {
        return public_am;
    }

    public void setPublic_am(String public_am) {
        this.public_am = public_am;
    }

    public String getDevice_no_open_ios() {
        return device_no_open_ios;
    }

    public void setDevice_no_open_ios(String device_no_open_ios) {
        this.device_no_open_ios = device_no_open_ios;
    }

    public String getMine_data_tip_birthday() {
        return mine_data_tip_birthday;
    }

    public void setMine_data_tip_birthday(String mine_data_tip_birthday) {
        this.mine_data_tip_birthday = mine_data_tip_birthday;
    }

    public String getHome_card_adjust_card_prompt_ios() {
        return home_card_adjust_card_prompt_ios;
    }

    public void setHome_card_adjust_card_prompt_ios(String home_card_adjust_card_prompt_ios) {
        this.home_card_adjust_card_prompt_ios = home_card_adjust_card_prompt_ios;
    }
}
