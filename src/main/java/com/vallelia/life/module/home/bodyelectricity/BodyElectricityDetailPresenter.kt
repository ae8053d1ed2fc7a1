/*
 * Loads BodyElectricityInfo records and turns them into chart data and summary numbers for the
 * body electricity screen. Every range reads from GreenDaoUtil, keeps only records whose items
 * parse into 0..100 points, and calls setSummary. That fills the recover, consume and average
 * fields the fragment reads before the results are sent on the main thread. Day data becomes a
 * curve plus rise and drop bars, while the other ranges become one min-max bar per day or month.
 * readDataOnlyOnce builds every bottom comparison from the last 14 days and the current and
 * previous months, and calls all the view callbacks in one main-thread block.
 */
package com.vallelia.life.module.home.bodyelectricity

import android.graphics.Color
import com.vallelia.ble.data.manage.database.HealthBodyPower
import com.vallelia.common.utils.GsonUtil
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.R
import com.vallelia.life.bean.BodyPowerActiveDada
import com.vallelia.life.bean.BodyPowerMonthData
import com.vallelia.life.bean.BodyPowerTypeDada
import com.vallelia.life.bean.BodyPowerTypeList
import com.vallelia.life.bean.HistogramData
import com.vallelia.life.customview.AmbientVolumePassedChartView
import com.vallelia.life.database.model.BodyElectricityInfo
import com.vallelia.life.module.home.chartdetail.vertical.BaseDetailPresenter
import com.vallelia.life.module.home.getDateList
import com.vallelia.life.module.home.getPastDayArea
import com.vallelia.life.module.home.rate.vertical.BaseChartData
import com.vallelia.life.util.GreenDaoUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.roundToInt

/**
 * 身体电量详情：数据是同步后保存的BodyElectricityInfo，一天一条。items是[{offset, value}]，
 * offset是从offsetStartTime(当天的秒数)起的秒数；recoverData是睡眠、放松恢复的电量，
 * consumeData是运动、活动、压力消耗的电量，都是数字列表。日是当天的曲线和升降的柱子，
 * 周、月、年是每天(年是每月)的最低到最高；过去7天、14天和月的对比只计算一次。
 */
class BodyElectricityDetailPresenter(view: IBodyElectricityDetailView) :
    BaseDetailPresenter<List<BodyElectricityMulColorCubicData>, List<BaseChartData>, List<BaseChartData>, List<BaseChartData>, IBodyElectricityDetailView>(view) {

    companion object {
        /**
         * Recovery bars share the curve's color, while consumption bars use a different color.
         */
        val COLOR_POWER = Color.parseColor("#1ACE5E")
        val COLOR_RECOVER = Color.parseColor("#1ACE5E")
        val COLOR_CONSUME = Color.parseColor("#FF8A3D")

        /**
         * 一天的电量，每项是[电量, offset]，按offset排序，只留0-100的值
         */
        @JvmStatic
        fun getDayPoints(data: BodyElectricityInfo?): MutableList<IntArray> {
            // A parse exception yields an empty list, so a record with bad JSON counts as having
            // no data everywhere. Values outside 0..100 are dropped, and points are ordered with
            // dayChartItemComparator.
            val items = try {
                GsonUtil.analysisJsonArrayToList(data?.items, Array<HealthBodyPower.BodyPowerItem>::class.java)
            } catch (e: Exception) {
                emptyList<HealthBodyPower.BodyPowerItem>()
            }
            return items.filter { it.value in 0..100 }.map { intArrayOf(it.value, it.offset) }
                .sortedWith(dayChartItemComparator).toMutableList()
        }

        /**
         * recoverData、consumeData的数字列表，如"[12,3]"，不是列表时为空
         */
        @JvmStatic
        fun parseValues(text: String?): List<Float> {
            // For example, "[12, 3.5]" gives [12.0, 3.5]. Entries that are not numbers are
            // skipped, so "[1,x,2]" gives [1.0, 2.0] and "abc" gives an empty list.
            if (text.isNullOrBlank()) return emptyList()
            return text.trim().removePrefix("[").removeSuffix("]").split(",").mapNotNull { it.trim().toFloatOrNull() }
        }
    }

    /** 当前日期范围的平均恢复、消耗和平均电量 */
    var mRecoverValue = 0f
    /**
     * These three are set only by setSummary, which skips empty input, so they keep older values
     * until clearData resets them.
     */
    var mConsumeValue = 0f
    var mAvgValue = 0f

    /** 日详情的记录，没有时为null */
    var mDayData: BodyElectricityInfo? = null

    override suspend fun readLocalDayData(showChartAnimator: Boolean) {
        // The query runs on the calling dispatcher, and only view notification happens on Main. A
        // missing record or one with no valid points is reported as a failure before any field
        // changes.
        val data = GreenDaoUtil.getBodyElectricityByDate(userId, mStartDate!!)
        val rawData = getDayPoints(data)
        withContext(Dispatchers.Main) {
            try {
                if (data == null || rawData.isEmpty()) {
                    notifyDayChartFailed()
                    return@withContext
                }
                mDayData = data
                setSummary(listOf(data))
                val last = rawData.last()
                // The shown time is offsetStartTime plus the last point's offset; for example,
                // 3600 + 1800 = 5400 s gives "01:30". Any exception while notifying is reported
                // through notifyDayChartError.
                notifyDayChartLoaded(getTimeDesc(data.offsetStartTime + last[1]), rawData, data)
            } catch (e: Exception) {
                notifyDayChartError()
            }
        }
    }

    /**
     * 日曲线，横坐标是当天的秒数
     */
    fun getBodyElectricityDayChartInfoList(rawData: MutableList<IntArray>, offsetStartTime: Int): List<BodyElectricityMulColorCubicData> {
        // x is the absolute second of the day, and the list index becomes the point's index.
        return rawData.mapIndexed { index, item ->
            BodyElectricityMulColorCubicData(index, (offsetStartTime + item[1]).toFloat(), item[0].toFloat(), COLOR_POWER, COLOR_POWER, Color.WHITE)
        }
    }

    /**
     * 日柱子：相邻两点之间电量升高是恢复，降低是消耗
     */
    fun getBodyElectricityDayBarChartInfoList(rawData: MutableList<IntArray>, offsetStartTime: Int): List<BodyElectricityMulColorBarData> {
        // Each pair of neighbouring points becomes one bar at the second point's time, spanning
        // both values, and pairs with equal values are skipped. For example, 80 then 70 gives a
        // consume bar from 70 to 80, and 70 then 75 a recover bar from 70 to 75.
        return rawData.zipWithNext().filter { (a, b) -> a[0] != b[0] }.map { (a, b) ->
            val color = if (b[0] > a[0]) COLOR_RECOVER else COLOR_CONSUME
            BodyElectricityMulColorBarData((offsetStartTime + b[1]).toFloat(),
                listOf(DataBean(maxOf(a[0], b[0]).toFloat(), minOf(a[0], b[0]).toFloat(), color)))
        }
    }

    /**
     * The week x range is fixed at 0..6, while the month range uses the actual number of dates.
     * Both are set before the result is sent.
     */
    override suspend fun readLocalWeekData(showChartAnimator: Boolean) {
        val chartList = readDays(mStartDate!!, mEndDate!!)
        withContext(Dispatchers.Main) {
            mView.setXMinValue(0)
            mView.setXMaxValue(6)
            if (chartList.isEmpty()) notifyWeekChartFailed(chartList) else notifyWeekChartLoaded(chartList)
        }
    }

    override suspend fun readLocalMonthData(showChartAnimator: Boolean) {
        val chartDatalist = readDays(mStartDate!!, mEndDate!!)
        withContext(Dispatchers.Main) {
            mView.setXMinValue(0)
            mView.setXMaxValue(getDateList(mStartDate!!, mEndDate!!).size - 1)
            if (chartDatalist.isEmpty()) notifyMonthChartFailed(chartDatalist) else notifyMonthChartLoaded(chartDatalist)
        }
    }

    override suspend fun readLocalYearData(showChartAnimator: Boolean) {
        // Days are grouped by month from characters 5–6 of dataTime, so x runs 0..11. Each bar
        // spans from the lowest day minimum to the highest day maximum of that month.
        val records = queryArea(mStartDate!!, mEndDate!!)
        setSummary(records)
        val chartDatalist = records.groupBy { it.dataTime.substring(5, 7).toInt() - 1 }.map { (month, days) ->
            BodyElectricityMulColorBarData(month.toFloat(), listOf(DataBean(days.maxOf { getMax(it) }, days.minOf { getMin(it) }, COLOR_POWER)))
        }.toMutableList()
        withContext(Dispatchers.Main) {
            mView.setXMinValue(0)
            mView.setXMaxValue(11)
            if (chartDatalist.isEmpty()) notifyYearChartFailed(chartDatalist) else notifyYearChartLoaded(chartDatalist)
        }
    }

    /**
     * 周、月的每一天，横坐标是在范围中的序号
     */
    private fun readDays(startDate: String, endDate: String): MutableList<BodyElectricityMulColorBarData> {
        // On duplicate dates the last record wins, and the summary averages over these
        // deduplicated days. x is the date's index in the range, so missing days leave gaps.
        val byDate = queryArea(startDate, endDate).associateBy { it.dataTime }
        setSummary(byDate.values.toList())
        return getDateList(startDate, endDate).mapIndexedNotNull { index, date ->
            byDate[date]?.let { BodyElectricityMulColorBarData(index.toFloat(), listOf(DataBean(getMax(it), getMin(it), COLOR_POWER))) }
        }.toMutableList()
    }

    /**
     * All of the user's records are loaded and then filtered by string comparison against the
     * range. This matches calendar order only while dates share the same zero-padded layout.
     */
    private fun queryArea(startDate: String, endDate: String): List<BodyElectricityInfo> =
        GreenDaoUtil.queryBodyElectricity(userId).filter { it.dataTime != null && it.dataTime in startDate..endDate && getDayPoints(it).isNotEmpty() }

    /**
     * The stored maxValue is preferred. The point-based fallback needs at least one valid point,
     * which queryArea and the caller in readDataOnlyOnce ensure before calling.
     */
    private fun getMax(data: BodyElectricityInfo): Float = data.maxValue ?: getDayPoints(data).maxOf { it[0] }.toFloat()

    private fun getMin(data: BodyElectricityInfo): Float = data.minValue ?: getDayPoints(data).minOf { it[0] }.toFloat()

    private fun setSummary(records: List<BodyElectricityInfo>) {
        if (records.isEmpty()) return
        // Each record's values are summed first and then averaged across records. For example,
        // recoverData "[10,5]" and "[20]" give 15 and 20, and the average is 17.5.
        mRecoverValue = records.map { parseValues(it.recoverData).sum() }.average().toFloat()
        mConsumeValue = records.map { parseValues(it.consumeData).sum() }.average().toFloat()
        mAvgValue = records.map { it.avgValue }.average().toFloat()
    }

    /**
     * 当天的秒数显示为HH:mm
     */
    fun getTimeDesc(second: Int): String = String.format(Locale.US, "%02d:%02d", second / 3600 % 24, second / 60 % 60)

    override suspend fun readDataOnlyOnce() {
        super.readDataOnlyOnce()
        // Records are keyed by dataTime, and the last record wins on a duplicate date.
        val all = GreenDaoUtil.queryBodyElectricity(userId).filter { it.dataTime != null }.associateBy { it.dataTime }
        val past14 = getPastDayArea(14, -1)
        // The first seven dates form the period labelled last and the final seven the current one.
        // Every 14-day comparison below pairs these two lists.
        val last7 = past14.take(7)
        val current7 = past14.takeLast(7)
        val current = current7.mapNotNull { all[it] }
        val last = last7.mapNotNull { all[it] }
        val monthRange = getMonthArea(0)
        val lastMonthRange = getMonthArea(-1)
        val currentMonth = all.values.filter { it.dataTime in monthRange.first..monthRange.second }
        val lastMonth = all.values.filter { it.dataTime in lastMonthRange.first..lastMonthRange.second }
        val format = SimpleDateFormat(DATE_FORMAT, Locale.CHINA)
        val labels = current7.map { date ->
            val calendar = Calendar.getInstance()
            calendar.time = format.parse(date)!!
            getPast14WeekDesc(calendar.get(Calendar.DAY_OF_WEEK))
        }.toMutableList()
        // Days without a record or without valid points get a (0, 0, false) bean, so the chart
        // keeps seven slots.
        val chart = current7.map { date ->
            val data = all[date]
            if (data == null || getDayPoints(data).isEmpty()) AmbientVolumePassedChartView.ChartBean(0f, 0f, false)
            else AmbientVolumePassedChartView.ChartBean(getMax(data), getMin(data), true)
        }.toMutableList()
        // The average covers only days that have records; for example, two days at 60 and 80 give
        // 70 even if five days are missing.
        val avg7 = current.map { it.avgValue }.averageOrZero()
        val recover7 = current.sumOf { parseValues(it.recoverData).sum().toDouble() }.toFloat()
        val consume7 = current.sumOf { parseValues(it.consumeData).sum().toDouble() }.toFloat()
        val currentTypes = getTypeValues(current)
        val lastTypes = getTypeValues(last)
        val currentTime = getPast14DateArea(current7.first(), current7.last())
        val lastTime = getPast14DateArea(last7.first(), last7.last())
        val activeCurrent = getActive(current7, all, currentTime) { it.activeBodyPower }
        val activeLast = getActive(last7, all, lastTime) { it.activeBodyPower }
        val recoverCurrent = getActive(current7, all, currentTime) { parseValues(it.recoverData).sum() }
        val recoverLast = getActive(last7, all, lastTime) { parseValues(it.recoverData).sum() }
        val consumeCurrent = getActive(current7, all, currentTime) { parseValues(it.consumeData).sum() }
        val consumeLast = getActive(last7, all, lastTime) { parseValues(it.consumeData).sum() }
        val typeList = currentTypes.indices.map { type ->
            BodyPowerTypeList().apply {
                this.type = type
                currentData = currentTypes[type]
                lastData = lastTypes[type]
                // avgData is the plain mean of the two periods' totals; for example, 40 and 20
                // give 30.
                avgData = (currentTypes[type] + lastTypes[type]) / 2
            }
        }.toMutableList()
        // The order matters: the fragment reads index 0 as the current month and index 1 as the
        // previous month.
        val monthActive = mutableListOf(
            getMonthActive(currentMonth, getDateAreaOf(monthRange)),
            getMonthActive(lastMonth, getDateAreaOf(lastMonthRange))
        )
        val monthRecover = BodyPowerMonthData(currentMonth.sumRecover(), lastMonth.sumRecover(), compare(currentMonth.sumRecover(), lastMonth.sumRecover()))
        val monthConsume = BodyPowerMonthData(currentMonth.sumConsume(), lastMonth.sumConsume(), compare(currentMonth.sumConsume(), lastMonth.sumConsume()))
        withContext(Dispatchers.Main) {
            mView.onBodyPowerPast7(avg7, chart, labels, current.isNotEmpty())
            mView.onBodyPowerPast7DepletionAndRecovery(
                LanguageUtil.getLanguageText(if (recover7 >= consume7) R.string.recover_more else R.string.consume_more),
                recover7, consume7, current.isNotEmpty()
            )
            mView.onBodyPowerPastSevenType(
                compare(currentTypes[0] + currentTypes[1], lastTypes[0] + lastTypes[1]),
                compare(currentTypes.drop(2).sum(), lastTypes.drop(2).sum()),
                currentTypes.mapIndexed { type, value -> BodyPowerTypeDada(type, value) }.toMutableList(), current.isNotEmpty()
            )
            // The 14-day sections are shown only when both weeks have at least one record. The
            // 7-day and month sections need only the current period.
            val hasPast14 = current.isNotEmpty() && last.isNotEmpty()
            mView.onBodyPowerPastFourteenActive(compare(activeCurrent.data, activeLast.data), activeCurrent, activeLast, hasPast14)
            mView.onBodyPowerPastFourteenRecoverComsume(
                compare(recoverCurrent.data, recoverLast.data), compare(consumeCurrent.data, consumeLast.data),
                recoverCurrent, recoverLast, consumeCurrent, consumeLast, hasPast14
            )
            mView.onBodyPowerPastFourteenType(
                compare(currentTypes[0] + currentTypes[1], lastTypes[0] + lastTypes[1]),
                compare(currentTypes.drop(2).sum(), lastTypes.drop(2).sum()),
                currentTime, lastTime, typeList, hasPast14
            )
            mView.onBodyPowerPastMonth(compare(monthActive[0].data, monthActive[1].data), monthActive, currentMonth.isNotEmpty())
            mView.onBodyPowerMonthRecoverComsume(mutableListOf(monthRecover, monthConsume), currentMonth.isNotEmpty())
        }
    }

    private fun List<Float>.averageOrZero(): Float = if (isEmpty()) 0f else average().toFloat()

    private fun List<BodyElectricityInfo>.sumRecover(): Float = map { parseValues(it.recoverData).sum() }.sum()

    private fun List<BodyElectricityInfo>.sumConsume(): Float = map { parseValues(it.consumeData).sum() }.sum()

    /**
     * 每种类型(睡眠、放松、运动、活动、压力)的总和
     */
    private fun getTypeValues(records: List<BodyElectricityInfo>): List<Float> {
        // Indices 0–1 add the first two recoverData values and 2–4 the first three consumeData
        // values. For example, recoverData "[8,4,1]" adds 8 and 4 and drops the 1.
        val values = FloatArray(5)
        records.forEach { data ->
            parseValues(data.recoverData).take(2).forEachIndexed { index, value -> values[index] += value }
            parseValues(data.consumeData).take(3).forEachIndexed { index, value -> values[index + 2] += value }
        }
        return values.toList()
    }

    /**
     * 一周每天的值和平均值，没有数据的天为0
     */
    private fun getActive(dates: List<String>, all: Map<String, BodyElectricityInfo>, time: String,
                          value: (BodyElectricityInfo) -> Float): BodyPowerActiveDada {
        val format = SimpleDateFormat(DATE_FORMAT, Locale.CHINA)
        return BodyPowerActiveDada().apply {
            // The chart puts 0 for a missing day, but the average uses only days that have
            // records. For example, 10, missing and 20 chart as 10, 0, 20 and average 15.
            val values = dates.map { all[it]?.let(value) ?: 0f }
            chartList = values.map { HistogramData(0f, it) }
            bottomList = dates.map {
                val calendar = Calendar.getInstance()
                calendar.time = format.parse(it)!!
                getPast14WeekDesc(calendar.get(Calendar.DAY_OF_WEEK))
            }
            data = dates.mapNotNull { all[it]?.let(value) }.averageOrZero()
            this.time = time
        }
    }

    private fun getMonthActive(records: List<BodyElectricityInfo>, time: String): BodyPowerActiveDada = BodyPowerActiveDada().apply {
        chartList = records.map { HistogramData(0f, it.activeBodyPower) }
        // The label is everything from character 8 of dataTime, which is the day part of the date.
        bottomList = records.map { it.dataTime.substring(8) }
        data = records.map { it.activeBodyPower }.averageOrZero()
        this.time = time
    }

    /**
     * 本月(offset 0)或之前月份的第一天和最后一天
     */
    private fun getMonthArea(offset: Int): Pair<String, String> {
        val format = SimpleDateFormat(DATE_FORMAT, Locale.CHINA)
        val calendar = Calendar.getInstance()
        // Moving to day 1 before shifting months keeps a day such as 31 from rolling into the
        // following month. Then the day is set to the month's real last day.
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        calendar.add(Calendar.MONTH, offset)
        val start = format.format(calendar.time)
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
        return Pair(start, format.format(calendar.time))
    }

    private fun getDateAreaOf(area: Pair<String, String>): String = getPast14DateArea(area.first, area.second)

    /**
     * 本期和上期的比较：增加、减少或持平
     */
    private fun compare(current: Float, last: Float): String {
        val id = when {
            // Values are compared after rounding, so 10.4 against 10.2 both give 10 and return the
            // same-level text.
            current.roundToInt() > last.roundToInt() -> R.string.compare_up
            current.roundToInt() < last.roundToInt() -> R.string.compare_down
            else -> R.string.compare_same
        }
        return LanguageUtil.getLanguageText(id)
    }

    override fun getDataDownloadType(): List<String> = listOf(BodyElectricityInfo::class.java.simpleName)

    /**
     * This uses the same valid-point test as the charts, so a record with no 0..100 points counts
     * as no data.
     */
    override fun hasData(date: String): Boolean = getDayPoints(GreenDaoUtil.getBodyElectricityByDate(userId, date)).isNotEmpty()

    override fun clearData() {
        // This resets everything setSummary and the day load set, which matters because setSummary
        // leaves the old values when given no records.
        mDayData = null
        mRecoverValue = 0f
        mConsumeValue = 0f
        mAvgValue = 0f
    }
}
