package com.vallelia.life.module.user.newhealthreport

import android.graphics.Color

/**
 * Defaults draw a full-opacity red bar with bottom radius 1 and top radius 0.
 */
data class DataBean(
    var max: Float = 0F,
    var min: Float = 0F,
    var color: Int = Color.RED,
    var alpha: Float = 1F,
    var topRadius: Float = 0F,
    var bottomRadius: Float = 1F
)
