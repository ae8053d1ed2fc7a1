/*
 * Reads MaxOxy records for the current range into mChartList, one item per day or per month, and
 * computes mAvgValue from those items. Each read appends and then calls show, which sets the
 * average and switches to the main thread. There it reports failure for an empty list, or sets the
 * x range and then calls the success callback. clearData empties both between ranges.
 */
package com.vallelia.life.module.home.oxygen

import com.vallelia.life.database.model.MaxOxy
import com.vallelia.life.module.home.chartdetail.vertical.BaseDetailPresenter
import com.vallelia.life.module.home.getDateList
import com.vallelia.life.util.GreenDaoUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.roundToInt

/**
 * 最大摄氧量详情：日是当天的最大摄氧量，周、月是每天一项，年是每月的平均值；
 * 顶部显示最近一项(日)或平均值(周、月、年)。
 */
class OxygenDetailPresenter(view: IOxygenDetailView) :
    BaseDetailPresenter<List<OxygenDetailPresenter.OxygenChartInfo>, List<OxygenDetailPresenter.OxygenChartInfo>,
            List<OxygenDetailPresenter.OxygenChartInfo>, List<OxygenDetailPresenter.OxygenChartInfo>, IOxygenDetailView>(view) {

    /**
     * 图表的一项：横坐标、最大摄氧量(ml/kg/min)、等级、日期(yyyy-MM-dd，年图表是月份yyyy-MM)
     */
    data class OxygenChartInfo(val x: Int, val value: Int, val level: Int, val date: String)

    val mChartList = mutableListOf<OxygenChartInfo>()

    /** 当前日期范围的平均值，没有数据时是0 */
    var mAvgValue = 0
        private set

    override suspend fun readLocalDayData(showChartAnimator: Boolean) {
        // The day view keeps only a record with a positive value, placed at x 0.
        GreenDaoUtil.getMaxOxyByDate(userId, mStartDate!!)?.takeIf { it.latestValue > 0 }?.let {
            mChartList.add(OxygenChartInfo(0, it.latestValue, it.level, it.date))
        }
        show(0) { mView.onLoadSuccessByDay(showChartAnimator, mChartList) }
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
        // The month comes from characters 5-6 of the date, so month 03 goes to index 2. Each
        // month's value is the rounded mean, so 40 and 43 give 41.5 and then 42. Its level and
        // date come from the group's last record, with the date cut to yyyy-MM.
        readRecords().groupBy { it.date.substring(5, 7).toInt() - 1 }.forEach { (month, records) ->
            mChartList.add(OxygenChartInfo(month, records.map { it.latestValue }.average().roundToInt(), records.last().level, records.last().date.substring(0, 7)))
        }
        show(11) { mView.onLoadSuccessByYear(showChartAnimator, mChartList) }
    }

    private fun readRecords(): List<MaxOxy> =
        GreenDaoUtil.getMaxOxy(userId, mStartDate!!, mEndDate!!).filter { it.latestValue > 0 && (it.date?.length ?: 0) >= 10 }

    /**
     * 周、月的每一天，返回天数
     */
    private fun readDays(): Int {
        val dates = getDateList(mStartDate!!, mEndDate!!)
        val byDate = readRecords().associateBy { it.date }
        // x is the day's position in the range, so missing days leave gaps.
        dates.forEachIndexed { index, date -> byDate[date]?.let { mChartList.add(OxygenChartInfo(index, it.latestValue, it.level, date)) } }
        return dates.size
    }

    private suspend fun show(xMax: Int, success: () -> Unit) {
        // Computed before the thread switch, so the fragment can read it when its callback runs.
        mAvgValue = if (mChartList.isEmpty()) 0 else mChartList.map { it.value }.average().roundToInt()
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

    override fun getDataDownloadType(): List<String> = listOf(MaxOxy::class.java.simpleName)

    override fun hasData(date: String): Boolean = (GreenDaoUtil.getMaxOxyByDate(userId, date)?.latestValue ?: 0) > 0

    override fun clearData() {
        mChartList.clear()
        mAvgValue = 0
    }
}
