package com.vallelia.life.dialog

import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.vallelia.common.base.BaseDialogFragment
import com.vallelia.life.R

/**
 * Bottom sheet-style dialog for picking an avatar from the camera or the photo library.
 */
class NewChoosePhotoDialogFragment: BaseDialogFragment(), View.OnClickListener{

    var mCallback: ActionCallBack? = null

    override fun getLayoutResId(): Int {
        return R.layout.dialog_choose_avatar_new
    }

    override fun initUI(view: View) {
        super.initUI(view)
        val window = dialog?.window
        if (window != null) {
            // Removing decor padding lets the MATCH_PARENT width reach the screen edges.
            window.decorView.setPadding(0, 0, 0, 0)
            val layoutParams = window.attributes
            layoutParams.gravity = Gravity.BOTTOM
            //当为-1的时候，代表占满屏幕的宽度
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            window.attributes = layoutParams
        }
        requireView().findViewById<View>(R.id.lay_camera).setOnClickListener(this)
        requireView().findViewById<View>(R.id.lay_photo).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Ids are matched from com.watch.life.R, while the listeners were bound using
            // com.vallelia.life.R ids.
            com.watch.life.R.id.lay_camera -> mCallback?.goCamera()
            com.watch.life.R.id.lay_photo -> mCallback?.goPhoto()
        }
    }

    interface ActionCallBack{
        fun goCamera()
        fun goPhoto()
    }

    /**
     * Style is set in init so it applies before the dialog is created.
     */
    init {
        setStyle(STYLE_NO_TITLE, R.style.AlertDialog_Dark)
    }
}
