/*
 * Builds the activity calorie detail screen on BaseDetailFragment. It supplies the layouts and
 * view holders, embeds the recent and weekly trend fragments, and shows today's three ring targets
 * in the bottom holder. The presenter loads day, week, month or year data and calls back the
 * matching onLoadSuccessBy method. Each of those turns point ids into bottom labels and goes
 * through showChart, which also fills the tip with the presenter's average and date range. The
 * target setting dialog reports back through ActionResultListener, so the target is read again
 * after a successful save.
 */
package com.vallelia.life.module.home.activity

import android.view.View
import com.vallelia.life.R
import com.vallelia.life.bean.BarChartPoint
import com.vallelia.life.bean.HistogramData
import com.vallelia.life.customview.AverageHistogramView
import com.vallelia.life.module.home.chartdetail.vertical.BaseDetailFragment
import com.vallelia.life.module.home.chartdetail.vertical.BaseDetailPresenter
import com.vallelia.life.module.home.chartdetail.vertical.BaseDetailTipViewHolder
import com.vallelia.life.module.home.chartdetail.vertical.BaseDetailViewHolder
import com.vallelia.life.module.home.fitness.detail.FitnessAllDetailDataActivity
import com.vallelia.life.module.home.fitness.detail.FitnessDetailBottomViewHolder
import com.vallelia.life.module.home.fitness.getToday
import com.vallelia.life.module.home.fitness.recenttrend.RecentTrendDetailFragment
import com.vallelia.life.module.home.fitness.weektrend.WeekTrendDetailFragment
import com.vallelia.life.module.home.fitness.getUserTarget
import com.vallelia.life.module.home.fitness.targetset.FitnessTargetSettingFragment
import com.vallelia.life.util.RunTimeUtil

/**
 * 活动详情页面(热量、运动时长、走动)：活动热量的日、周、月、年图表，底部是三环目标和所有数据
 */
class ActivityDetailFragment :
    BaseDetailFragment<List<BarChartPoint>, List<BarChartPoint>, List<BarChartPoint>, List<BarChartPoint>, IActivityDetailView, ActivityDetailPresenter>(),
    IActivityDetailView, FitnessTargetSettingFragment.ActionResultListener {

    /**
     * The presenter receives this fragment as its view.
     */
    override fun createPresenter(): ActivityDetailPresenter = ActivityDetailPresenter(this)

    override fun getChartLayoutResId(): Int = R.layout.chart_histogram

    override fun getTipLayoutResId(): Int = R.layout.layout_activity_detail_tip

    override fun createTipViewHolder(view: View): BaseDetailTipViewHolder = ActivityDetailTipViewHolder(view)

    override fun getBottomLayoutResId(): Int = R.layout.layout_fitness_detail_bottom

    override fun createBottomViewHolder(view: View): BaseDetailViewHolder {
        val holder = FitnessDetailBottomViewHolder(view)
        // Clicks in the bottom holder are routed to this fragment's onClick.
        holder.initListener(this)
        return holder
    }

    override fun initView() {
        super.initView()
        // 近况和每周趋势
        childFragmentManager.beginTransaction()
            .replace(R.id.lay_recent_trend, RecentTrendDetailFragment())
            .replace(R.id.lay_week_trend, WeekTrendDetailFragment())
            .commitAllowingStateLoss()
    }

    override fun initData() {
        super.initData()
        // The target is read once after the base data setup, and again from setTargetSuccess.
        refreshTarget()
    }

    /**
     * 今天的三环目标
     */
    private fun refreshTarget() {
        // If the bottom holder is missing or is another type, no target is shown.
        val holder = mBottomViewHolder as? FitnessDetailBottomViewHolder ?: return
        // This is the target for today's date and the presenter's user.
        val target = getUserTarget(mPresenter.userId, getToday())
        holder.mTvCalorieTargetValue.text = target.calories.toString()
        holder.mTvCalorieTargetUnit.text = RunTimeUtil.getCalorieUnit()
        // Integer division truncates: an activityTime of 1800 shows 30, and a walk of 7200 below
        // shows 2.
        holder.mTvTimeTargetValue.text = (target.activityTime / 60).toString()
        holder.mTvWalkTargetValue.text = (target.walk / 3600).toString()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.lay_goal_setting -> {
                val dialog = FitnessTargetSettingFragment.newInstance(mPresenter.userId, -1)
                dialog.setActionResultListener(this)
                dialog.show(childFragmentManager)
            }
            // Opens the all-data screen for the same user as the chart.
            R.id.tv_show_all_data -> FitnessAllDetailDataActivity.startActivity(requireActivity(), mPresenter.userId)
            else -> super.onClick(v)
        }
    }

    override fun setTargetSuccess() {
        refreshTarget()
    }

    /**
     * A failed save leaves the displayed target unchanged.
     */
    override fun setTargetFailed() {
    }

    /**
     * 图表下方的标签：日是时段，周和月是日期，年是月份
     */
    private fun showChart(points: List<BarChartPoint>, labels: List<String>) {
        // The chart is looked up through requireView, so this must run only while the fragment's
        // view exists.
        val chart = requireView().findViewById<AverageHistogramView>(R.id.chart_histogram)
        chart.mBottomLabelList = labels.toMutableList()
        // Only the y value of each point is used, with 0f as the first HistogramData value.
        chart.setCharList(points.map { HistogramData(0f, it.y) })
        // The chart is still drawn when the tip holder is another type; only the tip text is
        // skipped.
        val tip = mTipViewHolder as? ActivityDetailTipViewHolder ?: return
        // This is the integer average over days that had activity calories, read from state set by
        // the load just finished.
        tip.mTvTipAvg.text = "${mPresenter.getAvgCalorie()} ${RunTimeUtil.getCalorieUnit()}"
        tip.mTvTipDate.text = mPresenter.getDateAreaDesc()
        showTip(0f)
    }

    override fun onLoadSuccessByDay(showChartAnimator: Boolean, data: List<BarChartPoint>) {
        // Day ids are the hours 0 to 23 from the presenter, so they are used as labels directly.
        showChart(data, data.map { it.id.toString() })
    }

    override fun onLoadSuccessByWeek(showChartAnimator: Boolean, data: List<BarChartPoint>) {
        // Ids start at 0, so a 7-day week is labeled 1 to 7. Month days are labeled the same way,
        // and the year's ids 0 to 11 become months 1 to 12.
        showChart(data, data.map { (it.id + 1).toString() })
    }

    override fun onLoadSuccessByMonth(showChartAnimator: Boolean, data: List<BarChartPoint>) {
        showChart(data, data.map { (it.id + 1).toString() })
    }

    override fun onLoadSuccessByYear(showChartAnimator: Boolean, data: List<BarChartPoint>) {
        showChart(data, data.map { (it.id + 1).toString() })
    }

    override fun onDetailLoadFailed() {
        super.onDetailLoadFailed()
        // After the base failure handling, the bars are cleared so the previous range's bars do
        // not stay on screen.
        requireView().findViewById<AverageHistogramView>(R.id.chart_histogram).setCharList(emptyList())
    }

    override fun onDateChanged(dateType: Int) {
        // The tip is hidden when switching to week, month or year and left alone for day.
        if (dateType != BaseDetailPresenter.DATE_TYPE_DAY) hideTip()
    }
}
