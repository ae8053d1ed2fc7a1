package com.vallelia.life.module.home.rate.vertical

import android.graphics.PointF

/**
 * Pixel position of one plotted sample, with dataIndex pointing back into the sorted data list.
 */
data class RateMulColorCubicChartInfo(var dataIndex: Int, var position: PointF) : BaseChartInfo()
