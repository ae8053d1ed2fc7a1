/*
 * Loads distance data for one day, week, month or year and turns it into bar points in the user's
 * unit for the view. It also builds a one-off summary of the past 7 and 14 days. Every read method
 * refills the shared mChartList and the mTotalDistance and mDayCount fields, then switches to the
 * main thread. There it picks the failure callback when mDayCount is 0. Reads need mStartDate and
 * mEndDate to be set first, since they are dereferenced with !!, and clearData resets all three
 * shared fields.
 */
package com.vallelia.life.module.home.distance

import com.google.gson.Gson
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.R
import com.vallelia.life.bean.BarChartPoint
import com.vallelia.life.bean.HistogramData
import com.vallelia.life.database.model.SportDistanceBean
import com.vallelia.life.module.home.chartdetail.vertical.BaseDetailPresenter
import com.vallelia.life.module.home.distanceUnitKM
import com.vallelia.life.module.home.getDateList
import com.vallelia.life.module.home.getPastDayArea
import com.vallelia.life.util.DateUtil
import com.vallelia.life.util.GreenDaoUtil
import com.vallelia.life.util.UnitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Calendar
import kotlin.jvm.internal.Ref

/**
 * 距离详情：日是每小时的距离，周和月是每天的距离，年是每个月的日均距离，按用户的单位(公里或英里)；
 * 过去7天、14天和月对比只计算一次
 */
class DistanceDetailPresenter(view: IDistanceDetailView) :
    BaseDetailPresenter<List<BarChartPoint>?, List<BarChartPoint>?, List<BarChartPoint>?, List<BarChartPoint>?, IDistanceDetailView>(view) {

    /**
     * One buffer is reused by every read: it is cleared and refilled each time, and the same
     * instance is passed to the view, so a later load changes the list the view already holds.
     */
    val mChartList = mutableListOf<BarChartPoint>()

    /** 当前日期范围的总距离(米)和有距离的天数 */
    var mTotalDistance = 0f
    var mDayCount = 0

    /**
     * 距离单位的文字
     */
    val distanceUnit: String
        get() = LanguageUtil.getLanguageText(if (distanceUnitKM()) R.string.key_5128 else R.string.key_5129)

    /**
     * 米换算成显示的单位(公里或英里)
     */
    fun convertDistanceByUnit(meters: Float): Float {
        // Example: 2500 meters gives 2.5, which is kept as is for kilometres or passed to km2mile
        // otherwise.
        val km = meters / 1000f
        return if (distanceUnitKM()) km else UnitUtil.km2mile(km)
    }

    override suspend fun readLocalDayData(showChartAnimator: Boolean) {
        val data = GreenDaoUtil.querySportDistanceByDate(userId, mStartDate!!)
        val hours = FloatArray(24)
        // The items JSON is read as [hour, meters] pairs. Pairs with fewer than two values or an
        // hour outside 0..23 are skipped, and repeated hours add up, so [[8,500],[8,300]] puts 800
        // m, shown as 0.8 km, in bar 8.
        data?.items?.takeIf { it.isNotEmpty() }?.let {
            val items: Array<IntArray>? = Gson().fromJson(it, Array<IntArray>::class.java)
            items?.forEach { item -> if (item.size > 1 && item[0] in 0..23) hours[item[0]] += item[1].toFloat() }
        }
        mChartList.clear()
        hours.forEachIndexed { hour, meters -> mChartList.add(BarChartPoint(hour, hour.toFloat(), convertDistanceByUnit(meters))) }
        // The total and the success or failure choice come from the stored totalDistance, not from
        // the summed hourly items.
        mTotalDistance = data?.totalDistance ?: 0f
        mDayCount = if (mTotalDistance > 0) 1 else 0
        withContext(Dispatchers.Main) {
            if (mDayCount == 0) mView.onDetailLoadFailed()
            else mView.onDayLoadSuccess(showChartAnimator, mChartList, getLeftLabels())
        }
    }

    override suspend fun readLocalWeekData(showChartAnimator: Boolean) {
        readDays()
        withContext(Dispatchers.Main) {
            if (mDayCount == 0) mView.onDetailLoadFailed() else mView.onWeekLoadSuccess(showChartAnimator, mChartList, getLeftLabels())
        }
    }

    override suspend fun readLocalMonthData(showChartAnimator: Boolean) {
        readDays()
        withContext(Dispatchers.Main) {
            if (mDayCount == 0) mView.onDetailLoadFailed() else mView.onMonthLoadSuccess(showChartAnimator, mChartList, getLeftLabels())
        }
    }

    override suspend fun readLocalYearData(showChartAnimator: Boolean) {
        // Only days with distance above 0 are kept, grouped by the month digits at index 5..6 of
        // the "yyyy-MM-dd" date string.
        val byMonth = readRange().filter { it.totalDistance > 0 }.groupBy { it.date.substring(5, 7).toInt() }
        mTotalDistance = byMonth.values.sumOf { list -> list.sumOf { it.totalDistance.toDouble() } }.toFloat()
        mDayCount = byMonth.values.sumOf { it.size }
        mChartList.clear()
        // Each of the 12 bars is that month's average over its days with distance. March with 3000
        // m and 5000 m gives 4000 m, 4.0 km, at x = 2, and months without data get 0.
        for (month in 1..12) {
            val days = byMonth[month].orEmpty()
            val avg = if (days.isEmpty()) 0f else days.sumOf { it.totalDistance.toDouble() }.toFloat() / days.size
            mChartList.add(BarChartPoint(month - 1, (month - 1).toFloat(), convertDistanceByUnit(avg)))
        }
        withContext(Dispatchers.Main) {
            if (mDayCount == 0) mView.onDetailLoadFailed() else mView.onYearLoadSuccess(showChartAnimator, mChartList, getLeftLabels())
        }
    }

    private fun readRange(): List<SportDistanceBean> = GreenDaoUtil.querySportDistanceByDateArea(userId, mStartDate!!, mEndDate!!)

    private fun readDays() {
        // associateBy keeps one bean per date, the last one for a repeated date. The total sums
        // all of them, while mDayCount counts only days above 0.
        val byDate = readRange().associateBy { it.date }
        mTotalDistance = byDate.values.sumOf { it.totalDistance.toDouble() }.toFloat()
        mDayCount = byDate.values.count { it.totalDistance > 0 }
        mChartList.clear()
        // Adds one bar per date from getDateList, in its order, with 0 for dates that have no
        // record.
        getDateList(mStartDate!!, mEndDate!!).forEachIndexed { index, date ->
            mChartList.add(BarChartPoint(index, index.toFloat(), convertDistanceByUnit(byDate[date]?.totalDistance ?: 0f)))
        }
    }

    /**
     * 纵坐标的刻度：0到不小于最大值的整数，分成四份
     */
    private fun getLeftLabels(): List<String> {
        // The top label is the largest bar rounded up, at least 1. A maximum of 3.2 gives top 4
        // and labels 0.0, 1.0, 2.0, 3.0, 4.0, and an empty chart gives top 1.
        val top = kotlin.math.max(1f, kotlin.math.ceil(mChartList.maxOfOrNull { it.y } ?: 0f))
        return (0..4).map { String.format("%.1f", top / 4 * it) }
    }

    override suspend fun readDataOnlyOnce() {
        super.readDataOnlyOnce()
        val dates14 = getPastDayArea(14)
        val meters = distancesOf(dates14)
        val labels = dates14.map { date ->
            val calendar = Calendar.getInstance()
            calendar.time = DateUtil.string2Date(date, DATE_FORMAT)
            getPast14WeekDesc(calendar.get(Calendar.DAY_OF_WEEK))
        }
        // distancesOf queries from the first date to the last, so indices 7..13 are the most
        // recent seven days and 0..6 are the seven before them.
        val seven = meters.subList(7, 14)
        withContext(Dispatchers.Main) {
            // Counts and sums are wrapped in Ref holders to match the base method's parameters.
            // Sums stay in meters, while the bars are converted to the user's unit.
            calculatePastSevenDaysChartData(Ref.FloatRef().apply { element = seven.sum() }, Ref.IntRef().apply { element = seven.count { it > 0 } },
                seven.map { HistogramData(0f, convertDistanceByUnit(it)) }, labels.subList(7, 14))
            val far = meters.subList(0, 7)
            // When neither week has any distance, the 14-day chart is hidden instead of drawn.
            if (far.sum() + seven.sum() <= 0f) {
                mView.updateFourteenChartVisibility(false)
            } else {
                calculatePastFourteenDaysChartData(
                    Ref.IntRef().apply { element = far.count { it > 0 } }, Ref.FloatRef().apply { element = far.sum() },
                    Ref.IntRef().apply { element = seven.count { it > 0 } }, Ref.FloatRef().apply { element = seven.sum() },
                    far.map { HistogramData(0f, convertDistanceByUnit(it)) }, labels.subList(0, 7), dates14,
                    seven.map { HistogramData(0f, convertDistanceByUnit(it)) }, labels.subList(7, 14))
            }
            // The month and recent comparison sections are always hidden for distance.
            mView.updateMonthComparisonVisibility(false)
            mView.updateRecentComparisonVisibility(false)
        }
    }

    private fun distancesOf(dates: List<String>): List<Float> {
        // Dates without a record map to 0, so the result has one value per input date; an empty
        // date list makes first() throw.
        val byDate = GreenDaoUtil.querySportDistanceByDateArea(userId, dates.first(), dates.last()).associateBy { it.date }
        return dates.map { byDate[it]?.totalDistance ?: 0f }
    }

    override fun getDataDownloadType(): List<String> = listOf(SportDistanceBean::class.java.simpleName)

    /**
     * A missing record counts as no data.
     */
    override fun hasData(date: String): Boolean = (GreenDaoUtil.querySportDistanceByDate(userId, date)?.totalDistance ?: 0f) > 0

    override fun clearData() {
        mChartList.clear()
        mTotalDistance = 0f
        mDayCount = 0
    }
}
