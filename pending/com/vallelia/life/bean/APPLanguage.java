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
}
