/*
 * Shared helpers for the calorie, active-time and walk screens. They find the target in force on a
 * date, estimate basal metabolism from the user or family profile, and derive calorie target
 * bounds from it. Query helpers return per-day records filtered to valid days (value above 0), and
 * the average helpers divide by the valid-day count only. Stage helpers count the days from the
 * first valid record to today and compare that with a stage's pastStartDayCount. Weight and MET
 * values turn a calorie target into minutes for each recommended activity.
 */
package com.vallelia.life.module.home.fitness

import android.database.Cursor
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.R
import com.vallelia.life.database.model.ActiveTimeDayData
import com.vallelia.life.database.model.ActiveTimeDayDataDao
import com.vallelia.life.database.model.CalorieDayData
import com.vallelia.life.database.model.CalorieDayDataDao
import com.vallelia.life.database.model.StepDayDataDao
import com.vallelia.life.database.model.UserTargetNew
import com.vallelia.life.database.model.WalkDayData
import com.vallelia.life.database.model.WalkDayDataDao
import com.vallelia.life.enums.StageInfoEnum
import com.vallelia.life.module.home.fitness.recenttrend.RecentTrendDetailPresenter
import com.vallelia.life.util.DateUtil
import com.vallelia.life.util.GreenDaoUtil
import com.vallelia.life.util.RunTimeUtil
import java.util.Calendar
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * 活动(热量、运动时长、走动)相关的公共方法：日期、目标、基础代谢、有效数据、近况阶段和推荐活动
 */

private const val DATE_FORMAT = "yyyy-MM-dd"

/**
 * Today as the data is stored, "yyyy-MM-dd".
 */
fun getToday(): String = DateUtil.getCurrentDate("yyyy-MM-dd")

/**
 * 某天使用的目标：当天设置的目标，否则是那天之前最近设置的目标，都没有时是最新的目标或默认目标
 */
fun getUserTarget(userId: Long, date: String): UserTargetNew {
    // Falls through the three sources in order, so a target set on the date wins over an earlier
    // one, and the shown target is used only when neither query finds one.
    return GreenDaoUtil.queryUserTarget(userId, date)
        ?: GreenDaoUtil.queryDateLatestUserTarget(userId, date)
        ?: RunTimeUtil.getShowTarget(userId)
}

/**
 * 周岁，生日格式yyyy-MM-dd或yyyy-MM，无法解析时为0
 */
fun calculateAge(birthday: String?): Int {
    // Splits on "-" or "/" and drops parts that are not numbers. A null birthday returns 0 here,
    // and an empty parse returns 0 below.
    val parts = birthday?.split("-", "/")?.mapNotNull { it.trim().toIntOrNull() } ?: return 0
    if (parts.isEmpty()) {
        return 0
    }
    val now = Calendar.getInstance()
    // A missing month or day counts as 1, so "yyyy-MM" is treated as the first of that month.
    val month = parts.getOrElse(1) { 1 }
    val day = parts.getOrElse(2) { 1 }
    var age = now.get(Calendar.YEAR) - parts[0]
    val currentMonth = now.get(Calendar.MONTH) + 1
    // One year is taken off while this year's birthday is still ahead. For a July birthday seen in
    // June, the age is the year difference minus 1, and a future year is clamped to 0.
    if (currentMonth < month || (currentMonth == month && now.get(Calendar.DAY_OF_MONTH) < day)) {
        age--
    }
    return age.coerceAtLeast(0)
}

/**
 * 基础代谢(千卡/天)，Mifflin-St Jeor公式：10×体重(kg) + 6.25×身高(cm) − 5×年龄 + 5(男)/−161(女)；
 * 用户或家庭成员的资料缺失时为0
 */
fun calculateBMR(userId: Long): Int {
    val userInfo = GreenDaoUtil.queryUserInfo(userId)
    val gender: Int
    val height: Float
    val weight: Float
    val age: Int
    // The user profile is preferred; the family account is read only when there is no user info,
    // and 0 is returned when both are missing.
    if (userInfo != null) {
        gender = userInfo.gender
        height = userInfo.height
        weight = userInfo.weight
        age = calculateAge(userInfo.birthday)
    } else {
        val family = GreenDaoUtil.getFamilyAccountInfo(userId) ?: return 0
        gender = family.gender
        height = family.height
        weight = family.weight
        age = calculateAge(family.birthDay)
    }
    // Example: 70 kg, 175 cm, 30 years and gender 1 give 700 + 1093.75 − 150 + 5 = 1648.75,
    // rounded to 1649. Any gender other than 1 uses −161.
    val bmr = 10 * weight + 6.25f * height - 5 * age + if (gender == 1) 5 else -161
    return bmr.roundToInt()
}

/**
 * 活动热量目标的最小值：基础代谢的20%，向下取50的整数倍
 */
fun calculateCalorieMin(bmr: Int): Int = bmr / 250 * 50

/**
 * Rounds first, then uses the Int version. With bmr 1649, integer division gives 1649 / 250 = 6,
 * times 50 is 300: the 20% value 329.8 taken down to a multiple of 50.
 */
fun calculateCalorieMin(bmr: Float): Int = calculateCalorieMin(bmr.roundToInt())

/**
 * 活动热量目标的最大值：基础代谢的90%，向上取50的整数倍
 */
fun calculateCalorieMax(bmr: Int): Int {
    // Example: 1649 × 0.9 = 1484.1 rounds to 1484. That is not a multiple of 50, so it becomes (29
    // + 1) × 50 = 1500.
    val max = (bmr * 0.9f).roundToInt()
    return if (max % 50 == 0) max else (max / 50 + 1) * 50
}

fun calculateCalorieMax(bmr: Float): Int = calculateCalorieMax(bmr.roundToInt())

/**
 * Closes a query's cursor, if there is one and it is still open.
 */
fun Cursor?.closeCursor() {
    if (this != null && !isClosed) {
        close()
    }
}

/**
 * 有热量数据的每一天(佩戴天数)的时间戳，按日期升序
 */
fun queryCalorie(userId: Long): List<Long> {
    // Only days with TotalCalorie above 0 are returned, one timestamp per row in ascending date
    // order; an empty list means no such day.
    return GreenDaoUtil.getDaoSession().calorieDayDataDao.queryBuilder()
        .where(CalorieDayDataDao.Properties.UserId.eq(userId), CalorieDayDataDao.Properties.TotalCalorie.gt(0))
        .orderAsc(CalorieDayDataDao.Properties.Date).list().map { it.timestamp }
}

/**
 * Works like queryCalorie, for step rows with NumSteps above 0, and returns their timeStamp.
 */
fun queryStep(userId: Long): List<Long> {
    return GreenDaoUtil.getDaoSession().stepDayDataDao.queryBuilder()
        .where(StepDayDataDao.Properties.UserId.eq(userId), StepDayDataDao.Properties.NumSteps.gt(0))
        .orderAsc(StepDayDataDao.Properties.Date).list().map { it.timeStamp }
}

/**
 * Works like queryCalorie, for active-time rows with TotalSeconds above 0.
 */
fun queryActivityTime(userId: Long): List<Long> {
    return GreenDaoUtil.getDaoSession().activeTimeDayDataDao.queryBuilder()
        .where(ActiveTimeDayDataDao.Properties.UserId.eq(userId), ActiveTimeDayDataDao.Properties.TotalSeconds.gt(0))
        .orderAsc(ActiveTimeDayDataDao.Properties.Date).list().map { it.timestamp }
}

/**
 * 热量数据是否有效；activity为true时看活动热量，否则看总热量
 */
private fun CalorieDayData.valid(activity: Boolean) = (if (activity) activityCalorie else totalCalorie) > 0

/**
 * 运动时长是否有效；activity为true时看中高强度时长，否则看总时长
 */
private fun ActiveTimeDayData.valid(activity: Boolean) = (if (activity) mediumOrHigherSeconds else totalSeconds) > 0

/**
 * A walk day counts only when reachSeconds is above 0.
 */
private fun WalkDayData.valid() = reachSeconds > 0

/**
 * Reads every calorie row in the range and keeps those valid for the chosen field.
 */
fun getValidCalorieData(userId: Long, startDate: String, endDate: String, activity: Boolean): List<CalorieDayData> =
    GreenDaoUtil.getCalorieDailyDataList(userId, startDate, endDate).filter { it.valid(activity) }

/**
 * The SQL BETWEEN here is inclusive at both ends and compares the stored date strings.
 */
fun getValidActiveTimeData(userId: Long, startDate: String, endDate: String, activity: Boolean): List<ActiveTimeDayData> =
    GreenDaoUtil.getDaoSession().activeTimeDayDataDao.queryBuilder()
        .where(ActiveTimeDayDataDao.Properties.UserId.eq(userId), ActiveTimeDayDataDao.Properties.Date.between(startDate, endDate))
        .orderAsc(ActiveTimeDayDataDao.Properties.Date).list().filter { it.valid(activity) }

fun getValidWalkData(userId: Long, startDate: String, endDate: String): List<WalkDayData> =
    GreenDaoUtil.queryWalkData(userId, startDate, endDate).filter { it.valid() }

/**
 * Counts valid days only, so zero-value days in the range do not count.
 */
fun getValidCalorieCount(userId: Long, startDate: String, endDate: String, activity: Boolean): Int =
    getValidCalorieData(userId, startDate, endDate, activity).size

fun getValidActiveTimeCount(userId: Long, startDate: String, endDate: String, activity: Boolean): Int =
    getValidActiveTimeData(userId, startDate, endDate, activity).size

fun getValidWalkCount(userId: Long, startDate: String, endDate: String): Int =
    getValidWalkData(userId, startDate, endDate).size

/**
 * 有效天的平均热量(千卡)，activity为true时是活动热量；没有有效天时为0
 */
fun List<CalorieDayData>.calumetRetentivityActiveCalorieAvg(activity: Boolean): Float {
    // Filters again so the list can come straight from the database. Example: activity calories
    // 300, 0 and 500 give (300 + 500) / 2 = 400.
    val valid = filter { it.valid(activity) }
    if (valid.isEmpty()) return 0f
    return valid.sumOf { if (activity) it.activityCalorie else it.totalCalorie }.toFloat() / valid.size
}

fun calumetRetentivityActiveCalorieAvg(userId: Long, startDate: String, endDate: String, activity: Boolean): Float =
    GreenDaoUtil.getCalorieDailyDataList(userId, startDate, endDate).calumetRetentivityActiveCalorieAvg(activity)

/**
 * 有效天的平均运动时长(分钟)，activity为true时是中高强度时长；没有有效天时为0
 */
fun List<ActiveTimeDayData>.calculateRecentSituationActiveTimeAvg(activity: Boolean): Float {
    val valid = filter { it.valid(activity) }
    if (valid.isEmpty()) return 0f
    // Seconds are summed, turned into minutes and divided by the number of valid days: 1800 and
    // 3600 seconds give 5400 / 60 / 2 = 45.
    return valid.sumOf { if (activity) it.mediumOrHigherSeconds else it.totalSeconds } / 60f / valid.size
}

fun calculateRecentSituationActiveTimeAvg(userId: Long, startDate: String, endDate: String, activity: Boolean): Float =
    getValidActiveTimeData(userId, startDate, endDate, activity).calculateRecentSituationActiveTimeAvg(activity)

/**
 * 有效天的平均走动时长(小时)；没有有效天时为0
 */
fun calculateRecentSituationWalkAvg(walkList: List<WalkDayData>): Float {
    val valid = walkList.filter { it.valid() }
    if (valid.isEmpty()) return 0f
    // Example: 7200 and 10800 reach seconds give 18000 / 3600 / 2 = 2.5 hours.
    return valid.sumOf { it.reachSeconds } / 3600f / valid.size
}

fun calculateRecentSituationWalkAvg(userId: Long, startDate: String, endDate: String): Float =
    calculateRecentSituationWalkAvg(getValidWalkData(userId, startDate, endDate))

/**
 * 近况页面依次可以达到的阶段
 */
fun getSituationStageList(): List<StageInfoEnum> = StageInfoEnum.values().filter { it != StageInfoEnum.NODATA }

/**
 * 从第一天有效数据到今天(含)的天数，没有有效数据时为0
 */
private fun dataDayCount(userId: Long, dataType: String): Int {
    // Finds the earliest date whose row has data. Each type is judged by its total field, not the
    // activity-only field, and an unknown type or no data returns 0.
    val firstDate = when (dataType) {
        CalorieDayData::class.java.simpleName -> GreenDaoUtil.getDaoSession().calorieDayDataDao.queryBuilder()
            .where(CalorieDayDataDao.Properties.UserId.eq(userId), CalorieDayDataDao.Properties.TotalCalorie.gt(0))
            .orderAsc(CalorieDayDataDao.Properties.Date).limit(1).list().firstOrNull()?.date
        ActiveTimeDayData::class.java.simpleName -> GreenDaoUtil.getDaoSession().activeTimeDayDataDao.queryBuilder()
            .where(ActiveTimeDayDataDao.Properties.UserId.eq(userId), ActiveTimeDayDataDao.Properties.TotalSeconds.gt(0))
            .orderAsc(ActiveTimeDayDataDao.Properties.Date).limit(1).list().firstOrNull()?.date
        WalkDayData::class.java.simpleName -> GreenDaoUtil.getDaoSession().walkDayDataDao.queryBuilder()
            .where(WalkDayDataDao.Properties.UserId.eq(userId), WalkDayDataDao.Properties.ReachSeconds.gt(0))
            .orderAsc(WalkDayDataDao.Properties.Date).limit(1).list().firstOrNull()?.date
        else -> null
    } ?: return 0
    // Counts both ends, so a first date of today gives 0 + 1 = 1.
    return DateUtil.getTweenDateDifferenceDay(firstDate, getToday()) + 1
}

/**
 * 是否达到了某个阶段：从第一天有效数据到今天，已经覆盖到阶段的过去区间(至少有一天可以对比)
 * @param dataType CalorieDayData、ActiveTimeDayData或WalkDayData的类名
 */
fun recentSatisfyPrimaryStage(userId: Long, dataType: String, stage: StageInfoEnum): Boolean {
    if (stage == StageInfoEnum.NODATA) return false
    // For a stage whose pastStartDayCount is 14, data that starts 13 days ago (a count of 14) is
    // enough.
    return dataDayCount(userId, dataType) >= stage.pastStartDayCount
}

/**
 * Example: pastStartDayCount 14 and 10 days of data leave 4; once the stage is reached, the result
 * stays 0.
 */
private fun stageLeft(userId: Long, dataType: String, stage: StageInfoEnum): Int =
    max(0, stage.pastStartDayCount - dataDayCount(userId, dataType))

/**
 * 还要多少天达到这个阶段
 */
fun Long.getCalorieTargetStageLeft(stage: StageInfoEnum): Int =
    stageLeft(this, CalorieDayData::class.java.simpleName, stage)

fun Long.getActiveTimeTargetStageLeft(stage: StageInfoEnum): Int =
    stageLeft(this, ActiveTimeDayData::class.java.simpleName, stage)

fun getWalkTargetStageLeft(userId: Long, stage: StageInfoEnum): Int =
    stageLeft(userId, WalkDayData::class.java.simpleName, stage)

/**
 * 体重(kg)，没有资料时用默认体重
 */
private fun getWeight(userId: Long): Float {
    // The user profile weight is tried first, then the family account; a weight of 0 or below
    // falls back to the default.
    val weight = GreenDaoUtil.queryUserInfo(userId)?.weight ?: GreenDaoUtil.getFamilyAccountInfo(userId)?.weight ?: 0f
    return if (weight > 0) weight else RunTimeUtil.DEFAULT_TARGET_WEIGHT
}

/**
 * MET活动每分钟消耗的热量(千卡)：MET × 3.5 × 体重 / 200
 */
private fun kcalPerMinute(met: Float, weight: Float) = met * 3.5f * weight / 200f

/**
 * Shared by calculateWalkDuration and the walk entry of the recommended list, so both give the
 * same minutes for the same calories.
 */
private const val MET_WALK = 3.5f

/**
 * 步行消耗这么多热量需要的分钟数
 */
fun calculateWalkDuration(userId: Long, calorie: Int): Int {
    // Example: 70 kg gives 3.5 × 3.5 × 70 / 200 = 4.2875 kcal per minute, so 300 kcal takes 69.97,
    // rounded to 70 minutes.
    return (calorie / kcalPerMinute(MET_WALK, getWeight(userId))).roundToInt()
}
/**
 * 推荐的活动：类型、图标、名称和MET
 */
private fun getRecommendActives(): List<RecentTrendDetailPresenter.RecommendActive> = listOf(
    RecentTrendDetailPresenter.RecommendActive(1, LanguageUtil.getLanguageText(R.string.fitness_active_walk), R.drawable.active_walk, MET_WALK, mutableListOf()),
    RecentTrendDetailPresenter.RecommendActive(2, LanguageUtil.getLanguageText(R.string.fitness_active_run), R.drawable.active_run, 8f, mutableListOf()),
    RecentTrendDetailPresenter.RecommendActive(3, LanguageUtil.getLanguageText(R.string.fitness_active_cycle), R.drawable.active_cycle, 6.8f, mutableListOf()),
    RecentTrendDetailPresenter.RecommendActive(4, LanguageUtil.getLanguageText(R.string.fitness_active_swim), R.drawable.active_swim, 7f, mutableListOf())
)

/**
 * 完成热量目标的推荐活动：每种活动需要的时长
 */
fun calculateRecommendActiveList(userId: Long, targetCalorie: Int): List<RecentTrendDetailPresenter.RecommendActiveBean> {
    val weight = getWeight(userId)
    return getRecommendActives().map {
        // Each activity gets targetCalorie divided by its per-minute burn. With 70 kg and MET 8
        // that is 9.8 kcal per minute, so 300 kcal gives 31, followed by the R.string.key_5149
        // text.
        val minutes = (targetCalorie / kcalPerMinute(it.metValue, weight)).roundToInt()
        RecentTrendDetailPresenter.RecommendActiveBean(it.type, it.activeIcon, it.activeName,
            minutes.toString() + LanguageUtil.getLanguageText(R.string.key_5149), targetCalorie)
    }
}

/**
 * 算作运动时长的推荐活动(中高强度)
 */
fun getActiveTimeRecommendActiveList(): List<RecentTrendDetailPresenter.RecommendActiveBean> =
    getRecommendActives().filter { it.metValue >= 3f }
        .map { RecentTrendDetailPresenter.RecommendActiveBean(it.type, it.activeIcon, it.activeName) }
