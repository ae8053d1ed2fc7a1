package com.vallelia.life.module.home.bodyelectricity

import android.graphics.Color
import android.graphics.RectF

import com.vallelia.life.module.home.rate.vertical.BaseChartInfo

/**
 * Drawn rounded only at the top, the bottom, or all corners, depending on which radii are above
 * zero.
 */
data class ReportStepMulColorBarChartInfo(
    var dataIndex: Int,
    var position: RectF,
    var color: Int = Color.LTGRAY,
    var alpha: Float = 1.0f,//透明度
    var topRadius: Float = 0.0f,
    var bottomRadius: Float = 1.0f,
) : BaseChartInfo()
