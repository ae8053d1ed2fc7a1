package com.vallelia.life.module.home

import android.os.Handler
import androidx.core.os.bundleOf
import com.vallelia.ble.protocol.model.SportPlan
import com.vallelia.common.log.CommonLogUtil
import com.vallelia.common.log.LogPathImpl
import com.vallelia.common.net.BaseEntityNew
import com.vallelia.life.ble.SportPlanCallBackWrapper
import com.vallelia.life.data.listener.ApiCallback
import com.vallelia.life.data.me.remote.AccountManager
import com.vallelia.life.database.model.NewMedalInfo
import com.vallelia.life.database.model.RunPlanDetailH5
import com.vallelia.life.database.model.ShareOrScoreBean
import com.vallelia.life.database.model.WearDayBean
import com.vallelia.life.enums.UserModelEnum
import com.vallelia.life.log.SportLogHelper
import com.vallelia.life.module.device.music.MusicUploadManager
import com.vallelia.life.module.home.fitness.getToday
import com.vallelia.life.module.score.ScoreHelper
import com.vallelia.life.module.user.medal.helper.MedalCategory
import com.vallelia.life.module.user.medal.helper.MedalFactory
import com.vallelia.life.notification.LocalNotificationManager
import com.vallelia.life.util.DialogHelper
import com.vallelia.life.util.GreenDaoUtil
import com.vallelia.life.util.RunTimeUtil
import com.vallelia.life.util.SPHelper
import com.vallelia.life.util.eventbus.EventBusHelper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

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

    private val mTrendUITask = TrendUITask(this)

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
                                targetModeEnum.medalImageId_KM,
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
            210,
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
            ScoreHelper.showTipsScenes(5)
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

}
