package com.vallelia.life.module.sport.sportlist.dialog.sporttype

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.watch.life.R

/**
 * <pre>
 * desc   : ViewHolder
 * </pre>
 */
class SportTypeSelectedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Views are looked up once per holder, so binding does not search the view tree each time.
     */
    val mTvTitle: TextView = itemView.findViewById(R.id.tv_title)
    val mImgChecked: ImageView = itemView.findViewById(com.vallelia.life.R.id.img_checked)

}
