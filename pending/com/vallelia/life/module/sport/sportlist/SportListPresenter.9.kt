package com.vallelia.life.module.sport.sportlist

import android.database.Cursor
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.R
import com.vallelia.life.base.BasePresenter
import com.vallelia.life.module.home.printAndSave
import com.vallelia.life.syncdownload.ITaskExecutedCallBack
import com.vallelia.life.util.DateUtil
import com.vallelia.life.util.GreenDaoUtil
import com.vallelia.life.util.UnitUtil
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class SportListPresenter : BasePresenter<ISportListView>(), ITaskExecutedCallBack {
    private var mSportType: Int = 0
    val TAG: String = javaClass.simpleName
    private val mUserId = 0L
    private val mIsKm = false
    private var mDataType = SportDataType.SPORT_DURATION //当前统计内部变量

    private val mCalUnit = ""
    private val mRateUnit = ""
    private val mSportStrengthUnit = ""
    private val mMaxOxyUnit = ""

    /**
     * 计算图表相关数据
     */
    private fun SportListGroupAdapter.GroupData.calculateChartData(
        startDate: String,
        endDate: String,
        index: Int,
        totalSportDuration: Int,
        totalSportDurationCount: Int,
        totalCalorie: Int,
        totalCalorieCount: Int,
        totalHeartRate: Int,
        totalHeartRateCount: Int,
        maxHeartRate: Int,
        minHeartRate: Int,
        totalStrength: Float,
        totalStrengthCount: Int,
        totalEffect: Float,
        totalEffectCount: Int,
        totalMaxOxy: Int,
        totalMaxOxyCount: Int,
        totalPace: Int,
        totalPaceCount: Int,
        maxPace: Int,
        minPace: Int,
        totalDistance: Int,
        totalDistanceCount: Int,
        chartValueList: MutableList<ChartItemValue>,
        maximInfo: ChartMainInfo
    ) {
        printAndSave("开始统计图表原始数据和需要显示的图表数据", TAG)
        val chartItemValue = ChartItemValue(
            startDate,
            endDate,
            index,
            totalCalorie,
            totalCalorieCount,
            totalHeartRate,
            maxHeartRate,
            minHeartRate,
            totalHeartRateCount,
            totalMaxOxy,
            totalMaxOxyCount,
            totalEffect,
            totalEffectCount,
            totalDistance,
            totalDistanceCount,
            totalStrength,
            totalStrengthCount,
            totalSportDuration,
            totalSportDurationCount,
            totalPace,
            totalPaceCount,
            maxPace,
            minPace
        )
        // Duration extremes are only tracked for buckets that contain at least one duration
        // sample. Calorie, heart rate and distance below are tracked for every bucket, including
        // empty ones.
        if (chartItemValue.durationCount > 0) {
            // A zero minimum means "not set yet", so the first bucket's value is taken even if it
            // is zero. After that, only positive durations can lower the minimum, so empty buckets
            // never pull it down to zero.
            if (maximInfo.minSecond == 0) {
                maximInfo.minSecond = chartItemValue.duration
            } else {
                if (chartItemValue.duration > 0) {
                    maximInfo.minSecond = min(maximInfo.minSecond, chartItemValue.duration)
                }
            }
            maximInfo.maxSecond = max(maximInfo.maxSecond, chartItemValue.duration)
        }
        if (maximInfo.minCalorie == 0) {
            maximInfo.minCalorie = chartItemValue.calorie
        } else {
            if (chartItemValue.calorie > 0) {
                maximInfo.minCalorie = min(maximInfo.minCalorie, chartItemValue.calorie)
            }
        }
        maximInfo.maxCalorie = max(maximInfo.maxCalorie, chartItemValue.calorie)
        if (maximInfo.minHeartRate == 0) {
            maximInfo.minHeartRate = chartItemValue.minHeartRate
        } else {
            if (chartItemValue.minHeartRate > 0) {
                maximInfo.minHeartRate = min(maximInfo.minHeartRate, chartItemValue.minHeartRate)
            }
        }
        maximInfo.maxHeartRate = max(maximInfo.maxHeartRate, chartItemValue.maxHeartRate)
        if (chartItemValue.strengthCount > 0) {
            // Strength, effect, max-oxygen and pace are charted as per-bucket averages, not sums.
            // For example, a strength total of 9.0 over 3 samples counts as 3.0 against the min
            // and max.
            val averageStrength = chartItemValue.strength / chartItemValue.strengthCount
            if (maximInfo.minStrength == 0f) {
                maximInfo.minStrength = averageStrength
            } else {
                if (averageStrength > 0) {
                    maximInfo.minStrength = min(averageStrength, maximInfo.minStrength)
                }
            }
            maximInfo.maxStrength = max(averageStrength, maximInfo.maxStrength)
        }
        if (chartItemValue.effectScoreCount > 0) {
            val averageEffect = chartItemValue.effectScore / chartItemValue.effectScoreCount
            if (maximInfo.minEffectScore == 0f) {
                maximInfo.minEffectScore = averageEffect
            } else {
                // This test uses the bucket total rather than the average. The two always have the
                // same sign because the count is positive here.
                if (chartItemValue.effectScore > 0) {
                    maximInfo.minEffectScore = min(averageEffect, maximInfo.minEffectScore)
                }
            }
            maximInfo.maxEffectScore = max(maximInfo.maxEffectScore, averageEffect)
        }
        if (chartItemValue.maxOxyCount > 0) {
            val averageMaxOxy =
                (chartItemValue.maxOxy.toFloat() / chartItemValue.maxOxyCount).roundToInt()
            if (maximInfo.minMaxOxy == 0) {
                maximInfo.minMaxOxy = averageMaxOxy
            } else {
                if (chartItemValue.maxOxy > 0) {
                    maximInfo.minMaxOxy = min(averageMaxOxy, maximInfo.minMaxOxy)
                }
            }
            maximInfo.maxMaxOxy = max(averageMaxOxy, maximInfo.maxMaxOxy)
        }
        if (chartItemValue.paceCount > 0) {
            // Pace is rounded to whole units before comparing. A zero average is skipped entirely,
            // so it never sets either the minimum or the maximum pace.
            val averagePace = (chartItemValue.pace.toFloat() / chartItemValue.paceCount).roundToInt()
            if (averagePace > 0) {
                if (maximInfo.minPace == 0) {
                    maximInfo.minPace = averagePace
                } else {
                    if (averagePace > 0) {
                        maximInfo.minPace = min(averagePace, maximInfo.minPace)
                    }
                }
                maximInfo.maxPace = max(maximInfo.maxPace, averagePace)
            }
        }
        // Totals add up across every bucket passed with the same maximInfo, so one maximInfo
        // instance must not be reused across separate charts.
        maximInfo.totalDistance += totalDistance
        maximInfo.totalSecond += totalSportDuration
        if (maximInfo.minDistance == 0) {
            maximInfo.minDistance = chartItemValue.distance
        } else {
            if (chartItemValue.distance > 0) {
                maximInfo.minDistance = min(chartItemValue.distance, maximInfo.minDistance)
            }
        }
        maximInfo.maxDistance = max(maximInfo.maxDistance, chartItemValue.distance)
        // Buckets are appended in call order, so the chart order follows the caller's iteration
        // order.
        chartValueList.add(chartItemValue)
    }

    /**
     * 计算日总计数据
     */
    private fun SportListGroupAdapter.GroupData.calculateDayTotalData(
        totalSportDuration: Int,
        totalSportDurationCount: Int,
        totalCalorie: Int,
        totalCalorieCount: Int,
        totalHeartRate: Int,
        totalHeartRateCount: Int,
        totalStrength: Float,
        totalStrengthCount: Int,
        totalEffect: Float,
        totalEffectCount: Int,
        totalMaxOxy: Int,
        totalMaxOxyCount: Int,
        totalPace: Int,
        totalPaceCount: Int,
        totalDistance: Int,
        totalDistanceCount: Int
    ) {
        printAndSave("开始统计运动列表所有的统计数据", TAG)
        // Duration maps to -1. Every other data type maps to its slot in valueList.
        this.valueIndex =
            if (mDataType == SportDataType.SPORT_DURATION) -1 else getGroupIndex(mDataType)
        // With no duration samples, totalDuration and perDuration keep whatever values they held
        // before.
        if (totalSportDurationCount > 0) {
            this.totalDuration = getSportDurationShowText(totalSportDuration)
            this.perDuration =
                getSportDurationShowText((totalSportDuration.toFloat() / totalSportDurationCount).roundToInt())
        }
        // The duration slot is blanked because duration is shown through totalDuration and
        // perDuration instead.
        val durationValue = this.valueList[getGroupIndex(SportDataType.SPORT_DURATION)]
        durationValue.valuePre = ""
        durationValue.value = ""
        durationValue.valueUnit = ""
        durationValue.valueEnd = ""

        // Each average falls back to 0 when its count is zero, which avoids division by zero.
        val averageCalorie =
            if (totalCalorieCount > 0) totalCalorie.toFloat() / totalCalorieCount else 0f
        val calorieValue = this.valueList[getGroupIndex(SportDataType.ACTIVE_CALORIE)]
        calorieValue.valuePre = LanguageUtil.getLanguageText(R.string.key_302)
        calorieValue.valueUnit = mCalUnit
        // Unit setting 3 converts to kJ and 2 converts through kCalTolCal. Any other value shows
        // the stored calorie number as is. The total and the average are converted separately and
        // each is rounded.
        when (getMUnitSetting().calorieUnit) {
            3 -> {
                calorieValue.value = UnitUtil.kCalToKj(totalCalorie).roundToInt().toString()
                calorieValue.valueEnd = "(${LanguageUtil.getLanguageText(R.string.key_442)}${
                    UnitUtil.kCalToKj(averageCalorie).roundToInt()
                }${mCalUnit})"
            }

            2 -> {
                calorieValue.value = UnitUtil.kCalTolCal(totalCalorie).roundToInt().toString()
                calorieValue.valueEnd = "(${LanguageUtil.getLanguageText(R.string.key_442)}${
                    UnitUtil.kCalTolCal(averageCalorie).roundToInt()
                }${mCalUnit})"
            }

            else -> {
                calorieValue.value = totalCalorie.toString()
                calorieValue.valueEnd = "(${LanguageUtil.getLanguageText(R.string.key_442)}${
                    averageCalorie.roundToInt()
                }${mCalUnit})"
            }
        }


        val averageHeartRate =
            if (totalHeartRateCount > 0) (totalHeartRate.toFloat() / totalHeartRateCount).roundToInt() else 0
        val heartRateValue = this.valueList[getGroupIndex(SportDataType.HEART_RATE)]
        heartRateValue.valuePre = "${LanguageUtil.getLanguageText(R.string.key_779)} ${
            LanguageUtil.getLanguageText(R.string.key_442)
        }"
        heartRateValue.value = averageHeartRate.toString()
        heartRateValue.valueUnit = mRateUnit

        val averageStrength =
            if (totalStrengthCount > 0) totalStrength / totalStrengthCount else 0f
        val strengthValue = this.valueList[getGroupIndex(SportDataType.SPORT_STRENGTH)]
        strengthValue.valuePre = LanguageUtil.getLanguageText(R.string.key_5030)
        strengthValue.value =
            BigDecimal(averageStrength.toString()).setScale(1, RoundingMode.HALF_UP).toString()
        strengthValue.valueUnit = mSportStrengthUnit

        val averageEffect =
            if (totalEffectCount > 0) totalEffect / totalEffectCount else 0f
        val effectValue = this.valueList[getGroupIndex(SportDataType.EFFECT)]
        effectValue.valuePre = "${LanguageUtil.getLanguageText(R.string.key_2169)} ${
            LanguageUtil.getLanguageText(R.string.key_442)
        }"
        // The float's decimal string is rounded HALF_UP to one place. For example, 3.25 becomes
        // "3.3", and 4.0 becomes "4.0" and is then trimmed to "4".
        var effectStr =
            BigDecimal(averageEffect.toString()).setScale(1, RoundingMode.HALF_UP).toString()
        if (effectStr.endsWith(".0")) {
            effectStr = effectStr.substring(0, effectStr.length - 2)
        }
        effectValue.value = effectStr

        val averageMaxOxy =
            if (totalMaxOxyCount > 0) (totalMaxOxy.toFloat() / totalMaxOxyCount).roundToInt() else 0
        val maxOxyValue = this.valueList[getGroupIndex(SportDataType.MAX_OXY)]
        maxOxyValue.valuePre = "${LanguageUtil.getLanguageText(R.string.key_2587)} ${
            LanguageUtil.getLanguageText(R.string.key_442)
        }"
        maxOxyValue.value = averageMaxOxy.toString()
        maxOxyValue.valueUnit = mMaxOxyUnit

        val averagePace =
            if (totalPaceCount > 0) totalPace.toFloat() / totalPaceCount else 0f
        val paceValue = this.valueList[getGroupIndex(SportDataType.PACE)]
        paceValue.valuePre = "${LanguageUtil.getLanguageText(R.string.key_440)} ${
            LanguageUtil.getLanguageText(R.string.key_442)
        }"
        var paceTime = "0"
        try {
            // In non-km mode the average pace is scaled by 0.6213712 before formatting. If
            // formatting throws, the value shown stays "0".
            paceTime = DateUtil.computeTimeMS(
                if (mIsKm) averagePace.roundToInt() else (averagePace * 0.6213712f).roundToInt()
            )
        } catch (e: Exception) {
        }
        paceValue.value = paceTime
        paceValue.valueUnit = "/${getMDistanceUnit()}"

        // Distance is stored in metres. For example, 12345 becomes 12.345 km and displays as
        // "12.35" with HALF_UP. 5000 becomes "5.00", which is trimmed to "5". A value like "5.10"
        // keeps its trailing zero.
        val totalDistanceKm = totalDistance.toFloat() / 1000f
        val averageDistanceKm =
            if (totalDistanceCount > 0) totalDistanceKm / totalDistanceCount else 0f
        val distanceValue = this.valueList[getGroupIndex(SportDataType.DISTANCE)]
        distanceValue.valuePre = LanguageUtil.getLanguageText(R.string.key_295)
        // The km or mile choice is made on the km value and only then rounded. This means both the
        // total and the average are rounded after the unit conversion.
        var totalDistanceDisplay =
            BigDecimal(if (mIsKm) totalDistanceKm.toString() else UnitUtil.km2mile(
                totalDistanceKm
            ).toString()).setScale(
                2,
                RoundingMode.HALF_UP
            ).toString()
        if (totalDistanceDisplay.endsWith(".00")) {
            totalDistanceDisplay =
                totalDistanceDisplay.substring(0, totalDistanceDisplay.length - 3)
        }
        distanceValue.value = totalDistanceDisplay
        distanceValue.valueUnit = getMDistanceUnit()
        var averageDistanceDisplay =
            BigDecimal(if (mIsKm) averageDistanceKm.toString() else UnitUtil.km2mile(
                averageDistanceKm
            ).toString()).setScale(
                2,
                RoundingMode.HALF_UP
            ).toString()
        if (averageDistanceDisplay.endsWith(".00")) {
            averageDistanceDisplay =
                averageDistanceDisplay.substring(0, averageDistanceDisplay.length - 3)
        }
        distanceValue.valueEnd =
            "(${LanguageUtil.getLanguageText(R.string.key_442)}${averageDistanceDisplay}${getMDistanceUnit()})"
    }

    /**
     * 查询传入时间段内的运动
     */
    private fun querySportRecord(
        startDate: String,
        endDate: String,
        actionCallback: (cursor: Cursor) -> Unit
    ) {
        // The bounds cover both whole days. Comparing them against END_TIME as text only orders
        // correctly if END_TIME is stored in the same zero-padded "yyyy-MM-dd HH:mm:ss" form.
        val startTimeValue = "$startDate 00:00:00"
        val endTimeValue = "$endDate 23:59:59"

        // A sport type of 0 means all types. Any other value filters on TYPE. Rows come newest
        // first.
        val sql = if (mSportType == 0) {
            """
           select TYPE,TOTAL_SECONDS,NUM_CALORIES,NUM_STEPS,DISTANCE,END_TIME,SOURCE_TYPE,MIN_HR_VALUE,MAX_HR_VALUE,AVG_HR_VALUE,AVG_PACE,ICON,VO2MAX,TRAINING_EFFECT_SCORE,IS_SUPPORT_TRAINING_EFFECT,_id,EXERCISE_INTENSITY,
             MAX_PACE,MIN_PACE,ACT_TYPE,ICON_TYPE,POOL_DISTANCE from SPORT_HEALTH 
             where USER_ID=$mUserId and END_TIME>='$startTimeValue' and END_TIME<='$endTimeValue' order by END_TIME desc
        """
        } else {
            """
           select TYPE,TOTAL_SECONDS,NUM_CALORIES,NUM_STEPS,DISTANCE,END_TIME,SOURCE_TYPE,MIN_HR_VALUE,MAX_HR_VALUE,AVG_HR_VALUE,AVG_PACE,ICON,VO2MAX,TRAINING_EFFECT_SCORE,IS_SUPPORT_TRAINING_EFFECT,_id,EXERCISE_INTENSITY,
             MAX_PACE,MIN_PACE,ACT_TYPE,ICON_TYPE,POOL_DISTANCE from SPORT_HEALTH  
            where USER_ID=$mUserId and END_TIME>='$startTimeValue' and END_TIME<='$endTimeValue' and TYPE=$mSportType order by END_TIME desc
        """
        }
        // The user id, dates and type are placed directly into the SQL text, so startDate and
        // endDate must already be in date form.
        val cursor = GreenDaoUtil.execSql(sql, null)
        // Each row is handed to the callback in turn. An exception from one row is printed and
        // that row is skipped, so the remaining rows are still processed. The cursor is closed
        // after the loop.
        if (cursor.count > 0) {
            while (cursor.moveToNext()) {
                val extras = cursor.extras
                try {
                    actionCallback(cursor)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        try {
            cursor.close()
        } catch (e: Exception) {
        }
    }

    /**
     * 获取周日期描述
     */
    private fun getWeekDateDesc(startDate: String, endDate: String, weekInYear: Int): String {
        // An empty start or end date yields an empty description.
        if (startDate.isEmpty() || endDate.isEmpty()) {
            return ""
        }
        // The dates are expected as year-month-day text. The first four characters are the year,
        // and substring(5) drops the year and its separator. When both dates share a year, the end
        // date is shortened to month-day and the week number from key_4462 is appended in
        // brackets.
        val startYear = startDate.substring(0, 4)
        val endYear = endDate.substring(0, 4)
        // Dates in different years keep the full end date, so the year change stays visible.
        return if (startYear == endYear) {
            val endMonthAndDay = endDate.substring(5)
            String.format(LanguageUtil.getLanguageText(R.string.key_4462), weekInYear)
                .let { "$startDate-$endMonthAndDay ($it)" }
        } else {
            String.format(LanguageUtil.getLanguageText(R.string.key_4462), weekInYear).let {
                "$startDate-$endDate ($it)"
            }
        }
    }

    /**
     * 获取月日期描述
     */
    private fun getMonthDateDesc(startDate: String, endDate: String): String {
        // This uses the same shortening rule as the week description, but adds no week label.
        if (startDate.isEmpty() || endDate.isEmpty()) {
            return ""
        }
        val startYear = startDate.substring(0, 4)
        val endYear = endDate.substring(0, 4)
        return if (startYear == endYear) {
            val endMonthAndDay = endDate.substring(5)
            "$startDate-${endMonthAndDay}"
        } else {
            "$startDate-${endDate}"
        }
    }

    /**
     * 获取运动列表最前面的时间
     */
    private fun getOldestDate(): String? {
        var oldestDate: String? = null
        // Ascending END_TIME with limit 1 picks this user's earliest record. If there are no rows,
        // null is returned.
        val sql = """
           select END_TIME from SPORT_HEALTH where USER_ID=${mUserId} order by END_TIME asc limit 1
        """
        val cursor = GreenDaoUtil.execSql(sql, null)
        if (cursor.moveToNext()) {
            val endTime = cursor.getString(0)
            // Only the leading date part of END_TIME is kept. If the text is shorter than 10
            // characters, substring throws and the whole string is returned instead.
            oldestDate = try {
                endTime.substring(0, 10)
            } catch (e: Exception) {
                endTime
            }
        }
        try {
            cursor.close()
        } catch (e: Exception) {
        }
        return oldestDate
    }

}
