package com.vallelia.life.module.home.sleep

import android.graphics.Color
import android.graphics.RectF

import com.vallelia.life.module.home.rate.vertical.BaseChartInfo

/**
 * Color defaults to light grey at full opacity; dataIndex ties this rectangle back to its source
 * data entry.
 */
data class SleepColumnarBarChartInfo(
    var dataIndex: Int,
    var region: RectF,
    var color: Int = Color.LTGRAY,
    var alpha: Float = 1f,
    var type:Int
) : BaseChartInfo() {
}
