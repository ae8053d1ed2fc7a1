package com.vallelia.life.bean;

// Holds localized UI text as String fields, with plain getter and setter accessors for each of them.
public class APPLanguage {

    /**
     * Every field starts as null and only its own setter changes it, so a getter for a key that
     * was never set returns null. Callers that show the text need their own fallback.
     */
    private String logn_lauch_SmartCheck_ios;
    private String logn_all_netWorkError_ios;
    private String public_return;
    private String sport_walk_indoor_android;
    private String sport_baseball_android;
    private String sport_fitness_android;
    private String mine_function_abnormal;
    private String mine_accumulate_time;
    private String mine_common_problem;
    private String public_heat_calorie_k;
    private String sport_pool_swim_android;
    private String sport_bodybuilding_exercise_android;
    private String sport_treadmill_android;
    private String sport_type_elliptical_machine;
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
     * This field is declared after its accessors instead of in the blocks above. Moving it into
     * those blocks changes nothing at runtime.
     */
    private String mine_cancel_account_apply;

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
}
