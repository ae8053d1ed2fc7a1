package com.vallelia.life.dialog

import android.animation.ValueAnimator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.coroutineScope
import com.vallelia.ble.BLEManager
import com.vallelia.ble.LocalDataManager
import com.vallelia.ble.callback.SettingCallBack
import com.vallelia.ble.protocol.model.Units
import com.vallelia.common.base.BaseDialogFragment
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.R
import com.vallelia.life.ble.BleHelper
import com.vallelia.life.constants.LanguageCodeHelper
import com.vallelia.life.data.api.entity.RemoteLanguage
import com.vallelia.life.module.home.fitness.getToday
import com.vallelia.life.util.RemoteLanguageHelper
import com.vallelia.life.util.SPHelper
import com.vallelia.life.util.getLanguageText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RemoteLanguageDialogFragment :
    BaseDialogFragment(),
    RemoteLanguageHelper.OnRemoteLanguageListener,
    View.OnClickListener,
    SettingCallBack.ICallBack {

    private var mLanguageInfo: RemoteLanguage.LanguageInfo? = null
    private var mSwitchLanguageCode: Int = 0
    private var mLanguageName: String = ""

    private var mNeedSwitchLanguage: Boolean = false

    private var mLanguageSwitching = false

    private val mSwitchLanguageTimeOutDuration = 20000

    private var TYPE_DOWNLOAD = 0

    private val TYPE_UPGRADE = 1
    private val TYPE_SWITCH = 2

    private var mActionType = -1

    private var mProgress = 0

    private var mFailedCount = 0

    private val mHandler = Handler(Looper.getMainLooper())

    private val FAILED_MAX_COUNT = 5

    /**
     * Rotates the switch progress icon from 0 to 360 degrees every 1500 ms, repeating until
     * cancelled; updates do nothing once the view is gone.
     */
    private val mSwitchLanguageAnimator: ValueAnimator by lazy {
        val valueAnimator = ValueAnimator()
        valueAnimator.setIntValues(0, 360)
        valueAnimator.interpolator = LinearInterpolator()
        valueAnimator.duration = 1500L
        valueAnimator.repeatMode = ValueAnimator.RESTART
        valueAnimator.repeatCount = ValueAnimator.INFINITE
        valueAnimator.addUpdateListener {
            val rotation = it.animatedValue as Int
            view?.findViewById<ImageView>(R.id.img_switch_progress)?.rotation = rotation.toFloat()
        }
        valueAnimator
    }

    private var mUpgradeFailedCode: Int = -1
    private val UPGRADE_FAILED_BY_MEMORY_NOTENOUGH = 21


    companion object {
        private const val LANGUAGE_SWITCH = "language_switch"
        private const val NEED_LANGUAGE_SWITCH = "need_language_switch"
        private const val LANGUAGE_INFO = "language_info"

        fun getInstance(
            needSwitchLanguage: Boolean,
            switchLanguage: Int,
            languageInfo: RemoteLanguage.LanguageInfo?
        ): RemoteLanguageDialogFragment {
            val args = Bundle().apply {
                putParcelable(LANGUAGE_INFO, languageInfo)
                putInt(LANGUAGE_SWITCH, switchLanguage)
                putBoolean(NEED_LANGUAGE_SWITCH, needSwitchLanguage)
            }

            // Not cancelable, so the dialog closes only through success, cancel confirmation or
            // reaching the failure limit.
            return RemoteLanguageDialogFragment().apply {
                arguments = args
                setStyle(STYLE_NO_TITLE, R.style.AlertDialog_Dark)
                setCancelable(false)
            }
        }
    }

    override fun getWindowAnimations(): Int {
        return R.style.DialogAnimSlideInBottom
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_remote_language
    }

    override fun initUI(view: View) {
        super.initUI(view)
        // Sets the window to full width at the bottom of the screen, with 8dp padding at the sides
        // and bottom.
        dialog?.window?.let { window ->
            val padding = resources.getDimensionPixelSize(R.dimen.sw_dp_8)

            window.decorView.setPadding(padding, 0, padding, padding)

            val lp = window.attributes
            lp.gravity = android.view.Gravity.BOTTOM
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            window.attributes = lp
        }
    }

    override fun initData() {
        arguments?.let {
            mSwitchLanguageCode = it.getInt(LANGUAGE_SWITCH, 0)
            mNeedSwitchLanguage = it.getBoolean(NEED_LANGUAGE_SWITCH, mNeedSwitchLanguage)
            mLanguageInfo = it.getParcelable(LANGUAGE_INFO)

            // Code 2 takes its display name from a string resource instead of
            // formatLanguageCode2Name.
            if (mSwitchLanguageCode == 2) {
                mLanguageName = LanguageUtil.getLanguageText(R.string.key_1422)
            } else {
                mLanguageName = LanguageCodeHelper.formatLanguageCode2Name(mSwitchLanguageCode)
            }

            // Language info means a package must be downloaded first; without it the dialog only
            // switches the device language.
            if (mLanguageInfo != null) {
                mActionType = TYPE_DOWNLOAD
                showLanguageUpgradeUI()
            } else {
                mActionType = TYPE_SWITCH
                showLanguageSwitchUI()
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.lay_switch_language -> {
                // Bluetooth being on and connected is checked before every action; when Bluetooth
                // is off, the app asks to turn it on and this click does nothing more.
                if (!BleHelper.isBluetoothOpen()) {
                    RemoteLanguageHelper.getInstance().saveLanguageLog("蓝牙开关处于关闭状态，请求打开蓝牙开关")
                    BleHelper.openBLE()
                    return
                }

                if (!BLEManager.isConnected()) {
                    RemoteLanguageHelper.getInstance().saveLanguageLog("蓝牙处于断开连接状态")
                    Toast.makeText(context, R.string.key_6697, Toast.LENGTH_SHORT).show()
                    return
                }
                // In TYPE_SWITCH the button switches the language; in any other state it starts
                // the package download.
                if (mActionType == TYPE_SWITCH) {
                    //表示点击的是切换语言
                    if (mLanguageSwitching) {
                        RemoteLanguageHelper.getInstance()
                            .saveLanguageLog("正在切换语言，请勿重复切换")
                        return
                    }

                    showLanguageSwitchingUI()

                    startSwitchDeviceLanguage()
                } else {
                    //表示点击的是下载语言包
                    RemoteLanguageHelper.getInstance()
                        .saveLanguageLog("开始下载语言包")
                    showLanguageDownloadUI()
                    RemoteLanguageHelper.getInstance()
                        .downloadLanguageFile(mLanguageInfo, this)
                }
            }

            R.id.tv_retry -> {
                if (!BleHelper.isBluetoothOpen()) {
                    RemoteLanguageHelper.getInstance().saveLanguageLog("蓝牙开关处于关闭状态，请求打开蓝牙开关(重试)")
                    BleHelper.openBLE()
                    return
                }
                if (!BLEManager.isConnected()) {
                    RemoteLanguageHelper.getInstance().saveLanguageLog("蓝牙处于断开连接状态(重试)")
                    Toast.makeText(context, R.string.key_6697, Toast.LENGTH_SHORT).show()
                    return
                }

                // Retry always downloads the package again, also after an upgrade failure; only
                // the screen differs, showing download or upgrade progress from 0.
                if (mActionType == TYPE_DOWNLOAD) {
                    mProgress = 0
                    showLanguageDownloadUI()
                    RemoteLanguageHelper.getInstance()
                        .downloadLanguageFile(mLanguageInfo, this)
                } else {
                    mProgress = 0
                    showLanguageUpgradingUI()
                    RemoteLanguageHelper.getInstance()
                        .downloadLanguageFile(mLanguageInfo, this)
                }
            }
            R.id.tv_cancel_upgrade -> {
                // After a low-memory upgrade failure, cancel closes the dialog directly; any other
                // failure asks the user to confirm first.
                if (mUpgradeFailedCode == UPGRADE_FAILED_BY_MEMORY_NOTENOUGH) {
                    dismissAllowingStateLoss()
                } else {
                    showCancelUpgradeDialog()
                }
            }
        }
    }

    /**
     * Type 1 reports download progress; any other type is handled as device upgrade progress.
     * Updates are moved to the main thread because the caller's thread is not known.
     */
    override fun onRemoteLanguageProgress(type: Int, progress: Int) {
        lifecycle.coroutineScope.launch(Dispatchers.Main) {
            if (type == 1) {
                // Download progress is only shown while in the download step, so stray download
                // reports after the switch to upgrade do not overwrite the upgrade bar.
                if (mActionType != TYPE_DOWNLOAD) {
                    return@launch
                }
                // The log records the previous progress value, because mProgress is updated only
                // after this call.
                RemoteLanguageHelper.getInstance()
                    .saveLanguageLog("更新语言包下载进度, progress2=$mProgress")
                mProgress = progress
                view?.findViewById<TextView>(R.id.tv_upgrade_progress)?.text = "$mProgress%"
                view?.findViewById<ProgressBar>(R.id.progress_language)?.progress = mProgress
                // At 100 the download counts as finished: progress is reset to 0 and the upgrade
                // screen starts from 0% before the action type becomes TYPE_UPGRADE.
                if (mProgress == 100) {
                    RemoteLanguageHelper.getInstance()
                        .saveLanguageLog("语言包下载成功，开始更新UI为开始升级语言包UI")
                    mProgress = 0
                    showLanguageUpgradingUI()
                    mActionType = TYPE_UPGRADE
                }
            } else {
                RemoteLanguageHelper.getInstance()
                    .saveLanguageLog("更新语言包升级进度, progress=$mProgress")
                mProgress = progress
                view?.findViewById<TextView>(R.id.tv_upgrade_progress)?.text = "$mProgress%"
                view?.findViewById<ProgressBar>(R.id.progress_language)?.progress = mProgress
            }
        }
    }

    /**
     * Type 2 is the device upgrade result; any other type is the download result. A successful
     * download needs no handling here, because reaching 100 in onRemoteLanguageProgress already
     * moved on.
     */
    override fun onRemoteLanguageComplete(type: Int, success: Boolean, errorCode: Int) {
        lifecycle.coroutineScope.launch(Dispatchers.Main) {
            if (type != 2) {
                if (!success) {
                    showLanguageDownloadFailedUI(
                        getLanguageText(R.string.key_474)
                    )
                    // Download and upgrade failures share one counter. At FAILED_MAX_COUNT (5)
                    // failures today's date is saved as the last cancel date and the dialog
                    // closes.
                    mFailedCount += 1
                    if (mFailedCount >= FAILED_MAX_COUNT) {
                        SPHelper.saveLastCancelLanguageDate(getToday())
                        Toast.makeText(context, R.string.key_6716, Toast.LENGTH_SHORT).show()
                        dismissAllowingStateLoss()
                    }
                }
            } else {
                if (success) {
                    // A successful upgrade resets the failure count, so a later switch failure
                    // does not add to earlier upgrade failures.
                    mFailedCount = 0
                    mProgress = 0
                    // When a switch was requested, the device language is changed right after the
                    // upgrade; otherwise the upgrade success screen is shown and closes itself.
                    if (mNeedSwitchLanguage) {
                        mActionType = TYPE_SWITCH
                        showLanguageSwitchingUI()
                        startSwitchDeviceLanguage()
                    } else {
                        showActionSuccessUI(true)
                    }
                } else {
                    mFailedCount += 1
                    // A lost connection is reported before the error code is checked, so a
                    // disconnect never shows the low-memory message.
                    if (!BLEManager.isConnected()) {
                        showLanguageUpgradeFailedUI(
                            getLanguageText(R.string.key_6697)
                        )
                    } else if (errorCode == UPGRADE_FAILED_BY_MEMORY_NOTENOUGH) {
                        // This code is remembered so that the cancel button later closes the
                        // dialog at once instead of asking for confirmation.
                        mUpgradeFailedCode = UPGRADE_FAILED_BY_MEMORY_NOTENOUGH
                        showLanguageUpgradeFailedUI(
                            getLanguageText(R.string.key_6698)
                        )
                    } else {
                        showLanguageUpgradeFailedUI()
                    }
                    if (mFailedCount >= FAILED_MAX_COUNT) {
                        SPHelper.saveLastCancelLanguageDate(getToday())
                        Toast.makeText(context, R.string.key_6716, Toast.LENGTH_SHORT).show()
                        dismissAllowingStateLoss()
                    }
                }
            }
        }
    }

    private fun showLanguageSwitchUI() {
        cancelSwitchLanguageAnimator()
        view?.findViewById<LinearLayout>(R.id.layout_progress)?.visibility = View.GONE
        view?.findViewById<LinearLayout>(R.id.layout_success)?.visibility = View.GONE
        view?.findViewById<LinearLayout>(R.id.layout_switch_language)?.visibility = View.VISIBLE
        view?.findViewById<TextView>(R.id.tv_switch_title)?.text =
            getLanguageText(R.string.key_573)
        view?.findViewById<TextView>(R.id.tv_switch_desc)?.text =
            getLanguageText(R.string.key_6700)
        view?.findViewById<TextView>(R.id.tv_switch_language_name)?.text = mLanguageName
        view?.findViewById<LinearLayout>(R.id.lay_switch_language)?.setOnClickListener(this)
        view?.findViewById<ImageView>(R.id.img_switch_progress)?.visibility = View.GONE
        view?.findViewById<TextView>(R.id.tv_switch_language)?.text =
            getLanguageText(R.string.key_6701)

    }

    private fun showLanguageUpgradeUI() {
        cancelSwitchLanguageAnimator()
        view?.findViewById<LinearLayout>(R.id.layout_progress)?.visibility = View.GONE
        view?.findViewById<LinearLayout>(R.id.layout_success)?.visibility = View.GONE
        view?.findViewById<LinearLayout>(R.id.layout_switch_language)?.visibility = View.VISIBLE
        view?.findViewById<TextView>(R.id.tv_switch_title)?.text =
            getLanguageText(R.string.key_6692)
        view?.findViewById<TextView>(R.id.tv_switch_desc)?.text =
            getLanguageText(R.string.key_6693)
        view?.findViewById<TextView>(R.id.tv_switch_language_name)?.text = mLanguageName
        view?.findViewById<LinearLayout>(R.id.lay_switch_language)?.setOnClickListener(this)
        view?.findViewById<ImageView>(R.id.img_switch_progress)?.visibility = View.GONE
        view?.findViewById<TextView>(R.id.tv_switch_language)?.text =
            getLanguageText(R.string.key_2417)
    }

    /**
     * The animator is cancelled before it is started so a repeated call restarts the rotation
     * instead of stacking runs.
     */
    private fun showLanguageSwitchingUI() {
        cancelSwitchLanguageAnimator()
        startSwitchLanguageAnimator()

        view?.findViewById<LinearLayout>(R.id.layout_progress)?.visibility = View.GONE
        view?.findViewById<LinearLayout>(R.id.layout_success)?.visibility = View.GONE
        view?.findViewById<LinearLayout>(R.id.layout_switch_language)?.visibility = View.VISIBLE
        view?.findViewById<TextView>(R.id.tv_switch_title)?.text =
            getLanguageText(R.string.key_573)
        view?.findViewById<TextView>(R.id.tv_switch_desc)?.text =
            getLanguageText(R.string.key_6700)
        view?.findViewById<TextView>(R.id.tv_switch_language_name)?.text = mLanguageName
        view?.findViewById<LinearLayout>(R.id.lay_switch_language)?.setOnClickListener(this)
        view?.findViewById<ImageView>(R.id.img_switch_progress)?.visibility = View.VISIBLE
        view?.findViewById<TextView>(R.id.tv_switch_language)?.text =
            getLanguageText(R.string.key_4736)
    }

    private fun showActionSuccessUI(upgrade: Boolean) {
        view?.findViewById<LinearLayout>(R.id.layout_switch_language)?.visibility = View.GONE
        view?.findViewById<LinearLayout>(R.id.layout_progress)?.visibility = View.GONE
        view?.findViewById<LinearLayout>(R.id.layout_success)?.visibility = View.VISIBLE
        view?.findViewById<TextView>(R.id.tv_action_success)?.text =
            getLanguageText(if (upgrade) R.string.key_594 else R.string.key_6702)
        // The dialog closes itself 2000 ms after the success message is shown; the delayed close
        // is posted on the success text view.
        view?.findViewById<TextView>(R.id.tv_action_success)?.postDelayed(
            {
                dismissAllowingStateLoss()
            },
            2000
        )
    }

    private fun showLanguageDownloadUI() {
        view?.findViewById<LinearLayout>(R.id.layout_switch_language)?.visibility = View.GONE
        view?.findViewById<LinearLayout>(R.id.layout_success)?.visibility = View.GONE
        view?.findViewById<LinearLayout>(R.id.layout_progress)?.visibility = View.VISIBLE
        view?.findViewById<TextView>(R.id.tv_upgrade_state)?.visibility = View.VISIBLE
        view?.findViewById<TextView>(R.id.tv_progress_language)?.visibility = View.VISIBLE
        view?.findViewById<ProgressBar>(R.id.progress_language)?.visibility = View.VISIBLE
        view?.findViewById<TextView>(R.id.tv_upgrade_progress)?.visibility = View.VISIBLE
        view?.findViewById<TextView>(R.id.tv_failed_desc)?.visibility = View.GONE
        view?.findViewById<TextView>(R.id.tv_retry)?.visibility = View.GONE
        view?.findViewById<TextView>(R.id.tv_cancel_upgrade)?.visibility = View.GONE
        view?.findViewById<TextView>(R.id.tv_upgrade_tip)?.visibility = View.VISIBLE
        view?.findViewById<TextView>(R.id.tv_upgrade_state)?.text =
            getLanguageText(R.string.key_6694)
        view?.findViewById<TextView>(R.id.tv_progress_language)?.text = mLanguageName

        view?.findViewById<ProgressBar>(R.id.progress_language)?.progress = 0
        view?.findViewById<TextView>(R.id.tv_upgrade_progress)?.text = 0.toString() + "%"
    }

    private fun showLanguageUpgradingUI() {
        view?.findViewById<LinearLayout>(R.id.layout_switch_language)?.visibility = View.GONE
        view?.findViewById<LinearLayout>(R.id.layout_success)?.visibility = View.GONE
        view?.findViewById<LinearLayout>(R.id.layout_progress)?.visibility = View.VISIBLE
        view?.findViewById<TextView>(R.id.tv_upgrade_state)?.visibility = View.VISIBLE
        view?.findViewById<TextView>(R.id.tv_progress_language)?.visibility = View.VISIBLE
        view?.findViewById<ProgressBar>(R.id.progress_language)?.visibility = View.VISIBLE
        view?.findViewById<TextView>(R.id.tv_upgrade_progress)?.visibility = View.VISIBLE
        view?.findViewById<TextView>(R.id.tv_failed_desc)?.visibility = View.GONE
        view?.findViewById<TextView>(R.id.tv_retry)?.visibility = View.GONE
        view?.findViewById<TextView>(R.id.tv_cancel_upgrade)?.visibility = View.GONE
        view?.findViewById<TextView>(R.id.tv_upgrade_tip)?.visibility = View.VISIBLE
        view?.findViewById<TextView>(R.id.tv_upgrade_state)?.text =
            getLanguageText(R.string.key_6696)
        view?.findViewById<TextView>(R.id.tv_progress_language)?.text = mLanguageName
        view?.findViewById<ProgressBar>(R.id.progress_language)?.progress = mProgress
        view?.findViewById<TextView>(R.id.tv_upgrade_progress)?.text = "$mProgress%"

    }

    private fun showLanguageDownloadFailedUI(failedMessage: String?) {
        view?.findViewById<LinearLayout>(R.id.layout_switch_language)?.visibility = View.GONE
        view?.findViewById<LinearLayout>(R.id.layout_success)?.visibility = View.GONE
        view?.findViewById<LinearLayout>(R.id.layout_progress)?.visibility = View.VISIBLE
        view?.findViewById<TextView>(R.id.tv_upgrade_state)?.visibility = View.VISIBLE
        view?.findViewById<TextView>(R.id.tv_progress_language)?.visibility = View.VISIBLE
        view?.findViewById<ProgressBar>(R.id.progress_language)?.visibility = View.VISIBLE
        view?.findViewById<TextView>(R.id.tv_upgrade_progress)?.visibility = View.VISIBLE
        view?.findViewById<TextView>(R.id.tv_retry)?.visibility = View.VISIBLE
        view?.findViewById<TextView>(R.id.tv_cancel_upgrade)?.visibility = View.VISIBLE
        view?.findViewById<TextView>(R.id.tv_upgrade_tip)?.visibility = View.VISIBLE
        if (failedMessage.isNullOrEmpty()) {
            view?.findViewById<TextView>(R.id.tv_failed_desc)?.visibility = View.GONE
        } else {
            view?.findViewById<TextView>(R.id.tv_failed_desc)?.visibility = View.VISIBLE
            view?.findViewById<TextView>(R.id.tv_failed_desc)?.text = failedMessage
        }
        view?.findViewById<TextView>(R.id.tv_upgrade_state)?.text =
            getLanguageText(R.string.key_763)
        view?.findViewById<TextView>(R.id.tv_progress_language)?.text = mLanguageName
        view?.findViewById<ProgressBar>(R.id.progress_language)?.progress = mProgress
        view?.findViewById<TextView>(R.id.tv_upgrade_progress)?.text = "$mProgress%"
        view?.findViewById<TextView>(R.id.tv_retry)?.setOnClickListener(this)
        view?.findViewById<TextView>(R.id.tv_cancel_upgrade)?.setOnClickListener(this)

    }

    private fun showLanguageUpgradeFailedUI(
        failedMessage: String? = null
    ) {
        view?.findViewById<LinearLayout>(R.id.layout_switch_language)?.visibility = View.GONE
        view?.findViewById<LinearLayout>(R.id.layout_success)?.visibility = View.GONE
        view?.findViewById<LinearLayout>(R.id.layout_progress)?.visibility = View.VISIBLE
        view?.findViewById<TextView>(R.id.tv_upgrade_state)?.visibility = View.VISIBLE
        view?.findViewById<TextView>(R.id.tv_progress_language)?.visibility = View.VISIBLE
        view?.findViewById<ProgressBar>(R.id.progress_language)?.visibility = View.VISIBLE
        view?.findViewById<TextView>(R.id.tv_upgrade_progress)?.visibility = View.VISIBLE
        view?.findViewById<TextView>(R.id.tv_retry)?.visibility = View.VISIBLE
        view?.findViewById<TextView>(R.id.tv_cancel_upgrade)?.visibility = View.VISIBLE
        view?.findViewById<TextView>(R.id.tv_upgrade_tip)?.visibility = View.VISIBLE
        if (failedMessage.isNullOrEmpty()) {
            view?.findViewById<TextView>(R.id.tv_failed_desc)?.visibility = View.GONE
        } else {
            view?.findViewById<TextView>(R.id.tv_failed_desc)?.visibility = View.VISIBLE
            view?.findViewById<TextView>(R.id.tv_failed_desc)?.text = failedMessage
        }
        view?.findViewById<TextView>(R.id.tv_upgrade_state)?.text =
            getLanguageText(R.string.key_595)
        view?.findViewById<TextView>(R.id.tv_progress_language)?.text = mLanguageName
        view?.findViewById<ProgressBar>(R.id.progress_language)?.progress = mProgress
        view?.findViewById<TextView>(R.id.tv_upgrade_progress)?.text = "$mProgress%"
        view?.findViewById<TextView>(R.id.tv_retry)?.setOnClickListener(this)
        view?.findViewById<TextView>(R.id.tv_cancel_upgrade)?.setOnClickListener(this)
    }

    private fun startSwitchLanguageAnimator() {
        mSwitchLanguageAnimator.start()
    }

    private fun cancelSwitchLanguageAnimator() {
        mSwitchLanguageAnimator.cancel()
    }

    private fun startSwitchDeviceLanguage() {
        RemoteLanguageHelper.getInstance()
            .saveLanguageLog("开始切换设备语言")
        // Set before the unit is sent so that onSuccess and onFailed, which ignore results while
        // this is false, accept the reply to this request.
        mLanguageSwitching = true
        // Unregistering before registering keeps this fragment registered once, so a repeated
        // switch does not deliver each setting result twice.
        BLEManager.unregisterSettingCallBack(this)
        BLEManager.registerSettingCallBack(this)
        // Any pending timeout is removed before posting a new one, so a repeated switch never
        // leaves two timers that could fail a later attempt.
        mHandler.removeCallbacks(mSwitchLanguageTimeOutAction)
        mHandler.postDelayed(mSwitchLanguageTimeOutAction, mSwitchLanguageTimeOutDuration.toLong())
        // The stored units are reused so that only the language field changes on the device; a new
        // Units() is used only when nothing is stored.
        var units = LocalDataManager.getUnits() ?: Units()
        units.language = mSwitchLanguageCode
        BLEManager.setUnit(units)
    }

    override fun onSuccess(settingType: SettingCallBack.SettingType?, data: Any?) {
        // Setting results arriving when no switch is in progress are ignored, so a unit change
        // made elsewhere cannot end this dialog.
        if (!mLanguageSwitching) {
            return
        }
        if (settingType == SettingCallBack.SettingType.UNIT) {
            RemoteLanguageHelper.getInstance()
                .saveLanguageLog("设备语言切换成功")
            // The flag, the timeout and the callback registration are all cleared together, so a
            // late timeout or a second result cannot show the failure screen after success.
            mLanguageSwitching = false
            mHandler.removeCallbacks(mSwitchLanguageTimeOutAction)
            BLEManager.unregisterSettingCallBack(this)
            cancelSwitchLanguageAnimator()
            showActionSuccessUI(false)
        }
    }

    override fun onFailed(settingType: SettingCallBack.SettingType?) {
        if (!mLanguageSwitching) {
            return
        }
        if (settingType == SettingCallBack.SettingType.UNIT) {
            RemoteLanguageHelper.getInstance()
                .saveLanguageLog("设备语言切换失败")
            switchLanguageFailed()
        }
    }

    /**
     * Armed by startSwitchDeviceLanguage for 20000 ms; if no UNIT callback arrives first, the
     * switch is treated as failed and the switch screen is shown again.
     */
    private val mSwitchLanguageTimeOutAction: Runnable = Runnable {
        RemoteLanguageHelper.getInstance()
            .saveLanguageLog("切换语言超时")
        switchLanguageFailed()
    }

    /**
     * Shared by the device failure callback and the timeout; it clears the in-progress flag so the
     * switch button can be pressed again.
     */
    private fun switchLanguageFailed() {
        mLanguageSwitching = false
        mHandler.removeCallbacks(mSwitchLanguageTimeOutAction)
        BLEManager.unregisterSettingCallBack(this)
        showLanguageSwitchUI()
        Toast.makeText(context, R.string.key_6703, Toast.LENGTH_SHORT).show()
    }

    override fun onDestroy() {
        mHandler.removeCallbacks(mSwitchLanguageTimeOutAction)
        BLEManager.unregisterSettingCallBack(this)
        cancelSwitchLanguageAnimator()
        super.onDestroy()
    }

    private fun showCancelUpgradeDialog() {
        val customView = LayoutInflater.from(context)
            .inflate(R.layout.dilaog_cancel_language_upgrade_layout, null)
        val padding = resources.getDimensionPixelSize(R.dimen.sw_dp_8)
        // Width is the screen width minus the side padding on both sides, so the confirm dialog
        // lines up with the bottom sheet.
        customView.minimumWidth = resources.displayMetrics.widthPixels - (2 * padding)
        val dialog = AlertDialog.Builder(requireContext(), R.style.dialog_translate)
            .setView(customView)
            .setCancelable(false)
            .create()
        dialog.setCanceledOnTouchOutside(false)

        dialog.window?.decorView?.setPadding(padding, 0, padding, padding)

        dialog.window?.setGravity(Gravity.BOTTOM)

        // Retry in the confirm dialog starts the download again with the progress left at its last
        // value, unlike the main retry button, which resets it to 0.
        customView.findViewById<TextView>(R.id.tv_retry).setOnClickListener {
            dialog.dismiss()
            if (mActionType == TYPE_DOWNLOAD) {
                showLanguageDownloadUI()
            } else {
                showLanguageUpgradingUI()
            }
            RemoteLanguageHelper.getInstance().downloadLanguageFile(mLanguageInfo, this)
        }

        customView.findViewById<TextView>(R.id.tv_confirm_cancel).setOnClickListener {
            RemoteLanguageHelper.getInstance()
                .saveLanguageLog("用户确认取消语言包升级")
            dialog.dismiss()
            dismissAllowingStateLoss()
        }

        dialog.show()

    }
}
