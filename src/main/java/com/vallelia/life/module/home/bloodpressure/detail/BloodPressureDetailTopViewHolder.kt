package com.vallelia.life.module.home.bloodpressure.detail

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.vallelia.life.R
import com.vallelia.life.module.home.chartdetail.vertical.BaseDetailTopViewHolder

/**
 * Header for the detail chart: two values, a date, and a no-data text shown in place of the data
 * content.
 */
class BloodPressureDetailTopViewHolder(itemView: View) : BaseDetailTopViewHolder(itemView) {
    val mLayShrink = itemView.findViewById<LinearLayout>(R.id.lay_shrink)
    val mTvValueShrink = itemView.findViewById<TextView>(R.id.tv_value_shrink)
    val mLayStretch = itemView.findViewById<LinearLayout>(R.id.lay_stretch)
    val mTvValueStretch = itemView.findViewById<TextView>(R.id.tv_value_stretch)
    /**
     * Only this id comes from the com.watch.life R class.
     */
    val mTvDate = itemView.findViewById<TextView>(com.watch.life.R.id.tv_date)
    val mLayDataContent = itemView.findViewById<LinearLayout>(R.id.lay_data_content)
    val mTvNoData = itemView.findViewById<TextView>(R.id.tv_no_data)
}
