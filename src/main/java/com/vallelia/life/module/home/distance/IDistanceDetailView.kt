package com.vallelia.life.module.home.distance

import com.vallelia.life.bean.BarChartPoint
import com.vallelia.life.bean.HistogramData
import com.vallelia.life.bean.TrendChartData
import com.vallelia.life.module.home.chartdetail.vertical.IBaseDetailView

import java.util.LinkedHashMap

/**
 * View contract for the distance detail screen; the four type arguments to the base view are all
 * nullable lists of bar chart points.
 */
interface IDistanceDetailView : IBaseDetailView<List<BarChartPoint>?, List<BarChartPoint>?, List<BarChartPoint>?, List<BarChartPoint>?> {
    fun updateMonthCompareData(currMonthDistanceAvg: Float, previousMonthDistanceAvg: Float, currLabelDesc: String, previousLabelDesc: String)
    /**
     * The chart list and bottom labels are passed side by side, so a maintainer should keep them
     * the same length and in the same order.
     */
    fun updateFourteenCloserData(avgDistance: Float, chartList: List<HistogramData>, bottomLabels: List<String?>, dateArea: String)
    fun updateFourteenFarthestData(avgDistance: Float, chartList: List<HistogramData>, bottomLabels: List<String?>, dateArea: String)
    fun updateSevenChartData(chartList: List<HistogramData>, bottomLabels: List<String?>, avgDistance: Float)
    /**
     * The day, week, month and year callbacks share one shape: a flag for whether to animate the
     * chart, the points, and the left axis labels.
     */
    fun onDayLoadSuccess(showChartAnimator: Boolean, dayList: List<BarChartPoint>, leftLabelList: List<String>)
    fun onWeekLoadSuccess(showChartAnimator: Boolean, weekList: List<BarChartPoint>, leftLabelList: List<String>)
    fun onMonthLoadSuccess(showChartAnimator: Boolean, monthList: List<BarChartPoint>, leftLabelList: List<String>)
    fun onYearLoadSuccess(showChartAnimator: Boolean, yearList: List<BarChartPoint>, leftLabelList: List<String>)
    fun updateSevenCompareComment(comment: String)
    fun updateSevenChartVisibility(visibility: Boolean)
    fun updateFourteenCompareComment(comment: String)
    fun updateFourteenChartVisibility(visibility: Boolean)
    fun updateRecentComparisonVisibility(visibility: Boolean)
    /**
     * The bottom label map is a LinkedHashMap, so labels keep the order in which they were
     * inserted when they are drawn.
     */
    fun updateRecentComparisonChartData(currentIndex: Int, mCurrentValue: Float, todayAvg: Float, recentAvg: Float, unit: String, charList: List<TrendChartData>, mBottomLabelMap: LinkedHashMap<Int, String>)
    fun updateRecentComment(comment: String)
    fun updateMonthComparisonComment(comment: String)
    fun updateMonthComparisonVisibility(visibility: Boolean)
}
