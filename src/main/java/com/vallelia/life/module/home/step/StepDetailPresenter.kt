/*
 * Loads step data from the local database for the step detail screen and passes it to the view.
 * The day view adds the day's stored quarter-hour values into 24 hourly bars. The week and month
 * views make one bar per date of the range, and the year view makes twelve bars of average steps
 * per active day in each month. Each read refills mChartList, mTotalStep and mDayCount, then
 * switches to the main thread to call the view, so getAvgStep reflects the last read.
 * readDataOnlyOnce fills the comparison cards, and saveTarget writes today's goal locally before
 * handing it to HealthManager with a callback object.
 */
package com.vallelia.life.module.home.step

import com.vallelia.common.utils.GsonUtil
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.R
import com.vallelia.life.bean.BarChartPoint
import com.vallelia.life.bean.HistogramData
import com.vallelia.life.data.health.remote.HealthManager
import com.vallelia.life.database.model.StepDayData
import com.vallelia.life.database.model.UserTargetNew
import com.vallelia.life.module.home.BaseHomeFragmentPresenter
import com.vallelia.life.module.home.chartdetail.vertical.BaseDetailPresenter
import com.vallelia.life.module.home.fitness.getToday
import com.vallelia.life.module.home.fitness.getUserTarget
import com.vallelia.life.module.home.getDateList
import com.vallelia.life.module.home.getPastDayArea
import com.vallelia.life.module.home.printAndSave
import com.vallelia.life.util.DateUtil
import com.vallelia.life.util.GreenDaoUtil
import com.vallelia.life.util.eventbus.EventBusHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Calendar
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * 步数详情：日是每小时的步数，周和月是每天的步数，年是每个月的日均步数；
 * 过去7天、14天和月对比只计算一次；步数目标保存到本地和服务器
 */
class StepDetailPresenter(view: IStepDetailView) :
    BaseDetailPresenter<List<BarChartPoint>, List<BarChartPoint>, List<BarChartPoint>, List<BarChartPoint>, IStepDetailView>(view) {

    /** 当前日期范围的图表数据 */
    val mChartList = mutableListOf<BarChartPoint>()

    /** 最后保存的目标 */
    var mUserTarget: UserTargetNew? = null

    /** 当前日期范围的总步数和有步数的天数 */
    var mTotalStep = 0
    /**
     * In the day view this is 1 when the day has steps and 0 otherwise. In the other views it
     * counts only dates whose total is above zero, so getAvgStep ignores empty days.
     */
    var mDayCount = 0

    override suspend fun readLocalDayData(showChartAnimator: Boolean) {
        // mStartDate must be set before any read; the !! throws otherwise. In the day view it is
        // the only date queried.
        val data = GreenDaoUtil.queryStepByDate(userId, mStartDate!!)
        // items holds a JSON list of ints. A missing row or missing items gives an empty list, so
        // all 24 bars stay zero.
        val slots: List<Int> = data?.items?.let { GsonUtil.analysisJsonObjectToList(it, Int::class.javaObjectType) } ?: emptyList()
        // The watch keeps a value a quarter of an hour: four slots make an hour's bar.
        val hours = IntArray(24)
        // Slots 0 to 3 go to hour 0, slots 4 to 7 to hour 1, and so on; for example, slot 37 goes
        // to hour 9. Slots from 96 on are skipped, so no index past 23 is written.
        slots.forEachIndexed { index, step -> if (index / 4 < 24) hours[index / 4] += step }
        mChartList.clear()
        hours.forEachIndexed { hour, step -> mChartList.add(BarChartPoint(hour, hour.toFloat(), step.toFloat())) }
        // The header total is the row's numSteps, not the sum of the slots.
        mTotalStep = data?.numSteps ?: 0
        mDayCount = if (mTotalStep > 0) 1 else 0
        // The goal shown is the one in effect on the viewed date.
        val goal = getUserTarget(userId, mStartDate!!).step
        withContext(Dispatchers.Main) {
            // With no steps the chart shows the failed state. updateStepAndGoal still runs below,
            // so the header shows 0 and the goal.
            if (mTotalStep <= 0) {
                mView.onDetailLoadFailed()
            } else {
                mView.setXMinValue(0)
                mView.setXMaxValue(23)
                // The y labels scale to the tallest hour. For example, a peak of 2340 gives 0,
                // 750, 1500, 2250 and 3000.
                readLocalDayDataResult(showChartAnimator, getLeftLabels(hours.maxOrNull() ?: 0))
            }
            // The last argument tells the view whether the viewed day is today.
            mView.updateStepAndGoal(mTotalStep, goal, mStartDate == getToday())
        }
    }

    override suspend fun readLocalWeekData(showChartAnimator: Boolean) {
        readDays()
        // Week and month views use the goal in effect on the last date of the range.
        val goal = getUserTarget(userId, mEndDate!!).step
        withContext(Dispatchers.Main) {
            // mDayCount counts only days with steps, so a range whose rows are all zero is shown
            // as failed.
            if (mDayCount == 0) mView.onDetailLoadFailed()
            else mView.onWeekDataLoadSuccess(showChartAnimator, mChartList, getLeftLabels(maxValue()), goal)
        }
    }

    override suspend fun readLocalMonthData(showChartAnimator: Boolean) {
        readDays()
        val goal = getUserTarget(userId, mEndDate!!).step
        withContext(Dispatchers.Main) {
            if (mDayCount == 0) mView.onDetailLoadFailed()
            else mView.onMonthDataLoadSuccess(showChartAnimator, mChartList, getLeftLabels(maxValue()), goal)
        }
    }

    override suspend fun readLocalYearData(showChartAnimator: Boolean) {
        // Characters 5 and 6 of a yyyy-MM-dd date are the month. Days without steps are dropped
        // before grouping, so they do not lower a month's average.
        val byMonth = readRange().filter { it.numSteps > 0 }.groupBy { it.date.substring(5, 7).toInt() }
        mTotalStep = byMonth.values.sumOf { list -> list.sumOf { it.numSteps } }
        mDayCount = byMonth.values.sumOf { it.size }
        mChartList.clear()
        for (month in 1..12) {
            val days = byMonth[month].orEmpty()
            // The average uses active days only. For example, 6000, 9000 and 3000 give 6000. A
            // month with no active day stays at 0.
            val avg = if (days.isEmpty()) 0f else days.sumOf { it.numSteps }.toFloat() / days.size
            // January sits at x 0, so x runs from 0 to 11.
            mChartList.add(BarChartPoint(month - 1, (month - 1).toFloat(), avg))
        }
        val goal = getUserTarget(userId, mEndDate!!).step
        withContext(Dispatchers.Main) {
            if (mDayCount == 0) mView.onDetailLoadFailed()
            else mView.onYearDataLoadSuccess(showChartAnimator, mChartList, getLeftLabels(maxValue()), goal)
        }
    }

    /**
     * Reads rows for the current start-to-end range; both dates must be set. Dates without a row
     * are simply absent from the list.
     */
    private fun readRange(): List<StepDayData> = GreenDaoUtil.getStepDailyDataList(userId, mStartDate!!, mEndDate!!)

    private fun readDays() {
        // Rows are keyed by date so each date from getDateList finds its row. If two rows share a
        // date, associateBy keeps the last one.
        val byDate = readRange().associateBy { it.date }
        mTotalStep = byDate.values.sumOf { it.numSteps }
        mDayCount = byDate.values.count { it.numSteps > 0 }
        mChartList.clear()
        // Makes one bar per date in range order, with x as the date's index. A date with no row
        // gets a zero bar, so the bar count always equals the date list size.
        getDateList(mStartDate!!, mEndDate!!).forEachIndexed { index, date ->
            mChartList.add(BarChartPoint(index, index.toFloat(), (byDate[date]?.numSteps ?: 0).toFloat()))
        }
    }

    /**
     * Returns the tallest bar rounded to an int, or 0 when the list is empty.
     */
    private fun maxValue(): Int = mChartList.maxOfOrNull { it.y }?.roundToInt() ?: 0

    /**
     * 纵坐标的刻度：0到不小于最大值的整千，分成四份
     */
    fun getLeftLabels(maxValue: Int): MutableList<String> {
        // Rounds up to the next thousand, with at least 1000: 0 gives 1000 and 4001 gives 5000.
        // The quarter step uses integer division, so 5000 gives 0, 1250, 2500, 3750 and 5000.
        val top = max(1000, (maxValue + 999) / 1000 * 1000)
        return (0..4).map { (top / 4 * it).toString() }.toMutableList()
    }

    /**
     * 有步数的天的平均步数
     */
    fun getAvgStep(): Int = if (mDayCount == 0) 0 else mTotalStep / mDayCount

    /**
     * Runs the base class's one-time work first, then the three cards one after another. The
     * recent-comparison section is hidden at the end.
     */
    override suspend fun readDataOnlyOnce() {
        super.readDataOnlyOnce()
        calculatePastSevenDays()
        calculatePastFourteenDays()
        calculateMonthComparison()
        withContext(Dispatchers.Main) { mView.updateRecentComparisonVisibility(false) }
    }

    private fun stepsOf(dates: List<String>): List<Int> {
        // Makes one query spanning the first to the last date, then looks up each date so missing
        // days give 0. first() throws on an empty list, so dates must not be empty.
        val byDate = GreenDaoUtil.getStepDailyDataList(userId, dates.first(), dates.last()).associateBy { it.date }
        return dates.map { byDate[it]?.numSteps ?: 0 }
    }

    private fun weekDayLabel(date: String): String {
        val calendar = Calendar.getInstance()
        calendar.time = DateUtil.string2Date(date, DATE_FORMAT)
        // Calendar's DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday.
        return getPast14WeekDesc(calendar.get(Calendar.DAY_OF_WEEK))
    }

    /**
     * 过去7天(不含今天)每天的步数和有步数的天的平均值
     */
    private suspend fun calculatePastSevenDays() {
        val dates = getPastDayArea(7)
        val steps = stepsOf(dates)
        // The totals are wrapped in Ref.IntRef holders, which is the form updatePastSevenDaysChart
        // is called with.
        val totalStep = Ref.IntRef().apply { element = steps.sum() }
        // Only days with steps are counted, so the average shown skips empty days.
        val totalCount = Ref.IntRef().apply { element = steps.count { it > 0 } }
        // Each day becomes one histogram entry with its steps as the second value.
        val histogram = ArrayList(steps.map { HistogramData(0f, it.toFloat()) })
        val labels = ArrayList(dates.map { weekDayLabel(it) })
        withContext(Dispatchers.Main) { updatePastSevenDaysChart(totalStep, totalCount, histogram, labels) }
    }

    /**
     * 过去14天分成前后两周对比；两周都没有步数时不显示
     */
    private suspend fun calculatePastFourteenDays() {
        // This is an ArrayList copy because the full date list is also passed to
        // updatePastFourteenDaysChart.
        val dates = ArrayList(getPastDayArea(14))
        val steps = stepsOf(dates)
        // The first seven dates are the older week and the last seven the newer week. subList(7,
        // 14) needs at least 14 entries.
        val far = steps.subList(0, 7)
        val closer = steps.subList(7, 14)
        // When both weeks sum to zero, the card is hidden and nothing else is computed.
        if (far.sum() + closer.sum() == 0) {
            withContext(Dispatchers.Main) { mView.updateFourteenChartVisibility(false) }
            return
        }
        val farCount = Ref.IntRef().apply { element = far.count { it > 0 } }
        val farTotal = Ref.IntRef().apply { element = far.sum() }
        val closerCount = Ref.IntRef().apply { element = closer.count { it > 0 } }
        val closerTotal = Ref.IntRef().apply { element = closer.sum() }
        val farList = ArrayList(far.map { HistogramData(0f, it.toFloat()) })
        val closerList = ArrayList(closer.map { HistogramData(0f, it.toFloat()) })
        val farLabels = ArrayList(dates.subList(0, 7).map { weekDayLabel(it) })
        val closerLabels = ArrayList(dates.subList(7, 14).map { weekDayLabel(it) })
        withContext(Dispatchers.Main) {
            updatePastFourteenDaysChart(farCount, farTotal, closerCount, closerTotal, farList, farLabels, dates, closerList, closerLabels)
        }
    }

    /**
     * 本月和上月有步数的天的平均步数
     */
    private suspend fun calculateMonthComparison() {
        val calendar = Calendar.getInstance()
        // Builds yyyy-MM keys for this month and the month before. Calendar handles the year
        // change, so January's previous month is December of the year before.
        val current = DateUtil.format(calendar, "yyyy-MM")
        calendar.add(Calendar.MONTH, -1)
        val previous = DateUtil.format(calendar, "yyyy-MM")
        val currAvg = monthAvg(current)
        val prevAvg = monthAvg(previous)
        withContext(Dispatchers.Main) {
            // The card is hidden only when both months lack active days; a single empty month
            // still shows with 0.
            if (currAvg == 0 && prevAvg == 0) {
                mView.updateMonthComparisonVisibility(false)
                return@withContext
            }
            mView.updateMonthComparisonVisibility(true)
            // Month labels drop the leading zero, so "03" becomes "3", followed by a localized
            // text.
            mView.updateMonthCompareData(currAvg, prevAvg, current.substring(5).toInt().toString() + LanguageUtil.getLanguageText(R.string.key_858),
                previous.substring(5).toInt().toString() + LanguageUtil.getLanguageText(R.string.key_858))
            // The comment text depends on whether this month's average is at least last month's; a
            // tie picks the first text.
            mView.updateMonthComparisonComment(
                LanguageUtil.getLanguageText(if (currAvg >= prevAvg) R.string.key_3427 else R.string.key_3428))
        }
    }

    private fun monthAvg(month: String): Int {
        // Queries from day 01 to day 31 of the month key. Only days with steps count, and integer
        // division gives, for example, 80000 over 10 days = 8000.
        val days = GreenDaoUtil.getStepDailyDataList(userId, "$month-01", "$month-31").filter { it.numSteps > 0 }
        return if (days.isEmpty()) 0 else days.sumOf { it.numSteps } / days.size
    }

    /**
     * 保存今天的步数目标：先存本地(未上传)，再上传服务器，完成后刷新页面
     */
    fun saveTarget(step: Int) {
        showSaveTargetLoading()
        val today = getToday()
        // Reuses today's stored target row if one exists. Otherwise it clones the target in effect
        // for today and sets its date and user.
        val target = GreenDaoUtil.queryUserTarget(userId, today) ?: getUserTarget(userId, today).clone().apply {
            date = today
            this.userId = this@StepDetailPresenter.userId
        }
        target.step = step
        target.updateStep(true)
        // hasUpload false and a fresh updateTime mark the local row as a pending change before the
        // upload is requested.
        target.hasUpload = false
        target.updateTime = System.currentTimeMillis()
        // The goal is stored locally and announced on the event bus before the network call, so
        // listeners see the new goal at once.
        GreenDaoUtil.addUserTarget(target)
        EventBusHelper.post(BaseHomeFragmentPresenter.MESSAGE_TARGET_CHANGED)
        printAndSave("保存步数目标 step=$step", TAG)
        // The callback gets today's date and a Ref holding this same target object.
        val targetRef = Ref.ObjectRef<UserTargetNew>().apply { element = target }
        HealthManager.saveUserTarget(target, StepDetailPresenterSaveTargetInfoCallback(this, today, targetRef))
    }

    /**
     * 目标保存完成后重新读取，页面显示新的目标
     */
    fun onGoalSetComplete() {
        // Reloads the current range without chart animation.
        loadData(false)
    }

    /**
     * Only StepDayData downloads concern this screen.
     */
    override fun getDataDownloadType(): List<String> = listOf(StepDayData::class.java.simpleName)

    /**
     * A date counts as having data only when its stored day total is above zero.
     */
    override fun hasData(date: String): Boolean = (GreenDaoUtil.queryStepByDate(userId, date)?.numSteps ?: 0) > 0

    /**
     * Resets everything the read methods fill.
     */
    override fun clearData() {
        mChartList.clear()
        mTotalStep = 0
        mDayCount = 0
    }
}
