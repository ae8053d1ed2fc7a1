/*
 * Decides, for each numbered kind of health data, whether a trend can be built. Each kind maps to
 * a query that yields one positive int per day, or nothing. calculateBestTreedResult builds a
 * recent 30-day window ending today and a 90-day window ending the day before it, both from
 * Calendar. It collects the days with values in each window. A result is returned only when each
 * window holds at least MIN_DAYS such days; zero, negative or missing values count as no data.
 */
package com.vallelia.life.module.home.trend

import com.vallelia.life.enums.TreedEnum
import com.vallelia.life.util.DateUtil
import com.vallelia.life.util.GreenDaoUtil
import java.util.Calendar

/**
 * The trends of the user's data: for each kind of data (1 steps, 2 calories, 3 sport duration,
 * 4 sleep duration, 5 resting heart rate, 6 sleep quality, 7 exercise, 8 sport heart rate, 9 blood
 * oxygen, 10 stress, 11 body temperature, 12 ambient volume, 13 oxygen uptake, 14 distance), the
 * average of the recent days against the average of the days before them.
 */

/** Days of the recent window and of the past window before it. */
private const val RECENT_DAYS = 30
private const val PAST_DAYS = 90

/** Days with data that each window needs for a trend. */
private const val MIN_DAYS = 7

/**
 * These are the same type numbers getActualQueryCallBack handles; 14 falls to its else branch.
 */
fun getNeedCalculateTypeList(): List<Int> = listOf(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14)

/**
 * The query of one kind of data, a value a day.
 */
fun getActualQueryCallBack(type: Int): QueryCallBack = DailyQueryCallBack(type, when (type) {
    // Each lambda returns the day's value, or null when there is no row.
    1 -> { userId, date -> GreenDaoUtil.queryStepByDate(userId, date)?.numSteps }
    2 -> { userId, date -> GreenDaoUtil.queryCalorieDayByDate(userId, date)?.activityCalorie }
    // Each session's seconds are cut to whole minutes before summing, so sessions of 90 s and 150
    // s give 1 + 2 = 3.
    3 -> { userId, date -> GreenDaoUtil.getSportByDate(userId, "$date 00:00:00", "$date 23:59:59")?.sumOf { it.totalSeconds / 60 } }
    // Seconds become whole minutes, truncated.
    4 -> { userId, date -> GreenDaoUtil.getSleepDailyDataByDate(userId, date)?.totalSeconds?.div(60) }
    5 -> { userId, date -> GreenDaoUtil.getDayHeartRateByDate(userId, date)?.silentValue }
    6 -> { userId, date -> GreenDaoUtil.getSleepDailyDataByDate(userId, date)?.score }
    7 -> { userId, date -> GreenDaoUtil.queryActiveTimeDayByDate(userId, date)?.mediumOrHigherSeconds?.div(60) }
    // Takes the truncated mean of the day's positive session heart-rate averages. It is null when
    // no session has one.
    8 -> { userId, date -> GreenDaoUtil.getSportByDate(userId, "$date 00:00:00", "$date 23:59:59")?.map { it.avgHrValue }?.filter { it > 0 }?.takeIf { it.isNotEmpty() }?.average()?.toInt() }
    9 -> { userId, date -> GreenDaoUtil.getBloodOxyDailyDataList(userId, date, date)?.firstOrNull()?.avgValue }
    10 -> { userId, date -> GreenDaoUtil.getHealthPressureDetailByDay(userId, date)?.avgPressure }
    // Multiplying by ten keeps one decimal as an int; for example, 36.57 becomes 365.
    11 -> { userId, date -> GreenDaoUtil.queryHealthTemperatureData(userId, date)?.avgTemperature?.times(10)?.toInt() }
    12 -> { userId, date -> GreenDaoUtil.queryHealthVolumeDataArea(userId, date, date)?.firstOrNull()?.avgValue }
    13 -> { userId, date -> GreenDaoUtil.getMaxOxyByDate(userId, date)?.latestValue }
    else -> { userId, date -> GreenDaoUtil.querySportDistanceByDate(userId, date)?.totalDistance?.toInt() }
})

/**
 * Adapts a per-day value function to QueryCallBack; type is only passed through by getType.
 */
private class DailyQueryCallBack(private val type: Int, private val valueOf: (Long, String) -> Int?) : QueryCallBack {

    override fun getType() = type

    // Both conditions compare count with MIN_DAYS; the other arguments are not used.
    override fun checkTreedOneCondition(past: Boolean, count: Int, totalCount: Int, totalDataCount: Int) = count >= MIN_DAYS

    override fun checkTreedTwoCondition(past: Boolean, count: Int, totalCount: Int, totalDataCount: Int) = count >= MIN_DAYS

    // Walks from startDate to endDate inclusive, one day at a time, keeping only days with a
    // positive value. The <= string comparison orders yyyy-MM-dd dates correctly, and an offset of
    // -1 days before moves one day ahead.
    override fun query(userId: Long, startDate: String, endDate: String): MutableMap<String, TrendPoint> {
        val map = linkedMapOf<String, TrendPoint>()
        var date = startDate
        while (date <= endDate) {
            query(userId, date)?.let { map[date] = it }
            date = DateUtil.getAssignDayBefore(date, -1)
        }
        return map
    }

    override fun query(userId: Long, date: String): TrendPoint? {
        val value = valueOf(userId, date) ?: return null
        // The TrendPoint's first field is always 1 here.
        return if (value > 0) TrendPoint(1, value) else null
    }

    // No oldest date is ever reported.
    override fun queryOldestData(userId: Long): String? = null
}

/**
 * The trend of the recent 30 days against the 90 days before them, when both have enough days of
 * data; null otherwise.
 */
fun calculateBestTreedResult(userId: Long, query: QueryCallBack): TreedResult? {
    // With today as day 0, the recent window is days -29 to 0 and the past window is days -119 to
    // -30, i.e. 30 and 90 days.
    val calendar = Calendar.getInstance()
    val recentEnd = DateUtil.format(calendar, "yyyy-MM-dd")
    calendar.add(Calendar.DAY_OF_MONTH, 1 - RECENT_DAYS)
    val recentStart = DateUtil.format(calendar, "yyyy-MM-dd")
    calendar.add(Calendar.DAY_OF_MONTH, -1)
    val pastEnd = DateUtil.format(calendar, "yyyy-MM-dd")
    calendar.add(Calendar.DAY_OF_MONTH, 1 - PAST_DAYS)
    val pastStart = DateUtil.format(calendar, "yyyy-MM-dd")
    val recent = query.query(userId, recentStart, recentEnd)
    val past = query.query(userId, pastStart, pastEnd)
    // The past window is checked first. Either window below MIN_DAYS gives null.
    if (!query.checkTreedOneCondition(true, past.size, PAST_DAYS, past.size)
        || !query.checkTreedOneCondition(false, recent.size, RECENT_DAYS, recent.size)) {
        return null
    }
    // Recent is passed before past, but past's count is passed before recent's.
    return TreedResult(query.getType(), TreedEnum.TREED_ONE, recent, past, past.size, recent.size)
}

/**
 * Oxygen uptake is measured now and then: its trend takes the same windows.
 */
fun calculateBestOxyUpdateResult(userId: Long, query: QueryCallBack): TreedResult? = calculateBestTreedResult(userId, query)
