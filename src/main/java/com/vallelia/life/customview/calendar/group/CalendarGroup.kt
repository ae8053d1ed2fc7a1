package com.vallelia.life.customview.calendar.group

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.Dimension
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import com.vallelia.life.R
import com.vallelia.life.customview.calendar.child.Calendar

class CalendarGroup(
    context: Context,
    attributeSet: AttributeSet?
) : LinearLayout(context, attributeSet) {

    private var mTitle: String? = null
    private var mSecondTitle: String? = null
    @ColorInt
    private var mTitleColor: Int = 0
    private var mTitleSize: Int = 0
    private var mTitleBold = true
    @ColorInt
    private var mSecondTitleColor: Int = 0
    private var mSecondTitleSize: Int = 0
    private var mSecondTitleBold = true

    private fun resolveAttributes(attributeSet: AttributeSet) {
        val typedArrays =
            context.obtainStyledAttributes(attributeSet, R.styleable.CalendarGroup)
        typedArrays.apply {
            // Each read falls back to the current field value, so an attribute left out of XML
            // keeps that default; a value set there goes to the title views through the setters.
            setTitleColor(getColor(R.styleable.CalendarGroup_c_title_color, mTitleColor))
            setTitleSize(getDimensionPixelSize(R.styleable.CalendarGroup_c_title_size, mTitleSize))
            mTitleBold = getBoolean(R.styleable.CalendarGroup_c_title_bold, mTitleBold)
            setSecondTitleColor(getColor(R.styleable.CalendarGroup_c_second_title_color, mSecondTitleColor))
            setSecondTitleSize(getDimensionPixelSize(R.styleable.CalendarGroup_c_second_title_size, mSecondTitleSize))
            mSecondTitleBold = getBoolean(R.styleable.CalendarGroup_c_second_title_bold, mSecondTitleBold)
            if (hasValue(R.styleable.CalendarGroup_c_title_bold)) setTitleBold(mTitleBold)
            if (hasValue(R.styleable.CalendarGroup_c_second_title_bold)) setSecondTitleBold(mSecondTitleBold)
        }
        // Recycled right after reading, since a TypedArray must not be used once it is recycled.
        typedArrays.recycle()
    }

    init {
        // Inflation must come first, because every later findViewById looks inside this layout.
        // Each lookup returns null if an id is absent, and the call then does nothing.
        inflate(context, R.layout.calendar_group_layout, this)
        // Forces the group to at least the screen width minus two sw_dp_8 margins. For example, a
        // 1080 px screen with a 24 px margin gives 1032 px.
        findViewById<Space>(R.id.space)?.run {
            minimumWidth = (context.resources.displayMetrics.widthPixels -
                    context.resources.getDimensionPixelSize(R.dimen.sw_dp_8) * 2)
        }
        // Without an AttributeSet, for example when built from code, the fields keep their
        // defaults: no colour, zero size and bold.
        if (attributeSet != null) {
            resolveAttributes(attributeSet)
        }
    }

    fun setDate(date: String, startDate: String? = null, endDate: String? = null) {
        findViewById<Calendar>(R.id.calendar)
            ?.setDate(date = date, startDate = startDate, endDate = endDate)
    }

    fun setTitle(title: String?) {
        // Setting the same value again returns early and leaves the view untouched.
        if (mTitle == title) {
            return
        }
        mTitle = title
        findViewById<TextView>(R.id.tv_title)?.run {
            text = mTitle
        }
    }

    fun setSecondTitle(secondTitle: String?) {
        if (mSecondTitle == secondTitle) {
            return
        }
        mSecondTitle = secondTitle
        findViewById<TextView>(R.id.tv_second_title)?.run {
            text = mSecondTitle
        }
    }

    fun setTitleColor(@ColorInt titleColor: Int) {
        if (mTitleColor == titleColor) {
            return
        }
        mTitleColor = titleColor
        findViewById<TextView>(R.id.tv_title)?.run {
            setTextColor(mTitleColor)
        }
    }

    fun setSecondTitleColor(@ColorInt secondTitleColor: Int) {
        if (mSecondTitleColor == secondTitleColor) {
            return
        }
        mSecondTitleColor = secondTitleColor
        findViewById<TextView>(R.id.tv_second_title)?.run {
            setTextColor(mSecondTitleColor)
        }
    }

    fun setTitleSize(@Dimension titleSize: Int) {
        if (mTitleSize == titleSize) {
            return
        }
        mTitleSize = titleSize
        // The size is in raw pixels, not sp, so callers must pass an already-scaled pixel value.
        findViewById<TextView>(R.id.tv_title)?.run { setTextSize(TypedValue.COMPLEX_UNIT_PX, mTitleSize.toFloat()) }
    }

    fun setSecondTitleSize(@Dimension secondTitleSize: Int) {
        if (mSecondTitleSize == secondTitleSize) {
            return
        }
        mSecondTitleSize = secondTitleSize
        // The size is in raw pixels, matching getDimensionPixelSize in resolveAttributes.
        findViewById<TextView>(R.id.tv_second_title)?.run { setTextSize(TypedValue.COMPLEX_UNIT_PX, mSecondTitleSize.toFloat()) }
    }

    fun setTitleBold(bold: Boolean) {
        // This applies the style to the view each time it is called, without checking for an
        // unchanged value.
        findViewById<TextView>(R.id.tv_title)?.run {
            setTypeface(null, if (bold) Typeface.BOLD else Typeface.NORMAL)
        }
    }

    fun setSecondTitleBold(bold: Boolean) {
        findViewById<TextView>(R.id.tv_second_title)?.run {
            setTypeface(null, if (bold) Typeface.BOLD else Typeface.NORMAL)
        }
    }

    fun setDateType(dateType: Int) {
        findViewById<Calendar>(R.id.calendar)?.setDateType(dateType)
    }

    /**
     *  >  如果要刷新 仍需调用 [refreshDateList]
     */
    fun setDefaultSelectedDateList(dateList: List<String>?) {
        // Only stores the selection. refreshDateList must still be called before it shows.
        findViewById<Calendar>(R.id.calendar)?.setDefaultSelectedDateList(dateList)
    }

    fun setChildConverter(converter: Calendar.TextConverter?) {
        findViewById<Calendar>(R.id.calendar)?.setChildConverter(converter)
    }

    fun setAllTextColor(@ColorInt color: Int) {
        findViewById<Calendar>(R.id.calendar)?.setAllTextColor(color)
    }

    fun setAllTextSize(size: Float) {
        findViewById<Calendar>(R.id.calendar)?.setAllTextSize(size)
    }

    fun setAllTextSelectedBackgroundResId(@DrawableRes bgId: Int) {
        findViewById<Calendar>(R.id.calendar)?.setAllTextSelectedBackgroundResId(bgId)
    }

    fun setAllTextSelectedTextColor(@ColorInt color: Int) {
        findViewById<Calendar>(R.id.calendar)?.setAllTextSelectedTextColor(color)
    }

    fun setChildClickListener(clickListener: Calendar.ChildClickListener?) {
        findViewById<Calendar>(R.id.calendar)?.setChildClickListener(clickListener)
    }

    fun addItemDecoration(itemDecoration: RecyclerView.ItemDecoration) {
        findViewById<Calendar>(R.id.calendar)?.addItemDecoration(itemDecoration)
    }

    fun clearItemDecoration() {
        findViewById<Calendar>(R.id.calendar)?.clearItemDecoration()
    }

    fun setSelectedCallback(selectedCallback: Calendar.DateSelectedCallback?) {
        findViewById<Calendar>(R.id.calendar)?.setSelectedCallback(selectedCallback)
    }

    fun setWeekStart(start: Int) {
        findViewById<Calendar>(R.id.calendar)?.setWeekStart(start)
    }

    /**
     * Links the inner Calendar back to the outer adapter, so it can reach GroupCallback for its
     * position.
     */
    fun setParentAdapter(pAdapter: CalendarGroupAdapter<*>?) {
        findViewById<Calendar>(R.id.calendar)?.setParentAdapter(pAdapter)
    }

    fun setPositionInParentAdapter(pPosition: Int) {
        findViewById<Calendar>(R.id.calendar)?.setPositionInParentAdapter(pPosition)
    }

    /**
     * Redraws the inner Calendar with the date, type and selection set so far.
     */
    fun refreshDateList() {
        findViewById<Calendar>(R.id.calendar)?.refreshCalendar()
    }
}
