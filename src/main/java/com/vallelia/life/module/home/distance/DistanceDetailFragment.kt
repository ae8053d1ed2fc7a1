/*
 * Fills the distance detail page: a histogram for the current range, a tip showing the range's
 * total, and a bottom section of past-7-day, past-14-day, month and recent comparisons that the
 * presenter pushes through IDistanceDetailView. The four typed success callbacks all funnel into
 * showChart and differ only in how bar ids become axis labels. Bottom sub-sections are inflated on
 * first use, so each update inflates its part before writing fields. Every bottom update returns
 * quietly when no distance bottom holder exists.
 */
package com.vallelia.life.module.home.distance

import android.view.View
import com.vallelia.common.utils.NumUtil
import com.vallelia.life.R
import com.vallelia.life.bean.BarChartPoint
import com.vallelia.life.bean.HistogramData
import com.vallelia.life.bean.TrendChartData
import com.vallelia.life.customview.AverageHistogramView
import com.vallelia.life.module.home.chartdetail.alldate.HealthDataDayListDetailPresenter
import com.vallelia.life.module.home.chartdetail.alldate.ShowAllDataActivity
import com.vallelia.life.module.home.chartdetail.vertical.BaseDetailFragment
import com.vallelia.life.module.home.chartdetail.vertical.BaseDetailTipViewHolder
import com.vallelia.life.module.home.chartdetail.vertical.BaseDetailViewHolder
import java.util.LinkedHashMap

/**
 * 距离详情页面：距离的日、周、月、年图表，当前日期范围的总距离，过去7天和14天对比
 */
class DistanceDetailFragment :
    BaseDetailFragment<List<BarChartPoint>?, List<BarChartPoint>?, List<BarChartPoint>?, List<BarChartPoint>?, IDistanceDetailView, DistanceDetailPresenter>(),
    IDistanceDetailView {

    /**
     * null when no bottom holder was created or it has another type, which turns every bottom
     * update into a no-op.
     */
    private val mDistanceBottom: DistanceDetailBottomViewHolder?
        get() = mBottomViewHolder as? DistanceDetailBottomViewHolder

    override fun createPresenter(): DistanceDetailPresenter = DistanceDetailPresenter(this)

    override fun getChartLayoutResId(): Int = R.layout.chart_histogram

    override fun getTipLayoutResId(): Int = R.layout.layout_activity_detail_tip

    override fun createTipViewHolder(view: View): BaseDetailTipViewHolder = DistanceDetailTipViewHolder(view)

    override fun getBottomLayoutResId(): Int = R.layout.layout_distance_detail_bottom

    override fun createBottomViewHolder(view: View): BaseDetailViewHolder {
        val holder = DistanceDetailBottomViewHolder(view)
        // The fragment is the holder's click listener, so the show-all-data button lands in
        // onClick below.
        holder.setListener(this)
        return holder
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.tv_show_all_data) {
            // Opens the all-dates list for distance for this page's user; every other id falls
            // through to the base tabs, arrows and retry.
            ShowAllDataActivity.startActivity(requireActivity(), mPresenter.userId, HealthDataDayListDetailPresenter.TYPE_DISTANCE, HealthDataDayListDetailPresenter.DATE_TYPE_ALL)
        } else {
            super.onClick(v)
        }
    }

    private fun showChart(points: List<BarChartPoint>, labels: List<String>) {
        val chart = requireView().findViewById<AverageHistogramView>(R.id.chart_histogram)
        chart.mBottomLabelList = labels.toMutableList()
        // Each bar carries only the point's y value; the first field is always 0f.
        chart.setCharList(points.map { HistogramData(0f, it.y) })
        val tip = mTipViewHolder as? DistanceDetailTipViewHolder ?: return
        // Shows the presenter's total for the range, converted to the user's distance unit and
        // given to two decimals, followed by the date range text.
        tip.mTvTipAvg.text = NumUtil.save2Point(mPresenter.convertDistanceByUnit(mPresenter.mTotalDistance)) + " " + mPresenter.distanceUnit
        tip.mTvTipDate.text = mPresenter.getDateAreaDesc()
        // centerX 0 pins the tip content to its parent's left edge once clamped.
        showTip(0f)
    }

    override fun onDayLoadSuccess(showChartAnimator: Boolean, dayList: List<BarChartPoint>, leftLabelList: List<String>) =
        showChart(dayList, dayList.map { it.id.toString() })

    override fun onWeekLoadSuccess(showChartAnimator: Boolean, weekList: List<BarChartPoint>, leftLabelList: List<String>) =
        showChart(weekList, weekList.map { (it.id + 1).toString() })

    override fun onMonthLoadSuccess(showChartAnimator: Boolean, monthList: List<BarChartPoint>, leftLabelList: List<String>) =
        showChart(monthList, monthList.map { (it.id + 1).toString() })

    override fun onYearLoadSuccess(showChartAnimator: Boolean, yearList: List<BarChartPoint>, leftLabelList: List<String>) =
        showChart(yearList, yearList.map { (it.id + 1).toString() })

    /**
     * A null list is drawn as an empty chart; no left labels are supplied from here.
     */
    override fun onLoadSuccessByDay(showChartAnimator: Boolean, data: List<BarChartPoint>?) = onDayLoadSuccess(showChartAnimator, data.orEmpty(), emptyList())

    override fun onLoadSuccessByWeek(showChartAnimator: Boolean, data: List<BarChartPoint>?) = onWeekLoadSuccess(showChartAnimator, data.orEmpty(), emptyList())

    override fun onLoadSuccessByMonth(showChartAnimator: Boolean, data: List<BarChartPoint>?) = onMonthLoadSuccess(showChartAnimator, data.orEmpty(), emptyList())

    override fun onLoadSuccessByYear(showChartAnimator: Boolean, data: List<BarChartPoint>?) = onYearLoadSuccess(showChartAnimator, data.orEmpty(), emptyList())

    override fun onDetailLoadFailed() {
        // The base shows the no-data text first; then the chart is emptied and the tip hidden so
        // old values do not stay on screen.
        super.onDetailLoadFailed()
        requireView().findViewById<AverageHistogramView>(R.id.chart_histogram).setCharList(emptyList())
        hideTip()
    }

    override fun updateSevenChartData(chartList: List<HistogramData>, bottomLabels: List<String?>, avgDistance: Float) {
        val holder = mDistanceBottom ?: return
        // The seven-day views exist only after inflateSevenChart, which is why it runs before the
        // nullable fields are written.
        holder.inflateSevenChart()
        holder.tvPassedSevenDaysAvgDistanceValue?.text = NumUtil.save2Point(avgDistance)
        holder.tvPassedSevenDaysAvgDistanceUnit?.text = mPresenter.distanceUnit
        // Null labels become empty strings so the label list keeps its length.
        holder.hvPassedSevenDays?.mBottomLabelList = bottomLabels.map { it.orEmpty() }.toMutableList()
        holder.hvPassedSevenDays?.setCharList(chartList)
    }

    override fun updateSevenCompareComment(comment: String) {
        mDistanceBottom?.tvPassedSevenDaysComment?.text = comment
    }

    override fun updateSevenChartVisibility(visibility: Boolean) {
        val holder = mDistanceBottom ?: return
        // Showing inflates the section first; hiding never inflates it and only sets GONE if the
        // section already exists.
        if (visibility) holder.inflateSevenChart()
        holder.layPassedSeven?.visibility = if (visibility) View.VISIBLE else View.GONE
    }

    override fun updateFourteenCloserData(avgDistance: Float, chartList: List<HistogramData>, bottomLabels: List<String?>, dateArea: String) {
        val holder = mDistanceBottom ?: return
        // Both fourteen-day halves call inflateFourteenChart, so whichever update arrives first
        // creates the section.
        holder.inflateFourteenChart()
        holder.tvPassedCloseSevenDaysAvgDistanceValue?.text = NumUtil.save2Point(avgDistance)
        holder.tvPassedCloseSevenDaysDatePeriod?.text = dateArea
        holder.hvPassedCloseSevenDays?.mBottomLabelList = bottomLabels.map { it.orEmpty() }.toMutableList()
        holder.hvPassedCloseSevenDays?.setCharList(chartList)
    }

    override fun updateFourteenFarthestData(avgDistance: Float, chartList: List<HistogramData>, bottomLabels: List<String?>, dateArea: String) {
        val holder = mDistanceBottom ?: return
        holder.inflateFourteenChart()
        holder.tvPassedFarSevenDaysAvgDistanceValue?.text = NumUtil.save2Point(avgDistance)
        holder.tvPassedFarSevenDaysDatePeriod?.text = dateArea
        holder.hvPassedFarSevenDays?.mBottomLabelList = bottomLabels.map { it.orEmpty() }.toMutableList()
        holder.hvPassedFarSevenDays?.setCharList(chartList)
    }

    override fun updateFourteenCompareComment(comment: String) {
        mDistanceBottom?.tvPassedFourteenDaysComment?.text = comment
    }

    override fun updateFourteenChartVisibility(visibility: Boolean) {
        val holder = mDistanceBottom ?: return
        if (visibility) holder.inflateFourteenChart()
        holder.layPassedFourteen?.visibility = if (visibility) View.VISIBLE else View.GONE
    }

    override fun updateMonthCompareData(currMonthDistanceAvg: Float, previousMonthDistanceAvg: Float, currLabelDesc: String, previousLabelDesc: String) {
        val holder = mDistanceBottom ?: return
        holder.inflateMonthComparison()
        holder.setMonthComparisonData(currMonthDistanceAvg, previousMonthDistanceAvg, currLabelDesc, previousLabelDesc)
    }

    override fun updateMonthComparisonComment(comment: String) {
        mDistanceBottom?.tvMonthComparisonComment?.text = comment
    }

    override fun updateMonthComparisonVisibility(visibility: Boolean) {
        val holder = mDistanceBottom ?: return
        if (visibility) holder.inflateMonthComparison()
        holder.layMonthComparison?.visibility = if (visibility) View.VISIBLE else View.GONE
    }

    override fun updateRecentComparisonVisibility(visibility: Boolean) {
        // Unlike the other sections, this one is not inflated here; the call only changes the
        // visibility of a view the holder already has.
        mDistanceBottom?.layRecent?.visibility = if (visibility) View.VISIBLE else View.GONE
    }

    override fun updateRecentComparisonChartData(currentIndex: Int, mCurrentValue: Float, todayAvg: Float, recentAvg: Float, unit: String,
                                                 charList: List<TrendChartData>, mBottomLabelMap: LinkedHashMap<Int, String>) {
        val holder = mDistanceBottom ?: return
        // Only today's value and the recent average are written, each to two decimals, and the
        // same unit goes to both unit labels.
        holder.tvDistanceToday.text = NumUtil.save2Point(todayAvg)
        holder.tvDistanceRecentAvg.text = NumUtil.save2Point(recentAvg)
        holder.tvDistanceUnitToday.text = unit
        holder.tvDistanceUnitRecentAvg.text = unit
    }

    override fun updateRecentComment(comment: String) {
        mDistanceBottom?.tvRecentComment?.text = comment
    }
}
