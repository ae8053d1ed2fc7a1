package com.vallelia.life.module.score.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vallelia.life.R
import com.vallelia.life.bean.SystemAppBean

/**
 * Highlights the item whose layout position equals defaultPosition; changing defaultPosition
 * redraws rows only after a notify call.
 */
class ApplicationListAdapter(
    layoutResId: Int, data: MutableList<SystemAppBean>, var defaultPosition: Int = 0
) : BaseQuickAdapter<SystemAppBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: SystemAppBean) {
        holder.setImageDrawable(R.id.image_app_icon, item.icon)
        // Selected icon gets the green stroke and a visible check mark, others the grey stroke.
        holder.setBackgroundResource(
            R.id.image_app_icon,
            if (defaultPosition == holder.layoutPosition) R.drawable.bg_stroke_1bad5f_corners_12dp else R.drawable.bg_stroke_f2f2f2_corners_12dp
        )
        holder.setGone(R.id.image_select, defaultPosition != holder.layoutPosition)
    }

}
