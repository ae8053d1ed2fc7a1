package com.vallelia.life.module.home.bodyelectricity

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.vallelia.common.widget.textview.NumberTextView
import com.vallelia.life.R
import com.vallelia.life.customview.AmbientVolumePassedChartView
import com.vallelia.life.customview.AverageHistogramView
import com.vallelia.life.customview.RadiusProgressTextBar
import com.vallelia.life.customview.recyclerview.MultiItemTypeAdapterForRV
import com.vallelia.life.module.home.chartdetail.vertical.BaseDetailViewHolder
import com.vallelia.life.module.home.sleep.SleepDetailBottomViewHolder

/**
 * Holds the bottom section of the body electricity detail page and looks up every child view once,
 * when the holder is constructed. Each lookup is non-null typed, so the inflated layout must
 * contain every id referenced here; a missing id fails at construction rather than at bind time.
 * mCallBack is kept so the owning view can be reached from this holder.
 */
class BodyElectricityDetailBottomViewHolder(itemView: View, var mCallBack: IBodyElectricityDetailView) : BaseDetailViewHolder(itemView), MultiItemTypeAdapterForRV.OnItemClickListener {
    /**
     * The daily block pairs a recovery bar and text with a consumption bar and text, so these four
     * views are filled together.
     */
    val mBodyElectricityAnalyzeRecoveryProgress: RadiusProgressTextBar = itemView.findViewById(R.id.body_electricity_analyze_recovery_progress)
    val mBodyElectricityConsumptionProgress: RadiusProgressTextBar = itemView.findViewById(R.id.body_electricity_consumption_progress)
    val mBodyElectricityBottomTvReData: TextView = itemView.findViewById(R.id.body_electricity_bottom_tv_re_data)
    val mBodyElectricityBottomTvConData: TextView = itemView.findViewById(R.id.body_electricity_bottom_tv_con_data)

    /**
     * The names cl_layout and lay_seven_days_active_power follow the layout ids rather than the m
     * prefix used elsewhere. Renaming them only touches Kotlin callers, not the XML.
     */
    val cl_layout: ConstraintLayout = itemView.findViewById(R.id.cl_layout)

    /**
     * The left and right value panels around the fourteen-day active chart reuse the sleep page's
     * ChartValueInfoViewHolder. Any change to that nested class's expected child views also
     * affects this layout.
     */
    val mLayPastFourteenActiveLeftHolder = SleepDetailBottomViewHolder.ChartValueInfoViewHolder(itemView.findViewById(R.id.lay_past_fourteen_active_chart_value_info_left))
    val mLayPastFourteenActiveRightHolder = SleepDetailBottomViewHolder.ChartValueInfoViewHolder(itemView.findViewById(R.id.lay_past_fourteen_active_chart_value_info_right))

    val lay_seven_days_active_power: LinearLayout = itemView.findViewById(R.id.lay_seven_days_active_power)
    val mTvBodyPowerPast7Desc: TextView = itemView.findViewById(R.id.tv_seven_days_active_result)
    val mBodyPowerPast7Chart: AmbientVolumePassedChartView = itemView.findViewById(R.id.seven_days_active_chart)
    /**
     * The seven-day chart has a single value panel, unlike the fourteen-day charts, which have a
     * left and a right one.
     */
    val mLayPastSevenValueHolder = SleepDetailBottomViewHolder.ChartValueInfoViewHolder(itemView.findViewById(R.id.lay_past_seven_active_chart_value_info))
    val mLayPast7 = itemView.findViewById<ConstraintLayout>(R.id.lay_power_past_7)
    val mTvBodyPowerPast7Value: TextView = itemView.findViewById(R.id.tv_seven_days_active_value)


    /**
     * The seven-day consumption versus recovery block mirrors the daily pair at lines 22 to 25,
     * using the same bar and text pattern.
     */
    val mActivityBodyPowerPast7: LinearLayout = itemView.findViewById(R.id.lay_seven_days_consume_recover)
    val mTvBodyPowerWeekComment: TextView = itemView.findViewById(R.id.tv_seven_day_consume_recover_comment)
    val mWeekRecoveryProgress: RadiusProgressTextBar = itemView.findViewById(R.id.seven_day_recovery_progress)
    val mWeekReData: TextView = itemView.findViewById(R.id.seven_day_re_data)
    val mWeekConsumptionProgress: RadiusProgressTextBar = itemView.findViewById(R.id.seven_day_consumption_progress)
    val mWeekConData: TextView = itemView.findViewById(R.id.seven_day_con_data)

    /**
     * The seven-day type comparison splits recovery sources (sleep, relax) from consumption
     * sources (exercise, activity, pressure). Each source has one progress bar and one text view.
     */
    val mTvSevenDaysTypeLanyout: LinearLayout = itemView.findViewById(R.id.lay_seven_days_power_type_comparison)
    val mTvSevenDaysTypeRecoverResult: TextView = itemView.findViewById(R.id.tv_seven_days_type_recover_result)
    val mTvSevenDaysTypeConsumeResult: TextView = itemView.findViewById(R.id.tv_seven_days_type_consume_result)
    val mSevenDaySleepProgress: RadiusProgressTextBar = itemView.findViewById(R.id.seven_day_sleep_progress)
    val mSevenDaySleepData: TextView = itemView.findViewById(R.id.seven_day_sleep_data)

    val mSevenDayRelaxProgress: RadiusProgressTextBar = itemView.findViewById(R.id.seven_day_relax_progress)
    val mSevenDayRelaxPData: TextView = itemView.findViewById(R.id.seven_day_relax_data)

    val mSevenDayExrciseProgress: RadiusProgressTextBar = itemView.findViewById(R.id.seven_day_exercise_progress)
    val mSevenDayExrciseData: TextView = itemView.findViewById(R.id.seven_day_exercise_data)

    val mSevenDayActivityProgress: RadiusProgressTextBar = itemView.findViewById(R.id.seven_day_activity_progress)
    val mSevenDayActivityData: TextView = itemView.findViewById(R.id.seven_day_activity_data)

    val mSevenDayPressureProgress: RadiusProgressTextBar = itemView.findViewById(R.id.seven_day_pressure_progress)
    val mSevenDayPressureData: TextView = itemView.findViewById(R.id.seven_day_pressure_data)




    /**
     * The fourteen-day active block compares two periods side by side. Each period has a
     * histogram, a NumberTextView value and a time label, with "last" for the earlier period and
     * "current" for the latest.
     */
    val mLayFourteenActive: LinearLayout = itemView.findViewById(R.id.lay_fourteen_active)
    val mTvFourteenDaysActiveResult: TextView = itemView.findViewById(R.id.tv_fourteen_days_active_result)
    val mHvFourteenDaysActiveLast: AverageHistogramView = itemView.findViewById(R.id.hv_fourteen_days_active_last)
    val mTvFourteenDaysActiveLastData: NumberTextView = itemView.findViewById(R.id.tv_fourteen_days_active_last_data)
    val mTvFourteenDaysActiveLastTime: TextView = itemView.findViewById(R.id.tv_fourteen_days_active_last_time)
    val mHvFourteenDaysActiveCurrent: AverageHistogramView = itemView.findViewById(R.id.hv_fourteen_days_active_current)
    val mTvFourteenDaysActiveCurrentData: NumberTextView = itemView.findViewById(R.id.tv_fourteen_days_active_current_data)
    val mTvFourteenDaysActiveCurrentTime: TextView = itemView.findViewById(R.id.tv_fourteen_days_active_current_time)


    /**
     * The recovery and consume charts each get their own left and right value panels. These four
     * holders are separate from the active chart's pair at lines 29 and 30.
     */
    val mLayFourteenRecoverLeftHolder = SleepDetailBottomViewHolder.ChartValueInfoViewHolder(itemView.findViewById(R.id.lay_past_fourteen_recover_chart_value_info_left))
    val mLayFourteenRecoverRightHolder = SleepDetailBottomViewHolder.ChartValueInfoViewHolder(itemView.findViewById(R.id.lay_past_fourteen_recover_chart_value_info_right))

    val mLayFourteenConsumeLeftHolder  = SleepDetailBottomViewHolder.ChartValueInfoViewHolder(itemView.findViewById(R.id.lay_past_fourteen_consume_chart_value_info_left))
    val mLayFourteenConsumeRightHolder = SleepDetailBottomViewHolder.ChartValueInfoViewHolder(itemView.findViewById(R.id.lay_past_fourteen_consume_chart_value_info_right))

    /**
     * The fourteen-day recovery and consume block repeats the current and last histogram, data and
     * time triple for each of the two measures. That makes twelve views, which should be updated
     * in matching sets.
     */
    val mLayFourteenRecoverConsume: LinearLayout = itemView.findViewById(R.id.lay_fourteen_recover_consume)
    val mTvFourteenDaysRecoverResult: TextView = itemView.findViewById(R.id.tv_fourteen_days_recover_result)
    val mTvFourteenDaysConsumeResult: TextView = itemView.findViewById(R.id.tv_fourteen_days_consume_result)
    val mTvFourteenDaysRecoverCurrentData: TextView = itemView.findViewById(R.id.tv_fourteen_days_recover_current_data)
    val mHvFourteenDaysRecoverCurrent: AverageHistogramView = itemView.findViewById(R.id.hv_fourteen_days_recover_current)
    val mHvFourteenDaysRecoverCurrentTime: TextView = itemView.findViewById(R.id.tv_fourteen_days_recover_current_time)
    val mTvFourteenDaysRecoverLastData: TextView = itemView.findViewById(R.id.tv_fourteen_days_recover_last_data)
    val mHvFourteenDaysRecoverLast: AverageHistogramView = itemView.findViewById(R.id.hv_fourteen_days_recover_last)
    val mHvFourteenDaysRecoverLastTime: TextView = itemView.findViewById(R.id.tv_fourteen_days_recover_last_time)
    val mTvFourteenDaysConsumeCurrentData: TextView = itemView.findViewById(R.id.tv_fourteen_days_consume_current_data)
    val mHvFourteenDaysConsumeCurrent: AverageHistogramView = itemView.findViewById(R.id.hv_fourteen_days_consume_current)
    val mHvFourteenDaysConsumeCurrentTime: TextView = itemView.findViewById(R.id.tv_fourteen_days_consume_current_time)
    val mTvFourteenDaysConsumeLastData: TextView = itemView.findViewById(R.id.tv_fourteen_days_consume_last_data)
    val mHvFourteenDaysConsumeLast: AverageHistogramView = itemView.findViewById(R.id.hv_fourteen_days_consume_last)
    val mHvFourteenDaysConsumeLastTime: TextView = itemView.findViewById(R.id.tv_fourteen_days_consume_last_time)

    /**
     * The fourteen-day type block gives each source two bars, current and last, plus one text and
     * one image. The images at lines 122 to 126 follow the same five-source order.
     */
    val mLayFourteenType: LinearLayout = itemView.findViewById(R.id.lay_fourteen_type)
    val mTvFourteenDaysTypeRecoverResult: TextView = itemView.findViewById(R.id.tv_fourteen_type_recover_result)
    val mTvFourteenDaysTypeConsumeResult: TextView = itemView.findViewById(R.id.tv_fourteen_type_consume_result)

    /**
     * Sleep and relax fall under recover, while exercise, activity and stress fall under consume,
     * matching the seven-day split at line 47.
     */
    val mTvFourteenTypeRecoverSleepData: TextView = itemView.findViewById(R.id.tv_fourteen_type_recover_sleep_data)
    val mFourteenTypeSleepCurrentProgress: RadiusProgressTextBar = itemView.findViewById(R.id.fourteen_type_sleep_current_progress)
    val mFourteenTypeSleepLastProgress: RadiusProgressTextBar = itemView.findViewById(R.id.fourteen_type_sleep_last_progress)
    val mTvFourteenTypeRecoverRelaxData: TextView = itemView.findViewById(R.id.tv_fourteen_type_recover_relax_data)
    val mFourteenTypeRelaxCurrentProgress: RadiusProgressTextBar = itemView.findViewById(R.id.fourteen_type_relax_current_progress)
    val mFourteenTypeRelaxLastProgress: RadiusProgressTextBar = itemView.findViewById(R.id.fourteen_type_relax_last_progress)
    val mTvFourteenTypeConsumeExerciseData: TextView = itemView.findViewById(R.id.tv_fourteen_type_consume_exercise_data)
    val mFourteenTypeExerciseCurrentProgress: RadiusProgressTextBar = itemView.findViewById(R.id.fourteen_type_exercise_current_progress)
    val mFourteenTypeExerciseLastProgress: RadiusProgressTextBar = itemView.findViewById(R.id.fourteen_type_exercise_last_progress)
    val mTvFourteenTypeConsumeActivityData: TextView = itemView.findViewById(R.id.tv_fourteen_type_consume_activity_data)
    val mFourteenTypeActivityCurrentProgress: RadiusProgressTextBar = itemView.findViewById(R.id.fourteen_type_activity_current_progress)
    val mFourteenTypeActivityLastProgress: RadiusProgressTextBar = itemView.findViewById(R.id.fourteen_type_activity_last_progress)
    val mTvFourteenTypeConsumeStressData: TextView = itemView.findViewById(R.id.tv_fourteen_type_consume_stress_data)
    val mFourteenTypeStressCurrentProgress: RadiusProgressTextBar = itemView.findViewById(R.id.fourteen_type_stress_current_progress)
    val mFourteenTypeStressLastProgress: RadiusProgressTextBar = itemView.findViewById(R.id.fourteen_type_stress_last_progress)
    /**
     * A single pair of time labels covers all five source rows, so every current bar and every
     * last bar must describe the same two periods.
     */
    val mTvFourteenTypeCurrentTime: TextView = itemView.findViewById(R.id.tv_fourteen_type_current_time)
    val mTvFourteenTypeLastTime: TextView = itemView.findViewById(R.id.tv_fourteen_type_last_time)

    val mIvFourteenTypeSleepData: ImageView = itemView.findViewById(R.id.iv_fourteen_type_recover_sleep_data)
    val mIvFourteenTypeRelaxData: ImageView = itemView.findViewById(R.id.iv_fourteen_type_recover_relax_data)
    val mIvFourteenTypeExerciseData: ImageView = itemView.findViewById(R.id.iv_fourteen_type_consume_exercise_data)
    val mIvFourteenTypeActivityData: ImageView = itemView.findViewById(R.id.iv_fourteen_type_consume_activity_data)
    val mIvFourteenTypeStressData: ImageView = itemView.findViewById(R.id.iv_fourteen_type_consume_stress_data)


    /**
     * The month blocks use bars instead of histograms. Each comparison is a current and last pair
     * of text and progress views.
     */
    val mLayMonthActive: LinearLayout = itemView.findViewById(R.id.lay_month_active)
    val mTvMonthActiveResult: TextView = itemView.findViewById(R.id.tv_month_active_comparative_result)
    val mTvMonthActiveCurrentData: TextView = itemView.findViewById(R.id.month_active_current_tv)
    val mTvMonthActiveCurrentProgress: RadiusProgressTextBar = itemView.findViewById(R.id.month_active_current_process)
    val mTvMonthActiveLastData: TextView = itemView.findViewById(R.id.month_active_last_tv)
    val mTvMonthActiveLastProgress: RadiusProgressTextBar = itemView.findViewById(R.id.month_active_last_process)

    val mLayMonthRecoveryConsume: LinearLayout = itemView.findViewById(R.id.lay_month_recovery_consume)
    val mTvMonthRecoveryResult: TextView = itemView.findViewById(R.id.tv_month_recovery_result)
    val mTvMonthConsumeResult: TextView = itemView.findViewById(R.id.tv_month_consume_result)
    val mTvMonthRecoveryCurrentData: TextView = itemView.findViewById(R.id.month_recovery_current_tv)
    val mTvMonthRecoveryCurrentProgress: RadiusProgressTextBar = itemView.findViewById(R.id.month_recovery_current_process)
    val mTvMonthRecoveryLastData: TextView = itemView.findViewById(R.id.month_recovery_last_tv)
    val mTvMonthRecoveryLastProgress: RadiusProgressTextBar = itemView.findViewById(R.id.month_recovery_last_process)
    val mTvMonthConsumeCurrentData: TextView = itemView.findViewById(R.id.month_consume_current_tv)
    val mTvMonthConsumeCurrentProgress: RadiusProgressTextBar = itemView.findViewById(R.id.month_consume_current_process)
    val mTvMonthConsumeLastData: TextView = itemView.findViewById(R.id.month_consume_last_tv)
    val mTvMonthConsumeLastProgress: RadiusProgressTextBar = itemView.findViewById(R.id.month_consume_last_process)
    /**
     * This view is looked up with the month views but is not tied to any single block.
     */
    val mTvShowAllData: TextView = itemView.findViewById(R.id.tv_show_all_data)







    /**
     * Item clicks from the adapter are accepted but ignored, so registering this holder as a
     * listener has no visible effect on a tap.
     */
    override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {

    }

    /**
     * Returning false reports the long press as not handled, so it is left to any other handling
     * for that view.
     */
    override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
        return false
    }

}
