package com.vallelia.life.module.home.chartdetail.alldate

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.watch.life.R

class HealthDataDayListDetailViewHolder(itemView: View):RecyclerView.ViewHolder(itemView){
    val mLayContent = itemView.findViewById<LinearLayout>(R.id.lay_content)
    val mImgIcon = itemView.findViewById<ImageView>(com.vallelia.life.R.id.img_icon)
    val mTvValue =itemView.findViewById<TextView>(R.id.tv_value)
    val mTvDate =itemView.findViewById<TextView>(R.id.tv_date)
    val mBottomView =itemView.findViewById<View>(com.vallelia.life.R.id.bottom_View)

    init {
        // Forces the bottom view to at least the screen width minus 16dp-sized margins on both
        // sides, e.g. 1080 - 2*48 = 984 px.
        mBottomView.minimumWidth = itemView.resources.displayMetrics.widthPixels-itemView.resources.getDimensionPixelSize(com.vallelia.life.R.dimen.sw_dp_16)*2
    }

}
