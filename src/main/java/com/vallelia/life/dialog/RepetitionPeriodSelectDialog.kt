package com.vallelia.life.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.vallelia.common.base.BaseDialogFragment
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.R
import com.vallelia.life.util.RunTimeUtil
import kotlinx.android.synthetic.main.dialog_repetition_period_select.*

class RepetitionPeriodSelectDialog : BaseDialogFragment(), View.OnClickListener {
    companion object {
        const val REPETITION_PERIOD = "repetition_period"

        @JvmStatic
        fun newInstance(mRepetitionDays: BooleanArray): RepetitionPeriodSelectDialog {
            val args = Bundle()
            args.putBooleanArray(REPETITION_PERIOD, mRepetitionDays)
            val fragment = RepetitionPeriodSelectDialog()
            fragment.arguments = args
            fragment.setStyle(STYLE_NO_TITLE, R.style.AlertDialog_Dark)
            return fragment
        }
    }

    private var mWeekStart = 0
    private var mRepetitionDays: BooleanArray? = null

    override fun getLayoutResId(): Int {
        return R.layout.dialog_repetition_period_select
    }

    // mRepetitionDays always holds seven days in a fixed order; the check boxes are
    // laid out starting from the user's first day of the week.
    override fun initData() {
        super.initData()
        mWeekStart = RunTimeUtil.getInstance().weekStart
        arguments?.let {
            mRepetitionDays = it.getBooleanArray(REPETITION_PERIOD)
        }
        // A missing array or one not exactly seven long is replaced by seven unchecked days, so
        // every index below stays in range.
        if (mRepetitionDays == null || mRepetitionDays?.size != 7) {
            mRepetitionDays = BooleanArray(7)
        }
        // With week start 2, box 1 shows index 0; with 7, box 1 shows index 5; any other value
        // puts index 6 first. The three branches here, in updateWeek and in onConfirm must keep
        // the same mapping or labels and saved days drift apart.
        if (mWeekStart == 2) {
            rcb_week_1.isChecked = mRepetitionDays!![0]
            rcb_week_2.isChecked = mRepetitionDays!![1]
            rcb_week_3.isChecked = mRepetitionDays!![2]
            rcb_week_4.isChecked = mRepetitionDays!![3]
            rcb_week_5.isChecked = mRepetitionDays!![4]
            rcb_week_6.isChecked = mRepetitionDays!![5]
            rcb_week_7.isChecked = mRepetitionDays!![6]
        } else if (mWeekStart == 7) {
            rcb_week_1.isChecked = mRepetitionDays!![5]
            rcb_week_2.isChecked = mRepetitionDays!![6]
            rcb_week_3.isChecked = mRepetitionDays!![0]
            rcb_week_4.isChecked = mRepetitionDays!![1]
            rcb_week_5.isChecked = mRepetitionDays!![2]
            rcb_week_6.isChecked = mRepetitionDays!![3]
            rcb_week_7.isChecked = mRepetitionDays!![4]
        } else {
            rcb_week_1.isChecked = mRepetitionDays!![6]
            rcb_week_2.isChecked = mRepetitionDays!![0]
            rcb_week_3.isChecked = mRepetitionDays!![1]
            rcb_week_4.isChecked = mRepetitionDays!![2]
            rcb_week_5.isChecked = mRepetitionDays!![3]
            rcb_week_6.isChecked = mRepetitionDays!![4]
            rcb_week_7.isChecked = mRepetitionDays!![5]
        }
    }

    override fun initUI(view: View?) {
        super.initUI(view)
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                val decorView = window.decorView
                // margin comes from the base dialog; it is applied as horizontal padding on the
                // decor view so the bottom-anchored, full-width dialog keeps side gaps.
                decorView.setPadding(margin, 0, margin, 0)
                val attributes = window.attributes
                attributes.gravity = Gravity.BOTTOM
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT
                // Keeps the keyboard hidden when the dialog opens and resizes the window if it
                // appears.
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
                // The modified attributes only take effect once assigned back to the window.
                window.attributes = attributes
            }
        }
        // These two views are looked up by id from the com.watch.life resources, not the
        // com.vallelia.life ones used for the layout; onClick compares against the same ids.
        tv_cancel = view?.findViewById(com.watch.life.R.id.tv_cancel)
        tv_confirm = view?.findViewById(com.watch.life.R.id.tv_confirm)
        updateWeek()
    }

    private fun updateWeek() {
        if (mWeekStart == 2) {
            // The label for each box follows the same week-start order as initData, so each text
            // sits on the box whose check state it describes.
            rcb_week_1.text = LanguageUtil.getLanguageText(R.string.key_369)
            rcb_week_2.text = LanguageUtil.getLanguageText(R.string.key_363)
            rcb_week_3.text = LanguageUtil.getLanguageText(R.string.key_366)
            rcb_week_4.text = LanguageUtil.getLanguageText(R.string.key_367)
            rcb_week_5.text = LanguageUtil.getLanguageText(R.string.key_368)
            rcb_week_6.text = LanguageUtil.getLanguageText(R.string.key_364)
            rcb_week_7.text = LanguageUtil.getLanguageText(R.string.key_365)
        } else if (mWeekStart == 7) {
            rcb_week_1.text = LanguageUtil.getLanguageText(R.string.key_364)
            rcb_week_2.text = LanguageUtil.getLanguageText(R.string.key_365)
            rcb_week_3.text = LanguageUtil.getLanguageText(R.string.key_369)
            rcb_week_4.text = LanguageUtil.getLanguageText(R.string.key_363)
            rcb_week_5.text = LanguageUtil.getLanguageText(R.string.key_366)
            rcb_week_6.text = LanguageUtil.getLanguageText(R.string.key_367)
            rcb_week_7.text = LanguageUtil.getLanguageText(R.string.key_368)
        } else {
            rcb_week_1.text = LanguageUtil.getLanguageText(R.string.key_365)
            rcb_week_2.text = LanguageUtil.getLanguageText(R.string.key_369)
            rcb_week_3.text = LanguageUtil.getLanguageText(R.string.key_363)
            rcb_week_4.text = LanguageUtil.getLanguageText(R.string.key_366)
            rcb_week_5.text = LanguageUtil.getLanguageText(R.string.key_367)
            rcb_week_6.text = LanguageUtil.getLanguageText(R.string.key_368)
            rcb_week_7.text = LanguageUtil.getLanguageText(R.string.key_364)
        }

    }

    private var tv_cancel: TextView? = null
    private var tv_confirm: TextView? = null
    override fun initListener(view: View?) {
        super.initListener(view)
        // Listeners are only attached when initUI found the views; if lookup failed, neither
        // button responds.
        if (tv_cancel != null) {
            tv_cancel!!.setOnClickListener(this)
        }
        if (tv_confirm != null) {
            tv_confirm!!.setOnClickListener(this)
        }
    }

    override fun onClick(v: View) {
        if (v.id == com.watch.life.R.id.tv_cancel) {
            // State-loss-tolerant dismiss avoids a crash if the click lands after the host has
            // saved its state.
            dismissAllowingStateLoss()
        } else if (v.id == com.watch.life.R.id.tv_confirm) {
            onConfirm()
        }
    }

    private fun onConfirm() {
        // Inverse of the mapping in initData: with week start 7, box 3 writes back to index 0 and
        // box 1 to index 5.
        if (mWeekStart == 2) {
            mRepetitionDays!![0] = rcb_week_1.isChecked
            mRepetitionDays!![1] = rcb_week_2.isChecked
            mRepetitionDays!![2] = rcb_week_3.isChecked
            mRepetitionDays!![3] = rcb_week_4.isChecked
            mRepetitionDays!![4] = rcb_week_5.isChecked
            mRepetitionDays!![5] = rcb_week_6.isChecked
            mRepetitionDays!![6] = rcb_week_7.isChecked
        } else if (mWeekStart == 7) {
            mRepetitionDays!![0] = rcb_week_3.isChecked
            mRepetitionDays!![1] = rcb_week_4.isChecked
            mRepetitionDays!![2] = rcb_week_5.isChecked
            mRepetitionDays!![3] = rcb_week_6.isChecked
            mRepetitionDays!![4] = rcb_week_7.isChecked
            mRepetitionDays!![5] = rcb_week_1.isChecked
            mRepetitionDays!![6] = rcb_week_2.isChecked
        } else {
            mRepetitionDays!![0] = rcb_week_2.isChecked
            mRepetitionDays!![1] = rcb_week_3.isChecked
            mRepetitionDays!![2] = rcb_week_4.isChecked
            mRepetitionDays!![3] = rcb_week_5.isChecked
            mRepetitionDays!![4] = rcb_week_6.isChecked
            mRepetitionDays!![5] = rcb_week_7.isChecked
            mRepetitionDays!![6] = rcb_week_1.isChecked
        }
        // The listener gets the same array the dialog edited in place, so a caller that passed its
        // own array sees it changed even before the callback runs.
        dismissAllowingStateLoss()
        onWeekSelectedListener?.onWeekSelected(mRepetitionDays!!)
    }

    interface OnWeekSelectedListener {
        fun onWeekSelected(mRepetitionDays: BooleanArray)
    }

    // Optional; when null, confirming only closes the dialog.
    var onWeekSelectedListener: OnWeekSelectedListener? = null
}
