package com.vallelia.life.module.home.fitness.recenttrend

import android.graphics.Color
import androidx.core.content.ContextCompat
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.common.utils.ResourceUtil
import com.vallelia.common.utils.UIUtil
import com.vallelia.life.R
import com.vallelia.life.base.BasePresenter
import com.vallelia.life.bean.GradientBarPoint
import com.vallelia.life.customview.RecentSituationProgressView
import com.vallelia.life.database.model.ActiveTimeDayData
import com.vallelia.life.database.model.CalorieDayData
import com.vallelia.life.database.model.UnitSetting
import com.vallelia.life.database.model.WalkDayData
import com.vallelia.life.enums.StageInfoEnum
import com.vallelia.life.module.home.fitness.calculateBMR
import com.vallelia.life.module.home.fitness.calculateRecentSituationActiveTimeAvg
import com.vallelia.life.module.home.fitness.calculateRecentSituationWalkAvg
import com.vallelia.life.module.home.fitness.calumetRetentivityActiveCalorieAvg
import com.vallelia.life.module.home.fitness.getActiveTimeTargetStageLeft
import com.vallelia.life.module.home.fitness.getCalorieTargetStageLeft
import com.vallelia.life.module.home.fitness.getSituationStageList
import com.vallelia.life.module.home.fitness.getToday
import com.vallelia.life.module.home.fitness.getValidActiveTimeData
import com.vallelia.life.module.home.fitness.getValidCalorieData
import com.vallelia.life.module.home.fitness.getValidWalkData
import com.vallelia.life.module.home.fitness.getWalkTargetStageLeft
import com.vallelia.life.module.home.fitness.recentSatisfyPrimaryStage
import com.vallelia.life.module.home.getHourUnit
import com.vallelia.life.module.home.getPastDayArea
import com.vallelia.life.module.home.getShowDateDesc
import com.vallelia.life.module.home.printAndSave
import com.vallelia.life.module.home.validActiveData
import com.vallelia.life.util.DateUtil
import com.vallelia.life.util.GreenDaoUtil
import com.vallelia.life.util.RunTimeUtil
import com.vallelia.life.util.UnitUtil
import java.util.Calendar
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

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

    private suspend fun processTimeBar() {
        // A zero or negative maximum is replaced by the fixed ceiling, so the default bar height
        // and the chart range are never zero.
        if (mTimeBarYMax <= 0) {
            mTimeBarYMax = Y_MAX_ACTIVITY_TIME
        }
        val pastBarNum = mTimePastDateList.size
        val recentBarNum = mTimeRecentDateList.size
        val recentBarStartIndex = 1

        // Every bar is raised to at least 1% of the y maximum, because a zero-height bar cannot be
        // highlighted when selected. With the 480-minute default the floor is 4.8.
        val defaultBarHeight = mTimeBarYMax * mDefaultBarRadius

        if (mTimePastChartData.isNotEmpty()) {
            //有数据 避免0数据 高亮选中不生效
            for (item in mTimePastChartData) {
                item.y = max(defaultBarHeight, item.y)
            }
        } else {
            //生成初始默认模拟数据
            mTimePastChartData.addAll(generateDefaultDayChartData(pastBarNum, mTimeBarYMax))
        }

        for (item in mTimeRecentChartData) {
            item.y = max(item.y, defaultBarHeight)
        }

        // Integer division truncates the percentage: 2 of 7 days gives 200/7 = 28%. A zero-length
        // date list makes this throw, so both lists must hold at least one date before this runs.
        val recentProText = "${LanguageUtil.getLanguageText(R.string.key_1861)} ${mTimeRecentHasDataDayCount}/$recentBarNum (${(mTimeRecentHasDataDayCount*100 / recentBarNum)}%)"
        val pastProText = "${LanguageUtil.getLanguageText(R.string.key_1861)} ${mTimePastHasDataDayCount}/$pastBarNum (${(mTimePastHasDataDayCount*100 / pastBarNum)}%)"
        val days = when(mTimeReallyStage){
            StageInfoEnum.THIRD, StageInfoEnum.TERMINAL -> {
                // Weekly stages show one bar per started week plus one extra slot: 15 days gives
                // 15/7 = 2, plus 1 for the leftover day, plus 1, so 4. Daily stages also get the
                // extra slot.
                recentBarNum/7 + (if(recentBarNum%7 == 0) 0 else 1) + 1
            }
            else -> recentBarNum + 1
        }
        val pastDays = when(mTimeReallyStage){
            StageInfoEnum.THIRD, StageInfoEnum.TERMINAL -> {
                // The past chart gets no extra slot, so 14 days gives exactly 2 weekly slots,
                // while the recent chart's x range always ends one past its last bar.
                pastBarNum/7 + (if(pastBarNum%7 == 0) 0 else 1)
            }
            else -> pastBarNum
        }

        // All view calls run on the main thread; the view may already be detached, hence the
        // null-safe calls.
        withContext(Dispatchers.Main){
            // An average is only shown when at least one day has data, otherwise 0 is passed
            // whatever value is stored.
            view?.setRecentTimeAvg(if(mTimeRecentHasDataDayCount>0) mTimeRecentAvg else 0f)
            view?.setPastTimeAvg(if(mTimePastHasDataDayCount>0) mTimePastAvg else 0f)
            view?.setTimeCompleteProgress(pastProText, recentProText)
            view?.setTimeRecentChartData(recentBarStartIndex, days, 0f, mTimeBarYMax, mTimeRecentChartData)
            view?.setTimePastChartData(1, pastDays, 0f, mTimeBarYMax, mTimePastChartData)
        }

    }

    private suspend fun processWalkBar() {
        if (mWalkBarYMax <= 0) {
            mWalkBarYMax = Y_MAX_WALK
        }
        val pastBarNum = mWalkPastDateList.size
        val recentBarNum = mWalkRecentDateList.size
        val recentBarStartIndex = 1

        // Same 1% floor as for activity time; with the 12000 default the smallest bar is 120.
        val defaultBarHeight = mWalkBarYMax * mDefaultBarRadius
        if (mWalkPastChartData.isNotEmpty()) {
            //有数据 避免0数据 高亮选中不生效
            for (item in mWalkPastChartData) {
                item.y = max(defaultBarHeight, item.y)
            }
        } else {
            //生成初始默认模拟数据
            mWalkPastChartData.addAll(generateDefaultDayChartData(pastBarNum, mWalkBarYMax))
        }

        for (item in mWalkRecentChartData) {
            item.y = max(item.y, defaultBarHeight)
        }

        // Same truncating percentage as for activity time, and it has the same need for non-empty
        // date lists.
        val recentProText = "${LanguageUtil.getLanguageText(R.string.key_1861)} ${mWalkRecentHasDataDayCount}/$recentBarNum (${(mWalkRecentHasDataDayCount*100 / recentBarNum)}%)"
        val pastProText = "${LanguageUtil.getLanguageText(R.string.key_1861)} ${mWalkPastHasDataDayCount}/$pastBarNum (${(mWalkPastHasDataDayCount*100 / pastBarNum)}%)"

        val days = when(mWalkReallyStage){
            StageInfoEnum.THIRD, StageInfoEnum.TERMINAL -> {
                // Same slot count as for activity time: a started week counts as a whole bar, plus
                // one extra slot on the recent side.
                recentBarNum/7 + (if(recentBarNum%7 == 0) 0 else 1) + 1
            }
            else -> recentBarNum + 1
        }
        val pastDays = when(mWalkReallyStage){
            StageInfoEnum.THIRD, StageInfoEnum.TERMINAL -> {
                pastBarNum/7 + (if(pastBarNum%7 == 0) 0 else 1)
            }
            else -> pastBarNum
        }

        withContext(Dispatchers.Main){
            view?.setRecentWalkAvg(if(mWalkRecentHasDataDayCount>0) mWalkRecentAvg else 0f)
            view?.setPastWalkAvg(if(mWalkPastHasDataDayCount>0) mWalkPastAvg else 0f)
            view?.setWalkCompleteProgress(pastProText, recentProText)
            view?.setWalkRecentChartData(recentBarStartIndex, days, 0f, mWalkBarYMax, mWalkRecentChartData)
            view?.setWalkPastChartData(1, pastDays, 0f, mWalkBarYMax, mWalkPastChartData)
        }

    }

    /**
     * Picks the stage for calories, then fills the recent and past date ranges and loads data for
     * them. Must run before the chart step, which reads the stage field.
     */
    private fun calculateCalorieStage() {
        var reallyStage = StageInfoEnum.NODATA
        // The last stage in list order that passes the check wins, so the order of mStageList
        // decides the result when several stages pass.
        for (item in mStageList) {
            if (recentSatisfyPrimaryStage(mUserId, CalorieDayData::class.java.simpleName, item)) {
                reallyStage = item
            }
        }
        mCalorieReallyStage = reallyStage
        // NODATA is stored as the real stage but the date ranges are taken from PRIMARY, so there
        // are always dates to query.
        val stageInfo = if (reallyStage == StageInfoEnum.NODATA) {
            StageInfoEnum.PRIMARY
        } else {
            reallyStage
        }

        mCalorieRecentDateList.clear()
        mCaloriePastDateList.clear()

        // Day counts are inclusive: a stage covering days 1 to 7 asks for 7 days with an offset of
        // 0.
        mCalorieRecentDateList.addAll(
            getPastDayArea(
                stageInfo.recentEndDayCount - stageInfo.recentStartDayCount + 1,
                stageInfo.recentStartDayCount - 1
            )
        )
        mCaloriePastDateList.addAll(
            getPastDayArea(
                stageInfo.pastEndDayCount - stageInfo.pastStartDayCount + 1,
                stageInfo.pastStartDayCount - 1
            )
        )

        // first() and last() throw if the range came back empty; they are passed as the two ends
        // of the query.
        val recentDataList = getValidCalorieData(
            mUserId,
            mCalorieRecentDateList.first(),
            mCalorieRecentDateList.last(),
            false
        )
        val pastDataList = getValidCalorieData(
            mUserId,
            mCaloriePastDateList.first(),
            mCaloriePastDateList.last(),
            false
        )

        // Data is appended without clearing, so calling this again adds duplicate days to the
        // list.
        if (recentDataList.isNotEmpty()) {
            //补充数据
            mCalorieRecentDataList.addAll(recentDataList)
        }
        if (pastDataList.isNotEmpty()) {
            //补充数据
            mCaloriePastDataList.addAll(pastDataList)
        }
    }

    /**
     * Same stage selection and loading as for calories, but for active time. It sets
     * mTimeReallyStage, which processTimeBar reads.
     */
    private fun calculateTimeStage() {
        var reallyStage = StageInfoEnum.NODATA
        for (item in mStageList) {
            if (recentSatisfyPrimaryStage(mUserId, ActiveTimeDayData::class.java.simpleName, item)) {
                reallyStage = item
            }
        }
        mTimeReallyStage = reallyStage
        val stageInfo = if (reallyStage == StageInfoEnum.NODATA) {
            StageInfoEnum.PRIMARY
        } else {
            reallyStage
        }

        mTimeRecentDateList.clear()
        mTimePastDateList.clear()

        mTimeRecentDateList.addAll(
            getPastDayArea(
                stageInfo.recentEndDayCount - stageInfo.recentStartDayCount + 1,
                stageInfo.recentStartDayCount - 1
            )
        )
        mTimePastDateList.addAll(
            getPastDayArea(
                stageInfo.pastEndDayCount - stageInfo.pastStartDayCount + 1,
                stageInfo.pastStartDayCount - 1
            )
        )

        val recentDataList = getValidActiveTimeData(
            mUserId,
            mTimeRecentDateList.first(),
            mTimeRecentDateList.last(),
            false
        )
        val pastDataList = getValidActiveTimeData(
            mUserId,
            mTimePastDateList.first(),
            mTimePastDateList.last(),
            false
        )

        // Appended without clearing, as with calories.
        if (recentDataList.isNotEmpty()) {
            //补充数据
            mTimeRecentDataList.addAll(recentDataList)
        }
        if (pastDataList.isNotEmpty()) {
            //补充数据
            mTimePastDataList.addAll(pastDataList)
        }
    }

    /**
     * Same stage selection as for calories, for walking; unlike the other two queries this one
     * passes no extra flag.
     */
    private fun calculateWalkStage() {
        var reallyStage = StageInfoEnum.NODATA
        for (item in mStageList) {
            if (recentSatisfyPrimaryStage(mUserId, WalkDayData::class.java.simpleName, item)) {
                reallyStage = item
            }
        }
        mWalkReallyStage = reallyStage
        val stageInfo = if (reallyStage == StageInfoEnum.NODATA) {
            StageInfoEnum.PRIMARY
        } else {
            reallyStage
        }

        mWalkRecentDateList.clear()
        mWalkPastDateList.clear()

        mWalkRecentDateList.addAll(
            getPastDayArea(
                stageInfo.recentEndDayCount - stageInfo.recentStartDayCount + 1,
                stageInfo.recentStartDayCount - 1
            )
        )
        mWalkPastDateList.addAll(
            getPastDayArea(
                stageInfo.pastEndDayCount - stageInfo.pastStartDayCount + 1,
                stageInfo.pastStartDayCount - 1
            )
        )

        val recentDataList = getValidWalkData(
            mUserId,
            mWalkRecentDateList.first(),
            mWalkRecentDateList.last()
        )
        val pastDataList = getValidWalkData(
            mUserId,
            mWalkPastDateList.first(),
            mWalkPastDateList.last()
        )

        // Appended without clearing, as with calories.
        if (recentDataList.isNotEmpty()) {
            //补充数据
            mWalkRecentDataList.addAll(recentDataList)
        }
        if (pastDataList.isNotEmpty()) {
            //补充数据
            mWalkPastDataList.addAll(pastDataList)
        }
    }

    /**
     * NODATA, PRIMARY and SECOND build daily bars; every other stage builds weekly bars. The stage
     * field must be set first, or this throws on the uninitialized lateinit field.
     */
    private fun calculateRecentActivityCalorieChartData() {
        when (mCalorieReallyStage) {
            StageInfoEnum.NODATA,StageInfoEnum.PRIMARY, StageInfoEnum.SECOND -> {
                //日
                calculateRecentActivityCalorieChartDataByDay()
            }

            else -> {//周
                calculateRecentActivityCalorieChartDataByWeek()
            }
        }
    }

    private fun calculateRecentActivityTimeChartData() {
        when (mTimeReallyStage) {
            StageInfoEnum.NODATA,StageInfoEnum.PRIMARY, StageInfoEnum.SECOND -> {
                //日
                calculateRecentActivityTimeChartDataByDay()
            }

            else -> {//周
                calculateRecentActivityTimeChartDataByWeek()
            }
        }
    }

    private fun calculateRecentWalkChartData() {
        when (mWalkReallyStage) {
            StageInfoEnum.NODATA,StageInfoEnum.PRIMARY, StageInfoEnum.SECOND -> {
                //日
                calculateRecentWalkChartDataByDay()
            }

            else -> {//周
                calculateRecentWalkChartDataByWeek()
            }
        }
    }

    /**
     * Computes the recent active-calorie average and compares it with the past period. Both
     * averages are taken before switching to the main thread, and only the view updates run there.
     * The result sets the progress text and the trend icon and description.
     */
    private suspend fun calculateCalorieAvgAndCompareState() {
        // The average is stored in kilocalories. The progress bar always receives this raw value,
        // while only the label is converted to the user's unit.
        mActiveCalorieSituationAvg = mCalorieRecentDataList.calumetRetentivityActiveCalorieAvg(true)

        when (mCalorieReallyStage) {
            StageInfoEnum.NODATA -> {
                // With no stage reached yet, the days left are counted toward the primary stage,
                // and the past list is never compared. The icon is always the flat one in this
                // branch.
                val leftDayCount = mUserId.getCalorieTargetStageLeft(StageInfoEnum.PRIMARY)

                withContext(Dispatchers.Main){

                    view?.setCalorieTrendDesc(
                        R.mipmap.fitness_activity_calorie_flat,
                        LanguageUtil.getLanguageText(R.string.key_1928),
                        String.format(LanguageUtil.getLanguageText(R.string.key_2498), leftDayCount)
                    )

                    // calorie unit: 2 -> small calories, 3 -> kilojoules, otherwise kilocalories
                    when(showUnit.calorieUnit){
                        // In the small-calorie label, the kilocalorie average is converted and
                        // then rounded. For example, 0.35 kcal is shown as 350 in the
                        // small-calorie unit.
                        2 ->{
                            view?.setCalorieProgress(
                                UnitUtil.kCalTolCal(mActiveCalorieSituationAvg).roundToInt().toString() + LanguageUtil.getLanguageText(R.string.key_146)+"/"+LanguageUtil.getLanguageText(R.string.key_5122),
                                mActiveCalorieSituationAvg
                            )
                        }
                        // In the kilojoule label, the value is converted before rounding, so the
                        // rounding happens in kilojoules, not kilocalories.
                        3 ->{
                            view?.setCalorieProgress(
                                UnitUtil.kCalToKj(mActiveCalorieSituationAvg).roundToInt().toString() + LanguageUtil.getLanguageText(
                                    R.string.key_5127
                                )+"/"+LanguageUtil.getLanguageText(R.string.key_5122),
                                mActiveCalorieSituationAvg
                            )
                        }
                        else ->{
                            view?.setCalorieProgress(mActiveCalorieSituationAvg.roundToInt().toString() + LanguageUtil.getLanguageText(R.string.key_5125)+"/"+LanguageUtil.getLanguageText(R.string.key_5122), mActiveCalorieSituationAvg)
                        }
                    }
                }
            }

            else -> {
                val trendIconRes: Int
                val situationDesc: String
                var trendState: String
                val compareState =
                    mActiveCalorieSituationAvg - mCaloriePastDataList.calumetRetentivityActiveCalorieAvg(
                        true
                    )
                // Differences strictly between -1 and 1 count as flat, so a change of under one
                // unit against the past period shows no up or down trend. For example, a recent
                // average of 300.6 against a past one of 300.0 gives 0.6, which is flat.
                when {
                    compareState >= 1 -> {
                        trendIconRes = R.mipmap.fitness_activity_calorie_up
                        situationDesc = LanguageUtil.getLanguageText(R.string.key_552)
                        trendState = LanguageUtil.getLanguageText(R.string.key_1853)
                    }
                    compareState <= -1 -> {
                        trendIconRes = R.mipmap.fitness_activity_calorie_down
                        situationDesc = LanguageUtil.getLanguageText(R.string.key_755)
                        trendState = LanguageUtil.getLanguageText(R.string.key_1854)
                    }
                    else -> {
                        trendIconRes = R.mipmap.fitness_activity_calorie_flat
                        situationDesc = LanguageUtil.getLanguageText(R.string.key_1852)
                        trendState = LanguageUtil.getLanguageText(R.string.key_1855)
                    }
                }

                // The extra note is appended only when a next stage exists and exactly 14 days
                // remain to reach it. At any other count, the plain trend text is shown.
                mCalorieReallyStage.nextStage?.also {
                    // 还有14天到达下一等级
                    if (mUserId.getCalorieTargetStageLeft(it) == 14) {
                        trendState += LanguageUtil.getLanguageText(R.string.fitness_next_stage_14_left)
                    }
                }

                withContext(Dispatchers.Main) {

                    // The unit labels here follow the same rules as the no-stage branch: 2 means
                    // small calories, 3 means kilojoules, and anything else means kilocalories.
                    when(showUnit.calorieUnit){
                        2 ->{
                            view?.setCalorieProgress(
                                UnitUtil.kCalTolCal(mActiveCalorieSituationAvg).roundToInt().toString() + LanguageUtil.getLanguageText(R.string.key_146)+"/"+LanguageUtil.getLanguageText(R.string.key_5122),
                                mActiveCalorieSituationAvg
                            )
                        }
                        3 ->{
                            view?.setCalorieProgress(
                                UnitUtil.kCalToKj(mActiveCalorieSituationAvg).roundToInt().toString() + LanguageUtil.getLanguageText(
                                    R.string.key_5127
                                )+"/"+LanguageUtil.getLanguageText(R.string.key_5122),
                                mActiveCalorieSituationAvg
                            )
                        }
                        else ->{
                            view?.setCalorieProgress(mActiveCalorieSituationAvg.roundToInt().toString() + LanguageUtil.getLanguageText(R.string.key_5125)+"/"+LanguageUtil.getLanguageText(R.string.key_5122), mActiveCalorieSituationAvg)                        }
                    }

                    view?.setCalorieTrendDesc(trendIconRes, situationDesc, trendState)
                }
            }
        }
    }

    /**
     * This mirrors the calorie flow for active time. Its label never converts units; the average
     * is rounded and given the time unit text.
     */
    private suspend fun calculateActiveTimeAndCompareState() {
        mActiveTimeSituationAvg = mTimeRecentDataList.calculateRecentSituationActiveTimeAvg(true)

        when (mTimeReallyStage) {
            StageInfoEnum.NODATA -> {
                val leftDayCount = mUserId.getActiveTimeTargetStageLeft(StageInfoEnum.PRIMARY)

                withContext(Dispatchers.Main) {
                    // In the no-stage branch, progress is set before the trend description, which
                    // is the reverse of the calorie no-stage order.
                    view?.setTimeProgress(
                        mActiveTimeSituationAvg.roundToInt()
                            .toString() +LanguageUtil.getLanguageText(R.string.key_5149)+"/"+LanguageUtil.getLanguageText(R.string.key_5122),
                        mActiveTimeSituationAvg
                    )
                    view?.setTimeTrendDesc(
                        R.mipmap.fitness_activity_time_flat,
                        LanguageUtil.getLanguageText(R.string.key_1928),
                        String.format(LanguageUtil.getLanguageText(R.string.key_2499), leftDayCount)
                    )
                }

            }
            else -> {
                val trendIconRes: Int
                val situationDesc: String
                var trendState: String
                // The past average is computed with the same helper and flag as the recent one, so
                // that both sides of the subtraction are on one scale.
                val compareState = mActiveTimeSituationAvg - mTimePastDataList.calculateRecentSituationActiveTimeAvg(true)
                when {
                    compareState >= 1 -> {
                        trendIconRes = R.mipmap.fitness_activity_time_up
                        situationDesc = LanguageUtil.getLanguageText(R.string.key_552)
                        trendState = LanguageUtil.getLanguageText(R.string.key_1853)
                    }
                    // A falling active time uses its own trend text, which differs from the
                    // calorie down text. The up and flat texts are shared with the calorie flow.
                    compareState <= -1 -> {
                        trendIconRes = R.mipmap.fitness_activity_time_down
                        situationDesc = LanguageUtil.getLanguageText(R.string.key_755)
                        trendState = LanguageUtil.getLanguageText(R.string.key_1856)
                    }
                    else -> {
                        trendIconRes = R.mipmap.fitness_activity_time_flat
                        situationDesc = LanguageUtil.getLanguageText(R.string.key_1852)
                        trendState = LanguageUtil.getLanguageText(R.string.key_1855)
                    }
                }

                // The next stage is looked up from the current stage, and it may be null at the
                // last stage, in which case no note is added.
                mTimeReallyStage.nextStage?.also {
                    // 还有14天到达下一等级
                    if (mUserId.getActiveTimeTargetStageLeft(it) == 14) {
                        trendState += LanguageUtil.getLanguageText(R.string.fitness_next_stage_14_left)
                    }
                }

                withContext(Dispatchers.Main) {
                    view?.setTimeProgress(
                        mActiveTimeSituationAvg.roundToInt()
                            .toString() +LanguageUtil.getLanguageText(R.string.key_5149)+"/"+LanguageUtil.getLanguageText(R.string.key_5122),
                        mActiveTimeSituationAvg
                    )
                    view?.setTimeTrendDesc(trendIconRes, situationDesc, trendState)
                }

            }
        }
    }

    /** 计算最近的走路数据和比较状态*/
    private suspend fun calculateWalkAndCompareState() {
        mWalkSituationAvg = calculateRecentSituationWalkAvg(mWalkRecentDataList)
        when (mWalkReallyStage) {
            StageInfoEnum.NODATA -> {
                // With no stage reached yet, the walk result is not compared with a past period.
                // The user is shown how much is left to reach the PRIMARY target instead.
                val targetLeft = getWalkTargetStageLeft(mUserId, StageInfoEnum.PRIMARY)
                // View calls are switched to the main dispatcher because this suspend function can
                // run on a background one.
                withContext(Dispatchers.Main) {
                    val roundInt = mWalkSituationAvg.roundToInt()
                    view?.setWalkProgress(
                        "${mWalkSituationAvg.roundToInt()}${getHourUnit(roundInt)}/${LanguageUtil.getLanguageText(
                            R.string.key_5122)}", mWalkSituationAvg)
                    view?.setWalkTrendDesc(R.mipmap.fitness_walk_flat,
                        LanguageUtil.getLanguageText(R.string.key_1928),
                        String.format(LanguageUtil.getLanguageText(R.string.key_2500), targetLeft))
                }
            }
            else -> {
                val walkSituationPastAvg = calculateRecentSituationWalkAvg(mWalkPastDataList)
                var walkProgressIcon: Int
                var walkProgressTitle: String
                var walkProgressContent: String
                // This is the gap in average walking hours between the recent and the earlier
                // period. A gap of 0.5 or more counts as up and -0.5 or less as down; anything
                // between is flat. For example, 7.4 against 6.8 gives 0.6, which is up, while 7.0
                // against 6.8 gives 0.2, which is flat.
                val minus = mWalkSituationAvg - walkSituationPastAvg

                if (minus - 0.5f >= 0) {
                    walkProgressIcon = R.mipmap.fitness_walk_up
                    walkProgressTitle = LanguageUtil.getLanguageText(R.string.key_552)
                    walkProgressContent =
                        LanguageUtil.getLanguageText(R.string.key_1853)
                } else if (minus + 0.5f <= 0) {
                    walkProgressIcon = R.mipmap.fitness_walk_down
                    walkProgressTitle = LanguageUtil.getLanguageText(R.string.key_755)
                    walkProgressContent =
                        LanguageUtil.getLanguageText(R.string.key_1857)
                } else {
                    walkProgressIcon = R.mipmap.fitness_walk_flat
                    walkProgressTitle = LanguageUtil.getLanguageText(R.string.key_1852)
                    walkProgressContent =
                        LanguageUtil.getLanguageText(R.string.key_1855)
                }

                // The extra sentence is added only when a next stage exists and exactly 14 remain
                // to reach it. The last stage has no next stage, so nothing is added there.
                mWalkReallyStage.nextStage?.let {
                    if ((getWalkTargetStageLeft(mUserId, it)) == 14) {
                        walkProgressContent += LanguageUtil.getLanguageText(R.string.fitness_next_stage_14_left)
                    }
                }
                withContext(Dispatchers.Main) {
                    val roundInt = mWalkSituationAvg.roundToInt()
                    view?.setWalkProgress(
                        "${mWalkSituationAvg.roundToInt()}${getHourUnit(roundInt)}/${LanguageUtil.getLanguageText(
                            R.string.key_5122)}", mWalkSituationAvg)
                    view?.setWalkTrendDesc(walkProgressIcon, walkProgressTitle, walkProgressContent)
                }
            }
        }
    }

    /**
     * 计算之前的活动消耗热量的柱状图数据
     */
    private fun calculatePastActivityCalorieChartData() {
        // NODATA, PRIMARY and SECOND stages draw one bar per day. Every later stage groups the
        // days into one bar per week.
        when (mCalorieReallyStage) {
            StageInfoEnum.NODATA,
            StageInfoEnum.PRIMARY,
            StageInfoEnum.SECOND -> calculatePastActivityCalorieChartDataByDay()
            else -> calculatePastActivityCalorieChartDataByWeek()
        }
    }

    private fun calculatePastActivityTimeChartData() {
        when (mTimeReallyStage) {
            StageInfoEnum.NODATA,
            StageInfoEnum.PRIMARY,
            StageInfoEnum.SECOND -> calculatePastActivityTimeChartDataByDay()
            else -> calculatePastActivityTimeChartDataByWeek()
        }
    }

    private fun calculatePastWalkChartData() {
        when (mWalkReallyStage) {
            StageInfoEnum.NODATA,
            StageInfoEnum.PRIMARY,
            StageInfoEnum.SECOND -> calculatePastWalkChartDataByDay()
            else -> calculatePastWalkChartDataByWeek()
        }
    }

    // 准备近期活动消耗热量的图表数据, 按天显示
    private fun calculateRecentActivityCalorieChartDataByDay() {
        // With no data, the method returns early. The chart list, day count and average keep
        // whatever values they had before.
        if (mCalorieRecentDataList.isEmpty()) {
            return
        }
        val recentDataListSize = mCalorieRecentDataList.size
        val chartDataList = mutableListOf<GradientBarPoint>()
        var currentPositionInChart = 1f

        var validDataCount = 0
        var sumValidDataCalorie = 0
        var sumValidDataCalorieDay = 0

        var currentPositionInRecentData = 0
        val calorieRecentDateListSize = mCalorieRecentDateList.size
        for (index in 0 until calorieRecentDateListSize) {
            val date = mCalorieRecentDateList[index]

            var dayData: CalorieDayData? = null
            var calorie = 0

            // This walk assumes both lists are in the same date order. The pointer into the data
            // list moves only when the current date matches. If a data entry's date is missing
            // from the date list, the pointer stops on it, and no later entry is matched.
            if (recentDataListSize > currentPositionInRecentData) {
                val temp = mCalorieRecentDataList[currentPositionInRecentData]
                if (date == temp.date) {
                    calorie = temp.activityCalorie
                    dayData = temp
                    // 移动到下一条数据的位置
                    currentPositionInRecentData++
                }
            }

            if (dayData != null) {
                // The Y maximum is shared by the recent and past calorie charts, so both charts
                // are drawn on the same scale. Each calculation only raises it and never resets
                // it.
                mCalorieBarYMax = max(calorie.toFloat(), mCalorieBarYMax)

                validDataCount++

                sumValidDataCalorieDay++
                sumValidDataCalorie += calorie

                chartDataList.add(
                    GradientBarPoint(-1,
                        currentPositionInChart,
                        calorie.toFloat(),
                        0f,
                        mCalorieRecentStartColor,
                        mCalorieRecentEndColor,
                        mRoundAnglePercent)
                )

            } else {
                // A day with no record still gets a zero-height bar in the default color, so bar
                // positions stay in line with the dates.
                chartDataList.add(
                    GradientBarPoint(-1,
                        currentPositionInChart,
                        0f,
                        0f,
                        mDefaultBarColor,
                        mRoundAnglePercent)
                )
            }
            // Bar x positions start at 1 and rise by one for each date in the list.
            currentPositionInChart++
        }

        // 最近天数的柱状图数据
        mCalorieRecentChartData.clear()
        if (chartDataList.isNotEmpty()) {
            mCalorieRecentChartData.addAll(chartDataList)
        }

        mCalorieRecentHasDataDayCount = validDataCount
        // 最近天数数据平均值
        if (sumValidDataCalorieDay > 0) {
            mCalorieRecentAvg = sumValidDataCalorie * 1f / sumValidDataCalorieDay
        }
    }

    // 准备近期活动消耗热量的图表数据, 按周显示
    private fun calculateRecentActivityCalorieChartDataByWeek() {
        if (mCalorieRecentDataList.isEmpty()) {
            return
        }
        val recentDataListSize = mCalorieRecentDataList.size
        val chartDataList = mutableListOf<GradientBarPoint>()

        var currentPositionInRecentData = 0
        val calorieRecentDateListSize = mCalorieRecentDateList.size

        var validDayCount = 0
        var sumOfValidWeekDataDay = 0
        var sumOfValidWeekDataCalorie = 0
        var sumOfCalorie = 0

        for (index in 0 until calorieRecentDateListSize) {
            // 当前日期
            val date = mCalorieRecentDateList[index]

            // 寻找对应的数据
            var calorie = 0
            if (recentDataListSize > currentPositionInRecentData) {
                val temp = mCalorieRecentDataList[currentPositionInRecentData]
                if (date == temp.date) {
                    calorie = temp.activityCalorie
                    sumOfCalorie += calorie
                    validDayCount++

                    sumOfValidWeekDataCalorie += calorie
                    sumOfValidWeekDataDay++

                    currentPositionInRecentData++
                }
            }

            // A bar is closed after every 7th date. Its height is the average over the days in
            // that week that have data, not over all 7 days. For example, 3 recorded days
            // totalling 900 give a bar of 300.
            if ((index + 1) % 7 == 0) {
                if (sumOfValidWeekDataDay > 0) {
                    val weekAvg = sumOfValidWeekDataCalorie * 1f / sumOfValidWeekDataDay
                    chartDataList.add(
                        GradientBarPoint(
                            -1,
                            chartDataList.size + 1f,
                            weekAvg,
                            0f,
                            mCalorieRecentStartColor,
                            mCalorieRecentEndColor,
                            mRoundAnglePercent)
                    )
                    mCalorieBarYMax = max(mCalorieBarYMax, weekAvg)
                } else {
                    chartDataList.add(
                        GradientBarPoint(
                            -1,
                            chartDataList.size + 1f,
                            0f,
                            0f,
                            mCalorieRecentStartColor,
                            mCalorieRecentEndColor,
                            mRoundAnglePercent)
                    )
                }
                sumOfValidWeekDataCalorie = 0
                sumOfValidWeekDataDay = 0
            }
        }

        // 将剩余的天数处理成按周的柱状图
        if (sumOfValidWeekDataDay > 0) {
            val weekAvg = sumOfValidWeekDataCalorie * 1f / sumOfValidWeekDataDay
            chartDataList.add(
                GradientBarPoint(
                    -1,
                    (chartDataList.size + 1).toFloat(),
                    weekAvg,
                    0f,
                    mCalorieRecentStartColor,
                    mCalorieRecentEndColor,
                    mRoundAnglePercent)
            )
            mCalorieBarYMax = max(mCalorieBarYMax, weekAvg)
        } else if (calorieRecentDateListSize % 7 != 0) {
            chartDataList.add(
                GradientBarPoint(
                    -1,
                    (chartDataList.size + 1).toFloat(),
                    0f,
                    0f,
                    mCalorieRecentStartColor,
                    mCalorieRecentEndColor,
                    mRoundAnglePercent)
            )
        }

        // 最近天数的柱状图数据
        mCalorieRecentChartData.clear()
        if (chartDataList.isNotEmpty()) {
            mCalorieRecentChartData.addAll(chartDataList)
        }

        mCalorieRecentHasDataDayCount = validDayCount
        // 最近天数数据平均值
        if (validDayCount > 0) {
            // The overall average divides by the days that have data across the whole period. It
            // does not average the weekly bars.
            mCalorieRecentAvg = sumOfCalorie * 1f / validDayCount
        }
    }

    /**
     * This builds the past-period daily bars the same way as the recent ones, but uses the single
     * past color for each bar's start and end.
     */
    private fun calculatePastActivityCalorieChartDataByDay() {
        if (mCaloriePastDataList.isEmpty()) {
            return
        }
        val pastDataListSize = mCaloriePastDataList.size
        val chartDataList = mutableListOf<GradientBarPoint>()
        var currentPositionInChart = 1f

        var pastHasDataDayCount = 0

        var sumCalorie = 0
        var currentPositionInPastData = 0

        repeat(mCaloriePastDateList.size) { index ->
            // 当前日期
            val date = mCaloriePastDateList[index]

            var dayData: CalorieDayData? = null
            var calorie = 0

            if (pastDataListSize > currentPositionInPastData) {

                val temp = mCaloriePastDataList[currentPositionInPastData]
                if (date == temp.date) {
                    calorie = temp.activityCalorie
                    dayData = temp
                    currentPositionInPastData++
                }
            }

            if (dayData != null) {
                mCalorieBarYMax = max(calorie.toFloat(), mCalorieBarYMax)
                sumCalorie += calorie
                pastHasDataDayCount++

                chartDataList.add(
                    GradientBarPoint(
                        -1,
                        currentPositionInChart,
                        calorie.toFloat(),
                        0f,
                        mCaloriePastColor,
                        mCaloriePastColor,
                        mRoundAnglePercent)
                )
            } else {
                chartDataList.add(
                    GradientBarPoint(
                        -1,
                        currentPositionInChart,
                        0F,
                        0f,
                        mDefaultBarColor,
                        mRoundAnglePercent)
                )
            }
            currentPositionInChart++
        }

        mCaloriePastChartData.clear()
        if (chartDataList.isNotEmpty()) {
            mCaloriePastChartData.addAll(chartDataList)
        }

        mCaloriePastHasDataDayCount = pastHasDataDayCount

        // The past average covers only days with data. For example, 4 recorded days totalling 2000
        // give 500.
        if (pastHasDataDayCount > 0) {
            mCaloriePastAvg = sumCalorie * 1f / pastHasDataDayCount
        }
    }

    /**
     * This builds the past-period weekly bars, drawn as flat-colored bars in the past color.
     */
    private fun calculatePastActivityCalorieChartDataByWeek() {
        if (mCaloriePastDataList.isEmpty()) {
            return
        }
        val pastDataListSize = mCaloriePastDataList.size
        val chartDataList = mutableListOf<GradientBarPoint>()

        var pastHasDataDayCount = 0

        var totalCalorie = 0
        var currentPositionInPastData = 0

        var validDataDays = 0
        var sumOfValidDataCalorie = 0
        var sumOfValidDataDays = 0

        repeat(mCaloriePastDateList.size) { index ->
            // 当前日期
            val date = mCaloriePastDateList[index]

            var calorie = 0

            if (pastDataListSize > currentPositionInPastData) {
                val temp = mCaloriePastDataList[currentPositionInPastData]
                if (date == temp.date) {
                    calorie = temp.activityCalorie
                    pastHasDataDayCount++
                    currentPositionInPastData++

                    totalCalorie += calorie
                    validDataDays++

                    sumOfValidDataCalorie += calorie
                    sumOfValidDataDays++
                }
            }

            // 切换成每周的柱状图
            if ((index + 1) % 7 == 0) {

                if (validDataDays > 0) {
                    val avg = totalCalorie * 1f / validDataDays
                    chartDataList.add(
                        GradientBarPoint(
                            -1,
                            chartDataList.size + 1f,
                            avg,
                            0f,
                            mCaloriePastColor,
                            mCaloriePastColor,
                            mRoundAnglePercent)
                    )
                    mCalorieBarYMax = max(mCalorieBarYMax, avg)
                } else {
                    chartDataList.add(
                        GradientBarPoint(
                            -1,
                            chartDataList.size + 1f,
                            0f,
                            0f,
                            mCaloriePastColor,
                            mCaloriePastColor,
                            mRoundAnglePercent)
                    )
                }

                // 重置变量
                validDataDays = 0
                totalCalorie = 0
            }
        }

        // Remaining dates after the last full week form a final partial-week bar.
        if (validDataDays > 0) {
            val avg = totalCalorie * 1f / validDataDays
            chartDataList.add(
                GradientBarPoint(
                    -1,
                    (chartDataList.size + 1).toFloat(),
                    avg,
                    0f,
                    mCaloriePastColor,
                    mCaloriePastColor,
                    mRoundAnglePercent)
            )

            mCalorieBarYMax = max(mCalorieBarYMax, avg)
        } else {
            chartDataList.add(
                GradientBarPoint(
                    -1,
                    (chartDataList.size + 1).toFloat(),
                    0f,
                    0f,
                    mCaloriePastColor,
                    mCaloriePastColor,
                    mRoundAnglePercent)
            )
        }

        mCaloriePastChartData.clear()
        if (chartDataList.isNotEmpty()) {
            mCaloriePastChartData.addAll(chartDataList)
        }

        mCaloriePastHasDataDayCount = pastHasDataDayCount

        // This average is taken over every recorded day in the period, independent of the weekly
        // split.
        if (sumOfValidDataDays > 0) {
            mCaloriePastAvg = sumOfValidDataCalorie * 1f / sumOfValidDataDays
        }

    }

    /**
     * This builds the recent active-time daily bars from medium-or-higher activity seconds, shown
     * in minutes.
     */
    private fun calculateRecentActivityTimeChartDataByDay() {
        if (mTimeRecentDataList.isEmpty()) {
            return
        }
        val recentDataListSize = mTimeRecentDataList.size
        val chartDataList = mutableListOf<GradientBarPoint>()
        var currentPositionInChart = 1f

        var sumValidDataTime = 0
        var validDayCount = 0
        // 满足有效活动条件的天数, 用于计算平均值
        var validActiveDayCount = 0

        var currentPositionInRecentData = 0
        val timeRecentDateListSize = mTimeRecentDateList.size
        for (index in 0 until timeRecentDateListSize) {
            val date = mTimeRecentDateList[index]

            var dayData: ActiveTimeDayData? = null
            var mediumOrHighContentActiveTimeSeconds = 0

            if (recentDataListSize > currentPositionInRecentData) {
                val temp = mTimeRecentDataList[currentPositionInRecentData]
                if (date == temp.date) {
                    mediumOrHighContentActiveTimeSeconds = temp.mediumOrHigherSeconds
                    // 元数据单位是秒, 需要换算成分钟
                    mTimeBarYMax = max(mediumOrHighContentActiveTimeSeconds / 60F, mTimeBarYMax)

                    currentPositionInRecentData++
                    dayData = temp

                    // The sum stays in seconds and is converted once when the average is taken.
                    sumValidDataTime += mediumOrHighContentActiveTimeSeconds
                    validDayCount++
                }
            }

            if (dayData != null) {
                // A day counts toward the average's divisor only if it passes validActiveData.
                // Every matched day still gets a bar and counts in the has-data day count.
                if (validActiveData(dayData)) {
                    validActiveDayCount += 1
                }

                chartDataList.add(
                    GradientBarPoint(
                        -1,
                        currentPositionInChart,
                        (mediumOrHighContentActiveTimeSeconds / 60F),
                        0f,
                        mTimeRecentStartColor,
                        mTimeRecentEndColor,
                        mRoundAnglePercent)
                )
            } else {
                chartDataList.add(
                    GradientBarPoint(
                        -1,
                        currentPositionInChart,
                        0f,
                        0f,
                        mDefaultBarColor,
                        mRoundAnglePercent)
                )
            }

            currentPositionInChart++
        }

        // 最近天数的柱状图数据
        mTimeRecentChartData.clear()
        if (chartDataList.isNotEmpty()) {
            mTimeRecentChartData.addAll(chartDataList)
        }

        // The has-data count includes every matched day, even days that do not pass
        // validActiveData.
        mTimeRecentHasDataDayCount = validDayCount
        // 最近天数数据平均值(分钟)
        if (validActiveDayCount > 0) {
            // The 60 here turns the seconds total into minutes. For example, 5400 seconds over 3
            // valid active days gives 5400 / 180 = 30 minutes.
            mTimeRecentAvg = sumValidDataTime * 1f / (60 * validActiveDayCount)
        }
    }

    /**
     * Groups dates into weeks of seven consecutive slots, giving one bar per week. Each bar is the
     * week's average minutes over the days in that week that have a record. For example, 3
     * recorded days totalling 10800 s give 10800 / (3 * 60) = 60.
     */
    private fun calculateRecentActivityTimeChartDataByWeek() {
        if (mTimeRecentDataList.isEmpty()) return
        val dataSize = mTimeRecentDataList.size
        val newData = mutableListOf<GradientBarPoint>()
        var realPosition = 0
        var hasDataDayCount = 0
        var totalSeconds = 0
        var totalHasDataDayCount = 0
        var hasDataCountOfWeek = 0
        var totalSecondsOfWeek = 0
        mTimeRecentDateList.forEachIndexed { index, date ->
            var point: ActiveTimeDayData? = null
            if (dataSize > realPosition && date == mTimeRecentDataList[realPosition].date) {
                point = mTimeRecentDataList[realPosition]
                hasDataDayCount++
                totalSeconds += point.mediumOrHigherSeconds
                hasDataCountOfWeek++
                totalSecondsOfWeek += point.mediumOrHigherSeconds
                realPosition++
                totalHasDataDayCount++
            }

            // Closes a week after every 7th date, so slots 0..6 form bar 1 and slots 7..13 form
            // bar 2.
            if ((index + 1) % 7 == 0) {
                if (hasDataCountOfWeek > 0) {
                    val weekAvg = totalSecondsOfWeek / (hasDataCountOfWeek * 60f)
                    newData.add(
                        GradientBarPoint(
                            -1, newData.size + 1.toFloat(),
                            weekAvg,
                            0f,
                            mTimeRecentStartColor,
                            mTimeRecentEndColor,
                            mRoundAnglePercent
                        )
                    )
                    mTimeBarYMax = max(
                        mTimeBarYMax,
                        weekAvg
                    )
                } else {
                    // Weeks without any record still get a zero-height bar in the series colours,
                    // keeping bar positions aligned with weeks.
                    newData.add(
                        GradientBarPoint(
                            -1, newData.size + 1.toFloat(),
                            0f,
                            0f,
                            mTimeRecentStartColor,
                            mTimeRecentEndColor,
                            mRoundAnglePercent
                        )
                    )
                }
                // The per-week accumulators reset here, while the period totals keep running.
                hasDataCountOfWeek = 0
                totalSecondsOfWeek = 0
            }
        }
        // After the loop, one more bar is appended from whatever has built up since the last full
        // week, when any dates remain. It is zero-height when that remainder has no data.
        if (hasDataCountOfWeek > 0) {
            val weekAvg = totalSecondsOfWeek / (hasDataCountOfWeek * 60f)
            newData.add(
                GradientBarPoint(
                    -1, (newData.size + 1).toFloat(),
                    weekAvg,
                    0f,
                    mTimeRecentStartColor,
                    mTimeRecentEndColor,
                    mRoundAnglePercent
                )
            )
            mTimeBarYMax = max(
                mTimeBarYMax,
                weekAvg
            )
        } else if (mTimeRecentDateList.size % 7 != 0) {
            newData.add(
                GradientBarPoint(
                    -1, (newData.size + 1).toFloat(),
                    0f,
                    0f,
                    mTimeRecentStartColor,
                    mTimeRecentEndColor,
                    mRoundAnglePercent
                )
            )
        }
        mTimeRecentChartData.clear()
        if (newData.isNotEmpty()) {
            mTimeRecentChartData.addAll(newData)
        }
        mTimeRecentHasDataDayCount = hasDataDayCount
        if (totalHasDataDayCount > 0) {
            // The period average is per recorded day, not the mean of the week bars. Weeks with
            // different numbers of recorded days therefore weigh differently.
            mTimeRecentAvg = (totalSeconds * 1f / (totalHasDataDayCount * 60))
        }
    }

    /**
     * 之前 活动时间
     */

    private fun calculatePastActivityTimeChartDataByDay() {
        // Same per-day layout as the recent series, but bars with data use the single past colour
        // for both gradient ends.
        if (mTimePastDataList.isEmpty()) return
        val dataSize = mTimePastDataList.size

        val newData = mutableListOf<GradientBarPoint>()
        var realPosition = 0
        var hasDataDayCount = 0
        var totalSeconds = 0
        var totalAvgCount = 0
        mTimePastDateList.forEachIndexed { index, date ->
            var point: ActiveTimeDayData? = null
            if (dataSize > realPosition && date == mTimePastDataList[realPosition].date) {
                point = mTimePastDataList[realPosition]
                realPosition++
            }

            if (null != point) {
                mTimeBarYMax = max(
                    point.mediumOrHigherSeconds / 60f,
                    mTimeBarYMax
                )
                totalSeconds += point.mediumOrHigherSeconds
                hasDataDayCount++
                totalAvgCount++
                newData.add(
                    GradientBarPoint(
                        -1, index + 1.toFloat(),
                        point.mediumOrHigherSeconds / 60f,
                        0f,
                        mTimePastColor,
                        mTimePastColor,
                        mRoundAnglePercent
                    )
                )
                mTimeBarYMax = max(
                    mTimeBarYMax,
                    point.mediumOrHigherSeconds / 60f
                )
            } else {
                newData.add(
                    GradientBarPoint(
                        -1, index + 1.toFloat(),
                        0f,
                        0f,
                        mDefaultBarColor,
                        mRoundAnglePercent
                    )
                )
            }
        }

        mTimePastChartData.clear()
        if (newData.isNotEmpty()) {
            mTimePastChartData.addAll(newData)
        }
        mTimePastHasDataDayCount = hasDataDayCount
        if (totalAvgCount > 0) {
            // totalAvgCount is incremented with hasDataDayCount, so this is the per-recorded-day
            // average in minutes.
            mTimePastAvg = (totalSeconds * 1f / (totalAvgCount * 60))
        }
    }

    /**
     * Same weekly grouping and trailing bar as the recent weekly method, drawn in the past colour.
     */
    private fun calculatePastActivityTimeChartDataByWeek() {
        if (mTimePastDataList.isEmpty()) return

        val dataSize = mTimePastDataList.size
        val newData = mutableListOf<GradientBarPoint>()
        var realPosition = 0
        var hasDataDayCount = 0
        var totalSeconds = 0
        var totalHasDataDayCount = 0
        var hasDataCountOfWeek = 0
        var totalSecondsOfWeek = 0
        mTimePastDateList.forEachIndexed { index, date ->
            var point: ActiveTimeDayData? = null
            if (dataSize > realPosition && date == mTimePastDataList[realPosition].date) {
                point = mTimePastDataList[realPosition]
                hasDataDayCount++
                totalSeconds += point.mediumOrHigherSeconds
                hasDataCountOfWeek++
                totalSecondsOfWeek += point.mediumOrHigherSeconds
                realPosition++
                totalHasDataDayCount++
            }

            if ((index + 1) % 7 == 0) {
                if (hasDataCountOfWeek > 0) {
                    val weekAvg = totalSecondsOfWeek / (hasDataCountOfWeek * 60f)
                    newData.add(
                        GradientBarPoint(
                            -1, newData.size + 1.toFloat(),
                            weekAvg,
                            0f,
                            mTimePastColor,
                            mTimePastColor,
                            mRoundAnglePercent
                        )
                    )
                    mTimeBarYMax = max(
                        weekAvg,
                        mTimeBarYMax
                    )
                } else {
                    newData.add(
                        GradientBarPoint(
                            -1, newData.size + 1.toFloat(),
                            0f,
                            0f,
                            mTimePastColor,
                            mTimePastColor,
                            mRoundAnglePercent
                        )
                    )
                }
                hasDataCountOfWeek = 0
                totalSecondsOfWeek = 0
            }
        }
        if (hasDataCountOfWeek > 0) {
            val weekAvg = totalSecondsOfWeek / (hasDataCountOfWeek * 60f)
            newData.add(
                GradientBarPoint(
                    -1, (newData.size + 1).toFloat(),
                    weekAvg,
                    0f,
                    mTimePastColor,
                    mTimePastColor,
                    mRoundAnglePercent
                )
            )
            mTimeBarYMax = max(
                weekAvg,
                mTimeBarYMax
            )
        } else {
            newData.add(
                GradientBarPoint(
                    -1, (newData.size + 1).toFloat(),
                    0f,
                    0f,
                    mTimePastColor,
                    mTimePastColor,
                    mRoundAnglePercent
                )
            )
        }

        mTimePastChartData.clear()
        if (newData.isNotEmpty()) {
            mTimePastChartData.addAll(newData)
        }
        mTimePastHasDataDayCount = hasDataDayCount
        if (totalHasDataDayCount > 0) {
            mTimePastAvg = (totalSeconds * 1f / (totalHasDataDayCount * 60))
        }
    }

    /**
     * 近期步行
     */

    private fun calculateRecentWalkChartDataByDay() {
        // Walking version of the per-day layout. reachSeconds is shown in hours, for example 5400
        // s gives 1.5.
        if (mWalkRecentDataList.isEmpty()) return
        val dataSize = mWalkRecentDataList.size

        val newData = mutableListOf<GradientBarPoint>()
        var realPosition = 0
        var hasDataDayCount = 0
        var totalSeconds = 0
        mWalkRecentDateList.forEachIndexed { index, date ->
            var point: WalkDayData? = null
            if (dataSize > realPosition && date == mWalkRecentDataList[realPosition].date) {
                point = mWalkRecentDataList[realPosition]
                realPosition++
            }

            if (null != point) {
                // Walking values raise the walking maximum only, so the scale stays separate from
                // active time.
                mWalkBarYMax = max(
                    point.reachSeconds / 3600f,
                    mWalkBarYMax
                )
                hasDataDayCount++
                totalSeconds += point.reachSeconds
                newData.add(
                    GradientBarPoint(
                        -1, index + 1.toFloat(),
                        point.reachSeconds / 3600f,
                        0f,
                        mWalkRecentStartColor,
                        mWalkRecentEndColor,
                        mRoundAnglePercent
                    )
                )
            } else {
                newData.add(
                    GradientBarPoint(
                        -1, index + 1.toFloat(),
                        0f,
                        0f,
                        mDefaultBarColor,
                        mRoundAnglePercent
                    )
                )
            }
        }

        mWalkRecentChartData.clear()
        if (newData.isNotEmpty()) {
            mWalkRecentChartData.addAll(newData)
        }
        mWalkRecentHasDataDayCount = hasDataDayCount
        if (mWalkRecentHasDataDayCount > 0) {
            // Hours per recorded day. For example, 3600 s and 7200 s give 10800 / (2 * 3600) =
            // 1.5.
            mWalkRecentAvg =
                (totalSeconds * 1f / (mWalkRecentHasDataDayCount * 3600f))
        }
    }

    /**
     * Weekly walking bars. Each is the week's mean hours over its recorded days, and the period
     * average uses the recorded-day count.
     */
    private fun calculateRecentWalkChartDataByWeek() {
        if (mWalkRecentDataList.isEmpty()) return
        val dataSize = mWalkRecentDataList.size

        val newData = mutableListOf<GradientBarPoint>()
        var realPosition = 0
        var hasDataDayCount = 0
        var totalSeconds = 0
        var hasDataCountOfWeek = 0
        var totalSecondsOfWeek = 0
        mWalkRecentDateList.forEachIndexed { index, date ->
            var point: WalkDayData? = null
            if (dataSize > realPosition && date == mWalkRecentDataList[realPosition].date) {
                point = mWalkRecentDataList[realPosition]
                hasDataDayCount++
                totalSeconds += point.reachSeconds
                hasDataCountOfWeek++
                totalSecondsOfWeek += point.reachSeconds
                realPosition++
            }

            if ((index + 1) % 7 == 0) {
                if (hasDataCountOfWeek > 0) {
                    // For example, 2 recorded days totalling 14400 s give 14400 / (2 * 3600) = 2
                    // hours for that bar.
                    val weekAvg = totalSecondsOfWeek / (hasDataCountOfWeek * 3600f)
                    newData.add(
                        GradientBarPoint(
                            -1, newData.size + 1.toFloat(),
                            weekAvg,
                            0f,
                            mWalkRecentStartColor,
                            mWalkRecentEndColor,
                            mRoundAnglePercent
                        )
                    )
                    mWalkBarYMax = max(
                        mWalkBarYMax,
                        weekAvg
                    )
                } else {
                    newData.add(
                        GradientBarPoint(
                            -1, newData.size + 1.toFloat(),
                            0f,
                            0f,
                            mWalkRecentStartColor,
                            mWalkRecentEndColor,
                            mRoundAnglePercent
                        )
                    )
                }
                hasDataCountOfWeek = 0
                totalSecondsOfWeek = 0
            }
        }
        // The trailing bar for dates after the last full week is added only when such dates
        // remain.
        if (hasDataCountOfWeek > 0) {

            val weekAvg = totalSecondsOfWeek / (hasDataCountOfWeek * 3600f)
            newData.add(
                GradientBarPoint(
                    -1, (newData.size + 1).toFloat(),
                    weekAvg,
                    0f,
                    mWalkRecentStartColor,
                    mWalkRecentEndColor,
                    mRoundAnglePercent
                )
            )
            mWalkBarYMax = max(
                mWalkBarYMax,
                weekAvg
            )
        } else if (mWalkRecentDateList.size % 7 != 0) {
            newData.add(
                GradientBarPoint(
                    -1, (newData.size + 1).toFloat(),
                    0f,
                    0f,
                    mWalkRecentStartColor,
                    mWalkRecentEndColor,
                    mRoundAnglePercent
                )
            )
        }
        mWalkRecentChartData.clear()
        if (newData.isNotEmpty()) {
            mWalkRecentChartData.addAll(newData)
        }
        mWalkRecentHasDataDayCount = hasDataDayCount
        if (mWalkRecentHasDataDayCount > 0) {
            mWalkRecentAvg =
                (totalSeconds * 1f / (mWalkRecentHasDataDayCount * 3600f))
        }
    }

    /**
     * 之前步行
     */

    private fun calculatePastWalkChartDataByDay() {
        // Per-day past walking bars in hours, using the past colour for both gradient ends. Empty
        // days use the default colour.
        if (mWalkPastDataList.isEmpty()) return
        val dataSize = mWalkPastDataList.size

        val newData = mutableListOf<GradientBarPoint>()
        var realPosition = 0
        var hasDataDayCount = 0
        var totalSeconds = 0
        var totalAvgCount = 0
        mWalkPastDateList.forEachIndexed { index, date ->
            var point: WalkDayData? = null
            if (dataSize > realPosition && date == mWalkPastDataList[realPosition].date) {
                point = mWalkPastDataList[realPosition]
                realPosition++
            }

            if (null != point) {
                mWalkBarYMax = max(
                    point.reachSeconds / 3600f,
                    mWalkBarYMax
                )
                hasDataDayCount++
                totalSeconds += point.reachSeconds
                totalAvgCount++
                newData.add(
                    GradientBarPoint(
                        -1, index + 1.toFloat(),
                        point.reachSeconds / 3600f,
                        0f,
                        mWalkPastColor,
                        mWalkPastColor,
                        mRoundAnglePercent
                    )
                )
            } else {
                newData.add(
                    GradientBarPoint(
                        -1, index + 1.toFloat(),
                        0f,
                        0f,
                        mDefaultBarColor,
                        mRoundAnglePercent
                    )
                )
            }
        }

        mWalkPastChartData.clear()
        if (newData.isNotEmpty()) {
            mWalkPastChartData.addAll(newData)
        }
        mWalkPastHasDataDayCount = hasDataDayCount
        if (totalAvgCount > 0) {
            mWalkPastAvg =
                (totalSeconds * 1f / (totalAvgCount * 3600f))
        }
    }

    /**
     * Weekly past walking bars. Each is the weekly mean over recorded days, with a trailing bar
     * always appended after the loop.
     */
    private fun calculatePastWalkChartDataByWeek() {
        if (mWalkPastDataList.isEmpty()) return
        val dataSize = mWalkPastDataList.size

        val newData = mutableListOf<GradientBarPoint>()
        var realPosition = 0
        var hasDataDayCount = 0
        var totalSeconds = 0
        var hasDataCountOfWeek = 0
        var totalSecondsOfWeek = 0
        mWalkPastDateList.forEachIndexed { index, date ->
            var point: WalkDayData? = null
            if (dataSize > realPosition && date == mWalkPastDataList[realPosition].date) {
                point = mWalkPastDataList[realPosition]
                hasDataDayCount++
                totalSeconds += point.reachSeconds
                hasDataCountOfWeek++
                totalSecondsOfWeek += point.reachSeconds
                realPosition++
            }

            if ((index + 1) % 7 == 0) {
                if (hasDataCountOfWeek > 0) {
                    val weekAvg = totalSecondsOfWeek / (hasDataCountOfWeek * 3600f)
                    newData.add(
                        GradientBarPoint(
                            -1, newData.size + 1.toFloat(),
                            weekAvg,
                            0f,
                            mWalkPastColor,
                            mWalkPastColor,
                            mRoundAnglePercent
                        )
                    )
                    mWalkBarYMax = max(mWalkBarYMax, weekAvg)
                } else {
                    newData.add(
                        GradientBarPoint(
                            -1, newData.size + 1.toFloat(),
                            0f,
                            0f,
                            mWalkPastColor,
                            mWalkPastColor,
                            mRoundAnglePercent
                        )
                    )
                }
                hasDataCountOfWeek = 0
                totalSecondsOfWeek = 0
            }
        }
        if (hasDataCountOfWeek > 0) {
            val weekAvg = totalSecondsOfWeek / (hasDataCountOfWeek * 3600f)
            newData.add(
                GradientBarPoint(
                    -1, (newData.size + 1).toFloat(),
                    weekAvg,
                    0f,
                    mWalkPastColor,
                    mWalkPastColor,
                    mRoundAnglePercent
                )
            )
            mWalkBarYMax = max(
                mWalkBarYMax,
                weekAvg
            )
        } else {
            newData.add(
                GradientBarPoint(
                    -1, (newData.size + 1).toFloat(),
                    0f,
                    0f,
                    mWalkPastColor,
                    mWalkPastColor,
                    mRoundAnglePercent
                )
            )
        }
        mWalkPastChartData.clear()
        if (newData.isNotEmpty()) {
            mWalkPastChartData.addAll(newData)
        }
        mWalkPastHasDataDayCount = hasDataDayCount
        if (mWalkPastHasDataDayCount > 0) {
            mWalkPastAvg =
                (totalSeconds * 1f / (mWalkPastHasDataDayCount * 3600f))
        }
    }

    companion object {
        private const val ACTIVE_TIME_MAX = 40
        private const val WALK_DAY_MAX = 12
    }

    private suspend fun calculateRecentScore() {
        printAndSave("开始计算近期评分", TAG)

        val calorieMax = getCalorieMax(mBmr).toFloat()
        // A zero or negative calorie ceiling (for example mBmr of 0) gives a calorie score of 0
        // rather than dividing by zero.
        val calorieScore = if (calorieMax > 0) {
            // Example: a situation average of 350 against a ceiling of 700 gives 50; results are
            // clamped to 0..100.
            min(100f, max(0f, mActiveCalorieSituationAvg * 100f / calorieMax))
        } else {
            0f
        }

        // Example: 20 against ACTIVE_TIME_MAX of 40 gives 50; anything over 40 is capped at 100.
        val timeScore = min(100f, max(0f, mActiveTimeSituationAvg * 100f / ACTIVE_TIME_MAX))

        // Example: 6 against WALK_DAY_MAX of 12 gives 50.
        val walkScore = min(100f, max(0f, mWalkSituationAvg * 100f / WALK_DAY_MAX))

        // Weighted score: calorie 30%, active time 40%, walk 30%
        val finalScore = ((0.3f * calorieScore)
                + (0.4f * timeScore)
                + (0.3f * walkScore)).roundToInt()

        var resultStage = getComplexStage()

        // With no stage data in any metric, PRIMARY still supplies a day range for the header
        // text.
        if (resultStage == StageInfoEnum.NODATA) {
            resultStage = StageInfoEnum.PRIMARY
        }

        // The day count is inclusive: a stage covering days 1 to 7 gives 7.
        val scoreExtend =
            String.format(
                LanguageUtil.getLanguageText(R.string.key_2596),
                resultStage.recentEndDayCount - resultStage.recentStartDayCount + 1
            )

        var resultScore = finalScore
        // A score of -1 marks "no data at all": it is used only when the rounded score is not
        // positive and all three situation averages are exactly zero, so a real score of 0 with
        // some activity still gets the lowest band text.
        val resultDes = if (resultScore <= 0 && mActiveCalorieSituationAvg == 0f && mActiveTimeSituationAvg == 0f && mWalkSituationAvg == 0f) {
            resultScore = -1
            LanguageUtil.getLanguageText(R.string.key_1846)
        } else if (20 <= resultScore && resultScore < 40) {
            LanguageUtil.getLanguageText(R.string.key_1836)
        } else if (40 <= resultScore && resultScore < 60) {
            LanguageUtil.getLanguageText(R.string.key_1837)
        } else if (60 <= resultScore && resultScore < 80) {
            LanguageUtil.getLanguageText(R.string.key_1838)
        } else if (80 <= resultScore && resultScore < 101) {
            // The upper bound 101 admits 100, the highest value the weighted sum can reach since
            // each part is clamped to 0..100.
            LanguageUtil.getLanguageText(R.string.key_1839)
        } else {
            // Falls through for scores 1..19 and for a score of 0 when some situation average is
            // non-zero.
            LanguageUtil.getLanguageText(R.string.key_1835)
        }.run {
            // Score bands used below are 0..29 and 30..70 with 71..100 treated as good; because
            // scores are floats, a value such as 29.5 or 70.5 fits none of the inclusive ranges
            // and is handled by the final else branch instead.
            if (30f <= calorieScore && calorieScore <= 70f && 30f <= timeScore && timeScore <= 70f && 30f <= walkScore && walkScore <= 70f) {
                "${this}，${LanguageUtil.getLanguageText(R.string.key_1913)}"
            } else if (0f <= calorieScore && calorieScore <= 29f && 0f <= timeScore && timeScore <= 29f && 0f <= walkScore && walkScore <= 29f) {
                "${this}，${LanguageUtil.getLanguageText(R.string.key_1914)}"
            } else if (30f <= calorieScore && calorieScore <= 70f && 30f <= timeScore && timeScore <= 70f) {
                (this + "，${LanguageUtil.getLanguageText(R.string.key_1907)}")
                    .run {
                        if (0f <= walkScore && walkScore <= 29f) {
                            "${this}，${LanguageUtil.getLanguageText(R.string.key_1844)}"
                        } else if (30f <= walkScore && walkScore <= 70f) {
                            "${this}，${LanguageUtil.getLanguageText(R.string.key_1845)}"
                        } else {
                            this
                        }
                    }
            } else if (0f <= calorieScore && calorieScore <= 29f && 0f <= timeScore && timeScore <= 29f) {
                (this + "，${LanguageUtil.getLanguageText(R.string.key_1908)}")
                    .run {
                        if (0f <= walkScore && walkScore <= 29f) {
                            "${this}，${LanguageUtil.getLanguageText(R.string.key_1844)}"
                        } else if (30f <= walkScore && walkScore <= 70f) {
                            "${this}，${LanguageUtil.getLanguageText(R.string.key_1845)}"
                        } else {
                            this
                        }
                    }
            } else if (30f <= calorieScore && calorieScore <= 70f && 30f <= walkScore && walkScore <= 70f) {
                (this + "，${LanguageUtil.getLanguageText(R.string.key_1909)}")
                    .run {
                        if (0f <= timeScore && timeScore <= 29f) {
                            "${this}，${LanguageUtil.getLanguageText(R.string.key_1842)}"
                        } else if (30f <= timeScore && timeScore <= 70f) {
                            "${this}，${LanguageUtil.getLanguageText(R.string.key_1843)}"
                        } else {
                            this
                        }
                    }
            } else if (0f <= calorieScore && calorieScore <= 29f && 0f <= walkScore && walkScore <= 29f) {
                (this + "，${LanguageUtil.getLanguageText(R.string.key_1910)}")
                    .run {
                        if (0f <= timeScore && timeScore <= 29f) {
                            "${this}，${LanguageUtil.getLanguageText(R.string.key_1842)}"
                        } else if (30f <= timeScore && timeScore <= 70f) {
                            "${this}，${LanguageUtil.getLanguageText(R.string.key_1843)}"
                        } else {
                            this
                        }
                    }
            } else if (30f <= timeScore && timeScore <= 70f && 30f <= walkScore && walkScore <= 70f) {
                (if (30f <= calorieScore && calorieScore <= 70f) {
                    "${this}，${LanguageUtil.getLanguageText(R.string.key_1841)}"
                } else if (0f <= calorieScore && calorieScore <= 29f) {
                    "${this}，${LanguageUtil.getLanguageText(R.string.key_1840)}"
                } else {
                    this
                } + "，${LanguageUtil.getLanguageText(R.string.key_1912)}")
            } else if (0f <= timeScore && timeScore <= 29f && 0f <= walkScore && walkScore <= 29f) {
                (if (30f <= calorieScore && calorieScore <= 70f) {
                    "${this}，${LanguageUtil.getLanguageText(R.string.key_1841)}"
                } else if (0f <= calorieScore && calorieScore <= 29f) {
                    "${this}，${LanguageUtil.getLanguageText(R.string.key_1840)}"
                } else {
                    this
                } + "，${LanguageUtil.getLanguageText(R.string.key_1911)}")
            } else {
                // Reached when no two scores share a band; each metric adds its own hint, and a
                // metric in 71..100 adds nothing because its text is empty.
                val calorieDesText = when {
                    30f <= calorieScore && calorieScore <= 70f -> {
                        LanguageUtil.getLanguageText(R.string.key_1841)
                    }
                    71f <= calorieScore && calorieScore <= 100f -> {
                        ""
                    }
                    else -> {
                        // Also catches fractional gaps such as 29.5 or 70.5, so they get the
                        // low-band hint.
                        LanguageUtil.getLanguageText(R.string.key_1840)
                    }
                }

                val timeDesText = when {
                    30f <= timeScore && timeScore <= 70f -> {
                        LanguageUtil.getLanguageText(R.string.key_1843)
                    }
                    71f <= timeScore && timeScore <= 100f -> {
                        ""
                    }
                    else -> {
                        LanguageUtil.getLanguageText(R.string.key_1842)
                    }
                }

                val walkDesText = when {
                    30f <= walkScore && walkScore <= 70f -> {
                        LanguageUtil.getLanguageText(R.string.key_1845)
                    }
                    71f <= walkScore && walkScore <= 100f -> {
                        ""
                    }
                    else -> {
                        LanguageUtil.getLanguageText(R.string.key_1844)
                    }
                }

                // Each hint is appended only when non-empty so no stray separator is left for
                // metrics already in the good band.
                this.run {
                    if (calorieDesText.isNotEmpty()) {
                        "${this}，${calorieDesText}"
                    } else {
                        this
                    }
                }.run {
                    if (timeDesText.isNotEmpty()) {
                        "${this}，${timeDesText}"
                    } else {
                        this
                    }
                }.run {
                    if (walkDesText.isNotEmpty()) {
                        "${this}，${walkDesText}"
                    } else this
                }
            }
        }

        // The view is touched only on the main thread; it may have been detached, so the call is
        // skipped when view is null.
        withContext(Dispatchers.Main) {
            view?.setScoreAndDesc(
                scoreExtend,
                resultScore,
                resultDes
            )
        }
    }

    /**
     * Picks the stage with the highest ordinal among the three metrics, so the most advanced stage
     * wins; this relies on the declaration order of StageInfoEnum.
     */
    private fun getComplexStage(): StageInfoEnum {
        var resultStage = mCalorieReallyStage

        if (mTimeReallyStage.ordinal > resultStage.ordinal) {
            resultStage = mTimeReallyStage
        }

        if (mWalkReallyStage.ordinal > resultStage.ordinal) {
            resultStage = mWalkReallyStage
        }

        return resultStage
    }

    /**
     * Example: mBmr of 1000 gives 700 before adjustCalorieMax is applied.
     */
    private fun getCalorieMax(bmr: Int): Int {
        val max = bmr * 0.7f
        return adjustCalorieMax(max.roundToInt())
    }

    /**
     * Builds placeholder bars numbered from x = 1 to dayCount, all the same height; an empty list
     * results when dayCount is 0 or less.
     */
    private fun generateDefaultDayChartData(dayCount: Int, yMax: Float): List<GradientBarPoint> {
        return mutableListOf<GradientBarPoint>().apply {
            for (i in 0 until dayCount) {
                add(
                    GradientBarPoint(
                        -1,
                        i + 1f,
                        yMax * mDefaultBarRadius,
                        0f,
                        mDefaultBarColor,
                        mRoundAnglePercent
                    )
                )
            }
        }
    }

    /**
     * Resets every cached list, average, count, axis maximum and stage so results from an earlier
     * load cannot leak into the next calculation.
     */
    private fun clearData() {
        mCalorieRecentChartData.clear()
        mCaloriePastChartData.clear()
        mTimeRecentChartData.clear()
        mTimePastChartData.clear()
        mWalkRecentChartData.clear()
        mWalkPastChartData.clear()

        mCalorieRecentDataList.clear()
        mCaloriePastDataList.clear()
        mTimeRecentDataList.clear()
        mTimePastDataList.clear()
        mWalkRecentDataList.clear()
        mWalkPastDataList.clear()

        mCalorieRecentAvg = 0f
        mCaloriePastAvg = 0f
        mTimeRecentAvg = 0f
        mTimePastAvg = 0f
        mWalkRecentAvg = 0f
        mWalkPastAvg = 0f

        mCalorieRecentHasDataDayCount = 0
        mCaloriePastHasDataDayCount = 0

        mTimeRecentHasDataDayCount = 0
        mTimePastHasDataDayCount = 0

        mWalkRecentHasDataDayCount = 0
        mWalkPastHasDataDayCount = 0

        mCalorieBarYMax = 0f
        mTimeBarYMax = 0f
        mWalkBarYMax = 0f

        // Stages go back to NODATA, which getComplexStage treats as the lowest and
        // calculateRecentScore maps to PRIMARY.
        mCalorieReallyStage = StageInfoEnum.NODATA
        mTimeReallyStage = StageInfoEnum.NODATA
        mWalkReallyStage = StageInfoEnum.NODATA
    }

    /**
     *活动热量
     */
    fun getActivityCalorie(): MutableList<RecentSituationProgressView.DividerProperty> {
        val historyActivityCalorieList = mutableListOf<RecentSituationProgressView.DividerProperty>()
        // Below 50 the BMR-based scale would be too narrow to split into four bands, so fixed
        // bounds 10 to 50 are used instead. While mBmr stays at its initial 0 this branch is
        // always taken, since 0 * 0.8 rounds to 0.
        if ((mBmr * 0.8).roundToInt() < 50) {
            historyActivityCalorieList.add(
                RecentSituationProgressView.DividerProperty(
                    Color.parseColor("#FFE451"),
                    ResourceUtil.getDimens(R.dimen.sw_dp_3),
                    ResourceUtil.getDimens(R.dimen.sw_dp_1),
                    LanguageUtil.getLanguageText(R.string.key_1888),
                    10f,
                    20f
                )
            )
            historyActivityCalorieList.add(
                RecentSituationProgressView.DividerProperty(
                    Color.parseColor("#FFAE6A"),
                    ResourceUtil.getDimens(R.dimen.sw_dp_3),
                    ResourceUtil.getDimens(R.dimen.sw_dp_1),
                    LanguageUtil.getLanguageText(R.string.key_11),
                    20f,
                    30f
                )
            )
            historyActivityCalorieList.add(
                RecentSituationProgressView.DividerProperty(
                    Color.parseColor("#FF7550"),
                    ResourceUtil.getDimens(R.dimen.sw_dp_3),
                    ResourceUtil.getDimens(R.dimen.sw_dp_1),
                    LanguageUtil.getLanguageText(R.string.key_1890),
                    30f,
                    40f
                )
            )
            historyActivityCalorieList.add(
                RecentSituationProgressView.DividerProperty(
                    Color.parseColor("#FF3519"),
                    ResourceUtil.getDimens(R.dimen.sw_dp_3),
                    ResourceUtil.getDimens(R.dimen.sw_dp_1),
                    LanguageUtil.getLanguageText(R.string.key_1891),
                    40f,
                    50f
                )
            )
        } else {
            // Bands are fractions of mBmr, with the outer ends snapped to multiples of 50. For
            // mBmr = 1500: first band 200 to 375 (225 rounded down to 200), then 375 to 525, 525
            // to 825, and 825 to 1200 (1200 is already a multiple of 50).
            historyActivityCalorieList.add(
                RecentSituationProgressView.DividerProperty(
                    Color.parseColor("#FFE451"),
                    ResourceUtil.getDimens(R.dimen.sw_dp_3),
                    ResourceUtil.getDimens(R.dimen.sw_dp_1),
                    LanguageUtil.getLanguageText(R.string.key_1888),
                    adjustCalorieMin((mBmr * 0.15f).roundToInt()).toFloat(),
                    mBmr * 0.25f
                )
            )
            historyActivityCalorieList.add(
                RecentSituationProgressView.DividerProperty(
                    Color.parseColor("#FFAE6A"),
                    ResourceUtil.getDimens(R.dimen.sw_dp_3),
                    ResourceUtil.getDimens(R.dimen.sw_dp_1),
                    LanguageUtil.getLanguageText(R.string.key_11),
                    mBmr * 0.25f,
                    mBmr * 0.35f
                )
            )
            historyActivityCalorieList.add(
                RecentSituationProgressView.DividerProperty(
                    Color.parseColor("#FF7550"),
                    ResourceUtil.getDimens(R.dimen.sw_dp_3),
                    ResourceUtil.getDimens(R.dimen.sw_dp_1),
                    LanguageUtil.getLanguageText(R.string.key_1890),
                    mBmr * 0.35f,
                    mBmr * 0.55f
                )
            )
            // Each band's start equals the previous band's end, so the four bands stay contiguous.
            // Changing one fraction means changing the matching bound of the neighbouring band
            // too.
            historyActivityCalorieList.add(
                RecentSituationProgressView.DividerProperty(
                    Color.parseColor("#FF3519"),
                    ResourceUtil.getDimens(R.dimen.sw_dp_3),
                    ResourceUtil.getDimens(R.dimen.sw_dp_1),
                    LanguageUtil.getLanguageText(R.string.key_1891),
                    mBmr * 0.55f,
                    adjustCalorieMax((mBmr * 0.8f).roundToInt()).toFloat()
                )
            )
        }
        return historyActivityCalorieList
    }

    /**
     * 活动时长
     */
    fun getActivityTime(): MutableList<RecentSituationProgressView.DividerProperty> {
        // The activity-time bands are fixed at 5 to 60 in four contiguous steps. Colours darken
        // with each level, and the labels match the same four keys used for calories and walking.
        val historyActivityTimeList = mutableListOf<RecentSituationProgressView.DividerProperty>()
        historyActivityTimeList.add(
            RecentSituationProgressView.DividerProperty(
                Color.parseColor("#D1F3A7"),
                ResourceUtil.getDimens(R.dimen.sw_dp_3),
                ResourceUtil.getDimens(R.dimen.sw_dp_1),
                LanguageUtil.getLanguageText(R.string.key_1888),
                5f,
                10f
            )
        )
        historyActivityTimeList.add(
            RecentSituationProgressView.DividerProperty(
                Color.parseColor("#81ED74"),
                ResourceUtil.getDimens(R.dimen.sw_dp_3),
                ResourceUtil.getDimens(R.dimen.sw_dp_1),
                LanguageUtil.getLanguageText(R.string.key_11),
                10f,
                20f
            )
        )
        historyActivityTimeList.add(
            RecentSituationProgressView.DividerProperty(
                Color.parseColor("#30E146"),
                ResourceUtil.getDimens(R.dimen.sw_dp_3),
                ResourceUtil.getDimens(R.dimen.sw_dp_1),
                LanguageUtil.getLanguageText(R.string.key_1890),
                20f,
                40f
            )
        )
        historyActivityTimeList.add(
            RecentSituationProgressView.DividerProperty(
                Color.parseColor("#00BE47"),
                ResourceUtil.getDimens(R.dimen.sw_dp_3),
                ResourceUtil.getDimens(R.dimen.sw_dp_1),
                LanguageUtil.getLanguageText(R.string.key_1891),
                40f,
                60f
            )
        )
        return historyActivityTimeList
    }

    /**
     * 走步
     */
    fun getWalking(): MutableList<RecentSituationProgressView.DividerProperty> {
        // The walking bands are fixed at 6 to 14 in steps of 2, unlike the calorie bands they do
        // not depend on mBmr.
        val historyWalkList = mutableListOf<RecentSituationProgressView.DividerProperty>()
        historyWalkList.add(
            RecentSituationProgressView.DividerProperty(
                Color.parseColor("#9AE4F4"),
                ResourceUtil.getDimens(R.dimen.sw_dp_3),
                ResourceUtil.getDimens(R.dimen.sw_dp_1),
                LanguageUtil.getLanguageText(R.string.key_1888),
                6f,
                8f
            )
        )
        historyWalkList.add(
            RecentSituationProgressView.DividerProperty(
                Color.parseColor("#67DAF4"),
                ResourceUtil.getDimens(R.dimen.sw_dp_3),
                ResourceUtil.getDimens(R.dimen.sw_dp_1),
                LanguageUtil.getLanguageText(R.string.key_11),
                8f,
                10f
            )
        )
        historyWalkList.add(
            RecentSituationProgressView.DividerProperty(
                Color.parseColor("#3DB6F1"),
                ResourceUtil.getDimens(R.dimen.sw_dp_3),
                ResourceUtil.getDimens(R.dimen.sw_dp_1),
                LanguageUtil.getLanguageText(R.string.key_1890),
                10f,
                12f
            )
        )
        historyWalkList.add(
            RecentSituationProgressView.DividerProperty(
                Color.parseColor("#079BEC"),
                ResourceUtil.getDimens(R.dimen.sw_dp_3),
                ResourceUtil.getDimens(R.dimen.sw_dp_1),
                LanguageUtil.getLanguageText(R.string.key_1891),
                12f,
                14f
            )
        )
        return historyWalkList
    }

    /**
     * 推荐活动
     */
    data class RecommendActiveBean(
        var type: Int,
        var iconResId: Int,
        var name: String,
        var valueDesc : String ="",
        var kcal:Int = 0

    )

    /**
     * One recommended activity with its MET value and a list of duration options. Each option
     * holds its duration, calories and a display text.
     */
    data class RecommendActive(
        var type: Int,
        var activeName: String,
        var activeIcon:Int,
        var metValue:Float,
        var activeDesc:MutableList<RecommendActiveDesc>

    )

    data class RecommendActiveDesc(
        var duration:Int,
        var kCal:Float,
        var durationDesc:String

    )

    /**
     * Rounds down to a multiple of 50, so 187 gives 150 and 200 stays 200. Integer division
     * truncates toward zero, so this is floor only for non-negative input.
     */
    private fun adjustCalorieMin(calorie: Int): Int {
        return if (calorie % 50 != 0) (calorie / 50) * 50 else calorie
    }

    /**
     * Rounds up to a multiple of 50, so 1201 gives 1250 and 1200 stays 1200. For negative input
     * that is not a multiple of 50 the result moves toward zero instead.
     */
    private fun adjustCalorieMax(calorie: Int): Int {
        return if (calorie % 50 != 0) (calorie / 50 + 1) * 50 else calorie
    }

    /**
     * In the same year the year is printed only once, for example year-month-day for the start and
     * month-day for the end. Across years both ends carry the year. The formats come from the
     * runtime date style.
     */
    private fun getPastDateDesc(startCalendar: Calendar, endCalendar: Calendar): String {
        return if (startCalendar.get(Calendar.YEAR) == endCalendar.get(Calendar.YEAR)) {
            (getShowDateDesc(startCalendar, RunTimeUtil.getInstance().getDateStyle().mYearMonthDay)
                    + "-" + getShowDateDesc(endCalendar, RunTimeUtil.getInstance().getDateStyle().mMonthDay))
        } else {
            (getShowDateDesc(startCalendar, RunTimeUtil.getInstance().getDateStyle().mYearMonthDay)
                    + "-" + getShowDateDesc(endCalendar, RunTimeUtil.getInstance().getDateStyle().mYearMonthDay))
        }
    }

    /**
     * Both dates must be "yyyy-MM-dd". Any exception while parsing or formatting is swallowed and
     * an empty string is returned.
     */
    private fun getPastDateDesc(startDate: String, endDate: String): String {
        try {
            val calendarStart = Calendar.getInstance()
            val calendarEnd = Calendar.getInstance()
            calendarStart.time = DateUtil.string2Date(startDate, "yyyy-MM-dd")
            calendarEnd.time = DateUtil.string2Date(endDate, "yyyy-MM-dd")
            return getPastDateDesc(calendarStart, calendarEnd)
        } catch (e: Exception) {
        }
        return ""
    }

    val showUnit: UnitSetting
        get() = RunTimeUtil.getInstance().showUnitSet
}
