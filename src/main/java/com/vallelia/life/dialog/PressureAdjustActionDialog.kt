package com.vallelia.life.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.google.gson.Gson
import com.vallelia.ble.BLEManager
import com.vallelia.ble.callback.DeviceParaChangedCallBack
import com.vallelia.ble.callback.SetPressCalibrationCallBack
import com.vallelia.ble.protocol.model.DeviceChangedPara
import com.vallelia.ble.protocol.model.PressCalibration
import com.vallelia.ble.protocol.model.PressCalibrationReplyInfo
import com.vallelia.ble.protocol.model.PressCalibrationValue
import com.vallelia.common.base.BaseDialogFragment
import com.vallelia.common.utils.DipPixelUtil
import com.vallelia.common.utils.GsonUtil
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.common.widget.textview.NumberTextView
import com.vallelia.life.R
import com.vallelia.life.base.BaseDeviceParaCallBack
import com.vallelia.life.customview.PressureAjustProgressView
import com.vallelia.life.database.model.HealthPressure
import com.vallelia.life.enums.PressureEnum
import com.vallelia.life.module.home.fitness.getToday
import com.vallelia.life.module.home.pressure.guide.PressureAjustSuccess
import com.vallelia.life.module.home.printAndSave
import com.vallelia.life.module.home.userRecentDeviceConnected
import com.vallelia.life.module.main.deviceSupportPressureAjust
import com.vallelia.life.module.main.getCurrentConnectDeviceInfo
import com.vallelia.life.util.DateUtil
import com.vallelia.life.util.GreenDaoUtil
import com.vallelia.life.util.RunTimeUtil
import java.util.ArrayList
import java.util.Calendar
import kotlin.jvm.JvmStatic
import kotlin.math.roundToInt

/**
 * Bottom-sheet dialog that drives one pressure calibration on the connected device. States run
 * ACTIONING, then SUCCESS or FAILED; the state is -1 before the first start. A one-second ticker
 * counts toward DURATION_MAX and fails the run on timeout.
 */
class PressureAdjustActionDialog : BaseDialogFragment(),
    DeviceParaChangedCallBack.ICallBack, View.OnClickListener, SetPressCalibrationCallBack.ICallBack {

    private val TAG = "PressureAdjustDialog"
    private var SUCCESS = 0x0
    private val FAILED = 0x1
    private val ACTIONING = 0x2
    /**
     * Ticks allowed before timeout, each mProgressRefreshDuration ms long, so 40 ticks give 40 s.
     * The progress bar is fed tick * 2.5, which reaches 100 at tick 40, so changing this value
     * needs the same change in the bar's scale.
     */
    private val DURATION_MAX = 40 //40 如果进度条修改  也需要修改这里
    private var mAdjustProgress = 0
    private val mProgressRefreshDuration = 1000
    private val REFRESH_PROGRESS = 0x1
    private var mScore = 80
    /**
     * Placeholder until initData reads the argument bundle. The bundle value replaces it whenever
     * arguments are set.
     */
    private var mUserId = RunTimeUtil.getInstance().userId
    private var mAdjustState = -1

    interface ActionListener {
        fun exitPage()
        fun updatePressureThreshold(threshold: Int)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.dialog_translate);
        setCancelable(false)
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_pressure_ajust_tip
    }

    override fun initUI(view: View) {
        super.initUI(view)
        val window = dialog?.window
        window?.apply {
            decorView.setPadding(
                DipPixelUtil.dip2px(10f),
                0,
                DipPixelUtil.dip2px(10f),
                DipPixelUtil.dip2px(11f)
            )
            attributes = attributes.apply {
                gravity = Gravity.BOTTOM
                width = WindowManager.LayoutParams.MATCH_PARENT
            }
        }

        requireView().findViewById<TextView>(R.id.tv_action)?.setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_cancel)?.setOnClickListener(this)
    }

    override fun initData() {
        super.initData()
        val arg = arguments
        arg?.let {
            // A missing key yields 0 for both values, which would send a score of 0 and query user
            // id 0.
            mScore = arg.getInt("score")
            mUserId = arg.getLong("intent_userId")
        }
        // Calibration starts as soon as the data is bound, without waiting for a tap. The
        // tv_action button only restarts it after a failure.
        startAdjust()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_action -> {
                // A retry is only attempted when this user's recent device is connected and
                // supports calibration. Otherwise a retry notice is shown and the state stays
                // FAILED.
                if (canAdjustPressure()) {
                    startAdjust()
                } else {
                    showRetryDialog()
                }
            }
            R.id.tv_cancel -> {
                // Leaving mid-run or after a failure goes through the confirmation dialog, which
                // also sends the stop command. On SUCCESS the dialog closes directly.
                if (mAdjustState == ACTIONING || mAdjustState == FAILED) {
                    showCancelAdjustInActioning()
                } else {
                    dismissAllowingStateLoss()

                    if (context is ActionListener) {
                        (context as ActionListener).exitPage()
                    }
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun getInstance(score: Int, userId: Long): PressureAdjustActionDialog {
            val pressAjustDialog = PressureAdjustActionDialog()
            pressAjustDialog.arguments =
                bundleOf(Pair("score", score), Pair("intent_userId", userId))
            return pressAjustDialog
        }
    }

    private fun showRetryDialog() {
        val v: View =
            layoutInflater.inflate(R.layout.dialog_retry_pressure_ajust, null)
        val dialog = AlertDialog.Builder(context!!, R.style.dialog_translate)
            .setView(v)
            .setCancelable(false)
            .create()

        val tvAction: TextView? = v.findViewById(R.id.tv_action)
        tvAction?.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    private fun showCancelAdjustInActioning() {
        val v: View = layoutInflater
            .inflate(R.layout.dialog_cancel_pressure_ajust, null)
        val dialog = AlertDialog.Builder(context!!, R.style.dialog_translate)
            .setView(v)
            .setCancelable(false)
            .create()

        val tvCancel: TextView? = v.findViewById(R.id.tv_cancel)
        val tvConfirm: TextView? = v.findViewById(R.id.tv_confirm)
        tvCancel?.setOnClickListener { dialog.dismiss() }
        tvConfirm?.setOnClickListener {
            stopAdjust()
            dialog.dismiss()
            dismissAllowingStateLoss()
            if (context is ActionListener) {
                (context as ActionListener).exitPage()
            }
        }
        dialog.show()
    }

    /**
     * Device push results: 21 means calibration success and 22 means failure. On success, push and
     * set-result listeners are swapped for the parameter callback before the calibrated value is
     * requested, so later pushes cannot re-trigger this path.
     */
    override fun onChanged(deviceChangedPara: DeviceChangedPara) {
        // 21: 校准成功, 22: 校准失败
        if (deviceChangedPara.dataType == 21) {
            printAndSave("压力校准成功，开始获取校准后的压力数值", TAG)
            BLEManager.unregisterDeviceParaChangedCallBack(this)
            BLEManager.unregisterSetPressCalibrationCallBack(this)
            BLEManager.registerGetDeviceParaCallBack(mParaCallBack)
            BLEManager.getPressCalibrationValue()
        } else if (deviceChangedPara.dataType == 22) {
            printAndSave("压力校准失败,deviceChangedPara=$deviceChangedPara", TAG)
            adjustFailed()
        }
    }

    /**
     * Every check must pass. A missing connected-device record counts as unsupported.
     */
    private fun canAdjustPressure(): Boolean {
        if (!userRecentDeviceConnected(mUserId)) {
            return false
        }
        val connectDeviceInfo = getCurrentConnectDeviceInfo() ?: return false
        return deviceSupportPressureAjust(connectDeviceInfo.mDeviceAddress)
    }

    /**
     * State is set to ACTIONING before any callback is registered, because both result handlers
     * ignore events unless the state is ACTIONING. Pending ticks are cleared first so a restart
     * never runs two tickers.
     */
    private fun startAdjust() {
        mAdjustState = ACTIONING
        updateAdjustingUI()
        mAdjustProgress = 0
        BLEManager.registerSetPressCalibrationCallBack(this)
        BLEManager.registerDeviceParaChangedCallBack(this)
        val calibration = PressCalibration()
        calibration.stress_score = mScore
        // Status 0 starts a calibration and status 1 (see stopAdjust) stops it. The score travels
        // only with a start.
        calibration.status = 0
        BLEManager.setPressCalibration(calibration)
        mHandler.removeMessages(REFRESH_PROGRESS)
        mHandler.sendEmptyMessageDelayed(REFRESH_PROGRESS, mProgressRefreshDuration.toLong())
    }

    /**
     * Each tick reschedules itself, so the ticker runs until removeMessages is called or the
     * timeout fires. Tick 41 exceeds DURATION_MAX and fails the run. Ticks 1..40 show 40 - n
     * seconds remaining.
     */
    private val mHandler = Handler { msg ->
        if (msg.what == REFRESH_PROGRESS) {
            mAdjustProgress++
            if (mAdjustProgress > DURATION_MAX) {
                printAndSave("压力校准超时", TAG)
                adjustFailed()
            } else {
                printAndSave("更新压力校准进度", TAG)
                updateAdjustProgress((mAdjustProgress * 2.5).toInt(), mAdjustProgress)
                msg?.target?.sendEmptyMessageDelayed(REFRESH_PROGRESS, mProgressRefreshDuration.toLong())
            }
        }

        true
    }

    private fun updateAdjustingUI() {
        requireView().findViewById<TextView>(R.id.tv_title)?.text =
            LanguageUtil.getLanguageText(R.string.key_1204)
        requireView().findViewById<ConstraintLayout>(R.id.lay_ajust)?.visibility = View.VISIBLE
        requireView().findViewById<PressureAjustProgressView>(R.id.progress_bar)?.visibility =
            View.VISIBLE
        requireView().findViewById<PressureAjustProgressView>(R.id.progress_bar)?.setMProgress(0)
        requireView().findViewById<PressureAjustProgressView>(R.id.progress_bar)?.invalidate()
        requireView().findViewById<PressureAjustSuccess>(R.id.ajust_success)?.visibility =
            View.GONE
        requireView().findViewById<TextView>(R.id.tv_unit)?.visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_current_value_title)?.visibility =
            View.VISIBLE
        // The countdown starts at the full duration. updateAdjustProgress then lowers it each tick
        // and clamps it at 0.
        requireView().findViewById<NumberTextView>(R.id.tv_current_value)?.text =
            DURATION_MAX.toString()
        requireView().findViewById<ImageView>(R.id.iv_check_failed)?.visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_state)?.visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_state)?.text =
            LanguageUtil.getLanguageText(R.string.key_1220)
        requireView().findViewById<TextView>(R.id.tv_desc)?.visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_desc)?.text =
            LanguageUtil.getLanguageText(R.string.key_1218)
        requireView().findViewById<TextView>(R.id.tv_failed_desc)?.visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_action)?.visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_cancel)?.visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_cancel)?.text =
            LanguageUtil.getLanguageText(R.string.key_507)
    }

    private fun updateAdjustFailedUI() {
        requireView().findViewById<TextView>(R.id.tv_title)?.text =
            LanguageUtil.getLanguageText(R.string.key_1222)
        requireView().findViewById<ConstraintLayout>(R.id.lay_ajust)?.visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.iv_check_failed)?.visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_state)?.visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_desc)?.visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_failed_desc)?.visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_action)?.visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_cancel)?.visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_cancel)?.text =
            LanguageUtil.getLanguageText(R.string.key_507)
    }

    private fun adjustSuccess() {
        requireView().findViewById<TextView>(R.id.tv_title)?.text =
            LanguageUtil.getLanguageText(R.string.key_1204)
        requireView().findViewById<ConstraintLayout>(R.id.lay_ajust)?.visibility = View.VISIBLE
        requireView().findViewById<PressureAjustProgressView>(R.id.progress_bar)?.visibility =
            View.GONE
        requireView().findViewById<PressureAjustSuccess>(R.id.ajust_success)?.visibility =
            View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_current_value_title)?.visibility =
            View.VISIBLE
        requireView().findViewById<NumberTextView>(R.id.tv_current_value)?.setTextColor(
            resources.getColor(R.color.color_2BACF1)
        )
        requireView().findViewById<TextView>(R.id.tv_unit)?.visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.iv_check_failed)?.visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_state)?.visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_failed_desc)?.visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_action)?.visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_cancel)?.visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_cancel)?.text =
            LanguageUtil.getLanguageText(R.string.key_710)
    }

    /**
     * The stop command is also sent to the device, so it ends an in-progress calibration rather
     * than only the local listeners.
     */
    private fun stopAdjust() {
        printAndSave("停止压力校准", TAG)
        BLEManager.unregisterGetDeviceParaCallBack(mParaCallBack)
        BLEManager.unregisterDeviceParaChangedCallBack(this)
        BLEManager.unregisterSetPressCalibrationCallBack(this)
        val calibration = PressCalibration()
        calibration.stress_score = 0
        calibration.status = 1
        BLEManager.setPressCalibration(calibration)
    }

    private fun updateAdjustProgress(progress: Int, duration: Int) {
        requireView().findViewById<NumberTextView>(R.id.tv_current_value)?.text =
            Math.max(0, DURATION_MAX - duration).toString()
        requireView().findViewById<PressureAjustProgressView>(R.id.progress_bar)?.setMProgress(
            progress
        )
        requireView().findViewById<PressureAjustProgressView>(R.id.progress_bar)?.invalidate()
    }

    private val mParaCallBack: BaseDeviceParaCallBack = object : BaseDeviceParaCallBack() {
        override fun onGetPressCalibrationValue(pressCalibrationValue: PressCalibrationValue?) {
            super.onGetPressCalibrationValue(pressCalibrationValue)
            printAndSave("获取压力校准值返回,pressCalibrationValue=$pressCalibrationValue,mAdjustState=$mAdjustState", TAG)
            // Late replies after a timeout or failure are dropped because the state is no longer
            // ACTIONING. A null value is ignored and leaves the callback registered.
            if (mAdjustState == ACTIONING && pressCalibrationValue != null) {
                BLEManager.unregisterGetDeviceParaCallBack(this)
                //只有校准后的压力值在轻松到较高压力的范围内，校准才成功；否则不成功
                if (pressCalibrationValue.stress_val in PressureEnum.RELAX.Min..PressureEnum.HIGH.Max) {
                    adjustSuccess(pressCalibrationValue.stress_val)
                    if (context is ActionListener) {
                        (context as ActionListener).updatePressureThreshold(pressCalibrationValue.threshold)
                    }
                } else {
                    adjustFailed()
                }
            }
        }

        override fun onGetContactReceiveTime(contactReceiveTime: Boolean) {}
    }

    /**
     * Success ends the run: the ticker stops and every listener is dropped before the value is
     * stored and shown. The value's band picks the colour, the gauge state (by enum ordinal) and
     * the texts.
     */
    fun adjustSuccess(pressure: Int) {
        mAdjustState = SUCCESS
        mHandler.removeMessages(REFRESH_PROGRESS)
        BLEManager.unregisterGetDeviceParaCallBack(mParaCallBack)
        BLEManager.unregisterDeviceParaChangedCallBack(this)
        BLEManager.unregisterSetPressCalibrationCallBack(this)
        updatePressureData(pressure)
        adjustSuccess()
        requireView().findViewById<NumberTextView>(R.id.tv_current_value)?.text =
            pressure.toString()
        val pressureEnum = PressureEnum.getPressureEnumByValue(pressure)
        requireView().findViewById<NumberTextView>(R.id.tv_current_value)?.setTextColor(pressureEnum.Color_2)
        requireView().findViewById<PressureAjustSuccess>(R.id.ajust_success)
            ?.mCurrPressureState = pressureEnum.ordinal
        requireView().findViewById<PressureAjustSuccess>(R.id.ajust_success)?.invalidate()

        when (pressureEnum) {
            PressureEnum.RELAX -> {
                //轻松
                requireView().findViewById<TextView>(R.id.tv_state)?.text = LanguageUtil.getLanguageText(R.string.key_9)
                requireView().findViewById<TextView>(R.id.tv_desc)?.text = LanguageUtil.getLanguageText(R.string.key_2903)
            }

            PressureEnum.NORMAL -> {
                //中等压力
                requireView().findViewById<TextView>(R.id.tv_state)?.text = LanguageUtil.getLanguageText(R.string.key_4748)
                requireView().findViewById<TextView>(R.id.tv_desc)?.text = LanguageUtil.getLanguageText(R.string.key_2904)
            }

            PressureEnum.HIGH -> {
                //较高
                requireView().findViewById<TextView>(R.id.tv_state)?.text = LanguageUtil.getLanguageText(R.string.key_4750)
                requireView().findViewById<TextView>(R.id.tv_desc)?.text = LanguageUtil.getLanguageText(R.string.key_2905)
            }

            else -> {
                //挺大的
                requireView().findViewById<TextView>(R.id.tv_state)?.text = LanguageUtil.getLanguageText(R.string.key_4749)
                requireView().findViewById<TextView>(R.id.tv_desc)?.text = LanguageUtil.getLanguageText(R.string.key_2906)
            }
        }
    }

    /**
     * 更新压力值
     */
    private fun updatePressureData(pressureValue: Int) {
        // Repeats the success range check, so out-of-range values are never written to the daily
        // record.
        if (pressureValue in PressureEnum.RELAX.Min .. PressureEnum.HIGH.Max) {
            //获取当前日期
            val currentDate = getToday()

            val calendar = Calendar.getInstance()

            //查询当天的压力数据 采用 当天日期查询方式
            val todayPressureData =
                GreenDaoUtil.getHealthPressureDetailByDay(mUserId, currentDate)

            if (todayPressureData == null) {

                //当天无压力数据 新建数据并保存
                val pressureDataEntity =
                    HealthPressure()
                pressureDataEntity.userId = mUserId
                pressureDataEntity.date = currentDate
                pressureDataEntity.maxPressure = pressureValue
                pressureDataEntity.minPressure = pressureValue
                pressureDataEntity.avgPressure = pressureValue
                pressureDataEntity.lastestPressure = pressureValue
                // Band counts use 0 as the lower bound of the relax band, not RELAX.Min. Anything
                // above MEDIUM.Max falls into the higher bucket.
                if (pressureValue in 0..PressureEnum.RELAX.Max) {
                    pressureDataEntity.relaxCount = 1
                    pressureDataEntity.relaxRatio = 1
                } else if (pressureValue in PressureEnum.NORMAL.Min..PressureEnum.NORMAL.Max) {
                    pressureDataEntity.normalCount = 1
                    pressureDataEntity.normalRatio = 1
                } else if (pressureValue in PressureEnum.MEDIUM.Min..PressureEnum.MEDIUM.Max) {
                    pressureDataEntity.mediumCount = 1
                    pressureDataEntity.mediumRatio = 1
                } else {
                    pressureDataEntity.higherCount = 1
                    pressureDataEntity.higherRatio = 1
                }
                val deviceInfo =
                    getCurrentConnectDeviceInfo()
                if (deviceInfo != null) {
                    pressureDataEntity.sourceMac = deviceInfo.mDeviceAddress
                    pressureDataEntity.deviceName = deviceInfo.mDeviceName
                }
                // The first item is stamped at midnight of the given date, in minutes since the
                // epoch, not at the current time.
                calendar.time = DateUtil.string2Date(currentDate, "yyyy-MM-dd")
                val pressureItemList: MutableList<IntArray> = ArrayList()
                //一个时间戳(分钟) + 一个值
                val time = (calendar.timeInMillis / 1000 / 60).toInt()
                pressureItemList.add(intArrayOf(time, pressureValue))
                pressureDataEntity.items = GsonUtil.toJson(pressureItemList)
                pressureDataEntity.timeStamp = calendar.timeInMillis
                pressureDataEntity.uploadSuccess = false
                GreenDaoUtil.addPressureDayData(pressureDataEntity)
            } else {

                //有当天数据 进行数据更新
                todayPressureData.maxPressure =
                    Math.max(pressureValue, todayPressureData.maxPressure)
                todayPressureData.minPressure =
                    Math.min(pressureValue, todayPressureData.minPressure)
                todayPressureData.lastestPressure = pressureValue
                todayPressureData.uploadSuccess = false
                // Items are stored as a JSON list of [minute, value] pairs, the minute since the
                // epoch. The appended item is stamped at the current time.
                var tempPressureList: MutableList<IntArray>? = Gson().fromJson(
                    todayPressureData.items,
                    PressureItemListType().type
                )
                if (tempPressureList != null && tempPressureList.size > 0) {
                    tempPressureList.add(intArrayOf((calendar.timeInMillis / 1000 / 60).toInt(), pressureValue))
                } else {
                    val pressureItemList = ArrayList<IntArray>()
                    //一个时间戳(分钟) + 一个值
                    val time = (calendar.timeInMillis / 1000 / 60).toInt()
                    pressureItemList.add(intArrayOf(time, pressureValue))
                    tempPressureList = pressureItemList
                }
                var temptotalPressure = 0
                var temptrueTotalPressureCount = 0
                //更新占比
                todayPressureData.relaxCount = 0
                todayPressureData.normalCount = 0
                todayPressureData.mediumCount = 0
                todayPressureData.higherCount = 0
                todayPressureData.relaxRatio = 0 //轻松
                todayPressureData.normalRatio = 0 //中等
                todayPressureData.mediumRatio = 0 //大
                todayPressureData.higherRatio = 0 //极大
                for (pressureItemArray in tempPressureList) {
                    // Malformed entries that are not pairs are skipped and affect neither the
                    // counts nor the average.
                    if (pressureItemArray.size == 2) {
                        if (pressureItemArray[1] in 0..PressureEnum.RELAX.Max) {
                            todayPressureData.relaxCount += 1
                        } else if (pressureItemArray[1] in PressureEnum.NORMAL.Min..PressureEnum.NORMAL.Max) {
                            todayPressureData.normalCount =
                                todayPressureData.normalCount + 1
                        } else if (pressureItemArray[1] in PressureEnum.MEDIUM.Min..PressureEnum.MEDIUM.Max) {
                            todayPressureData.mediumCount =
                                todayPressureData.mediumCount + 1
                        } else {
                            todayPressureData.higherCount =
                                todayPressureData.higherCount + 1
                        }
                        temptrueTotalPressureCount += 1
                        temptotalPressure += pressureItemArray[1]
                    }
                }
                if (temptrueTotalPressureCount > 0) {
                    todayPressureData.relaxRatio = todayPressureData.relaxCount * 100 / temptrueTotalPressureCount
                    todayPressureData.normalRatio =
                        todayPressureData.normalCount * 100 / temptrueTotalPressureCount
                    todayPressureData.mediumRatio =
                        todayPressureData.mediumCount * 100 / temptrueTotalPressureCount
                    // The higher ratio takes the remainder so the four ratios always sum to 100
                    // despite integer truncation. For example, 1, 1 and 1 of 3 give 33, 33 and 33,
                    // and higher becomes 1.
                    todayPressureData.higherRatio =
                        100 - todayPressureData.relaxRatio - todayPressureData.normalRatio - todayPressureData.mediumRatio
                    // The average is rounded, not truncated. For example, values 30 and 31 average
                    // to 31.
                    todayPressureData.avgPressure =
                        (temptotalPressure.toFloat() / temptrueTotalPressureCount).roundToInt()
                }
                todayPressureData.items = GsonUtil.toJson(tempPressureList)
                todayPressureData.update()
            }
        }
    }

    /**
     * Failure clears every listener and the ticker but sends no stop command to the device.
     * Callers may set tv_failed_desc after this, since the failure layout is already showing.
     */
    private fun adjustFailed() {
        mAdjustState = FAILED
        BLEManager.unregisterGetDeviceParaCallBack(mParaCallBack)
        BLEManager.unregisterDeviceParaChangedCallBack(this)
        BLEManager.unregisterSetPressCalibrationCallBack(this)
        mHandler.removeMessages(REFRESH_PROGRESS)
        updateAdjustFailedUI()
    }

    /**
     * Both dismiss and cancel release the BLE listeners and the ticker, so no callback touches
     * this fragment's view after it leaves.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        BLEManager.unregisterGetDeviceParaCallBack(mParaCallBack)
        BLEManager.unregisterDeviceParaChangedCallBack(this)
        BLEManager.unregisterSetPressCalibrationCallBack(this)
        mHandler.removeMessages(REFRESH_PROGRESS)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        BLEManager.unregisterGetDeviceParaCallBack(mParaCallBack)
        BLEManager.unregisterDeviceParaChangedCallBack(this)
        BLEManager.unregisterSetPressCalibrationCallBack(this)
        mHandler.removeMessages(REFRESH_PROGRESS)
    }

    override fun show(fm: FragmentManager) {
        super.show(fm, fragmentTag)
    }

    override fun onSetPressCalibrationResult(cmd: PressCalibrationReplyInfo.PressCalibrationResult?) {
        if (cmd != null && mAdjustState == ACTIONING) {
            when (cmd) {
                PressCalibrationReplyInfo.PressCalibrationResult.SUCCESS -> {
                    // An accepted command only means the device has started. The final outcome
                    // arrives later through onChanged, so the push listener stays and the
                    // parameter callback is readied for the value request.
                    BLEManager.registerDeviceParaChangedCallBack(this)
                    BLEManager.unregisterSetPressCalibrationCallBack(this)
                    BLEManager.registerGetDeviceParaCallBack(mParaCallBack);
                    printAndSave("压力校准成功", TAG)
                    //接下来可以调用获取设备压力校准后的压力数值的接口
                }

                PressCalibrationReplyInfo.PressCalibrationResult.FAILED_CHARGE_ING -> {
                    adjustFailed()
                    requireView().findViewById<TextView>(R.id.tv_failed_desc)?.text =
                        LanguageUtil.getLanguageText(R.string.key_3002)
                    printAndSave("设备充电中，暂不支持检测", TAG)
                }

                PressCalibrationReplyInfo.PressCalibrationResult.FAILED_SPORT_ING -> {
                    printAndSave("设备正在运动，不支持压力检测", TAG)
                    adjustFailed()
                    requireView().findViewById<TextView>(R.id.tv_failed_desc)?.text =
                        LanguageUtil.getLanguageText(R.string.key_3001)
                }
                else -> {
                    adjustFailed()
                    printAndSave("压力校准失败 result=$cmd", TAG)
                }

            }
        }
    }
}
