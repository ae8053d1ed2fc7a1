/*
 * Looks up the three views of one medal cell once, when the holder is made, so binding can set
 * them directly. The item layout must contain img_medal, tv_title and tv_date.
 */
package com.vallelia.life.module.user.medal.my

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vallelia.life.R

/**
 * One medal of the my-medals grid: its picture, its title and the date it was got.
 */
class MyMedalViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val mImg: ImageView = itemView.findViewById(R.id.img_medal)

    val mTvTitle: TextView = itemView.findViewById(R.id.tv_title)

    val mTvDate: TextView = itemView.findViewById(R.id.tv_date)
}
