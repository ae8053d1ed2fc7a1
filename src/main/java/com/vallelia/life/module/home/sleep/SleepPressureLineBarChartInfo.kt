package com.vallelia.life.module.home.sleep

import android.graphics.Color
import com.vallelia.life.module.home.rate.vertical.BaseChartInfo

/**
 * Point for a pressure line chart, defaulting to light grey at full opacity.
 */
data class SleepPressureLineBarChartInfo(
    /** 数据所属的数据索引 */
    var dataIndex: Int,
    var centerX: Float,
    var centerY: Float,
    var color: Int = Color.LTGRAY,
    var alpha: Float = 1f
) : BaseChartInfo()
