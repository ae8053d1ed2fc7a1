package com.vallelia.life.module.home.chartdetail.alldate

/**
 * secondDetail has no default, so every item must be built with one.
 */
data class SleepDetailInfoItem(
    var title: String = "",
    var showValue: String = "",
    var desc: String = "",
    var secondDetail: SleepSecondDetailInfo,
    var totalMinute: Int = 0
)
