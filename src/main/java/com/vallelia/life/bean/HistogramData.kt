package com.vallelia.life.bean

import java.io.Serializable

/**
 *
 * 折线图横向坐标代表的数值范围
 */
data class HistogramData(val minValue: Float, val maxValue: Float) : Serializable {
    /**
     * Prints only the range bounds, in the same order as the constructor.
     */
    override fun toString(): String {
        return "(minValue=${minValue}, maxValue=$maxValue)"
    }
}
