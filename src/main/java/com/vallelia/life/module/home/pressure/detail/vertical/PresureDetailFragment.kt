/*
 * Portrait pressure detail screen. The base fragment drives date switching and calls the
 * onLoadSuccessBy* hooks with the presenter's chart data. showChart turns that data into
 * level-colored bars on a fixed 0–100 axis and fills the range, average and level ratios. All of
 * these summary values are read from presenter fields, so they must be computed before the hooks
 * run. Tapping a bar fills the tip from the render's own data list, so the tapped index always
 * matches what was drawn. The bottom holder inflates the 7-day, 14-day and month-comparison
 * sections only when the presenter reports they have data.
 */
package com.vallelia.life.module.home.pressure.detail.vertical

import android.content.Intent
import android.graphics.RectF
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.R
import com.vallelia.life.bean.BaseCharBean
import com.vallelia.life.bean.HistogramData
import com.vallelia.life.bean.PressureBarChartPoint
import com.vallelia.life.customview.charter.CustomChatBar
import com.vallelia.life.enums.PressureEnum
import com.vallelia.life.module.home.chartdetail.horizontal.ChartDetailHorizontalActivity
import com.vallelia.life.module.home.chartdetail.vertical.BaseDetailFragment
import com.vallelia.life.module.home.chartdetail.vertical.BaseDetailPresenter
import com.vallelia.life.module.home.chartdetail.vertical.BaseDetailTipViewHolder
import com.vallelia.life.module.home.chartdetail.vertical.BaseDetailTopViewHolder
import com.vallelia.life.module.home.chartdetail.vertical.BaseDetailViewHolder
import com.vallelia.life.module.home.pressure.prestart.PressureAjustPreStartActivity
import com.vallelia.life.module.home.rate.vertical.CustomStyleChartBar
import com.vallelia.life.module.home.rate.vertical.DataBean
import com.vallelia.life.module.home.rate.vertical.RateDetailTopViewHolder
import com.vallelia.life.module.home.rate.vertical.RateMulColorBarData
import com.vallelia.life.module.home.rate.vertical.RateMulColorBarRender

/**
 * 压力详情页面(ChartDetailActivity的压力页)：日、周、月、年的压力柱状图(颜色按压力等级)，点击显示该项的压力；
 * 下方是压力等级的占比、压力校准入口、过去7天、过去14天和月同期对比。日图表可以横屏查看。
 */
class PresureDetailFragment :
    BaseDetailFragment<List<PressureBarChartPoint>, List<BaseCharBean>, List<BaseCharBean>, List<BaseCharBean>, IPresureDetailView, PresureDetailPresenter>(),
    IPresureDetailView, CustomChatBar.ChartClickListener {

    /**
     * Looked up on every access through requireView, so it may only be used while the fragment's
     * view exists; otherwise requireView throws.
     */
    private val mChart: CustomStyleChartBar<BaseCharBean>
        get() = requireView().findViewById(R.id.chart)

    /**
     * Created on first access, which is in initView, after the view exists. The bar width comes
     * from a dimension resource.
     */
    private val mBarRender by lazy { RateMulColorBarRender(mChart, resources.getDimensionPixelSize(R.dimen.sw_dp_6).toFloat()) }

    /**
     * These three getters cast the base class's holders. Each is null when the holder is missing
     * or of another type, and every caller returns early in that case.
     */
    private val mTop: RateDetailTopViewHolder?
        get() = mTopViewHolder as? RateDetailTopViewHolder

    private val mTip: PressureDetailTipViewHolder?
        get() = mTipViewHolder as? PressureDetailTipViewHolder

    private val mBottom: PressureDetailBottomViewHolder?
        get() = mBottomViewHolder as? PressureDetailBottomViewHolder

    override fun createPresenter(): PresureDetailPresenter = PresureDetailPresenter(this)

    override fun getChartLayoutResId(): Int = R.layout.layout_rate_detail_chart

    override fun getTopLayoutResId(): Int = R.layout.layout_rate_detail_top

    override fun createTopViewHolder(view: View): BaseDetailTopViewHolder = RateDetailTopViewHolder(view)

    override fun getTipLayoutResId(): Int = R.layout.layout_pressure_detail_tip

    override fun createTipViewHolder(view: View): BaseDetailTipViewHolder = PressureDetailTipViewHolder(view)

    override fun getBottomLayoutResId(): Int = R.layout.layout_pressure_detail_bottom

    /**
     * Both the bottom holder and its calibration link send clicks to this fragment's onClick,
     * which dispatches by view id.
     */
    override fun createBottomViewHolder(view: View): BaseDetailViewHolder {
        val holder = PressureDetailBottomViewHolder(view)
        holder.setListener(this)
        holder.mCalibrationTip.setOnClickListener(this)
        return holder
    }

    override fun initView() {
        super.initView()
        // The landscape button is visible only in the day view; onDateChanged toggles it.
        requireView().findViewById<View>(R.id.img_landscape).setOnClickListener(this)
        mChart.addRender(mBarRender)
        mChart.setClickListenter(this)
    }

    override fun refreshLanguage() {
        super.refreshLanguage()
        val top = mTop ?: return
        top.mTvTitleArea.text = LanguageUtil.getLanguageText(R.string.key_800)
        top.mTvTitleAvg.text = LanguageUtil.getLanguageText(R.string.avg)
        // Pressure has no unit here, so both unit labels are blanked.
        top.mTvUnitArea.text = ""
        top.mTvUnitAvg.text = ""
        mBottom?.mCalibrationTip?.text = getString(R.string.pressure_calibrate)
        mBottom?.mTvRecentLable?.text = getString(R.string.pressure_recent)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Opens the calibration flow for the user the presenter is loading data for.
            R.id.calibration_tip -> PressureAjustPreStartActivity.startActivity(requireActivity(), mPresenter.userId)
            R.id.lay_pressure_abort -> AlertDialog.Builder(requireContext())
                .setMessage(getString(R.string.pressure_about)).setPositiveButton(android.R.string.ok, null).show()
            // Passes the current date offset, so the landscape page opens on the same day that is
            // shown here.
            R.id.img_landscape -> startActivity(Intent(requireContext(), ChartDetailHorizontalActivity::class.java)
                .putExtra(ChartDetailHorizontalActivity.PAGE_TYPE, ChartDetailHorizontalActivity.DETAIL_PRESSURE)
                .putExtra(ChartDetailHorizontalActivity.DATE_OFFSET, mPresenter.mDateOffset))
            else -> super.onClick(v)
        }
    }

    private fun showChart(data: List<BaseCharBean>, labels: List<String>) {
        val top = mTop ?: return
        top.mTvNoData.visibility = View.GONE
        // A single value is shown alone rather than as a range. Min 42 and max 42 shows "42"; min
        // 20 and max 75 shows "20-75". With no data both are 0, but this path only runs after a
        // successful load.
        top.mTvValueArea.text = if (mPresenter.mMinValue == mPresenter.mMaxValue) "${mPresenter.mMaxValue}"
        else "${mPresenter.mMinValue}-${mPresenter.mMaxValue}"
        top.mTvValueAvg.text = mPresenter.mAvgValue.toString()
        top.mTvDate.text = mPresenter.getDateAreaDesc()
        // The y axis is pinned to 0–100, the valid pressure range, with a left label every 25,
        // whatever the data's actual range.
        mChart.setYMinValue(0f)
        mChart.setYMaxValue(100f)
        mChart.setLabelYLeftList(listOf("0", "25", "50", "75", "100"))
        mChart.setXMinValue(mXMinValue)
        mChart.setXMaxValue(mXMaxValue)
        mChart.setBottomLabelList(labels)
        // Old bars are removed first; without this, switching dates would stack new bars on top of
        // the previous ones.
        mBarRender.clearData()
        data.forEach {
            // Each point becomes one bar holding its y value, colored by the level of the value
            // truncated to an integer. onChartClick reads that value back as the bar's max.
            mBarRender.mDataList.add(RateMulColorBarData(it.x, listOf(DataBean(it.y, 0f, PressureEnum.getPressureEnumByValue(it.y.toInt()).Color_2))))
        }
        mChart.refreshChart(true)
        // Ratios are shown after the chart, from the presenter's mRatios, which were filled during
        // the same load.
        showRatios()
    }

    /**
     * 压力等级的占比：放松、正常、中等、偏高
     */
    private fun showRatios() {
        val bottom = mBottom ?: return
        val ratios = mPresenter.mRatios
        // The list order, the PressureEnum declaration order and the mRatios index order must all
        // agree. The presenter counts levels by ordinal, so index 0 is the first enum level in all
        // three places.
        val bars = listOf(bottom.mProgressBarRelax, bottom.mProgressBarNormal, bottom.mProgressBarMedium, bottom.mProgressBarHigh)
        bars.forEachIndexed { index, bar ->
            bar.setProgress(ratios[index])
            bar.setProgressColor(PressureEnum.values()[index].Color_2)
            bar.setRightLabel("${ratios[index]}%")
        }
        // The pie uses the same four ratios and colors. The ratios come from integer percentages,
        // so their total can fall short of 100.
        bottom.mSportPieChart.setData(ratios.map { it.toFloat() }.toFloatArray(), PressureEnum.values().map { it.Color_2 }.toIntArray())
    }

    override fun onLoadSuccessByDay(showChartAnimator: Boolean, data: List<PressureBarChartPoint>) =
        showChart(data, listOf("00:00", "06:00", "12:00", "18:00", "24:00"))

    override fun onLoadSuccessByWeek(showChartAnimator: Boolean, data: List<BaseCharBean>) =
        showChart(data, (mXMinValue..mXMaxValue).map { (it + 1).toString() })

    override fun onLoadSuccessByMonth(showChartAnimator: Boolean, data: List<BaseCharBean>) =
        showChart(data, (mXMinValue..mXMaxValue).map { if (it % 7 == 0) (it + 1).toString() else "" })

    override fun onLoadSuccessByYear(showChartAnimator: Boolean, data: List<BaseCharBean>) =
        showChart(data, (1..12).map { it.toString() })

    /**
     * Shows the no-data text, clears the stale bars and resets the bottom section. The date text
     * is still updated so the user sees which range was empty.
     */
    override fun onDetailLoadFailed() {
        super.onDetailLoadFailed()
        mTop?.mTvNoData?.visibility = View.VISIBLE
        mTop?.mTvDate?.text = mPresenter.getDateAreaDesc()
        mBarRender.clearData()
        mChart.refreshChart(false)
        mBottom?.setDefaultValue()
    }

    override fun onDateChanged(dateType: Int) {
        super.onDateChanged(dateType)
        // Only the day view has a landscape counterpart.
        requireView().findViewById<View>(R.id.img_landscape).visibility =
            if (dateType == BaseDetailPresenter.DATE_TYPE_DAY) View.VISIBLE else View.GONE
        mTop?.mTvDate?.text = mPresenter.getDateAreaDesc()
    }

    override fun onChartClick(target: View, chartRectF: RectF, dataIndex: Int, chartIndex: Int, bottomLinePosition: Float): Boolean {
        // Returns false when the tapped index has no drawn bar or there is no tip holder, so the
        // chart treats the tap as unhandled.
        val data = mBarRender.mDataList.getOrNull(dataIndex)?.valueList?.firstOrNull() ?: return false
        val tip = mTip ?: return false
        // The bar value is truncated to an integer, the same way showChart picks its color, so the
        // tip's level matches the bar's color.
        val value = data.max.toInt()
        tip.mTvTitle.text = LanguageUtil.getLanguageText(R.string.key_800)
        tip.mTvValue.text = value.toString()
        tip.mTvState.text = LanguageUtil.getLanguageText(PressureEnum.getPressureEnumByValue(value).DesResId)
        // The tip shows the whole selected date range, not the time of the tapped bar.
        tip.mTvDate.text = mPresenter.getDateAreaDesc()
        showTip(chartRectF.centerX())
        return true
    }

    override fun onChartClickCancel(target: View) {
        hideTip()
    }

    override fun updateSevenChartVisibility(visibility: Boolean) {
        val bottom = mBottom ?: return
        // A section is inflated only when it is about to be shown. Hiding a section that was never
        // inflated leaves its nullable view untouched.
        if (visibility) bottom.inflateSevenChart()
        bottom.layPassedSeven?.visibility = if (visibility) View.VISIBLE else View.GONE
    }

    override fun updateSevenCompareComment(comment: String) {
        mBottom?.tvPassedSevenDaysComment?.text = comment
    }

    override fun updateSevenChartData(chartList: PressureWeekEvaluationBean) {
        val bottom = mBottom ?: return
        bottom.presureWeekChartBar?.initDatas(chartList)
        bottom.mLayPast7Holder?.mTvValue?.text = chartList.avgBloodOxyValue.toString()
        bottom.mLayPast7Holder?.mTvValueDesc?.text = chartList.level
    }

    override fun updateFourteenChartVisibility(visibility: Boolean) {
        val bottom = mBottom ?: return
        if (visibility) bottom.inflateFourteenChart()
        bottom.layPassedFourteen?.visibility = if (visibility) View.VISIBLE else View.GONE
    }

    override fun updateFourteenCompareComment(comment: String) {
        mBottom?.tvPassedFourteenDaysComment?.text = comment
    }

    /**
     * This method and updateFourteenFarthestData fill the two seven-day halves of the 14-day
     * section in the same way, each with its own labels and histogram.
     */
    override fun updateFourteenCloserData(avgPressure: Int, chartList: List<HistogramData>, bottomLabels: List<String>, dateArea: String) {
        val bottom = mBottom ?: return
        bottom.tvPassedCloseSevenDaysAvgStepValue?.text = avgPressure.toString()
        bottom.tvPassedCloseSevenDaysDatePeriod?.text = dateArea
        bottom.hvPassedCloseSevenDays?.mBottomLabelList = bottomLabels.toMutableList()
        bottom.hvPassedCloseSevenDays?.setCharList(chartList)
    }

    override fun updateFourteenFarthestData(avgPressure: Int, chartList: List<HistogramData>, bottomLabels: List<String>, dateArea: String) {
        val bottom = mBottom ?: return
        bottom.tvPassedFarSevenDaysAvgStepValue?.text = avgPressure.toString()
        bottom.tvPassedFarSevenDaysDatePeriod?.text = dateArea
        bottom.hvPassedFarSevenDays?.mBottomLabelList = bottomLabels.toMutableList()
        bottom.hvPassedFarSevenDays?.setCharList(chartList)
    }

    override fun updateMonthComparisonVisibility(visibility: Boolean) {
        val bottom = mBottom ?: return
        if (visibility) bottom.inflateMonthComparison()
        // The section is made visible or hidden only after any inflation, because
        // layMonthComparison may be null until then.
        bottom.layMonthComparison?.visibility = if (visibility) View.VISIBLE else View.GONE
    }

    override fun updateMonthComparisonComment(comment: String) {
        mBottom?.tvMonthComparisonComment?.text = comment
    }

    override fun updateMonthCompareData(currMonthPressureAvg: Int, previousMonthPressureAvg: Int, currLabelDesc: String, previousLabelDesc: String) {
        mBottom?.setMonthComparisonData(currMonthPressureAvg, previousMonthPressureAvg, currLabelDesc, previousLabelDesc)
    }
}
