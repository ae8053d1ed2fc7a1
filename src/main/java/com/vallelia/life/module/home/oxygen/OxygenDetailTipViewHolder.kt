package com.vallelia.life.module.home.oxygen

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.vallelia.life.module.home.chartdetail.vertical.BaseDetailComoTipViewHolder
import com.watch.life.R

class OxygenDetailTipViewHolder(itemView: View) :
    BaseDetailComoTipViewHolder(itemView) {

    var mTvTitle: TextView = itemView.findViewById(R.id.tv_title)

    /**
     * This id comes from com.vallelia.life.R while the other views use com.watch.life.R, so both
     * resource sets must define it.
     */
    var mTvTipAvg: TextView = itemView.findViewById(com.vallelia.life.R.id.tv_avg_value)

    var mTvTipState: TextView = itemView.findViewById(R.id.tv_state)

    var mTvTipDate: TextView = itemView.findViewById(R.id.tv_date)

    var mLayTipContent: LinearLayout = itemView.findViewById(R.id.lay_content)

    /**
     * The base holder gets the content area from here, not the whole item view.
     */
    override fun getContentView(): View {
        return mLayTipContent
    }
}
