package com.vallelia.life.dialog

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.vallelia.common.base.BaseDialogFragment
import com.vallelia.common.log.CommonLogUtil
import com.vallelia.common.log.LogPathImpl
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.common.utils.ResourceUtil
import com.vallelia.common.widget.textview.RegularTextView
import com.vallelia.life.R
import com.vallelia.life.customview.DotView
import com.vallelia.life.module.home.printAndSave

class DeviceUpgradeDialogFragment : BaseDialogFragment(), View.OnClickListener {
    private val TAG = "DeviceUpgradeDialogFragment"
    private var mWaiting = false
    var mListener: ClickListener? = null
    private var mOtaType = 0
    private var mTotalCount = 0
    private var mUpgradeCount = 0

    companion object {
        private const val TYPE_UPGRADING = 1
        const val TYPE_UPGRADE_FAILED = 2
        private const val TYPE_UPGRADE_SUCCESS = 3
        const val TYPE_UPGRADE_COMPLETE = 4
        private const val OTA_TYPE = "ota_type"
        private const val TOTAL_COUNT = "total_count"
        private const val UPGRADE_COUNT = "upgrade_count"

        @JvmStatic
        fun getInstance(otaType: Int, totalCount: Int, upgradeCount: Int): DeviceUpgradeDialogFragment {
            val bundle = Bundle().apply {
                putInt(OTA_TYPE, otaType)
                putInt(TOTAL_COUNT, totalCount)
                putInt(UPGRADE_COUNT, upgradeCount)
            }
            return DeviceUpgradeDialogFragment().apply {
                arguments = bundle
                setStyle(STYLE_NO_TITLE, R.style.AlertDialog_Dark)
                // The dialog cannot be dismissed by back press or an outside touch. It only leaves
                // through the listener callbacks.
                isCancelable = false
            }
        }
    }

    override fun getLayoutResId() = R.layout.dialog_device_upgrade

    override fun initUI(view: View) {
        super.initUI(view)
        requireView().findViewById<TextView>(R.id.tv_retry)?.setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_close)?.setOnClickListener(this)
        requireView().findViewById<DotView>(R.id.dot_view_right)?.setCheckedColor(ResourceUtil.getColor(R.color.black))
        requireView().findViewById<DotView>(R.id.dot_view_right)?.setDotDefaultColor(ResourceUtil.getColor(R.color.color_EEEEF0))
        requireView().findViewById<ImageView>(R.id.iv_fireware_upgrade_result)?.setImageResource(
            R.mipmap.icon_watch_checked
        )

        requireView().findViewById<RegularTextView>(R.id.tv_device_battery)?.text =
            getString(R.string.key_2387, "40%")
    }

    override fun initData() {
        arguments?.let {
            // A missing key reads as 0, which gives the default type name and no progress title.
            mOtaType = it.getInt(OTA_TYPE)
            mTotalCount = it.getInt(TOTAL_COUNT)
            mUpgradeCount = it.getInt(UPGRADE_COUNT)
            printOtaLog("mOtaType=$mOtaType,mTotalCount=$mTotalCount,mUpgradeCount=$mUpgradeCount")
            requireView().findViewById<TextView>(R.id.tv_upgrade_type_name)?.text = getTypeName()
            requireView().findViewById<TextView>(R.id.tv_upgrade_progress)?.text = getUpgradeProgressTitle()
        }

    }

    /**
     * With two or more packages, one combined name is shown whatever mOtaType is. A single package
     * is named by its type, and unknown types use the default label.
     */
    private fun getTypeName(): String {
        return if (mTotalCount >= 2) {
            getString(com.vallelia.life.R.string.key_1378)
        } else {
            when (mOtaType) {
                1 -> {
                    getString(R.string.key_223)
                }
                2 -> {
                    getString(com.vallelia.life.R.string.key_1152)
                }
                5 -> {
                    getString(com.vallelia.life.R.string.key_1378)
                }
                6 -> {
                    getString(R.string.key_6717)
                }
                else -> {
                    getString(com.vallelia.life.R.string.key_2893)
                }
            }
        }
    }

    /**
     * A single package gets no counter title, so the result is an empty string when mTotalCount is
     * 0 or 1.
     */
    private fun getUpgradeProgressTitle(): String {
        if (mTotalCount <= 1) {
            return ""
        }
        val title = when (mOtaType) {
            1 -> {
                // Types 1 and 2 use format strings that take the done and total counts. The other
                // types append "(done/total)", for example "(2/3)".
                String.format(
                    getString(com.vallelia.life.R.string.key_2384),
                    mUpgradeCount,
                    mTotalCount
                )
            }
            2 -> {
                String.format(
                    getString(com.vallelia.life.R.string.key_2385),
                    mUpgradeCount,
                    mTotalCount
                )
            }
            5 -> {
                getString(com.vallelia.life.R.string.key_4930) + "($mUpgradeCount/$mTotalCount)"
            }
            6 -> {
                getString(com.vallelia.life.R.string.key_6688) + "($mUpgradeCount/$mTotalCount)"
            }
            else -> {
                getString(com.vallelia.life.R.string.key_2894) + "($mUpgradeCount/$mTotalCount)"
            }
        }
        return title
    }

    /**
     * Drives button meaning and reconnect handling. It always holds one of the TYPE_ constants,
     * and starts at TYPE_UPGRADING.
     */
    var mCurrentType = TYPE_UPGRADING


    /**
     * The same two buttons mean different actions depending on mCurrentType. While upgrading, both
     * clicks are ignored, and close does nothing once the upgrade is complete.
     */
    override fun onClick(v: View?) {
        printAndSave("mCurrentType=$mCurrentType", TAG)

        when (v?.id) {
            // Retry means reconnect after success, finish after completion, and upgrade again
            // after failure.
            com.watch.life.R.id.tv_retry -> {
                when (mCurrentType) {
                    TYPE_UPGRADE_SUCCESS -> {
                        printOtaLog("设备升级成功，等待回连")
                        mListener?.reconnectDevice()
                    }
                    TYPE_UPGRADE_COMPLETE -> {
                        printOtaLog("升级完成")
                        mListener?.upgradeComplete()
                    }
                    TYPE_UPGRADE_FAILED -> {
                        printOtaLog("升级失败，重新尝试升级")
                        mListener?.retryUpgrade()
                    }
                }
            }

            // Close leaves the reconnect wait after success, or stops the upgrade after failure.
            com.watch.life.R.id.tv_close -> {
                when (mCurrentType) {
                    TYPE_UPGRADE_SUCCESS -> {
                        printOtaLog("升级成功，等待设备回连超时，退出等待")
                        mListener?.exitUpgradeCompleteReconnect()
                    }

                    TYPE_UPGRADE_FAILED -> {
                        printOtaLog("升级失败，终止升级")
                        mListener?.stopUpgrade()
                    }
                }
            }
        }
    }

    /**
     * The passed type replaces mOtaType before the title is rebuilt, so the header reflects the
     * type that timed out.
     */
    fun setUpgradeTimeOut(type: Int) {
        mOtaType = type
        mCurrentType = TYPE_UPGRADE_FAILED
        requireView().findViewById<TextView>(R.id.tv_upgrade_progress)?.text = getUpgradeProgressTitle()
        requireView().findViewById<ImageView>(R.id.iv_fireware_upgrade_result)?.visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.iv_fireware_upgrade_result)
            ?.setImageResource(R.mipmap.icon_watch_fail)
        requireView().findViewById<TextView>(R.id.tv_fireware_success_waiting_time_tip)?.visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_fireware_success_waiting_tip)?.visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.layout_upgrade_result)?.visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_retry)?.visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.lay_retry)?.visibility = View.VISIBLE
        requireView().findViewById<RegularTextView>(R.id.tv_progress_value)?.setText(com.vallelia.life.R.string.key_2391)
    }

    /**
     * The counter is incremented before the title is rebuilt, so the header already shows the
     * package about to start. With 3 packages and 1 done, it shows 2/3.
     */
    fun continueUpgrade(otaType: Int) {
        mWaiting = false
        mOtaType = otaType
        mUpgradeCount++
        requireView().findViewById<TextView>(R.id.tv_upgrade_progress)?.text = getUpgradeProgressTitle()
        requireView().findViewById<LinearLayout>(R.id.layout_upgrade_status)?.visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.iv_fireware_upgrade_result)?.visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_fireware_success_waiting_time_tip)?.visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_fireware_success_waiting_tip)?.visibility = View.GONE
        // The next package always starts in the download phase, which is why 100 is passed.
        startUpgrade(100)
    }

    fun retryConnectWithUpgrade() {
        // In the failed state the failure view and its buttons are kept, and reconnect attempts do
        // not overwrite them.
        if (mCurrentType == TYPE_UPGRADE_FAILED) return
        requireView().findViewById<ConstraintLayout>(R.id.lay_upgrade_type)?.visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.layout_upgrade_status)?.visibility = View.VISIBLE
        requireView().findViewById<AppCompatImageView>(R.id.iv_status_right)?.visibility = View.GONE
        startAnimation()
        requireView().findViewById<LinearLayout>(R.id.layout_upgrade_progress)?.visibility = View.VISIBLE
        requireView().findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.VISIBLE
        requireView().findViewById<RegularTextView>(R.id.tv_progress_value)?.visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.iv_fireware_upgrade_result)?.setImageResource(
            R.mipmap.icon_watch_checked
        )
        requireView().findViewById<RegularTextView>(R.id.tv_progress_value)
            ?.text = getString(R.string.retry_connecting)
        requireView().findViewById<TextView>(R.id.tv_fireware_success_waiting_time_tip)?.visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_fireware_success_waiting_tip)?.visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.layout_upgrade_result)?.visibility = View.GONE

        requireView().findViewById<TextView>(R.id.tv_upgrade_progress)?.text = getUpgradeProgressTitle()
    }

    /**
     * Switches to the waiting-for-reconnect layout and sets mWaiting. continueUpgrade clears it
     * again.
     */
    fun waitingView() {
        printOtaLog("等待设备回连")
        requireView().findViewById<LinearLayout>(R.id.layout_upgrade_status)?.visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.layout_upgrade_result)?.visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.iv_fireware_upgrade_result)?.visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.iv_fireware_upgrade_result)
            ?.setImageResource(R.mipmap.icon_watch_checked)
        requireView().findViewById<TextView>(R.id.tv_fireware_success_waiting_time_tip)?.visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_fireware_success_waiting_tip)?.visibility = View.VISIBLE
        requireView().findViewById<RegularTextView>(R.id.tv_progress_value)
            ?.setText(com.vallelia.life.R.string.key_2388)
        // The flag is set last, after the waiting views are in place.
        mWaiting = true
    }

    /**
     * Resets the whole view to the in-progress layout before reporting 0%. This clears leftovers
     * from a previous failure or waiting screen. Exceptions from missing views are caught.
     */
    fun startUpgrade(type: Int) {
        try {
            if (type == 100) {
                printOtaLog("开始下载资源包")
            } else {
                printOtaLog("开始升级")
            }
            mCurrentType = TYPE_UPGRADING
            requireView().findViewById<TextView>(R.id.tv_upgrade_progress)?.text = getUpgradeProgressTitle()
            requireView().findViewById<ConstraintLayout>(R.id.lay_upgrade_type)?.visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.layout_upgrade_status)?.visibility = View.VISIBLE
            requireView().findViewById<AppCompatImageView>(R.id.iv_status_right)?.visibility = View.GONE
            requireView().findViewById<DotView>(R.id.dot_view_right)?.visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.layout_upgrade_progress)?.visibility = View.VISIBLE
            requireView().findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.VISIBLE
            requireView().findViewById<RegularTextView>(R.id.tv_progress_value)?.visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.iv_fireware_upgrade_result)?.setImageResource(
                R.mipmap.icon_watch_checked
            )
            requireView().findViewById<TextView>(R.id.tv_fireware_success_waiting_time_tip)?.visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_fireware_success_waiting_tip)?.visibility = View.GONE
            requireView().findViewById<RegularTextView>(R.id.tv_progress_value)?.text = ""
            requireView().findViewById<LinearLayout>(R.id.layout_upgrade_result)?.visibility = View.GONE
            startAnimation()
            setProgress(type, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * This is called from several progress paths and swallows view errors, so a missing view does
     * not break the progress update that called it.
     */
    fun startAnimation() {
        try {
            requireView().findViewById<AppCompatImageView>(R.id.iv_status_right)?.visibility = View.GONE
            requireView().findViewById<DotView>(R.id.dot_view_right)?.visibility = View.VISIBLE
            // A running animator is left alone. Restarting it on every progress update would reset
            // the dots to index 1 each time.
            if (requireView().findViewById<DotView>(R.id.dot_view_right)?.animatorRunning() == true) return
            requireView().findViewById<DotView>(R.id.dot_view_right)?.setCheckedIndex(1, false)
            requireView().findViewById<DotView>(R.id.dot_view_right)?.startAnimation()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun stopAnimation() {
        requireView().findViewById<DotView>(R.id.dot_view_right)?.stopAnimation()
    }

    fun setProgress(type: Int, progress: Int) {
        // Type 100 marks the resource package download phase. Any other type is treated as the
        // upgrade itself, here and in startUpgrade and setUpgradeResult.
        if (type == 100) {
            printOtaLog("更新下载进度 type=$type,progress=$progress")
        } else {
            printOtaLog("更新升级进度 type=$type,progress=$progress")
        }
        // Any progress report puts the state back to upgrading. Buttons pressed while upgrading
        // are then ignored by onClick.
        mCurrentType = TYPE_UPGRADING
        requireView().findViewById<TextView>(R.id.tv_upgrade_progress)?.text = getUpgradeProgressTitle()
        requireView().findViewById<ConstraintLayout>(R.id.lay_upgrade_type)?.visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.layout_upgrade_status)?.visibility = View.VISIBLE
        requireView().findViewById<AppCompatImageView>(R.id.iv_status_right)?.visibility = View.GONE
        requireView().findViewById<DotView>(R.id.dot_view_right)?.visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.layout_upgrade_progress)?.visibility = View.VISIBLE
        requireView().findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.VISIBLE
        requireView().findViewById<RegularTextView>(R.id.tv_progress_value)?.visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.iv_fireware_upgrade_result)?.setImageResource(
            R.mipmap.icon_watch_checked
        )
        requireView().findViewById<TextView>(R.id.tv_fireware_success_waiting_time_tip)?.visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_fireware_success_waiting_tip)?.visibility = View.GONE
        // Download progress fills the first half of the bar and the upgrade the second half. A
        // download at 60 sets 30, an upgrade at 60 sets 80, and 100 in either phase sets 50 or
        // 100.
        requireView().findViewById<LinearLayout>(R.id.layout_upgrade_result).visibility = View.GONE
        startAnimation()
        // The close and retry rows are hidden while progress is shown, so no action can interrupt
        // a running download or upgrade.
        requireView().findViewById<LinearLayout>(R.id.lay_close)?.visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.lay_retry)?.visibility = View.GONE
        // Download fills the first half of the bar, the upgrade itself the second half
        val weight = if (type == 100) {
            requireView().findViewById<RegularTextView>(R.id.tv_progress_value)
                ?.text = String.format(LanguageUtil.getLanguageText(com.vallelia.life.R.string.key_769), progress)
            progress / 2
        } else {
            requireView().findViewById<RegularTextView>(R.id.tv_progress_value)
                ?.text = String.format(LanguageUtil.getLanguageText(com.vallelia.life.R.string.key_2386), progress)
            progress / 2 + 50
        }
        requireView().findViewById<ProgressBar>(R.id.progress_bar)?.progress = weight
    }

    /**
     * Four outcomes: download failed, download succeeded, upgrade succeeded, and upgrade failed.
     * Each outcome rebuilds all the affected views, so the result does not depend on the previous
     * screen.
     */
    fun setUpgradeResult(type: Int, isSuccess: Boolean) {
        try {
            if (type == 100) {
                if (!isSuccess) {
                    printOtaLog("文件下载失败")
                    // A download failure also sets TYPE_UPGRADE_FAILED, so the retry and close
                    // buttons act the same way as after an upgrade failure.
                    mCurrentType = TYPE_UPGRADE_FAILED
                    requireView().findViewById<ConstraintLayout>(R.id.lay_upgrade_type)?.visibility = View.VISIBLE
                    requireView().findViewById<ProgressBar>(R.id.progress_upgrading)?.visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.img_upgrade_state)?.visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.img_upgrade_state)?.setImageResource(
                        R.mipmap.icon_upgrade_failed
                    )
                    requireView().findViewById<LinearLayout>(R.id.layout_upgrade_status)?.visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.layout_upgrade_progress)?.visibility = View.VISIBLE
                    requireView().findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.VISIBLE
                    requireView().findViewById<RegularTextView>(R.id.tv_progress_value)?.visibility = View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.layout_upgrade_result)?.visibility =
                        View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_fireware_success_waiting_time_tip)?.visibility =
                        View.GONE
                    requireView().findViewById<TextView>(R.id.tv_fireware_success_waiting_tip)?.visibility =
                        View.GONE
                    requireView().findViewById<ImageView>(R.id.iv_fireware_upgrade_result)?.setImageResource(
                        R.mipmap.icon_watch_checked
                    )
                    requireView().findViewById<LinearLayout>(R.id.lay_close)?.visibility = View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.lay_retry)?.visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_upgrade_progress)?.text =
                        getUpgradeProgressTitle()
                    requireView().findViewById<TextView>(R.id.tv_retry)?.isEnabled = true
                    requireView().findViewById<TextView>(R.id.tv_retry)?.setText(com.vallelia.life.R.string.key_926)
                    requireView().findViewById<TextView>(R.id.tv_close)?.setText(com.vallelia.life.R.string.key_4833)
                    requireView().findViewById<RegularTextView>(R.id.tv_progress_value)
                        ?.setText(com.vallelia.life.R.string.key_763)
                    requireView().findViewById<LinearLayout>(R.id.lay_close)?.visibility = View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.lay_retry)?.visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_retry)?.isEnabled = true
                } else {
                    printOtaLog("文件下载成功")
                    requireView().findViewById<ConstraintLayout>(R.id.lay_upgrade_type)?.visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.layout_upgrade_progress)?.visibility = View.VISIBLE
                    requireView().findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.VISIBLE
                    // A finished download leaves the bar at 50, the point where upgrade progress
                    // continues in setProgress.
                    requireView().findViewById<ProgressBar>(R.id.progress_bar)?.progress = 50
                    requireView().findViewById<RegularTextView>(R.id.tv_progress_value)
                        ?.text = getString(com.vallelia.life.R.string.key_769, 100)
                    requireView().findViewById<TextView>(R.id.tv_fireware_success_waiting_time_tip)?.visibility =
                        View.GONE
                    requireView().findViewById<TextView>(R.id.tv_fireware_success_waiting_tip)?.visibility =
                        View.GONE
                    requireView().findViewById<LinearLayout>(R.id.layout_upgrade_result)?.visibility = View.GONE
                    startAnimation()
                }
            } else {
                // Once the upgrade phase ends, the running dots are replaced by the static status
                // icon, whatever the result.
                requireView().findViewById<DotView>(R.id.dot_view_right)?.stopAnimation()
                requireView().findViewById<DotView>(R.id.dot_view_right)?.visibility = View.GONE
                requireView().findViewById<AppCompatImageView>(R.id.iv_status_right)?.visibility = View.VISIBLE
                requireView().findViewById<RegularTextView>(R.id.tv_progress_value)?.visibility = View.VISIBLE

                if (isSuccess) {
                    // mUpgradeCount counts packages already started, so more packages remain while
                    // it is below mTotalCount. With 3 total and 2 done, this branch waits for the
                    // next package.
                    if (mTotalCount > mUpgradeCount) {
                        printOtaLog("升级成功，等待升级下一个资源包")
                        // With packages still left, the state is set to TYPE_UPGRADE_FAILED. A
                        // later deviceConnectSuccess therefore calls retryUpgrade, and
                        // retryConnectWithUpgrade returns without changing the view.
                        mCurrentType = TYPE_UPGRADE_FAILED
                        requireView().findViewById<ImageView>(R.id.iv_fireware_upgrade_result)?.setImageResource(
                            R.mipmap.icon_watch_checked
                        )
                        requireView().findViewById<LinearLayout>(R.id.lay_close)?.visibility = View.GONE
                        requireView().findViewById<LinearLayout>(R.id.lay_retry)?.visibility = View.GONE
                        requireView().findViewById<RegularTextView>(R.id.tv_progress_value)
                            ?.setText(com.vallelia.life.R.string.key_2388)
                        requireView().findViewById<AppCompatImageView>(R.id.iv_status_right)
                            ?.setImageResource(R.mipmap.icon_upgrade_success)
                        requireView().findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.GONE
                        requireView().findViewById<ConstraintLayout>(R.id.lay_upgrade_type)?.visibility = View.GONE
                    } else {
                        printOtaLog("升级成功，等待设备重连")
                        // Entering TYPE_UPGRADE_SUCCESS arms deviceConnectSuccess and
                        // deviceConnectTimeOut to handle the device coming back.
                        mCurrentType = TYPE_UPGRADE_SUCCESS
                        requireView().findViewById<ConstraintLayout>(R.id.lay_upgrade_type)?.visibility = View.VISIBLE
                        requireView().findViewById<TextView>(R.id.tv_upgrade_progress)?.text =
                            getUpgradeProgressTitle()
                        requireView().findViewById<ImageView>(R.id.iv_fireware_upgrade_result)?.visibility =
                            View.VISIBLE
                        requireView().findViewById<ProgressBar>(R.id.progress_upgrading)?.visibility = View.VISIBLE
                        requireView().findViewById<ImageView>(R.id.img_upgrade_state)?.visibility = View.GONE

                        requireView().findViewById<LinearLayout>(R.id.layout_upgrade_status)?.visibility = View.GONE
                        requireView().findViewById<LinearLayout>(R.id.layout_upgrade_progress)?.visibility = View.VISIBLE
                        requireView().findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.GONE
                        requireView().findViewById<RegularTextView>(R.id.tv_progress_value)?.visibility = View.VISIBLE
                        requireView().findViewById<TextView>(R.id.tv_fireware_success_waiting_time_tip)?.visibility =
                            View.GONE
                        requireView().findViewById<TextView>(R.id.tv_fireware_success_waiting_tip)?.visibility =
                            View.GONE
                        requireView().findViewById<LinearLayout>(R.id.layout_upgrade_result)?.visibility = View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.lay_close)?.visibility = View.GONE
                        requireView().findViewById<ImageView>(R.id.iv_fireware_upgrade_result)
                            ?.setImageResource(R.mipmap.device_upgrade_success)
                        requireView().findViewById<LinearLayout>(R.id.lay_retry)?.visibility = View.VISIBLE
                        requireView().findViewById<TextView>(R.id.tv_retry)?.setText(com.vallelia.life.R.string.key_710)
                        // The retry button stays disabled until upgradeComplete enables it after
                        // the device reconnects.
                        requireView().findViewById<TextView>(R.id.tv_retry)?.isEnabled = false
                        requireView().findViewById<RegularTextView>(R.id.tv_progress_value)
                            ?.setText(com.vallelia.life.R.string.key_4829)
                    }
                } else {
                    printOtaLog("升级失败")
                    // A failed upgrade shows both retry and close, which onClick maps to
                    // retryUpgrade and stopUpgrade.
                    mCurrentType = TYPE_UPGRADE_FAILED
                    requireView().findViewById<ConstraintLayout>(R.id.lay_upgrade_type)?.visibility = View.VISIBLE
                    requireView().findViewById<ProgressBar>(R.id.progress_upgrading)?.visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.img_upgrade_state)?.visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.img_upgrade_state)?.setImageResource(
                        R.mipmap.icon_upgrade_failed
                    )
                    requireView().findViewById<ImageView>(R.id.iv_fireware_upgrade_result)
                        ?.setImageResource(R.mipmap.icon_watch_checked)

                    requireView().findViewById<LinearLayout>(R.id.layout_upgrade_status)?.visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.layout_upgrade_progress)?.visibility = View.VISIBLE
                    requireView().findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.VISIBLE
                    requireView().findViewById<RegularTextView>(R.id.tv_progress_value)?.visibility = View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.layout_upgrade_result)?.visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_fireware_success_waiting_time_tip)?.visibility =
                        View.GONE
                    requireView().findViewById<TextView>(R.id.tv_fireware_success_waiting_tip)?.visibility =
                        View.GONE
                    requireView().findViewById<LinearLayout>(R.id.lay_close)?.visibility = View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.lay_retry)?.visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_upgrade_progress)?.text =
                        getUpgradeProgressTitle()
                    requireView().findViewById<TextView>(R.id.tv_retry)?.isEnabled = true
                    requireView().findViewById<TextView>(R.id.tv_retry)?.setText(com.vallelia.life.R.string.key_926)
                    requireView().findViewById<TextView>(R.id.tv_close)?.setText(com.vallelia.life.R.string.key_4833)
                    requireView().findViewById<RegularTextView>(R.id.tv_progress_value)
                        ?.setText(com.vallelia.life.R.string.key_1388)
                    requireView().findViewById<LinearLayout>(R.id.lay_close)?.visibility = View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.lay_retry)?.visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_retry)?.isEnabled = true
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun deviceConnectSuccess() {
        printOtaLog("设备回连成功 mCurrentType=$mCurrentType")
        // A repeated connect event after completion is ignored, so upgradeComplete and
        // retryUpgrade are not triggered twice.
        if (mCurrentType == TYPE_UPGRADE_COMPLETE) return
        // Only a finished upgrade leads to the completion screen. A reconnect in any other state
        // asks the listener to run the upgrade again.
        if (mCurrentType == TYPE_UPGRADE_SUCCESS) {
            upgradeComplete()
        } else {
            mListener?.retryUpgrade()
        }
    }

    fun deviceConnectTimeOut() {
        // After a successful upgrade, a timeout means the device did not reconnect. It gets its
        // own screen instead of the generic failure view.
        if (mCurrentType == TYPE_UPGRADE_SUCCESS) {
            connectTimeOutAfterSuccess()
            return
        }
        // mCurrentType is never 100, so this always takes the upgrade failure branch of
        // setUpgradeResult, never the download failure one.
        setUpgradeResult(mCurrentType, false)
    }

    fun upgradeComplete() {
        printOtaLog("升级成功，设备回连成功 mCurrentType=$mCurrentType")
        // Only the TYPE_UPGRADE_SUCCESS state may advance to TYPE_UPGRADE_COMPLETE. Calls from any
        // other state only log and return.
        if (mCurrentType != TYPE_UPGRADE_SUCCESS) return
        mCurrentType = TYPE_UPGRADE_COMPLETE
        requireView().findViewById<ConstraintLayout>(R.id.lay_upgrade_type)?.visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.iv_fireware_upgrade_result)?.visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_upgrade_progress)?.text = getUpgradeProgressTitle()
        requireView().findViewById<ImageView>(R.id.iv_fireware_upgrade_result)
            ?.setImageResource(R.mipmap.icon_watch_checked)
        requireView().findViewById<ProgressBar>(R.id.progress_upgrading)?.visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.img_upgrade_state)?.visibility = View.VISIBLE

        requireView().findViewById<LinearLayout>(R.id.layout_upgrade_status)?.visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.layout_upgrade_progress)?.visibility = View.VISIBLE
        requireView().findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.GONE
        requireView().findViewById<RegularTextView>(R.id.tv_progress_value)?.visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_fireware_success_waiting_time_tip)?.visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_fireware_success_waiting_tip)?.visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.layout_upgrade_result)?.visibility = View.VISIBLE
        requireView().findViewById<ProgressBar>(R.id.progress_upgrading)?.visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.lay_close)?.visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.lay_retry)?.visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_retry)?.setText(com.vallelia.life.R.string.key_710)
        requireView().findViewById<ImageView>(R.id.img_upgrade_state)
            ?.setImageResource(R.mipmap.icon_upgrade_success)
        requireView().findViewById<TextView>(R.id.tv_retry)?.isEnabled = true
        requireView().findViewById<RegularTextView>(R.id.tv_progress_value)
            ?.setText(com.vallelia.life.R.string.key_4830)
    }

    private fun connectTimeOutAfterSuccess() {
        printOtaLog("升级成功，等待设备回连超时 mCurrentType=$mCurrentType")
        // The timeout screen is only shown while the dialog is waiting for reconnection after
        // success. Otherwise the call only logs.
        if (mCurrentType != TYPE_UPGRADE_SUCCESS) return
        requireView().findViewById<ConstraintLayout>(R.id.lay_upgrade_type)?.visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.iv_fireware_upgrade_result)?.visibility = View.VISIBLE
        requireView().findViewById<ProgressBar>(R.id.progress_upgrading)?.visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.img_upgrade_state)?.visibility = View.VISIBLE

        requireView().findViewById<LinearLayout>(R.id.layout_upgrade_status)?.visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.layout_upgrade_progress)?.visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.iv_fireware_upgrade_result)
            ?.setImageResource(R.mipmap.icon_watch_checked)
        requireView().findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.GONE
        requireView().findViewById<RegularTextView>(R.id.tv_progress_value)?.visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_fireware_success_waiting_time_tip)?.visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_fireware_success_waiting_tip)?.visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.layout_upgrade_result)?.visibility = View.VISIBLE

        requireView().findViewById<LinearLayout>(R.id.lay_close)?.visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.lay_retry)?.visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.img_upgrade_state)
            ?.setImageResource(R.mipmap.icon_upgrade_failed)
        requireView().findViewById<TextView>(R.id.tv_upgrade_progress)?.text = getUpgradeProgressTitle()
        requireView().findViewById<RegularTextView>(R.id.tv_progress_value)
            ?.setText(com.vallelia.life.R.string.key_4831)
        requireView().findViewById<TextView>(R.id.tv_close)?.setText(com.vallelia.life.R.string.key_704)
        requireView().findViewById<TextView>(R.id.tv_retry)?.setText(com.vallelia.life.R.string.key_4832)
        requireView().findViewById<TextView>(R.id.tv_retry)?.isEnabled = true
    }

    /**
     * Callbacks the host must implement. The dialog only changes its own views and leaves every
     * device action to these.
     */
    interface ClickListener {
        fun reconnectDevice()
        fun exitUpgradeCompleteReconnect()
        fun upgradeComplete()
        fun stopUpgrade()
        fun retryUpgrade()
    }

    /**
     * Empty messages are dropped. Everything else goes to the OTA log file under this dialog's
     * tag.
     */
    private fun printOtaLog(msg: String) {
        if (msg.isEmpty()) return
        CommonLogUtil.printAndSave(LogPathImpl.getInstance().getOtaLogPath(), TAG, msg)
    }
}
