package com.vallelia.life.module.home.chartdetail.alldate.sleep.detail

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.vallelia.life.R

class SleepTypeDetailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val mLayDetail: LinearLayout
    val mImgIcon: ImageView
    val mTvValue: TextView
    val mTvTime: TextView
    val mBottomView: View

    init {

        mLayDetail = itemView.findViewById(R.id.lay_detail)

        mImgIcon = itemView.findViewById(R.id.img_icon)

        // This id comes from com.watch.life.R, unlike the other ids here from com.vallelia.life.R.
        mTvValue = itemView.findViewById(com.watch.life.R.id.tv_value)

        mTvTime = itemView.findViewById(R.id.tv_time)

        mBottomView = itemView.findViewById(R.id.bottom_view)
        val itemViewContext = itemView.context
        // Minimum width is screen width less twice sw_dp_16, e.g. 1080 - 2*48 = 984 px when the
        // dimen is 48 px.
        mBottomView.minimumWidth = (itemViewContext.resources.displayMetrics.widthPixels -
                itemViewContext.resources.getDimensionPixelSize(R.dimen.sw_dp_16) * 2)
    }
}
