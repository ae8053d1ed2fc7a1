package com.vallelia.life.module.home.sleep

import android.graphics.Color
import com.vallelia.life.module.home.rate.vertical.BaseChartData

/**
 * Passes max as both of the two value arguments to BaseChartData, so min is never sent to the base
 * class.
 */
data class SleepColumnarDataBean(
        var idx: Int,
        var xLocation: Float,
        var max: Float = 0f,
        var min: Float = 0f,
        var color: Int = Color.RED,
        var alpha: Float = 1f,
        var length: Int = 0,
        var startTimInMills: Long = 0L,
        var endTimeInMills: Long = 0L,
        var type : Int,
        var effect: Boolean = true
) : BaseChartData(idx, xLocation, max, max, effect)
