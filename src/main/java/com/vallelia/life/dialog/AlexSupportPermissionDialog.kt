package com.vallelia.life.dialog

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.vallelia.common.IdoApp
import com.vallelia.common.base.BaseDialogFragment
import com.vallelia.common.utils.AppUtil
import com.vallelia.life.R

/**
 * Permission prompt; confirm opens this app's system settings page, cancel just dismisses.
 */
class AlexSupportPermissionDialog : BaseDialogFragment() {

    companion object {
        fun newInstance(): AlexSupportPermissionDialog {
            val dialog = AlexSupportPermissionDialog()
            // Style is set before the dialog is shown, so always create it through newInstance().
            dialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AlertDialog_Dark)
            return dialog
        }
    }

    override fun initUI(view: View?) {
        super.initUI(view)
    }

    override fun initListener(view: View?) {
        super.initListener(view)
        requireView().findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            // Uses the application context, so the dialog is not dismissed here and stays open.
            AppUtil.toSelfSetting(IdoApp.getAppContext())
        }

        requireView().findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }
    }

    override fun getLayoutResId(): Int = R.layout.alexa_permission_dialog
}
