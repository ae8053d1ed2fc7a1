package com.vallelia.life.module.sport.history.share.fragment.custompicture

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.vallelia.life.R

/**
 * The adapter reads imgList and each item's selected flag on every bind; a rebind picks up changes
 * to them.
 */
class ShareCustomPictureBgAdapter(
    context: Context,
    val imgList: List<ImageInfo>,
    val clickListener: View.OnClickListener,
    val viewSize: Int
) : RecyclerView.Adapter<ShareCustomPictureViewHolder>() {

    val mLayoutInflater: LayoutInflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ShareCustomPictureViewHolder {
        val itemView = mLayoutInflater.inflate(R.layout.item_share_custom_picture_bg_layout,null)
        return ShareCustomPictureViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ShareCustomPictureViewHolder, position: Int) {
        val info = imgList[position]
        // Falls back to new params when lay_content has none; either way the cell is forced to a
        // viewSize square.
        val layParams = holder.mLayContent.layoutParams ?: ConstraintLayout.LayoutParams(
            viewSize,
            viewSize
        )
        layParams.apply {
            height = viewSize
            width = viewSize
        }
        holder.mLayContent.layoutParams = layParams

        holder.mImgBg.apply {
            radiu = holder.itemView.resources.getDimensionPixelSize(R.dimen.sw_dp_12)
            setBackgroundResource(info.resId)
        }

        holder.mImgSelected.visibility = if (info.selected) View.VISIBLE else View.GONE

        // The shared click listener gets the item's position from this tag, as an Int.
        holder.mImgBg.tag = position
        holder.mImgBg.setOnClickListener(clickListener)
    }

    override fun getItemCount(): Int {

        return imgList.size
    }

    data class ImageInfo(
        val resId: Int,
        var selected: Boolean = false
    )
}
