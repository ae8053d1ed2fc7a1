/*
 * Callbacks driven by BaseDetailPresenter and its subclasses. There is one success method per date
 * type, each carrying that type's data. The failure callback is called by the base presenter on
 * the main thread when a local read throws. The rest report x-axis bounds and download state.
 */
package com.vallelia.life.module.home.chartdetail.vertical

import com.vallelia.life.base.IBaseView

/**
 * 竖向详情页面(日、周、月、年)的view，四个类型参数分别是日、周、月、年图表的数据
 */
interface IBaseDetailView<Day, Week, Month, Year> : IBaseView {
    /**
     * 日数据加载完成
     */
    fun onLoadSuccessByDay(showChartAnimator: Boolean, data: Day)

    fun onLoadSuccessByWeek(showChartAnimator: Boolean, data: Week)

    fun onLoadSuccessByMonth(showChartAnimator: Boolean, data: Month)

    fun onLoadSuccessByYear(showChartAnimator: Boolean, data: Year)

    /**
     * 当前日期没有数据，或者数据不合法
     */
    fun onDetailLoadFailed()

    /**
     * 图表横坐标的最小值
     */
    fun setXMinValue(minValue: Int)

    /**
     * 图表横坐标的最大值
     */
    fun setXMaxValue(maxValue: Int)

    /**
     * 日详情从服务器下载成功
     */
    fun showLoadSuccessView()

    /**
     * 日详情从服务器下载失败
     */
    fun showLoadFailedView()

    fun showLoading()

    fun dismissLoading()
}
