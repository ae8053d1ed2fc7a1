package com.vallelia.life.module.home.chartdetail.alldate

/**
 * Defaults let an instance be built empty; icon -1 and blank strings mean no value set yet.
 */
data class SleepSecondDetailItemInfo(
    var icon: Int = -1,
    var showValue: String = "",
    var timeArea: String = "",
    var info: SleepDetailItemInfo = SleepDetailItemInfo(),
    var orderNum: Long = 0 //顺序
)
