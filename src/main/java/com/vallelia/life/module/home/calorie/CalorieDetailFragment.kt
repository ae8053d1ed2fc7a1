/*
 * Shows the calorie detail screen with three parts: a histogram fed by CalorieDetailPresenter, a
 * tip with value, unit and date range, and a bottom panel with the activity target and the all-day
 * calorie row. The presenter calls back through ICalorieDetailView, and every chart callback ends
 * in showChart, which labels the bars, redraws the histogram and refreshes the tip. Clicks on the
 * bottom panel either flip the presenter's total/activity mode or open the target dialog; both
 * paths reload data.
 */
package com.vallelia.life.module.home.calorie

import android.view.View
import com.vallelia.life.R
import com.vallelia.life.bean.BarChartPoint
import com.vallelia.life.bean.HistogramData
import com.vallelia.life.customview.AverageHistogramView
import com.vallelia.life.module.home.chartdetail.vertical.BaseDetailFragment
import com.vallelia.life.module.home.chartdetail.vertical.BaseDetailTipViewHolder
import com.vallelia.life.module.home.chartdetail.vertical.BaseDetailViewHolder
import com.vallelia.life.module.home.fitness.targetset.FitnessTargetSettingFragment

/**
 * 卡路里详情页面：活动热量的日、周、月、年图表，点全天热量切换成总热量；活动热量目标
 */
class CalorieDetailFragment :
    BaseDetailFragment<List<BarChartPoint?>?, List<BarChartPoint?>?, List<BarChartPoint?>?, List<BarChartPoint?>?, ICalorieDetailView, CalorieDetailPresenter>(),
    ICalorieDetailView, FitnessTargetSettingFragment.ActionResultListener {

    /**
     * This is null when the bottom holder is missing or of another type, so every use skips its
     * update in that case.
     */
    private val mCalorieBottom: CalorieDetailBottomViewHolder?
        get() = mBottomViewHolder as? CalorieDetailBottomViewHolder

    override fun createPresenter(): CalorieDetailPresenter = CalorieDetailPresenter(this)

    override fun getChartLayoutResId(): Int = R.layout.chart_histogram

    override fun getTipLayoutResId(): Int = R.layout.layout_calorie_detail_tip

    override fun createTipViewHolder(view: View): BaseDetailTipViewHolder = CalorieDetailTipViewHolder(view)

    override fun getBottomLayoutResId(): Int = R.layout.layout_calorie_detail_bottom

    override fun createBottomViewHolder(view: View): BaseDetailViewHolder {
        // The fragment listens to the holder's clicks, which reach onClick below.
        val holder = CalorieDetailBottomViewHolder(view)
        holder.setListener(this)
        return holder
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.lay_all_day_calorie -> {
                // The mode is flipped before loading because the presenter reads mShowTotal to
                // choose activity or total calories.
                mPresenter.mShowTotal = !mPresenter.mShowTotal
                if (mPresenter.mShowTotal) mCalorieBottom?.checked() else mCalorieBottom?.unchecked()
                mPresenter.loadData(true)
            }
            R.id.tv_show_all_data -> CalorieAllDetailDataActivity.startActivity(requireActivity(), mPresenter.userId)
            R.id.lay_target -> {
                val dialog = FitnessTargetSettingFragment.newInstance(mPresenter.userId, 2)
                dialog.setActionResultListener(this)
                dialog.show(childFragmentManager)
            }
            else -> super.onClick(v)
        }
    }

    override fun setTargetSuccess() {
        // Reloads with false so the new target and progress appear.
        mPresenter.loadData(false)
    }

    override fun setTargetFailed() {
    }

    private fun showChart(chartList: List<BarChartPoint?>?, labels: List<String>, avgValue: String?, unit: String?) {
        // Labels are built from the same list as the points, so each bar gets one label; null
        // points become zero-height bars.
        val chart = requireView().findViewById<AverageHistogramView>(R.id.chart_histogram)
        chart.mBottomLabelList = labels.toMutableList()
        chart.setCharList(chartList.orEmpty().map { HistogramData(0f, it?.y ?: 0f) })
        // Without the calorie tip holder, the chart still updates but the tip is left as it was.
        val tip = mTipViewHolder as? CalorieDetailTipViewHolder ?: return
        tip.mTvValue.text = avgValue
        tip.mTvUnit.text = unit
        tip.mTvDate.text = mPresenter.getDateAreaDesc()
        showTip(0f)
    }

    override fun onAreaLoadSuccess(leftLabelList: List<String?>?, chartList: List<BarChartPoint?>?, totalValue: String?, avgValue: String?, unit: String?,
                                   targetCalorie: Float, targetCalorieLabel: String?, showAnimator: Boolean) {
        // Area bars are numbered from 1, so a week gives 1 to 7 and a year of 12 monthly points
        // gives 1 to 12; the tip shows the average.
        showChart(chartList, chartList.orEmpty().mapIndexed { index, _ -> (index + 1).toString() }, avgValue, unit)
    }

    override fun onDayCalorieSuccess(leftLabelList: List<String?>?, chartList: List<BarChartPoint?>?, totalValue: String?, avgValue: String?, unit: String?,
                                     showAnimator: Boolean) {
        // Day bars are hours numbered from 0, and the tip shows the day's total instead of the
        // average.
        showChart(chartList, chartList.orEmpty().mapIndexed { index, _ -> index.toString() }, totalValue, unit)
    }

    override fun updateTarget(value: String?, unit: String?, progress: Int, enabled: Boolean) {
        val holder = mCalorieBottom ?: return
        holder.mTvTargetValue.text = value
        holder.mTvTargetUnit.text = unit
        holder.mTargetProgressView.setPercent(progress.toFloat())
        holder.mLayTarget.isEnabled = enabled
        // When disabled, the arrow is hidden, so the row offers no way into the target dialog.
        holder.mImgTargetArrow.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    override fun updateAllCalorie(show: Boolean, value: String?, unit: String?) {
        val holder = mCalorieBottom ?: return
        holder.mLayAllCalorie.visibility = if (show) View.VISIBLE else View.GONE
        holder.mTvAllCalorie.text = value
        holder.mTvAllCalorieUnit.text = unit
    }

    /**
     * A null value and unit leave the tip text empty.
     */
    override fun onLoadSuccessByDay(showChartAnimator: Boolean, data: List<BarChartPoint?>?) =
        showChart(data, data.orEmpty().mapIndexed { index, _ -> index.toString() }, null, null)

    override fun onLoadSuccessByWeek(showChartAnimator: Boolean, data: List<BarChartPoint?>?) =
        showChart(data, data.orEmpty().mapIndexed { index, _ -> (index + 1).toString() }, null, null)

    /**
     * Month and year reuse the week labels, which count from 1.
     */
    override fun onLoadSuccessByMonth(showChartAnimator: Boolean, data: List<BarChartPoint?>?) = onLoadSuccessByWeek(showChartAnimator, data)

    override fun onLoadSuccessByYear(showChartAnimator: Boolean, data: List<BarChartPoint?>?) = onLoadSuccessByWeek(showChartAnimator, data)

    override fun onDetailLoadFailed() {
        super.onDetailLoadFailed()
        // After the base failure handling, the chart is emptied and the tip hidden, so no old bars
        // remain.
        requireView().findViewById<AverageHistogramView>(R.id.chart_histogram).setCharList(emptyList())
        hideTip()
    }
}
