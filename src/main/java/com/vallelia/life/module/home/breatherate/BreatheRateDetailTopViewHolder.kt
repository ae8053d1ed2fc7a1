package com.vallelia.life.module.home.breatherate

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.vallelia.life.module.home.chartdetail.vertical.BaseDetailTopViewHolder
import com.watch.life.R

/**
 * Header holder for the detail page; ids come from two R classes, so both resource sets must
 * define them.
 */
class BreatheRateDetailTopViewHolder(itemView: View): BaseDetailTopViewHolder(itemView) {

    val mLayContent: LinearLayout = itemView.findViewById(R.id.lay_content)
    val mLayTotal: LinearLayout = itemView.findViewById(com.vallelia.life.R.id.lay_total)
    val mTvTitleArea: TextView = itemView.findViewById(com.vallelia.life.R.id.tv_title_area)
    val mTvArea: TextView = itemView.findViewById(com.vallelia.life.R.id.tv_area)
    val mTvDate: TextView = itemView.findViewById(R.id.tv_date)
    val mLayAvg: LinearLayout = itemView.findViewById(com.vallelia.life.R.id.lay_avg)
    val mTvTitleAvg: TextView = itemView.findViewById(com.vallelia.life.R.id.tv_title_avg)
    val mTvAvg: TextView = itemView.findViewById(com.vallelia.life.R.id.tv_avg)
    val mTvUnit: TextView = itemView.findViewById(R.id.tv_unit)
    /**
     * Every id must exist in the inflated layout, since a missing view fails when this non-null
     * property is initialised.
     */
    val mTvNoData: TextView = itemView.findViewById(com.vallelia.life.R.id.tv_no_data)

}
