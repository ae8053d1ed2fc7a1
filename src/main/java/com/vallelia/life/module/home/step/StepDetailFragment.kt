/*
 * Shows the step detail screen. The presenter's day, week, month and year step points are drawn on
 * one histogram, and the bottom holder is filled with today's progress toward the goal, the past
 * seven and fourteen day charts, the month comparison and the recent comparison. The presenter
 * drives everything through the IStepDetailView callbacks, and the fragment only writes the values
 * into views. The goal shown by updateStepAndGoal is kept in the progress text's tag;
 * showGoalDialog reads it back to place its seek bar, and a confirmed choice goes to the
 * presenter's saveTarget. Most bottom sections are inflated on first use, so their views are
 * accessed null-safely.
 */
package com.vallelia.life.module.home.step

import android.app.AlertDialog
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.R
import com.vallelia.life.bean.BarChartPoint
import com.vallelia.life.bean.HistogramData
import com.vallelia.life.bean.TrendChartData
import com.vallelia.life.customview.AverageHistogramView
import com.vallelia.life.customview.NormalToast
import com.vallelia.life.module.home.chartdetail.alldate.HealthDataDayListDetailPresenter
import com.vallelia.life.module.home.chartdetail.alldate.ShowAllDataActivity
import com.vallelia.life.module.home.chartdetail.vertical.BaseDetailFragment
import com.vallelia.life.module.home.chartdetail.vertical.BaseDetailViewHolder
import java.util.LinkedHashMap

/**
 * 步数详情页面：步数的日、周、月、年图表，今天的步数和目标，过去7天、14天和月对比
 */
class StepDetailFragment :
    BaseDetailFragment<List<BarChartPoint>, List<BarChartPoint>, List<BarChartPoint>, List<BarChartPoint>, IStepDetailView, StepDetailPresenter>(),
    IStepDetailView {

    /** 步数目标每一档的步数，目标从5000步开始 */
    val STEP_PROGRESS_VALUE = 500

    /**
     * This is null when the bottom holder is missing or of another type, and every updater below
     * then returns without doing anything.
     */
    private val mStepBottom: StepDetailBottomViewHolder?
        get() = mBottomViewHolder as? StepDetailBottomViewHolder

    override fun createPresenter(): StepDetailPresenter = StepDetailPresenter(this)

    override fun getChartLayoutResId(): Int = R.layout.chart_histogram

    override fun getBottomLayoutResId(): Int = R.layout.layout_step_detail_bottom

    /**
     * The fragment itself listens to the holder's clicks, and they arrive in onClick.
     */
    override fun createBottomViewHolder(view: View): BaseDetailViewHolder {
        val holder = StepDetailBottomViewHolder(view)
        holder.setListener(this)
        return holder
    }

    override fun onClick(v: View?) {
        // The goal row and the show-all link are handled here; any id not listed goes to the base
        // class.
        when (v?.id) {
            R.id.lay_step_progress -> showGoalDialog()
            // Opens the full day list of this user's step data over all dates.
            R.id.tv_show_all_data -> ShowAllDataActivity.startActivity(requireActivity(), mPresenter.userId, HealthDataDayListDetailPresenter.TYPE_STEP, HealthDataDayListDetailPresenter.DATE_TYPE_ALL)
            R.id.lay_step_abort, R.id.lay_step_benefit, R.id.lay_what_step -> {
            }
            else -> super.onClick(v)
        }
    }

    /**
     * 步数目标：5000步起，每档STEP_PROGRESS_VALUE步，最多30000步
     */
    private fun showGoalDialog() {
        val content = LinearLayout(requireContext())
        content.orientation = LinearLayout.VERTICAL
        val tvStep = TextView(requireContext())
        val seekBar = SeekBar(requireContext())
        // A range of 5000 to 30000 in 500-step notches gives a maximum progress of 50.
        seekBar.max = (30000 - 5000) / STEP_PROGRESS_VALUE
        seekBar.setOnSeekBarChangeListener(StepGoalSeekBarListener(tvStep, this))
        // The current goal is read back from the tag set by updateStepAndGoal. When the tag is
        // missing, 10000 is assumed, which gives progress 10.
        val goal = mStepBottom?.mTvStepProgress?.tag as? Int ?: 10000
        // Goals outside the range are clamped, so 3000 gives 0 and 40000 gives 50. A goal between
        // notches rounds down, so 10250 shows as 10000.
        seekBar.progress = ((goal - 5000) / STEP_PROGRESS_VALUE).coerceIn(0, seekBar.max)
        tvStep.text = (STEP_PROGRESS_VALUE * seekBar.progress + 5000).toString()
        content.addView(tvStep)
        content.addView(seekBar)
        // The saved goal is recomputed from the final progress; for example, progress 14 gives
        // 12000.
        AlertDialog.Builder(requireContext())
            .setTitle(getLanguageText(R.string.key_581))
            .setView(content)
            .setPositiveButton(getString(R.string.target_confirm)) { _, _ ->
                mPresenter.saveTarget(STEP_PROGRESS_VALUE * seekBar.progress + 5000)
            }
            .setNegativeButton(getString(R.string.target_cancel), null)
            .show()
    }

    /**
     * The chart is looked up in the fragment view on every call, so the view must exist. Only each
     * point's y is used, and every bar gets 0 as its first value.
     */
    private fun showChart(points: List<BarChartPoint>, labels: List<String>) {
        val chart = requireView().findViewById<AverageHistogramView>(R.id.chart_histogram)
        chart.mBottomLabelList = labels.toMutableList()
        chart.setCharList(points.map { HistogramData(0f, it.y) })
    }

    override fun onDayDataLoadSuccess(showChartAnimator: Boolean, dayChartList: List<BarChartPoint>, leftLabelList: List<String>) {
        // Day labels use the point id as it is, while week, month and year labels add 1, so an id
        // of 0 shows as 1 in those views.
        showChart(dayChartList, dayChartList.map { it.id.toString() })
    }

    override fun onWeekDataLoadSuccess(showChartAnimator: Boolean, weekChartList: List<BarChartPoint>, leftLabelList: List<String>, targetStep: Int) {
        showChart(weekChartList, weekChartList.map { (it.id + 1).toString() })
    }

    override fun onMonthDataLoadSuccess(showChartAnimator: Boolean, monthChartList: List<BarChartPoint>, leftLabelList: List<String>, targetStep: Int) {
        showChart(monthChartList, monthChartList.map { (it.id + 1).toString() })
    }

    override fun onYearDataLoadSuccess(showChartAnimator: Boolean, yearChartList: List<BarChartPoint>, leftLabelList: List<String>, targetStep: Int) {
        showChart(yearChartList, yearChartList.map { (it.id + 1).toString() })
    }

    /**
     * The plain load callbacks reuse the detailed ones with no left labels and a target of 0.
     */
    override fun onLoadSuccessByDay(showChartAnimator: Boolean, data: List<BarChartPoint>) {
        onDayDataLoadSuccess(showChartAnimator, data, emptyList())
    }

    override fun onLoadSuccessByWeek(showChartAnimator: Boolean, data: List<BarChartPoint>) {
        onWeekDataLoadSuccess(showChartAnimator, data, emptyList(), 0)
    }

    override fun onLoadSuccessByMonth(showChartAnimator: Boolean, data: List<BarChartPoint>) {
        onMonthDataLoadSuccess(showChartAnimator, data, emptyList(), 0)
    }

    override fun onLoadSuccessByYear(showChartAnimator: Boolean, data: List<BarChartPoint>) {
        onYearDataLoadSuccess(showChartAnimator, data, emptyList(), 0)
    }

    override fun onDetailLoadFailed() {
        super.onDetailLoadFailed()
        // After the base class's failure handling, an empty list clears the histogram.
        requireView().findViewById<AverageHistogramView>(R.id.chart_histogram).setCharList(emptyList())
    }

    override fun setTargetInfoSuccess() {
        NormalToast.showToast(LanguageUtil.getLanguageText(R.string.key_582))
    }

    override fun setTargetInfoFailed(errMsg: String) {
        NormalToast.showToast(errMsg)
    }

    override fun updateStepAndGoal(totalStep: Int, goalStep: Int, enabled: Boolean) {
        val holder = mStepBottom ?: return
        holder.mTvStepProgress.text = "$totalStep/$goalStep"
        // The goal is stored in the tag so that showGoalDialog can read it back.
        holder.mTvStepProgress.tag = goalStep
        // This is the percent of the goal, so 7500 of 10000 gives 75. A goal of 0 or less gives 0
        // and avoids dividing by zero. Totals above the goal are passed on unclamped.
        holder.mCircleProgress.setPercent(if (goalStep > 0) totalStep * 100f / goalStep else 0f)
        // When disabled, the goal row stops taking clicks and its arrow is hidden.
        holder.mLayStepProgress.isEnabled = enabled
        holder.mImgTargetArrow.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    override fun updateSevenChartData(chartList: List<HistogramData>, bottomLabels: List<String>, avgStep: Int) {
        val holder = mStepBottom ?: return
        // The seven-day section is inflated before its views are written; those views are still
        // accessed null-safely.
        holder.inflateSevenChart()
        holder.tvPassedSevenDaysAvgStepValue?.text = avgStep.toString()
        holder.hvPassedSevenDays?.mBottomLabelList = bottomLabels.toMutableList()
        holder.hvPassedSevenDays?.setCharList(chartList)
    }

    override fun updateSevenChartVisibility(visibility: Boolean) {
        val holder = mStepBottom ?: return
        // The section is inflated only when it is about to be shown. Hiding a section that was
        // never inflated does nothing, because of the null-safe call.
        if (visibility) holder.inflateSevenChart()
        holder.layPassedSeven?.visibility = if (visibility) View.VISIBLE else View.GONE
    }

    override fun updateSevenCompareComment(comment: String) {
        mStepBottom?.tvPassedSevenDaysComment?.text = comment
    }

    override fun updateFourteenCloserData(avgStep: Int, chartList: List<HistogramData>, bottomLabels: List<String>, dateArea: String) {
        val holder = mStepBottom ?: return
        // The closer and farther seven-day halves share one fourteen-day section, so either update
        // may be the one that inflates it.
        holder.inflateFourteenChart()
        holder.tvPassedCloseSevenDaysAvgStepValue?.text = avgStep.toString()
        holder.tvPassedCloseSevenDaysDatePeriod?.text = dateArea
        holder.hvPassedCloseSevenDays?.mBottomLabelList = bottomLabels.toMutableList()
        holder.hvPassedCloseSevenDays?.setCharList(chartList)
    }

    override fun updateFourteenFarthestData(avgStep: Int, chartList: List<HistogramData>, bottomLabels: List<String>, dateArea: String) {
        val holder = mStepBottom ?: return
        holder.inflateFourteenChart()
        holder.tvPassedFarSevenDaysAvgStepValue?.text = avgStep.toString()
        holder.tvPassedFarSevenDaysDatePeriod?.text = dateArea
        holder.hvPassedFarSevenDays?.mBottomLabelList = bottomLabels.toMutableList()
        holder.hvPassedFarSevenDays?.setCharList(chartList)
    }

    override fun updateFourteenCompareComment(comment: String) {
        mStepBottom?.tvPassedFourteenDaysComment?.text = comment
    }

    override fun updateFourteenChartVisibility(visibility: Boolean) {
        val holder = mStepBottom ?: return
        if (visibility) holder.inflateFourteenChart()
        holder.layPassedFourteen?.visibility = if (visibility) View.VISIBLE else View.GONE
    }

    override fun updateMonthCompareData(currMonthStepAvg: Int, previousMonthStepAvg: Int, currLabelDesc: String, previousLabelDesc: String) {
        val holder = mStepBottom ?: return
        // setMonthComparisonData receives both raw averages and both labels, and lays them out
        // itself.
        holder.inflateMonthComparison()
        holder.setMonthComparisonData(currMonthStepAvg, previousMonthStepAvg, currLabelDesc, previousLabelDesc)
    }

    override fun updateMonthComparisonComment(comment: String) {
        mStepBottom?.tvMonthComparisonComment?.text = comment
    }

    override fun updateMonthComparisonVisibility(visibility: Boolean) {
        val holder = mStepBottom ?: return
        // Uses the same lazy pattern as the seven and fourteen day sections: inflate only when
        // showing.
        if (visibility) holder.inflateMonthComparison()
        holder.layMonthComparison?.visibility = if (visibility) View.VISIBLE else View.GONE
    }

    override fun updateRecentComparisonChartData(currentIndex: Int, mCurrentValue: Int, todayAvg: Int, recentAvg: Int, unit: String,
                                                 charList: List<TrendChartData>, mBottomLabelMap: LinkedHashMap<Int, String>) {
        val holder = mStepBottom ?: return
        // Writes the today and recent averages, and both use the same unit text.
        holder.tvStepToday.text = todayAvg.toString()
        holder.tvStepRecentAvg.text = recentAvg.toString()
        holder.tvStepUnitToday.text = unit
        holder.tvStepUnitRecentAvg.text = unit
    }

    override fun updateRecentComparisonVisibility(visibility: Boolean) {
        // Unlike the other sections, nothing is inflated here before the visibility changes.
        mStepBottom?.layRecent?.visibility = if (visibility) View.VISIBLE else View.GONE
    }

    override fun updateRecentComment(comment: String) {
        mStepBottom?.tvRecentComment?.text = comment
    }
}
