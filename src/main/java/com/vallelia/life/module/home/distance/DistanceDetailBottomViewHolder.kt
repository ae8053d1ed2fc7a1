package com.vallelia.life.module.home.distance

import android.view.View
import android.view.ViewStub
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.vallelia.common.utils.NumUtil
import com.vallelia.common.utils.ResourceUtil
import com.vallelia.life.R
import com.vallelia.life.customview.AmbientVolumeProgressBar
import com.vallelia.life.customview.AverageHistogramView
import com.vallelia.life.customview.charter.TrendChartView
import com.vallelia.life.module.home.chartdetail.vertical.BaseDetailViewHolder
import com.vallelia.life.module.home.sleep.SleepDetailBottomViewHolder
import com.vallelia.life.util.UnitUtil

class DistanceDetailBottomViewHolder(itemView: View) : BaseDetailViewHolder(itemView) {
    /**
     * Redraws the trend chart so that text drawn on its canvas picks up the new language.
     */
    override fun refreshLanguage() {
        super.refreshLanguage()
        mTrendChart.invalidate()
    }

    var tvRecentComment: TextView = itemView.findViewById(R.id.tv_recent_comment)
    var layRecent: LinearLayout = itemView.findViewById(R.id.lay_recent)
    var tvDistanceToday: TextView = itemView.findViewById(R.id.tv_distance_today)
    var tvDistanceUnitToday: TextView = itemView.findViewById(R.id.tv_distance_unit_today)
    var tvDistanceRecentAvg: TextView = itemView.findViewById(R.id.tv_distance_recent_avg)
    var tvDistanceUnitRecentAvg: TextView = itemView.findViewById(R.id.tv_distance_unit_recent_avg)
    var mTrendChart: TrendChartView = itemView.findViewById(R.id.mTrendChart)
    val mLayTrendTitle = itemView.findViewById<TextView>(R.id.tv_trend_title)
    val mLayTrendValue = itemView.findViewById<LinearLayout>(R.id.lay_trend_value)
    val mLayTrend = itemView.findViewById<ConstraintLayout>(R.id.lay_trend)
    val mLayTrendHolder: SleepDetailBottomViewHolder.ChartValueInfoViewHolder =
        SleepDetailBottomViewHolder.ChartValueInfoViewHolder(itemView.findViewById(com.watch.life.R.id.lay_trend_chart_value_info))
    val mTvAllData = itemView.findViewById<TextView>(R.id.tv_show_all_data)

    /**
     * Sets defaults and localized text once when the holder is built. The lazily inflated sections
     * below are filled later, by their own inflate methods.
     */
    init {
        setDefaultValue()
        refreshLanguage()
    }

    fun setListener(clickListener: View.OnClickListener?) {
        mTvAllData.setOnClickListener(clickListener)
    }

    /**
     * These views stay null until inflateSevenChart runs. Callers use safe calls so that the
     * section can stay uninflated.
     */
    var layPassedSeven: ConstraintLayout? = null
    var tvPassedSevenDaysComment: TextView? = null

    var tvPassedSevenDaysAvgDistanceValue: TextView? = null
    var tvPassedSevenDaysAvgDistanceUnit: TextView? = null
    var hvPassedSevenDays: AverageHistogramView? = null
    var mLayPast7ValueHolder: SleepDetailBottomViewHolder.ChartValueInfoViewHolder? = null


    /**
     * A ViewStub can be inflated only once. The non-null check on layPassedSeven makes repeated
     * calls no-ops.
     */
    fun inflateSevenChart() {
        if (layPassedSeven != null) {
            return
        }

        itemView.findViewById<ViewStub>(R.id.vs_passed_seven).inflate()
        layPassedSeven = itemView.findViewById(R.id.lay_passed_seven)
        tvPassedSevenDaysComment = itemView.findViewById(R.id.tv_seven_days_comment)
        tvPassedSevenDaysAvgDistanceValue = itemView.findViewById(R.id.tv_average_recent_7_days)
        tvPassedSevenDaysAvgDistanceUnit = itemView.findViewById(R.id.tv_average_recent_7_days_unit)
        hvPassedSevenDays = itemView.findViewById(R.id.hv_recent_7_days)
        // The unit is set once at inflation, so a later change of distance unit is not reflected
        // here until the holder is rebuilt.
        tvPassedSevenDaysAvgDistanceUnit?.text = UnitUtil.getDistanceUnit()
        mLayPast7ValueHolder = SleepDetailBottomViewHolder.ChartValueInfoViewHolder(itemView.findViewById(R.id.lay_past_7_chart_value_info))
    }


    var layPassedFourteen: LinearLayout? = null
    var tvPassedFourteenDaysComment: TextView? = null
    var tvPassedFarSevenDaysAvgDistanceValue: TextView? = null
    var tvPassedFarSevenDaysAvgDistanceUnit: TextView? = null
    var tvPassedFarSevenDaysDatePeriod: TextView? = null
    var tvPassedCloseSevenDaysAvgDistanceValue: TextView? = null
    var tvPassedCloseSevenDaysAvgDistanceUnit: TextView? = null
    var tvPassedCloseSevenDaysDatePeriod: TextView? = null
    var hvPassedFarSevenDays: AverageHistogramView? = null
    var hvPassedCloseSevenDays: AverageHistogramView? = null
    var mLayFourteenValueHolderLeft: SleepDetailBottomViewHolder.ChartValueInfoViewHolder? = null
    var mLayFourteenValueHolderRight: SleepDetailBottomViewHolder.ChartValueInfoViewHolder? = null

    /**
     * Guarded by layPassedFourteen for the same single-inflation reason. "Far" refers to the
     * earlier seven-day half and "close" to the later one, matching the before and after ids.
     */
    fun inflateFourteenChart() {
        if (layPassedFourteen != null) {
            return
        }

        itemView.findViewById<ViewStub>(R.id.vs_passed_fourteen).inflate()
        layPassedFourteen = itemView.findViewById(R.id.lay_passed_fourteen)
        tvPassedFourteenDaysComment = itemView.findViewById(R.id.tv_fourteen_days_comment)
        tvPassedFarSevenDaysAvgDistanceValue = itemView.findViewById(R.id.tv_average_recent_7_days_before)
        tvPassedFarSevenDaysAvgDistanceUnit = itemView.findViewById(R.id.tv_average_recent_7_days_before_unit)
        tvPassedFarSevenDaysDatePeriod = itemView.findViewById(R.id.tv_period_before)
        hvPassedFarSevenDays = itemView.findViewById(R.id.hv_7_days_before)
        tvPassedFarSevenDaysAvgDistanceUnit?.text = UnitUtil.getDistanceUnit()
        tvPassedCloseSevenDaysAvgDistanceValue = itemView.findViewById(R.id.tv_average_recent_7_days_after)
        tvPassedCloseSevenDaysAvgDistanceUnit = itemView.findViewById(R.id.tv_average_recent_7_days_after_unit)
        tvPassedCloseSevenDaysDatePeriod = itemView.findViewById(R.id.tv_period_after)
        hvPassedCloseSevenDays = itemView.findViewById(R.id.hv_7_days_after)
        tvPassedCloseSevenDaysAvgDistanceUnit?.text = UnitUtil.getDistanceUnit()
        mLayFourteenValueHolderLeft = SleepDetailBottomViewHolder.ChartValueInfoViewHolder(itemView.findViewById(R.id.lay_past_14_chart_value_info_left))
        mLayFourteenValueHolderRight = SleepDetailBottomViewHolder.ChartValueInfoViewHolder(itemView.findViewById(R.id.lay_past_14_chart_value_info_right))
    }

    var layMonthComparison: LinearLayout? = null
    var tvMonthComparisonComment: TextView? = null
    var tvCurrentMonthComparisonAvg: TextView? = null
    var tvCurrentMonthComparisonAvgUnit: TextView? = null
    var tvLastMonthComparisonAvg: TextView? = null
    var tvLastMonthComparisonAvgUnit: TextView? = null
    var pbCurrentMonthComparison: AmbientVolumeProgressBar? = null
    var pbLastMonthComparison: AmbientVolumeProgressBar? = null

    /**
     * Guarded so that the month-comparison stub is inflated only once. setMonthComparisonData does
     * nothing on its bars until this has run.
     */
    fun inflateMonthComparison() {
        if (layMonthComparison != null) {
            return
        }

        itemView.findViewById<ViewStub>(R.id.vs_month_comparison).inflate()
        layMonthComparison = itemView.findViewById(R.id.lay_month_comparison)

        tvMonthComparisonComment = itemView.findViewById(R.id.tv_month_comparison_comment)
        tvCurrentMonthComparisonAvg = itemView.findViewById(R.id.tv_month_compare_current)
        tvCurrentMonthComparisonAvgUnit = itemView.findViewById(R.id.tv_month_compare_current_unit)
        pbCurrentMonthComparison = itemView.findViewById(R.id.progress_month_compare_current)
        tvLastMonthComparisonAvg = itemView.findViewById(R.id.tv_month_compare_last)
        tvLastMonthComparisonAvgUnit = itemView.findViewById(R.id.tv_month_compare_last_unit)
        pbLastMonthComparison = itemView.findViewById(R.id.progress_month_compare_last)

        tvCurrentMonthComparisonAvgUnit?.text = UnitUtil.getDistanceUnit()
        tvLastMonthComparisonAvgUnit?.text = UnitUtil.getDistanceUnit()

    }

    /**
     * Averages are shown with two decimals in the current distance unit. The label strings are
     * required to be non-null when this section is inflated.
     */
    fun setMonthComparisonData(currMonthDistanceAvg: Float, previousMonthDistanceAvg: Float, currLabelDesc: String?, previousLabelDesc: String?) {
        tvCurrentMonthComparisonAvg?.text = NumUtil.save2Point(currMonthDistanceAvg)
        tvLastMonthComparisonAvg?.text = NumUtil.save2Point(previousMonthDistanceAvg)

        // Default bars when either average is zero: the current bar gets 0 and, because the else
        // branch below resets it, the previous bar also gets 0, so both bars show empty rather
        // than a ratio built on a zero divisor.
        var currProgress = 0f
        var previousProgress = 100f
        var isCurrGreater = false
        // Both averages must be non-zero before dividing. This also covers a zero current average
        // with a non-zero previous one, which would otherwise give a 0% bar beside a full one.
        if (currMonthDistanceAvg != 0f && previousMonthDistanceAvg != 0f) {
            // The larger month fills its bar to 100 and the other is scaled against it. For
            // example, averages of 8.0 and 6.0 give bars of 100 and 75. Equal averages fall into
            // the else branch, so both bars show 100 and the current one is not highlighted.
            if (currMonthDistanceAvg > previousMonthDistanceAvg) {
                isCurrGreater = true
                currProgress = 100f
                previousProgress = previousMonthDistanceAvg / currMonthDistanceAvg * 100
            } else {
                currProgress = currMonthDistanceAvg / previousMonthDistanceAvg * 100
                previousProgress = 100f
            }
        } else {
            previousProgress = 0f
        }

        pbCurrentMonthComparison?.apply {
            // toInt truncates toward zero, so 66.67 becomes 66.
            progress = currProgress.toInt()
            // Only the larger month's bar gets the main distance color; the smaller one is greyed
            // out. The label color flips with it so the text stays readable against the bar fill.
            setProgressColor(
                    ResourceUtil.getColor(
                            if (isCurrGreater) {
                                R.color.color_distance_main
                            } else {
                                R.color.color_EAEBED
                            }
                    )
            )
            // Throws if currLabelDesc is null. It is only reached when inflateMonthComparison has
            // created this bar.
            setLeftLabel(currLabelDesc!!)
            setLeftLabelColor(ResourceUtil.getColor(
                    if (isCurrGreater) {
                        R.color.white
                    } else {
                        R.color.color_131825
                    }
            ))
        }

        // This bar mirrors the colors of the current-month bar. When isCurrGreater is false,
        // including equal or zero averages, this bar is the highlighted one.
        pbLastMonthComparison?.apply {
            progress = previousProgress.toInt()
            setProgressColor(
                    ResourceUtil.getColor(
                            if (isCurrGreater) {
                                R.color.color_EAEBED
                            } else {
                                R.color.color_distance_main
                            }
                    )
            )
            // Throws if previousLabelDesc is null.
            setLeftLabel(previousLabelDesc!!)
            setLeftLabelColor(ResourceUtil.getColor(
                    if (isCurrGreater) {
                        R.color.color_131825
                    } else {
                        R.color.white
                    }
            ))
        }
    }

}
