/*
 * Builds the sleep detail screen from stored ServerSleepDayData rows. The day view picks one sleep
 * record of the selected date, expands its JSON items into consecutive stage segments, and passes
 * a stage chart, a per-stage analysis, the score and the breathing value to the view. Switching
 * the chart type redraws that same record from the cached list. Week, month and year views load
 * every record in the range and turn them into stacked columns of stage hours, plus an average
 * asleep time per night with data. The past-seven-days summary and the first three sleep music
 * entries are read in a separate pass, and database work stays in the suspend readers while their
 * view calls go through the main dispatcher.
 */
package com.vallelia.life.module.home.sleep

import android.graphics.Color
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.R
import com.vallelia.life.customview.AmbientVolumePassedChartView
import com.vallelia.life.database.model.ServerSleepDayData
import com.vallelia.life.module.home.chartdetail.vertical.BaseDetailPresenter
import com.vallelia.life.module.home.getTimeLabel2
import com.vallelia.life.module.home.getWeekLabel
import com.vallelia.life.util.DateUtil
import com.vallelia.life.util.GreenDaoUtil
import com.vallelia.life.util.RunTimeUtil
import com.vallelia.common.utils.GsonUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Calendar
import kotlin.math.ceil
import kotlin.math.roundToInt

/**
 * 睡眠详情：日详情是一晚(或一天中选中的一段)的睡眠阶段图、阶段分析、睡眠得分和睡眠中的呼吸质量；
 * 周、月、年是每晚(年为每月平均)各阶段的时长；过去7天的睡眠时长和得分只计算一次。
 * 数据是从手表同步(或从服务器下载)后保存的ServerSleepDayData。
 */
class SleepDetailPresenter(view: ISleepDetailView) :
    BaseDetailPresenter<List<SleepColumnarMulDataBean>, List<SleepColumnarMulDataBean>,
            List<SleepColumnarDataBean>, List<SleepColumnarMulDataBean>, ISleepDetailView>(view) {

    /**
     * Stage codes, colors and the segment helpers are static, so every range (day, week, month,
     * year, past seven days) measures sleep in the same way.
     */
    companion object {
        /**
         * 设备支持但当前没有数据的值，显示"--"；其它负值表示不支持，不显示
         */
        const val DEVICE_SUPPORT_SHOW = -2f

        /** 睡眠阶段(同步数据中每一段的状态) */
        const val STAGE_AWAKE = 1
        const val STAGE_LIGHT = 2
        const val STAGE_DEEP = 3
        const val STAGE_EYE_MOVEMENT = 4

        /**
         * These colors are used both for the day bars and for the stacked layers of the period
         * columns; getStageColor maps stage codes onto them.
         */
        val COLOR_AWAKE = Color.parseColor("#FFB039")
        val COLOR_EYE_MOVEMENT = Color.parseColor("#2FB6F1")
        val COLOR_LIGHT = Color.parseColor("#A68CFF")
        val COLOR_DEEP = Color.parseColor("#6752E3")

        private const val TIME_FORMAT = "yyyy-MM-dd HH:mm:ss"

        /**
         * 一段睡眠中的各段：每项是[分钟数, 状态]，从入睡时间起依次相接
         */
        @JvmStatic
        fun getSleepSegments(data: ServerSleepDayData): List<Segment> {
            // Each element is read as [minutes, stage]. A null or unparseable items string gives
            // no segments, and callers then fall back to the stored second totals.
            val items = GsonUtil.analysisJsonArrayToList(data.items, Array<IntArray>::class.java) ?: return emptyList()
            val list = mutableListOf<Segment>()
            var start = 0
            items.forEach {
                // Entries that are null, shorter than two values, or have zero or negative minutes
                // are dropped and do not advance start, so the next kept segment begins where the
                // last kept one ended. For example, [[30,2],[0,1],[45,3]] gives (stage 2, start 0,
                // 30 min) and (stage 3, start 30, 45 min).
                if (it != null && it.size >= 2 && it[0] > 0) {
                    list.add(Segment(it[1], start, it[0]))
                    start += it[0]
                }
            }
            return list
        }

        /**
         * 入睡时间，yyyy-MM-dd HH:mm:ss，无法解析时为null
         */
        @JvmStatic
        fun getStartCalendar(data: ServerSleepDayData): Calendar? {
            // A missing startTime or any parse failure yields null, and showDaySleep then uses 0
            // as the base time of its bars.
            val time = data.startTime ?: return null
            return try {
                Calendar.getInstance().apply { this.time = DateUtil.string2Date(time, TIME_FORMAT) }
            } catch (e: Exception) {
                null
            }
        }

        /**
         * 睡着的分钟数(不含清醒)：有各段时按各段计算，和日详情一样
         */
        @JvmStatic
        fun getAsleepMinutes(data: ServerSleepDayData): Int {
            val segments = getSleepSegments(data)
            // Without segments, asleep time is the total minus the awake seconds, floored at 0 so
            // that a larger awake value cannot make it negative. For example, 28800 s total and
            // 1800 s awake give 450 minutes.
            return if (segments.isEmpty()) ((data.totalSeconds - data.awakeSeconds) / 60).coerceAtLeast(0)
            else segments.filter { it.stage != STAGE_AWAKE }.sumOf { it.minutes }
        }

        /**
         * 一个阶段的分钟数：有各段时按各段计算，没有时按保存的秒数
         */
        @JvmStatic
        fun getStageMinutes(data: ServerSleepDayData, stage: Int, seconds: Int): Int {
            val segments = getSleepSegments(data)
            // The seconds argument is used only when the record has no segments. Integer division
            // drops any leftover seconds, so 119 s count as 1 minute.
            return if (segments.isEmpty()) seconds / 60 else segments.filter { it.stage == stage }.sumOf { it.minutes }
        }

        /**
         * Any code other than awake, eye movement or light gets the deep color.
         */
        fun getStageColor(stage: Int): Int = when (stage) {
            STAGE_AWAKE -> COLOR_AWAKE
            STAGE_EYE_MOVEMENT -> COLOR_EYE_MOVEMENT
            STAGE_LIGHT -> COLOR_LIGHT
            else -> COLOR_DEEP
        }

        /**
         * 睡眠得分的评价：85以上、70-84、50-69、50以下
         */
        fun getScoreDesc(score: Int): String = LanguageUtil.getLanguageText(
            when {
                // The checks run from the top down, so 85 picks key_4751, 84 picks key_4752, 50
                // picks key_4753, and 49 or any lower score picks key_3294.
                score >= 85 -> R.string.key_4751
                score >= 70 -> R.string.key_4752
                score >= 50 -> R.string.key_4753
                else -> R.string.key_3294
            }
        )
    }

    /**
     * 一段睡眠中状态相同的一段：状态、相对入睡时间的开始分钟、时长(分钟)
     */
    data class Segment(val stage: Int, val start: Int, val minutes: Int)

    /** 日详情中，当天的各段睡眠(按入睡时间排序)和选中的一段 */
    var mDaySleepList: List<ServerSleepDayData> = emptyList()
        private set
    /**
     * The value -1 means no record is shown. The index is set only after showDaySleep finds a
     * record at the requested position.
     */
    var mDaySleepIndex = -1
        private set

    /** 当前显示的图表类型：睡眠阶段或睡眠中的呼吸质量 */
    var mChartType = SleepDetailBottomViewHolder.Sleep
        private set

    override fun getDataDownloadType(): List<String> = listOf(ServerSleepDayData::class.java.simpleName)

    /**
     * Answers from getSleepDailyDataByDate, while the day chart itself reads its records through
     * getDeviceSleepDailyDataByDate.
     */
    override fun hasData(date: String): Boolean = GreenDaoUtil.getSleepDailyDataByDate(userId, date) != null

    /**
     * After this reset, a later switchChartType on the day view reaches the no-data branch instead
     * of redrawing a record from an earlier date.
     */
    override fun clearData() {
        mDaySleepList = emptyList()
        mDaySleepIndex = -1
    }

    fun switchChartType(type: Int) {
        mChartType = type
        // The day view redraws from mDaySleepList without a database read. The other ranges go
        // through readDataFromLocal again, with chart animation off.
        if (mDateType == DATE_TYPE_DAY) {
            showDaySleep(mDaySleepIndex)
        } else {
            readDataFromLocal(false)
        }
    }

    override suspend fun readLocalDayData(showChartAnimator: Boolean) {
        val date = mStartDate ?: return
        // Records with no total duration are dropped. An empty list therefore calls
        // showDaySleep(-1), which takes its no-data branch.
        val list = GreenDaoUtil.getDeviceSleepDailyDataByDate(userId, date).filter { it.totalSeconds > 0 }
        withContext(Dispatchers.Main) {
            mDaySleepList = list
            // Shows the last record in the order the query returns; other records are shown by
            // calling showDaySleep with their index.
            showDaySleep(list.size - 1)
        }
    }

    /**
     * 显示当天第index段睡眠：阶段图、阶段分析、得分、呼吸质量
     */
    fun showDaySleep(index: Int) {
        // getOrNull sends both -1 and an index past the end into the no-data branch, which clears
        // all seven type values and hides the scientific sleep area.
        val data = mDaySleepList.getOrNull(index)
        if (data == null) {
            mView.onDetailLoadFailed()
            mView.updateSleepTypeValue(-1f, -1f, -1f, -1f, -1f, -1f, -1f)
            mView.updateScientificSleepVisibility(false)
            return
        }
        mDaySleepIndex = index
        val segments = getSleepSegments(data)
        val start = getStartCalendar(data)
        val startMillis = start?.timeInMillis ?: 0L
        // Each segment becomes one bar whose x is its start minute. It spans one row on the 0 to 4
        // y range: row 0 for deep, 1 for light, 2 for eye movement, and 3 for awake or any other
        // code.
        val listData = segments.mapIndexed { i, it ->
            val row = when (it.stage) {
                STAGE_DEEP -> 0f
                STAGE_LIGHT -> 1f
                STAGE_EYE_MOVEMENT -> 2f
                else -> 3f
            }
            // Absolute bar times add the segment offset to the start time. For example, a start of
            // 23:00 with a segment at minute 90 lasting 30 minutes gives 00:30 to 01:00.
            SleepColumnarDataBean(
                idx = i, xLocation = it.start.toFloat(), max = row + 1, min = row,
                color = getStageColor(it.stage), length = it.minutes,
                startTimInMills = startMillis + it.start * 60_000L,
                endTimeInMills = startMillis + (it.start + it.minutes) * 60_000L, type = it.stage
            )
        }
        // The x range takes the larger of the stored total and the segment sum, so every bar fits
        // even when the two disagree.
        val totalMinutes = maxOf(data.totalSeconds / 60, segments.sumOf { it.minutes })
        // The offsets are minutes of the day, split into an hour and a minute; for example, 1410
        // gives 23 and 30.
        val bottomLabelList = listOf(
            getTimeLabel2(data.startTimeMinuteOffset / 60, data.startTimeMinuteOffset % 60),
            getTimeLabel2(data.endTimeMinuteOffset / 60, data.endTimeMinuteOffset % 60)
        )
        val leftLabelList = listOf("", "", "", "", "")
        // Every record of the day is passed as a start/end pair, not only the selected one.
        val sleepDurationList = mDaySleepList.map { Pair(it.startTimeMinuteOffset, it.endTimeMinuteOffset) }
        val date = getDateAreaDesc()
        // The asleep time is later passed as hours and minutes; for example, 437 minutes become 7
        // and 17.
        val asleep = getAsleepMinutes(data)
        mView.setXMinValue(0)
        mView.setXMaxValue(totalMinutes)
        // Both chart types get the same bars, x range and labels. Only the breathing chart also
        // gets breathRate, and only the stage chart gets the asleep hours and minutes.
        if (mChartType == SleepDetailBottomViewHolder.BREATHE) {
            mView.onBreatheDayCalculateComplete(date, data.breathRate, 0, totalMinutes, 0f, 4f,
                listData, bottomLabelList, leftLabelList, sleepDurationList)
        } else {
            mView.onNormalSleepDayCalculateComplete(date, 0, totalMinutes, 0f, 4f, asleep / 60, asleep % 60,
                listData, bottomLabelList, leftLabelList, sleepDurationList)
        }
        // Computed once because it is both passed to the view and tested: the last flag is true
        // only when some eye movement time exists.
        val eyeMovement = getStageMinutes(data, STAGE_EYE_MOVEMENT, data.eyeMovementSeconds)
        mView.onDaySleepAnalyze(
            date,
            getStageMinutes(data, STAGE_AWAKE, data.awakeSeconds),
            eyeMovement,
            getStageMinutes(data, STAGE_LIGHT, data.lightlySeconds),
            getStageMinutes(data, STAGE_DEEP, data.deeplySeconds),
            eyeMovement > 0
        )
        // A score of 0 or below is treated as missing and sent as nulls with 0.
        if (data.score > 0) {
            mView.onDaySleepScoreCalculateComplete(data.score, getScoreDesc(data.score), data.score)
        } else {
            mView.onDaySleepScoreCalculateComplete(null, null, 0)
        }
        mView.updateScientificSleepVisibility(true)
        // Only the last value carries data: the breath rate, or DEVICE_SUPPORT_SHOW when the rate
        // is not positive, so the view shows "--". The six -1 values fall under the other-negative
        // rule in that constant's comment.
        mView.updateSleepTypeValue(
            -1f, -1f, -1f, -1f, -1f, -1f,
            if (data.breathRate > 0) data.breathRate.toFloat() else DEVICE_SUPPORT_SHOW
        )
    }

    override suspend fun readLocalWeekData(showChartAnimator: Boolean) {
        // The week labels depend on the first day of the week taken from RunTimeUtil, and the x
        // range follows the label count.
        val weekStart = RunTimeUtil.getInstance().weekStart
        val labels = getWeekLabel(weekStart)
        val (list, avg) = readDays()
        val max = yMax(list)
        withContext(Dispatchers.Main) {
            setXRange(labels.size)
            mView.onNormalSleepWeekCalculateComplete(avg / 60, avg % 60, formatDuration(avg), getDateAreaDesc(),
                0, labels.size - 1, 0f, max, list, labels, leftLabels(max))
        }
    }

    override suspend fun readLocalMonthData(showChartAnimator: Boolean) {
        val (list, avg) = readDays()
        // The day count includes both ends, so a range from the 1st to the 30th gives 30.
        val days = DateUtil.getTweenDateDifferenceDay(mStartDate, mEndDate) + 1
        // Only day 1 and multiples of 5 get labels; for 31 days these are 1, 5, 10, 15, 20, 25 and
        // 30.
        val labels = (1..days).map { if (it == 1 || it % 5 == 0) it.toString() else "" }
        val max = yMax(list)
        withContext(Dispatchers.Main) {
            setXRange(days)
            mView.onNormalSleepMonthCalculateComplete(avg / 60, avg % 60, formatDuration(avg), getDateAreaDesc(),
                0, days - 1, 0f, max, list, labels, leftLabels(max))
        }
    }

    /**
     * 年：每月每晚的平均阶段时长
     */
    override suspend fun readLocalYearData(showChartAnimator: Boolean) {
        val start = mStartDate ?: return
        val end = mEndDate ?: return
        // The year is taken from the first four characters of mStartDate, so that value must begin
        // with the year.
        val year = start.substring(0, 4)
        val all = GreenDaoUtil.getSleepDailyDataList(userId, start, end).filter { it.totalSeconds > 0 }
        val list = mutableListOf<SleepColumnarMulDataBean>()
        var totalMinutes = 0
        var nights = 0
        for (month in 1..12) {
            // Records are matched by a year-month prefix of their date string, and %02d pads the
            // month so that 3 becomes 03.
            val prefix = String.format("%s-%02d", year, month)
            val monthList = all.filter { it.date?.startsWith(prefix) == true }
            // Several records on one date count as one night, so a column is an average per night,
            // not per record. For example, 3 records on 2 dates divide the stage sums by 2.
            val nightCount = monthList.map { it.date }.distinct().size
            if (nightCount == 0) continue
            // Months without data get no column. The x value is month - 1, so January sits at 0.
            list.add(createColumn(month - 1, monthList, nightCount))
            totalMinutes += monthList.sumOf { getAsleepMinutes(it) }
            nights += nightCount
        }
        // The yearly average uses integer division and counts nights across all months with data.
        val avg = if (nights > 0) totalMinutes / nights else 0
        val labels = (1..12).map { it.toString() }
        val max = yMax(list)
        withContext(Dispatchers.Main) {
            setXRange(12)
            mView.onNormalSleepYearCalculateComplete(avg / 60, avg % 60, formatDuration(avg), getDateAreaDesc(),
                0, 11, 0f, max, list, labels, leftLabels(max))
        }
    }

    private fun setXRange(count: Int) {
        mView.setXMinValue(0)
        mView.setXMaxValue(count - 1)
    }

    /**
     * 周、月：每天一列，以及有数据的每晚的平均睡眠时长(分钟)
     */
    private fun readDays(): Pair<List<SleepColumnarMulDataBean>, Int> {
        val start = mStartDate ?: return Pair(emptyList(), 0)
        val end = mEndDate ?: return Pair(emptyList(), 0)
        val all = GreenDaoUtil.getSleepDailyDataList(userId, start, end).filter { it.totalSeconds > 0 }
        // Each date gets one column holding the sums of all its records, with nights set to 1. Its
        // x is the day offset from the range start, so days without data leave gaps.
        val list = all.groupBy { it.date }.mapNotNull { (date, dayList) ->
            if (date == null) null
            else createColumn(DateUtil.getTweenDateDifferenceDay(start, date), dayList, 1)
        }
        val nights = all.map { it.date }.distinct().size
        // Average asleep minutes per distinct date, not per record, and 0 when there is no data.
        val avg = if (nights > 0) all.sumOf { getAsleepMinutes(it) } / nights else 0
        return Pair(list, avg)
    }

    /**
     * 一列：从下往上依次是深睡、浅睡、眼动、清醒，单位小时，按nights平均
     */
    private fun createColumn(x: Int, dataList: List<ServerSleepDayData>, nights: Int): SleepColumnarMulDataBean {
        // The order of this list sets the stacking order of the layers from bottom to top.
        val stages = listOf(
            Pair(COLOR_DEEP, dataList.sumOf { getStageMinutes(it, STAGE_DEEP, it.deeplySeconds) }),
            Pair(COLOR_LIGHT, dataList.sumOf { getStageMinutes(it, STAGE_LIGHT, it.lightlySeconds) }),
            Pair(COLOR_EYE_MOVEMENT, dataList.sumOf { getStageMinutes(it, STAGE_EYE_MOVEMENT, it.eyeMovementSeconds) }),
            Pair(COLOR_AWAKE, dataList.sumOf { getStageMinutes(it, STAGE_AWAKE, it.awakeSeconds) })
        )
        var bottom = 0f
        val items = mutableListOf<SleepColumnarMulItemDataBean>()
        // Stages with no time add no layer, and each layer starts where the previous one ended.
        // For example, 90 deep and 240 light minutes over 2 nights give 0 to 0.75 h and 0.75 to
        // 2.75 h.
        stages.forEach { (color, minutes) ->
            if (minutes > 0) {
                val hours = minutes / 60f / nights
                items.add(SleepColumnarMulItemDataBean(max = bottom + hours, min = bottom, color = color, acValue = hours))
                bottom += hours
            }
        }
        return SleepColumnarMulDataBean(x, x.toFloat(), dataList = items)
    }

    /**
     * y轴的最大值：最高一列向上取到4小时的整数倍，至少12小时
     */
    private fun yMax(list: List<SleepColumnarMulDataBean>): Float {
        // Takes the top of the highest layer; an empty list gives 0, which leads to the 12-hour
        // floor.
        val max = list.maxOfOrNull { bean -> bean.dataList.maxOfOrNull { it.max } ?: 0f } ?: 0f
        // A top of 13.2 h gives ceil(3.3) * 4 = 16, while a top of 5 h gives 8, which is raised to
        // 12.
        return maxOf(12f, ceil(max / 4f) * 4f)
    }

    /**
     * One label every 4 hours from 0 to max; for 16 the labels are 0, 4, 8, 12 and 16.
     */
    private fun leftLabels(max: Float): List<String> = (0..(max / 4f).roundToInt()).map { (it * 4).toString() }

    /**
     * Hours appear only when there is at least one full hour. For example, 125 gives 2, the hours
     * unit, 5 and the key_5149 text, while 45 gives 45 followed by key_5149.
     */
    fun formatDuration(minutes: Int): String = if (minutes / 60 > 0) {
        "${minutes / 60}${LanguageUtil.getLanguageText(R.string.home_unit_hours)}${minutes % 60}${LanguageUtil.getLanguageText(R.string.key_5149)}"
    } else {
        "${minutes % 60}${LanguageUtil.getLanguageText(R.string.key_5149)}"
    }

    /**
     * 过去7天(到今天)每晚的睡眠时长和睡眠得分，以及前三首助眠音乐
     */
    override suspend fun readDataOnlyOnce() {
        val calendar = Calendar.getInstance()
        val end = DateUtil.format(calendar, DATE_FORMAT)
        // Moving back 6 days makes the range from start to today cover 7 days. The loop below then
        // walks the same calendar forward one day at a time and ends on today.
        calendar.add(Calendar.DATE, -6)
        val start = DateUtil.format(calendar, DATE_FORMAT)
        val all = GreenDaoUtil.getSleepDailyDataList(userId, start, end).filter { it.totalSeconds > 0 }
        val labels = mutableListOf<String>()
        val durationList = mutableListOf<AmbientVolumePassedChartView.ChartBean>()
        val scoreList = mutableListOf<AmbientVolumePassedChartView.ChartBean>()
        for (i in 0 until 7) {
            val date = DateUtil.format(calendar, DATE_FORMAT)
            labels.add(getPast14WeekDesc(calendar.get(Calendar.DAY_OF_WEEK)))
            val dayList = all.filter { it.date == date }
            // A date's duration sums all its records, while its score is the highest among them.
            // The third ChartBean argument is true only when the value is positive.
            val minutes = dayList.sumOf { getAsleepMinutes(it) }
            durationList.add(AmbientVolumePassedChartView.ChartBean(minutes / 60f, 0f, minutes > 0))
            val score = dayList.maxOfOrNull { it.score } ?: 0
            scoreList.add(AmbientVolumePassedChartView.ChartBean(score.toFloat(), 0f, score > 0))
            calendar.add(Calendar.DATE, 1)
        }
        val nights = all.map { it.date }.distinct().size
        // The duration average is taken per distinct date with data. The score average is taken
        // per scored record, so a date with two scored records counts twice.
        val avgDuration = if (nights > 0) all.sumOf { getAsleepMinutes(it) } / nights else 0
        val scored = all.filter { it.score > 0 }
        val avgScore = if (scored.isEmpty()) 0 else scored.sumOf { it.score } / scored.size
        // Only the first three entries from getSleepMusicInfoAll are shown, in the order they are
        // returned.
        val music = GreenDaoUtil.getSleepMusicInfoAll().take(3).toMutableList()
        withContext(Dispatchers.Main) {
            mView.updateSleepMusicEntity(music)
            mView.onSleepDurationPast7(avgDuration, durationList, labels)
            mView.onSleepQuantityPast7(avgScore, labels, scoreList)
        }
    }
}
