package com.vallelia.life.module.home.rate.vertical

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.vallelia.life.module.home.chartdetail.vertical.BaseDetailTopViewHolder
import com.watch.life.R

/**
 * Header row of the rate detail list; the area and average value fields start as placeholders
 * until data is bound.
 */
class RateDetailTopViewHolder(itemView: View) : BaseDetailTopViewHolder(itemView) {
    val mLayTopContent: LinearLayout = itemView.findViewById(R.id.lay_top_content)
    val mLayArea: LinearLayout = itemView.findViewById(com.vallelia.life.R.id.lay_area)
    val mTvTitleArea: TextView = itemView.findViewById(com.vallelia.life.R.id.tv_title_area)
    val mTvValueArea: TextView = itemView.findViewById(com.vallelia.life.R.id.tv_value_area)
    val mTvNoData: TextView = itemView.findViewById(com.vallelia.life.R.id.tv_no_data)
    val mTvUnitArea: TextView = itemView.findViewById(com.vallelia.life.R.id.tv_unit_area)
    val mLayAvg: LinearLayout = itemView.findViewById(com.vallelia.life.R.id.lay_avg)
    val mTvTitleAvg: TextView = itemView.findViewById(com.vallelia.life.R.id.tv_title_avg)
    val mTvValueAvg: TextView = itemView.findViewById(com.vallelia.life.R.id.tv_value_avg)
    val mTvUnitAvg: TextView = itemView.findViewById(com.vallelia.life.R.id.tv_unit_avg)
    val mTvDate: TextView = itemView.findViewById(R.id.tv_date)

    /**
     * Placeholders are set before refreshLanguage, so titles get localized text while values
     * already show dashes.
     */
    init {
        setDefaultValue()
        refreshLanguage()
    }

    /**
     * Shows "--" for missing values and blanks the date, so stale numbers never stay visible on a
     * reused holder.
     */
    override fun setDefaultValue() {
        mTvValueArea.setText("--")
        mTvValueAvg.setText("--")
        mTvDate.setText("")
    }
}
