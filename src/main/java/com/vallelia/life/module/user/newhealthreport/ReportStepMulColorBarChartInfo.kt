package com.vallelia.life.module.user.newhealthreport

import android.graphics.Color
import android.graphics.RectF

import com.vallelia.life.module.home.rate.vertical.BaseChartInfo

/**
 * One drawable bar segment; dataIndex points back into the render's data list so touches map to
 * the source entry.
 */
data class ReportStepMulColorBarChartInfo(
    var dataIndex: Int,
    var position: RectF,
    var color: Int = Color.LTGRAY,
    var alpha: Float = 1f,
    var topRadius: Float = 0f,
    var bottomRadius: Float = 1f
) : BaseChartInfo()
