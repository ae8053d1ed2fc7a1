package com.vallelia.life.module.user.medal.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallelia.life.R

/**
 * The list is read on every bind and is not copied, so the owner must call notifyDataSetChanged
 * after changing it.
 */
class MedalTypeAdapter(val mContext: Context, val mDataList: List<TypeInfo>,
                       val mClickListener: View.OnClickListener) : RecyclerView.Adapter<MedalTypeBaseViewHolder>() {

    companion object {
        @JvmStatic
        val HEADER = 1
    }
    private val mLayoutInflater by lazy {
        LayoutInflater.from(mContext)
    }

    private var mIconWidth = 100
    private var mIconHeight = 100

    private val mStartOffset by lazy {
        mContext.resources.getDimensionPixelSize(R.dimen.sw_dp_16)
    }
    private val mEndOffset by lazy {
        mContext.resources.getDimensionPixelSize(R.dimen.sw_dp_16)
    }
    private val mMiddleOffset by lazy {
        mContext.resources.getDimensionPixelSize(R.dimen.sw_dp_40)
    }

    private val mFirstPaddingTop by lazy {
        mContext.resources.getDimensionPixelSize(R.dimen.sw_dp_32)
    }

    private val mNormalPaddingTop by lazy {
        mContext.resources.getDimensionPixelSize(R.dimen.sw_dp_52)
    }

    private val mLastPaddingBottom by lazy {
        mContext.resources.getDimensionPixelSize(R.dimen.sw_dp_32)
    }

    init {
        // These dimension values are overwritten by the width-based calculation just below.
        mIconWidth = mContext.resources.getDimensionPixelSize(R.dimen.sw_dp_90)
        mIconHeight = mContext.resources.getDimensionPixelSize(R.dimen.sw_dp_90)
        // Three icons per row across the screen width, minus both edge offsets and two middle
        // gaps. Example: (1080 - 48 - 48 - 120*2) / 3 = 248 px, used for both width and height.
        mIconWidth = (mContext.resources.displayMetrics.widthPixels - mStartOffset - mEndOffset
                - mMiddleOffset * 2) / 3
        mIconHeight = mIconWidth
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MedalTypeBaseViewHolder {
        val holder = if (viewType == HEADER) {
            val view = mLayoutInflater.inflate(R.layout.item_medal_type_header_layout, null)
            MedalTypeHeaderViewHolder(view)
        } else {
            val view = mLayoutInflater.inflate(R.layout.item_medal_type_layout, null)
            MedalTypeNormalViewHolder(view)
        }
        return holder
    }

    /**
     * TypeInfo.type is the view type; any value other than HEADER is drawn as a normal group row.
     */
    override fun getItemViewType(position: Int): Int {
        return mDataList[position].type
    }

    override fun onBindViewHolder(holder: MedalTypeBaseViewHolder, position: Int) {
        val info = mDataList[position]
        if (holder is MedalTypeHeaderViewHolder) {
            holder.apply {
                mLayGetAll.setOnClickListener(mClickListener)
                mRecentRecycler.adapter = RecentMedalAdapter(mContext, info.childDataList, mClickListener)
            }
        } else if (holder is MedalTypeNormalViewHolder) {
            holder.apply {
                mTvTitle.text = info.groupTitle
                mTvSubTitle.text = info.groupSubTitle
                // A null getCount is shown as the text "null".
                mTvCountDesc.text = "${info.getCount}/${info.childDataList.size}"
                mChildRecycler.adapter = MedalTypeChildAdapter(mContext, info.childDataList, mClickListener,
                        mIconWidth, mIconHeight, mStartOffset, mEndOffset, mMiddleOffset)

                // The first row gets a smaller top padding, and only the last row gets bottom
                // padding; a normal group at position 0 appears only when no header exists.
                val paddingTop = if (position == 0) mFirstPaddingTop else mNormalPaddingTop
                val paddingBottom = if (position == itemCount - 1) mLastPaddingBottom else 0
                holder.itemView.setPadding(0,paddingTop, 0, paddingBottom)
            }
        }
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }

    /**
     * type is HEADER for the recent-medals row; getCount is the number of medals obtained, shown
     * against the childDataList size.
     */
    data class TypeInfo(
            var type: Int = -1,
            val groupId: Int = -1,
            val groupTitle: String,
            val groupSubTitle: String? = null,
            var getCount: Int? = 0,
            val childDataList: List<RecentMedalInfo>
    )

}
