package com.vallelia.life.module.score.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallelia.common.utils.ImageLoaderUtil
import com.vallelia.common.utils.ResourceUtil
import com.vallelia.life.R
import com.vallelia.life.module.user.feedback.FeedbackViewHolder

class RatingFeedBackPicAdapter(
    var mList: List<String>,
    var mClickListener: View.OnClickListener,
    var mLayoutInflater: LayoutInflater
) : RecyclerView.Adapter<FeedbackViewHolder>() {

    /**
     * Holders are recycled, so the image, background and both listeners are reset first so no
     * earlier row's state leaks in.
     */
    override fun onBindViewHolder(holder: FeedbackViewHolder, position: Int) {
        holder.mImg.background = null
        holder.mImg.setImageDrawable(null)

        val s = mList[position]
        holder.mLayItem.setOnClickListener(null)
        holder.mImgDelete.setOnClickListener(null)
        // A null or empty entry is the add-picture slot: the whole item is clickable and the
        // delete icon is hidden.
        if (s.isNullOrEmpty()) {
            holder.mImgDelete.visibility = View.GONE
            holder.mImg.visibility = View.VISIBLE
            holder.mImg.background=ResourceUtil.getDrawable(R.mipmap.icon_add_pic)
            // The listener is shared, so the clicked view's tag carries the position it acts on.
            holder.mLayItem.tag = position
            holder.mLayItem.setOnClickListener(mClickListener)
        } else {
            holder.mImg.visibility = View.VISIBLE
            holder.mImgDelete.visibility = View.VISIBLE
            holder.mImg.background = null
            // Non-empty entries are image paths loaded with 8 corner radius; only the delete icon
            // takes clicks.
            ImageLoaderUtil.loadImgFillet(holder.mImg, mList[position], 8, 0)
            holder.mImgDelete.tag = position
            holder.mImgDelete.setOnClickListener(mClickListener)
        }
    }




    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedbackViewHolder {
        // Inflated with a null parent, so the layout's own root layout params are not applied.
        val v: View = mLayoutInflater.inflate(R.layout.item_rating_feedback_pic_layout, null)
        return FeedbackViewHolder(v)
    }

    override fun getItemCount(): Int {
        return mList.size
    }
}
