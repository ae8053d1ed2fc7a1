package com.vallelia.life.module.home

import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.vallelia.common.IdoApp
import com.vallelia.life.R
import com.vallelia.life.base.BaseMessage
import com.vallelia.life.database.model.HomeCard
import com.vallelia.life.enums.HomeCardEnum
import com.vallelia.life.module.device.music.MusicUploadManager
import com.vallelia.life.module.user.medal.helper.MedalCalculateHelper
import com.vallelia.life.module.user.medal.helper.MedalCategory
import com.vallelia.life.notification.LocalNotificationManager
import com.vallelia.life.syncdownload.BaseHistoryTaskListener
import com.vallelia.life.syncdownload.getHistoryTaskRunPlanAndSleepPlanPropertyList
import com.vallelia.life.util.DateUtil
import com.vallelia.life.util.GreenDaoUtil
import com.vallelia.life.util.RunTimeUtil
import java.util.Calendar
import kotlin.math.max
import kotlin.math.roundToInt

class HomeFragmentPresenter : BaseHomeFragmentPresenter<IHomeView>(), MusicUploadManager.OnMusicTransferListener {
    private val mFitnessNotificationData: Bundle = Bundle()
    private val mUpdateUIType: MutableSet<Int> = mutableSetOf()
    private val runAndSleepHandler = Handler(Looper.getMainLooper())
    private val runAndSleepResultHandler = Handler(Looper.getMainLooper())

    companion object {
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

    private fun createTreedView(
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
            // 0, the division gives NaN, and max then yields NaN rather than 0.10.
            val ratio = max(0.10f, recentValue / pastValue)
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

    private val mUpdateTimeRunnable = Runnable {
        reallyUpdateTime()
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
                        // BODY_ELECTRICITY is routed to updateDistanceUI, passing whether the
                        // BODY_ELECTRICITY card is shown.
                        updateDistanceUI(list.contains(HomeCardEnum.BODY_ELECTRICITY.type))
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
                .updateNotification(210, mFitnessNotificationData)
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
}
