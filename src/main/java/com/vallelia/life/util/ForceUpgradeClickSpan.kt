package com.vallelia.life.util

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.vallelia.life.R

class ForceUpgradeClickSpan(private val context: Context, private val goUpgrade : ()-> Unit):ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        // The super call keeps the default clickable styling, such as the underline, and only the
        // text color is replaced.
        super.updateDrawState(ds)
        ds.color = context.getColor(R.color.color_4F6EB9)

    }

    override fun onClick(widget: View) {
        goUpgrade()
    }
}
