package com.vallelia.life.module.sport.sportlist

import com.vallelia.life.base.BasePresenter
import com.vallelia.life.data.cache.MotionTypeManager
import com.vallelia.life.module.home.printAndSave
import com.vallelia.life.module.sport.sportlist.SportListGroupAdapter.ChildData
import com.vallelia.life.module.sport.sportlist.SportListGroupAdapter.ChildValue
import com.vallelia.life.module.sport.sportlist.SportListGroupAdapter.GroupData
import com.vallelia.life.module.sport.sportlist.SportListGroupAdapter.GroupValue
import com.vallelia.life.syncdownload.ITaskExecutedCallBack
import com.vallelia.life.util.DateUtil
import com.vallelia.life.util.UnitUtil
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlin.math.roundToInt

class SportListPresenter : BasePresenter<ISportListView>(), ITaskExecutedCallBack {

    companion object {
        private const val KM_TO_MILE_FACTOR = 0.6213712f
        private const val METER_TO_KILOMETER = 1000.0f
    }

    private var mPageNum = 0

    internal val TAG = "SportListPresenter"

    private var mShowEndDate: String? = null

    private lateinit var mSportGroupMap: MutableMap<Int, List<GroupData>>

    private lateinit var mSourceDateFormat: SimpleDateFormat
    private lateinit var mRuntimeMonthDayDateFormat: SimpleDateFormat
    private lateinit var mYMDDateFormat: SimpleDateFormat
    private lateinit var mCalendarHelper: Calendar

    private lateinit var mCalUnit: String
    private lateinit var mRateUnit: String
    private lateinit var mSportStrengthUnit: String
    private lateinit var mMaxOxyUnit: String

    private lateinit var mSourceChartInfoMap: MutableMap<Int, ChartInfo>

    private lateinit var mTotalData: TotalData

    private var mSportRecordMaxTimeStamp: Long = 0

    /**
     * Synchronized because every call shares mTotalData, mCalendarHelper and the SimpleDateFormat
     * instances, and none of these may be used by two threads at once.
     */
    @Synchronized
    private fun loadDataByWeek(pageNum: Int, dateList: List<Pair<String, String>>) {
        printAndSave("开始加载周数据 pageNum=$pageNum dateList=$dateList",TAG)

        val chartMainInfo = ChartMainInfo()
        // dateList must be non-empty; first() and last() throw on an empty list.
        chartMainInfo.startDate = dateList.first().first
        chartMainInfo.endDate = dateList.last().second
        val listData = mutableListOf<ChartItemValue>()

        val groupDataList = mutableListOf<GroupData>()

        for ((index, item) in dateList.withIndex()) {
            // Records which page holds the week ending on mShowEndDate.
            if (item.second == mShowEndDate)
                mPageNum = pageNum

            // Parses only the week's first day; the week-of-year passed to getWeekDateDesc is
            // taken from that start date, not the end date.
            val date = mYMDDateFormat.parse(item.first)!!

            mCalendarHelper.time = date

            var weekDate = getWeekDateDesc(item.first, item.second, mCalendarHelper.get(Calendar.WEEK_OF_YEAR))

            var groupValueList: MutableList<GroupValue> = generateDefaultGroupValueList()
            var childDataList = mutableListOf<ChildData>()
            val groupData = GroupData(index, weekDate, item.first, item.second, 0, null,
                null, groupValueList, 0, childDataList, GroupData.CHILD_LIST_SHOW)

            // The running totals are shared across weeks, so they are reset here; each week's sums
            // and counts then cover only that week's records.
            mTotalData.clear()

            querySportRecord("${item.first} 00:00:00", "${item.second} 23:59:59") {
                val sportType = it.getInt(0)
                val duration = it.getInt(1)
                val allCalorie = it.getInt(2)
                val distance = it.getInt(4)
                val startTime = it.getString(5)
                val uploadStatus = it.getInt(6)
                val minHeart = it.getInt(7)
                val maxHeart = it.getInt(8)
                val averageHeart = it.getInt(9)
                val pace = it.getInt(10)
                val sportName = it.getString(11)

                val allMaxOxygenContent = it.getInt(12)
                val allTrainingEffect = it.getFloat(13)
                val hasLoad = it.getInt(14) != 0
                val recordId = it.getLong(15)
                val allSportIntensity = it.getString(16)
                val allMaxSpeed = it.getInt(17)
                val allMinSpeed = it.getInt(18)
                val planType = it.getInt(19)
                val sportSubType = it.getInt(20)
                val processSource = it.getInt(21)

                var allSportStrength = 0f
                // The intensity column is stored as a string; a null or non-numeric value leaves
                // the strength at 0 instead of aborting the record.
                try {
                    allSportStrength = allSportIntensity.toFloat()
                } catch (e: Exception) {
                }

                if (!startTime.isNullOrEmpty()) {
                    try {
                        val endDate = mSourceDateFormat.parse(startTime)!!
                        mCalendarHelper.time = endDate
                        // Records stamped later than mSportRecordMaxTimeStamp are dropped before
                        // they are counted, so they affect neither the group count nor any total.
                        if (mCalendarHelper.timeInMillis > mSportRecordMaxTimeStamp)
                            // Returning from the lambda skips this record only; the query goes on
                            // with the next row.
                            return@querySportRecord

                        val sportTypeName =
                            if (planType != 0) {
                                MotionTypeManager.getPlanTypeName(planType)
                            } else {
                                MotionTypeManager.getMotionTypeName(sportType)
                            }
                        //未知运动类型跳过，不在运动列表上展示
                        if(sportTypeName.isEmpty()) {
                            return@querySportRecord
                        }
                        var recordDate = mYMDDateFormat.format(mCalendarHelper.time)

                        val sportTypeIcon =
                            if (planType != 0) {
                                MotionTypeManager.getPlanTypeIcon(planType)
                            } else {
                                MotionTypeManager.getSportTypeIcon(sportType, sportSubType)
                            }
                        val hasIAp =
                            uploadStatus == 2 || uploadStatus == 4
                        val childValueList = generateDefaultChildValueList()
                        val runTimeDate = mRuntimeMonthDayDateFormat.format(mCalendarHelper.time)
                        val durationText = getSportDurationShowText(duration)
                        val paceText =
                            DateUtil.computeTimeMS(if (mIsKm) pace else (pace * KM_TO_MILE_FACTOR).roundToInt())

                        val childData = ChildData(sportType, recordDate, recordId, sportTypeIcon, sportName, hasIAp,
                            childValueList,
                            0,
                            runTimeDate, sportTypeName, durationText, paceText,
                            mDistanceUnit,
                            ChildData.CHILD_VALUE_LIST_SHOW, duration,
                            getDefaultShowChildIndex(sportType, distance, allCalorie),
                            processSource, distance, planType
                        )

                        // Counted before the optional metrics are added, so a later exception in
                        // this block still leaves the week counted while the child is never added.
                        groupData.count++

                        if (supportCalorie(sportType)) {
                            enableSupportCalorie(childData)
                            enableSupportCalorie(groupData)

                            mTotalData.totalCalorie += allCalorie
                            mTotalData.totalCalorieCount++
                        }
                        (childData.valueList[getChildIndex(SportDataType.ACTIVE_CALORIE)] as ChildValue).let {
                            it.unit = mCalUnit
                            if (allCalorie > 0) {
                                // Calorie setting 2 converts via kCalTolCal and 3 via kCalToKj;
                                // any other setting shows the raw stored value.
                                when (mUnitSetting.calorieUnit) {
                                    2 ->
                                        it.value =
                                            UnitUtil.kCalTolCal(allCalorie).roundToInt()
                                                .toString()
                                    3 ->
                                        it.value =
                                            UnitUtil.kCalToKj(allCalorie).roundToInt().toString()
                                    else -> {
                                        it.value = allCalorie.toString()
                                    }
                                }
                            } else {
                                it.value = 0.toString()
                            }
                        }

                        if (supportHeartRate(sportType)) {
                            enableSupportHeartRate(childData)
                            enableSupportHeartRate(groupData)

                            mTotalData.totalHeartRate += averageHeart
                            mTotalData.totalHeartRateCount++
                            mTotalData.maxHeartRate = maxOf(mTotalData.maxHeartRate, maxHeart)
                            // A zero minimum means no reading, so it is ignored. The stored
                            // minimum also uses 0 to mean unset and is replaced by the first
                            // positive reading.
                            if(minHeart>0){
                                if(mTotalData.minHeartRate == 0){
                                    mTotalData.minHeartRate = minHeart
                                }else{
                                    mTotalData.minHeartRate = minOf(minHeart, mTotalData.minHeartRate)
                                }
                            }

                        }
                        (childData.valueList[getChildIndex(SportDataType.HEART_RATE)] as ChildValue).let {
                            it.unit = mRateUnit
                            it.value = averageHeart.toString()
                        }

                        if (supportMaxOxy(sportType)) {
                            enableSupportMaxOxy(childData)
                            enableSupportMaxOxy(groupData)

                            mTotalData.totalMaxOxy += allMaxOxygenContent
                            mTotalData.totalMaxOxyCount++
                        }
                        (childData.valueList[getChildIndex(SportDataType.MAX_OXY)] as ChildValue).let {
                            it.unit = mMaxOxyUnit
                            it.value = allMaxOxygenContent.toString()
                        }

                        // Training effect only counts toward the totals when the record has load
                        // and the value lies within 1.0 to 5.0 inclusive.
                        if (hasLoad &&
                            allTrainingEffect in 1.0f..5.0f
                        ) {
                            enableSupportEffect(childData)
                            enableSupportEffect(groupData)

                            mTotalData.totalEffect += allTrainingEffect
                            mTotalData.totalEffectCount++
                        }
                        (childData.valueList[getChildIndex(SportDataType.EFFECT)] as ChildValue).let {
                            it.unit = ""
                            // Building the decimal from the float's string form avoids binary
                            // float artefacts. For example, 3.0 is shown as "3" and 2.96 becomes
                            // "3.0", which is then shown as "3".
                            val bigVal = BigDecimal(allTrainingEffect.toString())
                                .setScale(1, RoundingMode.HALF_UP)
                            //整数时不显示小数位，否则保留一位小数
                            val valStr = bigVal.toString()
                            if (valStr.endsWith(".0")) {
                                it.value = allTrainingEffect.roundToInt().toString()
                            } else {
                                it.value = valStr
                            }
                        }

                        if (supportDistance(sportType)) {
                            enableSupportDistance(childData)
                            enableSupportDistance(groupData)

                            mTotalData.totalDistance += distance
                            mTotalData.totalDistanceCount++
                        }
                        (childData.valueList[getChildIndex(SportDataType.DISTANCE)] as ChildValue).let {
                            it.unit = mDistanceUnit
                            if (distance > 0) {
                                // Distance is stored in meters. For example, 5230 m is 5.23 km in
                                // metric, or km2mile(5.23) in imperial, rounded to 2 decimals;
                                // 5000 m becomes "5.00", which is trimmed to "5".
                                val distanceText =
                                    ((if (mIsKm)
                                        distance / METER_TO_KILOMETER else
                                        UnitUtil.km2mile(
                                            distance / METER_TO_KILOMETER
                                        )).toString())
                                val bigVal = BigDecimal(distanceText)
                                    .setScale(2, RoundingMode.HALF_UP)
                                var distanceWithUnit = bigVal.toString()
                                if (distanceWithUnit.endsWith(".00")) {
                                    distanceWithUnit = distanceWithUnit.substring(0, distanceWithUnit.length - 3)
                                }

                                it.value = distanceWithUnit
                            } else {
                                it.value = 0.toString()
                            }
                        }

                        if (supportSportStrength(sportType)) {
                            enableSupportStrength(childData)
                            enableSupportStrength(groupData)

                            mTotalData.totalStrength += allSportStrength
                            mTotalData.totalStrengthCount++
                        }
                        (childData.valueList[getChildIndex(SportDataType.SPORT_STRENGTH)] as ChildValue).let {
                            it.unit = mSportStrengthUnit
                            val bigVal = BigDecimal(allSportStrength.toString())
                                .setScale(1, RoundingMode.HALF_UP)
                            var bigValStr = bigVal.toString()
                            // 12.0 is shown as "12", while 12.5 keeps its decimal.
                            if (bigValStr.endsWith(".0"))
                                bigValStr =
                                    bigValStr.substring(0, bigValStr.length - 2)

                            it.value = bigValStr
                        }

                        // Duration is enabled and summed for every sport type without any support
                        // check, so totalSportDurationCount equals groupData.count.
                        enableSupportSportDuration(childData)
                        enableSupportSportDuration(groupData)

                        mTotalData.totalSportDuration += duration
                        mTotalData.totalSportDurationCount++

                        if (supportPace(sportType)) {
                            enableSupportPace(childData)
                            enableSupportPace(groupData)

                            mTotalData.totalPace += pace
                            mTotalData.totalPaceCount++
                            mTotalData.maxPace = kotlin.math.max(mTotalData.maxPace, allMaxSpeed)
                            // minPace uses 0 to mean unset. The first supported record sets it
                            // even if its minimum speed is 0, so a later positive value then
                            // replaces it.
                            if(mTotalData.minPace == 0){
                                mTotalData.minPace = allMinSpeed
                            }else if(allMinSpeed>0){
                                mTotalData.minPace = minOf(allMinSpeed, mTotalData.minPace)
                            }

                        }
                        (childData.valueList[getChildIndex(
                            SportDataType.PACE
                        )] as ChildValue).let {
                            it.unit = childData.paceUnit
                            it.value = childData.pace
                        }

                        groupData.childList.add(childData)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            groupDataList.add(groupData)

            // Day totals are computed only for weeks with records. Chart data is always computed,
            // so empty weeks still occupy their index in the chart.
            if (groupData.count > 0) {
                calculateDayTotalData(
                    groupData, mTotalData.totalSportDuration,mTotalData.totalSportDurationCount,
                    mTotalData.totalCalorie,mTotalData.totalCalorieCount, mTotalData.totalHeartRate,
                    mTotalData.totalHeartRateCount, mTotalData.totalStrength,
                    mTotalData.totalStrengthCount, mTotalData.totalEffect,mTotalData.totalEffectCount,
                    mTotalData.totalMaxOxy, mTotalData.totalMaxOxyCount,mTotalData.totalPace,
                    mTotalData.totalPaceCount, mTotalData.totalDistance, mTotalData.totalDistanceCount
                )
            }

            calculateChartData(groupData, item.first, item.second, index,
                mTotalData.totalSportDuration,mTotalData.totalSportDurationCount,mTotalData.totalCalorie,mTotalData.totalCalorieCount,
                mTotalData.totalHeartRate,mTotalData.totalHeartRateCount,mTotalData.maxHeartRate,mTotalData.minHeartRate,mTotalData.totalStrength,
                mTotalData.totalStrengthCount,mTotalData.totalEffect,mTotalData.totalEffectCount,mTotalData.totalMaxOxy,mTotalData.totalMaxOxyCount,
                mTotalData.totalPace,mTotalData.totalPaceCount,mTotalData.maxPace,mTotalData.minPace,mTotalData.totalDistance, mTotalData.totalDistanceCount,
                listData, chartMainInfo)
        }
        // The chart is keyed by pageNum. Reloading the same page overwrites both this map and the
        // group map.
        mSourceChartInfoMap[pageNum] = ChartInfo(chartMainInfo, listData)

        // Index is the position in dateList, so sorting it descending reverses the week order for
        // the list, while the chart keeps the ascending order.
        groupDataList.sortByDescending { it.index }

        mSportGroupMap[pageNum] = groupDataList
    }

}
