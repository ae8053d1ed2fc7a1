package com.vallelia.life.module.home.bodyelectricity

import android.graphics.PointF
import com.vallelia.life.module.home.rate.vertical.BaseChartInfo

/**
 * Pairs a data index with its on-screen point; position is a mutable PointF shared by reference.
 */
data class BodyElectricityMulColorCubicChartInfo(var dataIndex: Int,
                                                 var position: PointF)
    : BaseChartInfo()
