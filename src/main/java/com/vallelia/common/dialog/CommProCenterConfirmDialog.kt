package com.vallelia.common.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.vallelia.common.R
import com.vallelia.common.base.BaseDialogFragment
import com.vallelia.common.utils.DipPixelUtil
import com.vallelia.common.widget.textview.RegularTextView

class CommProCenterConfirmDialog() : BaseDialogFragment(), View.OnClickListener {
    /**
     * Listeners live only in fields and are not saved in the arguments, so a dialog rebuilt by the
     * system after a configuration change has none and its buttons only dismiss.
     */
    private var mConfirmListener: View.OnClickListener? = null
    private var mDismissWithConfirm = false
    private var mCancelListener: View.OnClickListener? = null

    override fun getLayoutResId(): Int {
        return R.layout.dialog_pro_white_confirm
    }

    override fun initUI(view: View) {
        super.initUI(view)
        // The window exists only when the fragment shows as a dialog; when it is embedded, this
        // layout step is skipped.
        if (dialog != null && dialog!!.window != null) {
            val wmlp = dialog!!.window!!.attributes
            // 40dp side padding on a MATCH_PARENT width gives a centred card inset from the screen
            // edges, plus 15dp below.
            dialog!!.window!!.decorView.setPadding(
                DipPixelUtil.dip2px(40f),
                0, DipPixelUtil.dip2px(40f), DipPixelUtil.dip2px(15f)
            )
            wmlp.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
            wmlp.width = ViewGroup.LayoutParams.MATCH_PARENT
            // The changed attributes take effect only once they are assigned back to the window.
            dialog!!.window!!.attributes = wmlp
        }
    }

    override fun initData() {
        val bundle = arguments
        // Without arguments the views keep their layout defaults and confirm does not dismiss,
        // since mDismissWithConfirm stays false.
        if (bundle != null) {
            val title = bundle.getString(TITLE)
            // A null or empty title, as from the builder without a title, hides the title view
            // instead of leaving a blank line.
            if (TextUtils.isEmpty(title)) {
                requireView().findViewById<RegularTextView>(R.id.rtv_title).visibility = View.GONE
            } else {
                requireView().findViewById<RegularTextView>(R.id.rtv_title).text = title
            }
            requireView().findViewById<RegularTextView>(R.id.tv_message).text =
                bundle.getString(MESSAGE)
            requireView().findViewById<TextView>(R.id.tv_confirm).text =
                bundle.getString(TEXT_CONFIRM)
            requireView().findViewById<TextView>(R.id.tv_cancel).text =
                bundle.getString(TEXT_CANCEL)
            // A missing key reads as false, so cancel stays hidden unless SHOW_CANCEL is set to
            // true.
            requireView().findViewById<TextView>(R.id.tv_cancel).visibility = if (bundle.getBoolean(
                    SHOW_CANCEL
                )
            ) View.VISIBLE else View.GONE
            // Defaults to true when the key is absent, so dialogs built without this flag dismiss
            // on confirm.
            mDismissWithConfirm = bundle.getBoolean(DISMISS_WHIT_CONFIRM, true)
        }
    }

    override fun initListener(view: View) {
        super.initListener(view)
        requireView().findViewById<TextView>(R.id.tv_cancel).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_confirm).setOnClickListener(this)
    }

    /**
     * Returns this so the listener can be chained onto newInstance.
     */
    fun setOnConfirmListener(listener: View.OnClickListener): CommProCenterConfirmDialog {
        mConfirmListener = listener
        return this
    }

    fun setCancelListener(listener: View.OnClickListener): CommProCenterConfirmDialog {
        mCancelListener = listener
        return this
    }

    override fun onClick(v: View?) {
        val id = v?.id
        if (id == R.id.tv_cancel) {
            // Cancel always dismisses before the listener runs, whatever the confirm setting is.
            dismissAllowingStateLoss()
            if (mCancelListener != null) {
                mCancelListener!!.onClick(v)
            }
        } else if (id == R.id.tv_confirm) {
            // Confirm closes the dialog unless the arguments set DISMISS_WHIT_CONFIRM to false;
            // only the seven-argument newInstance can do that, so the other builders always
            // dismiss on confirm.
            if (mDismissWithConfirm) {
                dismissAllowingStateLoss()
            }
            if (mConfirmListener != null) {
                mConfirmListener!!.onClick(v)
            }
        }
    }

    companion object {
        const val TITLE = "title"
        const val MESSAGE = "message"
        const val TEXT_CONFIRM = "textConfirm"
        const val TEXT_CANCEL = "textCancel"
        const val DISMISS_WHIT_CONFIRM = "dismiss_whit_confirm"
        const val SHOW_CANCEL = "showCancel"

        fun newInstance(
            title: String,
            message: String,
            textConfirm: String,
            textCancel: String,
            showCancel: Boolean
        ): CommProCenterConfirmDialog {
            val dialog = CommProCenterConfirmDialog()
            val bundle = Bundle()
            bundle.putString(TITLE, title)
            bundle.putString(MESSAGE, message)
            bundle.putString(TEXT_CONFIRM, textConfirm)
            bundle.putString(TEXT_CANCEL, textCancel)
            bundle.putBoolean(SHOW_CANCEL, showCancel)
            dialog.arguments = bundle
            // The style must be set before the dialog is created, which is why it happens here and
            // not in initUI.
            dialog.setStyle(STYLE_NO_TITLE, R.style.AlertDialog_Dark)
            return dialog
        }

        fun newInstance(
            message: String,
            textConfirm: String,
            textCancel: String,
            showCancel: Boolean
        ): CommProCenterConfirmDialog {
            val dialog = CommProCenterConfirmDialog()
            val bundle = Bundle()
            bundle.putString(MESSAGE, message)
            bundle.putString(TEXT_CONFIRM, textConfirm)
            bundle.putString(TEXT_CANCEL, textCancel)
            bundle.putBoolean(SHOW_CANCEL, showCancel)
            dialog.arguments = bundle
            dialog.setStyle(STYLE_NO_TITLE, R.style.AlertDialog_Dark)
            return dialog
        }


        fun newInstance(
            title: String,
            message: String,
            textConfirm: String,
            textCancel: String,
            showCancel: Boolean,
            cancelable: Boolean,
            dismissWithConfirm: Boolean
        ): CommProCenterConfirmDialog {
            val dialog = CommProCenterConfirmDialog()
            val bundle = Bundle()
            bundle.putString(TITLE, title)
            bundle.putString(MESSAGE, message)
            bundle.putString(TEXT_CONFIRM, textConfirm)
            bundle.putString(TEXT_CANCEL, textCancel)
            bundle.putBoolean(SHOW_CANCEL, showCancel)
            bundle.putBoolean(DISMISS_WHIT_CONFIRM, dismissWithConfirm)
            dialog.arguments = bundle
            // Blocks dismissal by back press and by touching outside the dialog when false.
            dialog.isCancelable = cancelable
            dialog.setStyle(STYLE_NO_TITLE, R.style.AlertDialog_Dark)
            return dialog
        }
    }
}
