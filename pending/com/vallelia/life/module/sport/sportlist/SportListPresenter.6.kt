package com.vallelia.life.module.sport.sportlist

import com.vallelia.life.base.BasePresenter
import com.vallelia.life.data.cache.MotionTypeManager
import com.vallelia.life.module.home.printAndSave
import com.vallelia.life.syncdownload.ITaskExecutedCallBack
import com.vallelia.life.util.DateUtil
import com.vallelia.life.util.UnitUtil
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class SportListPresenter : BasePresenter<ISportListView>(), ITaskExecutedCallBack {

    private var mPageNum: Int = 0 // 已加载页数
    internal val TAG = "SportListPresenter"

    private var mShowEndDate: String? = null

    private lateinit var mSportGroupMap: MutableMap<Int/*pageNum*/, MutableList<SportListGroupAdapter.GroupData>>

    private lateinit var mSourceDateFormat: SimpleDateFormat
    private lateinit var mCalUnit: String
    private lateinit var mRateUnit: String
    private lateinit var mSportStrengthUnit: String
    private lateinit var mMaxOxyUnit: String


    private lateinit var mRuntimeMonthDayDateFormat: SimpleDateFormat
    private lateinit var mCalendarHelper: Calendar
    private lateinit var mSourceChartInfoMap: MutableMap<Int/*pageNum*/, ChartInfo>
    private val mTotalData = TotalData()

    // 晚于该时间戳的运动记录不显示
    private var mSportRecordMaxTimeStamp: Long = 0L

    /**
     * 通过日期加载数据
     */
    @Synchronized
    private fun loadDataByDay(pageNum: Int, dateList: List<String>) {
        printAndSave("开始加载日数据 pageNum=" + pageNum + ",dateList=" + dateList + ",mShowEndDate=" + mShowEndDate, TAG)
        val calorieEntryList = ArrayList<ChartItemValue>()
        val groupList = ArrayList<SportListGroupAdapter.GroupData>()
        val sportChartMainInfo = ChartMainInfo()
        // first() and last() throw on an empty list, so callers must pass at least one date.
        sportChartMainInfo.startDate = dateList.first()
        sportChartMainInfo.endDate = dateList.last()
        for (position in dateList.indices) {
            // The totals are a shared field that is reset for every date, so each day's chart
            // point and day total cover only that day's records. The shared state is also why this
            // method is @Synchronized.
            mTotalData.clear()

            val curDate = dateList[position]
            // mPageNum records which page holds mShowEndDate. It only changes when that date
            // appears in this page's list.
            if (curDate == mShowEndDate) {
                mPageNum = pageNum
            }
            //初始化数据
            val groupValueValueList = generateDefaultGroupValueList()
            val childValueList = ArrayList<SportListGroupAdapter.ChildData>()

            // position 这里使用索引来表示左侧的日期
            val groupData = SportListGroupAdapter.GroupData(
                startTimeStamp = position/*用来针对数据排序的*/,
                showStartDate = curDate,
                showEndDate = curDate,
                showText = curDate,
                count = 0,
                valueList = groupValueValueList,
                childList = childValueList
            )
            // 根据日期查询
            querySportRecord(
                startDate = "$curDate 00:00:00",
                endDate = "$curDate 23:59:59",
                actionCallback = { cursor ->
                    val sportType = cursor.getInt(0)
                    val sport_duration = cursor.getInt(1)
                    val calorie = cursor.getInt(2)
                    val distance = cursor.getInt(4)
                    val start_time = cursor.getString(5)
                    val sport_mode = cursor.getInt(6)
                    val min_hr = cursor.getInt(7)
                    val max_hr = cursor.getInt(8)
                    val avg_hr = cursor.getInt(9)
                    val avg_pace = cursor.getInt(10)
                    val model = cursor.getInt(20)
                    val remark = cursor.getString(11)
                    val plan_type = cursor.getInt(12)
                    val effect_score = cursor.getFloat(13)
                    val effect_valid = cursor.getInt(14)
                    val sportId = cursor.getLong(15)
                    val sportIntensity = cursor.getString(16)
                    val max_pace = cursor.getInt(17)
                    val min_pace = cursor.getInt(18)
                    val maxOxygenConsumption = cursor.getInt(19)

                    val max_pressure = cursor.getInt(21)

                    var strength = 0f
                    if (!sportIntensity.isNullOrEmpty()) {
                        // A non-numeric intensity string leaves strength at 0. The record is still
                        // shown and counted.
                        try {
                            strength = sportIntensity.toFloat()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    if (!start_time.isNullOrEmpty()) {
                        try {
                            // A start_time that fails to parse lands in the catch below, and the
                            // record is dropped. Rows with a null or empty start_time are never
                            // added at all.
                            mCalendarHelper.time = (mSourceDateFormat.parse(start_time)!!)
                            if (mCalendarHelper.timeInMillis > mSportRecordMaxTimeStamp) {
                                // Returning from the lambda skips only this row; the query goes on
                                // with the next one. Records that start after
                                // mSportRecordMaxTimeStamp are left out of the group, the count
                                // and all totals.
                                return@querySportRecord/*continue*/
                            }
                            val sportTypeName = if (plan_type != 0)
                                MotionTypeManager.getPlanTypeName(plan_type)
                            else
                                MotionTypeManager.getMotionTypeName(sportType)
                            // Rows whose plan or motion type has no name are dropped entirely, so
                            // they never reach the count or the totals.
                            if (sportTypeName.isEmpty()) return@querySportRecord/*continue*/
                            val sportIcon = if (plan_type != 0)
                                MotionTypeManager.getPlanTypeIcon(plan_type)
                            else
                                MotionTypeManager.getSportTypeIcon(sportType, model)
                            // Only sport modes 2 and 4 mark the record as successful.
                            val isSuccess = sport_mode == 2
                                    || sport_mode == 4
                            val childValueValueList = generateDefaultChildValueList()

                            val curShowTime = mRuntimeMonthDayDateFormat.format(mCalendarHelper.time)
                            val curSportDuration = getSportDurationShowText(sport_duration)
                            // When not in km mode, avg_pace is scaled by 0.6213712 and rounded
                            // before formatting. For example, 300 becomes 186.
                            val curSportPace = DateUtil.computeTimeMS(
                                if (mIsKm) avg_pace else
                                    (avg_pace * 0.6213712f).roundToInt()
                            )
                            val showPaceUnitText = mDistanceUnit

                            val defaultShowChildIndex = getDefaultShowChildIndex(
                                sportType, distance, calorie
                            )
                            val childData = SportListGroupAdapter.ChildData(
                                sportType = sportType,
                                date = curDate,
                                sportId = sportId,
                                sportIcon = sportIcon,
                                remark = remark,
                                isSuccess = isSuccess,
                                valueList = childValueValueList,
                                showTime = curShowTime,
                                sportTypeName = sportTypeName,
                                sportDuration = curSportDuration,
                                pace = curSportPace,
                                paceUnit = showPaceUnitText,
                                startTimeStamp = sport_duration,
                                showDataIndex = defaultShowChildIndex,
                                sportMode = max_pressure,
                                absoluteDistance = distance,
                                planType = plan_type
                            )

                            // The group count includes every kept record, whether or not its type
                            // supports any metric.
                            groupData.count++
                            if (supportCalorie(sportType)) {
                                enableSupportCalorie(childData)
                                enableSupportCalorie(groupData)
                                mTotalData.totalCalorie += calorie
                                mTotalData.totalCalorieCount++
                            }
                            // The calorie value is filled in even when the type does not support
                            // calories. The support flag set above decides whether it is used.
                            // Non-positive calories show as "0".
                            childData.valueList[getChildIndex(SportDataType.ACTIVE_CALORIE)].also {
                                it.unit = mCalUnit
                                if (calorie <= 0) {
                                    it.value = "0"
                                } else {
                                    // Unit setting 2 converts with kCalTolCal and 3 with kCalToKj.
                                    // Any other setting shows the raw value.
                                    val calUnitInt = mUnitSetting.getCalorieUnit()
                                    it.value = when (calUnitInt) {
                                        2 -> {
                                            UnitUtil.kCalTolCal(calorie).roundToInt().toString()
                                        }
                                        3 -> {
                                            UnitUtil.kCalToKj(calorie).roundToInt().toString()
                                        }
                                        else -> {
                                            "$calorie"
                                        }
                                    }
                                }
                            }

                            if (supportHeartRate(sportType)) {
                                enableSupportHeartRate(childData)
                                enableSupportHeartRate(groupData)
                                mTotalData.totalHeartRate += avg_hr
                                mTotalData.totalHeartRateCount++
                                mTotalData.maxHeartRate = max(mTotalData.maxHeartRate, max_hr)
                                // A min_hr of 0 means no value. It never replaces an existing
                                // minimum, and a stored 0 is taken over by the first positive
                                // value.
                                if (min_hr > 0) {
                                    if (mTotalData.minHeartRate == 0) {
                                        mTotalData.minHeartRate = min_hr
                                    } else {
                                        mTotalData.minHeartRate =
                                            min(min_hr, mTotalData.minHeartRate)
                                    }
                                }
                            }
                            childData.valueList[getChildIndex(SportDataType.HEART_RATE)].also {
                                it.unit = mRateUnit
                                it.value = avg_hr.toString()
                            }

                            if (supportMaxOxy(sportType)) {
                                enableSupportMaxOxy(childData)
                                enableSupportMaxOxy(groupData)
                                mTotalData.totalMaxOxy += maxOxygenConsumption
                                mTotalData.totalMaxOxyCount++
                            }

                            childData.valueList[getChildIndex(SportDataType.MAX_OXY)].also {
                                it.unit = mMaxOxyUnit
                                it.value = maxOxygenConsumption.toString()
                            }

                            // An effect score counts toward the totals only when it is flagged
                            // valid and lies between 1 and 5 inclusive.
                            if (effect_valid != 0 && (1f <= effect_score && effect_score <= 5f)) {
                                enableSupportEffect(childData)
                                enableSupportEffect(groupData)
                                mTotalData.totalEffect += effect_score
                                mTotalData.totalEffectCount++
                            }
                            childData.valueList[getChildIndex(SportDataType.EFFECT)].also {
                                it.unit = ""
                                // Building the BigDecimal from the float's string form rounds the
                                // printed digits rather than the binary value. For example, 3.25
                                // gives "3.3", and 3.0 gives "3.0", which is then shown as "3".
                                val scale = BigDecimal(effect_score.toString()).setScale(
                                    1,
                                    RoundingMode.HALF_UP
                                ).toString()
                                if (scale.endsWith(".0")) {
                                    it.value = "${effect_score.roundToInt()}"
                                } else {
                                    it.value = scale
                                }
                            }


                            if (supportDistance(sportType)) {
                                enableSupportDistance(childData)
                                enableSupportDistance(groupData)
                                mTotalData.totalDistance += distance
                                mTotalData.totalDistanceCount++
                            }
                            childData.valueList[getChildIndex(SportDataType.DISTANCE)].also {
                                it.unit = mDistanceUnit
                                if (distance <= 0) {
                                    it.value = "0"
                                } else {
                                    // distance is divided by 1000 and then rounded to two places.
                                    // For example, 5230 gives "5.23", and 5000 gives "5.00", shown
                                    // as "5". In mile mode the km value goes through km2mile
                                    // first.
                                    val km = distance / 1000f
                                    val distanceShowText = if (mIsKm) "$km" else "${UnitUtil.km2mile(km)}"
                                    var scale = BigDecimal(distanceShowText).setScale(
                                        2,
                                        RoundingMode.HALF_UP
                                    ).toString()
                                    scale = if (scale.endsWith(".00")) {
                                        scale.substring(0, scale.length - 3)
                                    } else {
                                        scale
                                    }
                                    it.value = scale
                                }
                            }

                            if (supportSportStrength(sportType)) {
                                enableSupportStrength(childData)
                                enableSupportStrength(groupData)
                                mTotalData.totalStrength += strength
                                mTotalData.totalStrengthCount++
                            }

                            childData.valueList[getChildIndex(SportDataType.SPORT_STRENGTH)].also {
                                it.unit = mSportStrengthUnit
                                var scale =
                                    BigDecimal(strength.toString()).setScale(
                                        1,
                                        RoundingMode.HALF_UP
                                    ).toString()
                                // A trailing ".0" is cut, so 4.0 shows as "4" while 4.5 stays
                                // "4.5".
                                if (scale.endsWith(".0")) {
                                    scale = scale.substring(0, scale.length - 2)
                                }
                                it.value = scale
                            }
                            // Duration has no support check, so every kept record adds to the
                            // duration total and count.
                            enableSupportSportDuration(childData)
                            enableSupportSportDuration(groupData)
                            mTotalData.totalSportDuration += sport_duration
                            mTotalData.totalSportDurationCount++

                            if (supportPace(sportType)) {
                                enableSupportPace(childData)
                                enableSupportPace(groupData)
                                mTotalData.totalPace += avg_pace
                                mTotalData.totalPaceCount++
                                mTotalData.maxPace = max(mTotalData.maxPace, max_pace)
                                // While the stored minimum is 0 it takes min_pace as is, even when
                                // that is 0. After that only positive paces can lower it.
                                if (mTotalData.minPace == 0) {
                                    mTotalData.minPace = min_pace
                                } else if (min_pace > 0) {
                                    mTotalData.minPace =
                                        min(min_pace, mTotalData.minPace)
                                }
                            }
                            childData.valueList[getChildIndex(SportDataType.PACE)].also {
                                it.unit = childData.paceUnit
                                it.value = childData.pace
                            }

                            // The child is added only after every field is set. An exception above
                            // leaves the group count already increased but no child added.
                            groupData.childList.add(childData)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            )
            // The group is added even when no records were found, so every date in the list gets a
            // row with count 0.
            groupList.add(groupData)

            // 加载该天的所有数据之后就可以开始计算每天的总数据和图表数据
            val totalSportDuration = mTotalData.totalSportDuration
            val totalSportDurationCount = mTotalData.totalSportDurationCount
            val totalCalorie = mTotalData.totalCalorie
            val totalCalorieCount = mTotalData.totalCalorieCount
            val totalHeartRate = mTotalData.totalHeartRate
            val totalHeartRateCount = mTotalData.totalHeartRateCount
            val totalStrength = mTotalData.totalStrength
            val totalStrengthCount = mTotalData.totalStrengthCount
            val totalEffect = mTotalData.totalEffect
            val totalEffectCount = mTotalData.totalEffectCount
            val totalMaxOxy = mTotalData.totalMaxOxy
            val totalMaxOxyCount = mTotalData.totalMaxOxyCount
            val totalPace = mTotalData.totalPace
            val totalPaceCount = mTotalData.totalPaceCount
            val totalDistance = mTotalData.totalDistance
            val totalDistanceCount = mTotalData.totalDistanceCount

            // This is called once per date with its position. calorieEntryList and
            // sportChartMainInfo collect the results across the whole page.
            calculateChartData(
                groupData,
                curDate,
                curDate,
                position,
                totalSportDuration,
                totalSportDurationCount,
                totalCalorie,
                totalCalorieCount,
                totalHeartRate,
                totalHeartRateCount,
                mTotalData.maxHeartRate,
                mTotalData.minHeartRate,
                totalStrength,
                totalStrengthCount,
                totalEffect,
                totalEffectCount,
                totalMaxOxy,
                totalMaxOxyCount,
                totalPace,
                totalPaceCount,
                mTotalData.maxPace,
                mTotalData.minPace,
                totalDistance,
                totalDistanceCount,
                calorieEntryList,
                sportChartMainInfo
            )

            calculateDayTotalData(
                groupData,
                mTotalData.totalSportDuration,
                mTotalData.totalSportDurationCount,
                mTotalData.totalCalorie,
                mTotalData.totalCalorieCount,
                mTotalData.totalHeartRate,
                mTotalData.totalHeartRateCount,
                mTotalData.totalStrength,
                mTotalData.totalStrengthCount,
                mTotalData.totalEffect,
                mTotalData.totalEffectCount,
                mTotalData.totalMaxOxy,
                mTotalData.totalMaxOxyCount,
                mTotalData.totalPace,
                mTotalData.totalPaceCount,
                mTotalData.totalDistance,
                mTotalData.totalDistanceCount
            )
        }

        // Chart data and groups are both stored by page number. Loading the same page again
        // overwrites the earlier entry.
        mSourceChartInfoMap[pageNum] = ChartInfo(sportChartMainInfo, calorieEntryList)
        // The list is sorted by position index, highest first. A single group needs no sort.
        if (groupList.size > 1) {
            groupList.sortByDescending { it.startTimeStamp }
        }
        mSportGroupMap[pageNum] = groupList
    }

    /**
     * This holds per-day running sums and counts for the averages. A count is only raised when the
     * matching metric is supported, so a sum divided by its count averages only supported records.
     * A minHeartRate or minPace of 0 means no minimum was found.
     */
    class TotalData(

        //总价
        var totalSportDuration: Int = 0,//秒
        //平均数的check值
        var totalSportDurationCount: Int = 0,

        //总价
        var totalCalorie: Int = 0,
        //平均数的check值
        var totalCalorieCount: Int = 0,

        //总价
        var totalHeartRate: Int = 0,
        //平均数的check值
        var totalHeartRateCount: Int = 0,
        //最大值
        var maxHeartRate: Int = 0,
        //最小值（最小值为0时，认为null，没有）
        var minHeartRate: Int = 0,

        //总价
        var totalStrength: Float = 0f,
        //平均数的check值
        var totalStrengthCount: Int = 0,

        //总价
        var totalEffect: Float = 0f,
        //平均数的check值
        var totalEffectCount: Int = 0,

        //总价
        var totalMaxOxy: Int = 0,
        //平均数的check值
        var totalMaxOxyCount: Int = 0,

        //总价
        var totalPace: Int = 0,
        //平均数的check值
        var totalPaceCount: Int = 0,
        //最大值
        var maxPace: Int = 0,
        //最小值（最小值为0时，认为null，没有）
        var minPace: Int = 0,
        //总价
        var totalDistance: Int = 0,
        //平均数的check值
        var totalDistanceCount: Int = 0
    ) {
        /**
         * This must reset every field, max and min included. Otherwise values from the previous
         * date leak into the next day's totals.
         */
        fun clear() {
            totalSportDuration = 0
            totalSportDurationCount = 0
            totalCalorie = 0
            totalCalorieCount = 0
            totalHeartRate = 0
            totalHeartRateCount = 0
            maxHeartRate = 0
            minHeartRate = 0
            totalStrength = 0f
            totalStrengthCount = 0
            totalEffect = 0f
            totalEffectCount = 0
            totalMaxOxy = 0
            totalMaxOxyCount = 0
            totalPace = 0
            totalPaceCount = 0
            maxPace = 0
            minPace = 0
            totalDistance = 0
            totalDistanceCount = 0
        }
    }

    /**
     * This is the chart summary for one page together with the per-date entries built in
     * loadDataByDay.
     */
    class ChartInfo(val chartMainInfo: ChartMainInfo, val euValueList: List<ChartItemValue>)
}
