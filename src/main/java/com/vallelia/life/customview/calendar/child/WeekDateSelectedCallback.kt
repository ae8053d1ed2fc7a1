package com.vallelia.life.customview.calendar.child

import com.vallelia.common.log.CommonLogUtil
import com.vallelia.life.module.home.printAndSave
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 日历控件选中模式-周模式
 */
class WeekDateSelectedCallback : Calendar.DateSelectedCallback {

    private val TAG = "WeekDateSelectedCallback"

    //日历
    private val mCalendar: java.util.Calendar = java.util.Calendar.getInstance()
    private val mSimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)

    /**
     * 选中日期回调
     *
     * @param calendar      当前的日历控件
     * @param dateType      日期类型
     * @param clickPosition 当前月份下第几个
     * @param dateList      [List<Int>] 当前月份的日期数据集合
     * @param labelList     [List<Calendar.Date>] 日历UI展示属性的数据集合
     * @return 选中的周在同一个月份内时返回true
     */
    override fun onDateSelected(calendar: Calendar, dateType: Int, clickPosition: Int, dateList: List<Int>, labelList: List<Calendar.Date>): Boolean {

        // Days and labels are matched by index, so the lists must be the same length.
        if (dateList.size != labelList.size) {
            return false
        }

        //刷新选中的日期
        calendar.cancelAllSelected()

        // Gives 7 dates formatted as yyyy-MM-dd, starting on weekStart.
        val list = getWeekArea(calendar.getDate(), calendar.getWeekStart(), dateList[clickPosition])
        val firstDate = list.first()
        val lastDate = list.last()

        // Drops the last two characters (the day) of calendar.date; the day of the click is added
        // back, so "2024-03-01" with day 5 gives "2024-03-05".
        val date = calendar.getDate().substring(0, calendar.getDate().length - 2)
        val data = String.format("%02d", dateList[clickPosition])
        val text = "firstDate=$firstDate,lastDate=$lastDate,clickDate=$date$data"
        printAndSave(text,TAG)

        // These fixed offsets only hold for the yyyy-MM-dd format.
        val firstDateYears = firstDate.substring(0, 4).toInt()
        val firstDateMonth = firstDate.substring(5, 7).toInt()
        val firstDateDay = firstDate.substring(8, 10).toInt()

        val lastDateYear = lastDate.substring(0, 4).toInt()
        val lastDateMonth = lastDate.substring(5, 7).toInt()
        val lastDateDay = lastDate.substring(8, 10).toInt()

        var success = false

        val currentYear = calendar.getDate().substring(0, 4).toInt()
        val currentMonth = calendar.getDate().substring(5, 7).toInt()

        // Whole week inside one month: only this page changes, so true is returned.
        if (firstDateYears == lastDateYear && firstDateMonth == lastDateMonth) {
            for (i in labelList.indices) {
                val date1 = labelList[i]
                val day = dateList[i]
                // Blank cells hold 0, which is below any first day, so they are never selected.
                date1.selected = day in firstDateDay..lastDateDay
            }

            success = true
            //当前周在同一个月份
        } else {
            //当前周从本月开始，延续到下一个月
            if ((firstDateYears == currentYear && firstDateMonth == currentMonth)
                || lastDateYear != currentYear || lastDateMonth != currentMonth
            ) {
                // The week runs on into the next month, whose data sits on the page after this
                // one.
                val parentAdapterPosition = calendar.getPositionInParentAdapter() + 1

                val firstLabels = calendar.getLabelList(parentAdapterPosition)
                val firstDates = calendar.getDateList(parentAdapterPosition)

                //下一个月
                if (!firstLabels.isNullOrEmpty() && !firstDates.isNullOrEmpty() && firstLabels.size == firstDates.size) {
                    for (i in firstDates.indices) {
                        val date1 = firstLabels[i]
                        val day = firstDates[i]
                        // The next month is selected from day 1 up to the last day of the week.
                        date1.selected = 1 <= day && day <= lastDateDay
                    }
                }

                //本月
                for (i in dateList.indices) {
                    val date1 = labelList[i]
                    val day = dateList[i]
                    // Upper bound 101 takes in every real day from firstDateDay to the end of the
                    // month.
                    date1.selected = firstDateDay <= day && day < 101
                }


                // Both pages are redrawn; success stays false because the week spans two months.
                calendar.refreshGroupAdapter(calendar.getPositionInParentAdapter(), calendar.getPositionInParentAdapter() + 1)

            } else {
                //当前周从上一个月开始，结束在本月

                // The week started in the previous month, which sits on the page before this one.
                val firstLabels = calendar.getLabelList(calendar.getPositionInParentAdapter() - 1)
                val firstDates = calendar.getDateList(calendar.getPositionInParentAdapter() - 1)

                if (!firstLabels.isNullOrEmpty() && !firstDates.isNullOrEmpty() && firstLabels.size == firstDates.size) {
                    for (i in firstDates.indices) {
                        val date1 = firstLabels[i]
                        val day = firstDates[i]
                        date1.selected = firstDateDay <= day && day < 101
                    }
                }

                //本月
                for (i in dateList.indices) {
                    val date1 = labelList[i]
                    val day = dateList[i]
                    date1.selected = day in 1..lastDateDay
                }

                // If this calendar is not inside a parent adapter, it redraws only itself.
                if (calendar.getPositionInParentAdapter() > -1) {
                    calendar.refreshGroupAdapter(calendar.getPositionInParentAdapter() - 1, calendar.getPositionInParentAdapter())
                } else {
                    calendar.refreshCalendar()
                }
            }

        }

        return success

    }

    /**
     * 获取该日期所在周的数据信息
     * [date]传入的选中的日期事件
     * [weekStart]日历是从哪一天开始的（数值为当周第一天的数值）
     * [dayOfMonth]当前月第几天
     */
    private fun getWeekArea(date: String, weekStart: Int, dayOfMonth: Int): List<String> {
        val list = mutableListOf<String>()

        val newDate = date.substring(0, date.length - 2) + String.format("%02d", dayOfMonth)

        CommonLogUtil.d(TAG, "newDate=$newDate,weekStart=$weekStart,dayOfMonth=$dayOfMonth")

        //设置一周的开始是从周几
        mCalendar.firstDayOfWeek = weekStart
        // Locale.CHINA and a fixed pattern keep parse and format matched on any device locale.
        val parse = mSimpleDateFormat.parse(newDate)

        //设置成指定日期
        mCalendar.time = parse!!

        //切换成当前周开始的第一天
        mCalendar.set(java.util.Calendar.DAY_OF_WEEK, weekStart)

        //当前周的日期列表
        for (i in 0 until 7) {
            val format = mSimpleDateFormat.format(mCalendar.time)
            list.add(format)
            // Rolls over month and year ends, so dates across a boundary stay correct.
            mCalendar.add(java.util.Calendar.DAY_OF_MONTH, +1)
        }

        return list
    }

}
