package com.vallelia.life.module.sport.sportlist

import androidx.lifecycle.LifecycleCoroutineScope
import com.vallelia.life.base.BasePresenter
import com.vallelia.life.module.home.printAndSave
import com.vallelia.life.syncdownload.ITaskExecutedCallBack
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SportListPresenter : BasePresenter<ISportListView>(), ITaskExecutedCallBack {
    internal lateinit var TAG: String       //记录调试日志的标签
    var mDateType: Int = 1
        private set
    private lateinit var mEndDate: String //结束日期
    private var mMaxPageCount: Int = 0
    private var mStartPage: Int = 0 //mStartPage:view层开始加载的页码,数值小,初始化为0
    private var mEndPage: Int = 0 //mEndPage:view层结束加载的页码,数值大,初始化为0
    /*保存原始的数据,key为pageNum*/
    private lateinit var mSourceChartInfoMap: Map<Int, ChartInfo>
    private val mInitLoadPageCount: Int    //初始化加载的页数
    private val mPreLoadPageCount: Int     //每次预加载的页数

    private lateinit var mCalendarHelper: Calendar
    private lateinit var mYMDDateFormat: SimpleDateFormat
    private lateinit var mRuntimeYearMonthDayDateFormat: SimpleDateFormat
    private lateinit var mRuntimeYearMonthDateFormat: SimpleDateFormat
    private lateinit var mRuntimeMonthDayDateFormat: SimpleDateFormat

    private var mLoadingLeftPage = false    //是否正在加载左边界的数据

    /**
     * 获取Y轴的配速值List
     */
    private fun getPaceYValueList(maxValue: Int, minValue: Int): List<Int> {
        val pace = mutableListOf<Int>()
        // Integer division spreads five tick values from max down to min. Example: max=600,
        // min=200 gives a step of 100 and the values 600,500,400,300,200; if the range is not a
        // multiple of 4, the top value falls below max.
        val paceInterval = (maxValue - minValue) / 4
        for (i in 4 downTo 0) {
            val value = i * paceInterval + minValue
            pace.add(value)
        }
        return pace
    }

    /**
     * 获取Y轴的距离List
     */
    private fun getDistanceYValueList(maxValue: Int): List<Int> {
        val pace = mutableListOf<Int>()
        // Five ticks start at 0 and rise in steps of max/4, so 1000 gives 0,250,500,750,1000; a
        // max under 4 makes every tick 0.
        val paceInterval = (maxValue / 4)
        for (i in 0 until 5) {
            val value = i * paceInterval
            pace.add(value)
        }
        return pace
    }

    /**
     * 获取X轴的日期List
     */
    private fun getXLabelList(startDate: String, endDate: String): List<String> {
        val labelList: MutableList<String>
        when (mDateType) {
            2 -> labelList = getWeekXLabelList(startDate, endDate, { _, _ -> }).toMutableList()    //周
            3 -> labelList = getMonthXLabelList(startDate, endDate, { _, _ -> }).toMutableList()   //月
            else -> labelList = getDayXLabelList(startDate, endDate, { _, _ -> }).toMutableList()  //天
        }
        return labelList
    }

    //获取天的X轴标签日期
    private fun getDayXLabelList(startDate: String, endDate: String, loop: ((Int, Calendar) -> Unit)?): List<String> {
        val xLabel = mutableListOf<String>()
        //保存上一天的日期
        var lastDateYear = 0        //上一天的年
        var lastDateMonth = 0       //上一天的月
        var lastXLabelIndex = -1
        mCalendarHelper.time = mYMDDateFormat.parse(startDate)!!
        mCalendarHelper.firstDayOfWeek = mWeekStart
        for (i in 0 until 30) {
            val xLabelValue: String
            if (i == 0) {   //第一天的日期
                lastDateYear = mCalendarHelper.get(Calendar.YEAR)
                lastDateMonth = mCalendarHelper.get(Calendar.MONTH)
                xLabelValue = mRuntimeMonthDayDateFormat.format(mCalendarHelper.time)
                xLabel.add(xLabelValue)
            } else if (mCalendarHelper.get(Calendar.DAY_OF_WEEK) == mWeekStart) { //一周的第一天
                if (lastDateYear != mCalendarHelper.get(Calendar.YEAR)) {  //一周第一天是跨年, 显示每周第一天的年-月-日
                    xLabelValue = mRuntimeYearMonthDayDateFormat.format(mCalendarHelper.time)
                } else if (lastDateMonth != mCalendarHelper.get(Calendar.MONTH)) {    //不同月
                    xLabelValue = mRuntimeMonthDayDateFormat.format(mCalendarHelper.time)
                } else {      //同月
                    xLabelValue = mCalendarHelper.get(Calendar.DAY_OF_MONTH).toString()
                }

                xLabel.add(xLabelValue)
                lastDateYear = mCalendarHelper.get(Calendar.YEAR)
                lastDateMonth = mCalendarHelper.get(Calendar.MONTH)
                lastXLabelIndex = i
            } else {//不是一周的第一天, 隐藏
                xLabel.add("")
            }
            // The callback receives a copy, so changes it makes do not move the shared calendar.
            loop?.invoke(i, mCalendarHelper.clone() as Calendar)
            mCalendarHelper.add(Calendar.DATE, 1)
        }
        //给最后一个标签值后面加一个空格
        if (lastXLabelIndex != -1) {
            // The trailing space is added only to the last visible label; with no visible label
            // (index still -1) the list stays untouched.
            xLabel[lastXLabelIndex] = xLabel[lastXLabelIndex] + " "
        }
        return xLabel
    }

    //计算天的时间区域
    private fun calculateDayDateAreaLoop(index: Int, calendar: Calendar): Pair<Long, Long> {
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        val startTime = calendar.timeInMillis
        calendar[Calendar.HOUR_OF_DAY] = 23
        calendar[Calendar.MINUTE] = 59
        calendar[Calendar.SECOND] = 59
        val endTime = calendar.timeInMillis

        return Pair(startTime, endTime)
    }

    //获取周的X轴标签日期
    private fun getWeekXLabelList(startDate: String, endDate: String, loop: ((Int, Calendar) -> Unit)?): List<String> {
        val xLabel = mutableListOf<String>()
        var lastDateDay = 0        //上一天的日
        var lastDateYear = 0
        var lastXLabelIndex = -1
        val showCount = 26
        mCalendarHelper.time = mYMDDateFormat.parse(startDate)!!
        lastDateDay = mCalendarHelper[Calendar.DAY_OF_MONTH]
        lastDateYear = mCalendarHelper[Calendar.YEAR]
        for (i in 0 until showCount) {
            // The calendar moves 6 days ahead to test the week's last day, then lands on the next
            // week's first day either by going back 6 and forward 7 or by going forward 1, so each
            // pass always advances exactly one week.
            mCalendarHelper.add(Calendar.DAY_OF_MONTH, 6)
            val thisDateDay: Int = mCalendarHelper[Calendar.DAY_OF_MONTH]
            // A week holds the 1st of a month when its last day's number drops below the previous
            // week's, or is exactly 7 (the week then runs from the 1st to the 7th); only those
            // weeks get a label.
            if (thisDateDay < lastDateDay || thisDateDay == 7) {  //这一周包含月的1号
                mCalendarHelper.add(Calendar.DAY_OF_MONTH, -6)
                if (lastDateYear == mCalendarHelper[Calendar.YEAR]) {  //一周第一天是同年
                    xLabel.add(mRuntimeMonthDayDateFormat.format(mCalendarHelper.time))
                } else {
                    lastDateYear = mCalendarHelper.get(Calendar.YEAR)
                    xLabel.add(mRuntimeYearMonthDayDateFormat.format(mCalendarHelper.time))
                }
                mCalendarHelper.add(Calendar.DAY_OF_MONTH, 7)
                lastXLabelIndex = i
            } else { //不包含月的1号, 隐藏
                mCalendarHelper.add(Calendar.DAY_OF_MONTH, 1)
                xLabel.add("")
            }
            loop?.invoke(i, mCalendarHelper.clone() as Calendar)
            lastDateDay = thisDateDay
        }
        //给最后一个标签值后面加一个空格
        if (lastXLabelIndex != -1) {
            xLabel[lastXLabelIndex] = xLabel[lastXLabelIndex] + " "
        }
        return xLabel
    }

    //计算周的时间区域
    private fun calculateWeekDateAreaLoop(index: Int, calendar: Calendar): Pair<Long, Long> {
        val startDate: Long
        val endDate: Long
        when (index) {
            0 -> {    //第一周
                calendar[Calendar.HOUR_OF_DAY] = 0
                calendar[Calendar.MINUTE] = 0
                calendar[Calendar.SECOND] = 0
                startDate = calendar.timeInMillis
                // The first week runs from the given day to the day before the same weekday one
                // week later, so the range covers seven days.
                calendar.firstDayOfWeek = mWeekStart  //这个可以设置一周的第一天是从周几开始
                calendar.add(Calendar.WEEK_OF_MONTH, 1)
                calendar.add(Calendar.DATE, -1)
                calendar[Calendar.HOUR_OF_DAY] = 23
                calendar[Calendar.MINUTE] = 59
                calendar[Calendar.SECOND] = 59
                endDate = calendar.timeInMillis
            }
            // Index 25 is the last of the 26 weeks built in getWeekXLabelList; start and end fall
            // on the same day, so the range is only that one day.
            25 -> {   //最后一周
                calendar[Calendar.HOUR_OF_DAY] = 23
                calendar[Calendar.MINUTE] = 59
                calendar[Calendar.SECOND] = 59
                endDate = calendar.timeInMillis
                calendar.firstDayOfWeek = mWeekStart  //这个可以设置一周的第一天是从周几开始
                calendar[Calendar.HOUR_OF_DAY] = 0
                calendar[Calendar.MINUTE] = 0
                calendar[Calendar.SECOND] = 0
                startDate = calendar.timeInMillis
            }
            else -> {
                calendar.firstDayOfWeek = mWeekStart  //这个可以设置一周的第一天是从周几开始
                calendar[Calendar.HOUR_OF_DAY] = 0
                calendar[Calendar.MINUTE] = 0
                calendar[Calendar.SECOND] = 0
                startDate = calendar.timeInMillis
                calendar.add(Calendar.DATE, 6)
                calendar[Calendar.HOUR_OF_DAY] = 23
                calendar[Calendar.MINUTE] = 59
                calendar[Calendar.SECOND] = 59
                endDate = calendar.timeInMillis
            }
        }
        return Pair(startDate, endDate)
    }

    //获取月的X轴的标签日期
    private fun getMonthXLabelList(startDate: String, endDate: String, loop: ((Int, Calendar) -> Unit)?): List<String> {
        val xLabel = mutableListOf<String>()
        var lastDateYear = 0      //记录当前月的年份
        var lastXLabelIndex = -1
        mCalendarHelper.time = mYMDDateFormat.parse(startDate)!!
        lastDateYear = mCalendarHelper[Calendar.YEAR]
        for (i in 0 until 24) {
            // Index 23 is the last of the 24 months, so with this step a label lands roughly every
            // six months; a month is written as its two-digit number alone while the year stays
            // the same, and as year plus month once the year changes.
            if (i == 0 || i == 5 || i == 11 || i == 17 || i == 23) {
                if (lastDateYear == mCalendarHelper[Calendar.YEAR]) {  //同年
                    xLabel.add(mRuntimeYearMonthDateFormat.format(mCalendarHelper.time).substring(5, 7))
                } else {        //不同年
                    lastDateYear = mCalendarHelper.get(Calendar.YEAR)
                    xLabel.add(mRuntimeYearMonthDateFormat.format(mCalendarHelper.time))
                }
                lastXLabelIndex = i
            } else {
                xLabel.add("")
            }
            loop?.invoke(i, mCalendarHelper.clone() as Calendar)
            mCalendarHelper.add(Calendar.MONTH, 1)
        }
        //给最后一个标签值后面加一个空格
        if (lastXLabelIndex != -1) {
            xLabel[lastXLabelIndex] = xLabel[lastXLabelIndex] + " "
        }
        return xLabel
    }

    //计算月的时间区域
    private fun calculateMonthDateAreaLoop(index: Int, calendar: Calendar): Pair<Long, Long> {
        calendar[Calendar.DAY_OF_MONTH] = 1
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        val startTime = calendar.timeInMillis
        // getActualMaximum gives the true length of that month (28 to 31 days), so the end time is
        // the last second of the month.
        calendar[Calendar.DAY_OF_MONTH] = calendar.getActualMaximum(Calendar.DAY_OF_MONTH) //月的最后一天
        calendar[Calendar.HOUR_OF_DAY] = 23
        calendar[Calendar.MINUTE] = 59
        calendar[Calendar.SECOND] = 59
        val endTime = calendar.timeInMillis
        return Pair(startTime, endTime)
    }

    //查询Y轴要显示的值实体ChartItemValue
    fun getChartValue(pageNum: Int, chartIndex: Int): ChartItemValue? {
        // Returns null both when the page is not loaded and when no value has that index.
        if (mSourceChartInfoMap[pageNum] == null)
            return null
        else
            for (value in mSourceChartInfoMap[pageNum]!!.chartValueList) {
                if (value.index == chartIndex)
                    return value
            }
        return null
    }


    /*根据日、周、月类型获取当前选中的日期列表*/
    fun getSelectedDateList(): List<String> {
        val dateList = mutableListOf<String>()
        val length = mEndDate.length
        // If mEndDate is empty, an empty list is returned for every date type.
        if (length > 0)
            when (mDateType) {
                2 -> {
                    //根据mEndDate当前选择的结束日期算出这一周每天的日期
                    mCalendarHelper.time = mYMDDateFormat.parse(mEndDate)!!
                    //set()前一定要setFirstDayOfWeek(firstDayOfWeek),否则获取到的周时间就是本地区域的周一
                    mCalendarHelper.firstDayOfWeek = mWeekStart
                    // DAY_OF_WEEK is set only after firstDayOfWeek, so it moves back to the start
                    // of the week that holds mEndDate; the seven dates that follow cover that
                    // week.
                    mCalendarHelper[Calendar.DAY_OF_WEEK] = mWeekStart
                    for (i in 0 until 7) {
                        dateList.add(mYMDDateFormat.format(mCalendarHelper.time))
                        mCalendarHelper.add(Calendar.DATE, 1)
                    }
                }
                3 -> {    //去掉结束日期的日,即当前显示的月份
                    // This removes the last three characters (for example "-dd") from the
                    // yyyy-MM-dd end date, which leaves the year and month.
                    val month = mEndDate.substring(0, mEndDate.length - 3)
                    dateList.add(month)
                }
                else -> {
                    dateList.add(mEndDate)
                }
            }
        return dateList
    }

    /*处理左边界的滑动,接近左边界时预加载左边的页*/
    fun swipeToLeft(lifecycleCoroutineScope: LifecycleCoroutineScope, pageNum: Int) {
        printAndSave("用户滑动到了页左边界 pageNum=$pageNum,mEndPage=$mEndPage,mStartPage=$mStartPage,mMaxPageCount=$mMaxPageCount", TAG)
        // The number of pages loaded so far is mEndPage-mStartPage+1, for example -1-(-5)+1=5;
        // once that is above mMaxPageCount nothing more is loaded in either direction.
        val pageNumGap: Int = mEndPage - mStartPage + 1
        if (pageNumGap > mMaxPageCount) {
            printAndSave("已经没有更多的页数了", TAG)
            return
        }
        // Only negative page numbers can trigger this, so page 0 and above never load to the left.
        // Example: mStartPage=-10, pageNum=-8, mPreLoadPageCount=3 gives -8-(-10)=2, which is
        // within 3, so loading starts.
        if (pageNum < 0 && pageNum - mStartPage <= mPreLoadPageCount) {//是否接近左边界
            printAndSave("达到左边界的页面距离最左边的页数相差小于3页，开始预加载", TAG)
            loadLeftPage(lifecycleCoroutineScope)
        }
    }

    /*处理右边界的滑动,接近右边界时预加载右边的页*/
    fun swipeToRight(lifecycleCoroutineScope: LifecycleCoroutineScope, pageNum: Int) {
        printAndSave("用户滑动到了页右边界 pageNum=$pageNum,mEndPage=$mEndPage,mStartPage=$mStartPage,mMaxPageCount=$mMaxPageCount", TAG)
        val pageNumGap: Int = mEndPage - mStartPage + 1
        if (pageNumGap > mMaxPageCount) {
            printAndSave("已经没有更多的页数了", TAG)
            return
        }
        // A right-side load is only attempted while the right edge is below page 0.
        if (mEndPage < 0) {
            val pageCountGap: Int = mEndPage - pageNum
            if (pageCountGap <= mPreLoadPageCount) {
                printAndSave("到达右边界的页面距离最右边的页数相差小于3页,开始预加载", TAG)
                loadRightPage(lifecycleCoroutineScope)
            }
        }
    }

    /*
    * 加载左边界左边的页数据
    */
    private fun loadLeftPage(lifecycleCoroutineScope: LifecycleCoroutineScope) {
        // If the first load filled fewer pages than mInitLoadPageCount, there is no older data, so
        // no left-side load is attempted.
        if (mSourceChartInfoMap.size < mInitLoadPageCount) {
            printAndSave("数据量不足初始化条数，无需继续加载", TAG)
            return
        }
        if (mLoadingLeftPage) {
            printAndSave("正在加载左边界数据，请稍后", TAG)
            return
        }
        // This flag is set before the coroutine starts and cleared only at its end, so a second
        // swipe during a load returns early instead of loading the same pages twice.
        mLoadingLeftPage = true
        // The new block ends right before the current left edge. Example: mStartPage=-6,
        // mPreLoadPageCount=3 gives pages -9 to -7.
        val loadEndPageNum: Int = mStartPage - 1
        val loadStartPageNum: Int = loadEndPageNum - mPreLoadPageCount + 1
        // The work runs off the main thread, and mStartPage moves to the new edge only after the
        // pages are loaded and filtered; the range for the next swipe therefore stays the same
        // until that point.
        lifecycleCoroutineScope.launch(Dispatchers.Default) {
            when (mDateType) {
                1 -> {
                    val dateListMap = getDayPreLoadDateList(loadStartPageNum, loadEndPageNum)
                    for ((pageNum, dateList) in dateListMap) {
                        loadDataByDay(pageNum, dateList)
                    }
                }
                2 -> {
                    val dateListMap = getWeekPreLoadDateList(loadStartPageNum, loadEndPageNum)
                    for ((pageNum, dateList) in dateListMap) {
                        loadDataByWeek(pageNum, dateList)
                    }
                }
                else -> {
                    val dateListMap = getMonthPreLoadDateList(loadStartPageNum, loadEndPageNum)
                    for ((pageNum, dateList) in dateListMap) {
                        loadDataByMonth(pageNum, dateList)
                    }
                }
            }
            filterShowChartData(loadStartPageNum, loadEndPageNum)
            mStartPage = loadStartPageNum
            printAndSave("更新页面起始位置2 mStartPage=$mStartPage,mEndPage=$mEndPage", TAG)
            mLoadingLeftPage = false
        }
    }
}
