package com.vallelia.life.module.user.medal.list

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.watch.life.R

/**
 * The single-argument constructor keeps the layout's icon size.
 */
class RecentMedalViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)
{

    val mImgMedal: ImageView = itemView.findViewById(R.id.img_medal)

    val mTvName: TextView = itemView.findViewById(com.vallelia.life.R.id.tv_name)

    val mTvDate:TextView = itemView.findViewById(R.id.tv_date)

    constructor(itemView: View,iconWidth: Int,iconHeight: Int):this(itemView)
    {
        // Reuses the inflated layout params so the parent's own params type and margins survive;
        // only when the view has none is a plain ViewGroup.LayoutParams created.
        val layoutParams = if (mImgMedal.layoutParams != null)
        {
            mImgMedal.layoutParams.apply {
                width = iconWidth
                height = iconHeight
            }
        } else ViewGroup.LayoutParams(iconWidth, iconHeight)
        mImgMedal.layoutParams = layoutParams
    }
}
