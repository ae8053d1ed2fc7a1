package com.vallelia.life.module.home

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.TextAppearanceSpan
import com.vallelia.common.IdoApp
import com.vallelia.common.utils.AppUtil
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.R
import com.vallelia.life.enums.HomeCardEnum
import com.vallelia.life.module.device.music.MusicUploadManager
import com.vallelia.life.module.home.fitness.getToday
import com.vallelia.life.module.home.stateinfo.DeviceConnectStatePresenter
import com.vallelia.life.util.GreenDaoUtil
import com.vallelia.life.util.RunTimeUtil
import com.vallelia.life.util.SPHelper
import com.vallelia.life.util.UnitUtil
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar

class HomeFragmentPresenter : BaseHomeFragmentPresenter<IHomeView>(), MusicUploadManager.OnMusicTransferListener {

    //需要更新的类型，例如生理周期、步数等
    private val mUpdateUIType = mutableSetOf<Int>()

    private fun updateAmbientVolumeUI(showData: Boolean) {
        // Every show/hide entry point first drops its card type from the pending-update set. The
        // data path adds it back only when the date helper returns true as its second value, so
        // the set lists exactly the cards currently flagged by the last refresh.
        mUpdateUIType.remove(HomeCardEnum.AMBIENT_VOLUME.type)
        if (showData) {
            updateAmbientVolumeUI()
        } else {
            view?.onAmbientVolumeDataChanged(false, "", "", null)
        }
    }

    private fun updateOxygenUptakeUI() {
        val userId = getUserId()!!
        val maxOxy = getRecentMaxOxy(userId)
        var blood: String? = ""
        var blood_bloodUnit: String? = ""
        var blood_timeDesc: String? = null
        var blood_hasOnClickListener = false
        if (showOxygenUptakeData(maxOxy)) {
            blood = maxOxy!!.latestValue.toString()
            blood_bloodUnit = LanguageUtil.getLanguageText(R.string.key_2289)
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = maxOxy.timestamp
            val descAndShowArrow = getDateShowByTimeStamp(calendar.timeInMillis)
            blood_timeDesc = descAndShowArrow.first
            blood_hasOnClickListener = descAndShowArrow.second
            // Only records whose date display comes with the second flag set are queued in
            // mUpdateUIType for a later refresh.
            if (blood_hasOnClickListener) {
                mUpdateUIType.add(HomeCardEnum.OXYGEN_UPDATE.type)
            }
        }
        view?.onOxygenUptakeDataChanged(true, blood, blood_bloodUnit, blood_timeDesc)
    }

    private fun updateOxygenUptakeUI(showData: Boolean) {
        mUpdateUIType.remove(HomeCardEnum.OXYGEN_UPDATE.type)
        if (showData) {
            updateOxygenUptakeUI()
        } else {
            view?.onOxygenUptakeDataChanged(false, "", "", null)
        }
    }

    private fun updateBloodPressureUI() {
        val userId = getUserId()!!
        val bloodPressure = getRecentBloodPressure(userId)
        var bloodPressureValue = ""
        var timeDesc: String? = null
        var hasArrow = false
        if (!showBloodPressureData(bloodPressure)) {
            view?.onBloodPressureDataChanged(true, bloodPressureValue, timeDesc)
            return
        }
        //收缩压和舒张压全为0,不显示数据
        if (bloodPressure!!.latestShrink <= 0 && bloodPressure.latestStretch <= 0) {
            view?.onBloodPressureDataChanged(true, bloodPressureValue, timeDesc)
            return
        }
        // Example: 120 and 80 give "120/80"; 120 and 0 give "120"; 0 and 80 give "80".
        bloodPressureValue = when {
            bloodPressure.latestShrink > 0 && bloodPressure.latestStretch > 0 -> bloodPressure.latestShrink.toString() + "/" + bloodPressure.latestStretch
            bloodPressure.latestShrink > 0 -> bloodPressure.latestShrink.toString()
            else -> bloodPressure.latestStretch.toString()
        }
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = bloodPressure.timeStamp
        val descAndShowArrow = getDateShowByTimeStamp(calendar.timeInMillis)
        timeDesc = descAndShowArrow.first
        hasArrow = descAndShowArrow.second
        if (hasArrow) {
            mUpdateUIType.add(HomeCardEnum.BLOOD_PRESSURE.type)
        }
        view?.onBloodPressureDataChanged(true, bloodPressureValue, timeDesc)
    }

    private fun updateBloodPressureUI(showData: Boolean) {
        mUpdateUIType.remove(HomeCardEnum.BLOOD_PRESSURE.type)
        if (showData) {
            updateBloodPressureUI()
        } else {
            view?.onBloodPressureDataChanged(false, "", "")
        }
    }

    private fun updateWeightUI() {
        var weightValue = ""
        var weightUnit: String? = ""
        var timeDesc: String? = null
        var hasArrow = false
        if (!showWeightData()) {
            printAndSave("更新体重UI weightValue=$weightValue,weightUnit=${weightUnit},timeDesc=$timeDesc", TAG)
            view?.onWeightDataChanged(true, weightValue, weightUnit, timeDesc)
            return
        }
        //更新体重UI
        val unitSetting = RunTimeUtil.getInstance().showUnitSet
        val weightUnitSetting = unitSetting.weightUnit
        //从数据库获取最新体重记录数据
        val userId = getUserId()!!
        val newestWeightRecord = GreenDaoUtil.queryNewestWeightRecord(userId)
        val userId1 = getUserId()!!
        val userInfo = GreenDaoUtil.queryUserInfo(userId1)
        var weightData = 0f
        //优先取userInfo的数据, userInfo里的体重数据和用户最新设置的一致才用体重记录,否则说明是本地设置远程取消,数据库存的还是取消前的数据
        if (newestWeightRecord == null || newestWeightRecord.totalWeight != userInfo.weight) {
            weightData = userInfo.weight
            val descAndShowArrow = getDateShowByTimeStamp(userInfo.updateTime)
            timeDesc = descAndShowArrow.first
            hasArrow = descAndShowArrow.second
            if (hasArrow) {
                mUpdateUIType.add(HomeCardEnum.WEIGHT.type)
            }
        } else {
            weightData = newestWeightRecord.totalWeight
            val descAndShowArrow = getDateShowByTimeStamp(newestWeightRecord.timeStamp)
            timeDesc = descAndShowArrow.first
            hasArrow = descAndShowArrow.second
            if (hasArrow) {
                mUpdateUIType.add(HomeCardEnum.WEIGHT.type)
            }
        }
        // Setting 2 shows pounds at one decimal, 3 shows stones at two decimals, and any other
        // value shows kilograms at one decimal. The float goes through toString before BigDecimal
        // so rounding uses the printed value, not the float's binary expansion.
        when (weightUnitSetting) {
            2 -> {
                weightValue = BigDecimal(UnitUtil.getKg2Pound(weightData).toString()).setScale(
                        1, RoundingMode.HALF_UP).toString()
                weightUnit = LanguageUtil.getLanguageText(R.string.key_1010)
            }
            3 -> {
                weightValue = BigDecimal(UnitUtil.getKg2St(weightData).toString()).setScale(
                        2, RoundingMode.HALF_UP).toString()
                weightUnit = LanguageUtil.getLanguageText(R.string.key_5145)
            }
            else -> {
                weightValue = BigDecimal(weightData.toString()).setScale(1, RoundingMode.HALF_UP).toString()
                weightUnit = LanguageUtil.getLanguageText(R.string.key_5143)
            }
        }
        printAndSave("更新体重UI weightValue=$weightValue,weightUnit=${weightUnit},timeDesc=$timeDesc", TAG)
        view?.onWeightDataChanged(true, weightValue, weightUnit, timeDesc)
    }

    private fun updateWeightUI(showData: Boolean) {
        mUpdateUIType.remove(HomeCardEnum.WEIGHT.type)
        if (showData) {
            updateWeightUI()
        } else {
            view?.onWeightDataChanged(false, "", "", null)
        }
    }

    private fun updateLifeCycleUI() {
        var lifeCycleData: CharSequence? = ""
        var timeDesc: String? = null
        var hasArrow = false
        if (!showLifeCycleData()) {
            printAndSave("开始更新生理周期UI lifeCycleValue=$lifeCycleData,timeDesc=$timeDesc", TAG)
            view?.onLifeCycleDataChanged(true, lifeCycleData, timeDesc)
            return
        }
        //更新生理周期UI
        var informDay = 0
        val userId = getUserId()!!
        val wholeLifeCycleInfo = queryLatestWholeLifeCycle(userId)
        if (wholeLifeCycleInfo != null) {
            val descAndShowArrow = getDateShowByTimeStamp(wholeLifeCycleInfo.timeStamp)
            timeDesc = descAndShowArrow.first
            hasArrow = descAndShowArrow.second
            if (hasArrow) {
                mUpdateUIType.add(HomeCardEnum.MENSTRUAL.type)
            }
            // The first element of the returned array selects the state text and the second is the
            // day count formatted into it. States other than 1, 2 or 3 fall back to the default
            // text.
            val stateInfo = calculateMensState(wholeLifeCycleInfo.mensesCycle, wholeLifeCycleInfo.mensesDays, wholeLifeCycleInfo.mensStartDate)
            informDay = stateInfo[1]
            var stateTextId = R.string.key_1984
            when (stateInfo[0]) {
                1 -> stateTextId = R.string.key_289
                2 -> stateTextId = R.string.key_233
                3 -> stateTextId = R.string.key_1107
            }
            var dueDesc = LanguageUtil.getLanguageText(stateTextId)
            dueDesc = String.format(dueDesc, informDay)
            // The span is placed on the first occurrence of the day number in the formatted text.
            // If the localized string also contains those digits earlier, that earlier spot is the
            // one styled.
            val index = dueDesc.indexOf(informDay.toString())
            val value = SpannableStringBuilder(dueDesc)
            val valueSpan = TextAppearanceSpan(IdoApp.getAppContext(), R.style.home_health_data_value_style)
            value.setSpan(valueSpan, index, index + informDay.toString().length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            lifeCycleData = value
        }
        printAndSave("开始更新生理周期UI lifeCycleValue=$lifeCycleData,timeDesc=$timeDesc", TAG)
        view?.onLifeCycleDataChanged(true, lifeCycleData, timeDesc)
    }

    private fun updateLifeCycleUI(showData: Boolean) {
        mUpdateUIType.remove(HomeCardEnum.MENSTRUAL.type)
        if (showData) {
            updateLifeCycleUI()
        } else {
            view?.onLifeCycleDataChanged(false, "", null)
        }
    }

    private fun updateDistanceUI() {
        var distanceValue: String? = ""
        var timeDesc: String? = null
        var distanceUnit: String? = ""
        var hasArrow = false
        val nowDate = getToday()
        val userId = getUserId()!!
        val distanceData = queryDistanceData(userId, nowDate, nowDate)
        if (distanceData.isNotEmpty() && showDistanceData(distanceData.first())) {
            //更新运动距离UI
            val sportDistanceData = distanceData[0]
            val descAndShowArrow = getDateShowByTimeStamp(sportDistanceData.timeStamp)
            timeDesc = descAndShowArrow.first
            hasArrow = descAndShowArrow.second
            if (hasArrow) {
                mUpdateUIType.add(HomeCardEnum.DISTANCE.type)
            }
            val showUnitSet = RunTimeUtil.getInstance().showUnitSet
            var needKm2Mil = false
            // When the pool unit setting is supported, the walk/run unit decides km versus miles;
            // otherwise the sport distance unit does. In both cases the value 2 selects miles.
            if (RunTimeUtil.getInstance().isSupportPoolUnitSetting) {
                if (showUnitSet.walkOrRunUnit == 2) {
                    needKm2Mil = true
                    distanceUnit = LanguageUtil.getLanguageText(R.string.key_5129)
                } else {
                    distanceUnit = LanguageUtil.getLanguageText(R.string.key_5128)
                }
            } else {
                if (showUnitSet.sportDistanceUnit == 2) {
                    needKm2Mil = true
                    distanceUnit = LanguageUtil.getLanguageText(R.string.key_5129)
                } else {
                    distanceUnit = LanguageUtil.getLanguageText(R.string.key_5128)
                }
            }
            // Stored distance is in metres, so 2345 m becomes 2.345 km before any mile conversion
            // and rounds to "2.35" at two decimals.
            var distance = sportDistanceData.totalDistance / 1000f // 根据设置的单位显示,所有的运动,包括跑步距离存的都是m
            if (needKm2Mil) {
                distance = UnitUtil.km2mile(distance)
            }
            // Any positive distance below 0.01 is shown as "0.01" so a tiny non-zero value never
            // rounds down to "0"; exactly zero shows "0". Example: 5 m is 0.005 km, which shows as
            // "0.01".
            distanceValue = if (distance >= 0.01) {
                BigDecimal(distance.toString()).setScale(2, RoundingMode.HALF_UP).toString()
            } else if (distance == 0f) {
                "0"
            } else {
                "0.01"
            }
        }
        // Runs whether or not data was found: "12.00" becomes "12" while "12.50" keeps its
        // decimals, and the empty no-data value passes through unchanged.
        if (distanceValue!!.endsWith(".00")) {
            distanceValue = distanceValue.substring(0, distanceValue.length-3)
        }
        printAndSave("开始更新距离UI distanceValue=$distanceValue,distanceUnit=${distanceUnit},timeDesc=$timeDesc", TAG)
        view?.onDistanceDataChanged(true, distanceValue, distanceUnit, timeDesc)
    }

    private fun updateDistanceUI(showData: Boolean) {
        mUpdateUIType.remove(HomeCardEnum.DISTANCE.type)
        if (showData) {
            updateDistanceUI()
        } else {
            view?.onDistanceDataChanged(false, "", "", null)
        }
    }

    //检查是否有设备连接异常
    override fun updateDeviceException() {
        val userId = getUserId()!!
        val deviceInfo = GreenDaoUtil.queryLatestDeviceDisconnectInfo(userId)
        val userId1 = getUserId()!!
        val hasBindDevice = getUserBindDeviceCount(userId1) > 0
        //判断短信或者电话通知权限
        var hasNoticePermissionClosed = false
        var hasCallPermissionClosed = false
        printAndSave("mAutoCheckNoticePermission=$mAutoCheckNoticePermission,mAutoCheckCallPermission=$mAutoCheckCallPermission,hasBindDevice=$hasBindDevice", TAG)
        if (hasBindDevice) {
            val switchStatus = SPHelper.getSwitchStatus()
            val notificationStatus = SPHelper.getNotificationStatus()
            if (mAutoCheckNoticePermission) {
                val notificationEnable = notificationStatus?.masterSwitched ?: false
                val notificationEnabled = AppUtil.notificationEnabled(IdoApp.getAppContext())
                val hasNoticePermission = hasNoticeOrCallPermission(IdoApp.getAppContext())
                // Counts as closed only when the app's own notification master switch is on but
                // the system notification setting or the notice permission is off.
                hasNoticePermissionClosed = notificationEnable && (!notificationEnabled || !hasNoticePermission)
                printAndSave("notificationEnabled=$notificationEnabled,hasNotificationPermission=$hasNoticePermission,hasNoticePermissionClosed=$hasNoticePermissionClosed", TAG)
            }
            if (mAutoCheckCallPermission) {
                val callReminder = switchStatus?.callReminderSwitched ?: false
                val hasCallPermission = hasCallPermission(IdoApp.getAppContext())
                printAndSave("switchStatus=$switchStatus,callEnable=$callReminder,hasCallPermission=$hasCallPermission", TAG)
                hasCallPermissionClosed = callReminder && !hasCallPermission
            }
        }
        // The auto-check flags are cleared whenever no closed permission was found, including when
        // no device is bound. Once cleared they stay false in this method, so later calls stop
        // checking until something else sets them again.
        if (!hasNoticePermissionClosed) {
            mAutoCheckNoticePermission = false
        }
        if (!hasCallPermissionClosed) {
            mAutoCheckCallPermission = false
        }

        if (deviceInfo != null) {
            var showConnectExceptionGuide = !deviceInfo.showDisconnect
            val id = deviceInfo.id
            val functionExceptions = GreenDaoUtil.queryAllFunctionException(id)
            val deviceFunctionExceptionDataList = mutableListOf<DeviceConnectStatePresenter.DeviceFunctionExceptionData>()
            for (exception in functionExceptions) {
                if (exception.pending) {
                    continue
                }
                // A manually killed device marks every non-pending function exception as disabled.
                // Pending exceptions are skipped entirely.
                val onEnableState = !deviceInfo.manualKilled
                deviceFunctionExceptionDataList.add(DeviceConnectStatePresenter.DeviceFunctionExceptionData(onEnableState, 0L, exception))
            }
            // A manual disconnect is treated as a pairing problem and the list is passed on to
            // confirm it before pairException is computed from the list's paired flags.
            if (deviceInfo.manualKilled) {
                //手动断开连接的异常,认为配对异常,需要重新配对
                val userId = getUserId()!!
                confirmPairException(userId, deviceFunctionExceptionDataList)
            }
            var pairException = false
            for (deviceFunctionExceptionData in deviceFunctionExceptionDataList) {
                if (deviceFunctionExceptionData.paired) {
                    pairException = true
                    break
                }
            }
            // Without a pairing problem, the connection guide is hidden once the user's most
            // recent device is connected again. A pairing problem keeps the guide state taken from
            // showDisconnect.
            if (!pairException) {
                val userId = getUserId()!!
                val connected = userRecentDeviceConnected(userId)
                if (connected) {
                    showConnectExceptionGuide = false
                }
            }
            // The display name falls back in order: custom name, then device name, then the MAC
            // address.
            var deviceShowName = deviceInfo.deviceMac
            val deviceEntity = getDeviceInfo(deviceShowName)
            if (deviceEntity != null) {
                deviceShowName = if (!deviceEntity.customName.isNullOrEmpty()) deviceEntity.customName
                                 else if (!deviceEntity.deviceName.isNullOrEmpty())  deviceEntity.deviceName
                                 else deviceShowName
            }
            view?.updateDeviceException(showConnectExceptionGuide, pairException, hasNoticePermissionClosed, hasCallPermissionClosed, deviceShowName)
        } else {
            // Without a disconnect record, both connection flags are false but the permission
            // results are still reported.
            view?.updateDeviceException(false, false, hasNoticePermissionClosed, hasCallPermissionClosed, null)
        }
    }

    private fun updateMedalUI() {
        // The medal check is queued as a calculate task rather than run on this call.
        addCalculateTask(mMedalTask)
    }

    private val mMedalTask = object : HomeTask() {
        override fun doAction() {
            HealthMedalCollectionManager.check()
        }
    }

}
