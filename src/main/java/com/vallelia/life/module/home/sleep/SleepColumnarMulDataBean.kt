package com.vallelia.life.module.home.sleep

import com.vallelia.life.module.home.rate.vertical.BaseChartData

/**
 * Reports zero for both base values; the bar's segments live in dataList.
 */
data class SleepColumnarMulDataBean(
        var idx: Int,
        var xLocation: Float,
        var topRadius: Float = 0f,
        var bottomRadius: Float = 0f,
        var dataList: List<SleepColumnarMulItemDataBean>
) : BaseChartData(idx, xLocation, 0f, 0f, true)
