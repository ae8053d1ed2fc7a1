package com.vallelia.life.module.home.rate.vertical

/**
 * Heart-rate categories; the inline comments name each kind.
 */
enum class RateType {
    NORMAL,// 普通心率
    SILENT,// 静息心率
    STEP,// 运动中步频
    EXERCISE,// 运动中心率
    SLEEP,// 睡眠心率
    STATIC// 静态心率
}
