/*
 * Works out what each kind of data still lacks before a trend exists. The hasXxxData helpers
 * report whether a kind has any positive day value in a range, using the per-day queries from
 * getActualQueryCallBack. calculateWillGenerateOneTrendDays rebuilds the 30- and 90-day windows
 * and returns how many more days the emptier window needs. calculateWillGenerateTwoTrendWeeks
 * steps back through whole Monday-to-Sunday weeks before the current one and counts those with no
 * data. Both return null once nothing is missing.
 */
package com.vallelia.life.module.home.trend

import com.vallelia.life.enums.TreedEnum
import com.vallelia.life.util.DateUtil
import java.util.Calendar
import kotlin.math.max

/**
 * What a kind of data still needs before it has a trend: whether it has data at all in a period,
 * and for each kind of trend how many more days (or weeks) of data it needs, with the data that
 * it has so far.
 */

/** The day trend's windows, as calculateBestTreedResult takes them, and the days that each needs. */
private const val WILL_RECENT_DAYS = 30
private const val WILL_PAST_DAYS = 90
private const val WILL_MIN_DAYS = 7

/** Weeks of the past window of a week trend. */
private const val WILL_PAST_WEEKS = 2

/**
 * Builds a fresh query each call and walks every day of the range. The result is true when at
 * least one day has a positive value.
 */
private fun hasData(type: Int, userId: Long, startDate: String, endDate: String): Boolean =
    getActualQueryCallBack(type).query(userId, startDate, endDate).isNotEmpty()

/**
 * Type numbers follow getActualQueryCallBack: 3 is sport minutes, 4 sleep minutes, 5 resting heart
 * rate, and so on up to 13.
 */
fun hasSportData(userId: Long, startDate: String, endDate: String) = hasData(3, userId, startDate, endDate)

fun hasSleepData(userId: Long, startDate: String, endDate: String) = hasData(4, userId, startDate, endDate)

fun hasSilentHearRateData(userId: Long, startDate: String, endDate: String) = hasData(5, userId, startDate, endDate)

fun hasSportHeartRateData(userId: Long, startDate: String, endDate: String) = hasData(8, userId, startDate, endDate)

fun hasBloodOxyData(userId: Long, startDate: String, endDate: String) = hasData(9, userId, startDate, endDate)

fun hasPressureData(userId: Long, startDate: String, endDate: String) = hasData(10, userId, startDate, endDate)

fun hasBodyTemperatureData(userId: Long, startDate: String, endDate: String) = hasData(11, userId, startDate, endDate)

fun hasAmbientVolumeData(userId: Long, startDate: String, endDate: String) = hasData(12, userId, startDate, endDate)

fun hasOxygenUptakeData(userId: Long, startDate: String, endDate: String) = hasData(13, userId, startDate, endDate)

/**
 * The day trend: the recent days against the days before them; it needs WILL_MIN_DAYS days of data
 * in each window. Null once it needs none (the trend is there).
 */
fun calculateWillGenerateOneTrendDays(userId: Long, query: QueryCallBack): GenerateTreedResult? {
    // As in calculateBestTreedResult, with today as day 0: recent covers days -29 to 0 and past
    // covers days -119 to -30.
    val calendar = Calendar.getInstance()
    val recentEnd = DateUtil.format(calendar, "yyyy-MM-dd")
    calendar.add(Calendar.DAY_OF_MONTH, 1 - WILL_RECENT_DAYS)
    val recentStart = DateUtil.format(calendar, "yyyy-MM-dd")
    calendar.add(Calendar.DAY_OF_MONTH, -1)
    val pastEnd = DateUtil.format(calendar, "yyyy-MM-dd")
    calendar.add(Calendar.DAY_OF_MONTH, 1 - WILL_PAST_DAYS)
    val pastStart = DateUtil.format(calendar, "yyyy-MM-dd")
    val recent = query.query(userId, recentStart, recentEnd)
    val past = query.query(userId, pastStart, pastEnd)
    // The need is the shortfall of the emptier window. For example, 3 recent days and 5 past days
    // give max(4, 2) = 4.
    val need = max(WILL_MIN_DAYS - recent.size, WILL_MIN_DAYS - past.size)
    if (need <= 0) return null
    // Past is passed before recent here, unlike the TreedResult constructor.
    return GenerateTreedResult(TreedEnum.TREED_ONE, past, recent, need, WILL_PAST_DAYS, WILL_RECENT_DAYS)
}

/**
 * A week trend: the recent weeks (one, two or three, as [treedEnum] says) against the two weeks
 * before them; it needs data in every one of those weeks, and counts the weeks without any.
 */
fun calculateWillGenerateTwoTrendWeeks(userId: Long, query: QueryCallBack, treedEnum: TreedEnum): GenerateTreedResult? {
    // The recent week count is the enum's ordinal, with a floor of 1, so ordinals 0 and 1 both
    // give one week.
    val recentWeeks = max(1, treedEnum.ordinal)
    val weekStart = Calendar.getInstance()
    weekStart.firstDayOfWeek = Calendar.MONDAY
    // With Monday as the first day, setting DAY_OF_WEEK to Monday moves to the Monday of the
    // current week.
    weekStart.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
    val recent = mutableMapOf<String, TrendPoint>()
    val past = mutableMapOf<String, TrendPoint>()
    var emptyWeeks = 0
    // Week 1 is the last full week before the current one. For example, with one recent week, week
    // 1 goes to recent and weeks 2 and 3 go to past.
    for (week in 1..recentWeeks + WILL_PAST_WEEKS) {
        val start = weekStart.clone() as Calendar
        start.add(Calendar.WEEK_OF_YEAR, -week)
        val end = start.clone() as Calendar
        // Monday plus six days is that week's Sunday.
        end.add(Calendar.DAY_OF_MONTH, 6)
        val data = query.query(userId, DateUtil.format(start, "yyyy-MM-dd"), DateUtil.format(end, "yyyy-MM-dd"))
        // A week with no positive day counts once, whether it is recent or past.
        if (data.isEmpty()) emptyWeeks++
        if (week <= recentWeeks) recent.putAll(data) else past.putAll(data)
    }
    // Returns null when every week has data; otherwise the count of empty weeks is what is still
    // needed.
    if (emptyWeeks == 0) return null
    return GenerateTreedResult(treedEnum, past, recent, emptyWeeks, WILL_PAST_WEEKS, recentWeeks)
}

/**
 * Oxygen uptake is measured now and then: its trend needs a measurement in each of the last weeks.
 */
fun calculateWillGenerateOxyUpdateTwoTrendWeeks(userId: Long, type: Int): GenerateTreedResult? =
    calculateWillGenerateTwoTrendWeeks(userId, getActualQueryCallBack(type), TreedEnum.TREED_TWO_TO_ONE)
