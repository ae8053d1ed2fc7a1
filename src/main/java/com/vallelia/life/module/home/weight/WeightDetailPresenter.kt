/*
 * Reads the user's weight records for the chosen date range from GreenDao and turns each one into
 * a chart point whose y is in the user's unit. Each readLocal*Data call fills mChartList and
 * mDateList side by side through add. show then works out mAvgWeight and, on the main thread,
 * reports either success or failure. Nothing here empties the lists except clearData, so they
 * depend on it being called between loads. userWeight and formatWeight read the unit setting again
 * on every call.
 */
package com.vallelia.life.module.home.weight

import com.vallelia.life.bean.BaseCharBean
import com.vallelia.life.database.model.WeightItemBean
import com.vallelia.life.database.model.WeightItemBeanDao
import com.vallelia.life.module.home.chartdetail.vertical.BaseDetailPresenter
import com.vallelia.life.module.home.getDateList
import com.vallelia.life.util.GreenDaoUtil
import com.vallelia.life.util.RunTimeUtil
import com.vallelia.life.util.UnitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 体重(kg)在用户的单位(kg、lb、st)下的值
 */
fun userWeight(kg: Float): Float = when (RunTimeUtil.getInstance().showUnitSet.weightUnit) {
    // Any unit value other than 2 or 3 falls through to else, which keeps the kilograms unchanged.
    2 -> UnitUtil.getKg2Pound(kg)
    3 -> UnitUtil.getKg2St(kg)
    else -> kg
}

/**
 * 用户单位的体重的显示：st保留两位小数，kg和lb一位
 */
fun formatWeight(weight: Float): String = BigDecimal(weight.toString())
    .setScale(if (RunTimeUtil.getInstance().showUnitSet.weightUnit == 3) 2 else 1, RoundingMode.HALF_UP).toString()

/**
 * 体重详情：日是当天的记录，周、月是每天的记录，年是每月的平均值；
 * 图表的y是用户单位(kg、lb、st)的体重，顶部显示当前日期范围的平均值。
 */
class WeightDetailPresenter(view: IWeightDetailView) :
    BaseDetailPresenter<WeightItemBean, List<out BaseCharBean>, List<out BaseCharBean>, List<out BaseCharBean>, IWeightDetailView>(view) {

    /** 图表的每一项和它的日期(yyyy-MM-dd，年图表是月份yyyy-MM) */
    val mChartList = mutableListOf<BaseCharBean>()
    val mDateList = mutableListOf<String>()

    /** 当前日期范围的平均体重(用户单位)，没有数据时是0 */
    var mAvgWeight = 0f
        private set

    override suspend fun readLocalDayData(showChartAnimator: Boolean) {
        // Only the first record in the range is charted, at x 0.
        val record = readRecords().firstOrNull()
        record?.let { add(0, it.totalWeight, it.date) }
        // The !! runs only inside success, which show calls only when the chart list is not empty,
        // and add ran only for a non-null record.
        show(0) { mView.onLoadSuccessByDay(showChartAnimator, record!!) }
    }

    override suspend fun readLocalWeekData(showChartAnimator: Boolean) {
        val count = readDays()
        // Days are indexed from 0, so a 7-day range gives an x range of 0 to 6; a day without a
        // record gets no point rather than a zero point.
        show(count - 1) { mView.onLoadSuccessByWeek(showChartAnimator, mChartList) }
    }

    override suspend fun readLocalMonthData(showChartAnimator: Boolean) {
        val count = readDays()
        show(count - 1) { mView.onLoadSuccessByMonth(showChartAnimator, mChartList) }
    }

    override suspend fun readLocalYearData(showChartAnimator: Boolean) {
        // The month index is characters 5 and 6 of the date minus one, so month 03 lands at x 2.
        // The length filter in readRecords keeps both substrings in range. Each month's kilograms
        // are averaged before conversion, so 70 and 72 give 71.
        readRecords().groupBy { it.date.substring(5, 7).toInt() - 1 }.forEach { (month, records) ->
            add(month, records.map { it.totalWeight }.average().toFloat(), records.first().date.substring(0, 7))
        }
        show(11) { mView.onLoadSuccessByYear(showChartAnimator, mChartList) }
    }

    // Returns only this user's rows between mStartDate and mEndDate, oldest first, and drops rows
    // with no weight or a date shorter than ten characters.
    private fun readRecords(): List<WeightItemBean> =
        GreenDaoUtil.getDaoSession().weightItemBeanDao.queryBuilder()
            .where(WeightItemBeanDao.Properties.UserId.eq(userId), WeightItemBeanDao.Properties.Date.between(mStartDate, mEndDate))
            .orderAsc(WeightItemBeanDao.Properties.Date).list().filter { it.totalWeight > 0 && (it.date?.length ?: 0) >= 10 }

    /**
     * 周、月的每一天，返回天数
     */
    private fun readDays(): Int {
        val dates = getDateList(mStartDate!!, mEndDate!!)
        // If two records share a date, associateBy keeps the last one listed.
        val byDate = readRecords().associateBy { it.date }
        dates.forEachIndexed { index, date -> byDate[date]?.let { add(index, it.totalWeight, date) } }
        return dates.size
    }

    private fun add(x: Int, kg: Float, date: String) {
        mChartList.add(BaseCharBean(x, x.toFloat(), userWeight(kg)))
        mDateList.add(date)
    }

    private suspend fun show(xMax: Int, success: () -> Unit) {
        // The average is taken over the points' y, which is already in the user's unit; for a year
        // it is the mean of the monthly means.
        mAvgWeight = if (mChartList.isEmpty()) 0f else mChartList.map { it.y }.average().toFloat()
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

    override fun getDataDownloadType(): List<String> = listOf(WeightItemBean::class.java.simpleName)

    // A missing row counts as 0, so having no record and having a zero weight both give false.
    override fun hasData(date: String): Boolean = (GreenDaoUtil.queryWeightByDate(userId, date)?.totalWeight ?: 0f) > 0f

    override fun clearData() {
        mChartList.clear()
        mDateList.clear()
        mAvgWeight = 0f
    }
}
