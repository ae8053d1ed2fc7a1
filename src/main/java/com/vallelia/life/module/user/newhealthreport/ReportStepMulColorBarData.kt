package com.vallelia.life.module.user.newhealthreport

import com.vallelia.life.module.home.rate.vertical.BaseChartData

/**
 * One x slot holding several stacked value segments, each drawn as its own bar; the base y value
 * is fixed at -1.
 */
data class ReportStepMulColorBarData(
    var xLocation: Float,
    var valueList: MutableList<com.vallelia.life.module.user.newhealthreport.DataBean>,
    var acValue: Float = 0f,
    var effect: Boolean = true
) : BaseChartData(-1, xLocation, 0f, acValue, effect)
