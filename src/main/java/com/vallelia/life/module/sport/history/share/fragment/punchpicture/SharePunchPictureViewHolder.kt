package com.vallelia.life.module.sport.history.share.fragment.punchpicture

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vallelia.life.R

/**
 * Holds the single label TextView for one cell of the punch grid.
 */
class SharePunchPictureViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val mTvLabel: TextView = itemView.findViewById(R.id.tv_label)

}
