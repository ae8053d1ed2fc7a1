package com.vallelia.life.ble.sync

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.vallelia.ble.data.manage.database.HealthBodyPower
import com.vallelia.ble.data.manage.database.HealthDayValues
import com.vallelia.ble.data.manage.database.HealthGpsV3
import com.vallelia.common.utils.GsonUtil
import com.vallelia.life.database.model.BodyElectricityInfo
import com.vallelia.life.database.model.BreatheRate
import com.vallelia.life.database.model.HealthHRVBean
import com.vallelia.life.database.model.HealthPressure
import com.vallelia.life.database.model.HealthTemperature
import com.vallelia.life.database.model.HealthVolumeData
import com.vallelia.life.database.model.ServerBloodOxyDayData
import com.vallelia.life.database.model.SportGpsData
import com.vallelia.life.module.main.getCurrentConnectDeviceInfo
import com.vallelia.life.util.DateUtil
import com.vallelia.life.util.GreenDaoUtil
import java.util.Calendar
import java.util.TreeMap
import kotlin.math.roundToInt

/**
 * Source tag strings; compared as exact, case-sensitive text.
 */
val FROM_FIT = "FIT"

val FROM_PRO = "PRO"

/**
 * Stores the data of the watch's V3 sync; one shared instance.
 */
class DeviceSyncV3 : BaseDeviceSync() {

    companion object {
        private val mInstance = DeviceSyncV3()

        @JvmStatic
        fun getInstance(): DeviceSyncV3 = mInstance
    }

    /**
     * Keeps the track of an activity (its points, taken every data_interval seconds) under the
     * user and the activity's start, where the activity record finds it.
     */
    fun saveGpsDataV3(userId: Long, healthGpsV3: HealthGpsV3?): SportGpsData? {
        if (healthGpsV3 == null || healthGpsV3.items.isNullOrEmpty() || !validDate(healthGpsV3.year)) return null
        val calendar = Calendar.getInstance()
        calendar.clear()
        calendar.set(healthGpsV3.year, healthGpsV3.month - 1, healthGpsV3.day,
            healthGpsV3.hour, healthGpsV3.minute, healthGpsV3.second)
        val gpsData = GreenDaoUtil.getSportGpsData(userId, calendar.timeInMillis) ?: SportGpsData()
        gpsData.userId = userId
        gpsData.timeMillis = calendar.timeInMillis
        gpsData.gpsData = GsonUtil.toJson(healthGpsV3.items)
        GreenDaoUtil.getDaoSession().sportGpsDataDao.insertOrReplace(gpsData)
        return gpsData
    }

    /**
     * Readings [second of the day, value] by second, in the kind's comparator's order: the stored
     * rows, then the synced readings, which replace a stored one of the same second.
     */
    private class Readings(stored: List<List<Int>>?, synced: List<IntArray>, comparator: Comparator<Int>) :
        TreeMap<Int, Int>(comparator) {
        init {
            stored?.filter { it.size > 1 }?.forEach { put(it[0], it[1]) }
            synced.forEach { put(it[0], it[1]) }
        }

        val maxValue get() = values.maxOf { it }
        val minValue get() = values.minOf { it }
        val avgValue get() = values.average().roundToInt()
        val latestValue: Int get() = lastEntry().value

        fun rows() = map { listOf(it.key, it.value) }

        /**
         * Rows of the step since the last reading (in [unit] seconds) and the value.
         */
        fun steps(unit: Int): List<List<Int>> {
            var last = 0
            return map { (second, value) ->
                val step = second / unit - last
                last = second / unit
                listOf(step, value)
            }
        }
    }

    private fun <T> parse(json: String?, token: TypeToken<T>): T? =
        if (json.isNullOrEmpty()) null else try { Gson().fromJson<T>(json, token.type) } catch (e: Exception) { null }

    /**
     * Stored rows of [step, value] (steps of [unit] seconds since the last reading) as rows
     * [second of the day, value].
     */
    private fun fromSteps(rows: List<List<Int>>?, unit: Int): List<List<Int>>? {
        var second = 0
        return rows?.filter { it.size > 1 }?.map {
            second += it[0] * unit
            listOf(second, it[1])
        }
    }

    /**
     * Keeps a day of one kind of the V3 sync (HealthDayValues) in the kind's table, with the
     * day's readings there; a reading of 0 is none. The day's highest, lowest, average and latest
     * value, and the time of the latest, are those of all its readings.
     */
    fun saveHealthData(userId: Long, kind: String, data: HealthDayValues?) {
        if (data == null || !validDate(data.year)) return
        val synced = data.items.orEmpty().filter { it.size > 1 && it[0] in 0 until 24 * 3600 && it[1] > 0 }
        if (synced.isEmpty()) return
        val date = getDate(data.year, data.month, data.day)
        val midnight = DateUtil.string2Date(date, "yyyy-MM-dd").time
        val device = getCurrentConnectDeviceInfo(false)
        val mac = device?.mDeviceAddress
        val name = device?.mDeviceName
        when (kind) {
            "spo2" -> {
                val day = GreenDaoUtil.getBloodOxyDailyDataList(userId, date, date).firstOrNull() ?: ServerBloodOxyDayData()
                val readings = Readings(parse(day.items, HealthSpO2ItemValueListToken()), synced, HealthSpO2Comparator())
                day.userId = userId
                day.date = date
                day.timestamp = midnight + readings.lastKey() * 1000L
                day.sourceMac = mac
                day.deviceName = name
                day.maxValue = readings.maxValue
                day.minValue = readings.minValue
                day.avgValue = readings.avgValue
                day.latestValue = readings.latestValue
                day.items = GsonUtil.toJson(readings.rows())
                day.uploadSuccess = false
                GreenDaoUtil.getDaoSession().serverBloodOxyDayDataDao.insertOrReplace(day)
            }
            "pressure" -> {
                val day = GreenDaoUtil.getHealthPressureDetailByDay(userId, date) ?: HealthPressure()
                // rows [minute since the epoch, stress], as the stress calibration writes them
                val stored = parse(day.items, PressureItemListToken())?.filter { it.size > 1 }
                    ?.map { listOf(((it[0] * 60000L - midnight) / 1000).toInt(), it[1]) }
                val readings = Readings(stored, synced, PressureComparator())
                day.userId = userId
                day.date = date
                day.timeStamp = midnight + readings.lastKey() * 1000L
                day.sourceMac = mac
                day.deviceName = name
                day.maxPressure = readings.maxValue
                day.minPressure = readings.minValue
                day.avgPressure = readings.avgValue
                day.lastestPressure = readings.latestValue
                day.items = GsonUtil.toJson(readings.map { (second, value) -> listOf(((midnight + second * 1000L) / 60000).toInt(), value) })
                day.uploadSuccess = false
                GreenDaoUtil.addPressureDayData(day)
            }
            "bodyPower" -> {
                val day = GreenDaoUtil.getBodyElectricityByDate(userId, date) ?: BodyElectricityInfo()
                val stored = parse(day.items, BodyPowerItemListToken())?.map { listOf(it.offset, it.value) }
                val readings = Readings(stored, synced, BodyPowerV3Comparator())
                day.userId = userId
                day.dataTime = date
                day.timestamp = midnight + readings.lastKey() * 1000L
                day.sourceMac = mac
                day.deviceName = name
                day.maxValue = readings.maxValue.toFloat()
                day.minValue = readings.minValue.toFloat()
                day.avgValue = readings.avgValue.toFloat()
                day.latestValue = readings.latestValue.toFloat()
                day.items = GsonUtil.toJson(readings.map { (second, value) ->
                    HealthBodyPower.BodyPowerItem().apply { offset = second; this.value = value }
                })
                day.uploadSuccess = false
                GreenDaoUtil.insertBodyElectricityRate(day)
            }
            "temperature" -> {
                val day = GreenDaoUtil.queryHealthTemperatureData(userId, date) ?: HealthTemperature()
                // values in tenths of a degree
                val readings = Readings(parse(day.items, TemperatureItemListToken()), synced, TemperatureComparator())
                day.userId = userId
                day.date = date
                day.timeStamp = midnight + readings.lastKey() * 1000L
                day.sourceMac = mac
                day.deviceName = name
                day.maxTemperature = readings.maxValue / 10f
                day.minTemperature = readings.minValue / 10f
                day.avgTemperature = readings.values.average().toFloat() / 10f
                day.lastestValue = readings.latestValue / 10f
                day.items = GsonUtil.toJson(readings.rows())
                day.uploadSuccess = false
                GreenDaoUtil.saveTemperatureDayData(day)
            }
            "breatheRate" -> {
                val day = GreenDaoUtil.getBreatheRate(userId, date) ?: BreatheRate()
                val readings = Readings(parse(day.items, BreatheRateItemListToken()), synced, BreatheRateComparator())
                day.userId = userId
                day.date = date
                day.startTime = midnight + readings.firstKey() * 1000L
                day.endTime = midnight + readings.lastKey() * 1000L
                day.timeStamp = day.endTime
                day.deviceMac = mac
                day.deviceName = name
                day.maxValue = readings.maxValue
                day.minValue = readings.minValue
                day.latestValue = readings.latestValue
                day.totalValue = readings.values.sum()
                day.totalCount = readings.size
                day.items = GsonUtil.toJson(readings.rows())
                day.uploadSuccess = false
                GreenDaoUtil.insertBreatheRateWithoutCheck(day)
            }
            "noise" -> {
                val day = GreenDaoUtil.queryHealthVolumeDataArea(userId, date, date).firstOrNull() ?: HealthVolumeData()
                val readings = Readings(parse(day.items, HealthNoiseOldItemListToken()), synced, HealthNoiseComparator())
                day.userId = userId
                day.date = date
                day.timestamp = midnight + readings.lastKey() * 1000L
                day.sourceMac = mac
                day.deviceName = name
                day.maxValue = readings.maxValue
                day.minValue = readings.minValue
                day.avgValue = readings.avgValue
                day.latestValue = readings.latestValue
                day.items = GsonUtil.toJson(readings.rows())
                day.uploadSuccess = false
                GreenDaoUtil.getDaoSession().healthVolumeDataDao.insertOrReplace(day)
            }
            "hrv" -> {
                val day = GreenDaoUtil.getDayHRVByDate(userId, date) ?: HealthHRVBean()
                // rows [minutes since the last reading, HRV]
                val readings = Readings(fromSteps(parse(day.items, DayHeartRateItemListToken()), 60), synced, DayHRVV3Comparator())
                day.userId = userId
                day.date = date
                day.timestamp = midnight + readings.lastKey() * 1000L
                day.sourceMac = mac
                day.deviceName = name
                day.maxValue = readings.maxValue
                day.minValue = readings.minValue
                day.avgValue = readings.avgValue
                day.latestValue = readings.latestValue
                day.totalValue = readings.values.sum()
                day.totalCount = readings.size
                day.items = GsonUtil.toJson(readings.steps(60))
                day.uploadSuccess = false
                GreenDaoUtil.insertHRVData(day)
            }
        }
    }
}
