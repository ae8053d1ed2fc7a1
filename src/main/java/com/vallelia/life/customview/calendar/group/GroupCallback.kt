package com.vallelia.life.customview.calendar.group

import com.vallelia.life.customview.calendar.child.Calendar
import com.vallelia.life.customview.calendar.child.CalendarAdapter

/**
 * Lets a nested Calendar query its outer adapter by position in the parent list.
 */
interface GroupCallback {
    fun getChildAdapter(position: Int): CalendarAdapter?
    fun getDateList(position: Int): List<Int>?
    fun getLabelList(position: Int): List<Calendar.Date>?
    fun cancelSelected()
}
