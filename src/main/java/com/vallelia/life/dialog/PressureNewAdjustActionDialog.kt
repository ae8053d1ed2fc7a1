package com.vallelia.life.dialog

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.vallelia.ble.BLEManager
import com.vallelia.ble.callback.DeviceParaChangedCallBack
import com.vallelia.ble.callback.QueryStatusCallBack
import com.vallelia.ble.callback.SettingCallBack
import com.vallelia.ble.file.transfer.FileTransferConfig
import com.vallelia.ble.file.transfer.IFileTransferListener
import com.vallelia.ble.protocol.model.BPcalControlOperate
import com.vallelia.ble.protocol.model.DeviceChangedPara
import com.vallelia.common.base.BaseDialogFragment
import com.vallelia.common.log.LogPathImpl
import com.vallelia.common.net.BaseEntityNew
import com.vallelia.common.utils.DipPixelUtil
import com.vallelia.common.utils.GsonUtil
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.R
import com.vallelia.life.bean.BloodPressureSbp
import com.vallelia.life.bean.BloodPressureUploadBean
import com.vallelia.life.customview.NormalToast
import com.vallelia.life.data.DownloadManager
import com.vallelia.life.data.listener.BloodApiCallback
import com.vallelia.life.module.home.bloodpressure.adjust.AdjustModel
import com.vallelia.life.module.home.bloodpressure.adjust.BloodPressureAdjustHelpActivity
import com.vallelia.life.module.home.bloodpressure.adjust.SbpAndDbpBean
import com.vallelia.life.module.home.chartdetail.vertical.ChartDetailActivity
import com.vallelia.life.module.home.printAndSave
import com.vallelia.life.util.CreateFileUtil
import com.vallelia.life.util.getBloodPressureTimeoutDialog
import com.vallelia.life.util.getLanguageText
import com.vallelia.life.util.RunTimeUtil
import com.vallelia.life.util.SPHelper
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PressureNewAdjustActionDialog : BaseDialogFragment(), View.OnClickListener, SettingCallBack.ICallBack,
    DeviceParaChangedCallBack.ICallBack, DownloadManager.DownloadListener {

    private val FAILED = 1

    private val ACTIONING = 2
    //最长60时间
    private val DURATION_MAX = 60

    /**
     * This default is overwritten by the "intent_userId" argument when arguments are present;
     * getInstance always supplies it.
     */
    private var mUserId: Long = RunTimeUtil.getInstance().userId;


    private var resultData = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog_translate)
        // The dialog cannot be cancelled, so it only closes through the close, cancel or success
        // buttons.
        isCancelable = false
    }

    override fun initUI(view: View) {
        super.initUI(view);
        dialog?.let {
            it.window?.let {
                it.decorView.setPadding(DipPixelUtil.dip2px(10.0f), 0, DipPixelUtil.dip2px(10.0f), DipPixelUtil.dip2px(11.0f));
                val attr = it.attributes;
                attr!!.gravity = Gravity.BOTTOM;
                attr.width = WindowManager.LayoutParams.MATCH_PARENT;
                it.attributes = attr;
            }
        }
        requireView().findViewById<TextView>(R.id.start_adjust)?.setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.iv_delete)?.setOnClickListener(this)
    }

    override fun initData() {
        super.initData()
        arguments?.let {
            mUserId = it.getLong("intent_userId")
            // A missing "datas" argument turns into the string "null" by way of toString(), and
            // that string then reaches the JSON parser.
            resultData = it.getString("datas").toString()
        }

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_delete -> {
                dismissAllowingStateLoss()
            }
            R.id.start__retry -> {
                // A retry more than ten minutes (600000 ms) after the last start opens the timeout
                // dialog instead of starting again.
                if (System.currentTimeMillis() - startTime > 10 * 60 * 1000) {
                    activity?.let {
                        canAdjustPressureTimeOut()
                    }
                } else {
                    startAdjust()
                }
            }
            R.id.start_cancel -> {
                dismissAllowingStateLoss()
            }
            R.id.start_adjust -> {
                if (BLEManager.isConnected()) {
                    requireView().findViewById<ImageView>(R.id.iv_adjust)
                        .setImageResource(R.mipmap.blood_pressure_adjust_start_1);
                    requireView().findViewById<TextView>(R.id.start_adjust).visibility = View.INVISIBLE
                    requireView().findViewById<TextView>(R.id.start_adjust_tip1).visibility = View.VISIBLE
                    startAdjust()
                } else {
                    NormalToast.showToast(getLanguageText(R.string.key_1658))
                }
            }

            R.id.start_adjust_succeed -> {
                dismissAllowingStateLoss()
                ChartDetailActivity.startActivity(activity!!, mUserId, ChartDetailActivity.TYPE_BLOOD_PRESSURE);
            }
        }

    }

    private fun canAdjustPressureTimeOut() {
        activity?.let {
            val title = LanguageUtil.getLanguageText(R.string.key_6511)
            val content = LanguageUtil.getLanguageText(R.string.key_926)
            val dialog = getBloodPressureTimeoutDialog(title, content, it,
                {
                    BloodPressureAdjustHelpActivity.startActivity(activity!!, mUserId)
                    dismiss()
                }, {
                    ChartDetailActivity.startActivity(activity!!, mUserId, ChartDetailActivity.TYPE_BLOOD_PRESSURE);
                })
            dialog.show()
        }
    }

    private val mProgressRefreshDuration: Int = 1000
    private var mAdjustProgress = 0
    private val REFRESH_PROGRESS = 1

    private var startTime: Long = 0
    private val callHandler = Handler()
    fun startAdjust() {
        //设置当前进度状态为进行中
        mAdjustState = ACTIONING
        mAdjustProgress = 0
        startTime = System.currentTimeMillis()
        requireView().findViewById<TextView>(R.id.tv_title)
            ?.setText(LanguageUtil.getLanguageText(R.string.key_6498))
        // Starts firmware recording into blood.txt, which the upload step later sends as its file;
        // this only happens when the device is both bound and connected.
        collectionBloodPressureAdjustFilePath()
        //开启校准
        BLEManager.unregisterDeviceParaChangedCallBack(this)
        BLEManager.unregisterSettingCallBack(this)
        BLEManager.unregisterQueryStatusCallBack(queryCallBack)
        BLEManager.registerDeviceParaChangedCallBack(this)
        BLEManager.registerSettingCallBack(this)
        BLEManager.registerQueryStatusCallBack(queryCallBack)
        // Asking for the calibration version info comes after the callbacks are registered, so no
        // reply can arrive before a listener is in place.
        BLEManager.getPressCalibrationVersionInfo()

        requireView().findViewById<ConstraintLayout>(R.id.lay_ajust).visibility = View.VISIBLE
        requireView().findViewById<ConstraintLayout>(R.id.lay_adjust_failed_adjust)?.visibility = View.GONE
    }

    /**
     * Every query status reply is shown to the user as a raw toast.
     */
    private val queryCallBack = QueryStatusCallBack.ICallBack { status ->
        NormalToast.showToast("$status")
    }

    //开始记录数据
    private fun collectionBloodPressureAdjustFilePath() {
        if (BLEManager.isBind() && BLEManager.isConnected()) {
            val dir = File(LogPathImpl.getInstance().bloodPressureAdjustFilePath)
            if (!dir.exists()) {
                dir.mkdirs()
            }
            // The path is built by plain string concatenation, so the configured directory path
            // must already end with a separator.
            BLEManager.BPcalControlStart(File(LogPathImpl.getInstance().bloodPressureAdjustFilePath + "blood.txt").absolutePath)
        }

    }

    private fun uploadBloodPressureData(fileJson: String) {
        try {
            val filePath = LogPathImpl.getInstance().bloodPressureAdjustFilePath + "blood.txt"
            // Any error reported by the server is only logged, and the calibration file is
            // downloaded whatever that error is; onError shows the failed screen.
            AdjustModel.sendBloodPressureData(object : BloodApiCallback<BaseEntityNew<BloodPressureUploadBean>>() {
                override fun onSuccess(entity: BaseEntityNew<BloodPressureUploadBean>?) {
                    printAndSave("血压校准数据上传服务器完成" + entity!!.result, TAG)
                    if (!TextUtils.isEmpty(entity.result!!.resultErrorString)) {
                        printAndSave("血压校准数据上传服务器完成,錯誤信息" + entity.result!!.resultErrorString, TAG)
                    }
                    // The downloaded file is saved as blood.dbbin, but it is sent to the device
                    // under the name blood.bpbin (see onDownloadFinish).
                    DownloadFile(entity.result!!.calibrationFile)
                }

                override fun onError(throwable: Throwable?, code: Int, msg: String?) {
                    GlobalScope.launch(Dispatchers.Main) {
                        updateAdjustFailedUI()
                    }
                }
            }, "33", "001", filePath, fileJson)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    private fun DownloadFile(url: String) {
        DownloadManager.download(
            url,
            File(LogPathImpl.getInstance().bloodPressureAdjustFilePath + "blood.dbbin").absolutePath, this
        )
    }

    private val TAG = "PressureNewAdjustActionDialog"

    /**
     * This switches to the failed layout and binds the retry and cancel buttons, which are only
     * clickable once this layout is shown. A failure reported after the view is gone is ignored.
     */
    private fun updateAdjustFailedUI() {
        if (view == null) return
        requireView().findViewById<TextView>(R.id.tv_title)
            ?.setText(LanguageUtil.getLanguageText(R.string.key_6503))
        mAdjustState = FAILED
        requireView().findViewById<ConstraintLayout>(R.id.lay_adjust_succeed_new)?.visibility = View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.lay_adjust_failed_adjust)?.visibility = View.VISIBLE
        requireView().findViewById<ConstraintLayout>(R.id.lay_ajust)?.visibility = View.GONE
        requireView().findViewById<TextView>(R.id.start__retry)?.setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.start_cancel)?.setOnClickListener(this)
    }


    //血压校准是否正在进行,-1未，1失败，2进行中，3成功
    private var mAdjustState = -1
    /**
     * A successful calibration stores the current time as the last adjustment time, then shows the
     * success layout and binds its button.
     */
    internal fun adjustSuccess() {
        requireView().findViewById<TextView>(R.id.tv_title)
            ?.setText(LanguageUtil.getLanguageText(R.string.key_6500))
        SPHelper.saveLastBloodPressureAdjustTime(System.currentTimeMillis())
        requireView().findViewById<ConstraintLayout>(R.id.lay_adjust_failed_adjust)?.visibility = View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.lay_adjust_succeed_new)?.visibility = View.VISIBLE
        requireView().findViewById<ConstraintLayout>(R.id.lay_ajust)?.visibility = View.GONE
        requireView().findViewById<TextView>(R.id.start_adjust_succeed)?.setOnClickListener(this)
    }

    companion object {

        @JvmStatic
        fun getInstance(userId: Long, lists: String): PressureNewAdjustActionDialog {
            val args = Bundle()
            args.putLong("intent_userId", userId)
            args.putString("datas", lists)
            val fragment = PressureNewAdjustActionDialog()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onChanged(deviceChangedPara: DeviceChangedPara?) {
        // Data type 38 means the firmware has sent its raw data and the app must request the
        // feature vector; 39 and 40 both end in the failed screen, and 40 also means no upload
        // takes place.
        if (deviceChangedPara!!.dataType == 38) {//开始上传
            //需要上传文件数据,埋点
            printAndSave("固件传输原始数据完成，通知app获取特性向量信息", TAG)
            BLEManager.BPcalControlGETPPG_FEATURE()
        } else if (deviceChangedPara.dataType == 39) {
            //埋点
            printAndSave(
                " 固件通知app，固件血压校准失败(固件退出测量界面/检测失败/检测超时/未佩戴) | ",
                TAG
            )
            updateAdjustFailedUI()
        } else if (deviceChangedPara.dataType == 40) {
            //埋点
            printAndSave("固件传输原始数据完成，没有特性向量信息，通知app数据采集结束", TAG)
            printAndSave("血压校准完成", TAG)
            //无需上传数据
            updateAdjustFailedUI()
        }
    }

    override fun onSuccess(settingType: SettingCallBack.SettingType?, obj: Any?) {

        if (settingType == SettingCallBack.SettingType.BPCAL_CONTROL_STOP) {
            //埋点
            printAndSave("血压校准停止", TAG)
        }
        if (settingType == SettingCallBack.SettingType.BPCAL_CONTROL_START) {
            //埋点
            printAndSave("血压校准开始" + obj as BPcalControlOperate, TAG)
        }
        if (settingType == SettingCallBack.SettingType.BP_CONTROL_GET_PPG_FEATURE) {
            val bpCalModel = obj as BPcalControlOperate
            //埋点
            printAndSave("固件返回血压校准完成，开始上传信息" + bpCalModel, TAG)
            // A non-zero firmware error code returns at once, so no JSON is written, nothing is
            // uploaded and the failed screen is shown.
            if (bpCalModel.error_code != 0) {
                updateAdjustFailedUI()
                return
            }
            val bloodPressureSbp = BloodPressureSbp()
            val referenceInfoBean = BloodPressureSbp.ReferenceInfoBean()
            val referenceValue01Bean = BloodPressureSbp.ReferenceInfoBean.ReferenceValue01Bean()
            val referenceValue02Bean = BloodPressureSbp.ReferenceInfoBean.ReferenceValue02Bean()
            val referenceValue03Bean = BloodPressureSbp.ReferenceInfoBean.ReferenceValue03Bean()

            // The result must hold at least three entries, since indices 0, 1 and 2 are read with
            // no size check; fewer entries throw here on a device callback.
            val analysisJsonArrayToList = GsonUtil.analysisJsonArrayToList(resultData, Array<SbpAndDbpBean>::class.java)
            // Each reference entry takes its dbp from the parsed sbp field and its sbp from the
            // parsed dbp field, so the two values are swapped on purpose or by layout; keep the
            // pairing as written unless the parsed bean changes too.
            referenceValue01Bean.dbp = analysisJsonArrayToList[0].sbp.toString()
            referenceValue01Bean.sbp = analysisJsonArrayToList[0].dbp.toString()
            referenceValue01Bean.timestamp = analysisJsonArrayToList[0].time.toString()
            referenceInfoBean.reference_value01 = referenceValue01Bean

            referenceValue02Bean.dbp = analysisJsonArrayToList[1].sbp.toString()
            referenceValue02Bean.sbp = analysisJsonArrayToList[1].dbp.toString()
            referenceValue02Bean.timestamp = analysisJsonArrayToList[1].time.toString()
            referenceInfoBean.reference_value02 = referenceValue02Bean

            referenceValue03Bean.dbp = analysisJsonArrayToList[2].sbp.toString()
            referenceValue03Bean.sbp = analysisJsonArrayToList[2].dbp.toString()
            referenceValue03Bean.timestamp = analysisJsonArrayToList[2].time.toString()
            referenceInfoBean.reference_value03 = referenceValue03Bean
            bloodPressureSbp.reference_info = referenceInfoBean

            val alg_feature_infoBean = BloodPressureSbp.AlgFeatureInfoBean()
            val listSBP = ArrayList<ArrayList<Int>>()
            val listDBP = ArrayList<ArrayList<Int>>()
            for (i in bpCalModel.dbp_ppg_feature_items.indices) {
                val ppg_feature_itemsInfo = ArrayList<Int>()
                for (j in bpCalModel.dbp_ppg_feature_items[i].item_info.indices) {
                    ppg_feature_itemsInfo.add(bpCalModel.dbp_ppg_feature_items[i].item_info[j])
                }
                listDBP.add(ppg_feature_itemsInfo)
            }
            for (i in bpCalModel.sbp_ppg_feature_items.indices) {
                val DBPFeature = ArrayList<Int>()
                for (j in bpCalModel.sbp_ppg_feature_items[i].item_info.indices) {
                    DBPFeature.add(bpCalModel.sbp_ppg_feature_items[i].item_info[j])
                }
                listSBP.add(DBPFeature)
            }
            alg_feature_infoBean.setDBP(listDBP)
            alg_feature_infoBean.setSBP(listSBP)

            bloodPressureSbp.alg_feature_info = alg_feature_infoBean
            val feature = GsonUtil.toJson(bloodPressureSbp)
            CreateFileUtil.createJsonFile(
                feature,
                LogPathImpl.getInstance().bloodPressureAdjustFilePath,
                "blood"
            )
            // The JSON file is written under the name "blood" and uploaded as blood.json, so that
            // name must stay matched with the one given to createJsonFile.
            uploadBloodPressureData(LogPathImpl.getInstance().bloodPressureAdjustFilePath + "blood.json")
        }
    }

    /**
     * A failed download of the calibration file is retried up to 3 times before onDownloadFailed
     * is called.
     */
    override fun getDownloadRetryCount(): Int {
        return 3
    }

    override fun onDownloadStart() {
    }

    override fun onDownloadProgress(progress: Int) {
    }

    override fun onFailed(settingType: SettingCallBack.SettingType?) {
    }

    override fun onDownloadFinish(path: String?) {
        startTransFile(path!!, "blood.bpbin")
    }

    /**
     * Download callbacks can arrive off the main thread, so the UI update is posted to
     * Dispatchers.Main.
     */
    override fun onDownloadFailed(errCode: Int, errMsg: String?) {
        GlobalScope.launch(Dispatchers.Main) {
            updateAdjustFailedUI()
        }

    }


    fun startTransFile(tvFilePath: String, tvFileName: String) {

        val fileTransferConfig = FileTransferConfig()
        fileTransferConfig.iFileTransferListener = object : IFileTransferListener {
            override fun onStart() {

            }

            override fun onProgress(progress: Int) {
                //埋点
                printAndSave("血压校准进度$progress", TAG)
            }

            override fun onSuccess() {
                //埋点
                printAndSave("文件传输完成，血压校准完成", TAG)
                // Transfer callbacks come from the BLE layer, so the view update is moved onto the
                // main thread.
                GlobalScope.launch(Dispatchers.Main) {
                    adjustSuccess()
                }

            }

            override fun onFailed(errorMsg: String) {
                GlobalScope.launch(Dispatchers.Main) {
                    updateAdjustFailedUI()
                }
            }
        }
        // Transfer settings: a packet receipt notification every 10 packets, type 0xff, and
        // maxRetryTimes 0, so a failed transfer is not retried here and onFailed shows the failed screen.
        fileTransferConfig.PRN = 10
        fileTransferConfig.filePath = tvFilePath
        fileTransferConfig.firmwareSpecName = tvFileName
        fileTransferConfig.zipType = 2
        fileTransferConfig.dataType = 0xff
        fileTransferConfig.maxRetryTimes = 0
        fileTransferConfig.isNeedChangeSpeedMode = false
        BLEManager.startTranCommonFile(fileTransferConfig)
    }


    override fun getLayoutResId(): Int {
        return R.layout.dialog_pressure_new_ajust_tip;
    }

    override fun onDestroyView() {
        BLEManager.unregisterDeviceParaChangedCallBack(this)
        BLEManager.unregisterSettingCallBack(this)
        BLEManager.unregisterQueryStatusCallBack(queryCallBack)
        super.onDestroyView()
    }

    override fun show(fm: FragmentManager) {
        super.show(fm, fragmentTag);
    }


}
