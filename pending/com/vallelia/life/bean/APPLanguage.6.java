package com.vallelia.life.bean;

/**
 * Holds the app's language strings, with a getter and setter for each one.
 */
public class APPLanguage {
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
    private String sport_walk_outdoor;
    private String sport_walk_indoor;
    private String sport_time_unit;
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
    private String sport_weightlifting_android;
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
    private String sport_walk_android;
    private String sport_run_android;
    private String device_network_ble_message_ios;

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
}
