/*
 * Shows the heart-rate detail screen by reacting to presenter callbacks in two stages. First an
 * onLoadSuccessBy* method sets the summary and the axes. Then one of the onLoad*ChartSuccess
 * methods clears the shared chart, attaches exactly one renderer with new data and redraws. The
 * bottom card is filled by separate callbacks: the day's silent value, the averages, the rate
 * notice and the 30-day silent chart. The switch*Rate methods make the presenter re-read the
 * current range, and a failed load clears the chart and shows the summary.
 */
package com.vallelia.life.module.home.rate.vertical

import android.content.Intent
import android.view.View
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.R
import com.vallelia.life.bean.BaseCharBean
import com.vallelia.life.bean.GoalLineInfo
import com.vallelia.life.customview.SilentRateLawChart
import com.vallelia.life.module.home.chartdetail.horizontal.ChartDetailHorizontalActivity
import com.vallelia.life.module.home.chartdetail.vertical.BaseDetailFragment
import com.vallelia.life.module.home.chartdetail.vertical.BaseDetailPresenter
import com.vallelia.life.module.home.chartdetail.vertical.BaseDetailTopViewHolder
import com.vallelia.life.module.home.chartdetail.vertical.BaseDetailViewHolder
import com.vallelia.life.module.home.rate.activity.RateNoticeActivity
import com.vallelia.life.util.DateUtil
import java.util.Calendar
import kotlin.math.ceil
import kotlin.math.roundToInt

/**
 * 心率详情页面(ChartDetailActivity的心率页)：日、周、月、年的心率图表，可以只看静息心率或睡眠心率；
 * 下方是静息心率、睡眠心率、心率提醒和最近30天的静息心率规律。
 * 日图表可以横屏查看每个小时的心率(ChartDetailHorizontalActivity)。
 */
class RateDetailFragment :
    BaseDetailFragment<List<RateMulColorCubicData>, List<BaseChartData>, List<BaseChartData>, List<BaseChartData>, IRateDetailView, RateDetailPresenter>(),
    IRateDetailView {

    /**
     * Looked up from the current view on every access, so it may only be read while the fragment
     * has a view; requireView throws otherwise.
     */
    private val mChart: CustomStyleChartBar<BaseCharBean>
        get() = requireView().findViewById(R.id.chart)

    /**
     * Null until the base class has created the top holder or if it is another type; every user
     * returns early on null.
     */
    private val mTop: RateDetailTopViewHolder?
        get() = mTopViewHolder as? RateDetailTopViewHolder

    private val mBottom: RateDetailBottomViewHolder?
        get() = mBottomViewHolder as? RateDetailBottomViewHolder

    /**
     * The renderers are built once on first use and then reused. clearChart empties their data
     * lists before each refill, and only one is attached to the chart at a time.
     */
    private val mCubicRender by lazy { RateMulColorCubicRender(mChart, resources.getDimensionPixelSize(R.dimen.sw_dp_2).toFloat()) }
    private val mBarRender by lazy { RateMulColorBarRender(mChart, resources.getDimensionPixelSize(R.dimen.sw_dp_6).toFloat()) }
    private val mSilentRender by lazy {
        RateLineBarRender(mChart, resources.getDimensionPixelSize(R.dimen.sw_dp_2).toFloat(), resources.getDimensionPixelSize(R.dimen.sw_dp_1).toFloat(),
            RateDetailPresenter.COLOR_RATE, resources.getDimensionPixelSize(R.dimen.sw_dp_1).toFloat())
    }

    /**
     * Taken from the presenter, so dialogs and started activities use the same user as the data
     * queries.
     */
    override val userId: Long
        get() = mPresenter.userId

    override fun createPresenter(): RateDetailPresenter = RateDetailPresenter(this)

    override fun getChartLayoutResId(): Int = R.layout.layout_rate_detail_chart

    override fun getTopLayoutResId(): Int = R.layout.layout_rate_detail_top

    override fun createTopViewHolder(view: View): BaseDetailTopViewHolder = RateDetailTopViewHolder(view)

    override fun getBottomLayoutResId(): Int = R.layout.layout_rate_detail_bottom

    override fun createBottomViewHolder(view: View): BaseDetailViewHolder {
        val holder = RateDetailBottomViewHolder(view, this)
        // Routes the bottom card's clicks to onClick below.
        holder.setClickListener(this)
        return holder
    }

    override fun initView() {
        super.initView()
        // Its visibility is switched per date type in onDateChanged.
        requireView().findViewById<View>(R.id.img_landscape).setOnClickListener(this)
    }

    override fun refreshLanguage() {
        super.refreshLanguage()
        val top = mTop ?: return
        top.mTvTitleArea.text = LanguageUtil.getLanguageText(R.string.key_779)
        top.mTvTitleAvg.text = LanguageUtil.getLanguageText(R.string.avg)
        top.mTvUnitArea.text = LanguageUtil.getLanguageText(R.string.key_5158)
        top.mTvUnitAvg.text = LanguageUtil.getLanguageText(R.string.key_5158)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_silent_rate_performance_info ->
                RateRestingBottomDialog.getInstance(userId).show(childFragmentManager, RateRestingBottomDialog::class.java.simpleName)
            R.id.lay_rate_notification -> RateNoticeActivity.startActivity(requireActivity(), userId)
            R.id.tv_show_all_data -> RateAllDetailDataActivity.startActivity(requireActivity(), userId)
            // Passing the presenter's date offset opens the landscape chart on the same day shown
            // here.
            R.id.img_landscape -> startActivity(Intent(requireContext(), ChartDetailHorizontalActivity::class.java)
                .putExtra(ChartDetailHorizontalActivity.PAGE_TYPE, ChartDetailHorizontalActivity.DETAIL_RATE)
                .putExtra(ChartDetailHorizontalActivity.DATE_OFFSET, mPresenter.mDateOffset))
            else -> super.onClick(v)
        }
    }

    override fun onDateChanged(dateType: Int) {
        super.onDateChanged(dateType)
        // Only the day view has an hourly landscape chart, so the button is hidden for week, month
        // and year.
        requireView().findViewById<View>(R.id.img_landscape).visibility =
            if (dateType == BaseDetailPresenter.DATE_TYPE_DAY) View.VISIBLE else View.GONE
        mTop?.mTvDate?.text = mPresenter.getDateAreaDesc()
    }

    private fun clearChart() {
        // Removing every renderer and its data before each load keeps points from an earlier range
        // or rate type from being drawn again. It also drops the silent goal line.
        mChart.clearRender()
        mCubicRender.clearData()
        mBarRender.clearData()
        mSilentRender.clearData()
        mChart.setGoalLineList(null)
    }

    /**
     * 纵坐标：包含当前的最低和最高心率，分成4格，每格是10的倍数
     */
    private fun setYRange() {
        // Integer division floors the padded minimum to a multiple of 10, and the step covers the
        // padded maximum in four gaps. For example, min 52 and max 130 give bottom 42/10*10 = 40
        // and step ceil(100/40f) = 3 → 30. The axis then runs 40-160 with labels 40, 70, 100, 130,
        // 160. With no data (both 0) the axis is 0-40 in steps of 10.
        val bottom = ((mPresenter.mMinValue - 10).coerceAtLeast(0) / 10) * 10
        val step = (ceil((mPresenter.mMaxValue + 10 - bottom) / 40f).toInt() * 10).coerceAtLeast(10)
        mChart.setYMinValue(bottom.toFloat())
        mChart.setYMaxValue((bottom + step * 4).toFloat())
        mChart.setLabelYLeftList((0..4).map { (bottom + step * it).toString() })
    }

    private fun setXRange(labels: List<String>) {
        // mXMinValue and mXMaxValue are the bounds the presenter sets through
        // setXMinValue/setXMaxValue just before it calls an onLoadSuccessBy* method, so this has
        // to run inside those callbacks.
        mChart.setXMinValue(mXMinValue)
        mChart.setXMaxValue(mXMaxValue)
        mChart.setBottomLabelList(labels)
    }

    /**
     * 顶部：当前类型的心率范围和平均值
     */
    private fun showSummary() {
        val top = mTop ?: return
        // A positive maximum is the only no-data test; setSummary leaves all three values at 0
        // when it gets nothing.
        val hasData = mPresenter.mMaxValue > 0
        top.mTvNoData.visibility = if (hasData) View.GONE else View.VISIBLE
        top.mTvValueArea.text = when {
            !hasData -> "--"
            // Equal values, such as a single silent rate, show as one number instead of a range
            // like 58-58.
            mPresenter.mMinValue == mPresenter.mMaxValue -> mPresenter.mMaxValue.toString()
            else -> "${mPresenter.mMinValue}-${mPresenter.mMaxValue}"
        }
        top.mTvValueAvg.text = if (hasData) mPresenter.mAvgValue.toString() else "--"
        top.mTvDate.text = mPresenter.getDateAreaDesc()
    }

    private fun dateLabels(every: Int): List<String> {
        // Returns no labels when the start date cannot be parsed.
        val start = DateUtil.string2Date(mPresenter.mStartDate, BaseDetailPresenter.DATE_FORMAT) ?: return emptyList()
        val calendar = Calendar.getInstance().apply { time = start }
        // The calendar advances one day per x index from the range start. Week labels every day
        // with its weekday name. Month labels only indices divisible by every, plus the last one:
        // a 30-day month (indices 0-29) gets day numbers at 0, 7, 14, 21, 28 and 29 and empty
        // strings elsewhere.
        return (mXMinValue..mXMaxValue).map {
            val label = if (mPresenter.mDateType == BaseDetailPresenter.DATE_TYPE_WEEK) mPresenter.getDayOfWeekDesc(calendar.get(Calendar.DAY_OF_WEEK))
            else if (it % every == 0 || it == mXMaxValue) calendar.get(Calendar.DAY_OF_MONTH).toString() else ""
            calendar.add(Calendar.DATE, 1)
            label
        }
    }

    override fun onLoadSuccessByDay(showChartAnimator: Boolean, data: List<RateMulColorCubicData>) {
        // Sets only the summary and axes; the presenter attaches the curve right after through
        // onLoadDayChartSuccess.
        showSummary()
        setYRange()
        // The presenter sets x to minutes 0-1440, so the five labels are six hours apart.
        setXRange(listOf("00:00", "06:00", "12:00", "18:00", "24:00"))
    }

    override fun onLoadSuccessByWeek(showChartAnimator: Boolean, data: List<BaseChartData>) {
        showSummary()
        setYRange()
        setXRange(dateLabels(1))
    }

    override fun onLoadSuccessByMonth(showChartAnimator: Boolean, data: List<BaseChartData>) {
        showSummary()
        setYRange()
        setXRange(dateLabels(7))
    }

    override fun onLoadSuccessByYear(showChartAnimator: Boolean, data: List<BaseChartData>) {
        showSummary()
        setYRange()
        // Twelve labels for the month indices 0-11 set by the presenter.
        setXRange((1..12).map { it.toString() })
    }

    override fun onDetailLoadFailed() {
        super.onDetailLoadFailed()
        clearChart()
        showSummary()
        // Redraws the now empty chart without animation.
        mChart.refreshChart(false)
    }

    override fun setRecent30SilentLayVisibility(show: Boolean) {
        val bottom = mBottom ?: return
        bottom.mTvRecentTitle.visibility = if (show) View.VISIBLE else View.GONE
        bottom.mLaySilentRateLaw.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun onLoadAreaChartSuccess(dataList: List<RateMulColorBarData>) {
        // Bar ranges for week, month and year, for all-rate or sleep rate.
        clearChart()
        mBarRender.mDataList.addAll(dataList)
        mChart.addRender(mBarRender)
        mChart.refreshChart(true)
    }

    override fun onLoadDayChartSuccess(rateType: RateType, dataList: List<RateMulColorCubicData>) {
        clearChart()
        mCubicRender.mDataList.addAll(dataList)
        mChart.addRender(mCubicRender)
        // In silent mode the presenter greys the whole curve. The day's silent value is then
        // marked as a right-aligned goal line carrying its number, and no line is added when the
        // day has no valid value.
        if (rateType == RateType.SILENT && mPresenter.mDaySilent > 0) {
            mChart.setGoalLineList(listOf(GoalLineInfo(0, mPresenter.mDaySilent.toFloat(), 0f, mPresenter.mDaySilent.toString(),
                RateDetailPresenter.COLOR_RATE, android.view.Gravity.END)))
        }
        mChart.refreshChart(true)
    }

    override fun onLoadSilentAreaChartSuccess(dataList: List<RateLineDataBean>) {
        clearChart()
        mSilentRender.mDataList.addAll(dataList)
        mChart.addRender(mSilentRender)
        mChart.refreshChart(true)
    }

    override fun switchNormalRate() {
        // The presenter stores the type and re-reads the current range, which comes back through
        // the load callbacks above.
        mPresenter.switchRateType(RateType.NORMAL)
    }

    override fun switchSilentRate() {
        mPresenter.switchRateType(RateType.SILENT)
    }

    override fun switchSleepRate() {
        mPresenter.switchRateType(RateType.SLEEP)
    }

    /**
     * 静息心率卡片：当天的静息心率，没有时显示"--"
     */
    override fun onGetRecentSilentSuccess(silent: Int) {
        val bottom = mBottom ?: return
        bottom.mTvSilentRatePerformanceValue.text = if (silent > 0) silent.toString() else "--"
        bottom.mTvSilentRatePerformanceUnit.text = LanguageUtil.getLanguageText(R.string.key_5158)
    }

    override fun refreshAvgValue(silent: Int, sleepRate: Int) {
        mBottom?.updateAvgValue(silent, sleepRate)
        mBottom?.updateRateType(mPresenter.mRateType)
    }

    override fun onLoadRateNoticeSuccess(value: Int, date: String?) {
        val bottom = mBottom ?: return
        // Non-positive values, including the -1 sent when there is no notice, show "--"; a null
        // date shows as empty.
        bottom.mTvRateNotificationValue.text = if (value > 0) value.toString() else "--"
        bottom.mTvRateNotificationDate.text = date ?: ""
    }

    override fun setRecent30SilentChartData(avgValue: Float, avgCompareValue: Float, chartInfoList: List<SilentRateLawChart.ChartData>,
                                            dateText: String, comment: String, yMin: Float, yMax: Float) {
        val bottom = mBottom ?: return
        val chart = bottom.mSilentRateLawChart
        chart.mXMin = 0f
        // At least 1, so a single point still gives a non-zero x span.
        chart.mXMax = (chartInfoList.size - 1).coerceAtLeast(1).toFloat()
        chart.mYMin = yMin
        chart.mYMax = yMax
        chart.mAvgValue = avgValue
        chart.mDataList = chartInfoList.toMutableList()
        // Invalidated only after every field is set, so the chart draws once with the new data.
        chart.invalidate()
        bottom.mTvSilentRateLawAvgTitle.text = avgValue.roundToInt().toString()
        // The change is computed only when an earlier average exists; otherwise it is 0. For
        // example, 61.6 against 58.2 gives round(3.4) = 3, shown as "+3". Negative changes keep
        // their own minus sign.
        val change = if (avgCompareValue > 0) (avgValue - avgCompareValue).roundToInt() else 0
        bottom.mTvSilentRateLawChangeValue.text = if (change > 0) "+$change" else change.toString()
        bottom.mTvSilentRateLawDate.text = dateText
        bottom.mTvSilentRateLawDesc.text = comment
    }
}
