/*
 * Reads activity calories from GreenDaoUtil for the current date range and turns them into bar
 * points for the fragment. Each readLocal method reads on the calling coroutine's context, then
 * switches to Dispatchers.Main to call the view. Every path sets mTotalCalorie and mDayCount
 * before calling the view, and getAvgCalorie relies on them. clearData resets both. mStartDate,
 * and mEndDate for ranges, must be set before any read, or the non-null assertions throw.
 */
package com.vallelia.life.module.home.activity

import com.vallelia.common.utils.GsonUtil
import com.vallelia.life.bean.BarChartPoint
import com.vallelia.life.database.model.CalorieDayData
import com.vallelia.life.module.home.chartdetail.vertical.BaseDetailPresenter
import com.vallelia.life.module.home.getDateList
import com.vallelia.life.util.GreenDaoUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 活动详情(活动热量)：日是当天每个时段的活动热量，周和月是每天的活动热量，年是每个月的日均活动热量
 */
class ActivityDetailPresenter(view: IActivityDetailView) :
    BaseDetailPresenter<List<BarChartPoint>, List<BarChartPoint>, List<BarChartPoint>, List<BarChartPoint>, IActivityDetailView>(view) {

    /**
     * 当前日期范围的活动热量合计和有数据的天数
     */
    var mTotalCalorie = 0
    /**
     * This counts days with positive activity calories. In day mode it is 1 or 0, so the average
     * equals that day's total.
     */
    var mDayCount = 0

    override suspend fun readLocalDayData(showChartAnimator: Boolean) {
        val data = GreenDaoUtil.queryCalorieDayByDate(userId, mStartDate!!)
        // the watch's calories of each quarter hour, summed by the hour
        val items: List<Int> = data?.items?.let { GsonUtil.analysisJsonObjectToList(it, Int::class.javaObjectType) } ?: emptyList()
        val hours = IntArray(24)
        // index / 4 gives the hour, so index 5 adds to hour 1. Entries from index 96 on are
        // ignored.
        items.forEachIndexed { index, value -> if (index / 4 < 24) hours[index / 4] += value }
        mTotalCalorie = data?.activityCalorie ?: 0
        mDayCount = if (mTotalCalorie > 0) 1 else 0
        val points = hours.mapIndexed { index, value -> BarChartPoint(index, index.toFloat(), value.toFloat()) }
        withContext(Dispatchers.Main) {
            // Failure depends on the day's activityCalorie, not on the hourly items, so a zero
            // total shows failure even when items exist.
            if (mTotalCalorie <= 0) {
                mView.onDetailLoadFailed()
            } else {
                mView.setXMinValue(0)
                // This gives an x axis from 0 to 23, one bar per hour.
                mView.setXMaxValue(points.size - 1)
                mView.onLoadSuccessByDay(showChartAnimator, points)
            }
        }
    }

    override suspend fun readLocalWeekData(showChartAnimator: Boolean) {
        val points = readDays()
        withContext(Dispatchers.Main) {
            // A week fails only when no day has positive calories, and a partly empty week still
            // shows, with zero bars.
            if (mDayCount == 0) mView.onDetailLoadFailed() else mView.onLoadSuccessByWeek(showChartAnimator, points)
        }
    }

    override suspend fun readLocalMonthData(showChartAnimator: Boolean) {
        val points = readDays()
        withContext(Dispatchers.Main) {
            if (mDayCount == 0) mView.onDetailLoadFailed() else mView.onLoadSuccessByMonth(showChartAnimator, points)
        }
    }

    override suspend fun readLocalYearData(showChartAnimator: Boolean) {
        // Zero days are dropped first so they do not lower the monthly averages. The month is
        // parsed from characters 5 and 6 of date, as in a yyyy-MM-dd string.
        val byMonth = readRange().filter { it.activityCalorie > 0 }.groupBy { it.date.substring(5, 7).toInt() }
        mTotalCalorie = byMonth.values.sumOf { list -> list.sumOf { it.activityCalorie } }
        mDayCount = byMonth.values.sumOf { it.size }
        // There are always 12 points. For example, March days of 300 and 500 average 400, and a
        // month with no days gets 0.
        val points = (1..12).map { month ->
            val days = byMonth[month].orEmpty()
            val avg = if (days.isEmpty()) 0f else days.sumOf { it.activityCalorie }.toFloat() / days.size
            BarChartPoint(month - 1, (month - 1).toFloat(), avg)
        }
        withContext(Dispatchers.Main) {
            if (mDayCount == 0) mView.onDetailLoadFailed() else mView.onLoadSuccessByYear(showChartAnimator, points)
        }
    }

    private fun readRange(): List<CalorieDayData> = GreenDaoUtil.getCalorieDailyDataList(userId, mStartDate!!, mEndDate!!)

    /**
     * 日期范围内每天一个点，没有数据的天为0
     */
    private fun readDays(): List<BarChartPoint> {
        val byDate = readRange().associateBy { it.date }
        val dates = getDateList(mStartDate!!, mEndDate!!)
        // Zero days add nothing to the total, and the day count includes only positive days.
        mTotalCalorie = byDate.values.sumOf { it.activityCalorie }
        mDayCount = byDate.values.count { it.activityCalorie > 0 }
        // Dates without a row get 0, and each date's index in getDateList becomes both the id and
        // x.
        return dates.mapIndexed { index, date -> BarChartPoint(index, index.toFloat(), (byDate[date]?.activityCalorie ?: 0).toFloat()) }
    }

    /**
     * 有活动热量的天的平均值
     */
    fun getAvgCalorie(): Int = if (mDayCount == 0) 0 else mTotalCalorie / mDayCount

    /**
     * The download type is named by the entity's simple class name.
     */
    override fun getDataDownloadType(): List<String> = listOf(CalorieDayData::class.java.simpleName)

    /**
     * A date counts as having data only when its activity calories are positive, the same test the
     * day load uses.
     */
    override fun hasData(date: String): Boolean = (GreenDaoUtil.queryCalorieDayByDate(userId, date)?.activityCalorie ?: 0) > 0

    override fun clearData() {
        // Both are reset so an average from an earlier range cannot be shown.
        mTotalCalorie = 0
        mDayCount = 0
    }
}
