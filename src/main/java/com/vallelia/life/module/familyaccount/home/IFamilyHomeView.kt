package com.vallelia.life.module.familyaccount.home

import android.text.SpannableStringBuilder
import com.vallelia.life.enums.UserModelEnum
import com.vallelia.life.module.home.IBaseHomeView
import kotlin.Pair

/**
 * Contract for the family member home page: each card has a visibility toggle, a refresh call and
 * recent-value setters.
 */
interface IFamilyHomeView : IBaseHomeView {

    fun complateUserInfo(isComplate: Boolean)
    fun updateRecentMaxOxy(maxOxy: Int, maxOxyUnit: String)
    fun updateMaxOxyVisibility(visibility: Boolean)
    fun refreshMaxOxyCard()

    fun updateRecentSkinTemp(temperature: String, skinTempUnit: String)
    fun updateSkinTempVisibility(visibility: Boolean)
    fun refreshSkinTempCard()

    fun onDeviceBindCrossDay()
    fun updatePressureVisibility(visibility: Boolean)
    fun updateMenstrualVisibility(visibility: Boolean)
    fun refreshPressureCard()
    fun refreshMenstrualCard()
    fun updateRecentPressure(pressure: Int, status: String?)
    /**
     * The pair holds the two blood pressure readings.
     */
    fun updateRecentBloodPressure(valuePair: Pair<Int, Int>?)
    fun updateBloodVisibility(visibility: Boolean)

    fun onDeviceRestarted()
    /**
     * @param deviceCount 已有设备数量
     * */
    fun updateDeviceCount(deviceCount: Int)

    fun updateDeviceBindState(bonded: Boolean)

    fun updateUserAvatar(avatar: String?)

    fun updateDisplayName(displayName: String?)

    fun refreshAllCard()

    fun finishPage()

    fun updateRecentStep(step: Int)

    fun updateRecentWalk(walk: Int, walkTarget: Int)

    fun updateDistancelVisibility(visibility: Boolean)

    fun updateRecentDistance(distance: String?, distanceUnit: String?)

    fun updateCalorieConsumptionVisibility(visibility: Boolean)

    fun updateRecentCalorieConsumption(calorie: Int, unit: String?)

    fun updateRecentOxy(oxy: Int)

    fun updateMenstrual(value: SpannableStringBuilder?)

    fun refreshSportCard()

    fun refreshStepCard()

    fun refreshSleepCard()

    fun refreshHeartRateCard()

    fun refreshBloodPressure()

    fun refreshBloodOxyCard()

    fun refreshBreatheRateCard()

    fun showUserMedalDialog(modelEnum: UserModelEnum)

    fun updateHeartRateVisibility(visibility: Boolean)

    fun updateSleepVisibility(visibility: Boolean)

    fun updateHrvVisibility(visibility: Boolean)

    fun updateBloodPressureVisibility(visibility: Boolean)

    fun updateBreatheRateVisibility(visibility: Boolean)

    fun updateRecentBreatheRate(breatheRate: Int, unit: String?)
    fun refreshFitnessCard()

    fun updateFitnessVisibility(show: Boolean)

    /**
     * View permission gates showing the data; manage permission gates device and member changes.
     */
    fun updatePermission(viewPermission: Boolean, managePermission: Boolean)

    fun exitPage()

    fun refreshHrvCard()

    fun updateRecentHeartRate(heartRate: Int)

    fun updateRecentHrv(hrv: Int)
    fun updateRecentActiveCalorie(activeCalorie: Int, calorieTarget: Int, calorieUnit: String)
    fun updateRecentActiveTime(activeTime: Int, activeTimeTarget: Int)
    fun updateRecentWeight(weight: String, weightUnit: String)
    fun updateRecentSleep(sleepDuration: Int)

    fun updateSportRecord(sportImg: Int, value: String?, unit: String?)

    fun showIsParentEmailSuccess(isParentEmail: Boolean)
    fun showIsParentEmailFail(message: String)
    fun refreshWeightCard()
    fun updateVolume(volume: Int)
    fun refreshVolumeCard()
    fun updateWeightVisibility(visibility: Boolean)
    fun updateVolumeVisibility(visibility: Boolean)
    fun historyLoadPause()
    /**
     * Reported during device sync, before either onSyncSuccess or onSyncFailed.
     */
    fun onSyncProgress(progress: Int)
    fun onGetBattery(energe: Int)
    fun onConnectFailed()

    fun onSyncFailed()
    /**
     * The sync flag tells whether a sync should follow the connection.
     */
    fun onBlueToothConnect(sync: Boolean)
    fun onBlueToothDisconnect()
    /**
     * The cloud sync calls are separate from the device sync callbacks above.
     */
    fun cloundSyncing()

    fun cloundSyncSuccess()

    fun cloundSyncFailed()
    fun showDeviceConnecting()
    /**
     * 是否展示顶部布局
     * */
    fun showLayContent(): Boolean

    fun onDeviceUnBindSuccess()

    fun onDeviceBindSuccess()
    fun onSyncSuccess()
    fun showHistoryConfirmDialog()

    fun showSyncFromDeviceUI()
    fun onUserInfoChanged()
    /**
     * The user name may be null when the sharing user's name is unknown.
     */
    fun onShareDataSuccess(userName: String?)
    /**
     * The message is already localized text, ready to show.
     */
    fun onShareDataFailed(errorMsg: String)

}
