package com.vallelia.life.module.home.bodyelectricity

import android.graphics.Color
import com.vallelia.life.module.home.rate.vertical.BaseChartData

/**
 * Passes max and acValue up to BaseChartData, with the first two base arguments fixed at 0 and 0f.
 */
data class BodyPowerColumnarMulItemDataBean(
    var max: Float = 0f,
    var min: Float = 0F,
    //柱子每段的颜色
    var color: Int = Color.RED,
    var alpha: Float = 1f,
    var acValue: Float = 0f,
    var effect: Boolean = true
) : BaseChartData(0, 0f, max, acValue, effect)
