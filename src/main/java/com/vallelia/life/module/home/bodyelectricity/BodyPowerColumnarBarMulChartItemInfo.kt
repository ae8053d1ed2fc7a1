package com.vallelia.life.module.home.bodyelectricity

import android.graphics.Color
import android.graphics.RectF

/**
 * One colored piece of a stacked bar; alpha is a 0..1 factor.
 */
data class BodyPowerColumnarBarMulChartItemInfo(
        var region: RectF,
        var color: Int = Color.LTGRAY,
        var alpha: Float = 1F
)
