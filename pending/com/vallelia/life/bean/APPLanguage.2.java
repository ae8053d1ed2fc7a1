package com.vallelia.life.bean;

/**
 * Holds localized UI text entries, each a String with a getter and a setter.
 */
public class APPLanguage {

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
    private String sport_tab_walk;
    private String sport_walk_onfoot;
    private String sport_run_outdoor;
    private String sport_run_distance_unit;
    private String sport_speed_distribution;
    private String sport_fast;
    private String sport_type_open_swimming;
    private String sport_type_walk;
    private String sport_type_intelligent_running;
    private String sport_type_yoga;
    private String sport_type_ride_outdoor;
    private String sport_volleyball_android;
    private String sport_yoga_android;
    private String sport_dance_android;
    private String sport_spinning_android;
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
}
