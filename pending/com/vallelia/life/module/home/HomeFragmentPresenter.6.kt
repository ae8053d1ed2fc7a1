package com.vallelia.life.module.home

import com.vallelia.ble.BLEManager
import com.vallelia.ble.protocol.model.QuickReplyInfo
import com.vallelia.life.bean.QuickMsgBean
import com.vallelia.life.data.cache.AppNameLanguageManager
import com.vallelia.life.data.cache.RemindDataManager
import com.vallelia.life.database.model.NewMedalInfo
import com.vallelia.life.enums.HomeCardEnum
import com.vallelia.life.module.device.music.MusicUploadManager
import com.vallelia.life.module.home.fitness.getToday
import com.vallelia.life.module.home.fitness.getUserTarget
import com.vallelia.life.module.home.stateinfo.DeviceConnectHelper
import com.vallelia.life.module.user.medal.helper.MedalCategory
import com.vallelia.life.syncdownload.DataDownLoadService
import com.vallelia.life.util.GreenDaoUtil
import com.vallelia.life.util.SPHelper

/**
 * 主页
 */
class HomeFragmentPresenter : BaseHomeFragmentPresenter<IHomeView>()
    , MusicUploadManager.OnMusicTransferListener {

    private val mMedalDialogInfoList = mutableListOf<NewMedalInfo>()

    override fun syncBloodDataSuccess() {
        cardInDefaultState(HomeCardEnum.BLOOD_OXY.type)
        // The card is added before the visibility check, so a card just appended by
        // cardInDefaultState is counted as shown here.
        updateBloodUI(getHomeCardList().contains(HomeCardEnum.BLOOD_OXY.type))
    }

    override fun syncSportDataSuccess() {
        updateSportUI(getHomeCardList().contains(HomeCardEnum.SPORT_RECORD.type))
    }

    override fun syncSwimmingDataSuccess() {
        updateSportUI(getHomeCardList().contains(HomeCardEnum.SPORT_RECORD.type))
    }

    override fun syncBodyPowerDataSuccess() {
        cardInDefaultState(HomeCardEnum.BODY_ELECTRICITY.type)
        updateBodyPowerUI()
    }

    override fun syncHrvDataSuccess() {
        cardInDefaultState(HomeCardEnum.HEART_RATE_VARIABILITY.type)
        updateHrvUI(getHomeCardList().contains(HomeCardEnum.HEART_RATE_VARIABILITY.type))
    }

    override fun syncBodyTemperature() {
        cardInDefaultState(HomeCardEnum.BODY_TEMPERATURE.type)
        updateBodyTemperatureUI(getHomeCardList().contains(HomeCardEnum.BODY_TEMPERATURE.type))

    }

    override fun syncBloodPressureDataSuccess() {
        cardInDefaultState(HomeCardEnum.BLOOD_PRESSURE.type)
        updateBloodPressureUI(getHomeCardList().contains(HomeCardEnum.BLOOD_PRESSURE.type))
    }

    override fun syncPressureDataSuccess() {
        cardInDefaultState(HomeCardEnum.PRESSURE.type)
        updatePressureUI(getHomeCardList().contains(HomeCardEnum.PRESSURE.type))
    }

    override fun syncBreatheRateDataSuccess() {
        cardInDefaultState(HomeCardEnum.BREATHE_RATE.type)
        updateBreatheRateUI(getHomeCardList().contains(HomeCardEnum.BREATHE_RATE.type))
    }

    override fun syncVolumeDataSuccess() {
        cardInDefaultState(HomeCardEnum.AMBIENT_VOLUME.type)
        updateAmbientVolumeUI(getHomeCardList().contains(HomeCardEnum.AMBIENT_VOLUME.type))
    }

    /**
     * Ensures a card whose data just synced is on the home list; returns true only when it
     * appended cardType. Returns false with no write when there is no stored card info or the type
     * is already in the shown or hidden list, so a card the user hid is never brought back.
     */
    private fun cardInDefaultState(cardType: Int) : Boolean{
        val userId = getUserId()!!
        val homeCardInfo = GreenDaoUtil.queryHomeCardInfo(userId)
        if (homeCardInfo == null) {
            return false
        }
        var valueList = homeCardInfo.valueList
        val hideValueList = homeCardInfo.hideValueList
        if (!valueList.isNullOrEmpty() && valueList.contains(cardType)) {
            return false
        }
        if (!hideValueList.isNullOrEmpty() && hideValueList.contains(cardType)) {
            return false
        }
        //该卡片在展示列表中未被展示
        if (valueList == null) {
            valueList = mutableListOf<Int>()
            //如果原本还未保存数据则新建列表
            homeCardInfo.valueList = valueList
        }
        // Appended at the end, so a newly synced card shows after the cards the user has already
        // arranged.
        valueList.add(cardType)
        try {
            // Marked as not uploaded so the changed card order is picked up by the next upload.
            homeCardInfo.uploadSuccess = false
            homeCardInfo.update()
        } catch (e: Exception) {
            // If updating the stored row throws, the same record is written through the add path
            // instead.
            GreenDaoUtil.addHomeCardInfo(homeCardInfo)
        }
        return true
    }

    fun updateHealthReportRead() {
        GreenDaoUtil.updateMsgReadStatus(getUserId()!!, true, 3)
    }

    /**
     * 检查邮箱绑定状态
     */
    override fun checkEmailStatus() {
        if (!hasLogin()) return
        printAndSave("开始验证主账号邮箱。", TAG)
        val userInfo = GreenDaoUtil.queryUserInfo(getUserId()!!) ?: return
        //邮箱验证类型为1或者手机登录时需要做邮箱绑定的提示
        if (userInfo.emailVerifyType == 1 || SPHelper.isMobileLogin()) {
            //邮箱没绑定或者绑定了需要提示一下。
            view?.updateUserEmailBindState(userInfo.validEmail)
        }
    }

    /**
     * Medals that do not need a dialog stop here, after the base class has already handled them.
     */
    override fun reviveNewMedal(newMedalInfo: NewMedalInfo) {
        super.reviveNewMedal(newMedalInfo)

        if(!newMedalInfo.needShowDialog){
            return
        }

        //是否存在此奖章未展示在首页，不存在则添加到列表中
        var isExist = false
        for (index in mMedalDialogInfoList.indices) {
            val medalInfo = mMedalDialogInfoList[index]
            // A medal counts as a duplicate only when id, category and get-time stamp all match;
            // the same medal earned at another time is queued again.
            if (medalInfo.medalId == newMedalInfo.medalId && medalInfo.categoryId == newMedalInfo.categoryId &&
                medalInfo.getTimeStamp == newMedalInfo.getTimeStamp
            ) {
                isExist = true
                printAndSave("该奖章已经处于显示列表中了，不用重复添加", TAG)
                break
            }
        }
        if (!isExist) {
            mMedalDialogInfoList.add(newMedalInfo)
        }

        //列表不为空时显示弹框。
        if (mMedalDialogInfoList.isNotEmpty()) {
            view?.showUserMedalDialog()
        }
    }

    override fun onMedalChanged() {
        super.onMedalChanged()
        updateMedalUI()
    }

    override fun deviceRestart() {
        super.deviceRestart()
        // A refresh is requested after a restart only if the user's recent device is connected.
        if (userRecentDeviceConnected(getUserId()!!)) {
            requestStartRefresh(false)
        }
    }

    /**
     * 重试重拉数据
     */
    fun retryLoadData() {
        // When the history pull already succeeded, the success UI is shown rather than starting
        // another download.
        if (historyDataPullSuccess(getUserId()!!)) {
            view?.showDataPullSuccessUI()
        } else {
            //重新开始下载
            DataDownLoadService.startSingleUserTask(getUserId()!!)
        }
    }

    override fun startRequestData() {
        requestPullHomeData()
    }

    override fun refreshMemberListComplete() {
        // The email bind check runs only when it was flagged as needed.
        if (mShouldCheckEmailBindState) {
            checkEmailStatus()
        }
        getInvitedMessageNum()
    }

    override fun syncDeviceDataFailed() {
        printAndSave("用户(${getUserId()})从设备中同步数据失败", TAG)
        view?.onSyncDeviceDataFailed()
    }

    override fun syncDeviceDataSuccess() {
        printAndSave("用户(${getUserId()})从设备中同步数据成功", TAG)
        view?.onSyncDeviceDataSuccess()
    }

    override fun startSyncDeviceData() {
        printAndSave("用户(${getUserId()})开始从设备中同步数据", TAG)
        // Music transfer controls are hidden for as long as data syncs from the device.
        view?.updateMusicTransferVisibility(false)
        view?.startSyncDeviceData()
    }

    override fun updateSyncDeviceDataProgress(progress: Int, switchDevice: Boolean) {
        printAndSave("更新用户(${getUserId()})从设备中同步数据进度 progress=$progress")
        view?.onSyncDeviceDataProgressChanged(progress,
                if (mSwitchDeviceMac.isNullOrEmpty()) false else mSwitchDevice)
    }

    override fun onStartConnectDevice() {
        printAndSave("用户(${getUserId()})开始连接设备")
        view?.startConnectDevice()
    }

    override fun onDeviceConnectedFailed(timeOut: Boolean) {
        printAndSave("用户(${getUserId()})设备连接失败 timeOut=$timeOut")
        view?.onDeviceConnectFailed()
    }

    //发送快速回复到手环
    fun sendQuickReplyInfo2Device(list: List<QuickMsgBean>) {
        //根据设备语言转换列表
        val bleQuickReplyList = RemindDataManager.getInstance().convertQuickMsgBeanByLanguage(AppNameLanguageManager.getInstance().getDeviceLanguage(), list)
        val quickInfo = QuickReplyInfo()
        // num must equal the number of fast_items; every item is sent switched on (on_off = 1)
        // with the id and text from the list converted for the device language.
        quickInfo.num = bleQuickReplyList.size
        quickInfo.fast_items = ArrayList()
        for (index in 0 until bleQuickReplyList.size) {
            val bleQuickMsg = QuickReplyInfo.QuickMsg()
            val (id, value) = bleQuickReplyList[index]
            bleQuickMsg.msg_id = id
            bleQuickMsg.on_off = 1
            bleQuickMsg.msg_data = value
            quickInfo.fast_items.add(bleQuickMsg)
        }
        // The whole reply list is sent at once; an empty input sends num = 0 with no items.
        BLEManager.setQuickReplyInfo(quickInfo)
    }

    override fun onDeviceConnectedSuccess() {
        printAndSave("用户(${getUserId()})设备连接成功")
        view?.onDeviceConnected()
        //最近一次断连没有功能异常时清除连接记录
        val userId = getUserId()!!
        val latestDisconnectInfo = GreenDaoUtil.queryLatestDeviceDisconnectInfo(userId)
        if (latestDisconnectInfo != null) {
            val id = latestDisconnectInfo.id
            // Connection records are cleared only when the latest disconnect has no recorded
            // function exception, so records tied to a fault are kept.
            if (!GreenDaoUtil.hasFunctionException(id)) {
                DeviceConnectHelper.getInstance().clearAllRecord()
            }
        }
        // When no refresh starts, the manual-sync flag is cleared and device exceptions are shown
        // instead.
        if (!requestStartRefresh(mManualSync)) {
            mManualSync = false
            updateDeviceException()
        }
    }

    override fun onDeviceDisconnected() {
        printAndSave("用户(${getUserId()}) 设备断开连接")
        view?.onDeviceConnectFailed()
    }

    override fun onDeviceBindSuccess() {
        printAndSave("用户(${getUserId()}) 成功绑定设备");
        view?.onDeviceBindSuccess()
        processDeviceBindAction()
        requestStartRefresh(false)
    }

    override fun onDeviceUnBindSuccess() {
        printAndSave("用户(${getUserId()}) 成功解除绑定设备");
        view?.onDeviceUnBindSuccess()
    }

    override fun onDeviceBindCrossDay() {
        printAndSave("用户(${getUserId()}) 设备跨天绑定成功")
        // After a cross-day bind, the connected UI and refresh happen only if the recent device is
        // connected.
        if (userRecentDeviceConnected(getUserId()!!)) {
            view?.onDeviceConnected()
            requestStartRefresh(false)
        }
    }

    override fun onActiveCalorieTargetChanged() {
        if (getHomeCardList().contains(HomeCardEnum.FITNESS.type)) {
            updateCalorieUI()
        }
        val todayCalorieData = GreenDaoUtil.queryCalorieDayByDate(getUserId()!!, getToday()) ?: return
        val userTargetNew = getUserTarget(getUserId()!!, todayCalorieData.date)
        // Today's stored target is lowered only when it is above the new one; a raised target
        // leaves the stored day unchanged. For example, a stored 500 with a new target of 400
        // becomes 400, while a new target of 600 leaves 500.
        if (todayCalorieData.targetCalorie > userTargetNew.calories) {
            todayCalorieData.targetCalorie = userTargetNew.calories
            todayCalorieData.uploaded = false
            try {
                todayCalorieData.update()
            } catch (e: Exception) {
                GreenDaoUtil.insertCategory(todayCalorieData)
            }
            // Medals are recalculated only after today's target was lowered, since reaching it may
            // now earn the daily or weekly medal.
            calculateCategoryMedal(getUserId()!!, MedalCategory.ActiveTarget)
            calculateCategoryMedal(getUserId()!!, MedalCategory.OneWeekPerfectActive)
        }
    }

    override fun onExerciseTargetChanged() {
        if (getHomeCardList().contains(HomeCardEnum.FITNESS.type)) {
            updateExerciseUI()
        }
        val todayExerciseData = GreenDaoUtil.queryActiveTimeDayByDate(getUserId()!!, getToday()) ?: return
        val userTargetNew = getUserTarget(getUserId()!!, todayExerciseData.date)
        // Same rule as the calorie target: only a lower new target replaces today's stored value.
        if (todayExerciseData.targetExerciseDuration > userTargetNew.activityTime) {
            todayExerciseData.targetExerciseDuration = userTargetNew.activityTime
            todayExerciseData.uploaded = false
            try {
                todayExerciseData.update()
            } catch (e: Exception) {
                GreenDaoUtil.insertActiveTime(todayExerciseData)
            }
            calculateCategoryMedal(getUserId()!!, MedalCategory.ExerciseTarget)
            calculateCategoryMedal(getUserId()!!, MedalCategory.OneWeekPerfectExercise)
        }
    }

    override fun onWalkTargetChanged() {
        if (getHomeCardList().contains(HomeCardEnum.FITNESS.type)) {
            updateWalkUI()
        }
        val todayWalkData = GreenDaoUtil.queryWalkData(getUserId()!!, getToday()) ?: return
        val userTargetNew = getUserTarget(getUserId()!!, todayWalkData.date)
        // Same rule as the calorie target: only a lower new target replaces today's stored value.
        if (todayWalkData.targetWalkDuration > userTargetNew.walk) {
            todayWalkData.targetWalkDuration = userTargetNew.walk
            todayWalkData.uploaded = false
            try {
                todayWalkData.update()
            } catch (e: Exception) {
                GreenDaoUtil.insertWalk(todayWalkData)
            }
            calculateCategoryMedal(getUserId()!!, MedalCategory.WalkTarget)
            calculateCategoryMedal(getUserId()!!, MedalCategory.OneWeekPerfectWalk)
        }
    }

    override fun onStepTargetChanged() {
        val todayStepData = GreenDaoUtil.queryStepByDate(getUserId()!!, getToday()) ?: return
        val userTargetNew = getUserTarget(getUserId()!!, todayStepData.date)
        // Unlike the other targets, steps follow the new target both up and down, and no medals
        // are recalculated.
        if (userTargetNew.step == todayStepData.targetSteps) return
        todayStepData.targetSteps = userTargetNew.step
        todayStepData.uploaded = false
        try {
            todayStepData.update()
        } catch (e: Exception) {
            GreenDaoUtil.insertStep(todayStepData)
        }
    }

}
