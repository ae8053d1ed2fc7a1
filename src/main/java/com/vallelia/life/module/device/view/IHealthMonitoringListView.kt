package com.vallelia.life.module.device.view

import com.vallelia.life.bean.HealthMonitoringBean

/**
 * View for the health monitoring list; each set call reports success only, with onGetDataFailed
 * covering list loading.
 */
interface IHealthMonitoringListView:IBaseMonitoringView {
    fun onGetDataSuccess(list: MutableList<HealthMonitoringBean>)
    fun onGetDataFailed()
    fun onGetHeartRateModeSuccess(mode:Int)
    fun onSetHeartRateModeSuccess()

    /**
     * V3 reports the mode together with its measurement interval, unlike
     * onGetHeartRateModeSuccess.
     */
    fun onGetHeartRateModeV3Success(mode: Int, measurementInterval: Int)
    fun onSetSmartHeartRateModeSuccess()

    fun onSetPressureModeSuccess()
    fun onSetBloodOxygenSuccess()
    fun onSetBodyTemperatureSuccess()

    fun onSetScienceSleepSuccess()
    fun onSetNoiseSuccess()
    fun onSetMenstrualSuccess()
    fun onSetFitnessGuidanceSuccess()
    fun onSetBodyPowerReminderSuccess()
    fun onSetWalkReminderSuccess()
    fun onSetWaterClockSuccess()
    fun onSetWashHandsReminderSuccess()
}
