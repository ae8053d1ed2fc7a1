package com.vallelia.life.module.home

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.vallelia.alexa.AlexaApi
import com.vallelia.ble.BLEManager
import com.vallelia.ble.LocalDataManager
import com.vallelia.ble.bluetooth.connect.ConnectFailedReason
import com.vallelia.ble.bluetooth.device.BLEDevice
import com.vallelia.ble.callback.BindCallBack
import com.vallelia.ble.callback.ConnectCallBack
import com.vallelia.ble.callback.ScanCallBack
import com.vallelia.ble.protocol.model.BasicInfo
import com.vallelia.ble.protocol.model.SupportFunctionInfo
import com.vallelia.common.log.CommonLogUtil
import com.vallelia.common.log.LogPathImpl
import com.vallelia.life.base.BaseMessage
import com.vallelia.life.bean.AppBLEDevice
import com.vallelia.life.ble.BaseDeviceInfoCallback
import com.vallelia.life.ble.BleHelper
import com.vallelia.life.ble.DeviceConfigHelper
import com.vallelia.life.data.device.remote.DeviceManager
import com.vallelia.life.database.model.DeviceActivationInfo
import com.vallelia.life.module.main.MainPresenter
import com.vallelia.life.module.main.getCurrentConnectDeviceInfo
import com.vallelia.life.util.DateUtil
import com.vallelia.life.util.GreenDaoUtil
import com.vallelia.life.util.RunTimeUtil
import com.vallelia.life.util.SPHelper
import com.vallelia.life.util.eventbus.EventBusHelper

class DeviceBindHelper(private var mAutoBindCallback: DeviceBindCallback? = null) : BaseDeviceInfoCallback(),
    ConnectCallBack.ICallBack,
    ScanCallBack.ICallBack,
    BindCallBack.ICallBack {

    private val TAG = DeviceBindHelper::class.java.simpleName

    private val TIMEOUT_MILLIS_CONNECT: Long = 40 * 1000       //连接设备的总耗时
    private val TIMEOUT_MILLIS_BIND: Long = 30 * 1000          //绑定设备超时的超时时长
    private val DELAY_MILLIS: Long = 1500                   //连接设备成功后，延时 DELAY_MILLIS 毫秒 执行CMD_GET_BASIC_INFO

    private val mHandler: Handler = Handler(Looper.getMainLooper())
    @get:JvmName("getDeviceMac")
    @set:JvmName("setDeviceMac")
    var mDeviceMac: String = ""                                      //绑定的设备Mac地址
    @get:JvmName("getRetryMaxCount")
    @set:JvmName("setRetryMaxCount")
    var mRetryMaxCount = 3                                           //自动绑定设备的重试次数
    /**
     * Starts at 1 but startBind resets it to 0 before the first attempt, so startBindInternal's
     * own increment makes the first try count 1.
     */
    private var mRetryCount: Int = 1

    fun startBind(deviceMac: String): Boolean {
        // Drops callbacks and pending timeouts from any previous bind so stale runnables cannot
        // retry against the new Mac.
        release()
        mDeviceMac = deviceMac
        mRetryCount = 0
        return startBindInternal()
    }

    /**
     * 扫描并连接设备，开始绑定流程
     */
    private fun startBindInternal(): Boolean {
        // Every path into a fresh scan passes through here, so this is the one counter guard
        // shared by connect, device info and bind retries; callers that also increment must undo
        // or accept double counting.
        mRetryCount += 1
        if (mRetryCount > mRetryMaxCount) {
            printAndSave("设备(${mDeviceMac})绑定重试次数超过上限,绑定失败", TAG)
            deviceBindFailed()
            return false
        }

        if (!BleHelper.isBluetoothOpen()) {
            printAndSave("检测到蓝牙未开启，绑定设备($mDeviceMac)失败", TAG)
            deviceBindFailed()
            return false
        }

        if (BLEManager.isConnected()) {
            BLEManager.disConnect()
        }
        BLEManager.registerConnectCallBack(this)
        BLEManager.registerScanCallBack(this)
        // Covers scan plus connect together; cancelled in onConnectSuccess, otherwise it releases,
        // disconnects and restarts the whole flow.
        mHandler.postDelayed(mConnectTimeoutRunnable, TIMEOUT_MILLIS_CONNECT)
        printAndSave("开始扫描并且连接设备($mDeviceMac)", TAG)
        BLEManager.scanAndConnect(mDeviceMac)
        return true
    }

    override fun onConnectStart(deviceMac: String) {
        printAndSave("开始连接设备($deviceMac)", TAG)
    }

    override fun onConnecting(deviceMac: String) {
        printAndSave("正在连接设备($deviceMac)", TAG)
    }

    override fun onRetry(count: Int, errorMsg: String?) {
        printAndSave("重连设备($mDeviceMac) $count 次,errorMsg=$errorMsg")
    }

    override fun onConnectSuccess(deviceMac: String) {
        printAndSave("设备($deviceMac)连接成功,mDeviceMac=$mDeviceMac", TAG)
        // The BLE manager reports every device; only the Mac being bound moves the flow forward.
        if (TextUtils.equals(mDeviceMac, deviceMac)) {
            // Stops further connect events for this attempt; a later drop of this device is then
            // no longer seen through onConnectBreak here.
            BLEManager.unregisterConnectCallBack(this)
            mHandler.removeCallbacks(mConnectTimeoutRunnable)
            // Waits DELAY_MILLIS (1.5 s) after connecting before asking for basic info, as the
            // constant's note says.
            mHandler.postDelayed(mConnectSuccessRunnable, DELAY_MILLIS)
        }
    }

    private val mConnectSuccessRunnable = Runnable {
        getBasicInfoFromDevice()
    }

    private val mConnectTimeoutRunnable = Runnable {
        printAndSave("设备($mDeviceMac)连接超时", TAG)
        // Clears every pending runnable and callback, including this timeout, before restarting so
        // only one attempt is in flight.
        this@DeviceBindHelper.release()
        if (BLEManager.isConnected()) {
            BLEManager.disConnect()
        }

        startBindInternal()
    }

    private fun getBasicInfoFromDevice() {
        printAndSave("开始获取设备($mDeviceMac)的基本信息", TAG)
        // Removed first so repeated requests after a null info or function table keep a single
        // timeout, not a stack of them.
        mHandler.removeCallbacks(mDeviceInfoTimeoutRunnable)
        // Reuses the 40 s connect timeout for the basic-info and function-table exchange; on
        // expiry the whole scan and connect restarts.
        mHandler.postDelayed(mDeviceInfoTimeoutRunnable, TIMEOUT_MILLIS_CONNECT)
        BLEManager.registerGetDeviceInfoCallBack(this)
        BLEManager.getBasicInfo()
    }

    override fun onConnectFailed(reason: ConnectFailedReason?, deviceMac: String) {
        printAndSave("设备($mDeviceMac)连接失败,reason=$reason,deviceMac=$deviceMac")
        if (TextUtils.equals(mDeviceMac, deviceMac)) {
            mHandler.removeCallbacks(mConnectTimeoutRunnable)
            // This increment plus the one inside startBindInternal means each connect failure uses
            // two attempts; with mRetryMaxCount 3, two failures in a row end the bind.
            mRetryCount += 1
            if (mRetryCount > mRetryMaxCount) {
                deviceBindFailed()
                return
            }

            startBindInternal()
        }
    }

    override fun onConnectBreak(deviceMac: String) {
        printAndSave("设备($mDeviceMac)断开连接", TAG)
        if (TextUtils.equals(mDeviceMac, deviceMac)) {
            startBindInternal()
        }
    }

    override fun onInDfuMode(bleDevice: BLEDevice?) {
        if (TextUtils.equals(bleDevice?.mDeviceAddress, mDeviceMac)) {
            printAndSave("设备($mDeviceMac)正在升级中,bleDevice=$bleDevice", TAG)
            release()
        }
    }

    override fun onDeviceInNotBindStatus(deviceMac: String) {
        printAndSave("设备($deviceMac)还未绑定,mDeviceMac=$mDeviceMac")
    }

    override fun onInitCompleted(deviceMac: String) {
        printAndSave("设备($deviceMac)初始化完成", TAG)
    }

    private fun release() {
        BLEManager.unregisterScanCallBack(this)
        BLEManager.unregisterConnectCallBack(this)
        BLEManager.unregisterBindCallBack(this)
        BLEManager.unregisterGetDeviceInfoCallBack(this)
        // Null removes every pending runnable on this handler, so all connect, info and bind
        // timeouts are cancelled together.
        mHandler.removeCallbacksAndMessages(null)
    }

    override fun onStart() {
        printAndSave("开始扫描设备($mDeviceMac)", TAG)
    }

    override fun onFindDevice(bleDevice: BLEDevice?) {
        printAndSave("找到设备 bleDevice=$bleDevice,mDeviceMac=$mDeviceMac", TAG)
    }

    override fun onScanFinished() {
        printAndSave("设备($mDeviceMac)扫描完成", TAG)
    }

    override fun onGetBasicInfo(basicInfo: BasicInfo?) {
        // The base class handles the info first; the bind flow only decides between retrying and
        // going on.
        super.onGetBasicInfo(basicInfo)
        if (basicInfo == null) {
            printAndSave("设备($mDeviceMac)的基本信息获取异常", TAG)
            mHandler.removeCallbacks(mDeviceInfoTimeoutRunnable)
            mRetryCount += 1
            if (mRetryCount > mRetryMaxCount) {
                deviceBindFailed()
                return
            }

            getBasicInfoFromDevice()
            return
        }

        printAndSave("开始获取设备($mDeviceMac)的功能表", TAG)
        // The info timeout stays armed across this request and is cleared only in
        // onGetFunctionTable.
        BLEManager.getFunctionTables()
    }

    override fun onGetFunctionTable(supportFunctionInfo: SupportFunctionInfo?) {
        super.onGetFunctionTable(supportFunctionInfo)
        mHandler.removeCallbacks(mDeviceInfoTimeoutRunnable)
        if (supportFunctionInfo == null) {
            printAndSave("设备($mDeviceMac)的功能表获取异常", TAG)
            mRetryCount += 1
            if (mRetryCount > mRetryMaxCount) {
                deviceBindFailed()
                return
            }

            getBasicInfoFromDevice()
            return
        }

        // Stop device-info callbacks before binding so later info replies cannot restart the
        // request sequence.
        BLEManager.unregisterGetDeviceInfoCallBack(this)
        bindDevice()
    }

    private fun bindDevice() {
        printAndSave("开始绑定设备($mDeviceMac)", TAG)
        mHandler.removeCallbacks(mBindTimeoutRunnable)
        mHandler.postDelayed(mBindTimeoutRunnable, TIMEOUT_MILLIS_BIND)
        BLEManager.registerBindCallBack(this)
        // The manager is told not to retry; all retries are counted here through mRetryCount.
        BLEManager.bindWithNoRetry()
    }

    private val mDeviceInfoTimeoutRunnable = Runnable {
        printAndSave("获取设备($mDeviceMac)基本信息超时", TAG)
        startBindInternal()
    }

    private val mBindTimeoutRunnable = Runnable {
        printAndSave("设备($mDeviceMac)绑定超时", TAG)
        mRetryCount += 1
        if (mRetryCount > mRetryMaxCount) {
            deviceBindFailed()
            return@Runnable
        }

        // When the device already reports bound and connected to this Mac, only the bind command
        // is resent instead of rescanning.
        if (BLEManager.isBind() && BLEManager.isConnected() && TextUtils.equals(mDeviceMac, getCurrentConnectDeviceInfo()?.mDeviceAddress)) {
            bindDevice()
            return@Runnable
        }
        // Undo the increment above: the device is no longer bound and connected, so the whole flow
        // restarts and startBindInternal counts this attempt itself instead of it counting twice.
        mRetryCount -= 1
        startBindInternal()
    }

    override fun onSuccess() {
        // Success counts only if the connected device is the one being bound; otherwise the call
        // is ignored and the bind timeout keeps running.
        val deviceInfo = getCurrentConnectDeviceInfo()
        if (deviceInfo != null && TextUtils.equals(mDeviceMac, deviceInfo.mDeviceAddress)) {
            release()
            bindSuccess(deviceInfo)
        }
    }

    private fun deviceBindFailed() {
        release()
        mAutoBindCallback?.onDeviceAutoBindFailed(mDeviceMac)
    }

    override fun onFailed(error: BindCallBack.BindFailedError) {
        printAndSave("设备(${this.mDeviceMac})绑定失败 error=$error", TAG)
        mRetryCount += 1
        if (mRetryCount > mRetryMaxCount) {
            deviceBindFailed()
            return
        }

        // Still connected to the right device: release clears the bind timeout and callback, then
        // bindDevice re-arms both without rescanning.
        if (BLEManager.isConnected() && TextUtils.equals(mDeviceMac, getCurrentConnectDeviceInfo()?.mDeviceAddress)) {
            release()
            bindDevice()
            return
        }
        // Undo the increment above because startBindInternal increments again; a bind failure that
        // forces a rescan costs one attempt, not two.
        mRetryCount -= 1
        release()
        if (BLEManager.isConnected()) {
            BLEManager.disConnect()
        }
        startBindInternal()
    }

    override fun onCancel() {
        printAndSave("取消设备($mDeviceMac)绑定", TAG)
        deviceBindFailed()
    }

    override fun onReject() {
        printAndSave("用户拒绝绑定设备($mDeviceMac)", TAG)
        deviceBindFailed()
    }

    /**
     * Binds that need an auth code are not supported by this automatic flow and fail at once.
     */
    override fun onNeedAuth(autoCode: Int) {
        printAndSave("设备($mDeviceMac)绑定需要授权", TAG)
        deviceBindFailed()
    }

    private fun bindSuccess(deviceInfo: BLEDevice) {
        printAndSave("设备($mDeviceMac)绑定成功", TAG)
        // The device is bound, so its pending auto-bind entry is removed and it will not be picked
        // up again.
        SPHelper.removeAutoBindDeviceInfo(deviceInfo.mDeviceId, deviceInfo.mDeviceAddress)

        // The returned ratio is not used; the call only starts a screen-info query when no nonzero
        // ratio is cached.
        getDialImageAspectRatio()  //获取设备表盘的宽高比
        uploadDevice()  //上传设备信息
        val userId = RunTimeUtil.getInstance().getUserId()
        val familyAccountDevice = GreenDaoUtil.getFamilyAccountDeviceByAddress(deviceInfo.mDeviceAddress)
        // Config is set up for the family member who owns this device when one is stored,
        // otherwise for the signed-in user.
        DeviceConfigHelper.initConfig(familyAccountDevice?.userId ?: userId)
        AlexaApi.switchDeviceForAlexa()
        EventBusHelper.post(103)
        EventBusHelper.postSticky(BaseMessage(846, deviceInfo.mDeviceAddress))
        mAutoBindCallback?.onDeviceAutoBindSuccess(mDeviceMac)
    }

    //获取设备表盘的宽高比
    private fun getDialImageAspectRatio(): Float {
        val key: String = mDeviceMac
        if (MainPresenter.screenRatioMap.containsKey(key)) {
            //之前已经查询到了该设备的表盘宽高比例
            val ratio = MainPresenter.screenRatioMap.get(key)
            // A cached ratio of 0 counts as missing and leads to a fresh query.
            if (ratio != null && ratio != 0F) return ratio
        }


        if (BLEManager.isBind() && BLEManager.isConnected()) {
            printAndSave("开始获取设备($mDeviceMac)的表盘宽高比", TAG)
            BLEManager.getWatchPlateScreenInfo()
        }

        // Default while the device query is pending, for example 2.0 for a band and 1.128 for a
        // watch.
        return if (isBracelet()) {
            2.0f //手环默认宽高比
        } else {
            1.128f  //手表默认宽高比
        }
    }

    private fun isBracelet(): Boolean {
        val basicInfo = LocalDataManager.getBasicInfo()
        return basicInfo != null && basicInfo.dev_type == 1
    }

    private fun uploadDevice() {
        val appBLEDevice = getAppBleDevice()  //封装设备信息
        val deviceActivationInfo = DeviceActivationInfo(appBLEDevice) //保存设备激活数据
        GreenDaoUtil.addActiveDeviceInfo(deviceActivationInfo)

        //上传设备信息
        DeviceManager.uploadDevice(
                appBLEDevice.mDeviceId,
                appBLEDevice.mDeviceName,
                appBLEDevice.deviceThirdVersion,
                appBLEDevice.mDeviceAddress,
                DateUtil.format(deviceActivationInfo.activeTime, "yyyy-MM-dd HH:mm:ss"),
                object : DeviceManager.OnDeviceCallback<Boolean> {
                    override fun onSuccess(result: Boolean?) {
                        // The local activation record is kept until the server confirms it, then
                        // deleted; on failure it stays stored.
                        if (result == true) {
                            val activationInfo = GreenDaoUtil.queryDeviceActivationInfo(appBLEDevice.mDeviceAddress)
                            if (activationInfo != null) {
                                try {
                                    activationInfo.delete()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    }

                    override fun onFailed(code: Int, msg: String) {
                    }
                })
    }

    private fun getDeviceInfo(): BLEDevice {
        val device = getCurrentConnectDeviceInfo(false) ?: BLEDevice()

        val basicInfo = LocalDataManager.getBasicInfo()  //重新取一次，更新数据
        if (basicInfo != null) {
            CommonLogUtil.printAndSave(
                    LogPathImpl.getInstance().getLogPath(),
                    "获取设备信息--basicInfo",
                    basicInfo.toString()
            )
            device.mDeviceId = basicInfo.deivceId  //获取设备id
            device.version = basicInfo.firmwareVersion  //获取设备version
            // Set here but always overwritten by getDeviceType below.
            device.type = if (basicInfo.dev_type == 1) 3 else 4 //手表手环判断
            if (device.mDeviceId <= 0) {
                CommonLogUtil.printAndSave(
                        LogPathImpl.getInstance().getLogPath(),
                        "DeviceId异常，device.mDeviceId=${device.mDeviceId} ,basicInfo.deivceId=${basicInfo.deivceId}",
                )
                device.mDeviceId = basicInfo.deivceId
            }
        }

        device.type = getDeviceType(device)
        CommonLogUtil.printAndSave(
                LogPathImpl.getInstance().getLogPath(),
                "获取设备信息--device",
                device.toString()
        )
        return device
    }

    private fun getAppBleDevice(): AppBLEDevice {
        val mAppBLEDevice = AppBLEDevice()
        val device = getDeviceInfo()
        mAppBLEDevice.setBLEDevice(device)
        mAppBLEDevice.deviceThirdVersion = device.version.toString()
        return mAppBLEDevice
    }

    /**
     * dev_type 1 gives 3, otherwise shape 1 gives 5, else 4; with no basic info a stored type of 2
     * also maps to 3.
     */
    private fun getDeviceType(device: BLEDevice): Int {
        var type = 4
        val basicInfo = LocalDataManager.getBasicInfo()
        if (basicInfo != null) {
            if (basicInfo.dev_type == 1) {
                type = 3
            } else if (basicInfo.shape == 1) {
                type = 5
            }
        } else {
            if (device.type == 2)
                type = 3
        }

        return type
    }

    /**
     * 停止绑定设备
     */
    fun stopBindDevice() {
        // Cleared first so callbacks still arriving for the old Mac no longer match and are
        // ignored.
        mDeviceMac = ""
        release()
        BLEManager.stopScanDevices()
    }

    interface DeviceBindCallback {
        fun onDeviceAutoBindSuccess(deviceMac: String)
        fun onDeviceAutoBindFailed(deviceMac: String)
    }
}
