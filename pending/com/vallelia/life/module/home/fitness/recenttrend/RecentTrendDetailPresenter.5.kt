package com.vallelia.life.module.home.fitness.recenttrend

import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.R
import com.vallelia.life.base.BasePresenter
import com.vallelia.life.bean.GradientBarPoint
import com.vallelia.life.database.model.ActiveTimeDayData
import com.vallelia.life.database.model.CalorieDayData
import com.vallelia.life.database.model.WalkDayData
import com.vallelia.life.enums.StageInfoEnum
import com.vallelia.life.module.home.getHourUnit
import com.vallelia.life.module.home.validActiveData
import com.vallelia.life.module.home.fitness.calculateRecentSituationWalkAvg
import com.vallelia.life.module.home.fitness.getWalkTargetStageLeft
import kotlin.math.max
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds the recent and past trend data for calories, active time and walking, and turns it into
 * bar-chart points and summary values for the view.
 */
class RecentTrendDetailPresenter : BasePresenter<IRecentTrendDetailView>() {

    // 当前是多少天数据统计的阶段
    private var mCalorieReallyStage = StageInfoEnum.NODATA
    private var mTimeReallyStage = StageInfoEnum.NODATA
    private var mWalkReallyStage = StageInfoEnum.NODATA

    // 最近一段时间, 每天或者每周的活动消耗热量柱状图数据和最近一段时间有多少天存在数据
    private var mCalorieRecentChartData = mutableListOf<GradientBarPoint>()
    private val mCalorieRecentDataList = arrayListOf<CalorieDayData>()
    private var mCalorieRecentHasDataDayCount = 0

    // 之前一段时间的活动消耗热量总和除以有多少天存在数据, 每天或者每周该数值的柱状图数据
    private var mCaloriePastChartData = mutableListOf<GradientBarPoint>()
    private val mCaloriePastDataList = arrayListOf<CalorieDayData>()
    private var mCaloriePastHasDataDayCount = 0

    private var mTimeRecentChartData = mutableListOf<GradientBarPoint>()
    private val mTimeRecentDataList = arrayListOf<ActiveTimeDayData>()
    private var mTimeRecentHasDataDayCount = 0

    private val mWalkRecentDataList = arrayListOf<WalkDayData>()
    private val mWalkPastDataList = arrayListOf<WalkDayData>()

    private val mCalorieRecentDateList = arrayListOf<String>()
    private val mCaloriePastDateList = arrayListOf<String>()
    private val mTimeRecentDateList = arrayListOf<String>()

    private var mCalorieBarYMax = 0f
    private var mCalorieRecentAvg = 0f
    private var mCaloriePastAvg = 0f
    private var mTimeBarYMax = 0f
    private var mTimeRecentAvg = 0f

    private var mWalkSituationAvg = 0f

    private var mUserId = 0L

    // 柱状图颜色和圆角比例
    private val mDefaultBarColor: Int
    private val mCaloriePastColor: Int
    private val mCalorieRecentStartColor: Int
    private val mCalorieRecentEndColor: Int
    private val mTimeRecentStartColor: Int
    private val mTimeRecentEndColor: Int
    private val mRoundAnglePercent: Float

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
        } else {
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
                if (dayData.validActiveData()) {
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

}
