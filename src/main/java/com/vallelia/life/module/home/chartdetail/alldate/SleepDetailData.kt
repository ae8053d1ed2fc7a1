/*
 * Reads every stored sleep night for the user and turns each one into a nested list model: a night
 * header, one item per stage and, inside each stage, its segments. The segments come from
 * SleepDetailPresenter as minute offsets from the night's start calendar. The private helpers turn
 * those offsets into clock times, full date-times and hour-minute text.
 */
package com.vallelia.life.module.home.chartdetail.alldate

import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.R
import com.vallelia.life.module.home.getTimeLabel2
import com.vallelia.life.module.home.sleep.SleepDetailPresenter
import com.vallelia.life.util.DateUtil
import com.vallelia.life.util.GreenDaoUtil
import java.util.Calendar

/**
 * All the user's sleep records, latest first: for each night its time span and, in the order
 * awake, eye movement, light, deep, each stage's total time, its number of segments and its
 * segments one by one (time, length, and the record's device).
 */
fun calculateSleepDetailData(userId: Long): MutableList<SleepDetailInfo> {
    val retList = mutableListOf<SleepDetailInfo>()
    // Asks for the whole stored date range and keeps only nights with some sleep. Sorting by date
    // and then start time, both descending, means two records on one date appear with the later
    // start first.
    val sleepList = GreenDaoUtil.getSleepDailyDataList(userId, "0000-00-00", "9999-99-99")
        .filter { it.totalSeconds > 0 }
        .sortedWith(compareByDescending<com.vallelia.life.database.model.ServerSleepDayData> { it.date }.thenByDescending { it.startTime })
    val stages = listOf(
        Triple(SleepDetailPresenter.STAGE_AWAKE, R.string.sleep_awake, R.drawable.sleep_awake),
        Triple(SleepDetailPresenter.STAGE_EYE_MOVEMENT, R.string.sleep_eye_movement, R.drawable.sleep_eye_movement),
        Triple(SleepDetailPresenter.STAGE_LIGHT, R.string.sleep_light, R.drawable.sleep_light),
        Triple(SleepDetailPresenter.STAGE_DEEP, R.string.sleep_deep, R.drawable.sleep_deep)
    )
    val context = com.vallelia.common.IdoApp.getAppContext()
    for (sleep in sleepList) {
        // A night whose start calendar cannot be built is left out of the list.
        val start = SleepDetailPresenter.getStartCalendar(sleep) ?: continue
        val segments = SleepDetailPresenter.getSleepSegments(sleep)
        // The end comes from endTimeMinuteOffset, so 450 gives getTimeLabel2(7, 30).
        val dateArea = sleep.date + " " + timeOf(start, 0) + "-" +
                getTimeLabel2(sleep.endTimeMinuteOffset / 60, sleep.endTimeMinuteOffset % 60)
        val itemList = stages.map { (stage, titleId, icon) ->
            val title = context.getString(titleId)
            val stageSegments = segments.filter { it.stage == stage }
            // Each segment's position within its stage, counted from 0, becomes its id.
            val secondList = stageSegments.mapIndexed { index, segment ->
                val timeArea = timeOf(start, segment.start) + "-" + timeOf(start, segment.start + segment.minutes)
                val showValue = formatMinutes(segment.minutes)
                SleepSecondDetailItemInfo(
                    icon, showValue, timeArea,
                    SleepDetailItemInfo(
                        title, showValue, dateTimeOf(start, segment.start), dateTimeOf(start, segment.start + segment.minutes),
                        sleep.deviceName ?: "", "", sleep.sourceMac ?: ""
                    ),
                    index.toLong()
                )
            }
            // A stage with no segments still gets an item, with 0 minutes and a count of 0.
            val totalMinute = stageSegments.sumOf { it.minutes }
            SleepDetailInfoItem(
                title, formatMinutes(totalMinute),
                context.getString(R.string.sleep_segment_count, stageSegments.size),
                SleepSecondDetailInfo("$title $dateArea", secondList), totalMinute
            )
        }
        retList.add(SleepDetailInfo(dateArea, itemList.toMutableList()))
    }
    return retList
}

private fun timeOf(start: Calendar, offsetMinute: Int): String {
    // Works on a clone so the shared start calendar stays unchanged for the next offset. Adding
    // minutes can cross midnight, so 23:30 plus 90 gives 01:00.
    val calendar = start.clone() as Calendar
    calendar.add(Calendar.MINUTE, offsetMinute)
    return getTimeLabel2(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE))
}

private fun dateTimeOf(start: Calendar, offsetMinute: Int): String {
    val calendar = start.clone() as Calendar
    calendar.add(Calendar.MINUTE, offsetMinute)
    return DateUtil.format(calendar, "yyyy-MM-dd HH:mm")
}

private fun formatMinutes(minutes: Int): String {
    val minuteUnit = LanguageUtil.getLanguageText(R.string.key_5149)
    // 135 minutes gives 2 and 15 with the hour and minute texts; under 60, only minutes are shown.
    return if (minutes >= 60) {
        "${minutes / 60}${LanguageUtil.getLanguageText(R.string.home_unit_hours)}${minutes % 60}$minuteUnit"
    } else {
        "$minutes$minuteUnit"
    }
}
