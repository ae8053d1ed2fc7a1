package com.vallelia.life.module.home.pressure.detail.vertical

import com.vallelia.life.bean.BaseCharBean
import com.vallelia.life.bean.HistogramData
import com.vallelia.life.bean.PressureBarChartPoint
import com.vallelia.life.module.home.chartdetail.vertical.IBaseDetailView

/**
 * The four type arguments fix the chart data shapes: pressure bar points for the main chart,
 * BaseCharBean lists for the rest.
 */
interface IPresureDetailView :
    IBaseDetailView<List<PressureBarChartPoint>, List<BaseCharBean>, List<BaseCharBean>, List<BaseCharBean>> {
    fun updateSevenChartVisibility(visibility: Boolean)
    fun updateSevenCompareComment(comment: String)
    /**
     * Unlike the fourteen-day charts, the seven-day chart takes one PressureWeekEvaluationBean
     * instead of separate values.
     */
    fun updateSevenChartData(chartList: PressureWeekEvaluationBean)

    fun updateFourteenChartVisibility(visibility: Boolean)
    fun updateFourteenCompareComment(comment: String)
    /**
     * The closer and farthest fourteen-day sets share one signature, so each call fills a separate
     * chart from the same inputs.
     */
    fun updateFourteenCloserData(
        avgPressure: Int,
        chartList: List<HistogramData>,
        bottomLabels: List<String>,
        dateArea: String
    )

    fun updateFourteenFarthestData(
        avgPressure: Int,
        chartList: List<HistogramData>,
        bottomLabels: List<String>,
        dateArea: String
    )

    /**
     * 更新月对比可见性
     */
    fun updateMonthComparisonVisibility(visibility: Boolean)

    /**
     * 更新月对比评论
     */
    fun updateMonthComparisonComment(comment: String)

    /**
     * 月对比数据更新
     */
    fun updateMonthCompareData(
        currMonthPressureAvg: Int,
        previousMonthPressureAvg: Int,
        currLabelDesc: String,
        previousLabelDesc: String
    )
}
