package com.vallelia.life.dialog.score

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import com.vallelia.common.base.BaseDialogFragment
import com.vallelia.common.utils.DipPixelUtil
import com.vallelia.common.widget.textview.MediumTextView
import com.vallelia.common.widget.textview.RegularTextView
import com.vallelia.life.R
import kotlin.jvm.JvmStatic

class GuideFeedbackTipsDialog : BaseDialogFragment(), View.OnClickListener {

    override fun getLayoutResId() = R.layout.dialog_guide_feedback_tips

    fun interface OnCancelClickListener {
        fun onCancel()
    }

    fun interface OnConfirmClickListener {
        fun onConfirm()
    }

    fun interface OnCloseClickListener {
        fun onClose()
    }

    /**
     * These listeners are not saved in the arguments; a dialog recreated by the system only has
     * them if getInstance has run again in the same process.
     */
    companion object {
        var onCancelClickListener: OnCancelClickListener? = null
        var onConfirmClickListener: OnConfirmClickListener? = null
        var onCloseClickListener: OnCloseClickListener? = null
        const val KEY_TITLE = "title"
        const val KEY_CONFIRM = "confirm"
        const val KEY_CANCEL = "cancel"

        @JvmStatic
        fun getInstance(
            title: String,
            confirm: String,
            cancel: String,
            onCloseClickListener: OnCloseClickListener,
            onCancelClickListener: OnCancelClickListener,
            onConfirmClickListener: OnConfirmClickListener
        ): GuideFeedbackTipsDialog {
            // The listeners are stored in companion fields, so they are shared by every instance
            // and each getInstance call replaces the ones set by an earlier call.
            Companion.onCancelClickListener = onCancelClickListener
            Companion.onCloseClickListener = onCloseClickListener
            Companion.onConfirmClickListener = onConfirmClickListener

            val bundle = Bundle()
            bundle.putString(KEY_TITLE, title)
            bundle.putString(KEY_CONFIRM, confirm)
            bundle.putString(KEY_CANCEL, cancel)
            val dialogFragment = GuideFeedbackTipsDialog()
            dialogFragment.arguments = bundle
            dialogFragment.setStyle(STYLE_NO_TITLE, R.style.AlertDialog_Dark)
            return dialogFragment
        }
    }

    override fun initUI(view: View) {
        super.initUI(view)
        if (dialog != null && dialog!!.window != null) {
            val window = dialog!!.window!!
            // The horizontal padding of 40 dp on the decor view keeps the full-width, centred
            // dialog clear of the screen edges.
            window.decorView.setPadding(DipPixelUtil.dip2px(40f), 0, DipPixelUtil.dip2px(40f), 0)
            val windowParams = window.attributes
            windowParams.gravity = Gravity.CENTER
            windowParams.width = WindowManager.LayoutParams.MATCH_PARENT
            window.attributes = windowParams
        }
    }

    override fun initData() {
        super.initData()
        // The texts come from arguments; on a null bundle the three views keep their layout text,
        // while the click listeners are still attached.
        val bundle = arguments
        if (bundle != null) {
            requireView().findViewById<RegularTextView>(R.id.rtv_title)
                .text = bundle[KEY_TITLE].toString()
            requireView().findViewById<MediumTextView>(R.id.tv_cancel)
                .text = bundle[KEY_CANCEL].toString()
            requireView().findViewById<MediumTextView>(R.id.tv_confirm)
                .text = bundle[KEY_CONFIRM].toString()
        }
        requireView().findViewById<ImageView>(R.id.image_close).setOnClickListener(this)
        requireView().findViewById<MediumTextView>(R.id.tv_cancel).setOnClickListener(this)
        requireView().findViewById<MediumTextView>(R.id.tv_confirm).setOnClickListener(this)
    }

    /**
     * The listener of the getInstance call that made this dialog (or that it was recreated with),
     * so a later dialog's listeners are not cleared when this one goes.
     */
    private val ownConfirmClickListener = onConfirmClickListener

    override fun onDestroy() {
        super.onDestroy()
        if (activity?.isChangingConfigurations != true && onConfirmClickListener === ownConfirmClickListener) {
            onCancelClickListener = null
            onConfirmClickListener = null
            onCloseClickListener = null
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Every button first notifies its listener, if one is set, and then always dismisses
            // the dialog.
            R.id.image_close -> {
                if (onCloseClickListener != null) {
                    onCloseClickListener?.let {
                        it.onClose()
                    }
                }
                dismissAllowingStateLoss()
            }
            R.id.tv_cancel -> {
                if (onCancelClickListener != null) {
                    onCancelClickListener?.let {
                        it.onCancel()
                    }
                }
                dismissAllowingStateLoss()
            }
            R.id.tv_confirm -> {
                if (onConfirmClickListener != null) {
                    onConfirmClickListener?.let {
                        it.onConfirm()
                    }
                }
                dismissAllowingStateLoss()
            }
        }
    }
}
