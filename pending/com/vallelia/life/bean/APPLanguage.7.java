package com.vallelia.life.bean;

/**
 * Holds one String per text key. No constructor is declared, so a new instance has every field
 * null until its setter runs. equals and hashCode are not overridden, so two instances holding the
 * same texts are still unequal. Nothing here is synchronized, so an instance shared between
 * threads needs outside coordination.
 */
public class APPLanguage {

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
    private String sport_slide_to_unlock;
    private String mine_accumulate_frequency;
    private String mine_goal_steps;
    private String mine_clear_cache_done;
    private String sport_tab_ride;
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
    private String sport_type_dynamic_bicycle;
    private String device_temporary_not_bind;
    private String sport_end;
    private String public_not_connect_retry;
    private String mine_sport_swim;
    private String sport_long_press_to_end;
    private String sport_time;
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
    private String sport_trips_number;
    private String sport_time_short_remind;
    private String device_choose_lastest_menstrual;
    private String sport_walk_outdoor_android;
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
