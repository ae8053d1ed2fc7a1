/*
 * Shows a NumberPicker of step counts in an AlertDialog and reports the confirmed value to the
 * listener set by setMListener. getInstance stores the starting index in arguments and
 * onCreateDialog reads it back, so instances should be built through getInstance.
 */
package com.vallelia.life.module.home.fitness.targetset.step

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.NumberPicker
import androidx.core.os.bundleOf
import com.vallelia.common.base.BaseDialogFragment
import com.vallelia.life.R

/**
 * 走动目标中每小时的步数：从75步开始，每档25步
 */
class WalkStepSetDialogFragment : BaseDialogFragment() {

    /**
     * 选择确定后回调选中的步数
     */
    interface OnStepSelectedListener {
        fun onStepSelected(step: Int)
    }

    private var mListener: OnStepSelectedListener? = null

    fun setMListener(listener: OnStepSelectedListener?) {
        mListener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val picker = NumberPicker(requireContext())
        picker.minValue = 0
        // The picker's values are indexes 0..17 and its labels are step counts, from 75 up to 75 +
        // 17 × 25 = 500.
        picker.maxValue = STEP_COUNT - 1
        picker.displayedValues = Array(STEP_COUNT) { getStep(it).toString() }
        // A missing or out-of-range index is clamped, so a dialog without arguments starts at 75.
        picker.value = (arguments?.getInt(KEY_INDEX) ?: 0).coerceIn(0, STEP_COUNT - 1)
        return AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.target_step_title))
            .setView(picker)
            .setPositiveButton(getString(R.string.target_confirm)) { _, _ -> mListener?.onStepSelected(getStep(picker.value)) }
            .setNegativeButton(getString(R.string.target_cancel), null)
            .create()
    }

    companion object {
        private const val KEY_INDEX = "select_index"
        const val STEP_MIN = 75
        const val STEP_INTERVAL = 25
        const val STEP_COUNT = 18

        fun getStep(index: Int) = STEP_MIN + index * STEP_INTERVAL

        fun getInstance(selectIndex: Int): WalkStepSetDialogFragment {
            val fragment = WalkStepSetDialogFragment()
            fragment.arguments = bundleOf(KEY_INDEX to selectIndex)
            return fragment
        }
    }
}
