package com.vallelia.life.dialog

import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import com.vallelia.common.base.BaseDialogFragment
import com.vallelia.life.R
import com.vallelia.life.module.home.printAndSave
import com.vallelia.life.util.GreenDaoUtil

/**
 * Device initialization upgrade suggestion dialog
 */
class DeviceInitDialog : BaseDialogFragment(), View.OnClickListener {

    private var mClickListener: ClickListener? = null
    private var mDeviceMac: String? = null
    private val TAG = "DeviceInitDialog"
    companion object {
        @JvmStatic
        fun getInstance(deviceMac: String): DeviceInitDialog {
            val dialog = DeviceInitDialog()
            dialog.setStyle(STYLE_NO_TITLE, R.style.AlertDialog_Dark)
            // Not cancelable, so the user must press a button or the upgrade state must clear to
            // close it.
            dialog.isCancelable = false
            dialog.arguments = bundleOf(Pair("intent_key", deviceMac))
            return dialog
        }
    }

    fun setClickListener(mClickListener: ClickListener?) {
        this.mClickListener = mClickListener
    }

    fun getClickListener(): ClickListener? {
        return mClickListener
    }

    override fun initData() {
        super.initData()
        mDeviceMac = arguments?.getString("intent_key")
    }

    /**
     * Checked on every start: once the stored device no longer needs the init upgrade, or is no
     * longer stored, the dialog hides itself.
     */
    override fun onStart() {
        super.onStart()
        val familyAccountDevice = GreenDaoUtil.getFamilyAccountDeviceByAddress(mDeviceMac)
        if (familyAccountDevice == null || !familyAccountDevice.needInitUpgrade) {
            "检测到设备执行初始化升级成功，自动隐藏弹框".printAndSave(TAG)
            // The state-loss variant lets this run even after the host has saved its state.
            dismissAllowingStateLoss()
        }
    }

    override fun initUI(view: View?) {
        super.initUI(view)
        requireView().findViewById<TextView>(R.id.tv_install)?.setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_cancel)?.setOnClickListener(this)
        // view.width is 0 before the first layout pass, so the background is hidden only once the
        // view is measured, and the listener is removed so this runs once.
        if (view != null) {
            view.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Wait until the view has been measured, then stop listening
                    if (view.width > 0) {
                        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        brandChanged()
                    }
                }
            })
        }
    }

    private fun brandChanged() {
        requireView().findViewById<ImageView>(R.id.img_top_bg).visibility = View.GONE
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            com.watch.life.R.id.tv_install -> {
                mClickListener?.install()
            }
            com.watch.life.R.id.tv_cancel -> {
                mClickListener?.cancel()
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_device_init_upgrade_layout
    }

    interface ClickListener {
        fun install()
        fun cancel()
    }
}
