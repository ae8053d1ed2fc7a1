package com.vallelia.life.module.user.medal.list

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.vallelia.life.R

/**
 * Header row holding the "all got" area and the nested recent-medal list.
 */
class MedalTypeHeaderViewHolder(itemView: View) : MedalTypeBaseViewHolder(itemView) {
    val mLayGetAll: LinearLayout = itemView.findViewById(R.id.lay_all_get)
    val mRecentRecycler: RecyclerView = itemView.findViewById(R.id.recycler_recent)
}
