package com.vallelia.life.module.sport.sportlist

import com.vallelia.life.base.BasePresenter
import com.vallelia.life.syncdownload.ITaskExecutedCallBack

class SportListPresenter : BasePresenter<ISportListView>(), ITaskExecutedCallBack {

    /**
     * Pairs the chart's main summary with its per-bucket values; both properties are var, so
     * either can be replaced after construction.
     */
    data class ChartInfo constructor(
        var maximInfo: ChartMainInfo,
        var chartValueList: List<ChartItemValue>,
    )

    /**
     * Each metric comes with a matching count field, such as heartRate with heartRateCount, so
     * averages across buckets can be weighted by how many samples fed them.
     */
    data class ChartItemValue(
        val startDate: String,
        val endDate: String,
        val index: Int,
        val calorie: Int,
        val calorieCont: Int,
        val heartRate: Int,
        val maxHeartRate: Int,
        val minHeartRate: Int,
        val heartRateCount: Int,
        val maxOxy: Int,
        val maxOxyCount: Int,
        val effectScore: Float,
        val effectScoreCount: Int,
        val distance: Int,
        val distanceCount: Int,
        val strength: Float,
        val strengthCount: Int,
        val duration: Int,
        val durationCount: Int,
        val pace: Int,
        val paceCount: Int,
        val maxPace: Int,
        val minPace: Int
    )

}
