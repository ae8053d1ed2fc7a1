package com.vallelia.life.module.sport.sportlist

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vallelia.life.R

class SportListDataTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Bound here but never set by the adapter, so its XML visibility always applies.
     */
    val mSpaceLeft = itemView.findViewById<Space>(R.id.left_space)
    val mLayBg = itemView.findViewById<LinearLayout>(com.watch.life.R.id.lay_data_type)
    val mImgIcon = itemView.findViewById<ImageView>(R.id.img_icon)
    val mTvName = itemView.findViewById<TextView>(R.id.tv_name)
    /**
     * Its visibility is toggled so only the final chip gets trailing space.
     */
    val mSpaceRight = itemView.findViewById<Space>(R.id.right_space)
}
