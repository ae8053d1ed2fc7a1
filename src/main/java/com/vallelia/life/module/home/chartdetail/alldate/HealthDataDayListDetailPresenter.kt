/*
 * Builds the all-data list: one entry per stored daily record of a chosen health type, or only the
 * records of one date. The screen sets user, data type, date type and date through the setters
 * before calling getTitle or loadData. loadData runs queryItems on the IO dispatcher and hands the
 * list and title to the view on the main thread. queryItems picks the matching greenDAO table and
 * filters by user and, optionally, date. It sorts newest date first and drops records without a
 * positive value, and item shapes every row the same way.
 */
package com.vallelia.life.module.home.chartdetail.alldate

import com.vallelia.common.utils.LanguageUtil
import com.vallelia.common.utils.NumUtil
import com.vallelia.life.R
import com.vallelia.life.base.BasePresenter
import com.vallelia.life.database.model.ActiveTimeDayDataDao
import com.vallelia.life.database.model.CalorieDayDataDao
import com.vallelia.life.database.model.HealthHRVBeanDao
import com.vallelia.life.database.model.ServerBloodOxyDayDataDao
import com.vallelia.life.database.model.BreatheRateDao
import com.vallelia.life.database.model.ServerHeartRateDayDataDao
import com.vallelia.life.database.model.SportDistanceBeanDao
import com.vallelia.life.database.model.StepDayDataDao
import com.vallelia.life.database.model.WalkDayDataDao
import com.vallelia.life.database.model.WeightItemBeanDao
import com.vallelia.life.database.model.HealthTemperatureDao
import com.vallelia.life.module.home.distanceUnitKM
import com.vallelia.life.module.home.formatFloatValue
import com.vallelia.life.module.home.weight.formatWeight
import com.vallelia.life.module.home.weight.userWeight
import com.vallelia.life.module.home.getHourUnit
import com.vallelia.life.module.home.getShowDateDesc
import com.vallelia.life.util.GreenDaoUtil
import com.vallelia.life.util.RunTimeUtil
import com.vallelia.life.util.UnitUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.roundToInt

/**
 * 所有数据页面：按数据类型从数据库读取每天的记录(日期类型5)，或者某一天的记录(日期类型12)
 */
class HealthDataDayListDetailPresenter : BasePresenter<IHealthDataDayListDetailView>() {

    /**
     * The caller chooses one of these type codes. They are not consecutive, and each has its own
     * branch in dataName and queryItems.
     */
    companion object {
        const val TYPE_STEP = 0
        const val TYPE_DISTANCE = 1
        const val TYPE_ACTIVITY_CALORIE = 2
        const val TYPE_WALK = 4
        const val TYPE_ACTIVITY_TIME = 15
        const val TYPE_TOTAL_CALORIE = 24
        const val TYPE_HEART_RATE = 8
        const val TYPE_SILENT_HEART_RATE = 25
        const val TYPE_HRV = 26
        const val TYPE_BLOOD_OXY = 10
        const val TYPE_BREATHE_RATE = 21
        const val TYPE_WEIGHT = 11
        const val TYPE_BODY_TEMPERATURE = 18

        /** 所有日期，每天一条 */
        const val DATE_TYPE_ALL = 5

        /** 某一天的记录 */
        const val DATE_TYPE_ONE_DAY = 12

        /**
         * This is the format of the stored date strings that showDate parses.
         */
        private const val DATE_FORMAT = "yyyy-MM-dd"
    }

    /**
     * Starts as the user id held by RunTimeUtil when the presenter is made; setMUserId replaces
     * it.
     */
    private var userId = RunTimeUtil.getInstance().userId
    /**
     * -1 matches no branch, so until setMDataType is called queryItems returns an empty list.
     */
    private var dataType = -1
    private var dateType = DATE_TYPE_ALL
    private var date: String? = null

    fun setMUserId(userId: Long) {
        this.userId = userId
    }

    fun getMUserId(): Long = userId

    fun setMDataType(dataType: Int) {
        this.dataType = dataType
    }

    fun getMDataType(): Int = dataType

    fun setMDateType(dateType: Int) {
        this.dateType = dateType
    }

    fun setMDate(date: String?) {
        this.date = date
    }

    /**
     * 页面标题：数据类型的名称，某一天的记录再加上日期
     */
    fun getTitle() {
        // With no view, the title is dropped.
        view?.updateTitle(buildTitle())
    }

    private fun buildTitle(): String {
        val name = dataName()
        val day = date
        // A one-day list with a date gets the formatted date after the name; otherwise, or when
        // the date is null or empty, the title is only the name.
        return if (dateType == DATE_TYPE_ONE_DAY && !day.isNullOrEmpty()) "$name ${showDate(day)}" else name
    }

    private fun dataName(): String {
        // Unknown types, including the -1 default, fall back to one general text.
        return when (dataType) {
            TYPE_STEP -> LanguageUtil.getLanguageText(R.string.key_132)
            TYPE_DISTANCE -> LanguageUtil.getLanguageText(R.string.key_295)
            TYPE_ACTIVITY_CALORIE -> LanguageUtil.getLanguageText(R.string.all_data_activity_calorie)
            TYPE_TOTAL_CALORIE -> LanguageUtil.getLanguageText(R.string.all_data_total_calorie)
            TYPE_ACTIVITY_TIME -> LanguageUtil.getLanguageText(R.string.all_data_activity_time)
            TYPE_WALK -> LanguageUtil.getLanguageText(R.string.all_data_walk)
            TYPE_HEART_RATE -> LanguageUtil.getLanguageText(R.string.key_779)
            TYPE_SILENT_HEART_RATE -> LanguageUtil.getLanguageText(R.string.key_293)
            TYPE_HRV -> LanguageUtil.getLanguageText(R.string.key_6413)
            TYPE_BLOOD_OXY -> LanguageUtil.getLanguageText(R.string.key_797)
            TYPE_BREATHE_RATE -> LanguageUtil.getLanguageText(R.string.key_4226)
            TYPE_WEIGHT -> LanguageUtil.getLanguageText(R.string.key_680)
            TYPE_BODY_TEMPERATURE -> LanguageUtil.getLanguageText(R.string.key_2684)
            else -> LanguageUtil.getLanguageText(R.string.key_5031)
        }
    }

    /**
     * 在后台读取记录，完成后更新标题和列表
     */
    fun loadData(scope: CoroutineScope) {
        // Both the query and the title are built off the main thread, so they reflect the fields
        // at the same moment.
        scope.launch(Dispatchers.IO) {
            val list = queryItems()
            val title = buildTitle()
            // View calls must run on the main thread.
            withContext(Dispatchers.Main) {
                view?.updateTitle(title)
                view?.onDataLoadSuccess(list)
            }
        }
    }

    /**
     * 按日期倒序，只取有数值的记录
     */
    fun queryItems(): MutableList<ItemDetail> {
        val session = GreenDaoUtil.getDaoSession()
        val day = date
        // One-day filtering needs both the date type and a non-empty date; otherwise every date is
        // listed.
        val oneDay = dateType == DATE_TYPE_ONE_DAY && !day.isNullOrEmpty()
        val result = mutableListOf<ItemDetail>()
        // A data type without a branch leaves result empty.
        when (dataType) {
            // Steps are shown as the raw count with the step unit text.
            TYPE_STEP -> session.stepDayDataDao.queryBuilder().where(StepDayDataDao.Properties.UserId.eq(userId))
                .apply { if (oneDay) where(StepDayDataDao.Properties.Date.eq(day)) }
                .orderDesc(StepDayDataDao.Properties.Date).list()
                .filter { it.numSteps > 0 }
                .forEach { result.add(item(it.date, it.numSteps.toString(), LanguageUtil.getLanguageText(R.string.key_5146), it.timeStamp, it.deviceName, it.sourceMac)) }
            TYPE_DISTANCE -> session.sportDistanceBeanDao.queryBuilder().where(SportDistanceBeanDao.Properties.UserId.eq(userId))
                .apply { if (oneDay) where(SportDistanceBeanDao.Properties.Date.eq(day)) }
                .orderDesc(SportDistanceBeanDao.Properties.Date).list()
                .filter { it.totalDistance > 0 }
                .forEach {
                    // Distance is stored in metres: 2500 gives 2.5 km, which is converted to miles
                    // when the user does not use kilometres.
                    val km = it.totalDistance / 1000f
                    val value = if (distanceUnitKM()) km else UnitUtil.km2mile(km)
                    val unit = LanguageUtil.getLanguageText(if (distanceUnitKM()) R.string.key_5128 else R.string.key_5129)
                    result.add(item(it.date, NumUtil.save2Point(value), unit, it.timeStamp, it.deviceName, it.sourceMac))
                }
            TYPE_ACTIVITY_CALORIE, TYPE_TOTAL_CALORIE -> session.calorieDayDataDao.queryBuilder().where(CalorieDayDataDao.Properties.UserId.eq(userId))
                .apply { if (oneDay) where(CalorieDayDataDao.Properties.Date.eq(day)) }
                .orderDesc(CalorieDayDataDao.Properties.Date).list()
                .forEach {
                    // Both calorie types share one table. The type picks which column is listed,
                    // and days where that column is zero are skipped.
                    val kcal = if (dataType == TYPE_ACTIVITY_CALORIE) it.activityCalorie else it.totalCalorie
                    if (kcal > 0) {
                        result.add(item(it.date, calorieValue(kcal), RunTimeUtil.getCalorieUnit(), it.timestamp, it.deviceName, it.sourceMac))
                    }
                }
            // Minutes are whole numbers: 150 seconds of medium-or-higher activity show as 2.
            TYPE_ACTIVITY_TIME -> session.activeTimeDayDataDao.queryBuilder().where(ActiveTimeDayDataDao.Properties.UserId.eq(userId))
                .apply { if (oneDay) where(ActiveTimeDayDataDao.Properties.Date.eq(day)) }
                .orderDesc(ActiveTimeDayDataDao.Properties.Date).list()
                .filter { it.mediumOrHigherSeconds > 0 }
                .forEach { result.add(item(it.date, (it.mediumOrHigherSeconds / 60).toString(), LanguageUtil.getLanguageText(R.string.key_5149), it.timestamp, it.deviceName, it.sourceMac)) }
            TYPE_WALK -> session.walkDayDataDao.queryBuilder().where(WalkDayDataDao.Properties.UserId.eq(userId))
                .apply { if (oneDay) where(WalkDayDataDao.Properties.Date.eq(day)) }
                .orderDesc(WalkDayDataDao.Properties.Date).list()
                .filter { it.reachSeconds > 0 }
                .forEach {
                    // Hours come from integer division, so 5400 seconds gives 1; getHourUnit picks
                    // the unit text for that count.
                    val hours = it.reachSeconds / 3600
                    result.add(item(it.date, hours.toString(), getHourUnit(hours), it.timestamp, it.deviceName, it.sourceMac))
                }
            TYPE_HEART_RATE, TYPE_SILENT_HEART_RATE -> session.serverHeartRateDayDataDao.queryBuilder()
                .where(ServerHeartRateDayDataDao.Properties.UserId.eq(userId))
                .apply { if (oneDay) where(ServerHeartRateDayDataDao.Properties.Date.eq(day)) }
                .orderDesc(ServerHeartRateDayDataDao.Properties.Date).list()
                .forEach {
                    // Heart rate shows the day's min-max range when an average exists. Resting
                    // heart rate shows silentValue only when it lies in 20 to 220. Other records
                    // are skipped.
                    val value = if (dataType == TYPE_HEART_RATE) (if (it.avgValue > 0) "${it.minValue}-${it.maxValue}" else null)
                    else it.silentValue.takeIf { silent -> silent in 20..220 }?.toString()
                    if (value != null) {
                        result.add(item(it.date, value, LanguageUtil.getLanguageText(R.string.key_5158), it.timestamp, it.deviceName, it.sourceMac))
                    }
                }
            // HRV lists the day's average.
            TYPE_HRV -> session.healthHRVBeanDao.queryBuilder().where(HealthHRVBeanDao.Properties.UserId.eq(userId))
                .apply { if (oneDay) where(HealthHRVBeanDao.Properties.Date.eq(day)) }
                .orderDesc(HealthHRVBeanDao.Properties.Date).list()
                .filter { it.avgValue > 0 }
                .forEach { result.add(item(it.date, it.avgValue.toString(), LanguageUtil.getLanguageText(R.string.hrv_unit), it.timestamp, it.deviceName, it.sourceMac)) }
            // Equal min and max show one number, so 97 and 97 give 97; otherwise the display is a
            // range such as 95-98.
            TYPE_BLOOD_OXY -> session.serverBloodOxyDayDataDao.queryBuilder().where(ServerBloodOxyDayDataDao.Properties.UserId.eq(userId))
                .apply { if (oneDay) where(ServerBloodOxyDayDataDao.Properties.Date.eq(day)) }
                .orderDesc(ServerBloodOxyDayDataDao.Properties.Date).list()
                .filter { it.maxValue > 0 }
                .forEach { result.add(item(it.date, if (it.minValue == it.maxValue) "${it.maxValue}" else "${it.minValue}-${it.maxValue}", "%", it.timestamp, it.deviceName, it.sourceMac)) }
            // The range display matches blood oxy, but this table's fields are timeStamp and
            // deviceMac.
            TYPE_BREATHE_RATE -> session.breatheRateDao.queryBuilder().where(BreatheRateDao.Properties.UserId.eq(userId))
                .apply { if (oneDay) where(BreatheRateDao.Properties.Date.eq(day)) }
                .orderDesc(BreatheRateDao.Properties.Date).list()
                .filter { it.maxValue > 0 }
                .forEach { result.add(item(it.date, if (it.minValue == it.maxValue) "${it.maxValue}" else "${it.minValue}-${it.maxValue}", LanguageUtil.getLanguageText(R.string.key_5158), it.timeStamp, it.deviceName, it.deviceMac)) }
            // Weight rows carry no device name or MAC. The value passes through userWeight and
            // formatWeight and is shown with the user's weight unit.
            TYPE_WEIGHT -> session.weightItemBeanDao.queryBuilder().where(WeightItemBeanDao.Properties.UserId.eq(userId))
                .apply { if (oneDay) where(WeightItemBeanDao.Properties.Date.eq(day)) }
                .orderDesc(WeightItemBeanDao.Properties.Date).list()
                .filter { it.totalWeight > 0 }
                .forEach { result.add(item(it.date, formatWeight(userWeight(it.totalWeight)), RunTimeUtil.getWeightUnit(), it.timeStamp, null, null)) }
            TYPE_BODY_TEMPERATURE -> session.healthTemperatureDao.queryBuilder().where(HealthTemperatureDao.Properties.UserId.eq(userId))
                .apply { if (oneDay) where(HealthTemperatureDao.Properties.Date.eq(day)) }
                .orderDesc(HealthTemperatureDao.Properties.Date).list()
                .filter { it.maxTemperature > 0 }
                .forEach {
                    // A minimum of 0 or below falls back to the maximum. Both values are converted
                    // to Fahrenheit when the user does not use Celsius, then formatted with
                    // formatFloatValue.
                    val celsius = RunTimeUtil.isTempC()
                    val (min, max) = listOf(if (it.minTemperature > 0) it.minTemperature else it.maxTemperature, it.maxTemperature).map { t -> formatFloatValue(if (celsius) t else UnitUtil.tempCtoF(t), 1) }
                    val unit = LanguageUtil.getLanguageText(if (celsius) R.string.temp_unit_c else R.string.temp_unit_f)
                    // Comparing the formatted strings means values that format alike show as a
                    // single number.
                    result.add(item(it.date, if (min == max) max else "$min-$max", unit, it.timeStamp, it.deviceName, it.sourceMac))
                }
        }
        return result
    }

    /**
     * Uses the same unit choice as the calorie chart presenter, rounded to a whole number; any
     * other setting shows kilocalories as stored.
     */
    private fun calorieValue(kcal: Int): String = when (RunTimeUtil.getInstance().showUnitSet.calorieUnit) {
        2 -> UnitUtil.kCalTolCal(kcal).roundToInt().toString()
        3 -> UnitUtil.kCalToKj(kcal).roundToInt().toString()
        else -> kcal.toString()
    }

    /**
     * Parses a yyyy-MM-dd date and shows it in the user's year-month-day style.
     */
    private fun showDate(date: String): String =
        getShowDateDesc(date, DATE_FORMAT, RunTimeUtil.getInstance().dateStyle.mYearMonthDay)

    private fun item(date: String, value: String, unit: String, timestamp: Long, deviceName: String?, mac: String?): ItemDetail {
        // Value and unit stay separate in the device info, while the list row joins them with a
        // space; the record timestamp becomes orderNum.
        val info = ItemDeviceInfo(dataName(), value, unit, showDate(date), deviceName, null, mac)
        return ItemDetail(date = date, showValue = "$value $unit", icon = R.drawable.ic_data_item,
            showDate = showDate(date), deviceInfo = info, orderNum = timestamp)
    }
}
