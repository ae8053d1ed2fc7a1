package com.vallelia.life.util

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.vallelia.life.R

class NormalUpgradeClickSpan(private val context: Context, private val goUpgrade: ()-> Unit, private val dialog: AlertDialog) : ClickableSpan() {

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = context.getColor(R.color.color_4F6EB9)
    }

    override fun onClick(widget: View) {
        // The upgrade callback runs before the dialog is dismissed, so it can still use the
        // dialog's state while it is showing.
        goUpgrade()
        dialog.dismiss()
    }
}
