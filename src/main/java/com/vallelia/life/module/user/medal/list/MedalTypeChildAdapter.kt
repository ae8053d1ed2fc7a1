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
import kotlin.math.roundToInt

/**
 * Binds medal rows for one list. When mMiddleItemOffset is null, inner items get no horizontal gap
 * and only the outer edges are padded.
 */
class MedalTypeChildAdapter(
    context: Context,
    private val mDataList: List<RecentMedalInfo>,
    private val mClickListener: View.OnClickListener,
    @Px private val mIconWidth: Int,
    @Px private val mIconHeight: Int,
    @Px private val mFirstItemOffset: Int,
    @Px private val mLastItemOffset: Int,
    @Px private var mMiddleItemOffset: Int? = null
) : RecyclerView.Adapter<MedalTypeChildViewHolder>() {

    private val mLayoutInflater: LayoutInflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MedalTypeChildViewHolder {
        val view = mLayoutInflater.inflate(R.layout.item_medal_type_child_list_layout, null)
        return MedalTypeChildViewHolder(view, mIconWidth, mIconHeight)
    }

    override fun onBindViewHolder(holder: MedalTypeChildViewHolder, position: Int) {
        val info = mDataList[position]
        // Recycled holders may still show the previous medal, so both background and image are
        // cleared before one of them is set again.
        holder.mImgMedal.background = null
        holder.mImgMedal.setImageDrawable(null)

        // An empty or null icon falls back to iconResId, then to placeHolder, both drawn as a
        // background rather than loaded.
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
        holder.mTvDate.visibility = View.GONE
        holder.mTvGetCount.visibility = View.GONE
        holder.mProgress.visibility = View.GONE

        // A medal earned more than once shows its count, one earned once shows its date, and
        // otherwise a progress bar appears.
        if (info.getCount != null && info.getCount!! > 1) {
            holder.mTvGetCount.visibility = View.VISIBLE
            holder.mTvGetCount.text = info.getCount.toString()
        } else if (info.getCount != null && info.getCount == 1) {
            holder.mTvDate.visibility = View.VISIBLE
            holder.mTvDate.text = info.date
        } else {
            info.currentProgress?.let { currentProgress ->
                info.maxProgress?.let { maxProgress ->
                    if (maxProgress > 0) {
                        holder.mProgress.visibility = View.VISIBLE

                        // ProgressBar takes whole numbers, so values are rounded; for example 2.5
                        // of 9.6 becomes 3 of 10 (roundToInt rounds halves up).
                        holder.mProgress.max = maxProgress.roundToInt()
                        holder.mProgress.progress = currentProgress.roundToInt()
                    }
                }
            }
        }

        // Each neighbour gives half the middle offset, so adjacent items end up a full
        // mMiddleItemOffset apart; for example 24 px splits into 12 + 12.
        if (itemCount == 1) {
            holder.itemView.setPadding(mFirstItemOffset, 0, mLastItemOffset, 0)
        } else if (position == 0) {
            if (mMiddleItemOffset != null) {
                holder.itemView.setPadding(mFirstItemOffset, 0, mMiddleItemOffset!! / 2, 0)
            } else {
                holder.itemView.setPadding(mFirstItemOffset, 0, 0, 0)
            }
        } else if (position == itemCount - 1) {
            if (mMiddleItemOffset != null) {
                holder.itemView.setPadding(mMiddleItemOffset!! / 2, 0, mLastItemOffset, 0)
            } else {
                holder.itemView.setPadding(0, 0, mLastItemOffset, 0)
            }
        } else if (mMiddleItemOffset != null) {
            holder.itemView.setPadding(mMiddleItemOffset!! / 2, 0, mMiddleItemOffset!! / 2, 0)
        }

        // The click listener reads the bound RecentMedalInfo from the view tag.
        holder.itemView.tag = info
        holder.itemView.setOnClickListener(mClickListener)
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }
}
