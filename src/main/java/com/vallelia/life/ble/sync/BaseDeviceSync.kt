package com.vallelia.life.ble.sync

import android.text.TextUtils
import com.vallelia.ble.LocalDataManager
import com.vallelia.ble.bluetooth.device.BLEDevice
import com.vallelia.ble.data.manage.database.HealthSleep
import com.vallelia.common.utils.GsonUtil
import com.vallelia.life.database.model.ServerSleepDayData
import com.vallelia.life.database.model.SportDistanceBean
import com.vallelia.life.database.model.UserTargetNew
import com.vallelia.life.module.home.needUpgradeForPro
import com.vallelia.life.module.home.supportFitness
import com.vallelia.life.util.DateUtil
import com.vallelia.life.util.GreenDaoUtil
import com.vallelia.life.util.RunTimeUtil
import java.util.Calendar

open class BaseDeviceSync {

    protected val TAG = javaClass.simpleName
    private val mCurrentDate = DateUtil.getCurrentDate()

    companion object {
        /**
         * 转换为以小时为偏移量的数据
         */
        @JvmStatic
        fun convertDistanceToHourItem(valueArray: IntArray?, timeSpace: Int): List<IntArray>? {
            // Empty or null input gives null rather than an all-zero list, so callers can tell "no
            // data" from "no distance".
            if (valueArray == null || valueArray.size == 0) {
                return null
            }

            val distanceHourItem = SportDistanceBean.genedefaultDistanceOffeset()
            var offsetTime = 0
            var accum = 0

            for (distance in valueArray) {
                // Each value covers timeSpace minutes, so offsetTime is the end minute of the
                // current value. With timeSpace 15, the fourth value ends at minute 60 and the
                // first four values fall into hour index 0.
                offsetTime += timeSpace
                accum += distance

                // Values past 1440 minutes (one day) are dropped, along with whatever was
                // collected for the unfinished hour.
                if (offsetTime > 1440) {
                    accum = 0
                    break
                }

                // Buckets only close on a whole hour. The end minute 60·h belongs to hour h-1,
                // hence the minus one.
                if (offsetTime % 60 == 0 && accum > 0) {
                    val idx = (offsetTime / 60 - 1)
                    distanceHourItem[idx] = intArrayOf(idx, distanceHourItem[idx][1] + accum)
                    accum = 0
                }
            }

            // A leftover sum that did not reach a whole hour goes to the hour that contains
            // offsetTime. With timeSpace 15 and 5 values, offsetTime is 75, so the leftover goes
            // to index 1.
            if (accum > 0) {
                val idx = offsetTime / 60
                distanceHourItem[idx] = intArrayOf(idx, distanceHourItem[idx][1] + accum)
            }
            return distanceHourItem
        }
    }

    /**
     * 检查最新的目标
     */
    fun getLastestTarget(userId: Long, date: String): UserTargetNew {
        // Falls back to a generated default target when no target is stored for that user on or
        // before the date.
        return (GreenDaoUtil.queryDateLatestUserTarget(userId, date)
            ?: RunTimeUtil.generateDefaultUserTargetNew(userId))
    }

    /**
     * 根据设备Id和固件版本检查是否支持健身以及是否需要升级
     * return Pair(是否支持健身, 是否需要升级)，无法判断时返回 Pair(true, false)
     */
    fun checkState(bleDevice: BLEDevice?): Pair<Boolean, Boolean> {
        val info = LocalDataManager.getBasicInfo()
        if (bleDevice != null && info != null &&
            !TextUtils.isEmpty(bleDevice.mDeviceAddress)) {
            // Any failure in the lookups gives the same (true, false) answer as missing device or
            // basic info.
            try {
                return Pair(supportFitness(bleDevice.mDeviceId, info.firmwareVersion),
                    needUpgradeForPro(bleDevice.mDeviceId, info.firmwareVersion))
            } catch (e:Exception) {}
        }
        return Pair(true, false)
    }

    /**
     * 合并附近时间的睡眠数据
     */
    fun mergeAndSaveSleepData(sleepDayData: ServerSleepDayData?) {
        if (sleepDayData == null) return
        val deviceSleepDayData = GreenDaoUtil.getDeviceSleepDailyDataByDate(sleepDayData.userId, sleepDayData.date)
        if (deviceSleepDayData != null && deviceSleepDayData.isNotEmpty()) {
            val newSleepStartTimeMinuteOffset = sleepDayData.startTimeMinuteOffset
            val newSleepEndTimeMinuteOffset = sleepDayData.endTimeMinuteOffset
            // Inside this lambda, a plain `return` leaves mergeAndSaveSleepData entirely, so the
            // new record is not saved. `return@continuing` only moves on to the next stored
            // record.
            deviceSleepDayData.forEach continuing@ {
                if (it == null) return@continuing
                val calendar = Calendar.getInstance()
                calendar.time = DateUtil.string2Date(it.startTime, "yyyy-MM-dd HH:mm:ss")
                val oldSleepStartTime = calendar.timeInMillis
                calendar.time = DateUtil.string2Date(it.endTime, "yyyy-MM-dd HH:mm:ss")
                val oldSleepEndTime = calendar.timeInMillis
                calendar.time = DateUtil.string2Date(sleepDayData.startTime, "yyyy-MM-dd HH:mm:ss")
                val newSleepStartTime = calendar.timeInMillis
                calendar.time = DateUtil.string2Date(sleepDayData.endTime, "yyyy-MM-dd HH:mm:ss")
                val newSleepEndTime = calendar.timeInMillis
                // The records overlap in wall-clock time. If the new one ends first, the stored
                // record is kept and the new one is discarded. Otherwise the stored one is deleted
                // and checking goes on.
                if (newSleepStartTime < oldSleepEndTime &&
                    newSleepEndTime > oldSleepStartTime) {
                    if (newSleepEndTime < oldSleepEndTime) return
                    else {
                        try {
                            it.delete()
                        } catch (e: Exception) {
                            GreenDaoUtil.deleteSleepData(it)
                        }
                    }
                }
                // The same containment test runs on minute offsets. The record that ends later
                // wins.
                if (it.startTimeMinuteOffset in newSleepStartTimeMinuteOffset..newSleepEndTimeMinuteOffset ||
                    it.endTimeMinuteOffset in newSleepStartTimeMinuteOffset..newSleepEndTimeMinuteOffset) {
                    if (newSleepEndTimeMinuteOffset >= it.endTimeMinuteOffset) {
                        try {
                            it.delete()
                        } catch (e: Exception) {
                            GreenDaoUtil.deleteSleepData(it)
                        }
                        return@continuing
                    } else {
                        return
                    }
                }
                // A stored record that ends at most 60 minutes before the new one starts is joined
                // with it. The merged result then goes back through this method, so it is checked
                // against the remaining records.
                if (newSleepStartTimeMinuteOffset >= it.endTimeMinuteOffset) {
                    if (newSleepStartTimeMinuteOffset - it.endTimeMinuteOffset <= 1 * 60) {
                        it.delete()
                        val mergeSleepData = mergeSleepData(it, sleepDayData)
                        return mergeAndSaveSleepData(mergeSleepData)
                    }
                }
                // This is the mirror case: the stored record starts at most 60 minutes after the
                // new one ends.
                if (it.startTimeMinuteOffset >= newSleepEndTimeMinuteOffset) {
                    if (it.startTimeMinuteOffset - newSleepEndTimeMinuteOffset <= 1 * 60) {
                        it.delete()
                        val mergeSleepData = mergeSleepData(sleepDayData, it)
                        return mergeAndSaveSleepData(mergeSleepData)
                    }
                }
            }
            GreenDaoUtil.saveSleepDayData(sleepDayData)
        } else {
            GreenDaoUtil.saveSleepDayData(sleepDayData)
        }
    }

    /**
     * Combines two sleeps into one, with the time between them counted as awake. Returns null if
     * either is null.
     */
    fun mergeSleepData(earlierSleepData: ServerSleepDayData?, lateSleepData: ServerSleepDayData?): ServerSleepDayData? {
        if (earlierSleepData == null || lateSleepData == null) {
            return null
        }
        val sleepDayData = ServerSleepDayData()
        sleepDayData.userId = earlierSleepData.userId
        sleepDayData.sourceMac = earlierSleepData.sourceMac
        sleepDayData.deviceName = earlierSleepData.deviceName
        sleepDayData.date = earlierSleepData.date
        sleepDayData.startTime = earlierSleepData.startTime
        sleepDayData.startTimeMinuteOffset = earlierSleepData.startTimeMinuteOffset
        sleepDayData.endTime = lateSleepData.endTime
        sleepDayData.endTimeMinuteOffset = lateSleepData.endTimeMinuteOffset
        sleepDayData.score = (lateSleepData.score + earlierSleepData.score) / 2
        sleepDayData.breathRate = (lateSleepData.breathRate + earlierSleepData.breathRate) / 2
        // The gap between the two sleeps, in seconds. For example, an end offset of 300 and a
        // start offset of 330 give 1800.
        val awakeSeconds = (lateSleepData.startTimeMinuteOffset - earlierSleepData.endTimeMinuteOffset) * 60
        val totalSeconds = awakeSeconds + earlierSleepData.totalSeconds + lateSleepData.totalSeconds
        if (totalSeconds > 0) {
            sleepDayData.totalSeconds = totalSeconds
            sleepDayData.deeplySeconds = earlierSleepData.deeplySeconds + lateSleepData.deeplySeconds
            sleepDayData.lightlySeconds = earlierSleepData.lightlySeconds + lateSleepData.lightlySeconds
            sleepDayData.awakeSeconds = earlierSleepData.awakeSeconds + lateSleepData.awakeSeconds + awakeSeconds
            sleepDayData.eyeMovementSeconds = earlierSleepData.eyeMovementSeconds + lateSleepData.eyeMovementSeconds
            sleepDayData.deeplyRatio = Math.round(sleepDayData.deeplySeconds * 100.0f / sleepDayData.totalSeconds.toFloat())
            sleepDayData.lightlyRatio = Math.round(sleepDayData.lightlySeconds * 100.0f / sleepDayData.totalSeconds.toFloat())
            sleepDayData.eyeMovementRatio = Math.round(sleepDayData.eyeMovementSeconds * 100.0f / sleepDayData.totalSeconds.toFloat())
            // Rounding each ratio on its own can push the sum above 100. For example, 34 + 34 + 33
            // leaves -1 here. The excess is then taken from the largest ratio and awake is set to
            // 0.
            var awakeRatio = 100 - sleepDayData.deeplyRatio - sleepDayData.lightlyRatio - sleepDayData.eyeMovementRatio
            if (awakeRatio < 0) {
                val max = Math.max(Math.max(sleepDayData.deeplyRatio, sleepDayData.lightlyRatio), sleepDayData.eyeMovementRatio)
                if (max == sleepDayData.deeplyRatio) {
                    sleepDayData.deeplyRatio += awakeRatio
                } else if (max == sleepDayData.lightlyRatio) {
                    sleepDayData.lightlyRatio += awakeRatio
                } else {
                    sleepDayData.eyeMovementRatio += awakeRatio
                }
                awakeRatio = 0
            }
            sleepDayData.awakeRatio = awakeRatio
        }

        val intListInfoList = ArrayList<IntArray>()
        var items: String? = null
        val earlierItemListInfo = GsonUtil.analysisJsonArrayToList(earlierSleepData.items, Array<IntArray>::class.java)
        if (earlierItemListInfo != null && earlierItemListInfo.isNotEmpty()) {
            intListInfoList.addAll(earlierItemListInfo)
        }
        // The gap is inserted between the two item lists as one entry, [gap minutes, 1].
        intListInfoList.add(intArrayOf(awakeSeconds / 60, 1))
        val lateItemListInfo = GsonUtil.analysisJsonArrayToList(lateSleepData.items, Array<IntArray>::class.java)
        if (lateItemListInfo != null && lateItemListInfo.isNotEmpty()) {
            intListInfoList.addAll(lateItemListInfo)
        }
        items = GsonUtil.toJson(intListInfoList)
        sleepDayData.items = items
        // Marked as not uploaded, so the merged record is sent again.
        sleepDayData.isUploaded = false
        return sleepDayData
    }

    /**
     * Counts back totalSleepMinutes from the end time, rolling back whole days as needed. For
     * example, an end at 07:30 (450) with 480 minutes adds 1440 to give 1890 with fixHour 1.
     * Subtracting 480 leaves 1410, which is 23:30 on the day before.
     */
    open fun getSleepStartTime(healthSleep: HealthSleep): String {
        var startTimeHour = healthSleep.sleepEndedTimeH
        var startTimeMinute = healthSleep.sleepEndedTimeM
        var fixHour = 0
        var startTimeMinutes = startTimeHour * 60 + startTimeMinute
        val sleepTotalTimes = healthSleep.totalSleepMinutes
        // A start exactly at midnight of the end day stays on that day, as 00:00.
        while (startTimeMinutes < sleepTotalTimes) {
            startTimeMinutes += 1440
            fixHour++
        }
        startTimeMinutes -= sleepTotalTimes
        startTimeHour = startTimeMinutes / 60
        startTimeMinute = startTimeMinutes % 60
        val date = DateUtil.getSpecifiedDayBefore(DateUtil.getDate(
            healthSleep.year, healthSleep.month, healthSleep.day), fixHour)
        val yearMonthDay = DateUtil.getYearMonthDay(date)
        return DateUtil.format(yearMonthDay[0], yearMonthDay[1], yearMonthDay[2],
            startTimeHour, startTimeMinute, 0)
    }

    /**
     * Builds "yyyy-MM-dd HH:mm:ss", padding each one-digit field with a leading zero. For example,
     * (2020, 3, 5, 7, 0, 9) gives 2020-03-05 07:00:09.
     */
    fun getStartTime(year: Int, month: Int, day: Int, hour: Int, minute: Int, second: Int): String {
        val stringBuffer = StringBuffer()
        stringBuffer.append(year)
        stringBuffer.append("-")
        if (month < 10) {
            stringBuffer.append("0$month")
        } else {
            stringBuffer.append(month)
        }
        stringBuffer.append("-")
        if (day < 10) {
            stringBuffer.append("0$day")
        } else {
            stringBuffer.append(day)
        }
        stringBuffer.append(" ")
        if (hour < 10) {
            stringBuffer.append("0$hour")
        } else {
            stringBuffer.append(hour)
        }
        stringBuffer.append(":")
        if (minute < 10) {
            stringBuffer.append("0$minute")
        } else {
            stringBuffer.append(minute)
        }
        stringBuffer.append(":")
        if (second < 10) {
            stringBuffer.append("0$second")
        } else {
            stringBuffer.append(second)
        }
        return stringBuffer.toString()
    }

    /**
     * Only the year is checked. month and day are accepted but not used. Future years always pass.
     */
    protected fun validDate(year: Int, month: Int = 0, day: Int = 0): Boolean {
        // Valid only if the year is less than 100 years before the current year
        return mCurrentDate[0] - year < 100
    }

    /**
     * Formats as yyyy-MM-dd with two-digit month and day.
     */
    protected fun getDate(year: Int, month: Int, day: Int): String = "%d-%02d-%02d".format(year, month, day)
}
