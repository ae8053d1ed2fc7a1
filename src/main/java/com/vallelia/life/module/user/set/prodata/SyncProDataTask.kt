package com.vallelia.life.module.user.set.prodata

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.vallelia.ble.data.manage.database.HealthActivity
import com.vallelia.ble.data.manage.database.HealthGpsItemV3
import com.vallelia.ble.data.manage.database.HealthGpsV3
import com.vallelia.ble.data.manage.database.HealthHeartRate
import com.vallelia.ble.data.manage.database.HealthHeartRateItem
import com.vallelia.ble.data.manage.database.HealthSleep
import com.vallelia.ble.data.manage.database.HealthSleepItem
import com.vallelia.ble.data.manage.database.HealthSport
import com.vallelia.ble.data.manage.database.HealthSportItem
import com.vallelia.common.utils.GsonUtil
import com.vallelia.life.base.BaseMessage
import com.vallelia.life.ble.sync.DeviceSyncV2
import com.vallelia.life.ble.sync.DeviceSyncV3
import com.vallelia.life.data.me.remote.AccountManager
import com.vallelia.life.database.model.UserInfo
import com.vallelia.life.database.model.WeightItemBean
import com.vallelia.life.enums.WeightBmiEnum
import com.vallelia.life.module.home.printAndSave
import com.vallelia.life.module.user.set.prodata.model.BackupHealthActivityJson
import com.vallelia.life.module.user.set.prodata.model.BackupHealthGpsJson
import com.vallelia.life.module.user.set.prodata.model.BackupHealthHeartRateJson
import com.vallelia.life.module.user.set.prodata.model.BackupHealthSleepJson
import com.vallelia.life.module.user.set.prodata.model.BackupHealthSportJson
import com.vallelia.life.module.user.set.prodata.model.BackupHealthWeightJson
import com.vallelia.life.module.user.set.prodata.model.SyncProDataStatus
import com.vallelia.life.service.DataUploadService
import com.vallelia.life.util.DateUtil
import com.vallelia.life.util.GreenDaoUtil
import com.vallelia.life.util.RunTimeUtil
import com.vallelia.life.util.SPUtils
import com.vallelia.life.util.TimeUtil
import com.vallelia.life.util.ZipUtils
import com.vallelia.life.util.eventbus.EventBusWrapper
import com.vallelia.life.util.eventbus.IHandlerEventBus
import java.io.File
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 同步pro数据到本地以及服务器
 */
class SyncProDataTask private constructor() : IHandlerEventBus {

    companion object {
        private val mInstance: SyncProDataTask by lazy { SyncProDataTask() }

        fun getInstance(): SyncProDataTask = mInstance
    }

    private var mCurrentCount = 0

    private val HEALTH_SPORT_FILE_NAME = "health_sport_data.json"
    private val HEALTH_SLEEP_FILE_NAME = "health_sleep_data.json"
    private val HEALTH_HEART_RATE_FILE_NAME = "health_heart_rate_data.json"
    private val HEALTH_ACTIVITY_FILE_NAME = "health_activity_data.json"
    private val HEALTH_GPS_FILE_NAME = "health_gps_data.json"
    private val HEALTH_WEIGHT_FILE_NAME = "health_weight_data.json"

    val TAG = "SyncProDataTask"

    private val COMMOM_LOG_PREFIX = "【同步Pro数据】"

    private var  mUserId: Long = RunTimeUtil.getInstance().userId

    //本地zip路径
    private var mZipFilePath: String  = ""

    //总共几个文件
    private var mTotalCount = 6

    private var mSyncStatus = SyncProDataStatus.DEFAULT

    private var mSyncProDataId = -1L

    fun setProDataBean(zipFilePath: String, userId: Long, syncProDataId: Long) {
        mUserId = userId
        mZipFilePath = zipFilePath
        mSyncProDataId = syncProDataId
        // The registration lets handleMessage receive the upload result that ends the sync.
        EventBusWrapper().register(this)
    }

    @Synchronized
    fun startSyncProData() {
        // Only the launch is serialized by @Synchronized. The unzip and import run later on
        // GlobalScope, so the SYNCING check below is what keeps a second start from overlapping a
        // running one.
        printAndSave(COMMOM_LOG_PREFIX + " mSyncStatus=${mSyncStatus},mZipFilePath=${mZipFilePath}", TAG)
        // A status of CANCEL, SUCCESS or FAILED does not block a restart. Only SYNCING returns
        // early, and the next line sets SYNCING again, which clears an earlier cancel.
        if (mSyncStatus == SyncProDataStatus.SYNCING) {
            printAndSave("Pro数据正在同步中", TAG)
            return
        }
        mSyncStatus = SyncProDataStatus.SYNCING
        mCurrentCount = 0
        // Progress is zeroed before the coroutine starts, so a restart never reuses counts from an
        // earlier run. mTotalCount stays 0 until the file list is known, and updateProgress
        // ignores calls while it is 0.
        mTotalCount = 0
        GlobalScope.launch {
            try {
                // The archive is unzipped into its own folder. If the path has no '/', lastIndexOf
                // gives -1, substring throws, and the catch below reports failure.
                val path = mZipFilePath.substring(0, mZipFilePath.lastIndexOf('/'))
                //先解压
                val success = ZipUtils.unzip(mZipFilePath, path)
                if (success) {
                    val file = File(path)
                    if (!file.isDirectory || !file.exists()) {
                        printAndSave(COMMOM_LOG_PREFIX + " 解压异常,Pro数据同步失败", TAG)
                        //解压失败
                        updateSuccess()
                        return@launch
                    }
                    //检查子文件夹
                    val list = file.listFiles()
                    // An archive that yields no files ends as success at once, and no server
                    // upload is started.
                    if(list.isNullOrEmpty()){
                        printAndSave(COMMOM_LOG_PREFIX + " 解压后子文件为空,Pro数据同步完成", TAG)
                        updateSuccess()
                        return@launch
                    }
                    // The total is every entry in the folder, including the zip itself and any
                    // files whose names are not matched below. Unmatched entries never advance
                    // mCurrentCount. The catch-up step after the loop lets progress still reach
                    // the upload point. For example, with 6 data files plus the zip, the total is
                    // 7 and the loop reaches only 6/7.
                    mTotalCount = list.size
                    for (itemChildFile in list) {
                        // Cancellation is checked between files and also inside each processor. A
                        // cancelled run breaks out here, and updateProgress then ignores the
                        // catch-up call.
                        if(!isSyncing()){
                            printAndSave(COMMOM_LOG_PREFIX + " Pro数据同步取消", TAG)
                            break
                        }
                        // Each file is matched by exact name. Each processor catches its own
                        // exceptions, so a bad file only logs and still counts as one step of
                        // progress.
                        when(itemChildFile.name){
                            HEALTH_SPORT_FILE_NAME->{
                                processActivityData(itemChildFile)
                                printAndSave(COMMOM_LOG_PREFIX + " 日常活动数据同步完成", TAG)
                                updateProgress()
                            }
                            HEALTH_SLEEP_FILE_NAME->{
                                processSleepData(itemChildFile)
                                printAndSave(COMMOM_LOG_PREFIX + " 睡眠数据同步完成", TAG)
                                updateProgress()
                            }
                            HEALTH_HEART_RATE_FILE_NAME->{
                                processHeartRateData(itemChildFile)
                                printAndSave(COMMOM_LOG_PREFIX + " 心率数据同步完成", TAG)
                                updateProgress()
                            }
                            HEALTH_ACTIVITY_FILE_NAME->{
                                processSportData(itemChildFile)
                                printAndSave(COMMOM_LOG_PREFIX + " 运动数据同步完成", TAG)
                                updateProgress()
                            }
                            HEALTH_GPS_FILE_NAME->{
                                processGpsData(itemChildFile)
                                printAndSave(COMMOM_LOG_PREFIX + " GPS数据同步完成", TAG)
                                updateProgress()
                            }
                            HEALTH_WEIGHT_FILE_NAME->{
                                processWeightData(itemChildFile)
                                printAndSave(COMMOM_LOG_PREFIX + " 体重数据同步完成", TAG)
                                updateProgress()
                            }
                        }
                    }
                    // This forces the counter to the total so updateProgress reaches 100%, which
                    // is clamped to 99, and starts the upload even when some entries were skipped.
                    // Success is reported only later, when the upload result arrives in
                    // handleMessage.
                    if(mCurrentCount<mTotalCount){
                        mCurrentCount = mTotalCount
                        updateProgress()
                    }

                }else{
                    printAndSave(COMMOM_LOG_PREFIX + " Pro数据解压失败,Pro数据同步失败", TAG)
                    //解压失败
                    updateFailed()
                }
            }catch (e: Exception){
                e.printStackTrace()
                updateFailed()
            }

        }
    }

    //处理日常活动数据
    private fun processActivityData(file: File){
        try{
            val json = file.readText(charset = Charsets.UTF_8)
            if(json.isEmpty()){
                printAndSave(COMMOM_LOG_PREFIX + " 解压后日常活动数据为空", TAG)
                return
            }
            // Gson may return null for blank or "null" JSON and may place null elements in the
            // list. That is why the list and each element are typed nullable and checked.
            val dataList : List<BackupHealthSportJson?>? = Gson().fromJson(json,object : TypeToken<List<BackupHealthSportJson>>() {}.type)
            if (dataList.isNullOrEmpty()) {
                printAndSave(COMMOM_LOG_PREFIX +  " 活动数据列表为空", TAG)
                return
            }
            for(data in dataList){
                // Days with no per-item records are skipped entirely, so no summary row is saved
                // for them.
                if(data==null || data.items.isNullOrEmpty()){
                    continue
                }
                if(!isSyncing()){
                    printAndSave(COMMOM_LOG_PREFIX + " Pro数据同步取消", TAG)
                    return
                }
                //HealthSport
                val healthSport = HealthSport()
                healthSport.setStartTime(data.start_time)
                healthSport.setTimeSpace(data.time_space)
                // Integer division turns the total active time into whole units of 60 and drops
                // the remainder. For example, 125 becomes 2.
                healthSport.setTotalActiveTime(data.total_active_time/60)
                healthSport.setTotalCalory(data.total_calory)
                healthSport.setTotalDistance(data.total_distance)
                healthSport.setTotalStepCount(data.total_step_count)
                healthSport.setDay(data.day)
                healthSport.setMonth(data.month)
                healthSport.setYear(data.year)
                // The date is set to midnight of the record's day. The items below reuse this same
                // Date.
                val sportTime = DateUtil.format(healthSport.year, healthSport.month, healthSport.day, 0, 0, 0)
                healthSport.date = DateUtil.parse(sportTime, "yyyy-MM-dd HH:mm:ss")
                //Item
                val items: MutableList<HealthSportItem> = ArrayList()
                for(jsonItem in data.items){
                    //通知取消了
                    if(!isSyncing()){
                        printAndSave(COMMOM_LOG_PREFIX + " Pro数据同步取消", TAG)
                        // Breaking out here still saves the day with the items collected so far.
                        // The check at the top of the next day then stops the loop.
                        break
                    }
                    val healthSportItem = HealthSportItem()
                    healthSportItem.year = data.year
                    healthSportItem.month = data.month
                    healthSportItem.day = data.day
                    healthSportItem.setDate(healthSport.date)
                    healthSportItem.stepCount = jsonItem.step_count
                    healthSportItem.activeTime = jsonItem.active_time
                    healthSportItem.calory = jsonItem.calory
                    healthSportItem.distance = jsonItem.distance
                    items.add(healthSportItem)
                }
                // Sport days are saved without the local-versus-Pro check that the sleep, heart
                // rate and weight processors apply.
                DeviceSyncV2.getInstance().saveProSportData(mUserId, healthSport, items, null, true)
            }
        }catch ( e: Exception){
            e.printStackTrace()
            printAndSave(COMMOM_LOG_PREFIX + " 读取Pro活动数据出现异常 error=${e.message}", TAG)
            return
        }


    }

    //处理睡眠数据
    private fun processSleepData(file: File) {
        try{
            val json = file.readText()
            if(json.isEmpty()){
                printAndSave(COMMOM_LOG_PREFIX + " 睡眠数据为空", TAG)
                return
            }
            val dataList : List<BackupHealthSleepJson?>? = Gson().fromJson(json,object : TypeToken<List<BackupHealthSleepJson>>() {}.type)
            if (dataList.isNullOrEmpty()) {
                printAndSave(COMMOM_LOG_PREFIX +  " Pro睡眠列表为空", TAG)
                return
            }
            // One Calendar is reused for every record. Each record sets it before reading
            // calendar.time, and the setters receive the Date that getTime returns at that moment.
            val calendar = Calendar.getInstance()
            dataList.forEach {
                if (!isSyncing()) {
                    printAndSave(COMMOM_LOG_PREFIX + " Pro数据同步取消", TAG)
                    return
                }
                if (it == null || it.items.isNullOrEmpty()) {
                    return@forEach
                }
                val date = DateUtil.format(it.year, it.month, it.day)
                calendar.setTime(DateUtil.string2Date(date, "yyyy-MM-dd"))

                val sleep = GreenDaoUtil.getSleepDailyDataByDate(mUserId, date)

                //已有数据不是来自Pro时以当前数据为准，跳过同步数据
                if (sleep != null && !sleep.fromPro) {
                    return@forEach
                }

                //删除当前数据库的，以同步Pro的数据为准
                if (sleep != null) {
                    // The old Pro row is deleted before the new one is built, so each day holds at
                    // most one Pro sleep record. If saving fails after this point, that day is
                    // left with no record.
                    sleep.delete()
                }

                val healthSleep = HealthSleep()
                healthSleep.setYear(it.year)
                healthSleep.setMonth(it.month)
                healthSleep.setDay(it.day)
                healthSleep.setSleepEndedTimeH(it.sleep_ended_time_h)
                healthSleep.setSleepEndedTimeM(it.sleep_ended_time_m)
                healthSleep.setTotalSleepMinutes(it.total_sleep_mins)
                healthSleep.setLightSleepCount(it.light_sleep_count)
                healthSleep.setDeepSleepCount(it.deep_sleep_count)
                healthSleep.setAwakeCount(it.awake_count)
                healthSleep.setLightSleepMinutes(it.light_sleep_mins)
                healthSleep.setDeepSleepMinutes(it.deep_sleep_mins)
                //睡眠评分设置为0
                healthSleep.setSleepScore(0)
                healthSleep.setDate(calendar.time)
                //Item
                val sleepItems = ArrayList<HealthSleepItem>()
                for (item in it.items) {
                    if (!isSyncing()) {
                        printAndSave(COMMOM_LOG_PREFIX + " Pro数据同步取消", TAG)
                        // On cancel, the partly built day is still saved, and the next iteration
                        // returns.
                        break
                    }
                    val sleepItem = HealthSleepItem()
                    sleepItem.year = it.year
                    sleepItem.month = it.month
                    sleepItem.day = it.day
                    sleepItem.setDate(calendar.time)
                    sleepItem.offsetMinute = item.offset_minute
                    sleepItem.sleepStatus = item.sleep_status
                    sleepItems.add(sleepItem)
                }
                DeviceSyncV2.getInstance().saveProSleepData(mUserId, healthSleep, sleepItems,it.device_mac_address)
            }
        }catch (e: Exception) {
            e.printStackTrace()
            printAndSave(COMMOM_LOG_PREFIX + " 同步Pro睡眠数据发生异常 error=${e.message}", TAG)
        }

    }

    //处理心率数据
    private fun processHeartRateData(file: File) {
        try {
            val json = file.readText()
            if(json.isEmpty()){
                printAndSave(COMMOM_LOG_PREFIX + " 心率数据为空", TAG)
                return
            }
            val dataList : List<BackupHealthHeartRateJson?>? = Gson().fromJson(json, object : TypeToken<List<BackupHealthHeartRateJson>>() {}.type)
            if(dataList.isNullOrEmpty()){
                printAndSave(COMMOM_LOG_PREFIX + " 心率数据为空", TAG)
                return
            }
            val calendar = Calendar.getInstance()
            dataList.forEach {
                if(!isSyncing()){
                    printAndSave(COMMOM_LOG_PREFIX + " Pro数据同步取消", TAG)
                    return
                }
                if(it==null || it.items.isNullOrEmpty()){
                    return@forEach
                }
                val date = DateUtil.format(it.year, it.month, it.day)
                calendar.setTime(DateUtil.string2Date(date, "yyyy-MM-dd"))
                
                val heartRate = GreenDaoUtil.getDayHeartRateByDate(mUserId, date)

                //已有数据不是来自Pro时以当前数据为准，跳过同步数据
                if (heartRate != null && !heartRate.fromPro) {
                    return@forEach
                }

                if (heartRate != null) {
                    heartRate.delete()
                }
                //HealthHeartRate
                val healthHeartRate = HealthHeartRate()
                healthHeartRate.setYear(it.year)
                healthHeartRate.setMonth(it.month)
                healthHeartRate.setDay(it.day)
                healthHeartRate.setStartTime(it.start_time)
                healthHeartRate.setSilentHeart(it.silent_heart)
                healthHeartRate.setBurn_fat_mins(it.burn_fat_mins)
                healthHeartRate.setBurn_fat_threshold(it.burn_fat_threshold)
                healthHeartRate.setLimit_mins(it.limit_mins)
                healthHeartRate.setLimit_threshold(it.limit_threshold)
                healthHeartRate.setAerobic_mins(it.aerobic_mins)
                healthHeartRate.setAerobic_threshold(it.aerobic_threshold)
                //无氧、热身心率设置为0
                healthHeartRate.setAnaerobicMins(0)
                healthHeartRate.setAnaerobicThreshold(0)
                healthHeartRate.setWarmUpMins(0)
                healthHeartRate.setWarmUpThreshold(0)
                healthHeartRate.setUserMaxHr(it.user_max_hr)
                healthHeartRate.setDate(calendar.time)
                //HealthHeartRateItem
                val items = ArrayList<HealthHeartRateItem>()
                for (itemData in it.items) {
                    if (!isSyncing()) {
                        printAndSave(COMMOM_LOG_PREFIX + " Pro数据同步取消", TAG)
                        break
                    }
                    val item = HealthHeartRateItem()
                    item.year = it.year
                    item.month = it.month
                    item.day = it.day
                    item.offsetMinute = itemData.offset_minute
                    item.setHeartRaveValue(itemData.heart_rate_value)
                    item.setDate(calendar.time)
                    items.add(item)
                }
                DeviceSyncV2.getInstance().saveProHeartRateData(mUserId, healthHeartRate, items, it.device_mac_address,true)

            }
        }catch (e: java.lang.Exception){
            e.printStackTrace()
            printAndSave(COMMOM_LOG_PREFIX + " 同步心率数据发生异常 error=${e.message}", TAG)
        }

    }

    private fun processSportData(file: File) {
        try{
            val json = file.readText()
            if(json.isEmpty()){
                printAndSave(COMMOM_LOG_PREFIX + " 运动数据为空", TAG)
                return
            }
            val dataList : List<BackupHealthActivityJson?>? = Gson().fromJson(json, object : TypeToken<List<BackupHealthActivityJson>>() {}.type)
            if(dataList.isNullOrEmpty()){
                printAndSave(COMMOM_LOG_PREFIX + " 运动数据为空", TAG)
                return
            }
            val calendar = Calendar.getInstance()
            dataList.forEach {
                if(!isSyncing()){
                    printAndSave(COMMOM_LOG_PREFIX + " Pro数据同步取消", TAG)
                    return
                }
                if(it==null){
                    return@forEach
                }
                // Activities are keyed by their full start time down to the second, not by day.
                // Several activities on one day are therefore kept apart.
                val date: String = DateUtil.format(it.year, it.month, it.day, it.hour, it.minute, it.second)
                calendar.setTime(DateUtil.string2Date(date, "yyyy-MM-dd HH:mm:ss"))
                var item = GreenDaoUtil.getActivityData(mUserId, date)
                if(item!=null){
                    val durations = item.totalSeconds
                    //如果本地当前时间的数据时长更长，则使用当前的数据
                    if(durations>=it.durations){
                        return@forEach
                    }else{
                        item.delete()
                    }
                }
                val healthActivity = HealthActivity()
                healthActivity.year = it.year
                healthActivity.month = it.month
                healthActivity.day = it.day
                healthActivity.hour = it.hour
                healthActivity.minute = it.minute
                healthActivity.second = it.second
                healthActivity.setHr_data_interval_minute(it.hr_data_interval_minute)
                healthActivity.setType(it.type)
                healthActivity.setStep(it.step)
                healthActivity.setDurations(it.durations)
                healthActivity.setCalories(it.calories)
                healthActivity.setDistance(it.distance)
                healthActivity.setAvg_hr_value(it.avg_hr_value)
                healthActivity.max_hr_value = it.max_hr_value
                //最小心率与各心率区间范围设置默认值
                healthActivity.min_hr_value = 0
                healthActivity.warmUpMins = 0
                healthActivity.burn_fat_mins = it.burn_fat_mins
                healthActivity.aerobic_mins = it.aerobic_mins
                healthActivity.anaerobicMins = 0
                healthActivity.limit_mins = it.limit_mins
                healthActivity.range1 = 0
                healthActivity.range2 = 0
                healthActivity.range3 = 0
                healthActivity.range4 = 0
                healthActivity.range5 = 0
                // The array and its JSON source are both stored, so the two stay consistent with
                // each other.
                healthActivity.setHr_data_vlaue(
                        GsonUtil.fromJson(it.hr_data_vlaue_json, IntArray::class.java))
                healthActivity.setHr_data_vlaue_json(it.hr_data_vlaue_json)
                healthActivity.setDate(calendar.time)
                DeviceSyncV2.getInstance().saveActivityData(mUserId, healthActivity, it.device_mac_address,it.data_from)
            }
        }catch (e: java.lang.Exception){
            e.printStackTrace()
            printAndSave(COMMOM_LOG_PREFIX + " 同步运动数据发生异常 error=${e.message}", TAG)
        }

    }

    private fun processGpsData(file: File) {
        try {
            val json = file.readText()
            if(json.isEmpty()){
                printAndSave(COMMOM_LOG_PREFIX + " GPS数据为空", TAG)
                return
            }
            val dataList : List<BackupHealthGpsJson?>? = Gson().fromJson(json, object : TypeToken<List<BackupHealthGpsJson>>() {}.type)
            if(dataList.isNullOrEmpty()){
                printAndSave(COMMOM_LOG_PREFIX + " GPS数据为空", TAG)
                return
            }
            val calendar = Calendar.getInstance()
            dataList.forEach {
                if(!isSyncing()){
                    printAndSave(COMMOM_LOG_PREFIX + " Pro数据同步取消", TAG)
                    return
                }
                if(it==null || it.items.isNullOrEmpty()){
                    return@forEach
                }

                val date = DateUtil.format(it.year, it.month, it.day, it.hour, it.minute, it.second)
                calendar.setTime(DateUtil.string2Date(date, "yyyy-MM-dd HH:mm:ss"))

                val sportGpsData = GreenDaoUtil.getSportGpsData(mUserId, calendar.timeInMillis)
                //查询不到本地gps数据时跳过
                if(sportGpsData==null){
                    return@forEach
                }
                //Gps
                val healthGpsV3 = HealthGpsV3()
                healthGpsV3.day = it.day
                healthGpsV3.month = it.month
                healthGpsV3.year = it.year
                healthGpsV3.hour = it.hour
                healthGpsV3.minute = it.minute
                healthGpsV3.second = it.second
                healthGpsV3.data_interval = it.data_interval
                val items = ArrayList<HealthGpsItemV3>()
                for (gpsItem in it.items) {
                    if (!isSyncing()) {
                        printAndSave(COMMOM_LOG_PREFIX + " Pro数据同步取消", TAG)
                        break
                    }
                    val item = HealthGpsItemV3()
                    item.latitude =gpsItem.latitude
                    item.longitude = gpsItem.longitude
                    items.add(item)
                }
                healthGpsV3.items = items
                // This goes through DeviceSyncV3, unlike the other data types, which use
                // DeviceSyncV2.
                DeviceSyncV3.getInstance().saveGpsDataV3(mUserId,healthGpsV3)
            }
        }catch (e: Exception){
            e.printStackTrace()
            printAndSave(COMMOM_LOG_PREFIX + " 同步GPS数据出现异常", TAG)
        }
    }

    private fun processWeightData(file: File) {
        try{
            val json = file.readText()
            if(json.isEmpty()){
                printAndSave(COMMOM_LOG_PREFIX + " 体重数据为空", TAG)
                return
            }
            val dataList : List<BackupHealthWeightJson?>? = Gson().fromJson(json, object : TypeToken<List<BackupHealthWeightJson>>() {}.type)
            if(dataList.isNullOrEmpty()){
                printAndSave(COMMOM_LOG_PREFIX +  " 体重数据为空", TAG)
                return
            }
            val calendar = Calendar.getInstance()
            // Height is read once for the whole file. It is 0 when no user or family record is
            // found.
            val height = getUserHeight()
            dataList.forEach {
                if(!isSyncing()){
                    printAndSave(COMMOM_LOG_PREFIX + " Pro数据同步取消", TAG)
                    return
                }
                if(it==null){
                    return@forEach
                }
                val date = DateUtil.format(it.year, it.month, it.day)
                calendar.setTime(DateUtil.string2Date(date, "yyyy-MM-dd"))
                val weight: WeightItemBean? = GreenDaoUtil.queryWeightByDate(mUserId, date)

                //已有数据不是来自Pro时以当前数据为准，跳过同步数据
                if (weight != null && !weight.fromPro) {
                    return@forEach
                }

                if (weight != null) {
                    weight.delete()
                }

                val newWeight = WeightItemBean()
                newWeight.setTotalWeight(it.current_weight)
                newWeight.setUserId(mUserId)
                // BMI is computed from the stored weight and the height read before the loop.
                newWeight.setBmi(WeightBmiEnum.caluteBmi(newWeight.getTotalWeight(), height))
                newWeight.setDate(date)
                // The timestamp is midnight of the record's day, taken from the calendar set just
                // above.
                newWeight.setTimeStamp(calendar.timeInMillis)
                newWeight.setFromPro(true)
                // The record is flagged as Pro-sourced and not yet uploaded, so later imports may
                // replace it and the upload service will send it.
                newWeight.setUploadSuccess(false)
                GreenDaoUtil.addWeight(newWeight)
            }

        }catch (e: Exception){
            e.printStackTrace()
            printAndSave(COMMOM_LOG_PREFIX + " 同步体重数据发生异常 error=${e.message}", TAG)
        }
    }

    /**
     * Height comes from the main account's UserInfo when mUserId is the logged-in user. Otherwise
     * it comes from the family account record. Both paths fall back to 0.
     */
    private fun getUserHeight(): Float {
        //主账号
        if (RunTimeUtil.getInstance().userId == mUserId) {
            val userInfo: UserInfo? = GreenDaoUtil.queryUserInfo(mUserId)
            return userInfo?.height ?: 0f
        } else {
            //副账号
            val familyAccountInfo = GreenDaoUtil.getFamilyAccountInfo(mUserId)
            return familyAccountInfo?.height ?: 0f
        }
    }

    interface SyncCallBack{
        fun updateSuccess()
        fun updateFailed()
        fun updateProgresss(progeress: Int)
    }

    var syncCallBack: SyncCallBack? = null

    /**
     * This is ignored after a cancel. It also moves FAILED or SUCCESS back to SYNCING, so
     * handleMessage will act on the next upload result.
     */
    private fun updateProgress() {
        if(mSyncStatus==SyncProDataStatus.CANCEL){
            return
        }
        mSyncStatus = SyncProDataStatus.SYNCING
        //还剩一个上传服务器
        mCurrentCount++
        if (mTotalCount > 0) {
            // Each file is one equal step. For example, with a total of 6, three steps give 50.
            // Reaching the total is clamped to 99, and the upload service is started. The last 1%
            // is reported as success once handleMessage receives the upload result.
            var progerss = (mCurrentCount.toFloat() / mTotalCount) * 100
            if (progerss >= 100) {
                progerss = 99f
                printAndSave(COMMOM_LOG_PREFIX + " 同步pro数据,已插入本地数据库，开始启动服务上传服务器", TAG)
                //启动服务上传到服务器
                DataUploadService.start(false, true)
            }
            // syncCallBack must be set before syncing starts. If it is null here, the exception
            // reaches the coroutine's catch and the run is reported as failed.
            syncCallBack!!.updateProgresss(progerss.toInt())
            printAndSave(COMMOM_LOG_PREFIX + " 同步pro数据,${progerss}", TAG)
        }
    }

    private fun updateSuccess() {
        // A cancelled run reports nothing. Status stays CANCEL until the next start.
        if(mSyncStatus==SyncProDataStatus.CANCEL){
            return
        }
        mSyncStatus = SyncProDataStatus.SUCCESS
        val lastSyncProTime = TimeUtil.formatTimeNoS(Date(System.currentTimeMillis())).replace("-","/")
        // The time is stored with "/" separators in place of "-".
        SPUtils.put("sync_pro_data_time", lastSyncProTime)
        printAndSave("${COMMOM_LOG_PREFIX} 同步pro数据成功，time=${lastSyncProTime}", TAG);
        reset()
        syncCallBack?.updateSuccess()
    }

    /**
     * Like success, failure is silent after a cancel, and it clears the counters and the record
     * id.
     */
    private fun updateFailed() {
        if(mSyncStatus==SyncProDataStatus.CANCEL){
            return
        }
        mSyncStatus = SyncProDataStatus.FAILED
        reset()
        syncCallBack?.updateFailed()
    }

    fun cancelSyncProData(){
        // This only sets a flag. Running loops notice it at their next isSyncing check, so a
        // record in progress may still be saved.
        mSyncStatus = SyncProDataStatus.CANCEL
        printAndSave("${COMMOM_LOG_PREFIX} 取消同步pro数据", TAG);
    }

    private fun reset(){
        mCurrentCount = 0
        mTotalCount = 0
        // -1 marks that there is no current record id.
        mSyncProDataId = -1
    }

    override fun handleMessage(message: BaseMessage<*>?) {
        if(message==null){
            return
        }
        // Upload results are acted on only while syncing, so events from other uploads after
        // success, failure or cancel are ignored.
        if(mSyncStatus==SyncProDataStatus.SYNCING){
            if(message.type==838){
                printAndSave("同步pro数据，上传服务器成功", TAG)
                // The server status is updated before updateSuccess, because reset clears
                // mSyncProDataId.
                AccountManager.updateSyncProDataStatus(mSyncProDataId, 1, null);
                updateSuccess()
            }else if(message.type==839){
                printAndSave("同步pro数据，上传服务器失败", TAG)
                //上传服务器失败
                AccountManager.updateSyncProDataStatus(mSyncProDataId, 3, null);
                updateFailed()
            }
        }
    }

    fun isSyncing() = mSyncStatus == SyncProDataStatus.SYNCING

}
