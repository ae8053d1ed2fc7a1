package com.vallelia.life.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.vallelia.common.base.BaseDialogFragment
import com.vallelia.common.utils.ResourceUtil
import com.vallelia.life.R
import com.watch.life.wheelview.adapter.NumericWheelAdapter
import com.watch.life.wheelview.view.WheelView
import java.util.Calendar
import java.util.Locale

/**
 * Year and month picker shown from the bottom. Dates are passed as two-element arrays of year and
 * month with months counted from 1, and the listener only ever receives a year and a month even
 * when a day wheel is shown.
 */
class BirthdayNewDateDialogFragment : BaseDialogFragment(), View.OnClickListener {

    private var mStartDate: IntArray? = null
    private var mEndDate: IntArray? = null
    private var mSelectedDate: IntArray? = null

    private var mWheelYear: WheelView? = null
    private var mWheelMonth: WheelView? = null
    private var mWheelDay: WheelView? = null

    private var mPreSelectedYear: Int = 0
    private var mPreSelectedMonth: Int = 0

    private var mDateStyle = "yyyy-MM-dd"

    companion object {
        private const val DATE_STYLE = "date_style"
        private const val START_DATE = "start_date"
        private const val END_DATE = "end_date"
        private const val SELECTED_DATE = "selected_date"

        fun newInstance(startDate: IntArray, endtDate: IntArray, selectedDate: IntArray,  dateStyle : String
        ): BirthdayNewDateDialogFragment {
            val dialog = BirthdayNewDateDialogFragment()
            val bundle = Bundle()
            bundle.putIntArray(START_DATE, startDate)
            bundle.putIntArray(END_DATE, endtDate)
            bundle.putIntArray(SELECTED_DATE, selectedDate)
            bundle.putString(DATE_STYLE, dateStyle)
            dialog.arguments = bundle
            dialog.setStyle(STYLE_NO_TITLE, R.style.AlertDialog_Dark)
            return dialog
        }
    }

    interface OnDateSelectedListener {
        fun onDateSelected(year: Int, month: Int)
    }

    var mOnDateSelectedListener: OnDateSelectedListener? = null
    override fun getLayoutResId(): Int {
        return R.layout.dialog_birthday_new_date_ym
    }

    override fun getWindowAnimations(): Int {
        return R.style.DialogAnimSlideInBottom
    }

    override fun initData() {
        super.initData()
        if (arguments != null) {
            mStartDate = arguments!!.getIntArray(START_DATE)
            mEndDate = arguments!!.getIntArray(END_DATE)
            mSelectedDate = arguments!!.getIntArray(SELECTED_DATE)
            mDateStyle = arguments!!.getString(DATE_STYLE, mDateStyle)
        }
        if (mEndDate == null || mEndDate!!.size != 2) {
            val calendar = Calendar.getInstance()
            // Calendar months count from 0, so one is added to match the 1-based months used
            // everywhere else here.
            mEndDate = intArrayOf(calendar[Calendar.YEAR], calendar[Calendar.MONTH] + 1)
        }
        if (mStartDate == null || mStartDate!!.size != 2) {
            // 如果开始时间为null或者长度不等于2，就默认提前100年
            mStartDate = intArrayOf(mEndDate!![0] - 100, mEndDate!![1])
        }
        if (mSelectedDate == null || mSelectedDate!!.size != 2) {
            // 如果默认选中时间为null或者长度不等于2，就默认起始时间为默认选中时间
            mSelectedDate = intArrayOf(mStartDate!![0], mStartDate!![1])
        }
        // Style must be parsed first because it decides which physical wheel is bound to
        // mWheelYear and mWheelMonth; initTimePicker only acts on those fields.
        initDateStyle()
        initTimePicker()
    }

    override fun initUI(view: View) {
        super.initUI(view)
        val mWindow = dialog?.window
        if (mWindow != null) {
            val decorView = mWindow.decorView
            decorView.setPadding(resources.getDimensionPixelSize(R.dimen.sw_dp_8), 0,
                    resources.getDimensionPixelSize(R.dimen.sw_dp_8), 0)
            val lp = mWindow.attributes
            lp.gravity = Gravity.BOTTOM
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            mWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            mWindow.attributes = lp
        }
        // Runs after initDateStyle has chosen which views the fields refer to, so the colors
        // follow the bound field rather than the layout position.
        mWheelYear?.setTextColorCenter(ResourceUtil.getColor(R.color.color_131825))
        mWheelYear?.setTextColorOut(ResourceUtil.getColor(R.color.color_CCCDD1))

        mWheelMonth?.setTextColorCenter(ResourceUtil.getColor(R.color.color_131825))
        mWheelMonth?.setTextColorOut(ResourceUtil.getColor(R.color.color_CCCDD1))

        requireView().findViewById<TextView>(R.id.tv_confirm).setOnClickListener(this)
    }

    /**
     * 日期显示样式初始化
     */
    private fun initDateStyle() {
        if (mDateStyle.isNullOrEmpty()) {
            mDateStyle = "yyyy-MM-dd"
        }
        // Lowercasing makes "MM" and "mm" both count as month, so a minute field cannot be told
        // apart from a month.
        mDateStyle = mDateStyle.lowercase(Locale.CHINA)
        val yearIndex = mDateStyle.indexOf("y")
        val monthIndex = mDateStyle.indexOf("m")
        val dayIndex = mDateStyle.indexOf("d")
        // 如果没有日期字段，隐藏日的滚轮
        if (dayIndex < 0) {
            requireView().findViewById<WheelView>(R.id.wheel_day).visibility = View.GONE
            // 显示日期顺序调整
            if (monthIndex > yearIndex) {
                mWheelYear = view?.findViewById(R.id.wheel_year)
                mWheelMonth = view?.findViewById(R.id.wheel_month)
            } else {
                mWheelMonth = view?.findViewById(R.id.wheel_year)
                mWheelYear = view?.findViewById(R.id.wheel_month)
            }
        } else {
            requireView().findViewById<WheelView>(R.id.wheel_day).visibility = View.VISIBLE
            // 显示日期顺序调整
            if (monthIndex in yearIndex until dayIndex) {
                mWheelYear = view?.findViewById(R.id.wheel_year)
                mWheelMonth = view?.findViewById(R.id.wheel_month)
                mWheelDay = view?.findViewById(com.watch.life.R.id.wheel_day)
            } else if (monthIndex in dayIndex until yearIndex) {
                mWheelDay = view?.findViewById(R.id.wheel_year)
                mWheelMonth = view?.findViewById(R.id.wheel_month)
                mWheelYear = view?.findViewById(com.watch.life.R.id.wheel_day)
            } else if (dayIndex in yearIndex until monthIndex) {
                mWheelYear = view?.findViewById(R.id.wheel_year)
                mWheelDay = view?.findViewById(R.id.wheel_month)
                mWheelMonth = view?.findViewById(com.watch.life.R.id.wheel_day)
            } else if (dayIndex in monthIndex until yearIndex) {
                mWheelMonth = view?.findViewById(R.id.wheel_year)
                mWheelDay = view?.findViewById(R.id.wheel_month)
                mWheelYear = view?.findViewById(com.watch.life.R.id.wheel_day)
            } else if (yearIndex in dayIndex until monthIndex) {
                mWheelDay = view?.findViewById(R.id.wheel_year)
                mWheelYear = view?.findViewById(R.id.wheel_month)
                mWheelMonth = view?.findViewById(com.watch.life.R.id.wheel_day)
            } else {
                mWheelMonth = view?.findViewById(R.id.wheel_year)
                mWheelYear = view?.findViewById(R.id.wheel_month)
                mWheelDay = view?.findViewById(com.watch.life.R.id.wheel_day)
            }
        }
    }

    /**
     * 时间选择控件初始化
     */
    private fun initTimePicker() {
        initYearAndMonth()
        // 监听年、月的滚动
        mWheelYear?.setOnItemSelectedListener {
            val startMonth: Int
            val endMonth: Int
            // The wheel reports a zero-based index, so adding the start year turns it back into a
            // calendar year; for a start of 1925, index 3 is 1928.
            val year = it + mStartDate!![0]
            startMonth = if (year == mStartDate!![0]) {
                // 如果滚动到第一年，最小月份也改变，已选月份不小于最小月份
                mPreSelectedMonth = Math.max(mPreSelectedMonth, mStartDate!![1])
                mStartDate!![1]
            } else {
                1
            }
            endMonth = if (year == mEndDate!![0]) {
                // 如果滚动到最后一年，最大月份也改变，已选月份不大于最大月份
                mPreSelectedMonth = Math.min(mPreSelectedMonth, mEndDate!![1])
                mEndDate!![1]
            } else {
                12
            }
            mWheelMonth?.adapter = NumericWheelAdapter(startMonth, endMonth)
            // The month is kept across year changes and mapped back to an index in the new list;
            // with startMonth 4 and month 6 the item is 2.
            mWheelMonth?.currentItem = mPreSelectedMonth - startMonth
            mPreSelectedYear = year
        }

        mWheelMonth?.setOnItemSelectedListener {
            // 起始年份的月份列表从起始月份开始
            val startMonth = if (mPreSelectedYear == mStartDate!![0]) mStartDate!![1] else 1
            mPreSelectedMonth = it + startMonth
        }
    }


    /**
     * 初始化年份和月份
     */
    private fun initYearAndMonth() {
        // 年
        mWheelYear?.setCyclic(false)
        mWheelYear?.setItemsVisibleCount(5)
        // 月
        mWheelMonth?.setCyclic(false)
        mWheelMonth?.setItemsVisibleCount(5)

        // 年
        mWheelYear?.adapter = NumericWheelAdapter(mStartDate!![0], mEndDate!![0])
        mPreSelectedYear = mSelectedDate!![0]
        // Items are offsets from the start year, so a selected date outside the start and end
        // range gives an index outside the adapter.
        mWheelYear?.currentItem = mSelectedDate!![0] - mStartDate!![0]
        // 月
        val startMonth = if (mSelectedDate!![0] == mStartDate!![0]) mStartDate!![1] else 1
        val endMonth = if (mSelectedDate!![0] == mEndDate!![0]) mEndDate!![1] else 12
        mWheelMonth?.adapter = NumericWheelAdapter(startMonth, endMonth)
        mWheelMonth?.currentItem = mSelectedDate!![1] - startMonth
        // Seeds the values returned on confirm, so confirming without scrolling reports the
        // preselected date.
        mPreSelectedMonth = mSelectedDate!![1]

        val currentTime = Calendar.getInstance(Locale.CHINA)
        currentTime[Calendar.YEAR] = mSelectedDate!![0]
        currentTime[Calendar.MONTH] = mSelectedDate!![1]
        currentTime.add(Calendar.MONTH, -1)
    }

    override fun onClick(v: View) {
        when (v.id) {
            com.watch.life.R.id.tv_confirm -> {
                // Reports the last values stored by the listeners, not a fresh read of the wheels.
                mOnDateSelectedListener?.onDateSelected(mPreSelectedYear, mPreSelectedMonth)
                dismissAllowingStateLoss()
            }
        }
    }
}
