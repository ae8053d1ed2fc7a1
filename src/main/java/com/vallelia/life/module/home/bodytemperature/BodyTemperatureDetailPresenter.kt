/*
 * Reads body temperature records for the selected period and turns them into chart points for the
 * view. Each read method fills the parallel lists mChartList and mDateList through add. Then show
 * takes the latest average, switches to the main thread, and either reports a failure or sets the
 * X range and calls the matching success method. add only appends, so clearData must run between
 * loads or old points remain. Temperatures are converted to the user's unit when they are stored.
 */
package com.vallelia.life.module.home.bodytemperature

import com.vallelia.life.bean.FloatBarPoint
import com.vallelia.life.database.model.HealthTemperature
import com.vallelia.life.database.model.HealthTemperatureDao
import com.vallelia.life.module.home.chartdetail.vertical.BaseDetailPresenter
import com.vallelia.life.module.home.formatFloatValue
import com.vallelia.life.module.home.getDateList
import com.vallelia.life.util.GreenDaoUtil
import com.vallelia.life.util.RunTimeUtil
import com.vallelia.life.util.UnitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 体温详情：日是当天的最低到最高体温，周、月是每天一项，年是每月的最低到最高；
 * 温度按用户的单位(摄氏或华氏)，顶部显示最近一项的平均体温。
 */
class BodyTemperatureDetailPresenter(view: IBodyTemperatureDetailView) :
    BaseDetailPresenter<List<FloatBarPoint>, List<FloatBarPoint>, List<FloatBarPoint>, List<FloatBarPoint>, IBodyTemperatureDetailView>(view) {

    /** 图表的每一项(最高、最低)和它的日期(yyyy-MM-dd，年图表是月份yyyy-MM) */
    val mChartList = mutableListOf<FloatBarPoint>()
    /**
     * This list has the same length and order as mChartList; the fragment reads both by the tapped
     * index.
     */
    val mDateList = mutableListOf<String>()

    /** 最近一项的平均体温 */
    var mLatestAvg = 0f
        private set

    override suspend fun readLocalDayData(showChartAnimator: Boolean) {
        // Only the earliest record in the range is used, and it is placed at x 0.
        readRecords().firstOrNull()?.let { add(0, it.maxTemperature, it.minTemperature, it.avgTemperature, it.date) }
        show(0) { mView.onLoadSuccessByDay(showChartAnimator, mChartList) }
    }

    override suspend fun readLocalWeekData(showChartAnimator: Boolean) {
        val count = readDays()
        // X runs from 0 to the number of dates minus one: seven dates give 0 to 6.
        show(count - 1) { mView.onLoadSuccessByWeek(showChartAnimator, mChartList) }
    }

    override suspend fun readLocalMonthData(showChartAnimator: Boolean) {
        val count = readDays()
        show(count - 1) { mView.onLoadSuccessByMonth(showChartAnimator, mChartList) }
    }

    override suspend fun readLocalYearData(showChartAnimator: Boolean) {
        // Characters 5-6 of yyyy-MM-dd give the month, so month 03 becomes x 2. Records arrive
        // oldest first and groupBy keeps first-seen order, so months are added in ascending order.
        // Each month takes the highest maximum, the lowest minimum and the plain mean of the day
        // averages.
        readRecords().groupBy { it.date.substring(5, 7).toInt() - 1 }.forEach { (month, records) ->
            add(month, records.maxOf { it.maxTemperature }, records.minOf { it.minTemperature },
                records.map { it.avgTemperature }.average().toFloat(), records.first().date.substring(0, 7))
        }
        // The year axis always spans 0 to 11, even when only some months have data.
        show(11) { mView.onLoadSuccessByYear(showChartAnimator, mChartList) }
    }

    /**
     * Returns this user's records between the start and end dates, oldest first. Records without a
     * positive maximum, or with a date shorter than yyyy-MM-dd, are dropped, which keeps the
     * substring calls in the year read in range.
     */
    private fun readRecords(): List<HealthTemperature> =
        GreenDaoUtil.getDaoSession().healthTemperatureDao.queryBuilder()
            .where(HealthTemperatureDao.Properties.UserId.eq(userId), HealthTemperatureDao.Properties.Date.between(mStartDate, mEndDate))
            .orderAsc(HealthTemperatureDao.Properties.Date).list().filter { it.maxTemperature > 0 && (it.date?.length ?: 0) >= 10 }

    /**
     * 周、月的每一天，返回天数
     */
    private fun readDays(): Int {
        // The start and end dates must be set; the !! throws otherwise.
        val dates = getDateList(mStartDate!!, mEndDate!!)
        // This keeps one record per date string; if a date repeats, the later record wins.
        val byDate = readRecords().associateBy { it.date }
        // A date's position in the list becomes its x, so a day without a record leaves a gap at
        // that index.
        dates.forEachIndexed { index, date ->
            byDate[date]?.let { add(index, it.maxTemperature, it.minTemperature, it.avgTemperature, date) }
        }
        return dates.size
    }

    private fun add(x: Int, max: Float, min: Float, avg: Float, date: String) {
        // A minimum of zero or below is replaced by the maximum, so that day draws as a single
        // value; show later reads the point's y as its average.
        mChartList.add(FloatBarPoint(x, userTemp(max), userTemp(if (min > 0) min else max), x.toFloat(), userTemp(avg)))
        mDateList.add(date)
    }

    private suspend fun show(xMax: Int, success: () -> Unit) {
        // This is computed before the thread switch, so it is set by the time the view reads it;
        // with no points it is 0.
        mLatestAvg = mChartList.lastOrNull()?.y ?: 0f
        withContext(Dispatchers.Main) {
            if (mChartList.isEmpty()) {
                // An empty list is reported as a failed load and the success callback is skipped,
                // so the fragment's minOf and maxOf never get an empty list.
                mView.onDetailLoadFailed()
            } else {
                mView.setXMinValue(0)
                mView.setXMaxValue(xMax)
                success()
            }
        }
    }

    /**
     * Stored values are in Celsius and are converted only when the user has chosen Fahrenheit.
     */
    private fun userTemp(celsius: Float): Float = if (RunTimeUtil.isTempC()) celsius else UnitUtil.tempCtoF(celsius)

    fun formatTemp(temp: Float): String = formatFloatValue(temp, 1)

    override fun getDataDownloadType(): List<String> = listOf(HealthTemperature::class.java.simpleName)

    /**
     * A day counts as having data only when its record exists with a maximum above 0.
     */
    override fun hasData(date: String): Boolean = (GreenDaoUtil.queryHealthTemperatureData(userId, date)?.maxTemperature ?: 0f) > 0f

    override fun clearData() {
        mChartList.clear()
        mDateList.clear()
        mLatestAvg = 0f
    }
}
