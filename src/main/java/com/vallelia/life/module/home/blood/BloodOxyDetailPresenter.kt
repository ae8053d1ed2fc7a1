/*
 * Reads blood-oxygen day records from the local database and turns them into min–max bars: hourly
 * for a day, daily for a week or month, monthly for a year. Each read method fills mChartList and
 * the mMinValue/mMaxValue summary through addBar and setSummary, then switches to the main thread
 * to call back the view. Before calling back it sets the x range, or reports failure when no bar
 * was added. mBloodOxyType changes only the day view: it chooses between all of the day's readings
 * and only those taken during sleep. readDataOnlyOnce also loads the bottom panel's recent-day
 * comparison and its 7-day or 14-day trend.
 */
package com.vallelia.life.module.home.blood

import android.graphics.Color
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.vallelia.common.utils.ResourceUtil
import com.vallelia.life.R
import com.vallelia.life.database.model.ServerBloodOxyDayData
import com.vallelia.life.module.home.chartdetail.vertical.BaseDetailPresenter
import com.vallelia.life.module.home.getAreaSleepData
import com.vallelia.life.module.home.getDateList
import com.vallelia.life.module.home.getPastDayArea
import com.vallelia.life.module.home.printAndSave
import com.vallelia.life.module.home.rate.vertical.BaseChartData
import com.vallelia.life.module.home.rate.vertical.DataBean
import com.vallelia.life.module.home.rate.vertical.RateMulColorBarData
import com.vallelia.life.util.DateUtil
import com.vallelia.life.util.GreenDaoUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Calendar
import kotlin.math.roundToInt

/**
 * 血氧详情：日是每小时的血氧范围(白天的全部测量，或只看睡眠中的测量)，周、月是每天的范围，年是每月的范围；
 * 下方是当天最近的血氧、睡眠血氧、最近两天的对比、过去7天和过去14天(两周对比)的平均血氧。
 */
class BloodOxyDetailPresenter(view: IBloodOxyDetailView) :
    BaseDetailPresenter<List<BaseChartData>, List<BaseChartData>, List<BaseChartData>, List<BaseChartData>, IBloodOxyDetailView>(view) {

    companion object {
        val COLOR_BLOOD_OXY: Int = Color.parseColor("#0EC0D6")
        private const val TIME_FORMAT = "yyyy-MM-dd HH:mm:ss"

        /**
         * 一天的血氧测量：每行是[当天的秒数, 血氧值]，只取1到100之间的值
         */
        fun getBloodOxyPoints(data: ServerBloodOxyDayData?): List<IntArray> {
            // Null data or an empty items string gives no points without parsing.
            val items = data?.items
            if (items.isNullOrEmpty()) return emptyList()
            return try {
                val rows: List<List<Number>> = Gson().fromJson(items, object : TypeToken<List<List<Number>>>() {}.type) ?: emptyList()
                // Rows with fewer than two numbers, or a value outside 1..100, are dropped; for
                // example [[3600, 97], [3700, 0]] keeps only [3600, 97].
                rows.filter { it.size > 1 && it[1].toInt() in 1..100 }.map { intArrayOf(it[0].toInt(), it[1].toInt()) }
            } catch (e: Exception) {
                // Malformed JSON is logged with the record's date, and the day is treated as
                // having no readings, so the load does not fail.
                printAndSave("${data.date}的血氧明细数据不合法: $e")
                emptyList()
            }
        }

        /**
         * 血氧等级：低于90、90到94、95及以上
         */
        fun getBloodOxyLevel(bloodOxy: Int): String = when {
            // Boundaries: 89 falls in the first band, 90 and 94 in the middle band, and 95 and
            // above in the last band.
            bloodOxy < 90 -> ResourceUtil.getString(R.string.key_3333)
            bloodOxy in 90..94 -> ResourceUtil.getString(R.string.key_11)
            else -> ResourceUtil.getString(R.string.key_4142)
        }
    }

    /**
     * Only switchBloodOxyType changes this; it starts as NORMAL, so a newly opened screen shows
     * all of the day's readings.
     */
    var mBloodOxyType = BloodoxyType.NORMAL
        private set

    /**
     * Filled by the read methods and emptied by clearData; the same list instance is passed to the
     * view.
     */
    val mChartList = mutableListOf<BaseChartData>()
    /**
     * Lowest and highest values of the current period, or 0 when there is no data.
     */
    var mMinValue = 0
    var mMaxValue = 0

    /**
     * The day record and the sleep points are read before the first main-thread callback, so the
     * latest value and the sleep-row visibility appear even when the chart ends up empty.
     */
    override suspend fun readLocalDayData(showChartAnimator: Boolean) {
        val date = mStartDate!!
        val today = GreenDaoUtil.getBloodOxyDailyDataList(userId, date, date).firstOrNull()
        val sleepPoints = getSleepBloodOxyPoints(date)
        // Zero means no sleep readings; the view hides the sleep row in that case.
        val avgSleep = if (sleepPoints.isEmpty()) 0 else sleepPoints.map { it[1] }.average().roundToInt()
        withContext(Dispatchers.Main) {
            mView.onGetDayBloodOxygen(today?.latestValue ?: 0)
            mView.updateSleepBloodOxyVisibility(avgSleep > 0)
        }
        // In sleep mode, yesterday-evening readings already show up as second 0 (see
        // getSleepBloodOxyPoints), so they fall into hour 0.
        val points = if (mBloodOxyType == BloodoxyType.SLEEP) sleepPoints else getBloodOxyPoints(today)
        // Readings are bucketed by whole hours: second 5400 / 3600 = 1, so it joins hour 1, and
        // each hour with readings becomes one bar at x = hour with its min and max.
        points.groupBy { it[0] / 3600 }.forEach { (hour, list) -> addBar(hour, list.minOf { it[1] }, list.maxOf { it[1] }) }
        // The summary is based on the individual readings, not on the hourly bars.
        setSummary(points.map { it[1] })
        withContext(Dispatchers.Main) {
            // No bar means no valid reading in the chosen mode, so the view shows its failure
            // state instead of an empty chart.
            if (mChartList.isEmpty()) {
                mView.onDetailLoadFailed()
            } else {
                mView.setXMinValue(0)
                mView.setXMaxValue(23)
                // Sleep mode goes through the area callback, which also carries the average and
                // the left labels; normal mode uses the plain day callback.
                if (mBloodOxyType == BloodoxyType.SLEEP) {
                    mView.onLoadAreaChartSuccess(mChartList.filterIsInstance<RateMulColorBarData>(), avgSleep, getLeftLabelList())
                } else {
                    mView.onLoadSuccessByDay(showChartAnimator, mChartList)
                }
            }
        }
    }

    /**
     * Week and month share readDays; only the callback differs, and xMax is the last day index of
     * the range.
     */
    override suspend fun readLocalWeekData(showChartAnimator: Boolean) {
        val count = readDays()
        show(count - 1) { mView.onLoadSuccessByWeek(showChartAnimator, mChartList) }
    }

    override suspend fun readLocalMonthData(showChartAnimator: Boolean) {
        val count = readDays()
        show(count - 1) { mView.onLoadSuccessByMonth(showChartAnimator, mChartList) }
    }

    override suspend fun readLocalYearData(showChartAnimator: Boolean) {
        // Records are grouped by the month part of a yyyy-MM-dd date, so "MM" = "03" becomes index
        // 2; readRecords keeps only dates of at least 10 characters, so the substring cannot go
        // out of range.
        val byMonth = readRecords(mStartDate!!, mEndDate!!).groupBy { it.date.substring(5, 7).toInt() - 1 }
        // A month bar spans the lowest daily minimum and the highest daily maximum in that month.
        byMonth.forEach { (month, days) -> addBar(month, days.minOf { it.minValue }, days.maxOf { it.maxValue }) }
        // The summary takes both the minimum and the maximum of every day record.
        setSummary(byMonth.values.flatten().flatMap { listOf(it.minValue, it.maxValue) })
        show(11) { mView.onLoadSuccessByYear(showChartAnimator, mChartList) }
    }

    /**
     * 切换白天/睡眠血氧，重新读取当前日期
     */
    fun switchBloodOxyType(type: BloodoxyType) {
        // The type is stored before reloading, so readLocalDayData sees the new mode;
        // loadData(true) asks for an animated redraw.
        mBloodOxyType = type
        if (type == BloodoxyType.SLEEP) mView.switchSleepBloodOxy() else mView.switchNormalBloodOxy()
        loadData(true)
    }

    /**
     * Records whose maxValue is 0 or whose date is shorter than yyyy-MM-dd count as no data, both
     * for the charts and for hasData.
     */
    private fun readRecords(startDate: String, endDate: String): List<ServerBloodOxyDayData> =
        GreenDaoUtil.getBloodOxyDailyDataList(userId, startDate, endDate).filter { it.maxValue > 0 && (it.date?.length ?: 0) >= 10 }

    /**
     * 周、月的每一天，返回天数
     */
    private fun readDays(): Int {
        // x positions are indexes into the full date list, so days without a record leave gaps and
        // the bars still line up with the label slots.
        val dates = getDateList(mStartDate!!, mEndDate!!)
        val byDate = readRecords(mStartDate!!, mEndDate!!).associateBy { it.date }
        dates.forEachIndexed { index, date -> byDate[date]?.let { addBar(index, it.minValue, it.maxValue) } }
        // The summary uses only the days that have records.
        setSummary(byDate.values.flatMap { listOf(it.minValue, it.maxValue) })
        return dates.size
    }

    /**
     * Every bar holds exactly one DataBean in the shared colour, with the max passed first and
     * then the min.
     */
    private fun addBar(x: Int, min: Int, max: Int) {
        mChartList.add(RateMulColorBarData(x.toFloat(), listOf(DataBean(max.toFloat(), min.toFloat(), COLOR_BLOOD_OXY))))
    }

    /**
     * An empty list resets both values to 0, which the top summary then shows as a single "0".
     */
    private fun setSummary(values: List<Int>) {
        mMinValue = values.minOrNull() ?: 0
        mMaxValue = values.maxOrNull() ?: 0
    }

    /**
     * 血氧图表左侧的刻度：70%到100%
     */
    fun getLeftLabelList(): List<String> = listOf("70", "80", "90", "100")

    /**
     * Shared main-thread ending for week, month and year: an empty list reports failure; otherwise
     * the x range is set before success(), because the fragment builds its labels from that range.
     */
    private suspend fun show(xMax: Int, success: () -> Unit) {
        withContext(Dispatchers.Main) {
            if (mChartList.isEmpty()) {
                mView.onDetailLoadFailed()
            } else {
                mView.setXMinValue(0)
                mView.setXMaxValue(xMax)
                success()
            }
        }
    }

    /**
     * 这一天醒来的睡眠中的血氧：入睡可能在前一天，所以也读前一天的血氧；返回[相对这一天0点的秒数, 血氧值]
     */
    private fun getSleepBloodOxyPoints(date: String): List<IntArray> {
        // Sleep periods with times that cannot be parsed, or whose end is not after their start,
        // are ignored.
        val ranges = getAreaSleepData(userId, date, date).mapNotNull {
            val start = DateUtil.string2Date(it.startTime, TIME_FORMAT)?.time
            val end = DateUtil.string2Date(it.endTime, TIME_FORMAT)?.time
            if (start != null && end != null && start < end) start..end else null
        }
        if (ranges.isEmpty()) return emptyList()
        // The day's midnight in epoch millis is the reference for every reading time compared
        // below.
        val dayStart = DateUtil.string2Date("$date 00:00:00", TIME_FORMAT)?.time ?: return emptyList()
        val yesterday = DateUtil.getAssignDayBefore(date, 1)
        val points = mutableListOf<IntArray>()
        GreenDaoUtil.getBloodOxyDailyDataList(userId, yesterday, date).forEach { data ->
            val offset = if (data.date == yesterday) -86400 else 0
            getBloodOxyPoints(data).forEach { point ->
                val second = point[0] + offset
                // A reading is kept only if its absolute time falls inside a sleep period;
                // negative seconds are clamped to 0, so all of the previous evening's readings
                // land in hour 0.
                if (ranges.any { dayStart + second * 1000L in it }) points.add(intArrayOf(second.coerceAtLeast(0), point[1]))
            }
        }
        return points
    }

    /**
     * Runs after the base one-time read and loads the bottom panel; the recent comparison finishes
     * before the past-days trend is read.
     */
    override suspend fun readDataOnlyOnce() {
        super.readDataOnlyOnce()
        readRecentTwoDays()
        readPastDays()
    }

    /**
     * 最近两天有血氧的日子的对比，少于两天时不显示
     */
    private suspend fun readRecentTwoDays() {
        // Newest records come first; only those with an average above zero are considered, and at
        // most two are taken.
        val recent = GreenDaoUtil.getDaoSession().serverBloodOxyDayDataDao.queryBuilder()
            .where(com.vallelia.life.database.model.ServerBloodOxyDayDataDao.Properties.UserId.eq(userId))
            .orderDesc(com.vallelia.life.database.model.ServerBloodOxyDayDataDao.Properties.Date).list()
            .filter { it.avgValue > 0 }.take(2)
        // With fewer than two qualifying days the view is never called, so the comparison keeps
        // whatever it showed before.
        if (recent.size < 2) return
        // Reversed so the older day comes first; the date shown is the yyyy-MM-dd date without its
        // year and with "/" separators, for example "03/15".
        val beans = recent.reversed().map { BloodOxyEvaluationBean(it.avgValue, getBloodOxyLevel(it.avgValue), it.date.substring(5).replace("-", "/")) }
        withContext(Dispatchers.Main) { mView.onRecentBloodOxygen(beans) }
    }

    /**
     * 过去14天都有至少10天数据时显示两周对比，否则过去7天有至少3天数据时显示过去7天
     */
    private suspend fun readPastDays() {
        // Both views assume 14 dates: the first seven and the last seven form the two weeks
        // compared below.
        val past14 = getPastDayArea(14, 0)
        val weeks = listOf(past14.subList(0, 7), past14.subList(7, 14)).map { weekBean(it) }
        // The two-week view needs at least 10 days with data across both weeks, for example 6 + 4.
        if (weeks.sumOf { bean -> bean.dayDatas.count { it.avgValue > 0 } } >= 10) {
            val evaluation = ResourceUtil.getString(
                when {
                    // The comment depends only on whether the second week's average is higher
                    // than, lower than or equal to the first week's.
                    weeks[1].avgBloodOxyValue > weeks[0].avgBloodOxyValue -> R.string.key_3337
                    weeks[1].avgBloodOxyValue < weeks[0].avgBloodOxyValue -> R.string.key_3338
                    else -> R.string.key_3339
                })
            val weekDates = listOf(past14.subList(0, 7), past14.subList(7, 14)).map { getPast14DateArea(it.first(), it.last()) }
            withContext(Dispatchers.Main) { mView.onLoad14DayBloodOxy(weeks.toMutableList(), evaluation, weekDates) }
            return
        }
        // When the 14-day check fails, the 7-day view uses the second week and needs at least 3
        // days with data.
        val week = weeks[1]
        if (week.dayDatas.count { it.avgValue > 0 } >= 3) {
            val evaluation = String.format(ResourceUtil.getString(R.string.key_3445), week.level)
            withContext(Dispatchers.Main) { mView.onLoad7DayBloodOxy(week, evaluation) }
        }
    }

    /**
     * 一周每天的血氧(没有数据的日子平均值为0)、星期标签、平均值和等级
     */
    private fun weekBean(dates: List<String>): BloodOxyWeekEvaluationBean {
        // Days without a record get an empty record that carries only the date, so the week always
        // has one entry per date, in order.
        val byDate = readRecords(dates.first(), dates.last()).associateBy { it.date }
        val dayDatas = dates.map { date -> byDate[date] ?: ServerBloodOxyDayData().also { it.date = date } }
        val labels = dates.map {
            val calendar = Calendar.getInstance()
            calendar.time = DateUtil.string2Date(it, DATE_FORMAT)
            getPast14WeekDesc(calendar.get(Calendar.DAY_OF_WEEK))
        }
        // Empty days are left out of the average: values 96, 0 and 98 give (96 + 98) / 2 = 97; a
        // week with no data gets 0 and its level is worked out from 0.
        val values = dayDatas.map { it.avgValue }.filter { it > 0 }
        val avg = if (values.isEmpty()) 0 else values.average().roundToInt()
        return BloodOxyWeekEvaluationBean(avg, getBloodOxyLevel(avg), dayDatas, labels)
    }

    override fun getDataDownloadType(): List<String> = listOf(ServerBloodOxyDayData::class.java.simpleName)

    /**
     * Uses the same filter as the charts, so a record whose maxValue is 0 does not count as data
     * for the date.
     */
    override fun hasData(date: String): Boolean = readRecords(date, date).isNotEmpty()

    /**
     * Resets everything the read methods add to, so bars from one period never carry over into the
     * next.
     */
    override fun clearData() {
        mChartList.clear()
        mMinValue = 0
        mMaxValue = 0
    }
}
