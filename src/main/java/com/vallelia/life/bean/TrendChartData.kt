package com.vallelia.life.bean

import java.io.Serializable

/**
 * Serializable so the chart can travel in a Bundle; list, ChartItem and points are carried along.
 */
data class TrendChartData(
        val color: Int,
        val maxValue: Float,
        val minValue: Float,
        val list: List<ChartItem>,
        var points: List<PositionInfo>? = null
) : Serializable {
    data class ChartItem(
            val value: Float
    ):Serializable

    /**
     * PositionInfo is not Serializable, so points must stay null or be cleared before serializing.
     */
    data class PositionInfo(
            var value: Float,
            var x: Float,
            var y: Float
    )
}
