package com.vallelia.ble.event.stat.one;

/**
 * <pre>
 *     desc   : 常量
 * </pre>
 */

public class EventKeys {

    /**
     * Keys are the field names written into Log2 entries, and values are what those fields hold;
     * renaming either changes the uploaded data.
     */
    public static final String PROTOCOL_STATUS_KEY = "protocol_status";
    public static final String PROTOCOL_CAUSE_KEY = "protocol_cause";
    public static final String DURATION_KEY = "duration";
    public static final String CONNECT_TIME_KEY = "connect_time";
    public static final String CONNECT_TIME_SECTION_KEY = "connect_time_section";
    public static final String CONNECT_TYPE_KEY = "connect_type";
    public static final String EXTRA_KEY = "extra";
    public static final String DFU_TIME_KEY = "dfu_time";
    public static final String DEVICE_UNIQUE_ID_KEY = "device_unique_id";
    public static final String COMPLETE_STATE_KEY = "complete_state";

    public static final String DOING_VALUE = "doing";
    public static final String COMPLETE_VALUE = "complete";


    /**
     * 反馈用户
     */
    public static final String FEEDBACK_TYPE_KEY = "feedback_type";
    public static final String FEEDBACK_EXTRA_KEY = "feedback_extra";
    public static final String FEEDBACK_VALUE = "feedback";    //事件：用户反馈

    /**
     * The text constants are Chinese labels that are sent as they stand, so their wording is part
     * of the reported data.
     */
    public static final String SUCCESS_TEXT = "成功";
    public static final String FAILED_TEXT = "失败";
    public static final String AUTO_CONNECT_TEXT = "系统自动连接";
    public static final String MANUAL_CONNECT_TEXT = "用户手动连接";
    public static final String DISCOVER_SERVICES_FAILED_TEXT = "发现服务失败";
    public static final String ENABLE_NORMAL_NOTIFY_FAILED_TEXT = "开启通知失败-normal";
    public static final String ENABLE_HEALTH_NOTIFY_FAILED_TEXT = "开启通知失败-health";
    public static final String GATT_ERROR_TEXT = "GATT错误";
    public static final String RECONNECT_LIMIT_REACHED_TEXT = "重连次数达到极限值,放弃连接";
    public static final String BOUND_DEVICE_NOT_FOUND_TEXT = "未扫描到已绑定的设备";
    public static final String CONNECT_FAILED_TEXT = "连接失败";

    // =============================================================================================

    /**
     * 事件字段 定义
     */
    public static final String LOG_EVENT_NAME = "LOG_EVENT";
    public static final String SYNC_FAILED_TEXT = "同步失败";
    public static final String PHONE_TYPE_KEY = "phone_type";
    public static final String SPORT_DATA_ERROR_TEXT = "运动数据错误";
    public static final String PHONE_VERSION_KEY = "phone_version";
    public static final String SLEEP_DATA_ERROR_TEXT = "睡眠数据错误";
    public static final String PHONE_NAME_KEY = "phone_name";
    public static final String HEART_RATE_DATA_ERROR_TEXT = "心率数据错误";
    public static final String PHONE_TIME_ZONE_KEY = "phone_time_zone";
    public static final String SPORT_MODE_ERROR_TEXT = "运动模式异常";
    public static final String DEVICE_MAC_ADDRESS_KEY = "device_mac_address";
    public static final String ALARM_REMINDER_ERROR_TEXT = "闹钟提醒异常";
    public static final String DEVICE_ID_KEY = "device_id";
    public static final String RAISE_TO_WAKE_ERROR_TEXT = "抬腕亮屏异常";
    public static final String DEVICE_VERSION_KEY = "device_version";
    public static final String CALL_REMINDER_ERROR_TEXT = "来电提醒异常";
    public static final String DEVICE_NAME_KEY = "device_name";
    public static final String NOTIFICATION_REMINDER_ERROR_TEXT = "通知提醒异常";
    public static final String APP_NAME_KEY = "app_name";
    public static final String SMS_REMINDER_ERROR_TEXT = "短信提醒异常";
    public static final String SDK_VERSION_KEY = "sdk_version";
    public static final String CANNOT_CHARGE_TEXT = "不能充电";


    public static final String LOG_TYPE_KEY = "log_type";
    public static final String CANNOT_POWER_ON_TEXT = "不能开机";
    public static final String INIT_VALUE = "init";
    public static final String FAST_BATTERY_DRAIN_TEXT = "耗电过快";
    public static final String CONNECT_ACTION_KEY = "connect_action";
    public static final String SWIPE_NO_RESPONSE_TEXT = "滑屏没有反应";
    public static final String CONNECT_FAILED_CAUSE_KEY = "connect_failed_cause";
    public static final String BUTTON_NO_RESPONSE_TEXT = "按键没有反应";

    public static final String BREAK_VALUE = "break";
    public static final String VIBRATOR_NO_RESPONSE_TEXT = "振动器没有反应";
    public static final String ONLINE_TIME_KEY = "online_time";
    public static final String OTHER_TEXT = "其他";
    public static final String ONE_PERIOD_CONNECT_SUCCESS_KEY = "one_period_time_connect_success";


    /**
     * The sync values and keys share the same strings, so a field name and its value can match.
     */
    public static final String SYNC_CONFIG_VALUE = "sync_config";
    public static final String BIND_VALUE = "bind";
    public static final String SYNC_HEALTH_VALUE = "sync_health";
    public static final String UNBIND_VALUE = "unbind";
    public static final String SYNC_ACTIVITY_VALUE = "sync_activity";


    /**
     * These keys equal the sync values above; changing one without the other breaks the match.
     */
    public static final String SYNC_CONFIG_KEY = "sync_config";
    public static final String SYNC_HEALTH_KEY = "sync_health";
    public static final String SYNC_ACTIVITY_KEY = "sync_activity";

    /**
     * Dfu事件固定字段
     */
    public static final String DFU_VALUE = "dfu";
    public static final String DFU_COMPLETE_PERCENT_KEY = "dfu_complete_percent";
    public static final String DFU_ERROR_OCCURRED_KEY = "dfu_error_occurred";

}
