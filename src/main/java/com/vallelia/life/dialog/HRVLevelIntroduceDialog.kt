package com.vallelia.life.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import com.vallelia.common.base.BaseDialogFragment
import com.vallelia.common.utils.DipPixelUtil
import com.vallelia.life.R

class HRVLevelIntroduceDialog : BaseDialogFragment() {

    companion object {
        @JvmStatic
        fun getInstant() = HRVLevelIntroduceDialog()
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_hrv_level_introduce
    }

    /**
     * super.initUI is not called here, unlike the other dialogs.
     */
    override fun initUI(view: View?) {
        if (dialog != null && dialog!!.window != null) {
            val window = dialog!!.window!!
            window.decorView.setPadding(DipPixelUtil.dip2px(8f), 0,
                DipPixelUtil.dip2px(8f), DipPixelUtil.dip2px(8f))
            val param = window.attributes
            param.gravity = Gravity.BOTTOM
            param.width = WindowManager.LayoutParams.MATCH_PARENT
            // The dialog takes four fifths of the screen height, for example 1920 px gives 1536
            // px. The integer division drops any remainder.
            param.height =
                resources.displayMetrics.heightPixels * 4 / 5
            window.attributes = param
        }
    }

    override fun initData() {
        super.initData()

        view!!.findViewById<ImageView>(R.id.img_close).setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the dialog is built, so it takes effect.
        setStyle(STYLE_NORMAL, R.style.dialog_translate)
    }
}
