package com.vallelia.life.module.home.step

import com.vallelia.life.bean.BarChartPoint
import com.vallelia.life.bean.HistogramData
import com.vallelia.life.bean.TrendChartData
import com.vallelia.life.module.home.chartdetail.vertical.IBaseDetailView

/**
 * View contract for the step detail screen. Each chart type parameter of IBaseDetailView is a list
 * of BarChartPoint, one per day, week, month and year view.
 */
interface IStepDetailView : IBaseDetailView<List<BarChartPoint>, List<BarChartPoint>, List<BarChartPoint>, List<BarChartPoint>> {

    /**
     * 获取天数据
     */
    fun onDayDataLoadSuccess(showChartAnimator: Boolean, dayChartList: List<BarChartPoint>, leftLabelList: List<String>)

    /**
     * 获取周数据
     */
    fun onWeekDataLoadSuccess(showChartAnimator: Boolean, weekChartList: List<BarChartPoint>, leftLabelList: List<String>, targetStep: Int)

    /**
     * 获取月数据
     */
    fun onMonthDataLoadSuccess(showChartAnimator: Boolean, monthChartList: List<BarChartPoint>, leftLabelList: List<String>, targetStep: Int)

    /**
     * 获取年数据
     */
    fun onYearDataLoadSuccess(showChartAnimator: Boolean, yearChartList: List<BarChartPoint>, leftLabelList: List<String>, targetStep: Int)

    /**
     * 设置目标
     */
    fun setTargetInfoSuccess()

    fun setTargetInfoFailed(errMsg: String)

    /**
     * enabled is passed through with the totals, so the view can show the step and goal values in
     * a disabled state.
     */
    fun updateStepAndGoal(totalStep: Int, goalStep: Int, enabled: Boolean)

    /**
     * 对比7天数据
     */
    fun updateSevenChartData(chartList: List<HistogramData>, bottomLabels: List<String>, avgStep: Int)

    /**
     * Each comparison card has its own visibility setter, so a card can be hidden when its data is
     * absent without touching the other cards.
     */
    fun updateSevenChartVisibility(visibility: Boolean)

    fun updateSevenCompareComment(comment: String)

    /**
     * 对比14天数据
     */
    fun updateFourteenCloserData(avgStep: Int, chartList: List<HistogramData>, bottomLabels: List<String>, dateArea: String)

    /**
     * Pairs with updateFourteenCloserData. The two calls carry the two seven-day halves of the
     * fourteen-day span, each with its own average and date range.
     */
    fun updateFourteenFarthestData(avgStep: Int, chartList: List<HistogramData>, bottomLabels: List<String>, dateArea: String)

    fun updateFourteenCompareComment(comment: String)

    fun updateFourteenChartVisibility(visibility: Boolean)

    /**
     * 月对比数据
     */
    fun updateMonthCompareData(currMonthStepAvg: Int, previousMonthStepAvg: Int, currLabelDesc: String,
                               previousLabelDesc: String)

    fun updateMonthComparisonComment(comment: String)

    fun updateMonthComparisonVisibility(visibility: Boolean)

    /**
     * 对比最近数据
     */
    fun updateRecentComparisonChartData(currentIndex: Int, mCurrentValue: Int, todayAvg: Int, recentAvg: Int, unit: String,
                                        charList: List<TrendChartData>,
                                        mBottomLabelMap: LinkedHashMap<Int, String>)
    fun updateRecentComparisonVisibility(visibility: Boolean)

    fun updateRecentComment(comment: String)
}
