package com.vallelia.life.module.home.bodyelectricity

import android.graphics.RectF

import com.vallelia.life.module.home.rate.vertical.BaseChartInfo

/**
 * Per-bar layout: region is the whole bar, chartList its colored pieces and spaceCharList the gap
 * rectangles between them.
 */
data class BodyPowerColumnarBarMulChartInfo(
        var dataIndex: Int, var region: RectF,
        var topRadius: Float = 0F,
        var bottomRadius: Float = 0F,
        var chartList: MutableList<BodyPowerColumnarBarMulChartItemInfo>,
        var spaceCharList: MutableList<RectF>
) : BaseChartInfo()
