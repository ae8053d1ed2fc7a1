/*
 * Builds a single-choice list from the code and name pairs given to newInstance and marks the pair
 * whose code equals the current code. A tap reports that pair to the listener and then closes the
 * dialog. The options, title, current code and listener live only in fields that newInstance sets.
 */
package com.vallelia.life.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.vallelia.common.base.BaseDialogFragment

/**
 * Lets the user pick one of a list of options, each a code and its name; the current code is
 * marked. The listener hears the chosen code and name, then the dialog closes.
 */
class ChooseDialogUniversalFragment : BaseDialogFragment() {

    fun interface OnChooseListener {
        fun onChoose(type: Int, name: String)
    }

    private var mListener: OnChooseListener? = null
    private var mOptions: List<Pair<Int, String>> = emptyList()
    private var mTitle: String? = null
    private var mCurrentType = 0

    companion object {
        @JvmStatic
        fun newInstance(
            listener: OnChooseListener, options: List<Pair<Int, String>>, title: String?,
            currentType: Int, currentName: String?
        ): ChooseDialogUniversalFragment {
            return ChooseDialogUniversalFragment().apply {
                mListener = listener
                mOptions = options
                mTitle = title
                mCurrentType = currentType
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The names keep the order of mOptions, so the tapped index points back at its pair. With
        // options (1,"A"),(2,"B") and current code 2, index 1 is marked; a code not in the list
        // gives -1, which marks nothing.
        val names = mOptions.map { it.second }.toTypedArray()
        return AlertDialog.Builder(requireContext())
            .setTitle(mTitle)
            .setSingleChoiceItems(names, mOptions.indexOfFirst { it.first == mCurrentType }) { _, which ->
                mListener?.onChoose(mOptions[which].first, mOptions[which].second)
                dismissAllowingStateLoss()
            }
            .create()
    }
}
