package com.vallelia.life.module.home.fitness.recenttrend

import androidx.core.content.ContextCompat
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.DefaultApplication
import com.vallelia.life.R
import com.vallelia.life.base.BasePresenter
import com.vallelia.life.bean.GradientBarPoint
import com.vallelia.life.enums.StageInfoEnum
import com.vallelia.life.module.home.fitness.getToday
import com.vallelia.life.util.GreenDaoUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.max

class RecentTrendDetailPresenter : BasePresenter<IRecentTrendDetailView>() {

    private val Y_MAX_ACTIVITY_CALORIE = 800f

    private var mCalorieRecentAvg = 0f // 平均值
    private var mCalorieRecentHasDataDayCount = 0 // 最近有数据的天数
    private var mCalorieBarYMax = 0f // 卡路里柱状图的Y轴最大值

    private var mCaloriePastAvg = 0f // 平均值
    private var mCaloriePastHasDataDayCount = 0 // 过去有数据的天数

    private var mTimeBarYMax = 0f
    private var mWalkBarYMax = 0f

    private val mCalorieRecentDateList = mutableListOf<String>() // 最近的日期列表
    private val mCaloriePastDateList = mutableListOf<String>()  // 过去的日期列表

    private val mTimeRecentDateList = mutableListOf<String>() // 最近的日期列表
    private val mTimePastDateList = mutableListOf<String>()  // 过去的日期列表

    private val mWalkRecentDateList = mutableListOf<String>()
    private val mWalkPastDateList = mutableListOf<String>()

    private val mDefaultBarRadius = 0.05f  // 柱状条最小高度占Y轴最大值的比例

    private val mDefaultBarColor = ContextCompat.getColor(DefaultApplication.context, R.color.color_D4D5D7)

    private lateinit var mCalorieReallyStage: StageInfoEnum

    private var mCalorieRecentChartData = mutableListOf<GradientBarPoint>()              // 最近的图表数据
    private var mCaloriePastChartData = mutableListOf<GradientBarPoint>()               // 过去的图表数据

    private var mTimeRecentChartData = mutableListOf<GradientBarPoint>()
    private var mWalkRecentChartData = mutableListOf<GradientBarPoint>()

    private val mRoundAnglePercent = 0.1f

    private val mTimeRecentStartColor: Int =
        ContextCompat.getColor(DefaultApplication.context, R.color.color_outdoor_12km_start)

    private val mTimeRecentEndColor: Int =
        ContextCompat.getColor(DefaultApplication.context, R.color.color_outdoor_12km_end)

    private val mWalkRecentStartColor: Int =
        ContextCompat.getColor(DefaultApplication.context, R.color.color_outdoor_6km_start)

    private val mWalkRecentEndColor: Int =
        ContextCompat.getColor(DefaultApplication.context, R.color.color_outdoor_6km_end)

    private var mUserId = -1L

    /**
     * 获取运动时间页面数据
     */
    private suspend fun getActivityTimePageData() {
        // 最近的时间数据
        calculateRecentActivityTimeChartData()

        // 过去的时间数据
        calculatePastActivityTimeChartData()

        withContext(Dispatchers.Main) {
            // first() and last() throw on an empty list, so the past date list must be filled
            // before this point.
            view?.setTimeDateDesc(
                getPastDateDesc(mTimePastDateList.first(), mTimePastDateList.last()),
                String.format(LanguageUtil.getLanguageText(R.string.key_2596), mTimeRecentDateList.size)
            )
        }

        // Placeholder bars are added only when no recent data exists, before today's bar is
        // appended, so today always ends up last.
        if(mTimeRecentChartData.isEmpty()) {
            mTimeRecentChartData.addAll(generateDefaultDayChartData(mTimeRecentDateList.size, mTimeBarYMax))
        }

        // 今天的数据追加为最后一个柱状条
        val activeTimeDayData = GreenDaoUtil.queryActiveTimeDayByDate(mUserId, getToday())
        if (activeTimeDayData != null) {
            // Grow the y maximum so today's bar, in minutes of medium-or-higher activity, is never
            // clipped.
            mTimeBarYMax = maxOf(activeTimeDayData.mediumOrHigherSeconds / 60f, mTimeBarYMax)
            // Today's bar gets x = size + 1, so it sits right after the recent bars, which are
            // numbered from 1. It is drawn faded (alpha 0.3) and narrower (scaleRadius 0.6) to set
            // it apart from finished days.
            val gradientBarPoint =
                GradientBarPoint(-1,
                    mTimeRecentChartData.size + 1f, activeTimeDayData.mediumOrHigherSeconds / 60f, 0f, mTimeRecentStartColor,
                    mTimeRecentEndColor, mRoundAnglePercent
                )
            gradientBarPoint.alpha = 0.3f
            gradientBarPoint.scaleRadius = 0.6f
            mTimeRecentChartData.add(gradientBarPoint)
        } else {
            val gradientBarPoint =
                GradientBarPoint(-1,
                    mTimeRecentChartData.size + 1f, 0f, 0f, mDefaultBarColor, mRoundAnglePercent
                )
            gradientBarPoint.alpha = 0.3f
            gradientBarPoint.scaleRadius = 0.6f
            mTimeRecentChartData.add(gradientBarPoint)
        }
        // Runs after today's bar is added, so the bar shaping and the comparison see the final
        // list and y maximum.
        processTimeBar()
        calculateActiveTimeAndCompareState()
    }

    /**
     * 获取步行页面数据
     */
    private suspend fun getWalkPageData() {
        // 最近的步行数据
        calculateRecentWalkChartData()

        // 过去的步行数据
        calculatePastWalkChartData()

        withContext(Dispatchers.Main) {
            view?.setWalkDateDesc(
                getPastDateDesc(mWalkPastDateList.first(), mWalkPastDateList.last()),
                String.format(LanguageUtil.getLanguageText(R.string.key_2596), mWalkRecentDateList.size)
            )
        }

        if(mWalkRecentChartData.isEmpty()) {
            mWalkRecentChartData.addAll(generateDefaultDayChartData(mWalkRecentDateList.size, mWalkBarYMax))
        }

        // 今天的数据追加为最后一个柱状条
        val walkDayData = GreenDaoUtil.queryWalkData(mUserId, getToday())
        if (walkDayData != null) {
            // Today's walk value is in hours (reachSeconds / 3600), the same unit the y maximum is
            // kept in.
            mWalkBarYMax = maxOf(walkDayData.reachSeconds / 3600f, mWalkBarYMax)
            val gradientBarPoint =
                GradientBarPoint(-1,
                    mWalkRecentChartData.size + 1f, walkDayData.reachSeconds / 3600f, 0f, mWalkRecentStartColor,
                    mWalkRecentEndColor, mRoundAnglePercent
                )
            gradientBarPoint.alpha = 0.3f
            gradientBarPoint.scaleRadius = 0.6f
            mWalkRecentChartData.add(gradientBarPoint)
        } else {
            val gradientBarPoint =
                GradientBarPoint(-1,
                    mWalkRecentChartData.size + 1f, 0f, 0f, mDefaultBarColor, mRoundAnglePercent
                )
            // Unlike the time chart, this empty bar for today is not faded or narrowed.
            mWalkRecentChartData.add(gradientBarPoint)
        }
        processWalkBar()
        calculateWalkAndCompareState()
    }

    /**
     * 对过去和最近的卡路里柱状图数据进行整形并展示
     */
    private suspend fun processCalorieBar() {
        // A zero or negative maximum falls back to 800, so the minimum bar height and the y range
        // stay positive.
        if (mCalorieBarYMax <= 0) {
            mCalorieBarYMax = Y_MAX_ACTIVITY_CALORIE
        }

        // 对过去的数据进行整形, 最少高度为 mDefaultBarRadius * yMax
        val pastDays = mCaloriePastDateList.size
        val recentDays = mCalorieRecentDateList.size

        // Every bar is at least 5% of the y maximum, so an empty day still shows a visible stub,
        // e.g. 800 * 0.05 = 40.
        val minY = mCalorieBarYMax * mDefaultBarRadius
        if (mCaloriePastChartData.isNotEmpty()) {
            for (pastRecentCalorie in mCaloriePastChartData) {
                // 取比例的最大值
                pastRecentCalorie.y = max(minY, pastRecentCalorie.y)
            }
        } else {
            // With no past records, default placeholder bars fill the whole past range rather than
            // leaving the chart empty.
            mCaloriePastChartData.addAll(generateDefaultDayChartData(pastDays, mCalorieBarYMax))
        }

        // 对最近的数据进行整形
        for (recentCalorie in mCalorieRecentChartData) {
            recentCalorie.y = max(recentCalorie.y, minY)
        }
        var recentXMax = 0
        var pastXMax = 0
        // mCalorieReallyStage is lateinit, so it must be assigned before this method runs.
        when (mCalorieReallyStage) {
            // 按周显示
            StageInfoEnum.THIRD, StageInfoEnum.TERMINAL -> {
                // Week count rounded up, e.g. 10 days gives 10 / 7 + 1 = 2 bars, and 14 days gives
                // exactly 2.
                recentXMax = recentDays / 7 + if (recentDays % 7 == 0) 0 else 1
                pastXMax = pastDays / 7 + if (pastDays % 7 != 0) 1 else 0
            }
            else -> {
                recentXMax = recentDays
                pastXMax = pastDays
            }
        }

        // One extra x slot beyond the data range, leaving room for today's bar appended after the
        // recent bars.
        recentXMax++

        val pastPercentWithDayCount = "${LanguageUtil.getLanguageText(R.string.key_1861)
        } ${mCaloriePastHasDataDayCount}/${pastDays} (${mCaloriePastHasDataDayCount * 100 / pastDays}%)"

        // Integer percentage that rounds down, e.g. 3 of 7 days gives 300 / 7 = 42%. A zero day
        // count throws ArithmeticException on both lines.
        val recentPercentWithDayCount = "${LanguageUtil.getLanguageText(R.string.key_1861)
        } ${mCalorieRecentHasDataDayCount}/${recentDays} (${mCalorieRecentHasDataDayCount * 100 / recentDays}%)"

        withContext(Dispatchers.Main) {
            view?.apply {
                // 没有数据时平均值显示为0
                setRecentCalorieAvg(if (mCalorieRecentHasDataDayCount > 0) mCalorieRecentAvg else 0f)
                setPastCalorieAvg(if (mCaloriePastHasDataDayCount > 0) mCaloriePastAvg else 0f)
                setCalorieCompleteProgress(pastPercentWithDayCount, recentPercentWithDayCount)
                // The x axis starts at 1 to match the bar positions, and the y axis runs from 0 to
                // the clamped maximum.
                setCaloriePastChartData(1, pastXMax, 0f, mCalorieBarYMax, mCaloriePastChartData)
                setCalorieRecentChartData(1, recentXMax, 0f, mCalorieBarYMax, mCalorieRecentChartData)
            }
        }
    }
}
