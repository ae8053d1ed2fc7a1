/*
 * Computes pressure chart data for the detail screen from locally stored per-day pressure records.
 * Each range reader fills mChartList through addPoint and the summary fields through setSummary on
 * the calling coroutine. It then switches to the main thread to set the x range and hand the
 * results to the view, through base-class helpers for week, month and year. The readers only
 * append, so they rely on clearData running between loads. readDataOnlyOnce separately builds the
 * past-7-day, past-14-day and month-over-month sections.
 */
package com.vallelia.life.module.home.pressure.detail.vertical

import com.vallelia.common.utils.GsonUtil
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.R
import com.vallelia.life.bean.BaseCharBean
import com.vallelia.life.bean.HistogramData
import com.vallelia.life.bean.PressureBarChartPoint
import com.vallelia.life.database.model.HealthPressure
import com.vallelia.life.enums.PressureEnum
import com.vallelia.life.module.home.chartdetail.vertical.BaseDetailPresenter
import com.vallelia.life.module.home.getDateList
import com.vallelia.life.module.home.getPastDayArea
import com.vallelia.life.module.home.queryTotalPressureByDateArea
import com.vallelia.life.util.DateUtil
import com.vallelia.life.util.GreenDaoUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

/**
 * 压力详情：数据是同步或压力校准后保存的HealthPressure，明细每项是[时间戳(分钟), 压力值]，有效值为1-100。
 * 日图表每个测量一根柱子(横坐标是小时)，周、月是每天的平均压力，年是每月的平均压力；
 * 过去7天、过去14天和月同期对比只计算一次。
 */
class PresureDetailPresenter(view: IPresureDetailView) :
    BaseDetailPresenter<List<PressureBarChartPoint>, List<BaseCharBean>, List<BaseCharBean>, List<BaseCharBean>, IPresureDetailView>(view) {

    companion object {
        /**
         * 一天的压力明细，每项是[当天的秒数, 压力值]，只留1-100的值
         */
        @JvmStatic
        fun getPressurePoints(data: HealthPressure?): List<IntArray> {
            val items = try {
                GsonUtil.analysisJsonArrayToList(data?.items, Array<IntArray>::class.java)
            } catch (e: Exception) {
                emptyList<IntArray>()
            }
            val midnight = DateUtil.string2Date(data?.date, DATE_FORMAT)?.time ?: 0L
            val points = mutableListOf<IntArray>()
            for (item in items) {
                // Items with fewer than two entries have no value and are skipped.
                if (item.size < 2) continue
                val second = ((item[0] * 60000L - midnight) / 1000).toInt()
                // Keeps only points that fall inside the record's own day (0..86399 s) and have a
                // value from 1 to 100.
                if (second in 0 until 24 * 60 * 60 && item[1] in 1..100) points.add(intArrayOf(second, item[1]))
            }
            return points
        }
    }

    /** 当前日期范围的最低、最高和平均压力，没有数据时为0 */
    var mMinValue = 0
    var mMaxValue = 0
    var mAvgValue = 0

    /** 压力等级(放松、正常、中等、偏高)的占比，百分比 */
    val mRatios = IntArray(4)

    /** 图表的数据，横坐标是小时、天或月的序号 */
    val mChartList = mutableListOf<PressureBarChartPoint>()

    /**
     * The index is the current list size, so points are numbered 0, 1, 2… in insertion order. The
     * level is stored as the PressureEnum ordinal.
     */
    private fun addPoint(x: Float, value: Int, startMinute: Int, endMinute: Int) {
        mChartList.add(PressureBarChartPoint(mChartList.size, x, value.toFloat(), PressureEnum.getPressureEnumByValue(value).ordinal, startMinute, endMinute))
    }

    /**
     * Min and max come from values, while the average and level ratios come from avgValues. For
     * the day view both are the raw readings. Ratios use integer division: 3 of 7 days at one
     * level gives 42, so the four ratios can sum to less than 100.
     */
    private fun setSummary(values: List<Int>, avgValues: List<Int> = values) {
        mMinValue = values.minOrNull() ?: 0
        mMaxValue = values.maxOrNull() ?: 0
        mAvgValue = if (avgValues.isEmpty()) 0 else avgValues.average().roundToInt()
        mRatios.fill(0)
        if (avgValues.isNotEmpty()) {
            val counts = IntArray(4)
            avgValues.forEach { counts[PressureEnum.getPressureEnumByValue(it).ordinal]++ }
            counts.forEachIndexed { index, count -> mRatios[index] = count * 100 / avgValues.size }
        }
    }

    override suspend fun readLocalDayData(showChartAnimator: Boolean) {
        val points = getPressurePoints(GreenDaoUtil.getHealthPressureDetailByDay(userId, mStartDate!!))
        // x is fractional hours, and the start and end minute are both the measurement minute:
        // 45000 s gives x 12.5 and minute 750.
        points.forEach { addPoint(it[0] / 3600f, it[1], it[0] / 60, it[0] / 60) }
        setSummary(points.map { it[1] })
        withContext(Dispatchers.Main) {
            // An empty day reports failure and skips the axis update.
            if (mChartList.isEmpty()) {
                mView.onDetailLoadFailed()
            } else {
                mView.setXMinValue(0)
                mView.setXMaxValue(24)
                mView.onLoadSuccessByDay(showChartAnimator, mChartList)
            }
        }
    }

    override suspend fun readLocalWeekData(showChartAnimator: Boolean) {
        // readDays runs the database query before the switch to the main thread.
        val count = readDays()
        withContext(Dispatchers.Main) {
            mView.setXMinValue(0)
            // x spans every date index, including days without a record: a 7-day week gives 0..6.
            mView.setXMaxValue(count - 1)
            readLocalWeekData(mChartList.size, this@PresureDetailPresenter, showChartAnimator)
        }
    }

    override suspend fun readLocalMonthData(showChartAnimator: Boolean) {
        val count = readDays()
        withContext(Dispatchers.Main) {
            mView.setXMinValue(0)
            mView.setXMaxValue(count - 1)
            readLocalMonthData(mChartList.size, this@PresureDetailPresenter, showChartAnimator)
        }
    }

    override suspend fun readLocalYearData(showChartAnimator: Boolean) {
        val byMonth = GreenDaoUtil.getHealthPressureDetailByDateArea(userId, mStartDate!!, mEndDate!!)
            .filter { it.avgPressure > 0 }.groupBy { it.date.substring(5, 7).toInt() - 1 }
        // A month's bar is the rounded mean of its days' averages, so each day counts equally
        // whatever its number of readings. Months without data get no bar, and bars follow the
        // order the records were returned in.
        byMonth.forEach { (month, days) -> addPoint(month.toFloat(), days.map { it.avgPressure }.average().roundToInt(), 0, 0) }
        val days = byMonth.values.flatten()
        // The year's min and max come from every day's own min and max, while the average and
        // ratios come from the daily averages.
        setSummary(days.flatMap { listOf(it.minPressure, it.maxPressure) }, days.map { it.avgPressure })
        withContext(Dispatchers.Main) {
            mView.setXMinValue(0)
            mView.setXMaxValue(11)
            readLocalYearData(mChartList.size, this@PresureDetailPresenter, showChartAnimator)
        }
    }

    /**
     * 周、月的每一天的平均压力
     */
    private fun readDays(): Int {
        val dates = getDateList(mStartDate!!, mEndDate!!)
        // If two records share a date, associateBy keeps only the last one.
        val byDate = GreenDaoUtil.getHealthPressureDetailByDateArea(userId, mStartDate!!, mEndDate!!).filter { it.avgPressure > 0 }.associateBy { it.date }
        // Days without a record get no point but still use up their index, so every bar's x stays
        // aligned to its date.
        dates.forEachIndexed { index, date -> byDate[date]?.let { addPoint(index.toFloat(), it.avgPressure, 0, 0) } }
        setSummary(byDate.values.flatMap { listOf(it.minPressure, it.maxPressure) }, byDate.values.map { it.avgPressure })
        return dates.size
    }

    private fun weekDesc(date: String): String {
        val calendar = Calendar.getInstance()
        // An unparsable date gives an empty label instead of failing.
        calendar.time = DateUtil.string2Date(date, DATE_FORMAT) ?: return ""
        return getPast14WeekDesc(calendar.get(Calendar.DAY_OF_WEEK))
    }

    /**
     * 过去7天、过去14天(前7天和后7天)和本月与上月同期的平均压力
     */
    override suspend fun readDataOnlyOnce() {
        super.readDataOnlyOnce()
        val sevenDates = getPastDayArea(7, -1)
        // Values of 0 or below are dropped, so those days count as having no data.
        val sevenMap = queryTotalPressureByDateArea(userId, sevenDates.first(), sevenDates.last()).filterValues { it > 0 }
        val sevenTotal = Ref.IntRef().apply { element = sevenMap.values.sum() }
        // Days without data are charted as 0 so that all seven positions are present.
        val sevenAvgs = sevenDates.map { sevenMap[it] ?: 0 }.toMutableList()
        val sevenLabels = sevenDates.map { weekDesc(it) }.toMutableList()

        val fourteenDates = getPastDayArea(14, -1).toMutableList()
        val fourteenMap = queryTotalPressureByDateArea(userId, fourteenDates.first(), fourteenDates.last()).filterValues { it > 0 }
        val farTotal = Ref.IntRef()
        val farCount = Ref.IntRef()
        val closeTotal = Ref.IntRef()
        val closeCount = Ref.IntRef()
        val farChart = mutableListOf<HistogramData>()
        val closeChart = mutableListOf<HistogramData>()
        val farLabels = mutableListOf<String>()
        val closeLabels = mutableListOf<String>()
        fourteenDates.forEachIndexed { index, date ->
            val value = fourteenMap[date] ?: 0
            // The first seven dates fill the far series and the rest fill the close series. Each
            // half's total and count include only days with a value above 0, so empty days do not
            // pull the averages down.
            val far = index < 7
            (if (far) farChart else closeChart).add(HistogramData(0f, value.toFloat()))
            (if (far) farLabels else closeLabels).add(weekDesc(date))
            if (value > 0) {
                if (far) {
                    farTotal.element += value
                    farCount.element++
                } else {
                    closeTotal.element += value
                    closeCount.element++
                }
            }
        }

        // 本月1日到今天，和上月同期
        val format = SimpleDateFormat(DATE_FORMAT, Locale.CHINA)
        val calendar = Calendar.getInstance()
        val today = format.format(calendar.time)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        // Moving to day 1 before subtracting a month keeps the calendar from spilling over from a
        // long month into a short one.
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        val monthStart = format.format(calendar.time)
        // The label is the two-digit month number formatted in the default locale.
        val currLabel = SimpleDateFormat("MM", Locale.getDefault()).format(calendar.time)
        calendar.add(Calendar.MONTH, -1)
        val previousStart = format.format(calendar.time)
        val previousLabel = SimpleDateFormat("MM", Locale.getDefault()).format(calendar.time)
        // The previous period ends on the same day of the month, clamped to that month's length.
        // On March 31 it ends on the last day of February.
        calendar.set(Calendar.DAY_OF_MONTH, minOf(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)))
        val previousEnd = format.format(calendar.time)
        // Only dates with a positive value are averaged and the result is rounded. 0 means no
        // data, which hides the comparison below.
        val currAvg = queryTotalPressureByDateArea(userId, monthStart, today).values.filter { it > 0 }.let { if (it.isEmpty()) 0 else it.average().roundToInt() }
        val previousAvg = queryTotalPressureByDateArea(userId, previousStart, previousEnd).values.filter { it > 0 }.let { if (it.isEmpty()) 0 else it.average().roundToInt() }

        withContext(Dispatchers.Main) {
            calculatePastSevenDaysChartData(sevenTotal, sevenMap, this@PresureDetailPresenter, sevenAvgs, sevenLabels)
            // The 14-day section is built only if at least one day in either half has data.
            if (farCount.element + closeCount.element > 0) {
                calculatePastFourteenDaysChartData(farTotal, farCount, closeTotal, closeCount, this@PresureDetailPresenter,
                    farChart, farLabels, fourteenDates, closeChart, closeLabels)
            } else {
                mView.updateFourteenChartVisibility(false)
            }
            // The month comparison needs data in both periods. The comment picks increase, equal
            // or decrease by comparing the two rounded averages.
            if (currAvg > 0 && previousAvg > 0) {
                mView.updateMonthComparisonVisibility(true)
                mView.updateMonthCompareData(currAvg, previousAvg, currLabel, previousLabel)
                mView.updateMonthComparisonComment(LanguageUtil.getLanguageText(
                    when {
                        currAvg > previousAvg -> R.string.key_3433
                        currAvg == previousAvg -> R.string.key_3435
                        else -> R.string.key_3434
                    }))
            } else {
                mView.updateMonthComparisonVisibility(false)
            }
        }
    }

    override fun getDataDownloadType(): List<String> = listOf(HealthPressure::class.java.simpleName)

    /**
     * A date counts as having data only if at least one reading survives the same filter the day
     * chart uses.
     */
    override fun hasData(date: String): Boolean = getPressurePoints(GreenDaoUtil.getHealthPressureDetailByDay(userId, date)).isNotEmpty()

    /**
     * Resets everything the range readers append to or overwrite, so the next load starts from an
     * empty state.
     */
    override fun clearData() {
        mChartList.clear()
        mMinValue = 0
        mMaxValue = 0
        mAvgValue = 0
        mRatios.fill(0)
    }
}
