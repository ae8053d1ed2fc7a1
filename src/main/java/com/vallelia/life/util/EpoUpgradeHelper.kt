/*
 * Runs a once-per-day ephemeris update for the connected device: it downloads three data files in
 * sequence, asks the device for its GPS status, has BLEManager merge the files into one output
 * file, and then transfers that file. Each step is started by the callback of the one before it: a
 * finished download starts the next, and the last one arms a 15-second main-thread timeout and
 * requests GPS status. The status reply starts the merge, and merge success starts the transfer.
 * mUpgrading blocks overlapping runs. Every path ends in upgradeSuccess or upgradeFailed, which
 * clear the flags, unregister listeners and may store today's date to stop further runs.
 */
package com.vallelia.life.util

import android.os.Handler
import android.os.Looper
import com.vallelia.ble.BLEManager
import com.vallelia.ble.callback.DeviceParaChangedCallBack
import com.vallelia.ble.callback.OtherProtocolCallBack
import com.vallelia.ble.custom.MakeGpsFileConfig
import com.vallelia.ble.file.transfer.FileTransferConfig
import com.vallelia.ble.file.transfer.IFileTransferListener
import com.vallelia.ble.gps.callback.GpsCallBack
import com.vallelia.ble.gps.model.GPSInfo
import com.vallelia.ble.gps.model.GpsHotStartParam
import com.vallelia.ble.gps.model.GpsStatus
import com.vallelia.ble.protocol.model.DeviceChangedPara
import com.vallelia.common.IdoApp
import com.vallelia.common.log.CommonLogUtil
import com.vallelia.common.log.LogPathImpl
import com.vallelia.common.utils.NetworkUtil
import com.vallelia.life.data.DownloadManager
import com.vallelia.life.module.home.fitness.getToday
import com.vallelia.life.module.home.userRecentDeviceConnected
import com.vallelia.life.module.main.deviceSupportAirEpo
import com.vallelia.life.module.main.getCurrentConnectDeviceInfo
import java.io.File
import kotlin.random.Random

/**
 * EPO星历检测升级流程：
 * 1、下载三个EPO文件
 * 2、获取设备gps状态，运行状态为0时将三个文件合并成一个文件并传输到设备，否则视为失败
 * 3、升级成功，或者失败次数达到上限后，当天不再检测
 */
class EpoUpgradeHelper: GpsCallBack.IGetGpsInfoCallBack,DeviceParaChangedCallBack.ICallBack {

    private val TAG = "EpoUpgradeHelper"

    // 当前是否在执行
    private var mUpgrading = false

    // 计数，如果失败到3次，就今天不再升级了，等明天升级
    private var mEpoFailedCount = 0
    /**
     * Failures are counted across runs because the instance is a singleton; reaching this value
     * stores today's date, so startUpgradeEpo returns early until the date changes.
     */
    private var mEpoFailedMaxCount = 3

    /**
     * Bound to the main looper, so the timeout runnable always runs on the main thread, whichever
     * thread arms it.
     */
    private var mHandler = Handler(Looper.getMainLooper())
    /**
     * Milliseconds to wait for onGetGpsStatus after the status request.
     */
    private var mGetGpsTimeOutDuration = 15000
    /**
     * Runs only if onGetGpsStatus has not removed it first; it counts as one failure like any
     * other.
     */
    private var mGetGpsTimeOutAction = Runnable {
        printAndSaveLog("GPS状态获取超时,EPO检测升级失败")
        upgradeFailed()
    }

    /**
     * onGetGpsStatus ignores replies while this is false, so a status answer outside the request
     * step cannot start a merge.
     */
    private var mGetGpsStatus = false

    // 当前的用户id，防止升级过程，用户切换了
    private var mUserId = 0L
    // 正在下载的文件下标
    private var mCurrentIndex = 0

    /**
     * Size of mEpoList, compared with mCurrentIndex to detect that the last download finished.
     */
    private var mTotalSize = 0

    /**
     * Used both as the merge output name and to build the transfer path, so the two always agree.
     */
    private val AIROHA_AGPS_OFFLINE_FILENAME = "EPO.DAT"

    companion object{
        /**
         * Lazy singleton, so the failure count and running flag persist across calls.
         */
        private val mInstance: EpoUpgradeHelper by lazy { EpoUpgradeHelper() }

        @JvmStatic
        fun getInstance(): EpoUpgradeHelper{
            return mInstance
        }
    }

    /**
     * 开始执行执行EPO升级流程的入口
     */
    fun startUpgradeEpo(userid: Long){
        //如果已经在执行了，就不需要重新执行了
        if (isUpgrading()){
            printAndSaveLog("已经在执行EPO检测升级流程，不用重新执行")
            return
        }

        // 当前没有网络，没法联网
        if (!NetworkUtil.isConnected(IdoApp.appContext)){
            printAndSaveLog("准备执行EPO检测升级流程，但是此时没有网络")
            return
        }

        // 如果不是当前APP用户连接的设备
        if(!userRecentDeviceConnected(userid)){
            printAndSaveLog("检测到当前连接的设备不会当前用户的，就不执行EPO检测升级流程")
            return
        }

        // 获取SDK当前连接的设备信息
        val deviceInfo = getCurrentConnectDeviceInfo(true)
        if (deviceInfo == null){
            printAndSaveLog("准备去执行EPO检测升级流程，但是此时SDK出现异常")
            return
        }

        // 当前连接的设备不支持AirEPO
        if (!deviceSupportAirEpo(deviceInfo.mDeviceAddress)){
            printAndSaveLog("准备去执行EPO检测升级流程，但是当前连接的设备不支持EPO升级")
            return
        }

        // 读取SP总记录的上次检测日期，如果是今天，就明天再检测
        val lastCheckDateStr = SPHelper.getEpoUpgradeCheckDate()
        // A null or empty stored date means no day has been recorded yet, so the run continues.
        if (!lastCheckDateStr.isNullOrEmpty() && lastCheckDateStr == getToday()){
            printAndSaveLog("今天已经检测过了EPO检查升级流程，请明天再来")
            return
        }

        // Set before any asynchronous work, so a second call during the downloads returns at the
        // first check.
        mUpgrading = true

        // Kept so the device's owner can be checked again after the downloads, which may take a
        // while.
        mUserId = userid

        startDownloadFile()

    }

    /**
     * Resets the chain: it clears stale listeners and the timeout, makes sure the directory
     * exists, rebuilds the list and starts at index 0. Later files are started from
     * onDownloadFinish.
     */
    private fun startDownloadFile(){
        printAndSaveLog("开始去下载EPO资源文件")

        // 注销其他监听
        unregisterListener()

        // 创建EPO存储的文件夹
        val epoFileDir = File(LogPathImpl.getInstance().epoFilePath)
        if (!epoFileDir.exists()){
            epoFileDir.mkdirs()
        }

        mEpoList = getEpoBeanList()
        mTotalSize = mEpoList.size
        mCurrentIndex = 0

        startDownloadFile(mEpoList[mCurrentIndex])


    }

    private fun startDownloadFile(epoBean: EpoBean){

        // Removes an older copy so a new download never ends up mixed with a previous file at the
        // same path.
        val destFile = File(epoBean.filePath)
        if (destFile.exists() && destFile.isFile){
            destFile.delete()
        }

        DownloadManager.download(epoBean.url, epoBean.filePath, object : DownloadManager.DownloadListener{
            override fun onDownloadStart() {
                printAndSaveLog("开始下载EPO文件 epoBean=$epoBean")
            }

            override fun onDownloadProgress(progress: Int) {
                printAndSaveLog("EPO文件下载进度 fileName=${epoBean.fileName},progress=$progress")
            }

            override fun onDownloadFinish(path: String?) {
                printAndSaveLog("EPO文件下载成功 epoBean=$epoBean")
                // Example: after the third file mCurrentIndex becomes 3, which equals mTotalSize,
                // so control moves to the device checks and the GPS status request.
                mCurrentIndex++
                if ((mCurrentIndex < mTotalSize)){
                    startDownloadFile(mEpoList[mCurrentIndex])
                }else{
                    // 开始执行检测文件，并且升级
                    if(!userRecentDeviceConnected(mUserId)){
                        printAndSaveLog("EPO文件下载完成，但是此时用户的设备没有连接，升级失败")
                        upgradeFailed()
                        return
                    }

                    // 获取SDK当前连接的设备信息
                    val deviceInfo = getCurrentConnectDeviceInfo(true)
                    // 无设备，或者当前连接的设备不支持AirEPO，升级失败
                    if (deviceInfo == null || !deviceSupportAirEpo(deviceInfo.mDeviceAddress)){
                        upgradeFailed()
                        printAndSaveLog("EPO文件下载完成，但是此时用户连接的设备不支持EPO升级")
                        return
                    }

                    // 获取gps状态，超时视为失败
                    mHandler.removeCallbacks(mGetGpsTimeOutAction)
                    // Removing first and then posting keeps at most one pending timeout.
                    mHandler.postDelayed(mGetGpsTimeOutAction,mGetGpsTimeOutDuration.toLong())
                    // Unregistering before registering keeps this object from being added twice.
                    BLEManager.unregisterGetGpsInfoCallBack(this@EpoUpgradeHelper)
                    BLEManager.registerGetGpsInfoCallBack(this@EpoUpgradeHelper)

                    // Set before the request, so a fast reply is not dropped by the guard in
                    // onGetGpsStatus.
                    mGetGpsStatus = true
                    BLEManager.getGpsStatus()

                }
            }

            override fun onDownloadFailed(errCode: Int, errInfo: String?) {
                printAndSaveLog("EPO文件下载失败 epoBean=$epoBean,errCode=$errCode,errInfo=$errInfo")

                // A failed file ends the whole run, and the remaining files are not downloaded.
                upgradeFailed()

            }

            // DownloadManager is told to retry each file up to 3 times before it reports failure.
            override fun getDownloadRetryCount(): Int {
                return 3
            }
        })



    }

    /**
     * url is the download source, fileName is used only in logs, and filePath is the local
     * destination.
     */
    data class EpoBean(val url:String,val fileName:String,val filePath:String)

    // EPO文件列表，每次升级时生成，文件放在当时的EPO目录下，合并时从这个目录读取
    private var mEpoList: List<EpoBean> = emptyList()
    private fun getEpoBeanList(): List<EpoBean>{
        val deviceId = Random(100000).nextInt()

        val url1 = "http://wpepodownload.mediatek.com/EPO_GR_3_1.DAT?vendor=YOUR_VENDOR&project=YOUR_PROJECT_ID&device_id=${deviceId}"
        val url2 = "http://wpepodownload.mediatek.com/EPO_GAL_3.DAT?vendor=YOUR_VENDOR&project=YOUR_PROJECT_ID&device_id=${deviceId}"
        val url3 = "http://wpepodownload.mediatek.com/EPO_BDS_3.DAT?vendor=YOUR_VENDOR&project=YOUR_PROJECT_ID&device_id=${deviceId}"
        val rootEpoFilePath = LogPathImpl.getInstance().epoFilePath
        val fileName1 = "EPO_GR_3_1.DAT"
        val fileName2 = "EPO_GAL_3.DAT"
        val fileName3 = "EPO_BDS_3.DAT"
        /**
         * Paths are joined by plain concatenation, so epoFilePath must end with a separator.
         */
        val file1Path = rootEpoFilePath + fileName1
        val file2Path = rootEpoFilePath + fileName2
        val file3Path = rootEpoFilePath + fileName3

        /**
         * List order is download order, and all three must finish before the merge.
         */
        return mutableListOf(
            EpoBean(url1,fileName1,file1Path),
            EpoBean(url2,fileName2,file2Path),
            EpoBean(url3,fileName3,file3Path)
        )

    }

    /**
     * 升级失败，失败次数达到上限后今天不再检测
     */
    private fun upgradeFailed(){
        // Example: the third failure makes the count 3, which is at least mEpoFailedMaxCount, so
        // today's date is stored.
        mEpoFailedCount++

        mUpgrading = false
        mGetGpsStatus = false

        unregisterListener()

        if (mEpoFailedCount >= mEpoFailedMaxCount){
            SPHelper.updateEpoUpgradeCheckDate(getToday())
        }
    }

    private fun upgradeSuccess(){
        // Resetting the count lets a later day start with all three attempts again.
        mEpoFailedCount = 0
        mUpgrading = false
        mGetGpsStatus = false

        unregisterListener()

        SPHelper.updateEpoUpgradeCheckDate(getToday())
    }

    private fun printAndSaveLog(str: String?){
        // Null or empty messages are dropped and not logged.
        if (str.isNullOrEmpty()){
            return
        }
        // The log is written into the EPO directory, next to the data files.
        CommonLogUtil.printAndSave(LogPathImpl.getInstance().epoFilePath, TAG, str)
    }

    /**
     * Not used by this flow; only the status reply matters here.
     */
    override fun onGetGpsInfo(gpsInfo: GPSInfo?) {

    }

    override fun onGetHotStartGpsPara(hotStartParam: GpsHotStartParam?) {

    }

    override fun onGetGpsStatus(gpsStatus: GpsStatus?) {
        printAndSaveLog("Gps状态获取成功，开始传输GPS文件,gpsStatus=$gpsStatus,mUpgrading=$mUpgrading,mGetGpsStatus=$mGetGpsStatus")
        // Ignores replies outside a run or after the timeout has already failed it.
        if (!mGetGpsStatus || !mUpgrading){
            return
        }

        // A valid reply arrived, so the pending timeout must not fail the run later.
        mHandler.removeCallbacks(mGetGpsTimeOutAction)

        // gps运行状态为0时才合并并传输EPO文件，否则视为失败
        if (gpsStatus != null && gpsStatus.gps_run_status == 0){
            makeAirohaGpsFile()
        }else{
            upgradeFailed()
        }

    }

    /**
     * The merge runs asynchronously, and its result comes back through OtherProtocolCallBack.
     * Results are filtered to GPSMAKEFILE so that other setting results do not affect this run.
     */
    private fun makeAirohaGpsFile(){
        printAndSaveLog("开始将三个文件合并成一个文件")
        val config = MakeGpsFileConfig()
        // The block size in bytes that is passed to the merge configuration.
        config.blockSize = 1024
        config.filePath = LogPathImpl.getInstance().epoFilePath
        config.outFileName = AIROHA_AGPS_OFFLINE_FILENAME

        // Registered before makGpsFile so the result cannot arrive before a listener exists.
        BLEManager.registerOtherProtocolCallBack(object :OtherProtocolCallBack.ICallBack{
            override fun onSuccess(type: OtherProtocolCallBack.SettingType) {
                if (type == OtherProtocolCallBack.SettingType.GPSMAKEFILE){
                    printAndSaveLog("EPO文件三合一成功，开始传输文件")
                    // The listener removes itself, because unregisterListener does not cover this
                    // callback.
                    BLEManager.unregisterOtherProtocolCallBack(this)
                    startTransferEpoFile()
                }
            }

            override fun onFailed(type: OtherProtocolCallBack.SettingType) {
                printAndSaveLog("EPO文件传输失败 type=$type")
                if (type == OtherProtocolCallBack.SettingType.GPSMAKEFILE){
                    BLEManager.unregisterOtherProtocolCallBack(this)
                    upgradeFailed()
                }
            }
        })

        BLEManager.makGpsFile(config)
    }


    /**
     * 开始传输EPO文件
     */
    private fun startTransferEpoFile(){

        // Device parameter changes are watched during the transfer, because onChanged can also end
        // the run.
        BLEManager.unregisterDeviceParaChangedCallBack(this)
        BLEManager.registerDeviceParaChangedCallBack(this)

        val airohaAgpsDirPath = LogPathImpl.getInstance().epoFilePath
        val airohaAgpsFileName = AIROHA_AGPS_OFFLINE_FILENAME

        // The same directory and name that were given to the merge, so the transfer reads the
        // merged file.
        val filePath = airohaAgpsDirPath + airohaAgpsFileName
        val fileTransferConfig = FileTransferConfig.getDefaultUbloxAGpsFileConfig(filePath, object : IFileTransferListener{
            override fun onStart() {
            }

            override fun onProgress(progress: Int) {
                printAndSaveLog("EPO文件传输进度 progress=$progress")
            }

            override fun onSuccess() {
                printAndSaveLog("EPO文件传输成功")
                // Either this listener or onChanged can finish the run, and both reach
                // upgradeSuccess.
                upgradeSuccess()
            }

            override fun onFailed(error: String?) {
                printAndSaveLog("EPO文件传输失败 error=$error")
                upgradeFailed()
            }

        })

        fileTransferConfig.firmwareSpecName = "EPO.DAT"

        // 开始进行传输文件
        BLEManager.startTranCommonFile(fileTransferConfig)
    }

    /**
     * Type 43 is handled as failure and 44 as success; null and all other types are ignored.
     */
    override fun onChanged(deviceChangedPara: DeviceChangedPara?) {
        if(deviceChangedPara == null){
            return
        }

        when(deviceChangedPara.dataType){
            43->{
                printAndSaveLog("EPO文件升级失败 deviceChangedPara=$deviceChangedPara")
                upgradeFailed()
            }

            44->{
                printAndSaveLog("EPO文件升级成功 deviceChangedPara=$deviceChangedPara")
                upgradeSuccess()
            }
        }
    }

    /**
     * Shared cleanup for reset, success and failure: it drops the GPS and parameter listeners and
     * cancels any pending timeout.
     */
    private fun unregisterListener(){
        BLEManager.unregisterDeviceParaChangedCallBack(this)
        BLEManager.unregisterGetGpsInfoCallBack(this)
        mHandler.removeCallbacks(mGetGpsTimeOutAction)
    }

    fun isUpgrading(): Boolean{
        return mUpgrading
    }


}
