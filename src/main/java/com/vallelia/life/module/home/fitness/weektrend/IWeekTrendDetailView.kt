package com.vallelia.life.module.home.fitness.weektrend

import com.vallelia.life.base.IBaseView
import com.vallelia.life.customview.charter.RecentSituationWeekChart

/**
 * Contract for a screen showing three weekly trend charts (calorie, active time, walk) that share
 * one x axis.
 */
interface IWeekTrendDetailView : IBaseView {

    fun setXLabel(labelList: List<String>)

    fun setCalorieLineYLabel(labelList: List<String>)
    fun setTimeLineYLabel(labelList: List<String>)
    fun setWalkLineYLabel(labelList: List<String>)

    fun setCalorieYMaxmin(max: Int, min: Int)
    fun setTimeYMaxmin(max: Int, min: Int)
    fun setWalkYMaxmin(max: Int, min: Int)

    /**
     * Receives the number of weeks as max and 1 as min, matching the 1-based x of every ChartBean.
     */
    fun setChartXMaxmin(max: Int, min: Int)

    fun setCalorieChartData(dataList: List<RecentSituationWeekChart.ChartBean>)
    fun setTimeChartData(dataList: List<RecentSituationWeekChart.ChartBean>)
    fun setWalkChartData(dataList: List<RecentSituationWeekChart.ChartBean>)
}
