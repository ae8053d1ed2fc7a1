package com.vallelia.life.dialog

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.vallelia.common.IdoApp
import com.vallelia.common.utils.DipPixelUtil
import com.vallelia.life.R
import com.vallelia.life.customview.CustomItemDecoration
import com.vallelia.life.customview.recyclerview.CommonRecyclerViewAdapter
import com.vallelia.life.customview.recyclerview.CommonRecyclerViewHolder
import com.vallelia.life.customview.recyclerview.MultiItemTypeAdapterForRV
import com.vallelia.life.util.ListUtils

/**
 * Bottom sheet that shows a list of strings and reports the single chosen entry when the confirm
 * button is pressed.
 */
class CommonSingleChoiceDialog : BaseBottomDialog() {

    companion object {
        private const val LIST = "LIST"
        private const val SELECTED_INDEX = "SELECTED_INDEX"

        @JvmStatic
        fun newInstance(mList: ArrayList<String>, selectedIndex: Int): CommonSingleChoiceDialog {
            val dialog = CommonSingleChoiceDialog()
            val bundle = Bundle()
            bundle.putStringArrayList(LIST, mList)
            bundle.putInt(SELECTED_INDEX, selectedIndex)
            dialog.arguments = bundle
            return dialog
        }
    }

    var onChoiceListener: OnChoiceListener? = null
    private val mList = mutableListOf<String>()
    private var mSelectedIndex = -1

    override fun initData() {
        super.initData()
        val args = arguments ?: return
        mList.clear()
        val list = args.getStringArrayList(LIST)
        if (ListUtils.isNotEmpty(list)) {
            mList.addAll(list!!.toMutableList())
        }
        // getInt returns 0 when the key is absent, so a dialog built without newInstance starts
        // with the first row selected.
        mSelectedIndex = args.getInt(SELECTED_INDEX)
    }

    override fun initUI(view: View?) {
        super.initUI(view)
        initListView()
        setOnConfirmClickListener(object : SampleDialogEventListener() {
            override fun onConfirmClick(dialog: BaseBottomDialog?) {
                super.onConfirmClick(dialog)
                // Confirm with nothing selected (index -1) closes nothing through the listener; no
                // callback is made.
                if (mSelectedIndex < 0) return
                // Assumes the index still falls inside mList, which holds as long as the selection
                // comes from this list or from newInstance with a matching list.
                onChoiceListener?.onChoice(mList[mSelectedIndex], mSelectedIndex)
            }
        })
    }

    private fun initListView() {
        val adapter = object :
            CommonRecyclerViewAdapter<String>(IdoApp.getAppContext(), R.layout.item_single_choice, mList) {
            override fun convert(viewHolder: CommonRecyclerViewHolder?, item: String?, position: Int) {
                viewHolder?.setText(com.watch.life.R.id.tvTitle, mList[position])
                viewHolder?.setChecked(R.id.cbRemind, position == mSelectedIndex)
                viewHolder?.setTextColorRes(com.watch.life.R.id.tvTitle, if (position == mSelectedIndex) R.color.color_131825 else R.color.color_82868F)
                val textView = viewHolder?.getView<TextView>(com.watch.life.R.id.tvTitle)
                // Bold is set on every bind, not only on the selected row, because recycled rows
                // keep the paint flag from earlier positions.
                textView?.paint?.isFakeBoldText = position == mSelectedIndex
            }
        }
        requireView().findViewById<RecyclerView>(R.id.recyclerview).adapter = adapter
        val decoration = CustomItemDecoration().color(ContextCompat.getColor(requireContext(), R.color.color_EBEEF4))
            .height(DipPixelUtil.dip2pxF(0.5f)).marginLeft(DipPixelUtil.dip2pxF(24f))
        requireView().findViewById<RecyclerView>(R.id.recyclerview).addItemDecoration(decoration)
        adapter.setOnItemClickListener(object : MultiItemTypeAdapterForRV.OnItemClickListener {
            override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
                mSelectedIndex = position
                // A full refresh redraws both the old and the new selected rows; the selection is
                // only stored here and sent on confirm.
                adapter.notifyDataSetChanged()
            }

            override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
                return false
            }
        })
    }

    override fun getContentLayout(): Int {
        return R.layout.dialog_common_single_choice
    }

    interface OnChoiceListener {
        fun onChoice(item: String, index: Int)
    }
}
