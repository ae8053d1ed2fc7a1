package com.vallelia.life.module.home.sleep

import android.graphics.RectF

import com.vallelia.life.module.home.rate.vertical.BaseChartInfo

/**
 * One stacked column: chartList holds the coloured segments and spaceCharList the gap rectangles
 * between them, with radii defaulting to square corners.
 */
data class SleepColumnarBarMulChartInfo(
    var dataIndex: Int,
    var region: RectF,
    var topRadius : Float = 0f,
    var bottomRadius : Float = 0f,
    var chartList: MutableList<SleepColumnarBarMulChartItemInfo>,
    var spaceCharList: MutableList<RectF>
) : BaseChartInfo() {
}
