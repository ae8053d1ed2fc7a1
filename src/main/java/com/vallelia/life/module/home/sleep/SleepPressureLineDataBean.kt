package com.vallelia.life.module.home.sleep

import android.graphics.Color
import com.vallelia.life.module.home.rate.vertical.BaseChartData

/**
 * yLocation is passed to the base class twice, so both of its y values are always equal.
 */
data class SleepPressureLineDataBean(
    var idx:Int,
    var xLocation: Float,
    var yLocation: Float = 0f,
    var color: Int = Color.RED,
    var alpha: Float = 1f,
    var effect: Boolean = true
) : BaseChartData(idx, xLocation, yLocation, yLocation, effect)
