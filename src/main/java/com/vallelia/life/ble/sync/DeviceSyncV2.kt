package com.vallelia.life.ble.sync

import com.vallelia.ble.LocalDataManager
import com.vallelia.ble.bluetooth.device.BLEDevice
import com.vallelia.ble.data.manage.database.HealthActivity
import com.vallelia.ble.data.manage.database.HealthBloodPressed
import com.vallelia.ble.data.manage.database.HealthBloodPressedItem
import com.vallelia.ble.data.manage.database.HealthHeartRate
import com.vallelia.ble.data.manage.database.HealthHeartRateItem
import com.vallelia.ble.data.manage.database.HealthSleep
import com.vallelia.ble.data.manage.database.HealthSleepItem
import com.vallelia.ble.data.manage.database.HealthSport
import com.vallelia.ble.data.manage.database.HealthSportItem
import com.vallelia.ble.gps.database.HealthGps
import com.vallelia.ble.gps.database.HealthGpsItem
import com.vallelia.ble.protocol.model.WalkReminder
import com.vallelia.common.log.CommonLogUtil
import com.vallelia.common.log.LogPathImpl
import com.vallelia.common.utils.GsonUtil
import com.vallelia.life.database.model.ActiveTimeDayData
import com.vallelia.life.database.model.BloodPressure
import com.vallelia.life.database.model.CalorieDayData
import com.vallelia.life.database.model.ServerHeartRateDayData
import com.vallelia.life.database.model.ServerSleepDayData
import com.vallelia.life.database.model.SportDistanceBean
import com.vallelia.life.database.model.SportHealth
import com.vallelia.life.database.model.StepDayData
import com.vallelia.life.database.model.WalkDayData
import com.vallelia.life.module.home.calculateMETs
import com.vallelia.life.module.main.getCurrentConnectDeviceInfo
import com.vallelia.life.util.DateUtil
import com.vallelia.life.util.GreenDaoUtil

import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlin.jvm.JvmStatic
import kotlin.math.roundToInt

/**
 * Single shared instance, reached through getInstance(), so every sync path writes through the
 * same object.
 */
class DeviceSyncV2 : BaseDeviceSync() {

    companion object {
        private val mInstance = DeviceSyncV2()

        @JvmStatic
        fun getInstance(): DeviceSyncV2 {
            return mInstance
        }

    }
    /**
     * Fallback source MAC for Pro records when the caller passes no MAC, so the name-and-MAC
     * branch in each save method is still taken.
     */
    private val ProMac = "FF:FF:FF:FF:FF:FF"
    private val ProDeviceName = "pro_mac_default"

    /**
     * Saves the five day summaries from one sport sync. Returns true if at least one of them was
     * written, or was kept as the current record. A year that fails validDate saves nothing.
     */
    fun processV2SportData(
        userId: Long,
        healthSport: HealthSport,
        list: List<HealthSportItem>
    ): Boolean {
        if (!validDate(healthSport.year)) {
            return false
        }
        val stepDayData = saveDayStepData(userId, healthSport, list)
        val calorieDayData = saveDayCalorieData(userId, healthSport, list)
        val activeTimeDayData = saveDayActiveTimeData(userId, healthSport, list)
        val sportDistanceBean = saveDistanceData(userId, healthSport, list)
        val walkDayData = saveDayWalkData(userId, healthSport, list)
        // Each saver returns null when it skipped or failed, so a single saved table is enough to
        // report success.
        return stepDayData != null || calorieDayData != null || activeTimeDayData != null || sportDistanceBean != null || walkDayData != null
    }

    /**
     * 保存Pro设备数据
     */
    fun saveProSportData(
        userId: Long,
        healthSport: HealthSport?,
        list: List<HealthSportItem>?,
        deviceMac: String?,
        fromPro: Boolean = false
    ): Boolean {
        // Unlike processV2SportData, an empty item list is rejected here, so a Pro record never
        // stores an all-zero item array.
        if (healthSport == null || list == null || list.isEmpty() || !validDate(healthSport.year)) return false
        val stepDayData = saveDayStepData(
            userId,
            healthSport,
            list,
            deviceMac ?: ProMac,
            ProDeviceName,
            fromPro
        )
        val calorieDayData = saveDayCalorieData(
            userId,
            healthSport,
            list,
            deviceMac ?: ProMac,
            ProDeviceName,
            fromPro
        )
        val activeTimeDayData = saveDayActiveTimeData(
            userId,
            healthSport,
            list,
            deviceMac ?: ProMac,
            ProDeviceName,
            fromPro
        )
        val sportDistanceBean = saveDistanceData(
            userId,
            healthSport,
            list,
            deviceMac ?: ProMac,
            ProDeviceName,
            fromPro
        )
        val walkDayData = saveDayWalkData(
            userId,
            healthSport,
            list,
            deviceMac ?: ProMac,
            ProDeviceName,
            fromPro
        )
        return stepDayData != null || calorieDayData != null || activeTimeDayData != null || sportDistanceBean != null || walkDayData != null
    }

    /**
     * Builds and saves the day's StepDayData. Returns null when nothing was written.
     */
    private fun saveDayStepData(
        userId: Long,
        healthSport: HealthSport,
        sportList: List<HealthSportItem>,
        deviceMac: String? = null,
        deviceName: String? = null,
        isPro: Boolean = false
    ): StepDayData? {
        // Non-Pro data is dropped while the connected device is flagged by checkState or is not
        // connected. Pro data skips this gate.
        if (!isPro) {
            //判断是否当前连接的是防冲突设备
            val currentDeviceStateInfo = checkState(getCurrentConnectDeviceInfo(false))
            currentDeviceStateInfo.apply {
                val isConnect = first
                // 如果当前连接设备没有问题 可以保存
                if (second || !isConnect) {
                    CommonLogUtil.printAndSave(
                        LogPathImpl.getInstance().logPath,
                        TAG,
                        "当前连接的设备需要执行Pro设备升级，不保存其同步过来的数据 saveDayStepData"
                    )
                    return null
                }
            }
        }

        val stepDayData =
            GreenDaoUtil.getStepDailyDataByDate(userId, DateUtil.getFormatDate("yyyy-MM-dd", healthSport.date))
        // An unchanged step total means there is nothing to refresh.
        if (stepDayData != null && stepDayData.numSteps == healthSport.totalStepCount) return null
        // Pro data never overwrites a record that came from a non-Pro sync.
        if (isPro && stepDayData != null && !stepDayData.fromPro) return null
        // An older Pro record is kept when it already has more steps than the incoming one, so a
        // partial Pro sync cannot lower the count.
        if (isPro && stepDayData != null && stepDayData.fromPro && stepDayData.numSteps > healthSport.totalStepCount) return null
        // 刷新步数数据
        try {
            val stepDailyData = StepDayData()
            stepDailyData.userId = userId
            stepDailyData.date = getDate(healthSport.year, healthSport.month, healthSport.day)
            stepDailyData.distances = healthSport.totalDistance
            stepDailyData.calories = healthSport.totalCalory

            stepDailyData.timeOfSeconds = healthSport.totalActiveTime
            // One slot per item, capped at 96. Any items beyond 96 are ignored.
            val total = IntArray(96)
            var maxStep = 0
            if (!sportList.isNullOrEmpty()) {
                val size = Math.min(sportList.size, total.size)
                val calendar = Calendar.getInstance(Locale.getDefault())
                calendar.time = healthSport.date
                val minimunHour = calendar.getActualMinimum(Calendar.HOUR_OF_DAY)
                calendar[Calendar.HOUR_OF_DAY] = minimunHour
                calendar[Calendar.MINUTE] = 0
                calendar[Calendar.SECOND] = 0
                calendar[Calendar.MILLISECOND] = 0
                // The timestamp marks the end of the last synced slot: midnight plus timeSpace *
                // size minutes. For example, 15 * 40 = 600 minutes gives 10:00.
                calendar.add(Calendar.MINUTE, healthSport.timeSpace * size)
                CommonLogUtil.d(
                    TAG,
                    "步数数据产生时间:" + DateUtil.format(calendar.time, "yyyy-MM-dd HH:mm:ss")
                )
                stepDailyData.timeStamp = calendar.timeInMillis
                var lastStep = 0
                for (i in 0 until size) {
                    sportList[i]?.let {
                        var stepItem = it.stepCount
                        total[i] = stepItem
                        // Steps add up inside each group of four slots and reset at every index
                        // divisible by 4. The last slot of each group (or the last item) holds the
                        // group's sum.
                        stepItem += if (i % 4 != 0) {
                            lastStep
                        } else {
                            0
                        }
                        // maxStep is the largest group sum, not the largest single slot. For
                        // example, slots 100, 200, 0, 50 make 350 for that group.
                        if (i % 4 == 3 || i == size - 1) {
                            maxStep = Math.max(stepItem, maxStep)
                        }
                        lastStep = stepItem
                    }
                }
            }
            stepDailyData.items = GsonUtil.toJson(total)
            // The explicit identity is used only when both MAC and name are present. Otherwise the
            // connected device's values fill in, or stay unset when nothing is connected.
            if (!deviceMac.isNullOrEmpty() && !deviceName.isNullOrEmpty()) {
                stepDailyData.sourceMac = deviceMac
                stepDailyData.deviceName = deviceName
            } else {
                getCurrentConnectDeviceInfo(false)?.apply {
                    stepDailyData.sourceMac = mDeviceAddress
                    stepDailyData.deviceName = mDeviceName
                }
            }
            stepDailyData.numSteps = healthSport.totalStepCount
            stepDailyData.effectiveSteps = healthSport.totalStepCount
            stepDailyData.targetSteps =
                getLastestTarget(stepDailyData.userId, stepDailyData.date).step
            stepDailyData.maxNumSteps = maxStep
            stepDailyData.isUploaded = false
            stepDailyData.fromPro = isPro
            GreenDaoUtil.saveStepDayData(stepDailyData)
            return stepDailyData
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Builds and saves the day's CalorieDayData. Returns null when skipped or on failure.
     */
    private fun saveDayCalorieData(
        userId: Long,
        healthSport: HealthSport,
        sportList: List<HealthSportItem>,
        deviceMac: String? = null,
        deviceName: String? = null,
        isPro: Boolean = false
    ): CalorieDayData? {
        try {
            if (!isPro) {
                //判断是否当前连接的是防冲突设备
                val currentDeviceStateInfo = checkState(getCurrentConnectDeviceInfo(false))
                currentDeviceStateInfo.apply {
                    val isConnect = first
                    // 如果当前连接设备没有问题 可以保存
                    if (second || !isConnect) {
                        CommonLogUtil.printAndSave(
                            LogPathImpl.getInstance().logPath,
                            TAG,
                            "当前连接的设备需要执行Pro设备升级，不保存其同步过来的数据 saveDayCalorieData"
                        )
                        return null
                    }
                }
            }

            val calorieDayData = GreenDaoUtil.getCalorieDailyDataByDate(userId, DateUtil.getFormatDate("yyyy-MM-dd", healthSport.date))
            // 数据没有改动则不更新当天的卡路里
            if (calorieDayData != null && calorieDayData.totalCalorie == healthSport.totalCalory) return null
            if (isPro && calorieDayData != null && !calorieDayData.fromPro) return null
            // For Pro data, an existing Pro record with a larger activity calorie value is kept.
            if (isPro && calorieDayData != null && calorieDayData.fromPro && calorieDayData.activityCalorie > healthSport.totalCalory) return null
            // 刷新卡路里数据
            val currentConnectDeviceInfo = getCurrentConnectDeviceInfo(false)
            // This check also applies to Pro data. A connected device flagged by checkState blocks
            // the save even when isPro is true.
            val isUseDevice = checkState(currentConnectDeviceInfo).second
            if (isUseDevice) {
                CommonLogUtil.printAndSave(
                    LogPathImpl.getInstance().logPath,
                    TAG,
                    "当前连接的设备需要执行Pro设备升级流程，不保存其同步过来的数据 saveDayCalorieData"
                )
                return null
            }

            val calorieDayData1 = CalorieDayData()
            calorieDayData1.userId = userId
            calorieDayData1.date = getDate(healthSport.year, healthSport.month, healthSport.day)

            if (!deviceMac.isNullOrEmpty() && !deviceName.isNullOrEmpty()) {
                calorieDayData1.sourceMac = deviceMac
                calorieDayData1.deviceName = deviceName
            } else {
                currentConnectDeviceInfo?.apply {
                    calorieDayData1.sourceMac = mDeviceAddress
                    calorieDayData1.deviceName = mDeviceName
                }
            }
            calorieDayData1.targetCalorie = getLastestTarget(calorieDayData1.userId, calorieDayData1.date).calories
            var totalCal = 0
            val total = IntArray(96)
            if (!sportList.isNullOrEmpty()) {
                val size = Math.min(total.size, sportList.size)
                val calendar = Calendar.getInstance(Locale.getDefault())
                calendar.time = healthSport.date

                val minimunHour = calendar.getActualMinimum(Calendar.HOUR_OF_DAY)
                calendar[Calendar.HOUR_OF_DAY] = minimunHour
                calendar[Calendar.MINUTE] = 0
                calendar[Calendar.SECOND] = 0
                calendar[Calendar.MILLISECOND] = 0
                calendar.add(Calendar.MINUTE, healthSport.timeSpace * size)
                calorieDayData1.timestamp = calendar.timeInMillis
                // totalCalorie is the sum of the item calories, not the header's totalCalory. That
                // header value is only used for the change checks above.
                for (i in 0 until size) {
                    val sport = sportList[i]
                    if (sport != null) {
                        total[i] = sport.calory
                        totalCal += total[i]
                    }
                }
            }
            calorieDayData1.totalCalorie = totalCal
            calorieDayData1.activityCalorie = totalCal
            calorieDayData1.items = GsonUtil.toJson(total)
            calorieDayData1.fromPro = isPro
            calorieDayData1.isUploaded = false
            GreenDaoUtil.saveCalorieDayData(calorieDayData1)
            return calorieDayData1
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }


    /**
     * Builds and saves the day's ActiveTimeDayData.
     */
    private fun saveDayActiveTimeData(
        userId: Long,
        healthSport: HealthSport,
        sportList: List<HealthSportItem>,
        deviceMac: String? = null,
        deviceName: String? = null,
        isPro: Boolean = false
    ): ActiveTimeDayData? {
        try {
            if (!isPro) {
                //判断是否当前连接的是防冲突设备
                val currentDeviceStateInfo = checkState(getCurrentConnectDeviceInfo(false))
                currentDeviceStateInfo.apply {
                    val isConnect = first
                    // 如果当前连接设备没有问题 可以保存
                    if (second || !isConnect) {
                        CommonLogUtil.printAndSave(
                            LogPathImpl.getInstance().logPath,
                            TAG,
                            "当前连接的设备需要执行Pro设备升级，不保存其同步过来的数据 saveDayActiveTimeData"
                        )
                        return null
                    }
                }
            }


            val dateString = DateUtil.getFormatDate("yyyy-MM-dd", healthSport.date)
            val healthActiveTimeDao = GreenDaoUtil.getActiveTimeDailyDataByDate(
                userId,
                dateString
            )
            // When neither the active time nor the distance has changed, the stored record is
            // returned rather than null, so the caller still counts it as saved.
            if (healthActiveTimeDao != null && healthActiveTimeDao.totalSeconds == healthSport.totalActiveTime * 60 && healthActiveTimeDao.totalDistance == healthSport.totalDistance.toFloat()) return healthActiveTimeDao
            if (isPro && healthActiveTimeDao != null && !healthActiveTimeDao.fromPro) return null
            if (isPro && healthActiveTimeDao != null && healthActiveTimeDao.fromPro && healthActiveTimeDao.mediumOrHigherSeconds > healthSport.totalActiveTime * 60) return null
            //as update activity detail
            val currentConnectDeviceInfo = getCurrentConnectDeviceInfo(false)
            // This second gate ignores isPro, so Pro data is also dropped while the connected
            // device is flagged or not connected.
            val currentDeviceStateInfo1 = checkState(currentConnectDeviceInfo)
            currentDeviceStateInfo1.apply {
                val isConnect = first
                // 如果当前连接设备没有问题 可以保存
                if (second || !isConnect) {
                    CommonLogUtil.printAndSave(
                        LogPathImpl.getInstance().logPath,
                        TAG,
                        "当前连接的设备需要执行Pro设备升级流程，不保存其同步过来的数据 saveDayActiveTimeData"
                    )
                    return null
                }
            }
            val activeTimeDailyData = ActiveTimeDayData()
            activeTimeDailyData.userId = userId
            activeTimeDailyData.date = dateString

            if (!deviceMac.isNullOrEmpty() && !deviceName.isNullOrEmpty()) {
                activeTimeDailyData.sourceMac = deviceMac
                activeTimeDailyData.deviceName = deviceName
            } else {
                currentConnectDeviceInfo?.apply {
                    activeTimeDailyData.sourceMac = mDeviceAddress
                    activeTimeDailyData.deviceName = mDeviceName
                }
            }

            activeTimeDailyData.timestamp = healthSport.date.time
            // 处理分钟级活动时间
            activeTimeDailyData.totalSeconds = healthSport.totalActiveTime * 60
            activeTimeDailyData.totalDistance = healthSport.totalDistance.toFloat()
            activeTimeDailyData.mediumOrHigherSeconds = healthSport.totalActiveTime * 60

            val total = IntArray(96)
            if (!sportList.isNullOrEmpty()) {
                val size = Math.min(total.size, sportList.size)

                val calendar = Calendar.getInstance(Locale.getDefault())
                calendar.time = healthSport.date
                val minimunHour = calendar.getActualMinimum(Calendar.HOUR_OF_DAY)
                calendar[Calendar.HOUR_OF_DAY] = minimunHour
                calendar[Calendar.MINUTE] = 0
                calendar[Calendar.SECOND] = 0
                calendar[Calendar.MILLISECOND] = 0
                calendar.add(Calendar.MINUTE, healthSport.timeSpace * size)
                activeTimeDailyData.timestamp = calendar.timeInMillis
                for (i in 0 until size) {
                    if (sportList[i] != null) {
                        // Per-slot active time is likewise converted from minutes to seconds.
                        total[i] = sportList[i].activeTime * 60
                    }
                }
            }
            activeTimeDailyData.items = GsonUtil.toJson(total)
            activeTimeDailyData.isUploaded = false
            activeTimeDailyData.fromPro = isPro
            activeTimeDailyData.targetExerciseDuration = getLastestTarget(activeTimeDailyData.userId, activeTimeDailyData.date).activityTime
            GreenDaoUtil.saveActiveTimeDayData(activeTimeDailyData)
            return activeTimeDailyData
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Replaces the day's SportDistanceBean with a fresh one built from the sync.
     */
    private fun saveDistanceData(
        userId: Long,
        healthSport: HealthSport,
        sportList: List<HealthSportItem>,
        deviceMac: String? = null,
        deviceName: String? = null,
        isPro: Boolean = false
    ): SportDistanceBean? {
        if (!isPro) {
            //判断是否当前连接的是防冲突设备
            val currentDeviceStateInfo = checkState(getCurrentConnectDeviceInfo(false))
            currentDeviceStateInfo.apply {
                val isConnect = first
                // 如果当前连接设备没有问题 可以保存
                if (second || !isConnect) {
                    CommonLogUtil.printAndSave(
                        LogPathImpl.getInstance().logPath,
                        TAG,
                        "当前连接的设备需要执行Pro设备升级，不保存其同步过来的数据 saveDistanceData"
                    )
                    return null
                }
            }
        }

        // A non-positive interval cannot be spread into hourly items. The method returns before
        // the stored record is deleted, so that record survives.
        if (healthSport.timeSpace <= 0) return null
        val value = DateUtil.format(healthSport.date, "yyyy-MM-dd")
        val sportDistanceBean = GreenDaoUtil.querySportDistanceByDate(userId, value)
        if (isPro && sportDistanceBean != null && !sportDistanceBean.fromPro) return null
        if (isPro && sportDistanceBean != null && sportDistanceBean.fromPro && sportDistanceBean.totalDistance > healthSport.totalDistance) return null
        // The old row is deleted before the new one is added, so each user and date keeps a single
        // distance record.
        sportDistanceBean?.delete()

        val sportDistanceBeanSave = SportDistanceBean()
        sportDistanceBeanSave.userId = userId
        sportDistanceBeanSave.date = value

        val calendar = Calendar.getInstance(Locale.getDefault())
        calendar.time = healthSport.date
        val minimunHour = calendar.getActualMinimum(Calendar.HOUR_OF_DAY)
        calendar[Calendar.HOUR_OF_DAY] = minimunHour
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        calendar.add(Calendar.MINUTE, healthSport.timeSpace * sportList.size)
        sportDistanceBeanSave.timeStamp = calendar.timeInMillis

        if (!deviceMac.isNullOrEmpty() && !deviceName.isNullOrEmpty()) {
            sportDistanceBeanSave.sourceMac = deviceMac
            sportDistanceBeanSave.deviceName = deviceName
        } else {
            getCurrentConnectDeviceInfo(false)?.apply {
                sportDistanceBeanSave.sourceMac = mDeviceAddress
                sportDistanceBeanSave.deviceName = mDeviceName
            }
        }

        val dateDistance = IntArray(96)
        val heal = Math.min(sportList.size, dateDistance.size)
        for (i in 0 until heal) {
            val device = sportList[i]
            if (device != null) dateDistance[i] = device.distance
        }
        // items holds the values regrouped by convertDistanceToHourItem. orignalItems keeps the
        // raw per-slot values.
        val convertItems = convertDistanceToHourItem(dateDistance, healthSport.timeSpace)
        //需要确认
        sportDistanceBeanSave.items = GsonUtil.toJson(convertItems)
        sportDistanceBeanSave.orignalItems = GsonUtil.toJson(dateDistance)
        sportDistanceBeanSave.totalDistance = healthSport.totalDistance.toFloat()
        sportDistanceBeanSave.uploadSuccess = false
        sportDistanceBeanSave.fromPro = isPro
        GreenDaoUtil.addSportDistance(sportDistanceBeanSave)
        return sportDistanceBeanSave
    }


    /**
     * Builds the day's WalkDayData: hourly step sums and how many hours reached the walk reminder
     * goal.
     */
    private fun saveDayWalkData(
        userId: Long,
        healthSport: HealthSport,
        sportList: List<HealthSportItem>,
        deviceMac: String? = null,
        deviceName: String? = null,
        isPro: Boolean = false
    ): WalkDayData? {
        val currentConnectDeviceInfo: BLEDevice? = getCurrentConnectDeviceInfo(false)

        if (!isPro) {
            //判断是否当前连接的是防冲突设备
            val currentDeviceStateInfo = checkState(currentConnectDeviceInfo)
            currentDeviceStateInfo.apply {
                val isConnect = first
                // 如果当前连接设备没有问题 可以保存
                if (second || !isConnect) {
                    CommonLogUtil.printAndSave(
                        LogPathImpl.getInstance().logPath,
                        TAG,
                        "当前连接的设备需要执行Pro设备升级，不保存其同步过来的数据 saveDayWalkData"
                    )
                    return null
                }
            }
        }

        val dateString = DateUtil.format(healthSport.year, healthSport.month, healthSport.day)
        val walkData = GreenDaoUtil.queryWalkData(userId, dateString)
        if (isPro && walkData != null && !walkData.fromPro) return null

        val walkDayData = WalkDayData()
        walkDayData.userId = userId
        walkDayData.date = dateString
        var reminder = LocalDataManager.getWalkReminder()
        // Without a stored reminder, these defaults are used: every weekday, 9:00 to 21:00, and a
        // goal of 100 steps per hour.
        if (reminder == null) {
            reminder = WalkReminder()
            reminder.onOff = false
            reminder.weeks = booleanArrayOf(true, true, true, true, true, true, true)
            reminder.startHour = 9
            reminder.startMinute = 0
            reminder.endHour = 21
            reminder.endMinute = 0
            reminder.goalStep = 100
        }
        walkDayData.targetSteps = reminder.goalStep
        walkDayData.startTime = DateUtil.format(
            healthSport.year, healthSport.month, healthSport.day,
            reminder.startHour, reminder.startMinute, 0
        )
        walkDayData.endTime = DateUtil.format(
            healthSport.year, healthSport.month, healthSport.day,
            reminder.endHour, reminder.endMinute, 0
        )

        if (!deviceMac.isNullOrEmpty() && !deviceName.isNullOrEmpty()) {
            walkDayData.sourceMac = deviceMac
            walkDayData.deviceName = deviceName
        } else {
            currentConnectDeviceInfo?.apply {
                walkDayData.sourceMac = mDeviceAddress
                walkDayData.deviceName = mDeviceName
            }
        }

        val calendar = Calendar.getInstance(Locale.getDefault())
        calendar.time = healthSport.date
        val minimunHour = calendar.getActualMinimum(Calendar.HOUR_OF_DAY)
        calendar[Calendar.HOUR_OF_DAY] = minimunHour
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        calendar.add(Calendar.MINUTE, healthSport.timeSpace * sportList.size)
        walkDayData.timestamp = calendar.timeInMillis

        // Twenty-four hourly buckets, each filled from a group of four items.
        val items = IntArray(24)
        var preStep = 0
        var validSeconds = 0
        for (i in sportList.indices) {
            // A null item is skipped without updating preStep, so the next item adds onto the
            // previous valid running sum.
            val stepCountItem = sportList[i] ?: continue
            var step = stepCountItem.stepCount
            val index = i % 4
            if (index != 0) {
                step += preStep
            }
            // Only the closing slot of a group, or the final item, writes its bucket and is tested
            // against the goal.
            if (index == 3 || i == sportList.size - 1) {
                val ix = i / 4
                // Items past the 24th group are ignored.
                if (ix > items.size - 1) {
                    break
                }
                items[ix] = step
                if (step >= reminder.goalStep) {
                    validSeconds++
                }
            }
            preStep = step
        }
        walkDayData.items = GsonUtil.toJson(items)
        // validSeconds counts hours, not seconds. For example, 3 hours at goal gives 3 * 3600 =
        // 10800.
        walkDayData.reachSeconds = validSeconds * 60 * 60
        walkDayData.targetWalkDuration = getLastestTarget(walkDayData.userId, walkDayData.date).walk
        // This Pro check runs after the new total is computed, because it compares the reached
        // time of the stored Pro record with the new one.
        if (isPro && walkData != null && walkData.fromPro && walkData.reachSeconds > walkDayData.reachSeconds) return null
        walkDayData.fromPro = isPro
        GreenDaoUtil.saveWalkDayData(walkDayData)
        return walkDayData
    }

    /**
     * Builds the day's sleep record and merges it into storage. Records with no items are stored
     * too.
     */
    fun saveSleepData(
        userId: Long,
        healthSleep: HealthSleep,
        list: List<HealthSleepItem>,
        mac: String? = null,
        fromPro: Boolean = false
    ): ServerSleepDayData? {
        if (!validDate(healthSleep.year)) {
            return null
        }
        val saveSleep = ServerSleepDayData()
        saveSleep.userId = userId
        val sleepDate: String =
            DateUtil.format(healthSleep.year, healthSleep.month, healthSleep.day)
        saveSleep.date = sleepDate
        // When the MAC is given, deviceName is left unset.
        if (!mac.isNullOrEmpty()) {
            saveSleep.sourceMac = mac
        } else {
            getCurrentConnectDeviceInfo(false)?.apply {
                saveSleep.sourceMac = mDeviceAddress
                saveSleep.deviceName = mDeviceName
            }
        }

        val startTime: String = getSleepStartTime(healthSleep)
        saveSleep.startTime = startTime
        val startTimeDate: Date = DateUtil.string2Date(startTime, "yyyy-MM-dd HH:mm:ss")
        // Minutes since midnight. For example, 23:30 gives 1410.
        val startTimeMinuteOffset = startTimeDate.hours * 60 + startTimeDate.minutes
        saveSleep.startTimeMinuteOffset = startTimeMinuteOffset

        val cal = java.util.Calendar.getInstance(Locale.getDefault())
        // The day is fixed at 1 before the month is moved back. This way the later day-of-month
        // set is not rolled into the next month. For example, day 31 stays in range until the
        // month is final.
        cal.set(healthSleep.year, healthSleep.month, 1)
        cal.set(Calendar.HOUR_OF_DAY, healthSleep.sleepEndedTimeH)
        cal.set(Calendar.MINUTE, healthSleep.sleepEndedTimeM)
        cal.set(Calendar.SECOND, 0)
        cal.set(Calendar.MILLISECOND, 0)
        // Taken directly from the device fields, so it needs no calendar adjustment.
        val endTimeMinuteOffset = healthSleep.sleepEndedTimeH * 60 + healthSleep.sleepEndedTimeM

        // 设置为上个月 因为设备返回月份比实际大一个月
        cal.add(Calendar.MONTH, -1)
        cal.set(Calendar.DATE, healthSleep.day)
        saveSleep.timestamp = cal.timeInMillis
        val endTime: String = DateUtil.format(cal.time, "yyyy-MM-dd HH:mm:ss")
        saveSleep.endTime = endTime
        saveSleep.endTimeMinuteOffset = endTimeMinuteOffset

        saveSleep.score = healthSleep.sleepScore
        val totalSleepTime: Int = healthSleep.totalSleepMinutes
        // Ratios are computed only when total minutes are positive, which avoids division by zero.
        // Otherwise the stage fields keep their defaults.
        if (totalSleepTime > 0) {
            saveSleep.totalSeconds = totalSleepTime * 60
            saveSleep.deeplySeconds = healthSleep.deepSleepMinutes * 60
            saveSleep.lightlySeconds = healthSleep.lightSleepMinutes * 60
            // Awake time is whatever is left of the total after deep and light sleep.
            val awakeSeconds =
                (totalSleepTime - healthSleep.deepSleepMinutes - healthSleep.lightSleepMinutes) * 60
            saveSleep.awakeSeconds = awakeSeconds
            saveSleep.deeplyRatio =
                Math.round(healthSleep.deepSleepMinutes * 100.0f / totalSleepTime)
            saveSleep.lightlyRatio =
                Math.round(healthSleep.lightSleepMinutes * 100.0f / totalSleepTime)
            // Rounding both ratios can push their sum past 100. For example, with a total of 8,
            // deep 5 gives 63 and light 3 gives 38: awake is -1, so deep becomes 62 and awake
            // becomes 0.
            var awakeRatio = 100 - saveSleep.deeplyRatio - saveSleep.lightlyRatio
            //fix if awake ratio < 0
            if (awakeRatio < 0) {
                if (saveSleep.deeplyRatio > saveSleep.lightlyRatio) {
                    saveSleep.deeplyRatio = saveSleep.deeplyRatio + awakeRatio
                } else {
                    saveSleep.lightlyRatio = saveSleep.lightlyRatio + awakeRatio
                }
                awakeRatio = 0
            }
            saveSleep.awakeRatio = awakeRatio
        }
        val items = mutableListOf<IntArray>()

        if (list != null && list.isNotEmpty()) {
            for (item in list) {
                item?.apply {
                    val sleepItem = IntArray(2)
                    // Each stored item is the pair [offsetMinute, sleepStatus].
                    sleepItem[0] = item.offsetMinute
                    sleepItem[1] = item.sleepStatus
                    items.add(sleepItem)
                }
            }
        }

        saveSleep.items = GsonUtil.toJson(items)
        saveSleep.isUploaded = false
        saveSleep.fromPro = fromPro
        // 没有睡眠数据也进数据库
        mergeAndSaveSleepData(saveSleep)
        return saveSleep
    }

    /**
     * Pro entry point. It requires a non-empty item list and always tags the record fromPro.
     */
    fun saveProSleepData(
        userId: Long,
        healthSleep: HealthSleep?,
        list: List<HealthSleepItem>?,
        mac: String?
    ): ServerSleepDayData? {
        if (healthSleep == null || list == null || list.isEmpty() || !validDate(healthSleep.year)) return null
        return saveSleepData(
            userId,
            healthSleep,
            list,
            mac,
            true
        )
    }

    /**
     * Ignores null or empty input. The result of saveHeartRateData is discarded.
     */
    fun saveProHeartRateData(
        userId: Long, healthHeartRate: HealthHeartRate?,
        list: List<HealthHeartRateItem>?,
        mac: String?,
        fromPro: Boolean = false
    ) {
        if (healthHeartRate == null || list == null || list.isEmpty() || !validDate(
                healthHeartRate.year
            )
        ) return
        saveHeartRateData(
            userId,
            healthHeartRate,
            list,
            mac,
            fromPro
        )
    }


    /**
     * Builds and inserts the day's heart rate record from readings within 20..220.
     */
    fun saveHeartRateData(
        userId: Long,
        healthHeartRate: HealthHeartRate,
        list: List<HealthHeartRateItem>,
        deviceMac: String? = null,
        fromPro: Boolean = false
    ): ServerHeartRateDayData? {
        if (list.isEmpty() || !validDate(healthHeartRate.year)) {
            return null
        }
        val saveHeartRateDay = ServerHeartRateDayData()
        saveHeartRateDay.userId = userId
        val heartRateDate: String = DateUtil.format(healthHeartRate.year, healthHeartRate.month, healthHeartRate.day)
        saveHeartRateDay.date = heartRateDate
        saveHeartRateDay.timestamp = healthHeartRate.date.time
        val rateListNew = mutableListOf<IntArray>()
        var timeNew = healthHeartRate.startTime
        var maxHrv = 0
        var minHrv = 0
        var latestHrv = 0
        var rateCount = 0
        var rateTotal = 0
        if (!list.isNullOrEmpty()) {
            for (j in list.indices) {
                val itemHrv = list[j] ?: continue
                var offsetTime = itemHrv.offsetMinute
                // Only the first stored reading has the header start minute added to its offset.
                // Later readings keep their raw offsetMinute.
                if (rateListNew.isEmpty()) {
                    offsetTime += healthHeartRate.startTime
                }
                // timeNew accumulates every offset, including rejected readings, and later sets
                // the record timestamp.
                timeNew += itemHrv.offsetMinute
                val value = itemHrv.HeartRaveValue
                if (value in 20..220) {
                    // Each stored item is [value, offset in seconds].
                    rateListNew.add(intArrayOf(value, offsetTime * 60))
                    if (maxHrv < value) {
                        maxHrv = value
                    }

                    // A minimum of 0 means it is not set yet, so the first valid value replaces
                    // it.
                    if (minHrv == 0 || minHrv > value) {
                        minHrv = value
                    }
                    rateTotal += value
                    rateCount++
                    latestHrv = value
                }
            }
        }

        // When no reading passed the range filter, max and min stay 0, and nothing is saved.
        if (maxHrv > 220 || maxHrv < 20 || minHrv > 220 || minHrv < 20) {
            return null
        }
        saveHeartRateDay.items = GsonUtil.toJson(rateListNew)
        saveHeartRateDay.maxValue = maxHrv
        saveHeartRateDay.minValue = minHrv
        saveHeartRateDay.silentValue = healthHeartRate.silentHeart
        saveHeartRateDay.latestValue = latestHrv
        saveHeartRateDay.avgValue = if (rateCount == 0) 0 else rateTotal / rateCount

        if (!deviceMac.isNullOrEmpty()) {
            saveHeartRateDay.sourceMac = deviceMac
        } else {
            getCurrentConnectDeviceInfo(false)?.apply {
                saveHeartRateDay.sourceMac = mDeviceAddress
                saveHeartRateDay.deviceName = mDeviceName
            }
            // The monitor type is set only when no MAC is passed. A null mode counts the same as
            // mode 170.
            val mode = LocalDataManager.getHeartRateMode()
            saveHeartRateDay.heartMonitorType =
                if (mode == null || mode.mode == 170) 3 else 2
        }
        saveHeartRateDay.uploadSuccess = false
        saveHeartRateDay.fromPro = fromPro

        val dateHearRate = java.util.Calendar.getInstance(Locale.getDefault())
        dateHearRate.time = healthHeartRate.date
        val minimunMin = dateHearRate.getActualMinimum(java.util.Calendar.HOUR_OF_DAY)
        dateHearRate[java.util.Calendar.HOUR_OF_DAY] = minimunMin
        dateHearRate[java.util.Calendar.MINUTE] = 0
        dateHearRate[java.util.Calendar.SECOND] = 0
        dateHearRate[java.util.Calendar.MILLISECOND] = 0
        // Overrides the earlier timestamp with midnight plus the accumulated minutes. For example,
        // 480 minutes gives 08:00.
        dateHearRate.add(java.util.Calendar.MINUTE, timeNew)
        saveHeartRateDay.timestamp = dateHearRate.timeInMillis
        GreenDaoUtil.insertHeartRate(saveHeartRateDay)
        return saveHeartRateDay
    }

    /**
     * Writes the day's blood pressure, reusing the stored record for that date so the save updates
     * it.
     */
    fun saveBloodPressureV2(
        userId: Long,
        healthBloodPressed: HealthBloodPressed,
        list: List<HealthBloodPressedItem>
    ): BloodPressure? {
        if (!validDate(healthBloodPressed.year) || list.isNullOrEmpty()) return null
        val currentBPDate: String = DateUtil.format(healthBloodPressed.date, "yyyy-MM-dd")
        var currentBP = GreenDaoUtil.queryBloodPressure(userId, currentBPDate)
        if (currentBP == null) {
            currentBP = BloodPressure()
            currentBP.date = currentBPDate
            currentBP.userId = userId
        }

        var currentMinOffset = healthBloodPressed.minute_offset

        val totalList = mutableListOf<List<Int>>()
        var max = 0
        var shrinkMax = 0
        var shrinkMin = 0
        var min = 0
        var totalEffBp = 0
        var effBpCount = 0
        var totalShrink = 0
        var shrinkCount = 0
        var latestStretch = 0
        var latestShrink = 0
        if (list != null && list.isNotEmpty()) {
            for (i in list.indices) {
                val item = list[i] ?: continue
                // The offset advances before the range check, so an out-of-range reading still
                // moves later readings forward in time.
                currentMinOffset += item.offset

                // A reading is kept only when both systolic and diastolic values are in 10..250.
                if (item.sys_blood < 10 || item.sys_blood > 250 || item.dias_blood < 10 || item.dias_blood > 250) {
                    continue
                }

                val pressItem = mutableListOf<Int>()
                // Each item is [offset seconds, systolic, diastolic]. The stretch fields hold
                // diastolic values and the shrink fields hold systolic values.
                pressItem.add(currentMinOffset * 60)
                pressItem.add(item.sys_blood)
                pressItem.add(item.dias_blood)
                totalList.add(pressItem)
                max = Math.max(max, item.dias_blood)
                // A minimum of 0 means it is not set yet.
                min =
                    if (min == 0) item.dias_blood else Math.min(
                        min,
                        item.dias_blood
                    )
                shrinkMax = Math.max(shrinkMax, item.sys_blood)
                shrinkMin = if (shrinkMin == 0) item.sys_blood else Math.min(
                    shrinkMin,
                    item.sys_blood
                )
                totalEffBp += item.dias_blood
                effBpCount++
                totalShrink += item.sys_blood
                shrinkCount++
                latestStretch = item.dias_blood
                latestShrink = item.sys_blood
            }
        }
        currentBP.stretchMax = max
        currentBP.stretchMin = min
        currentBP.shrinkMax = shrinkMax
        currentBP.shrinkMin = shrinkMin
        currentBP.latestStretch = latestStretch
        currentBP.latestShrink = latestShrink
        // Averages are written only when at least one reading was kept. Otherwise the stored
        // record's previous averages remain.
        if (effBpCount > 0) {
            currentBP.stretchAvg = (totalEffBp * 1.0f / effBpCount).roundToInt()
        }
        if (shrinkCount > 0) {
            currentBP.shrinkAvg = (totalShrink * 1.0f / shrinkCount).roundToInt()
        }
        currentBP.sleepAvg = healthBloodPressed.sleep_avg_bp
        currentBP.itemList = totalList
        currentBP.upload = false

        val dateShrink = Calendar.getInstance()
        dateShrink.time = healthBloodPressed.date

        dateShrink[Calendar.HOUR_OF_DAY] = 0
        dateShrink[Calendar.MINUTE] = 0
        dateShrink[Calendar.SECOND] = 0
        dateShrink[Calendar.MILLISECOND] = 0
        dateShrink.add(Calendar.MINUTE, currentMinOffset)
        currentBP.timeStamp = dateShrink.timeInMillis

        GreenDaoUtil.addBloodPressureData(currentBP)
        return currentBP
    }

    /**
     * Builds and saves one workout record. The end time is the start time plus the duration in
     * seconds.
     */
    fun saveActivityData(
        userId: Long,
        healthActivity: HealthActivity?,
        mac: String?,
        sourceType: Int
    ): SportHealth? {

        if (healthActivity == null || !validDate(healthActivity.year)) {
            return null
        }
        val activity = SportHealth()

        activity.userId = userId
        activity.dateTime =
            DateUtil.getFormatDate("yyyy-MM-dd HH:mm:ss", healthActivity.date)
        // 运动类型
        activity.type = healthActivity.type
        // 运动时长
        activity.totalSeconds = healthActivity.durations
        // 卡路里
        activity.numCalories = healthActivity.calories
        // 运动步数
        activity.numSteps = healthActivity.step
        // 距离
        activity.distance = healthActivity.distance.toFloat()
        // 开始时间
        activity.startTime =
            DateUtil.getFormatDate("yyyy-MM-dd HH:mm:ss", healthActivity.date)
        // 结束时间
        val endTime =
            DateUtil.getTimeAfterSeconds(healthActivity.date, healthActivity.durations)
        activity.endTime = DateUtil.getFormatDate("yyyy-MM-dd HH:mm:ss", endTime)
        activity.timestamp = endTime.time
        // 最大心率
        activity.maxHrValue = healthActivity.max_hr_value
        // 平均心率
        activity.avgHrValue = healthActivity.avg_hr_value
        val intArray = healthActivity.hr_data_vlaue
        // The minimum starts from the device maximum and drops only for samples within 20..220, so
        // it never exceeds max_hr_value.
        var minHr = healthActivity.max_hr_value
        if (intArray != null) {
            for (value in intArray) {
                // 最小心率
                if (value in 20..220 && value < minHr) {
                    minHr = value
                }
            }
        }
        activity.minHrValue = minHr

        // 热身
        activity.warmupSeconds = healthActivity.warmUpMins * 60
        // 燃脂
        activity.burnFatSeconds = healthActivity.burn_fat_mins * 60
        // 有氧
        activity.aerobicSeconds = healthActivity.aerobic_mins * 60
        // 无氧
        activity.anaerobicSecond = healthActivity.anaerobicMins * 60
        // 极限
        activity.extremeSecond = healthActivity.limit_mins * 60

        // The workout is marked as having a track when GPS data exists for the same user and start
        // time.
        val historySportGps = GreenDaoUtil.getSportGpsData(userId, healthActivity.date.time)

        activity.isLocus = if (historySportGps == null) 0 else 1

        // With a MAC, the caller's sourceType is used. Without one, the connected device address
        // is used and sourceType is 2.
        if (mac != null) {
            activity.sourceMac = mac
            activity.sourceType = sourceType
        } else {
            getCurrentConnectDeviceInfo(false)?.apply {
                activity.sourceMac = mDeviceAddress
            }
            activity.sourceType = 2
        }

        // 心率数组转为JSON存储
        activity.hr_data_vlaue_json = GsonUtil.toJson(intArray)
        activity.isUploaded = false

        // 运动强度需要用到用户信息 卡路里、时间、体重
        val userInfo = GreenDaoUtil.queryUserInfo(userId)
        if (userInfo != null) {
            // Calories per minute feed the METs calculation. For example, 300 calories over 1800
            // seconds gives 10 per minute. This needs at least one minute and a positive weight.
            if (activity.totalSeconds >= 60 && userInfo.weight > 0F) {
                val per = activity.numCalories / (activity.totalSeconds / 60F)
                // 强度
                val mets = calculateMETs(per, userInfo.weight)
                activity.exerciseIntensity = "$mets"
            }
        }
        GreenDaoUtil.saveActivityData(activity)
        return activity
    }

    /**
     * Intentionally does nothing. GPS data passed here is not stored.
     */
    fun saveGpsData(
        userId: Long,
        healthGps: HealthGps?,
        healthGpsList: List<HealthGpsItem>?
    ) {
        // 暂时无需处理
    }

}
