/*
 * Shows the blood-oxygen detail screen: it fills the shared top, tip and bottom holders of
 * BaseDetailFragment and draws one min–max bar per time slot on a single chart.
 * BloodOxyDetailPresenter reads the data off the main thread and calls back here on the main
 * thread. It first sets the x range through setXMinValue/setXMaxValue and then calls an onLoad…
 * method, which builds axis labels from that range and redraws. Bottom-panel clicks and chart taps
 * return here. The NORMAL/SLEEP switch goes through the presenter, which reloads the day and then
 * calls back to update the selection state.
 */
package com.vallelia.life.module.home.blood

import android.graphics.RectF
import android.view.View
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.R
import com.vallelia.life.bean.BaseCharBean
import com.vallelia.life.customview.charter.CustomChatBar
import com.vallelia.life.module.home.chartdetail.alldate.HealthDataDayListDetailPresenter
import com.vallelia.life.module.home.chartdetail.alldate.ShowAllDataActivity
import com.vallelia.life.module.home.chartdetail.vertical.BaseDetailFragment
import com.vallelia.life.module.home.chartdetail.vertical.ChartDetailActivity
import com.vallelia.life.module.home.chartdetail.vertical.BaseDetailTipViewHolder
import com.vallelia.life.module.home.chartdetail.vertical.BaseDetailTopViewHolder
import com.vallelia.life.module.home.chartdetail.vertical.BaseDetailViewHolder
import com.vallelia.life.module.home.rate.vertical.BaseChartData
import com.vallelia.life.module.home.rate.vertical.CustomStyleChartBar
import com.vallelia.life.module.home.rate.vertical.RateMulColorBarData
import com.vallelia.life.module.home.rate.vertical.RateMulColorBarRender

/**
 * 血氧详情页面(ChartDetailActivity的血氧页，从首页的血氧卡片打开)：日、周、月、年的血氧范围，
 * 日详情可以切换到只看睡眠中的血氧；下方是当天最近的血氧和等级、睡眠血氧、最近两天的对比、过去7天或14天。
 */
class BloodOxyDetailFragment :
    BaseDetailFragment<List<BaseChartData>, List<BaseChartData>, List<BaseChartData>, List<BaseChartData>, IBloodOxyDetailView, BloodOxyDetailPresenter>(),
    IBloodOxyDetailView, CustomChatBar.ChartClickListener {

    /**
     * Looked up again on every access through requireView(), so it is only usable between view
     * creation and view destruction.
     */
    private val mChart: CustomStyleChartBar<BaseCharBean>
        get() = requireView().findViewById(R.id.chart)

    /**
     * Created lazily on its first use in initView, when the view and resources exist; the same
     * render instance is cleared and refilled on every reload.
     */
    private val mBarRender by lazy { RateMulColorBarRender(mChart, resources.getDimensionPixelSize(R.dimen.sw_dp_6).toFloat()) }

    /**
     * Null when the base class has not created the holder or it is of another type, so every use
     * below goes through ?. or an early return.
     */
    private val mTop: BloodOxyDetailTopViewHolder?
        get() = mTopViewHolder as? BloodOxyDetailTopViewHolder

    private val mTip: BloodOxyDetailTipViewHolder?
        get() = mTipViewHolder as? BloodOxyDetailTipViewHolder

    private val mBottom: BloodOxyDetailBottomViewHolder?
        get() = mBottomViewHolder as? BloodOxyDetailBottomViewHolder

    /**
     * Forwards to the presenter, so the fragment and the presenter always query the same user.
     */
    override val userId: Long
        get() = mPresenter.userId

    override fun createPresenter(): BloodOxyDetailPresenter = BloodOxyDetailPresenter(this)

    override fun getChartLayoutResId(): Int = R.layout.layout_rate_detail_chart

    override fun getTopLayoutResId(): Int = R.layout.layout_blood_oxy_detail_top

    override fun createTopViewHolder(view: View): BaseDetailTopViewHolder = BloodOxyDetailTopViewHolder(view)

    override fun getTipLayoutResId(): Int = R.layout.layout_blood_oxy_detail_tip

    override fun createTipViewHolder(view: View): BaseDetailTipViewHolder = BloodOxyDetailTipViewHolder(view)

    override fun getBottomLayoutResId(): Int = R.layout.layout_blood_oxy_detail_bottom

    /**
     * The NORMAL type is selected at first, so the today row starts selected and matches the
     * presenter's initial mBloodOxyType.
     */
    override fun createBottomViewHolder(view: View): BaseDetailViewHolder {
        val holder = BloodOxyDetailBottomViewHolder(view)
        holder.setClickListener(this)
        holder.mTodayLayout.setOnClickListener(this)
        holder.mTodayLayout.isSelected = true
        return holder
    }

    /**
     * The chart needs the render and the click listener attached here, before any load result
     * arrives; otherwise showChart would fill data that is never drawn or tapped.
     */
    override fun initView() {
        super.initView()
        requireView().findViewById<View>(R.id.img_landscape).visibility = View.GONE
        mChart.addRender(mBarRender)
        mChart.setClickListenter(this)
    }

    override fun refreshLanguage() {
        super.refreshLanguage()
        mTip?.mTvTitle?.text = LanguageUtil.getLanguageText(R.string.key_797)
        // The unit is a fixed literal, not a translated string, so it is not changed by the
        // language lookup.
        mTip?.mTvUnit?.text = "%"
        mBottom?.mTvSleepBloodOxyLabel?.text = getString(R.string.in_sleep)
        mBottom?.mTvRecentLable?.text = getString(R.string.health_recent)
    }

    /**
     * Tapping the type that is already active does nothing, which avoids a needless reload; ids
     * not handled here fall through to the base class's date and period handling.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.statusLayout -> if (mPresenter.mBloodOxyType != BloodoxyType.NORMAL) mPresenter.switchBloodOxyType(BloodoxyType.NORMAL)
            R.id.sleepBloodOxyLayout -> if (mPresenter.mBloodOxyType != BloodoxyType.SLEEP) mPresenter.switchBloodOxyType(BloodoxyType.SLEEP)
            R.id.tv_show_all_data -> ShowAllDataActivity.startActivity(requireActivity(), mPresenter.userId, ChartDetailActivity.TYPE_BLOOD_OXY, HealthDataDayListDetailPresenter.DATE_TYPE_ALL)
            else -> super.onClick(v)
        }
    }

    /**
     * Shared by all periods; leftLabels defaults to the presenter's fixed scale and is passed in
     * only by the sleep path.
     */
    private fun showChart(labels: List<String>, data: List<BaseChartData>, leftLabels: List<String> = mPresenter.getLeftLabelList()) {
        val top = mTop ?: return
        // A single number is shown when every reading matched, for example min 97 and max 97 gives
        // "97", while 95 and 99 give "95-99".
        top.refreshAeraValue(if (mPresenter.mMinValue == mPresenter.mMaxValue) "${mPresenter.mMaxValue}" else "${mPresenter.mMinValue}-${mPresenter.mMaxValue}")
        top.mTvDate.text = mPresenter.getDateAreaDesc()
        // The y range is taken from the first and last labels ("70" and "100"), so the labels must
        // stay numeric and ascending.
        mChart.setYMinValue(leftLabels.first().toFloat())
        mChart.setYMaxValue(leftLabels.last().toFloat())
        mChart.setLabelYLeftList(leftLabels)
        mChart.setXMinValue(mXMinValue)
        mChart.setXMaxValue(mXMaxValue)
        mChart.setBottomLabelList(labels)
        mBarRender.clearData()
        // Only RateMulColorBarData entries can be drawn by this render; any other BaseChartData in
        // the list is dropped silently.
        mBarRender.mDataList.addAll(data.filterIsInstance<RateMulColorBarData>())
        mChart.refreshChart(true)
    }

    /**
     * Five ticks across the 0–23 hour slots that the presenter uses for day charts.
     */
    private val dayLabels = listOf("00:00", "06:00", "12:00", "18:00", "24:00")

    override fun onLoadSuccessByDay(showChartAnimator: Boolean, data: List<BaseChartData>) = showChart(dayLabels, data)

    /**
     * Week slots are 0-based day indexes, so a range of 0..6 gives the labels "1" to "7".
     */
    override fun onLoadSuccessByWeek(showChartAnimator: Boolean, data: List<BaseChartData>) =
        showChart((mXMinValue..mXMaxValue).map { (it + 1).toString() }, data)

    /**
     * Only every seventh slot is labelled, so for 0..30 the labels are "1", "8", "15", "22" and
     * "29", with blanks between.
     */
    override fun onLoadSuccessByMonth(showChartAnimator: Boolean, data: List<BaseChartData>) =
        showChart((mXMinValue..mXMaxValue).map { if (it % 7 == 0) (it + 1).toString() else "" }, data)

    override fun onLoadSuccessByYear(showChartAnimator: Boolean, data: List<BaseChartData>) =
        showChart((1..12).map { it.toString() }, data)

    /**
     * Sleep-mode day result: the sleep average goes to the bottom panel and the same day labels
     * are used.
     */
    override fun onLoadAreaChartSuccess(dataList: List<RateMulColorBarData>, avgSleepBloodOxy: Int, leftLabelList: List<String>) {
        mBottom?.refreshSleepBloodOxy(avgSleepBloodOxy)
        showChart(dayLabels, dataList, leftLabelList)
    }

    /**
     * Resets the top values and the chart but keeps the date text current, so an empty period
     * still shows which range was queried.
     */
    override fun onDetailLoadFailed() {
        super.onDetailLoadFailed()
        mTop?.setDefaultValue()
        mTop?.mTvDate?.text = mPresenter.getDateAreaDesc()
        mBarRender.clearData()
        mChart.refreshChart(false)
    }

    /**
     * The presenter shows this row only when the day's average sleep value is above zero.
     */
    override fun updateSleepBloodOxyVisibility(visible: Boolean) {
        mBottom?.sleepBloodOxyLayout?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun switchNormalBloodOxy() {
        mBottom?.mTodayLayout?.isSelected = true
        mBottom?.sleepBloodOxyLayout?.isSelected = false
    }

    override fun switchSleepBloodOxy() {
        mBottom?.mTodayLayout?.isSelected = false
        mBottom?.sleepBloodOxyLayout?.isSelected = true
    }

    override fun onGetDayBloodOxygen(value: Int) {
        mBottom?.refreshCurrentDayView(value)
    }

    override fun onRecentBloodOxygen(bloodOxyEvaluationBeans: List<BloodOxyEvaluationBean>) {
        mBottom?.refreshRecentView(bloodOxyEvaluationBeans)
    }

    /**
     * The 14-day chart is inflated on demand, so the views it fills exist only after
     * inflateFourteenChart.
     */
    override fun onLoad14DayBloodOxy(bloodOxyWeekEvaluationBeans: MutableList<BloodOxyWeekEvaluationBean>, evaluation: String, weekDates: List<String>) {
        val bottom = mBottom ?: return
        bottom.inflateFourteenChart()
        bottom.mTvPast14Title?.text = getString(R.string.past_14)
        bottom.tvPassedFourteenDaysComment?.text = evaluation
        bottom.bloodOxy14DaysChartBar?.initDatas(bloodOxyWeekEvaluationBeans, weekDates)
    }

    /**
     * The 7-day view gets one week bean plus its comment; invalidate forces a redraw after the
     * data changes.
     */
    override fun onLoad7DayBloodOxy(bloodOxyWeekEvaluationBean: BloodOxyWeekEvaluationBean, evaluation: String) {
        val bottom = mBottom ?: return
        bottom.inflateSevenChart()
        bottom.tvPassedSevenDaysComment?.text = evaluation
        bottom.bloodOxyWeekChartBar?.initDatas(bloodOxyWeekEvaluationBean)
        bottom.bloodOxyWeekChartBar?.invalidate()
    }

    /**
     * Returning false when the tapped index has no bar, or no tip holder exists, tells the chart
     * that no tip was shown.
     */
    override fun onChartClick(target: View, chartRectF: RectF, dataIndex: Int, chartIndex: Int, bottomLinePosition: Float): Boolean {
        val data = mBarRender.mDataList.getOrNull(dataIndex)?.valueList?.firstOrNull() ?: return false
        val tip = mTip ?: return false
        // Uses the tapped bar's first DataBean, which holds that slot's min and max, with the same
        // single-value rule as the top summary.
        tip.mTvValue.text = if (data.min.toInt() == data.max.toInt()) "${data.max.toInt()}" else "${data.min.toInt()}-${data.max.toInt()}"
        tip.mTvDate.text = mPresenter.getDateAreaDesc()
        showTip(chartRectF.centerX())
        return true
    }

    /**
     * Any cancelled tap hides the tip, whichever bar was tapped.
     */
    override fun onChartClickCancel(target: View) {
        hideTip()
    }
}
