package com.vallelia.life.module.home.step

import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.vallelia.common.utils.LanguageUtil
import com.vallelia.common.utils.ResourceUtil
import com.vallelia.life.R
import com.vallelia.life.customview.AmbientVolumeProgressBar
import com.vallelia.life.customview.AverageHistogramView
import com.vallelia.life.customview.CirclePercentView
import com.vallelia.life.customview.charter.TrendChartView
import com.vallelia.life.module.home.chartdetail.vertical.BaseDetailViewHolder
import com.vallelia.life.module.home.sleep.SleepDetailBottomViewHolder.ChartValueInfoViewHolder

class StepDetailBottomViewHolder(itemView: View) : BaseDetailViewHolder(itemView) {

    var mLayStepProgress: LinearLayout = itemView.findViewById(R.id.lay_step_progress)
    var mCircleProgress: CirclePercentView = itemView.findViewById(R.id.circle_progress)
    var mTvStepProgress: TextView = itemView.findViewById(R.id.tv_step_progress)
    var mTvGoalSetting: TextView = itemView.findViewById(R.id.tv_goal_setting)
    //recent
    var tvRecentComment: TextView = itemView.findViewById(R.id.tv_recent_comment)
    var layRecent: LinearLayout = itemView.findViewById(R.id.lay_recent)
    var tvStepToday: TextView = itemView.findViewById(R.id.tv_step_today)
    /**
     * This holder uses an id from com.watch.life.R, not from the module's own R like the other
     * lookups.
     */
    val mLayTrendValueHolder = ChartValueInfoViewHolder(itemView.findViewById(com.watch.life.R.id.lay_trend_chart_value_info))
    val mLayTrendValue = itemView.findViewById<LinearLayout>(R.id.lay_trend_value)
    val mLayTrend = itemView.findViewById<ConstraintLayout>(R.id.lay_trend)
    var tvStepUnitToday: TextView = itemView.findViewById(R.id.tv_step_unit_today)
    var tvStepRecentAvg: TextView = itemView.findViewById(R.id.tv_step_recent_avg)
    var tvStepUnitRecentAvg: TextView = itemView.findViewById(R.id.tv_step_unit_recent_avg)
    var mTrendChart: TrendChartView = itemView.findViewById(R.id.mTrendChart)
    var mTvShowAllData: TextView = itemView.findViewById(R.id.tv_show_all_data)
    //step seven day 7
    var layPassedSeven: ConstraintLayout? = null
    var tvPassedSevenDaysComment: TextView? = null
    var tvPassedSevenDaysAvgStepValue: TextView? = null
    var tvPassedSevenDaysAvgStepUnit: TextView? = null
    var hvPassedSevenDays: AverageHistogramView? = null
    var mLayPast7ValueHolder: ChartValueInfoViewHolder? = null
    //step seven day (last 14 - last 7)【7前】
    var layPassedFourteen: LinearLayout? = null
    var tvPassedFourteenDaysComment: TextView? = null

    var tvPassedFarSevenDaysAvgStepValue: TextView? = null
    var tvPassedFarSevenDaysAvgStepUnit: TextView? = null
    var tvPassedFarSevenDaysDatePeriod: TextView? = null
    var hvPassedFarSevenDays: AverageHistogramView? = null

    var tvPassedCloseSevenDaysAvgStepValue: TextView? = null
    var tvPassedCloseSevenDaysAvgStepUnit: TextView? = null
    var tvPassedCloseSevenDaysDatePeriod: TextView? = null
    var hvPassedCloseSevenDays: AverageHistogramView? = null

    var mLayPast14HolderLeft: ChartValueInfoViewHolder? = null
    var mLayPast14HolderRight: ChartValueInfoViewHolder? = null


    //month comparison
    var layMonthComparison: LinearLayout? = null
    var tvMonthComparisonComment: TextView? = null
    var tvCurrentMonthComparisonAvg: TextView? = null
    var tvCurrentMonthComparisonAvgUnit: TextView? = null
    var pbCurrentMonthComparison: AmbientVolumeProgressBar? = null

    var tvLastMonthComparisonAvg: TextView? = null
    var tvLastMonthComparisonAvgUnit: TextView? = null
    var pbLastMonthComparison: AmbientVolumeProgressBar? = null




    var mLayStepAbort: LinearLayout = itemView.findViewById(R.id.lay_step_abort)
    var mTvAbortStepTitle: TextView = itemView.findViewById(R.id.tv_abort_step_title)
    var mTvAbortStepDesc: TextView = itemView.findViewById(R.id.tv_abort_step_desc)

    var mLayStepProfile: LinearLayout = itemView.findViewById(R.id.lay_step_profile)

    var mLayStepBenefit: LinearLayout = itemView.findViewById(R.id.lay_step_benefit)
    var mTvStepBenefit: TextView = itemView.findViewById(R.id.tv_step_benefit)
    var mTvLearnBenefit: TextView = itemView.findViewById(R.id.tv_learn_benefit)

    //What is Step?
    var mLayWhatStep: LinearLayout = itemView.findViewById(R.id.lay_what_step)
    var mTvWhatStep: TextView = itemView.findViewById(R.id.tv_what_step)
    var mTvWhatBenefit: TextView = itemView.findViewById(R.id.tv_what_benefit)

    var tvStepAboutTitle: TextView = itemView.findViewById(R.id.tv_step_about)

    val mImgTargetArrow: ImageView = itemView.findViewById(R.id.img_target_arrow)

    /**
     * setDefaultValue runs before refreshLanguage, so the localized texts set there are applied
     * last.
     */
    init {
        setDefaultValue()
        refreshLanguage()
    }

    /**
     * Only updates views that are always present. Texts in the ViewStub sections are set when
     * those sections inflate and are not refreshed here.
     */
    override fun refreshLanguage() {
        mTvGoalSetting.text = LanguageUtil.getLanguageText(R.string.key_581)
        tvStepAboutTitle.text = LanguageUtil.getLanguageText(R.string.key_225)
        mTvAbortStepTitle.text = LanguageUtil.getLanguageText(R.string.key_3229)
        mTvAbortStepDesc.text = LanguageUtil.getLanguageText(R.string.key_135)
        mTvLearnBenefit.text = LanguageUtil.getLanguageText(R.string.key_3231)
        mTvWhatBenefit.text = LanguageUtil.getLanguageText(R.string.key_3231)
        // Requests a redraw so the chart picks up any text that depends on the language.
        mTrendChart.invalidate()
    }

    /**
     * A single listener serves every clickable area, so the handler has to tell them apart by
     * view. Passing null clears them all.
     */
    fun setListener(clickListener: View.OnClickListener?) {
        mLayStepProgress.setOnClickListener(clickListener)
        mLayStepAbort.setOnClickListener(clickListener)
        mLayStepBenefit.setOnClickListener(clickListener)
        mLayWhatStep.setOnClickListener(clickListener)
        mTvShowAllData.setOnClickListener(clickListener)
    }




    /**
     * Inflates the seven-day section once and caches its views. After the first inflate the stub
     * leaves the hierarchy, so a second findViewById for it would return null and inflate() would
     * throw; the layPassedSeven check keeps that from happening. All fields of this section stay
     * null until this runs.
     */
    fun inflateSevenChart() {
        if (layPassedSeven!=null)
            return
        (itemView.findViewById<ViewStub>(R.id.vs_passed_seven)).inflate()
        layPassedSeven =  itemView.findViewById(R.id.lay_passed_seven)
        tvPassedSevenDaysComment = itemView.findViewById(R.id.tv_seven_days_comment)
        tvPassedSevenDaysAvgStepValue = itemView.findViewById(R.id.tv_average_recent_7_days)
        tvPassedSevenDaysAvgStepUnit = itemView.findViewById(R.id.tv_average_recent_7_days_unit)
        hvPassedSevenDays = itemView.findViewById(R.id.hv_recent_7_days)
        // The unit text is set once here, at inflation, not in refreshLanguage, so a later
        // language change does not update it.
        tvPassedSevenDaysAvgStepUnit?.text = LanguageUtil.getLanguageText(R.string.key_5124)
        val layPast7chart =
            itemView.findViewById<LinearLayout>(R.id.lay_past_14_chart_value_info)
        mLayPast7ValueHolder =
            ChartValueInfoViewHolder(layPast7chart)
    }


    /**
     * Same one-time inflate guard as the seven-day section, keyed on layPassedFourteen. It covers
     * two adjacent seven-day windows, the earlier on the left and the later on the right, each
     * with its own value holder.
     */
    fun inflateFourteenChart() {
        if (layPassedFourteen!=null)
            return
        (itemView.findViewById<ViewStub>(R.id.vs_passed_fourteen)).inflate()
        layPassedFourteen = itemView.findViewById(R.id.lay_passed_fourteen)
        tvPassedFourteenDaysComment = itemView.findViewById(R.id.tv_fourteen_days_comment)

        tvPassedFarSevenDaysAvgStepValue = itemView.findViewById(R.id.tv_average_recent_7_days_before)
        tvPassedFarSevenDaysAvgStepUnit = itemView.findViewById(R.id.tv_average_recent_7_days_before_unit)
        tvPassedFarSevenDaysDatePeriod = itemView.findViewById(R.id.tv_period_before)
        hvPassedFarSevenDays = itemView.findViewById(R.id.hv_7_days_before)
        tvPassedFarSevenDaysAvgStepUnit?.text = LanguageUtil.getLanguageText(R.string.key_5124)

        tvPassedCloseSevenDaysAvgStepValue = itemView.findViewById(R.id.tv_average_recent_7_days_after)
        tvPassedCloseSevenDaysAvgStepUnit = itemView.findViewById(R.id.tv_average_recent_7_days_after_unit)
        tvPassedCloseSevenDaysDatePeriod = itemView.findViewById(R.id.tv_period_after)
        hvPassedCloseSevenDays = itemView.findViewById(R.id.hv_7_days_after)
        tvPassedCloseSevenDaysAvgStepUnit?.text = LanguageUtil.getLanguageText(R.string.key_5124)

        mLayPast14HolderLeft =
            ChartValueInfoViewHolder(itemView.findViewById(R.id.lay_past_14_chart_value_info_left))
        mLayPast14HolderRight =
            ChartValueInfoViewHolder(itemView.findViewById(R.id.lay_past_14_chart_value_info_right))

    }



    /**
     * One-time inflate of the month comparison, keyed on layMonthComparison. Call this before
     * setMonthComparisonData, or the data call writes nothing.
     */
    fun inflateMonthComparison() {
        if (layMonthComparison!=null)
            return
        (itemView.findViewById<ViewStub>(R.id.vs_month_comparison)).inflate()
        layMonthComparison = itemView.findViewById(R.id.lay_month_comparison)
        tvMonthComparisonComment = itemView.findViewById(R.id.tv_month_comparison_comment)
        tvCurrentMonthComparisonAvg = itemView.findViewById(R.id.tv_month_compare_current)
        tvCurrentMonthComparisonAvgUnit = itemView.findViewById(R.id.tv_month_compare_current_unit)
        pbCurrentMonthComparison = itemView.findViewById(R.id.progress_month_compare_current)

        tvLastMonthComparisonAvg = itemView.findViewById(R.id.tv_month_compare_last)
        tvLastMonthComparisonAvgUnit = itemView.findViewById(R.id.tv_month_compare_last_unit)
        pbLastMonthComparison = itemView.findViewById(R.id.progress_month_compare_last)

        tvCurrentMonthComparisonAvgUnit?.text = LanguageUtil.getLanguageText(R.string.key_5146)
        tvLastMonthComparisonAvgUnit?.text = LanguageUtil.getLanguageText(R.string.key_5146)
    }
    /**
     * Sets both month bars' values, progress, colours and labels. Both averages at 0 or either at
     * 0 leaves both bars at 0 and the previous month styled as the larger. Both label arguments
     * must be non-null: the !! on each throws otherwise, but only once the month views are
     * inflated, since the ?. calls skip it before then.
     */
    fun setMonthComparisonData(currMonthStepAvg: Int, previousMonthStepAvg: Int, currLabelDesc: String?, previousLabelDesc: String?) {
        tvCurrentMonthComparisonAvg?.text = currMonthStepAvg.toString()
        tvLastMonthComparisonAvg?.text = previousMonthStepAvg.toString()

        var currProgress = 0
        var lastProgress = 0
        var isMaxCurrent = false
        // A zero on either side skips the ratio, so neither division can run with a zero divisor;
        // both bars then stay at 0 progress.
        if (currMonthStepAvg!=0&&previousMonthStepAvg!=0){
            // The larger month is drawn full at 100 and the other as a whole percentage of it,
            // truncated by toInt. For example 4000 against 8000 gives 4000f/8000f*100 = 50.
            if (currMonthStepAvg>previousMonthStepAvg){
                isMaxCurrent = true
                currProgress = 100
                lastProgress = (previousMonthStepAvg.toFloat()/currMonthStepAvg.toFloat() * 100 ).toInt()
            }else{
                currProgress = (currMonthStepAvg.toFloat()/previousMonthStepAvg.toFloat() * 100 ).toInt()
                lastProgress = 100
            }
        }

        pbCurrentMonthComparison?.progress = currProgress
        // The colours of the two bars are opposites: the larger month uses the step colour with a
        // white label, the smaller uses the grey track colour with a dark label.
        pbCurrentMonthComparison?.progressColor = ResourceUtil.getColor(if (isMaxCurrent) R.color.color_step_main else R.color.color_EAEBED)
        pbCurrentMonthComparison?.leftLabel = currLabelDesc!!
        pbCurrentMonthComparison?.leftLabelColor = ResourceUtil.getColor(if (isMaxCurrent) R.color.white else R.color.color_131825)

        pbLastMonthComparison?.progress = lastProgress
        pbLastMonthComparison?.progressColor = ResourceUtil.getColor(if (isMaxCurrent) R.color.color_EAEBED else R.color.color_step_main)
        pbLastMonthComparison?.leftLabel = previousLabelDesc!!
        pbLastMonthComparison?.leftLabelColor = ResourceUtil.getColor(if (isMaxCurrent) R.color.color_131825 else R.color.white)
    }
}
