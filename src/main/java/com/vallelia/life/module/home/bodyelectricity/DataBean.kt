package com.vallelia.life.module.home.bodyelectricity

import android.graphics.Color

/**
 * Range and style of one bar: max and min give its extent; alpha defaults to opaque.
 */
data class DataBean (var max: Float = 0f, var min: Float = 0f, var color: Int = Color.RED, var alpha: Float = 1f, var topRadius: Float = 0f, var bottomRadius: Float = 1f)
