package com.vallelia.life.module.home.chartdetail.alldate

/**
 * dateArea labels the range that every entry in dataList belongs to.
 */
data class SleepDetailInfo(
    var dateArea: String = "",
    var dataList: MutableList<SleepDetailInfoItem> = mutableListOf()
)
