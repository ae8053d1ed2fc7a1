package com.vallelia.life.bean;

/**
 * Holds one String per text key, each stored and read on its own. No field depends on another, so
 * setters can be called in any order and any subset can stay unset.
 */
public class APPLanguage {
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
    private String sport_step_number;
    private String mine_account_current;
    private String register_tip_install_client;
    private String device_wechat;
    private String me_all_hour_ios;
    private String mine_other;
    private String logn_third_account_band_ios;
    private String public_time_today;
    private String device_dial_market;
    private String public_heat_calorie;
    private String sport_run_indoor_android;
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
    private String sport_tennis_android;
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
    private String sport_time_duration;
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

}
