package com.vallelia.life.module.sport.sportlist

import com.vallelia.life.base.BasePresenter
import com.vallelia.life.module.home.rate.vertical.RateMulColorBarData
import com.vallelia.life.syncdownload.ITaskExecutedCallBack

// Nested holder types for accumulated sport totals and for chart data.
class SportListPresenter : BasePresenter<ISportListView>(), ITaskExecutedCallBack {

    /**
     * Running sums for a sport list, each sum paired with a count of the entries added to it, so
     * an average is total divided by count. A count of zero means no entry contributed and the
     * average must not be taken.
     */
    data class TotalData(
        var totalCalorie: Int = 0,
        var totalCalorieCount: Int = 0,
        var totalHeartRate: Int = 0,
        var totalHeartRateCount: Int = 0,
        var maxHeartRate: Int = 0,
        var minHeartRate: Int = 0,
        var totalMaxOxy: Int = 0,
        var totalMaxOxyCount: Int = 0,
        var totalEffect: Float = 0F,
        var totalEffectCount: Int = 0,
        var totalDistance: Int = 0,
        var totalDistanceCount: Int = 0,
        var totalStrength: Float = 0F,
        var totalStrengthCount: Int = 0,
        var totalSportDuration: Int = 0,
        var totalSportDurationCount: Int = 0,
        var totalPace: Int = 0,
        var totalPaceCount: Int = 0,
        var maxPace: Int = 0,
        var minPace: Int = 0
    ) {

        /**
         * Resets every field to its constructor default so one instance can be reused between
         * loads; a field added above must also be reset here.
         */
        fun clear() {
            totalCalorie = 0
            totalCalorieCount = 0
            totalHeartRate = 0
            totalHeartRateCount = 0
            maxHeartRate = 0
            minHeartRate = 0
            totalMaxOxy = 0
            totalMaxOxyCount = 0
            totalEffect = 0F
            totalEffectCount = 0
            totalDistance = 0
            totalDistanceCount = 0
            totalStrength = 0F
            totalStrengthCount = 0
            totalSportDuration = 0
            totalSportDurationCount = 0
            totalPace = 0
            totalPaceCount = 0
            maxPace = 0
            minPace = 0
        }
    }

    /**
     * Bars for one chart page, with axis labels and the value range yMin to yMax used to scale
     * them.
     */
    data class ChartData(
        val pageNum: Int,
        val topDataList: List<RateMulColorBarData>,
        val bottomDataList: List<RateMulColorBarData>,
        val xLabelList: List<String>,
        val yLabelList: List<String>,
        val yMin: Float,
        val yMax: Float
    )
}
