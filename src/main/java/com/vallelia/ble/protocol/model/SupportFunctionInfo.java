package com.vallelia.ble.protocol.model;

import java.io.Serializable;

/**
 * Capability flags for one connected device, one public field per feature. Every flag starts false
 * and every count starts 0, so a fresh instance reports nothing as supported until the fields are
 * filled in. The fields are public and have no synchronization, so a writer and a reader on
 * different threads need their own coordination.
 */
public class SupportFunctionInfo implements Serializable {

    /**
     * The UID is fixed at 1 while fields keep being added. Objects serialized by an older layout
     * can therefore still be read back. Fields that stream lacks get the Java defaults (false, 0
     * or null), not the initializers written here, because field initializers do not run during
     * deserialization.
     */
    private static final long serialVersionUID = 1L;

    public boolean stepCalculation = false;
    public boolean sleepMonitor = false;

    public boolean singleSport = false;
    public boolean realtimeData = false;
    public boolean deviceUpdate = false;
    public boolean heartRate = false;
    public boolean ancs = false;
    public boolean timeLine = false;

    /**
     * This is a count, not a flag. 0 is both the initial value and the result of a device that
     * reports no alarms.
     */
    public int alarmCount = 0;
    public boolean alarmWakeUp = false;
    public boolean alarmSleep = false;
    public boolean alarmSport = false;
    public boolean alarmMedicine = false;
    public boolean alarmDating = false;
    public boolean alarmParty = false;
    public boolean alarmMetting = false;
    public boolean alarmCustom = false;
    public boolean alarmDinner = false;

    public boolean alarmBrushTeeth = false;
    public boolean alarmRest = false;
    public boolean alarmCourse = false;

    public boolean bleControlTakePhoto = false;
    public boolean bleControlMusic = false;

    public boolean BindAuth = false;
    public boolean fastSync = false;
    public boolean exFuncTable = false;
    public boolean BindCodeAuth = false;

    public boolean calling = false;
    public boolean callingContact = false;
    public boolean callingNum = false;

    public boolean noticeMessage = false;
    public boolean noticeEmail = false;

    public boolean noticeQQ = false;
    public boolean noticeWeixin = false;
    public boolean noticeSinaWeibo = false;
    public boolean noticeFacebook = false;
    public boolean noticeTwitter = false;

    public boolean notice_chatwork = false;
    public boolean notice_slack = false;
    public boolean notice_yahoo_mail = false;
    public boolean notice_tumblr = false;
    public boolean notice_youtube = false;
    public boolean notice_pinterest_yahoo = false;
    public boolean notice_TikTok = false;
    public boolean notice_Redbus = false;
    public boolean notice_Dailyhunt = false;
    public boolean notice_Hotstar = false;
    public boolean notice_Inshorts = false;
    public boolean notice_Paytm = false;
    public boolean notice_Amazon = false;
    public boolean notice_Flipkart = false;
    public boolean notice_Prime = false;
    public boolean notice_Netflix = false;
    public boolean notice_Gpay = false;
    public boolean notice_Phonpe = false;
    public boolean notice_Swiggy = false;
    public boolean notice_Zomato = false;
    public boolean notice_Make_My_Trip = false;
    public boolean notice_Jio_Tv = false;
    public boolean notice_keep = false;

    public boolean whatsapp = false;
    public boolean messengre = false;
    public boolean instagram = false;
    public boolean linked_in = false;
    public boolean calendar = false;
    public boolean skype = false;
    public boolean alarmClock = false;
    public boolean VKontakte = false;
    public boolean Line = false;
    public boolean Viber = false;
    public boolean KakaoTalk = false;
    public boolean Gmail = false;
    public boolean Outlook = false;
    public boolean Snapchat = false;
    public boolean Telegram = false;

    public boolean sedentariness = false;
    public boolean antilost = false;
    public boolean onetouchCalling = false;
    public boolean findPhone = false;
    public boolean findDevice = false;

    public boolean defaultConfig = false;
    public boolean upHandGestrue = false;
    public boolean weather = false;
    public boolean weather_city = false;
    public boolean staticHR = false;
    public boolean doNotDisturb = false;
    public boolean displayMode = false;
    public boolean heartRateMonitor = false;
    public boolean bilateralAntiLost = false;
    public boolean allAppNotice = false;
    public boolean flipScreen = false;

    /**
     * This is the only boxed Boolean field, so it starts as null rather than false. toString
     * prints "null" for it. Assigning it to a plain boolean while it is unset throws a
     * NullPointerException, so check for null or compare with Boolean.TRUE before using it.
     */
    public Boolean noShowHRInterval;
    public boolean tipInfoContact = false;
    public boolean tipInfoNum = false;
    public boolean tipInfoContent = false;

    public boolean sport_type0_walk = false;
    public boolean sport_type0_run = false;
    public boolean sport_type0_by_bike = false;
    public boolean sport_type0_on_foot = false;
    public boolean sport_type0_swim = false;
    public boolean sport_type0_mountain_climbing = false;//dengshan
    public boolean sport_type0_badminton = false;//羽毛球
    public boolean sport_type0_other = false;
    public boolean sport_type1_fitness = false;//健身
    public boolean sport_type1_spinning = false;//动感单车
    public boolean sport_type1_ellipsoid = false;//椭圆机
    public boolean sport_type1_treadmill = false;//跑步机
    public boolean sport_type1_sit_up = false;//仰卧起坐
    public boolean sport_type1_push_up = false;//俯卧撑
    public boolean sport_type1_dumbbell = false;//哑铃
    public boolean sport_type1_weightlifting = false;//举重
    public boolean sport_type2_bodybuilding_exercise = false;//健美操
    public boolean sport_type2_yoga = false;//yoga
    public boolean sport_type2_rope_skipping = false;//跳绳
    public boolean sport_type2_table_tennis = false;//乒乓球
    public boolean sport_type2_basketball = false;//篮球
    public boolean sport_type2_footballl = false;//足球
    public boolean sport_type2_volleyball = false;//排球
    public boolean sport_type2_tennis = false;//网球
    public boolean sport_type3_golf = false;//高尔夫
    public boolean sport_type3_baseball = false;//棒球
    public boolean sport_type3_skiing = false;//滑雪
    public boolean sport_type3_roller_skating = false;//旱冰
    public boolean sport_type3_dance = false;//跳舞

    public boolean outdoor_run = false;
    public boolean indoor_run = false;
    public boolean outdoor_cycle = false;
    public boolean indoor_cycle = false;
    public boolean outdoor_walk = false;
    public boolean indoor_walk = false;

    public boolean pool_swim = false;
    public boolean open_water_swim = false;
    public boolean elliptical = false;

    public boolean rower = false;
    public boolean HIIT = false;
    public boolean cricket = false;
    public boolean pilates = false;
    public boolean zumba = false;
    public boolean sport_type_traditional_strength_training = false; // 传统力量训练

    public boolean logIn = false;
    public boolean hidPhoto = false;
    public boolean WatchDial = false;
    public boolean shortcut = false;
    public boolean unitSet = false;
    public boolean BloodPressure = false;
    public boolean wechatSport = false;
    public boolean fineTImeControl = false;

    /**
     * This is a count of sports, not a flag, and it starts at 0.
     */
    public int sport_show_num = 0;   //运动绑定个数
    public boolean lang_ch = false;
    public boolean lang_eng = false;
    public boolean lang_french = false;
    public boolean lang_german = false;
    public boolean lang_italian = false;
    public boolean lang_spanish = false;
    public boolean lang_japanese = false;
    public boolean lang_czech = false;
    public boolean lang_finland = false;
    public boolean lang_persia = false;
    public boolean ex_lang_romanian = false;//罗马尼亚
    public boolean ex_lang_lithuanian = false;//立陶宛
    public boolean ex_lang_dutch = false; //荷兰
    public boolean ex_lang_slovenian = false;//斯洛文尼亚
    public boolean ex_lang_hungarian = false;//匈牙利
    public boolean ex_lang_polish = false;//波兰
    public boolean ex_lang_russian = false;//俄罗斯
    public boolean ex_lang_ukrainian = false;//乌克兰
    public boolean lang_norwegian = false;//挪威
    public boolean ex_lang1_slovak = false; //斯洛伐克
    public boolean ex_lang1_danish = false;//丹麦
    public boolean ex_lang2_croatian = false;  // 克罗地亚
    public boolean ex_lang2_indonesian = false;  //印尼
    public boolean ex_lang2_korean = false;  //韩国
    public boolean ex_lang2_hindi = false; // 印度
    public boolean ex_lang2_portuguese = false; //葡萄牙
    public boolean ex_lang2_turkish = false; //土耳其
    public boolean ex_lang3_thai = false;  // 泰国
    public boolean ex_lang3_vietnamese = false;  // 越南
    public boolean ex_lang3_burmese = false; // 缅甸
    public boolean ex_lang3_filipino = false; //菲律宾
    public boolean ex_lang3_traditional_chinese = false; // 中文繁体
    public boolean ex_lang3_greek = false; //希腊
    public boolean ex_id107_l_dial = false;  //107_L 表盘
    public boolean ex_gps = false; //展示 gps 的定位信息
    public boolean ex_screen_brightness = false;
    public boolean ex_sleep_period = false;
    public boolean ex_noitice_128byte = false;
    public boolean ex_notice_250byte = false;
    public boolean ex_weight_scale = false; // 是否支持体重秤
    public boolean ex_main3_menstruation = false;//是否支持经期
    public boolean ex_main3_calorie_goal = false;//是否支持卡路里目标
    public boolean ex_main3_distance_goal = false; // 是否支持距离目标
    public boolean ex_main3_spo2_data = false;//获取 spo2 切换状态
    public boolean ex_main3_pressure = false;// 获取压力切换
    public boolean versionInfo = false;
    public boolean ex_main3_get_do_not_disturb = false;//勿扰切换
    public boolean level5_hr_interval = false;
    public boolean sport_mode_sort = false; //Sports mode sorting
    public boolean ex_main3_v3_spo2_data = false;//获取 spo2 切换状态
    public boolean ex_main3_v3_pressure = false;// 获取压力切换
    public boolean ex_main4_v3_hr_data = false;//获取 心率 切换
    public boolean ex_main4_v3_swim = false;//游泳上传
    public boolean ex_main4_v3_activity_data = false;//运动数据回复新增字段
    public boolean ex_main4_v3_gps_data_data = false;//gps 定位数据上传
    public boolean FiveHRInterval = false;
    public boolean walk_reminder = false;
    public boolean breathe_train = false;//呼吸训练
    public boolean screen_brightness_5_level = false;
    public boolean activity_switch = false;
    public boolean disturb_have_rang_repeat = false;
    public boolean night_auto_brightness = false;// 夜间自动亮屏
    public boolean liftingWristBacklight = false;//举腕亮屏
    public boolean multiActivityNoUseApp = false;// 多运动不同步 app ui
    public boolean factory_reset = false;
    public boolean multiDial = false;  // 多表盘
    public boolean mediumToHighActiveDuration = false;
    public boolean defaultSportType = false;
    public boolean ex_main4_drink_water_reminder = false;
    public boolean downloadLanguage = false;
    public boolean ex_main7_charging_time = false;
    public boolean ex_main7_menu_list = false;
    public boolean ex_main7_photo_wallpaper = false;
    public boolean ex_table_main7_voice_transmission = false;
    public boolean ex_table_main7_utc_time_zone = false;
    public boolean ex_table_main8_ublox_model = false;
    public boolean ex_table_main7_heart_rate_interval = false;
    public boolean ex_table_main7_v3_sports_type = false;
    public boolean ex_table_main8_v3_get_heat_log = false;
    public boolean ex_table_main8_v3_sync_activity = false;
    public boolean ex_table_main8_v3_spo2_off_change = false;
    public boolean ex_table_main8_screen_brightness_3_level = false;
    public boolean ex_table_main9_get_screen_brightness = false;
    public boolean ex_table_main9_get_up_hand_gesture = false;
    public boolean ex_table_main9_get_not_disturb = false;
    public boolean ex_table_main8_encrypted_auth = false;
    public boolean ex_table_main8_v3_sleep = false;
    public boolean ex_table_main9_get_device_update_state = false;
    public boolean ex_table_main9_v3_sports = false;
    public boolean ex_table_main9_v3_activity_exchange_data = false;
    public boolean ex_table_main9_is_watch = false;

    public boolean ex_table_main8_v3_sync_alarm = false; // 是否支持同步闹钟

    public boolean ex_table_main10_v3_get_lang_library = false;
    public boolean ex_table_main10_set_phone_voice = false; // 接电话回复短信
    public boolean ex_table_main10_v3_notify_msg = false;
    public boolean ex_table_main11_taking_medicine = false; // 服药提醒
    /**
     * This is the only flag that starts as true. A new instance therefore asks for V2 sync until
     * it is cleared. An object read from an older serialized stream that lacks this field gets
     * false instead, because field initializers do not run during deserialization.
     */
    public boolean is_need_sync_v2 = true; // 是否需要同步 V2 功能
    public boolean ex_table_main10_set_hand_washing_reminder = false; // 洗手提醒
    public boolean ex_table_main11_support_cloud_dial = false;  // 在线表盘

    public boolean support_min_heart = false; // 是否支持获取最小心率
    /**
     * This flag is inverted: true means the device lacks the feature. The default of false
     * therefore reads as "supported".
     */
    public boolean not_support_sec_heart = false; // 是否不支持获取二级心率

    public boolean agps_online = false;
    public boolean agps_offline = false;

    public boolean flashLog = false;

    public boolean ex_table_main11_pressure_high_threshold_reminder = false;
    /**
     * This flag is also inverted: true marks the high heart-rate alarm as absent.
     */
    public boolean ex_table_main11_not_support_heart_rate_high_alarm = false;
    public boolean ex_table_main11_alarm_other_is_no_label = false;

    public boolean support_fahrenheit = false;

    // v3 平台
    public boolean V3_support_scientific_sleep = false; // 科学睡眠
    public boolean V3_alexa_set_weather = false; // 是否支持 alexa 设置天气 app_alexa
    public boolean V3_alexa_set_jump_sport_ui = false; // 是否支持 alexa 跳转到运动模式分享页面 app_alexa
    public boolean V3_alexa_set_jump_ui = false; // 是否支持 alexa 跳转到任意界面 app_alexa
    public boolean V3_alexa_set_easy_operate = false; // 是否支持 alexa 设置快捷操作，跳转到任意界面 app_alexa
    public boolean V3_alexa_set_get_alexa_alarm = false; // 是否支持 alexa 获取和设置闹钟 app_alexa
    public boolean V3_support_microsoft = false; // 是否支持微软日历
    public boolean V3_get_battery_log = false; // 是否支持获取电池日志
    public boolean V3_alexa_time_new = false;   // 是否支持alexa时间新协议
    public boolean V3_get_watch_list_new = false; // 是否支持表盘信息重构
    public boolean V3_get_menu_list = false;  // 是否支持菜单列表重构
    public boolean V3_support_WhatsApp_Business = false;  // 是否支持WhatsApp Business
    public boolean support_set_screen_bright_interval = false; // 是否支持设置亮屏时间
    public boolean V3_get_dev_log_state = false; // 是否支持设备日志开关
    public boolean V3_Solmeza_not_support_photo_wallpaper = false; // 是否支持 solmeza 设置多张图片壁纸
    public boolean V3_support_calorie_unit = false; // 是否支持卡路里单位
    public boolean V3_support_swim_pool_unit = false; // 是否支持游泳池单位
    public boolean V3_support_v3_get_sport_sort_field = false; // 是否支持运动排序
    public boolean V3_support_get_alexa_default_language = false; // 是否支持获取默认语言
    public boolean V3_support_cycling_unit = false; // 是否支持骑行单位
    public boolean V3_support_walking_running_unit = false; // 是否支持跑步行走单位
    public boolean V3_set_wallpaper_dial = false; // 是否支持设置图片壁纸
    public boolean V3_support_v3_exchange_data_reply_add_real_time_speed_pace = false; // 运动回复里面是否增加现在速度配速
    public boolean V3_dev_support_pair_each_connect = false; // veryfit是否支持每次连接配对
    public boolean V3_set_mid_high_time_goal = false; // 是否支持中高强度时间目标
    public boolean V3_set_walk_reminder_goal_time = false; // 是否支持设置久坐高低心率对应的消耗时长，时间
    public boolean V3_support_wear_flag = false; // 是否支持手環佩戴是否提醒在上面補充佩戴是否提醒
    public boolean V3_support_set_spo2_low_value_remind = false;  // 是否支持spo2低值提醒
    public boolean V3_support_set_spo2_all_day_on_off = false; //是否支持spo2全天开关
    public boolean V3_support_set_v3_music_name = false;  // 是否支持获取音乐名字
    public boolean V3_support_missed_calls = false;  // 是否支持未接电话
    public boolean V3_support_set_weather_sun_time = false; // 是否支持设置天气日出日落时间，或者是否更新天气
    public boolean V3_support_data_tran_continue = false; // 是否检测第一包脏数据，dev不能做第一包接收，目的是为了续传时 crc 效验
    public boolean V3_health_sync_temperature = false; // 是否支持同步体温
    public boolean V3_health_sync_noise = false; // 是否支持同步噪音
    public boolean V3_sync_v3_activity_add_param = false;   // 运动数据增加参数
    public boolean V3_support_set_v3_world_time = false;   // 设置——世界时钟
    public boolean V3_schedule_reminder = false;   // 日程提醒
    public boolean V3_set_main_ui_sort = false;
    public boolean V3_support_sync_contact = false;  // 是否支持联系人
    public boolean V3_set_100_sport_sort = false;  // 是否支持100个运动项排序
    public boolean V3_support_set_v3_weather = false;   //是否支持新协议设置天气
    public boolean V3_support_set_v3_notify_add_app_name = false;   //是否支持新协议消息推送加APP 名称
    public boolean V3_set_20_base_sport_param_sort = false;   //大图20运动项列表和排序
    public boolean V3_support_get_main_sport_goal = false;   // 是否支持运动目标设置
    public boolean V3_support_get_all_health_state = false;   // 是否支持获取所有健康检测开关状态
    public boolean V3_support_set_smart_heart_rate = false; // 是否支持智能心率
    public boolean V3_support_get_activity_switch = false; // 是否支持获取活动开关
    public boolean V3_v2_02_EB_firmware_bt_version_01_create = false; // 是否支持固件版本获取蓝牙版本
    public boolean support_ble_control_photograph = false; // 是否支持 ble 连接遥控拍照操作
    public boolean support_get_walk_reminder = false; // 是否支持获取心率、活动静坐设置值
    public boolean V3_music_control_02_add_singer_name = false; // 是否支持获取歌手名字
    public boolean V3_support_v3_notify_icon_adaptive = false; // 是否支持消息图标自适应
    public boolean V3_support_set_scientific_sleep_switch = false; // 是否支持设置科学睡眠状态
    public boolean V3_pressure_add_notify_flag_and_mode = false; // 压力增加通知模式 is 0x20  set 0x14
    public boolean V3_spo2_add_notify_flag = false; // spo2增加通知模式 is 0x20  set 0x14
    public boolean V3_menstrual_add_notify_flag = false; // 经期增加通知模式 is 0x20  set 0x14
    public boolean V3_drink_water_add_notify_flag = false; // 喝水提醒增加通知模式 is 0x20  set 0x14
    public boolean V3_support_get_health_switch_state = false;  // 获取所有健康检测kaguan
    public boolean V3_support_set_temperature_switch = false;  // 设置体温开关
    public boolean V3_walk_reminder_add_notify_flag = false;  // 久坐提醒增加ui flag 0x01 打开界面
    public boolean support_set_fitness_guidance = false; // 是否支持健身托管，和智能心率common type是一样
    public boolean V3_v2_menstrual_remind_02_add_pregnancy = false; // 是否孕期提醒
    public boolean v2_set_unread_app_reminder_03_EA = false; // 设置未读提醒功能
    public boolean v2_set_walk_time_reminder_03_4A = false; // 久坐提醒设置
    public boolean v2_set_notification_status = false; // 是否设置消息通知app,如果不支持，就按照56,57的包发送app信息
    public boolean v3_fast_msg_data = false; // 快速回复功能
    public boolean v2_set_alexa_operation_100brightness = false; // alexa 操作 100 级亮度
    public boolean ui_controll_sports_12_01 = false; // 运动开启运行内应用
    public boolean v2_get_bt_addr = false; // 读取 ios 蓝牙 mac 地址
    public boolean V3_support_v3_ble_music = false; // 是否支持 ble 音乐控制
    public boolean sport_type3_strength_training = false;//力量训练
    public boolean sport_type3_core_training = false; // 核心训练
    public boolean sport_type3_tidy_up_relax = false; // 放松整理
    public boolean V3_support_app_send_voice_to_ble = false; // 支持 app 发送给 ble 音频包
    public boolean notice_stepper = false;
    public boolean outdoor_fun = false;
    public boolean other_activity = false; // 其它活动
    public boolean v2_set_stress_calibration = false; //  压力校准设置
    public boolean v2_send_calibration_threshold = false; // 校准阈值
    public boolean V3_support_watch_photo_position_move = false; // 是否支持表盘图片移动
    public boolean V3_support_watch_capacity_size_display = false;   // 支持表盘容量反显
    public boolean V3_support_sync_over_high_low_heart_data = false; // 是否支持同步越界心率
    public boolean v2_set_notice_missed_call = false;    // 设置未接来电提醒
    public boolean alarmBath = false;
    public boolean alarmLearn = false;
    public boolean V3_support_YTmusic = false; // Ytmusic
    public boolean V3_support_Ola = false; // Ola
    public boolean V3_support_Uber = false; // Uber
    public boolean V3_set_watch_dial_sort = false; // 设置表盘图案排序
    public boolean V3_support_Google_meet = false; // Google meet
    public boolean V3_v3_33_3D_historical_menstruation_01_create = false; // 三维月经图表
    public boolean V3_support_show_detection_time = false;   // 显示健康检测时间
    public boolean alarmPlayTime = false;
    public boolean support_recover_time_and_vo2max = false; // 是否支持恢复时间和实时 Vo2Max
    public boolean v3_skateboard = false; // 滑板
    public boolean v3_heart_set_rate_mode_custom = false; // 智能心率设置支持自定义
    public boolean support_send_original_size = false;   // 支持发送原始图片
    public boolean v2_send_set_smart_heart_time = false;
    public boolean v3_support_per_bp = false;    // 是否支持 per bp 获取
    public boolean v2_surport_bp_set_or_measurement = false; // 10 血压设置和测量
    public boolean v3_surport_sport_medium_icon = false; // 是否支持中图标

    public boolean choose_other_ota_mode = false; // 是否选择其它方式升级

    public boolean v2_surport_calling_delay_three_seconds = false; // 是否支持来电延时三秒

    public boolean v3_support_set_v3_weatcher_add_sunrise = false;  // 是否支持天气增加日出，日落时间
    public boolean v3_support_set_v3_weatcher_add_air_grade = false;   // 是否支持天气增加空气质量

    public boolean v2_support_get_all_contact = false;   // 是否支持获取所有联系人

    public boolean support_walk_goal_steps = false; // 是否支持设置步数目标
    public boolean surpport_new_retain_data = false; // 是否支持新的留存数据

    public boolean mountaineering = false; // 爬山
    public boolean squat = false; // 深蹲

    public boolean support_calling_quick_reply = false;    // 是否支持来电快速回复
    public boolean v2_support_set_time_zone_float = false; // 是否支持设置时区的 0.25 单位

    public boolean V3_support_matters_remind = false;    // 是否支持事务提醒
    public boolean support_over_find_phone = false;
    public boolean v3_set_get_alarm_specify_type = false;

    public boolean v3_support_get_watch_size = false;    // 是否支持获取表盘大小
    public boolean v3_support_data_tran_get_new_error_code = false;    // 是否支持数据传输获取新的错误码

    public boolean V3_support_Magalu = false;
    public boolean V3_support_Americanas = false;

    public boolean v2_support_set_bright_screen_time = false; // 是否支持设置亮屏时间

    public boolean V3_support_Yahoo = false;
    public boolean v2_support_wallpaper_watch_face_only_time_color = false;// 是否支持壁纸纯色时间

    public boolean v2_surport_tran_flash_telink_log = false;// 是否支持传输 flash 日志
    public boolean ex_lang3_sweden = false;  // 瑞典语
    public boolean v2_support_notice_icon_information = false; // 是否支持获取消息类型的id,通知栏是否显示
    public boolean v3_support_sports_plan = false;// 是否支持运动计划
    public boolean v3_support_get_habit_data = false;// 是否支持久坐习惯数据
    public boolean v2_v3_support_respiration_rate = false;   // 是否v2_v3_支持呼吸率

    public boolean v3_spo2_data_support_grade = false;    // 是否支持 spo2 分数
    public boolean V3_support_Enjoei = false;
    public boolean V3_support_Aliexpress = false;
    public boolean V3_support_Shopee = false;

    public boolean V3_support_Teams = false;
    public boolean V3_support_99taxi = false;
    public boolean V3_support_Uber_Eats = false;
    public boolean V3_support_lfood = false;
    public boolean V3_support_Rappi = false;
    public boolean V3_support_Mercado_livre = false;
    public boolean V3_support_solmeza = false;
    public boolean v3_oxygen_data_support_grade = false;
    public boolean v2_support_disable_func = false;
    public boolean ex_lang3_arabic = false;
    public boolean v2_support_add_night_level = false;
    public boolean v3_body_power = false;

    public boolean V3_support_yahooemail = false;
    public boolean V3_support_outlookemail = false;
    public boolean V3_support_googleGmail = false; // 支持 google gmail

    public boolean Airoha_gps_chip = false; // 埃罗卡 gps 芯片
    public boolean support_six_axis_sensor = false; // 是否支持六轴传感器

    public boolean v2_support_disturb_three_on_off = false; // 是否支持请勿打扰的三个开关

    public boolean v2_support_get_battery_mode = false; // 是否支持获得电池模式 0 = 正常  1 = 续航
    public boolean v3_support_activity_sync_real_time = false;   // 是否支持活动实时获取数据 0x19 上报包的 flag
    public boolean v3_suppor_sport_icon_min_small = false;   // 是否一级界面运动模式排序，二级界面 2 级图标
    public boolean support_second_sport_icon = false;
    public boolean support_set_menu_list_type_measure = false; // 是否度量衡适配二级界面
    public boolean V2_support_get_switch_status_append = false; // 是否支持健康监测附加功能【自动检测，检测间隔】
    public boolean standing_water_skiing = false; // 站立式滑板
    /**
     * This is a count of schedule reminders, not a flag, and it starts at 0.
     */
    public int support_send_schedule_reminder_num = 0;
    /**
     * This is a count of frequent contacts, not a flag, and it starts at 0.
     */
    public int support_sync_frequent_contacts_num = 0;
    public boolean surfing = false; // 冲浪
    public boolean footvolley = false; // 足排球
    public boolean V3_support_general = false;
    public boolean V3_support_alibaba_email = false;
    public boolean V2_support_get_heart_rate_mode = false; // 是否支持获取心率监测模式
    public boolean v3_support_get_ble_beep = false;

    public boolean battling_rope = false; // 战斗绳

    public boolean V2_support_set_get_time_goal_type = false;  // 是否支持设置获取运动时间目标
    public boolean V3_support_hrv = false; // 是否支持hrv
    public boolean support_update_gps = false;
    public boolean V3_support_bp_calibration = false; // 是否支持血压校准

    public boolean support_warm_up_before_running = false;
    public boolean support_control_mini_program = false;

    public boolean support_sedentary_tensile_habit_info = false;
    public boolean v3_support_set_get_emergency_connact = false;

    public boolean v3_support_set_contact_version_0x10 = false;
    public boolean v3_support_set_repeat_type_on_schedule_reminder = false;
    public boolean v2_support_set_step_data_type = false;
    public boolean v2_support_adjust_night_turn_on_after_sunset = false;
    public boolean v2_support_set_no_reminder_on_drink_reminder = false;
    public boolean v2_support_set_get_no_reminder_on_walk_reminder = false;

    public boolean v3_support_get_ble_music_info_version_0x10 = false;

    // ===================  反重力气压计 海拔  ===================
    public boolean support_compass = false;
    public boolean support_barometric_altimeter = false;

    // ===================  获取最大条目数  ===================
    public boolean support_get_set_max_items_num = false;

    // ===================  获取二级界面是否可删除  ===================
    public boolean support_v2_get_deletable_meun_list = false;

    public boolean v3_support_set_repeat_week_type_on_schedule_reminder = false;
    public boolean support_set_v3_weatcher_add_snow_depth = false; // 天气增加雪深
    public boolean support_set_v3_weatcher_add_snowfall = false; // 天气增加雪量
    public boolean support_set_v3_weatcher_add_atmospheric_pressure = false; // 天气增加大气压强
    public boolean support_v2_disturb_all_day_switch = false; // 是否支持全天开关免打扰
    public boolean support_v2_disturb_smart_switch = false; // 是否支持智能开关免打扰


    /**
     * Every field is written out by hand, in declaration order. A newly added field does not
     * appear in logs until it is also appended here.
     */
    @Override
    public String toString() {
        // A long run of string concatenations like this one compiles into a single builder chain,
        // so the cost is one string build per call. It is not one build per field.
        return "SupportFunctionInfo{" +
                "stepCalculation=" + stepCalculation +
                ", sleepMonitor=" + sleepMonitor +
                ", singleSport=" + singleSport +
                ", realtimeData=" + realtimeData +
                ", deviceUpdate=" + deviceUpdate +
                ", heartRate=" + heartRate +
                ", ancs=" + ancs +
                ", timeLine=" + timeLine +
                ", alarmCount=" + alarmCount +
                ", alarmWakeUp=" + alarmWakeUp +
                ", alarmSleep=" + alarmSleep +
                ", alarmSport=" + alarmSport +
                ", alarmMedicine=" + alarmMedicine +
                ", alarmDating=" + alarmDating +
                ", alarmParty=" + alarmParty +
                ", alarmMetting=" + alarmMetting +
                ", alarmCustom=" + alarmCustom +
                ", alarmDinner=" + alarmDinner +
                ", alarmBrushTeeth=" + alarmBrushTeeth +
                ", alarmRest=" + alarmRest +
                ", alarmCourse=" + alarmCourse +
                ", bleControlTakePhoto=" + bleControlTakePhoto +
                ", bleControlMusic=" + bleControlMusic +
                ", BindAuth=" + BindAuth +
                ", fastSync=" + fastSync +
                ", exFuncTable=" + exFuncTable +
                ", BindCodeAuth=" + BindCodeAuth +
                ", calling=" + calling +
                ", callingContact=" + callingContact +
                ", callingNum=" + callingNum +
                ", noticeMessage=" + noticeMessage +
                ", noticeEmail=" + noticeEmail +
                ", noticeQQ=" + noticeQQ +
                ", noticeWeixin=" + noticeWeixin +
                ", noticeSinaWeibo=" + noticeSinaWeibo +
                ", noticeFacebook=" + noticeFacebook +
                ", noticeTwitter=" + noticeTwitter +
                ", notice_chatwork=" + notice_chatwork +
                ", notice_slack=" + notice_slack +
                ", notice_yahoo_mail=" + notice_yahoo_mail +
                ", notice_tumblr=" + notice_tumblr +
                ", notice_youtube=" + notice_youtube +
                ", notice_pinterest_yahoo=" + notice_pinterest_yahoo +
                ", notice_TikTok=" + notice_TikTok +
                ", notice_Redbus=" + notice_Redbus +
                ", notice_Dailyhunt=" + notice_Dailyhunt +
                ", notice_Hotstar=" + notice_Hotstar +
                ", notice_Inshorts=" + notice_Inshorts +
                ", notice_Paytm=" + notice_Paytm +
                ", notice_Amazon=" + notice_Amazon +
                ", notice_Flipkart=" + notice_Flipkart +
                ", notice_Prime=" + notice_Prime +
                ", notice_Netflix=" + notice_Netflix +
                ", notice_Gpay=" + notice_Gpay +
                ", notice_Phonpe=" + notice_Phonpe +
                ", notice_Swiggy=" + notice_Swiggy +
                ", notice_Zomato=" + notice_Zomato +
                ", notice_Make_My_Trip=" + notice_Make_My_Trip +
                ", notice_Jio_Tv=" + notice_Jio_Tv +
                ", notice_keep=" + notice_keep +
                ", whatsapp=" + whatsapp +
                ", messengre=" + messengre +
                ", instagram=" + instagram +
                ", linked_in=" + linked_in +
                ", calendar=" + calendar +
                ", skype=" + skype +
                ", alarmClock=" + alarmClock +
                ", VKontakte=" + VKontakte +
                ", Line=" + Line +
                ", Viber=" + Viber +
                ", KakaoTalk=" + KakaoTalk +
                ", Gmail=" + Gmail +
                ", Outlook=" + Outlook +
                ", Snapchat=" + Snapchat +
                ", Telegram=" + Telegram +
                ", sedentariness=" + sedentariness +
                ", antilost=" + antilost +
                ", onetouchCalling=" + onetouchCalling +
                ", findPhone=" + findPhone +
                ", findDevice=" + findDevice +
                ", defaultConfig=" + defaultConfig +
                ", upHandGestrue=" + upHandGestrue +
                ", weather=" + weather +
                ", weather_city=" + weather_city +
                ", staticHR=" + staticHR +
                ", doNotDisturb=" + doNotDisturb +
                ", displayMode=" + displayMode +
                ", heartRateMonitor=" + heartRateMonitor +
                ", bilateralAntiLost=" + bilateralAntiLost +
                ", allAppNotice=" + allAppNotice +
                ", flipScreen=" + flipScreen +
                ", noShowHRInterval=" + noShowHRInterval +
                ", tipInfoContact=" + tipInfoContact +
                ", tipInfoNum=" + tipInfoNum +
                ", tipInfoContent=" + tipInfoContent +
                ", sport_type0_walk=" + sport_type0_walk +
                ", sport_type0_run=" + sport_type0_run +
                ", sport_type0_by_bike=" + sport_type0_by_bike +
                ", sport_type0_on_foot=" + sport_type0_on_foot +
                ", sport_type0_swim=" + sport_type0_swim +
                ", sport_type0_mountain_climbing=" + sport_type0_mountain_climbing +
                ", sport_type0_badminton=" + sport_type0_badminton +
                ", sport_type0_other=" + sport_type0_other +
                ", sport_type1_fitness=" + sport_type1_fitness +
                ", sport_type1_spinning=" + sport_type1_spinning +
                ", sport_type1_ellipsoid=" + sport_type1_ellipsoid +
                ", sport_type1_treadmill=" + sport_type1_treadmill +
                ", sport_type1_sit_up=" + sport_type1_sit_up +
                ", sport_type1_push_up=" + sport_type1_push_up +
                ", sport_type1_dumbbell=" + sport_type1_dumbbell +
                ", sport_type1_weightlifting=" + sport_type1_weightlifting +
                ", sport_type2_bodybuilding_exercise=" + sport_type2_bodybuilding_exercise +
                ", sport_type2_yoga=" + sport_type2_yoga +
                ", sport_type2_rope_skipping=" + sport_type2_rope_skipping +
                ", sport_type2_table_tennis=" + sport_type2_table_tennis +
                ", sport_type2_basketball=" + sport_type2_basketball +
                ", sport_type2_footballl=" + sport_type2_footballl +
                ", sport_type2_volleyball=" + sport_type2_volleyball +
                ", sport_type2_tennis=" + sport_type2_tennis +
                ", sport_type3_golf=" + sport_type3_golf +
                ", sport_type3_baseball=" + sport_type3_baseball +
                ", sport_type3_skiing=" + sport_type3_skiing +
                ", sport_type3_roller_skating=" + sport_type3_roller_skating +
                ", sport_type3_dance=" + sport_type3_dance +
                ", outdoor_run=" + outdoor_run +
                ", indoor_run=" + indoor_run +
                ", outdoor_cycle=" + outdoor_cycle +
                ", indoor_cycle=" + indoor_cycle +
                ", outdoor_walk=" + outdoor_walk +
                ", indoor_walk=" + indoor_walk +
                ", pool_swim=" + pool_swim +
                ", open_water_swim=" + open_water_swim +
                ", elliptical=" + elliptical +
                ", rower=" + rower +
                ", HIIT=" + HIIT +
                ", cricket=" + cricket +
                ", pilates=" + pilates +
                ", zumba=" + zumba +
                ", sport_type_traditional_strength_training=" + sport_type_traditional_strength_training +
                ", logIn=" + logIn +
                ", hidPhoto=" + hidPhoto +
                ", WatchDial=" + WatchDial +
                ", shortcut=" + shortcut +
                ", unitSet=" + unitSet +
                ", BloodPressure=" + BloodPressure +
                ", wechatSport=" + wechatSport +
                ", fineTImeControl=" + fineTImeControl +
                ", sport_show_num=" + sport_show_num +
                ", lang_ch=" + lang_ch +
                ", lang_eng=" + lang_eng +
                ", lang_french=" + lang_french +
                ", lang_german=" + lang_german +
                ", lang_italian=" + lang_italian +
                ", lang_spanish=" + lang_spanish +
                ", lang_japanese=" + lang_japanese +
                ", lang_czech=" + lang_czech +
                ", lang_finland=" + lang_finland +
                ", lang_persia=" + lang_persia +
                ", ex_lang_romanian=" + ex_lang_romanian +
                ", ex_lang_lithuanian=" + ex_lang_lithuanian +
                ", ex_lang_dutch=" + ex_lang_dutch +
                ", ex_lang_slovenian=" + ex_lang_slovenian +
                ", ex_lang_hungarian=" + ex_lang_hungarian +
                ", ex_lang_polish=" + ex_lang_polish +
                ", ex_lang_russian=" + ex_lang_russian +
                ", ex_lang_ukrainian=" + ex_lang_ukrainian +
                ", lang_norwegian=" + lang_norwegian +
                ", ex_lang1_slovak=" + ex_lang1_slovak +
                ", ex_lang1_danish=" + ex_lang1_danish +
                ", ex_lang2_croatian=" + ex_lang2_croatian +
                ", ex_lang2_indonesian=" + ex_lang2_indonesian +
                ", ex_lang2_korean=" + ex_lang2_korean +
                ", ex_lang2_hindi=" + ex_lang2_hindi +
                ", ex_lang2_portuguese=" + ex_lang2_portuguese +
                ", ex_lang2_turkish=" + ex_lang2_turkish +
                ", ex_lang3_thai=" + ex_lang3_thai +
                ", ex_lang3_vietnamese=" + ex_lang3_vietnamese +
                ", ex_lang3_burmese=" + ex_lang3_burmese +
                ", ex_lang3_filipino=" + ex_lang3_filipino +
                ", ex_lang3_traditional_chinese=" + ex_lang3_traditional_chinese +
                ", ex_lang3_greek=" + ex_lang3_greek +
                ", ex_id107_l_dial=" + ex_id107_l_dial +
                ", ex_gps=" + ex_gps +
                ", ex_screen_brightness=" + ex_screen_brightness +
                ", ex_sleep_period=" + ex_sleep_period +
                ", ex_noitice_128byte=" + ex_noitice_128byte +
                ", ex_notice_250byte=" + ex_notice_250byte +
                ", ex_weight_scale=" + ex_weight_scale +
                ", ex_main3_menstruation=" + ex_main3_menstruation +
                ", ex_main3_calorie_goal=" + ex_main3_calorie_goal +
                ", ex_main3_distance_goal=" + ex_main3_distance_goal +
                ", ex_main3_spo2_data=" + ex_main3_spo2_data +
                ", ex_main3_pressure=" + ex_main3_pressure +
                ", versionInfo=" + versionInfo +
                ", ex_main3_get_do_not_disturb=" + ex_main3_get_do_not_disturb +
                ", level5_hr_interval=" + level5_hr_interval +
                ", sport_mode_sort=" + sport_mode_sort +
                ", ex_main3_v3_spo2_data=" + ex_main3_v3_spo2_data +
                ", ex_main3_v3_pressure=" + ex_main3_v3_pressure +
                ", ex_main4_v3_hr_data=" + ex_main4_v3_hr_data +
                ", ex_main4_v3_swim=" + ex_main4_v3_swim +
                ", ex_main4_v3_activity_data=" + ex_main4_v3_activity_data +
                ", ex_main4_v3_gps_data_data=" + ex_main4_v3_gps_data_data +
                ", FiveHRInterval=" + FiveHRInterval +
                ", walk_reminder=" + walk_reminder +
                ", breathe_train=" + breathe_train +
                ", screen_brightness_5_level=" + screen_brightness_5_level +
                ", activity_switch=" + activity_switch +
                ", disturb_have_rang_repeat=" + disturb_have_rang_repeat +
                ", night_auto_brightness=" + night_auto_brightness +
                ", liftingWristBacklight=" + liftingWristBacklight +
                ", multiActivityNoUseApp=" + multiActivityNoUseApp +
                ", factory_reset=" + factory_reset +
                ", multiDial=" + multiDial +
                ", mediumToHighActiveDuration=" + mediumToHighActiveDuration +
                ", defaultSportType=" + defaultSportType +
                ", ex_main4_drink_water_reminder=" + ex_main4_drink_water_reminder +
                ", downloadLanguage=" + downloadLanguage +
                ", ex_main7_charging_time=" + ex_main7_charging_time +
                ", ex_main7_menu_list=" + ex_main7_menu_list +
                ", ex_main7_photo_wallpaper=" + ex_main7_photo_wallpaper +
                ", ex_table_main7_voice_transmission=" + ex_table_main7_voice_transmission +
                ", ex_table_main7_utc_time_zone=" + ex_table_main7_utc_time_zone +
                ", ex_table_main8_ublox_model=" + ex_table_main8_ublox_model +
                ", ex_table_main7_heart_rate_interval=" + ex_table_main7_heart_rate_interval +
                ", ex_table_main7_v3_sports_type=" + ex_table_main7_v3_sports_type +
                ", ex_table_main8_v3_get_heat_log=" + ex_table_main8_v3_get_heat_log +
                ", ex_table_main8_v3_sync_activity=" + ex_table_main8_v3_sync_activity +
                ", ex_table_main8_v3_spo2_off_change=" + ex_table_main8_v3_spo2_off_change +
                ", ex_table_main8_screen_brightness_3_level=" + ex_table_main8_screen_brightness_3_level +
                ", ex_table_main9_get_screen_brightness=" + ex_table_main9_get_screen_brightness +
                ", ex_table_main9_get_up_hand_gesture=" + ex_table_main9_get_up_hand_gesture +
                ", ex_table_main9_get_not_disturb=" + ex_table_main9_get_not_disturb +
                ", ex_table_main8_encrypted_auth=" + ex_table_main8_encrypted_auth +
                ", ex_table_main8_v3_sleep=" + ex_table_main8_v3_sleep +
                ", ex_table_main9_get_device_update_state=" + ex_table_main9_get_device_update_state +
                ", ex_table_main9_v3_sports=" + ex_table_main9_v3_sports +
                ", ex_table_main9_v3_activity_exchange_data=" + ex_table_main9_v3_activity_exchange_data +
                ", ex_table_main9_is_watch=" + ex_table_main9_is_watch +
                ", ex_table_main8_v3_sync_alarm=" + ex_table_main8_v3_sync_alarm +
                ", ex_table_main10_v3_get_lang_library=" + ex_table_main10_v3_get_lang_library +
                ", ex_table_main10_set_phone_voice=" + ex_table_main10_set_phone_voice +
                ", ex_table_main10_v3_notify_msg=" + ex_table_main10_v3_notify_msg +
                ", ex_table_main11_taking_medicine=" + ex_table_main11_taking_medicine +
                ", is_need_sync_v2=" + is_need_sync_v2 +
                ", ex_table_main10_set_hand_washing_reminder=" + ex_table_main10_set_hand_washing_reminder +
                ", ex_table_main11_support_cloud_dial=" + ex_table_main11_support_cloud_dial +
                ", support_min_heart=" + support_min_heart +
                ", not_support_sec_heart=" + not_support_sec_heart +
                ", agps_online=" + agps_online +
                ", agps_offline=" + agps_offline +
                ", flashLog=" + flashLog +
                ", ex_table_main11_pressure_high_threshold_reminder=" + ex_table_main11_pressure_high_threshold_reminder +
                ", ex_table_main11_not_support_heart_rate_high_alarm=" + ex_table_main11_not_support_heart_rate_high_alarm +
                ", ex_table_main11_alarm_other_is_no_label=" + ex_table_main11_alarm_other_is_no_label +
                ", support_fahrenheit=" + support_fahrenheit +
                ", V3_support_scientific_sleep=" + V3_support_scientific_sleep +
                ", V3_alexa_set_weather=" + V3_alexa_set_weather +
                ", V3_alexa_set_jump_sport_ui=" + V3_alexa_set_jump_sport_ui +
                ", V3_alexa_set_jump_ui=" + V3_alexa_set_jump_ui +
                ", V3_alexa_set_easy_operate=" + V3_alexa_set_easy_operate +
                ", V3_alexa_set_get_alexa_alarm=" + V3_alexa_set_get_alexa_alarm +
                ", V3_support_microsoft=" + V3_support_microsoft +
                ", V3_get_battery_log=" + V3_get_battery_log +
                ", V3_alexa_time_new=" + V3_alexa_time_new +
                ", V3_get_watch_list_new=" + V3_get_watch_list_new +
                ", V3_get_menu_list=" + V3_get_menu_list +
                ", V3_support_WhatsApp_Business=" + V3_support_WhatsApp_Business +
                ", support_set_screen_bright_interval=" + support_set_screen_bright_interval +
                ", V3_get_dev_log_state=" + V3_get_dev_log_state +
                ", V3_Solmeza_not_support_photo_wallpaper=" + V3_Solmeza_not_support_photo_wallpaper +
                ", V3_support_calorie_unit=" + V3_support_calorie_unit +
                ", V3_support_swim_pool_unit=" + V3_support_swim_pool_unit +
                ", V3_support_v3_get_sport_sort_field=" + V3_support_v3_get_sport_sort_field +
                ", V3_support_get_alexa_default_language=" + V3_support_get_alexa_default_language +
                ", V3_support_cycling_unit=" + V3_support_cycling_unit +
                ", V3_support_walking_running_unit=" + V3_support_walking_running_unit +
                ", V3_set_wallpaper_dial=" + V3_set_wallpaper_dial +
                ", V3_support_v3_exchange_data_reply_add_real_time_speed_pace=" + V3_support_v3_exchange_data_reply_add_real_time_speed_pace +
                ", V3_dev_support_pair_each_connect=" + V3_dev_support_pair_each_connect +
                ", V3_set_mid_high_time_goal=" + V3_set_mid_high_time_goal +
                ", V3_set_walk_reminder_goal_time=" + V3_set_walk_reminder_goal_time +
                ", V3_support_wear_flag=" + V3_support_wear_flag +
                ", V3_support_set_spo2_low_value_remind=" + V3_support_set_spo2_low_value_remind +
                ", V3_support_set_spo2_all_day_on_off=" + V3_support_set_spo2_all_day_on_off +
                ", V3_support_set_v3_music_name=" + V3_support_set_v3_music_name +
                ", V3_support_missed_calls=" + V3_support_missed_calls +
                ", V3_support_set_weather_sun_time=" + V3_support_set_weather_sun_time +
                ", V3_support_data_tran_continue=" + V3_support_data_tran_continue +
                ", V3_health_sync_temperature=" + V3_health_sync_temperature +
                ", V3_health_sync_noise=" + V3_health_sync_noise +
                ", V3_sync_v3_activity_add_param=" + V3_sync_v3_activity_add_param +
                ", V3_support_set_v3_world_time=" + V3_support_set_v3_world_time +
                ", V3_schedule_reminder=" + V3_schedule_reminder +
                ", V3_set_main_ui_sort=" + V3_set_main_ui_sort +
                ", V3_support_sync_contact=" + V3_support_sync_contact +
                ", V3_set_100_sport_sort=" + V3_set_100_sport_sort +
                ", V3_support_set_v3_weather=" + V3_support_set_v3_weather +
                ", V3_support_set_v3_notify_add_app_name=" + V3_support_set_v3_notify_add_app_name +
                ", V3_set_20_base_sport_param_sort=" + V3_set_20_base_sport_param_sort +
                ", V3_support_get_main_sport_goal=" + V3_support_get_main_sport_goal +
                ", V3_support_get_all_health_state=" + V3_support_get_all_health_state +
                ", V3_support_set_smart_heart_rate=" + V3_support_set_smart_heart_rate +
                ", V3_support_get_activity_switch=" + V3_support_get_activity_switch +
                ", V3_v2_02_EB_firmware_bt_version_01_create=" + V3_v2_02_EB_firmware_bt_version_01_create +
                ", support_ble_control_photograph=" + support_ble_control_photograph +
                ", support_get_walk_reminder=" + support_get_walk_reminder +
                ", V3_music_control_02_add_singer_name=" + V3_music_control_02_add_singer_name +
                ", V3_support_v3_notify_icon_adaptive=" + V3_support_v3_notify_icon_adaptive +
                ", V3_support_set_scientific_sleep_switch=" + V3_support_set_scientific_sleep_switch +
                ", V3_pressure_add_notify_flag_and_mode=" + V3_pressure_add_notify_flag_and_mode +
                ", V3_spo2_add_notify_flag=" + V3_spo2_add_notify_flag +
                ", V3_menstrual_add_notify_flag=" + V3_menstrual_add_notify_flag +
                ", V3_drink_water_add_notify_flag=" + V3_drink_water_add_notify_flag +
                ", V3_support_get_health_switch_state=" + V3_support_get_health_switch_state +
                ", V3_support_set_temperature_switch=" + V3_support_set_temperature_switch +
                ", V3_walk_reminder_add_notify_flag=" + V3_walk_reminder_add_notify_flag +
                ", support_set_fitness_guidance=" + support_set_fitness_guidance +
                ", V3_v2_menstrual_remind_02_add_pregnancy=" + V3_v2_menstrual_remind_02_add_pregnancy +
                ", v2_set_unread_app_reminder_03_EA=" + v2_set_unread_app_reminder_03_EA +
                ", v2_set_walk_time_reminder_03_4A=" + v2_set_walk_time_reminder_03_4A +
                ", v2_set_notification_status=" + v2_set_notification_status +
                ", v3_fast_msg_data=" + v3_fast_msg_data +
                ", v2_set_alexa_operation_100brightness=" + v2_set_alexa_operation_100brightness +
                ", ui_controll_sports_12_01=" + ui_controll_sports_12_01 +
                ", v2_get_bt_addr=" + v2_get_bt_addr +
                ", V3_support_v3_ble_music=" + V3_support_v3_ble_music +
                ", sport_type3_strength_training=" + sport_type3_strength_training +
                ", sport_type3_core_training=" + sport_type3_core_training +
                ", sport_type3_tidy_up_relax=" + sport_type3_tidy_up_relax +
                ", V3_support_app_send_voice_to_ble=" + V3_support_app_send_voice_to_ble +
                ", notice_stepper=" + notice_stepper +
                ", outdoor_fun=" + outdoor_fun +
                ", other_activity=" + other_activity +
                ", v2_set_stress_calibration=" + v2_set_stress_calibration +
                ", v2_send_calibration_threshold=" + v2_send_calibration_threshold +
                ", V3_support_watch_photo_position_move=" + V3_support_watch_photo_position_move +
                ", V3_support_watch_capacity_size_display=" + V3_support_watch_capacity_size_display +
                ", V3_support_sync_over_high_low_heart_data=" + V3_support_sync_over_high_low_heart_data +
                ", v2_set_notice_missed_call=" + v2_set_notice_missed_call +
                ", alarmBath=" + alarmBath +
                ", alarmLearn=" + alarmLearn +
                ", V3_support_YTmusic=" + V3_support_YTmusic +
                ", V3_support_Ola=" + V3_support_Ola +
                ", V3_support_Uber=" + V3_support_Uber +
                ", V3_set_watch_dial_sort=" + V3_set_watch_dial_sort +
                ", V3_support_Google_meet=" + V3_support_Google_meet +
                ", V3_v3_33_3D_historical_menstruation_01_create=" + V3_v3_33_3D_historical_menstruation_01_create +
                ", V3_support_show_detection_time=" + V3_support_show_detection_time +
                ", alarmPlayTime=" + alarmPlayTime +
                ", support_recover_time_and_vo2max=" + support_recover_time_and_vo2max +
                ", v3_skateboard=" + v3_skateboard +
                ", v3_heart_set_rate_mode_custom=" + v3_heart_set_rate_mode_custom +
                ", support_send_original_size=" + support_send_original_size +
                ", v2_send_set_smart_heart_time=" + v2_send_set_smart_heart_time +
                ", v3_support_per_bp=" + v3_support_per_bp +
                ", v2_surport_bp_set_or_measurement=" + v2_surport_bp_set_or_measurement +
                ", v3_surport_sport_medium_icon=" + v3_surport_sport_medium_icon +
                ", choose_other_ota_mode=" + choose_other_ota_mode +
                ", v2_surport_calling_delay_three_seconds=" + v2_surport_calling_delay_three_seconds +
                ", v3_support_set_v3_weatcher_add_sunrise=" + v3_support_set_v3_weatcher_add_sunrise +
                ", v3_support_set_v3_weatcher_add_air_grade=" + v3_support_set_v3_weatcher_add_air_grade +
                ", v2_support_get_all_contact=" + v2_support_get_all_contact +
                ", support_walk_goal_steps=" + support_walk_goal_steps +
                ", surpport_new_retain_data=" + surpport_new_retain_data +
                ", mountaineering=" + mountaineering +
                ", squat=" + squat +
                ", support_calling_quick_reply=" + support_calling_quick_reply +
                ", v2_support_set_time_zone_float=" + v2_support_set_time_zone_float +
                ", V3_support_matters_remind=" + V3_support_matters_remind +
                ", support_over_find_phone=" + support_over_find_phone +
                ", v3_set_get_alarm_specify_type=" + v3_set_get_alarm_specify_type +
                ", v3_support_get_watch_size=" + v3_support_get_watch_size +
                ", v3_support_data_tran_get_new_error_code=" + v3_support_data_tran_get_new_error_code +
                ", V3_support_Magalu=" + V3_support_Magalu +
                ", V3_support_Americanas=" + V3_support_Americanas +
                ", v2_support_set_bright_screen_time=" + v2_support_set_bright_screen_time +
                ", V3_support_Yahoo=" + V3_support_Yahoo +
                ", v2_support_wallpaper_watch_face_only_time_color=" + v2_support_wallpaper_watch_face_only_time_color +
                ", v2_surport_tran_flash_telink_log=" + v2_surport_tran_flash_telink_log +
                ", ex_lang3_sweden=" + ex_lang3_sweden +
                ", v2_support_notice_icon_information=" + v2_support_notice_icon_information +
                ", v3_support_sports_plan=" + v3_support_sports_plan +
                ", v3_support_get_habit_data=" + v3_support_get_habit_data +
                ", v2_v3_support_respiration_rate=" + v2_v3_support_respiration_rate +
                ", v3_spo2_data_support_grade=" + v3_spo2_data_support_grade +
                ", V3_support_Enjoei=" + V3_support_Enjoei +
                ", V3_support_Aliexpress=" + V3_support_Aliexpress +
                ", V3_support_Shopee=" + V3_support_Shopee +
                ", V3_support_Teams=" + V3_support_Teams +
                ", V3_support_99taxi=" + V3_support_99taxi +
                ", V3_support_Uber_Eats=" + V3_support_Uber_Eats +
                ", V3_support_lfood=" + V3_support_lfood +
                ", V3_support_Rappi=" + V3_support_Rappi +
                ", V3_support_Mercado_livre=" + V3_support_Mercado_livre +
                ", V3_support_solmeza=" + V3_support_solmeza +
                ", v3_oxygen_data_support_grade=" + v3_oxygen_data_support_grade +
                ", v2_support_disable_func=" + v2_support_disable_func +
                ", ex_lang3_arabic=" + ex_lang3_arabic +
                ", v2_support_add_night_level=" + v2_support_add_night_level +
                ", v3_body_power=" + v3_body_power +
                ", V3_support_yahooemail=" + V3_support_yahooemail +
                ", V3_support_outlookemail=" + V3_support_outlookemail +
                ", V3_support_googleGmail=" + V3_support_googleGmail +
                ", Airoha_gps_chip=" + Airoha_gps_chip +
                ", support_six_axis_sensor=" + support_six_axis_sensor +
                ", v2_support_disturb_three_on_off=" + v2_support_disturb_three_on_off +
                ", v2_support_get_battery_mode=" + v2_support_get_battery_mode +
                ", v3_support_activity_sync_real_time=" + v3_support_activity_sync_real_time +
                ", v3_suppor_sport_icon_min_small=" + v3_suppor_sport_icon_min_small +
                ", support_second_sport_icon=" + support_second_sport_icon +
                ", support_set_menu_list_type_measure=" + support_set_menu_list_type_measure +
                ", V2_support_get_switch_status_append=" + V2_support_get_switch_status_append +
                ", standing_water_skiing=" + standing_water_skiing +
                ", support_send_schedule_reminder_num=" + support_send_schedule_reminder_num +
                ", support_sync_frequent_contacts_num=" + support_sync_frequent_contacts_num +
                ", surfing=" + surfing +
                ", footvolley=" + footvolley +
                ", V3_support_general=" + V3_support_general +
                ", V3_support_alibaba_email=" + V3_support_alibaba_email +
                ", V2_support_get_heart_rate_mode=" + V2_support_get_heart_rate_mode +
                ", v3_support_get_ble_beep=" + v3_support_get_ble_beep +
                ", battling_rope=" + battling_rope +
                ", V2_support_set_get_time_goal_type=" + V2_support_set_get_time_goal_type +
                ", V3_support_hrv=" + V3_support_hrv +
                ", support_update_gps=" + support_update_gps +
                ", V3_support_bp_calibration=" + V3_support_bp_calibration +
                ", support_warm_up_before_running=" + support_warm_up_before_running +
                ", support_control_mini_program=" + support_control_mini_program +
                ", support_sedentary_tensile_habit_info=" + support_sedentary_tensile_habit_info +
                ", v3_support_set_emergency_connact=" + v3_support_set_get_emergency_connact +
                ", v3_support_set_contact_version_0x10=" + v3_support_set_contact_version_0x10 +
                ", v3_support_set_repeat_type_on_schedule_reminder=" + v3_support_set_repeat_type_on_schedule_reminder +
                ", v2_support_set_step_data_type=" + v2_support_set_step_data_type +
                ", v2_support_adjust_night_turn_on_after_sunset=" + v2_support_adjust_night_turn_on_after_sunset +
                ", v2_support_set_no_reminder_on_drink_reminder=" + v2_support_set_no_reminder_on_drink_reminder +
                ", v2_support_set_get_no_reminder_on_walk_reminder=" + v2_support_set_get_no_reminder_on_walk_reminder +
                ", v3_support_get_ble_music_info_version_0x10=" + v3_support_get_ble_music_info_version_0x10 +
                ", support_compass=" + support_compass +
                ", support_barometric_altimeter=" + support_barometric_altimeter +
                ", support_get_set_max_items_num=" + support_get_set_max_items_num +
                ", support_v2_get_deletable_meun_list=" + support_v2_get_deletable_meun_list +
                ", v3_support_set_repeat_week_type_on_schedule_reminder=" + v3_support_set_repeat_week_type_on_schedule_reminder +
                ", support_set_v3_weatcher_add_snow_depth=" + support_set_v3_weatcher_add_snow_depth +
                ", support_set_v3_weatcher_add_snowfall=" + support_set_v3_weatcher_add_snowfall +
                ", support_set_v3_weatcher_add_atmospheric_pressure=" + support_set_v3_weatcher_add_atmospheric_pressure +
                ", support_v2_disturb_all_day_switch=" + support_v2_disturb_all_day_switch +
                ", support_v2_disturb_smart_switch=" + support_v2_disturb_smart_switch +
                '}';
    }

}
