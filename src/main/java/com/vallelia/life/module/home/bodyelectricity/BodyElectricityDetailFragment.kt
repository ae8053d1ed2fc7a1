/*
 * Shows the body electricity detail screen and renders whatever BodyElectricityDetailPresenter
 * sends through IBodyElectricityDetailView. The base fragment inflates the top, tip and bottom
 * layouts from the res ids given here and keeps the holders, which this class casts back to the
 * body-electricity types. For the day view the chart gets a bar render of rises and drops plus a
 * cubic curve on an x axis of seconds. Week, month and year views get only the bar render,
 * labelled by index. The bottom comparison sections are filled by the presenter's one-time
 * callbacks, and chart clicks show a tip from the render data that was added last.
 */
package com.vallelia.life.module.home.bodyelectricity

import android.graphics.RectF
import android.view.View
import android.widget.TextView
import com.vallelia.life.R
import com.vallelia.life.bean.BaseCharBean
import com.vallelia.life.bean.BodyPowerActiveDada
import com.vallelia.life.bean.BodyPowerMonthData
import com.vallelia.life.bean.BodyPowerTypeDada
import com.vallelia.life.bean.BodyPowerTypeList
import com.vallelia.life.customview.AmbientVolumePassedChartView
import com.vallelia.life.customview.AverageHistogramView
import com.vallelia.life.customview.RadiusProgressTextBar
import com.vallelia.life.customview.charter.CustomChatBar
import com.vallelia.life.module.home.chartdetail.vertical.BaseDetailFragment
import com.vallelia.life.module.home.chartdetail.vertical.BaseDetailTipViewHolder
import com.vallelia.life.module.home.chartdetail.vertical.BaseDetailTopViewHolder
import com.vallelia.life.module.home.chartdetail.vertical.BaseDetailViewHolder
import com.vallelia.life.module.home.chartdetail.vertical.BaseDetailPresenter
import com.vallelia.life.module.home.rate.vertical.BaseChartData
import com.vallelia.life.module.home.rate.vertical.CustomStyleChartBar
import kotlin.math.roundToInt

/**
 * 身体电量详情页面(ChartDetailActivity的身体电量页)：日是电量曲线和升降的柱子，周、月、年是
 * 每天(每月)的电量范围；顶部是电量、恢复和消耗，底部是过去7天、14天和月的对比。
 * 顶部的设置图标打开身体电量开关(BodyPowerSetActivity)。
 */
class BodyElectricityDetailFragment :
    BaseDetailFragment<List<BodyElectricityMulColorCubicData>, List<BaseChartData>, List<BaseChartData>, List<BaseChartData>, IBodyElectricityDetailView, BodyElectricityDetailPresenter>(),
    IBodyElectricityDetailView, CustomChatBar.ChartClickListener {

    /**
     * The chart is looked up again on every access, and requireView throws unless the fragment's
     * view exists. It may therefore only be used while the view is alive.
     */
    private val mChart: CustomStyleChartBar<BaseCharBean>
        get() = requireView().findViewById(R.id.chart)

    /**
     * The lazy renders are created once and reused across loads. That is why every load clears
     * their data lists before adding new points. Line and bar widths come from dimension
     * resources.
     */
    private val mCubicRender by lazy { BodyElectricityMulColorCubicRender(mChart, resources.getDimensionPixelSize(R.dimen.sw_dp_2).toFloat()) }
    private val mBarRender by lazy { BodyElectricityMulColorBarRender(mChart, resources.getDimensionPixelSize(R.dimen.sw_dp_6).toFloat()) }

    /**
     * These return null when the base holds another holder type, and every caller returns early in
     * that case.
     */
    private val mTop: BodyElectricityDetailTopViewHolder?
        get() = mTopViewHolder as? BodyElectricityDetailTopViewHolder

    private val mTip: BodyElectricityDetailTipViewHolder?
        get() = mTipViewHolder as? BodyElectricityDetailTipViewHolder

    private val mBottom: BodyElectricityDetailBottomViewHolder?
        get() = mBottomViewHolder as? BodyElectricityDetailBottomViewHolder

    override fun createPresenter(): BodyElectricityDetailPresenter = BodyElectricityDetailPresenter(this)

    override fun getChartLayoutResId(): Int = R.layout.layout_rate_detail_chart

    override fun getTopLayoutResId(): Int = R.layout.layout_body_electricity_detail_top

    /**
     * The fragment is the click listener for the settings icon, and onClick routes that id to
     * BodyPowerSetActivity.
     */
    override fun createTopViewHolder(view: View): BaseDetailTopViewHolder {
        val holder = BodyElectricityDetailTopViewHolder(view)
        holder.iv_body_power_dialog.setOnClickListener(this)
        return holder
    }

    override fun getTipLayoutResId(): Int = R.layout.layout_body_electricity_detail_tip

    override fun createTipViewHolder(view: View): BaseDetailTipViewHolder = BodyElectricityDetailTipViewHolder(view)

    override fun getBottomLayoutResId(): Int = R.layout.layout_body_electricity_detail_bottom

    /**
     * The bottom holder is given this fragment, which it receives as a constructor argument.
     */
    override fun createBottomViewHolder(view: View): BaseDetailViewHolder = BodyElectricityDetailBottomViewHolder(view, this)

    override fun initView() {
        super.initView()
        // The landscape button from the shared chart layout is hidden on this page.
        requireView().findViewById<View>(R.id.img_landscape).visibility = View.GONE
        // Clicks are routed to onChartClick and onChartClickCancel below.
        mChart.setClickListenter(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The presenter's userId is passed so the settings screen works on the same user. Any
            // other id is handled by the base class.
            R.id.iv_body_power_dialog -> BodyPowerSetActivity.startActivity(requireActivity(), mPresenter.userId)
            else -> super.onClick(v)
        }
    }

    /**
     * After the base handles the change, the date text is refreshed and the day-only block cl_day
     * is shown only for DATE_TYPE_DAY.
     */
    override fun onDateChanged(dateType: Int) {
        super.onDateChanged(dateType)
        val top = mTop ?: return
        top.tv_date.text = mPresenter.getDateAreaDesc()
        top.cl_day.visibility = if (dateType == BaseDetailPresenter.DATE_TYPE_DAY) View.VISIBLE else View.GONE
    }

    /**
     * 顶部的恢复、消耗和平均电量
     */
    private fun showTop(dateText: String) {
        // Average and day fields show the same presenter values, rounded with roundToInt; for
        // example, 12.5 becomes 13 and 12.4 becomes 12.
        val top = mTop ?: return
        top.tv_no_data.visibility = View.GONE
        top.lay_content.visibility = View.VISIBLE
        top.tv_date.text = mPresenter.getDateAreaDesc()
        top.tv_date_time.text = dateText
        top.avg_recovery_data.text = mPresenter.mRecoverValue.roundToInt().toString()
        top.avg_consumption_data.text = mPresenter.mConsumeValue.roundToInt().toString()
        top.tv_recovery_data.text = mPresenter.mRecoverValue.roundToInt().toString()
        top.tv_consumption_data.text = mPresenter.mConsumeValue.roundToInt().toString()
        top.avg_data.text = mPresenter.mAvgValue.roundToInt().toString()
    }

    /**
     * The y axis is always fixed at 0..100 with five labels, whatever range of values the data
     * has.
     */
    private fun refreshChart(xMin: Int, xMax: Int, labels: List<String>) {
        mChart.setYMinValue(0f)
        mChart.setYMaxValue(100f)
        mChart.setLabelYLeftList(listOf("0", "25", "50", "75", "100"))
        mChart.setXMinValue(xMin)
        mChart.setXMaxValue(xMax)
        mChart.setBottomLabelList(labels)
        mChart.refreshChart(true)
    }

    override fun onLoadDayChartSuccess(dataList: List<BodyElectricityMulColorCubicData>, dataMulList: List<BodyElectricityMulColorBarData>, text: String) {
        showTop(text)
        // The day number prefers the record's latestValue and falls back to the last curve point's
        // value when that is null.
        val latest = mPresenter.mDayData?.latestValue?.roundToInt() ?: dataList.last().value.roundToInt()
        mTop?.day_body_electricity?.text = latest.toString()
        mTop?.body_electricity_circle_progress?.setPercentage(latest)
        // All renders are removed and both data lists emptied before refilling, so points from the
        // previous date never remain. The bar render is added before the cubic render.
        mChart.clearRender()
        mBarRender.clearData()
        mBarRender.mDataList.addAll(dataMulList)
        mCubicRender.clearData()
        mCubicRender.mDataList.addAll(dataList)
        mChart.addRender(mBarRender)
        mChart.addRender(mCubicRender)
        // The day x axis is seconds of the day, 0..86400, with a label every six hours.
        refreshChart(0, 86400, listOf("00:00", "06:00", "12:00", "18:00", "24:00"))
    }

    override fun onLoadDayChartFailed() {
        onDetailLoadFailed()
    }

    override fun onLoadAreaChartSuccess(dataList: List<BodyElectricityMulColorBarData>) {
        showTop(mPresenter.getDateAreaDesc())
        showAreaChart(dataList)
    }

    /**
     * After the failure state is shown, the given list is still drawn, so whatever the presenter
     * passed is rendered.
     */
    override fun onLoadAreaChartFailed(dataList: List<BodyElectricityMulColorBarData>) {
        onDetailLoadFailed()
        showAreaChart(dataList)
    }

    private fun showAreaChart(dataList: List<BodyElectricityMulColorBarData>) {
        mChart.clearRender()
        mBarRender.clearData()
        mBarRender.mDataList.addAll(dataList)
        mChart.addRender(mBarRender)
        // Labels cover mXMinValue..mXMaxValue, one per index. The year always uses 1..12. A month
        // shows only every seventh day: index 0 shows "1", 7 shows "8" and 14 shows "15", and the
        // rest are blank. Other types show index + 1.
        val labels = when (mPresenter.mDateType) {
            BaseDetailPresenter.DATE_TYPE_YEAR -> (1..12).map { it.toString() }
            BaseDetailPresenter.DATE_TYPE_MONTH -> (mXMinValue..mXMaxValue).map { if (it % 7 == 0) (it + 1).toString() else "" }
            else -> (mXMinValue..mXMaxValue).map { (it + 1).toString() }
        }
        refreshChart(mXMinValue, mXMaxValue, labels)
    }

    /**
     * Both renders are emptied and the chart is redrawn without animation, so the no-data text
     * stands over an empty chart.
     */
    override fun onDetailLoadFailed() {
        super.onDetailLoadFailed()
        mTop?.tv_no_data?.visibility = View.VISIBLE
        mTop?.tv_date?.text = mPresenter.getDateAreaDesc()
        mCubicRender.clearData()
        mBarRender.clearData()
        mChart.refreshChart(false)
    }

    override fun onLoadSuccessByDay(showChartAnimator: Boolean, data: List<BodyElectricityMulColorCubicData>) {
    }

    override fun onLoadSuccessByWeek(showChartAnimator: Boolean, data: List<BaseChartData>) {
    }

    override fun onLoadSuccessByMonth(showChartAnimator: Boolean, data: List<BaseChartData>) {
    }

    override fun onLoadSuccessByYear(showChartAnimator: Boolean, data: List<BaseChartData>) {
    }

    /**
     * The max is kept at least 1, so when both compared values are 0 the bar still has a positive
     * maximum and shows empty. Progress and text use the rounded value.
     */
    private fun setBar(bar: RadiusProgressTextBar, text: TextView, value: Float, max: Float) {
        bar.mMaxProgress = max.roundToInt().coerceAtLeast(1)
        bar.mCurrentProgress = value.roundToInt()
        bar.invalidate()
        text.text = value.roundToInt().toString()
    }

    /**
     * The histogram is redrawn without animation. Its label shows the rounded average, and the
     * time view shows the period text.
     */
    private fun setHistogram(view: AverageHistogramView, text: TextView, time: TextView, data: BodyPowerActiveDada) {
        view.setCharList(data.chartList)
        view.refresh(false)
        text.text = data.data.roundToInt().toString()
        time.text = data.time
    }

    override fun onBodyPowerPast7(avgBodyPower: Float, chartList: MutableList<AmbientVolumePassedChartView.ChartBean>, bottomLabelList: MutableList<String>, isShow: Boolean) {
        val bottom = mBottom ?: return
        bottom.mLayPast7.visibility = if (isShow) View.VISIBLE else View.GONE
        // The chart gets a fixed 0..100 range, the average line and the per-day beans built by the
        // presenter.
        bottom.mBodyPowerPast7Chart.setData(0f, 100f, avgBodyPower, chartList, bottomLabelList)
        bottom.mTvBodyPowerPast7Value.text = avgBodyPower.roundToInt().toString()
    }

    override fun onBodyPowerPast7DepletionAndRecovery(text: String, recovery: Float, consume: Float, isShow: Boolean) {
        val bottom = mBottom ?: return
        bottom.mActivityBodyPowerPast7.visibility = if (isShow) View.VISIBLE else View.GONE
        bottom.mTvBodyPowerWeekComment.text = text
        // Both bars share the larger value as their maximum, so their lengths compare directly.
        // For example, recovery 30 and consumption 60 give a half-length recovery bar.
        val max = maxOf(recovery, consume)
        setBar(bottom.mWeekRecoveryProgress, bottom.mWeekReData, recovery, max)
        setBar(bottom.mWeekConsumptionProgress, bottom.mWeekConData, consume, max)
    }

    override fun onBodyPowerPastFourteenActive(text: String, bodyPowerCurrentActiveDada: BodyPowerActiveDada, bodyPowerLastActiveDada: BodyPowerActiveDada, isShow: Boolean) {
        val bottom = mBottom ?: return
        bottom.mLayFourteenActive.visibility = if (isShow) View.VISIBLE else View.GONE
        bottom.mTvFourteenDaysActiveResult.text = text
        setHistogram(bottom.mHvFourteenDaysActiveCurrent, bottom.mTvFourteenDaysActiveCurrentData, bottom.mTvFourteenDaysActiveCurrentTime, bodyPowerCurrentActiveDada)
        setHistogram(bottom.mHvFourteenDaysActiveLast, bottom.mTvFourteenDaysActiveLastData, bottom.mTvFourteenDaysActiveLastTime, bodyPowerLastActiveDada)
    }

    override fun onBodyPowerPastFourteenRecoverComsume(recoverText: String, consumeText: String, bodyPowerCurrentRecoverDada: BodyPowerActiveDada, bodyPowerLastRecoverDada: BodyPowerActiveDada,
                                                       bodyPowerCurrentConsumeDada: BodyPowerActiveDada, bodyPowerLastConsumeDada: BodyPowerActiveDada, isShow: Boolean) {
        val bottom = mBottom ?: return
        bottom.mLayFourteenRecoverConsume.visibility = if (isShow) View.VISIBLE else View.GONE
        bottom.mTvFourteenDaysRecoverResult.text = recoverText
        bottom.mTvFourteenDaysConsumeResult.text = consumeText
        setHistogram(bottom.mHvFourteenDaysRecoverCurrent, bottom.mTvFourteenDaysRecoverCurrentData, bottom.mHvFourteenDaysRecoverCurrentTime, bodyPowerCurrentRecoverDada)
        setHistogram(bottom.mHvFourteenDaysRecoverLast, bottom.mTvFourteenDaysRecoverLastData, bottom.mHvFourteenDaysRecoverLastTime, bodyPowerLastRecoverDada)
        setHistogram(bottom.mHvFourteenDaysConsumeCurrent, bottom.mTvFourteenDaysConsumeCurrentData, bottom.mHvFourteenDaysConsumeCurrentTime, bodyPowerCurrentConsumeDada)
        setHistogram(bottom.mHvFourteenDaysConsumeLast, bottom.mTvFourteenDaysConsumeLastData, bottom.mHvFourteenDaysConsumeLastTime, bodyPowerLastConsumeDada)
    }

    override fun onBodyPowerPastSevenType(recoverText: String, consumeText: String, dataList: MutableList<BodyPowerTypeDada>, isShow: Boolean) {
        val bottom = mBottom ?: return
        bottom.mTvSevenDaysTypeLanyout.visibility = if (isShow) View.VISIBLE else View.GONE
        bottom.mTvSevenDaysTypeRecoverResult.text = recoverText
        bottom.mTvSevenDaysTypeConsumeResult.text = consumeText
        // One maximum over all types keeps the five bars on the same scale. When the list is empty
        // it is 0, which setBar raises to 1.
        val max = dataList.maxOfOrNull { it.data } ?: 0f
        val bars = listOf(
            bottom.mSevenDaySleepProgress to bottom.mSevenDaySleepData, bottom.mSevenDayRelaxProgress to bottom.mSevenDayRelaxPData,
            bottom.mSevenDayExrciseProgress to bottom.mSevenDayExrciseData, bottom.mSevenDayActivityProgress to bottom.mSevenDayActivityData,
            bottom.mSevenDayPressureProgress to bottom.mSevenDayPressureData
        )
        // data.type indexes bars in the order listed above. Any type outside 0..4 is skipped by
        // getOrNull.
        dataList.forEach { data -> bars.getOrNull(data.type)?.let { setBar(it.first, it.second, data.data, max) } }
    }

    override fun onBodyPowerPastFourteenType(recoverText: String, consumeText: String, currentTime: String, lastTime: String, typeList: MutableList<BodyPowerTypeList>, isShow: Boolean) {
        val bottom = mBottom ?: return
        bottom.mLayFourteenType.visibility = if (isShow) View.VISIBLE else View.GONE
        bottom.mTvFourteenDaysTypeRecoverResult.text = recoverText
        bottom.mTvFourteenDaysTypeConsumeResult.text = consumeText
        bottom.mTvFourteenTypeCurrentTime.text = currentTime
        bottom.mTvFourteenTypeLastTime.text = lastTime
        // In each Triple, first is the current value's text, second the current bar and third the
        // previous period's bar.
        val rows = listOf(
            Triple(bottom.mTvFourteenTypeRecoverSleepData, bottom.mFourteenTypeSleepCurrentProgress, bottom.mFourteenTypeSleepLastProgress),
            Triple(bottom.mTvFourteenTypeRecoverRelaxData, bottom.mFourteenTypeRelaxCurrentProgress, bottom.mFourteenTypeRelaxLastProgress),
            Triple(bottom.mTvFourteenTypeConsumeExerciseData, bottom.mFourteenTypeExerciseCurrentProgress, bottom.mFourteenTypeExerciseLastProgress),
            Triple(bottom.mTvFourteenTypeConsumeActivityData, bottom.mFourteenTypeActivityCurrentProgress, bottom.mFourteenTypeActivityLastProgress),
            Triple(bottom.mTvFourteenTypeConsumeStressData, bottom.mFourteenTypeStressCurrentProgress, bottom.mFourteenTypeStressLastProgress)
        )
        // A single maximum is taken across both periods of every type, so all ten bars share one
        // scale.
        val max = typeList.maxOfOrNull { maxOf(it.currentData, it.lastData) } ?: 0f
        typeList.forEach { type ->
            val row = rows.getOrNull(type.type) ?: return@forEach
            setBar(row.second, row.first, type.currentData, max)
            // The previous period's bar gets only its progress values; it has no text view and no
            // invalidate call here.
            row.third.mMaxProgress = max.roundToInt().coerceAtLeast(1)
            row.third.mCurrentProgress = type.lastData.roundToInt()
        }
    }

    override fun onBodyPowerPastMonth(evaluate: String, dataList: MutableList<BodyPowerActiveDada>, isShow: Boolean) {
        val bottom = mBottom ?: return
        bottom.mLayMonthActive.visibility = if (isShow) View.VISIBLE else View.GONE
        bottom.mTvMonthActiveResult.text = evaluate
        val max = dataList.maxOfOrNull { it.data } ?: 0f
        // Index 0 is the current month and index 1 the previous month. Both are scaled to the
        // larger of the two averages.
        dataList.getOrNull(0)?.let { setBar(bottom.mTvMonthActiveCurrentProgress, bottom.mTvMonthActiveCurrentData, it.data, max) }
        dataList.getOrNull(1)?.let { setBar(bottom.mTvMonthActiveLastProgress, bottom.mTvMonthActiveLastData, it.data, max) }
    }

    override fun onBodyPowerMonthRecoverComsume(dataList: MutableList<BodyPowerMonthData>, isShow: Boolean) {
        val bottom = mBottom ?: return
        bottom.mLayMonthRecoveryConsume.visibility = if (isShow) View.VISIBLE else View.GONE
        // Item 0 fills the recovery row and item 1 the consumption row. Each row is scaled by its
        // own current/last maximum, not a shared one.
        dataList.getOrNull(0)?.let {
            bottom.mTvMonthRecoveryResult.text = it.result
            val max = maxOf(it.currentData, it.lastData)
            setBar(bottom.mTvMonthRecoveryCurrentProgress, bottom.mTvMonthRecoveryCurrentData, it.currentData, max)
            setBar(bottom.mTvMonthRecoveryLastProgress, bottom.mTvMonthRecoveryLastData, it.lastData, max)
        }
        dataList.getOrNull(1)?.let {
            bottom.mTvMonthConsumeResult.text = it.result
            val max = maxOf(it.currentData, it.lastData)
            setBar(bottom.mTvMonthConsumeCurrentProgress, bottom.mTvMonthConsumeCurrentData, it.currentData, max)
            setBar(bottom.mTvMonthConsumeLastProgress, bottom.mTvMonthConsumeLastData, it.lastData, max)
        }
    }

    /**
     * This returns false, so no tip is shown, when the tip holder is missing or dataIndex is
     * outside the clicked render's list. The day view reads the cubic point and formats its x
     * seconds as time. Other views show the first bar segment's min-max; for example, 35.6 and
     * 80.2 show "36-80". The date shown is the whole range description, not the clicked day.
     */
    override fun onChartClick(target: View, chartRectF: RectF, dataIndex: Int, chartIndex: Int, bottomLinePosition: Float): Boolean {
        val tip = mTip ?: return false
        if (mPresenter.mDateType == BaseDetailPresenter.DATE_TYPE_DAY) {
            val data = mCubicRender.mDataList.getOrNull(dataIndex) ?: return false
            tip.mTvValue.text = data.value.roundToInt().toString()
            tip.mTvDate.text = mPresenter.getTimeDesc(data.xLocation.toInt())
        } else {
            val data = mBarRender.mDataList.getOrNull(dataIndex)?.valueList?.firstOrNull() ?: return false
            tip.mTvValue.text = "${data.min.roundToInt()}-${data.max.roundToInt()}"
            tip.mTvDate.text = mPresenter.getDateAreaDesc()
        }
        tip.mTvTypeData.text = getString(R.string.body_power_unit)
        // The tip is placed at the horizontal center of the clicked rect, and returning true marks
        // the click as handled.
        showTip(chartRectF.centerX())
        return true
    }

    override fun onChartClickCancel(target: View) {
        hideTip()
    }
}
