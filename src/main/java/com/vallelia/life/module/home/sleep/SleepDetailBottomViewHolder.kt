package com.vallelia.life.module.home.sleep

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.R
import com.vallelia.life.bean.BarChartPoint
import com.vallelia.life.customview.AmbientVolumePassedChartView
import com.vallelia.life.customview.AmbientVolumeProgressBar
import com.vallelia.life.customview.RadiusProgressBar
import com.vallelia.life.customview.SilentRateLawChart
import com.vallelia.life.customview.SleepAnalyzeProgressBar
import com.vallelia.life.customview.charter.BarChartBar
import com.vallelia.life.customview.recyclerview.CommonRecyclerViewAdapter
import com.vallelia.life.customview.recyclerview.MultiItemTypeAdapterForRV
import com.vallelia.life.database.model.ChartDetailArticle
import com.vallelia.life.enums.PressureEnum
import com.vallelia.life.module.home.ARTICLE_SLEEP
import com.vallelia.life.module.home.formatFloatValue
import com.vallelia.life.module.home.chartdetail.vertical.BaseDetailViewHolder
import com.vallelia.life.util.GreenDaoUtil
import com.vallelia.life.util.RunTimeUtil
import com.vallelia.life.util.UnitUtil
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.max
import kotlin.math.roundToInt

class SleepDetailBottomViewHolder(itemView: View, var callBack: ISleepDetailView) :
    BaseDetailViewHolder(itemView), MultiItemTypeAdapterForRV.OnItemClickListener {

    private val mTypeRecycler: RecyclerView = itemView.findViewById(R.id.recycler_sleep_type)
    val mLaySleepReminder: LinearLayout = itemView.findViewById(R.id.lay_sleep_reminder)
    val mTvSleepReminderDesc: TextView = itemView.findViewById(R.id.tv_sleep_reminder_desc)
    val mTvSleepReminderAction: TextView = itemView.findViewById(R.id.tv_sleep_reminder_action)
    val mLaySleepQuantityDayScore: LinearLayout =
        itemView.findViewById(R.id.lay_sleep_quantity_day_score)
    val mTvSleepQuantityDayScoreTitle: TextView =
        itemView.findViewById(R.id.tv_sleep_quantity_day_score_title)
    val mTvSleepQuantityDate: TextView = itemView.findViewById(R.id.tv_sleep_quantity_date)
    val mImgSleepQuantityDayScoreInfo: ImageView =
        itemView.findViewById(R.id.img_sleep_quantity_day_score_info)
    val mTvSleepQuantityDayScoreValue: TextView =
        itemView.findViewById(R.id.tv_sleep_quantity_day_score_value)
    val mTvSleepQuantityDayScoreValueUnit: TextView =
        itemView.findViewById(R.id.tv_sleep_quantity_day_score_value_unit)
    val mSleepQuantityDayScoreProgress: RadiusProgressBar =
        itemView.findViewById(R.id.sleep_quantity_day_score_progress)
    val mTvSleepQuantityDayScoreComment: TextView =
        itemView.findViewById(R.id.tv_sleep_quantity_day_score_comment)
    val mLayRecent: LinearLayout = itemView.findViewById(R.id.lay_recent)
    val mLayRecentChild: LinearLayout = itemView.findViewById(R.id.lay_recent_child)
    val mTvShowMore: TextView = itemView.findViewById(R.id.tv_show_more)
    val mTvShowMore2: TextView = itemView.findViewById(R.id.tv_show_more2)
    val mTvHideMore: TextView = itemView.findViewById(R.id.tv_hide_more)
    val mTvRecent: TextView = itemView.findViewById(R.id.tv_recent)
    val mLaySleepAnalyze: LinearLayout = itemView.findViewById(R.id.lay_sleep_analyze)
    val mTvSleepAnalyzeTitle: TextView = itemView.findViewById(R.id.tv_sleep_analyze_title)
    val mTvSleepAnalyzeDate: TextView = itemView.findViewById(R.id.tv_sleep_analyze_date)
    val mImgSleepAnalyzeInfo: ImageView = itemView.findViewById(R.id.img_sleep_analyze_info)
    val mSleepAnalyzeProgress: RadiusProgressBar = itemView.findViewById(R.id.sleep_analyze_progress)
    val mLaySleepAnalyzeMovement: LinearLayout = itemView.findViewById(R.id.lay_sleep_analyze_movement)
    val mImgSleepAnalyzeAwake: ImageView = itemView.findViewById(R.id.img_sleep_analyze_awake)
    val mTvSleepAnalyzeAwakeTitle: TextView = itemView.findViewById(R.id.tv_sleep_analyze_awake_title)
    val mImgSleepAnalyzeMovement: ImageView = itemView.findViewById(R.id.img_sleep_analyze_movement)
    val mTvSleepAnalyzeMovementTitle: TextView = itemView.findViewById(R.id.tv_sleep_analyze_movement_title)
    val mImgSleepAnalyzeLight: ImageView = itemView.findViewById(R.id.img_sleep_analyze_light)
    val mTvSleepAnalyzeLightTitle: TextView = itemView.findViewById(R.id.tv_sleep_analyze_light_title)
    val mImgSleepAnalyzeDeep: ImageView = itemView.findViewById(R.id.img_sleep_analyze_deep_sleep)
    val mTvSleepAnalyzeDeepSleep: TextView = itemView.findViewById(R.id.tv_sleep_analyze_deep_sleep_title)
    val mLaySleepAnalyzeProgressAwake: LinearLayout = itemView.findViewById(R.id.lay_sleep_analyze_progress_awake)
    val mTvSleepAnalyzeProgressTitleAwake: TextView = itemView.findViewById(R.id.tv_sleep_analyze_progress_title_awake)
    val mTvSleepAnalyzeProgressAwakeDesc: TextView = itemView.findViewById(R.id.tv_sleep_analyze_progress_awake_desc)
    val mTvSleepAnalyzeProgressAwakeComment: TextView =
        itemView.findViewById(R.id.tv_sleep_analyze_progress_awake_comment)
    val mSleepAnalyzeProgressAwake: SleepAnalyzeProgressBar =
        itemView.findViewById(R.id.sleep_analyze_progress_awake)
    val mTvSleepAnalyzeAwakeProgressDesc: TextView =
        itemView.findViewById(R.id.tv_sleep_analyze_awake_progress_desc)
    val mLaySleepAnalyzeProgressMovement: LinearLayout = itemView.findViewById(R.id.lay_sleep_analyze_progress_movement)
    val mTvSleepAnalyzeProgressTitleMovement: TextView =
        itemView.findViewById(R.id.tv_sleep_analyze_progress_title_movement)
    val mTvSleepAnalyzeProgressMovementDesc: TextView =
        itemView.findViewById(R.id.tv_sleep_analyze_progress_movement_desc)
    val mTvSleepAnalyzeProgressMovementComment: TextView =
        itemView.findViewById(R.id.tv_sleep_analyze_progress_movement_comment)
    val mSleepAnalyzeProgressMovement: SleepAnalyzeProgressBar =
        itemView.findViewById(R.id.sleep_analyze_progress_movement)
    val mTvSleepAnalyzeMovementProgressDesc: TextView =
        itemView.findViewById(R.id.tv_sleep_analyze_movement_progress_desc)
    val mLaySleepAnalyzeProgressLight: LinearLayout =
        itemView.findViewById(R.id.lay_sleep_analyze_progress_light)
    val mTvSleepAnalyzeProgressTitle: TextView =
        itemView.findViewById(R.id.tv_sleep_analyze_progress_title_light)
    val mTvSleepAnalyzeProgressLightDesc: TextView =
        itemView.findViewById(R.id.tv_sleep_analyze_progress_light_desc)
    val mTvSleepAnalyzeProgressLightComment: TextView = itemView.findViewById(R.id.tv_sleep_analyze_progress_light_comment)
    val mSleepAnalyzeProgressLight: SleepAnalyzeProgressBar =
        itemView.findViewById(R.id.sleep_analyze_progress_light)
    val mTvSleepAnalyzeLightProgressDesc: TextView =
        itemView.findViewById(R.id.tv_sleep_analyze_light_progress_desc)
    val mTvSleepAnalyzeProgressDeep: LinearLayout = itemView.findViewById(R.id.lay_sleep_analyze_progress_deep)
    val mTvSleepAnalyzeProgressTitleDeep: TextView =
        itemView.findViewById(R.id.tv_sleep_analyze_progress_title_deep)
    val mTvSleepAnalyzeProgressDeepDesc: TextView =
        itemView.findViewById(R.id.tv_sleep_analyze_progress_deep_desc)
    val mTvSleepAnalyzeProgressDeepComment: TextView = itemView.findViewById(R.id.tv_sleep_analyze_progress_deep_comment)
    val mSleepAnalyzeProgressDeep: SleepAnalyzeProgressBar =
        itemView.findViewById(R.id.sleep_analyze_progress_deep)
    val mTvSleepAnalyzeDeepProgressDesc: TextView =
        itemView.findViewById(R.id.tv_sleep_analyze_deep_progress_desc)
    val mLaySleepLawPast7: ConstraintLayout = itemView.findViewById(R.id.lay_sleep_law_past_7)
    val mLaySleepLawPast7Top: LinearLayout = itemView.findViewById(R.id.lay_sleep_law_past_7_top)
    val mTvSleepLawPast7Comment: TextView = itemView.findViewById(R.id.tv_sleep_law_past_7_comment)
    val mSleepLawPast7Chart: SilentRateLawChart =
        itemView.findViewById(R.id.sleep_law_past_7_chart)
    val mSleepLawPast7AvgLine: View = itemView.findViewById(R.id.sleep_law_past_7_avg_line)
    val mLineSleepLawPast7: View = itemView.findViewById(R.id.sleep_law_past_7_line)
    val mTvSleepLawPast7AvgTitle: TextView = itemView.findViewById(R.id.tv_sleep_law_past_7_avg_title)
    val mTvSleepLawPast7ChangeValue: TextView = itemView.findViewById(R.id.tv_sleep_law_past_7_change_value)
    val mTvSleepLawPast7ChangeUnit: TextView = itemView.findViewById(R.id.tv_sleep_law_past_7_change_unit)
    val mLaySleepLawPast7Value: LinearLayout = itemView.findViewById(R.id.lay_sleep_law_past_7_avg_value)
    val mLaySleepLawPast7ChartDesc: LinearLayout = itemView.findViewById(R.id.lay_sleep_law_7_chart_desc)
    val mLaySleepLawChartValueInfo: LinearLayout =
        itemView.findViewById(R.id.lay_sleep_law_chart_value_info)
    val mLaySleepDurationPast7: ConstraintLayout = itemView.findViewById(R.id.lay_sleep_duration_past_7)
    val mLaySleepDurationPast7Top: LinearLayout = itemView.findViewById(R.id.lay_sleep_duration_past_7_top)
    val mTvSleepDurationPast7Desc: TextView = itemView.findViewById(R.id.tv_sleep_duration_past_7_desc)
    val mSleepDurationPast7Chart: AmbientVolumePassedChartView =
        itemView.findViewById(R.id.sleep_duration_past_7_chart)
    val mSleepDurationPast7ChartValueInfo: LinearLayout =
        itemView.findViewById(R.id.lay_sleep_duration_past_7_chart_value_info)
    val mSleepDurationPast7GuideLine: View =
        itemView.findViewById(R.id.sleep_duration_past_7_guide_line)
    val mTvSleepDurationPast7Title: TextView =
        itemView.findViewById(R.id.tv_sleep_duration_past_7_title)
    val mLineSleepDurationPast7: View = itemView.findViewById(R.id.sleep_duration_past_7_line)
    val mLaySleepDurationPast7ChartDesc: LinearLayout =
        itemView.findViewById(R.id.lay_sleep_duration_past_7_chart_desc)
    val mLaySleepDurationPast7ValueContent: LinearLayout =
        itemView.findViewById(R.id.lay_sleep_duration_past_7_value_content)
    val mTvSleepDurationPast7ValueHour: TextView =
        itemView.findViewById(R.id.tv_sleep_duration_past_7_value_hour)
    val mTvSleepDurationPast7UnitHour: TextView =
        itemView.findViewById(R.id.tv_sleep_duration_past_7_unit_hour)
    val mTvSleepDurationPast7ValueMinute: TextView =
        itemView.findViewById(R.id.tv_sleep_duration_past_7_value_minute)
    val mTvSleepDurationPast7UnitMinute: TextView =
        itemView.findViewById(R.id.tv_sleep_duration_past_7_unit_minute)
    val mLaySleepDurationPast14: ConstraintLayout = itemView.findViewById(R.id.lay_sleep_duration_past_14)
    val mTvSleepDurationPast14Comment: TextView = itemView.findViewById(R.id.tv_sleep_duration_past_14_comment)
    val mTvSleepDurationPast14LeftTitle: TextView =
        itemView.findViewById(R.id.tv_sleep_duration_past_14_left_title)
    val mLaySleepDurationPast14LeftValue: LinearLayout =
        itemView.findViewById(R.id.lay_sleep_duration_past_14_left_value)
    val mLaySleepDurationPast14RightValue: LinearLayout =
        itemView.findViewById(R.id.lay_sleep_duration_past_14_right_value)
    val mTvSleepDurationPast14LeftHour: TextView =
        itemView.findViewById(R.id.tv_sleep_duration_past_14_left_hour)
    val mTvSleepDurationPast14LeftHourUnit: TextView =
        itemView.findViewById(R.id.tv_sleep_duration_past_14_left_hour_unit)
    val mTvSleepDurationPast14LeftMinute: TextView =
        itemView.findViewById(R.id.tv_sleep_duration_past_14_left_minute)
    val mTvSleepDurationPast14LeftMinuteUnit: TextView =
        itemView.findViewById(R.id.tv_sleep_duration_past_14_left_minute_unit)
    val mSleepDurationPast14LeftChart: BarChartBar<BarChartPoint> =
        itemView.findViewById(R.id.sleep_duration_past_14_left_chart)
    val mLaySleepDurationPast14ChartValueLeft: LinearLayout =
        itemView.findViewById(R.id.lay_sleep_duration_past_14_chart_value_left)
    val mLaySleepDurationPast14ChartValueRight: LinearLayout =
        itemView.findViewById(R.id.lay_sleep_duration_past_14_chart_value_right)
    val mTvSleepDurationPast14LeftDateArea: TextView =
        itemView.findViewById(R.id.tv_sleep_duration_past_14_left_date_area)
    val mTvSleepDurationPast14RightTitle: TextView =
        itemView.findViewById(R.id.tv_sleep_duration_past_14_right_title)
    val mTvSleepDurationPast14RightHour: TextView =
        itemView.findViewById(R.id.tv_sleep_duration_past_14_right_hour)
    val mTvSleepDurationPast14RightHourUnit: TextView =
        itemView.findViewById(R.id.tv_sleep_duration_past_14_right_hour_unit)
    val mTvSleepDurationPast14RightMinute: TextView =
        itemView.findViewById(R.id.tv_sleep_duration_past_14_right_minute)
    val mTvSleepDurationPast14RightMinuteUnit: TextView =
        itemView.findViewById(R.id.tv_sleep_duration_past_14_right_minute_unit)
    val mSleepDurationPast14RightChart: BarChartBar<BarChartPoint> =
        itemView.findViewById(R.id.sleep_duration_past_14_right_chart)
    val mTvSleepDurationPast14RightDateArea: TextView =
        itemView.findViewById(R.id.tv_sleep_duration_past_14_right_date_area)
    val mLaySleepDurationMonth: LinearLayout = itemView.findViewById(R.id.lay_sleep_duration_month)
    val mTvSleepDurationMonthComment: TextView = itemView.findViewById(R.id.tv_sleep_duration_month_comment)
    val mTvSleepDurationCurrMonthHour: TextView =
        itemView.findViewById(R.id.tv_sleep_duration_curr_month_hour)
    val mTvSleepDurationCurrMonthHourUnit: TextView =
        itemView.findViewById(R.id.tv_sleep_duration_curr_month_hour_unit)
    val mTvSleepDurationCurrMonthMinute: TextView =
        itemView.findViewById(R.id.tv_sleep_duration_curr_month_minute)
    val mTvSleepDurationCurrMonthMinuteUnit: TextView =
        itemView.findViewById(R.id.tv_sleep_duration_curr_month_minute_unit)
    val mProgressSleepDurationCurrMonth: AmbientVolumeProgressBar =
        itemView.findViewById(R.id.progress_sleep_duration_curr_month)

    val mTvSleepDurationPreMonthHour: TextView =
        itemView.findViewById(R.id.tv_sleep_duration_pre_month_hour)
    val mTvSleepDurationPreMonthHourUnit: TextView =
        itemView.findViewById(R.id.tv_sleep_duration_pre_month_hour_unit)
    val mTvSleepDurationPreMonthMinute: TextView =
        itemView.findViewById(R.id.tv_sleep_duration_pre_month_minute)
    val mTvSleepDurationPreMonthMinuteUnit: TextView =
        itemView.findViewById(R.id.tv_sleep_duration_pre_month_minute_unit)
    val mProgressSleepDurationPreMonth: AmbientVolumeProgressBar =
        itemView.findViewById(R.id.progress_sleep_duration_pre_month)

    val mLayStartSleep: ConstraintLayout = itemView.findViewById(R.id.lay_start_sleep)
    val mTvStartSleepComment: TextView = itemView.findViewById(R.id.tv_start_sleep_comment)
    val mStartSleepChart: SilentRateLawChart = itemView.findViewById(R.id.start_sleep_chart)
    val mLayStartSleepChartValueInfo: LinearLayout =
        itemView.findViewById(R.id.lay_start_sleep_chart_value_info)
    val mStartSleepGuideLine: View = itemView.findViewById(R.id.guide_line_start_sleep)
    val mLayStartSleepChartDesc: LinearLayout =
        itemView.findViewById(R.id.lay_start_sleep_chart_desc)
    val mTvStartSleepAvgTitle: TextView = itemView.findViewById(R.id.tv_start_sleep_avg_title)
    val mTvStartSleepDuration: TextView = itemView.findViewById(R.id.tv_start_sleep_duration)
    val mTvStartSleepDurationUnit: TextView =
        itemView.findViewById(R.id.tv_start_sleep_duration_unit)
    val mLineStartSleep: View = itemView.findViewById(R.id.start_sleep_line)
    val mLayStartSleepValueContent: LinearLayout =
        itemView.findViewById(R.id.lay_start_sleep_value_content)
    val mLaySleepQuantityPast7: ConstraintLayout = itemView.findViewById(R.id.lay_sleep_quantity_past_7)
    val mTvSleepQuantiryPast7Comment: TextView =
        itemView.findViewById(R.id.tv_sleep_quantity_past_7_comment)
    val mSleepQuantityPast7Chart: AmbientVolumePassedChartView =
        itemView.findViewById(R.id.sleep_quantity_past_7_chart)
    val mLaySleepQuantityPast7ChartValueInfo: LinearLayout =
        itemView.findViewById(R.id.lay_sleep_quantity_past_7_chart_value_info)
    val mSleepQuantityPast7GuideLine: View =
        itemView.findViewById(R.id.guide_line_sleep_quantity_past_7)
    val mTvSleepQuantityPast7Title: TextView =
        itemView.findViewById(R.id.tv_title_sleep_quantity_past_7)
    val mTvSleepQuantityPast7Duration: TextView =
        itemView.findViewById(R.id.tv_sleep_quantity_past_7_duration)
    val mTvSleepQuantityPast7DurationUnit: TextView =
        itemView.findViewById(R.id.tv_sleep_quantity_past_7_duration_unit)
    val mLineSleepQuantityPast7: View = itemView.findViewById(R.id.sleep_quantity_past_7_line)
    val mLaySleepQuantityChartDesc: LinearLayout =
        itemView.findViewById(R.id.lay_sleep_quantity_past_7_chart_desc)
    val mLaySleepQuantityPast7ContentValue: LinearLayout =
        itemView.findViewById(R.id.lay_sleep_quantity_past_7_value_content)
    val mLaySleepQuantityPast14: ConstraintLayout = itemView.findViewById(R.id.lay_sleep_quantity_past_14)
    val mTvSleepQuantityPast14Comment: TextView =
        itemView.findViewById(R.id.tv_sleep_quantity_past_14_comment)
    val mTvSleepQuantityPast14TitleLeft: TextView =
        itemView.findViewById(R.id.tv_sleep_quantity_past_14_title_left)
    val mLaySleepQuantityPast14ValueLeft: LinearLayout =
        itemView.findViewById(R.id.lay_sleep_quantity_past_14_value_left)
    val mTvSleepQuantityPast14LeftScore: TextView =
        itemView.findViewById(R.id.tv_sleep_quantity_past_14_left_score)
    val mTvSleepQuantityPast14LeftScoreUnit: TextView =
        itemView.findViewById(R.id.tv_sleep_quantity_past_14_left_score_unit)
    val mSleepQuantityPast14LeftChart: BarChartBar<BarChartPoint> =
        itemView.findViewById(R.id.chart_sleep_quantity_past_14_left)
    val mTvSleepQuantityPast14LeftDateArea: TextView =
        itemView.findViewById(R.id.tv_sleep_quantity_past_14_left_date_area)
    val mTvSleepQuantityPast14TitleRight: TextView =
        itemView.findViewById(R.id.tv_sleep_quantity_past_14_title_right)
    val mLaySleepQuantityPast14ValueRight: LinearLayout =
        itemView.findViewById(R.id.lay_sleep_quantity_past_14_value_right)
    val mTvSleepQuantityPast14RightScore: TextView =
        itemView.findViewById(R.id.tv_sleep_quantity_past_14_right_score)
    val mTvSleepQuantityPast14RightScoreUnit: TextView =
        itemView.findViewById(R.id.tv_sleep_quantity_past_14_right_score_unit)
    val mSleepQuantityPast14RightChart: BarChartBar<BarChartPoint> =
        itemView.findViewById(R.id.chart_sleep_quantity_past_14_right)
    val mTvSleepQuantityPast14RightDateArea: TextView =
        itemView.findViewById(R.id.tv_sleep_quantity_past_14_right_date_area)

    val mSleepQuantityPast14ChartValueLeft: LinearLayout =
        itemView.findViewById(R.id.lay_sleep_quantity_past_14_chart_value_left)
    val mSleepQuantityPast14ChartValueRight: LinearLayout =
        itemView.findViewById(R.id.lay_sleep_quantity_past_14_chart_value_right)
    val mLaySleepQuantityMonthCompare: ConstraintLayout =
        itemView.findViewById(R.id.lay_sleep_quantity_month_compare)
    val mTvSleepQuantityMonthCompareComment: TextView =
        itemView.findViewById(R.id.tv_sleep_quantity_month_compare_comment)
    val mTvSleepQuantityMonthCompareScoreCurr: TextView =
        itemView.findViewById(R.id.tv_sleep_quantity_month_compare_score_curr)
    val mTvSleepQuantityMonthCompareScoreUnitCurr: TextView =
        itemView.findViewById(R.id.tv_sleep_quantity_month_compare_score_unit_curr)
    val mSleepQuantityMonthCompareProgressCurr: AmbientVolumeProgressBar =
        itemView.findViewById(R.id.progress_sleep_quantity_month_compare_curr)

    val mTvSleepQuantityMonthCompareScorePre: TextView =
        itemView.findViewById(R.id.tv_sleep_quantity_month_compare_score_pre)
    val mTvSleepQuantityMonthCompareScoreUnitPre: TextView =
        itemView.findViewById(R.id.tv_sleep_quantity_month_compare_score_unit_pre)
    val mSleepQuantityMonthCompareProgressPre: AmbientVolumeProgressBar =
        itemView.findViewById(R.id.progress_sleep_quantity_month_compare_pre)
    val mTvShowAllData: TextView = itemView.findViewById(R.id.tv_show_all_data)
    val mLayLlMusicSleep2: ConstraintLayout = itemView.findViewById(R.id.ll_music_sleep_2)
    val mLayClMusicSleep: ConstraintLayout = itemView.findViewById(R.id.sleep_cl_music)
    val mIvSleepMusicSleepBg1: ImageView = itemView.findViewById(R.id.sleep_music_bg1)
    val mIvSleepMusicSleepBg2: ImageView = itemView.findViewById(R.id.sleep_music_bg2)
    val mIvSleepMusicSleepBg3: ImageView = itemView.findViewById(R.id.sleep_music_bg3)
    val mTvSleepMusicSleepName1: TextView = itemView.findViewById(R.id.music_sleep_name_tv1)
    val mTvSleepMusicSleepName2: TextView = itemView.findViewById(R.id.music_sleep_name_tv2)
    val mTvSleepMusicSleepName3: TextView = itemView.findViewById(R.id.music_sleep_name_tv3)
    val mIvSleepMusicSleepState1: ImageView = itemView.findViewById(R.id.music_sleep_icon_iv1)
    val mIvSleepMusicSleepState2: ImageView = itemView.findViewById(R.id.music_sleep_icon_iv2)
    val mIvSleepMusicSleepState3: ImageView = itemView.findViewById(R.id.music_sleep_icon_iv3)
    val mLaySleepType: LinearLayout = itemView.findViewById(R.id.lay_sleep_type)
    var mDataTracking: TextView = itemView.findViewById(com.watch.life.R.id.rtv_data_tracking)
    // 睡眠数据类型
    companion object {
        const val RATE = 1
        const val PRESSURE = 2
        const val BLOOD_OXY = 3
        const val VOLUME = 4
        const val TEMPERATURE = 5
        const val BREATHE = 6
        const val Sleep = 7
        const val Breathe_Rate = 8
    }

    private val mNormalTitleColor = Color.parseColor("#82868F")
    private val mNormalValueColor = Color.parseColor("#454D5A")
    private val mNormalUnitColor = Color.parseColor("#454D5A")
    private val mNormalBackgroundColor = Color.parseColor("#F1F2F6")
    private val mSelectedValueColor = Color.WHITE
    private val mSelectedUnitColor = Color.WHITE
    /**
     * Kotlin runs property initialisers in declaration order. These get*Type calls read the colour
     * fields above, so those colours must stay declared before them.
     */
    private val mRateType = getHeartRateType()
    private val mPressureType = getPressureType()
    private val mBloodType = getBloodType()
    private val mVolumeType = getVolumeType()
    private val mTempratureType = getTemperatureType()
    private val mBreatheType = getBreatheType()
    private val mBreatheRateType = getBreatheRateType()

    private val mAdvertiseList = mutableListOf<ChartDetailArticle>()

    /**
     * The list order here sets the default order of the type chips. updateTypeListValue rebuilds
     * the list in this same order but keeps only the types that have data or show "--".
     */
    internal val mTypeList: MutableList<SleepBean.TypeBean> by lazy {
        mutableListOf<SleepBean.TypeBean>().apply {
            // These beans are created in field initialisers that run before this lazy block is
            // first read, so they are never null here.
            add(mRateType)
            add(mBreatheRateType)
            add(mPressureType)
            add(mBloodType)
            add(mVolumeType)
            add(mTempratureType)
            add(mBreatheType)
        }
    }

    /**
     * The adapter is lazy and is first read in init when it is attached to the recycler. Its data
     * is mTypeList, so changes to that list need notifyDataSetChanged.
     */
    private val mTypeAdapter: CommonRecyclerViewAdapter<SleepBean.TypeBean> by lazy {
        createTypeAdapter(itemView, this)
    }

    /**
     * Init attaches the type adapter and click listener, then registers the draw callbacks. The
     * callbacks move labels each time a chart finishes drawing.
     */
    init {
        setDefaultValue()
        refreshLanguage()
        setDefaultValue()
        // Sleep articles are read once per holder for this user. A null or empty result leaves
        // mAdvertiseList empty.
        GreenDaoUtil.queryArticleList(callBack.getUserId(), ARTICLE_SLEEP)?.run {
            if (isNotEmpty()) {
                mAdvertiseList.addAll(this)
            }
        }

        mTypeRecycler.adapter = mTypeAdapter
        mTypeAdapter.setOnItemClickListener(this)

        // 7天睡眠规律图表显示
        mSleepLawPast7Chart.setMCallback(object : SilentRateLawChart.DrawCallback {
            // Places the average title and its value box around the dashed average line so neither
            // overlaps the line or runs off the chart. avgLocation is the line's y in the chart,
            // measured from the top.
            override fun drawOver(width: Float, height: Float, avgLocation: Float) {
                // Padding is reset before measuring so that padding from the previous draw does
                // not inflate measuredHeight and skew the checks below.
                mTvSleepLawPast7AvgTitle.setPadding(0, 0, 0, 0)
                // measure(0, 0) uses UNSPECIFIED specs, so measuredHeight is the natural height of
                // the content. The layout has not happened yet when this callback runs.
                mLaySleepLawPast7Value.measure(0, 0)
                mTvSleepLawPast7AvgTitle.measure(0, 0)
                val normalMargin =
                    mLaySleepLawPast7Value.resources.getDimensionPixelSize(R.dimen.sw_dp_4)
                // A view can have only one parent, so both views are detached before being
                // re-added in the order this draw needs. Re-adding a view that is still attached
                // would throw.
                if (null != mTvSleepLawPast7AvgTitle.parent) {
                    mLaySleepLawPast7ChartDesc.removeView(mTvSleepLawPast7AvgTitle)
                }
                if (null != mLaySleepLawPast7Value.parent) {
                    mLaySleepLawPast7ChartDesc.removeView(mLaySleepLawPast7Value)
                }
                val layoutParams = mSleepLawPast7AvgLine.layoutParams
                    as LinearLayout.LayoutParams
                // Half the 4dp margin is taken off so the line sits centred on avgLocation. For
                // example, avgLocation 100 and a margin of 8px give top = 96.
                val top = avgLocation - normalMargin / 2f
                // Case one: the title does not fit above the line. The line is pushed down by top,
                // and the title and value are stacked below it.
                if (top < mTvSleepLawPast7AvgTitle.measuredHeight) {
                    // max keeps the margin from going negative when the average lies within half a
                    // margin of the chart's top.
                    layoutParams.topMargin = max(0, top.roundToInt())
                    mLaySleepLawPast7ChartDesc.addView(mTvSleepLawPast7AvgTitle)
                    mLaySleepLawPast7ChartDesc.addView(mLaySleepLawPast7Value)
                    mSleepLawPast7AvgLine.layoutParams = layoutParams
                } else {
                    // yLeft is the space left below the line. For example, height 120, avgLocation
                    // 100 and margin 8 give yLeft = 16.
                    val yLeft = height - avgLocation - normalMargin / 2f
                    // Case two: the value does not fit below the line either, so both title and
                    // value go above it. With top 96, a title of 40 and a value of 30, the padding
                    // is 96 - 40 - 30 = 26.
                    if (yLeft < mLaySleepLawPast7Value.measuredHeight) {
                        mTvSleepLawPast7AvgTitle.setPadding(
                            0,
                            max(
                                0,
                                (top - mTvSleepLawPast7AvgTitle.measuredHeight - mLaySleepLawPast7Value.measuredHeight).toInt()
                            ), 0, 0
                        )
                        // Both views are inserted at index 0, so the one added last ends up first.
                        // The final order is title, value, then the existing line.
                        mLaySleepLawPast7ChartDesc.addView(mLaySleepLawPast7Value, 0)
                        mLaySleepLawPast7ChartDesc.addView(mTvSleepLawPast7AvgTitle, 0)
                    } else {
                        // Index 0 puts the title before the line. The plain addView puts the value
                        // after the line.
                        mLaySleepLawPast7ChartDesc.addView(mTvSleepLawPast7AvgTitle, 0)
                        mLaySleepLawPast7ChartDesc.addView(mLaySleepLawPast7Value)
                        mTvSleepLawPast7AvgTitle.setPadding(
                            0,
                            max(0, (top - mTvSleepLawPast7AvgTitle.measuredHeight).roundToInt()), 0, 0
                        )
                    }
                }
            }
        })
        mSleepDurationPast7Chart.setDrawCallback(object : AmbientVolumePassedChartView.DrawCallback {
            // This does the same placement as the seven-day law chart, but for the seven-day
            // duration chart. centerY is the y of the guide line, and the height is read from the
            // chart view itself.
            override fun drawComplete(centerY: Float) {
                // Detaching first keeps addView from throwing on a child that already has a
                // parent, and it lets each draw rebuild the order from scratch.
                if (null != mTvSleepDurationPast7Title.parent) {
                    mLaySleepDurationPast7ChartDesc.removeView(mTvSleepDurationPast7Title)
                }
                if (null != mLaySleepDurationPast7ValueContent.parent) {
                    mLaySleepDurationPast7ChartDesc.removeView(mLaySleepDurationPast7ValueContent)
                }
                val normalMargin =
                    mLaySleepDurationPast7ValueContent.resources.getDimensionPixelSize(R.dimen.sw_dp_4)
                // Padding and measurement are reset for each draw so the previous draw's offset is
                // not counted in measuredHeight.
                mTvSleepDurationPast7Title.setPadding(0, 0, 0, 0)
                mLaySleepDurationPast7ValueContent.measure(0, 0)
                mTvSleepDurationPast7Title.measure(0, 0)
                val layoutParams = mSleepDurationPast7GuideLine.layoutParams
                    as LinearLayout.LayoutParams
                // The 4dp margin is halved so the guide line is centred on centerY.
                val top = centerY - normalMargin / 2f
                // Title does not fit above the line: the line's top margin moves it down, and the
                // title and value are appended below it.
                if (top < mTvSleepDurationPast7Title.measuredHeight) {
                    // The value is clamped to zero before rounding, so a centerY near the top
                    // never gives a negative margin.
                    layoutParams.topMargin = max(0f, top).roundToInt()
                    mLaySleepDurationPast7ChartDesc.addView(mTvSleepDurationPast7Title)
                    mLaySleepDurationPast7ChartDesc.addView(mLaySleepDurationPast7ValueContent)
                    mSleepDurationPast7GuideLine.layoutParams = layoutParams
                } else {
                    // The space below the line is measured against the chart's current height, not
                    // a height passed to the callback.
                    val yLeft = mSleepDurationPast7Chart.height - centerY - normalMargin / 2f
                    // Neither the title nor the value fits below the line: both go above it, and
                    // the title is padded down by top minus both heights.
                    if (yLeft < mLaySleepDurationPast7ValueContent.measuredHeight) {
                        // Both are added at index 0, so the title (added second) sits above the
                        // value content.
                        mLaySleepDurationPast7ChartDesc.addView(mLaySleepDurationPast7ValueContent, 0)
                        mLaySleepDurationPast7ChartDesc.addView(mTvSleepDurationPast7Title, 0)
                        mTvSleepDurationPast7Title.setPadding(
                            0,
                            max(
                                0,
                                (top - mTvSleepDurationPast7Title.measuredHeight - mLaySleepDurationPast7ValueContent.measuredHeight).toInt()
                            ), 0, 0
                        )
                    } else {
                        mLaySleepDurationPast7ChartDesc.addView(mTvSleepDurationPast7Title, 0)
                        mLaySleepDurationPast7ChartDesc.addView(mLaySleepDurationPast7ValueContent)
                        mTvSleepDurationPast7Title.setPadding(
                            0,
                            max(0, (top - mTvSleepDurationPast7Title.measuredHeight).roundToInt()), 0, 0
                        )
                    }
                }
            }
        })
        // 入睡时间7天图表显示
        mStartSleepChart.setMCallback(object : SilentRateLawChart.DrawCallback {
            // This repeats the average-label placement for the seven-day sleep-onset chart.
            override fun drawOver(width: Float, height: Float, avgLocation: Float) {
                mTvStartSleepAvgTitle.setPadding(0, 0, 0, 0)
                mLayStartSleepValueContent.measure(0, 0)
                mTvStartSleepAvgTitle.measure(0, 0)
                // The margin comes from the resources of another view in the same holder. Every
                // view shares those resources, so the 4dp value is the same.
                val normalMargin =
                    mLaySleepLawPast7Value.resources.getDimensionPixelSize(R.dimen.sw_dp_4)
                // Both views are detached before being re-added, because addView on a view that
                // already has a parent throws.
                if (null != mTvStartSleepAvgTitle.parent) {
                    mLayStartSleepChartDesc.removeView(mTvStartSleepAvgTitle)
                }
                if (null != mLayStartSleepValueContent.parent) {
                    mLayStartSleepChartDesc.removeView(mLayStartSleepValueContent)
                }
                val layoutParams = mStartSleepGuideLine.layoutParams
                    as LinearLayout.LayoutParams
                // Half the margin is taken off so the guide line is centred on the average.
                val top = avgLocation - normalMargin / 2f
                // The title does not fit above the average, so the line is pushed down and the
                // title and value follow it.
                if (top < mTvStartSleepAvgTitle.measuredHeight) {
                    layoutParams.topMargin = max(0, top.roundToInt())
                    mLayStartSleepChartDesc.addView(mTvStartSleepAvgTitle)
                    mLayStartSleepChartDesc.addView(mLayStartSleepValueContent)
                    mStartSleepGuideLine.layoutParams = layoutParams
                } else {
                    // Space below the average, using the chart height passed to the callback.
                    val yLeft = height - avgLocation - normalMargin / 2f
                    // The value box does not fit below, so both labels stack above the line. Index
                    // 0 twice leaves the title first.
                    if (yLeft < mLayStartSleepValueContent.measuredHeight) {
                        mTvStartSleepAvgTitle.setPadding(
                            0,
                            max(
                                0,
                                (top - mTvStartSleepAvgTitle.measuredHeight - mLayStartSleepValueContent.measuredHeight).toInt()
                            ), 0, 0
                        )
                        mLayStartSleepChartDesc.addView(mLayStartSleepValueContent, 0)
                        mLayStartSleepChartDesc.addView(mTvStartSleepAvgTitle, 0)
                    } else {
                        mLayStartSleepChartDesc.addView(mTvStartSleepAvgTitle, 0)
                        mLayStartSleepChartDesc.addView(mLayStartSleepValueContent)
                        mTvStartSleepAvgTitle.setPadding(
                            0,
                            max(0, (top - mTvStartSleepAvgTitle.measuredHeight).roundToInt()), 0, 0
                        )
                    }
                }
            }
        })

        mSleepQuantityPast7Chart.setDrawCallback(object : AmbientVolumePassedChartView.DrawCallback {
            // The same placement logic again, for the seven-day sleep-score chart.
            override fun drawComplete(centerY: Float) {
                // The views are detached so they can be re-inserted in whichever order this draw
                // picks.
                if (null != mTvSleepQuantityPast7Title.parent) {
                    mLaySleepQuantityChartDesc.removeView(mTvSleepQuantityPast7Title)
                }
                if (null != mLaySleepQuantityPast7ContentValue.parent) {
                    mLaySleepQuantityChartDesc.removeView(mLaySleepQuantityPast7ContentValue)
                }
                val normalMargin =
                    mLaySleepQuantityPast7ContentValue.resources.getDimensionPixelSize(R.dimen.sw_dp_4)
                // Reset before measure, so that only the content height is compared, not the
                // earlier padding.
                mTvSleepQuantityPast7Title.setPadding(0, 0, 0, 0)
                mLaySleepQuantityPast7ContentValue.measure(0, 0)
                mTvSleepQuantityPast7Title.measure(0, 0)
                val layoutParams = mSleepQuantityPast7GuideLine.layoutParams
                    as LinearLayout.LayoutParams
                // For example, centerY 60 and a margin of 8 give top = 56.
                val top = centerY - normalMargin / 2f
                // The title is taller than the room above the line, so the line shifts down and
                // the labels stack below it.
                if (top < mTvSleepQuantityPast7Title.measuredHeight) {
                    layoutParams.topMargin = max(0, top.roundToInt())
                    mLaySleepQuantityChartDesc.addView(mTvSleepQuantityPast7Title)
                    mLaySleepQuantityChartDesc.addView(mLaySleepQuantityPast7ContentValue)
                    mSleepQuantityPast7GuideLine.layoutParams = layoutParams
                } else {
                    // Room below the line is the chart's height minus centerY minus half the
                    // margin.
                    val yLeft = mSleepQuantityPast7Chart.height - centerY - normalMargin / 2f
                    // Both labels go above the line. The title is added at index 0 last, so it
                    // ends up first.
                    if (yLeft < mLaySleepQuantityPast7ContentValue.measuredHeight) {
                        mLaySleepQuantityChartDesc.addView(mLaySleepQuantityPast7ContentValue, 0)
                        mLaySleepQuantityChartDesc.addView(mTvSleepQuantityPast7Title, 0)
                        mTvSleepQuantityPast7Title.setPadding(
                            0,
                            max(
                                0,
                                (top - mTvSleepQuantityPast7Title.measuredHeight - mLaySleepQuantityPast7ContentValue.measuredHeight).toInt()
                            ), 0, 0
                        )
                    } else {
                        mLaySleepQuantityChartDesc.addView(mTvSleepQuantityPast7Title, 0)
                        mLaySleepQuantityChartDesc.addView(mLaySleepQuantityPast7ContentValue)
                        mTvSleepQuantityPast7Title.setPadding(
                            0,
                            max(0, (top - mTvSleepQuantityPast7Title.measuredHeight).roundToInt()), 0, 0
                        )
                    }
                }
            }
        })
    }

   /**
    * A single listener handles every info icon, show-more or show-less toggle, show-all link and
    * music tile. It tells them apart by view id.
    */
   fun setClickListener(clickListener: View.OnClickListener) {
       mImgSleepQuantityDayScoreInfo.setOnClickListener(clickListener)
       mImgSleepAnalyzeInfo.setOnClickListener(clickListener)
       mTvShowAllData.setOnClickListener(clickListener)
       mTvShowMore.setOnClickListener(clickListener)
       mTvShowMore2.setOnClickListener(clickListener)
       mTvHideMore.setOnClickListener(clickListener)
       mIvSleepMusicSleepBg1.setOnClickListener(clickListener)
       mIvSleepMusicSleepBg2.setOnClickListener(clickListener)
       mIvSleepMusicSleepBg3.setOnClickListener(clickListener)
    }
    /**
     * The data-tracking line is built from a format string with a second text inserted into it. It
     * is rebuilt whenever the language changes.
     */
    override fun refreshLanguage() {
        mDataTracking.text =   String.format(LanguageUtil.getLanguageText(R.string.key_4735),   LanguageUtil.getLanguageText(R.string.key_653))
    }
    /**
     * This sets the fixed reference ranges shown under each sleep-stage bar. They do not depend on
     * the day's data.
     */
    override fun setDefaultValue() {
        mTvSleepAnalyzeAwakeProgressDesc?.run { text = "<" + 30+ LanguageUtil.getLanguageText(R.string.key_5149) }
        mTvSleepAnalyzeMovementProgressDesc?.run { text ="20-25%" }
        mTvSleepAnalyzeLightProgressDesc?.run {text = "40-60%" }
        mTvSleepAnalyzeDeepProgressDesc?.run {  text = "15-25%" }
    }
    // 睡眠得分
    fun getSleepScorePropertyList(): List<RadiusProgressBar.DividerProperty> {
        val propertyList = mutableListOf<RadiusProgressBar.DividerProperty>()
        propertyList.add(
            RadiusProgressBar.DividerProperty(
                Color.parseColor("#FF3636"),
                0f, 2f, 0.25f,
                LanguageUtil.getLanguageText(R.string.key_3294)
            )
        )
        propertyList.add(
            RadiusProgressBar.DividerProperty(
                Color.parseColor("#FF6816"),
                2f, 4f, 0.25f,
                LanguageUtil.getLanguageText(R.string.key_4753)
            )
        )
        propertyList.add(
            RadiusProgressBar.DividerProperty(
                Color.parseColor("#F3B522"),
                4f, 6f, 0.25f,
                LanguageUtil.getLanguageText(R.string.key_4752)
            )
        )
        propertyList.add(
            RadiusProgressBar.DividerProperty(
                Color.parseColor("#35DC91"),
                6f, 8f,0.25f,
                LanguageUtil.getLanguageText(R.string.key_4751)
            )
        )
        return propertyList
    }


    /**
     * Tapping an unselected chip selects that type, and both the chip list and the caller's chart
     * switch to it. Tapping the chip that is already selected returns to the normal sleep chart.
     */
    override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
        when (view?.id) {
            R.id.lay_sleep_type -> {
                // The position is range-checked because mTypeList can shrink in
                // updateTypeListValue while a click is pending. Out-of-range clicks are ignored.
                if (position in (0 until mTypeList.size)) {
                    val bean = mTypeList[position]
                    if (!bean.selected) {
                        // Sleep has no branch here. It is never added to mTypeList, so a chip of
                        // that type cannot be tapped.
                        when (bean.type) {
                            RATE -> {
                                   switchToSleepRate()
                                callBack.switchToSleepRateChart()
                            }
                            BREATHE -> {
                                switchToSleepBreathe()
                                callBack.switchToSleepBreatheChart()
                            }
                            PRESSURE -> {
                                switchToSleepPressure()
                                callBack.switchToSleepPressureChart()
                            }
                            BLOOD_OXY -> {
                                switchToSleepBloodOxy()
                                callBack.switchToSleepBloodOxyChart()
                            }
                            VOLUME -> {
                                switchToSleepAmbientVolume()
                                callBack.switchToSleepAmbientVolumeChart()
                            }
                            TEMPERATURE -> {
                                switchToSleepBodyTemperature()
                                callBack.switchToSleepBodyTemperatureChart()
                            }
                            Breathe_Rate -> {
                                switchToBreatheRate()
                                callBack.switchToSleepBreatheRateChart()
                            }
                        }
                    } else {
                        // Sleep is not in mTypeList, so switching to normal clears every chip's
                        // selected flag.
                        switchToSleepNormal()
                        callBack.switchToNormalSleepChart()
                    }
                }
            }
        }
    }

    /**
     * Exactly one chip, or none, stays selected: the forEach sets every flag, and only the
     * matching type is true. The adapter is then refreshed to redraw the colours.
     */
    fun switchToSleepRate() {
        mTypeList.forEach { it.selected = it.type == RATE }
        mTypeAdapter.notifyDataSetChanged()
    }

    fun switchToBreatheRate() {
        mTypeList.forEach { it.selected = it.type == Breathe_Rate }
        mTypeAdapter.notifyDataSetChanged()
    }

    fun switchToSleepPressure() {
        mTypeList.forEach { it.selected = it.type == PRESSURE }
        mTypeAdapter.notifyDataSetChanged()
    }

    fun switchToSleepBloodOxy() {
        mTypeList.forEach { it.selected = it.type == BLOOD_OXY }
        mTypeAdapter.notifyDataSetChanged()
    }

    fun switchToSleepAmbientVolume() {
        mTypeList.forEach { it.selected = it.type == VOLUME }
        mTypeAdapter.notifyDataSetChanged()
    }

    fun switchToSleepBodyTemperature() {
        mTypeList.forEach { it.selected = it.type == TEMPERATURE }
        mTypeAdapter.notifyDataSetChanged()
    }

    fun switchToSleepBreathe() {
        mTypeList.forEach { it.selected = it.type == BREATHE }
        mTypeAdapter.notifyDataSetChanged()
    }

    /**
     * No entry has type Sleep, so this deselects every chip.
     */
    fun switchToSleepNormal() {
        mTypeList.forEach { it.selected = it.type == Sleep }
        mTypeAdapter.notifyDataSetChanged()
    }

    /**
     * Returning false leaves a long press unconsumed.
     */
    override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
        return false
    }

    /**
     * Rebuilds the chips from the latest values. A value equal to DEVICE_SUPPORT_SHOW shows "--".
     * A negative value drops the chip. Any other value is formatted and shown.
     */
    fun updateTypeListValue(
        rate: Float,
        breatheRate: Float,
        pressure: Float,
        bloodOxy: Float,
        volume: Float,
        temperature: Float,
        breathe: Float
    ) {
        // The list is cleared first so that chips for unsupported types disappear. The bean
        // objects are reused, so their selected state carries over.
        mTypeList.clear()
        // The sentinel is checked before the >= 0 test, so its own value can never be shown as a
        // number.
        if (rate == SleepDetailPresenter.DEVICE_SUPPORT_SHOW) {
            mRateType.value = "--"
            mTypeList.add(mRateType)
        } else if (rate >= 0) {
            // Rounded to the nearest integer. For example, 72.5 shows as "73".
            mRateType.value = rate.roundToInt().toString()
            mTypeList.add(mRateType)
        }
        if (breatheRate == SleepDetailPresenter.DEVICE_SUPPORT_SHOW) {
            mBreatheRateType.value = "--"
            mTypeList.add(mBreatheRateType)
        } else if (breatheRate >= 0) {
            // The value goes through its String form so that BigDecimal does not pick up float
            // binary noise. HALF_UP to one decimal turns 15.96 into "16.0" and 15.25 into "15.3".
            val baseString = BigDecimal(breatheRate.toString())
                .setScale(1, RoundingMode.HALF_UP).toString()
            // This strips a trailing ".0", so "16.0" shows as "16".
            val value = baseString.replace(".0", "")
            mBreatheRateType.value = value
            mTypeList.add(mBreatheRateType)
        }
        if (pressure == SleepDetailPresenter.DEVICE_SUPPORT_SHOW) {
            mPressureType.value = "--"
            // The unit is cleared so a level label left from an earlier value does not sit next to
            // "--".
            mPressureType.unit = ""
            mTypeList.add(mPressureType)
        } else if (pressure >= 0) {
            mPressureType.value = pressure.roundToInt().toString()
            // The unit shows the pressure level text for the rounded value, taken from
            // PressureEnum.
            mPressureType.unit = LanguageUtil.getLanguageText(PressureEnum.getPressureEnumByValue(pressure.roundToInt()).DesResId)
            mTypeList.add(mPressureType)
        }
        if (bloodOxy == SleepDetailPresenter.DEVICE_SUPPORT_SHOW) {
            mBloodType.value = "--"
            mTypeList.add(mBloodType)
        } else if (bloodOxy >= 0) {
            mBloodType.value = bloodOxy.roundToInt().toString()
            mTypeList.add(mBloodType)
        }
        if (volume == SleepDetailPresenter.DEVICE_SUPPORT_SHOW) {
            mVolumeType.value = "--"
            mTypeList.add(mVolumeType)
        } else if (volume >= 0) {
            mVolumeType.value = volume.roundToInt().toString()
            mTypeList.add(mVolumeType)
        }
        if (temperature == SleepDetailPresenter.DEVICE_SUPPORT_SHOW) {
            // Without data the unit is blanked, because °C or °F next to "--" would mean nothing.
            mTempratureType.unit = ""
            mTempratureType.value ="--"
            mTypeList.add(mTempratureType)
        } else if (temperature >= 0) {
            // A temp setting of 2 shows Fahrenheit. Any other setting shows Celsius. The incoming
            // value is always Celsius, and it is shown with one decimal place.
            val temp = RunTimeUtil.getInstance().showTempUnit
            if (temp.temp == 2) {
                mTempratureType.unit = LanguageUtil.getLanguageText(R.string.temp_unit_f)
                mTempratureType.value = formatFloatValue(UnitUtil.tempCtoF(temperature),1)
            } else {
                mTempratureType.unit = LanguageUtil.getLanguageText(R.string.temp_unit_c)
                mTempratureType.value = formatFloatValue(temperature,1)
            }
            mTypeList.add(mTempratureType)
        }
        if (breathe == SleepDetailPresenter.DEVICE_SUPPORT_SHOW) {
            mBreatheType.value = "--"
            // The unit is cleared here too, so an earlier level label is not left next to "--".
            mBreatheType.unit = ""
            mTypeList.add(mBreatheType)
        } else if (breathe >= 0) {
            mBreatheType.value = breathe.roundToInt().toString()
            mBreatheType.unit = LanguageUtil.getLanguageText(
                when {
                    breathe >= 86f -> R.string.key_4751
                    breathe >= 76f -> R.string.key_4752
                    breathe >= 66f -> R.string.key_4753
                    else ->  R.string.key_3294
                }
            )
            mTypeList.add(mBreatheType)
        }
        // One full refresh covers both the values and the changed list length.
        mTypeAdapter.notifyDataSetChanged()
    }

    /**
     * Each TypeBean holds its type code, title, initial "--" value and unit. It then takes the
     * normal title, value, unit and background colours, followed by four colours for the selected
     * state.
     */
    private fun getHeartRateType() = SleepBean.TypeBean(
        RATE,
        LanguageUtil.getLanguageText(R.string.key_779),
        "--",
        LanguageUtil.getLanguageText(R.string.key_5158),
        mNormalTitleColor,
        mNormalValueColor,
        mNormalUnitColor,
        mNormalBackgroundColor, Color.parseColor("#FFCACA"),
        mSelectedValueColor,
        mSelectedUnitColor,
        Color.parseColor("#FF4056")
    )

    /**
     * Breathing rate uses white where the other chips have a tinted colour in that slot.
     */
    private fun getBreatheRateType() = SleepBean.TypeBean(
        Breathe_Rate,
      LanguageUtil.getLanguageText(R.string.key_4226),
        "--",
        LanguageUtil.getLanguageText(R.string.key_5158),
        mNormalTitleColor,
        mNormalValueColor,
        mNormalUnitColor,
        mNormalBackgroundColor,
        Color.WHITE,
        mSelectedValueColor,
        mSelectedUnitColor,
        Color.parseColor("#2FB6F1")
    )

    /**
     * Pressure starts with no unit. updateTypeListValue fills it with the level text once a value
     * exists.
     */
    private fun getPressureType() = SleepBean.TypeBean(
        PRESSURE,
        LanguageUtil.getLanguageText(R.string.key_800),
        "--",
        "",
        mNormalTitleColor,
        mNormalValueColor,
        mNormalUnitColor,
        mNormalBackgroundColor,
        Color.parseColor("#D4F7F7"),
        mSelectedValueColor,
        mSelectedUnitColor,
        Color.parseColor("#28D7D7")
    )

    private fun getBloodType() = SleepBean.TypeBean(
        BLOOD_OXY,
        LanguageUtil.getLanguageText(R.string.key_797),
        "--",
        "%",
        mNormalTitleColor,
        mNormalValueColor,
        mNormalUnitColor,
        mNormalBackgroundColor,
        Color.parseColor("#CCF5FA"),
        mSelectedValueColor,
        mSelectedUnitColor,
        Color.parseColor("#16D2EA")
    )

    private fun getVolumeType() = SleepBean.TypeBean(
        VOLUME,
        LanguageUtil.getLanguageText(R.string.key_2213),
        "--",
        LanguageUtil.getLanguageText(R.string.key_6705),
        mNormalTitleColor,
        mNormalValueColor,
        mNormalUnitColor,
        mNormalBackgroundColor,
        Color.parseColor("#D0F5E8"),
        mSelectedValueColor,
        mSelectedUnitColor,
        Color.parseColor("#16CE90")
    )

    /**
     * The temperature unit is empty at first. It is set to °C or °F from the user's setting when a
     * value arrives.
     */
    private fun getTemperatureType() = SleepBean.TypeBean(
        TEMPERATURE,
       LanguageUtil.getLanguageText(R.string.key_2684),
        "--",
        "",
        mNormalTitleColor,
        mNormalValueColor,
        mNormalUnitColor,
        mNormalBackgroundColor,
        Color.parseColor("#D1EAFF"),
        mSelectedValueColor,
        mSelectedUnitColor,
        Color.parseColor("#1B9AFF")
    )

    /**
     * Breathing starts with no unit. Its unit becomes the level text chosen from the value's band.
     */
    private fun getBreatheType() = SleepBean.TypeBean(
        BREATHE,
        LanguageUtil.getLanguageText(R.string.key_1105),
        "--",
        "",
        mNormalTitleColor,
        mNormalValueColor,
        mNormalUnitColor,
        mNormalBackgroundColor,
        Color.parseColor("#D4F1F8"),
        mSelectedValueColor,
        mSelectedUnitColor,
        Color.parseColor("#2BBCE0")
    )



    /**
     * This wraps one value-info row. Its line view is looked up with an id from the zxing
     * library's R class, so the layout must use that same id.
     */
    data class ChartValueInfoViewHolder(val view: LinearLayout) {

        val mTvValue = view.findViewById<TextView>(com.watch.life.R.id.tv_value)
        val mTvValueDesc = view.findViewById<TextView>(com.watch.life.R.id.tv_value_desc)
        val mLine = view.findViewById<View>(com.king.zxing.R.id.line)
        val mLayValue = view.findViewById<LinearLayout>(com.watch.life.R.id.lay_value)
    }
}
