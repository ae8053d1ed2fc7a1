package com.vallelia.life.module.home.pressure.detail.vertical

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.vallelia.life.module.home.chartdetail.vertical.BaseDetailComoTipViewHolder
import com.watch.life.R

class PressureDetailTipViewHolder(itemView: View) : BaseDetailComoTipViewHolder(itemView) {

    /**
     * Each lookup runs once at construction; a layout missing any of these ids makes construction
     * fail.
     */
    var mTvTitle: TextView = itemView.findViewById(R.id.tv_title)
    var mTvValue: TextView = itemView.findViewById(R.id.tv_value)
    var mTvState: TextView = itemView.findViewById(R.id.tv_state)
    var mTvDate: TextView = itemView.findViewById(R.id.tv_date)
    var mLayTipContent: LinearLayout = itemView.findViewById(R.id.lay_content)

    /**
     * The base holder receives the content layout here, so lay_content must exist in every layout
     * this holder inflates.
     */
    override fun getContentView(): View {
        return mLayTipContent
    }
}
