package com.vallelia.life.module.home.hrv

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.vallelia.life.module.home.chartdetail.vertical.BaseDetailTopViewHolder
import com.watch.life.R

/**
 * Top section of the HRV detail list showing the value area, its unit, a no-data label and the
 * date.
 */
class HRVDetailTopViewHolder(itemView: View) : BaseDetailTopViewHolder(itemView) {

    /**
     * Two of these ids come from com.watch.life.R and the rest from com.vallelia.life.R, so both must
     * exist in the inflated layout.
     */
    val mLayTopContent: LinearLayout = itemView.findViewById(R.id.lay_top_content)
    val mLayArea: LinearLayout = itemView.findViewById(com.vallelia.life.R.id.lay_area)
    val mTvTitleArea: TextView = itemView.findViewById(com.vallelia.life.R.id.tv_title_area)
    val mTvValueArea: TextView = itemView.findViewById(com.vallelia.life.R.id.tv_value_area)
    val mTvNoData: TextView = itemView.findViewById(com.vallelia.life.R.id.tv_no_data)
    val mTvUnitArea: TextView = itemView.findViewById(com.vallelia.life.R.id.tv_unit_area)
    val mTvDate: TextView = itemView.findViewById(R.id.tv_date)
}
