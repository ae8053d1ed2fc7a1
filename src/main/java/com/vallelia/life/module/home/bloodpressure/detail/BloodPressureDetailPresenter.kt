/*
 * Reads the stored BloodPressure records and turns them into systolic and diastolic range bars.
 * Each range type reads from GreenDaoUtil and groups the readings: by hour of the day, by day
 * index in the week or month, or by month of the year. Each group is appended to mChartData, and
 * show() then reports it on the main thread. Because add only appends, mChartData must be replaced
 * through clearData before another range is read, or bars from earlier loads stay in the chart.
 * readDataOnlyOnce separately reports the latest single reading with its rating text.
 */
package com.vallelia.life.module.home.bloodpressure.detail

import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.R
import com.vallelia.life.database.model.BloodPressure
import com.vallelia.life.module.home.chartdetail.vertical.BaseDetailPresenter
import com.vallelia.life.module.home.getDateList
import com.vallelia.life.util.GreenDaoUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 血压详情：数据是同步后保存的BloodPressure，明细每项是[当天的秒数, 收缩压, 舒张压]。
 * 日图表每小时一根柱子，周、月每天一根，年每月一根；每根柱子是收缩压和舒张压各自的范围。
 * 最近一次的血压只计算一次。
 */
class BloodPressureDetailPresenter(view: IBloodPressureDetailView) :
    BaseDetailPresenter<BloodPressureDetailPresenter.ChartData, BloodPressureDetailPresenter.ChartData,
            BloodPressureDetailPresenter.ChartData, BloodPressureDetailPresenter.ChartData, IBloodPressureDetailView>(view) {

    /**
     * 图表数据：收缩压(shrink)和舒张压(stretch)的柱子，以及当前日期范围内两者的最低和最高值
     */
    class ChartData {
        /**
         * Each bar is built from (x, max, min, index), and index is the list size before the add,
         * so it always equals the bar's position. stretchList receives the same x values in the
         * same order.
         */
        val shrinkList = mutableListOf<BloodPressureChartRender.Data>()
        val stretchList = mutableListOf<BloodPressureChartRender.Data>()
        /**
         * Zero means "nothing added yet" for the two minimums, which add checks before taking
         * minOf.
         */
        var shrinkMin = 0
        var shrinkMax = 0
        var stretchMin = 0
        var stretchMax = 0

        /**
         * Checking only shrinkList is enough because add always grows both lists together.
         */
        fun isEmpty() = shrinkList.isEmpty()

        fun add(x: Int, shrinkMin: Int, shrinkMax: Int, stretchMin: Int, stretchMax: Int) {
            shrinkList.add(BloodPressureChartRender.Data(x.toFloat(), shrinkMax.toFloat(), shrinkMin.toFloat(), shrinkList.size))
            stretchList.add(BloodPressureChartRender.Data(x.toFloat(), stretchMax.toFloat(), stretchMin.toFloat(), stretchList.size))
            // The first call takes the incoming minimum as it is. For example, adding 110 and then
            // 100 leaves 100, while a stored 0 would be replaced by the next value.
            this.shrinkMin = if (this.shrinkMin == 0) shrinkMin else minOf(this.shrinkMin, shrinkMin)
            // The maximums start at 0, so the first positive value always wins.
            this.shrinkMax = maxOf(this.shrinkMax, shrinkMax)
            this.stretchMin = if (this.stretchMin == 0) stretchMin else minOf(this.stretchMin, stretchMin)
            this.stretchMax = maxOf(this.stretchMax, stretchMax)
        }
    }

    companion object {
        /**
         * 一天的血压明细，每项是[当天的秒数, 收缩压, 舒张压]，只留收缩压大于0的
         */
        @JvmStatic
        fun getItems(data: BloodPressure?): List<List<Int>> =
            data?.itemList?.filter { it.size == 3 && it[1] > 0 } ?: emptyList()

        /**
         * 收缩压对应的评价，分段与详情底部的进度条相同
         */
        @JvmStatic
        fun getComment(shrink: Int): String = LanguageUtil.getLanguageText(
            when {
                // The bands are half-open: 119 takes the second key, 120 the third, and 180 or
                // more falls to the else key.
                shrink < 90 -> R.string.key_3736
                shrink < 120 -> R.string.key_2215
                shrink < 140 -> R.string.key_3735
                shrink < 160 -> R.string.key_3734
                shrink < 180 -> R.string.key_3733
                else -> R.string.key_3729
            })
    }

    /**
     * It is a var so clearData can swap in a fresh, empty instance.
     */
    var mChartData = ChartData()

    override suspend fun readLocalDayData(showChartAnimator: Boolean) {
        // Readings are bucketed by second-of-day / 3600; for example, 45000 s falls in hour 12.
        // Each bucket adds one bar spanning the min..max of both pressures. mStartDate must be set
        // before this runs.
        val byHour = getItems(GreenDaoUtil.queryBloodPressure(userId, mStartDate!!)).groupBy { it[0] / 3600 }
        byHour.forEach { (hour, items) ->
            mChartData.add(hour, items.minOf { it[1] }, items.maxOf { it[1] }, items.minOf { it[2] }, items.maxOf { it[2] })
        }
        // The x axis is fixed at 0..23 hours whether or not every hour has a bar.
        show(23) { mView.onLoadSuccessByDay(showChartAnimator, mChartData) }
    }

    override suspend fun readLocalWeekData(showChartAnimator: Boolean) {
        // readDays returns the number of dates in the range, so the last x index is count - 1; a
        // 7-day week gives 0..6.
        val count = readDays()
        show(count - 1) { mView.onLoadSuccessByWeek(showChartAnimator, mChartData) }
    }

    override suspend fun readLocalMonthData(showChartAnimator: Boolean) {
        val count = readDays()
        show(count - 1) { mView.onLoadSuccessByMonth(showChartAnimator, mChartData) }
    }

    override suspend fun readLocalYearData(showChartAnimator: Boolean) {
        // The month is read from characters 5–6 of the date string, so month 1 becomes x 0 and
        // month 12 becomes x 11. Days whose shrinkMax is 0 are dropped first.
        val byMonth = GreenDaoUtil.queryBloodPressureByDate(userId, mStartDate!!, mEndDate!!)
            .filter { it.shrinkMax > 0 }.groupBy { it.date.substring(5, 7).toInt() - 1 }
        byMonth.forEach { (month, days) ->
            mChartData.add(month, days.minOf { it.shrinkMin }, days.maxOf { it.shrinkMax }, days.minOf { it.stretchMin }, days.maxOf { it.stretchMax })
        }
        show(11) { mView.onLoadSuccessByYear(showChartAnimator, mChartData) }
    }

    /**
     * 周、月的每一天
     */
    private fun readDays(): Int {
        // Bars use the date's index in the full date list, so a day without data leaves a gap
        // instead of shifting later days left.
        val dates = getDateList(mStartDate!!, mEndDate!!)
        // If two records share a date, associateBy keeps the last one. Records with shrinkMax 0
        // are ignored.
        val byDate = GreenDaoUtil.queryBloodPressureByDate(userId, mStartDate!!, mEndDate!!).filter { it.shrinkMax > 0 }.associateBy { it.date }
        dates.forEachIndexed { index, date ->
            byDate[date]?.let { mChartData.add(index, it.shrinkMin, it.shrinkMax, it.stretchMin, it.stretchMax) }
        }
        return dates.size
    }

    /**
     * show runs on the main thread. When no bar was added, only onDetailLoadFailed is called and
     * the x range is left untouched.
     */
    private suspend fun show(xMax: Int, success: () -> Unit) {
        withContext(Dispatchers.Main) {
            if (mChartData.isEmpty()) {
                mView.onDetailLoadFailed()
            } else {
                mView.setXMinValue(0)
                mView.setXMaxValue(xMax)
                success()
            }
        }
    }

    /**
     * 最近一次的血压：最近一天的最后一次测量
     */
    override suspend fun readDataOnlyOnce() {
        super.readDataOnlyOnce()
        // This takes the first record, in the order queryAllBloodPressure returns them, that still
        // has at least one valid item after getItems filtering.
        val latest = GreenDaoUtil.queryAllBloodPressure(userId).firstOrNull { getItems(it).isNotEmpty() }
        // The item with the largest second-of-day is that record's last measurement. It is null
        // only when latest is null.
        val item = getItems(latest).maxByOrNull { it[0] }
        withContext(Dispatchers.Main) {
            if (latest == null || item == null) {
                mView.onGetBloodPressureStateFailed()
            } else {
                // The arguments are the reading's systolic and diastolic values, the rating for
                // that systolic value, and the whole day's systolic max and min.
                mView.onGetBloodPressureStateSuccess(item[1], item[2], getComment(item[1]), latest.shrinkMax, latest.shrinkMin)
            }
        }
    }

    /**
     * The class's simple name is the download type key passed to the base presenter.
     */
    override fun getDataDownloadType(): List<String> = listOf(BloodPressure::class.java.simpleName)

    /**
     * This uses the same filter as the charts, so a day whose readings all have systolic 0 counts
     * as having no data.
     */
    override fun hasData(date: String): Boolean = getItems(GreenDaoUtil.queryBloodPressure(userId, date)).isNotEmpty()

    /**
     * Replacing the instance resets the bars and the zero "unset" minimums at the same time.
     */
    override fun clearData() {
        mChartData = ChartData()
    }
}
