/*
 * Builds the display values for each home health card from the local database for one user id.
 * getCardConfigData works out which cards to show, from the stored home-card setting or from the
 * defaults. Each card getter queries the newest record, or today's record for steps, distance and
 * calorie. It returns null when there is none and otherwise packs a value, a localized unit and a
 * date description into the matching IHomeDataCallback bean. Every query reads userId, so
 * setMUserId must run before the getters to switch users.
 */
package com.vallelia.life.module.home.healdata

import com.vallelia.life.R
import com.vallelia.life.base.BasePresenter
import com.vallelia.life.bean.BarChartPoint
import com.vallelia.life.customview.RadiusProgressBar
import com.vallelia.life.data.health.HealthRepository
import com.vallelia.life.database.model.HomeCard
import com.vallelia.life.enums.HomeCardEnum
import com.vallelia.life.module.home.IHomeDataCallback
import com.vallelia.life.module.home.bodyelectricity.BodyElectricityDetailPresenter
import com.vallelia.life.module.home.calculateMensState
import com.vallelia.life.module.home.getHomeCardEnum
import com.vallelia.life.module.home.getLatestBreatheRate
import com.vallelia.life.module.home.getRecentBodyTemp
import com.vallelia.life.module.home.getRecentMaxOxy
import com.vallelia.life.module.home.queryLatestLifeCycle
import com.vallelia.life.module.home.getShowDateDesc
import com.vallelia.life.module.home.hrv.HRVDetailPresenter
import com.vallelia.life.module.home.rate.vertical.DataBean
import com.vallelia.life.module.home.rate.vertical.RateMulColorBarData
import com.vallelia.life.util.DateUtil
import com.vallelia.life.util.GreenDaoUtil
import com.vallelia.life.util.RunTimeUtil
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.roundToInt

/**
 * 健康数据总览：用户选择的卡片(HomeCardEnum)，每张卡片是最近一条记录(步数、距离、卡路里是今天的)，
 * 没有记录时为null；运动记录带最近一次的轨迹。
 */
class HealthDataPresenter : BasePresenter<IHealthDataView>() {

    /**
     * Read once from RunTimeUtil when the presenter is built; a later change there is not picked
     * up unless setMUserId is called.
     */
    private var userId: Long = RunTimeUtil.getInstance().userId

    /**
     * getCardConfigData refills this list and returns it as is, so a caller keeping the returned
     * list sees it change on the next call and after destroy.
     */
    private val mCardList = mutableListOf<HomeCardEnum>()

    fun getMUserId(): Long = userId

    fun setMUserId(userId: Long) {
        this.userId = userId
    }

    /**
     * 用户选择的卡片，按用户的顺序；没有设置时是默认的卡片
     */
    fun getCardConfigData(): List<HomeCardEnum> {
        val card = GreenDaoUtil.queryHomeCardInfo(userId)
        // The defaults apply only when no setting is stored; a stored setting whose valueList is
        // null gives an empty card list.
        val types = if (card != null) card.valueList ?: mutableListOf() else HomeCard.getDefaultHomeShowCardValueList()
        mCardList.clear()
        // Keeps the stored order and drops any value for which getHomeCardEnum returns null.
        types.mapNotNullTo(mCardList) { getHomeCardEnum(it) }
        return mCardList
    }

    /**
     * Formatted again on each read, so a page left open past midnight queries the new day.
     */
    private val today: String
        get() = SimpleDateFormat(DATE_FORMAT, Locale.CHINA).format(System.currentTimeMillis())

    /**
     * A null or empty date gives an empty description; otherwise the date is parsed with
     * DATE_FORMAT and shown in the user's month-day style.
     */
    private fun timeDesc(date: String?): String =
        if (date.isNullOrEmpty()) "" else getShowDateDesc(date, DATE_FORMAT, RunTimeUtil.getInstance().dateStyle.mMonthDay)

    /**
     * Both helpers resolve the id through LanguageUtil, so units follow the app language rather
     * than the system locale.
     */
    private fun unit(id: Int): String = getContextString(id)

    private fun getContextString(id: Int): String = com.vallelia.common.utils.LanguageUtil.getLanguageText(id)

    /**
     * 今天的活动卡路里、运动时间(分钟)和走动(小时)，各自的目标
     */
    fun getTodayFitness(): List<IHomeDataCallback.FitnessBean> {
        val target = RunTimeUtil.getShowTarget(userId)
        val calorie = GreenDaoUtil.queryCalorieDayByDate(userId, today)
        val active = GreenDaoUtil.queryActiveTimeDayByDate(userId, today)
        val walk = GreenDaoUtil.queryWalkData(userId, today)
        // Seconds become whole minutes or hours by integer division, e.g. 5400 s of walking gives
        // 1 hour and 59 s of activity gives 0 minutes; the targets are scaled the same way. Only
        // the calorie entry gets a date description.
        return listOf(
            IHomeDataCallback.FitnessBean(calorie?.activityCalorie ?: 0, target.calories, unit(R.string.unit_kcal), timeDesc(calorie?.date)),
            IHomeDataCallback.FitnessBean((active?.mediumOrHigherSeconds ?: 0) / 60, target.activityTime / 60, unit(R.string.unit_minute)),
            IHomeDataCallback.FitnessBean((walk?.reachSeconds ?: 0) / 3600, target.walk / 3600, unit(R.string.unit_hour))
        )
    }

    /**
     * 最近一次运动，有轨迹时带轨迹
     */
    fun getRecentSportRecord(): IHomeDataCallback.SportBean? {
        val sport = GreenDaoUtil.queryLastestSportRecord(userId) ?: return null
        // A parse failure, including a null result, gives 0, and then no track is looked up.
        val start = try {
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(sport.startTime)!!.time
        } catch (e: Exception) {
            0L
        }
        val track = if (start > 0) HealthRepository.getInstance().getLatLngByDateTime(start, userId) else mutableListOf()
        // The distance is rounded for the int field and also formatted in thousands with two
        // decimals, e.g. 1234.5 gives 1235 and "1.23" with the km unit.
        return IHomeDataCallback.SportBean(
            sport.type, R.mipmap.health_data_sport_icon, sport.distance.roundToInt(), sport.totalSeconds,
            String.format(Locale.US, "%.2f", sport.distance / 1000f), unit(R.string.unit_km), timeDesc(sport.date),
            track.toMutableList()
        )
    }

    fun getTodayStep(): IHomeDataCallback.StepBean? {
        val step = GreenDaoUtil.queryStepByDate(userId, today) ?: return null
        // The target stored on the day's record wins when positive; otherwise the configured step
        // target is used.
        val target = if (step.targetSteps > 0) step.targetSteps else RunTimeUtil.getShowTarget(userId).step
        // The percentage uses integer division, e.g. 4567 steps of 10000 gives "45%"; with no
        // positive target the text is empty.
        return IHomeDataCallback.StepBean(
            step.numSteps.toString(), unit(R.string.unit_step),
            if (target > 0) "${step.numSteps * 100 / target}%" else "", timeDesc(step.date), emptyList(), step.maxNumSteps
        )
    }

    fun getTodayDistance(): IHomeDataCallback.DistanceBean? {
        // totalDistance / 1000 is shown with two decimals, e.g. 8050 becomes "8.05" km.
        val distance = GreenDaoUtil.querySportDistanceByDate(userId, today) ?: return null
        return IHomeDataCallback.DistanceBean(
            String.format(Locale.US, "%.2f", distance.totalDistance / 1000f), unit(R.string.unit_km), timeDesc(distance.date), 0f, mutableListOf()
        )
    }

    fun getTodayCalorie(): IHomeDataCallback.CalorieBean? {
        val calorie = GreenDaoUtil.queryCalorieDayByDate(userId, today) ?: return null
        // The target is appended as "/target" only when it is positive, so the view shows a bare
        // total otherwise.
        return IHomeDataCallback.CalorieBean(
            1, 24, 0f, 0f, calorie.totalCalorie.toString(), unit(R.string.unit_kcal),
            if (calorie.targetCalorie > 0) "/${calorie.targetCalorie}" else "", timeDesc(calorie.date), mutableListOf()
        )
    }

    fun getRecentSleep(): IHomeDataCallback.SleepBean? {
        val sleep = GreenDaoUtil.getNearestSleep(userId) ?: return null
        // Total seconds are split into whole hours and leftover minutes, e.g. 27000 s gives 7 h
        // and 450 % 60 = 30 min.
        val total = sleep.totalSeconds
        val properties = mutableListOf<RadiusProgressBar.DividerProperty>()
        return IHomeDataCallback.SleepBean(
            total / 3600, unit(R.string.unit_hour), total / 60 % 60, unit(R.string.unit_minute), timeDesc(sleep.date), properties
        )
    }

    fun getRecentHeartRate(): IHomeDataCallback.RateBean? {
        val rate = GreenDaoUtil.getNearHeartRateDailyData(userId) ?: return null
        // The latest reading is preferred; when it is zero or less the day's average is shown.
        val value = if (rate.latestValue > 0) rate.latestValue else rate.avgValue
        return IHomeDataCallback.RateBean(value.toString(), unit(R.string.unit_bpm), timeDesc(rate.date), mutableListOf())
    }

    fun getRecentHrvData(): IHomeDataCallback.HRVBean? {
        val hrv = GreenDaoUtil.getNearHRVDailyData(userId) ?: return null
        // Points are grouped by their first element divided by 60, and each group becomes one bar
        // at x = group + 1 spanning the group's lowest to highest second element. For example,
        // first elements 75 and 110 both fall in group 1 and are drawn at x 2.
        val chart = HRVDetailPresenter.getHRVPoints(hrv).groupBy { it[0] / 60 }.map { (hour, points) ->
            RateMulColorBarData((hour + 1).toFloat(), listOf(DataBean(points.maxOf { it[1] }.toFloat(), points.minOf { it[1] }.toFloat(), HRVDetailPresenter.COLOR_HRV)))
        }
        return IHomeDataCallback.HRVBean(hrv.avgValue.toString(), unit(R.string.unit_ms), timeDesc(hrv.date), chart.toMutableList())
    }

    /**
     * 最近一天的身体电量：最新的电量和当天的曲线
     */
    fun getRecentBodyPower(): IHomeDataCallback.BodyPowerBean? {
        // Takes the last record that has any day points; records with none are skipped rather than
        // shown as empty.
        val data = GreenDaoUtil.queryBodyElectricity(userId).lastOrNull { BodyElectricityDetailPresenter.getDayPoints(it).isNotEmpty() } ?: return null
        val points = BodyElectricityDetailPresenter.getDayPoints(data)
        // When latestValue is zero or less, the first value of the last curve point is shown
        // instead.
        val latest = if (data.latestValue > 0) data.latestValue.roundToInt() else points.last()[0]
        // Each point is plotted at x = offsetStartTime + item[1], with item[0] as the height.
        val chart = points.mapIndexed { index, item ->
            com.vallelia.life.module.home.bodyelectricity.BodyElectricityMulColorCubicData(
                index, (data.offsetStartTime + item[1]).toFloat(), item[0].toFloat(), BodyElectricityDetailPresenter.COLOR_POWER
            )
        }
        return IHomeDataCallback.BodyPowerBean(latest.toString(), getContextString(R.string.body_power_unit), timeDesc(data.dataTime), chart.toMutableList())
    }

    fun getRecentBloodOxy(): IHomeDataCallback.BloodOxyBean? {
        val oxy = GreenDaoUtil.getNearBloodOxyDailyData(userId) ?: return null
        // Same fallback as heart rate: a non-positive latest value gives way to the average.
        val value = if (oxy.latestValue > 0) oxy.latestValue else oxy.avgValue
        return IHomeDataCallback.BloodOxyBean(value, getContextString(R.string.body_power_unit), timeDesc(oxy.date), mutableListOf())
    }

    fun getRecentPressure(): IHomeDataCallback.PressureBean? {
        val pressure = GreenDaoUtil.queryNearestPressureData(userId) ?: return null
        // Same latest-then-average fallback; the unit is left empty.
        val value = if (pressure.lastestPressure > 0) pressure.lastestPressure else pressure.avgPressure
        return IHomeDataCallback.PressureBean(value.toString(), "", timeDesc(pressure.date), mutableListOf<BarChartPoint>())
    }

    fun getRecentBreatheRate(): IHomeDataCallback.BreatheRateBean? {
        val rate = getLatestBreatheRate(userId) ?: return null
        // The average uses integer division, e.g. 95 over 6 readings gives 15; with no readings
        // the value is 0.
        val value = if (rate.latestValue > 0) rate.latestValue else if (rate.totalCount > 0) rate.totalValue / rate.totalCount else 0
        return IHomeDataCallback.BreatheRateBean(
            value.toString(), unit(R.string.unit_breathe), 0f, 0f, 0f, 0f, timeDesc(rate.date), mutableListOf()
        )
    }

    fun getRecentBodyTemp(): IHomeDataCallback.BodyTempBean? {
        val temperature = getRecentBodyTemp(userId) ?: return null
        return IHomeDataCallback.BodyTempBean(
            (temperature.lastestValue * 10).roundToInt(), String.format(Locale.US, "%.1f", temperature.lastestValue),
            unit(R.string.unit_celsius), timeDesc(temperature.date), mutableListOf()
        )
    }

    fun getRecentAmbientVolume(): IHomeDataCallback.VolumeBean? {
        val volume = GreenDaoUtil.getRecentVolume(userId) ?: return null
        return IHomeDataCallback.VolumeBean(volume.latestValue, unit(R.string.unit_db), timeDesc(volume.date))
    }

    fun getRecentOxyUptake(): IHomeDataCallback.OxyUptakeBean? {
        val oxy = getRecentMaxOxy(userId) ?: return null
        val value = if (oxy.latestValue > 0) oxy.latestValue else oxy.maxValue
        return IHomeDataCallback.OxyUptakeBean(value.toString(), unit(R.string.unit_vo2max), timeDesc(oxy.date), "", mutableListOf())
    }

    fun getRecentBloodPressure(): IHomeDataCallback.BloodPressureBean? {
        // Loads every blood pressure record and keeps the last one in the returned order; an empty
        // result gives null.
        val pressure = GreenDaoUtil.queryAllBloodPressure(userId).lastOrNull() ?: return null
        return IHomeDataCallback.BloodPressureBean(pressure.latestShrink, pressure.latestStretch, timeDesc(pressure.date), "", mutableListOf())
    }

    fun getRecentWeight(): IHomeDataCallback.WeightBean? {
        val weight = GreenDaoUtil.queryNewestWeightRecord(userId) ?: return null
        return IHomeDataCallback.WeightBean(String.format(Locale.US, "%.1f", weight.totalWeight), unit(R.string.unit_kg), "", timeDesc(weight.date))
    }

    /**
     * 最近的生理周期：当前的状态(经期第几天、距下次经期或易孕期的天数)和今天在周期中的位置
     */
    fun getRecentMenstrual(): IHomeDataCallback.MenstrualBean? {
        val item = queryLatestLifeCycle(userId) ?: return null
        // The start day is the first element of the last inner list; any missing level returns
        // null.
        val day = item.itemList?.lastOrNull()?.firstOrNull() ?: return null
        // The day is zero-padded and appended to the month, e.g. day 5 adds "-05", giving a date
        // in DATE_FORMAT.
        val startDate = "${item.month}-%02d".format(day)
        val state = calculateMensState(item.mensesCycle, item.mensesDays, startDate)
        // state[0] picks the message template and state[1] is formatted into it below.
        val textId = when (state[0]) {
            1 -> R.string.key_289
            2 -> R.string.key_233
            3 -> R.string.key_1107
            else -> R.string.key_1984
        }
        val start = DateUtil.parse(startDate, DATE_FORMAT)
        // Days since the period start, clamped at 0 for a start in the future; an unparseable
        // start also gives 0.
        val passed = if (start == null) 0 else DateUtil.daysBetween(start, DateUtil.getTodayDate()).coerceAtLeast(0)
        // The position within the current cycle, e.g. cycle 28 and 30 days passed gives 2. A zero
        // cycle gives 0 and avoids a modulo by zero.
        val distance = if (item.mensesCycle > 0) passed % item.mensesCycle else 0
        return IHomeDataCallback.MenstrualBean(
            String.format(getContextString(textId), state[1]), distance, item.mensesCycle, item.mensesDays, FERTILE_DAYS, timeDesc(startDate)
        )
    }

    /**
     * The page is closed: its cards are let go and the view detached.
     */
    fun destroy() {
        // Clearing here also empties any list a caller got from getCardConfigData.
        mCardList.clear()
        detachView()
    }

    companion object {
        /**
         * Shared by today, timeDesc and the menstrual start date, so all date strings passed to
         * the queries and descriptions use this one format.
         */
        const val DATE_FORMAT = "yyyy-MM-dd"

        /** 易孕期：排卵日(下次经期前14天)的前5天到后1天 */
        const val FERTILE_DAYS = 7
    }
}
