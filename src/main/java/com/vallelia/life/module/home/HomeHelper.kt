package com.vallelia.life.module.home

import com.vallelia.life.module.sport.sportlist.SportListActivity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.vallelia.ble.BLEManager
import com.vallelia.ble.LocalDataManager
import com.vallelia.ble.protocol.model.HeartRateSmartMode
import com.vallelia.ble.protocol.model.NightTemperatureMonitoringPara
import com.vallelia.ble.protocol.model.NoisePara
import com.vallelia.ble.protocol.model.SPO2Param
import com.vallelia.ble.protocol.model.SupportFunctionInfo
import com.vallelia.ble.storage.local.device.DeviceDataCache
import com.vallelia.ble.storage.local.device.DeviceRecordManager
import com.vallelia.common.dialog.CommBottomConfirmDialog
import com.vallelia.common.log.CommonLogUtil
import com.vallelia.common.IdoApp
import com.vallelia.common.log.LogPathImpl
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.R
import com.vallelia.life.SolmeZaLifecycleCallbacks
import com.vallelia.common.net.http.Result
import com.vallelia.life.data.api.entity.OtaEntity
import com.vallelia.life.data.listener.OnResultCallback
import com.vallelia.life.data.me.AccountRepository
import com.vallelia.life.database.model.Feedback
import com.vallelia.life.database.model.ActiveTimeDayData
import com.vallelia.life.database.model.ActiveTimeDayDataDao
import com.vallelia.life.database.model.BloodPressure
import com.vallelia.life.database.model.BloodPressureDao
import com.vallelia.life.database.model.BreatheRate
import com.vallelia.life.database.model.BreatheRateDao
import com.vallelia.life.database.model.CalorieDayData
import com.vallelia.life.database.model.DeviceExceptionInfo
import com.vallelia.life.database.model.HealthPressure
import com.vallelia.life.database.model.HealthTemperature
import com.vallelia.life.database.model.HealthTemperatureDao
import com.vallelia.life.database.model.LifeCycleItemBean
import com.vallelia.life.database.model.LifeCycleItemBeanDao
import com.vallelia.life.database.model.MaxOxy
import com.vallelia.life.database.model.MaxOxyDao
import com.vallelia.life.database.model.ServerSleepDayData
import com.vallelia.life.database.model.ServerSleepDayDataDao
import com.vallelia.life.database.model.SportDistanceBean
import com.vallelia.life.database.model.StepDayData
import com.vallelia.life.database.model.WalkDayData
import com.vallelia.life.enums.HomeCardEnum
import com.vallelia.life.enums.ServerEnum
import com.vallelia.life.module.home.chartdetail.vertical.ChartDetailActivity
import com.vallelia.life.module.nodatapage.unbind.UnBindNoDataActivity
import com.vallelia.life.module.home.stateinfo.DeviceConnectHelper
import com.vallelia.life.module.main.getCurrentConnectDeviceInfo
import com.vallelia.life.module.home.stateinfo.DeviceConnectStatePresenter
import com.vallelia.life.util.DateUtil
import com.vallelia.life.util.DialogHelper
import com.vallelia.life.util.GreenDaoUtil
import com.vallelia.life.util.RunTimeUtil
import com.vallelia.life.util.SPHelper
import java.math.BigDecimal
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Helpers of the home page that the other pages share: logs, date texts, the user's devices and
 * the latest records of each kind of health data.
 */

const val ACTION_UPGRADE_HOME_RED = "com.vallelia.life.action.UPGRADE_HOME_RED"
const val EXTRA_RED_TYPE = "red_type"
const val EXTRA_RED_SHOW = "red_show"

/** Feedback type of a login whose user information could not be fetched. */
val FEED_BACK_LOGIN_FAILED = 101

private const val MODE_ON = 0xAA
private const val MODE_OFF = 0x55

/**
 * Prints and saves a message into the app's general log folder, under the given tag.
 */
fun printAndSave(message: String?, tag: String? = null) {
    CommonLogUtil.printAndSave(LogPathImpl.getInstance().getLogPath(), tag, message)
}

@JvmName("printAndSaveOf")
fun String?.printAndSave(tag: String? = null) = printAndSave(this, tag)

//<editor-fold desc="日期">

/**
 * [date] read with [srcFormat] and written with [showFormat] in the phone's language; a text that
 * does not match [srcFormat] throws.
 */
fun getShowDateDesc(date: String?, srcFormat: String, showFormat: String): String {
    val parsed = SimpleDateFormat(srcFormat, Locale.getDefault()).parse(date!!)!!
    return SimpleDateFormat(showFormat, Locale.getDefault()).format(parsed)
}

@JvmName("getShowDateDescOf")
fun String?.getShowDateDesc(srcFormat: String, showFormat: String): String =
    getShowDateDesc(this, srcFormat, showFormat)

fun getShowDateDesc(calendar: Calendar, showFormat: String): String =
    SimpleDateFormat(showFormat, Locale.getDefault()).format(calendar.time)

@JvmName("getShowDateDescOf")
fun Calendar.getShowDateDesc(showFormat: String): String = getShowDateDesc(this, showFormat)

/**
 * A time of day as the user shows time: "08:05" in 24 hours, "8:05" with "AM"/"PM" in 12 hours
 * (second, null in 24 hours).
 */
fun getTimeLabel(hour: Int, minute: Int): Pair<String, String?> {
    val timeFormat = RunTimeUtil.getInstance().timeFormat
    val is24 = android.text.format.DateFormat.is24HourFormat(IdoApp.getAppContext())
    return getTimeLabel(timeFormat, is24, LanguageUtil.isZh(IdoApp.getAppContext()), hour, minute)
}

/**
 * @param timeSet 0 as the phone ([systemIsHour24]), 1 24 hours, 2 12 hours
 * @param isZh the 12-hour mark goes before the time in Chinese
 */
fun getTimeLabel(timeSet: Int, systemIsHour24: Boolean, isZh: Boolean, hour: Int, minute: Int): Pair<String, String?> {
    val hour24 = timeSet == 1 || (timeSet != 2 && systemIsHour24)
    if (hour24) {
        return Pair(String.format(Locale.ENGLISH, "%02d:%02d", hour, minute), null)
    }
    val amPm = DateFormatSymbols(Locale.getDefault()).amPmStrings[if (hour < 12) 0 else 1]
    val hour12 = if (hour % 12 == 0) 12 else hour % 12
    val time = String.format(Locale.ENGLISH, "%d:%02d", hour12, minute)
    return Pair(if (isZh) "$amPm$time" else "$time $amPm", amPm)
}

fun getTimeLabel2(hour: Int, minute: Int): String = getTimeLabel(hour, minute).first

/**
 * The short names of the seven weekdays, from [weekStart] (Calendar.DAY_OF_WEEK) on.
 */
fun getWeekLabel(weekStart: Int): List<String> {
    val names = DateFormatSymbols(Locale.getDefault()).shortWeekdays
    return (0 until 7).map { names[(weekStart - 1 + it) % 7 + 1] }
}

@JvmName("getWeekLabelOf")
fun Int.getWeekLabel(): List<String> = getWeekLabel(this)

/**
 * Days from [startDate] to [endDate] ("yyyy-MM-dd"), 0 for the same day.
 */
fun getDayCount(startDate: String, endDate: String): Int =
    DateUtil.getTweenDateDifferenceDay(startDate, endDate)

fun getHourUnit(hours: Int): String =
    LanguageUtil.getLanguageText(if (hours > 1) R.string.home_unit_hours else R.string.home_unit_hour)

@JvmName("getHourUnitOf")
fun Int.getHourUnit(): String = getHourUnit(this)

/**
 * [value] with [scale] decimals, half up; "0.0" shows as "0".
 */
fun formatFloatValue(value: Float, scale: Int): String {
    val text = BigDecimal(value.toString()).setScale(scale, BigDecimal.ROUND_HALF_UP).toString()
    return if (BigDecimal(text).signum() == 0) "0" else text
}

fun getSystemLanguage(): String = LanguageUtil.getSystemLanguage()

val systemLanguage: String
    @JvmName("systemLanguageValue") get() = getSystemLanguage()

//</editor-fold>

//<editor-fold desc="设备">

fun getUserBindDeviceCount(userId: Long): Int =
    GreenDaoUtil.getFamilyAccountDevice(userId)?.size ?: 0

fun isBindDevice(userId: Long): Boolean = getUserBindDeviceCount(userId) > 0

/**
 * The address of the device the user bound or connected last, null with none.
 */
fun getUserRecentBindDeviceMac(userId: Long): String? =
    GreenDaoUtil.getDeviceListByTimeStamp(userId)?.firstOrNull()?.getMDeviceAddress()

/**
 * Whether the watch the SDK is bound to is the user's latest device.
 */
fun userRecentDeviceBind(userId: Long = RunTimeUtil.getInstance().userId): Boolean {
    val mac = getUserRecentBindDeviceMac(userId) ?: return false
    return BLEManager.isBind() && mac.equals(LocalDataManager.getBindMacAddress(), true)
}

/**
 * Whether the watch is connected and is one of this user's devices (its record, looked up by
 * address, belongs to the user).
 */
fun userRecentDeviceConnected(userId: Long): Boolean {
    if (!BLEManager.isConnected()) {
        return false
    }
    val device = getCurrentConnectDeviceInfo() ?: return false
    val record = GreenDaoUtil.getFamilyAccountDeviceByAddress(device.mDeviceAddress)
    return record != null && record.userId == userId
}

@JvmName("userRecentDeviceConnectedOf")
fun Long.userRecentDeviceConnected(): Boolean = userRecentDeviceConnected(this)

private fun supportInfo(mac: String?): SupportFunctionInfo? =
    if (mac.isNullOrEmpty()) LocalDataManager.getSupportFunctionInfo() else LocalDataManager.getSupportFunctionInfo(mac)

private fun <T> deviceValue(mac: String?, key: String, type: Class<T>): T? =
    if (mac.isNullOrEmpty()) LocalDataManager.get(key, type) else DeviceDataCache.of(mac).get(key, type)

fun rateAllDayOpen(): Boolean {
    val mode: HeartRateSmartMode? = LocalDataManager.getHeartRateMode()
    return mode == null || mode.mode != MODE_OFF
}

fun bloodAllDayOpen(): Boolean = LocalDataManager.get("SPO2", SPO2Param::class.java)?.on_off == MODE_ON

fun noiseOpen(mac: String?): Boolean = deviceValue(mac, "NOISE", NoisePara::class.java)?.mode == MODE_ON

fun bodyTemperatureOpen(mac: String?): Boolean =
    deviceValue(mac, "NIGHT_TEMPERATURE_MONITORING", NightTemperatureMonitoringPara::class.java)?.mode == MODE_ON

/**
 * How many of the all-day functions that cost battery (blood oxygen, heart rate, noise, body
 * temperature) the device supports; 0 means it has no battery-life page.
 */
fun deviceSupportBatteryLife(mac: String?): Int {
    val info = supportInfo(mac) ?: return 0
    return listOf(
        info.V3_support_set_spo2_all_day_on_off,
        info.V3_support_set_smart_heart_rate || info.heartRateMonitor || info.ex_main4_v3_hr_data,
        info.V3_health_sync_noise,
        info.V3_support_set_temperature_switch
    ).count { it }
}

/**
 * The battery-life tips are worth showing while fewer than half of those functions are all-day off,
 * that is while half or more are open.
 */
fun needShowDeviceBatteryLife(mac: String?): Boolean {
    val info = supportInfo(mac) ?: return false
    var open = 0
    if (info.V3_support_set_spo2_all_day_on_off && bloodAllDayOpen()) open++
    if ((info.V3_support_set_smart_heart_rate || info.heartRateMonitor || info.ex_main4_v3_hr_data) && rateAllDayOpen()) open++
    if (info.V3_health_sync_noise && noiseOpen(mac)) open++
    if (info.V3_support_set_temperature_switch && bodyTemperatureOpen(mac)) open++
    val total = deviceSupportBatteryLife(mac)
    return total > 0 && open * 100 / total >= 50
}

/**
 * Whether the watch counts the fitness data: steps, or the calorie, exercise and walk data.
 */
fun supportFitness(deviceId: Int, firmwareVersion: Int): Boolean {
    val info = LocalDataManager.getSupportFunctionInfo() ?: return true
    return info.stepCalculation || info.V3_sync_v3_activity_add_param || info.mediumToHighActiveDuration
}

/**
 * A watch that syncs V3 activity data but whose firmware lacks the fitness data (calorie,
 * exercise, walk) needs an upgrade.
 */
fun needUpgradeForPro(deviceId: Int, firmwareVersion: Int): Boolean {
    val info = LocalDataManager.getSupportFunctionInfo() ?: return false
    return info.ex_table_main8_v3_sync_activity && !(info.V3_sync_v3_activity_add_param || info.mediumToHighActiveDuration)
}

/**
 * Whether the server offers the device an init upgrade to a version other than [deviceVersion].
 */
fun needInitUpgrade(otaInfo: OtaEntity.OtaInfo?, deviceVersion: String): Boolean {
    val version = otaInfo?.version
    if (version.isNullOrEmpty()) return false
    return compareVersion(version, deviceVersion) > 0
}

private fun compareVersion(first: String, second: String): Int {
    val a = first.split('.').map { it.filter(Char::isDigit).toIntOrNull() ?: 0 }
    val b = second.split('.').map { it.filter(Char::isDigit).toIntOrNull() ?: 0 }
    for (i in 0 until maxOf(a.size, b.size)) {
        val diff = a.getOrElse(i) { 0 } - b.getOrElse(i) { 0 }
        if (diff != 0) return diff
    }
    return 0
}

/**
 * "V" + version, as the device pages show it; an empty version shows nothing.
 */
fun getDeviceVersionShow(version: String?, prefix: String): String =
    if (version.isNullOrEmpty()) "" else if (version.startsWith(prefix, true)) version else prefix + version

/**
 * After a manual kill the functions that need the watch paired ([DeviceConnectHelper.needCheckPaired])
 * are a pairing exception (left unpaired); the others are settled as paired.
 */
fun confirmPairException(userId: Long, list: List<DeviceConnectStatePresenter.DeviceFunctionExceptionData>) {
    for (data in list) {
        data.paired = !DeviceConnectHelper.needCheckPaired(data.functionException.eventType)
    }
    printAndSave("用户($userId)手动断开后的配对异常 ${list.filter { !it.paired }.map { it.functionException.eventType }}")
}

/**
 * The names a device shows under: the one the user gave it, if any, and its own.
 */
data class DeviceShowInfo(val deviceName: String?, val customName: String?)

/**
 * What is known of the device of [mac] (its last record in the watch SDK, else its activation),
 * null for an unknown device.
 */
fun getDeviceInfo(mac: String?): DeviceShowInfo? {
    if (mac.isNullOrEmpty()) return null
    DeviceRecordManager.getInstance().get(mac)?.let { return DeviceShowInfo(it.mDeviceName, null) }
    return GreenDaoUtil.queryDeviceActivationInfo(mac)?.let { DeviceShowInfo(it.deviceName, null) }
}

fun isDeniedByNoAsk(permissions: Array<String>): Boolean {
    val activity = SolmeZaLifecycleCallbacks.getInstance().topActivity ?: return false
    val requested = SPHelper.getHasRequestPermissionList()
    return permissions.any {
        requested.contains(it) && !ActivityCompat.shouldShowRequestPermissionRationale(activity, it) &&
                ActivityCompat.checkSelfPermission(activity, it) != android.content.pm.PackageManager.PERMISSION_GRANTED
    }
}

/**
 * A new page may be opened over the app only while it is in front.
 */
fun canShowNewPage(): Boolean = !appInBackground()

fun appInBackground(): Boolean = !SolmeZaLifecycleCallbacks.getInstance().isForeground

private fun manufacturerIs(vararg names: String): Boolean = names.any { Build.MANUFACTURER.equals(it, true) }

fun isHuaWeiPhone(): Boolean = manufacturerIs("huawei", "honor")

fun isXiaoMiPhone(): Boolean = manufacturerIs("xiaomi", "redmi")

fun isOppoPhone(): Boolean = manufacturerIs("oppo", "realme", "oneplus")

fun isVivoPhone(): Boolean = manufacturerIs("vivo")

//</editor-fold>

//<editor-fold desc="健康数据">

fun queryCalorieData(userId: Long, date: String): CalorieDayData? = GreenDaoUtil.queryCalorieDayByDate(userId, date)

fun queryCalorieData(userId: Long, startDate: String, endDate: String): List<CalorieDayData> =
    GreenDaoUtil.getCalorieDailyDataList(userId, startDate, endDate) ?: emptyList()

fun queryExerciseData(userId: Long, date: String): ActiveTimeDayData? = GreenDaoUtil.queryActiveTimeDayByDate(userId, date)

fun queryExerciseData(userId: Long, startDate: String, endDate: String): List<ActiveTimeDayData> =
    GreenDaoUtil.getDaoSession().activeTimeDayDataDao.queryBuilder()
        .where(ActiveTimeDayDataDao.Properties.UserId.eq(userId), ActiveTimeDayDataDao.Properties.Date.between(startDate, endDate))
        .orderAsc(ActiveTimeDayDataDao.Properties.Date).list()

fun queryStepData(userId: Long, startDate: String, endDate: String): List<StepDayData> =
    GreenDaoUtil.getStepDailyDataList(userId, startDate, endDate) ?: emptyList()

fun queryDistanceData(userId: Long, date: String): SportDistanceBean? = GreenDaoUtil.querySportDistanceByDate(userId, date)

fun queryDistanceData(userId: Long, startDate: String, endDate: String): List<SportDistanceBean> =
    GreenDaoUtil.querySportDistanceByDateArea(userId, startDate, endDate) ?: emptyList()

fun queryActive(userId: Long, date: String): ActiveTimeDayData? = queryExerciseData(userId, date)

/**
 * Whether the user slept, by a record of [date] with some sleep in it.
 */
fun hasSleepData(userId: Long, date: String): Boolean =
    (GreenDaoUtil.getSleepDailyDataByDate(userId, date)?.totalSeconds ?: 0) > 0

fun queryWalkData(userId: Long, date: String): WalkDayData? = GreenDaoUtil.queryWalkData(userId, date)

fun queryPressureData(userId: Long, date: String): HealthPressure? = GreenDaoUtil.getHealthPressureDetailByDay(userId, date)

/**
 * The sleep of [date] when there is one, else the latest sleep before it.
 */
fun queryRecentSleep(userId: Long, date: String? = null): ServerSleepDayData? {
    if (date != null) {
        GreenDaoUtil.getSleepDailyDataByDate(userId, date)?.let { return it }
        return GreenDaoUtil.getDaoSession().serverSleepDayDataDao.queryBuilder()
            .where(ServerSleepDayDataDao.Properties.UserId.eq(userId), ServerSleepDayDataDao.Properties.Date.lt(date))
            .orderDesc(ServerSleepDayDataDao.Properties.Date).limit(1).list().firstOrNull()
    }
    return GreenDaoUtil.getNearestSleep(userId)
}

fun getRecentBloodPressure(userId: Long): BloodPressure? =
    GreenDaoUtil.getDaoSession().bloodPressureDao.queryBuilder().where(BloodPressureDao.Properties.UserId.eq(userId))
        .orderDesc(BloodPressureDao.Properties.TimeStamp).limit(1).list().firstOrNull()

fun getRecentBodyTemp(userId: Long): HealthTemperature? =
    GreenDaoUtil.getDaoSession().healthTemperatureDao.queryBuilder().where(HealthTemperatureDao.Properties.UserId.eq(userId))
        .orderDesc(HealthTemperatureDao.Properties.TimeStamp).limit(1).list().firstOrNull()

fun getRecentMaxOxy(userId: Long): MaxOxy? =
    GreenDaoUtil.getDaoSession().maxOxyDao.queryBuilder().where(MaxOxyDao.Properties.UserId.eq(userId))
        .orderDesc(MaxOxyDao.Properties.Timestamp).limit(1).list().firstOrNull()

fun getLatestBreatheRate(userId: Long): BreatheRate? =
    GreenDaoUtil.getDaoSession().breatheRateDao.queryBuilder().where(BreatheRateDao.Properties.UserId.eq(userId))
        .orderDesc(BreatheRateDao.Properties.TimeStamp).limit(1).list().firstOrNull()

fun getBreatheRateData(userId: Long, date: String): List<BreatheRate> = getBreatheRateData(userId, date, date)

fun getBreatheRateData(userId: Long, startDate: String, endDate: String): List<BreatheRate> =
    GreenDaoUtil.getBreatheRate(userId, startDate, endDate) ?: emptyList()

/**
 * Rows of a breathe rate record are [second of the day, value] (as the sync writes them) or
 * [value, second]: the second is the column that reaches higher, as a rate is at most 100.
 * Returns (value index, second index, row count).
 */
fun List<List<Number>>.getBreatheRateValueAndSecondIndex(): Triple<Int, Int, Int> {
    if (isNotEmpty() && all { it.size > 1 } && maxOf { it[0].toInt() } > maxOf { it[1].toInt() }) return Triple(1, 0, size)
    return Triple(0, 1, size)
}

fun queryLatestLifeCycle(userId: Long): LifeCycleItemBean? =
    GreenDaoUtil.getDaoSession().lifeCycleItemBeanDao.queryBuilder().where(LifeCycleItemBeanDao.Properties.UserId.eq(userId))
        .orderDesc(LifeCycleItemBeanDao.Properties.Month).limit(1).list().firstOrNull()

/**
 * The state of a cycle of [mensesCycle] days whose period of [mensesDays] days began on
 * [startDate] ("yyyy-MM-dd"): [1, day of the period] during the period, [3, days left] in the
 * fertile days (ovulation 14 days before the next period, five days before it and one after),
 * else [2, days to the next period]; [0, 0] when the cycle is unknown.
 */
fun calculateMensState(mensesCycle: Int, mensesDays: Int, startDate: String?): IntArray {
    val start = startDate?.let { DateUtil.parse(it, "yyyy-MM-dd") }
    if (mensesCycle <= 0 || mensesDays <= 0 || start == null) return intArrayOf(0, 0)
    val diff = DateUtil.daysBetween(start, DateUtil.getTodayDate())
    if (diff < 0) return intArrayOf(2, -diff)
    val dayInCycle = diff % mensesCycle
    if (dayInCycle < mensesDays) return intArrayOf(1, dayInCycle + 1)
    val ovulationDay = mensesCycle - 14
    if (dayInCycle in (ovulationDay - 5)..(ovulationDay + 1)) return intArrayOf(3, ovulationDay + 1 - dayInCycle + 1)
    return intArrayOf(2, mensesCycle - dayInCycle)
}

/**
 * METs of [caloriesPerMinute] (kcal) for a body of [weight] kg, one decimal: 1 MET burns
 * 1 kcal per kg per hour.
 */
fun calculateMETs(caloriesPerMinute: Float, weight: Float): Float {
    if (weight <= 0f) return 0f
    return BigDecimal((caloriesPerMinute * 60f / weight).toString()).setScale(1, BigDecimal.ROUND_HALF_UP).toFloat()
}

fun getUserMaxHeartRate(userId: Long): Int {
    val birthday = GreenDaoUtil.queryUserInfo(userId)?.birthday
    val age = if (birthday.isNullOrEmpty()) 0 else DateUtil.getAgeByBirthday(birthday, "yyyy-MM-dd")
    return 220 - (if (age in 1..120) age else 30)
}

/**
 * Maximal oxygen uptake (ml/kg/min) at which the levels fair, good, excellent and superior begin,
 * for men and women of each age band of [getOxygenAgeIn].
 */
private val OXYGEN_UPTAKE_LEVELS = mapOf(
    "0-24" to Pair(intArrayOf(38, 44, 51, 56), intArrayOf(33, 38, 44, 49)),
    "25-29" to Pair(intArrayOf(37, 43, 49, 54), intArrayOf(31, 36, 42, 47)),
    "30-34" to Pair(intArrayOf(35, 41, 46, 51), intArrayOf(30, 35, 40, 45)),
    "35-39" to Pair(intArrayOf(34, 39, 44, 49), intArrayOf(28, 33, 38, 43)),
    "40-44" to Pair(intArrayOf(32, 37, 42, 47), intArrayOf(27, 31, 36, 41)),
    "45-49" to Pair(intArrayOf(30, 35, 40, 45), intArrayOf(25, 29, 34, 39)),
    "50-54" to Pair(intArrayOf(29, 34, 38, 43), intArrayOf(24, 28, 32, 37)),
    "55-59" to Pair(intArrayOf(27, 32, 36, 41), intArrayOf(22, 26, 30, 35)),
    "60-65" to Pair(intArrayOf(25, 30, 34, 39), intArrayOf(21, 25, 29, 33)),
    "66-100" to Pair(intArrayOf(23, 28, 32, 37), intArrayOf(19, 23, 27, 31))
)

/**
 * The level of a maximal oxygen uptake [value] for the user's age and gender (1 man).
 */
fun getOxygenUptakeState(userId: Long, value: Int): String {
    val userInfo = GreenDaoUtil.queryUserInfo(userId)
    val birthday = userInfo?.birthday
    val age = if (birthday.isNullOrEmpty()) 30 else DateUtil.getAgeByBirthday(birthday, "yyyy-MM-dd")
    val gender = userInfo?.gender ?: 1
    val levels = OXYGEN_UPTAKE_LEVELS.getValue(getOxygenAgeIn(age, gender)).let { if (gender == 1) it.first else it.second }
    val textIds = intArrayOf(R.string.home_oxygen_level_low, R.string.home_oxygen_level_fair,
        R.string.home_oxygen_level_good, R.string.home_oxygen_level_excellent, R.string.home_oxygen_level_superior)
    return LanguageUtil.getLanguageText(textIds[levels.count { value >= it }])
}

@JvmName("getOxygenUptakeStateOf")
fun Long.getOxygenUptakeState(value: Int): String = getOxygenUptakeState(this, value)

/**
 * Whether the user's data was downloaded: he has download states (none before his first pull),
 * all complete.
 */
fun historyDataPullSuccess(userId: Long): Boolean =
    GreenDaoUtil.getDaoSession().dataDownLoadStateDao.queryBuilder()
        .where(com.vallelia.life.database.model.DataDownLoadStateDao.Properties.UserId.eq(userId)).list()
        .let { states -> states.isNotEmpty() && states.all { it.isComplete } }

fun hasValidStepData(userId: Long): Boolean = validStepData(GreenDaoUtil.getRecentStep(userId))

fun hasValidCalorieData(userId: Long): Boolean = validCalorieData(GreenDaoUtil.getCalorieDailyDailyDataRecent(userId))

fun hasValidExerciseData(userId: Long): Boolean = validActiveData(GreenDaoUtil.getActiveTimeDailyDataRecent(userId))

fun hasValidDistanceData(userId: Long): Boolean = validDistanceData(GreenDaoUtil.queryNearestDistance(userId))

fun hasWalkData(userId: Long): Boolean = GreenDaoUtil.queryLastestWalkData(userId) != null

fun hasDistance(userId: Long): Boolean = GreenDaoUtil.queryNearestDistance(userId) != null

fun hasBloodOxyData(userId: Long): Boolean = GreenDaoUtil.getNearBloodOxyDailyData(userId) != null

fun hasPressure(userId: Long): Boolean = GreenDaoUtil.queryNearestPressureData(userId) != null

fun hasBreatheRate(userId: Long): Boolean = getLatestBreatheRate(userId) != null

fun hasBodyTemp(userId: Long): Boolean = getRecentBodyTemp(userId) != null

fun hasAmbientVolume(userId: Long): Boolean = GreenDaoUtil.getRecentVolume(userId) != null

fun hasLifeCycle(userId: Long): Boolean = queryLatestLifeCycle(userId) != null

fun hasBloodPressure(userId: Long): Boolean = getRecentBloodPressure(userId) != null

fun hasOxygenUpdateData(userId: Long): Boolean = getRecentMaxOxy(userId) != null

/**
 * Whether every device of the user lacks the fitness data; with no device, false.
 */
fun bindDeviceAllUnSupportFitness(userId: Long): Boolean {
    val devices = GreenDaoUtil.getFamilyAccountDevice(userId)
    if (devices.isNullOrEmpty()) return false
    return devices.all { LocalDataManager.getSupportFunctionInfo(it.getMDeviceAddress())?.let { info ->
        !(info.V3_sync_v3_activity_add_param || info.mediumToHighActiveDuration) } ?: false }
}

/**
 * As [bindDeviceAllUnSupportFitness], for the devices bound between [startTime] and [endTime].
 */
fun bindDeviceAllUnSupportFitnessByTime(userId: Long, startTime: Long, endTime: Long): Boolean {
    val devices = GreenDaoUtil.getFamilyAccountDevice(userId)?.filter { it.deviceBindTimeStamp <= endTime + 24 * 3600 * 1000L }
    if (devices.isNullOrEmpty()) return false
    return devices.all { LocalDataManager.getSupportFunctionInfo(it.getMDeviceAddress())?.let { info ->
        !(info.V3_sync_v3_activity_add_param || info.mediumToHighActiveDuration) } ?: false }
}

fun getHomeCardEnum(type: Int): HomeCardEnum? = HomeCardEnum.values().firstOrNull { it.type == type }

//</editor-fold>

//<editor-fold desc="健康管理">

private fun h5Url(path: String): String =
    ServerEnum.getLocalServerEnum().getBaseUrl("h5") + path + "?language=" + getSystemLanguage()

fun getHealthManagerUrl(): String = h5Url("healthManager")

fun getSleepHabitUrl(): String = h5Url("sleepHabit")

/**
 * The sleep manager page while the user follows a sleep plan, else the page that offers one.
 */
fun getSleepManagerUrl(isSleepManager: Boolean): String = h5Url(if (isSleepManager) "sleepManager" else "sleepManagerGuide")

@JvmName("getSleepManagerUrlOf")
fun Boolean.getSleepManagerUrl(): String = getSleepManagerUrl(this)

/**
 * The week of a plan from [this] to [endDate] ("yyyy-MM-dd") that holds today, as [first day,
 * last day]; empty when today is outside the plan.
 */
fun String.getSleepPlanCycle(endDate: String): List<String> {
    val today = DateUtil.getCurrentDate("yyyy-MM-dd")
    if (today < this || today > endDate) return emptyList()
    val days = DateUtil.getTweenDateDifferenceDay(this, today)
    val weekStart = DateUtil.getAssignDayBefore(this, -(days / 7) * 7)
    val weekEnd = DateUtil.getAssignDayBefore(weekStart, -6)
    return listOf(weekStart, if (weekEnd > endDate) endDate else weekEnd)
}

/**
 * The days of a plan's calendar, for the plan from [startDate] to [endDate].
 */
fun <T> List<T>.getSleepPlanCycleListData(startDate: String?, endDate: String?): List<T> =
    if (startDate.isNullOrEmpty() || endDate.isNullOrEmpty()) emptyList() else this

/**
 * Tells the home page to show or hide a red dot ([type]: HomeFragmentPresenter.KEY_SLEEP_RED,
 * KEY_RUN_RED ...).
 */
fun sendBroadcastUpgradeHomeRed(type: Int, show: Boolean) {
    val intent = Intent(ACTION_UPGRADE_HOME_RED).putExtra(EXTRA_RED_TYPE, type).putExtra(EXTRA_RED_SHOW, show)
    LocalBroadcastManager.getInstance(IdoApp.getAppContext()).sendBroadcast(intent)
}

//</editor-fold>

//<editor-fold desc="权限">

/**
 * Whether the app may read the phone's notifications (for messages sent to the watch).
 */
fun hasNoticeOrCallPermission(context: android.content.Context): Boolean =
    androidx.core.app.NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.packageName)

/**
 * A permission refused for good, which only the app's settings can grant: the dialog's confirm
 * opens them.
 */
fun showPermissionGuideDialog(activity: androidx.fragment.app.FragmentActivity, titleId: Int, messageId: Int) {
    CommBottomConfirmDialog.newInstance(LanguageUtil.getLanguageText(titleId), LanguageUtil.getLanguageText(messageId),
        LanguageUtil.getLanguageText(R.string.public_tip_confirm), LanguageUtil.getLanguageText(R.string.key_507), true)
        .setOnConfirmListener {
            activity.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null)))
        }
        .show(activity.supportFragmentManager)
}

/**
 * Asks to turn the phone's location on; confirming opens its settings.
 */
fun showOpenGpsDialog(activity: android.app.Activity) {
    (DialogHelper.showGpsSettingDialogWithTitle(activity) as CommBottomConfirmDialog)
        .setOnConfirmListener { activity.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)) }
}

/**
 * Whether the app may read the phone's calls (for calls shown on the watch).
 */
fun hasCallPermission(context: android.content.Context): Boolean =
    ActivityCompat.checkSelfPermission(context, android.Manifest.permission.READ_PHONE_STATE) ==
            android.content.pm.PackageManager.PERMISSION_GRANTED

//</editor-fold>

//<editor-fold desc="反馈">

/**
 * Sends a feedback of [feedBackId] with the app's logs: the logs are zipped and uploaded, then the
 * feedback is committed with their address (or without it, when the upload fails).
 */
fun createFeedBack(feedBackId: Int, account: String?, desc: String) {
    val callback = ZipLogsResultCallback(feedBackId, account ?: "", desc)
    Thread {
        val zip = zipLogs()
        if (zip == null) {
            callback.onFailed("zip failed")
        } else {
            AccountRepository.getInstance().updateFileFeedback(zip.absolutePath, callback)
        }
    }.start()
}

private fun zipLogs(): java.io.File? {
    val dir = java.io.File(LogPathImpl.getInstance().getLogPath())
    return try {
        val zip = java.io.File(IdoApp.getAppContext().cacheDir, "feedback_logs.zip")
        java.util.zip.ZipOutputStream(java.io.FileOutputStream(zip)).use { out ->
            dir.walkTopDown().filter { it.isFile }.forEach { file ->
                out.putNextEntry(java.util.zip.ZipEntry(file.relativeTo(dir).path))
                file.inputStream().use { it.copyTo(out) }
                out.closeEntry()
            }
        }
        zip
    } catch (e: Exception) {
        printAndSave("压缩日志失败 ${e.message}")
        null
    }
}

/**
 * Commits the feedback of [feedBackId] with the address of its uploaded logs ([logUrl], empty
 * without).
 */
fun commitFeedBack(feedBackId: Int, logUrl: String, account: String, desc: String) {
    val feedback = Feedback()
    feedback.typeId = feedBackId
    feedback.body = desc
    feedback.contact = account
    feedback.linkUrl = logUrl
    AccountRepository.getInstance().toCreateFeedback(feedback, object : OnResultCallback {
        override fun onSuccess(result: Result<*>?) {
            printAndSave("反馈提交成功 $feedBackId")
        }

        override fun onFailed(message: String) {
            printAndSave("反馈提交失败 $feedBackId $message")
        }
    })
}

//</editor-fold>

/**
 * Opens the detail page of the home card of [cardType] (HomeCardEnum.type) for [userId]; a card
 * without a detail page opens nothing. A card without data ([hasData] false) of a user without a
 * watch opens the page that offers to bind one.
 */
@JvmOverloads
fun goCardDetailPage(context: android.content.Context, cardType: Int, userId: Long, hasData: Boolean = true) {
    val pageType = when (cardType) {
        HomeCardEnum.STEP.type -> ChartDetailActivity.TYPE_STEP
        HomeCardEnum.DISTANCE.type -> ChartDetailActivity.TYPE_DISTANCE
        HomeCardEnum.CALORIE_CONSUMPTION.type -> ChartDetailActivity.TYPE_CALORIE
        HomeCardEnum.SLEEP.type -> ChartDetailActivity.TYPE_SLEEP
        HomeCardEnum.HEART_RATE.type -> ChartDetailActivity.TYPE_HEART_RATE
        HomeCardEnum.PRESSURE.type -> ChartDetailActivity.TYPE_PRESSURE
        HomeCardEnum.BLOOD_OXY.type -> ChartDetailActivity.TYPE_BLOOD_OXY
        HomeCardEnum.WEIGHT.type -> ChartDetailActivity.TYPE_WEIGHT
        HomeCardEnum.BODY_TEMPERATURE.type -> ChartDetailActivity.TYPE_BODY_TEMPERATURE
        HomeCardEnum.FITNESS.type -> ChartDetailActivity.TYPE_FITNESS
        HomeCardEnum.OXYGEN_UPDATE.type -> ChartDetailActivity.TYPE_OXYGEN_UPDATE
        HomeCardEnum.BLOOD_PRESSURE.type -> ChartDetailActivity.TYPE_BLOOD_PRESSURE
        HomeCardEnum.HEART_RATE_VARIABILITY.type -> ChartDetailActivity.TYPE_HRV
        HomeCardEnum.BREATHE_RATE.type -> ChartDetailActivity.TYPE_BREATHE_RATE
        HomeCardEnum.SPORT_RECORD.type -> PAGE_TYPE_SPORT_RECORD
        HomeCardEnum.BODY_ELECTRICITY.type -> ChartDetailActivity.TYPE_BODY_POWER
        HomeCardEnum.MENSTRUAL.type -> PAGE_TYPE_MENSTRUAL
        else -> return
    }
    goChartDetailPage(context, pageType, userId, hasData)
}

/** The page types of the health-data cards that open a page of their own, not a chart detail. */
private const val PAGE_TYPE_SPORT_RECORD = 6
private const val PAGE_TYPE_MENSTRUAL = 12

/**
 * Opens the detail page of [pageType] (a ChartDetailActivity page type, as the health-data cards
 * tag themselves) for [userId]; the sport records open their list and the menstrual card the
 * cycle records. A watch's data that is not there ([hasData] false) while no watch is bound opens
 * the no-watch page of its type instead.
 */
@JvmOverloads
fun goChartDetailPage(context: android.content.Context, pageType: Int, userId: Long, hasData: Boolean = true) {
    if (!hasData && !isBindDevice(userId) && context is android.app.Activity
        && pageType !in intArrayOf(ChartDetailActivity.TYPE_WEIGHT, PAGE_TYPE_MENSTRUAL, ChartDetailActivity.TYPE_BODY_POWER)) {
        UnBindNoDataActivity.startActivity(context, userId, pageType)
        return
    }
    when (pageType) {
        PAGE_TYPE_SPORT_RECORD -> {
            context.startActivity(Intent(context, SportListActivity::class.java).putExtra("intent_userId", userId))
            return
        }
        PAGE_TYPE_MENSTRUAL -> {
            val intent = Intent().setClassName(context, "com.vallelia.life.module.home.detail.MenstrualCycleActivity")
            if (intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(intent.putExtra("intent_userId", userId))
            }
            return
        }
    }
    ChartDetailActivity.startActivity(context, userId, pageType)
}
