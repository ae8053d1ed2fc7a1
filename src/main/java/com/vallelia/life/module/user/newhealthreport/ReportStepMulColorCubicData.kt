package com.vallelia.life.module.user.newhealthreport

import android.graphics.Color
import com.vallelia.life.module.home.rate.vertical.BaseChartData

/**
 * A color of -1 in either gradient field means no fill is drawn under this point's segment.
 */
data class ReportStepMulColorCubicData(
    val idx: Int = -1, val xLocation: Float,

    var value: Float = 0f,
    var color:Int=Color.LTGRAY,
    var gradientBgStartColor:Int=-1,
    var gradientBgEndColor:Int=-1,
    var acValue: Float = -1f,
    var diffValue: Float = -1f,
    var type: Int = -1,
    var bgAlpha:Float = 1f,
    var effect: Boolean = true,
):BaseChartData(idx,xLocation,value,acValue,effect)
