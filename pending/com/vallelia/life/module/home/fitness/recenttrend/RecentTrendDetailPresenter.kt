package com.vallelia.life.module.home.fitness.recenttrend

import android.graphics.Color
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.R
import com.vallelia.life.base.BasePresenter
import com.vallelia.life.bean.GradientBarPoint
import com.vallelia.life.database.model.ActiveTimeDayData
import com.vallelia.life.database.model.CalorieDayData
import com.vallelia.life.database.model.WalkDayData
import com.vallelia.life.enums.StageInfoEnum
import com.vallelia.life.module.home.fitness.calculateBMR
import com.vallelia.life.module.home.fitness.getSituationStageList
import com.vallelia.life.module.home.fitness.getToday
import com.vallelia.life.util.GreenDaoUtil
import com.vallelia.life.util.RunTimeUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.max

/**
 * Builds the recent-trend detail page for activity calories, active time and walking, each
 * comparing a recent window of days against a past window.
 */
class RecentTrendDetailPresenter : BasePresenter<IRecentTrendDetailView>() {

    private val TAG = "RecentSituationDetailPresenter"

    private val mCalorieRecentDateList = arrayListOf<String>()
    private val mCaloriePastDateList = arrayListOf<String>()

    private val mTimeRecentDateList = arrayListOf<String>()
    private val mTimePastDateList = arrayListOf<String>()

    private val mWalkRecentDateList = arrayListOf<String>()
    private val mWalkPastDateList = arrayListOf<String>()

    private var mBmr = 0

    private val mDefaultBarRadius = 0.05f
    private val mDefaultBarColor = Color.parseColor("#F6F7F9")

    private var mCalorieReallyStage = StageInfoEnum.NODATA
    private var mTimeReallyStage = StageInfoEnum.NODATA
    private var mWalkReallyStage = StageInfoEnum.NODATA

    private var mCalorieBarYMax = 0f
    private var mTimeBarYMax = 0f
    private var mWalkBarYMax = 0f

    private var mCalorieRecentChartData = mutableListOf<GradientBarPoint>()
    private var mCaloriePastChartData = mutableListOf<GradientBarPoint>()
    private var mTimeRecentChartData = mutableListOf<GradientBarPoint>()
    private var mTimePastChartData = mutableListOf<GradientBarPoint>()
    private var mWalkRecentChartData = mutableListOf<GradientBarPoint>()
    private var mWalkPastChartData = mutableListOf<GradientBarPoint>()

    var mUserId = RunTimeUtil.getInstance().userId

    private val mStageList: List<StageInfoEnum> =
        getSituationStageList()

    private val mCalorieRecentDataList = ArrayList<CalorieDayData>()
    private val mCaloriePastDataList = ArrayList<CalorieDayData>()
    private val mTimeRecentDataList = ArrayList<ActiveTimeDayData>()
    private val mTimePastDataList = ArrayList<ActiveTimeDayData>()
    private val mWalkRecentDataList = ArrayList<WalkDayData>()
    private val mWalkPastDataList = ArrayList<WalkDayData>()

    private var mCaloriePastHasDataDayCount = 0
    private var mCalorieRecentHasDataDayCount = 0
    private var mTimePastHasDataDayCount = 0
    private var mTimeRecentHasDataDayCount = 0
    private var mWalkPastHasDataDayCount = 0
    private var mWalkRecentHasDataDayCount = 0

    private var mCalorieRecentAvg = 0f
    private var mCaloriePastAvg = 0f
    private var mTimeRecentAvg = 0f
    private var mTimePastAvg = 0f
    private var mWalkRecentAvg = 0f
    private var mWalkPastAvg = 0f

    private var mActiveCalorieSituationAvg = 0f
    private var mActiveTimeSituationAvg = 0f
    private var mWalkSituationAvg = 0f

    private val mCaloriePastColor = Color.parseColor("#F9DBD7")
    private val mCalorieRecentStartColor = Color.parseColor("#FF6835")
    private val mCalorieRecentEndColor = Color.parseColor("#E60320")
    private val mTimePastColor = Color.parseColor("#CCE2D4")
    private val mTimeRecentStartColor = Color.parseColor("#8BF43E")
    private val mTimeRecentEndColor = Color.parseColor("#00C84B")
    private val mWalkPastColor = Color.parseColor("#D1E5F0")
    private val mWalkRecentStartColor = Color.parseColor("#3AE5FF")
    private val mWalkRecentEndColor = Color.parseColor("#0BA9FF")

    /**
     * These fixed values are default y-axis maxima for each metric.
     */
    private val Y_MAX_ACTIVITY_CALORIE = 500f
    private val Y_MAX_ACTIVITY_TIME = 30f
    private val Y_MAX_WALK = 12f
    private val mRoundAnglePercent = 0.5f

    fun getPageData() {
        // Clears the buffers before the coroutine starts, so a repeat call does not append to the
        // previous results.
        clearData()
        // Loading runs on a background coroutine, and only view updates switch to the main
        // dispatcher.
        GlobalScope.launch {
            // A negative BMR result is clamped to zero.
            mBmr = max(0, calculateBMR(mUserId))
            // Stages are computed first, before any of the chart data is built.
            calculateStage()
            getActivityCaloriePageData()
            getActivityTimePageData()
            getWalkPageData()
            calculateRecentScore()
        }
    }

    private fun calculateStage() {
        calculateCalorieStage()
        calculateTimeStage()
        calculateWalkStage()
    }

    private suspend fun getActivityCaloriePageData() {
        calculateRecentActivityCalorieChartData()
        calculatePastActivityCalorieChartData()
        // With no recent data, placeholder bars are added, one per recent date, so the chart keeps
        // its day slots.
        if (mCalorieRecentChartData.isEmpty()) {
            mCalorieRecentChartData.addAll(
                generateDefaultDayChartData(mCalorieRecentDateList.size, mCalorieBarYMax)
            )
        }
        withContext(Dispatchers.Main) {
            // first() and last() throw on an empty list, so the past date list must be filled
            // before this point.
            getView()?.setCalorieDateDesc(
                getPastDateDesc(
                    mCaloriePastDateList.first(),
                    mCaloriePastDateList.last()
                ),
                String.format(
                    LanguageUtil.getLanguageText(R.string.key_2596),
                    mCalorieRecentDateList.size
                )
            )
        }
        // Today's record is queried separately and appended after the finished days, at x = size +
        // 1. For example, with 7 recent bars, today sits at x = 8.
        val calorieDayData = GreenDaoUtil.queryCalorieDayByDate(
            mUserId,
            getToday()
        )
        if (calorieDayData != null) {
            // Today's bar is drawn faded and narrower than the finished days
            val todayBar = GradientBarPoint(
                -1,
                mCalorieRecentChartData.size + 1f,
                calorieDayData.activityCalorie.toFloat(),
                0f,
                mCalorieRecentStartColor,
                mCalorieRecentEndColor,
                mRoundAnglePercent
            ).apply {
                // These alpha and scaleRadius values make today's bar faded and narrower.
                alpha = 0.3f
                scaleRadius = 0.6f
            }
            // The y-axis maximum is raised to fit today's value, so a partial day can still exceed
            // the past peak.
            mCalorieBarYMax = max(calorieDayData.activityCalorie.toFloat(), mCalorieBarYMax)
            mCalorieRecentChartData.add(todayBar)
        } else {
            // With no record for today, a flat bar in the default colour still fills today's slot.
            val todayBar = GradientBarPoint(
                -1,
                mCalorieRecentChartData.size + 1f,
                0f,
                0f,
                mDefaultBarColor,
                mRoundAnglePercent
            )
            mCalorieRecentChartData.add(todayBar)
        }
        // Bar processing and the average comparison run only after today's bar is added, so they
        // see the full set of bars.
        processCalorieBar()
        calculateCalorieAvgAndCompareState()
    }
}
