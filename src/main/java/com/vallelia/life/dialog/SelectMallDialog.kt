package com.vallelia.life.dialog

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.vallelia.life.R
import com.vallelia.life.customview.recyclerview.CommonRecyclerViewAdapter
import com.vallelia.life.customview.recyclerview.CommonRecyclerViewHolder
import com.vallelia.life.customview.recyclerview.MultiItemTypeAdapterForRV
import com.vallelia.life.util.SPHelper

class SelectMallDialog(val mActivity: Activity, var mSelectListener: SelectListener) {

    private val TAG = "SelectMallDialog"
    private var list = getList()

    private var selectPosition = 0

    /**
     * The view, adapter and dialog are built once, on the first show or dismiss, and reused after
     * that. Calling dismissDialog first builds a dialog only to close it.
     */
    private val mDialog by lazy {
        val view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_log_share_layout, null)
        val dis = mActivity.resources.displayMetrics
        val displayWidth = dis.widthPixels
        // The minimum width is four fifths of the screen, e.g. 864 px on a 1080 px wide display.
        view.minimumWidth = displayWidth.times(4).div(5)

        val dialog = AlertDialog.Builder(mActivity, R.style.data_sync_dialog_translate)
            .setView(view)
            .setCancelable(true)
            .create()
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_log)
        val adapter = object :
            CommonRecyclerViewAdapter<SiteEntity>(mActivity, R.layout.item_dialog_select_mall_layout, list) {
            override fun convert(holder: CommonRecyclerViewHolder?, entity: SiteEntity?, position: Int) {
                entity?.let {
                    holder?.apply {
                        val tvTitle = getView<TextView>(com.watch.life.R.id.tv_title)
                        val selectIcon = getView<ImageView>(R.id.select_state)

                        tvTitle?.text = it.title

                        // selectPosition starts at 0, so the first entry is shown as selected on
                        // first open, whatever mall was stored before. Selection is kept only for
                        // the life of this dialog object.
                        if (position == selectPosition) {
                            selectIcon.visibility = View.VISIBLE
                        } else {
                            selectIcon.visibility = View.GONE
                        }
                    }
                }
            }
        }

        recyclerView.adapter = adapter
        adapter.setOnItemClickListener(object : MultiItemTypeAdapterForRV.OnItemClickListener {
            override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
                // No notifyDataSetChanged follows; the old and new check marks only change when
                // rows are rebound, which the dismiss below makes moot until the next show.
                selectPosition = position
                // The stored info code and the title are written together so the two preferences
                // always name the same entry; the listener then gets the same title.
                SPHelper.setDebugModeMallInfo(list[position].info)
                SPHelper.setMallInfoName(list[position].title)
                mSelectListener.selectName(list[position].title)
                dismissDialog()
            }

            override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
                return false
            }
        })
        dialog
    }

    fun showDialog() {
        mDialog.show()
    }

    fun dismissDialog() {
        mDialog.dismiss()
    }

    private fun getList(): MutableList<SiteEntity> {
        val list = mutableListOf<SiteEntity>()

        list.add(SiteEntity("CH", "中国站", false))
        list.add(SiteEntity("UK", "英国站", false))
        list.add(SiteEntity("SN", "新加坡站", false))
        list.add(SiteEntity("CA", "加拿大站", false))
        list.add(SiteEntity("AS", "澳大利亚站", false))
        list.add(SiteEntity("IT", "意大利站", false))
        list.add(SiteEntity("SP", "西班牙站", false))
        list.add(SiteEntity("MX", "墨西哥站", false))
        list.add(SiteEntity("JA", "日本站", false))
        list.add(SiteEntity("BR", "巴西站", false))
        list.add(SiteEntity("FR", "法国站", false))
        list.add(SiteEntity("GM", "德国站", false))
        list.add(SiteEntity("NL", "荷兰站", false))
        list.add(SiteEntity("US", "美国站", false))
        return list
    }

    /**
     * isSelect is always false in getList; the check mark is driven by selectPosition instead.
     */
    data class SiteEntity(
        val info: String,
        val title: String,
        val isSelect: Boolean
    )

    interface SelectListener {
        fun selectName(name: String)
    }
}
