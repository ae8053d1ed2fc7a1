package com.vallelia.life.module.sport.history.share.fragment.punchpicture

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallelia.life.R

/**
 * labelSize sets both width and height of every label, so each cell is square; dataList is read by
 * position and its size is the item count.
 */
class SharePunchPictureAdapter(context: Context, val dataList: List<ItemDateInfo>, val labelSize: Int) :
        RecyclerView.Adapter<SharePunchPictureViewHolder>() {

    private val mLayoutInflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SharePunchPictureViewHolder {
        // Inflated with no parent, so the item root has no layout params from the RecyclerView and
        // the label's size is forced in onBindViewHolder.
        val view = mLayoutInflater.inflate(R.layout.item_share_punch_picture_layout, null)
        return SharePunchPictureViewHolder(view)
    }

    override fun onBindViewHolder(holder: SharePunchPictureViewHolder, position: Int) {
        val itemDateInfo = dataList[position]
        holder.mTvLabel.text = itemDateInfo.label
        // Tints the existing background instead of replacing it, so its shape is kept.
        holder.mTvLabel.backgroundTintList = ColorStateList.valueOf(itemDateInfo.bgColor)
        holder.mTvLabel.setTextColor(itemDateInfo.textColor)
        // Falls back to new params when the label has none, then always overwrites width and
        // height so recycled views never keep an old size.
        val layoutParams = holder.mTvLabel.layoutParams ?: ViewGroup.LayoutParams(labelSize, labelSize)
        layoutParams.width = labelSize
        layoutParams.height = labelSize
        holder.mTvLabel.layoutParams = layoutParams

    }

    override fun getItemCount(): Int {
        return dataList.size
    }


    /**
     * bgColor defaults to 0, which as a tint is fully transparent.
     */
    data class ItemDateInfo(var label: String,
                            var bgColor: Int = 0,
                            var textColor: Int
    )


}
