package com.vallelia.life.module.home.bodyelectricity

import android.graphics.Color
import com.vallelia.life.module.home.rate.vertical.BaseChartConfig

/**
 * Holds chart-wide drawing settings plus the point list; each color field defaults to a framework
 * Color constant, and bgAlpha defaults to 1f so the background is fully opaque unless overridden.
 */
data class BodyElectricityMulColorChartConfig(var chartInfoList: MutableList<BodyElectricityMulColorCubicChartInfo>,
                                              var color: Int = Color.LTGRAY,
                                              var gradientStartColor: Int = Color.RED,
                                              var gradientEndColor: Int = Color.WHITE,
                                              var bgAlpha: Float = 1f)
    : BaseChartConfig<BodyElectricityMulColorCubicChartInfo>()
