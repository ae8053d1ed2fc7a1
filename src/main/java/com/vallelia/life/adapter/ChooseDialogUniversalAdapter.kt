package com.vallelia.life.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vallelia.life.R
import com.vallelia.life.bean.ChooseItemBean

/**
 * Marks with the checked radio icon the item whose type equals the mutable type field.
 */
class ChooseDialogUniversalAdapter(layoutResId: Int, data: MutableList<ChooseItemBean>?,var type:Int) : BaseQuickAdapter<ChooseItemBean, BaseViewHolder>(layoutResId,data) {

    override fun convert(holder: BaseViewHolder, item: ChooseItemBean) {
       holder.setText(R.id.tv_name,item.itemName)
        // Both branches set the drawable, so a recycled row never keeps a stale checked icon.
        if(type == item.type)
            holder.getView<TextView>(R.id.tv_name).setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.icon_radio_checked,0)
        else
            holder.getView<TextView>(R.id.tv_name).setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.icon_radio_normal,0)
        // Hides the divider only on the last row; with one item, no divider shows.
        holder.setGone(R.id.view_line,holder.layoutPosition==data.size-1)
    }
}
