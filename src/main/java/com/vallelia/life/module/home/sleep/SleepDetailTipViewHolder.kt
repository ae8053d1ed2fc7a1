package com.vallelia.life.module.home.sleep

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.vallelia.life.module.home.chartdetail.vertical.BaseDetailComoTipViewHolder
import com.watch.life.R

/**
 * The ids come from two R classes, com.watch.life.R and com.vallelia.life.R, so each must exist in the
 * one named.
 */
class SleepDetailTipViewHolder(itemView: View) : BaseDetailComoTipViewHolder(itemView) {
    /**
     * The fields are non-null, so a missing id fails when the holder is built.
     */
    val mLayContent: LinearLayout = itemView.findViewById(R.id.lay_content)
    val mLayTipTop: LinearLayout = itemView.findViewById(com.vallelia.life.R.id.lay_tip_top)
    val mTvTitle: TextView = itemView.findViewById(R.id.tv_title)
    val mTvValueLeft: TextView = itemView.findViewById(com.vallelia.life.R.id.tv_value_left)
    val mTvUnitLeft: TextView = itemView.findViewById(com.vallelia.life.R.id.tv_unit_left)
    val mTvValueRight: TextView = itemView.findViewById(com.vallelia.life.R.id.tv_value_right)
    val mTvUnitRight: TextView = itemView.findViewById(com.vallelia.life.R.id.tv_unit_right)
    val mTvDate: TextView = itemView.findViewById(R.id.tv_date)

    /**
     * The base class gets lay_content as the content view.
     */
    override fun getContentView(): View = mLayContent
}
