package com.vallelia.life.module.home

import android.content.Context
import android.os.Bundle
import com.vallelia.common.IdoApp
import com.vallelia.common.net.BaseEntityNew
import com.vallelia.common.utils.GsonUtil
import com.vallelia.common.utils.NetworkUtil
import com.vallelia.life.bean.RunPlanDetailBean
import com.vallelia.life.bean.RunPlanReport
import com.vallelia.life.bean.ServerBean
import com.vallelia.life.data.listener.ApiCallback
import com.vallelia.life.data.me.AccountRepository
import com.vallelia.life.data.me.remote.AccountManager
import com.vallelia.life.database.model.RunPlanInfo
import com.vallelia.life.enums.HomeCardEnum
import com.vallelia.life.enums.ServerEnum
import com.vallelia.life.module.device.music.MusicUploadManager
import com.vallelia.life.module.home.fitness.getToday
import com.vallelia.life.module.home.fitness.getUserTarget
import com.vallelia.life.module.user.medal.helper.MedalCategory
import com.vallelia.life.notification.LocalNotificationManager
import com.vallelia.life.util.GreenDaoUtil
import com.vallelia.life.util.RunTimeUtil
import com.vallelia.life.util.SPHelper

class HomeFragmentPresenter : BaseHomeFragmentPresenter<IHomeView>(), MusicUploadManager.OnMusicTransferListener {
    private val mFitnessNotificationData = Bundle()
    private var isSleepManager = false

    override fun onWalkStepTargetChanged() {
        val userId = getUserId()!!
        val today = getToday()

        val fitness = GreenDaoUtil.queryWalkData(userId, today) ?: return
        val json = fitness.items
        if (json == null || json.isEmpty()) return

        val userId1 = getUserId()!!
        val userTarget = getUserTarget(userId1, fitness.date)
        if (fitness.targetSteps <= userTarget.sportStep) return

        fitness.targetSteps = userTarget.sportStep
        fitness.uploaded = false
        val walks: List<Int?> = GsonUtil.analysisJsonObjectToList(fitness.items, Int::class.java)
        if (walks == null || walks.isEmpty()) return
        var sum = 0
        walks.forEach {
            if (it!! >= fitness.targetSteps) {
                sum++
            }
        }
        if (fitness.reachSeconds == sum * 3600) return
        fitness.reachSeconds = (sum * 3600)
        try {
            fitness.update()
        } catch (e: Exception) {
            GreenDaoUtil.insertWalk(fitness)
        }

        calculateCategoryMedal(getUserId()!!, MedalCategory.WalkTarget)
        calculateCategoryMedal(getUserId()!!, MedalCategory.OneWeekPerfectWalk)
    }

    override fun onCalorieUnitChanged() {
        val cardList: List<Int> = getHomeCardList()
        if (cardList.contains(HomeCardEnum.FITNESS.type)) {
            updateCalorieUI()
            LocalNotificationManager.getInstance().updateNotification(210, mFitnessNotificationData)
        }
        updateCalorieConsumptionUI(cardList.contains(HomeCardEnum.CALORIE_CONSUMPTION.type))
        updateSportUI(cardList.contains(HomeCardEnum.SPORT_RECORD.type))
    }

    override fun dataLoadComplete(firstPage: Boolean, type: Int) {
            val cardList: List<Int> = getHomeCardList()
            when (type) {
                0 -> updateStepUI(cardList.contains(HomeCardEnum.STEP.type))
                1 -> updateDistanceUI(cardList.contains(HomeCardEnum.DISTANCE.type))
                2 -> {
                    if (cardList.contains(HomeCardEnum.FITNESS.type)) {
                        updateCalorieUI()
                        LocalNotificationManager.getInstance().updateNotification(210, mFitnessNotificationData)
                    }
                    updateCalorieConsumptionUI(cardList.contains(HomeCardEnum.CALORIE_CONSUMPTION.type))
                }
                4 -> if (cardList.contains(HomeCardEnum.FITNESS.type)) {
                    updateWalkUI()
                    LocalNotificationManager.getInstance().updateNotification(210, mFitnessNotificationData)
                }
                6 -> {
                    updateSportUI(cardList.contains(HomeCardEnum.SPORT_RECORD.type))
                }
                7 -> updateSleepUI(cardList.contains(HomeCardEnum.SLEEP.type))
                8 -> updateHeartRateUI(cardList.contains(HomeCardEnum.HEART_RATE.type))
                9 -> updatePressureUI(cardList.contains(HomeCardEnum.PRESSURE.type))
                10 -> updateBloodUI(cardList.contains(HomeCardEnum.BLOOD_OXY.type))
                11 -> updateWeightUI(cardList.contains(HomeCardEnum.WEIGHT.type))
                12 -> updateLifeCycleUI(cardList.contains(HomeCardEnum.MENSTRUAL.type))
                15 -> {
                    if (cardList.contains(HomeCardEnum.FITNESS.type)) {
                        updateExerciseUI()
                        LocalNotificationManager.getInstance().updateNotification(210, mFitnessNotificationData)
                    }
                }
                17 -> updateAmbientVolumeUI(cardList.contains(HomeCardEnum.AMBIENT_VOLUME.type))
                18 -> updateBodyTemperatureUI(cardList.contains(HomeCardEnum.BODY_TEMPERATURE.type))
                19 -> updateOxygenUptakeUI(cardList.contains(HomeCardEnum.OXYGEN_UPDATE.type))
                20 -> updateBloodPressureUI(cardList.contains(HomeCardEnum.BLOOD_PRESSURE.type))
                21 -> updateBreatheRateUI(cardList.contains(HomeCardEnum.BREATHE_RATE.type))
                23 -> updateBodyPowerUI(cardList.contains(HomeCardEnum.BODY_ELECTRICITY.type))
                26 -> updateHrvUI(cardList.contains(HomeCardEnum.HEART_RATE_VARIABILITY.type))
            }
    }

    override fun onAllTaskComplete() {
        updateAllUI()
    }

    override fun onMusicProgress(mProgress: Int, mMusicIndex: Int, mMusicCount: Int, mTotalSize: Long) {
        if (mIsSyncing) {
            view?.updateMusicTransferVisibility(false)
            return
        }
        view?.updateMusicTransferVisibility(true)
        view?.updateMusicTransferProgress(mProgress, mMusicIndex, mMusicCount)
    }

    override fun onMusicTransSuccess() {
        view?.updateMusicTransferVisibility(false)
    }

    override fun onMusicTransferFailed() {
        view?.updateMusicTransferVisibility(false)
    }

    override fun onDeviceNameChanged() {
        val userId = getUserId()!!
        if (userRecentDeviceConnected(userId)) {
            printAndSave("设备名称发生改变", TAG)
            updateDeviceStateUI()
        }
    }

    override fun onDeviceListChanged() {
        printAndSave("设备列表发生改变", TAG)
        updateDeviceStateUI()
    }

    /**
     * 获取跑步训练部分
     */
    fun queryRunPlan() {
        if (NetworkUtil.isConnected(IdoApp.getAppContext())) {
            printAndSave("读取用户跑步计划数据")
            val week = RunTimeUtil.getInstance().weekStart - 1
            AccountManager.queryRunPlanInfo(week, object : ApiCallback<BaseEntityNew<RunPlanDetailBean>>() {
                override fun onSuccess(response: BaseEntityNew<RunPlanDetailBean>?) {
                    printAndSave("用户跑步计划数据获取成功 result=" + response?.result)
                    if (response!!.result != null) {
                        printAndSave("用户跑步计划数据获取成功" + response.result)
                        val runPlanDetailBean: RunPlanDetailBean = response.result
                        val runPlanInfo = RunPlanInfo()
                        runPlanInfo.completeProcess = GsonUtil.toJson(runPlanDetailBean.completeProcess)
                        runPlanInfo.planDetail = GsonUtil.toJson(runPlanDetailBean.planDetail)
                        runPlanInfo.type = runPlanDetailBean.type
                        runPlanInfo.planId = runPlanDetailBean.planId
                        runPlanInfo.targetType = runPlanDetailBean.targetType
                        runPlanInfo.targetDurations = runPlanDetailBean.targetDurations
                        runPlanInfo.userId = RunTimeUtil.getInstance().userId
                        //获取到训练计划数据
                        GreenDaoUtil.addRunPlanData(runPlanInfo, RunTimeUtil.getInstance().userId)
                        //立即更新跑步计划的入口显示
                        view?.updateRunPlanVisibility(true)
                        AccountManager.queryRunPlanInfoByPlanId(runPlanInfo.planId, QueryRunPlanByIdCallback())
                    } else {
                        view?.updateRunPlanVisibility(false)
                    }
                }

                override fun onError(t: Throwable?, code: Int, message: String?) {
                    printAndSave("用户跑步计划数据获取失败 e=" + t?.message + ",code=" + code + ",message=" + message)
                    view?.updateRunPlanVisibility(false)
                }
            })
        }
    }

    /**
     * 获取跑步是否有未读报告，以及今天是否是训练日
     */
    fun queryRunPlanIsExistReportAndIsTrainDay() {
        if (NetworkUtil.isConnected(IdoApp.getAppContext())) {
            printAndSave("读取用户是否未读报告和今天是否是训练日")
            AccountManager.queryRunPlanIsReportAndIsTrainGay(object : ApiCallback<BaseEntityNew<RunPlanReport?>>() {
                override fun onSuccess(response: BaseEntityNew<RunPlanReport?>?) {
                    printAndSave("用户跑步计划报告获取成功 result=" + response?.result)
                    if (response!!.result != null) {
                        printAndSave("用户跑步计划报告获取成功" + response.result)
                        val report = response.result
                        val isExistReport: Boolean = report != null && report.reportData != null
                        val isComplete: Boolean = report != null && report.trainData != null
                        view?.updateRunPlanReportAndTrainDayVisibility(isExistReport, isComplete)
                    } else {
                        view?.updateRunPlanReportAndTrainDayVisibility(false, false)
                    }
                }

                override fun onError(t: Throwable?, code: Int, message: String?) {
                    printAndSave("用户跑步计划报告失败 e=" + t?.message + ",code=" + code + ",message=" + message)
                }
            })
        }
    }

    /**
     * 读取服务器的跑步训练报告
     */
    fun readRunPlanReport() {
        if (NetworkUtil.isConnected(IdoApp.getAppContext())) {
            printAndSave("读取服务器跑步计划训练报告")
            AccountManager.readRunPlanReportInfo(ReadRunPlanReportCallback())
        }
    }

    private fun getSystemMessage(unReadNum: Int) {
        AccountRepository.getInstance().getSystemMessageUnReadNum(SystemMessageCallback(unReadNum, this))
    }

    fun queryUnReadMessageCount() {
        val context: Context = IdoApp.getAppContext()
        if (NetworkUtil.isConnected(context)) {
            printAndSave("开始从服务器请求未读消息数量。")
            AccountManager.queryMessageCountInfo(false, object : ApiCallback<BaseEntityNew<List<ServerBean.MessageCountInfo.MessageItem>>>() {
                override fun onSuccess(response: BaseEntityNew<List<ServerBean.MessageCountInfo.MessageItem>>?) {
                    if (isAttachView) {
                        var unReadMessageCount = 0
                        val list: List<ServerBean.MessageCountInfo.MessageItem>? = response!!.result
                        if (list != null && list.isNotEmpty()) {
                            for (item: ServerBean.MessageCountInfo.MessageItem in list) {
                                unReadMessageCount += item.component2()
                            }
                        }
                        SPHelper.updateUnReadMessageCount(unReadMessageCount)
                        getSystemMessage(unReadMessageCount)
                    }
                }

                override fun onError(t: Throwable?, code: Int, message: String?) {
                    getSystemMessage(0)
                }
            })
        } else {
            printAndSave("开始获取未读消息数量，但是此时没有网络，就从本地获取缓存的未读消息数量。")
            if (isAttachView) {
                view?.updateUnReadMessageCount(SPHelper.getUnReadMessageCount())
            }
        }
    }

    fun getRunPlanReportUrl(type: String): String {
        val url = "https://%d-healthmanage.vendor.example/running?planType=report&type=%t&id=0"
        val dc = when (ServerEnum.getLocalServerEnum()) {
            ServerEnum.CN -> "cn"
            ServerEnum.EU -> "eu"
            ServerEnum.US -> "us"
            ServerEnum.IN -> "in"
            else -> "ali"
        }
        return url.replace("%d", dc)
                .replace("%t", type)
    }

    fun getStartRunUrl(id: String, type: String): String {
        val url = "https://%d-healthmanage.vendor.example/running?planType=train&type=%t&id=0"
        val dc = when (ServerEnum.getLocalServerEnum()) {
            ServerEnum.CN -> "cn"
            ServerEnum.EU -> "eu"
            ServerEnum.US -> "us"
            ServerEnum.IN -> "in"
            else -> "ali"
        }
        return url.replace("%d", dc).replace("%t", type)
    }

    fun getSleepManagerUrl(): String {
        return getSleepManagerUrl(isSleepManager)
    }

    override fun goExecInitUpgrade() {
        view?.goExecInitUpgrade()
    }
}
