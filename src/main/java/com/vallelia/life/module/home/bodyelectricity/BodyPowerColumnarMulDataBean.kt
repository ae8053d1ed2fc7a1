package com.vallelia.life.module.home.bodyelectricity

import com.vallelia.life.module.home.rate.vertical.BaseChartData

/**
 * A stacked bar at xLocation; the base y values are fixed at 0 since the height comes from
 * dataList.
 */
data class BodyPowerColumnarMulDataBean(
    var idx: Int,
    var xLocation: Float,
    var topRadius: Float = 0F,
    var bottomRadius: Float = 0F,
    var dataList: MutableList<BodyPowerColumnarMulItemDataBean>
) :
    BaseChartData(idx, xLocation, 0F, 0F, true)
