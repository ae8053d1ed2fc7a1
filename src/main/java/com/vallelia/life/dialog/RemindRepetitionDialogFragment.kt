package com.vallelia.life.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox

import com.vallelia.common.base.BaseDialogFragment
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.R
import com.vallelia.life.util.RunTimeUtil

/**
 * Bottom sheet-style dialog for picking which weekdays a reminder repeats on. It reports the
 * choice as a Monday-first BooleanArray of 7 through onWeekSelectedListener.
 */
class RemindRepetitionDialogFragment : BaseDialogFragment(), View.OnClickListener {
    private var tv_cancel: TextView? = null
    private var tv_confirm: TextView? = null

    // Stored Monday first; the check boxes follow the week start
    // (2 = Monday, 7 = Saturday, anything else = Sunday).
    private var mRepetitionDays: BooleanArray? = null
    private var mWeekStart = 0

    /**
     * Optional; when null, a confirm only closes the dialog.
     */
    var onWeekSelectedListener: OnWeekSelectedListener? = null

    companion object {
        const val REPETITION_PERIOD = "repetition_period"

        @JvmStatic
        fun newInstance(mRepetitionDays: BooleanArray): RemindRepetitionDialogFragment {
            val bundle = Bundle()
            bundle.putBooleanArray("repetition_period", mRepetitionDays)
            return RemindRepetitionDialogFragment().apply {
                arguments = bundle
                setStyle(STYLE_NO_TITLE, R.style.AlertDialog_Dark)
            }
        }
    }

    /**
     * Uses view!!, so this must run after the fragment's view exists. Called earlier, it throws.
     */
    override fun initData() {
        super.initData()

        // Read before the array is loaded. Any value other than 2 or 7 falls to the Sunday-first
        // layout in all three switches.
        mWeekStart = RunTimeUtil.getInstance().weekStart

        arguments?.let { mRepetitionDays = it.getBooleanArray("repetition_period") }

        // A missing array, or one not exactly 7 long, is replaced by seven unchecked days. This
        // keeps every index 0..6 below valid.
        if (null == mRepetitionDays) {
            mRepetitionDays = BooleanArray(7)
        } else {
            if (mRepetitionDays!!.size != 7) {
                mRepetitionDays = BooleanArray(7)
            }
        }

        // Index order in the array is always Monday..Sunday, whatever the week start. Only the box
        // a day lands in changes. With start 2, box N is index N-1. With start 7, boxes 1..7 read
        // indices 5,6,0,1,2,3,4. Otherwise boxes 1..7 read 6,0,1,2,3,4,5. onConfirm must stay the
        // exact inverse of this table, and updateWeek must label the boxes in the same order.
        when (mWeekStart) {
            2 -> {
                view!!.findViewById<AppCompatCheckBox>(R.id.rcb_week_1).isChecked =
                    mRepetitionDays!![0]
                view!!.findViewById<AppCompatCheckBox>(R.id.rcb_week_2).isChecked =
                    mRepetitionDays!![1]
                view!!.findViewById<AppCompatCheckBox>(R.id.rcb_week_3).isChecked =
                    mRepetitionDays!![2]
                view!!.findViewById<AppCompatCheckBox>(R.id.rcb_week_4).isChecked =
                    mRepetitionDays!![3]
                view!!.findViewById<AppCompatCheckBox>(R.id.rcb_week_5).isChecked =
                    mRepetitionDays!![4]
                view!!.findViewById<AppCompatCheckBox>(R.id.rcb_week_6).isChecked =
                    mRepetitionDays!![5]
                view!!.findViewById<AppCompatCheckBox>(R.id.rcb_week_7).isChecked =
                    mRepetitionDays!![6]
            }

            7 -> {
                view!!.findViewById<AppCompatCheckBox>(R.id.rcb_week_1).isChecked =
                    mRepetitionDays!![5]
                view!!.findViewById<AppCompatCheckBox>(R.id.rcb_week_2).isChecked =
                    mRepetitionDays!![6]
                view!!.findViewById<AppCompatCheckBox>(R.id.rcb_week_3).isChecked =
                    mRepetitionDays!![0]
                view!!.findViewById<AppCompatCheckBox>(R.id.rcb_week_4).isChecked =
                    mRepetitionDays!![1]
                view!!.findViewById<AppCompatCheckBox>(R.id.rcb_week_5).isChecked =
                    mRepetitionDays!![2]
                view!!.findViewById<AppCompatCheckBox>(R.id.rcb_week_6).isChecked =
                    mRepetitionDays!![3]
                view!!.findViewById<AppCompatCheckBox>(R.id.rcb_week_7).isChecked =
                    mRepetitionDays!![4]
            }

            else -> {
                view!!.findViewById<AppCompatCheckBox>(R.id.rcb_week_1).isChecked =
                    mRepetitionDays!![6]
                view!!.findViewById<AppCompatCheckBox>(R.id.rcb_week_2).isChecked =
                    mRepetitionDays!![0]
                view!!.findViewById<AppCompatCheckBox>(R.id.rcb_week_3).isChecked =
                    mRepetitionDays!![1]
                view!!.findViewById<AppCompatCheckBox>(R.id.rcb_week_4).isChecked =
                    mRepetitionDays!![2]
                view!!.findViewById<AppCompatCheckBox>(R.id.rcb_week_5).isChecked =
                    mRepetitionDays!![3]
                view!!.findViewById<AppCompatCheckBox>(R.id.rcb_week_6).isChecked =
                    mRepetitionDays!![4]
                view!!.findViewById<AppCompatCheckBox>(R.id.rcb_week_7).isChecked =
                    mRepetitionDays!![5]
            }
        }

    }

    override fun initUI(view: View?) {
        super.initUI(view)

        // Pins the dialog to the bottom at full width, with horizontal padding of margin on each
        // side. The soft keyboard starts hidden and the window resizes if it opens. The attributes
        // are assigned back to the window so the gravity and width take effect.
        dialog?.window?.let {
            it.decorView.setPadding(margin, 0, margin, 0)

            val lp = it.attributes
            lp.gravity = Gravity.BOTTOM
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            it.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            it.attributes = lp
        }

        // These ids come from com.watch.life.R, not com.vallelia.life.R. onClick compares against the
        // same package, so change both together.
        tv_cancel = view?.findViewById(com.watch.life.R.id.tv_cancel)
        tv_confirm = view?.findViewById(com.watch.life.R.id.tv_confirm)

        updateWeek()

    }

    /**
     * Labels the seven boxes in the order chosen by mWeekStart. It must agree with the index
     * mapping in initData and onConfirm, or a box's label and its stored day will differ.
     */
    private fun updateWeek() {
        when (mWeekStart) {
            2 -> {
                view!!.findViewById<AppCompatCheckBox>(R.id.rcb_week_1).text =
                    LanguageUtil.getLanguageText(R.string.key_369)
                view!!.findViewById<AppCompatCheckBox>(R.id.rcb_week_2).text =
                    LanguageUtil.getLanguageText(R.string.key_363)
                view!!.findViewById<AppCompatCheckBox>(R.id.rcb_week_3).text =
                    LanguageUtil.getLanguageText(R.string.key_366)
                view!!.findViewById<AppCompatCheckBox>(R.id.rcb_week_4).text =
                    LanguageUtil.getLanguageText(R.string.key_367)
                view!!.findViewById<AppCompatCheckBox>(R.id.rcb_week_5).text =
                    LanguageUtil.getLanguageText(R.string.key_368)
                view!!.findViewById<AppCompatCheckBox>(R.id.rcb_week_6).text =
                    LanguageUtil.getLanguageText(R.string.key_364)
                view!!.findViewById<AppCompatCheckBox>(R.id.rcb_week_7).text =
                    LanguageUtil.getLanguageText(R.string.key_365)
            }

            7 -> {
                view!!.findViewById<AppCompatCheckBox>(R.id.rcb_week_1).text =
                    LanguageUtil.getLanguageText(R.string.key_364)
                view!!.findViewById<AppCompatCheckBox>(R.id.rcb_week_2).text =
                    LanguageUtil.getLanguageText(R.string.key_365)
                view!!.findViewById<AppCompatCheckBox>(R.id.rcb_week_3).text =
                    LanguageUtil.getLanguageText(R.string.key_369)
                view!!.findViewById<AppCompatCheckBox>(R.id.rcb_week_4).text =
                    LanguageUtil.getLanguageText(R.string.key_363)
                view!!.findViewById<AppCompatCheckBox>(R.id.rcb_week_5).text =
                    LanguageUtil.getLanguageText(R.string.key_366)
                view!!.findViewById<AppCompatCheckBox>(R.id.rcb_week_6).text =
                    LanguageUtil.getLanguageText(R.string.key_367)
                view!!.findViewById<AppCompatCheckBox>(R.id.rcb_week_7).text =
                    LanguageUtil.getLanguageText(R.string.key_368)
            }

            else -> {
                view!!.findViewById<AppCompatCheckBox>(R.id.rcb_week_1).text =
                    LanguageUtil.getLanguageText(R.string.key_365)
                view!!.findViewById<AppCompatCheckBox>(R.id.rcb_week_2).text =
                    LanguageUtil.getLanguageText(R.string.key_369)
                view!!.findViewById<AppCompatCheckBox>(R.id.rcb_week_3).text =
                    LanguageUtil.getLanguageText(R.string.key_363)
                view!!.findViewById<AppCompatCheckBox>(R.id.rcb_week_4).text =
                    LanguageUtil.getLanguageText(R.string.key_366)
                view!!.findViewById<AppCompatCheckBox>(R.id.rcb_week_5).text =
                    LanguageUtil.getLanguageText(R.string.key_367)
                view!!.findViewById<AppCompatCheckBox>(R.id.rcb_week_6).text =
                    LanguageUtil.getLanguageText(R.string.key_368)
                view!!.findViewById<AppCompatCheckBox>(R.id.rcb_week_7).text =
                    LanguageUtil.getLanguageText(R.string.key_364)
            }
        }
    }

    override fun initListener(view: View?) {
        super.initListener(view)

        tv_cancel?.setOnClickListener(this)
        tv_confirm?.setOnClickListener(this)
    }

    override fun getLayoutResId() = R.layout.dialog_remind_repetition_select

    /**
     * Cancel closes without touching the array or calling the listener.
     */
    override fun onClick(v: View) {
        if (v.id == com.watch.life.R.id.tv_cancel) {
            dismissAllowingStateLoss()
        } else if (v.id == com.watch.life.R.id.tv_confirm) {
            onConfirm()
        }
    }

    /**
     * Reads the boxes back into Monday-first order, the inverse of the mapping in initData. With a
     * Saturday start, box 3 is Monday (index 0) and boxes 1 and 2 are Saturday and Sunday (indices
     * 5 and 6). With a Sunday start, box 1 is Sunday (index 6) and boxes 2..7 are Monday..Saturday
     * (indices 0..5).
     */
    private fun onConfirm() {
        when (mWeekStart) {
            2 -> {
                mRepetitionDays!![0] =
                    view!!.findViewById<AppCompatCheckBox>(R.id.rcb_week_1).isChecked
                mRepetitionDays!![1] =
                    view!!.findViewById<AppCompatCheckBox>(R.id.rcb_week_2).isChecked
                mRepetitionDays!![2] =
                    view!!.findViewById<AppCompatCheckBox>(R.id.rcb_week_3).isChecked
                mRepetitionDays!![3] =
                    view!!.findViewById<AppCompatCheckBox>(R.id.rcb_week_4).isChecked
                mRepetitionDays!![4] =
                    view!!.findViewById<AppCompatCheckBox>(R.id.rcb_week_5).isChecked
                mRepetitionDays!![5] =
                    view!!.findViewById<AppCompatCheckBox>(R.id.rcb_week_6).isChecked
                mRepetitionDays!![6] =
                    view!!.findViewById<AppCompatCheckBox>(R.id.rcb_week_7).isChecked
            }

            7 -> {
                mRepetitionDays!![0] =
                    view!!.findViewById<AppCompatCheckBox>(R.id.rcb_week_3).isChecked
                mRepetitionDays!![1] =
                    view!!.findViewById<AppCompatCheckBox>(R.id.rcb_week_4).isChecked
                mRepetitionDays!![2] =
                    view!!.findViewById<AppCompatCheckBox>(R.id.rcb_week_5).isChecked
                mRepetitionDays!![3] =
                    view!!.findViewById<AppCompatCheckBox>(R.id.rcb_week_6).isChecked
                mRepetitionDays!![4] =
                    view!!.findViewById<AppCompatCheckBox>(R.id.rcb_week_7).isChecked
                mRepetitionDays!![5] =
                    view!!.findViewById<AppCompatCheckBox>(R.id.rcb_week_1).isChecked
                mRepetitionDays!![6] =
                    view!!.findViewById<AppCompatCheckBox>(R.id.rcb_week_2).isChecked
            }

            else -> {
                mRepetitionDays!![0] =
                    view!!.findViewById<AppCompatCheckBox>(R.id.rcb_week_2).isChecked
                mRepetitionDays!![1] =
                    view!!.findViewById<AppCompatCheckBox>(R.id.rcb_week_3).isChecked
                mRepetitionDays!![2] =
                    view!!.findViewById<AppCompatCheckBox>(R.id.rcb_week_4).isChecked
                mRepetitionDays!![3] =
                    view!!.findViewById<AppCompatCheckBox>(R.id.rcb_week_5).isChecked
                mRepetitionDays!![4] =
                    view!!.findViewById<AppCompatCheckBox>(R.id.rcb_week_6).isChecked
                mRepetitionDays!![5] =
                    view!!.findViewById<AppCompatCheckBox>(R.id.rcb_week_7).isChecked
                mRepetitionDays!![6] =
                    view!!.findViewById<AppCompatCheckBox>(R.id.rcb_week_1).isChecked
            }
        }

        // Dismisses with state loss allowed, so confirming does not throw if the host's state is
        // already saved.
        dismissAllowingStateLoss()

        // The listener gets the same array this dialog holds, written in place above, not a new
        // one. It is called after dismissAllowingStateLoss, so it runs against a dismissed dialog.
        onWeekSelectedListener?.onWeekSelected(mRepetitionDays!!)
    }

    /**
     * Receives the confirmed selection, index 0 = Monday through index 6 = Sunday.
     */
    interface OnWeekSelectedListener {
        fun onWeekSelected(mRepetitionDays: BooleanArray)
    }

}
