package com.vallelia.life.module.home

import android.view.View
import com.vallelia.life.bean.ItemsBean

/**
 * View contract for the home screen; each data card has its own change callback.
 */
interface IHomeView : IBaseHomeView {

    fun onDeviceUnBindSuccess()

    fun onDeviceBindSuccess()

    /**
     * When show is false the card is hidden; value, unit and timeDesc are then still required by
     * the signature.
     */
    fun onHeartRateDataChanged(show: Boolean, value: String?, unit: String?, timeDesc: String?)

    fun onHrvDataChanged(show: Boolean, value: String?, unit: String?, timeDesc: String?)

    /**
     * @param show true 表示显示
     */
    fun onDistanceDataChanged(show: Boolean, value: String?, unit: String?, timeDesc: String?)

    /**
     * @param show true 表示显示
     */
    fun onCalorieConsumptionDataChanged(show: Boolean, value: String?, unit: String?, timeDesc: String?)

    /**
     * @param show true 表示显示
     */
    fun onBloodPressureDataChanged(show: Boolean, value: String?, timeDesc: String?)

    fun onBreatheRateDataChanged(show: Boolean, value: String?, unit: String?, timeDesc: String?)

    /**
     * Sleep duration comes as separate hour and minute strings, each with its own unit, instead of
     * the single value/unit pair the other cards use.
     */
    fun onSleepDataChanged(show: Boolean, hour: String?, minute: String?, hourUnit: String?, minuteUnit: String?, timeDesc: String?)

    /**
     * @param show true 表示显示
     */
    fun onBloodOxyDataChanged(show: Boolean, value: String?, unit: String?, timeDesc: String?)

    /**
     * @param show true 表示显示
     */
    fun onBodyTemperatureDataChanged(show: Boolean, value: String?, unit: String?, timeDesc: String?)

    /**
     * @param show true 表示显示
     */
    fun onStepDataChanged(show: Boolean, value: String?, unit: String?, timeDesc: String?)

    /**
     * @param show true 表示显示
     */
    fun onLifeCycleDataChanged(show: Boolean, value: CharSequence?, timeDesc: String?)

    fun onPressureDataChanged(show: Boolean, value: String?, unit: String?, timeDesc: String?)

    /**
     * @param show true 表示显示
     */
    fun onBodyPowerDataChanged(show: Boolean, value: String?, unit: String?, timeDesc: String?)

    /**
     * @param show true 表示显示
     */
    fun onOxygenUptakeDataChanged(show: Boolean, value: String?, unit: String?, timeDesc: String?)

    /**
     * @param show true 表示显示
     */
    fun onWeightDataChanged(show: Boolean, value: String?, unit: String?, timeDesc: String?)

    //头部设备标题删除线
    fun updateDeviceDisconnectUI(show: Boolean)

    /**
     * Active calorie, walk and exercise take a numeric value against a target and have no show
     * flag, unlike the string-valued cards above.
     */
    fun onActiveCalorieDataChanged(value: Int, target: Int, unit: String?, showAnimator: Boolean)

    /**
     * 设备异常时通知设备弹框
     */
    fun updateDeviceException(hasDisconnect: Boolean, hasExceptionFunction: Boolean, hasNoticePermissionClose: Boolean, hasCallPermissionClose: Boolean, deviceName: String?)


    fun onWalkDataChanged(value: Int, target: Int, unit: String?)

    fun onExerciseDataChanged(value: Int, target: Int, unit: String?)

    fun onAmbientVolumeDataChanged(show: Boolean, value: String?, unit: String?, timeDesc: String?)

    fun onRunPlanDialog()

    fun onSyncPlanRuning()

    fun onSyncPlanRunSuccess()

    fun onSyncPlanRunFailed()

    fun hasHealthDataCard(has: Boolean)

    fun startSyncDeviceData()

    fun onSyncDeviceDataSuccess()

    fun onSyncDeviceDataFailed()

    fun onSystemUrgentMessageFail()

    /**
     * The list type is ArrayList rather than List, so callers must pass that concrete type.
     */
    fun onSystemUrgentMessageSuccess(systemMessageList: ArrayList<ItemsBean>)

    /**
     * 音乐传输过程中的状态改变
     */
    fun updateMusicTransferProgress(progress: Int, mMusicIndex: Int, mMusicCount: Int)

    /**
     * 音乐传输过程中的显示和隐藏
     */
    fun updateMusicTransferVisibility(show: Boolean)

    /**
     * 设置中运动锻炼功能的显示和隐藏
     */
    fun updateFitnessVisibility(show: Boolean)

    /**
     * 跑步计划的显示和隐藏
     */
    fun updateRunPlanVisibility(showRunPlan: Boolean)

    /**
     * 布局下方的跑步计划和训练日的显示和隐藏
     */
    fun updateRunPlanReportAndTrainDayVisibility(showReport: Boolean, showTrainDay: Boolean)


    fun updateUnReadMessageCount(unReadNum: Int)

    /**
     * progress and switchDevice arrive together, so one callback covers sync progress both for the
     * current device and after a device switch.
     */
    fun onSyncDeviceDataProgressChanged(progress: Int, switchDevice: Boolean)


    fun animatorRefreshFitnessUI(animator: Boolean)

    /**
     * 更新设备连接状态
     */
    fun updateDeviceState(binded: Boolean, connected: Boolean)

    fun startConnectDevice()

    fun onDeviceConnected()

    fun onDeviceConnectFailed()

    /**
     * medalCount is passed separately from medalList, so the count need not match the list size.
     */
    fun onMedalChanged(medalCount: Int, medalList: List<IHomeView.MedalInfo>?)

    /**
     * 展示每周勋章
     */
    fun showUserMedalDialog()

    /**
     * 最近运动和调动次数
     */
    fun onRecentTreedChanged(childViewList: List<View>?)

    fun onSportDataChanged(show: Boolean, sportIcon: Int, value: String?, unit: String?, timeDesc: String?)

    /**
     * 家庭成员信息更新
     */
    fun onMemberChanged(hasLogin: Boolean, memberCount: Int, iconList: List<Any>?, familyInviteNum: Int)

    /**
     * 周报变化
     */
    fun onWeekReportChanged(startDate: String?, dateDesc: String?, isNew: Boolean)

    fun updateMedalResult(medalList: List<MedalInfo>)

    /**
     * Medal entry passed in the list to onMedalChanged. Only categoryId, medalId, dynamicAddAnimation,
     * timeStamp and sortNum must be given; the icon fields default to null, hasGet defaults to
     * false and hasRead to true. hasRead is the only var, so it alone can change after
     * construction.
     */
    data class MedalInfo(

        val categoryId: Int,
        val medalId: Int,
        val medalIcon: Int? = null,
        val medalUrl:String? = null,
        val hasGet: Boolean = false,
        var hasRead: Boolean = true,
        val dynamicAddAnimation: Boolean,
        val timeStamp: Long,
        val sortNum: Int) {
        /** A medal the user has got, not a default one. */
        val newMedal: Boolean get() = hasGet

        /** The user has seen the medal. */
        val hasView: Boolean get() = hasRead
    }
}
