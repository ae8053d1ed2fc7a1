/*
 * Loads HRV from the local database for the range the base presenter holds in mStartDate and
 * mEndDate, and turns it into one min-max bar per hour, day or month in mChartList. It also
 * records the range's minimum, maximum and average for the fragment to read. Each read appends to
 * mChartList and sets the summary; show then switches to the main thread and either reports
 * failure on an empty list or sets the x range and calls the matching success callback.
 * readDataOnlyOnce separately sends the latest day's average and the count of abnormal readings
 * over the past 30 days.
 */
package com.vallelia.life.module.home.hrv

import android.graphics.Color
import com.vallelia.common.utils.GsonUtil
import com.vallelia.life.database.model.HealthHRVBean
import com.vallelia.life.module.home.chartdetail.vertical.BaseDetailPresenter
import com.vallelia.life.module.home.getAreaHRV
import com.vallelia.life.module.home.getDateList
import com.vallelia.life.module.home.getPastDayArea
import com.vallelia.life.module.home.getShowDateDesc
import com.vallelia.life.module.home.rate.vertical.DataBean
import com.vallelia.life.module.home.rate.vertical.RateMulColorBarData
import com.vallelia.life.util.GreenDaoUtil
import com.vallelia.life.util.RunTimeUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.roundToInt

/**
 * HRV详情：数据是同步后保存的HealthHRVBean，明细每项是[距上一项的分钟数, HRV值]；
 * 1-25的HRV是异常值。最近一天的HRV和最近30天的异常次数只计算一次。
 */
class HRVDetailPresenter(view: IHRVDetailView) :
    BaseDetailPresenter<List<RateMulColorBarData>, List<RateMulColorBarData>, List<RateMulColorBarData>, List<RateMulColorBarData>, IHRVDetailView>(view) {

    companion object {
        /**
         * Bars whose minimum is at or below ABNORMAL_MAX use COLOR_ABNORMAL; all others use
         * COLOR_HRV.
         */
        val COLOR_HRV = Color.parseColor("#EE2A2A")
        val COLOR_ABNORMAL = Color.parseColor("#FFB039")
        const val ABNORMAL_MAX = 25

        /**
         * 一天的HRV明细，每项是[当天的分钟数, HRV值]，只留大于0的值
         */
        @JvmStatic
        fun getHRVPoints(data: HealthHRVBean?): List<IntArray> {
            // Running total: each item's first number is the minutes since the previous item, so
            // deltas of 30, 15 and 20 put the points at minutes 30, 45 and 65.
            var minute = 0
            val items = try {
                GsonUtil.analysisJsonArrayToList(data?.items, Array<IntArray>::class.java)
            } catch (e: Exception) {
                // Items that fail to parse give no points instead of an error.
                emptyList<IntArray>()
            }
            // Items shorter than two numbers are dropped without advancing the minute. A zero
            // value is dropped but its minutes still count, and points at minute 1440 or later
            // fall outside the day.
            return items.filter { it.size >= 2 }.mapNotNull {
                minute += it[0]
                if (it[1] > 0 && minute < 24 * 60) intArrayOf(minute, it[1]) else null
            }
        }
    }

    /** 当前日期范围的最低、最高和平均HRV，没有数据时为0 */
    var mMinValue = 0
    var mMaxValue = 0
    var mAvgValue = 0

    /** 图表的数据，横坐标是小时、天或月的序号 */
    val mChartList = mutableListOf<RateMulColorBarData>()

    override suspend fun readLocalDayData(showChartAnimator: Boolean) {
        // minute / 60 picks the hour bar, so minute 65 goes to hour 1.
        val byHour = getHRVPoints(GreenDaoUtil.getDayHRVByDate(userId, mStartDate!!)).groupBy { it[0] / 60 }
        byHour.forEach { (hour, points) -> addBar(hour, points.minOf { it[1] }, points.maxOf { it[1] }) }
        setSummary(byHour.values.flatten().map { it[1] })
        show(23) { mView.onLoadSuccessByDay(showChartAnimator, mChartList) }
    }

    override suspend fun readLocalWeekData(showChartAnimator: Boolean) {
        val count = readDays()
        show(count - 1) { mView.onLoadSuccessByWeek(showChartAnimator, mChartList) }
    }

    override suspend fun readLocalMonthData(showChartAnimator: Boolean) {
        val count = readDays()
        show(count - 1) { mView.onLoadSuccessByMonth(showChartAnimator, mChartList) }
    }

    override suspend fun readLocalYearData(showChartAnimator: Boolean) {
        // Characters 5-6 of the yyyy-MM-dd date hold the month, so month 03 becomes index 2. Each
        // month's bar spans from the lowest daily minimum to the highest daily maximum.
        val byMonth = getAreaHRV(userId, mStartDate!!, mEndDate!!).groupBy { it.date.substring(5, 7).toInt() - 1 }
        byMonth.forEach { (month, days) -> addBar(month, days.minOf { it.minValue }, days.maxOf { it.maxValue }) }
        // The minimum and maximum come from the days' ranges, and the average comes from their
        // daily averages.
        setSummary(byMonth.values.flatten().flatMap { listOf(it.minValue, it.maxValue) }, byMonth.values.flatten().map { it.avgValue })
        show(11) { mView.onLoadSuccessByYear(showChartAnimator, mChartList) }
    }

    /**
     * 周、月的每一天
     */
    private fun readDays(): Int {
        val dates = getDateList(mStartDate!!, mEndDate!!)
        val byDate = getAreaHRV(userId, mStartDate!!, mEndDate!!).associateBy { it.date }
        // x is the day's position in the range, so days without data leave a gap instead of
        // shifting later days to the left.
        dates.forEachIndexed { index, date -> byDate[date]?.let { addBar(index, it.minValue, it.maxValue) } }
        setSummary(byDate.values.flatMap { listOf(it.minValue, it.maxValue) }, byDate.values.map { it.avgValue })
        // The day count sets the x maximum, which is 6 for a seven-day week.
        return dates.size
    }

    private fun addBar(x: Int, min: Int, max: Int) {
        // DataBean takes the top of the bar first, then the bottom, then the colour.
        mChartList.add(RateMulColorBarData(x.toFloat(), listOf(DataBean(max.toFloat(), min.toFloat(), if (min <= ABNORMAL_MAX) COLOR_ABNORMAL else COLOR_HRV))))
    }

    private fun setSummary(values: List<Int>, avgValues: List<Int> = values) {
        mMinValue = values.minOrNull() ?: 0
        mMaxValue = values.maxOrNull() ?: 0
        // The average rounds to the nearest Int, and an empty list gives 0 for all three values.
        mAvgValue = if (avgValues.isEmpty()) 0 else avgValues.average().roundToInt()
    }

    private suspend fun show(xMax: Int, success: () -> Unit) {
        withContext(Dispatchers.Main) {
            // An empty list means no data in the range, so the failure callback runs instead of
            // the success one.
            if (mChartList.isEmpty()) {
                mView.onDetailLoadFailed()
            } else {
                mView.setXMinValue(0)
                mView.setXMaxValue(xMax)
                success()
            }
        }
    }

    override suspend fun readDataOnlyOnce() {
        super.readDataOnlyOnce()
        val latest = GreenDaoUtil.getNearHRVDailyData(userId)
        val dates = getPastDayArea(30, -1)
        var abnormal = 0
        // Only days whose minimum reached the abnormal range are reloaded point by point. Because
        // getHRVPoints drops zeros, the count covers readings from 1 to 25.
        getAreaHRV(userId, dates.first(), dates.last()).filter { it.minValue <= ABNORMAL_MAX }.forEach { day ->
            abnormal += getHRVPoints(GreenDaoUtil.getDayHRVByDate(userId, day.date)).count { it[1] <= ABNORMAL_MAX }
        }
        // The date is reformatted from DATE_FORMAT into the user's year-month-day style, and it is
        // null when there is no latest record.
        val date = latest?.date?.let { getShowDateDesc(it, DATE_FORMAT, RunTimeUtil.getInstance().dateStyle.mYearMonthDay) }
        withContext(Dispatchers.Main) {
            mView.onLatestHRV(latest?.avgValue ?: 0, date)
            mView.onAbnormalCount(abnormal)
        }
    }

    override fun getDataDownloadType(): List<String> = listOf(HealthHRVBean::class.java.simpleName)

    /**
     * A day counts as having data only when its stored average is above 0.
     */
    override fun hasData(date: String): Boolean = (GreenDaoUtil.getDayHRVByDate(userId, date)?.avgValue ?: 0) > 0

    override fun clearData() {
        // The read methods only append to mChartList, so this reset keeps one range's bars from
        // mixing with the next.
        mChartList.clear()
        mMinValue = 0
        mMaxValue = 0
        mAvgValue = 0
    }
}
