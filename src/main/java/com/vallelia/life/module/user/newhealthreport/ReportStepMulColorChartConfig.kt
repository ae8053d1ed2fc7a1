package com.vallelia.life.module.user.newhealthreport

import android.graphics.Color

import com.vallelia.life.module.home.rate.vertical.BaseChartConfig

/**
 * Style settings for the cubic step chart; bgAlpha ranges from 0 to 1 and the gradient runs from
 * gradientStartColor to gradientEndColor.
 */
data class ReportStepMulColorChartConfig(
    var chartInfoList: MutableList<ReportStepMulColorCubicChartInfo>,
    var color: Int = Color.LTGRAY,
    var gradientStartColor: Int = Color.RED,
    var gradientEndColor: Int = Color.WHITE,
    var bgAlpha: Float = 1f
) : BaseChartConfig<ReportStepMulColorCubicChartInfo>()
