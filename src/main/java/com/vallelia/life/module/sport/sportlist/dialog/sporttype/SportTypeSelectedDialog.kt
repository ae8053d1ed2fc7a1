package com.vallelia.life.module.sport.sportlist.dialog.sporttype

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.vallelia.life.R
import java.io.Serializable

/**
 * <pre>
 * desc   : 运动类型选择 dialog
 * </pre>
 */
class SportTypeSelectedDialog : DialogFragment(), View.OnClickListener {

    var mCallback: SelectedCallback? = null
    private val mTypeList = ArrayList<ItemBean>()
    /**
     * Built on first use, which needs an attached context, so it must not be touched before the
     * dialog is added.
     */
    private val mAdapter by lazy {
        SportTypeSelectedAdapter(
            this!!.context!!, mTypeList,
            this
        )
    }

    companion object {
        @JvmStatic
        val TYPE_LIST = "type_list"

        @JvmStatic
        fun getInstance(typeList: List<ItemBean>): SportTypeSelectedDialog {
            val dialog = SportTypeSelectedDialog()
            dialog.arguments = bundleOf(TYPE_LIST to typeList)
            dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog_translate3)
            return dialog
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_sport_type_selected_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
        //---confirm---
        requireView().findViewById<TextView>(R.id.tv_confirm)?.setOnClickListener(this)
        //---list---
        mTypeList.clear()
        // The list arrives through arguments so it can be restored when the fragment is recreated.
        // This is why ItemBean is Serializable.
        val tempList = arguments?.getSerializable(TYPE_LIST) as List<ItemBean>?
        if (!tempList.isNullOrEmpty()) {
            mTypeList.addAll(tempList)
        }
        requireView().findViewById<RecyclerView>(R.id.type_recycler)?.adapter = mAdapter
    }

    private fun initUI() {
        // The window exists only once the dialog is created. It is pinned to the bottom at full
        // width, with padding on the sides and bottom.
        if (null != dialog && null != dialog!!.window) {
            val margin = resources.getDimensionPixelSize(R.dimen.sw_dp_8)
            val window = dialog!!.window
            window!!.decorView.setPadding(margin, 0, margin, margin)
            val params = window.attributes
            params.gravity = Gravity.BOTTOM
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            window.attributes = params
        }
    }

    /**
     * 刷新类型列表数据
     */
    fun refreshTypeList(typeList: List<ItemBean>) {
        // The list is replaced in place because the adapter holds this same list instance.
        mTypeList.clear()
        if (typeList.isNotEmpty()) {
            mTypeList.addAll(typeList)
        }
        mAdapter.notifyDataSetChanged()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.lay_sport_type -> {
                if (v.tag is Int) {
                    val index = v.tag as Int
                    // Single selection: the tapped row becomes checked and every other row is
                    // cleared. Tapping an already checked row changes nothing, and only rows whose
                    // state flips are redrawn.
                    for (i in 0 until mTypeList.size) {
                        val data = mTypeList[i]
                        if (i == index) {
                            if (!data.checked) {
                                data.checked = true
                                mAdapter.notifyItemChanged(i)
                            }
                        } else if (data.checked) {
                            data.checked = false
                            mAdapter.notifyItemChanged(i)
                        }
                    }
                }
            }
            com.watch.life.R.id.tv_confirm -> {
                // Only the first checked item is reported. If none is checked, no callback fires,
                // but the dialog is still dismissed.
                for (data in mTypeList) {
                    if (data.checked) {
                        mCallback?.onTypeSelected(data)
                        break
                    }
                }
                this.dismissAllowingStateLoss()
            }
        }
    }


    data class ItemBean(val sportType: Int, val title: String, var checked: Boolean = false) : Serializable

    /**
     * 类型选择回调
     */
    interface SelectedCallback {
        fun onTypeSelected(sportType: ItemBean)
    }
}
