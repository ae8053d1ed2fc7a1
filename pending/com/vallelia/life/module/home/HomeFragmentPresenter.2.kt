package com.vallelia.life.module.home

import android.os.Bundle
import com.vallelia.ble.BLEManager
import com.vallelia.ble.LocalDataManager
import com.vallelia.ble.protocol.model.SupportFunctionInfo
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.R
import com.vallelia.life.database.model.WalkDayData
import com.vallelia.life.enums.HomeCardEnum
import com.vallelia.life.module.device.music.MusicUploadManager
import com.vallelia.life.module.home.fitness.getToday
import com.vallelia.life.notification.LocalNotificationManager
import com.vallelia.life.util.DateUtil
import com.vallelia.life.util.GreenDaoUtil
import com.vallelia.life.util.HealthDataUtil
import com.vallelia.life.util.RunTimeUtil
import com.vallelia.life.util.SportUnitUtil
import com.vallelia.life.util.UnitUtil
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Presenter of the home screen; refreshes the fitness, health card and device state UI.
 */
class HomeFragmentPresenter : BaseHomeFragmentPresenter<IHomeView>(), MusicUploadManager.OnMusicTransferListener {

    private val mUpdateUIType = mutableSetOf<Int>()
    private val mFitnessNotificationData: Bundle = Bundle()
    private val mTrendUITask = TrendUITask()

    /**
     * 更新首页所有UI数据
     */
    fun updateAllUI() {
        val showCardList = getHomeCardList()

        // The timer is stopped before the cards are rebuilt because each update method may add its
        // card to mUpdateUIType again.
        stopUpdateTime()

        if (showCardList.contains(HomeCardEnum.FITNESS.type)) {
            view?.updateFitnessVisibility(true)
            updateCalorieUI()
            updateExerciseUI()
            updateWalkUI()
            //通知栏当天数据
            LocalNotificationManager.getInstance().updateNotification(
                210,
                mFitnessNotificationData
            )
        } else {
            view?.updateFitnessVisibility(false)
        }

        // This reports whether any home card is configured at all, not only the health cards
        // below.
        view?.hasHealthDataCard(showCardList.isNotEmpty())

        updateCalorieConsumptionUI(showCardList.contains(HomeCardEnum.CALORIE_CONSUMPTION.type))

        updateStepUI(showCardList.contains(HomeCardEnum.STEP.type))

        updateSportUI(showCardList.contains(HomeCardEnum.SPORT_RECORD.type))

        updateSleepUI(showCardList.contains(HomeCardEnum.SLEEP.type))

        updateHeartRateUI(showCardList.contains(HomeCardEnum.HEART_RATE.type))

        updateHrvUI(showCardList.contains(HomeCardEnum.HEART_RATE_VARIABILITY.type))

        updateBodyPowerUI(showCardList.contains(HomeCardEnum.BODY_ELECTRICITY.type))

        updateBloodUI(showCardList.contains(HomeCardEnum.BLOOD_OXY.type))

        updatePressureUI(showCardList.contains(HomeCardEnum.PRESSURE.type))

        updateBreatheRateUI(showCardList.contains(HomeCardEnum.BREATHE_RATE.type))

        updateBodyTemperatureUI(showCardList.contains(HomeCardEnum.BODY_TEMPERATURE.type))

        updateAmbientVolumeUI(showCardList.contains(HomeCardEnum.AMBIENT_VOLUME.type))

        updateOxygenUptakeUI(showCardList.contains(HomeCardEnum.OXYGEN_UPDATE.type))

        updateBloodPressureUI(showCardList.contains(HomeCardEnum.BLOOD_PRESSURE.type))

        updateWeightUI(showCardList.contains(HomeCardEnum.WEIGHT.type))

        updateLifeCycleUI(showCardList.contains(HomeCardEnum.MENSTRUAL.type))

        updateDistanceUI(showCardList.contains(HomeCardEnum.DISTANCE.type))

        updateMedalUI()

        updateWeekReportUI()

        addCalculateTask(mTrendUITask)

        // The timer starts only when some card asked for a time refresh during this pass;
        // stopUpdateTime above runs first, so a refresh never leaves two timers.
        if (mUpdateUIType.isNotEmpty()) {
            startUpdateTime()
        }

        // -1 marks no logged-in user; in that case the run-plan queries are skipped and the home
        // red mark is cleared instead.
        if (RunTimeUtil.getInstance().userId != -1L) {
            queryRunPlan()
            queryRunPlanIsExistReportAndIsTrainDay()
        } else {
            sendBroadcastUpgradeHomeRed(2, false)
        }

    }

    /**
     * 更新首页设备连接状态：是否绑定、是否已连接。
     */
    fun updateDeviceStateUI() {
        printAndSave("开始更新用户${getUserId()} 的设备绑定关系状态", getTAG())
        val isBind = isBindDevice(getUserId())
        // getUserId is assumed non-null here; a null user id throws before the view is updated.
        val connected = userRecentDeviceConnected(getUserId()!!)

        view?.updateDeviceState(isBind, connected)
    }

    /**
     * 更新热量相关UI
     */
    private fun updateCalorieUI() {
        val unitSet = RunTimeUtil.getInstance().showUnitSet
        //今日卡路里数据
        var calorie = 0
        val today = getToday()
        val calorieData = queryCalorieData(getUserId()!!, today)

        if (calorieData != null) {
            calorie = calorieData.activityCalorie
        }

        //卡路里目标
        var targetCalorie = RunTimeUtil.getShowTarget(getUserId()!!).calories
        var calorieUnit = ""
        // Unit 3 is kJ and 2 uses the key_146 unit; any other value keeps kcal unchanged.
        when (unitSet.calorieUnit) {
            3 -> {
                // Only positive values are converted, so zero stays 0 without passing through the
                // unit conversion; the target is always converted so that both figures share the
                // same unit.
                if (calorie > 0) {
                    calorie = UnitUtil.kCalToKj(calorie).roundToInt()
                }
                targetCalorie = UnitUtil.kCalToKj(targetCalorie).roundToInt()
                calorieUnit = LanguageUtil.getLanguageText(R.string.key_5127)
            }
            2 -> {
                if (calorie > 0) {
                    calorie = UnitUtil.kCalTolCal(calorie).roundToInt()
                }
                targetCalorie = UnitUtil.kCalTolCal(targetCalorie).roundToInt()
                calorieUnit = LanguageUtil.getLanguageText(R.string.key_146)
            }
            else -> {
                calorieUnit = LanguageUtil.getLanguageText(R.string.key_5125)
            }
        }

        printAndSave("开始更新卡路里UI userId=${getUserId()},calorie=$calorie,targetCalorie=$targetCalorie,calorieUnit=$calorieUnit", getTAG())

        mFitnessNotificationData.putString("key_calorie", calorie.toString())
        mFitnessNotificationData.putString("key_calorie_unit", calorieUnit)

        view?.onActiveCalorieDataChanged(calorie, targetCalorie, calorieUnit, historyDataPullSuccess(getUserId()!!))
    }

    /**
     * 更新锻炼相关UI
     */
    private fun updateExerciseUI() {
        val exerciseUnit = LanguageUtil.getLanguageText(R.string.key_5149)

        val today = getToday()
        //今日锻炼数据
        val exerciseDataList = queryExerciseData(getUserId()!!, today, today)
        var exercise = 0
        if (exerciseDataList.isNotEmpty()) {
            // Only time at medium or higher intensity counts; integer division drops leftover
            // seconds, e.g. 1799 s shows 29 min.
            exercise = exerciseDataList.first().mediumOrHigherSeconds / 60
        }
        //锻炼目标
        var targetTime = RunTimeUtil.getShowTarget(getUserId()!!).activityTime
        // The target is stored in seconds and shown in minutes, e.g. 1800 becomes 30.
        targetTime /= 60

        printAndSave("开始更新锻炼UI userId=${getUserId()},exerciseValue=$exercise,exerciseTarget=$targetTime,exerciseUnit=$exerciseUnit", getTAG())

        //通知栏数据
        mFitnessNotificationData.putString("key_active_time", exercise.toString())
        mFitnessNotificationData.putString("key_active_time_unit", exerciseUnit)

        view?.onExerciseDataChanged(exercise, targetTime, exerciseUnit)
    }

    /**
     * 更新身体电量
     */
    private fun updateBodyPowerUI() {
        val curTimeDate = Calendar.getInstance(Locale.getDefault()).getTime()
        val curDateStr = DateUtil.format(curTimeDate, "yyyy-MM-dd")

        val tempUserId = getUserId()!!
        val bodyPowerList = GreenDaoUtil.queryBodyElectricity(tempUserId)
        val supportFunctionInfo: SupportFunctionInfo? = LocalDataManager.getSupportFunctionInfo()

        // When the user has records, the card shows but stays empty for a day with no measurement;
        // without records it shows only if the firmware supports body power and a device is bound.
        if (bodyPowerList != null && bodyPowerList.size > 0) {
            val bodyPowerItem = GreenDaoUtil.getBodyElectricityByDate(getUserId()!!, curDateStr)
            //这个时间没有测量数据--》显示默认UI
            if (bodyPowerItem == null) {
                view?.onBodyPowerDataChanged(true, "", "", null)
            } else {
                //最近一次的测量数值
                val latestValue: Int = bodyPowerItem.latestValue
                //时间处理
                val timeDate: Long = bodyPowerItem.timestamp
                val dateShowData: Pair<String, Boolean> = getDateShowByTimeStamp(timeDate)
                val timeShowStr: String = dateShowData.first
                // The second flag from getDateShowByTimeStamp puts the card into mUpdateUIType,
                // which makes updateAllUI start the periodic time refresh.
                if (dateShowData.second) {
                    mUpdateUIType.add(HomeCardEnum.BODY_ELECTRICITY.type)
                }

                // latestValue is divided by 100, e.g. 8500 is shown as "85.0".
                var powerValue = "" + (latestValue / 100f).toString()
                val powerUnit = LanguageUtil.getLanguageText(R.string.main_body_power_unit)


                printAndSave("开始更新身体电量UI heartValue=$powerValue,hearUnit=$powerUnit,timeDesc=$timeShowStr", getTAG())

                view?.onBodyPowerDataChanged(true, powerValue, powerUnit, timeShowStr)
            }

        } else {
            //固件支持  && 已经绑定
            if ((bodyPowerList == null || bodyPowerList.size == 0) &&
                supportFunctionInfo != null && supportFunctionInfo.v3_body_power && BLEManager.isBind()
            ) {
                //固件支持  && 已经绑定 && 从来没有测量过  --》显示默认UI
                view?.onBodyPowerDataChanged(true, "", "", null)
            } else {
                view?.onBodyPowerDataChanged(false, "", "", null)
            }
        }
    }

    /**
     * 更新走路相关UI
     */
    private fun updateWalkUI() {
        //走路目标
        val walkSeconds = RunTimeUtil.getShowTarget(getUserId()!!).walk
        // The walk target is stored in seconds; 28800 gives 8 hours, and the hour unit text is
        // chosen from that count.
        val targetHour = walkSeconds / 3600
        val walkUnit = getHourUnit(targetHour)
        //今日走路数据
        val today = getToday()
        var hour = 0
        val walkData = GreenDaoUtil.getWalkDayData(getUserId()!!, today)
        if (walkData != null) {
            val mDayData: WalkDayData = walkData
            val mHourDataList = HealthDataUtil.formatWalkItems(mDayData, true)
            // A positive reachSeconds wins over the hourly breakdown; integer division drops
            // partial hours, e.g. 7199 s gives 1.
            if (mDayData.reachSeconds > 0) {
                hour = mDayData.reachSeconds / 3600
            } else if (mHourDataList != null && mHourDataList.isNotEmpty()) {
                for (dHour in mHourDataList) {
                    val h = dHour.roundToInt()
                    // When reachSeconds is unset, an hour counts as reached only if its value
                    // rounds to 2; the count is then written back as seconds on the record.
                    if (h == 2) {
                        hour++
                    }
                }
                mDayData.reachSeconds = hour * 3600
            }
        }

        printAndSave("开始更新走动UI,userId=${getUserId()},walkValue=$hour,targetWalk=$targetHour", getTAG())

        mFitnessNotificationData.putString("key_walk", hour.toString())
        mFitnessNotificationData.putString("key_walk_unit", walkUnit)

        view?.onWalkDataChanged(hour, targetHour, walkUnit)
    }

    /**
     * 更新步数相关UI
     */
    private fun updateStepUI() {
        // The card is removed first and added again only when its time text still needs
        // refreshing, so a stale entry never keeps the timer running.
        mUpdateUIType.remove(HomeCardEnum.STEP.type)
        var stepValue = 0
        var stepUnit = ""
        //步数：今天，步
        var stepTimeDesc: String? = null
        val today = getToday()
        val stepDataList = queryStepData(getUserId()!!, today, today)
        if (stepDataList.isNotEmpty()) {
            val stepDay = stepDataList.first()
            stepValue = stepDay.numSteps
            stepUnit = LanguageUtil.getLanguageText(R.string.key_5146)
            val dateShowData: Pair<String, Boolean> = getDateShowByTimeStamp(stepDay.timeStamp)
            stepTimeDesc = dateShowData.first
            if (dateShowData.second) {
                mUpdateUIType.add(HomeCardEnum.STEP.type)
            }
        }

        printAndSave("开始更新步数UI userId=${getUserId()},stepValue=$stepValue,stepUnit=$stepUnit,stepTimeDesc=$stepTimeDesc", getTAG())

        // 通知栏数据
        mFitnessNotificationData.putString("key_step", stepValue.toString())
        mFitnessNotificationData
            .putString(
                "key_step_unit",
                LanguageUtil.getLanguageText(R.string.key_5146)
            )
        // The notification is pushed again here because the step card is updated after the fitness
        // block has already posted its bundle; the bundle is shared, so the other fitness values
        // go out along with it.
        LocalNotificationManager.getInstance().updateNotification(
            210,
            mFitnessNotificationData
        )

        view?.onStepDataChanged(true, stepValue.toString(), stepUnit, stepTimeDesc)
    }

    /**
     * 更新运动相关UI
     */
    private fun updateSportUI() {
        // Same as the step card: cleared first, added again only when the latest record's time
        // text needs refreshing.
        mUpdateUIType.remove(HomeCardEnum.SPORT_RECORD.type)

        var sportValue = ""
        var sportUnit = ""
        //运动数据：最近一次运动的时间、数值、单位
        var sportTimeDesc: String? = null

        val latestSport = queryRecentSportRecord(getUserId()!!)
        if (showSportData(latestSport)) {
            val dateShowData: Pair<String, Boolean> = getDateShowByTimeStamp(latestSport!!.timestamp)
            sportTimeDesc = dateShowData.first
            if (dateShowData.second) {
                mUpdateUIType.add(HomeCardEnum.SPORT_RECORD.type)
            }

            // 骑行类运动使用骑行的距离单位
            val defaultU = latestSport.type != 3 && latestSport.type != 50

            val sportDistanceUnit = if (defaultU) SportUnitUtil.isWalkOrRunKm() else SportUnitUtil.isRideKm()
            val unit = if (sportDistanceUnit) 1 else 2
            // Stored distance is in metres; dividing by 1000 gives km, e.g. 5230 gives 5.23 before
            // any mile conversion.
            var sportDistance = latestSport.distance.toFloat() / 1000
            val unitSet = RunTimeUtil.getInstance().showUnitSet
            var distanceUnit: String
            if (unit == 2) {
                if (sportDistance > 0) {
                    sportDistance = UnitUtil.km2mile(sportDistance)
                }
                distanceUnit = LanguageUtil.getLanguageText(R.string.key_5129)
            } else {
                distanceUnit = LanguageUtil.getLanguageText(R.string.key_5128)
            }

            // A positive distance under 0.01 is raised to 0.01 so that two-decimal rounding never
            // shows a nonzero sport as "0.00".
            if (sportDistance > 0 && sportDistance < 0.01) {
                sportDistance = 0.01f
            }

            sportValue = "0"
            when (unitSet.calorieUnit) {
                3 -> {
                    if (latestSport.numCalories > 0) {
                        sportValue = UnitUtil.kCalToKj(latestSport.numCalories).roundToInt().toString()
                    }
                    sportUnit = LanguageUtil.getLanguageText(R.string.key_5127)
                }
                2 -> {
                    if (latestSport.numCalories > 0) {
                        sportValue = UnitUtil.kCalTolCal(latestSport.numCalories).roundToInt().toString()
                    }
                    sportUnit = LanguageUtil.getLanguageText(R.string.key_146)
                }
                else -> {
                    sportValue = latestSport.numCalories.toString()
                    sportUnit = LanguageUtil.getLanguageText(R.string.key_5125)
                }
            }
            // 有距离显示距离，否则没有卡路里时显示平均心率，其余显示卡路里
            when (latestSport.type) {
                // Distance-based sport types show distance when it is positive; with no distance
                // and no calories they fall back to the average heart rate; otherwise the calorie
                // value set above stays.
                1, 2, 3, 4, 48, 49, 50, 52, 53 -> if (sportDistance > 0) {
                    // The float goes through its string form into BigDecimal so HALF_UP rounds the
                    // printed digits, e.g. 3.145f gives "3.15" rather than a binary-fraction
                    // result.
                    sportValue = BigDecimal(sportDistance.toString()).setScale(2, RoundingMode.HALF_UP).toString()
                    sportUnit = distanceUnit
                } else if (latestSport.numCalories <= 0) {
                    sportValue = latestSport.avgHrValue.toString()
                    sportUnit = LanguageUtil.getLanguageText(R.string.key_5158)
                }

                5, 55, 178 -> {
                    // 显示卡路里
                }

                54 -> if (sportDistance > 0) {
                    if (RunTimeUtil.getInstance().unitSet.poolUnit != 1) { //英制单位
                        // The pool length is taken in metres here and converted to yards by the
                        // factor 1.0936, e.g. 50 m becomes 54.68 and rounds to 55.
                        sportValue = (latestSport.distance * 1.0936).roundToInt().toString()
                        sportUnit = LanguageUtil.getLanguageText(R.string.key_5140)
                    } else { //公制单位
                        sportValue = latestSport.distance.toString()
                        sportUnit = LanguageUtil.getLanguageText(R.string.key_5137)
                    }
                }

                else -> if (latestSport.numCalories <= 0) {
                    sportValue = latestSport.avgHrValue.toString()
                    sportUnit = LanguageUtil.getLanguageText(R.string.key_5158)
                }
            }
        }

        printAndSave("开始更新运动UI ,userId=${getUserId()},sportValue=$sportValue,sportUnit=$sportUnit,sportTimeDesc=$sportTimeDesc", getTAG())

        view?.onSportDataChanged(true, R.mipmap.home_sport_icon, sportValue, sportUnit, sportTimeDesc)
    }

}
