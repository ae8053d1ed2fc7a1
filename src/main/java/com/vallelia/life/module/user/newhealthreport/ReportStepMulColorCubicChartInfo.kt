package com.vallelia.life.module.user.newhealthreport

import android.graphics.PointF
import com.vallelia.life.module.home.rate.vertical.BaseChartInfo

/**
 * dataIndex is the index into the sorted data list, not into the segment; position is in canvas
 * pixels.
 */
data class ReportStepMulColorCubicChartInfo(var dataIndex:Int, var position:PointF) :BaseChartInfo()
