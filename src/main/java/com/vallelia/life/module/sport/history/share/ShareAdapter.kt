package com.vallelia.life.module.sport.history.share

import android.content.Context
import android.content.pm.ResolveInfo
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.vallelia.life.R

/**
 * mAppList's first and last slots are placeholders: position 0 is drawn as the download button and
 * the last position as "more". Only the positions between them read a ResolveInfo, so the list
 * must include both placeholder slots.
 */
class ShareAdapter(val mContext: Context,
                   val mAppList: MutableList<ResolveInfo>,
                   val mClickListener: View.OnClickListener) : RecyclerView.Adapter<ShareViewHolder>() {
    private val mLayoutInflater = LayoutInflater.from(mContext)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShareViewHolder {
        val itemView = mLayoutInflater.inflate(R.layout.item_sport_share_layout, null)
        return ShareViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ShareViewHolder, position: Int) {
        // The cast requires lay_content's parent to be a LinearLayout. If params are missing,
        // wrap-content defaults are used.
        var contentLp = holder.mLayContent.layoutParams as LinearLayout.LayoutParams?
        if (contentLp == null) {
            contentLp = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // With a single item, position 0 is also the last one; this branch wins, so only the
        // download button shows.
        if (position == 0) {
            //add download btn
            holder.mTvAppName.text = holder.itemView.resources.getString(R.string.key_93)
            holder.mImgAppIcon.setImageResource(R.mipmap.sport_share_download)

            contentLp.marginStart = holder.itemView.resources.getDimensionPixelSize(R.dimen.sw_dp_24)
            contentLp.marginEnd = holder.itemView.resources.getDimensionPixelSize(R.dimen.sw_dp_10)
        } else if (position == itemCount - 1) {
            //last item
            holder.mTvAppName.text = holder.itemView.resources.getString(R.string.key_212)
            holder.mImgAppIcon.setImageResource(R.mipmap.sport_share_more)

            contentLp.marginStart = holder.itemView.resources.getDimensionPixelSize(R.dimen.sw_dp_10)
            contentLp.marginEnd = holder.itemView.resources.getDimensionPixelSize(R.dimen.sw_dp_24)
        } else {
            //normal app item
            val item = mAppList[position]
            holder.mTvAppName.text = item.loadLabel(mContext.packageManager)
            holder.mImgAppIcon.setImageDrawable(item.loadIcon(mContext.packageManager))

            contentLp.marginStart = holder.itemView.resources.getDimensionPixelSize(R.dimen.sw_dp_10)
            contentLp.marginEnd = holder.itemView.resources.getDimensionPixelSize(R.dimen.sw_dp_10)
        }

        holder.mLayContent.layoutParams = contentLp

        // The click listener gets the adapter position from this tag, not from the holder.
        holder.mLayShareItem.tag = position
        holder.mLayShareItem.setOnClickListener(mClickListener)
    }

    override fun getItemCount(): Int {
        return mAppList.size
    }
}
