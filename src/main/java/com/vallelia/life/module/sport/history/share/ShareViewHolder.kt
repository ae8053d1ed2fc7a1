package com.vallelia.life.module.sport.history.share

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vallelia.life.R

class ShareViewHolder : RecyclerView.ViewHolder {
    val mLayShareItem: LinearLayout
    val mImgAppIcon: SportCircleImageView
    val mTvAppName: TextView
    val mLayContent: LinearLayout

    /**
     * The item layout must contain all four ids. lay_content is looked up through
     * com.watch.life.R, unlike the other three ids.
     */
    constructor(itemView: View) : super(itemView) {
        mLayShareItem = itemView.findViewById(R.id.lay_share_item)
        mImgAppIcon = itemView.findViewById(R.id.img_app_icon)
        mTvAppName = itemView.findViewById(R.id.tv_app_name)
        mLayContent = itemView.findViewById(com.watch.life.R.id.lay_content)
    }
}
