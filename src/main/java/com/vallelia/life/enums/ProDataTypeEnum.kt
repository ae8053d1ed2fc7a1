package com.vallelia.life.enums

/**
 *  从设备同步过来的数据类型
 */
enum class ProDataTypeEnum {
    /**
     * Kinds of data synced from the device.
     */
    HEALTH_ACTIVITY_DATA,//活动
    HEALTH_BLOOD_PRESSED_DATA,//血压
    HEALTH_GPS_DATA,//gps定位
    HEALTH_HEART_RATE_DATA,//心率
    HEALTH_SLEEP_DATA,//睡眠
    HEALTH_SPORT_DATA,//运动
    HEALTH_WEIGHT_DATA//体重
}
