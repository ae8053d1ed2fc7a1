package com.vallelia.life.module.home.bodyelectricity

import android.graphics.Color

/**
 * Same fields and defaults as DataBean, kept as a separate type for step report bars.
 */
data class DataReportStepBean (var max: Float = 0f, var min: Float = 0f, var color: Int = Color.RED, var alpha: Float = 1f, var topRadius: Float = 0f, var bottomRadius: Float = 1f)
