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
import java.util.Calendar
import java.util.Locale
import kotlin.math.roundToInt

// Loads one month of sport records, fills the per-day group and child values, and builds the
// chart data for that month.
class SportListPresenter : BasePresenter<ISportListView>(), ITaskExecutedCallBack {
    private var mSportRecordMaxTimeStamp = 0L //遍历运动记录数据的时候 超过该时间戳的数据会被跳过
    private var mPageNum = 0 //需要定位的月的索引（页）
    private val mCalendarHelper = Calendar.getInstance()//日期 计算辅助
    private val mSourceDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.ENGLISH) //数据库里的时间字符创
    private val mRuntimeMonthDayDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH) //二级列表中运动记录日期格式
    private val mYMDDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
    val TAG: String = javaClass.simpleName
    private val mTotalData = TotalData()
    /**
     * mSourceChartInfoMap的key为pageNum
     */
    private val mSourceChartInfoMap: MutableMap<Int, ChartInfo> = mutableMapOf() //用来保存按每个月运动统计数据（图表）的map
    private val mSportGroupMap: MutableMap<Int, MutableList<SportListGroupAdapter.GroupData>> = mutableMapOf() //用来保存按日期分组的运动记录，和相应的运动统计信息的map（体现为二级列表）
    private var mShowEndDate: String? = null //需要定位的日期
    private val mCalUnit = "" //卡路里单位
    private val mRateUnit = "" //心率的单位
    private val mMaxOxyUnit = ""
    private val mSportStrengthUnit = ""

    /**
     * This is synchronized because mTotalData, mCalendarHelper and the SimpleDateFormat fields are
     * shared, mutable and not thread safe. Two months loading at once would mix their totals.
     */
    @Synchronized
    private fun loadDataByMonth(pageNum: Int, dateList: List<Pair<String, String>>) {
        printAndSave("开始加载月数据 pageNum=$pageNum,dateList=$dateList", TAG)
        val chartMainInfo = ChartMainInfo()
        // The chart spans from the first pair's start date to the last pair's end date. An empty
        // dateList throws here.
        chartMainInfo.startDate = dateList.first().first
        chartMainInfo.endDate = dateList.last().second
        val chartList = ArrayList<ChartItemValue>()
        val groupDataList = ArrayList<SportListGroupAdapter.GroupData>()
        for ((index, date) in dateList.withIndex()) {
            // mPageNum is set to this page whenever a day in it ends on mShowEndDate, so the view
            // can jump to the month that holds the target date.
            if (date.second == mShowEndDate) {
                mPageNum = pageNum
            }
            val groupData = SportListGroupAdapter.GroupData(index, getMonthDateDesc(date.first, date.second),date.first,date.second, 0, groupValueList = generateDefaultGroupValueList(), childList = ArrayList())
            // The running totals are reset for each day, so calculateDayTotalData and
            // calculateChartData only see that day's records. This has to happen before the query
            // fills them.
            mTotalData.clear()
            querySportRecord("${date.first} 00:00:00","${date.second} 23:59:59") { cursor ->
                val type = cursor.getInt(0)
                val duration = cursor.getInt(1)
                val calorie = cursor.getInt(2)
                val distance = cursor.getInt(4)
                val dateTime = cursor.getString(5)
                val recordType = cursor.getInt(6)
                val maxHeart = cursor.getInt(8)
                val minHeart = cursor.getInt(7)
                val averHeart = cursor.getInt(9)
                val averPace = cursor.getInt(10)
                val deviceName = cursor.getString(11)
                val maxOxyType = cursor.getInt(12)
                val prepareEffect = cursor.getFloat(13)
                val hasTrainingEffectData = cursor.getInt(14) != 0
                val id = cursor.getLong(15)
                val strength = cursor.getString(16)
                val maxPace = cursor.getInt(17)
                val minPace = cursor.getInt(18)
                val planId = cursor.getInt(19)
                val ride_type = cursor.getInt(20)
                val motionSecondStatusData = cursor.getInt(21)
                var strengthF = 0.0f
                // A strength text that cannot be parsed leaves strengthF at 0.0, so the record
                // still counts toward totalStrengthCount and pulls the average down.
                try {
                    strengthF = strength.toFloat()
                } catch (e: Exception) {
                }
                // A record with no time string cannot be dated or placed in a day, so it is
                // skipped before any parsing. Skipped rows never reach groupData.count.
                if (dateTime.isNullOrEmpty()) {
                    return@querySportRecord
                }
                try {
                    // The fixed format and the English locale keep parsing independent of the
                    // device locale. A string that fails to parse is caught below, and the record
                    // is skipped.
                    mCalendarHelper.time = mSourceDateFormat.parse(dateTime)!!
                    // Records newer than mSportRecordMaxTimeStamp are dropped. While it is still
                    // 0L, any record with a positive parsed time is skipped.
                    if (mCalendarHelper.timeInMillis > mSportRecordMaxTimeStamp) {
                        return@querySportRecord //超过该时间戳的数据需要忽略掉
                    }
                    // A plan record (planId not 0) takes its name and icon from the plan, and a
                    // free sport takes them from type. An empty name means the record is not
                    // recognized and is skipped, but only after the timestamp check.
                    val sportName = if (planId==0) {
                        MotionTypeManager.getMotionTypeName(type)
                    } else {
                        MotionTypeManager.getPlanTypeName(planId)
                    }
                    if (sportName.isEmpty()) {
                        return@querySportRecord //不识别的运动类型清掉
                    }
                    val sportDate = mYMDDateFormat.format(mCalendarHelper.time)

                    val sportResId = if (planId==0) {
                        MotionTypeManager.getSportTypeIcon(type,ride_type)
                    } else {
                        MotionTypeManager.getPlanTypeIcon(planId)
                    }
                    val isContinue = recordType == 2 || recordType == 4
                    val defaultChildValueList = generateDefaultChildValueList()
                    val childData = SportListGroupAdapter.ChildData(
                        type,
                        sportDate,
                        id,
                        sportResId,
                        deviceName,
                        isContinue,
                        valueList = defaultChildValueList, runtime = mRuntimeMonthDayDateFormat.format(mCalendarHelper.time), sportName = sportName
                        , duration = getSportDurationShowText(duration), pace = DateUtil.computeTimeMS(if (mIsKm) averPace else (averPace * 0.6213712f).roundToInt()), distanceUnit = mDistanceUnit
                        ,durationSecond = duration, showExposeViewIndex = getDefaultShowChildIndex(type,distance,calorie), motionSecondStatusData=motionSecondStatusData,distance=distance,plan_id = planId
                    )
                    // The count goes up before the optional metrics are filled. If a later step
                    // throws, the day still counts the record, but the child is never added to
                    // childList.
                    groupData.count += 1
                    if(supportCalorie(type)){
                        enableSupportCalorie(childData)
                        enableSupportCalorie(groupData)
                        mTotalData.totalCalorie += calorie
                        mTotalData.totalCalorieCount += 1
                    }
                    val cValue = childData.valueList[getChildIndex(SportDataType.ACTIVE_CALORIE)] as SportListGroupAdapter.ChildValue
                    cValue.unit = mCalUnit
                    if (calorie > 0) {
                        // A calorie unit setting of 2 or 3 converts the kcal value and rounds it
                        // to a whole number. Any other setting shows the raw kcal value.
                        cValue.value = when (mUnitSetting.getCalorieUnit()) {
                            2 -> UnitUtil.kCalTolCal(calorie).roundToInt().toString()
                            3 -> UnitUtil.kCalToKj(calorie).roundToInt().toString()
                            else -> calorie.toString()
                        }
                    } else {
                        cValue.value = "0"
                    }

                    if(supportHeartRate(type)){
                        enableSupportHeartRate(childData)
                        enableSupportHeartRate(groupData)
                        mTotalData.totalHeartRate += averHeart
                        mTotalData.totalHeartRateCount += 1
                        mTotalData.maxHeartRate = maxOf(mTotalData.maxHeartRate,maxHeart)
                        if(minHeart>0){
                            // A minimum of 0 means no value has been seen yet, so the first
                            // positive minHeart replaces it. Zero readings are never allowed to
                            // become the minimum.
                            mTotalData.minHeartRate = if(mTotalData.minHeartRate==0) minHeart else minOf(minHeart,mTotalData.minHeartRate)
                        }
                    }
                    val hValue = childData.valueList[getChildIndex(SportDataType.HEART_RATE)] as SportListGroupAdapter.ChildValue
                    hValue.unit = mRateUnit
                    hValue.value = averHeart.toString()

                    if(supportMaxOxy(type)){
                        enableSupportMaxOxy(childData)
                        enableSupportMaxOxy(groupData)
                        mTotalData.totalMaxOxy += maxOxyType
                        mTotalData.totalMaxOxyCount += 1
                    }
                    val maxOxyValue = childData.valueList[getChildIndex(SportDataType.MAX_OXY)] as SportListGroupAdapter.ChildValue
                    maxOxyValue.unit = mMaxOxyUnit
                    maxOxyValue.value = maxOxyType.toString()

                    // The training effect only counts toward the totals when the record has effect
                    // data and the value lies in 1.0..5.0. The child value below is still filled
                    // from prepareEffect in every case.
                    if(hasTrainingEffectData && prepareEffect in 1.0f..5.0f){
                        enableSupportEffect(childData)
                        enableSupportEffect(groupData)
                        mTotalData.totalEffect += prepareEffect
                        mTotalData.totalEffectCount += 1
                    }
                    val eValue = childData.valueList[getChildIndex(SportDataType.EFFECT)] as SportListGroupAdapter.ChildValue
                    eValue.unit = ""
                    // Rounding is half up to one place, and a whole number is shown without the
                    // decimal. For example, 3.0 shows as "3" and 3.46 shows as "3.5".
                    val bd2 = BigDecimal(prepareEffect.toString()).setScale(1, RoundingMode.HALF_UP)
                    eValue.value = bd2.toString().let {
                        if(it.endsWith(".0"))
                            "${prepareEffect.roundToInt()}"
                        else bd2.toString()
                    }

                    if(supportDistance(type)){
                        enableSupportDistance(childData)
                        enableSupportDistance(groupData)
                        mTotalData.totalDistance += distance
                        mTotalData.totalDistanceCount += 1
                    }
                    val dValue = childData.valueList[getChildIndex(SportDataType.DISTANCE)] as SportListGroupAdapter.ChildValue
                    dValue.unit = mDistanceUnit
                    if (distance > 0) {
                        // The distance is stored in metres and converted to km or miles before
                        // display.
                        val distanceValue = if (mIsKm) {
                            (distance / 1000f).toString()
                        } else {
                            UnitUtil.km2mile(distance / 1000f).toString()
                        }
                        // Rounding is half up to two places, and ".00" is trimmed. For example,
                        // 5000 m in km shows as "5", and 1234 m shows as "1.23".
                        val bd = BigDecimal(distanceValue).setScale(2, RoundingMode.HALF_UP)
                        dValue.value = bd.toString().let {
                            if(it.endsWith(".00"))
                                it.substring(0, it.length - 3)
                            else bd.toString()
                        }
                    } else {
                        dValue.value = "0"
                    }

                    if(supportSportStrength(type)){
                        enableSupportStrength(childData)
                        enableSupportStrength(groupData)
                        mTotalData.totalStrength += strengthF
                        mTotalData.totalStrengthCount += 1
                    }
                    val sValue = childData.valueList[getChildIndex(SportDataType.SPORT_STRENGTH)] as SportListGroupAdapter.ChildValue
                    sValue.unit = mSportStrengthUnit
                    // Same one-decimal rule as the effect value, so 7.0 shows as "7" and 7.25
                    // shows as "7.3".
                    val bd10 = BigDecimal(strengthF.toString()).setScale(1, RoundingMode.HALF_UP)
                    sValue.value = bd10.toString().let {
                        if(it.endsWith(".0")) it.substring(0,it.length-2) else it
                    }

                    // Duration is counted for every accepted record, with no support check, unlike
                    // the other metrics.
                    enableSupportSportDuration(childData)
                    enableSupportSportDuration(groupData)
                    mTotalData.totalSportDuration += duration
                    mTotalData.totalSportDurationCount += 1

                    if(supportPace(type)){
                        enableSupportPace(childData)
                        enableSupportPace(groupData)
                        mTotalData.totalPace += averPace
                        mTotalData.totalPaceCount += 1
                        mTotalData.maxPace = maxOf(mTotalData.maxPace,maxPace)
                        // This differs from the heart rate rule: the first record sets minPace
                        // even when its minPace is 0, and only later values need to be positive to
                        // lower it.
                        if(mTotalData.minPace==0){
                            mTotalData.minPace = minPace
                        }else if(minPace>0){
                            mTotalData.minPace = minOf(minPace,mTotalData.minPace)
                        }
                    }
                    val pValue = childData.valueList[getChildIndex(SportDataType.PACE)] as SportListGroupAdapter.ChildValue
                    pValue.unit = childData.paceUnit
                    pValue.value = childData.pace

                    groupData.childList.add(childData)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Day totals are only worked out for days that have at least one accepted record.
            // Empty days still get a group and a chart entry.
            if (groupData.count > 0) {
                calculateDayTotalData(groupData, mTotalData.totalSportDuration, mTotalData.totalSportDurationCount, mTotalData.totalCalorie, mTotalData.totalCalorieCount,
                    mTotalData.totalHeartRate, mTotalData.totalHeartRateCount, mTotalData.totalStrength, mTotalData.totalStrengthCount,
                    mTotalData.totalEffect, mTotalData.totalEffectCount, mTotalData.totalMaxOxy, mTotalData.totalMaxOxyCount,
                    mTotalData.totalPace, mTotalData.totalPaceCount, mTotalData.totalDistance, mTotalData.totalDistanceCount)
            }

            groupDataList.add(groupData)
            calculateChartData(groupData, date.first, date.second, index, mTotalData.totalSportDuration, mTotalData.totalSportDurationCount,
                mTotalData.totalCalorie, mTotalData.totalCalorieCount,
                mTotalData.totalHeartRate, mTotalData.totalHeartRateCount, mTotalData.maxHeartRate, mTotalData.minHeartRate,
                mTotalData.totalStrength, mTotalData.totalStrengthCount, mTotalData.totalEffect, mTotalData.totalEffectCount,
                mTotalData.totalMaxOxy, mTotalData.totalMaxOxyCount, mTotalData.totalPace, mTotalData.totalPaceCount, mTotalData.maxPace,
                mTotalData.minPace, mTotalData.totalDistance, mTotalData.totalDistanceCount, chartList, chartMainInfo)
        }
        // Results are stored per page and replace any earlier load of the same pageNum.
        mSourceChartInfoMap[pageNum] = ChartInfo(chartMainInfo, chartList)
        // Sorting by descending index puts the last pair of dateList first, so the most recent day
        // shows at the top when the pairs are given in ascending order.
        groupDataList.sortByDescending { it.index }
        mSportGroupMap[pageNum] = groupDataList
    }
}
