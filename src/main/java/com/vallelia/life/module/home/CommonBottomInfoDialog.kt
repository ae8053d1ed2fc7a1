package com.vallelia.life.module.home

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.os.bundleOf

import com.vallelia.common.base.BaseDialogFragment
import com.vallelia.common.utils.DipPixelUtil
import com.vallelia.life.R

/**
 * Bottom dialog that inflates layId and hands the created view to lifeCycleCallback. The layout id
 * is kept in the arguments, so the system can recreate the dialog; the callback is not kept.
 */
class CommonBottomInfoDialog() : BaseDialogFragment() {

    val layId: Int get() = arguments?.getInt(LAY_ID_KEY) ?: 0
    var lifeCycleCallback: LifeCycleCallback? = null

    constructor(layId: Int, lifeCycleCallback: LifeCycleCallback? = null) : this() {
        arguments = bundleOf(LAY_ID_KEY to layId)
        this.lifeCycleCallback = lifeCycleCallback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.dialog_translate)
    }

    override fun getLayoutResId(): Int = layId

    override fun initUI(view: View) {
        dialog?.window?.apply {
            // Padding of 8dp on the left, right and bottom keeps the sheet off the screen edges.
            decorView.setPadding(DipPixelUtil.dip2px(8f), 0, DipPixelUtil.dip2px(8f), DipPixelUtil.dip2px(8f))
            attributes.apply {
                gravity = Gravity.BOTTOM
                width = ViewGroup.LayoutParams.MATCH_PARENT
                // Height is four fifths of the screen; a 2000 px screen gives 1600 px.
                height = resources.displayMetrics.heightPixels * 4 / 5
            }.let { attr ->
                setAttributes(attr)
            }
        }
        lifeCycleCallback?.onViewCreate(view)
    }

    override fun initListener(view: View) {
        super.initListener(view)
        // Any layout shown here may have no img_close view; the safe call then skips the close
        // listener.
        this.view!!.findViewById<ImageView>(R.id.img_close)?.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    interface LifeCycleCallback{
        fun onViewCreate(view: View)
    }

    companion object {
        private const val LAY_ID_KEY = "lay_id"
    }

}
