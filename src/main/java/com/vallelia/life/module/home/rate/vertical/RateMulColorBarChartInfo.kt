package com.vallelia.life.module.home.rate.vertical

import android.graphics.Color
import android.graphics.RectF

/**
 * One bar segment in pixels; dataIndex points back into the render's sorted data list, and a
 * radius of zero or less turns rounding off for that end.
 */
data class RateMulColorBarChartInfo(var dataIndex: Int,
                                    var position: RectF,
                                    var color: Int = Color.LTGRAY,
                                    var alpha: Float = 1f,
                                    var topRadius: Float = 0f,
                                    var bottomRadius: Float = 1f,
                                    var xLocation: Int,
                                    var effect: Boolean = true,
                                    var startDate: String = "",
                                    var endDate: String = ""
) : BaseChartInfo()
