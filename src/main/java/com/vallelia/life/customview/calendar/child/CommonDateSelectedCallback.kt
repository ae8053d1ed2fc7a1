package com.vallelia.life.customview.calendar.child

class CommonDateSelectedCallback : Calendar.DateSelectedCallback {
    override fun onDateSelected(calendar: Calendar, dateType: Int, clickPosition: Int, dateList: List<Int>, labelList: List<Calendar.Date>): Boolean {

        // Clears the selection everywhere first, so only one date stays selected once the loop
        // below runs.
        calendar.cancelAllSelected()

        for (i in labelList.indices) {
            val date = labelList[i]
            date.selected = i == clickPosition
        }

        // Always true, because a single date cannot span two months.
        return true
    }
}
