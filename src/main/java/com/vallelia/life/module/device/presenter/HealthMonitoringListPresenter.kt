package com.vallelia.life.module.device.presenter

import com.vallelia.ble.LocalDataManager
import com.vallelia.ble.bluetooth.device.BLEDevice
import com.vallelia.ble.callback.OtherProtocolCallBack
import com.vallelia.ble.callback.SettingCallBack
import com.vallelia.ble.protocol.model.AllHealthMonitorSwitch
import com.vallelia.ble.protocol.model.HeartRateMeasureModeV3
import com.vallelia.ble.protocol.model.NightTemperatureMonitoringPara
import com.vallelia.ble.protocol.model.NoisePara
import com.vallelia.ble.protocol.model.SleepMonitoringPara
import com.vallelia.ble.protocol.model.SupportFunctionInfo
import com.vallelia.common.log.CommonLogUtil
import com.vallelia.life.base.BaseDeviceParaCallBack
import com.vallelia.life.bean.HealthMonitoringBean
import com.vallelia.life.module.device.view.IHealthMonitoringListView
import com.vallelia.life.module.main.getCurrentConnectDeviceInfo
import com.vallelia.life.util.RunTimeUtil
import com.vallelia.life.util.SPHelper

class HealthMonitoringListPresenter : BaseMonitoringPresenter<IHealthMonitoringListView>() {
    var mUserId = RunTimeUtil.getInstance().userId

    override fun init() {
        super.init()
    }

    override fun detachView() {
        super.detachView()
    }

    /**
     * Each isSupport* getter reads supportFunctionInfo fresh on every call; with no info available
     * every feature reports unsupported rather than throwing.
     */
    val isSupportFitnessGuidance: Boolean
        get() {
            val supportFunctionInfo = supportFunctionInfo
            return supportFunctionInfo?.support_set_fitness_guidance ?: false
        }

    val isSupportHeartRateDetection: Boolean
        get() {
            val supportFunctionInfo = supportFunctionInfo
            // Elvis binds tighter than ||, so each flag falls back to false on its own and either
            // one being set enables heart rate detection.
            return supportFunctionInfo?.heartRateMonitor ?: false || supportFunctionInfo?.ex_main4_v3_hr_data ?: false
        }
    val isSupportSmartHeartRateDetection: Boolean
        get() {
            val supportFunctionInfo = supportFunctionInfo
            return supportFunctionInfo?.V3_support_set_smart_heart_rate ?: false
        }
    val isSupportPressureDetection: Boolean
        get() {
            val supportFunctionInfo = supportFunctionInfo
            return supportFunctionInfo?.ex_main3_pressure ?: false || supportFunctionInfo?.ex_main3_v3_pressure ?: false
        }
    val isSupportBreatheRate: Boolean
        get() {
            val supportFunctionInfo = supportFunctionInfo
            return supportFunctionInfo?.v2_v3_support_respiration_rate ?: false
        }
    val isSupportWaterClock: Boolean
        get() {
            val supportFunctionInfo = supportFunctionInfo
            return supportFunctionInfo?.ex_main4_drink_water_reminder ?: false
        }
    val isSupportWalkReminder: Boolean
        get() {
            val supportFunctionInfo = supportFunctionInfo
            return supportFunctionInfo?.walk_reminder ?: false
        }
    val isSupportMenstruation: Boolean
        get() {
            val supportFunctionInfo = supportFunctionInfo
            return supportFunctionInfo?.ex_main3_menstruation ?: false
        }
    val isSupportBodyPower: Boolean
        get() {
            val supportFunctionInfo = supportFunctionInfo
            return supportFunctionInfo?.v3_body_power ?: false
        }
    val isSupportBloodOxygenDetection: Boolean
        get() {
            val supportFunctionInfo = supportFunctionInfo
            return supportFunctionInfo?.V3_support_set_spo2_all_day_on_off ?: false
        }

    val isSupportWashHandReminder: Boolean
        get() {
            val supportFunctionInfo = supportFunctionInfo
            return supportFunctionInfo?.ex_table_main10_set_hand_washing_reminder ?: false
        }

    val isSupportScienceSleep: Boolean
        get() {
            val supportFunctionInfo = supportFunctionInfo
            return supportFunctionInfo?.V3_support_set_scientific_sleep_switch ?: false
        }

    val isSupportTemperature: Boolean
        get() {
            val supportFunctionInfo: SupportFunctionInfo? = supportFunctionInfo
            return supportFunctionInfo?.V3_support_set_temperature_switch ?: false
        }

    val isSupportNoise: Boolean
        get() {
            val supportFunctionInfo: SupportFunctionInfo? = supportFunctionInfo
            return supportFunctionInfo?.V3_health_sync_noise ?: false
        }

    // In the device protocol 0xAA means switched on, 0x55 switched off
    val fitnessGuidanceSwitch: Boolean
        get() {
            val fitnessGuidance = SPHelper.getFitnessGuidance(mUserId)
            return fitnessGuidance.mode == 0xAA
        }

    /**
     * With no stored sleep parameters this reports on, because the fallback mode is 0xAA.
     * Temperature and noise below fall back to 0x55, so they report off.
     */
    val sleepMonitoringSwitch: Boolean
        get() {
            var sleepMonitoringPara = LocalDataManager.getSleepMonitoringPara()
            if (sleepMonitoringPara == null) {
                sleepMonitoringPara = SleepMonitoringPara()
                sleepMonitoringPara.mode = 0xAA
            }
            return sleepMonitoringPara.mode == 0xAA
        }

    /**
     * Stored per device address; with no connected device the lookup gets a null address.
     */
    val bodyTemperatureMonitoringSwitch: Boolean
        get() {
            val device: BLEDevice? = getCurrentConnectDeviceInfo(false)
            var bodyTemperatureMode = SPHelper.getBodyTemperatureMode(device?.mDeviceAddress)
            if (bodyTemperatureMode == null) {
                bodyTemperatureMode = NightTemperatureMonitoringPara()
                bodyTemperatureMode.mode = 0x55
            }
            return bodyTemperatureMode.mode == 0xAA
        }

    val noiseMonitoringSwitch: Boolean
        get() {
            val device: BLEDevice? = getCurrentConnectDeviceInfo(false)
            var noiseMode = SPHelper.getNoiseMode(device?.mDeviceAddress)
            if (noiseMode == null) {
                noiseMode = NoisePara()
                noiseMode.mode = 0x55
            }
            return noiseMode.mode == 0xAA
        }

    /**
     * With no stored mode the smart heart rate switch counts as on, matching the sleep default
     * rather than the temperature and noise defaults.
     */
    val smartHeartMonitoringSwitch: Boolean
        get() {
            val smartHeartRateMode = SPHelper.getSmartHeartRateMode()
            if (smartHeartRateMode == null) return true
            return smartHeartRateMode.mode == 0xAA
        }

    /**
     * A fresh AllHealthMonitorSwitch is never null, so convertResult always builds the list from
     * locally cached switches here. The failure branch is only reached through the device
     * callback.
     */
    fun getData() {
        convertResult(AllHealthMonitorSwitch())
    }

    /**
     * List order is display order, and the first argument of each HealthMonitoringBean is the item
     * id the view keys on. Ids are fixed per feature, not positional: body power is 14 and is
     * listed first. A null input yields onGetDataFailed instead of an empty list.
     */
    private fun convertResult(allHealthMonitorSwitch: AllHealthMonitorSwitch?) {
        if (allHealthMonitorSwitch != null) {
            val list = arrayListOf<HealthMonitoringBean>()
            if (isSupportBodyPower){
                CommonLogUtil.printAndSave("支持身体电量设置")
                list.add(HealthMonitoringBean(14,convertStatus(bodyPowerSwitch)))
            }
            // Smart heart rate takes precedence, so at most one heart rate row (id 1) is added
            // even when both capabilities are present.
            if (isSupportSmartHeartRateDetection){
                CommonLogUtil.printAndSave("支持智能心率设置")
                list.add(HealthMonitoringBean(1, convertStatus(smartHeartMonitoringSwitch)))
            }else if (isSupportHeartRateDetection) {
                CommonLogUtil.printAndSave("支持心率设置")
                // The mode is requested from the device. Its answer arrives later through
                // onGetHeartRateMode or onGetHeartRateModeV3, not through this list.
                getHeartRateMode(true)
                // Status is unknown until the heart rate mode is read from the device
                list.add(HealthMonitoringBean(1, -1))
            }
            if (isSupportPressureDetection) {
                CommonLogUtil.printAndSave("支持压力设置")
                list.add(HealthMonitoringBean(2, convertStatus(pressureSwitch)))
            }
            if (isSupportBreatheRate) {
                CommonLogUtil.printAndSave("支持呼吸频率")
                val device: BLEDevice? = getCurrentConnectDeviceInfo(false)
                val bean = HealthMonitoringBean(
                    13,
                    convertStatus(getBreatheRateSwitch(device?.mDeviceAddress))
                )
                list.add(bean)
            }
            if (isSupportBloodOxygenDetection) {
                CommonLogUtil.printAndSave("支持血氧设置")
                list.add(HealthMonitoringBean(3, convertStatus(bloodOxyDetectionSwitch)))
            }
            if (isSupportWaterClock) {
                CommonLogUtil.printAndSave("支持喝水提醒设置")
                list.add(HealthMonitoringBean(10, convertStatus(waterClockSwitch)))
            }
            if (isSupportWashHandReminder) {
                CommonLogUtil.printAndSave("支持洗手提醒设置")
                list.add(HealthMonitoringBean(11, convertStatus(washHandReminderSwitch)))
            }
            if (isSupportFitnessGuidance) {
                CommonLogUtil.printAndSave("支持健身设置")
                list.add(HealthMonitoringBean(8, convertStatus(fitnessGuidanceSwitch)))
            }
            // Walk reminder is only shown when fitness guidance is unsupported, so the two never
            // appear together.
            if (isSupportWalkReminder && !isSupportFitnessGuidance) {
                CommonLogUtil.printAndSave("支持走动提醒设置")
                list.add(HealthMonitoringBean(12, convertStatus(walkReminderSwitch)))
            }
            if (isSupportScienceSleep) {
                CommonLogUtil.printAndSave("支持科学睡眠设置")
                list.add(HealthMonitoringBean(4, convertStatus(sleepMonitoringSwitch)))
            }
            if (isSupportTemperature) {
                CommonLogUtil.printAndSave("支持皮肤温度设置")
                list.add(HealthMonitoringBean(5, convertStatus(bodyTemperatureMonitoringSwitch)))
            }
            if(isSupportNoise) {
                CommonLogUtil.printAndSave("支持噪音设置")
                list.add(HealthMonitoringBean(6, convertStatus(noiseMonitoringSwitch)))
            }
            if (isSupportMenstruation) {
                CommonLogUtil.printAndSave("支持生理周期设置")
                list.add(HealthMonitoringBean(7, convertStatus(menstrualCycleSwitch)))
            }
            // view may be gone by the time a device callback lands, hence the safe call.
            view?.onGetDataSuccess(list)
        } else {
            view?.onGetDataFailed()
        }
    }

    /**
     * Booleans map to 1 or 0. The -1 placeholder used for heart rate is never produced here.
     */
    fun convertStatus(open: Boolean): Int {
        return if (open) 1 else 0
    }

    /**
     * Only exactly 0xAA counts as on. 0x55 and any other value map to 0.
     */
    private fun convertSwitchStatus(statusInBle: Int): Int {
        return if (statusInBle == 0xAA) 1 else 0
    }


    /**
     * Device replies can arrive after the view detached, so they are dropped then.
     */
    override fun onGetHeartRateMode(mode: Int) {
        if (!isAttachView) return
        view.onGetHeartRateModeSuccess(mode)
    }

    override fun onGetHeartRateModeV3(mode: Int, measurementInterval: Int) {
        // super runs before the attach check, so its handling happens even when no view is
        // attached.
        super.onGetHeartRateModeV3(mode, measurementInterval)
        if (!isAttachView) return
        view.onGetHeartRateModeV3Success(mode, measurementInterval)
    }

    /**
     * Device-side entry point for the full switch set. A null payload is reported to the view as a
     * failure.
     */
    private val mGetDeviceParaCallBack: BaseDeviceParaCallBack = object : BaseDeviceParaCallBack() {
        override fun onGetAllHealthMonitorSwitch(allHealthMonitorSwitch: AllHealthMonitorSwitch?) {
            CommonLogUtil.d("onGetAllHealthMonitorSwitch = $allHealthMonitorSwitch")
            convertResult(allHealthMonitorSwitch)
        }

        override fun onGetContactReceiveTime(arrivalTime: Boolean) {
        }
    }

    /**
     * Setting types not listed here are ignored after super has run.
     */
    override fun onSetOtherCmdSuccess(settingType: OtherProtocolCallBack.SettingType?) {
        super.onSetOtherCmdSuccess(settingType)
        if (!isAttachView) return
        when (settingType) {
            OtherProtocolCallBack.SettingType.PRESSURE -> getView().onSetPressureModeSuccess()
            OtherProtocolCallBack.SettingType.MENSTRUAL -> getView().onSetMenstrualSuccess()
            OtherProtocolCallBack.SettingType.SPO2 -> getView().onSetBloodOxygenSuccess()
        }
    }

    /**
     * Only the V3 measure mode echoes the applied values back to the view. Other types just signal
     * success.
     */
    override fun onSetCmdSuccess(settingType: SettingCallBack.SettingType?, data: Any?) {
        super.onSetCmdSuccess(settingType, data)
        if (!isAttachView) return
        when(settingType){
            SettingCallBack.SettingType.WALK_REMINDER -> view.onSetWalkReminderSuccess()
            SettingCallBack.SettingType.FITNESS_GUIDANCE ->getView().onSetFitnessGuidanceSuccess()
            SettingCallBack.SettingType.HEART_RATE_SMART -> getView().onSetHeartRateModeSuccess()
            SettingCallBack.SettingType.HEART_RATE_MEASURE_MODE -> getView().onSetHeartRateModeSuccess()
            SettingCallBack.SettingType.HEART_RATE_MEASURE_MODE_V3 -> {
                // Assumes the payload for this setting type is a HeartRateMeasureModeV3. Any other
                // payload would throw ClassCastException.
                val item = data as HeartRateMeasureModeV3
                getView().onGetHeartRateModeV3Success(item.mode,item.measurementInterval)
            }
            SettingCallBack.SettingType.SLEEP_MONITORING ->getView().onSetScienceSleepSuccess()
            SettingCallBack.SettingType.NIGHT_TEMPERATURE_MONITORING ->getView().onSetBodyTemperatureSuccess()
            SettingCallBack.SettingType.NOISE ->getView().onSetNoiseSuccess()
            SettingCallBack.SettingType.DRINK_WATER_REMINDER -> getView().onSetWaterClockSuccess()
            SettingCallBack.SettingType.WASH_HAND_REMINDER -> getView().onSetWashHandsReminderSuccess()
            SettingCallBack.SettingType.BODYPOWERSWITCH -> getView().onSetBodyPowerReminderSuccess()
        }
    }
}
