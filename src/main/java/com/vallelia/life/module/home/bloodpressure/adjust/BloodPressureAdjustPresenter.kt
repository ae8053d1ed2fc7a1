package com.vallelia.life.module.home.bloodpressure.adjust

import android.os.Handler
import android.os.Looper
import com.vallelia.ble.BLEManager
import com.vallelia.ble.callback.BloodPressureMeasureCallBack
import com.vallelia.ble.callback.SettingCallBack
import com.vallelia.ble.protocol.model.BloodPressureAdjustPara
import com.vallelia.ble.protocol.model.BloodPressureMeasureDeviceReplyData
import com.vallelia.life.base.BasePresenter
import com.vallelia.life.module.home.printAndSave
import com.vallelia.life.util.RunTimeUtil

/**
 * Calibration runs in two phases: send the reference values through the setting callback, then
 * poll the device through the measure callback until it reports a result or the timeout fires.
 */
class BloodPressureAdjustPresenter : BasePresenter<IBloodPressureAdjustView>(), SettingCallBack.ICallBack, BloodPressureMeasureCallBack.ICallBack {
    internal val TAG = "BloodPressureAdjustPresenter"

    var mUserId = RunTimeUtil.getInstance().userId

    private val QUERY_TIME_OUT = 60 * 1000L
    private val QUERY_FIRST_DELAY = 15 * 1000L
    internal val QUERY_NORMAL_DELAY = 3 * 1000

    internal val mHandler = Handler(Looper.getMainLooper())

    /**
     * Ends the session 60 s after the parameters were accepted, whatever the device has replied,
     * by dropping both callbacks and every pending post.
     */
    private val mTimeOutRunnable = Runnable {
        printAndSave("血压校准超时", TAG)
        BLEManager.unregisterBloodPressureMeasureCallBack(this@BloodPressureAdjustPresenter)
        BLEManager.unregisterSettingCallBack(this@BloodPressureAdjustPresenter)
        mHandler.removeCallbacksAndMessages(null)
        view?.onAdjustResult(false)
    }

    private val mQueryRunnable = object : Runnable {
        override fun run() {
            printAndSave("开始查询血压校准状态2", TAG)

            // Reschedules itself before issuing the query, so polling continues every 3 s until
            // something clears the handler; a query that throws still leaves the next one queued.
            mHandler.postDelayed(this, QUERY_NORMAL_DELAY.toLong())
            BLEManager.getBloodPressureData()
        }
    }

    fun startAdjustBloodPressure(shrinkValue: Int, stretchValue: Int) {
        // Clears any earlier session first, so tapping again never registers the callbacks twice
        // or leaves an old poll or timeout running.
        BLEManager.unregisterSettingCallBack(this@BloodPressureAdjustPresenter)
        BLEManager.unregisterBloodPressureMeasureCallBack(this@BloodPressureAdjustPresenter)
        mHandler.removeCallbacksAndMessages(null)

        BLEManager.registerSettingCallBack(this@BloodPressureAdjustPresenter)
        val para = BloodPressureAdjustPara()
        para.systolic = shrinkValue
        para.diastolic = stretchValue

        BLEManager.setBloodPressureAdjustPara(para)
    }

    override fun onSuccess(settingType: SettingCallBack.SettingType?, data: Any?) {
        if (settingType == SettingCallBack.SettingType.BLOOD_ADJUST) {
            printAndSave("通知固件血压校准成功", TAG)

            // The setting callback is swapped for the measure callback here, so replies to
            // getBloodPressureData are only handled after the device has accepted the parameters.
            BLEManager.unregisterSettingCallBack(this@BloodPressureAdjustPresenter)
            BLEManager.registerBloodPressureMeasureCallBack(this@BloodPressureAdjustPresenter)

            ///开启计时器循环查询校准状态
            printAndSave("开始查询血压校准状态", TAG)
            // Both posts share one handler: with a 15 s first delay and then 3 s steps, about 16
            // queries go out before the 60 s timeout clears everything.
            mHandler.postDelayed(mTimeOutRunnable, QUERY_TIME_OUT)
            mHandler.postDelayed(mQueryRunnable, QUERY_FIRST_DELAY)
        }
    }

    override fun onFailed(settingType: SettingCallBack.SettingType?) {
        if (settingType == SettingCallBack.SettingType.BLOOD_ADJUST) {
            printAndSave("通知固件血压校准失败", TAG)

            // Nothing has been posted yet when the setting fails, but clearing keeps teardown the
            // same on every exit path.
            mHandler.removeCallbacksAndMessages(null)
            BLEManager.unregisterSettingCallBack(this@BloodPressureAdjustPresenter)
            BLEManager.unregisterBloodPressureMeasureCallBack(this@BloodPressureAdjustPresenter)
            view?.onAdjustResult(false)
        }
    }

    override fun onReply(replayData: BloodPressureMeasureDeviceReplyData?) {
        // A null reply is ignored and polling continues.
        if (replayData == null) {
            return
        }

        printAndSave("固件返回血压校准状态 replayData=$replayData", TAG)

        // 1: calibrating, 2: calibration succeeded, anything else: failed
        when (replayData.status) {
            // Status 1 leaves the poll and the timeout running.
            1 -> {
                printAndSave("正在校准血压中", TAG)
            }

            2 -> {
                printAndSave("血压校准成功", TAG)

                BLEManager.unregisterSettingCallBack(this@BloodPressureAdjustPresenter)
                BLEManager.unregisterBloodPressureMeasureCallBack(this@BloodPressureAdjustPresenter)
                mHandler.removeCallbacksAndMessages(null)
                view?.onAdjustResult(true)
            }

            else -> {
                printAndSave("血压校准失败", TAG)

                BLEManager.unregisterSettingCallBack(this@BloodPressureAdjustPresenter)
                BLEManager.unregisterBloodPressureMeasureCallBack(this@BloodPressureAdjustPresenter)
                mHandler.removeCallbacksAndMessages(null)
                view?.onAdjustResult(false)
            }
        }
    }


    /**
     * Must be called from the owning screen's onDestroy; otherwise the main-looper handler keeps
     * polling and BLEManager keeps a reference to this presenter.
     */
    fun destroy() {
        mHandler.removeCallbacksAndMessages(null)

        BLEManager.unregisterSettingCallBack(this@BloodPressureAdjustPresenter)
        BLEManager.unregisterBloodPressureMeasureCallBack(this@BloodPressureAdjustPresenter)
    }
}
