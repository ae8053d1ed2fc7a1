package com.vallelia.life.module.home.rate.vertical

import com.vallelia.life.customview.SilentRateLawChart
import com.vallelia.life.module.home.chartdetail.vertical.IBaseDetailView

/**
 * desc : Rate detail page callback interface.
 */
interface IRateDetailView :
    IBaseDetailView<List<RateMulColorCubicData>,
            List<BaseChartData>,
            List<BaseChartData>,
            List<BaseChartData>> {

    /**
     * Account whose rate data this view shows.
     */
    val userId: Long

    fun setRecent30SilentLayVisibility(show: Boolean)
    fun onLoadAreaChartSuccess(dataList: List<RateMulColorBarData>)
    fun onLoadDayChartSuccess(rateType: RateType, dataList: List<RateMulColorCubicData>)
    fun onLoadSilentAreaChartSuccess(dataList: List<RateLineDataBean>)
    fun switchNormalRate()
    fun switchSilentRate()
    fun switchSleepRate()
    fun onGetRecentSilentSuccess(silent: Int)
    /**
     * Refreshes both shown averages at once, resting rate and sleep rate.
     */
    fun refreshAvgValue(silent: Int, sleepRate: Int)
    fun onLoadRateNoticeSuccess(value: Int, date: String?)
    /**
     * Fills the recent 30-day resting rate chart; yMin and yMax bound its vertical axis, and
     * avgCompareValue is compared against avgValue.
     */
    fun setRecent30SilentChartData(
        avgValue: Float,
        avgCompareValue: Float,
        chartInfoList: List<SilentRateLawChart.ChartData>,
        dateText: String,
        comment: String,
        yMin: Float,
        yMax: Float
    )
}
