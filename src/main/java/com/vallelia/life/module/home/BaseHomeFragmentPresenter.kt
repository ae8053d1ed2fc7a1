/*
 * Drives the parts of a home page that don't depend on whose page it is, and leaves page-specific
 * work to open no-op hooks. init registers the BLE connect, bind and unbind callbacks, the event
 * bus and the download listener, and detachView removes them all. A sync runs from
 * requestStartRefresh through mSyncProgressListener to syncFinished, guarded by the shared
 * mIsSyncing flag and a main-looper timeout. A finished connection goes from onInitCompleted
 * through checkDeviceInitUpgrade to actionAfterConnectSuccess and the firmware check. Card
 * calculations run one at a time on a background coroutine fed by addCalculateTask.
 */
package com.vallelia.life.module.home

import android.bluetooth.BluetoothAdapter
import android.os.Handler
import android.os.Looper
import com.vallelia.ble.BLEManager
import com.vallelia.ble.bluetooth.device.BLEDevice
import com.vallelia.life.ble.BaseSyncProgressCallback
import com.vallelia.life.ble.sync.BaseSyncDataCallback
import com.vallelia.ble.business.sync.SyncPara
import com.vallelia.ble.callback.BindCallBack
import com.vallelia.ble.callback.ConnectCallBack
import com.vallelia.ble.callback.UnbindCallBack
import com.vallelia.ble.bluetooth.connect.ConnectFailedReason
import com.vallelia.common.utils.NetworkUtil
import com.vallelia.common.IdoApp
import com.vallelia.common.net.BaseEntityNew
import com.vallelia.life.base.BaseMessage
import com.vallelia.life.bean.SavePrivateSafeSettingBean
import com.vallelia.life.data.me.remote.AccountManager
import androidx.fragment.app.FragmentActivity
import com.vallelia.common.dialog.CommBottomConfirmDialog
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.R
import com.vallelia.life.SolmeZaLifecycleCallbacks
import com.vallelia.life.bean.AppBLEDevice
import com.vallelia.life.data.api.entity.OtaEntity
import com.vallelia.life.data.device.remote.DeviceManager
import com.vallelia.life.database.model.HealthHRVBean
import com.vallelia.life.database.model.HealthPressure
import com.vallelia.life.database.model.HealthTemperature
import com.vallelia.life.database.model.HealthVolumeData
import com.vallelia.life.database.model.MaxOxy
import com.vallelia.life.database.model.NewMedalInfo
import com.vallelia.life.database.model.ServerBloodOxyDayData
import com.vallelia.life.database.model.ServerHeartRateDayData
import com.vallelia.life.database.model.ServerSleepDayData
import com.vallelia.life.database.model.SportDistanceBean
import com.vallelia.life.database.model.SportHealth
import com.vallelia.life.database.model.BloodPressure
import com.vallelia.life.database.model.BreatheRate
import com.vallelia.life.database.model.CalorieDayData
import com.vallelia.life.database.model.HomeCard
import com.vallelia.life.database.model.FamilyAccountInfo
import com.vallelia.life.enums.HomeCardEnum
import com.vallelia.life.module.main.getCurrentConnectDeviceInfo
import com.vallelia.life.module.user.medal.helper.MedalCalculateHelper
import com.vallelia.life.module.user.medal.helper.MedalCategory
import com.vallelia.life.module.user.medal.helper.MedalFactory
import com.vallelia.life.syncdownload.DataDownLoadService
import com.vallelia.life.syncdownload.ITaskExecutedTotalCallBack
import com.vallelia.life.syncdownload.NewTask
import com.vallelia.life.util.DateUtil
import com.vallelia.life.util.GreenDaoUtil
import com.vallelia.life.util.RunTimeUtil
import com.vallelia.life.util.SPHelper
import com.vallelia.life.util.SPUtils
import com.vallelia.life.util.eventbus.EventBusHelper
import com.vallelia.life.util.eventbus.IHandlerEventBus
import java.util.Calendar
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * What the home pages (the user's home and a family member's) share: the watch's connection, bind
 * and sync as the page sees them, the download of the user's data, the cards' latest records and
 * their time texts, and the queue of calculations that run off the main thread.
 */
abstract class BaseHomeFragmentPresenter<V : IBaseHomeView> : BaseHomePresenter<V>(), IHandlerEventBus,
    ITaskExecutedTotalCallBack {

    companion object {
        /** A sync from the watch is running, at [mProgress] percent. */
        @JvmField
        var mIsSyncing = false
        @JvmField
        var mProgress = 0
        /**
         * Set to true by checkNewFirmware once the server returns a non-empty version.
         */
        @JvmField
        var mHasNewDeviceVersion = false
        @JvmField
        var mIsBatterySaveMode = false
        /** The watch's firmware is being upgraded. */
        @JvmField
        var mDeviceUpgrading = false
        @JvmField
        var mIsInstallDial = false
        @JvmField
        var mIsNeedScoreDialog = false
        /** The home page is behind another app. */
        @JvmField
        var mIsBackground = false

        /**
         * Event types compared with BaseMessage.type in processEventBus; each one leads to its own
         * hook.
         */
        const val MESSAGE_HOME_CARD_CHANGED = 925
        const val MESSAGE_MEDAL_CHANGED = 849
        const val MESSAGE_DEVICE_REMOVED = 831
        const val MESSAGE_DEVICE_NAME_CHANGED = 879
        const val MESSAGE_USER_INFO_CHANGED = 887
        /** The user saved new goals. */
        const val MESSAGE_TARGET_CHANGED = 898

        /** Sync progress is told to the page at most this often. */
        private const val SYNC_TIMEOUT = 3 * 60 * 1000L
    }

    /**
     * A calculation of the page, run in turn with the others off the main thread.
     */
    abstract class HomeTask {
        /**
         * Runs on an IO coroutine. An exception it throws is logged by the queue loop, and the
         * next task still runs.
         */
        abstract suspend fun execute()
    }

    /**
     * Holds the sync timeout; detachView removes everything posted here.
     */
    protected val mTimeOutHandler = Handler(Looper.getMainLooper())

    /**
     * Cleared by checkEmailStatus.
     */
    var mShouldCheckEmailBindState = true
    /**
     * Set by each requestStartRefresh and cleared when the sync ends.
     */
    var mManualSync = false
    var mAutoCheckNoticePermission = true
    var mAutoCheckCallPermission = true
    /**
     * Passed with every sync progress to updateSyncDeviceDataProgress.
     */
    var mSwitchDevice = false
    var mSwitchDeviceMac: String? = null

    /** 0 not started, 2 loading, 3 success, 4 failure, 1 paused by the user. */
    var mHistoryDataPullState = 0
    /** The share (0 to 100) of the user's data that is downloaded. */
    var mHistoryDataPullProgress = 0

    /** The settings of the last sync, with the kinds of record it gave. */
    private var mSyncPara: SyncPara? = null

    /**
     * Tasks waiting for the drain loop in addCalculateTask; activityDestroy drops the ones not
     * started yet.
     */
    private val mTaskQueue = ConcurrentLinkedQueue<HomeTask>()
    /**
     * True while a coroutine drains mTaskQueue. It changes only under the queue's lock, so at most
     * one drain loop runs at a time.
     */
    @Volatile
    private var mTaskRunning = false
    /**
     * User ids waiting for their stress threshold, first in, first out; requestPullHomeData does
     * not add an id twice.
     */
    private var mPressureThresholdUsers = ArrayDeque<Long>()
    /** The silent re-bind of the user's watch that is running, if any. */
    private var mDeviceBindHelper: DeviceBindHelper? = null

    /**
     * Turns the BLE manager's connection events into the presenter's hooks and view calls.
     */
    private val mConnectCallBack = object : ConnectCallBack.ICallBack {
        override fun onConnectStart(mac: String?) {
            onStartConnectDevice()
        }

        override fun onConnecting(mac: String?) {}

        override fun onRetry(retryCount: Int, mac: String?) {}

        override fun onConnectSuccess(mac: String?) {}

        override fun onConnectFailed(reason: ConnectFailedReason?, mac: String?) {
            // The hook's flag is true only when the watch was not found.
            onDeviceConnectedFailed(reason == ConnectFailedReason.DEVICE_NOT_FOUND)
        }

        override fun onConnectBreak(mac: String?) {
            // A break during a sync first ends that sync as failed, so the flags are clear before
            // the disconnect hook runs.
            if (mIsSyncing) {
                syncFinished(false)
            }
            onDeviceDisconnected()
        }

        override fun onInDfuMode(device: BLEDevice) {
            view?.onInDfuMode(device)
        }

        /**
         * A watch of the user's that answers it is not bound is bound again without him; only one
         * that can't be bound is removed.
         */
        override fun onDeviceInNotBindStatus(mac: String?) {
            val device = getCurrentConnectDeviceInfo() ?: return
            // Only one re-bind runs at a time; a second report while the helper exists is ignored.
            if (mDeviceBindHelper != null) return
            // A missing address, or one not stored as a family device, can't be re-bound, so the
            // watch is removed at once.
            if (mac.isNullOrEmpty() || GreenDaoUtil.getFamilyAccountDeviceByAddress(mac) == null) {
                view?.forceRemoveDevice(device)
                return
            }
            printAndSave("设备($mac)未绑定，重新绑定", TAG)
            // The helper is cleared on either result, so a later not-bound report can start a new
            // re-bind.
            mDeviceBindHelper = DeviceBindHelper(object : DeviceBindHelper.DeviceBindCallback {
                override fun onDeviceAutoBindSuccess(deviceMac: String) {
                    mDeviceBindHelper = null
                }

                override fun onDeviceAutoBindFailed(deviceMac: String) {
                    mDeviceBindHelper = null
                    view?.forceRemoveDevice(device)
                }
            })
            mDeviceBindHelper?.startBind(mac)
        }

        override fun onInitCompleted(mac: String?) {
            // Skipped while a re-bind runs. Otherwise init completion leads to
            // checkDeviceInitUpgrade and then to actionAfterConnectSuccess.
            if (!mac.isNullOrEmpty() && mDeviceBindHelper == null) {
                checkDeviceInitUpgrade(mac)
            }
        }
    }

    private val mBindCallBack = object : BindCallBack.ICallBack {
        override fun onSuccess() {
            // Without a user id no hook is called.
            val userId = getUserId() ?: return
            val device = getCurrentConnectDeviceInfo()
            val familyDevice = device?.let { GreenDaoUtil.getFamilyAccountDeviceByAddress(it.mDeviceAddress) }
            // A device bound before today on another day reconnects rather than binds anew.
            if (familyDevice != null && !DateUtil.isToday(DateUtil.format(familyDevice.deviceBindTimeStamp, "yyyy-MM-dd"), "yyyy-MM-dd")) {
                onDeviceBindCrossDay()
            } else {
                onDeviceBindSuccess()
            }
            // The bind state is refreshed after either hook has run.
            updateDeviceBindState(isBindDevice(userId))
        }

        override fun onFailed(error: BindCallBack.BindFailedError?) {}

        override fun onCancel() {}

        override fun onReject() {}

        override fun onNeedAuth(type: Int) {}
    }

    private val mUnbindCallBack = object : UnbindCallBack.ICallBack {
        override fun onSuccess() {
            onDeviceUnBindSuccess()
            // The unbind hook always runs; the bind state is updated only when a user id exists.
            updateDeviceBindState(isBindDevice(getUserId() ?: return))
        }

        override fun onFailed() {}
    }

    /**
     * Posted with SYNC_TIMEOUT (3 * 60 * 1000 = 180000 ms, three minutes) when a sync starts. If
     * the sync is still running then, it ends as failed; syncFinished removes the runnable earlier
     * otherwise.
     */
    private val mSyncTimeout = Runnable {
        if (mIsSyncing) {
            printAndSave("同步超时", TAG)
            syncFinished(false)
        }
    }

    private val mSyncProgressListener = object : BaseSyncProgressCallback() {
        override fun onStart() {
            // The flag may already be true from requestStartRefresh; progress restarts at 0 for
            // the new sync.
            mIsSyncing = true
            mProgress = 0
            startSyncDeviceData()
        }

        override fun onProgress(progress: Int) {
            mProgress = progress
            updateSyncDeviceDataProgress(progress, mSwitchDevice)
        }

        override fun onSuccess() {
            super.onSuccess()
            syncFinished(true)
        }

        override fun onFailed() {
            super.onFailed()
            syncFinished(false)
        }
    }

    //<editor-fold desc="生命周期">

    override fun init() {
        super.init()
        // Each registration here is undone in detachView, so a detached presenter receives no more
        // callbacks.
        BLEManager.registerConnectCallBack(mConnectCallBack)
        BLEManager.registerBindCallBack(mBindCallBack)
        BLEManager.registerUnbindCallBack(mUnbindCallBack)
        EventBusHelper.register(this)
        // The page hears of the downloads of its user's data.
        DataDownLoadService.mAllTaskExecutedCallback.add(this)
    }

    override fun detachView() {
        BLEManager.unregisterConnectCallBack(mConnectCallBack)
        BLEManager.unregisterBindCallBack(mBindCallBack)
        BLEManager.unregisterUnbindCallBack(mUnbindCallBack)
        EventBusHelper.unregister(this)
        DataDownLoadService.mAllTaskExecutedCallback.remove(this)
        // Drops the sync timeout and anything else posted, so nothing fires after the view is
        // gone; super runs last.
        mTimeOutHandler.removeCallbacksAndMessages(null)
        super.detachView()
    }

    /**
     * The page is made: its data is asked for, from the server and from the watch.
     */
    open fun activityCreate() {
        // Subclass setup runs before the first data request.
        initConfig()
        startRequestData()
    }

    /**
     * The page is shown again; back from the background it tells the view, and a bound watch that
     * is connected syncs.
     */
    open fun activityStart() {
        // The flag is shared, so whichever page starts first after the background clears it and
        // tells its view.
        if (mIsBackground) {
            mIsBackground = false
            view?.backFromBackground()
        }
        val userId = getUserId() ?: return
        // Syncs only a bound, connected watch with no sync running. false means the Bluetooth
        // toast is not shown.
        if (isBindDevice(userId) && !mIsSyncing && BLEManager.isConnected()) {
            requestStartRefresh(false)
        }
    }

    open fun activityStop() {
        // Marks the background only when the whole app has left the foreground; moving to another
        // of its pages leaves the flag false.
        mIsBackground = !com.vallelia.life.SolmeZaLifecycleCallbacks.getInstance().isForeground
    }

    open fun activityDestroy() {
        // Only waiting tasks are dropped; one already running finishes.
        mTaskQueue.clear()
    }

    /**
     * What the page sets up before its first data: nothing by default.
     */
    open fun initConfig() {}

    //</editor-fold>

    //<editor-fold desc="设备">

    /**
     * Syncs the user's watch now: false when there is nothing to sync (no watch, Bluetooth off, a
     * sync running, no connection, which starts one instead).
     */
    open fun requestStartRefresh(manualSync: Boolean): Boolean {
        // Stored before any early return, so the flag matches the latest request even when no sync
        // starts.
        mManualSync = manualSync
        val userId = getUserId() ?: return false
        // The view's refresh state is closed when there is nothing to sync.
        if (!isBindDevice(userId)) {
            view?.finishRefresh(0)
            return false
        }
        if (!isBleEnable()) {
            view?.finishRefresh(0)
            // The Bluetooth prompt appears only when the user asked for the sync.
            if (manualSync) view?.onNeedOpenBle()
            return false
        }
        // A running sync keeps the view's refresh open; its own end closes it.
        if (mIsSyncing) return false
        // Not connected: a connection to the user's last bound watch is started unless the view
        // says one is in progress, and false is returned. The sync then follows from the
        // connection's own path.
        if (!BLEManager.isConnected()) {
            val mac = getUserRecentBindDeviceMac(userId)
            if (!mac.isNullOrEmpty() && view?.isConnecting() != true) {
                reallyStartConnectDevice(mac)
            }
            return false
        }
        // The view is still refreshing from an earlier request.
        if (view?.canRefresh() == false) return false
        view?.startRefresh()
        val para = SyncPara()
        // Kept so syncFinished can read which kinds of record the sync gave.
        mSyncPara = para
        para.isNeedSyncConfigData = view?.needSetConfig() == true
        para.iSyncProgressListener = mSyncProgressListener
        para.iSyncDataListener = BaseSyncDataCallback.getInstance()
        printAndSave("开始同步设备数据 manualSync=$manualSync", TAG)
        // Set before the sync starts, so callbacks and other calls already see a sync running.
        mIsSyncing = true
        // Removing first and posting again restarts the three-minute window for this sync.
        mTimeOutHandler.removeCallbacks(mSyncTimeout)
        mTimeOutHandler.postDelayed(mSyncTimeout, SYNC_TIMEOUT)
        BLEManager.syncAllData(para)
        return true
    }

    private fun syncFinished(success: Boolean) {
        // Cancels the timeout, clears the flags and closes the view's refresh before any result
        // handling.
        mTimeOutHandler.removeCallbacks(mSyncTimeout)
        mIsSyncing = false
        mManualSync = false
        view?.finishRefresh(0)
        if (success) {
            mProgress = 100
            val userId = getUserId()
            val mac = getCurrentConnectDeviceInfo()?.mDeviceAddress
            if (userId != null && mac != null) {
                // The family device record of the connected watch is marked as synced and stamped
                // with the time.
                GreenDaoUtil.getFamilyAccountDeviceByAddress(mac)?.let {
                    it.hasSyncData = true
                    it.deviceConnectTimeStamp = System.currentTimeMillis()
                    GreenDaoUtil.updateFamilyAccountDevice(it)
                }
            }
            SPHelper.saveDeviceSyncTime(System.currentTimeMillis())
            syncDeviceDataSuccess()
            // each kind that the sync gave refreshes its cards
            val synced = mSyncPara?.syncedKinds.orEmpty()
            // Example: syncedKinds holding "sleep" and "spo2" calls syncSleepDataSuccess and then
            // syncBloodDataSuccess. A null mSyncPara gives an empty set, and no kind hook runs.
            if ("sport" in synced) syncActiveDataSuccess()
            if ("sleep" in synced) syncSleepDataSuccess()
            if ("heartRate" in synced) syncHeartRateDataSuccess()
            if ("hrv" in synced) syncHrvDataSuccess()
            if ("bloodPressure" in synced) syncBloodPressureDataSuccess()
            if ("activity" in synced) syncSportDataSuccess()
            if ("spo2" in synced) syncBloodDataSuccess()
            if ("pressure" in synced) syncPressureDataSuccess()
            if ("breatheRate" in synced) syncBreatheRateDataSuccess()
            if ("swimming" in synced) syncSwimmingDataSuccess()
            if ("noise" in synced) syncVolumeDataSuccess()
            if ("temperature" in synced) syncBodyTemperature()
            if ("bodyPower" in synced) syncBodyPowerDataSuccess()
        } else {
            syncDeviceDataFailed()
        }
    }

    /**
     * Connects the watch of [deviceMac].
     */
    open fun reallyStartConnectDevice(deviceMac: String) {
        printAndSave("开始连接设备 $deviceMac", TAG)
        BLEManager.autoConnect(deviceMac)
    }

    open fun stopAutoConnectDevice() {
        BLEManager.disConnect()
    }

    /**
     * The watch is connected and ready: the connection is recorded and the watch syncs.
     */
    open fun actionAfterConnectSuccess(deviceMac: String) {
        // The time is stamped only when the watch is stored as a family device; the hooks and the
        // firmware check run either way.
        GreenDaoUtil.getFamilyAccountDeviceByAddress(deviceMac)?.let {
            it.deviceConnectTimeStamp = System.currentTimeMillis()
            GreenDaoUtil.updateFamilyAccountDevice(it)
        }
        onDeviceConnectedSuccess()
        checkNewFirmware()
    }

    /**
     * After a bind or a change of the user's devices: true once handled.
     */
    open fun processDeviceBindAction(): Boolean {
        // True once the user is known and the bind state has been sent.
        val userId = getUserId() ?: return false
        updateDeviceBindState(isBindDevice(userId))
        return true
    }

    open fun goExecInitUpgrade() {
        view?.goExecInitUpgrade()
    }

    open fun showDeviceInitFailedDialog(deviceMac: String?, deviceName: String?, deviceId: Int, deviceVersion: String?) {
        view?.showDeviceInitFailedDialog(deviceMac, deviceName, deviceId, deviceVersion)
    }

    /**
     * Remembers today as the day the upgrade of [otaType] was last offered.
     */
    fun saveOtaReminderDate(otaType: Int) {
        // One key per otaType. For example, type 1 stores today's date under
        // "ota_reminder_date_1", the key that checkNewFirmware reads.
        SPUtils.put("ota_reminder_date_$otaType", DateUtil.getCurrentDate("yyyy-MM-dd"))
    }

    /**
     * A watch whose record still waits for its init upgrade (its bind's check did not settle it)
     * asks the server again (DeviceInitUpgradeCallback goes on from there); any other goes on at
     * once.
     */
    open fun checkDeviceInitUpgrade(deviceMac: String) {
        val device = getCurrentConnectDeviceInfo()
        // No connected watch, or a record not flagged for init upgrade, goes straight to the
        // after-connect steps.
        if (device == null || GreenDaoUtil.getFamilyAccountDeviceByAddress(deviceMac)?.needInitUpgrade != true) {
            actionAfterConnectSuccess(deviceMac)
            return
        }
        // The watch's version is sent as text and also given to the callback.
        val version = device.version.toString()
        DeviceManager.checkDeviceInitUpgrade(deviceMac, device.mDeviceName, device.mDeviceId, version,
            DeviceInitUpgradeCallback(version, device, this, false))
    }

    /**
     * The firmware (ota type 1) that the server offers for the connected watch: the watch is marked
     * as having a new version, and the user is asked to upgrade, at most once a day.
     */
    fun checkNewFirmware() {
        val device = getCurrentConnectDeviceInfo() ?: return
        DeviceManager.checkFirmwareInfo(AppBLEDevice().apply { setBLEDevice(device) }, false,
            object : DeviceManager.OnDeviceCallback<OtaEntity.OtaInfo> {
                override fun onSuccess(result: OtaEntity.OtaInfo?) {
                    // A null result or an empty version means there is no new firmware.
                    if (result?.version.isNullOrEmpty()) return
                    mHasNewDeviceVersion = true
                    // The dialog needs a FragmentActivity on top; otherwise the flag stays set
                    // without a prompt.
                    val top = SolmeZaLifecycleCallbacks.getInstance().topActivity as? FragmentActivity ?: return
                    // At most one prompt a day: if the date stored for type 1 is today, or the top
                    // page is finishing, no dialog opens.
                    if (SPUtils.get("ota_reminder_date_1", "") == DateUtil.getCurrentDate("yyyy-MM-dd") || top.isFinishing) return
                    // result is non-null here because a null version returned above. Confirming
                    // passes the top page, this presenter and type 1 to
                    // OpenUpgradeAndSaveReminderAction.
                    CommBottomConfirmDialog.newInstance(LanguageUtil.getLanguageText(R.string.new_firmware),
                        String.format(LanguageUtil.getLanguageText(R.string.new_firmware_message), result!!.version),
                        LanguageUtil.getLanguageText(R.string.upgrade), LanguageUtil.getLanguageText(R.string.key_507), true)
                        .setOnConfirmListener { OpenUpgradeAndSaveReminderAction(top, this@BaseHomeFragmentPresenter, 1).invoke() }
                        .show(top.supportFragmentManager)
                }

                override fun onFailed(code: Int, message: String?) {}
            })
    }

    open fun updateDeviceException() {}

    //</editor-fold>

    //<editor-fold desc="数据下拉">

    open fun startRequestData() {
        requestPullHomeData()
    }

    /**
     * Pulls the user's data of the home page from the server, then, when that is done, the rest
     * of his history.
     */
    open fun requestPullHomeData() {
        val userId = getUserId() ?: return
        // Offline, only an incomplete history is reported as failed (state 4); a complete one
        // stays silent.
        if (!NetworkUtil.isConnected(IdoApp.getAppContext())) {
            if (!historyDataPullSuccess(userId)) {
                mHistoryDataPullState = 4
                view?.historyDataLoadFailed(false, true)
            }
            return
        }
        // Online: a complete history is state 3 and the pull line is hidden; otherwise state 2,
        // with the line shown if the view wants it.
        if (historyDataPullSuccess(userId)) {
            mHistoryDataPullState = 3
            view?.hideDataPullUI()
        } else {
            mHistoryDataPullState = 2
            if (view?.showHistoryDataLoadUI() == true) view?.startLoadHistoryData()
        }
        // The user is queued for his stress threshold once, even if requestPullHomeData runs again
        // before the pull.
        if (!mPressureThresholdUsers.contains(userId)) mPressureThresholdUsers.addLast(userId)
        startPullNextPressureThreshold()
    }

    open fun requestPullAllData() {
        requestPullHomeData()
    }

    /**
     * Whether the page shows the state of the download (a user who has not had all of his data).
     */
    fun showDownloadStateUI(): Boolean {
        val userId = getUserId() ?: return false
        // A user with no stored pull config gets false.
        return GreenDaoUtil.queryDataPullConfigInfo(userId)?.showState ?: false
    }

    /**
     * Pulls the stress threshold of the next user waiting for it.
     */
    fun startPullNextPressureThreshold() {
        // Takes one user per call; an empty queue does nothing.
        val userId = mPressureThresholdUsers.removeFirstOrNull() ?: return
        val callback = UserPressureThresholdCallback(userId, this)
        AccountManager.getPrivateSafeSetting(object :
            AccountManager.OnCommCallback<BaseEntityNew<List<SavePrivateSafeSettingBean.SavePrivateSafeSettingBeanItem>>> {
            override fun onSuccess(result: BaseEntityNew<List<SavePrivateSafeSettingBean.SavePrivateSafeSettingBeanItem>>?) {
                // The list from the server is wrapped in a SavePrivateSafeSettingBean, which is
                // the type the threshold callback takes.
                val settings = BaseEntityNew<SavePrivateSafeSettingBean>()
                // A null result gives an empty bean.
                settings.result = SavePrivateSafeSettingBean().apply { result?.result?.let { addAll(it) } }
                callback.onSuccess(settings)
            }

            override fun onFailed(message: String?) {
                callback.onFailed(message)
            }
        })
    }

    /**
     * The user's family members are fetched again from the server (and kept on the phone), then
     * the page hears of it, whether the fetch worked or not.
     */
    open fun refreshMemberList() {
        AccountManager.getMemberList(object : AccountManager.CommonCallback<List<FamilyAccountInfo>>() {
            override fun onSuccess(t: List<FamilyAccountInfo>) {
                // Both outcomes lead to refreshMemberListComplete, so the page never waits on a
                // failed fetch.
                refreshMemberListComplete()
            }

            override fun onFailed(errorCode: Int, errorMsg: String?) {
                refreshMemberListComplete()
            }
        })
    }

    open fun refreshMemberListComplete() {}

    open fun checkEmailStatus() {
        // Cleared so the e-mail bind state is not checked again.
        mShouldCheckEmailBindState = false
    }

    //</editor-fold>

    fun hasLogin(): Boolean = RunTimeUtil.getInstance().hasLogin()

    //<editor-fold desc="卡片数据">

    /**
     * The time text of a card's record and whether it changes with time (a record of today, whose
     * card is refreshed every minute).
     */
    fun getDateShowByTimeStamp(timeStamp: Long): Pair<String, Boolean> {
        // Zero or a negative stamp means no record: empty text, no refresh.
        if (timeStamp <= 0) return Pair("", false)
        val calendar = Calendar.getInstance().apply { timeInMillis = timeStamp }
        val today = DateUtil.format(System.currentTimeMillis(), "yyyy-MM-dd")
        // Days are compared as formatted strings. Example: a record at 08:05 today gives
        // getTimeLabel(8, 5) and true; one from another day gives the date in the user's date
        // style and false.
        return if (DateUtil.format(calendar, "yyyy-MM-dd") == today) {
            Pair(getTimeLabel(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)).first, true)
        } else {
            Pair(getShowDateDesc(calendar, RunTimeUtil.getInstance().dateStyle.mYearMonthDay), false)
        }
    }

    fun queryRecentSportRecord(userId: Long): SportHealth? = GreenDaoUtil.queryLastestSportRecord(userId)

    fun queryRecentHeartRate(userId: Long): ServerHeartRateDayData? = GreenDaoUtil.getNearHeartRateDailyData(userId)

    fun queryRecentHRV(userId: Long): HealthHRVBean? = GreenDaoUtil.getNearHRVDailyData(userId)

    fun queryRecentBloodOxyData(userId: Long): ServerBloodOxyDayData? = GreenDaoUtil.getNearBloodOxyDailyData(userId)

    fun queryRecentPressureData(userId: Long): HealthPressure? = GreenDaoUtil.queryNearestPressureData(userId)

    fun queryRecentAmbientVolume(userId: Long): HealthVolumeData? = GreenDaoUtil.getRecentVolume(userId)

    /**
     * The user's latest menstrual cycle: its record's month and the first day of its last period.
     */
    fun queryLatestWholeLifeCycle(userId: Long): WholeLifeCycleInfo? {
        val item = queryLatestLifeCycle(userId) ?: return null
        // Takes the first day of the last period in the cycle's list; no list or an empty one
        // gives null.
        val day = item.itemList?.lastOrNull()?.firstOrNull() ?: return null
        // The day is padded to two digits, so day 5 becomes the month followed by "-05".
        val startDate = "${item.month}-%02d".format(day)
        val timeStamp = DateUtil.getLongFromDateStr(startDate, "yyyy-MM-dd")
        return WholeLifeCycleInfo(timeStamp, item.mensesCycle, item.mensesDays, startDate)
    }

    data class WholeLifeCycleInfo(val timeStamp: Long, val mensesCycle: Int, val mensesDays: Int, val mensStartDate: String)

    /**
     * Each card shows only with a record whose value is positive; blood pressure needs only a
     * record.
     */
    fun showSportData(data: SportHealth?) = data != null && data.totalSeconds > 0

    fun showSleepData(data: ServerSleepDayData?) = data != null && data.totalSeconds > 0

    fun showHeartRateData(data: ServerHeartRateDayData?) = data != null && data.latestValue > 0

    fun showHRVData(data: HealthHRVBean?) = data != null && data.latestValue > 0

    fun showCalorieConsumptionData(data: CalorieDayData?) = data != null && data.totalCalorie > 0

    fun showBloodData(data: ServerBloodOxyDayData?) = data != null && data.latestValue > 0

    fun showPressureData(data: HealthPressure?) = data != null && data.lastestPressure > 0

    fun showBreatheRateData(data: BreatheRate?) = data != null && data.latestValue > 0

    fun showBodyTemp(data: HealthTemperature?) = data != null && data.lastestValue > 0

    fun showVolumeData(data: HealthVolumeData?) = data != null && data.latestValue > 0

    fun showOxygenUptakeData(data: MaxOxy?) = data != null && data.latestValue > 0

    fun showBloodPressureData(data: BloodPressure?) = data != null

    fun showDistanceData(data: SportDistanceBean?) = data != null && data.totalDistance > 0

    fun showWeightData(): Boolean {
        val userId = getUserId() ?: return false
        // Weight shows with a stored weight record, or with a positive weight in the user's
        // profile.
        return GreenDaoUtil.queryNewestWeightRecord(userId) != null || (GreenDaoUtil.queryUserInfo(userId)?.weight ?: 0f) > 0f
    }

    fun showLifeCycleData(): Boolean {
        val userId = getUserId() ?: return false
        return hasLifeCycle(userId)
    }

    /**
     * Adds the cards of the data the user has newly got (the menstrual card of a watch that
     * records it, the blood pressure card of a watch that measures it) to his home cards; true when
     * the cards changed.
     */
    fun adjustHomeCard(userId: Long): Boolean {
        val homeCard: HomeCard = GreenDaoUtil.queryHomeCardInfo(userId) ?: return false
        // A user with no stored card list is left as he is.
        val showList = homeCard.valueList?.toMutableList() ?: return false
        val hideList: List<Int> = homeCard.hideValueList ?: emptyList()
        var changed = false
        val candidates = mutableListOf<Int>()
        if (hasLifeCycle(userId)) candidates.add(HomeCardEnum.MENSTRUAL.type)
        if (hasBloodPressure(userId)) candidates.add(HomeCardEnum.BLOOD_PRESSURE.type)
        for (type in candidates) {
            // A card the user already shows or has hidden is never added. Example: with MENSTRUAL
            // hidden and both kinds of data present, only BLOOD_PRESSURE is appended.
            if (!showList.contains(type) && !hideList.contains(type)) {
                showList.add(type)
                changed = true
            }
        }
        // The card info is saved only when a card was added.
        if (changed) {
            homeCard.valueList = showList
            GreenDaoUtil.addHomeCardInfo(homeCard)
        }
        return changed
    }

    /**
     * Queues [task] behind the page's other calculations.
     */
    fun addCalculateTask(task: HomeTask) {
        // A task equal to one already waiting is not queued again.
        if (mTaskQueue.contains(task)) return
        mTaskQueue.add(task)
        // Under the lock only the first caller claims the loop; the others just leave their task
        // in the queue.
        synchronized(mTaskQueue) {
            if (mTaskRunning) return
            mTaskRunning = true
        }
        // One IO coroutine runs the tasks in order, one at a time.
        GlobalScope.launch(Dispatchers.IO) {
            while (true) {
                val next = mTaskQueue.poll()
                if (next == null) {
                    // The empty check is repeated under the lock. A task added between the poll
                    // and the lock keeps this loop going; otherwise the flag is cleared, and the
                    // next add starts a new loop.
                    val empty = synchronized(mTaskQueue) {
                        mTaskQueue.isEmpty().also { if (it) mTaskRunning = false }
                    }
                    if (empty) break else continue
                }
                // A failed task is logged and the loop goes on with the next one.
                try {
                    next.execute()
                } catch (e: Exception) {
                    printAndSave("计算任务失败 ${e.message}", TAG)
                }
            }
        }
    }

    /**
     * Recalculates the user's medals of [category]: grants those the data now reaches, then
     * keeps the progress of each.
     */
    fun calculateCategoryMedal(userId: Long, category: MedalCategory) {
        // The work is queued on MedalCalculateHelper under the category's group id.
        MedalCalculateHelper.getInstance().addAction(MedalCalculateHelper.CalculateAction(category.groupId) {
            for (medalId in category.childMedalId) {
                // A medal with no helper is skipped; the others are granted once, granted again,
                // then have their progress updated, in that order.
                val medal = MedalFactory.getMedalHelper(userId, category.groupId, medalId) ?: continue
                medal.calculateGetOneMedal()
                medal.calculateGetMoreMedal()
                medal.calculateLatestProgress()
            }
        })
    }

    /**
     * A medal dialog may show while the home page is on screen.
     */
    fun canShowMedalDialog(): Boolean = isAttachView() && !mIsBackground

    /**
     * Makes the report of the past week, once a week.
     */
    fun geneWeekReport() {
        val userId = getUserId() ?: return
        // The loop relies on weekStart being a Calendar.DAY_OF_WEEK value (1 to 7); with another
        // value it would never stop.
        val weekStart = RunTimeUtil.getInstance().weekStart
        val calendar = Calendar.getInstance()
        // Steps back a day at a time, at most six steps. With a Monday start on a Thursday, it
        // goes back three days.
        while (calendar.get(Calendar.DAY_OF_WEEK) != weekStart) {
            calendar.add(Calendar.DAY_OF_MONTH, -1)
        }
        // Holds the week's first day, whichever day weekStart names.
        val monday = DateUtil.format(calendar, "yyyy-MM-dd")
        printAndSave("用户($userId)本周报告起始日 $monday", TAG)
    }

    //</editor-fold>

    //<editor-fold desc="事件">

    override fun handleMessage(message: BaseMessage<*>?) {
        processEventBus(message)
    }

    /**
     * EventBus delivers on the main thread, so the hooks and view calls below run there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBus(message: BaseMessage<*>?) {
        handleMessage(message)
    }

    open fun processEventBus(message: BaseMessage<*>?) {
        // A null message or an unknown type is ignored.
        when (message?.type) {
            MESSAGE_HOME_CARD_CHANGED -> onHomeCardChanged()
            MESSAGE_MEDAL_CHANGED -> onMedalChanged()
            MESSAGE_DEVICE_REMOVED -> onDeviceListChanged()
            MESSAGE_DEVICE_NAME_CHANGED -> onDeviceNameChanged()
            MESSAGE_USER_INFO_CHANGED -> onUserInfoChanged()
            // A goal change updates all four goal hooks before the view refreshes its cards.
            MESSAGE_TARGET_CHANGED -> {
                onActiveCalorieTargetChanged()
                onExerciseTargetChanged()
                onWalkTargetChanged()
                onStepTargetChanged()
                view?.onTargetChanged()
            }
        }
    }

    /**
     * Default no-ops; a subclass overrides the ones its page needs.
     */
    open fun syncActiveDataSuccess() {}
    open fun syncSleepDataSuccess() {}
    open fun syncHeartRateDataSuccess() {}
    open fun syncHrvDataSuccess() {}
    open fun syncBloodPressureDataSuccess() {}
    open fun syncSportDataSuccess() {}
    open fun syncBloodDataSuccess() {}
    open fun syncPressureDataSuccess() {}
    open fun syncBreatheRateDataSuccess() {}
    open fun syncSwimmingDataSuccess() {}
    open fun syncVolumeDataSuccess() {}
    open fun syncBodyTemperature() {}
    open fun syncBodyPowerDataSuccess() {}
    open fun syncDeviceDataFailed() {}
    open fun syncDeviceDataSuccess() {}
    open fun startSyncDeviceData() {}
    open fun updateSyncDeviceDataProgress(progress: Int, switchDevice: Boolean) {}
    open fun onStartConnectDevice() {}
    open fun onDeviceConnectedFailed(timeOut: Boolean) {}
    open fun deviceRestart() {}
    open fun onDeviceConnectedSuccess() {}
    open fun onDeviceDisconnected() {}
    open fun onDeviceBindSuccess() {}
    open fun onDeviceUnBindSuccess() {}
    open fun onDeviceBindCrossDay() {}
    open fun onActiveCalorieTargetChanged() {}
    open fun onExerciseTargetChanged() {}
    open fun onWalkTargetChanged() {}
    open fun onStepTargetChanged() {}
    open fun onWalkStepTargetChanged() {}
    open fun onCalorieUnitChanged() {}
    open fun onUserInfoChanged() {}
    open fun dataLoadComplete(firstPage: Boolean, type: Int) {}
    open fun onAllTaskComplete() {}
    /**
     * The user's downloads ended, with all of his history: the page tells how the pull that it
     * shows went.
     */
    override fun onAllTaskCompleted(homeTask: Boolean) {
        val userId = getUserId() ?: return
        // Only a pull this page is showing as loading (state 2) gets a result.
        if (mHistoryDataPullState != 2) return
        // Decided again from the stored state: complete history gives 3 and success, anything else
        // gives 4 and failure.
        if (historyDataPullSuccess(userId)) {
            mHistoryDataPullState = 3
            view?.historyDataLoadSuccess()
        } else {
            mHistoryDataPullState = 4
            view?.historyDataLoadFailed()
        }
    }
    override fun onTaskExecutedSuccess(taskInfo: NewTask.NewTaskInfo) {}
    override fun onTaskExecutedFailed(taskInfo: NewTask.NewTaskInfo) {}
    override fun updateTaskProgress(progress: Int) {
        // Stored first, so the view reads the new value when it redraws.
        mHistoryDataPullProgress = progress
        view?.updateHistoryPullProgress()
    }
    open fun updateDeviceBindState(hasBind: Boolean) {}
    open fun onHomeCardChanged() {}
    open fun onDeviceNameChanged() {}
    open fun onDeviceListChanged() {}
    open fun onMedalChanged() {}
    open fun reviveNewMedal(newMedalInfo: NewMedalInfo) {}

    //</editor-fold>
}
