package com.vallelia.life.module.home

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import com.vallelia.ble.BLEManager
import com.vallelia.ble.LocalDataManager
import com.vallelia.ble.callback.SportPlanCallBack
import com.vallelia.ble.protocol.model.QuickReplyInfo
import com.vallelia.ble.protocol.model.SportPlan
import com.vallelia.ble.protocol.model.SupportFunctionInfo
import com.vallelia.common.IdoApp
import com.vallelia.common.log.CommonLogUtil
import com.vallelia.common.log.LogPathImpl
import com.vallelia.common.net.BaseEntityNew
import com.vallelia.common.utils.AppUtil
import com.vallelia.common.utils.GsonUtil
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.common.utils.NetworkUtil
import com.vallelia.life.R
import com.vallelia.life.SolmeZaLifecycleCallbacks
import com.vallelia.life.base.BaseMessage
import com.vallelia.life.bean.MySleepMusicEntity
import com.vallelia.life.bean.QuickMsgBean
import com.vallelia.life.bean.RunPlanDetailBean
import com.vallelia.life.bean.RunPlanDetailInfo
import com.vallelia.life.bean.RunPlanReport
import com.vallelia.life.bean.ServerBean
import com.vallelia.life.bean.SystemMessageBean
import com.vallelia.life.ble.SportPlanCallBackWrapper
import com.vallelia.life.data.cache.AppNameLanguageManager
import com.vallelia.life.data.cache.RemindDataManager
import com.vallelia.life.data.listener.ApiCallback
import com.vallelia.life.data.me.AccountRepository
import com.vallelia.life.data.me.remote.AccountManager
import com.vallelia.life.database.model.HomeCard
import com.vallelia.life.database.model.MessageEntity
import com.vallelia.life.database.model.NewMedalInfo
import com.vallelia.life.database.model.RunPlanDetailH5
import com.vallelia.life.database.model.RunPlanInfo
import com.vallelia.life.database.model.ServiceMusicInfo
import com.vallelia.life.database.model.ShareOrScoreBean
import com.vallelia.life.database.model.WalkDayData
import com.vallelia.life.database.model.WearDayBean
import com.vallelia.life.enums.HomeCardEnum
import com.vallelia.life.enums.PressureEnum
import com.vallelia.life.enums.ServerEnum
import com.vallelia.life.enums.UserModelEnum
import com.vallelia.life.log.SportLogHelper
import com.vallelia.life.module.device.music.MusicUploadManager
import com.vallelia.life.module.home.fitness.getToday
import com.vallelia.life.module.home.fitness.getUserTarget
import com.vallelia.life.module.home.stateinfo.DeviceConnectHelper
import com.vallelia.life.module.home.stateinfo.DeviceConnectStatePresenter
import com.vallelia.life.module.score.ScoreHelper
import com.vallelia.life.module.user.medal.helper.MedalCalculateHelper
import com.vallelia.life.module.user.medal.helper.MedalCategory
import com.vallelia.life.module.user.medal.helper.MedalFactory
import com.vallelia.life.notification.LocalNotificationManager
import com.vallelia.life.syncdownload.BaseHistoryTaskListener
import com.vallelia.life.syncdownload.DataDownLoadService
import com.vallelia.life.syncdownload.getHistoryTaskRunPlanAndSleepPlanPropertyList
import com.vallelia.life.util.AppLogUploadManager
import com.vallelia.life.util.DateUtil
import com.vallelia.life.util.DialogHelper
import com.vallelia.life.util.GreenDaoUtil
import com.vallelia.life.util.HealthDataUtil
import com.vallelia.life.util.RunTimeUtil
import com.vallelia.life.util.SPHelper
import com.vallelia.life.util.SportUnitUtil
import com.vallelia.life.util.UnitUtil
import com.vallelia.life.util.eventbus.EventBusHelper
import com.vallelia.life.util.getRunPlanUsersRegisterDialog
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Locale
import kotlin.math.max
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Presenter of the home screen; refreshes the fitness, health card and device state UI.
 */
class HomeFragmentPresenter : BaseHomeFragmentPresenter<IHomeView>(), MusicUploadManager.OnMusicTransferListener {




    override fun showDeviceInitFailedDialog(deviceMac: String?, deviceName: String?,deviceId: Int,deviceVersion: String?){
        view?.showDeviceInitFailedDialog(deviceMac,deviceName,deviceId,deviceVersion)

    }

    private val mMedalDialogInfoList: MutableList<NewMedalInfo> = ArrayList()
    fun getMMedalDialogInfoList():List<NewMedalInfo> = mMedalDialogInfoList;

    //每3秒进行一次检查
    private  val mMedalCheckDuration: Int = 3000;
    /**
     * Retries every three seconds while a medal dialog is pending but cannot be shown yet, or
     * another medal dialog is already on screen; removing the callback first keeps only one
     * pending retry.
     */
    private val mCheckMedalAction = object : Runnable {
        override fun run() {
            mTimeOutHandler.removeCallbacks(this)
            if (!mMedalDialogInfoList.isEmpty()) {
                if (!canShowMedalDialog() || DialogHelper.isDialogShowing(DialogHelper.TYPE_MEDAL)) {
                    mTimeOutHandler.postDelayed(this, mMedalCheckDuration!!.toLong())
                } else {
                    // The retry stops once the dialog is requested; an empty list ends the loop
                    // with no further post.
                    view?.showUserMedalDialog()
                }
            }
        }
    }
    var isSleepManager  = false

    companion object {
        const val KEY_SYSTEM_MESSAGE = 0 // 系统消息
        const val KEY_SLEEP_RED = 1 // 睡眠分析的小红点
        const val KEY_RUN_RED = 2 // 运动的小红点
        const val KEY_MEDAL_RED = 3 // 奖章小红点
        const val KEY_WEEKLY_PUBLICATION_RED = 4 // 周报小红点
        const val IS_SHOW_RED = "1" // 显示小红点的标志
        const val IS_UN_SHOW_RED = "0" // 隐藏小红点的标志

        private const val AUTO_REFRESH_CARD_DURATION = 1000 * 60L
    }


    private var mRequestNum = 0

    val mUpdateUIType = mutableSetOf<Int>()

    private var showSyncPlanRunDialogTime = 0L

    private val mUpdateTimeRunnable: Runnable = Runnable {
        reallyUpdateTime()
    }

    private val mFitnessNotificationData = bundleOf()

    private val mTrendUITask = TrendUiTask(this)

    private val mMedalTask = object : HomeTask() {
        override suspend fun execute() {
            printAndSave("开始刷新奖章UI", TAG!!)

            val mapForMedalDisplay =
                mutableMapOf<String, IHomeView.MedalInfo>()
            val sdf = SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss",
                Locale.CHINA
            )

            var minSortNum = 0
            //获取所有奖章数据
            val allNewMedalInfoList =
                GreenDaoUtil.queryAllHasGetNewMedalList(userId!!)

            if (allNewMedalInfoList?.isNotEmpty() == true) {
                val size = allNewMedalInfoList.size
                for (i in 0 until size) {
                    val medalInfo = allNewMedalInfoList[i]
                    try {
                        val detailMedalId =
                            medalInfo.categoryId.toString() + "-" + medalInfo.medalId.toString()

                        val baseMedal = MedalFactory.getMedalHelper(
                            userId!!,
                            medalInfo.categoryId,
                            medalInfo.medalId
                        ) ?: continue

                        //同个奖章中获取最新的数据
                        val lastMedal = mapForMedalDisplay[detailMedalId]
                        // Several records can share one categoryId-medalId key; only the one with
                        // the largest getTimeStamp is kept, so the shown image and time come from
                        // the latest record of that medal.
                        if (lastMedal == null || lastMedal.timeStamp < medalInfo.getTimeStamp) {
                            mapForMedalDisplay[detailMedalId] =
                                IHomeView.MedalInfo(
                                    medalInfo.categoryId,
                                    medalInfo.medalId,
                                    null,
                                    baseMedal.getHomeHasGetUrl(medalInfo),
                                    true,
                                    medalInfo.readTimeStamp > 10000 && (lastMedal == null || lastMedal.hasRead),
                                    dynamicAddAnimation = true,
                                    medalInfo.getTimeStamp,
                                    sortNum = baseMedal.medalEnum.mSortNum
                                )
                            if(baseMedal.medalEnum.mSortNum > minSortNum){
                                minSortNum = baseMedal.medalEnum.mSortNum
                            }
                        } else {
                            //两个互斥，取已读
                            lastMedal.hasRead =
                                lastMedal.hasRead && medalInfo.readTimeStamp > 10000
                        }
                    }catch (e:Exception){
                        e.printStackTrace()
                        printAndSave("出异常奖章信息 medalInfo=$medalInfo",TAG!!)
                    }
                }
            }

            // Requests only as many unread records as are needed to fill the three home slots;
            // with three or more distinct medals already in the map the count is zero or negative.
            val unReadMedalInfoList =
                GreenDaoUtil.queryCountUserMedalInfo(
                    userId!!,
                    3 - mapForMedalDisplay.size
                )

            if (unReadMedalInfoList?.isNotEmpty() == true) {
                val calendar = Calendar.getInstance()
                unReadMedalInfoList.forEach { medalInfo ->
                    val targetModeEnum =
                        UserModelEnum.getUserModelEnumById(
                            medalInfo.medalId
                        ) ?: return@forEach

                    // Keys here are the bare medalId, unlike the "category-id" keys above, so this
                    // check only skips duplicates within this second list.
                    if(mapForMedalDisplay[medalInfo.medalId.toString()] != null) return@forEach

                    try {
                        // A date that does not match "yyyy-MM-dd HH:mm:ss" throws and that record
                        // is skipped; the same Calendar is reused for every record.
                        calendar.time = checkNotNull(sdf.parse(medalInfo.date))
                        mapForMedalDisplay[medalInfo.medalId.toString()] =
                            IHomeView.MedalInfo(
                                -1,
                                medalInfo.medalId,
                                targetModeEnum.MedalImageId_KM,
                                null,
                                true,
                                true,
                                dynamicAddAnimation = false,
                                calendar.timeInMillis,
                                sortNum = -medalInfo.medalId
                            )

                    }catch (e:Exception){
                        e.printStackTrace()
                    }

                }
            }

            val resultMedalInfoList = ArrayList<IHomeView.MedalInfo>()
            var allGetMedalList = mapForMedalDisplay.values.toMutableList()

            // 按排序值从大到小
            Collections.sort(allGetMedalList) { p0, p1 -> p1.sortNum - p0.sortNum }

            val allGetMedalCount = allGetMedalList.size

            if (allGetMedalList.isNotEmpty()) {
                // At most three medals are shown; e.g. five collected medals give the three with
                // the largest sortNum.
                val size = if (allGetMedalCount >= 3) 3 else allGetMedalList.size
                for (i in 0 until size) {
                    resultMedalInfoList.add(allGetMedalList[i]!!)
                }
            }

            // With fewer than three collected medals, default medals are added for every category
            // and child that passes the filters, so the list can end up longer than three.
            if (allGetMedalCount < 3) {
                var medalCategoryList = MedalCategory.values().toMutableList()
                // sortedBy returns a new list and its result is discarded, so iteration follows
                // values() order, which is already ordinal order.
                medalCategoryList.sortedBy { it.ordinal }
                for(medals in medalCategoryList){
                    if(medals.childMedalId.isNullOrEmpty()){
                        continue
                    }
                    for(child in medals.childMedalId){
                        var canShow = true
                        for (medalItem in  resultMedalInfoList){
                            // A default medal is skipped only when the same category and child is
                            // already in the list as a collected entry.
                            if(medalItem.newMedal && medalItem.categoryId == medals.groupId && medalItem.medalId == child.toInt()){
                                canShow = false
                                break
                            }
                        }
                        if(canShow) {
                            val baseMedal = MedalFactory.getMedalHelper(
                                userId!!,
                                medals.groupId,
                                child.toInt()
                            ) ?: continue

                            // Only medals whose helper allows a default display are added; unknown
                            // ids were already skipped by the null helper.
                            if (!baseMedal.showDefault()) {
                                continue;
                            }

                            resultMedalInfoList.add(
                                IHomeView.MedalInfo(
                                    medals.groupId,
                                    child.toInt(),
                                    null,
                                    baseMedal.getHomeUnGetUrl(),
                                    false,
                                    true,
                                    dynamicAddAnimation = true,
                                    0L,
                                    sortNum = 0
                                )
                            )
                        }
                    }
                }
            }

            // The view is updated on the main thread; the query and sorting above run in the
            // task's own context.
            withContext(Dispatchers.Main) {
                view?.updateMedalResult(resultMedalInfoList)
            }
        }
    }

    private val runAndSleepHandler = Handler()
    private val runAndSleepResultHandler = Handler()


    private val sportPlanCallBack =object : SportPlanCallBackWrapper() {

        override fun onStartPlan(isSuccess:Boolean) {
            super.onStartPlan(isSuccess)
            SportLogHelper.saveSportLog(TAG!!,"开始计划监听onStartPlan $isSuccess")
            if(isSuccess){
                // 938 signals a started plan and 939 a failure; the same failure code is sent for
                // a failed data send below.
                EventBusHelper.post(938)
            }else{
                EventBusHelper.post(939)
            }
        }

        override fun onSportDataSend(isSuccess: Boolean) {
            super.onSportDataSend(isSuccess)
            if(!isSuccess) {
                SportLogHelper.saveSportLog(TAG!!,"下发计划结果onSportDataSend $isSuccess")
                EventBusHelper.post(939)
            }else{
                // A successful data send is followed by the set-plan command with argument 1.
                sendSetPlanToDevice(1)
            }
        }

        override fun onPlanEnd(isSuccess: Boolean) {
            super.onPlanEnd(isSuccess)
            if(isSuccess) {
                SportLogHelper.saveSportLog(TAG!!,"运动计划结束结果onPlanEnd $isSuccess")
            }
        }


        override fun onQueryResult(isSuccess: Boolean, sportPlan: SportPlan?) {
            super.onQueryResult(isSuccess, sportPlan)
            SportLogHelper.saveSportLog(TAG!!,"运动计划查询结果onQueryResult $isSuccess$sportPlan")
            val runPlanDetailH5: RunPlanDetailH5 =
                GreenDaoUtil.queryRunPlanH5Data(RunTimeUtil.getInstance().userId)
            // Acts only when the plan on the device differs in any date or time field from the
            // locally stored plan.
            if(isSuccess && sportPlan!=null && (runPlanDetailH5.year != sportPlan.year || runPlanDetailH5.month != sportPlan.month || runPlanDetailH5.day != sportPlan.day || runPlanDetailH5.hour != sportPlan.hour || runPlanDetailH5.minute != sportPlan.min || runPlanDetailH5.second != sportPlan.sec)){
                // A year of 0 from the device leads to sending the stored plan with argument 2
                // instead of showing the dialog.
                if(sportPlan.year == 0){
                    sendSetPlanToDevice(2)
                    return
                }
                // Limits the sync dialog to once every 2000 ms when several query results arrive
                // close together.
                if((System.currentTimeMillis() - showSyncPlanRunDialogTime)>2000){
                    showSyncPlanRunDialogTime = System.currentTimeMillis()
                    showSyncPlanRunDialog()
                }
            }
        }

    }
    override fun activityCreate(){
        super.activityCreate()
        geneWeekReport()
        LocalNotificationManager.getInstance().showNotification(
            LocalNotificationManager.FITNESS,
            mFitnessNotificationData
        )

        loadAllUnShowMedalInfo()
    }

    private fun loadAllUnShowMedalInfo(){
        // Reloads the pending medal dialogs from the database so entries from a previous creation
        // are not shown twice.
        mMedalDialogInfoList.clear()
        val allUnShowMedalRecordList = GreenDaoUtil.queryAllNeedShowMedalDialog(userId!!)
        if(allUnShowMedalRecordList?.isNotEmpty() == true){
            mMedalDialogInfoList.addAll(allUnShowMedalRecordList)
            view?.showUserMedalDialog()
        }
    }

    override fun activityStart() {
        super.activityStart()
        if (mShouldCheckEmailBindState) {
            mShouldCheckEmailBindState = false
            checkEmailStatus()
        }
        updateWeekReportUI()
        updateDeviceStateUI()
        updateAllUI()



        // A watch face installed the third time asks for a rating once the home shows again.
        if (mIsNeedScoreDialog) {
            mIsNeedScoreDialog = false
            DialogHelper.showGuidePraiseDialog()
        }
        // The score-related requests run at most once per day: the saved date is only updated once
        // both requests succeed.
        if (isBind && getToday() != SPHelper.getSaveDate()) {
            updateScoreAboutRequest()
        }
    }

    /**
     * 每天首次请求 佩戴天数和分享以及弹框时间等相关接口
     */
    fun updateScoreAboutRequest() {
        AccountManager.getWearDays(object : ApiCallback<BaseEntityNew<WearDayBean>>() {
            override fun onSuccess(response: BaseEntityNew<WearDayBean>?) {
                CommonLogUtil.printAndSave(
                    LogPathImpl.getInstance().guideScoreLogPath,
                    TAG,
                    "用户佩戴天数获取成功:${response?.result}"
                )
                if (response?.result != null) {
                    SPHelper.saveWearDaysData(response.result!!)
                }
                sparkScoreDialog()
            }

            override fun onError(t: Throwable?, code: Int, message: String?) {
                // A failure resets the counter, so the dialog waits until both requests succeed
                // again; the other request's success alone cannot reach two.
                mRequestNum = 0
                CommonLogUtil.printAndSave(
                    LogPathImpl.getInstance().guideScoreLogPath,
                    TAG,
                    "用户佩戴天数获取失败：message$message---code:$code"
                )
            }
        })

        AccountManager.getDialogShareOrScoreMessage(object :
            ApiCallback<BaseEntityNew<ShareOrScoreBean>>() {
            override fun onSuccess(response: BaseEntityNew<ShareOrScoreBean>?) {
                CommonLogUtil.printAndSave(
                    LogPathImpl.getInstance().guideScoreLogPath,
                    TAG,
                    "分享以及弹框时间等埋点信息成功:${response?.result}"
                )
                if (response?.result != null) {
                    SPHelper.saveShareOrScoreData(response.result!!)
                }
                sparkScoreDialog()
            }

            override fun onError(t: Throwable?, code: Int, message: String?) {
                mRequestNum = 0
                CommonLogUtil.printAndSave(
                    LogPathImpl.getInstance().guideScoreLogPath,
                    TAG,
                    "分享以及弹框时间等埋点信息失败：message$message---code:$code"
                )
            }
        })
    }

    /**
     * 当时间网络请求完成时弹出评分弹框
     * 控制接口数据准备好后再去弹框
     */
    fun sparkScoreDialog() {
        // Each successful request adds one; the dialog step runs only after both requests have
        // succeeded, in either order.
        mRequestNum++
        if (2 == mRequestNum) {
            //重新赋值
            mRequestNum = 0
            // Saving today's date here is what stops activityStart from repeating the requests on
            // the same day.
            SPHelper.saveCurrentDate();
            ScoreHelper.showTipsScenes(ScoreHelper.KEY_WEAR_DAYS)
        }
    }

    override fun activityStop() {
        super.activityStop()
        stopUpdateTime()
    }

    override fun activityDestroy(){
        super.activityDestroy()
        // Stops a pending medal retry so it does not run after the screen is destroyed.
        mTimeOutHandler.removeCallbacks(mCheckMedalAction)
    }

    override fun init() {
        super.init()
        // Registered in init and removed in detachView, so each attach adds exactly one music
        // transfer listener.
        MusicUploadManager.addMusicTransferListener(this)
    }

    override fun detachView() {
        super.detachView()
        MusicUploadManager.removeMusicTransferListener(this)
    }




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
                LocalNotificationManager.FITNESS,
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
        if (RunTimeUtil.getInstance().userId != RunTimeUtil.TOURIST_USER_ID) {
            queryRunPlan()
            queryRunPlanIsExistReportAndIsTrainDay()
        } else {
            sendBroadcastUpgradeHomeRed(KEY_RUN_RED, false)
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
                val latestValue: Int = bodyPowerItem.latestValue.toInt()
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
            LocalNotificationManager.FITNESS,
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



    /**
     * Card types whose latest record was flagged by getDateShowByTimeStamp; each
     * updateXxxUI(Boolean) wrapper removes its own type before refreshing, so a card stays in the
     * set only while its current data keeps the flag.
     */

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
                PressureEnum.RELAX -> {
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



    //需要更新的类型，例如生理周期、步数等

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
            // A text without the day number (a language that writes it otherwise) is shown unstyled.
            if (index >= 0) {
                value.setSpan(valueSpan, index, index + informDay.toString().length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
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




    /**
     * 判断是否还有未查看的勋章
     */
    private fun getMedalRedPoint(medalInfoList: List<IHomeView.MedalInfo>): Boolean {
        for (info in medalInfoList) {
            if (!info.hasView) return true
        }

        return false
    }

    /**
     * 更新周报状态
     */
    private fun updateWeekReportUI() {
        val weekStart: Int = RunTimeUtil.getInstance().weekStart
        val hasUnRead = GreenDaoUtil.queryUnReadReportCount(getUserId()!!, weekStart) > 0

        val calendar = Calendar.getInstance()
        calendar.firstDayOfWeek = weekStart
        // Setting DAY_OF_WEEK after firstDayOfWeek moves the calendar to the user's week start
        // within the current week.
        calendar[Calendar.DAY_OF_WEEK] = weekStart

        // Stepping back one week makes the report cover the last full week; the end date is then
        // the start date plus 6 days.
        calendar.add(Calendar.WEEK_OF_MONTH, -1)
        val startDate = DateUtil.format(calendar, "yyyy-MM-dd")
        val startTime = calendar.clone() as Calendar
        startTime.add(Calendar.DAY_OF_MONTH, 6)

        // The year is shown only when the week spans two years, for example Dec 29 to Jan 4.
        val startDateDesc =
            if (calendar[Calendar.YEAR] == startTime[Calendar.YEAR]) {
                calendar.getShowDateDesc(RunTimeUtil.getInstance().dateStyle.mMonthDay)
            } else {
                calendar.getShowDateDesc(RunTimeUtil.getInstance().dateStyle.mYearMonthDay)
            }

        val endDate = if (calendar[Calendar.YEAR] == startTime[Calendar.YEAR]) {
            startTime.getShowDateDesc(RunTimeUtil.getInstance().dateStyle.mMonthDay)
        } else {
            startTime.getShowDateDesc(RunTimeUtil.getInstance().dateStyle.mYearMonthDay)
        }
        val weekDesc = "$startDateDesc-$endDate"

        view?.onWeekReportChanged(startDate, weekDesc, hasUnRead)
    }

    /**
     * 更新家庭成员
     */
    private fun updateMemberUI(inviteNum: Int) {
        val list = GreenDaoUtil.getMemberList(getUserId()!!)
        val uiList = mutableListOf<Any>()
        val allCount = if (list.isNullOrEmpty()) {
            0
        } else {
            list.size
        }
        for (index in 0 until allCount) {
            val itemInfo = list[index]
            // Only the first three members get an avatar entry, but allCount still reports the
            // full member count; members with no avatar URL get the default avatar resource
            // instead.
            val avatarUrl = itemInfo.avatarUrl
            uiList.add(if (avatarUrl.isNullOrEmpty()) {
                R.mipmap.ic_avatar_default
            } else {
                avatarUrl
            })

            // The check is for exactly three because one entry is added per iteration, so the list
            // can never grow past three.
            if (uiList.size == 3) break
        }
        view?.onMemberChanged(true, allCount, uiList, inviteNum)
    }

    fun createTreedView(
        imgRes: Int,
        titleColor: Int,
        title: String,
        compareComment: String,
        pastValue: Float,
        recentValue: Float,
        recentBarColor: Int,
        pastBarColor: Int
    ): View {
        val view = LayoutInflater.from(IdoApp.getAppContext())
            .inflate(R.layout.home_treed_item_layout, null)

        val imgIcon = view.findViewById<ImageView>(R.id.img_treed_icon)
        val tvTitle = view.findViewById<TextView>(R.id.tv_treed_title)
        val tvComment = view.findViewById<TextView>(R.id.tv_treed_compare_comment)
        val imgPast = view.findViewById<ImageView>(R.id.img_treed_past)
        val imgRecent = view.findViewById<ImageView>(R.id.img_treed_recent)

        imgIcon.setImageResource(imgRes)
        tvTitle.setTextColor(titleColor)
        tvTitle.text = title
        tvComment.text = compareComment

        // Measuring with 0,0 means unspecified on both axes, so measuredHeight is the layout's
        // natural height; the two sw_dp_20 margins are then taken off to give the bar area.
        view.measure(0, 0)
        val totalHeight =
            view.measuredHeight - 2 * view.resources.getDimensionPixelSize(R.dimen.sw_dp_20)

        // The larger value always fills the full bar height and the smaller one is scaled against
        // it. For example, past 200 and recent 50 gives a recent bar at 25% of totalHeight.
        if (pastValue >= recentValue) {
            // The 10% floor keeps a tiny or zero value visible as a short bar. If both values are
            // 0, the floor itself is used as the ratio.
            val ratio = if (pastValue == 0f) 0.10f else max(0.10f, recentValue / pastValue)
            imgRecent.minimumHeight = (totalHeight * ratio).roundToInt()
            imgPast.minimumHeight = totalHeight
        } else {
            // This branch runs only when recentValue is strictly greater, so the divisor here is
            // never zero unless recentValue is negative or NaN.
            val ratio = max(0.10f, pastValue / recentValue)
            imgPast.minimumHeight = (totalHeight * ratio).roundToInt()
            imgRecent.minimumHeight = totalHeight
        }

        imgPast.backgroundTintList = ColorStateList.valueOf(pastBarColor)
        imgRecent.backgroundTintList = ColorStateList.valueOf(recentBarColor)

        return view
    }

    private fun getHomeCardList(): MutableList<Int> {
        val card = GreenDaoUtil.queryHomeCardInfo(getUserId()!!)
        // A stored card record with a null value list means no cards are shown, while a missing
        // record falls back to the default card list.
        return if (card != null) {
            if (card.valueList != null) {
                card.valueList
            } else {
                mutableListOf()
            }
        } else {
            HomeCard.getDefaultHomeShowCardValueList()
        }
    }

    /**
     * 当前成员数
     */
    fun getMemberCount(): Int {
        return GreenDaoUtil.getFamilyAccountCount(getUserId()!!).toInt()
    }

    override fun processEventBus(message: BaseMessage<*>?) {
        super.processEventBus(message)
        // Messages are ignored once the view is detached, so no handler below touches a missing
        // view.
        if (message == null || view == null)
            return

        when (message.type) {
            859 -> {
                printAndSave("收到用户首选项配置获取成功，即将刷新卡片列表。", TAG)
                updateAllUI()
            }
            928 -> {
                updateDeviceException()
            }
            891, 893, 896 -> {
                printAndSave("收到了家庭成员列表发生改变通知。", TAG)
                getInvitedMessageNum()
            }
            931 -> {
                printAndSave("用户跑步计划已结束，弹窗提示用户", TAG)
                view?.onRunPlanDialog()
            }
            933 -> {
                printAndSave("佩戴天数达到评分条件，弹出评分弹窗", TAG)
                DialogHelper.showGuidePraiseDialog()
            }
            940 -> view?.onSyncPlanRuning()
            938 -> view?.onSyncPlanRunSuccess()
            939 -> view?.onSyncPlanRunFailed()
            942 -> {
                //延时3秒后拉取历史计划数据，再延时2秒重新计算健康管理奖章
                printAndSave("同步跑步计划和是睡眠计划 历史计划数据", TAG)
                // Clearing pending callbacks first means repeated 942 messages restart the 3 s
                // delay instead of stacking several pulls.
                runAndSleepHandler.removeCallbacksAndMessages(null)
                runAndSleepHandler.postDelayed({
                    requestPullData()
                    // The medal recalculation is queued only after the pull starts and runs 2 s
                    // later, so it sees the pulled history; clearing it first likewise drops an
                    // earlier pending calculation.
                    runAndSleepResultHandler.removeCallbacksAndMessages(null)
                    runAndSleepResultHandler.postDelayed({
                        // The user id is read again when the delayed block runs, and the
                        // calculation is skipped if there is no logged-in user at that point.
                        getUserId()?.let {
                            calculateCategoryMedal(it,MedalCategory.HealthManager)
                        }
                    },2000)
                },3000)
            }
            900 -> {
                printAndSave("第一份噪音数据，首页展示噪音卡片", TAG)
                updateAllUI()
            }
            890 -> {
                printAndSave("收到了去连接主账号设备通知。", TAG)
                requestStartRefresh(false)
            }
            917 -> {
                updateWeekReportUI()
                printAndSave("用户修改了一周开始日期，重新计算完美奖章", TAG)
                // There is one action for each of the three weekly perfect medals, and each is
                // keyed by its groupId, because the week start change shifts every week boundary
                // they depend on.
                MedalCalculateHelper.getInstance().addAction(MedalCalculateHelper.CalculateAction(
                    MedalCategory.OneWeekPerfectActive.groupId
                ) {
                    calculateCategoryMedal(getUserId()!!, MedalCategory.OneWeekPerfectActive)
                })

                MedalCalculateHelper.getInstance().addAction(MedalCalculateHelper.CalculateAction(
                    MedalCategory.OneWeekPerfectExercise.groupId
                ) {
                    calculateCategoryMedal(getUserId()!!, MedalCategory.OneWeekPerfectExercise)
                })

                MedalCalculateHelper.getInstance().addAction(MedalCalculateHelper.CalculateAction(
                    MedalCategory.OneWeekPerfectWalk.groupId
                ) {
                    calculateCategoryMedal(getUserId()!!, MedalCategory.OneWeekPerfectWalk)
                })
            }
        }
    }

    /**
     * 拉取跑步计划和睡眠计划的历史数据
     */
    fun requestPullData() {
        val userId = RunTimeUtil.getInstance().userId
        getHistoryTaskRunPlanAndSleepPlanPropertyList().forEach {
            // Each history task class must expose a (Long, Boolean) constructor, since the lookup
            // goes through reflection and throws if no such constructor exists.
            val task = it.value.getConstructor(Long::class.java, Boolean::class.java).newInstance(userId, false) as BaseHistoryTaskListener
            task.startTask(null, null)
        }
    }

    override fun onAllTaskCompleted(homeTask: Boolean) {
        super.onAllTaskCompleted(homeTask)
        processDeviceBindAction()
    }

    override fun onHomeCardChanged() {
        super.onHomeCardChanged()
        updateAllUI()
    }

    override fun processDeviceBindAction(): Boolean {
        super.processDeviceBindAction()
        updateDeviceStateUI()
        //首页卡片有调整时刷新全部卡片
        if (adjustHomeCard(getUserId()!!)) {
            updateAllUI()
        }
        return true
    }

    override fun reallyStartConnectDevice(deviceMac: String) {
        super.reallyStartConnectDevice(deviceMac)
        view?.startConnectDevice()
    }

    /**
     * 启动定时刷新
     */
    fun startUpdateTime() {
        printAndSave("开始定时刷新主页卡片。", TAG)
        // Removing before posting ensures only one pending refresh exists, however often the
        // refresh is started.
        mTimeOutHandler.removeCallbacks(mUpdateTimeRunnable)
        mTimeOutHandler.postDelayed(mUpdateTimeRunnable, 60 * 1000L)
    }

    /**
     * 关闭定时刷新
     */
    fun stopUpdateTime() {
        printAndSave("停止定时刷新主页卡片。", TAG)
        mTimeOutHandler.removeCallbacks(mUpdateTimeRunnable)
    }


    private fun reallyUpdateTime() {
        // Only the card types listed in mUpdateUIType are refreshed, and each update call is told
        // whether its card is currently on the home list.
        if (mUpdateUIType.isNotEmpty()) {
            // The loop iterates over a snapshot, so update calls that add to or remove from
            // mUpdateUIType cannot disturb the iteration.
            val copyList = mUpdateUIType.toMutableSet()
            val list = getHomeCardList()
            for (type in copyList) {
                when (type) {
                    HomeCardEnum.STEP.type -> {
                        updateStepUI(list.contains(HomeCardEnum.STEP.type))
                    }
                    HomeCardEnum.SPORT_RECORD.type -> {
                        updateSportUI(list.contains(HomeCardEnum.SPORT_RECORD.type))
                    }
                    HomeCardEnum.SLEEP.type -> {
                        updateSleepUI(list.contains(HomeCardEnum.SLEEP.type))
                    }
                    HomeCardEnum.HEART_RATE.type -> {
                        updateHeartRateUI(list.contains(HomeCardEnum.HEART_RATE.type))
                    }
                    HomeCardEnum.HEART_RATE_VARIABILITY.type -> {
                        updateHrvUI(list.contains(HomeCardEnum.HEART_RATE_VARIABILITY.type))
                    }
                    HomeCardEnum.BLOOD_OXY.type -> {
                        updateBloodUI(list.contains(HomeCardEnum.BLOOD_OXY.type))
                    }
                    HomeCardEnum.PRESSURE.type -> {
                        updatePressureUI(list.contains(HomeCardEnum.PRESSURE.type))
                    }
                    HomeCardEnum.BREATHE_RATE.type -> {
                        updateBreatheRateUI(list.contains(HomeCardEnum.BREATHE_RATE.type))
                    }
                    HomeCardEnum.BODY_TEMPERATURE.type -> {
                        updateBodyTemperatureUI(list.contains(HomeCardEnum.BODY_TEMPERATURE.type))
                    }
                    HomeCardEnum.AMBIENT_VOLUME.type -> {
                        updateAmbientVolumeUI(list.contains(HomeCardEnum.AMBIENT_VOLUME.type))
                    }
                    HomeCardEnum.OXYGEN_UPDATE.type -> {
                        updateOxygenUptakeUI(list.contains(HomeCardEnum.OXYGEN_UPDATE.type))
                    }
                    HomeCardEnum.BLOOD_PRESSURE.type -> {
                        updateBloodPressureUI(list.contains(HomeCardEnum.BLOOD_PRESSURE.type))
                    }
                    HomeCardEnum.WEIGHT.type -> {
                        updateWeightUI(list.contains(HomeCardEnum.WEIGHT.type))
                    }
                    HomeCardEnum.MENSTRUAL.type -> {
                        updateLifeCycleUI(list.contains(HomeCardEnum.MENSTRUAL.type))
                    }
                    HomeCardEnum.DISTANCE.type -> {
                        updateDistanceUI(list.contains(HomeCardEnum.DISTANCE.type))
                    }
                    HomeCardEnum.BODY_ELECTRICITY.type -> {
                        // BODY_ELECTRICITY is routed to updateBodyPowerUI, passing whether the
                        // BODY_ELECTRICITY card is shown.
                        updateBodyPowerUI(list.contains(HomeCardEnum.BODY_ELECTRICITY.type))
                    }
                    else -> {

                    }
                }
            }
        }
        //卡片没有变化，也要继续定时刷新
        if (mUpdateUIType.isNotEmpty()) {
            mTimeOutHandler.removeCallbacks(mUpdateTimeRunnable)
            mTimeOutHandler.postDelayed(mUpdateTimeRunnable, 60 * 1000L)
        }
    }

    override fun syncActiveDataSuccess() {
        val list = getHomeCardList()
        // Calorie, exercise and walk are all parts of the FITNESS card, so they are refreshed only
        // when that card is present.
        if (list.contains(HomeCardEnum.FITNESS.type)) {
            updateCalorieUI()
            updateExerciseUI()
            updateWalkUI()
            //刷新完卡片数据后，也需要更新一下通知栏
            LocalNotificationManager.getInstance()
                .updateNotification(LocalNotificationManager.FITNESS, mFitnessNotificationData)
        }
        // These three cards are always called, with a flag saying whether each card is shown, so a
        // hidden card can still be put into its hidden state.
        updateCalorieConsumptionUI(list.contains(HomeCardEnum.CALORIE_CONSUMPTION.type))
        updateStepUI(list.contains(HomeCardEnum.STEP.type))
        updateDistanceUI(list.contains(HomeCardEnum.DISTANCE.type))
    }

    /**
     * 睡眠
     */
    override fun syncSleepDataSuccess() {
        // The card is reset to its default state before being filled from the newly synced data,
        // so old values are cleared first.
        cardInDefaultState(HomeCardEnum.SLEEP.type)
        updateSleepUI(getHomeCardList().contains(HomeCardEnum.SLEEP.type))
    }

    /**
     * 心率
     */
    override fun syncHeartRateDataSuccess() {
        cardInDefaultState(HomeCardEnum.HEART_RATE.type)
        updateHeartRateUI(getHomeCardList().contains(HomeCardEnum.HEART_RATE.type))
    }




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
        updateBodyPowerUI(getHomeCardList().contains(HomeCardEnum.BODY_ELECTRICITY.type))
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
            mHistoryDataPullState = 2
            view?.startLoadHistoryData()
            DataDownLoadService.startSingleUserTask(getUserId()!!)
        }
    }

    override fun startRequestData() {
        requestPullHomeData()
    }

    /**
     * The user's history is downloaded while it has not been.
     */
    override fun requestPullHomeData() {
        super.requestPullHomeData()
        if (mHistoryDataPullState == 2) {
            DataDownLoadService.startSingleUserTask(getUserId()!!)
        }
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
                DeviceConnectHelper.instance.clearAllRecord()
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
        val hasWalks = walks != null && walks.isNotEmpty()
        var sum = 0
        walks.forEach {
            if (it!! >= fitness.targetSteps) {
                sum++
            }
        }
        val reachChanged = hasWalks && fitness.reachSeconds != sum * 3600
        if (reachChanged) {
            fitness.reachSeconds = (sum * 3600)
        }
        try {
            fitness.update()
        } catch (e: Exception) {
            GreenDaoUtil.insertWalk(fitness)
        }
        if (!reachChanged) return

        calculateCategoryMedal(getUserId()!!, MedalCategory.WalkTarget)
        calculateCategoryMedal(getUserId()!!, MedalCategory.OneWeekPerfectWalk)
    }

    override fun onCalorieUnitChanged() {
        val cardList: List<Int> = getHomeCardList()
        if (cardList.contains(HomeCardEnum.FITNESS.type)) {
            updateCalorieUI()
            LocalNotificationManager.getInstance().updateNotification(LocalNotificationManager.FITNESS, mFitnessNotificationData)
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
                        LocalNotificationManager.getInstance().updateNotification(LocalNotificationManager.FITNESS, mFitnessNotificationData)
                    }
                    updateCalorieConsumptionUI(cardList.contains(HomeCardEnum.CALORIE_CONSUMPTION.type))
                }
                4 -> if (cardList.contains(HomeCardEnum.FITNESS.type)) {
                    updateWalkUI()
                    LocalNotificationManager.getInstance().updateNotification(LocalNotificationManager.FITNESS, mFitnessNotificationData)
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
                        LocalNotificationManager.getInstance().updateNotification(LocalNotificationManager.FITNESS, mFitnessNotificationData)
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
            ServerEnum.China -> "cn"
            ServerEnum.Europe -> "eu"
            ServerEnum.USA -> "us"
            ServerEnum.India -> "in"
            else -> "ali"
        }
        return url.replace("%d", dc)
                .replace("%t", type)
    }

    fun getStartRunUrl(id: String, type: String): String {
        val url = "https://%d-healthmanage.vendor.example/running?planType=train&type=%t&id=0"
        val dc = when (ServerEnum.getLocalServerEnum()) {
            ServerEnum.China -> "cn"
            ServerEnum.Europe -> "eu"
            ServerEnum.USA -> "us"
            ServerEnum.India -> "in"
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



    /**
     * 根据当前服务器区域返回跑步页面地址
     */
    fun getRunningUrl(): String {
        // Each known region substitutes its code into the same host pattern, e.g. Europe gives the
        // "eu" host; other regions use the default host.
        return when (ServerEnum.getLocalServerEnum()) {
            ServerEnum.China -> "https://%d-healthmanage.example/running".replace("%d", "cn")
            ServerEnum.Europe -> "https://%d-healthmanage.example/running".replace("%d", "eu")
            ServerEnum.USA -> "https://%d-healthmanage.example/running".replace("%d", "us")
            ServerEnum.India -> "https://%d-healthmanage.example/running".replace("%d", "in")
            else -> "https://ali-healthmanage.example/running"
        }
    }

    fun querySleepMusicInfo() {
        if (NetworkUtil.isConnected(IdoApp.getAppContext())) {
            printAndSave("查询睡眠音乐信息", null)
            AccountManager.requestSleepMusicInfo(object :
                ApiCallback<MySleepMusicEntity>() {
                override fun onSuccess(response: MySleepMusicEntity?) {
                    // The response is asserted non-null, so a null success response throws here.
                    response!!
                    printAndSave("查询睡眠音乐信息${response.result}", null)
                    // An empty result leaves the stored sleep music untouched, so an empty server
                    // list never clears the saved music.
                    if (response.result.isNotEmpty()) {
                        val serviceMusicList = mutableListOf<ServiceMusicInfo>()
                        for (sleepMusicBean in response.result) {
                            val serviceMusicInfo = ServiceMusicInfo()
                            serviceMusicInfo.musicId = sleepMusicBean.id
                            serviceMusicInfo.linkUrl = sleepMusicBean.linkUrl
                            serviceMusicInfo.imageUrl = sleepMusicBean.imageUrl
                            serviceMusicInfo.preImageUrl = sleepMusicBean.preImageUrl
                            // Names not in the known list become an empty string rather than the
                            // server's name.
                            serviceMusicInfo.name = getSleepMusicName(sleepMusicBean.name)
                            // Every saved entry starts as not playing, whatever state it had
                            // before.
                            serviceMusicInfo.isPlay = false
                            serviceMusicList.add(serviceMusicInfo)
                        }
                        GreenDaoUtil.setSleepMusicInfoAll(serviceMusicList)
                    }
                }

                // Errors are ignored, so the stored music list stays as it was.
                override fun onError(t: Throwable?, code: Int, message: String?) {

                }
            })
        }
    }


    fun startMedalCheckTask() {
        // Removing any pending run first means repeated calls restart the delay rather than
        // queueing several checks.
        mTimeOutHandler.removeCallbacks(mCheckMedalAction)
        // The delay is mMedalCheckDuration in milliseconds; at its initial 0 the check is posted
        // to run on the next handler pass.
        mTimeOutHandler.postDelayed(mCheckMedalAction, mMedalCheckDuration.toLong())
    }

    /**
     * 将服务器返回的中文音乐名转换为当前语言的名称
     */
    fun getSleepMusicName(name: String): String {
        // The server sends fixed Chinese names; each known one maps to a localized string and any
        // other name maps to an empty string.
        return when (name) {
            "大雨" -> {
                LanguageUtil.getLanguageText(R.string.key_4216)
            }
            "河流" -> {
                LanguageUtil.getLanguageText(R.string.key_4219)
            }
            "燃烧" -> {
                LanguageUtil.getLanguageText(R.string.key_4217)
            }
            "舒缓" -> {
                LanguageUtil.getLanguageText(R.string.key_4221)
            }
            "雨声" -> {
                LanguageUtil.getLanguageText(R.string.key_3521)
            }
            "钢琴曲" -> {
                LanguageUtil.getLanguageText(R.string.key_6357)
            }
            "平静下来" -> {
                LanguageUtil.getLanguageText(R.string.key_4222)
            }
            "林间流水" -> {
                LanguageUtil.getLanguageText(R.string.key_6356)
            }
            else -> {
                ""
            }
        }
    }

    fun sportPlanCallBackDetail() {
        // Unregistering first keeps repeated calls from registering the same callback twice and
        // receiving each device reply more than once.
        BLEManager.unregisterSportPlanCallBack(sportPlanCallBack)
        BLEManager.registerSportPlanCallBack(sportPlanCallBack)
        val supportFunctionInfo = LocalDataManager.getSupportFunctionInfo()
        // Without a connection or plan support the callback stays registered but no request is
        // made, so no reply arrives.
        if (BLEManager.isConnected() && supportFunctionInfo.v3_support_sports_plan ) {
            val sportPlan = SportPlan()
            // Operate 4 asks the device for its current plan; the request is only sent when
            // connected and the device reports sports plan support.
            sportPlan.operate = 4
            BLEManager.getSportPlan(sportPlan)
        }

    }

    fun sportPlanuUnregisterSportPlanCallBack() {
        BLEManager.unregisterSportPlanCallBack(sportPlanCallBack)
    }

    private fun showSyncPlanRunDialog() {
        val title: String = LanguageUtil.getLanguageText(R.string.key_6670)
        val content: String = LanguageUtil.getLanguageText(R.string.key_6669)
        getRunPlanUsersRegisterDialog(
            title,
            content,
            SolmeZaLifecycleCallbacks.getInstance().topActivity,
            {
                // Event 940 is posted before the plan data is sent, so listeners are notified even
                // if the send fails.
                EventBusHelper.post(940)
                // Type 2 sends the full plan contents rather than the start command.
                sendSetPlanToDevice(2)
            }, { }
        ).show()
    }

    /**
     * type 为 2 时下发计划数据，否则下发开始计划
     */
    fun sendSetPlanToDevice(type: Int) {
        // The H5 plan stored for the current user is the single source for every header field, so
        // a plan must already be saved before this is called.
        val h5Data: RunPlanDetailH5 =
            GreenDaoUtil.queryRunPlanH5Data(
                RunTimeUtil.getInstance().userId
            )
        val sportPlan = SportPlan()
        sportPlan.type = h5Data.type
        sportPlan.version = h5Data.version
        sportPlan.day = h5Data.day
        sportPlan.year = h5Data.year
        sportPlan.month = h5Data.month
        sportPlan.hour = h5Data.hour
        sportPlan.min = h5Data.minute
        sportPlan.sec = h5Data.second
        sportPlan.day_num = h5Data.dayNum
        // The operate value is the caller's type, so the same header serves both the plan-data
        // send and the start-plan command.
        sportPlan.operate = type
        sportPlan.items = ArrayList()
        // Backslashes are stripped before parsing because the stored day plan content is escaped
        // JSON; parsing the raw string would fail on the escaped quotes.
        val dayPlanContentJsonStr: String = h5Data.dayPlanContent
        val planContentBeans: MutableList<RunPlanDetailInfo.DayPlanContentBean?> =
            GsonUtil.analysisJsonArrayToList(
                dayPlanContentJsonStr.replace(
                    "\\",
                    ""
                ), Array<RunPlanDetailInfo.DayPlanContentBean?>::class.java
            )
        // Only type 2 builds the per-day items from the stored plan content; any other type sends
        // the same header with an empty items list to start the plan instead.
        if (type == 2) {
            for (iTem in planContentBeans.indices) {
                val itemsBean = SportPlan.PlanContent()
                itemsBean.item = ArrayList()
                itemsBean.num = planContentBeans[iTem]!!.num
                itemsBean.type = planContentBeans[iTem]!!.type
                // A day with no action content is still added with an empty item list, so the
                // number and order of days sent to the device match the stored plan.
                if (planContentBeans != null && planContentBeans[iTem]!!.actionContent != null) {
                    for (i in planContentBeans[iTem]!!.actionContent.indices) {
                        val actionBean = SportPlan.ActionContent()
                        actionBean.low_heart = planContentBeans[iTem]!!.actionContent[i]!!.lowHeart
                        actionBean.type = planContentBeans[iTem]!!.actionContent[i]!!.type
                        actionBean.height_heart = planContentBeans[iTem]!!.actionContent[i]!!.heightHeart
                        actionBean.time = planContentBeans[iTem]!!.actionContent[i]!!.time
                        itemsBean.item.add(actionBean)
                    }
                    sportPlan.items.add(itemsBean)
                } else {
                    sportPlan.items.add(itemsBean)
                }
            }
            BLEManager.setSportPlanDataSend(sportPlan)
        } else {
            BLEManager.setStartSportPlan(sportPlan)
        }
    }

    /**
     * 未登录（游客）时上报访客日志
     */
    fun uploadVisitorUserInfo() {
        // No saved token means the user is a visitor, so the anonymous log is uploaded only then.
        if (TextUtils.isEmpty(AccountRepository.getToken(IdoApp.getAppContext()))) {
            AppLogUploadManager.uploadVisitorLog(AppLogUploadManager.LogInfo.USER_ANONYMOUS)
        }
    }

    /**
     * 系统紧急消息
     */
    private fun getSystemUrgentMessageList() {
        printAndSave("开始从服务器加载系统紧急消息")
        // Requests page 1 with 3 items per page.
        AccountRepository.getInstance().getSystemUrgentMessageList(1, 3, object :
            AccountManager.OnCommCallback<SystemMessageBean?> {
            override fun onSuccess(result: SystemMessageBean?) {
                // A null result reports neither success nor failure to the view.
                if (result != null) {
                    val itemsBeans = result.items
                    // A null or empty item list is shown as a failure, the same way a failed
                    // request is.
                    if (itemsBeans == null || itemsBeans.isEmpty()) {
                        view?.onSystemUrgentMessageFail()
                    } else {
                        for (itemsBean in itemsBeans) {
                            // The server's update time is read as UTC in this format and stored as
                            // a local epoch time in milliseconds.
                            val createTime = DateUtil.toUtcAfterToLocalDate(
                                itemsBean.updateAt,
                                "yyyy-MM-dd HH:mm:ss"
                            ).time
                            val entity =
                                MessageEntity()
                            entity.messageId = itemsBean.id
                            // Type 6 marks these entries as system urgent messages in the local
                            // message table.
                            entity.type = 6
                            entity.userId = RunTimeUtil.getInstance().userId
                            entity.hasRead = itemsBean.readFlag
                            entity.createTime = createTime
                            entity.categoryId = itemsBean.categoryId
                            entity.category = itemsBean.category
                            entity.linkType = itemsBean.linkType
                            entity.title = itemsBean.title

                            entity.imageUrl = itemsBean.imageUrl
                            entity.description = itemsBean.description
                            entity.messageType = itemsBean.messageType
                            GreenDaoUtil.addSystemMessageMessageEntity(entity)
                        }
                        // The view is told of success only after every item has been saved
                        // locally.
                        view?.onSystemUrgentMessageSuccess(itemsBeans)
                    }
                }
            }

            override fun onFailed(message: String) {
                view?.onSystemUrgentMessageFail()
                printAndSave("从服务器上面获取系统紧急消息失败----message=$message")
            }
        })
    }

    fun getSystemMessageRead(messageId: Int) {
        // The outcome is ignored in both cases, so a failed read report is not retried or shown.
        AccountManager.getSystemMessageRead(messageId, object : AccountManager.OnCommCallback<Any?> {
            override fun onSuccess(result: Any?) {
            }

            override fun onFailed(message: String) {
            }
        })
    }

    fun getSystemMessageOperateLater(messageId: Int) {
        // The outcome is ignored in both cases, so a failed request is not retried or shown.
        AccountManager.getSystemMessageOperateLater(messageId, object : AccountManager.OnCommCallback<Any?> {
            override fun onSuccess(result: Any?) {
            }

            override fun onFailed(message: String) {
            }
        })
    }

    private fun getInvitedMessageNum() {
        // A logged-out user gets a zero member count without a network request.
        if (!hasLogin()) {
            view?.onMemberChanged(false, 0, null, 0)
        } else {
            printAndSave("开始从服务器加载邀请消息数量。")
            AccountManager.getFamilyInviteAndShareNum(object : ApiCallback<BaseEntityNew<List<ServerBean.BindAuthMesasgeList.ServerEntity>>>() {
                override fun onSuccess(response: BaseEntityNew<List<ServerBean.BindAuthMesasgeList.ServerEntity>>) {
                    // A null result counts as zero invitations.
                    updateMemberUI(if (response.result == null) 0 else response.result!!.size)
                }

                override fun onError(t: Throwable?, code: Int, message: String?) {
                    printAndSave("从服务器加载邀请消息数量失败 code=$code,message=$message")
                    // A failed request shows zero rather than keeping an older count.
                    updateMemberUI(0)
                }
            })


        }

    }

    /**
     * The three requests run independently; one failing does not stop the others.
     */
    fun refreshHttpRequest() {
        queryUnReadMessageCount()
        getSystemUrgentMessageList()
        getInvitedMessageNum()
    }

    fun getCurrentDeviceIcon(): Int {
        return R.mipmap.home_device_circle_icon
    }

    override fun onUserInfoChanged() {

    }

    override fun updateDeviceBindState(hasBind: Boolean) {

    }

}
