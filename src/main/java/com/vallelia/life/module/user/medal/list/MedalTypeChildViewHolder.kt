package com.vallelia.life.module.user.medal.list

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.watch.life.R

class MedalTypeChildViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val mImgMedal: ImageView = itemView.findViewById(R.id.img_medal)
    val mTvName: TextView = itemView.findViewById(com.vallelia.life.R.id.tv_name)
    val mTvDate: TextView = itemView.findViewById(R.id.tv_date)
    val mTvGetCount: TextView = itemView.findViewById(com.vallelia.life.R.id.tv_get_count)
    val mProgress: ProgressBar = itemView.findViewById(com.vallelia.life.R.id.progress)

    /**
     * Sizes the medal icon to the given pixels, reusing the inflated layout params when present
     * and creating new ones otherwise.
     */
    constructor(itemView: View, iconWidth: Int, iconHeight: Int) : this(itemView) {
        val layoutParams: ViewGroup.LayoutParams =
            mImgMedal.layoutParams?.let {
                it.width = iconWidth
                it.height = iconHeight
                it
            } ?: ViewGroup.LayoutParams(iconWidth, iconHeight)
        mImgMedal.layoutParams = layoutParams
    }
}
