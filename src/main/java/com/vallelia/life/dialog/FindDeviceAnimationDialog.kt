package com.vallelia.life.dialog

import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.vallelia.ble.BLEManager
import com.vallelia.common.base.BaseDialogFragment
import com.vallelia.common.utils.ImageLoaderUtil
import com.vallelia.life.R

/**
 * Non-cancelable bottom dialog that starts device finding when its data is initialised. Found and
 * cancel both notify the listener and dismiss.
 */
class FindDeviceAnimationDialog : BaseDialogFragment(), View.OnClickListener {

    companion object {
        fun getInstant(): FindDeviceAnimationDialog {
            val animationDialog = FindDeviceAnimationDialog()
            // The back key and outside taps cannot close it, so the listener always runs before
            // the dialog goes away.
            animationDialog.isCancelable = false
            animationDialog.setStyle(STYLE_NO_TITLE, R.style.AlertDialog_Dark)
            return animationDialog
        }
    }

    var onClickFoundListener: OnClickFoundListener? = null

    interface OnClickFoundListener {
        fun onClickFoundOrCancel()
    }

    override fun getLayoutResId(): Int {
        return R.layout.find_device_animation_layout
    }

    override fun initData() {
        super.initData()
        // Finding starts as soon as the dialog initialises. Stopping it is left to whoever handles
        // onClickFoundOrCancel.
        BLEManager.startFindDevice()
        ImageLoaderUtil.loadGif(
            activity,
            R.mipmap.find_device,
            view!!.findViewById<ImageView>(R.id.image_find_loading)
        )
    }

    override fun initUI(view: View?) {
        super.initUI(view)
        if (dialog != null && dialog!!.window != null) {
            dialog!!.window!!.apply {
                val padding = resources.getDimensionPixelSize(R.dimen.sw_dp_8)
                // The 8dp padding sits on the sides and bottom only, so the sheet floats above the
                // bottom edge.
                decorView.setPadding(padding, 0, padding, padding)
                //获取dialog 布局属性
                this.attributes.apply {
                    //设置dialog宽度
                    gravity = Gravity.BOTTOM
                    width = WindowManager.LayoutParams.MATCH_PARENT
                }
                this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
                //将属性设置给窗体
                this.attributes = this.attributes
            }
        }
    }

    override fun initListener(view: View?) {
        super.initListener(view)
        val textViewFound = this.view!!.findViewById<TextView>(R.id.tv_found)
        textViewFound.setOnClickListener(this)
        val textViewCancel = this.view!!.findViewById<TextView>(R.id.tv_cancel)
        textViewCancel.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Both buttons do the same thing, so the listener cannot tell found from cancel.
            com.watch.life.R.id.tv_found -> {
                onClickFoundListener?.onClickFoundOrCancel()
                dismissAllowingStateLoss()

            }
            com.watch.life.R.id.tv_cancel -> {
                onClickFoundListener?.onClickFoundOrCancel()
                dismissAllowingStateLoss()
            }
        }
    }

}
