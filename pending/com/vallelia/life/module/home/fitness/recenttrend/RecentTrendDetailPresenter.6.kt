package com.vallelia.life.module.home.fitness.recenttrend

import com.vallelia.common.utils.UIUtil
import com.vallelia.life.R
import com.vallelia.life.base.BasePresenter
import com.vallelia.life.bean.GradientBarPoint
import com.vallelia.life.database.model.ActiveTimeDayData
import com.vallelia.life.database.model.WalkDayData
import kotlin.math.max

/**
 * Builds bar-chart points for four series: recent and past active time, and recent and past
 * walking. Active-time bars are in minutes and walking bars are in hours. The chart data,
 * per-series averages and two shared Y maxima are kept in fields.
 */
class RecentTrendDetailPresenter : BasePresenter<IRecentTrendDetailView>() {

    /**
     * Each data list must be in the same ascending order as its date list and hold only dates
     * found there. The merge loops match one record at a time and never search ahead, so an
     * out-of-order or unknown date stops every later record from matching.
     */
    private val mTimeRecentDataList: MutableList<ActiveTimeDayData> = mutableListOf()
    private val mTimePastDataList: MutableList<ActiveTimeDayData> = mutableListOf()
    private val mWalkRecentDataList: MutableList<WalkDayData> = mutableListOf()
    private val mWalkPastDataList: MutableList<WalkDayData> = mutableListOf()
    /**
     * Date lists give every calendar slot of the chart, including days without a record. Their
     * length sets the number of day bars and, in week mode, the number of week bars.
     */
    private val mTimeRecentDateList: MutableList<String> = mutableListOf()
    private val mTimePastDateList: MutableList<String> = mutableListOf()
    private val mWalkRecentDateList: MutableList<String> = mutableListOf()
    private val mWalkPastDateList: MutableList<String> = mutableListOf()
    private val mDefaultBarColor = UIUtil.getColor(R.color.main_page_fitness_card_recent_trend_detail_data_chart_bar_color)
    private val mTimeRecentStartColor = UIUtil.getColor(R.color.main_page_fitness_card_active_time_recent_trend_chart_bar_start_color)
    private val mTimeRecentEndColor = UIUtil.getColor(R.color.main_page_fitness_card_active_time_recent_trend_chart_bar_end_color)
    private val mTimePastColor = UIUtil.getColor(R.color.main_page_fitness_card_active_time_past_trend_chart_bar_color)
    private val mWalkRecentStartColor = UIUtil.getColor(R.color.main_page_fitness_card_walk_recent_trend_chart_bar_start_color)
    private val mWalkRecentEndColor = UIUtil.getColor(R.color.main_page_fitness_card_walk_recent_trend_chart_bar_end_color)
    private val mWalkPastColor = UIUtil.getColor(R.color.main_page_fitness_card_walk_past_trend_chart_bar_color)
    private val mRoundAnglePercent = 0f

    private var mTimeRecentChartData = mutableListOf<GradientBarPoint>()

    private var mTimePastChartData = mutableListOf<GradientBarPoint>()

    private var mWalkRecentChartData = mutableListOf<GradientBarPoint>()

    private var mWalkPastChartData = mutableListOf<GradientBarPoint>()
    /**
     * Shared by the recent and past active-time series so both charts use one scale. Nothing in
     * these methods resets it, so it only ever grows across calls.
     */
    private var mTimeBarYMax = 0F
    /**
     * Shared Y maximum for both walking series, in hours, with the same grow-only behaviour as
     * mTimeBarYMax.
     */
    private var mWalkBarYMax = 0F
    private var mTimeRecentHasDataDayCount = 0
    private var mTimePastHasDataDayCount = 0
    private var mWalkRecentHasDataDayCount = 0
    private var mWalkPastHasDataDayCount = 0
    /**
     * Averages cover only days that have a record, not every calendar day. Each is left at its
     * previous value when the period has no data.
     */
    private var mTimeRecentAvg = 0F
    private var mTimePastAvg = 0F
    private var mWalkRecentAvg = 0F
    private var mWalkPastAvg = 0F


    /**
     * Produces one bar per date, with x positions 1..n. A day with a record gets a gradient bar of
     * mediumOrHigherSeconds in minutes, for example 5400 s gives 90. A day without one gets a
     * zero-height bar in the default colour.
     */
    private fun calculateRecentActivityTimeChartDataByDay() {
        // With no records the method returns early, so the chart data, day count and average from
        // an earlier call stay in place.
        if (mTimeRecentDataList.isEmpty()) return
        val dataSize = mTimeRecentDataList.size
        val newData = mutableListOf<GradientBarPoint>()
        var realPosition = 0
        var hasDataDayCount = 0
        var totalSeconds = 0
        mTimeRecentDateList.forEachIndexed { index, date ->
            var point: ActiveTimeDayData? = null
            // Advances through the data list only when its current record matches this date.
            // Missing days therefore just skip a slot, without needing a lookup.
            if (dataSize > realPosition && date == mTimeRecentDataList[realPosition].date) {
                point = mTimeRecentDataList[realPosition]
                realPosition++
            }

            if (null != point) {
                mTimeBarYMax = max(
                    point.mediumOrHigherSeconds / 60f,
                    mTimeBarYMax
                )
                hasDataDayCount++
                totalSeconds += point.mediumOrHigherSeconds
                newData.add(
                    GradientBarPoint(
                        -1, index + 1.toFloat(),
                        point.mediumOrHigherSeconds / 60f,
                        0f,
                        mTimeRecentStartColor,
                        mTimeRecentEndColor,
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


        // Cleared and refilled in place instead of reassigned, so any holder of this list
        // reference sees the new points.
        mTimeRecentChartData.clear()
        if (newData.isNotEmpty()) {
            mTimeRecentChartData.addAll(newData)
        }
        mTimeRecentHasDataDayCount = hasDataDayCount
        if (mTimeRecentHasDataDayCount > 0) {
            // Averages in minutes over days with data. For example, records of 1800 s and 5400 s
            // give 7200 / (2 * 60) = 60 minutes.
            mTimeRecentAvg = (totalSeconds * 1f / (mTimeRecentHasDataDayCount * 60))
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
        // After the loop, one more bar is always appended from whatever has built up since the
        // last full week. It is zero-height when that remainder has no data.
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
        } else {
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
        // The trailing bar for dates after the last full week is always added, as in the other
        // weekly methods.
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
        } else {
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


}
