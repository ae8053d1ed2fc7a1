package com.vallelia.life.module.home

import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.R
import com.vallelia.life.enums.HomeCardEnum
import com.vallelia.life.enums.PressureEnum
import com.vallelia.life.module.device.music.MusicUploadManager
import com.vallelia.life.util.GreenDaoUtil
import com.vallelia.life.util.RunTimeUtil
import com.vallelia.life.util.UnitUtil
import kotlin.math.roundToInt

// Presenter that drives the home screen cards.
// It reads recent health records and pushes their display values to the view,
// along with the per-card refresh entry points.
class HomeFragmentPresenter : BaseHomeFragmentPresenter<IHomeView>(), MusicUploadManager.OnMusicTransferListener {

    /**
     * Card types whose latest record was flagged by getDateShowByTimeStamp; each
     * updateXxxUI(Boolean) wrapper removes its own type before refreshing, so a card stays in the
     * set only while its current data keeps the flag.
     */
    private val mUpdateUIType: MutableSet<Int> = HashSet()

    // ======================= 各个UI卡片更新逻辑 begin =================================

    /**
     * 更新睡眠卡片 UI
     */
    private fun updateSleepUI() {
        // The !! throws if there is no user id, so the full refresh must only run when a user is
        // logged in. Only the body power wrapper tolerates a null id.
        val userId = getUserId()!!
        var sleepHour: String? = null        // 睡眠时长小时
        var sleepHourUnit: String? = null    // 睡眠时长小时单位
        var sleepMinute: String? = null  // 睡眠时长分钟
        var sleepMinuteUnit: String? = null// 睡眠时长分钟单位
        var timeDesc: String? = null         // 睡眠显示数据对应的时间描述

        val serverSleepDayData = queryRecentSleep(userId)
        if (showSleepData(serverSleepDayData)) {
            // The !! is safe only because showSleepData returned true, so it must have rejected a
            // null record.
            val timeStampPair = getDateShowByTimeStamp(serverSleepDayData!!.timestamp)
            timeDesc = timeStampPair.first
            // The second flag of the pair marks this card in mUpdateUIType, and the same pattern
            // repeats in every card below.
            if (timeStampPair.second) {
                mUpdateUIType.add(HomeCardEnum.SLEEP.type)
            }
            // Integer division splits the seconds, for example 27000 s gives 7 h and 30 min, and
            // any leftover seconds under a minute are dropped.
            val totalHour = serverSleepDayData.totalSeconds / 3600
            val totalMinute = serverSleepDayData.totalSeconds % 3600 / 60
            // 如果小时是零且分钟也是零，隐藏小时和单位,分钟显示 0
            if (totalHour == 0 && totalMinute == 0) {
                sleepMinute = totalMinute.toString()
                sleepMinuteUnit = LanguageUtil.getLanguageText(R.string.key_5149)
            } else {
                // Parts that are zero stay null and are hidden, for example 7200 s shows "2" plus
                // the hour unit with no minute part.
                if (totalHour > 0) {
                    sleepHour = totalHour.toString()
                    sleepHourUnit = getHourUnit(totalHour)
                }
                if (totalMinute > 0) {
                    sleepMinute = totalMinute.toString()
                    sleepMinuteUnit = LanguageUtil.getLanguageText(R.string.key_5149)
                }
            }
        }

        printAndSave("开始更新睡眠UI sleepHour=$sleepHour,sleepMinute=$sleepMinute,sleepHourUnit=$sleepHourUnit,sleepMinuteUnit=$sleepMinuteUnit,timeDesc=$timeDesc", getTAG())
        view?.onSleepDataChanged(true, sleepHour, sleepMinute, sleepHourUnit, sleepMinuteUnit, timeDesc)
    }

    /**
     * 更新心率卡片 UI
     */
    private fun updateHeartRateUI() {
        val userId = getUserId()!!
        var heartUnit = ""
        var heartValue = ""
        var timeDesc: String? = null  // 心率显示数据对应的时间描述

        val healthHeartRate = queryRecentHeartRate(userId)
        if (showHeartRateData(healthHeartRate)) {
            val timeStampPair = getDateShowByTimeStamp(healthHeartRate!!.timestamp)
            timeDesc = timeStampPair.first
            if (timeStampPair.second) {
                mUpdateUIType.add(HomeCardEnum.HEART_RATE.type)
            }
            heartValue = healthHeartRate.latestValue.toString()
            heartUnit = LanguageUtil.getLanguageText(R.string.key_5158)
        }

        printAndSave("开始更新心率UI heartValue=$heartValue,hearUnit=$heartUnit,timeDesc=$timeDesc", getTAG())
        view?.onHeartRateDataChanged(true, heartValue, heartUnit, timeDesc)
    }

    /**
     * 更新心率变异性 UI
     */
    private fun updateHrvUI() {
        val userId = getUserId()!!
        var heartUnit = ""
        var heartValue = ""
        var timeDesc: String? = null  // 心率变异性显示数据对应的时间描述

        val healthHrvBean = queryRecentHRV(userId)
        if (showHRVData(healthHrvBean)) {
            val timeStampPair = getDateShowByTimeStamp(healthHrvBean!!.timestamp)
            timeDesc = timeStampPair.first
            if (timeStampPair.second) {
                mUpdateUIType.add(HomeCardEnum.HEART_RATE_VARIABILITY.type)
            }
            heartValue = healthHrvBean.latestValue.toString()
            heartUnit = LanguageUtil.getLanguageText(R.string.key_6424)
        }

        printAndSave("开始更新心率变异性UI heartValue=$heartValue,hearUnit=$heartUnit,timeDesc=$timeDesc", getTAG())
        view?.onHrvDataChanged(true, heartValue, heartUnit, timeDesc)
    }

    /**
     * 更新运动UI
     */
    private fun updateSportUI(showSport: Boolean) {
        // Clearing the type first means a hidden card, or one whose refresh does not set the flag
        // again, drops out of the set.
        mUpdateUIType.remove(HomeCardEnum.SPORT_RECORD.type)
        if (showSport) {
            updateSportUI()
        } else {
            // show=false hides the card, and the sport card still passes its icon resource to the
            // view.
            view?.onSportDataChanged(false, R.mipmap.home_sport_icon, "", "", null)
        }
    }

    /**
     * 更新睡眠UI
     */
    private fun updateSleepUI(showSleep: Boolean) {
        mUpdateUIType.remove(HomeCardEnum.SLEEP.type)
        if (showSleep) {
            updateSleepUI()
        } else {
            view?.onSleepDataChanged(false, null, null, null, null, null)
        }
    }

    /**
     * 更新心率UI
     */
    private fun updateHeartRateUI(showHeartRate: Boolean) {
        mUpdateUIType.remove(HomeCardEnum.HEART_RATE.type)
        if (showHeartRate) {
            updateHeartRateUI()
        } else {
            view?.onHeartRateDataChanged(false, "", "", null)
        }
    }

    /**
     * 更新心率变异性UI
     */
    private fun updateHrvUI(showHrv: Boolean) {
        mUpdateUIType.remove(HomeCardEnum.HEART_RATE_VARIABILITY.type)
        if (showHrv) {
            updateHrvUI()
        } else {
            view?.onHrvDataChanged(false, "", "", null)
        }
    }

    /**
     * 更新身体电量UI
     */
    private fun updateBodyPowerUI(showBodyPower: Boolean) {
        mUpdateUIType.remove(HomeCardEnum.BODY_ELECTRICITY.type)
        val userId = getUserId()
        // 判断设备是否支持，或者数据库中是否有数据
        if (userId?.let { GreenDaoUtil.queryBodyElectricity(it) } != null || getSupportFunctionInfo().v3_body_power) {
            if (showBodyPower) {
                updateBodyPowerUI()
            } else {
                view?.onBodyPowerDataChanged(false, "", "", null)
            }
        } else {
            view?.onBodyPowerDataChanged(false, "", "", null)
        }
    }

    /**
     * 更新血氧UI
     */
    private fun updateBloodUI(showBlood: Boolean) {
        mUpdateUIType.remove(HomeCardEnum.BLOOD_OXY.type)
        if (showBlood) {
            updateBloodUI()
        } else {
            view?.onBloodOxyDataChanged(false, "", "", null)
        }
    }

    /**
     * 更新压力UI
     */
    private fun updatePressureUI(showPressure: Boolean) {
        mUpdateUIType.remove(HomeCardEnum.PRESSURE.type)
        if (showPressure) {
            updatePressureUI()
        } else {
            view?.onPressureDataChanged(false, "", "", null)
        }
    }

    /**
     * 更新最近呼吸频率 UI
     */
    private fun updateBreatheRateUI(showBreatheRate: Boolean) {
        mUpdateUIType.remove(HomeCardEnum.BREATHE_RATE.type)
        if (showBreatheRate) {
            updateBreatheRateUI()
        } else {
            view?.onBreatheRateDataChanged(false, "", "", null)
        }
    }

    /**
     * 更新体温UI
     */
    private fun updateBodyTemperatureUI(showBodyTemperature: Boolean) {
        mUpdateUIType.remove(HomeCardEnum.BODY_TEMPERATURE.type)
        if (showBodyTemperature) {
            updateBodyTemperatureUI()
        } else {
            view?.onBodyTemperatureDataChanged(false, "", "", null)
        }
    }

    /**
     * 更新步数 UI
     */
    private fun updateStepUI(showStep: Boolean) {
        mUpdateUIType.remove(HomeCardEnum.STEP.type)
        if (showStep) {
            updateStepUI()
        } else {
            view?.onStepDataChanged(false, "", "", null)
        }
    }

    private fun updateCalorieConsumptionUI(showCalorieConsumption: Boolean) {
        mUpdateUIType.remove(HomeCardEnum.CALORIE_CONSUMPTION.type)
        if (showCalorieConsumption) {
            updateCalorieConsumptionUI()
        } else {
            view?.onCalorieConsumptionDataChanged(false, "", "", null)
        }
    }

    /**
     * 更新热量消耗UI
     */
    private fun updateCalorieConsumptionUI() {
        val userId = getUserId()!!
        var calorieValue = ""
        var volumeUnit = ""
        var timeDesc: String? = null

        val homeCalorie = GreenDaoUtil.getHomeCalorie(userId)
        if (showCalorieConsumptionData(homeCalorie)) {
            val dateShowByTimeStamp = getDateShowByTimeStamp(homeCalorie!!.timestamp)
            timeDesc = dateShowByTimeStamp.first
            if (dateShowByTimeStamp.second) {
                mUpdateUIType.add(HomeCardEnum.CALORIE_CONSUMPTION.type)
            }
            // Activity calorie is preferred, and total calorie is used when activity calorie is
            // zero or negative.
            val calorie = if (homeCalorie.activityCalorie > 0) homeCalorie.activityCalorie else homeCalorie.totalCalorie
            // calorieUnit 3 gives kJ and 2 gives the key_146 unit, both converted and rounded to
            // an integer. Any other value shows the raw kcal number with no rounding.
            when (RunTimeUtil.getInstance().showUnitSet.calorieUnit) {
                3 -> {
                    calorieValue = UnitUtil.kCalToKj(calorie).roundToInt().toString()
                    volumeUnit = LanguageUtil.getLanguageText(R.string.key_5127)
                }
                2 -> {
                    calorieValue = UnitUtil.kCalTolCal(calorie).roundToInt().toString()
                    volumeUnit = LanguageUtil.getLanguageText(R.string.key_146)
                }
                else -> {
                    calorieValue = calorie.toString()
                    volumeUnit = LanguageUtil.getLanguageText(R.string.key_5125)
                }
            }
            printAndSave("开始更新热量消耗UI calorieValue=$calorieValue,volumeUnit=$volumeUnit,timeDesc=$timeDesc", getTAG())
            view?.onCalorieConsumptionDataChanged(true, calorieValue, volumeUnit, timeDesc)
        } else {
            // No data still sends show=true with empty strings, so the card stays visible but
            // blank. This differs from the hidden state sent by updateCalorieConsumptionUI(false).
            view?.onCalorieConsumptionDataChanged(true, "", "", null)
        }
    }

    /**
     * 更新血氧UI
     */
    private fun updateBloodUI() {
        val userId = getUserId()!!
        var bloodValue = ""
        var bloodUnit = ""
        var timeDesc: String? = null

        val data = queryRecentBloodOxyData(userId)
        if (showBloodData(data)) {
            val dateShowByTimeStamp = getDateShowByTimeStamp(data!!.timestamp)
            timeDesc = dateShowByTimeStamp.first
            if (dateShowByTimeStamp.second) {
                mUpdateUIType.add(HomeCardEnum.BLOOD_OXY.type)
            }
            bloodValue = data.latestValue.toString()
            // The blood oxygen value is shown as a percentage, so the unit is a literal "%" and
            // not a localized string.
            bloodUnit = "%"
        }
        printAndSave("开始更新血氧UI bloodValue=$bloodValue,bloodUnit=$bloodUnit,timeDesc=$timeDesc", getTAG())
        view?.onBloodOxyDataChanged(true, bloodValue, bloodUnit, timeDesc)
    }

    /**
     * 更新压力UI
     */
    private fun updatePressureUI() {
        val userId = getUserId()!!
        var pressureValue = ""
        var pressureUnit = ""
        var timeDesc: String? = null

        val data = queryRecentPressureData(userId)
        if (showPressureData(data)) {
            val dateShowByTimeStamp = getDateShowByTimeStamp(data!!.timeStamp)
            timeDesc = dateShowByTimeStamp.first
            if (dateShowByTimeStamp.second) {
                mUpdateUIType.add(HomeCardEnum.PRESSURE.type)
            }
            pressureValue = data.lastestPressure.toString()
            // The text next to the pressure value is a level label chosen from the value's
            // PressureEnum range, not a unit. Values that match no known level fall back to
            // key_4750.
            pressureUnit = when (PressureEnum.getPressureEnumByValue(data.lastestPressure)) {
                PressureEnum.NORMAL -> {
                    LanguageUtil.getLanguageText(R.string.key_9)
                }
                PressureEnum.LOW -> {
                    LanguageUtil.getLanguageText(R.string.key_4748)
                }
                PressureEnum.HIGH -> {
                    LanguageUtil.getLanguageText(R.string.key_4749)
                }
                else -> {
                    LanguageUtil.getLanguageText(R.string.key_4750)
                }
            }
        }
        printAndSave("开始更新压力UI pressureValue=$pressureValue,pressureUnit=$pressureUnit,timeDesc=$timeDesc", getTAG())
        view?.onPressureDataChanged(true, pressureValue, pressureUnit, timeDesc)

    }

    /**
     * 更新最新呼吸频率UI
     */
    private fun updateBreatheRateUI() {
        val userId = getUserId()!!
        var breatheRateValue = ""
        // timeDesc is a val set in both branches, so every path must assign it before the log
        // line. The unit text is always sent, even when there is no value.
        val timeDesc: String?

        val unitText = LanguageUtil.getLanguageText(R.string.key_5158)
        val latestBreatheRate = getLatestBreatheRate(userId)
        if (showBreatheRateData(latestBreatheRate)) {
            val timeStampPair = getDateShowByTimeStamp(latestBreatheRate!!.timeStamp)
            timeDesc = timeStampPair.first
            if (timeStampPair.second) {
                mUpdateUIType.add(HomeCardEnum.BREATHE_RATE.type)
            }
            breatheRateValue = latestBreatheRate.latestValue.toString()
        } else {
            timeDesc = null
        }
        printAndSave("开始更新呼吸频率UI breatheRateValue=$breatheRateValue,breatheRateUnit=$unitText,timeDesc=$timeDesc", getTAG())
        view?.onBreatheRateDataChanged(true, breatheRateValue, unitText, timeDesc)
    }

    /**
     * 体温在单位切换时的逻辑为直接进行转换
     */
    private fun updateBodyTemperatureUI() {
        // This removes its own type a second time, after the wrapper already did it. Unlike the
        // other cards, this one never adds its type back, because it ignores the flag from
        // getDateShowByTimeStamp.
        mUpdateUIType.remove(HomeCardEnum.BODY_TEMPERATURE.type)
        val userId = getUserId()!!
        var tempValue = ""
        var tempUnit = ""
        var timeDesc: String? = null
        val healthTemperature = getRecentBodyTemp(userId)
        printAndSave("开始更新体温数据，最近一条体温数据是 $healthTemperature")
        val showTemp = showBodyTemp(healthTemperature)
        if (showTemp) {
            val toTmc = RunTimeUtil.getInstance().showTempUnit.temp
            // temp == 1 shows the stored Celsius value as is, and any other value converts it to
            // Fahrenheit. Both are formatted to one decimal place.
            if (toTmc == 1) {
                // The !! is safe only because showBodyTemp returned true, so it must have rejected
                // a null record.
                tempValue = formatFloatValue(healthTemperature!!.lastestValue, 1)
                tempUnit = LanguageUtil.getLanguageText(R.string.temp_unit_c)
            } else {
                tempValue = formatFloatValue(UnitUtil.tempCtoF(healthTemperature!!.lastestValue), 1)
                tempUnit = LanguageUtil.getLanguageText(R.string.temp_unit_f)
            }
            timeDesc = getDateShowByTimeStamp(healthTemperature.timeStamp).first
            // A reading that formats to "0.0" is shown as "0". Only this exact string is changed,
            // so a value such as "-0.0" is left as it is.
            if ("0.0" == tempValue) {
                tempValue = "0"
            }
        }
        printAndSave("开始更新体温数据UI show=true,tempValue=$tempValue,tempUnit=$tempUnit,timeDesc=$timeDesc")
        view?.onBodyTemperatureDataChanged(true, tempValue, tempUnit, timeDesc)
    }

    /**
     * 更新环境音量最新数据
     */
    private fun updateAmbientVolumeUI() {
        val userId = getUserId()!!
        var volumeValue = ""
        var volumeUnit = ""
        var timeDesc: String? = null
        val healthVolumeData = queryRecentAmbientVolume(userId)
        if (showVolumeData(healthVolumeData)) {
            val timeStampPair = getDateShowByTimeStamp(healthVolumeData!!.timestamp)
            timeDesc = timeStampPair.first
            if (timeStampPair.second) {
                mUpdateUIType.add(HomeCardEnum.AMBIENT_VOLUME.type)
            }
            volumeValue = healthVolumeData.latestValue.toString()
            volumeUnit = LanguageUtil.getLanguageText(R.string.key_6705)
        }
        printAndSave("开始更新环境音量UI volumeValue=$volumeValue,volumeUnit=$volumeUnit,timeDesc=$timeDesc", getTAG())
        view?.onAmbientVolumeDataChanged(true, volumeValue, volumeUnit, timeDesc)
    }

    // ======================= 各个UI卡片更新逻辑 end ===================================
}
