package com.vallelia.life.module.home.rate.vertical

import android.graphics.Color

/**
 * A gradient colour of -1 turns off the area fill under this sample's segment; negative value
 * splits the line.
 */
data class RateMulColorCubicData(
    val idx: Int = -1,
    val xLocation: Float,
    var value: Float = 0f,
    var color: Int = Color.LTGRAY,
    var gradientBgStartColor: Int = -1,
    var gradientBgEndColor: Int = -1,
    var acValue: Float = -1f,
    //背景渐变色透明度
    var bgAlpha: Float = 1f,
    var effect: Boolean = true
) : BaseChartData(idx, xLocation, value, acValue, effect)
