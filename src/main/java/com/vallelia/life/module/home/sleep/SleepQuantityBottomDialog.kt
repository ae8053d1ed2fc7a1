package com.vallelia.life.module.home.sleep

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.vallelia.common.base.BaseDialogFragment
import com.vallelia.common.utils.DipPixelUtil
import com.vallelia.life.R
import com.vallelia.life.util.getLanguageText

/**
 * Bottom sheet that lists the sleep score ranges.
 */
class SleepQuantityBottomDialog: BaseDialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.dialog_translate)
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_sleep_quantity_layout
    }

    override fun initUI(view: View?) {
        dialog?.window?.apply {
            // Keeps an 8 dp gap on the left, right and bottom so the sheet does not touch the
            // screen edges.
            decorView.setPadding(DipPixelUtil.dip2px(8f), 0, DipPixelUtil.dip2px(8f), DipPixelUtil.dip2px(8f))
            attributes = attributes.apply {
                gravity = Gravity.BOTTOM
                width = WindowManager.LayoutParams.MATCH_PARENT
                // Height is fixed at four fifths of the screen height.
                height = resources.displayMetrics.heightPixels * 4 / 5
            }
        }

        // The ranges 85–100, 70–84, 50–69 and 0–49 cover 0 to 100 without gaps. Note that the
        // second range uses a plain hyphen, while the others use an en dash.
        this.view!!.findViewById<TextView>(R.id.tv_score_area_good)?.text =
            "85–100 ${getLanguageText(R.string.key_5156)}"

        this.view!!.findViewById<TextView>(R.id.tv_normal_score_area)?.text =
            "70-84 ${getLanguageText(R.string.key_5156)}"

        this.view!!.findViewById<TextView>(R.id.tv_bad_score_area)?.text =
            "50–69 ${getLanguageText(R.string.key_5156)}"

        this.view!!.findViewById<TextView>(R.id.tv_over_bad_score)?.text =
            "0–49 ${getLanguageText(R.string.key_5156)}"
    }

    override fun initListener(view: View?) {
        super.initListener(view)

        this.view!!.findViewById<ImageView>(R.id.img_close)?.setOnClickListener {
            // Dismisses even after the state has been saved, which avoids an exception if the
            // dialog is closed in the background.
            dismissAllowingStateLoss()
        }
    }

}
