/*
 * Keeps the page's date state, a date type (day to year) plus an offset in that unit from the
 * current period. It turns that state into a yyyy-MM-dd start and end and reads local data for the
 * range on a background coroutine. loadData is the single entry point: compute the range, clear
 * old results, read, and for day pages optionally start a server download, recording progress in
 * dataDownloadState. Subclasses implement the four range readers, clearing and downloading, and
 * push results to mView on the main thread. detachView cancels the scope, so no read outlives the
 * view.
 */
package com.vallelia.life.module.home.chartdetail.vertical

import com.vallelia.life.base.BasePresenter
import com.vallelia.life.module.home.printAndSave
import com.vallelia.life.util.RunTimeUtil
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.vallelia.life.util.DateUtil
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * 竖向详情页面(日、周、月、年)的presenter：计算当前显示的日期范围，在后台读取本地数据，
 * 子类在读取完成后切换到主线程更新view。
 */
abstract class BaseDetailPresenter<Day, Week, Month, Year, V : IBaseDetailView<Day, Week, Month, Year>>(view: V) :
    BasePresenter<V>() {

    /**
     * These values match the index order of the fragment's tab ids.
     */
    companion object {
        const val DATE_TYPE_DAY = 0
        const val DATE_TYPE_WEEK = 1
        const val DATE_TYPE_MONTH = 2
        const val DATE_TYPE_YEAR = 3

        /** 日详情的下载状态：未下载、下载中、下载成功、下载失败 */
        const val DOWNLOAD_NONE = 0
        /**
         * The fragment checks DOWNLOADING right after a load to show the loading text, and
         * DOWNLOAD_FAILED to allow a retry click.
         */
        const val DOWNLOADING = 2
        const val DOWNLOAD_SUCCESS = 3
        const val DOWNLOAD_FAILED = 4

        const val DATE_FORMAT = "yyyy-MM-dd"
    }

    val TAG: String = javaClass.simpleName

    val mView: V = view

    /**
     * 显示数据的用户，家庭成员的页面由宿主activity设置
     */
    var mUserId: Long = RunTimeUtil.getInstance().userId

    val userId: Long
        get() = mUserId

    /**
     * Changed only through switchDateType, which also resets the offset to 0.
     */
    var mDateType = DATE_TYPE_DAY
        private set

    /**
     * 相对于当前的偏移，单位跟随mDateType(天、周、月、年)，0表示当前，负数表示过去
     */
    var mDateOffset = 0
        /**
         * Only previous, next and switchDateType change the offset, and next never lets it rise
         * above 0.
         */
        private set

    /** 当前显示的开始和结束日期，yyyy-MM-dd */
    var mStartDate: String? = null
    var mEndDate: String? = null

    var dataDownloadState = DOWNLOAD_NONE

    /**
     * The scope runs on the main dispatcher; reads switch to IO at launch, and failures are
     * reported back on Main.
     */
    private val mScope = MainScope()
    private var mLoadJob: Job? = null
    /**
     * Set on the first successful range read in this presenter's life, so readDataOnlyOnce runs
     * once no matter how often tabs or pages change.
     */
    private var mHasReadOnce = false

    init {
        attachView(view)
    }

    /**
     * 切换日、周、月、年，回到当前日期
     */
    fun switchDateType(dateType: Int) {
        mDateType = dateType
        mDateOffset = 0
        // Example: switching to week from a month page three months back (offset -3) shows the
        // current week, at offset 0.
        loadData(true)
    }

    fun previous() {
        mDateOffset--
        loadData(true)
    }

    /**
     * 不能翻到将来
     */
    fun next(): Boolean {
        // hasNext is offset < 0, so on the current period (offset 0) next returns false and
        // changes nothing.
        if (!hasNext()) return false
        mDateOffset++
        loadData(true)
        return true
    }

    fun hasNext() = mDateOffset < 0

    /**
     * 计算日期，清除上次的数据，然后从本地读取；日详情需要时再从服务器下载
     */
    fun loadData(showChartAnimator: Boolean) {
        // The range must be computed before clearing and reading, because the readers and the
        // error log use mStartDate and mEndDate.
        calculateDate()
        clearData()
        // Reset before the read so a FAILED or SUCCESS left over from the previous date never
        // applies to the new one.
        dataDownloadState = DOWNLOAD_NONE
        readDataFromLocal(showChartAnimator)
        val date = mStartDate ?: return
        // Downloads are only considered for day pages, and the subclass decides per date.
        // DOWNLOADING is set before the call so the fragment sees it as soon as loadData returns.
        if (mDateType == DATE_TYPE_DAY && needDownloadDetail(date)) {
            dataDownloadState = DOWNLOADING
            getDetailByDay(date)
        }
    }

    /**
     * 在后台读取当前日期范围的本地数据；第一次读取后，再读取只需要计算一次的对比数据
     */
    fun readDataFromLocal(showChartAnimator: Boolean) {
        // Cancelling the previous job keeps a slow read for an old range from delivering after the
        // read for the new one.
        mLoadJob?.cancel()
        mLoadJob = mScope.launch(Dispatchers.IO) {
            try {
                when (mDateType) {
                    DATE_TYPE_WEEK -> readLocalWeekData(showChartAnimator)
                    DATE_TYPE_MONTH -> readLocalMonthData(showChartAnimator)
                    DATE_TYPE_YEAR -> readLocalYearData(showChartAnimator)
                    else -> readLocalDayData(showChartAnimator)
                }
                // The flag is set only after the range read succeeds and before readDataOnlyOnce.
                // A failing first read therefore lets the next one try again, but a failing
                // readDataOnlyOnce is not retried.
                if (!mHasReadOnce) {
                    mHasReadOnce = true
                    readDataOnlyOnce()
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                printAndSave("读取($mStartDate-$mEndDate)的数据失败: $e", TAG)
                withContext(Dispatchers.Main) { mView.onDetailLoadFailed() }
            }
        }
    }

    override fun detachView() {
        super.detachView()
        // After this the scope stays cancelled; any later launch in it starts already cancelled.
        mScope.cancel()
    }

    /**
     * 根据mDateType和mDateOffset计算mStartDate和mEndDate
     */
    fun calculateDate() {
        val calendar = Calendar.getInstance()
        // A fixed pattern and locale keep the range strings in one format whatever the device
        // language.
        val format = SimpleDateFormat(DATE_FORMAT, Locale.CHINA)
        when (mDateType) {
            DATE_TYPE_WEEK -> {
                val weekStart = RunTimeUtil.getInstance().weekStart
                // DAY_OF_WEEK runs from Sunday 1 to Saturday 7, and weekStart is subtracted on
                // that scale. Example: Wednesday (4) with weekStart 2 gives (4 - 2 + 7) % 7 = 2,
                // which steps back to Monday. The +7 keeps the result non-negative when today's
                // number is below weekStart.
                calendar.add(Calendar.DATE, -((calendar.get(Calendar.DAY_OF_WEEK) - weekStart + 7) % 7))
                calendar.add(Calendar.DATE, 7 * mDateOffset)
                mStartDate = format.format(calendar.time)
                calendar.add(Calendar.DATE, 6)
                mEndDate = format.format(calendar.time)
            }
            DATE_TYPE_MONTH -> {
                // Moving to day 1 first stops the month add from rolling past a short month, as
                // the 31st plus one month would. The end is then the month's actual last day, 28
                // to 31.
                calendar.set(Calendar.DAY_OF_MONTH, 1)
                calendar.add(Calendar.MONTH, mDateOffset)
                mStartDate = format.format(calendar.time)
                calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
                mEndDate = format.format(calendar.time)
            }
            DATE_TYPE_YEAR -> {
                // The start is 1 January of the offset year and the end is 31 December of that
                // same year.
                calendar.set(Calendar.DAY_OF_YEAR, 1)
                calendar.add(Calendar.YEAR, mDateOffset)
                mStartDate = format.format(calendar.time)
                calendar.set(Calendar.MONTH, Calendar.DECEMBER)
                calendar.set(Calendar.DAY_OF_MONTH, 31)
                mEndDate = format.format(calendar.time)
            }
            else -> {
                // Day pages use one date as both start and end.
                calendar.add(Calendar.DATE, mDateOffset)
                mStartDate = format.format(calendar.time)
                mEndDate = mStartDate
            }
        }
    }

    /**
     * 当前日期范围的显示文字，按用户的日期格式
     */
    fun getDateAreaDesc(): String {
        // Returns an empty string until calculateDate has run.
        val start = mStartDate ?: return ""
        val end = mEndDate ?: start
        val dateStyle = RunTimeUtil.getInstance().dateStyle
        return when (mDateType) {
            // A week shows its start with the year and its end without it, both in the user's date
            // style.
            DATE_TYPE_WEEK -> formatDate(start, dateStyle.mYearMonthDay) + "-" + formatDate(end, dateStyle.mMonthDay)
            DATE_TYPE_MONTH -> formatDate(start, dateStyle.mYearMonth)
            // The first four characters of yyyy-MM-dd are the year.
            DATE_TYPE_YEAR -> start.substring(0, 4)
            else -> formatDate(start, dateStyle.mYearMonthDay)
        }
    }

    /**
     * 过去14天中一周的日期范围，如 5/1-5/7
     */
    fun getPast14DateArea(startDate: String, endDate: String): String {
        val monthDay = RunTimeUtil.getInstance().dateStyle.mMonthDay2
        return formatDate(startDate, monthDay) + "-" + formatDate(endDate, monthDay)
    }

    /**
     * 星期的简写，dayOfWeek是Calendar.DAY_OF_WEEK的值
     */
    fun getDayOfWeekDesc(dayOfWeek: Int): String {
        return DateUtil.getWeek(dayOfWeek)
    }

    /**
     * 过去14天图表下方的星期，只取一个字
     */
    fun getPast14WeekDesc(dayOfWeek: Int): String {
        // Keeps only the first character of the weekday name, so the 14-day chart labels stay one
        // character wide.
        return getDayOfWeekDesc(dayOfWeek).take(1)
    }

    private fun formatDate(date: String, pattern: String): String {
        return try {
            // Parses the stored format and reformats it in the device locale; any parse or format
            // failure returns the input unchanged.
            SimpleDateFormat(pattern, Locale.getDefault()).format(SimpleDateFormat(DATE_FORMAT, Locale.CHINA).parse(date)!!)
        } catch (e: Exception) {
            date
        }
    }

    /**
     * 日详情是否需要从服务器下载
     */
    protected open fun needDownloadDetail(date: String): Boolean = false

    /**
     * 从服务器下载某天的详情，完成后设置dataDownloadState并重新读取本地数据
     */
    open fun getDetailByDay(startDate: String) {
    }

    abstract suspend fun readLocalDayData(showChartAnimator: Boolean)

    abstract suspend fun readLocalWeekData(showChartAnimator: Boolean)

    abstract suspend fun readLocalMonthData(showChartAnimator: Boolean)

    abstract suspend fun readLocalYearData(showChartAnimator: Boolean)

    /**
     * 只需计算一次的数据(过去7天、14天、月对比等)，在第一次读取后调用
     */
    open suspend fun readDataOnlyOnce() {
    }

    /**
     * 页面数据对应的数据库类型(实体类名)
     */
    abstract fun getDataDownloadType(): List<String>

    /**
     * 某天(yyyy-MM-dd)本地是否有数据
     */
    abstract fun hasData(date: String): Boolean

    /**
     * 切换日期前清除上次计算的数据
     */
    abstract fun clearData()
}
