package com.vallelia.life.module.sport.sportlist

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vallelia.life.R

class SportListChildViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val mImgSport: ImageView = itemView.findViewById(R.id.img_sport)
    val mImgDevice: ImageView = itemView.findViewById(com.watch.life.R.id.img_device)
    val mTvValue: TextView = itemView.findViewById(com.watch.life.R.id.tv_value)
    val mTvValueUnit: TextView = itemView.findViewById(R.id.tv_value_unit)
    val mTvSportName: TextView = itemView.findViewById(com.watch.life.R.id.tv_sport_name)
    val mTvEndTime: TextView = itemView.findViewById(com.watch.life.R.id.tv_end_time)
    val mTvSportDuration: TextView = itemView.findViewById(com.watch.life.R.id.tv_sport_duration)
    val mTvSportPace: TextView = itemView.findViewById(R.id.tv_sport_pace)
    val mBottomLine: View = itemView.findViewById(R.id.bottom_line)

    /**
     * Computed once per holder, so rotation or width changes need new holders.
     */
    init {
        itemView.apply {
            /**
             * 左边距和右边的距离要相等，除去间距，剩余的宽度应该是屏幕宽度减两倍的间距
             */
            val spaceWidth =
                resources.displayMetrics.widthPixels - resources.getDimensionPixelSize(R.dimen.sw_dp_16) * 2
            val mSpace = itemView.findViewById<View>(com.watch.life.R.id.space)
            // Forces each row's space at least as wide as the screen minus both margins.
            mSpace.minimumWidth = spaceWidth
        }
    }
}
