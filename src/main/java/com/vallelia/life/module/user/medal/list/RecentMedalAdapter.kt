package com.vallelia.life.module.user.medal.list

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Px
import androidx.recyclerview.widget.RecyclerView
import com.vallelia.common.utils.ImageLoaderUtil
import com.vallelia.life.R

/**
 * Horizontal list of recent medals with fixed 110-unit icons and edge offsets read from dimension
 * resources.
 */
class RecentMedalAdapter (
    private val mContext: Context,
    private val mDataList: List<RecentMedalInfo>,
    private val mClickListener: View.OnClickListener
) : RecyclerView.Adapter<RecentMedalViewHolder>() {

    private val mLayoutInflater: LayoutInflater = LayoutInflater.from(mContext)
    @Px
    private val mIconWidth =
        mContext.resources.getDimensionPixelSize(R.dimen.sw_dp_110)
    @Px
    private val mIconHeight =
        mContext.resources.getDimensionPixelSize(R.dimen.sw_dp_110)
    @Px
    private val mFirstItemOffset =
        mContext.resources.getDimensionPixelSize(R.dimen.sw_dp_16)
    @Px
    private val mLastItemOffset =
        mContext.resources.getDimensionPixelSize(R.dimen.sw_dp_16)
    @Px
    private var mMiddleItemOffset =
        mContext.resources.getDimensionPixelSize(R.dimen.sw_dp_24)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentMedalViewHolder {
        val view = mLayoutInflater.inflate(R.layout.item_medal_list_layout, null)
        return RecentMedalViewHolder(view, mIconWidth, mIconHeight)
    }

    override fun onBindViewHolder(holder: RecentMedalViewHolder, position: Int) {
        val info = mDataList[position]
        holder.mImgMedal.background = null
        holder.mImgMedal.setImageDrawable(null)
        // Same icon fallback as the child list: iconResId, then placeHolder, each used only when
        // icon is empty.
        if (TextUtils.isEmpty(info.icon)) {
            if (info.iconResId != null) {
                holder.mImgMedal.setBackgroundResource(info.iconResId!!)
            } else {
                holder.mImgMedal.setBackgroundResource(info.placeHolder)
            }
        } else {
            ImageLoaderUtil.loadImgCircle(holder.mImgMedal, info.icon, info.placeHolder)
        }

        holder.mTvName.text = info.name
        holder.mTvDate.text = info.date

        // A single item gets both edge offsets; otherwise edges get the first and last offsets and
        // gaps are split in half between neighbours. For example, with 24 px, inner items are
        // padded 12 px on each side.
        if (itemCount == 1) {
            holder.itemView.setPadding(mFirstItemOffset, 0, mLastItemOffset, 0)
        } else if (position == 0) {
            holder.itemView.setPadding(mFirstItemOffset, 0, mMiddleItemOffset / 2, 0)
        } else if (position == itemCount - 1) {
            holder.itemView.setPadding(mMiddleItemOffset / 2, 0, mLastItemOffset, 0)
        } else {
            holder.itemView.setPadding(mMiddleItemOffset / 2, 0, mMiddleItemOffset / 2, 0)
        }

        // The click handler gets the medal from the view tag, so the tag is refreshed on every
        // bind.
        holder.itemView.tag = info
        holder.itemView.setOnClickListener(mClickListener)
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }
}
