/*
 * Draws the body temperature chart for the day, week, month and year views, with one min-to-max
 * bar per point. The presenter loads the points and calls one of the onLoadSuccess methods. Each
 * of those passes its own bottom labels into showChart. showChart fills the top view, fits the Y
 * axis around the data and hands the bars to the single render that initView added to the chart.
 * Tapping a bar reads the presenter's lists by index to fill the tip, and the all-data link opens
 * the list of records for each day.
 */
package com.vallelia.life.module.home.bodytemperature

import android.graphics.Color
import android.graphics.RectF
import android.view.View
import com.vallelia.life.R
import com.vallelia.life.bean.BaseCharBean
import com.vallelia.life.bean.FloatBarPoint
import com.vallelia.life.customview.charter.CustomChatBar
import com.vallelia.life.module.home.chartdetail.alldate.HealthDataDayListDetailPresenter
import com.vallelia.life.module.home.chartdetail.alldate.ShowAllDataActivity
import com.vallelia.life.module.home.chartdetail.vertical.BaseDetailFragment
import com.vallelia.life.module.home.chartdetail.vertical.BaseDetailTipViewHolder
import com.vallelia.life.module.home.chartdetail.vertical.BaseDetailTopViewHolder
import com.vallelia.life.module.home.chartdetail.vertical.BaseDetailViewHolder
import com.vallelia.life.module.home.chartdetail.vertical.ChartDetailActivity
import com.vallelia.life.module.home.rate.vertical.CustomStyleChartBar
import com.vallelia.life.module.home.rate.vertical.DataBean
import com.vallelia.life.module.home.rate.vertical.RateMulColorBarData
import com.vallelia.life.module.home.rate.vertical.RateMulColorBarRender
import kotlin.math.ceil
import kotlin.math.floor

/**
 * 体温详情页面(ChartDetailActivity的体温页，从首页的体温卡片打开)：日、周、月、年的最低到最高体温，
 * 顶部是最近一项的平均体温，点击图表显示该项的范围和日期，下方的所有数据打开每天的体温记录。
 */
class BodyTemperatureDetailFragment :
    BaseDetailFragment<List<FloatBarPoint>, List<FloatBarPoint>, List<FloatBarPoint>, List<FloatBarPoint>, IBodyTemperatureDetailView, BodyTemperatureDetailPresenter>(),
    IBodyTemperatureDetailView, CustomChatBar.ChartClickListener {

    companion object {
        /**
         * Every temperature bar is drawn in this one colour; each point becomes one DataBean in
         * it.
         */
        val COLOR_TEMPERATURE = Color.parseColor("#36A0E1")
    }

    /**
     * The chart is looked up on every access, so it can only be used once the fragment's view
     * exists; requireView throws before that.
     */
    private val mChart: CustomStyleChartBar<BaseCharBean>
        get() = requireView().findViewById(R.id.chart)

    /**
     * The render is created on first use, which is in initView, so one instance is reused and only
     * cleared on each reload.
     */
    private val mBarRender by lazy { RateMulColorBarRender(mChart, resources.getDimensionPixelSize(R.dimen.sw_dp_6).toFloat()) }

    /**
     * This is null when the base holder is missing or of another type; callers then skip their
     * top-view updates.
     */
    private val mTop: BodyTemperatureTopViewHolder?
        get() = mTopViewHolder as? BodyTemperatureTopViewHolder

    private val mTip: BodyTemperatureTipViewHolder?
        get() = mTipViewHolder as? BodyTemperatureTipViewHolder

    override fun createPresenter(): BodyTemperatureDetailPresenter = BodyTemperatureDetailPresenter(this)

    override fun getChartLayoutResId(): Int = R.layout.layout_rate_detail_chart

    override fun getTopLayoutResId(): Int = R.layout.layout_body_temperature_detail_top

    override fun createTopViewHolder(view: View): BaseDetailTopViewHolder = BodyTemperatureTopViewHolder(view)

    override fun getTipLayoutResId(): Int = R.layout.layout_body_temperature_detail_tip

    override fun createTipViewHolder(view: View): BaseDetailTipViewHolder = BodyTemperatureTipViewHolder(view)

    override fun getBottomLayoutResId(): Int = R.layout.layout_body_temperature_detail_bottom

    /**
     * Clicks on the show-all-data text go to onClick below.
     */
    override fun createBottomViewHolder(view: View): BaseDetailViewHolder = BodyTemperatureBottomViewHolder(view).also {
        it.mTvShowAllData.setOnClickListener(this)
    }

    override fun initView() {
        super.initView()
        requireView().findViewById<View>(R.id.img_landscape).visibility = View.GONE
        // The render is added only here; showChart and onDetailLoadFailed just clear and refill
        // its data list.
        mChart.addRender(mBarRender)
        mChart.setClickListenter(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Opens the full list of days for this user's temperature across all dates; any other
            // id falls back to the base handling.
            R.id.tv_show_all_data -> ShowAllDataActivity.startActivity(requireActivity(), mPresenter.userId, ChartDetailActivity.TYPE_BODY_TEMPERATURE, HealthDataDayListDetailPresenter.DATE_TYPE_ALL)
            else -> super.onClick(v)
        }
    }

    private fun showChart(showChartAnimator: Boolean, labels: List<String>, data: List<FloatBarPoint>) {
        // Only the success paths call this, and the presenter reaches them only with a non-empty
        // list, so minOf and maxOf below never see an empty list.
        val top = mTop ?: return
        top.refreshLanguage()
        top.mTvNoData.text = ""
        top.mTvValue.text = mPresenter.formatTemp(mPresenter.mLatestAvg)
        top.mTvDate.text = mPresenter.getDateAreaDesc()
        // The axis runs from at least one degree below the lowest minimum to one above the highest
        // maximum, in four whole-number steps. Minimums down to 36.2 and maximums up to 37.5 give
        // min 35 and step ceil(3.5 / 4) = 1, so the labels are 35 to 39. In Fahrenheit, 97.2 and
        // 99.5 give min 96 and step 2, so the labels are 96 to 104.
        val min = floor(data.minOf { it.minValue } - 1f)
        // The step is at least 1 and min is whole, so the five labels are distinct integers.
        val step = ceil((data.maxOf { it.maxValue } + 1f - min) / 4f).coerceAtLeast(1f)
        mChart.setYMinValue(min)
        mChart.setYMaxValue(min + step * 4f)
        mChart.setLabelYLeftList((0..4).map { (min + step * it).toInt().toString() })
        // The presenter sets this X range just before calling a success method: 0 to the last day
        // index, or 0 to 11 for the year.
        mChart.setXMinValue(mXMinValue)
        mChart.setXMaxValue(mXMaxValue)
        mChart.setBottomLabelList(labels)
        mBarRender.clearData()
        // Each point draws one bar from its minimum up to its maximum at its x index; a day with
        // no record has no point and shows as a gap.
        data.forEach { mBarRender.mDataList.add(RateMulColorBarData(it.x, listOf(DataBean(it.maxValue, it.minValue, COLOR_TEMPERATURE)))) }
        mChart.refreshChart(showChartAnimator)
    }

    /**
     * The day view has a single bar at x 0, labelled with the date area.
     */
    override fun onLoadSuccessByDay(showChartAnimator: Boolean, data: List<FloatBarPoint>) =
        showChart(showChartAnimator, listOf(mPresenter.getDateAreaDesc()), data)

    /**
     * Labels are positions counted from 1: x 0 to 6 gives 1 to 7.
     */
    override fun onLoadSuccessByWeek(showChartAnimator: Boolean, data: List<FloatBarPoint>) =
        showChart(showChartAnimator, (mXMinValue..mXMaxValue).map { (it + 1).toString() }, data)

    /**
     * Only every seventh position gets a label: x 0, 7, 14, 21 and 28 show 1, 8, 15, 22 and 29.
     */
    override fun onLoadSuccessByMonth(showChartAnimator: Boolean, data: List<FloatBarPoint>) =
        showChart(showChartAnimator, (mXMinValue..mXMaxValue).map { if (it % 7 == 0) (it + 1).toString() else "" }, data)

    /**
     * Twelve month labels match the presenter's month indexes 0 to 11.
     */
    override fun onLoadSuccessByYear(showChartAnimator: Boolean, data: List<FloatBarPoint>) =
        showChart(showChartAnimator, (1..12).map { it.toString() }, data)

    /**
     * Runs when the presenter finds no points. It still shows the date area, and it empties the
     * chart without animation so the previous period's bars do not remain.
     */
    override fun onDetailLoadFailed() {
        super.onDetailLoadFailed()
        mTop?.mTvDate?.text = mPresenter.getDateAreaDesc()
        mBarRender.clearData()
        mChart.refreshChart(false)
    }

    override fun onChartClick(target: View, chartRectF: RectF, dataIndex: Int, chartIndex: Int, bottomLinePosition: Float): Boolean {
        // The tapped index maps straight into the presenter's lists, which add keeps at the same
        // length, so mDateList holds the matching date. A tap out of range, or a missing tip
        // holder, returns false and shows nothing.
        val item = mPresenter.mChartList.getOrNull(dataIndex) ?: return false
        val tip = mTip ?: return false
        // A bar whose min equals its max shows one value; otherwise the tip shows min-max.
        tip.mTvValue.text = if (item.minValue == item.maxValue) mPresenter.formatTemp(item.maxValue)
        else "${mPresenter.formatTemp(item.minValue)}-${mPresenter.formatTemp(item.maxValue)}"
        // The unit is copied from the top view so the tip and the header agree.
        tip.mTvUnit.text = mTop?.mTvUnit?.text
        tip.mTvDate.text = mPresenter.mDateList[dataIndex]
        showTip(chartRectF.centerX())
        return true
    }

    override fun onChartClickCancel(target: View) {
        // Releasing or cancelling the tap hides the tip.
        hideTip()
    }
}
