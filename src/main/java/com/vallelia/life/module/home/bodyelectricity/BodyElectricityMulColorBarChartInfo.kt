package com.vallelia.life.module.home.bodyelectricity

import android.graphics.Color
import android.graphics.RectF

import com.vallelia.life.module.home.rate.vertical.BaseChartInfo

/**
 * One drawn bar segment; dataIndex points back into the render's data list so a touched segment
 * maps to its source entry.
 */
data class BodyElectricityMulColorBarChartInfo(var dataIndex: Int, var position: RectF, var color: Int = Color.LTGRAY, var alpha: Float = 1F, var topRadius: Float = 0F, var bottomRadius: Float = 1F) : BaseChartInfo()
