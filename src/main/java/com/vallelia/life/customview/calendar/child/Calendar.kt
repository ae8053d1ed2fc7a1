package com.vallelia.life.customview.calendar.child

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ItemDecoration
import com.vallelia.life.R
import com.vallelia.life.customview.calendar.group.CalendarGroupAdapter
import com.vallelia.life.module.home.fitness.getToday
import com.vallelia.life.module.home.printAndSave
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.roundToInt

class Calendar(context: Context, attributeSet: AttributeSet?) : LinearLayout(context, attributeSet), View.OnClickListener {

    private val TAG = java.util.Calendar::class.java.simpleName

    private var mCurrentYear: Int = 0
    private var mCurrentMonth: Int = 0
    private var mCurrentDay: Int = 0

    private var mStartYear: Int = 0
    private var mStartMonth: Int = 0
    private var mStartDay: Int = 0
    private var mEndYear: Int = 0
    private var mEndMonth: Int = 0
    private var mEndDay: Int = 0

    // 日期列表
    private var mDateList : MutableList<Int> = ArrayList()
    // 日历类型，3 为月历（按月显示），其余按日显示
    private var mDateType = 1
    private var mCalendarAdapter : CalendarAdapter

    private val mLabelList: MutableList<Date> = ArrayList()
    private var mChildConverter : TextConverter? = null

    private var mDate = ""
    private var mStartDate: String? = null
    private var mEndDate: String? = null

    // 默认选中的日期列表，只有日历初始化的时候才会用，以后的更改由用户操作
    private val mDefaultSelectedDateList: MutableList<String> = ArrayList()

    private var mAllTextColor: Int = 0
    private var mAllTextSize: Float = 0.0f

    private var mAllTextSelectedTextColor: Int = 0
    private var mAllTextSelectedBackgroundResId: Int = 0
    private var mWeekStart : Int = java.util.Calendar.MONDAY

    private var mShowLightToday: Boolean = true

    private var mShowLightTodayColor: Int = (Color.parseColor("#45C036"))


    private val mYMDDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)

    private val mRecyclerView: RecyclerView
    private val mChildSize: Int

    // 今天的年月日
    private val mTodayYear: Int

    private val mTodayMonth: Int

    private val mTodayDay: Int

    // 位置在父类中的位置，如果有的话
    private var mPositionInParrentAdapter = -1

    // 点击事件监听器
    private var mChildClickListener : ChildClickListener? = null

    // 子元素选中回调
    private var mSelectedCallback : DateSelectedCallback? = null

    private var mParentAdapter : CalendarGroupAdapter<*>? = null

    init {
        LinearLayout.inflate(context, R.layout.calendar_layout, this)
        mRecyclerView = findViewById(com.watch.life.R.id.recycler)
        mChildSize = (context.resources.displayMetrics.widthPixels - context.resources.getDimensionPixelSize(R.dimen.sw_dp_8) * 2
                - context.resources.getDimensionPixelSize(R.dimen.sw_dp_4) * 2
                -  resources.getDimensionPixelSize(R.dimen.sw_dp_6) * 14
                ) / 7f.roundToInt()
        mCalendarAdapter = CalendarAdapter(context, this, mLabelList,  mChildSize,  mChildSize)
        mRecyclerView.layoutManager = GridLayoutManager(context, 7, GridLayoutManager.VERTICAL, false)
        mRecyclerView.adapter = mCalendarAdapter
        // 设置今天的日期

        val todayDateString = getToday()
        // getToday's result is read as "yyyy-MM-dd" by fixed character offsets.
        mTodayYear = todayDateString.substring(0, 4).toInt()
        mTodayMonth = todayDateString.substring(5, 7).toInt()
        mTodayDay = todayDateString.substring(8, 10).toInt()
    }

    override fun onClick(v: View?) {
        // Cells carry their adapter position as a tag. Clicks without an Int tag are ignored.
        val clickPosition = v?.tag as? Int ?: return

        printAndSave("点击位置 position=$clickPosition", TAG)

        mChildClickListener?.onChildClickBefore(this, clickPosition)

        // When the listener returns true, the click is consumed and the selection callback is
        // skipped. The before and after hooks run in both cases.
        if (mChildClickListener?.onChildClick(this, clickPosition) == true) {
            // 用户已经完成了点击事件
            printAndSave("有第三方拦截了点击事件", TAG)
        } else {
            // 用户让内部处理选择事件

            if (mSelectedCallback?.onDateSelected(this, mDateType, clickPosition, mDateList, mLabelList) == true) {
                // The grid is redrawn only when the callback reports that it changed the
                // selection.
                mCalendarAdapter.notifyDataSetChanged()
            }
        }

        mChildClickListener?.onChildClickAfter(this, clickPosition)
    }

    /**
     * 设置日历信息
     * @param date 当前显示的日期,格式为yyyy-MM-dd
     * @param startDate 开始日期,格式为yyyy-MM-dd，为空时从当月（当年）的第一天开始
     * @param endDate 结束日期,格式为yyyy-MM-dd，为空时到当月（当年）的最后一天结束
     */
    fun setDate(date: String, startDate: String? = null, endDate: String? = null) {
        // The view is recomputed only when the date or a bound actually changes. Repeated binds
        // with the same values keep the current labels and their selection.
        if (date != mDate || mStartDate != startDate || mEndDate != endDate) {
            mDate = date
            mStartDate = startDate
            mEndDate = endDate
            // Stale cached lists for this date are dropped so the new bounds take effect.
            ChildCalendarDataHelper.getInstance().release(mDate)
            resolveDateInfo(mDate).apply {
                mCurrentYear = this[0]
                mCurrentMonth = this[1]
                mCurrentDay = this[2]
            }
            // A missing bound is stored as zeros, which means no limit in either list calculation.
            if (mStartDate.isNullOrEmpty()) {
                mStartYear = 0
                mStartMonth = 0
                mStartDay = 0
            } else {
                resolveDateInfo(mStartDate!!).apply {
                    mStartYear = this[0]
                    mStartMonth = this[1]
                    mStartDay = this[2]
                }
            }
            if (mEndDate.isNullOrEmpty()) {
                mEndYear = 0
                mEndMonth = 0
                mEndDay = 0
            } else {
                resolveDateInfo(mEndDate!!).apply {
                    mEndYear = this[0]
                    mEndMonth = this[1]
                    mEndDay = this[2]
                }
            }
            mDateList.clear()
            val result = calculateDateList()
            // The helper's cache is written only when there is something to store.
            if (result.isNotEmpty()) {
                mDateList.addAll(result)
                ChildCalendarDataHelper.getInstance().setDateList(mDate, result)
            }
            calculateLabelList()
        }
    }

    /**
     * The input must be "yyyy-M-d" with numeric parts. Any other text throws
     * NumberFormatException.
     */
    private fun resolveDateInfo(dateInfo: String) : List<Int> {
        return dateInfo.split("-").map { it  -> it.toInt() }
    }

    fun setDateType(dateType: Int) {
        if (mDateType == dateType) return
        require(mDateType in 1..4) { "请输入正确的日历类型" }
        // Month view lays out twelve months four per row; every other type uses seven columns, one
        // per weekday.
        mDateType = dateType
        mRecyclerView.layoutManager = if (mDateType == 3) GridLayoutManager(
            context,
            4,
            GridLayoutManager.VERTICAL,
            false
        ) else GridLayoutManager(context, 7, GridLayoutManager.VERTICAL, false)
        // The cached date and label lists are keyed only by date string, so they are dropped
        // before recomputing; otherwise the old type's list would be read back from the cache.
        ChildCalendarDataHelper.getInstance().release(mDate)
        mDateList.clear()
        val result = calculateDateList()
        if (result.isNotEmpty()) {
            mDateList.addAll(result)
            ChildCalendarDataHelper.getInstance().setDateList(mDate, result)
        }
        calculateLabelList()
    }

    fun setDefaultSelectedDateList(dateList: List<String>?) {
        mDefaultSelectedDateList.clear()
        if (!dateList.isNullOrEmpty()) {
            mDefaultSelectedDateList.addAll(dateList)
        }
    }

    // 计算标签数据
    private fun calculateLabelList() {
        // 清除原数据
        mLabelList.clear()
        if (mDate.isEmpty()) return
        // 已经计算过了直接添加
        val dateList = ChildCalendarDataHelper.getInstance().getLabelList(mDate)
        // Labels already cached for this date are reused as they are. The global text settings and
        // default selection are applied only when labels are first built.
        if (!dateList.isNullOrEmpty()) {
            mLabelList.addAll(dateList)
            return
        }
        val labelList: MutableList<Date> = ArrayList()

        val dateText = resources.getText(R.string.key_858)
        mDateList.forEach {
            val childText = if (it == 0) "" else if (mDateType == 3) "$it$dateText" else it.toString()
            val dateLabel = if (mChildConverter != null) mChildConverter!!.getLabel(it) else Date(
                Child(
                    childText,
                    actualValue = it
                )
            )
            // 显示标记点
            val showLight = mShowLightToday

            if (showLight) {
                // In month view, the month matching today's month in the current year is
                // highlighted. In day view, today's day is highlighted only when the displayed
                // month is the current one.
                dateLabel.showLight = showLight && (mDateType == 3 && mCurrentYear == mTodayYear && mTodayMonth == it
                        || (mDateType != 3 && mTodayYear == mCurrentYear && mTodayMonth == mCurrentMonth && mTodayDay == it))
                dateLabel.showLightColor = mShowLightTodayColor
            }
            // 是否有全局的文字颜色
            if (mAllTextColor != 0) {
                dateLabel.child.textColor = mAllTextColor
            }
            // 是否有全局的文字大小
            if (mAllTextSize != 0.0f) {
                dateLabel.child.textSize = mAllTextSize
            }
            // 是否有全局的选中文字颜色
            if (mAllTextSelectedTextColor != 0) {
                dateLabel.selectedTextColor = mAllTextSelectedTextColor
            }
            // 是否有全局的背景资源
            if (mAllTextSelectedBackgroundResId != 0) {
                dateLabel.selectedBackgroundResId = mAllTextSelectedBackgroundResId
            }
            if (mDateType == 3) {
                // Month keys have the form "yyyy-MM" and day keys the form "yyyy-MM-dd", so
                // defaults must be passed in the matching form. For example, "2023-05" selects May
                // in month view.
                val matchStr = String.format("%d-%02d", mCurrentYear, it)
                dateLabel.selected = mDefaultSelectedDateList.indexOf(matchStr) > -1
            } else {
                // This drops the last two characters of mDate, which are the day, and appends this
                // cell's day. A padding cell with value 0 becomes "...-00" and never matches.
                val matchStr = String.format("%s%02d", mDate.substring(0, mDate.length - 2), it)
                dateLabel.selected = mDefaultSelectedDateList.indexOf(matchStr) > -1
            }
            labelList.add(dateLabel)
        }
        if (labelList.isNotEmpty()) {
            mLabelList.addAll(labelList)
        }
        // The result is cached even when empty, keyed by mDate, and shared with other views
        // showing the same date.
        ChildCalendarDataHelper.getInstance().setLabelList(mDate, labelList)
    }

    fun setChildConverter(converter: TextConverter?) {
        if (converter == mChildConverter) return
        mChildConverter = converter
        // Cached lists for this date are dropped so the labels are rebuilt with the converter.
        ChildCalendarDataHelper.getInstance().release(mDate)
        mDateList.clear()
        if (mDateList.isEmpty()) {
            val result = calculateDateList()
            if (result.isNotEmpty()) {
                mDateList.addAll(result)
                ChildCalendarDataHelper.getInstance().setDateList(mDate, result)
            }
        }
        calculateLabelList()
    }

    fun setAllTextColor(@ColorInt textColor: Int) {
        if (textColor == mAllTextColor) return
        mAllTextColor = textColor
        mLabelList.forEach {
            // Only labels without their own colour take the global colour; explicit per-label
            // colours are kept.
            if (it.child.textColor == 0) it.child.textColor = mAllTextColor
        }
    }

    fun setAllTextSize(textSize: Float) {
        if (mAllTextSize == textSize) return
        mAllTextSize = textSize
        mLabelList.forEach {
            if (it.child.textSize == 0f) it.child.textSize = mAllTextSize
        }
    }

    fun setAllTextSelectedBackgroundResId(@DrawableRes resId: Int) {
        if (resId == mAllTextSelectedBackgroundResId) return
        mAllTextSelectedBackgroundResId = resId
        mLabelList.forEach {
            if (it.selectedBackgroundResId == 0) it.selectedBackgroundResId = mAllTextSelectedBackgroundResId
        }
    }

    fun setAllTextSelectedTextColor(@ColorInt textColor: Int) {
        if (textColor == mAllTextSelectedTextColor) return
        mAllTextSelectedTextColor = textColor
        mLabelList.forEach {
            if (it.selectedTextColor == 0) it.selectedTextColor = mAllTextSelectedTextColor
        }
    }

    fun setChildClickListener(clickListener: ChildClickListener?) {
        mChildClickListener = clickListener
    }

    fun setSelectedCallback(selectedCallback: DateSelectedCallback?) {
        mSelectedCallback = selectedCallback
    }

    fun getWeekStart(): Int {
        return mWeekStart
    }

    fun setWeekStart(weekStart: Int) {
        if (mWeekStart == weekStart) return
        mWeekStart = weekStart
        mDateList.clear()
        ChildCalendarDataHelper.getInstance().release(mDate)
        val result = calculateDateList()
        if (result.isNotEmpty()) {
            mDateList.addAll(result)
            ChildCalendarDataHelper.getInstance().setDateList(mDate, result)
        }
        calculateLabelList()
    }

    fun addItemDecoration(itemDecoration: ItemDecoration) {
        findViewById<RecyclerView>(R.id.recycler)?.addItemDecoration(itemDecoration)
    }

    fun clearItemDecoration() {
        findViewById<RecyclerView>(R.id.recycler)?.apply {
            // Every removal shifts the remaining decorations down, so index 0 is removed
            // itemDecorationCount times.
            for (i in 0 until this.itemDecorationCount) {
                // 每次移除后索引前移，始终移除第一个
                findViewById<RecyclerView>(R.id.recycler)?.removeItemDecorationAt(0)
            }
        }
    }

    fun removeItemDecoration(itemDecoration: ItemDecoration) {
        findViewById<RecyclerView>(R.id.recycler)?.removeItemDecoration(itemDecoration)
    }

    private fun calculateDateList(): List<Int> {
        if (mDate.isEmpty()) return ArrayList()
        val list = ChildCalendarDataHelper.getInstance().getDateList(mDate)
        if (!list.isNullOrEmpty()) {
            return list.toMutableList()
        }
        // Type 3 yields month numbers (1 to 12); other types yield day numbers, with leading zeros
        // for padding.
        val result =  if (mDateType == 3) calculateMonthDateList() else calculateDayDateList()
        return result
    }

    private fun calculateDayDateList() : List<Int> {
        val result: MutableList<Int> = ArrayList()
        val curDate = java.util.Calendar.getInstance()
        val d = mYMDDateFormat.parse(mDate)!!
        curDate.time = d
        var currentDay = 1
        var fillZeroCount = 0
        var lastDay = curDate.getActualMaximum(java.util.Calendar.DAY_OF_MONTH)
        // A start or end date counts only when it falls in the displayed month. A zeroed bound
        // never matches a real year, so the list defaults to the whole month.
        if (mCurrentYear == mStartYear && mCurrentMonth == mStartMonth) {

            currentDay = mStartDay
        }
        if (mCurrentYear == mEndYear && mCurrentMonth == mEndMonth) {
            lastDay = mEndDay
        }
        // The first listed day is either the 1st or the start day when the range begins in this
        // month. Its weekday decides how many blank cells come before it.
        curDate[java.util.Calendar.DAY_OF_MONTH] = currentDay
        val firstDayOfMonth = curDate[java.util.Calendar.DAY_OF_WEEK]
        // 起始日是星期几，不是一周的起始日时向前补 0
        if (firstDayOfMonth != mWeekStart) {
            // Step back one day at a time until the configured week start is reached. For example,
            // with a Monday start and a Thursday first day, this counts 3 blanks. The loop ends
            // within six steps because every weekday recurs within a week.
            do {
                fillZeroCount += 1
                curDate.add(java.util.Calendar.DAY_OF_MONTH, -1)
            } while (curDate[java.util.Calendar.DAY_OF_WEEK] != mWeekStart)
        }
        // Zeros mark padding cells. They are labelled with empty text and are not real dates.
        for (i in 0 until fillZeroCount) {
            result.add(0)
        }
        while (currentDay <= lastDay) {
            result.add(currentDay)
            currentDay++
        }
        return result
    }

    private fun calculateMonthDateList() : List<Int> {
        val result: MutableList<Int> = ArrayList()
        var currentDateIndex = 1
        var lastDateIndex = 12
        // The start and end bounds trim months only within the displayed year. For example, a
        // start of 2023-04 with a current year of 2023 lists months 4 to 12.
        if (mStartYear == mCurrentYear) {
            currentDateIndex = mStartMonth
        }
        if (mEndYear == mCurrentYear) {
            lastDateIndex = mEndMonth
        }
        while (currentDateIndex <= lastDateIndex) {
            result.add(currentDateIndex)
            currentDateIndex++
        }
        return result
    }

    fun refreshCalendar() {
        mCalendarAdapter.notifyDataSetChanged()
    }

    fun refreshCalendar(position: Int) {
        mCalendarAdapter.notifyItemChanged(position)
    }

    fun refreshCalendar(position: IntArray) {
        position.forEach {
            mCalendarAdapter.notifyItemChanged(it)
        }
    }

    fun refreshCalendar(fromPosition: Int, toPosition: Int) {
        // An inverted range is ignored. A range of one uses the single-item refresh, and otherwise
        // the range is inclusive of both ends.
        if (toPosition < fromPosition) return
        if (toPosition == fromPosition) {
            refreshCalendar(fromPosition)
            return
        }
        // For example, positions 3 to 5 give a count of 3.
        mCalendarAdapter.notifyItemRangeChanged(fromPosition, (toPosition - fromPosition + 1))
    }

    fun getDate(): String {
        return mDate
    }

    fun getDateList(): List<Int> {
        return mDateList
    }

    fun getLabelList(): List<Date> {
        return mLabelList
    }

    fun setParentAdapter(pAdapter : CalendarGroupAdapter<*>?) {
        mParentAdapter = pAdapter
    }

    fun getPositionInParentAdapter(): Int {
        return mPositionInParrentAdapter
    }

    fun setPositionInParentAdapter(pPosition: Int) {
        mPositionInParrentAdapter = pPosition
    }

    fun getAdapter(): CalendarAdapter {
        return mCalendarAdapter
    }

    fun getLabelList(position: Int): List<Date>? {
        return mParentAdapter?.getLabelList(position)
    }

    fun getDateList(position: Int): List<Int>? {
        return mParentAdapter?.getDateList(position)
    }

    fun refreshGroupAdapter(position: Int) {
        mParentAdapter?.notifyItemChanged(position)
    }

    fun getSelectedDate(): List<String> {
        val resultList = ArrayList<String>()
        for (index in mLabelList.indices) {
            if (mLabelList[index].selected) {
                // Each selected index maps to the same index in mDateList, because labels are
                // built one per date entry. Day view uses the "yyyy-MM-dd" form and month view the
                // "yyyy-MM" form, matching the default selection keys.
                val dateString = if (mDateType == 3) String.format("%d-%02d", mCurrentYear, mDateList[index])
                else String.format("%d-%02d-%02d", mCurrentYear, mCurrentMonth, mDateList[index])
                resultList.add(dateString)
            }
        }
        return resultList
    }

    fun cancelAllSelected() {
        mParentAdapter?.cancelSelected()
    }

    fun refreshGroupAdapter(fromPosition: Int, toPosition: Int) {
        // The range is inclusive. For example, 2 to 4 notifies 3 items in the parent.
        if (toPosition < fromPosition) return
        if (toPosition == fromPosition) {
            refreshGroupAdapter(fromPosition)
            return
        }
        mParentAdapter?.notifyItemRangeChanged(fromPosition, toPosition - fromPosition + 1)
    }

    fun hasSelectedDate(): Boolean {
        mLabelList.forEach {
            if (it.selected) {
                return true
            }
        }
        return false
    }

    /**
     * @return 返回是否进行了全选或者全不选的更改
     */
    fun updateSelectedState(selected: Boolean): Boolean {
        // This reports true if any label changed, so callers can skip a redraw when everything
        // already matched.
        var updated = false
        mLabelList.forEach {
            if (it.selected != selected) updated = true
            it.selected = selected
        }
        return updated
    }

    interface DateSelectedCallback {
        /**
         * Return true when the selection state was changed, so the grid is redrawn.
         */
        fun onDateSelected(calendar: Calendar, dateType : Int, clickPosition : Int, dateList: List<Int>, labelList: List<Date>) : Boolean
    }

    interface ChildClickListener {
        fun onChildClickBefore(calendar: Calendar, position: Int)

        /**
         * Return true to take over the click, which skips the built-in selection handling.
         */
        fun onChildClick(calendar: Calendar, position: Int) : Boolean

        fun onChildClickAfter(calendar: Calendar, position: Int)
    }

    data class Child (
        var text: String?,
        @ColorInt var textColor: Int = 0,
        var textSize: Float = 0.0f,
        var bold: Boolean = false,
        var actualValue: Int
    )

    data class Date (
        var child: Child,
        var selectedBackgroundResId : Int = 0,
        var defaultBackgroundResId: Int = 0,
        @ColorInt var selectedTextColor: Int = 0,
        var selectedTextSize: Float = 0.0f,
        var selected: Boolean = false,
        var showLight: Boolean = false,
        @ColorInt var showLightColor: Int = Color.WHITE
    )

    interface TextConverter {
        /**
         * The converter receives the raw list value, which is 0 for padding cells, and must supply
         * the whole label.
         */
        fun getLabel(text: Int) : Date
    }

    companion object {
        const val VALUE_NON = 0
    }
}
