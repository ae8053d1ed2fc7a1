package com.vallelia.life.module.home.rate.vertical

import android.graphics.Color

/**
 * Settings for the cubic line chart, sharing this package with the bar types.
 */
data class RateMulColorChartConfig(var chartInfoList: MutableList<com.vallelia.life.module.home.rate.vertical.RateMulColorCubicChartInfo>,
                                   var color: Int = Color.LTGRAY,
                                   var gradientStartColor: Int = Color.RED,
                                   var gradientEndColor: Int = Color.WHITE,
                                   var bgAlpha: Float = 1f) :
        BaseChartConfig<com.vallelia.life.module.home.rate.vertical.RateMulColorCubicChartInfo>()
