package com.vallelia.life.module.sport.sportlist

import androidx.lifecycle.LifecycleCoroutineScope
import com.vallelia.life.R
import com.vallelia.life.base.BasePresenter
import com.vallelia.life.module.home.printAndSave
import com.vallelia.life.syncdownload.ITaskExecutedCallBack
import com.vallelia.life.util.DateUtil
import com.vallelia.life.util.UnitUtil
import com.vallelia.life.util.getLanguageText
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SportListPresenter : BasePresenter<ISportListView>(), ITaskExecutedCallBack {

    lateinit var TAG: String
    private var mStartPage = 0
    private var mEndPage = 0
    private var mSportType = SportType.WALKING
    private lateinit var mShowEndDate: String

    private val mDayCount = 30  // 日界面默认显示30天
    private val mWeekCount = 12  // 周界面默认显示12周
    private val mMonthCount = 12  // 月界面默认显示12月

    private var mDateType = 1
    private lateinit var mDataType: SportDataType
    private lateinit var mStartDate: String
    private lateinit var mEndDate: String
    private lateinit var mYMDDateFormat: SimpleDateFormat

    /**
     * This is read once when the presenter is built, so a later change to the distance unit
     * setting is not picked up by this instance.
     */
    private val mIsKm: Boolean = getMUnitSetting().distanceUnit == 0

    private lateinit var mRuntimeYearMonthDayDateFormat: SimpleDateFormat

    private lateinit var mRuntimeMonthDayDateFormat: SimpleDateFormat

    private lateinit var mCalendarHelper: Calendar
    private var mCurrentYear = 2024

    // 是否可以左滑翻页
    fun canLeftScroll(mCurrPage: Int): Boolean {
        // Pages further back carry more negative numbers, so this lets the user page back to -89
        // and stops at -90.
        val mMaxPageNumber = -90   // 最多预加载90个页面的数据
        return mCurrPage > mMaxPageNumber
    }

    /**
     * Builds the page-to-dates map for the current date type and loads every page in
     * mStartPage..mEndPage. Only after all of them are loaded are page 0's totals and the chart
     * refreshed.
     */
    private suspend fun reallyRefreshData() {
        when (mDateType) {
            1 -> {
                val dayDatePreLoadList = getDayPreLoadDateList(mStartPage, mEndPage)
                for (pageDate in dayDatePreLoadList) {
                    loadDataByDay(pageDate.key, pageDate.value)
                }
            }
            2 -> {
                val weekDatePreLoadList = getWeekPreLoadDateList(mStartPage, mEndPage)
                for (pageDate in weekDatePreLoadList) {
                    loadDataByWeek(pageDate.key, pageDate.value)
                }
            }
            else -> {
                val monthDatePreLoadList = getMonthPreLoadDateList(mStartPage, mEndPage)
                for (pageDate in monthDatePreLoadList) {
                    loadDataByMonth(pageDate.key, pageDate.value)
                }
            }
        }

        // 尽量先刷新本页。
        refreshSportGroupData(0)
        filterShowChartData()

    }

    /**
     * Returns page number to that page's 30 "yyyy-MM-dd"-style day strings, in ascending order. An
     * inverted range gives an empty map.
     */
    private fun getDayPreLoadDateList(startPageNum: Int, endPageNum: Int): Map<Int, List<String>> {

        printAndSave("开始加载 $startPageNum-$endPageNum 范围的数据", TAG)

        if (startPageNum > endPageNum) {
            return mutableMapOf()
        }

        val dayDatePreLoadList = mutableMapOf<Int, List<String>>()
        // mCalendarHelper is shared by every range builder, so each one resets it from
        // mShowEndDate before moving it; the result depends only on the arguments and
        // mShowEndDate.
        mCalendarHelper.time = mYMDDateFormat.parse(mShowEndDate)!!
        when {
            // The range starts far enough back that the pages, each 30 days long and laid end to
            // end, finish on mShowEndDate when endPageNum is 0. For example, start -2 and end 0
            // give startDiff 2, so the calendar moves back 3*30-1 = 89 days, and pages -2, -1 and
            // 0 each cover 30 days.
            startPageNum < 0 -> {
                val startDiff =
                    endPageNum - startPageNum
                mCalendarHelper.add(Calendar.DATE, -(startDiff + 1) * mDayCount + 1)
            }
            startPageNum > 0 -> {
                mCalendarHelper.add(Calendar.DATE, mDayCount * startPageNum)
            }
            startPageNum == 0 -> {
                // Page 0 is the 30 days that end on mShowEndDate, and it starts 29 days before
                // that date.
                mCalendarHelper.add(Calendar.DATE, (-mDayCount) + 1)
            }
        }
        // The calendar is never reset between pages, so each page continues from the day after the
        // previous page's last day.
        for (pageNum in startPageNum..endPageNum) {
            val dayDateList = mutableListOf<String>()
            for (dayIndex in 0 until mDayCount) {
                val day = mYMDDateFormat.format(mCalendarHelper.time)
                dayDateList.add(day)
                mCalendarHelper.add(Calendar.DATE, 1)
            }
            dayDatePreLoadList[pageNum] = dayDateList
        }
        return dayDatePreLoadList
    }

    private fun getWeekPreLoadDateList(
        startPageNum: Int,
        endPageNum: Int
    ): Map<Int, List<Pair<String, String>>> {

        printAndSave("开始加载 $startPageNum-$endPageNum 范围的数据,mShowEndDate=${mShowEndDate}", TAG)

        if (startPageNum > endPageNum) {
            return mutableMapOf()
        }

        val weekDatePreLoadList = mutableMapOf<Int, List<Pair<String, String>>>()
        mCalendarHelper.time = mYMDDateFormat.parse(mShowEndDate)!!
        // firstDayOfWeek must be set before DAY_OF_WEEK, so that snapping moves to the start of
        // the week that contains mShowEndDate under the user's week-start setting.
        mCalendarHelper.firstDayOfWeek = mWeekStart
        mCalendarHelper.set(Calendar.DAY_OF_WEEK, mWeekStart)
        when {
            startPageNum < 0 -> {
                val startDiff =
                    endPageNum - startPageNum
                // This moves back (pages * 12 - 1) weeks from the snapped week start. For example,
                // pages -1 to 0 move back 2*12*7-7 = 161 days, so page 0's last week is the week
                // of mShowEndDate.
                mCalendarHelper.add(Calendar.DATE, -(abs(startDiff) + 1) * mWeekCount * 7 + 7)
            }
            startPageNum > 0 -> {
                mCalendarHelper.add(Calendar.DATE, (startPageNum * mWeekCount - 1) * 7 + 6)
            }
            startPageNum == 0 -> {
                // Page 0 is 12 weeks, the last of which is the week containing mShowEndDate.
                mCalendarHelper.add(Calendar.DATE, -(mWeekCount - 1) * 7)
            }
        }
        for (pageNum in startPageNum..endPageNum) {
            val weekDateList = mutableListOf<Pair<String, String>>()
            // This snaps again on every page, so a page always begins on a week-start day.
            mCalendarHelper.set(Calendar.DAY_OF_WEEK, mWeekStart)
            for (monthIndex in 0 until mWeekCount) {
                val day = mYMDDateFormat.format(mCalendarHelper.time)
                // Each pair runs from the week's first day to its seventh day, inclusive; adding 1
                // more day then lands on the next week's start.
                mCalendarHelper.add(Calendar.DATE, 6)
                val endDay = mYMDDateFormat.format(mCalendarHelper.time)
                weekDateList.add(Pair(day, endDay))
                mCalendarHelper.add(Calendar.DATE, 1)
            }
            weekDatePreLoadList[pageNum] = weekDateList
        }
        return weekDatePreLoadList
    }

    private fun getMonthPreLoadDateList(
        startPageNum: Int,
        endPageNum: Int
    ): Map<Int, List<Pair<String, String>>> {

        printAndSave("开始加载 $startPageNum-$endPageNum 范围的数据", TAG)

        if (startPageNum > endPageNum) {
            return mutableMapOf()
        }

        val monthDatePreLoadList = mutableMapOf<Int, List<Pair<String, String>>>()
        mCalendarHelper.time = mYMDDateFormat.parse(mShowEndDate)!!
        // The calendar is pinned to the 1st before adding months, so the month arithmetic never
        // lands on a day that the target month lacks, such as the 31st.
        mCalendarHelper.set(Calendar.DATE, 1)
        when {
            startPageNum < 0 -> {
                val startDiff =
                    endPageNum - startPageNum
                // This moves back (pages * 12 - 1) months. For example, pages -1 to 0 move back 23
                // months, so the last month of page 0 is the month of mShowEndDate.
                mCalendarHelper.add(Calendar.MONTH, -(abs(startDiff) + 1) * mMonthCount + 1)
            }
            startPageNum > 0 -> {
                mCalendarHelper.add(Calendar.MONTH, startPageNum * mMonthCount - 1)
            }
            startPageNum == 0 -> {
                // Page 0 is the 12 months ending with the month of mShowEndDate, starting 11
                // months earlier.
                mCalendarHelper.add(Calendar.MONTH, (-mMonthCount) + 1)
            }
        }
        for (pageNum in startPageNum..endPageNum) {
            val monthDateList = mutableListOf<Pair<String, String>>()
            for (monthIndex in 0 until mMonthCount) {
                // The month's end is found through getActualMaximum so that February and 30-day
                // months get their real last day. The day is then reset to the 1st before the next
                // month is added.
                mCalendarHelper.set(
                    Calendar.DATE,
                    mCalendarHelper.getActualMaximum(Calendar.DATE)
                )
                val endDay = mYMDDateFormat.format(mCalendarHelper.time)
                mCalendarHelper.set(Calendar.DATE, 1)
                val startDay = mYMDDateFormat.format(mCalendarHelper.time)
                monthDateList.add(Pair(startDay, endDay))
                mCalendarHelper.add(Calendar.MONTH, 1)
            }
            monthDatePreLoadList[pageNum] = monthDateList
        }
        return monthDatePreLoadList
    }

    // 刷新数据类型
    fun switchDataType(lifecycleCoroutineScope: LifecycleCoroutineScope, dataType: SportDataType) {
        if (dataType == mDataType) {
            return
        }

        mDataType = dataType
        lifecycleCoroutineScope.launch(Dispatchers.Default) {
            refreshSportGroupData(0)
            filterShowChartData()
        }
    }

    // 刷新运动类型
    fun refreshSportType(lifecycleCoroutineScope: LifecycleCoroutineScope, sportType: Int) {
        // Unlike a data-type switch, a new sport type needs all of the data reloaded.
        if (mSportType == sportType) {
            return
        }

        mSportType = sportType

        refreshAllData(lifecycleCoroutineScope, mDateType)
    }

    /**
     * An empty endDate is ignored. If the computed range matches the current one, nothing is
     * reloaded and mShowEndDate keeps its old value.
     */
    fun refreshDateArea(lifecycleCoroutineScope: LifecycleCoroutineScope, endDate: String) {

        if (endDate.isEmpty()) {
            return
        }

        val datePair = when (mDateType) {
            1 -> {
                getDayDateArea(endDate)
            }
            2 -> {
                getWeekDateArea(endDate)
            }
            3 -> {
                getMonthDateArea(endDate)
            }
            else -> {
                getDayDateArea(endDate)
            }
        }

        if (datePair.first == mStartDate && datePair.second == mEndDate) {
            return
        }

        mStartDate = datePair.first
        mEndDate = datePair.second
        // mShowEndDate is the anchor that all the preload range builders start from, so it must be
        // set before refreshAllData.
        mShowEndDate = endDate

        printAndSave("收到刷新后的日期范围 endDate=$endDate, mStartDate=$mStartDate,mEndDate=$mEndDate,mDateType=${mDateType}", TAG)

        // 更新日期范围和日期描述
        mView?.refreshCalenderDateArea(getCalenderDateArea(mStartDate, mEndDate))
        mView?.refreshDateTypeDesc(getDateTypeDesc())

        refreshAllData(lifecycleCoroutineScope, mDateType)

    }

    // 获取日界面的日期范围
    fun getDayDateArea(endDate: String): Pair<String, String> {
        // Day range: the 30 days ending on endDate. For example, an end of the 30th gives a start
        // on the 1st of the same 30-day month.
        mCalendarHelper.time =
            mYMDDateFormat.parse(endDate)!!
        val endDay = mYMDDateFormat.format(mCalendarHelper.time)
        mCalendarHelper.add(Calendar.DATE, -mDayCount + 1)
        val startDay = mYMDDateFormat.format(mCalendarHelper.time)
        return Pair(startDay, endDay)
    }

    // 获取周界面的日期范围
    fun getWeekDateArea(date: String): Pair<String, String> {
        mCalendarHelper.time =
            mYMDDateFormat.parse(date)!!
        // The end stays at the given date, not at the end of its week. The start is the first day
        // of the week 11 weeks before the week of that date.
        val endDay = mYMDDateFormat.format(mCalendarHelper.time)
        mCalendarHelper.firstDayOfWeek = mWeekStart
        mCalendarHelper.set(Calendar.DAY_OF_WEEK, mWeekStart)
        mCalendarHelper.add(Calendar.DATE, (1 - mWeekCount) * 7)
        val startDay = mYMDDateFormat.format(mCalendarHelper.time)
        return Pair(startDay, endDay)

    }

    // 获取月界面的日期范围
    fun getMonthDateArea(date: String): Pair<String, String> {
        mCalendarHelper.time =
            mYMDDateFormat.parse(date)!!
        // Both ends are first-of-month dates. The end is the 1st of the month of date, and the
        // start is the 1st of the month 11 months earlier.
        mCalendarHelper.set(Calendar.DATE, 1)
        val endDay = mYMDDateFormat.format(mCalendarHelper.time)
        mCalendarHelper.set(Calendar.DATE, 1)
        mCalendarHelper.add(Calendar.MONTH, (1 - mMonthCount))
        val startDay = mYMDDateFormat.format(mCalendarHelper.time)
        return Pair(startDay, endDay)
    }

    fun getCalenderDateArea(startDate: String, endDate: String): String {
        val startCalendar = Calendar.getInstance()
        val endCalendar = Calendar.getInstance()
        startCalendar.time = mYMDDateFormat.parse(startDate)!!
        endCalendar.time = mYMDDateFormat.parse(endDate)!!

        val startYear = startCalendar[Calendar.YEAR]
        val endYear = endCalendar[Calendar.YEAR]

        var textResult: String

        // 两个年份都在今年
        if (startYear == mCurrentYear && endYear == mCurrentYear) {
            textResult =
                mRuntimeMonthDayDateFormat.format(startCalendar.time) + "-" + mRuntimeMonthDayDateFormat.format(
                    endCalendar.time
                )
        } else {
            when (mDateType) {
                1 -> {
                    textResult =
                        if (startCalendar[Calendar.YEAR] == endCalendar[Calendar.YEAR]) {
                            mRuntimeYearMonthDayDateFormat.format(startCalendar.time) + "-" + mRuntimeMonthDayDateFormat.format(
                                endCalendar.time
                            )
                        } else {
                            mRuntimeYearMonthDayDateFormat.format(startCalendar.time) + "-" + mRuntimeYearMonthDayDateFormat.format(
                                endCalendar.time
                            )
                        }
                }
                2 -> {
                    textResult =
                        if (startCalendar[Calendar.YEAR] == endCalendar[Calendar.YEAR]) {
                            mRuntimeYearMonthDayDateFormat.format(startCalendar.time) + "-" + mRuntimeMonthDayDateFormat.format(
                                endCalendar.time
                            )
                        } else {
                            mRuntimeYearMonthDayDateFormat.format(startCalendar.time) + "-" + mRuntimeYearMonthDayDateFormat.format(
                                endCalendar.time
                            )
                        }
                }
                3 -> {
                    textResult =
                        mRuntimeYearMonthDayDateFormat.format(startCalendar.time) + "-" + mRuntimeMonthDayDateFormat.format(
                            endCalendar.time
                        )
                }
                else -> {
                    textResult =
                        if (startCalendar[Calendar.YEAR] == endCalendar[Calendar.YEAR]) {
                            mRuntimeYearMonthDayDateFormat.format(startCalendar.time) + "-" + mRuntimeMonthDayDateFormat.format(
                                endCalendar.time
                            )
                        } else {
                            mRuntimeYearMonthDayDateFormat.format(startCalendar.time) + "-" + mRuntimeYearMonthDayDateFormat.format(
                                endCalendar.time
                            )
                        }
                }
            }
        }
        return textResult
    }

    private fun getDateTypeDesc(): String {
        val dateTypeStr = when (mDateType) {
            1 -> {
                getLanguageText(R.string.key_5027)

            }
            2 -> {
                getLanguageText(R.string.key_5028)
            }
            3 -> {
                getLanguageText(R.string.key_5029)
            }
            else -> {
                getLanguageText(R.string.key_5027)
            }
        }
        return dateTypeStr
    }

    /**
     * getUnitSetting() is asserted non-null, so this throws if no unit setting is stored.
     */
    fun getMUnitSetting() = appContext.getDataManager().getUnitSetting()!!

    private suspend fun filterShowChartData() {
        if (mDataType == SportDataType.SPORT_DURATION) {
            filterSportDurationChartData()
        } else {
            filterNonSportDurationChartData()
        }
    }

    private fun convertYLabelList(yValueList: List<Int>, maxMinInfo: ChartMainInfo): List<String> {
        return when (mDataType) {
            SportDataType.ACTIVE_CALORIE -> {
                // The label values are in kcal. calorieUnit 2 and 3 convert them through UnitUtil,
                // and any other value keeps kcal as is.
                when (getMUnitSetting().calorieUnit) {
                    2 -> {
                        yValueList.map { UnitUtil.kCalTolCal(it).roundToInt().toString() }
                    }
                    3 -> {
                        yValueList.map { UnitUtil.kCalToKj(it).roundToInt().toString() }
                    }
                    else -> {
                        yValueList.map { it.toString() }
                    }
                }
            }
            SportDataType.PACE -> {
                yValueList.map {
                    val dataValue = if (mIsKm) {
                        it
                    } else {
                        (it * 0.6213712f).roundToInt()
                    }
                    DateUtil.computeTimeMS(dataValue)
                }
            }
            SportDataType.DISTANCE -> {
                yValueList.map {
                    if (mIsKm) {
                        it.toString()
                    } else {
                        UnitUtil.km2mile(it).roundToInt().toString()
                    }
                }
            }
            else -> {
                yValueList.map { it.toString() }
            }
        }
    }

    @Synchronized
    private suspend fun refreshSportGroupData(pageNum: Int) {

        mView?.refreshTotalInfo(
            when (mDataType) {
                SportDataType.ACTIVE_CALORIE -> {
                    val actCalorie = mSportDataMap.getOrGetTotalData(
                        pageNum,
                        SportDataQueryKey.ACTIVE_CALORIE
                    )
                    // Uses the same calorieUnit mapping as the chart labels, so the total and the
                    // axis show the same unit.
                    when (getMUnitSetting().calorieUnit) {
                        2 -> {
                            UnitUtil.kCalTolCal(actCalorie).roundToInt()
                        }
                        3 -> {
                            UnitUtil.kCalToKj(actCalorie).roundToInt()
                        }
                        else -> {
                            actCalorie
                        }
                    }
                }
                SportDataType.DISTANCE -> {
                    val distance =
                        mSportDataMap.getOrGetTotalData(
                            pageNum,
                            SportDataQueryKey.DISTANCE
                        )
                    if (mIsKm) {
                        distance.toFloat().get2Decimal()
                    } else {
                        UnitUtil.km2mile(distance).get2Decimal()
                    }
                }
                SportDataType.SPORT_DURATION -> {
                    mSportDataMap.getOrGetTotalData(
                        pageNum,
                        SportDataQueryKey.SPORT_DURATION
                    )
                        .toFloat().get2Decimal()
                }
                SportDataType.PACE -> {
                    val spm = mSportDataMap.getOrGetTotalData(
                        pageNum,
                        SportDataQueryKey.SPM
                    )
                    val distance =
                        mSportDataMap.getOrGetTotalData(
                            pageNum,
                            SportDataQueryKey.DISTANCE
                        )

                    // Pace is derived from the page's SPM total and distance total rather than
                    // being read as a stored total.
                    getSpmOrPace(mIsKm, spm, distance)
                }
                SportDataType.STEP_FREQUENCY -> {
                    val spm = mSportDataMap.getOrGetTotalData(
                        pageNum,
                        SportDataQueryKey.SPM
                    )
                    spm.toString()
                }
                SportDataType.AVG_SPEED -> {
                    // 平均速度
                    mSportDataMap.getOrGetTotalData(
                        pageNum,
                        SportDataQueryKey.AVG_SPEED
                    )
                        .toFloat().get2Decimal()
                }
                else -> {
                    // Every other data type shows the count of sport times.
                    mSportDataMap.getOrGetTotalData(
                        pageNum,
                        SportDataQueryKey.SPORT_TIMES
                    )
                }
            }
        )
    }

}
