package com.vallelia.life.module.home.bodyelectricity

import android.graphics.Color
import com.vallelia.life.module.home.rate.vertical.BaseChartData

/**
 * Only idx, xLocation, value, acValue and effect go to BaseChartData; the remaining color, type
 * and diff fields live here alone, with -1 marking unset values.
 */
data class BodyElectricityMulColorCubicData(
        val idx: Int = -1,
        val xLocation: Float,
        var value: Float = 0f,
        var color: Int = Color.LTGRAY,
        var gradientBgStartColor: Int = -1,
        var gradientBgEndColor: Int = -1,
        var acValue: Float = -1f,
        var diffValue: Float = -1f,
        var type: Int = -1,
        var bgAlpha: Float = 1f,
        var effect: Boolean = true) : BaseChartData(idx, xLocation, value, acValue, effect)
