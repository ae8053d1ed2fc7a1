package com.vallelia.life.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.vallelia.common.base.BaseDialogFragment
import com.vallelia.life.R

class ChooseSexNewDialogFragment : BaseDialogFragment(), View.OnClickListener {

    /**
     * The passed type is used directly as the initial gender; any value other than 1 or 2 leaves
     * both icons unselected until a row is tapped.
     */
    private var mGender = 1 // 1 MALE 2 FEMALE


    companion object {
        private const val CHOOSE_TYPE = "select_type"

        fun newInstance(type: Int): ChooseSexNewDialogFragment {
            val dialog = ChooseSexNewDialogFragment()
            val bundle = Bundle()
            bundle.putInt(CHOOSE_TYPE, type)
            dialog.arguments = bundle
            dialog.setStyle(STYLE_NO_TITLE, R.style.AlertDialog_Dark)
            return dialog
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_choose_sex_new
    }

    var mOnChooseListener: OnChooseListener? = null

    interface OnChooseListener {
        fun choose(type: Int)
    }

    override fun initData() {
        if (arguments != null) {
            // Falls back to male when the argument is missing.
            mGender = arguments!!.getInt(CHOOSE_TYPE, mGender)
        }
    }

    override fun initUI(view: View) {
        val mWindow = dialog?.window
        if (mWindow != null) {
            val decorView = mWindow.decorView
            decorView.setPadding(resources.getDimensionPixelSize(R.dimen.sw_dp_8), 0,
                    resources.getDimensionPixelSize(R.dimen.sw_dp_8), 0)
            val lp = mWindow.attributes
            lp.gravity = Gravity.BOTTOM
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            mWindow.attributes = lp
        }
        requireView().findViewById<LinearLayout>(R.id.lay_male).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.lay_female).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_confirm).setOnClickListener(this)


        // The selection state only sets how the icons look; the value reported on confirm is
        // mGender.
        requireView().findViewById<ImageView>(R.id.img_male).isSelected = mGender == 1
        requireView().findViewById<ImageView>(R.id.img_female).isSelected = mGender == 2
    }

    override fun onClick(v: View) {
        when (v.id) {
            com.watch.life.R.id.lay_male -> {
                mGender = 1
                requireView().findViewById<ImageView>(R.id.img_male).isSelected = true
                requireView().findViewById<ImageView>(R.id.img_female).isSelected = false
            }
            com.watch.life.R.id.lay_female -> {
                mGender = 2
                requireView().findViewById<ImageView>(R.id.img_male).isSelected = false
                requireView().findViewById<ImageView>(R.id.img_female).isSelected = true
            }
            com.watch.life.R.id.tv_confirm -> {
                // Reports 1 or 2 as picked, or the unchanged initial type if no row was tapped.
                mOnChooseListener?.choose(mGender)
                dismissAllowingStateLoss()
            }

        }
    }

}
