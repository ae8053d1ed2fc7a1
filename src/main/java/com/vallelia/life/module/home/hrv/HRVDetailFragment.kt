/*
 * Draws the HRV detail page for day, week, month and year ranges on top of BaseDetailFragment,
 * which supplies the date switching, the top, tip and bottom holders and the x range in mXMinValue
 * and mXMaxValue. HRVDetailPresenter reads the data, sets the x range, then calls one
 * onLoadSuccessBy method. Each of those builds bottom labels and passes them to showChart, which
 * takes the summary and bars from the presenter rather than from the callback's data. Tapping a
 * bar fills the tip from the render's own list. The bottom holder reports the latest HRV level and
 * the 30-day abnormal count, and its clicks are routed to onClick.
 */
package com.vallelia.life.module.home.hrv

import android.graphics.RectF
import android.view.View
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.R
import com.vallelia.life.bean.BaseCharBean
import com.vallelia.life.customview.charter.CustomChatBar
import com.vallelia.life.dialog.HRVLevelIntroduceDialog
import com.vallelia.life.module.home.chartdetail.alldate.HealthDataDayListDetailPresenter
import com.vallelia.life.module.home.chartdetail.alldate.ShowAllDataActivity
import com.vallelia.life.module.home.chartdetail.vertical.BaseDetailFragment
import com.vallelia.life.module.home.chartdetail.vertical.BaseDetailTipViewHolder
import com.vallelia.life.module.home.chartdetail.vertical.BaseDetailTopViewHolder
import com.vallelia.life.module.home.chartdetail.vertical.BaseDetailViewHolder
import com.vallelia.life.module.home.chartdetail.vertical.ChartDetailActivity
import com.vallelia.life.module.home.rate.vertical.CustomStyleChartBar
import com.vallelia.life.module.home.rate.vertical.RateMulColorBarData
import com.vallelia.life.module.home.rate.vertical.RateMulColorBarRender
import kotlin.math.ceil

/**
 * HRV详情页面(ChartDetailActivity的HRV页)：日、周、月、年的HRV范围，点击图表显示该项的范围；
 * 下方是最近的HRV水平(点击说明打开HRV等级对话框)和最近30天的异常HRV(点击查看更多)。
 */
class HRVDetailFragment :
    BaseDetailFragment<List<RateMulColorBarData>, List<RateMulColorBarData>, List<RateMulColorBarData>, List<RateMulColorBarData>, IHRVDetailView, HRVDetailPresenter>(),
    IHRVDetailView, CustomChatBar.ChartClickListener {

    /**
     * Looked up on every access, so it only works while the view exists; requireView throws before
     * creation or after destruction.
     */
    private val mChart: CustomStyleChartBar<BaseCharBean>
        get() = requireView().findViewById(R.id.chart)

    /**
     * Built once on first use and bound to the chart found then; the bar width is the sw_dp_6
     * dimension in pixels.
     */
    private val mBarRender by lazy { RateMulColorBarRender(mChart, resources.getDimensionPixelSize(R.dimen.sw_dp_6).toFloat()) }

    /**
     * Cast with as?, so each holder is null until the base class has created one of that type, and
     * callers then skip their work.
     */
    private val mTop: HRVDetailTopViewHolder?
        get() = mTopViewHolder as? HRVDetailTopViewHolder

    private val mTip: HRVTipViewHolder?
        get() = mTipViewHolder as? HRVTipViewHolder

    private val mBottom: HRVDetailBottomViewHolder?
        get() = mBottomViewHolder as? HRVDetailBottomViewHolder

    override fun createPresenter(): HRVDetailPresenter = HRVDetailPresenter(this)

    override fun getChartLayoutResId(): Int = R.layout.layout_rate_detail_chart

    override fun getTopLayoutResId(): Int = R.layout.layout_rate_detail_top

    override fun createTopViewHolder(view: View): BaseDetailTopViewHolder = HRVDetailTopViewHolder(view)

    override fun getTipLayoutResId(): Int = R.layout.layout_hrv_detail_tip

    override fun createTipViewHolder(view: View): BaseDetailTipViewHolder = HRVTipViewHolder(view)

    override fun getBottomLayoutResId(): Int = R.layout.layout_hrv_detail_bottom

    override fun createBottomViewHolder(view: View): BaseDetailViewHolder {
        val holder = HRVDetailBottomViewHolder(view)
        // Routes the bottom area's clicks (level info, more abnormal records, show all data) to
        // onClick below.
        holder.setOnClickListener(this)
        return holder
    }

    override fun initView() {
        super.initView()
        // This page hides the landscape button and the average area of the shared layout.
        requireView().findViewById<View>(R.id.img_landscape).visibility = View.GONE
        requireView().findViewById<View>(R.id.lay_avg).visibility = View.GONE
        mChart.addRender(mBarRender)
        // Bar taps reach onChartClick and onChartClickCancel.
        mChart.setClickListenter(this)
    }

    override fun refreshLanguage() {
        super.refreshLanguage()
        mTop?.mTvTitleArea?.text = LanguageUtil.getLanguageText(R.string.key_6413)
        mTop?.mTvUnitArea?.text = getString(R.string.hrv_unit)
        mTip?.mTvUnit?.text = getString(R.string.hrv_unit)
        mBottom?.mTvHrvLevelUnit?.text = getString(R.string.hrv_unit)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_silent_rate_performance_info ->
                HRVLevelIntroduceDialog.getInstant().show(childFragmentManager, HRVLevelIntroduceDialog::class.java.simpleName)
            R.id.rtv_hrv_abnormal_more -> HRVMoreAbnormalActivity.startActivity(requireContext())
            // Opens the HRV day list for this user across all dates.
            R.id.tv_show_all_data -> ShowAllDataActivity.startActivity(requireActivity(), mPresenter.userId, ChartDetailActivity.TYPE_HRV, HealthDataDayListDetailPresenter.DATE_TYPE_ALL)
            else -> super.onClick(v)
        }
    }

    private fun showChart(labels: List<String>) {
        val top = mTop ?: return
        top.mTvNoData.visibility = View.GONE
        // A range with one distinct value shows as a single number, for example 48 rather than
        // 48-48.
        top.mTvValueArea.text = if (mPresenter.mMinValue == mPresenter.mMaxValue) "${mPresenter.mMaxValue}"
        else "${mPresenter.mMinValue}-${mPresenter.mMaxValue}"
        top.mTvDate.text = mPresenter.getDateAreaDesc()
        // The Y axis has four equal steps that are multiples of 10 and leave room above the
        // maximum: a max of 85 gives ceil(95 / 40) = 3, a step of 30, a top of 120 and labels 0,
        // 30, 60, 90, 120; a max of 0 still gives a step of 10.
        val step = (ceil((mPresenter.mMaxValue + 10) / 40f).toInt() * 10).coerceAtLeast(10)
        mChart.setYMinValue(0f)
        mChart.setYMaxValue(step * 4f)
        mChart.setLabelYLeftList((0..4).map { (step * it).toString() })
        mChart.setXMinValue(mXMinValue)
        mChart.setXMaxValue(mXMaxValue)
        mChart.setBottomLabelList(labels)
        // The render is cleared before copying so that bars from the previous range do not remain.
        mBarRender.clearData()
        mBarRender.mDataList.addAll(mPresenter.mChartList)
        mChart.refreshChart(true)
    }

    /**
     * Day x values are hours 0-23, labelled every six hours.
     */
    override fun onLoadSuccessByDay(showChartAnimator: Boolean, data: List<RateMulColorBarData>) =
        showChart(listOf("00:00", "06:00", "12:00", "18:00", "24:00"))

    /**
     * Week labels are 1-based positions in the range, 1 to 7 for a seven-day week.
     */
    override fun onLoadSuccessByWeek(showChartAnimator: Boolean, data: List<RateMulColorBarData>) =
        showChart((mXMinValue..mXMaxValue).map { (it + 1).toString() })

    /**
     * Only every seventh day gets a label: indexes 0, 7, 14, 21 and 28 show 1, 8, 15, 22 and 29,
     * and the others stay blank.
     */
    override fun onLoadSuccessByMonth(showChartAnimator: Boolean, data: List<RateMulColorBarData>) =
        showChart((mXMinValue..mXMaxValue).map { if (it % 7 == 0) (it + 1).toString() else "" })

    /**
     * Year x values are month indexes 0-11, labelled 1-12.
     */
    override fun onLoadSuccessByYear(showChartAnimator: Boolean, data: List<RateMulColorBarData>) =
        showChart((1..12).map { it.toString() })

    override fun onDetailLoadFailed() {
        super.onDetailLoadFailed()
        // Shows the no-data text and an empty chart, and keeps the date text of the range that was
        // just tried.
        mTop?.mTvNoData?.visibility = View.VISIBLE
        mTop?.mTvDate?.text = mPresenter.getDateAreaDesc()
        mBarRender.clearData()
        mChart.refreshChart(false)
    }

    override fun onLatestHRV(value: Int, date: String?) {
        val bottom = mBottom ?: return
        // The level area is only shown for a positive value; the presenter sends 0 when there is
        // no recent day.
        bottom.setHRVLevelVisibility(value > 0)
        bottom.mTvHrvLevelNum.text = value.toString()
        bottom.mRtvLevelDate.text = date ?: ""
        // Values up to ABNORMAL_MAX (25) read as low, and anything above reads as normal.
        bottom.mTvHrvLevelDesc.text = getString(if (value <= HRVDetailPresenter.ABNORMAL_MAX) R.string.hrv_low else R.string.hrv_normal)
        // Capped so that a value above the bar's maximum fills the bar without going past it.
        bottom.mHRVLevelArea.mCurrentProgress = value.coerceAtMost(bottom.mHRVLevelArea.mMaxProgress)
    }

    override fun onAbnormalCount(count: Int) {
        val bottom = mBottom ?: return
        // The abnormal section is hidden when no abnormal readings were counted.
        bottom.setHRVAbnormalDataVisibility(count > 0)
        bottom.mLlHrvExceptionInformationDesc.text = getString(R.string.hrv_abnormal_count, count)
        bottom.mLlHrvExceptionInformationProgress.text = count.toString()
    }

    override fun onChartClick(target: View, chartRectF: RectF, dataIndex: Int, chartIndex: Int, bottomLinePosition: Float): Boolean {
        // Uses the first value of the tapped bar; returning false when the index has no bar or
        // there is no tip holder leaves the tap unhandled.
        val data = mBarRender.mDataList.getOrNull(dataIndex)?.valueList?.firstOrNull() ?: return false
        val tip = mTip ?: return false
        // min and max are truncated to Int, and equal ends show as one number.
        tip.mTvValue.text = if (data.min.toInt() == data.max.toInt()) "${data.max.toInt()}" else "${data.min.toInt()}-${data.max.toInt()}"
        tip.mTvDate.text = mPresenter.getDateAreaDesc()
        // The tip is placed at the horizontal centre of the tapped bar's rectangle.
        showTip(chartRectF.centerX())
        return true
    }

    override fun onChartClickCancel(target: View) {
        hideTip()
    }

    override fun onDateChanged(dateType: Int) {
        super.onDateChanged(dateType)
        // Keeps the date text in step with the newly chosen range.
        mTop?.mTvDate?.text = mPresenter.getDateAreaDesc()
    }
}
