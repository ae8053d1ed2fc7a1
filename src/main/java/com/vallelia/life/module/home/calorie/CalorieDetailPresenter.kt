/*
 * Loads calorie charts from the local database and pushes them to ICalorieDetailView. Each read
 * fills mChartList, mTotal and mDayCount, then switches to the main thread to report success or
 * failure; leftLabels and avg read those fields afterwards. mShowTotal, which the fragment flips,
 * decides through valueOf whether activity or all-day calories are counted. convert turns
 * kilocalories into the display unit before anything is shown.
 */
package com.vallelia.life.module.home.calorie

import com.vallelia.common.utils.GsonUtil
import com.vallelia.life.bean.BarChartPoint
import com.vallelia.life.database.model.CalorieDayData
import com.vallelia.life.module.home.chartdetail.vertical.BaseDetailPresenter
import com.vallelia.life.module.home.fitness.getToday
import com.vallelia.life.module.home.fitness.getUserTarget
import com.vallelia.life.module.home.getDateList
import com.vallelia.life.util.GreenDaoUtil
import com.vallelia.life.util.RunTimeUtil
import com.vallelia.life.util.UnitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * 卡路里详情：活动热量(或全天总热量)的日、周、月、年图表，按用户的热量单位；今天的活动热量目标
 */
class CalorieDetailPresenter(view: ICalorieDetailView) :
    BaseDetailPresenter<List<BarChartPoint?>?, List<BarChartPoint?>?, List<BarChartPoint?>?, List<BarChartPoint?>?, ICalorieDetailView>(view) {

    /** true时图表是全天总热量，否则是活动热量 */
    var mShowTotal = false

    val mChartList = mutableListOf<BarChartPoint?>()
    var mTotal = 0
    var mDayCount = 0

    /**
     * A missing day counts as 0, which also makes hasData false and keeps the day out of
     * mDayCount.
     */
    private fun valueOf(data: CalorieDayData?): Int = if (data == null) 0 else if (mShowTotal) data.totalCalorie else data.activityCalorie

    /**
     * 千卡换算成显示的单位
     */
    fun convert(kcal: Float): Float = when (RunTimeUtil.getInstance().showUnitSet.calorieUnit) {
        // Unit settings 2 and 3 go through UnitUtil; any other setting keeps kilocalories.
        2 -> UnitUtil.kCalTolCal(kcal)
        3 -> UnitUtil.kCalToKj(kcal)
        else -> kcal
    }

    private fun leftLabels(): List<String?> {
        // Rounds the highest bar up to the next hundred, with a minimum of 100. A peak of 347.6
        // gives 400, so the labels are 0, 100, 200, 300, 400. Because of integer division, a top
        // of 500 gives 0, 125, 250, 375, 500.
        val top = max(100, ((mChartList.maxOfOrNull { it?.y ?: 0f } ?: 0f).roundToInt() + 99) / 100 * 100)
        return (0..4).map { (top / 4 * it).toString() }
    }

    /**
     * This is the average per counted day: 900 kcal over 3 days gives 300 before unit conversion.
     * With no counted days it is 0, so there is no division by zero.
     */
    private fun avg(): String = (if (mDayCount == 0) 0 else convert(mTotal.toFloat() / mDayCount).roundToInt()).toString()

    override suspend fun readLocalDayData(showChartAnimator: Boolean) {
        val data = GreenDaoUtil.queryCalorieDayByDate(userId, mStartDate!!)
        // the watch's calories of each quarter hour, summed by the hour
        val slots: List<Int> = data?.items?.let { GsonUtil.analysisJsonObjectToList(it, Int::class.javaObjectType) } ?: emptyList()
        val hours = IntArray(24)
        // Quarter-hour slot i lands in hour i / 4, so slots 0 to 3 fill hour 0; slots from 96 on
        // are dropped.
        slots.forEachIndexed { index, value -> if (index / 4 < 24) hours[index / 4] += value }
        mChartList.clear()
        hours.forEachIndexed { index, value -> mChartList.add(BarChartPoint(index, index.toFloat(), convert(value.toFloat()))) }
        mTotal = valueOf(data)
        // A day counts once, and only if its selected value is positive, so here avg equals the
        // shown total.
        mDayCount = if (mTotal > 0) 1 else 0
        val target = getUserTarget(userId, mStartDate!!).calories
        val total = data?.totalCalorie ?: 0
        withContext(Dispatchers.Main) {
            // Even on failure, the target row and the all-day row are still refreshed.
            if (mTotal <= 0) mView.onDetailLoadFailed()
            else mView.onDayCalorieSuccess(leftLabels(), mChartList, convert(mTotal.toFloat()).roundToInt().toString(), avg(), RunTimeUtil.getCalorieUnit(), showChartAnimator)
            showTarget(data?.activityCalorie ?: 0, target)
            mView.updateAllCalorie(total > 0, convert(total.toFloat()).roundToInt().toString(), RunTimeUtil.getCalorieUnit())
        }
    }

    private fun showTarget(activityCalorie: Int, target: Int) {
        // This is an integer percent: 450 of 600 gives 75. It can go past 100, and a zero target
        // gives 0.
        val progress = if (target > 0) activityCalorie * 100 / target else 0
        mView.updateTarget(convert(target.toFloat()).roundToInt().toString(), RunTimeUtil.getCalorieUnit(), progress, mStartDate == getToday())
    }

    private suspend fun readArea(showChartAnimator: Boolean, byMonth: Boolean) {
        val list = GreenDaoUtil.getCalorieDailyDataList(userId, mStartDate!!, mEndDate!!)
        mTotal = list.sumOf { valueOf(it) }
        mDayCount = list.count { valueOf(it) > 0 }
        mChartList.clear()
        if (byMonth) {
            // Groups positive days by the month digits of a yyyy-MM-dd date and averages each
            // month over its recorded days only, so 300 and 500 give 400; empty months get 0.
            val months = list.filter { valueOf(it) > 0 }.groupBy { it.date.substring(5, 7).toInt() }
            for (month in 1..12) {
                val days = months[month].orEmpty()
                val avg = if (days.isEmpty()) 0f else days.sumOf { valueOf(it) }.toFloat() / days.size
                mChartList.add(BarChartPoint(month - 1, (month - 1).toFloat(), convert(avg)))
            }
        } else {
            // Draws one bar per date in the range; dates missing from the database are drawn as 0.
            val byDate = list.associateBy { it.date }
            getDateList(mStartDate!!, mEndDate!!).forEachIndexed { index, date ->
                mChartList.add(BarChartPoint(index, index.toFloat(), convert(valueOf(byDate[date]).toFloat())))
            }
        }
        // The target is taken for the range's last date.
        val target = getUserTarget(userId, mEndDate!!).calories
        withContext(Dispatchers.Main) {
            if (mDayCount == 0) {
                mView.onDetailLoadFailed()
            } else {
                mView.onAreaLoadSuccess(leftLabels(), mChartList, convert(mTotal.toFloat()).roundToInt().toString(), avg(),
                    RunTimeUtil.getCalorieUnit(), convert(target.toFloat()), convert(target.toFloat()).roundToInt().toString(), showChartAnimator)
            }
        }
    }

    override suspend fun readLocalWeekData(showChartAnimator: Boolean) = readArea(showChartAnimator, false)

    override suspend fun readLocalMonthData(showChartAnimator: Boolean) = readArea(showChartAnimator, false)

    override suspend fun readLocalYearData(showChartAnimator: Boolean) = readArea(showChartAnimator, true)

    override fun getDataDownloadType(): List<String> = listOf(CalorieDayData::class.java.simpleName)

    override fun hasData(date: String): Boolean = valueOf(GreenDaoUtil.queryCalorieDayByDate(userId, date)) > 0

    override fun clearData() {
        mChartList.clear()
        mTotal = 0
        mDayCount = 0
    }
}
