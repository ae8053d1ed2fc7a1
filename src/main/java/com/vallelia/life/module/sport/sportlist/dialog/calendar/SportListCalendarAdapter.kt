package com.vallelia.life.module.sport.sportlist.dialog.calendar

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import com.vallelia.life.R
import com.vallelia.life.customview.calendar.child.Calendar
import com.vallelia.life.customview.calendar.child.CalendarAdapter
import com.vallelia.life.customview.calendar.child.CommonDateSelectedCallback
import com.vallelia.life.customview.calendar.child.CommonYearLabelConverter
import com.vallelia.life.customview.calendar.child.WeekDateSelectedCallback
import com.vallelia.life.customview.calendar.group.CalendarGroupAdapter
import com.vallelia.life.customview.calendar.group.GroupCallback
import com.vallelia.life.module.sport.sportlist.WeekCalendarItemDecoration

class SportListCalendarAdapter(
    val context: Context,
    val dataList: List<SportListCalendarDialog.Data>,
    val dateType: Int,
    val weekStart: Int,
    var groupCallback: GroupCallback? = null,
    var calendarClickListener: Calendar.ChildClickListener? = null
) : CalendarGroupAdapter<SportListCalendarViewHolder>() {
    /**
     * Dialog data is indexed by adapter position, so its order must match the displayed groups.
     */
    private val mLayoutInflater = LayoutInflater.from(context)
    // dateType 3: year view, dateType 2: week view
    private val mChildLabelConvert: Calendar.TextConverter? =
        if (dateType == 3) CommonYearLabelConverter() else null
    /**
     * Week view needs whole-week selection behaviour; every other type selects single dates.
     */
    private val mDateSelectedCallback: Calendar.DateSelectedCallback =
        if (dateType == 2) WeekDateSelectedCallback() else CommonDateSelectedCallback()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SportListCalendarViewHolder {
        // Inflated without a parent, so root layout params from the XML are not applied; the
        // holder sets a minimum width instead.
        val view = mLayoutInflater.inflate(R.layout.item_sport_list_layout,null)
        return SportListCalendarViewHolder(view)
    }

    override fun onBindViewHolder(holder: SportListCalendarViewHolder, position: Int) {
        val data = dataList[position]

        holder.mCalendarGroup.setAllTextColor(context.resources.getColor(R.color.color_454D5A))
        holder.mCalendarGroup.setAllTextSize(context.resources.getDimensionPixelSize(R.dimen.size14sp).toFloat())

        holder.mCalendarGroup.setAllTextSelectedTextColor(Color.WHITE)
        holder.mCalendarGroup.setAllTextSelectedBackgroundResId(R.drawable.sport_calendar_item_checked_bg)

        holder.mCalendarGroup.setDefaultSelectedDateList(data.selectedDateList)
        holder.mCalendarGroup.setDateType(dateType)

        holder.mCalendarGroup.setDate(data.date, data.startDate, data.endDate)
        holder.mCalendarGroup.setSecondTitle(data.secondTitle)
        holder.mCalendarGroup.setSecondTitleBold(true)
        holder.mCalendarGroup.setSecondTitleColor(context.resources.getColor(R.color.color_131825))
        holder.mCalendarGroup.setSecondTitleSize(context.resources.getDimensionPixelSize(R.dimen.size18sp))

        holder.mCalendarGroup.setTitle(data.title)
        holder.mCalendarGroup.setTitleBold(true)
        holder.mCalendarGroup.setTitleColor(context.resources.getColor(R.color.color_131825))
        holder.mCalendarGroup.setTitleSize(context.resources.getDimensionPixelSize(R.dimen.size20sp))

        holder.mCalendarGroup.setChildConverter(mChildLabelConvert)
        holder.mCalendarGroup.setSelectedCallback(mDateSelectedCallback)

        holder.mCalendarGroup.setWeekStart(weekStart)
        holder.mCalendarGroup.setParentAdapter(this)
        holder.mCalendarGroup.setPositionInParentAdapter(position)
        holder.mCalendarGroup.setChildClickListener(calendarClickListener)

        // Holders are recycled, so a decoration from an earlier bind must be removed before adding
        // another, or connectors would stack or show in non-week views.
        holder.mCalendarGroup.clearItemDecoration()
        if (dateType == 2) {
            holder.mCalendarGroup.addItemDecoration(
                WeekCalendarItemDecoration(
                    holder.mCalendarGroup.findViewById(
                        R.id.calendar
                    )
                )
            )
        }

        // Refresh runs last so all styling, dates and callbacks set above take effect in a single
        // pass.
        holder.mCalendarGroup.refreshDateList()
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * Child data lookups are delegated; with no groupCallback they return null.
     */
    override fun getChildAdapter(position: Int): CalendarAdapter? {
        return groupCallback?.getChildAdapter(position)
    }

    override fun getLabelList(position: Int): List<Calendar.Date>? {
        return groupCallback?.getLabelList(position)
    }

    override fun getDateList(position: Int): List<Int>? {
        return groupCallback?.getDateList(position)
    }

    override fun cancelSelected() {
        groupCallback?.cancelSelected()
    }
}
