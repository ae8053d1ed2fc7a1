package com.vallelia.life.module.user.medal.list

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.watch.life.R

class MedalTypeNormalViewHolder(itemView: View) : MedalTypeBaseViewHolder(itemView) {
    val mTvTitle: TextView = itemView.findViewById(R.id.tv_title)
    val mTvSubTitle: TextView = itemView.findViewById(com.vallelia.life.R.id.tv_sub_title)
    val mTvCountDesc: TextView = itemView.findViewById(com.vallelia.life.R.id.tv_count_desc)
    val mChildRecycler: RecyclerView = itemView.findViewById(com.vallelia.life.R.id.recycler_child)

    init {
        // Forces the subtitle to be at least as wide as the screen, measured in pixels when the
        // holder is created.
        mTvSubTitle.minimumWidth = itemView.resources.displayMetrics.widthPixels
    }
}
