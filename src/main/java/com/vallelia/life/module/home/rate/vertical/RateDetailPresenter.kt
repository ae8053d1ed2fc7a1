/*
 * Reads stored heart-rate day records inside suspend functions, turns them into chart points and
 * summary values for the chosen date type and rate type, and posts the results to the view on the
 * main dispatcher. Each readLocal* method builds its chart list and, as a side effect, fills
 * mMinValue/mMaxValue/mAvgValue through setSummary (week and month also fill mSleepAvg). On the
 * main thread it then sets the x bounds and calls the matching onLoadSuccessBy* and chart
 * callbacks. It always ends by refreshing the bottom averages. Sleep heart rate comes from
 * matching timed rate points against stored sleep segments.
 */
package com.vallelia.life.module.home.rate.vertical

import android.graphics.Color
import com.vallelia.common.utils.GsonUtil
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.R
import com.vallelia.life.customview.SilentRateLawChart
import com.vallelia.life.database.model.RateNotice
import com.vallelia.life.database.model.ServerHeartRateDayData
import com.vallelia.life.module.home.chartdetail.vertical.BaseDetailPresenter
import com.vallelia.life.module.home.getAreaHeartRate
import com.vallelia.life.module.home.getAreaSleepData
import com.vallelia.life.module.home.getDateList
import com.vallelia.life.module.home.getPastDayArea
import com.vallelia.life.module.home.getShowDateDesc
import com.vallelia.life.module.home.getSilentAvg
import com.vallelia.life.module.home.sleep.SleepDetailPresenter
import com.vallelia.life.util.DateUtil
import com.vallelia.life.util.GreenDaoUtil
import com.vallelia.life.util.RunTimeUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.roundToInt

/**
 * 心率详情：日是当天的心率曲线(横坐标是分钟)，周和月是每天的心率范围，年是每月的心率范围；
 * 可以只看静息心率(每天一个值)或睡眠中的心率。数据是从手表同步后保存的ServerHeartRateDayData，
 * 明细每项是[心率, 距上一项的秒数]。心率提醒和最近30天的静息心率只计算一次。
 */
class RateDetailPresenter(view: IRateDetailView) :
    BaseDetailPresenter<List<RateMulColorCubicData>, List<BaseChartData>, List<BaseChartData>, List<BaseChartData>, IRateDetailView>(view) {

    companion object {
        /**
         * Public so the fragment can draw the silent line and goal line in the same rate color.
         */
        val COLOR_RATE = Color.parseColor("#EE2A2A")
        val COLOR_RATE_BG = Color.parseColor("#FFCACA")
        val COLOR_SLEEP = Color.parseColor("#6752E3")
        val COLOR_OTHER = Color.parseColor("#DDE0EA")

        /**
         * Used both to parse sleep segment times and to build midnight timestamps.
         */
        private const val TIME_FORMAT = "yyyy-MM-dd HH:mm:ss"
        private const val DAY_SECONDS = 24 * 60 * 60

        /**
         * 一天的心率明细，每项是[当天的秒数, 心率]，只留20-220的心率
         */
        @JvmStatic
        fun getRatePoints(data: ServerHeartRateDayData?): List<IntArray> {
            // Each stored item's second number is the gap in seconds from the previous item, so
            // the running sum turns gaps into seconds since midnight. For example,
            // [[70,30],[72,60],[300,10]] gives (30,70) and (90,72). The third item is dropped for
            // being above 220, though its 10 seconds still count. Items shorter than two entries
            // are removed before summing and add no time. Sums at or past 86400 are dropped.
            var second = 0
            val items = try {
                GsonUtil.analysisJsonArrayToList(data?.items, Array<IntArray>::class.java)
            } catch (e: Exception) {
                // Any parsing exception yields an empty list, so a bad record reads as no data
                // instead of failing the load.
                emptyList<IntArray>()
            }
            return items.filter { it.size >= 2 }.mapNotNull {
                second += it[1]
                if (it[0] in 20..220 && second < DAY_SECONDS) intArrayOf(second, it[0]) else null
            }
        }
    }

    /** 当前显示的心率类型：全部、静息或睡眠 */
    var mRateType = RateType.NORMAL

    /** 日详情当天的静息心率，没有时为0 */
    var mDaySilent = 0

    /** 当前日期范围(按当前类型)的最低、最高和平均心率，没有数据时为0 */
    var mMinValue = 0
    var mMaxValue = 0
    var mAvgValue = 0

    override suspend fun readLocalDayData(showChartAnimator: Boolean) {
        // The base class must have set mStartDate before a read; the !! throws otherwise.
        val date = mStartDate!!
        val data = GreenDaoUtil.getHeartRateDailyDataByDate(userId, date)
        val points = getRatePoints(data)
        // Silent values outside 20-220, including 0, count as missing.
        mDaySilent = data?.silentValue?.takeIf { it in 20..220 } ?: 0
        val sleepRanges = getSleepRanges(date)
        val dayStart = dayStartMillis(date)
        val sleepValues = mutableListOf<Int>()
        val chartList = points.mapIndexed { index, point ->
            val inSleep = sleepRanges.any { dayStart + point[0] * 1000L in it }
            if (inSleep) sleepValues.add(point[1])
            // NORMAL draws every point in the rate color, SLEEP highlights only sleeping points,
            // and SILENT greys the whole curve because the fragment marks the silent value with a
            // goal line.
            val color = when (mRateType) {
                RateType.NORMAL -> COLOR_RATE
                RateType.SLEEP -> if (inSleep) COLOR_SLEEP else COLOR_OTHER
                else -> COLOR_OTHER
            }
            // x is minutes since midnight (seconds / 60), matching the 0..1440 bounds set below.
            RateMulColorCubicData(index, point[0] / 60f, point[1].toFloat(), color,
                if (mRateType == RateType.NORMAL) COLOR_RATE_BG else -1, if (mRateType == RateType.NORMAL) Color.WHITE else -1)
        }
        when (mRateType) {
            RateType.SILENT -> setSummary(if (mDaySilent > 0) listOf(mDaySilent) else emptyList())
            RateType.SLEEP -> setSummary(sleepValues)
            else -> setSummary(points.map { it[1] })
        }
        // Both averages fall back to SleepDetailPresenter.DEVICE_SUPPORT_SHOW when the day has no
        // valid silent value or no sleeping points.
        val silentValue = Ref.FloatRef().apply { element = if (mDaySilent > 0) mDaySilent.toFloat() else SleepDetailPresenter.DEVICE_SUPPORT_SHOW }
        val sleepRateValue = Ref.FloatRef().apply {
            element = if (sleepValues.isEmpty()) SleepDetailPresenter.DEVICE_SUPPORT_SHOW else sleepValues.average().toFloat()
        }
        withContext(Dispatchers.Main) {
            // An empty curve fails the load, but the averages and the silent card below are still
            // refreshed.
            if (chartList.isEmpty()) {
                notifyDetailLoadFailed()
            } else {
                mView.setXMinValue(0)
                mView.setXMaxValue(24 * 60)
                mView.onLoadSuccessByDay(showChartAnimator, chartList)
                loadDayChart(chartList)
            }
            refreshAvgValue(silentValue, sleepRateValue)
            notifyRecentSilentSuccess()
        }
    }

    override suspend fun readLocalWeekData(showChartAnimator: Boolean) {
        val dates = getDateList(mStartDate!!, mEndDate!!)
        // readDaysChart has to run before mSleepAvg is read, because it writes both the summary
        // fields and mSleepAvg.
        val chartList = readDaysChart(dates)
        val silentValue = Ref.FloatRef().apply { element = silentAvgOrNone() }
        val sleepRateValue = Ref.FloatRef().apply { element = mSleepAvg }
        withContext(Dispatchers.Main) {
            if (chartList.isEmpty()) {
                notifyDetailLoadFailed()
            } else {
                mView.setXMinValue(0)
                // x indices are positions in the date list, so a week spans 0-6.
                mView.setXMaxValue(dates.size - 1)
                mView.onLoadSuccessByWeek(showChartAnimator, chartList)
                when (mRateType) {
                    RateType.SILENT -> RateWeekSilentAreaChartLoad(this@RateDetailPresenter, chartList.filterIsInstance<RateLineDataBean>()).invoke(this)
                    RateType.SLEEP -> RateWeekSleepAreaChartLoad(this@RateDetailPresenter, chartList.filterIsInstance<RateMulColorBarData>()).invoke(this)
                    else -> RateWeekAreaChartLoad(this@RateDetailPresenter, chartList.filterIsInstance<RateMulColorBarData>()).invoke(this)
                }
            }
            refreshAvgValue(silentValue, sleepRateValue)
        }
    }

    override suspend fun readLocalMonthData(showChartAnimator: Boolean) {
        val dates = getDateList(mStartDate!!, mEndDate!!)
        val chartList = readDaysChart(dates)
        val silentValue = Ref.FloatRef().apply { element = silentAvgOrNone() }
        val sleepRateValue = Ref.FloatRef().apply { element = mSleepAvg }
        withContext(Dispatchers.Main) {
            if (chartList.isEmpty()) {
                notifyDetailLoadFailed()
            } else {
                mView.setXMinValue(0)
                mView.setXMaxValue(dates.size - 1)
                mView.onLoadSuccessByMonth(showChartAnimator, chartList)
                when (mRateType) {
                    // Month sends sleep bars and all-rate bars through the same
                    // onLoadAreaChartSuccess callback.
                    RateType.SILENT -> loadSilentAreaChart(chartList.filterIsInstance<RateLineDataBean>())
                    RateType.SLEEP -> loadAreaChart(chartList.filterIsInstance<RateMulColorBarData>())
                    else -> loadMonthAreaChart(chartList.filterIsInstance<RateMulColorBarData>())
                }
            }
            refreshAvgValue(silentValue, sleepRateValue)
        }
    }

    override suspend fun readLocalYearData(showChartAnimator: Boolean) {
        // Groups by month index taken from characters 5-6 of the yyyy-MM-dd date, so month field
        // 03 becomes 2. Every group is non-empty, so minOf below cannot fail.
        val byMonth = getAreaHeartRate(userId, mStartDate!!, mEndDate!!).groupBy { it.date.substring(5, 7).toInt() - 1 }
        val all = mutableListOf<Int>()
        val dayAvgs = mutableListOf<Int>()
        val sleepAll = mutableListOf<Int>()
        val chartList = mutableListOf<BaseChartData>()
        for ((month, days) in byMonth) {
            when (mRateType) {
                RateType.SILENT -> {
                    // Each month's average of valid values is both its dot and its entry in all,
                    // so the top range and average for silent are over monthly averages.
                    val silents = days.map { it.silentValue }.filter { it in 20..220 }
                    if (silents.isEmpty()) continue
                    val avg = silents.average().roundToInt()
                    all.add(avg)
                    chartList.add(silentBean(month, avg))
                }
                RateType.SLEEP -> {
                    val values = days.flatMap { getSleepRateValues(it.date) }
                    // Added before the empty check, so months without sleep still leave sleepAll
                    // unchanged and correct.
                    sleepAll.addAll(values)
                    if (values.isEmpty()) continue
                    all.addAll(values)
                    chartList.add(rangeBean(month, values.minOrNull()!!, values.maxOrNull()!!, values.average().toFloat(), COLOR_SLEEP))
                }
                else -> {
                    // The top range uses each month's lowest minimum and highest maximum, while
                    // the average comes from the daily averages kept in dayAvgs.
                    all.add(days.minOf { it.minValue })
                    all.add(days.maxOf { it.maxValue })
                    dayAvgs.addAll(days.map { it.avgValue })
                    chartList.add(rangeBean(month, days.minOf { it.minValue }, days.maxOf { it.maxValue },
                        days.map { it.avgValue }.average().toFloat(), COLOR_RATE))
                }
            }
        }
        // For silent and sleep dayAvgs stays empty, so the average falls back to the same values
        // as the range.
        setSummary(all, dayAvgs.ifEmpty { all })
        if (mRateType != RateType.SLEEP) {
            // The bottom sleep average is refreshed for every type, so for non-sleep types the
            // sleep values of all stored days are gathered here.
            byMonth.values.flatten().forEach { sleepAll.addAll(getSleepRateValues(it.date)) }
        }
        val silentValue = Ref.FloatRef().apply { element = silentAvgOrNone() }
        val sleepRateValue = Ref.FloatRef().apply {
            element = if (sleepAll.isEmpty()) SleepDetailPresenter.DEVICE_SUPPORT_SHOW else sleepAll.average().toFloat()
        }
        withContext(Dispatchers.Main) {
            if (chartList.isEmpty()) {
                notifyDetailLoadFailed()
            } else {
                mView.setXMinValue(0)
                mView.setXMaxValue(11)
                mView.onLoadSuccessByYear(showChartAnimator, chartList)
                when (mRateType) {
                    RateType.SILENT -> RateYearSilentAreaChartLoad(this@RateDetailPresenter, chartList.filterIsInstance<RateLineDataBean>()).invoke(this)
                    RateType.SLEEP -> RateYearSleepAreaChartLoad(this@RateDetailPresenter, chartList.filterIsInstance<RateMulColorBarData>()).invoke(this)
                    else -> RateYearAreaChartLoad(this@RateDetailPresenter, chartList.filterIsInstance<RateMulColorBarData>()).invoke(this)
                }
            }
            refreshAvgValue(silentValue, sleepRateValue)
        }
    }

    /** 周、月中睡眠心率的平均值，没有时为DEVICE_SUPPORT_SHOW */
    private var mSleepAvg = SleepDetailPresenter.DEVICE_SUPPORT_SHOW

    /**
     * 周、月的每一天(横坐标是第几天)：全部心率和睡眠心率是范围，静息心率是一个点
     */
    private fun readDaysChart(dates: List<String>): List<BaseChartData> {
        // Records are keyed by date; dates with no record are skipped, leaving a gap at their
        // index.
        val byDate = getAreaHeartRate(userId, mStartDate!!, mEndDate!!).associateBy { it.date }
        val all = mutableListOf<Int>()
        val dayAvgs = mutableListOf<Int>()
        val sleepAll = mutableListOf<Int>()
        val chartList = mutableListOf<BaseChartData>()
        dates.forEachIndexed { index, date ->
            val day = byDate[date] ?: return@forEachIndexed
            val sleepValues = getSleepRateValues(date)
            // Sleep values are collected for every day with a record whatever the type, because
            // they feed mSleepAvg.
            sleepAll.addAll(sleepValues)
            when (mRateType) {
                // A silent value of 0 or 250 adds neither a point nor a summary value.
                RateType.SILENT -> if (day.silentValue in 20..220) {
                    all.add(day.silentValue)
                    chartList.add(silentBean(index, day.silentValue))
                }
                RateType.SLEEP -> if (sleepValues.isNotEmpty()) {
                    all.addAll(sleepValues)
                    chartList.add(rangeBean(index, sleepValues.minOrNull()!!, sleepValues.maxOrNull()!!, sleepValues.average().toFloat(), COLOR_SLEEP))
                }
                else -> {
                    all.add(day.minValue)
                    all.add(day.maxValue)
                    dayAvgs.add(day.avgValue)
                    chartList.add(rangeBean(index, day.minValue, day.maxValue, day.avgValue.toFloat(), COLOR_RATE))
                }
            }
        }
        setSummary(all, dayAvgs.ifEmpty { all })
        mSleepAvg = if (sleepAll.isEmpty()) SleepDetailPresenter.DEVICE_SUPPORT_SHOW else sleepAll.average().toFloat()
        return chartList
    }

    private fun rangeBean(x: Int, min: Int, max: Int, avg: Float, color: Int) =
        RateMulColorBarData(x.toFloat(), listOf(DataBean(max.toFloat(), min.toFloat(), color, topRadius = 1f)), avg)

    private fun silentBean(x: Int, silent: Int) =
        RateLineDataBean(x, x.toFloat(), silent.toFloat(), silent.toFloat(), COLOR_RATE, circleY = silent.toFloat(), circleColor = COLOR_RATE)

    /** 最低和最高取values，平均值取avgValues(全部心率时是每天的平均心率) */
    private fun setSummary(values: List<Int>, avgValues: List<Int> = values) {
        // Empty input gives 0 for all three values, which the fragment shows as no data.
        mMinValue = values.minOrNull() ?: 0
        mMaxValue = values.maxOrNull() ?: 0
        mAvgValue = if (avgValues.isEmpty()) 0 else avgValues.average().roundToInt()
    }

    private fun silentAvgOrNone(): Float {
        val avg = getSilentAvg(userId, mStartDate!!, mEndDate!!)
        // A non-positive average is replaced by DEVICE_SUPPORT_SHOW, the same no-value marker used
        // for sleep.
        return if (avg > 0) avg else SleepDetailPresenter.DEVICE_SUPPORT_SHOW
    }

    /**
     * Midnight of the date in milliseconds, or 0 when the parse gives null.
     */
    private fun dayStartMillis(date: String): Long = DateUtil.string2Date("$date 00:00:00", TIME_FORMAT)?.time ?: 0L

    /**
     * 这一天醒来的各段睡眠的起止时间(毫秒)
     */
    private fun getSleepRanges(date: String): List<LongRange> = getAreaSleepData(userId, date, date).mapNotNull {
        val start = DateUtil.string2Date(it.startTime, TIME_FORMAT)?.time
        val end = DateUtil.string2Date(it.endTime, TIME_FORMAT)?.time
        // Segments with an unparsable time or an end not after the start are dropped; the kept
        // ranges are inclusive.
        if (start != null && end != null && start < end) start..end else null
    }

    /**
     * 这一天醒来的睡眠中的心率：入睡可能在前一天，所以也读前一天的心率
     */
    fun getSleepRateValues(date: String): List<Int> {
        val ranges = getSleepRanges(date)
        // Returning early skips both record reads when there was no sleep.
        if (ranges.isEmpty()) return emptyList()
        val values = mutableListOf<Int>()
        // Sleep can start before midnight, so the previous day is read too. Each day's points are
        // offset by that day's own midnight, so late-evening points land in the right segment.
        for (day in listOf(DateUtil.getAssignDayBefore(date, 1), date)) {
            val dayStart = dayStartMillis(day)
            getRatePoints(GreenDaoUtil.getHeartRateDailyDataByDate(userId, day)).forEach { point ->
                if (ranges.any { dayStart + point[0] * 1000L in it }) values.add(point[1])
            }
        }
        return values
    }

    /**
     * 切换显示的心率类型，重新读取当前日期范围
     */
    fun switchRateType(rateType: RateType) {
        // Stored before the read so every readLocal* branch and the point colors use the new type.
        mRateType = rateType
        readDataFromLocal(true)
    }

    override suspend fun readDataOnlyOnce() {
        super.readDataOnlyOnce()
        // Uses the first stored notice that has items; with none, loadRateNotice reports -1.
        val rateNotice = GreenDaoUtil.getAllRateNoticeList(userId).firstOrNull { !it.items.isNullOrEmpty() }
        withContext(Dispatchers.Main) { loadRateNotice(rateNotice) }
        // Runs after the notice has been posted, so the notice reaches the view first.
        readRecent30Silent()
    }

    /**
     * 最近30天(含今天)每天的静息心率，和之前30天的平均值对比
     */
    private suspend fun readRecent30Silent() {
        val dates = getPastDayArea(30, -1)
        // First and last dates bound the query; days with no record get silent 0.
        val byDate = getAreaHeartRate(userId, dates.first(), dates.last()).associateBy { it.date }
        val infoList = mutableListOf<SilentRateLawChart.ChartData>()
        dates.forEachIndexed { index, date ->
            val silent = byDate[date]?.silentValue ?: 0
            // Out-of-range values, including the 0 of a missing day, are flagged invalid and kept
            // out of the average and the y range.
            infoList.add(SilentRateLawChart.ChartData(silent !in 20..220, index.toFloat(), silent.toFloat(), silent.toFloat()))
        }
        val valid = infoList.filter { !it.invalid }
        if (valid.isEmpty()) {
            withContext(Dispatchers.Main) { hideRecent30SilentLay() }
            return
        }
        val avgValue = valid.map { it.value }.average().toFloat()
        // The comparison covers the 30 days ending the day before the window starts.
        val avgCompareValue = getSilentAvg(userId, DateUtil.getAssignDayBefore(dates.first(), 30), DateUtil.getAssignDayBefore(dates.first(), 1))
        // Rounded averages are compared, so 61.4 against 60.6 (both 61) counts as the same. When
        // there is no earlier average, there is no comment.
        val comment = when {
            avgCompareValue <= 0f -> ""
            avgValue.roundToInt() > avgCompareValue.roundToInt() -> LanguageUtil.getLanguageText(R.string.silent_law_higher)
            avgValue.roundToInt() < avgCompareValue.roundToInt() -> LanguageUtil.getLanguageText(R.string.silent_law_lower)
            else -> LanguageUtil.getLanguageText(R.string.silent_law_same)
        }
        // Pads by 5 and snaps outward to multiples of 5, so values 52-68 give 45 and 75.
        val yMin = Ref.FloatRef().apply { element = floor((valid.minOf { it.value } - 5) / 5f) * 5 }
        val yMax = Ref.FloatRef().apply { element = ceil((valid.maxOf { it.value } + 5) / 5f) * 5 }
        val monthDay = RunTimeUtil.getInstance().dateStyle.mMonthDay
        val startDateText = getShowDateDesc(dates.first(), DATE_FORMAT, monthDay)
        val endDateText = getShowDateDesc(dates.last(), DATE_FORMAT, monthDay)
        withContext(Dispatchers.Main) {
            showRecent30SilentChart(avgValue, avgCompareValue, infoList, startDateText, endDateText, comment, yMin, yMax)
        }
    }

    private suspend fun notifyDetailLoadFailed() {
        // Tells the view that loading the detail failed.
        mView.onDetailLoadFailed()
    }

    private suspend fun notifyRecentSilentSuccess() {
        // Passes the presenter's current day silent value to the view.
        mView.onGetRecentSilentSuccess(mDaySilent)
    }

    /**
     * Hides the recent 30-day silent section in the view.
     */
    private suspend fun hideRecent30SilentLay() {
        mView.setRecent30SilentLayVisibility(false)
    }

    private suspend fun loadAreaChart(chartDatalist: List<RateMulColorBarData>) {
        // Hands the multi-color bar data to the area chart.
        mView.onLoadAreaChartSuccess(chartDatalist)
    }

    private suspend fun loadDayChart(chartList: List<RateMulColorCubicData>) {
        // The presenter's current rate type goes with the day chart data.
        mView.onLoadDayChartSuccess(mRateType, chartList)
    }

    private suspend fun loadMonthAreaChart(chartDataList: List<RateMulColorBarData>) {
        // Month data uses the same view callback as the area chart.
        mView.onLoadAreaChartSuccess(chartDataList)
    }

    private suspend fun loadSilentAreaChart(chartDataList: List<RateLineDataBean>) {
        // Hands the silent-rate line data to its area chart.
        mView.onLoadSilentAreaChartSuccess(chartDataList)
    }

    /**
     * Rounds both averages half up before display, e.g. 62.5 becomes 63.
     */
    private suspend fun refreshAvgValue(silentValue: Ref.FloatRef, sleepRateValue: Ref.FloatRef) {
        mView.refreshAvgValue(
            silentValue.element.roundToInt(),
            sleepRateValue.element.roundToInt()
        )
    }

    private suspend fun loadRateNotice(rateNotice: RateNotice?) {
        // A null notice still reports success, passing -1 and a null date so the view can show an
        // empty state.
        rateNotice?.let {
            mView.onLoadRateNoticeSuccess(
                it.latestValue,
                getShowDateDesc(
                    it.date, "yyyy-MM-dd",
                    RunTimeUtil.getInstance().dateStyle.mMonthDay
                )
            )
        } ?: mView.onLoadRateNoticeSuccess(-1, null)
    }

    /**
     * Shows the recent 30-day silent section, then fills it; the range label joins start and end dates
     * with a hyphen.
     */
    private suspend fun showRecent30SilentChart(
        avgValue: Float,
        avgCompareValue: Float,
        infoList: MutableList<SilentRateLawChart.ChartData>,
        startDateText: String,
        endDateText: String,
        comment: String,
        yMin: Ref.FloatRef,
        yMax: Ref.FloatRef,
    ) {

        mView.setRecent30SilentLayVisibility(true)
        // yMin and yMax are read once here, so later changes to the refs are not seen.
        mView.setRecent30SilentChartData(
            avgValue,
            avgCompareValue,
            infoList,
            "${startDateText}-${endDateText}",
            comment,
            yMin.element,
            yMax.element
        )
    }

    /**
     * Only heart-rate day records are listed, by their class simple name.
     */
    override fun getDataDownloadType(): List<String> = listOf(ServerHeartRateDayData::class.java.simpleName)

    /**
     * A day has data only when its record exists and its average is positive.
     */
    override fun hasData(date: String): Boolean = (GreenDaoUtil.getHeartRateDailyDataByDate(userId, date)?.avgValue ?: 0) > 0

    override fun clearData() {
        // Resets every result to its no-data value. mRateType is kept, so the selected type
        // survives the reset.
        mDaySilent = 0
        mMinValue = 0
        mMaxValue = 0
        mAvgValue = 0
        mSleepAvg = SleepDetailPresenter.DEVICE_SUPPORT_SHOW
    }
}
