/*
 * Shows the breathe rate detail page. It has a range-bar chart for day, week, month or year, and a
 * top summary with the range and the average. Bottom cards show the day's performance, the past-7
 * and past-14 comparisons and the month comparison. The presenter drives the page through the view
 * interface: it sets axis ranges and labels, then calls a success method that draws through
 * showChart, and it updates each card through that card's own method. Every update first looks up
 * its holder and does nothing when the holder is absent.
 */
package com.vallelia.life.module.home.breatherate

import android.graphics.Color
import android.view.View
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.R
import com.vallelia.life.bean.BarChartPoint
import com.vallelia.life.bean.BaseCharBean
import com.vallelia.life.bean.FloatBarPoint
import com.vallelia.life.customview.AmbientVolumePassedChartView
import com.vallelia.life.customview.RadiusProgressBar
import com.vallelia.life.customview.charter.BarChartBar
import com.vallelia.life.module.home.chartdetail.alldate.HealthDataDayListDetailPresenter
import com.vallelia.life.module.home.chartdetail.alldate.ShowAllDataActivity
import com.vallelia.life.module.home.chartdetail.vertical.BaseDetailFragment
import com.vallelia.life.module.home.chartdetail.vertical.ChartDetailActivity
import com.vallelia.life.module.home.chartdetail.vertical.BaseDetailTipViewHolder
import com.vallelia.life.module.home.chartdetail.vertical.BaseDetailTopViewHolder
import com.vallelia.life.module.home.chartdetail.vertical.BaseDetailViewHolder
import com.vallelia.life.module.home.rate.vertical.CustomStyleChartBar
import com.vallelia.life.module.home.rate.vertical.DataBean
import com.vallelia.life.module.home.rate.vertical.RateMulColorBarData
import com.vallelia.life.module.home.rate.vertical.RateMulColorBarRender
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * 呼吸频率详情页面(ChartDetailActivity的呼吸频率页)：日(每半小时的范围)、周、月、年(每天或每月的范围)，
 * 下方是当天的呼吸频率表现、过去7天或14天的对比、本月与上月的对比。
 */
class BreatheRateDetailFragment :
    BaseDetailFragment<List<FloatBarPoint>, List<FloatBarPoint>, List<FloatBarPoint>, List<FloatBarPoint>, IBreatheRateDetailView, BreatheRateDetailPresenter>(),
    IBreatheRateDetailView {

    companion object {
        /**
         * This one colour is used for the main range bars and for both past-14 bar charts.
         */
        val COLOR_BREATHE_RATE = Color.parseColor("#2FB6F1")
    }

    /**
     * The chart is looked up on every access, so it works only after the view exists; requireView
     * throws before that.
     */
    private val mChart: CustomStyleChartBar<BaseCharBean>
        get() = requireView().findViewById(R.id.chart)

    /**
     * The render is created on first use in initView and then only cleared and refilled.
     */
    private val mBarRender by lazy { RateMulColorBarRender(mChart, resources.getDimensionPixelSize(R.dimen.sw_dp_6).toFloat()) }

    /**
     * This is null when the base holder is absent or of another type; the update methods then
     * return early.
     */
    private val mTop: BreatheRateDetailTopViewHolder?
        get() = mTopViewHolder as? BreatheRateDetailTopViewHolder

    private val mBottom: BreatheRateDetailBottomViewHolder?
        get() = mBottomViewHolder as? BreatheRateDetailBottomViewHolder

    override fun createPresenter(): BreatheRateDetailPresenter = BreatheRateDetailPresenter(this)

    override fun getChartLayoutResId(): Int = R.layout.layout_rate_detail_chart

    override fun getTopLayoutResId(): Int = R.layout.layout_breathe_rate_detail_top

    override fun createTopViewHolder(view: View): BaseDetailTopViewHolder = BreatheRateDetailTopViewHolder(view)

    override fun getTipLayoutResId(): Int = R.layout.layout_breathe_rate_detail_tip

    override fun createTipViewHolder(view: View): BaseDetailTipViewHolder = BreatheRateDetailTipViewHolder(view)

    override fun getBottomLayoutResId(): Int = R.layout.layout_breathe_rate_detail_bottom

    override fun createBottomViewHolder(view: View): BaseDetailViewHolder = BreatheRateDetailBottomViewHolder(view)

    override fun initView() {
        super.initView()
        requireView().findViewById<View>(R.id.img_landscape).visibility = View.GONE
        mChart.addRender(mBarRender)
        // Taps on the all-data area go to onClick. That opens the list only when the tapped view's
        // id is tv_show_all_data; other ids go to the base handling.
        mBottom?.mLayAllData?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_show_all_data -> ShowAllDataActivity.startActivity(requireActivity(), mPresenter.userId, ChartDetailActivity.TYPE_BREATHE_RATE, HealthDataDayListDetailPresenter.DATE_TYPE_ALL)
            else -> super.onClick(v)
        }
    }

    override fun refreshLanguage() {
        super.refreshLanguage()
        // The same unit text is written into the top view and every bottom card.
        val unit = LanguageUtil.getLanguageText(R.string.key_5158)
        mTop?.let {
            it.mTvTitleArea.text = LanguageUtil.getLanguageText(R.string.key_4226)
            it.mTvTitleAvg.text = getString(R.string.avg)
            it.mTvUnit.text = unit
            it.mTvNoData.text = getString(R.string.chart_detail_no_data)
        }
        mBottom?.let {
            it.mTvRecentTitle.text = getString(R.string.health_recent)
            it.mPerformanceView.mTvPerformanceTitle.text = LanguageUtil.getLanguageText(R.string.key_4226)
            it.mPerformanceView.mTvPerformanceUnit.text = unit
            it.mPast7View.mTvPast7Title.text = getString(R.string.avg)
            it.mPast7View.mTvPast7Unit.text = unit
            it.mPast14View.mTvPast14LeftUnit.text = unit
            it.mPast14View.mTvPast14RightHourUnit.text = unit
            it.mMonthView.mTvCurrentMonthUnit.text = unit
            it.mMonthView.mTvPreMonthUnit.text = unit
            it.mTvTitleAbort.text = getString(R.string.about)
            it.mTvAbortTitle.text = LanguageUtil.getLanguageText(R.string.key_4226)
        }
    }

    override fun setLeftLabelList(labelList: List<String>) = mChart.setLabelYLeftList(labelList)

    override fun setBottomLabelList(labelList: List<String>) = mChart.setBottomLabelList(labelList)

    /**
     * The interface passes whole numbers, and the chart takes floats.
     */
    override fun setYMinValue(minValue: Int) = mChart.setYMinValue(minValue.toFloat())

    override fun setYMaxValue(maxValue: Int) = mChart.setYMaxValue(maxValue.toFloat())

    override fun updateTopView(date: String, maxValue: String, minValue: String, avgValue: String) {
        val top = mTop ?: return
        top.mTvNoData.visibility = View.GONE
        top.mLayTotal.visibility = View.VISIBLE
        top.mLayAvg.visibility = View.VISIBLE
        // Equal values collapse to one, so a min of "12" and a max of "18" show "12-18", while 15
        // and 15 show "15".
        top.mTvArea.text = if (minValue == maxValue) maxValue else "$minValue-$maxValue"
        top.mTvAvg.text = avgValue
        top.mTvDate.text = date
    }

    private fun showChart(showChartAnimator: Boolean, data: List<FloatBarPoint>) {
        mChart.setXMinValue(mXMinValue)
        mChart.setXMaxValue(mXMaxValue)
        mBarRender.clearData()
        // Points without hasEffect are skipped, so they leave gaps rather than zero-height bars;
        // all four periods draw through here.
        data.filter { it.hasEffect }.forEach {
            mBarRender.mDataList.add(RateMulColorBarData(it.x, listOf(DataBean(it.maxValue, it.minValue, COLOR_BREATHE_RATE))))
        }
        mChart.refreshChart(showChartAnimator)
    }

    override fun onLoadSuccessByDay(showChartAnimator: Boolean, data: List<FloatBarPoint>) = showChart(showChartAnimator, data)

    override fun onLoadSuccessByWeek(showChartAnimator: Boolean, data: List<FloatBarPoint>) = showChart(showChartAnimator, data)

    override fun onLoadSuccessByMonth(showChartAnimator: Boolean, data: List<FloatBarPoint>) = showChart(showChartAnimator, data)

    override fun onLoadSuccessByYear(showChartAnimator: Boolean, data: List<FloatBarPoint>) = showChart(showChartAnimator, data)

    override fun onDetailLoadFailed() {
        super.onDetailLoadFailed()
        mTop?.let {
            it.mTvNoData.visibility = View.VISIBLE
            // INVISIBLE keeps the space of the totals so the layout does not shift when data
            // returns.
            it.mLayTotal.visibility = View.INVISIBLE
            it.mLayAvg.visibility = View.INVISIBLE
            it.mTvDate.text = mPresenter.getDateAreaDesc()
        }
        // Clearing and refreshing without animation stops the previous period's bars from staying
        // on screen.
        mBarRender.clearData()
        mChart.refreshChart(false)
    }

    override fun updateBreatheRatePerformance(date: String, value: String, propertyList: List<RadiusProgressBar.DividerProperty>, progress: Int, desc: String) {
        val performance = mBottom?.mPerformanceView ?: return
        performance.mTvPerformanceDate.text = date
        performance.mTvPerformanceValue.text = value
        performance.mTvPerformanceDesc.text = desc
        // The largest endValue is rounded to give the bar's full scale, and an empty list gives
        // 100. An endValue of 30.4 gives 30.
        performance.mPerformanceProgress.mMaxProgress = propertyList.maxOfOrNull { it.endValue }?.roundToInt() ?: 100
        performance.mPerformanceProgress.mDividerPropertyList = propertyList
        performance.mPerformanceProgress.mCurrentProgress = progress
    }

    override fun updatePast7Data(xMinValue: Int, xMaxValue: Int, yMinValue: Int, yMaxValue: Int, desc: String, avgValue: Float, avgShowValue: String,
                                 chartList: List<AmbientVolumePassedChartView.ChartBean>, bottomLabelList: List<String>) {
        val past7 = mBottom?.mPast7View ?: return
        past7.mTvPast7Desc.text = desc
        past7.mTvPast7Value.text = avgShowValue
        // The chart gets the Y range, the average value for its reference and the bars with their
        // labels; the average shown as text is the formatted string.
        past7.mPast7Chart.setData(yMinValue.toFloat(), yMaxValue.toFloat(), avgValue, chartList, bottomLabelList)
    }

    override fun updatePast7Visiblity(visible: Boolean) {
        mBottom?.mPast7View?.mLayPast7?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun updatePast14Data(desc: String,
                                  leftXMinValue: Int, leftXMaxValue: Int, leftYMinValue: Int, leftYMaxValue: Int, leftAvgValue: Float, leftAvgShowValue: String,
                                  leftChartList: List<BarChartPoint>, leftBottomLabelList: List<String>, leftDateArea: String,
                                  rightXMinValue: Int, rightXMaxValue: Int, rightYMinValue: Int, rightYMaxValue: Int, rightAvgValue: Float, rightAvgShowValue: String,
                                  rightChartList: List<BarChartPoint>, rightBottomLabelList: List<String>, rightDateArea: String) {
        val past14 = mBottom?.mPast14View ?: return
        past14.mTvPast14Comment.text = desc
        past14.mTvPast14LeftValue.text = leftAvgShowValue
        past14.mTvPast14LeftDateArea.text = leftDateArea
        past14.mTvPast14RightValue.text = rightAvgShowValue
        past14.mTvPast14RightDateArea.text = rightDateArea
        // The left and right charts are drawn the same way, each with its own ranges and data.
        showBars(past14.mPast14LeftChart, leftXMinValue, leftXMaxValue, leftYMinValue, leftYMaxValue, leftChartList, leftBottomLabelList)
        showBars(past14.mPast14RightChart, rightXMinValue, rightXMaxValue, rightYMinValue, rightYMaxValue, rightChartList, rightBottomLabelList)
    }

    private fun showBars(chart: BarChartBar<BarChartPoint>, xMin: Int, xMax: Int, yMin: Int, yMax: Int, list: List<BarChartPoint>, labels: List<String>) {
        // The list is set after the ranges and labels, and the refresh comes last and without
        // animation, so the chart draws with its final settings.
        chart.setBarColor(COLOR_BREATHE_RATE)
        chart.xMinValue = xMin
        chart.xMaxValue = xMax
        chart.yMinValue = yMin.toFloat()
        chart.yMaxValue = yMax.toFloat()
        chart.setBottomLabelList(labels)
        chart.list = list
        chart.refreshChart(false)
    }

    override fun updatePast14Visiblity(visible: Boolean) {
        mBottom?.mPast14View?.mLayPast14?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun updateMonthData(desc: String, currValue: String, currProgress: Float, preValue: String, preProgress: Float, currMonthLabel: String, preMonthLabel: String) {
        val month = mBottom?.mMonthView ?: return
        month.mTvMonthComment.text = desc
        month.mTvCurrentMonthValue.text = currValue
        month.mTvPreMonthValue.text = preValue
        // 两个月中较大的平均值占满进度条，另一个按比例
        val most = max(currProgress, preProgress)
        month.mCurrentMonthProgress.leftLabel = currMonthLabel
        month.mPreMonthProgress.leftLabel = preMonthLabel
        // The larger month is the full bar and the other is a share of it: a current of 16 and a
        // previous of 20 give 80 and 100. When both are 0, both bars are 0, which avoids dividing
        // by zero.
        month.mCurrentMonthProgress.progress = if (most > 0) (currProgress / most * 100).roundToInt() else 0
        month.mPreMonthProgress.progress = if (most > 0) (preProgress / most * 100).roundToInt() else 0
    }

    override fun updateMonthVisiblity(visible: Boolean) {
        // GONE removes the card's space when the presenter has nothing to show for it.
        mBottom?.mMonthView?.mLayMonth?.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
