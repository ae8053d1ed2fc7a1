package com.vallelia.life.module.home.pressure.detail.vertical

import android.view.View
import android.view.ViewStub
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.vallelia.common.utils.LanguageUtil
import com.vallelia.common.utils.ResourceUtil
import com.vallelia.life.R
import com.vallelia.life.customview.AmbientVolumeProgressBar
import com.vallelia.life.customview.AverageHistogramView
import com.vallelia.life.customview.PressureChartBar
import com.vallelia.life.enums.PressureEnum
import com.vallelia.life.module.home.chartdetail.vertical.BaseDetailViewHolder
import com.vallelia.life.module.home.sleep.SleepDetailBottomViewHolder.ChartValueInfoViewHolder
import com.vallelia.life.module.sport.view.SportPieChart

import java.util.Locale
import kotlin.math.max
import kotlin.math.min

class PressureDetailBottomViewHolder(itemView: View) : BaseDetailViewHolder(itemView) {
    var mLayPipe: LinearLayout

    var mSportPieChart: SportPieChart
    var mTvTypeHigh: TextView
    var mTvTypeMedium: TextView
    var mTvTypeNormal: TextView
    var mTvTypeRelax: TextView
    var mTvHighArea: TextView
    var mTvMediumArea: TextView
    var mTvNormalArea: TextView
    var mTvRelaxArea: TextView
    var mProgressBarHigh: AmbientVolumeProgressBar
    var mProgressBarMedium: AmbientVolumeProgressBar
    var mProgressBarNormal: AmbientVolumeProgressBar
    var mProgressBarRelax: AmbientVolumeProgressBar
    var mCalibrationTip: TextView
    var mLayPressureAbort: LinearLayout
    var mTvRecentLable: TextView
    var mDataTracking: TextView
    val mTvShowAllData: TextView


    init {

        mLayPipe = itemView.findViewById(R.id.lay_pipe)

        mSportPieChart = itemView.findViewById(R.id.spc_pressure)

        mTvTypeHigh = itemView.findViewById(R.id.tv_type_high)
        mTvTypeMedium = itemView.findViewById(R.id.tv_type_menium)
        mTvTypeNormal = itemView.findViewById(R.id.tv_type_normal)
        mTvTypeRelax = itemView.findViewById(R.id.tv_type_relax)

        mTvHighArea = itemView.findViewById(R.id.tv_high_area)
        mTvMediumArea = itemView.findViewById(R.id.tv_medium_area)
        mTvNormalArea = itemView.findViewById(R.id.tv_normal_area)
        mTvRelaxArea = itemView.findViewById(R.id.tv_relax_area)

        mProgressBarHigh = itemView.findViewById(R.id.progressbar_high)
        mProgressBarMedium = itemView.findViewById(R.id.progressbar_medium)
        mProgressBarNormal = itemView.findViewById(R.id.progressbar_normal)
        mProgressBarRelax = itemView.findViewById(R.id.progressbar_relax)
        mCalibrationTip = itemView.findViewById(R.id.calibration_tip)

        mLayPressureAbort = itemView.findViewById(R.id.lay_pressure_abort)
        mTvRecentLable = itemView.findViewById(R.id.TvRecentLable)
        mDataTracking = itemView.findViewById(com.watch.life.R.id.rtv_data_tracking)

        mTvShowAllData = itemView.findViewById(R.id.tv_show_all_data)

        // Defaults are applied before the texts so every bar starts at zero with a 0% label until
        // data arrives.
        setDefaultValue()
        refreshLanguage()
    }


    /**
     * Called at construction and again when the language changes, so all localized text for the
     * fixed part of the card is set here.
     */
    override fun refreshLanguage() {
        val high: String = LanguageUtil.getLanguageText(R.string.key_4750)
        val medium: String = LanguageUtil.getLanguageText(R.string.key_4749)
        val normal: String = LanguageUtil.getLanguageText(R.string.key_4748)
        val relax: String = LanguageUtil.getLanguageText(R.string.key_9)


        mDataTracking.text =
            String.format(LanguageUtil.getLanguageText(R.string.key_4735), LanguageUtil.getLanguageText(R.string.key_800))


        // Label length in characters stands in for display width here.
        val max = max(
            high.length, max(
                medium.length,
                max(normal.length, relax.length)
            )
        )
        // All four type labels share one em width taken from the longest label, capped at 4 ems so
        // long translations do not squeeze the range and progress columns. For labels of 2, 3, 5
        // and 4 characters the width is 4.
        val len = min(max, 4)

        mTvTypeHigh.setEms(len)
        mTvTypeMedium.setEms(len)
        mTvTypeNormal.setEms(len)
        mTvTypeRelax.setEms(len)

        mTvTypeHigh.text = high
        mTvTypeMedium.text = medium
        mTvTypeNormal.text = normal
        mTvTypeRelax.text = relax

        // Ranges come from the enum bounds, so changing a threshold in PressureEnum updates these
        // labels too; the default locale controls digit formatting.
        mTvHighArea.text =
            String.format(
                Locale.getDefault(),
                "%d - %d",
                PressureEnum.HIGH.Min,
                PressureEnum.HIGH.Max
            )
        mTvMediumArea.text =
            String.format(
                Locale.getDefault(),
                "%d - %d",
                PressureEnum.MEDIUM.Min,
                PressureEnum.MEDIUM.Max
            )
        mTvNormalArea.text =
            String.format(
                Locale.getDefault(),
                "%d - %d",
                PressureEnum.NORMAL.Min,
                PressureEnum.NORMAL.Max
            )
        mTvRelaxArea.text =
            String.format(
                Locale.getDefault(),
                "%d - %d",
                PressureEnum.RELAX.Min,
                PressureEnum.RELAX.Max
            )

    }


    /**
     * One listener serves both the abort row and the show-all link; the listener tells them apart
     * by the clicked view.
     */
    fun setListener(clickListener: View.OnClickListener) {
        mLayPressureAbort.setOnClickListener(clickListener)
        mTvShowAllData.setOnClickListener(clickListener)
    }

    /**
     * Resets the four distribution bars to an empty state, both the percentage label and the fill.
     */
    override fun setDefaultValue() {

        mProgressBarHigh.setRightLabel("0%")
        mProgressBarMedium.setRightLabel("0%")
        mProgressBarNormal.setRightLabel("0%")
        mProgressBarRelax.setRightLabel("0%")

        mProgressBarHigh.setProgress(0)
        mProgressBarMedium.setProgress(0)
        mProgressBarNormal.setProgress(0)
        mProgressBarRelax.setProgress(0)
    }

    // 过去14天
    var layPassedFourteen: LinearLayout? = null
    var mLayPastFourteenLeftHolder: ChartValueInfoViewHolder? = null
    var mLayPastFourteenRightHolder: ChartValueInfoViewHolder? = null
    var tvPassedFourteenDaysComment: TextView? = null
    var tvPassedFarSevenDaysAvgStepValue: TextView? = null
    var tvPassedFarSevenDaysAvgStepUnit: TextView? = null
    var tvPassedFarSevenDaysDatePeriod: TextView? = null
    var hvPassedFarSevenDays: AverageHistogramView? = null
    var tvPassedCloseSevenDaysAvgStepValue: TextView? = null
    var tvPassedCloseSevenDaysAvgStepUnit: TextView? = null
    var tvPassedCloseSevenDaysDatePeriod: TextView? = null
    var hvPassedCloseSevenDays: AverageHistogramView? = null
    /**
     * Lazily inflates the fourteen-day section and binds its two seven-day halves, the earlier
     * week and the most recent week.
     */
    fun inflateFourteenChart() {
        // Guards against inflating the consumed ViewStub again; the bound layout doubles as the
        // inflated flag.
        if (layPassedFourteen != null) return
        itemView.findViewById<ViewStub>(R.id.vs_passed_fourteen).inflate()
        layPassedFourteen = itemView!!.findViewById(R.id.lay_passed_fourteen)
        tvPassedFourteenDaysComment = itemView.findViewById(R.id.tv_fourteen_days_comment)
        // 最近7天之前
        tvPassedFarSevenDaysAvgStepValue =
            itemView.findViewById(R.id.tv_average_recent_7_days_before)
        tvPassedFarSevenDaysAvgStepUnit =
            itemView.findViewById(R.id.tv_average_recent_7_days_before_unit)
        tvPassedFarSevenDaysDatePeriod = itemView.findViewById(R.id.tv_period_before)
        hvPassedFarSevenDays = itemView.findViewById(R.id.hv_7_days_before)
        // The unit suffix is set once at inflation and is not reapplied by refreshLanguage.
        tvPassedFarSevenDaysAvgStepUnit!!.text =
            "/" + LanguageUtil.getLanguageText(R.string.key_5122)
        // 最近7天
        tvPassedCloseSevenDaysAvgStepValue =
            itemView.findViewById(R.id.tv_average_recent_7_days_after)
        tvPassedCloseSevenDaysAvgStepUnit =
            itemView.findViewById(R.id.tv_average_recent_7_days_after_unit)
        tvPassedCloseSevenDaysDatePeriod = itemView.findViewById(R.id.tv_period_after)
        hvPassedCloseSevenDays = itemView.findViewById(R.id.hv_7_days_after)
        tvPassedCloseSevenDaysAvgStepUnit!!.text =
            "/" + LanguageUtil.getLanguageText(R.string.key_5122)
        mLayPastFourteenLeftHolder =
            ChartValueInfoViewHolder(itemView!!.findViewById(R.id.lay_past_14_chart_value_info_left))
        mLayPastFourteenRightHolder =
            ChartValueInfoViewHolder(itemView.findViewById(R.id.lay_past_14_chart_value_info_right))

    }

    //  过去七天
    var layPassedSeven: ConstraintLayout? = null
    var presureWeekChartBar: PressureChartBar? = null
    var tvPassedSevenDaysComment: TextView? = null
    var mLayPast7Holder: ChartValueInfoViewHolder? = null

    // 过去一个月同期对比
    var layMonthComparison: LinearLayout? = null
    var tvMonthComparisonComment: TextView? = null
    var tvCurrentMonthComparisonAvg: TextView? = null

    var tvCurrentMonthComparisonAvgUnit: TextView? = null
    var tvCurrentMonthComparisonAvgLevel: TextView? = null
    var pbCurrentMonthComparison: AmbientVolumeProgressBar? = null
    var tvLastMonthComparisonAvg: TextView? = null
    var tvLastMonthComparisonAvgUnit: TextView? = null
    var tvLastMonthComparisonAvgLevel: TextView? = null
    var pbLastMonthComparison: AmbientVolumeProgressBar? = null
    /**
     * Lazily inflates the seven-day section and its chart value holder.
     */
    fun inflateSevenChart() {
        // Same one-time guard as the fourteen-day section; the stub is gone after its first
        // inflate.
        if (layPassedSeven != null) return
        itemView.findViewById<ViewStub>(R.id.vs_passed_seven).inflate()
        layPassedSeven = itemView.findViewById(R.id.lay_passed_seven)
        tvPassedSevenDaysComment = itemView.findViewById(R.id.tv_seven_days_comment)
        presureWeekChartBar = itemView.findViewById(R.id.pressureWeekChartBar)
        mLayPast7Holder =
            ChartValueInfoViewHolder(itemView!!.findViewById(R.id.lay_past_7_chart_value_info))

    }

    /**
     * 过去一个月同期对比
     */
    fun inflateMonthComparison() {
        // The stub can be inflated only once, so a non-null layout means the views are already
        // bound and a second call would fail on the consumed stub.
        if (layMonthComparison != null) return
        itemView.findViewById<ViewStub>(R.id.vs_month_comparison).inflate().also {
            layMonthComparison = itemView.findViewById(R.id.lay_month_comparison)
            tvMonthComparisonComment =
                itemView.findViewById(R.id.tv_month_comparison_comment)
            tvCurrentMonthComparisonAvg =
                itemView.findViewById(R.id.tv_month_compare_current)
            tvCurrentMonthComparisonAvgUnit =
                itemView.findViewById(R.id.tv_month_compare_current_unit)
            tvCurrentMonthComparisonAvgLevel =
                itemView.findViewById(R.id.tv_month_compare_current_level)
            pbCurrentMonthComparison =
                itemView.findViewById(R.id.progress_month_compare_current)
            tvLastMonthComparisonAvg =
                itemView.findViewById(R.id.tv_month_compare_last)
            tvLastMonthComparisonAvgUnit =
                itemView.findViewById(R.id.tv_month_compare_last_unit)
            tvLastMonthComparisonAvgLevel =
                itemView.findViewById(R.id.tv_month_compare_last_level)
            pbLastMonthComparison =
                itemView.findViewById(R.id.progress_month_compare_last)
        }

        // Runs after the early return, so the unit text is set only on the first inflation.
        tvCurrentMonthComparisonAvgUnit!!.text =
            "/" + LanguageUtil.getLanguageText(R.string.key_5122)
        tvLastMonthComparisonAvgUnit!!.text = "/" + LanguageUtil.getLanguageText(R.string.key_5122)
    }

    /**
     * Shows both monthly averages with their pressure level text and scales the two bars relative
     * to each other.
     */
    fun setMonthComparisonData(
        currMonthPressureAvg: Int,
        previousMonthPressureAvg: Int,
        currLabelDesc: String?,
        previousLabelDesc: String?
    ) {
        // The text views exist only after the month comparison stub is inflated; the null check
        // lets this run before that.
        if (tvCurrentMonthComparisonAvg != null) {
            tvCurrentMonthComparisonAvg!!.text = currMonthPressureAvg.toString()
            tvCurrentMonthComparisonAvgLevel!!.text = ResourceUtil.getString(
                PressureEnum.getPressureEnumByValue(
                    currMonthPressureAvg
                ).DesResId
            )
        }
        if (tvLastMonthComparisonAvg != null) {
            tvLastMonthComparisonAvg!!.text = previousMonthPressureAvg.toString()
            tvLastMonthComparisonAvgLevel!!.text = ResourceUtil.getString(
                PressureEnum.getPressureEnumByValue(
                    previousMonthPressureAvg
                ).DesResId
            )
        }

        // Decides which bar gets the main pressure color; the two bars always take opposite color
        // pairs for the bar and its left label.
        var currDominate = true
        val currProgress: Int
        val previousProgress: Int
        // A zero average on either side means no comparable data: both bars stay empty and neither
        // side is highlighted, which also keeps the divisions below from dividing by zero.
        if (currMonthPressureAvg == 0 || previousMonthPressureAvg == 0) {
            currDominate = false
            currProgress = 0
            previousProgress = 0
        } else if (currMonthPressureAvg > previousMonthPressureAvg) {
            currProgress = 100
            previousProgress = previousMonthPressureAvg * 100 / currMonthPressureAvg
        } else {
            currDominate = false
            previousProgress = 100
            currProgress = currMonthPressureAvg * 100 / previousMonthPressureAvg
        }


        // These bars exist only after inflateMonthComparison, so before that the progress update
        // is silently skipped.
        pbCurrentMonthComparison?.also {
            it.setProgress(currProgress)
            it.setProgressColor(
                ResourceUtil.getColor(
                    if (currDominate) R.color.color_pressure_main
                    else R.color.color_EAEBED
                )
            )
            // The label is forced non-null here, so callers must pass a description whenever the
            // section has been inflated.
            it.setLeftLabel(currLabelDesc!!)
            it.setLeftLabelColor(
                ResourceUtil.getColor(
                    if (currDominate) R.color.color_EAEBED
                    else R.color.color_131825
                )
            )
        }
        pbLastMonthComparison?.also {
            it.setProgress(previousProgress)
            it.setProgressColor(
                ResourceUtil.getColor(
                    if (currDominate) R.color.color_EAEBED
                    else R.color.color_pressure_main
                )
            )
            it.setLeftLabel(previousLabelDesc!!)
            it.setLeftLabelColor(
                ResourceUtil.getColor(
                    if (currDominate) R.color.color_131825
                    else R.color.color_EAEBED
                )
            )
        }
    }
}
