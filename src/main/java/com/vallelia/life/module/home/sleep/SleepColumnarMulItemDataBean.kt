package com.vallelia.life.module.home.sleep

import android.graphics.Color
import com.vallelia.life.module.home.rate.vertical.BaseChartData

/**
 * Passes max and acValue to the base values, so min is not sent to the base class.
 */
data class SleepColumnarMulItemDataBean(
        var max: Float = 0f,
        var min: Float = 0f,
        var color: Int = Color.RED,
        var alpha: Float = 1f,
        var acValue: Float = 0f,
        var effect: Boolean = true
) : BaseChartData(0, 0f, max, acValue, effect)
