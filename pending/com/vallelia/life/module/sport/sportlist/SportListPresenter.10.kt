package com.vallelia.life.module.sport.sportlist

import android.database.Cursor
import android.graphics.Color
import com.vallelia.common.utils.ResourceUtil
import com.vallelia.life.R
import com.vallelia.life.base.BasePresenter
import com.vallelia.life.module.home.getTimeLabel
import com.vallelia.life.module.home.printAndSave
import com.vallelia.life.syncdownload.ITaskExecutedCallBack
import com.vallelia.life.util.GreenDaoUtil
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlin.math.roundToInt

class SportListPresenter : BasePresenter<ISportListView>(), ITaskExecutedCallBack {

    private val TAG: String
    private val mDayCount: Int
    private val mWeekCount: Int
    private val mMonthCount: Int
    private val mUserId: Long
    private var mDateType: Int
    private var mDataType: SportDataType
    private val mYMDDateFormat: SimpleDateFormat
    private val mTimeSet: Int
    private val mSystemIsHour24: Boolean
    private val mIsZh: Boolean
    private val mRuntimeYearMonthDayDateFormat: SimpleDateFormat
    private val mRuntimeMonthDayDateFormat: SimpleDateFormat
    private val mCalendarHelper: Calendar
    protected val mDefaultColor: Int
    protected val mDefaultHeightRadius: Float

    /**
     * Date part (yyyy-MM-dd) of the newest sport record of the current user, or null if there is none.
     */
    private fun getNewestDate(): String? {
        // The database stores END_TIME as text that starts with yyyy-MM-dd, so ordering it
        // descending returns the newest record.
        val sql = "\n           select END_TIME from SPORT_HEALTH where USER_ID=$mUserId order by END_TIME desc limit 1\n        "
        var newestDate: String? = null
        val cursor: Cursor = GreenDaoUtil.execSql(sql, null)
        if (cursor.moveToNext()) {
            val endTime = cursor.getString(0)
            // Keeps only the date part. If the value is shorter than 10 characters or null, the
            // catch returns it unchanged, and that can be null.
            newestDate = try {
                endTime!!.substring(0, 10)
            } catch (e: Exception) {
                endTime
            }
        }
        // The cursor is closed even when no row was read. Any error during close is ignored.
        try {
            cursor.close()
        } catch (e: Exception) {
        }
        return newestDate
    }

    /**
     * Group and child lists are indexed by SportDataType ordinal. Reordering the enum changes
     * every index.
     */
    fun getGroupIndex(sportType: SportDataType): Int {
        return sportType.ordinal
    }

    fun getChildIndex(sportType: SportDataType): Int {
        return sportType.ordinal
    }

    private fun generateDefaultGroupValueList(): List<SportListGroupAdapter.GroupValue> {
        val list = mutableListOf<SportListGroupAdapter.GroupValue>()
        for (i in 0 until SportDataType.values().size) {
            list.add(SportListGroupAdapter.GroupValue())
        }
        return list
    }

    private fun generateDefaultChildValueList(): List<SportListGroupAdapter.ChildValue> {
        val list = mutableListOf<SportListGroupAdapter.ChildValue>()
        for (i in 0 until SportDataType.values().size) {
            list.add(SportListGroupAdapter.ChildValue())
        }
        // The active calorie child shows "0" by default, while the other children keep the value
        // of a new ChildValue.
        list[getChildIndex(SportDataType.ACTIVE_CALORIE)].value = "0"
        return list
    }

    private fun getSportEndTime(hour: Int, minute: Int): String {
        return getTimeLabel(mTimeSet, mSystemIsHour24, mIsZh, hour, minute).first
    }

    /**
     * Example: 3725 seconds gives 01:02:05. The hours are not capped at 24.
     */
    private fun getSportDurationShowText(totalSecond: Int): String {
        val hour = totalSecond / 3600
        val rest = totalSecond % 3600
        val minute = rest / 60
        val second = rest % 60
        return "%02d:%02d:%02d".format(hour, minute, second)
    }

    // Support flag bits: 0x80 calorie, 0x40 heart rate, 0x20 max oxy, 0x10 effect,
    // 0x08 distance, 0x04 strength, 0x02 sport duration, 0x01 pace
    private fun dataSupportCalorie(childData: SportListGroupAdapter.ChildData): Boolean {
        return (childData.supportFlag and 0xff and 0x80) > 0
    }

    private fun enableSupportCalorie(childData: SportListGroupAdapter.ChildData) {
        childData.supportFlag = childData.supportFlag and 0xff or 0x80
    }

    private fun dataSupportHeartRate(childData: SportListGroupAdapter.ChildData): Boolean {
        return (childData.supportFlag and 0xff and 0x40) > 0
    }

    private fun enableSupportHeartRate(childData: SportListGroupAdapter.ChildData) {
        childData.supportFlag = childData.supportFlag and 0xff or 0x40
    }

    private fun dataSupportMaxOxy(childData: SportListGroupAdapter.ChildData): Boolean {
        return (childData.supportFlag and 0xff and 0x20) > 0
    }

    private fun enableSupportMaxOxy(childData: SportListGroupAdapter.ChildData) {
        childData.supportFlag = childData.supportFlag and 0xff or 0x20
    }

    private fun dataSupportEffect(childData: SportListGroupAdapter.ChildData): Boolean {
        return (childData.supportFlag and 0xff and 0x10) > 0
    }

    private fun enableSupportEffect(childData: SportListGroupAdapter.ChildData) {
        childData.supportFlag = childData.supportFlag and 0xff or 0x10
    }

    private fun dataSupportDistance(childData: SportListGroupAdapter.ChildData): Boolean {
        return (childData.supportFlag and 0xff and 8) > 0
    }

    private fun enableSupportDistance(childData: SportListGroupAdapter.ChildData) {
        childData.supportFlag = childData.supportFlag and 0xff or 8
    }

    private fun dataSupportStrength(childData: SportListGroupAdapter.ChildData): Boolean {
        return (childData.supportFlag and 0xff and 4) > 0
    }

    private fun enableSupportStrength(childData: SportListGroupAdapter.ChildData) {
        childData.supportFlag = childData.supportFlag and 0xff or 4
    }

    private fun dataSupportSportDuration(childData: SportListGroupAdapter.ChildData): Boolean {
        return (childData.supportFlag and 0xff and 2) > 0
    }

    private fun enableSupportSportDuration(childData: SportListGroupAdapter.ChildData) {
        childData.supportFlag = childData.supportFlag and 0xff or 2
    }

    private fun dataSupportPace(childData: SportListGroupAdapter.ChildData): Boolean {
        return (childData.supportFlag and 0xff and 1) > 0
    }

    private fun enableSupportPace(childData: SportListGroupAdapter.ChildData) {
        childData.supportFlag = childData.supportFlag and 0xff or 1
    }

    private fun dataSupportCalorie(groupData: SportListGroupAdapter.GroupData): Boolean {
        return (groupData.supportFlag and 0xff and 0x80) > 0
    }

    private fun enableSupportCalorie(groupData: SportListGroupAdapter.GroupData) {
        groupData.supportFlag = groupData.supportFlag and 0xff or 0x80
    }

    private fun dataSupportHeartRate(groupData: SportListGroupAdapter.GroupData): Boolean {
        return (groupData.supportFlag and 0xff and 0x40) > 0
    }

    private fun enableSupportHeartRate(groupData: SportListGroupAdapter.GroupData) {
        groupData.supportFlag = groupData.supportFlag and 0xff or 0x40
    }

    private fun dataSupportMaxOxy(groupData: SportListGroupAdapter.GroupData): Boolean {
        return (groupData.supportFlag and 0xff and 0x20) > 0
    }

    private fun enableSupportMaxOxy(groupData: SportListGroupAdapter.GroupData) {
        groupData.supportFlag = groupData.supportFlag and 0xff or 0x20
    }

    private fun dataSupportEffect(groupData: SportListGroupAdapter.GroupData): Boolean {
        return (groupData.supportFlag and 0xff and 0x10) > 0
    }

    private fun enableSupportEffect(groupData: SportListGroupAdapter.GroupData) {
        groupData.supportFlag = groupData.supportFlag and 0xff or 0x10
    }

    private fun dataSupportDistance(groupData: SportListGroupAdapter.GroupData): Boolean {
        return (groupData.supportFlag and 0xff and 8) > 0
    }

    private fun enableSupportDistance(groupData: SportListGroupAdapter.GroupData) {
        groupData.supportFlag = groupData.supportFlag and 0xff or 8
    }

    private fun dataSupportStrength(groupData: SportListGroupAdapter.GroupData): Boolean {
        return (groupData.supportFlag and 0xff and 4) > 0
    }

    private fun enableSupportStrength(groupData: SportListGroupAdapter.GroupData) {
        groupData.supportFlag = groupData.supportFlag and 0xff or 4
    }

    private fun dataSupportSportDuration(groupData: SportListGroupAdapter.GroupData): Boolean {
        return (groupData.supportFlag and 0xff and 2) > 0
    }

    private fun enableSupportSportDuration(groupData: SportListGroupAdapter.GroupData) {
        groupData.supportFlag = groupData.supportFlag and 0xff or 2
    }

    private fun dataSupportPace(groupData: SportListGroupAdapter.GroupData): Boolean {
        return (groupData.supportFlag and 0xff and 1) > 0
    }

    private fun enableSupportPace(groupData: SportListGroupAdapter.GroupData) {
        groupData.supportFlag = groupData.supportFlag and 0xff or 1
    }

    /**
     * Copies the group header data with a shallow copy of its value list and an empty child list.
     */
    private fun cloneGroupData(groupData: SportListGroupAdapter.GroupData): SportListGroupAdapter.GroupData {
        val index = groupData.index
        val date = groupData.date
        // The new list holds the same value objects, so changing an element is seen through both
        // groups.
        val valueList = List(groupData.valueList.size) { groupData.valueList[it] }
        val childDataList = mutableListOf<SportListGroupAdapter.ChildData>()
        val supportFlag = groupData.supportFlag
        val startDate = groupData.startDate
        val endDate = groupData.endDate
        // The 0 in this call and the empty child list mean that children have to be added to the
        // clone again.
        return SportListGroupAdapter.GroupData(index, date, startDate, endDate, 0,
                valueList = valueList, childDataList = childDataList, supportFlag = supportFlag)
    }

    fun getBarWidth(): Float {
        return ResourceUtil.getResources().getDimensionPixelSize(R.dimen.sw_dp_6).toFloat()
    }

    fun getBarRadius(): Float {
        return ResourceUtil.getResources().getDimensionPixelSize(R.dimen.sw_dp_4).toFloat()
    }

    fun getSportDurationDefaultBarColor(): Int {
        return Color.parseColor("#F1F2F6")
    }

    fun getSportDurationBarColor(): Int {
        return Color.parseColor("#2AC318")
    }

    private fun getCalorieBarColor(): Int {
        return Color.parseColor("#EF2C11")
    }

    private fun getRateBarColor(): Int {
        return Color.parseColor("#EE2A2A")
    }

    private fun getSportStrengthBarColor(): Int {
        return Color.parseColor("#2AC318")
    }

    private fun getSportEffectBarColor(): Int {
        return Color.parseColor("#0EC0D6")
    }

    private fun getMaxOxyBarColor(): Int {
        return Color.parseColor("#EB3562")
    }

    private fun getPaceBarColor(): Int {
        return Color.parseColor("#2A84D8")
    }

    private fun getDistanceBarColor(): Int {
        return Color.parseColor("#8E9AB9")
    }

    fun getDayCount(startTime: Long, endTime: Long): Int {
        printAndSave("startTime=$startTime,endTime=$endTime", TAG)
        val dayMillis = 86400000L
        // This counts calendar days on the UTC clock by integer division, not elapsed 24-hour
        // periods. For example, 23:00 on one UTC day and 01:00 on the next UTC day give 1.
        return (endTime / dayMillis - startTime / dayMillis).toInt()
    }

    /**
     * Date range of mDayCount days ending at [endDate].
     */
    fun getDayDateArea(endDate: String): Pair<String, String> {
        // Reuses the shared mCalendarHelper, so this is not safe to call while another date method
        // is using it. With mDayCount 7 and endDate 2020-03-10, the start moves back 6 days to
        // 2020-03-04, and both ends count toward the 7 days.
        mCalendarHelper.time = mYMDDateFormat.parse(endDate)!!
        mCalendarHelper.add(Calendar.DAY_OF_MONTH, -mDayCount + 1)
        val startDate = mYMDDateFormat.format(mCalendarHelper.time)
        return Pair(startDate, endDate)
    }

    /**
     * Date range of mWeekCount weeks, ending with the last day of the week containing [date].
     */
    fun getWeekDateArea(date: String): Pair<String, String> {
        mCalendarHelper.time = mYMDDateFormat.parse(date)!!
        // firstDayOfWeek has to be set before DAY_OF_WEEK, so that setting DAY_OF_WEEK picks the
        // week start inside the same week as the parsed date.
        mCalendarHelper.firstDayOfWeek = mWeekStart
        mCalendarHelper.set(Calendar.DAY_OF_WEEK, mWeekStart)
        // The week's last day is its start plus 6, found before the calendar is moved back for the
        // start date.
        mCalendarHelper.add(Calendar.DAY_OF_MONTH, 6)
        val endDate = mYMDDateFormat.format(mCalendarHelper.time)
        // With mWeekCount 4 this moves back 3 weeks, and then snaps to the week start, so the
        // range covers whole weeks.
        mCalendarHelper.add(Calendar.WEEK_OF_MONTH, -mWeekCount + 1)
        mCalendarHelper.set(Calendar.DAY_OF_WEEK, mWeekStart)
        val startDate = mYMDDateFormat.format(mCalendarHelper.time)
        return Pair(startDate, endDate)
    }

    /**
     * Date range of mMonthCount months, ending with the last day of the month containing [date].
     */
    fun getMonthDateArea(date: String): Pair<String, String> {
        mCalendarHelper.time = mYMDDateFormat.parse(date)!!
        // Moves to the last day of the parsed month, for example 29 in February of a leap year.
        mCalendarHelper.set(Calendar.DAY_OF_MONTH, mCalendarHelper.getActualMaximum(Calendar.DAY_OF_MONTH))
        val endDate = mYMDDateFormat.format(mCalendarHelper.time)
        // The day is set to 1 before the months are moved back. Adding months to a day such as the
        // 31st could otherwise change the day.
        mCalendarHelper.set(Calendar.DAY_OF_MONTH, 1)
        mCalendarHelper.add(Calendar.MONTH, -mMonthCount + 1)
        val startDate = mYMDDateFormat.format(mCalendarHelper.time)
        return Pair(startDate, endDate)
    }

    fun getChartTipDate(startDate: String, endDate: String): String {
        // mDateType 2 means a week range, 3 means a month range, and any other value is treated as
        // a single day.
        return when (mDateType) {
            2 -> getWeekChartTipDate(startDate, endDate)
            3 -> getMonthChartTipDate(startDate, endDate)
            else -> getDayChartTipDate(startDate)
        }
    }

    private fun getDayChartTipDate(date: String): String {
        mCalendarHelper.time = mYMDDateFormat.parse(date)!!
        return mRuntimeYearMonthDayDateFormat.format(mCalendarHelper.time)
    }

    private fun getWeekChartTipDate(startDate: String, endDate: String): String {
        val startCalendar = Calendar.getInstance()
        val endCalendar = Calendar.getInstance()
        startCalendar.time = mYMDDateFormat.parse(startDate)!!
        endCalendar.time = mYMDDateFormat.parse(endDate)!!
        // The year is left out of the end date when both dates are in the same year
        return if (startCalendar.get(Calendar.YEAR) == endCalendar.get(Calendar.YEAR)) {
            mRuntimeYearMonthDayDateFormat.format(startCalendar.time) + "-" +
                    mRuntimeMonthDayDateFormat.format(endCalendar.time)
        } else {
            mRuntimeYearMonthDayDateFormat.format(startCalendar.time) + "-" +
                    mRuntimeYearMonthDayDateFormat.format(endCalendar.time)
        }
    }

    private fun getMonthChartTipDate(startDate: String, endDate: String): String {
        val calendar = Calendar.getInstance()
        calendar.time = mYMDDateFormat.parse(startDate)!!
        val startText = mRuntimeYearMonthDayDateFormat.format(calendar.time)
        calendar.time = mYMDDateFormat.parse(endDate)!!
        return startText + "-" + mRuntimeMonthDayDateFormat.format(calendar.time)
    }

    private fun getChartYMax(maximInfo: ChartMainInfo): Float {
        val yMax = when (mDataType) {
            // Distance is divided by 1000 and rounded before the axis maximum is found. For
            // example, 12600 becomes 13, and the maximum is 20.
            SportDataType.DISTANCE -> getDistanceYMax((maximInfo.maxDistance / 1000f).roundToInt())
            SportDataType.ACTIVE_CALORIE -> getCalorieYMax(maximInfo.maxCalorie)
            SportDataType.PACE -> getPaceYMax(maximInfo.maxPace)
            SportDataType.HEART_RATE -> getHeartRateYMax(maximInfo.maxHeartRate)
            SportDataType.MAX_OXY -> getMaxOxyYMax(maximInfo.maxMaxOxy)
            SportDataType.EFFECT -> getEffectYMax(maximInfo.maxEffectScore)
            SportDataType.SPORT_STRENGTH -> getSportStrengthYMax(maximInfo.maxStrength)
            else -> getSportDurationYMax(maximInfo.maxSecond)
        }
        return yMax.toFloat()
    }

    private fun getYLabelList(maximInfo: ChartMainInfo): List<Int> {
        return when (mDataType) {
            SportDataType.DISTANCE -> getDistanceYValueList(getDistanceYMax((maximInfo.maxDistance / 1000f).roundToInt()))
            SportDataType.ACTIVE_CALORIE -> getCalorieYValueList(getCalorieYMax(maximInfo.maxCalorie))
            SportDataType.PACE -> getPaceYValueList(getPaceYMax(maximInfo.maxPace), getPaceYMin(maximInfo.minPace))
            SportDataType.HEART_RATE -> getHeartRateYValueList(getHeartRateYMax(maximInfo.maxHeartRate))
            SportDataType.MAX_OXY -> getMaxOxyYValueList(getMaxOxyYMax(maximInfo.maxMaxOxy))
            SportDataType.EFFECT -> getEffectYValueList(getEffectYMax(maximInfo.maxEffectScore))
            SportDataType.SPORT_STRENGTH -> getSportStrengthYValueList(getSportStrengthYMax(maximInfo.maxStrength))
            else -> getSportDurationYValueList(getSportDurationYMax((maximInfo.maxSecond / 60f).roundToInt()))
        }
    }

    // The Y axis maximums below round the value up to the next multiple of the step
    private fun getSportDurationYMax(maxDuration: Int): Int {
        if (maxDuration <= 0) {
            return 20
        }
        return maxDuration / 20 * 20 + if (maxDuration % 20 > 0) 20 else 0
    }

    private fun getCalorieYMax(maxCalorie: Int): Int {
        if (maxCalorie <= 0) {
            return 20
        }
        return maxCalorie / 20 * 20 + if (maxCalorie % 20 > 0) 20 else 0
    }

    private fun getHeartRateYMax(maxHeartRate: Int): Int {
        if (maxHeartRate <= 0) {
            return 20
        }
        return maxHeartRate / 20 * 20 + if (maxHeartRate % 20 > 0) 20 else 0
    }

    private fun getSportStrengthYMax(maxStrength: Float): Int {
        if (maxStrength <= 0f) {
            return 4
        }
        // Strength is rounded first and then moved up to a multiple of 4. For example, 5.4 becomes
        // 5, then 8. 3.6 becomes 4 and stays 4.
        val strength = maxStrength.roundToInt()
        return strength / 4 * 4 + if (strength % 4 > 0) 4 else 0
    }

    private fun getMaxOxyYMax(maxMaxOxy: Int): Int {
        if (maxMaxOxy <= 0) {
            return 20
        }
        return maxMaxOxy / 20 * 20 + if (maxMaxOxy % 20 > 0) 20 else 0
    }

    private fun getPaceYMax(maxPace: Int): Int {
        // There is no guard for zero or below, so 0 gives 0. For example, 320 gives 450.
        return maxPace / 150 * 150 + if (maxPace % 150 > 0) 150 else 0
    }

    private fun getPaceYMin(minPace: Int): Int {
        // Rounds down to a multiple of 30. For example, 95 gives 90.
        return minPace / 30 * 30
    }

    private fun getDistanceYMax(maxDistance: Int): Int {
        if (maxDistance <= 0) {
            return 20
        }
        return maxDistance / 20 * 20 + if (maxDistance % 20 > 0) 20 else 0
    }

    // Five evenly spaced labels from 0 to maxValue
    private fun getSportDurationYValueList(maxValue: Int): List<Int> {
        val list = mutableListOf<Int>()
        val step = maxValue / 4
        for (i in 0 until 5) {
            list.add(i * step)
        }
        return list
    }

    private fun getCalorieYValueList(maxValue: Int): List<Int> {
        val list = mutableListOf<Int>()
        val step = maxValue / 4
        for (i in 0 until 5) {
            list.add(i * step)
        }
        return list
    }

    private fun getHeartRateYValueList(maxValue: Int): List<Int> {
        val list = mutableListOf<Int>()
        val step = maxValue / 4
        for (i in 0 until 5) {
            list.add(i * step)
        }
        return list
    }

    private fun getSportStrengthYValueList(maxValue: Int): List<Int> {
        val list = mutableListOf<Int>()
        // A strength maximum of 4 gives step 1 and labels 0 to 4. For 12 the step is 3.
        val step = maxValue / 4
        for (i in 0 until 5) {
            list.add(i * step)
        }
        return list
    }

    private fun getEffectYValueList(maxValue: Int): List<Int> {
        // Effect labels are the fixed range 1 to 5 whatever the maximum is.
        return mutableListOf(1, 2, 3, 4, 5)
    }

    private fun getMaxOxyYValueList(maxValue: Int): List<Int> {
        val list = mutableListOf<Int>()
        val step = maxValue / 4
        for (i in 0 until 5) {
            list.add(i * step)
        }
        return list
    }

}
