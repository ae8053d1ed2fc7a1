package com.vallelia.life.module.home.sleep

import android.graphics.Color
import android.graphics.RectF

/**
 * A single segment inside a stacked column, defaulting to light grey at full opacity.
 */
data class SleepColumnarBarMulChartItemInfo(
    var region: RectF,
    var color: Int = Color.LTGRAY,
    var alpha: Float = 1f
)
