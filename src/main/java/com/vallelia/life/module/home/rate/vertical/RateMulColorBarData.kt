package com.vallelia.life.module.home.rate.vertical

/**
 * One x slot holding several colored value ranges, one segment each.
 */
data class RateMulColorBarData(
    var xLocation: Float,
    var valueList: List<DataBean>,
    var acValue: Float = 0f,
    var effect: Boolean = true
) : BaseChartData(-1, xLocation, 0f, acValue, effect)
