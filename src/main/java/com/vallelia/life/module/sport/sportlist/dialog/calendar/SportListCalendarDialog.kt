package com.vallelia.life.module.sport.sportlist.dialog.calendar

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.vallelia.life.R
import com.vallelia.life.customview.calendar.child.Calendar
import com.vallelia.life.customview.calendar.child.CalendarAdapter
import com.vallelia.life.customview.calendar.child.ChildCalendarDataHelper
import com.vallelia.life.customview.calendar.group.GroupCallback
import com.vallelia.life.module.home.getWeekLabel
import com.vallelia.life.util.DateUtil
import com.vallelia.life.util.RunTimeUtil
import com.vallelia.life.util.getLanguageText
import kotlinx.android.synthetic.main.dialog_sport_list_calendar_layout.*
import java.text.SimpleDateFormat
import java.util.Locale

class SportListCalendarDialog : DialogFragment(), View.OnClickListener, GroupCallback,
    Calendar.ChildClickListener {
    companion object {
        const val DATE_TYPE = "date_type"
        const val START_DATE = "start_date"
        const val END_DATE = "end_date"
        const val SELECTED_DATE = "selected_date"

        fun getInstance(
            dateType: Int,
            startDate: String? = null,
            endDate: String? = null,
            selectedDateList: List<String>? = null,
        ): SportListCalendarDialog {
            // Null dates and a null list are stored as null and replaced by defaults in
            // initBaseData.
            val instance = SportListCalendarDialog().apply {
                arguments = bundleOf(
                    DATE_TYPE to dateType,
                    START_DATE to startDate,
                    END_DATE to endDate,
                    SELECTED_DATE to selectedDateList?.let { ArrayList(it) }
                )
            }
            instance.setStyle(STYLE_NORMAL, R.style.dialog_translate3)
            return instance
        }
    }

    private val mDataList = mutableListOf<Data>()
    /**
     * A value of 3 shows a year calendar with month cells and hides the week header. Any other
     * value shows month pages with day cells.
     */
    private var mDateType = 1 //3：年历
    private var mStartDate = "" //起始日期：yyyy-MM-dd
    private var mEndDate = "" //结束日期：yyyy-MM-dd
    private val mDefaultSelectedDateList = mutableListOf<String>() //默认选中的日期列表

    /**
     * Set to -1 when there is nothing to scroll to.
     */
    private var mSelectedIndex = -1 //有已选中的，默认滚动到已选中的列表

    var dateSelectedCallback: DateSelectedCallback? = null

    data class Data(
        val date: String, //date：yyyy-MM-dd
        var title: String? = null, //用于显示标题
        var secondTitle: String? = null, //用于年月历显示第二行标题
        var startDate: String? = null, //初始日期，yyyy-MM-dd
        var endDate: String? = null, //结束日期，yyyy-MM-dd
        var selectedDateList: MutableList<String>? = null //默认选中的日期列表，yyyy-MM-dd
    )
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        /**
         * The shared helper is cleared before each show so labels and selections from an earlier
         * dialog do not carry over into getSelectedDate.
         */
        ChildCalendarDataHelper.getInstance().release()
        return inflater.inflate(R.layout.dialog_sport_list_calendar_layout, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initBaseData()
        initDialogStyle()
        // This must run after initBaseData has filled the dates, and before initView, which
        // scrolls to the returned index.
        mSelectedIndex = initDateList()
        initView()
    }

    private fun initView() {
        if (mDateType == 3) {
            lay_week.visibility = View.GONE
        } else {
            lay_week.visibility = View.VISIBLE
            val weekLabel = getWeekLabel(RunTimeUtil.getInstance().weekStart)
            for (idx in 0 until lay_week.childCount) {
                (lay_week.getChildAt(idx) as TextView).text = weekLabel[idx]
            }
        }
        tv_cancel?.setOnClickListener(this)
        tv_complete?.setOnClickListener(this)

        recycler_calendar?.adapter = mAdapter
        // Complete starts enabled only when dates arrive preselected. After that, child clicks
        // decide its state.
        tv_complete?.isEnabled = mDefaultSelectedDateList.isNotEmpty()
        if (mSelectedIndex > -1) {
            recycler_calendar?.scrollToPosition(mSelectedIndex)
        }
    }

    private fun initBaseData() {
        arguments?.also {
            mDateType = it.getInt(DATE_TYPE, mDateType)
            // Empty strings count as missing, the same as absent keys, so the defaults below still
            // apply.
            val startDate = it.getString(START_DATE, mStartDate)
            val endDate = it.getString(END_DATE, mEndDate)
            val selectedDateList = it.getStringArrayList(SELECTED_DATE)

            if (!startDate.isNullOrEmpty()) mStartDate = startDate
            if (!endDate.isNullOrEmpty()) mEndDate = endDate
            if (!selectedDateList.isNullOrEmpty()) mDefaultSelectedDateList.addAll(selectedDateList)
        }
        // A missing end date defaults to today, and a missing start date to 100 years before that.
        if (mStartDate.isEmpty() || mEndDate.isEmpty()) {
            val calendar = java.util.Calendar.getInstance()
            if (mEndDate.isEmpty()) mEndDate = DateUtil.format(calendar, "yyyy-MM-dd")
            if (mStartDate.isEmpty()) {
                calendar.add(java.util.Calendar.YEAR, -100)
                mStartDate = DateUtil.format(calendar, "yyyy-MM-dd")
            }
        }
    }

    private fun initDialogStyle() {
        dialog?.window?.apply {
            val margin = resources.getDimensionPixelSize(R.dimen.sw_dp_8)
            decorView.setPadding(margin, 0, margin, margin)
            val lp: WindowManager.LayoutParams = attributes
            lp.gravity = Gravity.BOTTOM
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes = lp
        }
    }

    //初始化列表数据，并返回默认需要滚动的列表索引值
    private fun initDateList(): Int {
        mDataList.clear()
        var selectIndex = -1
        // Both dates must be yyyy-MM-dd. A shorter string throws on the index, and a non-numeric
        // part throws in toInt.
        val startDateList = mStartDate.split("-")
        val startYear = startDateList[0].toInt()
        val startMonth = startDateList[1].toInt()

        val endDateList = mEndDate.split("-")
        val endYear = endDateList[0].toInt()
        val endMonth = endDateList[1].toInt()

        if (mDateType == 3) { //年历增加数据源
            // When start and end are in one year there is a single page. It becomes the scroll
            // target even when nothing is selected.
            if (startYear == endYear) {
                mDataList.add(
                    Data(
                        date = mStartDate,
                        secondTitle = startYear.toString(),
                        startDate = mStartDate,
                        endDate = mEndDate,
                        selectedDateList = mDefaultSelectedDateList
                    )
                )
                selectIndex = mDataList.size - 1
            } else if (startYear <= endYear) {
                for (year in startYear..endYear) {
                    if (year == startYear) {
                        mDataList.add(
                            Data(
                                date = mStartDate,
                                secondTitle = year.toString(),
                                startDate = mStartDate,
                                endDate = mEndDate,
                                selectedDateList = mDefaultSelectedDateList
                            )
                        )
                    } else if (year == endYear) {
                        mDataList.add(
                            Data(
                                date = mEndDate,
                                secondTitle = year.toString(),
                                startDate = mStartDate,
                                endDate = mEndDate,
                                selectedDateList = mDefaultSelectedDateList
                            )
                        )
                    } else {
                        // Middle years have no start or end bounds, so every month in them can be
                        // chosen. The page date is fixed to January 1.
                        mDataList.add(
                            Data(
                                date = String.format("%d-01-01", year),
                                secondTitle = year.toString(),
                                selectedDateList = mDefaultSelectedDateList
                            )
                        )
                    }

                    // Only the first selected date is checked. It is matched as a substring on the
                    // year, so the first year page found in it becomes the scroll target.
                    if ((selectIndex < 0) && mDefaultSelectedDateList.isNotEmpty() && mDefaultSelectedDateList.first().contains(year.toString())) {
                        selectIndex = mDataList.size - 1
                    }
                }
            }
        } else { //其它尿性不一样的增加数据源
            if (startYear == endYear) { //同一个年份的，增加月份数据源
                if (startMonth <= endMonth) {
                    for (month in startMonth..endMonth) {
                        // Month pages reuse the start date's day and only swap the "-MM-" part.
                        // This relies on the zero-padded yyyy-MM-dd form; an unpadded month would
                        // not be replaced.
                        val dateStr = mStartDate.replace(
                            String.format("-%02d-", startMonth),
                            String.format("-%02d-", month)
                        )
                        mDataList.add(
                            Data(
                                date = dateStr,
                                title = startYear.toString() + getLanguageText(R.string.key_396),
                                secondTitle = month.toString() + getLanguageText(R.string.key_858),
                                startDate = mStartDate,
                                endDate = mEndDate,
                                selectedDateList = mDefaultSelectedDateList
                            )
                        )
                        if (selectIndex < 0) {
                            for (selectedDate in mDefaultSelectedDateList) {
                                // Dropping the last three characters (the "-dd" part) leaves
                                // "yyyy-MM", so a page counts as selected when any selected date
                                // falls in its month. The first matching page wins.
                                if (selectedDate.contains(dateStr.substring(0, dateStr.length - 3))) {
                                    selectIndex = mDataList.size - 1
                                    break
                                }
                            }
                        }
                    }
                }
            } else if (startYear <= endYear) { //不同年份，按年份逐月增加数据源
                for (year in startYear..endYear) {
                    if (year == startYear) {
                        for (month in startMonth..12) {
                            val dateStr = mStartDate.replace(
                                String.format("-%02d-", startMonth),
                                String.format("-%02d-", month)
                            )
                            mDataList.add(
                                Data(
                                    date = dateStr,
                                    title = year.toString() + getLanguageText(R.string.key_396),
                                    secondTitle = month.toString() + getLanguageText(R.string.key_858),
                                    startDate = mStartDate,
                                    endDate = mEndDate,
                                    selectedDateList = mDefaultSelectedDateList
                                )
                            )
                            if (selectIndex < 0) {
                                for (selectedDate in mDefaultSelectedDateList) {
                                    if (selectedDate.contains(dateStr.substring(0, dateStr.length - 3))) {
                                        selectIndex = mDataList.size - 1
                                        break
                                    }
                                }
                            }
                        }
                    } else if (year == endYear) {
                        for (month in 1..endMonth) {
                            // The end-year months take their day from the end date, swapping only
                            // the "-MM-" part.
                            val dateStr = mEndDate.replace(
                                String.format("-%02d-", endMonth),
                                String.format("-%02d-", month)
                            )
                            mDataList.add(
                                Data(
                                    date = dateStr,
                                    title = year.toString() + getLanguageText(R.string.key_396),
                                    secondTitle = month.toString() + getLanguageText(R.string.key_858),
                                    startDate = mStartDate,
                                    endDate = mEndDate,
                                    selectedDateList = mDefaultSelectedDateList
                                )
                            )
                            if (selectIndex < 0) {
                                for (selectedDate in mDefaultSelectedDateList) {
                                    if (selectedDate.contains(dateStr.substring(0, dateStr.length - 3))) {
                                        selectIndex = mDataList.size - 1
                                        break
                                    }
                                }
                            }
                        }
                    } else {
                        // Middle years list all twelve months with no bounds, and each page date
                        // falls on the 1st.
                        for (month in 1..12) {
                            val dateStr = String.format("%d-%02d-01", year, month)
                            mDataList.add(
                                Data(
                                    date = dateStr,
                                    title = year.toString() + getLanguageText(R.string.key_396),
                                    secondTitle = month.toString() + getLanguageText(R.string.key_858),
                                    selectedDateList = mDefaultSelectedDateList
                                )
                            )
                            if (selectIndex < 0) {
                                for (selectedDate in mDefaultSelectedDateList) {
                                    if (selectedDate.contains(dateStr.substring(0, dateStr.length - 3))) {
                                        selectIndex = mDataList.size - 1
                                        break
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return selectIndex
    }

    /**
     * The adapter is created lazily on first use in initView, once mDataList is filled and the
     * date type is read. It needs an attached context.
     */
    private val mAdapter by lazy {
        SportListCalendarAdapter(
            context!!,
            mDataList,
            mDateType,
            RunTimeUtil.getInstance().weekStart,
            this,
            this
        )
    }

    //刷新默认选中的日期
    fun refreshDefaultSelectedDateList(dateList: MutableList<String>?) {
        mDefaultSelectedDateList.clear()
        if (!dateList.isNullOrEmpty()) {
            mDefaultSelectedDateList.addAll(dateList)
        }
    }

    //刷新日历类型
    fun refreshDateType(dateType: Int) {
        mDateType = dateType
    }

    override fun getChildAdapter(position: Int): CalendarAdapter? {
        // The position indexes the layout manager's attached children, not adapter positions. It
        // returns null when no view is attached there.
        val layoutManager = recycler_calendar.layoutManager as LinearLayoutManager
        val childAt = layoutManager.getChildAt(position)
        if (childAt != null) {
            return childAt.findViewById<Calendar>(com.watch.life.R.id.calendar).getAdapter()
        }
        return null
    }

    override fun getLabelList(position: Int): List<Calendar.Date>? {
        return ChildCalendarDataHelper.getInstance().getLabelList(mDataList[position].date)
    }

    override fun getDateList(position: Int): List<Int>? {
        return ChildCalendarDataHelper.getInstance().getDateList(mDataList[position].date)
    }

    override fun cancelSelected() {
        for (i in 0 until mDataList.size) {
            // This clears selection across every page and then redraws the whole list.
            getLabelList(i)?.forEach {
                it.selected = false
            }
        }
        mAdapter.notifyDataSetChanged()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            com.watch.life.R.id.tv_cancel -> {
                dismissAllowingStateLoss()
            }
            com.watch.life.R.id.tv_complete -> {
                dateSelectedCallback?.onDateSelected(getSelectedDate())
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Walks every page the helper has loaded. Pages that were never loaded contribute nothing.
     */
    private fun getSelectedDate(): MutableList<String> {
        val selectedDate = mutableListOf<String>()
        val allLabelList = ChildCalendarDataHelper.getInstance().getAllLabelList()
        val calendar = java.util.Calendar.getInstance()
        // A fixed locale keeps the digits and the pattern output stable whatever the device
        // language is.
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        for (entry in allLabelList.entries) {
            var dateList: List<Int>? = null
            entry.value.forEachIndexed { index, date ->
                if (date.selected) {
                    if (dateList == null) {
                        // The date list is fetched once per page and only when that page has at
                        // least one selected label, so pages with nothing selected cost no lookup.
                        dateList = ChildCalendarDataHelper.getInstance().getDateList(entry.key)
                    }
                    if (mDateType == 3) {
                        // Only the year comes from the page key; the selected child's value is the
                        // month. The date is moved to that month's last day, e.g. key "2023-..."
                        // with month 2 gives "2023-02-28".
                        val tempDate = String.format("${entry.key.substring(0, 4)}-%02d-01", date.child.actualValue)
                        calendar.time = sdf.parse(tempDate)!!
                        calendar.set(java.util.Calendar.DAY_OF_MONTH, calendar.getActualMaximum(java.util.Calendar.DAY_OF_MONTH))
                        val datetime = sdf.format(calendar.time)
                        selectedDate.add(datetime)
                    } else {
                        // The key's last two characters are replaced by the zero-padded day taken
                        // from the page's date list at the same index, e.g. "2023-05-01" with day
                        // 7 gives "2023-05-07". Label and date lists must stay index-aligned.
                        selectedDate.add(entry.key.substring(0, entry.key.length - 2) + String.format("%02d", dateList!![index]))
                    }
                }
            }
        }
        // The strings are zero-padded yyyy-MM-dd, so sorting them as plain strings also sorts them
        // by date.
        if (selectedDate.size > 1) selectedDate.sortBy {
            it
        }
        return selectedDate
    }

    override fun onChildClickBefore(calendar: Calendar, position: Int) {

    }

    override fun onChildClick(calendar: Calendar, position: Int): Boolean {
        return false
    }

    /**
     * After each click the current selection is rebuilt from the helper and becomes the new
     * default list. Complete is enabled only if the clicked calendar still has a selection.
     */
    override fun onChildClickAfter(calendar: Calendar, position: Int) {
        tv_complete?.isEnabled = calendar.hasSelectedDate()
        val selectedDate = getSelectedDate()
        mDefaultSelectedDateList.clear()
        if (selectedDate.isNotEmpty()) {
            mDefaultSelectedDateList.addAll(selectedDate)
        }
    }

    interface DateSelectedCallback {
        fun onDateSelected(dateList: MutableList<String>)
    }
}
