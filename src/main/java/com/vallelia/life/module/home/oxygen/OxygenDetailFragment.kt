/*
 * Draws the VO2 max detail page on BaseDetailFragment, reusing the HRV top holder and the rate
 * detail layouts. OxygenDetailPresenter fills mChartList, sets the x range and calls one
 * onLoadSuccessBy method with that same list. showChart scales the y axis from the list, shows the
 * presenter's average at the top and draws one bar per item from 0 to its value. A tap looks the
 * item up by index in the presenter's list, which matches the bar order because the bars are built
 * from that list in order, and shows its value, level and date.
 */
package com.vallelia.life.module.home.oxygen

import android.graphics.Color
import android.graphics.RectF
import android.view.View
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.R
import com.vallelia.life.bean.BaseCharBean
import com.vallelia.life.customview.charter.CustomChatBar
import com.vallelia.life.module.home.chartdetail.vertical.BaseDetailFragment
import com.vallelia.life.module.home.chartdetail.vertical.BaseDetailTipViewHolder
import com.vallelia.life.module.home.chartdetail.vertical.BaseDetailTopViewHolder
import com.vallelia.life.module.home.hrv.HRVDetailTopViewHolder
import com.vallelia.life.module.home.rate.vertical.CustomStyleChartBar
import com.vallelia.life.module.home.rate.vertical.DataBean
import com.vallelia.life.module.home.rate.vertical.RateMulColorBarData
import com.vallelia.life.module.home.rate.vertical.RateMulColorBarRender
import kotlin.math.ceil

/**
 * 最大摄氧量详情页面(ChartDetailActivity的最大摄氧量页，从首页的最大摄氧量卡片打开)：
 * 日、周、月、年的最大摄氧量，点击图表显示该项的数值、等级和日期。
 */
class OxygenDetailFragment :
    BaseDetailFragment<List<OxygenDetailPresenter.OxygenChartInfo>, List<OxygenDetailPresenter.OxygenChartInfo>,
            List<OxygenDetailPresenter.OxygenChartInfo>, List<OxygenDetailPresenter.OxygenChartInfo>, IOxygenDetailView, OxygenDetailPresenter>(),
    IOxygenDetailView, CustomChatBar.ChartClickListener {

    companion object {
        /**
         * Every bar uses this one colour, because values are not split into low or high bands.
         */
        val COLOR_OXYGEN = Color.parseColor("#37C977")
    }

    private val mChart: CustomStyleChartBar<BaseCharBean>
        get() = requireView().findViewById(R.id.chart)

    /**
     * Created once on first use and bound to the chart found then; the bar width is the sw_dp_6
     * dimension in pixels.
     */
    private val mBarRender by lazy { RateMulColorBarRender(mChart, resources.getDimensionPixelSize(R.dimen.sw_dp_6).toFloat()) }

    /**
     * Null until the base class has created a holder of the HRV top type, and callers then skip
     * their work.
     */
    private val mTop: HRVDetailTopViewHolder?
        get() = mTopViewHolder as? HRVDetailTopViewHolder

    private val mTip: OxygenDetailTipViewHolder?
        get() = mTipViewHolder as? OxygenDetailTipViewHolder

    override fun createPresenter(): OxygenDetailPresenter = OxygenDetailPresenter(this)

    override fun getChartLayoutResId(): Int = R.layout.layout_rate_detail_chart

    override fun getTopLayoutResId(): Int = R.layout.layout_rate_detail_top

    override fun createTopViewHolder(view: View): BaseDetailTopViewHolder = HRVDetailTopViewHolder(view)

    override fun getTipLayoutResId(): Int = R.layout.layout_oxygen_detail_tip

    override fun createTipViewHolder(view: View): BaseDetailTipViewHolder = OxygenDetailTipViewHolder(view)

    override fun initView() {
        super.initView()
        requireView().findViewById<View>(R.id.img_landscape).visibility = View.GONE
        requireView().findViewById<View>(R.id.lay_avg).visibility = View.GONE
        mChart.addRender(mBarRender)
        mChart.setClickListenter(this)
    }

    override fun refreshLanguage() {
        super.refreshLanguage()
        mTop?.mTvTitleArea?.text = LanguageUtil.getLanguageText(R.string.key_2587)
        mTop?.mTvUnitArea?.text = LanguageUtil.getLanguageText(R.string.key_2289)
        mTip?.mTvTitle?.text = LanguageUtil.getLanguageText(R.string.key_2587)
    }

    /**
     * Fills the vo2max_level string with the level number.
     */
    private fun levelText(level: Int) = getString(R.string.vo2max_level, level)

    private fun showChart(labels: List<String>, data: List<OxygenDetailPresenter.OxygenChartInfo>) {
        val top = mTop ?: return
        top.mTvNoData.visibility = View.GONE
        // The top value is the average; with a single day it is that day's value.
        top.mTvValueArea.text = mPresenter.mAvgValue.toString()
        top.mTvDate.text = mPresenter.getDateAreaDesc()
        // maxOf needs a non-empty list, which holds because the presenter only calls success when
        // mChartList has items. A max of 42 gives ceil(47 / 40) = 2, a step of 20, a top of 80 and
        // labels from 0 to 80 in steps of 20.
        val step = (ceil((data.maxOf { it.value } + 5) / 40f).toInt() * 10).coerceAtLeast(10)
        mChart.setYMinValue(0f)
        mChart.setYMaxValue(step * 4f)
        mChart.setLabelYLeftList((0..4).map { (step * it).toString() })
        mChart.setXMinValue(mXMinValue)
        mChart.setXMaxValue(mXMaxValue)
        mChart.setBottomLabelList(labels)
        mBarRender.clearData()
        // Each bar runs from 0 up to the value at its x.
        data.forEach { mBarRender.mDataList.add(RateMulColorBarData(it.x.toFloat(), listOf(DataBean(it.value.toFloat(), 0f, COLOR_OXYGEN)))) }
        mChart.refreshChart(true)
    }

    /**
     * The day view has one bar at x 0, labelled with the range's date text.
     */
    override fun onLoadSuccessByDay(showChartAnimator: Boolean, data: List<OxygenDetailPresenter.OxygenChartInfo>) =
        showChart(listOf(mPresenter.getDateAreaDesc()), data)

    override fun onLoadSuccessByWeek(showChartAnimator: Boolean, data: List<OxygenDetailPresenter.OxygenChartInfo>) =
        showChart((mXMinValue..mXMaxValue).map { (it + 1).toString() }, data)

    /**
     * Labels are shown only for indexes 0, 7, 14, 21 and 28, as days 1, 8, 15, 22 and 29.
     */
    override fun onLoadSuccessByMonth(showChartAnimator: Boolean, data: List<OxygenDetailPresenter.OxygenChartInfo>) =
        showChart((mXMinValue..mXMaxValue).map { if (it % 7 == 0) (it + 1).toString() else "" }, data)

    override fun onLoadSuccessByYear(showChartAnimator: Boolean, data: List<OxygenDetailPresenter.OxygenChartInfo>) =
        showChart((1..12).map { it.toString() }, data)

    override fun onDetailLoadFailed() {
        super.onDetailLoadFailed()
        mTop?.mTvNoData?.visibility = View.VISIBLE
        // Clears the value so that an earlier average does not stay next to the no-data text.
        mTop?.mTvValueArea?.text = ""
        mTop?.mTvDate?.text = mPresenter.getDateAreaDesc()
        mBarRender.clearData()
        mChart.refreshChart(false)
    }

    override fun onChartClick(target: View, chartRectF: RectF, dataIndex: Int, chartIndex: Int, bottomLinePosition: Float): Boolean {
        // No item at the index, or no tip holder, returns false and leaves the tap unhandled.
        val info = mPresenter.mChartList.getOrNull(dataIndex) ?: return false
        val tip = mTip ?: return false
        tip.mTvTipAvg.text = info.value.toString()
        tip.mTvTipState.text = levelText(info.level)
        tip.mTvTipDate.text = info.date
        // The tip sits at the horizontal centre of the tapped bar.
        showTip(chartRectF.centerX())
        return true
    }

    override fun onChartClickCancel(target: View) {
        hideTip()
    }
}
