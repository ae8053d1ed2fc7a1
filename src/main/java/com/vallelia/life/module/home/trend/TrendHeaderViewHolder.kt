package com.vallelia.life.module.home.trend

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.vallelia.common.utils.StatusBarUtil
import com.vallelia.life.R

class TrendHeaderViewHolder(itemView: View): BaseTrendViewHolder(itemView) {

    /**
     * The icon id comes from com.vallelia.life.R while the title and description use com.watch.life.R.
     */
    val mImgIcon: ImageView = itemView.findViewById(R.id.img_icon)
    val mTvTitle: TextView = itemView.findViewById(com.watch.life.R.id.tv_title)
    val mTvDesc: TextView = itemView.findViewById(com.watch.life.R.id.tv_desc)

    init {
        // Both the title and the row are stretched to at least the full screen width, so the
        // header never wraps narrower than the display even when its text is short.
        mTvTitle.minimumWidth = itemView.resources.displayMetrics.widthPixels
        itemView.minimumWidth = itemView.resources.displayMetrics.widthPixels
        // Push the header content below the status bar
        itemView.setPadding(itemView.paddingLeft , StatusBarUtil.getStatusBarHeight(itemView.context) , itemView.paddingRight , itemView.paddingBottom)
    }

    override fun bindData(itemData: TrendAdapter.ItemBean) {
    }

}
