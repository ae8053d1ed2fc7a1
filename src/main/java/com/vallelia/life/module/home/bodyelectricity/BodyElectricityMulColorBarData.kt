package com.vallelia.life.module.home.bodyelectricity

import com.vallelia.life.module.home.rate.vertical.BaseChartData

/**
 * One x position holding several colored segments; the base data gets -1 as its index and 0 as its
 * y value, with acValue and effect passed through.
 */
data class BodyElectricityMulColorBarData(var xLocation: Float,
                                          var valueList: List<DataBean>,
                                          var acValue: Float = 0f,
                                          var effect: Boolean = true) : BaseChartData(-1, xLocation, 0f, acValue, effect)
