package com.vallelia.life.module.home.rate.vertical

import android.graphics.Color

/**
 * The defaults give a red bar at full opacity with zero top radius and a bottom radius of 1.
 */
data class DataBean(var max: Float = 0f,var min: Float = 0f,var color: Int = Color.RED,var alpha: Float = 1.0f,
                    var topRadius : Float = 0f,var bottomRadius : Float = 1f,
                    var startDate : String = "",var endDate : String = "")
