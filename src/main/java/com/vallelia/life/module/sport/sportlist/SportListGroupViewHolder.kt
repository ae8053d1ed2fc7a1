package com.vallelia.life.module.sport.sportlist

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.watch.life.R

/**
 * Holds the header views for one group row; the group's own entries go into the nested child
 * recycler.
 */
class SportListGroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val mTvDate = itemView.findViewById<TextView>(R.id.tv_date)
    val mTvSportCount = itemView.findViewById<TextView>(com.vallelia.life.R.id.tv_sport_count)
    val mTvTotalDuration = itemView.findViewById<TextView>(com.vallelia.life.R.id.tv_total_duration)
    val mTvPerDuration = itemView.findViewById<TextView>(com.vallelia.life.R.id.tv_per_duration)
    val mLayValue = itemView.findViewById<LinearLayout>(R.id.lay_value)
    val mTvValuePre = itemView.findViewById<TextView>(com.vallelia.life.R.id.tv_value_pre)
    val mTvValue = itemView.findViewById<TextView>(R.id.tv_value)
    val mTvValueUnit = itemView.findViewById<TextView>(com.vallelia.life.R.id.tv_value_unit)
    val mTvValueEnd = itemView.findViewById<TextView>(com.vallelia.life.R.id.tv_value_end)
    val mChildRecycler = itemView.findViewById<RecyclerView>(com.vallelia.life.R.id.recycler_child)
    val mBottomSpace: View = itemView.findViewById(com.vallelia.life.R.id.bottom_space)
    val mLaySportCount = itemView.findViewById<LinearLayout>(com.vallelia.life.R.id.lay_sport_count)
    val mLaySportDuration = itemView.findViewById<LinearLayout>(com.vallelia.life.R.id.lay_sport_duration)

    init {
        // Makes the content at least screen width minus 16dp on each side, so a narrow header
        // still fills the row. On a 1080px screen with sw_dp_16 = 48px this is 984px.
        itemView.findViewById<View>(R.id.lay_content).minimumWidth = itemView.resources.displayMetrics.widthPixels - itemView.resources.getDimensionPixelSize(com.vallelia.life.R.dimen.sw_dp_16) * 2
    }
}
