package com.vallelia.life.module.home

import com.vallelia.life.database.model.ActiveTimeDayData
import com.vallelia.life.database.model.BloodPressure
import com.vallelia.life.database.model.CalorieDayData
import com.vallelia.life.database.model.HealthHRVBean
import com.vallelia.life.database.model.ServerHeartRateDayData
import com.vallelia.life.database.model.ServerSleepDayData
import com.vallelia.life.database.model.SportDistanceBean
import com.vallelia.life.database.model.StepDayData
import com.vallelia.life.module.home.fitness.closeCursor
import com.vallelia.life.util.DateUtil
import com.vallelia.life.util.GreenDaoUtil
import com.vallelia.life.util.RunTimeUtil
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

fun getCommonPastDayArea(dayCount: Int, fromDayCount: Int = 0) =
        getPastDayArea(dayCount, fromDayCount, "yyyy-MM-dd")

fun getPastDayArea(dayCount: Int, fromDayCount: Int = 0, dateFormat: String = "yyyy-MM-dd"): List<String> {
    val dateList = arrayListOf<String>()
    val c = Calendar.getInstance(Locale.getDefault())
    // The start day is dayCount + fromDayCount days back, and the loop runs dayCount days, so
    // today is left out when fromDayCount is 0. With dayCount = 7 on the 10th, this gives the 3rd
    // through the 9th.
    c.add(Calendar.DATE, -dayCount - fromDayCount) //首先将日历设置到 dayCount + fromDayCount 天前的那天
    // Formatting uses a fixed locale, so the digits and the order of the dates match the stored
    // DATE strings whatever the device language is.
    val fmt = SimpleDateFormat(dateFormat, Locale.CHINA)
    for (i in 0 until dayCount) {
        //循环次数为总天数 dayCount 天，将每次循环的日期加入 list 中
        val date = fmt.format(c.time)
        dateList.add(date)
        //日历后移一天
        c.add(Calendar.DATE, 1)
    }
    return dateList
}

fun queryTotalPressureByDateArea(userId: Long, startDate: String, endDate: String): Map<String, Int> {
    val pressureMap = linkedMapOf<String, Int>()
    val cursor = GreenDaoUtil.execSql("""
       select DATE,AVG_PRESSURE from HEALTH_PRESSURE where USER_ID=$userId and DATE>='$startDate' and DATE<='$endDate'
    """, null)
    // A query that returns no columns skips reading entirely, and the map then stays empty. A
    // LinkedHashMap keeps rows in the order the database returned them.
    if (cursor.columnCount > 0) {
        val DATE = cursor.getColumnIndex("DATE")
        val AVG_PRESSURE = cursor.getColumnIndex("AVG_PRESSURE")
        while (cursor.moveToNext()) {
            val date = cursor.getString(DATE)
            val avgPressure = cursor.getInt(AVG_PRESSURE)
            // If two rows share a DATE, the later row overwrites the earlier one.
            pressureMap[date] = avgPressure
        }
        try {
            cursor.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    return pressureMap
}

fun queryTotalDistanceByDateArea(userId: Long, startDate: String, endDate: String): List<SportDistanceBean> {
    val distanceList = arrayListOf<SportDistanceBean>()
    val cursor = GreenDaoUtil.execSql("""
       select DATE,TOTAL_DISTANCE from SportDistance where USER_ID=$userId and DATE>='$startDate' and DATE<='$endDate'
    """, null)
    if (cursor.columnCount > 0) {
        val DATE = cursor.getColumnIndex("DATE")
        val TOTAL_DISTANCE = cursor.getColumnIndex("TOTAL_DISTANCE")
        while (cursor.moveToNext()) {
            val distance = SportDistanceBean()
            distance.userId = userId
            distance.date = cursor.getString(DATE)
            distance.setTotalDistance(cursor.getFloat(TOTAL_DISTANCE))
            distanceList.add(distance)
        }
        try {
            cursor.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    return distanceList
}

fun queryTotalStepItemsByDateArea(userId: Long, startDate: String, endDate: String): List<StepDayData> {
    val stepList = arrayListOf<StepDayData>()
    val cursor = GreenDaoUtil.execSql("""
       select DATE,ITEMS,NUM_STEPS from STEP_DAY_DATA where USER_ID=$userId and DATE>='$startDate' and DATE<='$endDate'
    """, null)
    if (cursor.columnCount > 0) {
        val DATE = cursor.getColumnIndex("DATE")
        val ITEMS = cursor.getColumnIndex("ITEMS")
        val NUM_STEPS = cursor.getColumnIndex("NUM_STEPS")
        while (cursor.moveToNext()) {
            val step = StepDayData()
            step.userId = userId
            step.date = cursor.getString(DATE)
            step.items = cursor.getString(ITEMS)
            step.numSteps = cursor.getInt(NUM_STEPS)
            stepList.add(step)
        }
        try {
            cursor.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    return stepList
}

fun queryTotalStepByDateArea(userId: Long, startDate: String, endDate: String): List<StepDayData> {
    val stepList = arrayListOf<StepDayData>()
    val cursor = GreenDaoUtil.execSql("""
       select DATE,NUM_STEPS from STEP_DAY_DATA where USER_ID=$userId and DATE>='$startDate' and DATE<='$endDate'
    """, null)
    if (cursor.columnCount > 0) {
        val DATE = cursor.getColumnIndex("DATE")
        val NUM_STEPS = cursor.getColumnIndex("NUM_STEPS")
        while (cursor.moveToNext()) {
            val step = StepDayData()
            step.userId = userId
            step.date = cursor.getString(DATE)
            step.numSteps = cursor.getInt(NUM_STEPS)
            stepList.add(step)
        }
        try {
            cursor.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    return stepList
}

fun queryTotalDistanceItemsByDateArea(userId: Long, startDate: String, endDate: String): List<SportDistanceBean> {
    val stepList = arrayListOf<SportDistanceBean>()
    val cursor = GreenDaoUtil.execSql("""
       select DATE,ORIGNAL_ITEMS,TOTAL_DISTANCE from SportDistance where USER_ID=$userId and DATE>='$startDate' and DATE<='$endDate'
    """, null)
    if (cursor.columnCount > 0) {
        val DATE = cursor.getColumnIndex("DATE")
        val ITEMS = cursor.getColumnIndex("ORIGNAL_ITEMS")
        val TOTAL_DISTANCE = cursor.getColumnIndex("TOTAL_DISTANCE")
        while (cursor.moveToNext()) {
            val step = SportDistanceBean()
            step.userId = userId
            step.date = cursor.getString(DATE)
            step.orignalItems = cursor.getString(ITEMS)
            step.totalDistance = cursor.getFloat(TOTAL_DISTANCE)
            stepList.add(step)
        }
        try {
            cursor.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    return stepList
}

fun validStepData(userId: Long, date: String): Boolean {
    val stepDayData = queryStepData(userId, date)
    return validStepData(stepDayData)
}

/**
 * 是否为有效数据
 */
fun validStepData(stepDayData: StepDayData?): Boolean {
    if (stepDayData == null) return false
    // Zero steps are still valid if that day has heart rate, activity calories or sleep. This
    // keeps days when the device was worn, but no steps were taken, on the chart.
    return stepDayData.numSteps > 0 || validCommonData(stepDayData.userId, stepDayData.date) // 判断步数
}

fun validDistanceData(userId: Long, date: String): Boolean {
    val stepDayData = queryDistanceData(userId, date)
    return validDistanceData(stepDayData)
}

fun validDistanceData(sportDistance: SportDistanceBean?): Boolean {
    if (sportDistance == null) return false
    return sportDistance.totalDistance > 0 || validCommonData(sportDistance.userId, sportDistance.date) // 判断距离
}

fun validActiveData(userId: Long, date: String): Boolean {
    val stepDayData = queryActive(userId, date)
    return validActiveData(stepDayData)
}

fun validActiveData(activeTimeDayData: ActiveTimeDayData?): Boolean {
    if (activeTimeDayData == null) return false
    return activeTimeDayData.mediumOrHigherSeconds > 0 || validCommonData(activeTimeDayData.userId, activeTimeDayData.date) // 判断活动时长
}

fun validCalorieData(userId: Long, date: String): Boolean {
    val calorieDayData = queryCalorieData(userId, date)
    return validCalorieData(calorieDayData)
}

/**
 * A calorie row counts as valid when it has activity calories, a heart rate reading or sleep on
 * that day. A row that exists but is all zero is not valid.
 */
fun validCalorieData(calorieDayData: CalorieDayData?): Boolean {
    if (calorieDayData == null) return false
    if (calorieDayData.activityCalorie > 0) return true
    val heartRate = getHeartRateData(calorieDayData.userId, calorieDayData.date)
    if (heartRate != null && heartRate.latestValue > 0) return true
    return hasSleepData(calorieDayData.userId, calorieDayData.date)
}

/**
 * The checks run in order of cost: heart rate first, then calories, then sleep. The first positive
 * result stops the rest.
 */
fun validCommonData(userId: Long, date: String): Boolean {
    val heartRate = getHeartRateData(userId, date)
    if (heartRate != null && heartRate.latestValue > 0) return true
    val calorie = getCalorieData(userId, date)
    if (calorie != null && calorie > 0) return true
    return hasSleepData(userId, date) // 判断睡眠
}

fun queryValidTotalStepByDateArea(userId: Long, startDate: String, endDate: String, needValid: Boolean): Map<String, Int> {
    val stepMap = linkedMapOf<String, Int>()
    val stepList = queryTotalStepByDateArea(userId, startDate, endDate)
    for (item in stepList) {
        if (needValid) {
            // With needValid, days that fail the validity check are left out of the map, not set
            // to zero.
            if (validStepData(item)) stepMap[item.date] = item.numSteps
        } else {
            stepMap[item.date] = item.numSteps
        }
    }
    return stepMap
}

fun queryValidTotalPressureByDateArea(userId: Long, startDate: String, endDate: String): Map<String, Int> =
        queryTotalPressureByDateArea(userId, startDate, endDate)


fun queryValidTotalStepItemsByDateArea(userId: Long, startDate: String, endDate: String, needValid: Boolean): List<StepDayData> {
    val itemList = arrayListOf<StepDayData>()
    // This list comes from the DAO helper rather than the raw SQL used by the other range queries.
    val stepList = GreenDaoUtil.getStepDailyDataList(userId, startDate, endDate)
    for (item in stepList) {
        if (needValid) {
            if (validStepData(item)) itemList.add(item)
        } else {
            itemList.add(item)
        }
    }
    return itemList
}

fun queryValidTotalDistanceByDateArea(userId: Long, startDate: String, endDate: String): Map<String, Float> {
    val distanceMap = linkedMapOf<String, Float>()
    val distanceList = queryTotalDistanceByDateArea(userId, startDate, endDate)
    for (item in distanceList) {
        // Unlike the other range queries, this one always applies the validity filter.
        if (validDistanceData(item)) distanceMap[item.date] = item.totalDistance
    }
    return distanceMap
}

fun queryValidTotalDistanceItemsByDateArea(userId: Long, startDate: String, endDate: String, needValid: Boolean): List<SportDistanceBean> {
    val itemList = arrayListOf<SportDistanceBean>()
    val distanceList = queryTotalDistanceItemsByDateArea(userId, startDate, endDate)
    for (item in distanceList) {
        if (needValid) {
            if (validDistanceData(item)) itemList.add(item)
        } else {
            itemList.add(item)
        }
    }
    return itemList
}

fun getCommonDateStartAndEnd(year: Int, month: Int, allowExceed: Boolean) =
        getMonthDateStartAndEnd(year, month, "yyyy-MM-dd", allowExceed)

/**
 * 获取指定年月的起止日期，不允许超出时当月的截止日期为今天
 */
fun getMonthDateStartAndEnd(year: Int, month: Int, dateFormat: String, allowExceed: Boolean = true): Array<String> {
    val cal = Calendar.getInstance(Locale.getDefault())
    val curYear = cal.get(Calendar.YEAR)
    val curMonth = cal.get(Calendar.MONTH)
    // The month is 0-based like Calendar.MONTH. A future month with allowExceed false returns an
    // empty array, so callers must check the size before they index.
    if (!allowExceed && ((year > curYear) || (year == curYear && month > curMonth))) {
        return arrayOf()
    }
    // The end date starts as today. It stays today only for the current month when allowExceed is
    // false.
    var endDate = DateUtil.format(cal, dateFormat)
    cal.set(Calendar.YEAR, year)
    cal.set(Calendar.MONTH, month)
    // The day is set to 1 before the year and month take effect. Otherwise, on the 31st, moving to
    // a shorter month would roll over into the next month.
    cal.set(Calendar.DAY_OF_MONTH, 1)
    // The start date is always yyyy-MM-dd, whatever dateFormat is, while the end date uses
    // dateFormat.
    val startDate = DateUtil.format(cal, "yyyy-MM-dd")

    //该年月月份的最大天数
    var totalDay = 0
    if (allowExceed) {
        totalDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH)
        cal.set(Calendar.DAY_OF_MONTH, totalDay)
        endDate = DateUtil.format(cal, dateFormat)
    } else {
        if (curYear == year && curMonth == month) {
            //当月的截止日期保持为今天
        } else {
            totalDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH)
            cal.set(Calendar.DAY_OF_MONTH, totalDay)
            endDate = DateUtil.format(cal, dateFormat)
        }
    }
    return arrayOf(startDate, endDate)
}

/**
 * 获取最新有效的心率数据
 */
fun getHeartRateData(userId: Long, date: String): ServerHeartRateDayData? {
    val sql = """
       select LATEST_VALUE,TIMESTAMP from SERVER_HEART_RATE_DAY_DATA where USER_ID=$userId and DATE='$date' 
    """
    val cursor = GreenDaoUtil.execSql(sql, null)
    // Only the first matching row is read. If there is no row, the result is null rather than a
    // zero-valued record.
    val heartRate = if (cursor.moveToNext()) {
        ServerHeartRateDayData().apply {
            this.userId = userId
            this.date = date
            this.latestValue = cursor.getInt(0)
            this.timestamp = cursor.getLong(1)
        }
    } else {
        null
    }
    cursor.closeCursor()
    return heartRate
}

/**
 * 获取热量数据
 */
fun getCalorieData(userId: Long, date: String): Int? {
    val sql = """
       select ACTIVITY_CALORIE from CALORIE_DAY_DATA where USER_ID=$userId and DATE='$date'
    """
    val cursor = GreenDaoUtil.execSql(sql, null)
    val calorie = if (cursor.moveToNext()) {
        cursor.getInt(0)
    } else {
        null
    }
    cursor.closeCursor()
    return calorie
}

/**
 * 获取运动数据
 */
fun getExerciseData(userId: Long, date: String): Pair<Int, String>? {
    val sql = """
           select TOTAL_WEAR_DURATION,WEAR_DURATION_LIST from ACTIVE_TIME_DAY_DATA where USER_ID=$userId and DATE='$date' 
        """
    val cursor = GreenDaoUtil.execSql(sql, null)
    val exercise = if (cursor.moveToNext()) {
        Pair(cursor.getInt(0), cursor.getString(1))
    } else {
        null
    }
    cursor.closeCursor()
    return exercise
}

/**
 * 获取 weekCount 周前以 weekStart 为起始日的一周日期
 */
fun getPastWeekDate(weekStart: Int, weekCount: Int, dateFormat: String = "yyyy-MM-dd"): List<String> {
    val result = arrayListOf<String>()
    val c = Calendar.getInstance(Locale.getDefault())
    // The first day of the week is set before the day of the week, so the calendar snaps back into
    // the current week, which starts on weekStart. It then steps back weekCount weeks.
    c.firstDayOfWeek = weekStart
    c[Calendar.DAY_OF_WEEK] = weekStart
    c.add(Calendar.WEEK_OF_MONTH, -weekCount)
    val fmt = SimpleDateFormat(dateFormat, Locale.CHINA)
    // This always gives exactly seven consecutive days, starting on weekStart.
    for (i in 0 until 7) {
        val date = fmt.format(c.time)
        result.add(date)
        c.add(Calendar.DATE, 1)
    }
    return result
}

fun getPastAreaDate(dayCount: Int, areaCount: Int, fromDayCount: Int = 0, dateFormat: String = "yyyy-MM-dd"): List<String> {
    val result = arrayListOf<String>()
    val c = Calendar.getInstance()
    // fromDayCount moves the anchor forward when positive. The window then starts dayCount *
    // areaCount days before it and always spans seven days, whatever dayCount is.
    if (fromDayCount != 0) c.add(Calendar.DATE, fromDayCount)
    c.add(Calendar.DATE, -dayCount * areaCount)
    val fmt = SimpleDateFormat(dateFormat, Locale.CHINA)
    for (i in 0 until 7) {
        val date = fmt.format(c.time)
        result.add(date)
        c.add(Calendar.DATE, 1)
    }
    return result
}

fun getDateList(startDate: String, endDate: String): List<String> {
    val result = arrayListOf<String>()
    val c = Calendar.getInstance()
    try {
        val fmt = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        // Unparseable dates throw and are caught below, which leaves an empty list. If the end
        // date is before the start date, the list is also empty.
        c.time = fmt.parse(endDate)!!
        val end = c.timeInMillis
        c.time = fmt.parse(startDate)!!
        if (end < c.timeInMillis) return result
        // Both ends are included. From "2024-01-30" to "2024-02-01" the list has three dates.
        do {
            val date = fmt.format(c.time)
            result.add(date)
            c.add(Calendar.DATE, 1)
        } while (c.timeInMillis <= end)

    } catch (e: Exception) {
        e.printStackTrace()
    }

    return result
}

/**
 * 返回 monthCount 个月前那个月的所有日期
 */
fun getPastMonthDate(monthCount: Int, dateFormat: String = "yyyy-MM-dd"): List<String> {
    val dateList = arrayListOf<String>()
    val c = Calendar.getInstance()
    // The month is stepped back first and the day is set to 1 after. The count of days then comes
    // from that target month, for example 29 for a leap February.
    c.add(Calendar.MONTH, -monthCount) //首先将日历设置到 monthCount 个月前
    c.set(Calendar.DAY_OF_MONTH, 1)
    val totalDay = c.getActualMaximum(Calendar.DAY_OF_MONTH)
    val fmt = SimpleDateFormat(dateFormat, Locale.CHINA)
    for (i in 0 until totalDay) {
        //循环次数为该月总天数 totalDay 天，将每次循环的日期加入 list 中
        val date = fmt.format(c.time)
        dateList.add(date)
        //日历后移一天
        c.add(Calendar.DATE, 1)
    }
    return dateList
}

fun distanceUnitKM(): Boolean {
    val unitSetting = RunTimeUtil.getInstance().showUnitSet
    // 2 表示英制距离单位
    return if (RunTimeUtil.getInstance().isSupportPoolUnitSetting) {
        unitSetting.walkOrRunUnit != 2
    } else {
        unitSetting.sportDistanceUnit != 2
    }
}

fun getAreaSleepDateList(userId: Long, startDate: String, endDate: String): List<Pair<String, String>> {
    val retList = arrayListOf<Pair<String, String>>()
    val cursor = GreenDaoUtil.execSql("""
        select START_TIME,END_TIME from SERVER_SLEEP_DAY_DATA where START_TIME<='$endDate' and END_TIME>='$startDate' and USER_ID=$userId
    """, null)
    while (cursor.moveToNext()) {
        val start = cursor.getString(0)
        val end = cursor.getString(1)
        retList.add(Pair(start, end))
    }
    cursor.closeCursor()
    return retList
}

/**
 * Each item is [value, seconds since the previous item], so times are running totals from zero.
 * The result holds one [value, time] point per bucket of at least `second` seconds: the first
 * bucket gives its mean, and later buckets give their max, their min or their mean, depending on
 * how they compare with the previous bucket.
 */
fun convertHeartRate(originalItems: List<IntArray>?, second: Int): List<IntArray>? {
    // Lists that are null or empty, and intervals of 255 seconds or less, are returned unchanged
    // rather than copied.
    if (originalItems.isNullOrEmpty() || second <= 255) return originalItems
    val itemList = arrayListOf<IntArray>()

    var startTime = 0 //上一次计算时间

    var max = 0 //上一区间的最大值
    var min = 0 //上一区间的最小值
    var curMin = 0
    var curMax = 0
    var curSum = 0
    var curCount = 0
    var curMaxTime = 0
    var curMinTime = 0
    var curTime = 0

    val size = originalItems.size
    for (i in 0 until size) {
        val frameArray = originalItems[i]
        if (frameArray.size != 2) continue
        val seconds = frameArray[1]
        val value = frameArray[0]

        val nextTime = curTime + seconds

        // The bucket is closed before the current item's value is counted. With second = 300 and
        // 60-second steps, the fifth item reaches 300 and closes the bucket, but its own value
        // opens the next one.
        if (nextTime - startTime >= second) {
            // A bucket with no value in 20..220 gives [0, 0]. It also inherits the previous max
            // and min, so the next comparison is still made against the last real bucket.
            if (curMax > 0 && curMin > 0) {
                // Max and min are both zero only before any bucket with data has closed, so the
                // first real bucket always gives its mean at the bucket's end time.
                if (max == 0 && min == 0) {
                    itemList.add(intArrayOf(curSum / curCount, curTime))
                } else {
                    //最大值升高且最小值降低时 取最大值
                    if (curMax > max && curMin < min) {
                        itemList.add(intArrayOf(curMax, curMaxTime))
                    } else if (curMax > max) {
                        itemList.add(intArrayOf(curMax, curMaxTime))
                        // Only the max is reported, so the min carried forward is the previous
                        // one. This keeps a small dip from counting as a new low next time.
                        curMin = min
                    } else if (curMin < min) {
                        itemList.add(intArrayOf(curMin, curMinTime))
                        curMax = max
                    } else {
                        itemList.add(intArrayOf(curSum / curCount, curTime)) //均值
                        curMax = max
                        curMin = min
                    }
                }
            } else {
                itemList.add(intArrayOf(0, 0))
                curMax = max
                curMin = min
            }

            min = curMin
            max = curMax
            // The next bucket is measured from the end of this step and not from a multiple of
            // `second`, so buckets can drift past exact multiples.
            startTime = nextTime
            curMin = 0
            curMax = 0
            curSum = 0
            curCount = 0
            curMaxTime = 0
            curMinTime = 0

        }

        //是否跨越到下一天
        if (nextTime / 60 / 60 >= 24) {
            break
        }

        // Readings outside 20..220 add nothing to the sum, max or min, but their duration still
        // moves the time forward.
        if (value in 20..220) {

            if (value > curMax) {
                curMax = value
                curMaxTime = nextTime
            }

            // A min of zero means "unset", so the first valid value always becomes the min.
            if (value < curMin || curMin == 0) {
                curMin = value
                curMinTime = nextTime
            }

            curSum += value
            curCount++
        }

        curTime = nextTime
    }

    // The last partial bucket is flushed with the same rules, but only when it holds data. No [0,
    // 0] point is added at the end.
    if (curMax > 0 && curMin > 0) {
        if (max == 0 && min == 0) {
            itemList.add(intArrayOf(curSum / curCount, curTime))
        } else {
            if (curMax > max && curMin < min) {
                itemList.add(intArrayOf(curMax, curMaxTime))
            } else if (curMax > max) {
                itemList.add(intArrayOf(curMax, curMaxTime))
            } else if (curMin < min) {
                itemList.add(intArrayOf(curMin, curMinTime))
            } else {
                itemList.add(intArrayOf(curSum / curCount, curTime)) //均值
            }
        }
    }

    return itemList
}

fun getAreaSleepData(userId: Long, startDate: String, endDate: String): List<ServerSleepDayData> {
    val retList = arrayListOf<ServerSleepDayData>()
    val cursor = GreenDaoUtil.execSql("""
       select DATE,BREATH_RATE,SCORE,AWAKE_SECONDS,LIGHTLY_SECONDS,DEEPLY_SECONDS,EYE_MOVEMENT_SECONDS,TYPE,TOTAL_SECONDS,START_TIME_MINUTE_OFFSET
       ,START_TIME,END_TIME from SERVER_SLEEP_DAY_DATA where USER_ID=$userId and DATE>='$startDate' and DATE<='$endDate' order by TIMESTAMP
    """, null)
    while (cursor.moveToNext()) {
        retList.add(ServerSleepDayData().apply {
            this.userId = userId
            this.date = cursor.getString(0)
            this.breathRate = cursor.getInt(1)
            this.score = cursor.getInt(2)
            this.awakeSeconds = cursor.getInt(3)
            this.lightlySeconds = cursor.getInt(4)
            this.deeplySeconds = cursor.getInt(5)
            this.eyeMovementSeconds = cursor.getInt(6)
            this.type = cursor.getInt(7)
            this.totalSeconds = cursor.getInt(8)
            this.startTimeMinuteOffset = cursor.getInt(9)
            this.startTime = cursor.getString(10)
            this.endTime = cursor.getString(11)
        })
    }
    cursor.closeCursor()
    return retList
}

fun getAreaHeartRate(userId: Long, startDate: String, endDate: String): List<ServerHeartRateDayData> {
    val retList = arrayListOf<ServerHeartRateDayData>()
    val cursor = GreenDaoUtil.execSql("""
       select DATE,MAX_VALUE,MIN_VALUE,AVG_VALUE,SILENT_VALUE from SERVER_HEART_RATE_DAY_DATA where DATE>='$startDate' and DATE<='$endDate' and USER_ID=$userId 
         and AVG_VALUE>0 order by DATE
    """, null)
    while (cursor.moveToNext()) {
        retList.add(ServerHeartRateDayData().apply {
            this.date = cursor.getString(0)
            this.maxValue = cursor.getInt(1)
            this.minValue = cursor.getInt(2)
            this.avgValue = cursor.getInt(3)
            this.silentValue = cursor.getInt(4)
        })
    }
    cursor.closeCursor()
    return retList
}

fun getAreaHRV(userId: Long, startDate: String, endDate: String): List<HealthHRVBean> {
    val retList = arrayListOf<HealthHRVBean>()
    val cursor = GreenDaoUtil.execSql("""
       select DATE,MAX_VALUE,MIN_VALUE,AVG_VALUE from HEALTH_HRVBEAN where DATE>='$startDate' and DATE<='$endDate' and USER_ID=$userId 
         and AVG_VALUE>0 order by DATE
    """, null)
    while (cursor.moveToNext()) {
        retList.add(HealthHRVBean().apply {
            this.date = cursor.getString(0)
            this.maxValue = cursor.getInt(1)
            this.minValue = cursor.getInt(2)
            this.avgValue = cursor.getInt(3)
        })
    }
    cursor.closeCursor()
    return retList
}

fun hasEyeMovementSleep(userId: Long): Boolean {
    val cursor = GreenDaoUtil.execSql("""
      select _id from SERVER_SLEEP_DAY_DATA where USER_ID=$userId and (TYPE&5==0 or EYE_MOVEMENT_SECONDS>0) 
   """, null)
    val has = cursor.count > 0
    cursor.closeCursor()
    return has
}

fun getSilentAvg(userId: Long, startDate: String, endDate: String): Float {
    val cursor = GreenDaoUtil.execSql("""
        select avg(SILENT_VALUE) from SERVER_HEART_RATE_DAY_DATA where USER_ID=$userId and SILENT_VALUE>=20 and SILENT_VALUE<=220 and DATE>='$startDate' and  DATE<='$endDate'
          and MAX_VALUE>0
    """, null)
    // An aggregate query always returns one row, so the 0f fallback covers only a cursor with no
    // rows.
    val avg = if (cursor.moveToNext()) cursor.getFloat(0) else 0f
    cursor.closeCursor()
    return avg
}

fun queryStepData(userId: Long, date: String): StepDayData? {
    // With start and end set to the same date, the range query returns at most that day's rows,
    // and the first one is used.
    return queryStepData(userId, date, date).firstOrNull()
}

fun queryBloodPressure(userId: Long, startDate: String, endDate: String): List<BloodPressure> {
    val retList = arrayListOf<BloodPressure>()
    val cursor = GreenDaoUtil.execSql("""
       select DATE,STRETCH_MAX,STRETCH_MIN,SHRINK_MAX,SHRINK_MIN,STRETCH_AVG,SHRINK_AVG,SLEEP_AVG,LATEST_STRETCH,LATEST_SHRINK,TIME_STAMP from BLOOD_PRESSURE 
        where USER_ID=$userId and DATE>='$startDate' and DATE<='$endDate' order by DATE
    """, null)
    if (cursor != null && cursor.count > 0) {
        while (cursor.moveToNext()) {
            retList.add(BloodPressure().apply {
                this.userId = userId
                this.date = cursor.getString(0)
                this.stretchMax = cursor.getInt(1)
                this.stretchMin = cursor.getInt(2)
                this.shrinkMax = cursor.getInt(3)
                this.shrinkMin = cursor.getInt(4)
                this.stretchAvg = cursor.getInt(5)
                this.shrinkAvg = cursor.getInt(6)
                this.sleepAvg = cursor.getInt(7)
                this.latestStretch = cursor.getInt(8)
                this.latestShrink = cursor.getInt(9)
                this.timeStamp = cursor.getLong(10)
            })
        }
    }
    cursor.closeCursor()
    return retList
}

fun queryMonthBloodPressure(userId: Long, dateLike: String): List<BloodPressure> {
    val retList = arrayListOf<BloodPressure>()
    val cursor = GreenDaoUtil.execSql("""
       select DATE,STRETCH_MAX,STRETCH_MIN,SHRINK_MAX,SHRINK_MIN,STRETCH_AVG,SHRINK_AVG,SLEEP_AVG,LATEST_STRETCH,LATEST_SHRINK,TIME_STAMP from BLOOD_PRESSURE 
        where USER_ID=$userId and DATE like '%$dateLike%' order by DATE
    """, null)
    if (cursor != null && cursor.count > 0) {
        while (cursor.moveToNext()) {
            retList.add(BloodPressure().apply {
                this.userId = userId
                this.date = cursor.getString(0)
                this.stretchMax = cursor.getInt(1)
                this.stretchMin = cursor.getInt(2)
                this.shrinkMax = cursor.getInt(3)
                this.shrinkMin = cursor.getInt(4)
                this.stretchAvg = cursor.getInt(5)
                this.shrinkAvg = cursor.getInt(6)
                this.sleepAvg = cursor.getInt(7)
                this.latestStretch = cursor.getInt(8)
                this.latestShrink = cursor.getInt(9)
                this.timeStamp = cursor.getLong(10)
            })
        }
    }
    cursor.closeCursor()
    return retList
}

fun hasBloodPressureByYear(userId: Long, year: Int): Boolean {
    val cursor = GreenDaoUtil.execSql("""
       select DATE from BLOOD_PRESSURE where USER_ID=$userId and DATE like '%$year%' limit 1 
    """, null)
    val has = (cursor != null && cursor.count > 0)
    cursor.closeCursor()
    return has
}

fun getBreatheRateDetailYLabel(minBreatheRate: Int, maxBreatheRate: Int): MutableList<Int> {
    val yLabels = when {
        // The tiers are checked from the widest maximum down. A narrow 10..30 scale is used only
        // when both min and max fall inside it, and everything else falls back to 0..40.
        maxBreatheRate in 81..100 -> {
            mutableListOf(0, 25, 50, 75, 100)
        }
        maxBreatheRate in 61..80 -> {
            mutableListOf(0, 20, 40, 60, 80)
        }
        maxBreatheRate in 41..60 -> {
            mutableListOf(0, 15, 30, 45, 60)
        }
        minBreatheRate in 10..30 && maxBreatheRate in 10..30 -> {
            mutableListOf(10, 15, 20, 25, 30)
        }
        else -> {
            mutableListOf(0, 10, 20, 30, 40)
        }
    }
    return yLabels
}

fun calculateYMaxCalorie(maxValue: Int): Int {
    return when {
        // Small values get a fixed top, so the axis never collapses near zero.
        maxValue < 4 -> 4 //Y轴最大值小于4 设为4
        maxValue < 10 -> 10 //Y轴最大值小于10 设为10
        // The value is rounded up to the next step of its own magnitude, and exact multiples still
        // go up. For example, 10 gives 20, 250 gives 300, and 1000 gives 2000.
        maxValue in 10..99 -> (maxValue / 10 + 1) * 10
        maxValue in 100..999 -> (maxValue / 100 + 1) * 100
        else -> (maxValue / 1000 + 1) * 1000
    }
}

fun calculateDistanceChartYMax(actualMaxDistance: Float): Float {
    // 按距离所在区间计算 Y 轴最大值
    if (actualMaxDistance < 1f) {
        return 1f
    } else if (actualMaxDistance < 4f) {
        // The arithmetic is in Float, so multiplying by 10 and then dividing by 10 leaves the
        // value unchanged. For example, 2.3 gives a tenths digit of 3, which is below 5, so the
        // top is 2.8, while 2.6 gives 3.6.
        return if (actualMaxDistance * 10 % 10 >= 5f) {
            (actualMaxDistance * 10 / 10) + 1f
        } else {
            (actualMaxDistance * 10 / 10) + .5f
        }
    } else if (actualMaxDistance < 50f) {
        return (actualMaxDistance * 10 / 10) + 1f
    } else if (actualMaxDistance < 100f) {
        // 73.0 has a remainder of 3, so it gives 78.0, while 77.0 gives 87.0.
        return (actualMaxDistance / 10) * 10 + if (actualMaxDistance % 10 > 5f) {
            10f
        } else {
            5f
        }
    } else {
        return (actualMaxDistance / 10) * 10 + 10f
    }
}

/**
 * 根据年龄获取所属的年龄段
 */
fun getOxygenAgeIn(age: Int, gender: Int): String {
    // Ages under 25 and ages above 65 fall into the end bands. The gender branches map to the same
    // bands.
    var ageLevel: String = "0-24"
    if (gender == 1) {
        when {
            age < 25 -> {
                ageLevel = "0-24"
            }
            age in 25..29 -> {
                ageLevel = "25-29"
            }
            age in 30..34 -> {
                ageLevel = "30-34"
            }
            age in 35..39 -> {
                ageLevel = "35-39"
            }
            age in 40..44 -> {
                ageLevel = "40-44"
            }
            age in 45..49 -> {
                ageLevel = "45-49"
            }
            age in 50..54 -> {
                ageLevel = "50-54"
            }
            age in 55..59 -> {
                ageLevel = "55-59"
            }
            age in 60..65 -> {
                ageLevel = "60-65"
            }
            else -> {
                ageLevel = "66-100"
            }
        }
    } else {
        when {
            age < 25 -> {
                ageLevel = "0-24"
            }
            age in 25..29 -> {
                ageLevel = "25-29"
            }
            age in 30..34 -> {
                ageLevel = "30-34"
            }
            age in 35..39 -> {
                ageLevel = "35-39"
            }
            age in 40..44 -> {
                ageLevel = "40-44"
            }
            age in 45..49 -> {
                ageLevel = "45-49"
            }
            age in 50..54 -> {
                ageLevel = "50-54"
            }
            age in 55..59 -> {
                ageLevel = "55-59"
            }
            age in 60..65 -> {
                ageLevel = "60-65"
            }
            else -> {
                ageLevel = "66-100"
            }
        }
    }
    return ageLevel
}

val ARTICLE_BLOOD_OXY = "1"
val ARTICLE_HEART_RATE = "2"
val ARTICLE_SLEEP = "3"
val ARTICLE_STEP = "4"
val ARTICLE_PRESSURE = "5"
val ARTICLE_OXY_UPTAKE = "6"
val ARTICLE_FITNESS = "8"
