package com.vallelia.life.module.familyaccount.home

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.TextAppearanceSpan
import com.vallelia.ble.BLEManager
import com.vallelia.ble.LocalDataManager
import com.vallelia.ble.bluetooth.device.BLEDevice
import com.vallelia.ble.protocol.model.BasicInfo
import com.vallelia.ble.protocol.model.FlashBinInfo
import com.vallelia.common.IdoApp
import com.vallelia.common.log.CommonLogUtil
import com.vallelia.common.log.LogPathImpl
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.common.utils.NetworkUtil
import com.vallelia.life.R
import com.vallelia.life.base.BaseMessage
import com.vallelia.life.base.IDeviceDataListener
import com.vallelia.life.bean.ServerBean
import com.vallelia.life.ble.BaseDeviceInfoCallback
import com.vallelia.life.customview.NormalToast
import com.vallelia.life.data.api.entity.DataSyncCountItem
import com.vallelia.life.data.api.entity.DeviceListEntity
import com.vallelia.life.data.health.remote.HealthManager
import com.vallelia.life.data.listener.ApiCallback
import com.vallelia.life.data.me.AccountRepository
import com.vallelia.life.database.model.DataPullConfigInfo
import com.vallelia.life.database.model.FamilyAccountInfo
import com.vallelia.life.database.model.InvitedMessage
import com.vallelia.life.database.model.SportHealth
import com.vallelia.life.database.model.UnitSetting
import com.vallelia.life.database.model.UserTargetNew
import com.vallelia.life.enums.PressureEnum
import com.vallelia.life.module.home.BaseHomeFragmentPresenter
import com.vallelia.life.module.home.BaseHomePresenter
import com.vallelia.life.module.home.calculateMensState
import com.vallelia.life.module.home.bindDeviceAllUnSupportFitness
import com.vallelia.life.module.home.getLatestBreatheRate
import com.vallelia.life.module.home.getRecentBloodPressure
import com.vallelia.life.module.home.getRecentBodyTemp
import com.vallelia.life.module.home.getRecentMaxOxy
import com.vallelia.life.module.home.getUserRecentBindDeviceMac
import com.vallelia.life.module.home.hasAmbientVolume
import com.vallelia.life.module.home.hasBloodOxyData
import com.vallelia.life.module.home.hasBloodPressure
import com.vallelia.life.module.home.hasBodyTemp
import com.vallelia.life.module.home.hasBreatheRate
import com.vallelia.life.module.home.hasDistance
import com.vallelia.life.module.home.hasLifeCycle
import com.vallelia.life.module.home.hasOxygenUpdateData
import com.vallelia.life.module.home.hasPressure
import com.vallelia.life.module.home.hasValidCalorieData
import com.vallelia.life.module.home.hasValidExerciseData
import com.vallelia.life.module.home.hasWalkData
import com.vallelia.life.module.home.historyDataPullSuccess
import com.vallelia.life.module.home.isBindDevice
import com.vallelia.life.module.home.printAndSave
import com.vallelia.life.module.home.queryLatestLifeCycle
import com.vallelia.life.module.home.userRecentDeviceBind
import com.vallelia.life.module.home.userRecentDeviceConnected
import com.vallelia.life.module.main.deviceSupportBloodPressure
import com.vallelia.life.module.main.deviceSupportBreatheRate
import com.vallelia.life.module.main.deviceSupportMenstrual
import com.vallelia.life.module.main.deviceSupportOxy
import com.vallelia.life.module.main.deviceSupportOxygenUptake
import com.vallelia.life.module.main.deviceSupportPressure
import com.vallelia.life.module.main.deviceSupportTemperature
import com.vallelia.life.module.main.deviceSupportVolume
import com.vallelia.life.module.main.getCurrentConnectDeviceInfo
import com.vallelia.life.syncdownload.BaseDataDownloadTaskListener
import com.vallelia.life.syncdownload.BaseHistoryTaskListener
import com.vallelia.life.syncdownload.addNewUserDataDownloadState
import com.vallelia.life.syncdownload.getHistoryTaskPropertyList
import com.vallelia.life.syncdownload.DataDownLoadService
import com.vallelia.life.syncdownload.NewTask
import com.vallelia.life.util.AccoutDeviceManager
import com.vallelia.life.util.DateUtil
import com.vallelia.life.util.EditAccountManager
import com.vallelia.life.util.GreenDaoUtil
import com.vallelia.life.util.HealthDataUtil
import com.vallelia.life.util.RunTimeUtil
import com.vallelia.life.util.SPHelper
import com.vallelia.life.util.SportUnitUtil
import com.vallelia.life.util.UnitUtil
import java.math.BigDecimal
import java.util.Calendar
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import kotlin.math.roundToInt

class FamilyHomePresenter : BaseHomeFragmentPresenter<IFamilyHomeView>(), IDeviceDataListener {
    private var mUserId: Long = 0
    private var executeTask = false
    private var mTimer: Timer? = null
    private val CLOUND_SYNC_DAYS_MIN = 14
    private var mCloundDataDownloadState: Int = -1
    var mNeedAutoHistoryData = false

    private val mDeviceInfoCallback: BaseDeviceInfoCallback = object : BaseDeviceInfoCallback() {
        override fun onGetBasicInfo(basicInfo: BasicInfo?) {
            basicInfo?.run {
                getView()?.onGetBattery(energe)
            }
        }

        override fun onGetFlashBinInfo(flashBinInfo: FlashBinInfo) {
            super.onGetFlashBinInfo(flashBinInfo)
        }
    }

    fun setUserId(userId: Long) {
        this.mUserId = userId
    }

    /**
     * Decides the first-load path. With no pull config, it fetches one when online. When history
     * was already pulled, it may start a cloud refresh. Otherwise it starts the history pull,
     * either at once on Wi-Fi or after a mobile-data confirmation dialog. A guest session closes
     * the page.
     */
    override fun initConfig() {
        if (hasLogin()) {
            if (hasDataSharePermission() || hasManagePermission()) {
                val dataPullConfigInfo = GreenDaoUtil.queryDataPullConfigInfo(userId)
                if (null == dataPullConfigInfo) {
                    if (NetworkUtil.isConnected(IdoApp.getAppContext())) {
                        printAndSave(
                            "检测到没有下拉历史数据配置信息，同时拥有下拉历史数据权限，有网络开始去下拉历史数据配置信息。isBindNewDevice=" + isBindNewDevice(),
                            TAG
                        )
                        getFamilyPullConfigData()
                    } else {
                        printAndSave(
                            "检测到没有下拉历史数据配置信息，同时拥有下拉历史数据权限，但是没有网络。",
                            TAG
                        )
                        NormalToast.showToast(LanguageUtil.getLanguageText(R.string.key_712))
                        view?.historyDataLoadFailed()
                    }
                } else {
                    // mHistoryDataPullState uses 3 for success, 4 for failure and 1 for paused by
                    // the user.
                    if (historyDataPullSuccess(userId)) {
                        mHistoryDataPullState = 3
                        if (showDownloadStateUI()) {
                            printAndSave("首次进入成员首页，数据下拉成功，显示下拉成功UI。", TAG)
                            view.showDataPullSuccessUI()
                        } else {
                            printAndSave("首次进入成员首页，数据下拉成功，不显示下拉成功UI。", TAG)
                            view.hideDataPullUI()
                        }
                        if (!isBindDevice(userId) && NetworkUtil.isConnected(IdoApp.getAppContext())) {
                            printAndSave(
                                "首次进入成员首页，检测到没有任何设备并且有网络，开始自动去下拉最新的云端数据。isBindNewDevice=" + isBindNewDevice(),
                                TAG
                            )
                            // While a new device is being bound, the cloud pull is deferred by
                            // setting the flag instead of starting now.
                            if (isBindNewDevice()) {
                                mNeedAutoHistoryData = true
                            } else {
                                checkAndAjustCloundTask()
                                DataDownLoadService.loadSingleCloudData(mUserId)
                            }
                        }
                    } else {
                        if (NetworkUtil.isConnected(IdoApp.getAppContext())) {
                            if (isBindNewDevice()) {
                                printAndSave("绑定了新设备稍等拉数据", TAG)
                                mNeedAutoHistoryData = true
                            } else {
                                checkAndAjustLatestHistoryTask()
                                if (NetworkUtil.isWifi(IdoApp.getAppContext())) {
                                    printAndSave(
                                        "首次进入家庭账号首页，同时当前连接的网络是WIFI，直接加载首页和历史数据。",
                                        TAG
                                    )
                                    DataDownLoadService.startSingleUserTask(userId)
                                } else {
                                    // On mobile data with the tip still enabled, only home data
                                    // loads now. The full history waits for the user's choice in
                                    // the dialog.
                                    if (dataPullConfigInfo.showTipDialog) {
                                        printAndSave(
                                            "首次进入家庭账号首页，当前连接的网络是移动网络，并且需要弹出流量消耗提醒，先加载首页数据。",
                                            TAG
                                        )
                                        DataDownLoadService.loadSingleHomeData(userId)
                                        view?.showHistoryConfirmDialog()
                                    } else {
                                        printAndSave(
                                            "首次进入家庭账号首页，当前连接的网络是移动网络，不需要弹出流量消耗提醒，直接加载历史和首页数据。",
                                            TAG
                                        )
                                        DataDownLoadService.startSingleUserTask(userId)
                                    }
                                }
                            }
                        } else {
                            printAndSave(
                                "检测到历史数据下拉失败，同时当前没有网络，显示历史数据下拉失败UI。",
                                TAG
                            )
                            mHistoryDataPullState = 4
                            view.showDataPullFailedUI()
                        }
                    }
                }
            }
        } else {
            printAndSave("检测到当前处于游客状态，即将退出子账号页面。", TAG)
            view?.exitPage()
        }
    }

    override fun activityStart() {
        super.activityStart()
        printAndSave("用户回到成员页面，开始刷新页面。", TAG)
        updatePage()
    }

    private fun checkAndAjustLatestHistoryTask() {
        // Builds a fixed window from now minus CLOUND_SYNC_DAYS_MIN days to now. Sport rows use
        // "yyyy-MM-dd HH:mm:ss" and other rows use "yyyy-MM-dd". For example, on 2024-03-20 the
        // start is 2024-03-06.
        val curTime = Calendar.getInstance(Locale.CHINA)
        val endDay = DateUtil.format(curTime, "yyyy-MM-dd")
        val endFullTime = DateUtil.format(curTime, "yyyy-MM-dd HH:mm:ss")
        curTime.add(Calendar.DAY_OF_MONTH, -CLOUND_SYNC_DAYS_MIN)
        var startDay = DateUtil.format(curTime, "yyyy-MM-dd")
        var startFullTime = DateUtil.format(curTime, "yyyy-MM-dd HH:mm:ss")
        // For each history task type, the stored history record (task id -2) is upserted with
        // state 4 and the window set here.
        getHistoryTaskPropertyList(userId).forEach {
            var dataDownLoadState = GreenDaoUtil.getDataDownloadState(
                mUserId, it.key,
                BaseDataDownloadTaskListener.TASK_ID_HISTORY
            )
            if (null != dataDownLoadState) {
                dataDownLoadState.downloadState = BaseDataDownloadTaskListener.STATE_WAIT
                // downloadState is set to STATE_WAIT just above, so this branch never runs; only the else
                // branch that moves "end" to now takes effect.
                if (dataDownLoadState.downloadState == BaseDataDownloadTaskListener.STATE_SUCCESS) {
                    if (it.key == SportHealth::class.java.simpleName) {
                        dataDownLoadState.paramsMap["start"] = startFullTime
                        dataDownLoadState.paramsMap.put("end", endFullTime)
                    } else {
                        dataDownLoadState.paramsMap["start"] = startDay
                        dataDownLoadState.paramsMap.put("end", endDay)
                    }
                } else {
                    if (it.key == SportHealth::class.java.simpleName) {
                        dataDownLoadState.paramsMap.put("end", endFullTime)
                    } else {
                        dataDownLoadState.paramsMap.put("end", endDay)
                    }
                }
                // update() throws when the entity is not attached to the DAO session, so the catch
                // falls back to inserting a new record.
                try {
                    dataDownLoadState.downloadTimeStamp = System.currentTimeMillis()
                    dataDownLoadState.update()
                } catch (e: Exception) {
                    GreenDaoUtil.addDataDownLoadStateRecord(dataDownLoadState)
                }
            } else {
                // The first constructor of the listener class is called reflectively with (userId,
                // true). Every registered listener class must declare that signature first, or
                // newInstance throws.
                val instance =
                    it.value.constructors[0].newInstance(
                        mUserId,
                        true
                    ) as BaseHistoryTaskListener
                dataDownLoadState = instance.defaultTaskDownloadState
                dataDownLoadState.downloadState = BaseDataDownloadTaskListener.STATE_WAIT
                dataDownLoadState.taskId = BaseDataDownloadTaskListener.TASK_ID_HISTORY
                if (it.key == SportHealth::class.java.simpleName) {
                    dataDownLoadState.paramsMap.put("start", startFullTime)
                    dataDownLoadState.paramsMap.put("end", endFullTime)
                } else {
                    dataDownLoadState.paramsMap.put("start", startDay)
                    dataDownLoadState.paramsMap.put("end", endDay)
                }
                GreenDaoUtil.addDataDownLoadStateRecord(dataDownLoadState)
            }
        }
    }

    /**
     * Prepares cloud download records (task id -1) for each history type. Each one resumes from
     * the last known end and is never older than CLOUND_SYNC_DAYS_MIN days.
     */
    private fun checkAndAjustCloundTask() {
        val curTime = Calendar.getInstance(Locale.CHINA)
        val endDay = DateUtil.format(curTime, "yyyy-MM-dd")
        val endFullTime = DateUtil.format(curTime, "yyyy-MM-dd HH:mm:ss")
        curTime.add(Calendar.DAY_OF_MONTH, -CLOUND_SYNC_DAYS_MIN)
        val startDay = DateUtil.format(curTime, "yyyy-MM-dd")
        val startFullTime = DateUtil.format(curTime, "yyyy-MM-dd HH:mm:ss")
        // The 14-days-ago instant is captured before curTime is reused below to parse the stored
        // start values, because the comparisons need the original floor.
        val minDayTimestamp = curTime.timeInMillis
        getHistoryTaskPropertyList(userId).forEach {
            var dataDownLoadState = GreenDaoUtil.getDataDownloadState(
                mUserId, it.key, BaseDataDownloadTaskListener.TASK_ID_CLOUD
            )
            if (null != dataDownLoadState) {
                dataDownLoadState.downloadState = BaseDataDownloadTaskListener.STATE_WAIT
                // downloadState was set to STATE_WAIT on the line before, so this test is always false and
                // only the "end" value is refreshed for an existing cloud record.
                if (dataDownLoadState.downloadState == BaseDataDownloadTaskListener.STATE_SUCCESS) {
                    if (it.key == SportHealth::class.java.simpleName) {
                        // The new window starts where the previous one ended, and "end" moves to
                        // now. Sport records use full timestamps and all other types use day
                        // strings, so the parse format here must match the key.
                        dataDownLoadState.paramsMap["start"] = dataDownLoadState.paramsMap["end"]
                        dataDownLoadState.paramsMap["end"] = endFullTime
                        curTime.time = DateUtil.string2Date(
                            dataDownLoadState.paramsMap["start"],
                            "yyyy-MM-dd HH:mm:ss"
                        )
                        // The start is clamped to the 14-day floor. If the previous end is later
                        // than now minus 14 days, start becomes that floor, so at least 14 days
                        // are always pulled again. For example, with today as the 20th and a
                        // stored end on the 18th, the start becomes the 6th.
                        if (curTime.timeInMillis > minDayTimestamp) {
                            dataDownLoadState.paramsMap["start"] = startFullTime
                        }
                    } else {
                        dataDownLoadState.paramsMap["start"] = dataDownLoadState.paramsMap["end"]
                        dataDownLoadState.paramsMap["end"] = endDay
                        curTime.time = DateUtil.string2Date(
                            dataDownLoadState.paramsMap["start"],
                            "yyyy-MM-dd"
                        )
                        if (curTime.timeInMillis > minDayTimestamp) {
                            dataDownLoadState.paramsMap["start"] = startDay
                        }
                    }
                } else {
                    if (it.key == SportHealth::class.java.simpleName) {
                        dataDownLoadState.paramsMap.put("end", endFullTime)
                    } else {
                        dataDownLoadState.paramsMap.put("end", endDay)
                    }
                }
                try {
                    dataDownLoadState.downloadTimeStamp = System.currentTimeMillis()
                    dataDownLoadState.update()
                } catch (e: Exception) {
                    GreenDaoUtil.addDataDownLoadStateRecord(dataDownLoadState)
                }
            } else {
                // A cloud record (task -1) is created only when some download state already exists
                // for this key. A user with no earlier record of any kind gets no cloud task for
                // that type.
                val dataDownLoadStateDefault = GreenDaoUtil.getRecentDownloadState(
                    mUserId, it.key
                )
                if (null != dataDownLoadStateDefault) {
                    val histroyDataDownLoadState = GreenDaoUtil.getDataDownloadState(
                        mUserId, it.key, BaseDataDownloadTaskListener.TASK_ID_HISTORY
                    )
                    val instance =
                        it.value.constructors[0].newInstance(
                            mUserId,
                            true
                        ) as BaseHistoryTaskListener
                    dataDownLoadState = instance.defaultTaskDownloadState
                    dataDownLoadState.downloadState = BaseDataDownloadTaskListener.STATE_WAIT
                    dataDownLoadState.taskId = BaseDataDownloadTaskListener.TASK_ID_CLOUD
                    if (it.key == SportHealth::class.java.simpleName) {
                        // The history task (TASK_ID_HISTORY) end is preferred as the new start. The most recent
                        // state of any task is used only when no history record exists.
                        if (null != histroyDataDownLoadState) {
                            dataDownLoadState.paramsMap["start"] =
                                histroyDataDownLoadState.paramsMap["end"]
                        } else {
                            dataDownLoadState.paramsMap["start"] =
                                dataDownLoadStateDefault.paramsMap["end"]
                        }
                        dataDownLoadState.paramsMap.put("end", endFullTime)
                        curTime.time = DateUtil.string2Date(
                            dataDownLoadState.paramsMap["start"],
                            "yyyy-MM-dd HH:mm:ss"
                        )
                        if (curTime.timeInMillis > minDayTimestamp) {
                            dataDownLoadState.paramsMap["start"] = startFullTime
                        }
                    } else {
                        if (null != histroyDataDownLoadState) {
                            dataDownLoadState.paramsMap["start"] =
                                histroyDataDownLoadState.paramsMap["end"]
                        } else {
                            dataDownLoadState.paramsMap["start"] =
                                dataDownLoadStateDefault.paramsMap["end"]
                        }
                        dataDownLoadState.paramsMap.put("end", endDay)
                        curTime.time = DateUtil.string2Date(
                            dataDownLoadState.paramsMap["start"],
                            "yyyy-MM-dd"
                        )
                        if (curTime.timeInMillis > minDayTimestamp) {
                            dataDownLoadState.paramsMap["start"] = startDay
                        }
                    }
                    GreenDaoUtil.addDataDownLoadStateRecord(dataDownLoadState)
                }
            }
        }
    }

    /**
     * Returns true only when a cloud pull was actually started. This requires history to have been
     * pulled successfully and a network connection.
     */
    fun startLoadRecentCloundData(): Boolean {
        if (historyDataPullSuccess(userId)) {
            if (NetworkUtil.isConnected(IdoApp.getAppContext())) {
                printAndSave("开始执行云端数据下拉任务。", TAG)
                checkAndAjustCloundTask()
                DataDownLoadService.loadSingleCloudData(mUserId)
                refreshMemberList()
                return true
            } else {
                printAndSave("准备执行云端下拉任务，但是此时没有网络。", TAG)
            }
        } else {
            printAndSave("检测到历史数据没有下拉成功，禁止执行云端数据下拉任务。", TAG)
        }
        return false
    }

    fun stopLoadRecentCloundData() {
        DataDownLoadService.stopCloudData(
            mUserId
        )
    }

    private fun updateProfileUI() {
        GreenDaoUtil.getMemberAccountInfo(userId)?.run {
            getView()?.updateUserAvatar(avatarUrl)
            getView()?.updateDisplayName(displayName)
            getView()?.complateUserInfo(isComplete(this))
        }
    }

    /**
     * A profile is complete only when gender, birthday, height and weight are all set. A value of
     * zero or an empty string counts as missing.
     */
    fun isComplete(memberInfo: FamilyAccountInfo): Boolean {
        return memberInfo.run {
            gender != 0 && !TextUtils.isEmpty(birthDay) && height != 0f && weight != 0f
        }
    }

    /**
     * A count of -1 tells the view that the viewer lacks the manage permission, so no device count
     * is shown.
     */
    fun updateDeviceUI() {
        if (hasManageDevicePermission()) {
            getView()?.updateDeviceCount(getDeviceCount())
        } else {
            getView()?.updateDeviceCount(-1)
        }
    }

    /**
     * Events 812, 894 and 895 refresh the page only when the event's data equals this member's id.
     * Event 893 closes the page once the member record is gone.
     */
    override fun processEventBus(message: BaseMessage<*>?) {
        super.processEventBus(message)
        message ?: return
        when (message.type) {
            812 -> {
                if (message.data == userId) {
                    printAndSave("收到成员信息发生改变，即将刷新成员首页UI。", TAG)
                    updatePage()
                }
            }
            893 -> {
                if (null == GreenDaoUtil.getFamilyAccountInfo(userId)) {
                    view?.finishPage()
                }
            }
            894,
            895 -> {
                if (message.data == mUserId) {
                    printAndSave("收到用户的管理权限或者共享权限失效通知，刷新家庭成员首页。", TAG)
                    updatePage()
                }
            }
        }
    }

    override fun onDeviceListChanged() {
        printAndSave("设备列表发生改变", TAG)
        updateDeviceUI()
    }

    /**
     * Calorie unit 2 converts to the key_146 unit with kCalTolCal, unit 3 converts to kilojoules,
     * and any other value keeps kilocalories. Both the value and the target are converted so the
     * ring ratio is unchanged.
     */
    fun updateFitnessUI() {
        printAndSave("开始更新三环数据。", TAG)
        val target = getUserTarget()
        val unitSetting = getUnitSetting()
        val calorie = getRecentCalorie()

        when (unitSetting.calorieUnit) {
            2 -> {
                view?.updateRecentActiveCalorie(
                    UnitUtil.kCalTolCal(calorie.toFloat()).roundToInt(),
                    UnitUtil.kCalTolCal(target.calories.toFloat()).roundToInt(),
                    LanguageUtil.getLanguageText(R.string.key_146)
                )
            }
            3 -> {
                view?.updateRecentActiveCalorie(
                    UnitUtil.kCalToKj(calorie.toFloat()).roundToInt(),
                    UnitUtil.kCalToKj(target.calories.toFloat()).roundToInt(),
                    LanguageUtil.getLanguageText(R.string.key_5127)
                )
            }
            else -> {
                view?.updateRecentActiveCalorie(
                    calorie,
                    target.calories,
                    LanguageUtil.getLanguageText(R.string.key_5125)
                )
            }
        }
        // The active time target is stored in seconds and shown in minutes, so 1800 becomes 30.
        view?.updateRecentActiveTime(
            getRecentActiveTime(),
            target.activityTime / 60
        )
        // The walk target is stored in seconds and shown in hours, so 43200 becomes 12.
        view?.updateRecentWalk(
            getRecentWalk(),
            target.walk / 3600
        )
    }

    fun updateStepUI() {
        printAndSave("开始更新步数数据。", TAG)
        if (hasDataSharePermission()) {
            getView()?.updateRecentStep(getRecentStep())
        } else {
            getView()?.updateRecentStep(-1)
        }
    }

    fun updateDistanceUI() {
        printAndSave("开始更新距离数据。", TAG)
        if (!hasDataSharePermission()) {
            getView()?.updateRecentDistance(null, null)
            return
        }
        val recentDistance = getRecentDistance()
        // A value of -1 is the "no record" marker from getRecentDistance and shows as empty.
        if (recentDistance == -1f) {
            getView()?.updateRecentDistance(null, null)
        } else {
            val showUnitSet = RunTimeUtil.getInstance().showUnitSet
            var unitText = LanguageUtil.getLanguageText(R.string.key_5128)
            var isMile = false
            // Devices that support the pool unit setting take the mile choice from walkOrRunUnit.
            // Other devices use sportDistanceUnit, and the value 2 means miles.
            if (RunTimeUtil.getInstance().isSupportPoolUnitSetting) {
                if (showUnitSet.walkOrRunUnit == 2) {
                    unitText = LanguageUtil.getLanguageText(R.string.key_5129)
                    isMile = true
                }
            } else {
                if (showUnitSet.sportDistanceUnit == 2) {
                    unitText = LanguageUtil.getLanguageText(R.string.key_5129)
                    isMile = true
                }
            }
            // The stored distance is in metres and is shown in km or miles with two decimals, half
            // up. For example, 5234 m becomes 5.23 km, or 3.25 miles.
            var distance = recentDistance / 1000
            if (isMile) {
                distance = UnitUtil.km2mile(distance)
            }
            val bigDecimal = BigDecimal(distance.toString()).setScale(2, BigDecimal.ROUND_HALF_UP)
            getView()?.updateRecentDistance(bigDecimal.toString(), unitText)
        }
    }

    fun updateHeartRateUI() {
        printAndSave("开始更新心率数据。", TAG)
        if (hasDataSharePermission()) {
            getView()?.updateRecentHeartRate(getRecentHeartRate())
        } else {
            getView()?.updateRecentHeartRate(-1)
        }
    }

    fun updateHrvUI() {
        printAndSave("开始更新心率数据。", TAG)
        if (hasDataSharePermission()) {
            getView()?.updateRecentHrv(getRecentHrv())
        } else {
            getView()?.updateRecentHrv(-1)
        }
    }

    fun updateCalorieConsumptionUI() {
        printAndSave("开始更新热量消耗数据。", TAG)
        if (hasDataSharePermission()) {
            var calorieDayData = GreenDaoUtil.getHomeCalorie(userId)
            if (null != calorieDayData) {
                // Active calorie is preferred, with total calorie as the fallback when it is not
                // positive. Zero and negative values skip unit conversion so the markers pass
                // through unchanged.
                var showCalorie =
                    if (calorieDayData.activityCalorie > 0) calorieDayData.activityCalorie else calorieDayData.totalCalorie
                val unitSetting = getUnitSetting()

                var calorieUnitText = ""
                when (unitSetting.calorieUnit) {
                    2 -> {
                        showCalorie =
                            if (showCalorie > 0) UnitUtil.kCalTolCal(showCalorie.toFloat()).roundToInt()
                            else showCalorie
                        calorieUnitText = LanguageUtil.getLanguageText(R.string.key_146)
                    }
                    3 -> {
                        showCalorie =
                            if (showCalorie > 0) UnitUtil.kCalToKj(showCalorie.toFloat()).roundToInt()
                            else showCalorie
                        calorieUnitText = LanguageUtil.getLanguageText(R.string.key_5127)
                    }
                    else -> {
                        calorieUnitText = LanguageUtil.getLanguageText(R.string.key_5125)
                    }
                }
                getView()?.updateRecentCalorieConsumption(
                    showCalorie,
                    calorieUnitText
                )
            } else {
                getView()?.updateRecentCalorieConsumption(-1, null)
            }
        } else {
            getView()?.updateRecentCalorieConsumption(-1, null)
        }
    }

    fun updateSleepUI() {
        printAndSave("开始更新睡眠数据。", TAG)
        if (hasDataSharePermission()) {
            getView()?.updateRecentSleep(getRecentSleep())
        } else {
            getView()?.updateRecentSleep(-1)
        }
    }

    fun updateOxyUI() {
        printAndSave("开始更新血氧数据。", TAG)
        if (hasDataSharePermission()) {
            getView()?.updateRecentOxy(getRecentOxy())
        } else {
            getView()?.updateRecentOxy(-1)
        }
    }

    fun updateBloodPressureUI() {
        printAndSave("开始更新血压数据。", TAG)
        if (hasDataSharePermission()) {
            getView()?.updateRecentBloodPressure(getRecentBloodPressure())
        } else {
            getView()?.updateRecentBloodPressure(null)
        }
    }

    fun updatePressureUI() {
        printAndSave("开始更新压力数据。", TAG)
        if (hasDataSharePermission()) {
            val pressure = getRecentPressure()
            // -1 means there is no record. A value with no matching PressureEnum keeps state -1
            // and falls to the same text as the high state.
            if (pressure == -1) {
                getView()?.updateRecentPressure(pressure, null)
            } else {
                var state = -1
                val pressureEnum = PressureEnum.getPressureEnumByValue(pressure)
                pressureEnum?.run {
                    when (this) {
                        PressureEnum.RELAX -> {
                            state = 1
                        }
                        PressureEnum.NORMAL -> {
                            state = 2
                        }
                        PressureEnum.MEDIUM -> {
                            state = 3
                        }
                        else -> {
                            state = 0
                        }
                    }
                }
                val stateStr = when (state) {
                    1 -> LanguageUtil.getLanguageText(R.string.key_9)
                    2 -> LanguageUtil.getLanguageText(R.string.key_4748)
                    3 -> LanguageUtil.getLanguageText(R.string.key_4749)
                    else -> LanguageUtil.getLanguageText(R.string.key_4750)
                }
                getView()?.updateRecentPressure(pressure, stateStr)
            }
        } else {
            getView()?.updateRecentPressure(-1, null)
        }
    }

    fun updateBreatheRateUI() {
        printAndSave("开始更新呼吸频率数据。", TAG)
        if (hasDataSharePermission()) {
            val breatheRate = getRecentBreatheRate()
            if (breatheRate == -1) {
                getView()?.updateRecentBreatheRate(-1, null)
            } else {
                getView()?.updateRecentBreatheRate(
                    breatheRate,
                    LanguageUtil.getLanguageText(R.string.key_5158)
                )
            }
        } else {
            getView()?.updateRecentBreatheRate(-1, null)
        }
    }

    fun updateHealthVolume() {
        printAndSave("开始更新环境音量数据", TAG)
        val recentVolume = getRecentVolume()
        getView()?.updateVolume(recentVolume)
    }

    /**
     * Temperature defaults to "0" with no unit when there is nothing to show. Unit 1 is Celsius
     * and any other value converts to Fahrenheit, with one decimal, half up. A rounded "0.0" is
     * shown as "0".
     */
    fun updateSkinTempUI() {
        printAndSave("开始更新皮肤温度数据", TAG)
        val recentData = getRecentBodyTemp(userId)
        var temp = "0"
        var unit = ""
        if (showBodyTemp(recentData)) {
            if (RunTimeUtil.getInstance().showTempUnit.temp == 1) {
                temp =
                    BigDecimal(recentData!!.lastestValue.toString()).setScale(
                        1,
                        BigDecimal.ROUND_HALF_UP
                    ).toString()
                unit = LanguageUtil.getLanguageText(R.string.temp_unit_c)
            } else {
                temp =
                    BigDecimal(
                        UnitUtil.tempCtoF(recentData!!.lastestValue).toString()
                    ).setScale(1, BigDecimal.ROUND_HALF_UP).toString()
                unit = LanguageUtil.getLanguageText(R.string.temp_unit_f)
            }
            if ("0.0" == temp) {
                temp = "0"
            }
        }
        getView()?.updateRecentSkinTemp(temp, unit)
    }

    fun updateMaxOxyUI() {
        printAndSave("开始更新最大摄氧量数据", TAG)
        val unit = LanguageUtil.getLanguageText(R.string.key_2289)

        val oxygenUptake = getRecentMaxOxy(userId)
        val scoreData = if (showOxygenUptakeData(oxygenUptake)) {
            oxygenUptake!!.latestValue
        } else {
            0
        }
        getView()?.updateRecentMaxOxy(scoreData, unit)
    }

    fun updateMenstrual() {
        printAndSave("开始更新生理周期数据。", TAG)
        getView()?.updateMenstrual(getMenstrualValue())
    }

    fun updateWeightUI() {
        printAndSave("开始更新体重数据。", TAG)
        val weight = getRecentWeight()
        // A negative weight means there is no permission or no data, and empty strings are passed.
        // Unit 2 is pounds with one decimal, unit 3 is stones with two decimals, and any other
        // value is kilograms with one decimal.
        if (weight < 0f) {
            getView()?.updateRecentWeight("", "")
        } else {
            val unitSetting = getUnitSetting()
            when (unitSetting.weightUnit) {
                2 -> {
                    val changeWeight = UnitUtil.getKg2Pound(weight)
                    val weightStr =
                        BigDecimal(changeWeight.toString()).setScale(1, BigDecimal.ROUND_HALF_UP)
                            .toString()
                    val weightUnitStr = LanguageUtil.getLanguageText(R.string.key_1010)
                    getView()?.updateRecentWeight(
                        weightStr,
                        weightUnitStr
                    )
                }
                3 -> {
                    val changeWeight = UnitUtil.getKg2St(weight)
                    val weightStr =
                        BigDecimal(changeWeight.toString()).setScale(2, BigDecimal.ROUND_HALF_UP)
                            .toString()
                    val weightUnitStr = LanguageUtil.getLanguageText(R.string.key_5145)
                    getView()?.updateRecentWeight(
                        weightStr,
                        weightUnitStr
                    )
                }
                else -> {
                    val weightStr =
                        BigDecimal(weight.toString()).setScale(1, BigDecimal.ROUND_HALF_UP)
                            .toString()
                    val weightUnitStr = LanguageUtil.getLanguageText(R.string.key_5143)
                    getView()?.updateRecentWeight(
                        weightStr,
                        weightUnitStr
                    )
                }
            }
        }
    }

    /**
     * Only the unit label depends on selectUnit; recent is not read. The calorie value itself is
     * converted to the selected unit by showSportCalorie.
     */
    private fun sportValueText(recent: SportHealth?, selectUnit: Int): String {
        var caloriesUnit = ""
        when (selectUnit) {
            2 -> {
                caloriesUnit = LanguageUtil.getLanguageText(R.string.key_146)
            }
            3 -> {
                caloriesUnit = LanguageUtil.getLanguageText(R.string.key_5127)
            }
            else -> {
                caloriesUnit =
                    LanguageUtil.getLanguageText(R.string.key_5125)
            }
        }
        return caloriesUnit
    }

    private fun showSportCalorie(recent: SportHealth?, showUnitSet: UnitSetting) {
        var calories = recent?.numCalories
        val selectUnit = showUnitSet.calorieUnit
        val caloriesUnit = sportValueText(recent, selectUnit)
        val caloriesText = if (calories != null && calories > 0) {
            when (selectUnit) {
                2 -> UnitUtil.kCalTolCal(calories.toFloat()).roundToInt().toString()
                3 -> UnitUtil.kCalToKj(calories.toFloat()).roundToInt().toString()
                else -> calories.toString()
            }
        } else {
            calories.toString()
        }
        getView()?.updateSportRecord(
            getSportImgByType(recent?.type!!),
            caloriesText, caloriesUnit
        )
    }

    private fun showSportDistance(recent: SportHealth?, distance: Float) {
        val isKm: Boolean = if (recent?.type == 50) SportUnitUtil.isRideKm() else SportUnitUtil.isWalkOrRunKm()
        // The distance is floored at 0.01 so a very short positive distance never displays as
        // 0.00. Type 50 follows the ride unit and all other types follow the walk or run unit.
        val value = Math.max(if (isKm) distance else UnitUtil.km2mile(distance), 0.01f)
        val distanceVal = BigDecimal(value.toString()).setScale(
            2,
            BigDecimal.ROUND_HALF_UP
        ).toString()
        if (isKm) {
            getView()?.updateSportRecord(
                getSportImgByType(recent?.type!!),
                distanceVal,
                LanguageUtil.getLanguageText(R.string.key_5128)
            )
        } else {
            getView()?.updateSportRecord(
                getSportImgByType(recent?.type!!),
                distanceVal,
                LanguageUtil.getLanguageText(R.string.key_5129)
            )
        }
    }

    fun updateSportRecordUI() {
        printAndSave("开始更新运动记录。", TAG)
        val recent = getRecentSportRecord()
        if (recent == null) {
            getView()?.updateSportRecord(getSportImgByType(-1), null, null)
            return
        }
        val showUnitSet = RunTimeUtil.getInstance().showUnitSet
        // Type 54 shows distance when it is positive. Types 54 and 55 otherwise show calories.
        // Types 4, 48 to 50, 52 and 53 show distance, then calories, then average heart rate. All
        // other types show calories when positive, else average heart rate.
        when (recent.type) {
            54, 55 -> {
                if (recent.type == 54) {
                    val distance = recent.distance / 1000.0f
                    if (distance > 0.0f) {
                        showSportDistance(recent, distance)
                        return
                    }
                }
                showSportCalorie(recent, showUnitSet)
            }
            4, 48, 49, 50, 52, 53 -> {
                val distance = recent.distance / 1000f
                if (distance > 0.0f) {
                    showSportDistance(recent, distance)
                } else {
                    if (recent.numCalories > 0) {
                        showSportCalorie(recent, showUnitSet)
                    } else {
                        getView()?.updateSportRecord(
                            getSportImgByType(recent?.type!!),
                            recent.avgHrValue.toString(),
                            LanguageUtil.getLanguageText(R.string.key_5158)
                        )
                    }
                }
            }
            else -> {
                if (recent.numCalories > 0) {
                    showSportCalorie(recent, showUnitSet)
                } else {
                    getView()?.updateSportRecord(
                        getSportImgByType(recent?.type!!),
                        recent.avgHrValue.toString(),
                        LanguageUtil.getLanguageText(R.string.key_5158)
                    )
                }
            }
        }
    }

    /**
     * Reads the member record first and closes the page if it was removed. With neither a read
     * token nor an admin token, running downloads are stopped only if content was showing, and no
     * card is refreshed.
     */
    fun updatePage() {
        var memberInfo = GreenDaoUtil.getFamilyAccountInfo(mUserId)
        if (null == memberInfo) {
            printAndSave("准备更新页面，但是用户信息不存在，即将退出页面。", TAG)
            getView()?.finishPage()
            return
        }
        updateProfileUI()
        val lastShowLayContent = getView()?.showLayContent()
        val hasReadPermission = (!memberInfo.readToken.isNullOrEmpty())
        val hasManagePermission = (!memberInfo.adminToken.isNullOrEmpty())
        getView()?.updatePermission(hasReadPermission, hasManagePermission)

        if (memberInfo.adminToken.isNullOrEmpty() && memberInfo.readToken.isNullOrEmpty()) {
            lastShowLayContent?.run {
                if (lastShowLayContent) {
                    DataDownLoadService.stopSingleUserTask(userId)
                    DataDownLoadService.stopCloudData(userId)
                }
            }
            return
        }
        checkAndAjustVisibility()
        updateDeviceUI()
        updateFitnessUI()
        updateStepUI()
        updateSleepUI()
        updateHeartRateUI()
        updateHrvUI()
        updateCalorieConsumptionUI()
        updateOxyUI()
        updatePressureUI()
        updateBreatheRateUI()
        updateBloodPressureUI()
        updateSkinTempUI()
        updateHealthVolume()
        updateMaxOxyUI()
        updateWeightUI()
        updateSportRecordUI()
        updateMenstrual()
        updateDistanceUI()
    }

    /**
     * A card is visible when the recent device supports it, when the server pull config counted
     * records for it, or when local data exists. Distance is visible whenever any device is bound.
     */
    private fun checkAndAjustVisibility() {
        if (!hasManagePermission() && !hasDataSharePermission()) return
        var isBindDevice = userRecentDeviceBind(userId)
        var recentDeviceMac: String? = null
        if (isBindDevice) {
            recentDeviceMac = getUserRecentBindDeviceMac(userId)
        }
        val dataPullConfigInfo: DataPullConfigInfo? = GreenDaoUtil.queryDataPullConfigInfo(userId)
        var hasBloodOxyData =
            deviceSupportOxy(recentDeviceMac) || (null != dataPullConfigInfo && dataPullConfigInfo.bloodOxyCount > 0) || hasBloodOxyData(
                userId
            )
        getView()?.updateBloodVisibility(hasBloodOxyData)

        var hasPressureData =
            deviceSupportPressure(recentDeviceMac) || (null != dataPullConfigInfo && dataPullConfigInfo.pressureCount > 0) || hasPressure(
                userId
            )
        getView()?.updatePressureVisibility(hasPressureData)
        var hasBreatheRateData =
            deviceSupportBreatheRate(recentDeviceMac) || (null != dataPullConfigInfo && dataPullConfigInfo.breatheRateCount > 0) || hasBreatheRate(
                userId
            )
        getView()?.updateBreatheRateVisibility(hasBreatheRateData)
        var hasTempData =
            deviceSupportTemperature(recentDeviceMac) || (null != dataPullConfigInfo && dataPullConfigInfo.temperatureCout > 0) || hasBodyTemp(
                userId
            )
        getView()?.updateSkinTempVisibility(hasTempData)
        var hasVolumeData =
            deviceSupportVolume(recentDeviceMac) || (null != dataPullConfigInfo && dataPullConfigInfo.noiseCount > 0) || hasAmbientVolume(
                userId
            )
        getView()?.updateVolumeVisibility(hasVolumeData)
        var hasMaxOxyData = deviceSupportOxygenUptake(recentDeviceMac) ||
            hasOxygenUpdateData(userId)
        getView()?.updateMaxOxyVisibility(hasMaxOxyData)
        var hasMensesData =
            deviceSupportMenstrual(recentDeviceMac) || (null != dataPullConfigInfo && dataPullConfigInfo.mensesCount > 0) || hasLifeCycle(
                userId
            )
        getView()?.updateMenstrualVisibility(hasMensesData)
        var hasDistanceData =
            isBindDevice || hasDistance(userId)
        getView()?.updateDistancelVisibility(hasDistanceData)
    }

    private fun getRecentSportRecord(): SportHealth? {
        if (hasDataSharePermission()) {
            return GreenDaoUtil.queryLastestSportRecord(userId)
        }
        return null
    }

    /**
     * The newest weight record wins and the profile weight is the fallback. -1 means there is no
     * permission or no member record.
     */
    fun getRecentWeight(): Float {
        if (hasDataSharePermission()) {
            val weightRecord = GreenDaoUtil.queryNewestWeightRecord(userId)
            if (null != weightRecord) {
                return weightRecord.totalWeight
            } else {
                val sharedMemberInfo = GreenDaoUtil.getFamilyAccountInfo(userId)
                sharedMemberInfo?.run {
                    return weightKg
                }
            }
        }
        return -1f
    }

    private fun getRecentOxy(): Int {
        if (hasDataSharePermission()) {
            val bloodOxyRecord = GreenDaoUtil.getNearBloodOxyDailyData(userId) ?: return -1
            return bloodOxyRecord.latestValue
        }
        return -1
    }

    private fun getRecentBloodPressure(): Pair<Int, Int>? {
        if (hasDataSharePermission()) {
            val data = getRecentBloodPressure(userId) ?: return null
            return Pair(data.latestShrink, data.latestStretch)
        }
        return null
    }

    /**
     * Sleep is stored in seconds and returned in minutes, so 27000 becomes 450.
     */
    private fun getRecentSleep(): Int {
        if (hasDataSharePermission()) {
            val recentSleepRecord = GreenDaoUtil.getNearestSleep(userId) ?: return -1
            return recentSleepRecord.totalSeconds / 60
        }
        return -1
    }

    private fun getRecentHeartRate(): Int {
        if (hasDataSharePermission()) {
            val recentHeartRate = GreenDaoUtil.getNearHeartRateDailyData(userId) ?: return -1
            return recentHeartRate.latestValue
        }
        return -1
    }

    private fun getRecentHrv(): Int {
        if (hasDataSharePermission()) {
            val recentHrv = GreenDaoUtil.getNearHRVDailyData(userId) ?: return -1
            return recentHrv.latestValue
        }
        return -1
    }

    private fun getRecentStep(): Int {
        if (hasDataSharePermission()) {
            val stepRecord = GreenDaoUtil.getRecentStep(userId) ?: return -1
            return stepRecord.numSteps
        }
        return -1
    }

    private fun getRecentPressure(): Int {
        if (hasDataSharePermission()) {
            val oxyRecord = GreenDaoUtil.queryNearestPressureData(userId) ?: return -1
            return oxyRecord.lastestPressure
        }
        return -1
    }

    private fun getRecentBreatheRate(): Int {
        if (hasDataSharePermission()) {
            return getLatestBreatheRate(userId)?.latestValue ?: -1
        }
        return -1
    }

    private fun getRecentVolume(): Int {
        if (hasDataSharePermission()) {
            val recentVolume = GreenDaoUtil.getRecentVolume(userId) ?: return -1
            return recentVolume.latestValue
        }
        return -1
    }

    /**
     * Uses the entry with the latest first day in the newest cycle month as the reference date.
     * The day number in the formatted text is styled. An empty item list yields null.
     */
    private fun getMenstrualValue(): SpannableStringBuilder? {
        val cycleInfo = queryLatestLifeCycle(userId)
            ?: return null
        cycleInfo.itemList?.run {
            if (this.isNullOrEmpty()) {
                return null
            }
            if (size > 1) {
                this.sortByDescending { it.first() }
            }
            val calendar = Calendar.getInstance()
            calendar.time = DateUtil.string2Date(cycleInfo.month,"yyyy-MM")
            val day = this.first().first()
            calendar.set(Calendar.DAY_OF_MONTH, day)
            val mensesCycle = cycleInfo.mensesCycle
            val mensesDays = cycleInfo.mensesDays
            var days = 0
            var stateFlag = 0
            val dayStr = DateUtil.format(calendar, "yyyy-MM-dd")
            val result = calculateMensState(mensesCycle, mensesDays, dayStr)
            days = result[1]
            stateFlag = result[0]
            var showTextId: Int = R.string.key_1984
            when (stateFlag) {
                1 -> {
                    showTextId = R.string.key_289
                }
                2 -> {
                    showTextId = R.string.key_233
                }
                3 -> {
                    showTextId = R.string.key_1107
                }
                else -> {
                    showTextId = R.string.key_1984
                }
            }
            val stateStr = LanguageUtil.getLanguageText(showTextId)
            val value = String.format(stateStr, days)
            // indexOf finds the first occurrence of the number, so the span lands on the wrong
            // digits if the template text already contains the same digits earlier.
            val numberIndex = value.indexOf(days.toString())
            val builder = SpannableStringBuilder(value)
            builder.setSpan(
                TextAppearanceSpan(
                    IdoApp.getAppContext(),
                    R.style.member_life_cycle_info
                ), numberIndex, numberIndex + days.toString().length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            return builder
        }
        return null
    }

    private fun getRecentDistance(): Float {
        if (hasDataSharePermission()) {
            val distanceRecord = GreenDaoUtil.queryNearestDistance(userId) ?: return -1f
            return distanceRecord.totalDistance.toFloat()
        }
        return -1f
    }

    /**
     * Counts walk items whose value rounds to 2. It returns 0 when there is no data and -1 when
     * there is no permission.
     */
    private fun getRecentWalk(): Int {
        if (hasDataSharePermission()) {
            val walkData = GreenDaoUtil.queryLastestWalkData(userId) ?: return 0
            val walkArray = HealthDataUtil.formatWalkItems(walkData, true)
            var intellWalk = 0
            walkArray?.run {
                if (this.isEmpty()) {
                    intellWalk = 0
                } else {
                    this.forEachIndexed { index, fl ->
                        if (fl.roundToInt() == 2) {
                            intellWalk++
                        }
                    }
                }
            }
            return intellWalk
        }
        return -1
    }

    fun getRecentActiveTime(): Int {
        if (hasDataSharePermission()) {
            val activeTimeRecord =
                GreenDaoUtil.getActiveTimeDailyDataRecent(userId) ?: return 0
            return activeTimeRecord.mediumOrHigherSeconds / 60
        }
        return -1
    }

    fun getRecentCalorie(): Int {
        if (hasDataSharePermission()) {
            val calorieData =
                GreenDaoUtil.getCalorieDailyDailyDataRecent(userId) ?: return 0
            return calorieData.activityCalorie
        }
        return -1
    }

    /**
     * Only devices with a non-blank address are counted. -1 means there is no manage permission.
     */
    fun getDeviceCount(): Int {
        if (!hasManageDevicePermission()) return -1
        val devList = GreenDaoUtil.getFamilyAccountDevice(userId)
        devList?.let {
            return it.filter { !it.mDeviceAddress.isNullOrBlank() }.size
        }
        return 0
    }

    fun getSendWaitInvitedMessage(): List<InvitedMessage> {
        return GreenDaoUtil.queryInvitedMessage(
            mUserId,
            RunTimeUtil.getInstance().userId,
            2, false
        )
    }

    /**
     * The first pending invitation is returned, with this user as sender and the member as
     * receiver, or null when there is none.
     */
    fun getAcceptedWaitConfirmMessage(): InvitedMessage? {
        val acceptedWaitConfirmMsgList = GreenDaoUtil.queryInvitedMessage(
            RunTimeUtil.getInstance().userId, mUserId,
            2, false
        )
        return if (acceptedWaitConfirmMsgList.isNullOrEmpty()) {
            null
        } else {
            acceptedWaitConfirmMsgList[0]
        }
    }

    fun acceptDataShare(invitedMessage: InvitedMessage) {
        if (!NetworkUtil.isConnected(IdoApp.getAppContext())) {
            getView()?.onShareDataFailed(LanguageUtil.getLanguageText(R.string.key_712))
            return
        }
        AccountRepository.getInstance().grantAcceptInvited(
            ServerBean.GrantAcceptInvitedRequest(
                invitedMessage.invitedId, true, 2,
                null
            ), AcceptDataShareCallback(invitedMessage, this)
        )
    }

    fun getDefautDeviceIcon(deviceInfo: DeviceListEntity.DeviceInfo): Int {
        return if (1 == getDeviceShape()) {
            R.mipmap.icon_type_watch_circle
        } else if (deviceInfo.type == 3) {
            R.mipmap.icon_type_bracelet
        } else {
            R.mipmap.icon_type_watch
        }
    }

    fun getMemberInfo(): FamilyAccountInfo? {
        return GreenDaoUtil.getMemberAccountInfo(userId)
    }


    fun getUserTarget(): UserTargetNew {
        return RunTimeUtil.getShowTarget(userId)
    }

    private fun getUnitSetting(): UnitSetting {
        return RunTimeUtil.getInstance().showUnitSet
    }

    /**
     * Fetches server record counts per health type using the member's read token. It stores them
     * as pull config, with an empty range from 100 years ago to now for types with no records. It
     * starts the history pull only when the total is positive.
     */
    private fun getFamilyPullConfigData() {
        val familyAccountInfo = GreenDaoUtil.getFamilyAccountInfo(userId)

        if (null == familyAccountInfo || familyAccountInfo.readToken.isNullOrEmpty()) {
            printAndSave("检测没有读数据权限，停止下拉历史数据配置信息。", TAG)
            return
        }
        HealthManager.getFamilyDataSyncCount(
            familyAccountInfo.readToken,
            object : HealthManager.DataSyncCountCallback {
                override fun onSuccess(dataSyncCountItems: List<DataSyncCountItem>?) {
                    if (!dataSyncCountItems.isNullOrEmpty()) {
                        printAndSave("家庭账号的数据下拉配置获取成功。", TAG)
                        val dataPullConfigInfo = DataPullConfigInfo()
                        dataPullConfigInfo.userId = userId
                        dataPullConfigInfo.isAutoDownload = true
                        dataPullConfigInfo.setShowTipDialog(true)
                        dataPullConfigInfo.setShowState(true)
                        var totalCount = 0
                        var dataCount = 0
                        val size = dataSyncCountItems.size
                        val currentTimeZoneCalendar = Calendar.getInstance(Locale.CHINA)
                        val currentTime = currentTimeZoneCalendar.timeInMillis
                        currentTimeZoneCalendar.add(Calendar.YEAR, -100)
                        val minTime = currentTimeZoneCalendar.timeInMillis

                        for (i in 0 until size) {
                            val temp: DataSyncCountItem = dataSyncCountItems[i]
                            val healthType = temp.healthType
                            if (TextUtils.isEmpty(healthType)) {
                                continue
                            }
                            // Type names are trimmed and uppercased before matching. Unknown types
                            // are ignored, and MENSES is recorded but not added to totalCount.
                            when (healthType.trim { it <= ' ' }.uppercase(Locale.CHINA)) {
                                "HEARTRATE_VARIABILITY" -> {
                                    if (temp.count > 0) {
                                        dataCount = temp.count
                                        dataPullConfigInfo.hrvCount = dataCount
                                        dataPullConfigInfo.hrvStartTime = temp.startTime
                                        dataPullConfigInfo.hrvEndTime = temp.endTime
                                    } else {
                                        dataCount = 0
                                        dataPullConfigInfo.hrvCount = dataCount
                                        dataPullConfigInfo.hrvStartTime = minTime
                                        dataPullConfigInfo.hrvEndTime = currentTime
                                    }
                                    totalCount += dataCount
                                }
                                "SPORTS" -> {
                                    if (temp.count > 0) {
                                        dataCount = temp.count
                                        dataPullConfigInfo.sportCount = dataCount
                                        dataPullConfigInfo.sportStartTime = temp.startTime
                                        dataPullConfigInfo.sportEndTime = temp.endTime
                                    } else {
                                        dataCount = 0
                                        dataPullConfigInfo.sportCount = dataCount
                                        dataPullConfigInfo.sportStartTime = minTime
                                        dataPullConfigInfo.sportEndTime = currentTime
                                    }
                                    totalCount += dataCount
                                }
                                "MENSES" -> {
                                    if (temp.count > 0) {
                                        dataCount = temp.count
                                        dataPullConfigInfo.mensesCount = dataCount
                                        dataPullConfigInfo.mensesStartTime = temp.startTime
                                        dataPullConfigInfo.mensesEndTime = temp.endTime
                                    } else {
                                        dataCount = 0
                                        dataPullConfigInfo.mensesCount = dataCount
                                        dataPullConfigInfo.mensesStartTime = minTime
                                        dataPullConfigInfo.mensesEndTime = currentTime
                                    }
                                }
                                "HEALTH_TARGET" -> {
                                    if (temp.count > 0) {
                                        dataCount = temp.count
                                        dataPullConfigInfo.targetCount = dataCount
                                        dataPullConfigInfo.targetStartTime = temp.startTime
                                        dataPullConfigInfo.targetEndTime = temp.endTime
                                    } else {
                                        dataCount = 0
                                        dataPullConfigInfo.targetCount = dataCount
                                        dataPullConfigInfo.targetStartTime = minTime
                                        dataPullConfigInfo.targetEndTime = currentTime
                                    }
                                    totalCount += dataCount
                                }
                                "HEART_RATE" -> {
                                    if (temp.count > 0) {
                                        dataCount = temp.count
                                        dataPullConfigInfo.heartRateCount = dataCount
                                        dataPullConfigInfo.heartRateStartTime = temp.startTime
                                        dataPullConfigInfo.heartRateEndTime = temp.endTime
                                    } else {
                                        dataCount = 0
                                        dataPullConfigInfo.heartRateCount = dataCount
                                        dataPullConfigInfo.heartRateStartTime = minTime
                                        dataPullConfigInfo.heartRateEndTime = currentTime
                                    }
                                    totalCount += dataCount
                                }
                                "BLOOD_OXY" -> {
                                    if (temp.count > 0) {
                                        dataCount = temp.count
                                        dataPullConfigInfo.bloodOxyCount = dataCount
                                        dataPullConfigInfo.bloodStartTime = temp.startTime
                                        dataPullConfigInfo.bloodEndTime = temp.endTime
                                    } else {
                                        dataCount = 0
                                        dataPullConfigInfo.bloodOxyCount = dataCount
                                        dataPullConfigInfo.bloodStartTime = minTime
                                        dataPullConfigInfo.bloodEndTime = currentTime
                                    }
                                    totalCount += dataCount
                                }
                                "BLOOD_PRESSURE" -> {
                                    if (temp.count > 0) {
                                        dataCount = temp.count
                                        dataPullConfigInfo.bloodPressureCount = dataCount.toLong()
                                        dataPullConfigInfo.bloodPressureStartTime = temp.startTime
                                        dataPullConfigInfo.bloodPressureEndTime = temp.endTime
                                    } else {
                                        dataCount = 0
                                        dataPullConfigInfo.bloodPressureCount = dataCount.toLong()
                                        dataPullConfigInfo.bloodPressureStartTime = minTime
                                        dataPullConfigInfo.bloodPressureEndTime = currentTime
                                    }
                                    totalCount += dataCount
                                }
                                "HEARTRATE_NOTICE_RECORD" -> {
                                    if (temp.count > 0) {
                                        dataCount = temp.count
                                        dataPullConfigInfo.rateNoticeCount = dataCount.toLong()
                                        dataPullConfigInfo.rateNoticeStartTime = temp.startTime
                                        dataPullConfigInfo.rateNoticeEndTime = temp.endTime
                                    } else {
                                        dataCount = 0
                                        dataPullConfigInfo.rateNoticeCount = dataCount.toLong()
                                        dataPullConfigInfo.rateNoticeStartTime = minTime
                                        dataPullConfigInfo.rateNoticeEndTime = currentTime
                                    }
                                    totalCount += dataCount
                                }
                                "STEPS" -> {
                                    if (temp.count > 0) {
                                        dataCount = temp.count
                                        dataPullConfigInfo.stepCount = dataCount
                                        dataPullConfigInfo.stepStartTime = temp.startTime
                                        dataPullConfigInfo.stepEndTime = temp.endTime
                                    } else {
                                        dataCount = 0
                                        dataPullConfigInfo.stepCount = dataCount
                                        dataPullConfigInfo.stepStartTime = minTime
                                        dataPullConfigInfo.stepEndTime = currentTime
                                    }
                                    totalCount += dataCount
                                }
                                "SLEEP" -> {
                                    if (temp.count > 0) {
                                        dataCount = temp.count
                                        dataPullConfigInfo.sleepCount = dataCount
                                        dataPullConfigInfo.sleepStartTime = temp.startTime
                                        dataPullConfigInfo.sleepEndTime = temp.endTime
                                    } else {
                                        dataCount = 0
                                        dataPullConfigInfo.sleepCount = dataCount
                                        dataPullConfigInfo.sleepStartTime = minTime
                                        dataPullConfigInfo.sleepEndTime = currentTime
                                    }
                                    totalCount += dataCount
                                }
                                "PRESSURE" -> {
                                    if (temp.count > 0) {
                                        dataCount = temp.count
                                        dataPullConfigInfo.pressureCount = dataCount
                                        dataPullConfigInfo.pressureStartTime = temp.startTime
                                        dataPullConfigInfo.pressureEndTime = temp.endTime
                                    } else {
                                        dataCount = 0
                                        dataPullConfigInfo.pressureCount = dataCount
                                        dataPullConfigInfo.pressureStartTime = minTime
                                        dataPullConfigInfo.pressureEndTime = currentTime
                                    }
                                    totalCount += dataCount
                                }
                                "EXERCISE" -> {
                                    if (temp.count > 0) {
                                        dataCount = temp.count
                                        dataPullConfigInfo.exerciseCount = dataCount
                                        dataPullConfigInfo.exerciseStartTime = temp.startTime
                                        dataPullConfigInfo.exerciseEndTime = temp.endTime
                                    } else {
                                        dataCount = 0
                                        dataPullConfigInfo.exerciseCount = dataCount
                                        dataPullConfigInfo.exerciseStartTime = minTime
                                        dataPullConfigInfo.exerciseEndTime = currentTime
                                    }
                                    totalCount += dataCount
                                }
                                "WEIGHT" -> {
                                    if (temp.count > 0) {
                                        dataCount = temp.count
                                        dataPullConfigInfo.weightCount = dataCount
                                        dataPullConfigInfo.weightStartTime = temp.startTime
                                        dataPullConfigInfo.weightEndTime = temp.endTime
                                    } else {
                                        dataCount = 0
                                        dataPullConfigInfo.weightCount = dataCount
                                        dataPullConfigInfo.weightStartTime = minTime
                                        dataPullConfigInfo.weightEndTime = currentTime
                                    }
                                    totalCount += dataCount
                                }
                                "TEMPERATURE" -> {
                                    if (temp.count > 0) {
                                        dataCount = temp.count
                                        dataPullConfigInfo.temperatureCout = dataCount.toLong()
                                        dataPullConfigInfo.temperatureStartTime = temp.startTime
                                        dataPullConfigInfo.temperatureEndTime = temp.endTime
                                    } else {
                                        dataCount = 0
                                        dataPullConfigInfo.temperatureCout = dataCount.toLong()
                                        dataPullConfigInfo.temperatureStartTime = minTime
                                        dataPullConfigInfo.temperatureEndTime = currentTime
                                    }
                                    totalCount += dataCount
                                }
                                "WALK" -> {
                                    if (temp.count > 0) {
                                        dataCount = temp.count
                                        dataPullConfigInfo.walkCount = dataCount
                                        dataPullConfigInfo.walkStartTime = temp.startTime
                                        dataPullConfigInfo.walkEndTime = temp.endTime
                                    } else {
                                        dataCount = 0
                                        dataPullConfigInfo.walkCount = dataCount
                                        dataPullConfigInfo.walkStartTime = minTime
                                        dataPullConfigInfo.walkEndTime = currentTime
                                    }
                                    totalCount += dataCount
                                }
                                "NOISE" -> {
                                    if (temp.count > 0) {
                                        dataCount = temp.count
                                        dataPullConfigInfo.noiseCount = dataCount
                                        dataPullConfigInfo.noiseStartTime = temp.startTime
                                        dataPullConfigInfo.noiseEndTime = temp.endTime
                                    } else {
                                        dataCount = 0
                                        dataPullConfigInfo.noiseCount = dataCount
                                        dataPullConfigInfo.noiseStartTime = minTime
                                        dataPullConfigInfo.noiseEndTime = currentTime
                                    }
                                    totalCount += dataCount
                                }
                                "DISTANCE" -> {
                                    if (temp.count > 0) {
                                        dataCount = temp.count
                                        dataPullConfigInfo.distanceCount = dataCount
                                        dataPullConfigInfo.distanceStartTime = temp.startTime
                                        dataPullConfigInfo.distanceEndTime = temp.endTime
                                    } else {
                                        dataCount = 0
                                        dataPullConfigInfo.distanceCount = dataCount
                                        dataPullConfigInfo.distanceStartTime = minTime
                                        dataPullConfigInfo.distanceEndTime = currentTime
                                    }
                                    totalCount += dataCount
                                }
                                "CALORIE" -> {
                                    if (temp.count > 0) {
                                        dataCount = temp.count
                                        dataPullConfigInfo.calorieCount = dataCount
                                        dataPullConfigInfo.calorieStartTime = temp.startTime
                                        dataPullConfigInfo.calorieEndTime = temp.endTime
                                    } else {
                                        dataCount = 0
                                        dataPullConfigInfo.calorieCount = dataCount
                                        dataPullConfigInfo.calorieStartTime = minTime
                                        dataPullConfigInfo.calorieEndTime = currentTime
                                    }
                                    totalCount += dataCount
                                }
                            }
                        }
                        dataPullConfigInfo.dataTotalCount = totalCount
                        // With data on the server, Wi-Fi pulls at once. Mobile data first loads
                        // home data and asks for confirmation, unless a device binding is in
                        // progress, in which case the pull is deferred.
                        if (totalCount > 0) {
                            printAndSave("检测到服务器上面存在用户数据，开始下拉历史数据。", TAG)
                            GreenDaoUtil.addDataPullConfigInfo(dataPullConfigInfo)
                            addNewUserDataDownloadState(
                                userId, BaseDataDownloadTaskListener.STATE_WAIT
                            )
                            if (NetworkUtil.isWifi(
                                    IdoApp.getAppContext()
                                )
                            ) { //wifi 直接下拉数据
                                startRequestData()
                            } else {
                                if (isBindNewDevice()) {
                                    mNeedAutoHistoryData = true
                                } else {
                                    //非wifi 需要弹框提示
                                    DataDownLoadService.loadSingleHomeData(userId)
                                    view?.showHistoryConfirmDialog()
                                }
                            }
                        } else {
                            printAndSave("检测到服务器上面不存在用户数据，就不用下拉历史数据了。", TAG)
                            dataPullConfigInfo.isAutoDownload = false
                            dataPullConfigInfo.setShowTipDialog(false)
                            dataPullConfigInfo.setShowState(false)
                            GreenDaoUtil.addDataPullConfigInfo(dataPullConfigInfo)
                            addNewUserDataDownloadState(
                                userId, BaseDataDownloadTaskListener.STATE_SUCCESS
                            )
                        }
                    } else {
                        printAndSave("从服务器上获取的历史数据下拉配置列表为空，显示历史数据下拉失败UI。", TAG)
                        view?.historyDataLoadFailed()
                    }
                }

                override fun onFailed(message: String?) {
                    printAndSave("家庭账号的数据下拉配置获取失败 message=" + message, TAG)
                    mHistoryDataPullState = 4
                    view?.historyDataLoadFailed(true)
                }
            }
        )
    }

    fun loadHistoryDelay() {
        printAndSave("用户选择稍后同步历史数据。", TAG)
        mHistoryDataPullState = 1
        view?.historyLoadPause()
    }

    /**
     * Confirming clears the tip dialog flag so it is not shown again for this member, then starts
     * the history pull. With no config yet, it fetches the config first.
     */
    fun loadHistory() {
        printAndSave("用户选择立即同步历史数据。", TAG)
        val dataPullConfigInfo = GreenDaoUtil.queryDataPullConfigInfo(userId)
        if (null == dataPullConfigInfo) {
            getFamilyPullConfigData()
        } else {
            dataPullConfigInfo.setShowTipDialog(false)
            dataPullConfigInfo.setShowState(true)
            try {
                dataPullConfigInfo.update()
            } catch (e: Exception) {
                GreenDaoUtil.addDataPullConfigInfo(dataPullConfigInfo)
            }
            DataDownLoadService.loadSingleHistoryData(
                userId
            )
        }
    }

    override fun checkEmailStatus() {
        if (!hasLogin()) return
        val dataPullConfigInfo = GreenDaoUtil.getFamilyAccountInfo(userId)
        if (null == dataPullConfigInfo || dataPullConfigInfo.adminToken.isNullOrEmpty()) {
            getView()?.updateUserEmailBindState(true)
            printAndSave("用户没有管理权限，禁止进行安全邮箱检测。", TAG)
            return
        }
        printAndSave("开始检测家庭成员账号邮箱状态。", TAG)
        if (dataPullConfigInfo.emailVerifyType == 1) {
            getView()?.updateUserEmailBindState(dataPullConfigInfo.validEmail)
        }
    }

    fun hasManageDevicePermission(): Boolean {
        return hasManagePermission()
    }

    fun getUserNickName(): String {
        val dataPullConfigInfo = GreenDaoUtil.getFamilyAccountInfo(userId) ?: return ""
        return dataPullConfigInfo.run {
            // Falls back to the secure email only when displayName is null; an empty name is still
            // returned.
            if (null == displayName) secureEmail else displayName
        }
    }

    fun getInviteUserName(userId: Long): String {
        var dataPullConfigInfo = GreenDaoUtil.getFamilyAccountInfo(userId)
        dataPullConfigInfo?.run {
            return name
        }
        return ""
    }

    fun getAccount(): String? {
        val info = GreenDaoUtil.getFamilyAccountInfo(userId)
        // The account name is preferred and the secure email is the fallback. The result is null
        // when the member record is missing or both values are absent.
        val name: String = if (info?.accountName.isNullOrEmpty()) {
            info?.secureEmail ?: return null
        } else {
            info?.accountName ?: return null
        }
        return name
    }

    fun getUserAvatarUrl(): String? {
        val info = GreenDaoUtil.getFamilyAccountInfo(userId)
        return info?.avatarUrl
    }

    override fun getUserId(): Long {
        return mUserId
    }

    override fun syncActiveDataSuccess() {
        updateStepUI()
        updateDistanceUI()
        updateFitnessUI()
        updateCalorieConsumptionUI()
    }

    override fun syncSleepDataSuccess() {
        getView()?.refreshSleepCard()
    }

    override fun syncHeartRateDataSuccess() {
        getView()?.refreshHeartRateCard()
    }

    override fun syncHrvDataSuccess() {
        getView()?.refreshHrvCard()
    }

    override fun syncBloodPressureDataSuccess() {
        getView()?.refreshBloodPressure()
    }

    override fun syncSportDataSuccess() {
        getView()?.refreshSportCard()
    }

    override fun syncBloodDataSuccess() {
        getView()?.refreshBloodOxyCard()
    }

    override fun syncPressureDataSuccess() {
        getView()?.refreshPressureCard()
    }

    override fun syncBreatheRateDataSuccess() {
        getView()?.refreshBreatheRateCard()
    }

    override fun syncSwimmingDataSuccess() {
        getView()?.refreshSportCard()
    }

    override fun syncVolumeDataSuccess() {
        getView()?.refreshVolumeCard()
    }

    override fun syncBodyTemperature() {
        getView()?.refreshSkinTempCard()
    }

    override fun syncBodyPowerDataSuccess() {

    }

    fun hasManagePermission(): Boolean {
        var memberAccountInfo = GreenDaoUtil.getFamilyAccountInfo(userId)
        memberAccountInfo?.run {
            return !adminToken.isNullOrEmpty()
        }
        return false
    }

    fun hasDataSharePermission(): Boolean {
        var memberAccountInfo = GreenDaoUtil.getFamilyAccountInfo(userId)
        memberAccountInfo?.run {
            return !readToken.isNullOrEmpty()
        }
        return false
    }

    // 用户显示名称
    fun getDisplayName(): String? {
        var memberAccountInfo = GreenDaoUtil.getFamilyAccountInfo(userId)
        return memberAccountInfo?.run {
            displayName
        }
    }

    fun getDeviceBattery(): Int {
        val basicInfo = LocalDataManager.getBasicInfo()
        return basicInfo?.energe ?: 0
    }

    fun isSupportAlexa(): Boolean {
        var functionInfo = getSupportFunctionInfo()
        return functionInfo.ex_table_main7_voice_transmission
    }

    override fun syncDeviceDataFailed() {
        printAndSave("成员(" + userId + ")从设备中同步数据失败", TAG)
        view?.onSyncFailed()
    }

    override fun syncDeviceDataSuccess() {
        printAndSave("成员(" + userId + ")从设备中同步数据成功", TAG)
        view?.onSyncSuccess()
    }

    override fun startSyncDeviceData() {
        printAndSave("成员(" + userId + ")开始从设备中同步数据", TAG)
        view?.showSyncFromDeviceUI()
        view?.onSyncProgress(0)
    }

    override fun updateSyncDeviceDataProgress(progress: Int, switchDevice: Boolean) {
        printAndSave("更新成员(" + userId + ")从设备同同步数据进度 progress=" + progress, TAG)
        view?.onSyncProgress(progress)
    }

    override fun onStartConnectDevice() {
        printAndSave("成员(" + userId + ")开始连接设备")
        view?.showDeviceConnecting()
    }

    override fun onDeviceConnectedFailed(timeOut: Boolean) {
        printAndSave("用户($userId)设备连接失败 timeOut=$timeOut", TAG)
        view?.onConnectFailed()
    }

    override fun deviceRestart() {
        super.deviceRestart()
        view?.onDeviceRestarted()
    }

    override fun onDeviceConnectedSuccess() {
        printAndSave("用户(" + userId + ")设备连接成功", TAG)
        view?.onBlueToothConnect(true)
        requestStartRefresh(mManualSync)
    }

    override fun onDeviceDisconnected() {
        printAndSave("用户($userId)的设备断开连接")
        view?.onBlueToothDisconnect()
    }

    override fun onDeviceBindSuccess() {
        printAndSave("用户($userId)绑定设备成功")
        view?.onDeviceBindSuccess()
        processDeviceBindAction()
    }

    override fun onDeviceUnBindSuccess() {
        printAndSave("用户($userId)解除绑定设备成功")
        view?.onDeviceUnBindSuccess()
    }

    override fun onDeviceBindCrossDay() {
        view?.onDeviceBindCrossDay()
    }

    override fun onActiveCalorieTargetChanged() {
        updateFitnessUI()
    }

    override fun onExerciseTargetChanged() {
        updateFitnessUI()
    }

    override fun onWalkTargetChanged() {
        updateFitnessUI()
    }

    override fun onStepTargetChanged() {
    }

    override fun onWalkStepTargetChanged() {
    }

    override fun onCalorieUnitChanged() {
        updateFitnessUI()
        updateCalorieConsumptionUI()
        updateSportRecordUI()
    }

    override fun onUserInfoChanged() {
        updatePage()
    }

    /**
     * The type codes map to the cards refreshed for that data set. Codes not listed here are
     * ignored.
     */
    override fun dataLoadComplete(firstPage: Boolean, type: Int) {
        when (type) {
            0 -> {
                updateStepUI()
                updateDistanceUI()
            }
            1 -> {
                updateDistanceUI()
            }
            2 -> {
                updateFitnessUI()
                updateCalorieConsumptionUI()
            }
            4 -> {
                updateFitnessUI()
            }
            15 -> {
                updateFitnessUI()
            }
            6 -> {
                updateSportRecordUI()
            }
            7 -> {
                updateSleepUI()
            }
            26 -> updateHrvUI()
            8 -> {
                updateHeartRateUI()
            }
            9 -> {
                getView()?.refreshPressureCard()
            }
            10 -> {
                getView()?.refreshBloodOxyCard()
            }
            11 -> {
                updateWeightUI()
            }
            12 -> {
                updateMenstrual()
            }
            18 -> {
                getView()?.refreshSkinTempCard()
            }
            17 -> {
                updateHealthVolume()
            }
            19 -> {
                getView()?.refreshMaxOxyCard()
            }
            20 -> {
                updateBloodPressureUI()
            }
        }
    }

    override fun onTaskExecutedSuccess(taskInfo: NewTask.NewTaskInfo) {
        super.onTaskExecutedSuccess(taskInfo)
        // The syncing UI is shown once per cloud run. It appears on the first successful cloud
        // (-1) task and is guarded by state 2.
        if (mCloundDataDownloadState != 2
            && taskInfo.getTaskId() == BaseDataDownloadTaskListener.TASK_ID_CLOUD
            && historyDataPullSuccess(userId)
        ) {
            printAndSave("开始显示云端数据正在下拉中UI。", TAG)
            getView()?.cloundSyncing()
            mCloundDataDownloadState = 2
        }
    }

    override fun onTaskExecutedFailed(taskInfo: NewTask.NewTaskInfo) {
        super.onTaskExecutedFailed(taskInfo)
        if (mCloundDataDownloadState == 2
            && taskInfo.getTaskId() == BaseDataDownloadTaskListener.TASK_ID_CLOUD
            && historyDataPullSuccess(userId)
        ) {
            printAndSave("云端数据下拉失败。", TAG)
            getView()?.cloundSyncFailed()
            mCloundDataDownloadState = 4
        }
    }

    override fun onAllTaskComplete() {
        updatePage()
    }

    override fun updateDeviceBindState(hasBind: Boolean) {
        view?.updateDeviceBindState(hasBind)
    }

    /**
     * Reports success only when every cloud record has state 3. The state resets to -1 so the next
     * run can show the syncing UI again.
     */
    override fun onAllTaskCompleted(homeTask: Boolean) {
        super.onAllTaskCompleted(homeTask)
        if (cloundDataPullSuccess()) {
            printAndSave("云端数据下拉成功。", TAG)
            getView()?.cloundSyncSuccess()
        } else {
            printAndSave("云端数据下拉失败。", TAG)
            getView()?.cloundSyncFailed()
        }
        updatePage()
        mCloundDataDownloadState = -1
    }

    /**
     * An empty or missing set of cloud records counts as failure.
     */
    private fun cloundDataPullSuccess(): Boolean {
        if (!hasLogin()) return false
        var result = true
        var historyTaskDownloadStates =
            GreenDaoUtil.getDataDownloadState(mUserId, BaseDataDownloadTaskListener.TASK_ID_CLOUD)
        if (null != historyTaskDownloadStates && historyTaskDownloadStates.isNotEmpty()) {
            for (i in historyTaskDownloadStates.indices) {
                if (historyTaskDownloadStates[i].downloadState != BaseDataDownloadTaskListener.STATE_SUCCESS) {
                    result = false
                    break
                }
            }
        } else {
            result = false
        }
        return result
    }

    override fun refreshMemberListComplete() {
        var memberAccountInfo = GreenDaoUtil.getFamilyAccountInfo(mUserId)
        if (null == memberAccountInfo) {
            getView()?.finishPage()
        } else {
            // After the member list refresh, a read token with no pull config triggers a config
            // fetch, which needs a network connection.
            if (mShouldCheckEmailBindState) {
                checkEmailStatus()
            }
            updatePage()
            if (!memberAccountInfo.readToken.isNullOrEmpty()) {
                val dataPullConfigInfo = GreenDaoUtil.queryDataPullConfigInfo(userId)
                if (null == dataPullConfigInfo) {
                    if (NetworkUtil.isConnected(IdoApp.getAppContext())) {
                        printAndSave(
                            "检测到没有下拉历史数据配置信息，同时拥有下拉历史数据权限，有网络开始去下拉历史数据配置信息。",
                            TAG
                        )
                        getFamilyPullConfigData()
                    } else {
                        printAndSave(
                            "检测到没有下拉历史数据配置信息，同时拥有下拉历史数据权限，但是没有网络。",
                            TAG
                        )
                        NormalToast.showToast(LanguageUtil.getLanguageText(R.string.key_712))
                        view?.historyDataLoadFailed()
                    }
                }
            }
        }
    }

    fun isUsePrimaryEmail() {
        AccoutDeviceManager.isUsePrimaryEmail(object : EditAccountManager.AcconutBooleanListener {
            override fun onSuccess(userBoolean: Boolean) {
                printAndSave("判断是否使用家长邮箱" + userBoolean, TAG)
                view?.showIsParentEmailSuccess(userBoolean)
            }

            override fun onFailed(
                errorCode: Int,
                message: String
            ) {
                printAndSave("判断是否使用家长邮箱失败" + errorCode + "," + message, TAG)
                view?.showIsParentEmailFail(message)
            }
        })
    }

    override fun onHomeCardChanged() {
        super.onHomeCardChanged()
        processDeviceBindAction()
    }

    fun isBindNewDevice() = SPHelper.isBindNewDevice()

    /**
     * Same visibility rules as checkAndAjustVisibility, except that temperature and oxygen uptake
     * ignore the pull config. The fitness card shows unless there is no data and every bound
     * device lacks fitness support. Returns false without either permission.
     */
    override fun processDeviceBindAction(): Boolean {
        if (!hasManagePermission() && !hasDataSharePermission()) return false
        val isBindDevice = isBindDevice(userId)
        val recentDeviceMac: String? =
            if (isBindDevice) {
                getUserRecentBindDeviceMac(userId)
            } else {
                null
            }
        val dataPullConfigInfo: DataPullConfigInfo? = GreenDaoUtil.queryDataPullConfigInfo(userId)
        val hasBloodOxyData =
            (null != dataPullConfigInfo && dataPullConfigInfo.bloodOxyCount > 0) || hasBloodOxyData(
                userId
            )
        val hasPressureData =
            (null != dataPullConfigInfo && dataPullConfigInfo.pressureCount > 0) || hasPressure(
                userId
            )
        val hasBreatheRateData =
            (null != dataPullConfigInfo && dataPullConfigInfo.breatheRateCount > 0) || hasBreatheRate(
                userId
            )
        val hasBloodPressureData =
            (null != dataPullConfigInfo && dataPullConfigInfo.bloodPressureCount > 0) || hasBloodPressure(
                userId
            )
        val hasVolumeData =
            (null != dataPullConfigInfo && dataPullConfigInfo.noiseCount > 0) || hasAmbientVolume(
                userId
            )
        val hasMensesData =
            (null != dataPullConfigInfo && dataPullConfigInfo.mensesCount > 0) || hasLifeCycle(
                userId
            )
        val hasTempData = hasBodyTemp(userId)
        val hasMaxOxyData = hasOxygenUpdateData(userId)

        val hasFitnessData =
            (null != dataPullConfigInfo && (
                    dataPullConfigInfo.calorieCount > 0
                            || dataPullConfigInfo.exerciseCount > 0
                            || dataPullConfigInfo.walkCount > 0))
                    || hasValidCalorieData(userId) || hasValidExerciseData(userId) || hasWalkData(
                userId
            )

        if (hasFitnessData || !bindDeviceAllUnSupportFitness(userId)) {
            getView()?.updateFitnessVisibility(true)
            updateFitnessUI()
        } else {
            getView()?.updateFitnessVisibility(false)
        }

        if (hasBloodOxyData || deviceSupportOxy(recentDeviceMac)) {
            getView()?.updateBloodVisibility(true)
            updateOxyUI()
        } else {
            getView()?.updateBloodVisibility(false)
        }

        if (hasPressureData || deviceSupportPressure(recentDeviceMac)) {
            getView()?.updatePressureVisibility(true)
            updatePressureUI()
        } else {
            getView()?.updatePressureVisibility(false)
        }
        if (hasBreatheRateData || deviceSupportBreatheRate(recentDeviceMac)) {
            getView()?.updateBreatheRateVisibility(true)
            updateBreatheRateUI()
        } else {
            getView()?.updateBreatheRateVisibility(false)
        }
        if (hasBloodPressureData || deviceSupportBloodPressure(recentDeviceMac)) {
            getView()?.updateBloodPressureVisibility(true)
            updateBloodPressureUI()
        } else {
            getView()?.updateBloodPressureVisibility(false)
        }
        if (hasTempData || deviceSupportTemperature(recentDeviceMac)) {
            getView()?.updateSkinTempVisibility(true)
            updateSkinTempUI()
        } else {
            getView()?.updateSkinTempVisibility(false)
        }

        if (hasVolumeData || deviceSupportVolume(recentDeviceMac)) {
            getView()?.updateVolumeVisibility(true)
            updateHealthVolume()
        } else {
            getView()?.updateVolumeVisibility(false)
        }

        if (hasMaxOxyData || deviceSupportOxygenUptake(recentDeviceMac)) {
            getView()?.updateMaxOxyVisibility(true)
            updateMaxOxyUI()
        } else {
            getView()?.updateMaxOxyVisibility(false)
        }
        if (hasMensesData || deviceSupportMenstrual(recentDeviceMac)) {
            getView()?.updateMenstrualVisibility(true)
            updateMenstrual()
        } else {
            getView()?.updateMenstrualVisibility(false)
        }
        if (isBindDevice || hasDistance(userId)) {
            getView()?.updateDistancelVisibility(true)
            updateDistanceUI()
        } else {
            getView()?.updateDistancelVisibility(false)
        }
        return true
    }

    /**
     * A single timer polls the battery every 60 s after a 5 s delay. Later calls only re-enable
     * executeTask; detachView cancels the timer.
     */
    fun startGetBatteryTask() {
        executeTask = true
        if (null != mTimer) return

        mTimer = Timer()
        mTimer?.schedule(object : TimerTask() {
            override fun run() {
                if (executeTask && isBindAndConnected()) {
                    BLEManager.getBasicInfo()
                }
            }
        }, 5 * 1000L, 60 * 1000L)
    }


    override fun init() {
        super.init()
        BLEManager.registerGetDeviceInfoCallBack(mDeviceInfoCallback)
    }

    override fun detachView() {
        super.detachView()
        BLEManager.unregisterGetDeviceInfoCallBack(mDeviceInfoCallback)
        mTimer?.run {
            cancel()
            mTimer = null
        }
    }

    override fun onDeviceNameChanged() {
        if (userRecentDeviceConnected(userId)) {
            updateDeviceUI()
        }
    }

    fun getDeviceVersion(): Int {
        val connectedDevice = getCurrentConnectDeviceInfo(false) ?: BLEDevice()
        var basicInfo: BasicInfo? = LocalDataManager.getBasicInfo()
        basicInfo?.run {
            connectedDevice.mDeviceId = deivceId
            connectedDevice.version = firmwareVersion

            // Maps device types to the value stored on BLEDevice. From basic info, dev_type 1
            // gives 3 and any other gives 4. Without basic info, type 2 gives 3 and any other
            // gives 4.
            connectedDevice.type =
                when (dev_type) {
                    1 -> 3
                    else -> 4
                }

            if (connectedDevice.mDeviceId <= 0) {
                CommonLogUtil.printAndSave(
                    LogPathImpl.getInstance().logPath,
                    "DeviceId异常，device.mDeviceId=" + connectedDevice.mDeviceId
                            + " ,basicInfo.deivceId=" + deivceId
                )
                connectedDevice.mDeviceId = deivceId
            }
        }
        if (null == basicInfo) {
            val type =
                when (connectedDevice.type) {
                    2 -> 3
                    else -> 4
                }

            connectedDevice.type = type
        }
        CommonLogUtil.printAndSave(LogPathImpl.getInstance().logPath, "device", connectedDevice.toString())
        return connectedDevice.version
    }

    fun getDeviceVersionNew(): String {
        var version = ""
        // The third-version string is used when the device supports it. Otherwise the integer
        // firmware version is used.
        if (isSupportDeviceThirdVersion()) {
            version = BaseHomePresenter.deviceThirdVersion
        } else {
            version = getDeviceVersion().toString()
        }
        return version
    }

    override fun startRequestData() {
        requestPullAllData()
    }

    override fun goExecInitUpgrade() {
        view?.goExecInitUpgrade()
    }

    override fun showDeviceInitFailedDialog(deviceMac: String?, deviceName: String?, deviceId: Int, deviceVersion: String?) {
        view?.showDeviceInitFailedDialog(deviceMac, deviceName, deviceId, deviceVersion)
    }
}
