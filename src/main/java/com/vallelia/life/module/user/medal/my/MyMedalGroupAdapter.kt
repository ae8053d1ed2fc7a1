package com.vallelia.life.module.user.medal.my

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.vallelia.life.R

class MyMedalGroupAdapter(
    private val mContext: Context,
    private val mDataList: List<TypeInfo>,
    private val mClickListener: View.OnClickListener?,
    private val mRecycleWidth: Int
) : RecyclerView.Adapter<MyMedalGroupViewHolder>() {

    companion object {
        const val TYPE_TITLE = 0
        const val TYPE_NEW_LIST = 1
        const val TYPE_OLD_LIST = 2
    }

    /**
     * For example, 1080 px wide with sw_dp_4 at 12 px gives (1080 - 72) / 3 = 336 px per side,
     * with integer division dropping any remainder.
     */
    private val mLayoutInflater = LayoutInflater.from(mContext)
    /**
     * 图片的宽高：RecycleView的宽度减去6个sw_dp_4的间距后，平分成3列
     */
    private val mImgSize = (mRecycleWidth - mContext.resources.getDimensionPixelSize(R.dimen.sw_dp_4) * 6) / 3

    /**
     * Every view type other than TYPE_TITLE gets the list layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyMedalGroupViewHolder {
        val holder: MyMedalGroupViewHolder
        when (viewType) {
            TYPE_TITLE -> {
                // This is inflated without a parent, so the view holders supply the layout params.
                val itemView = mLayoutInflater.inflate(R.layout.item_medal_group_healder_layout, null)
                holder = MyMedalGroupHeaderViewHolder(itemView)
            }
            else -> {
                val itemView = mLayoutInflater.inflate(R.layout.item_medal_group_list_layout, null)
                holder = MyMedalGroupListViewHolder(itemView, mRecycleWidth)
            }
        }
        return holder
    }


    /**
     * The casts below depend on onCreateViewHolder mapping view types the same way.
     */
    override fun onBindViewHolder(holder: MyMedalGroupViewHolder, position: Int) {
        when (getItemViewType(position)) {
            TYPE_TITLE -> {
                val headerHolder = holder as MyMedalGroupHeaderViewHolder
                // minimumWidth makes the header span the full recycler width.
                headerHolder.mTitle.setText(R.string.key_4147)
                headerHolder.mTitle.minimumWidth = mRecycleWidth
            }
            TYPE_NEW_LIST -> {
                val listHolder = holder as MyMedalGroupListViewHolder
                // A new inner adapter is built on every bind, so a recycled holder never shows an
                // earlier group's medals.
                listHolder.mRecyclerView.adapter = MyMedalAdapter(
                    mContext,
                    mDataList[position].dataList,
                    mClickListener,
                    mContext.resources.getDimensionPixelSize(R.dimen.sw_dp_32),
                    mContext.resources.getDimensionPixelSize(R.dimen.sw_dp_24),
                    mImgSize,
                    mImgSize
                )
            }
            else -> {
                // Any type other than TYPE_TITLE or TYPE_NEW_LIST is shown like TYPE_OLD_LIST,
                // with 16 dp for every row.
                val listHolder = holder as MyMedalGroupListViewHolder
                listHolder.mRecyclerView.adapter = MyMedalAdapter(
                    mContext,
                    mDataList[position].dataList,
                    mClickListener,
                    mContext.resources.getDimensionPixelSize(R.dimen.sw_dp_16),
                    mContext.resources.getDimensionPixelSize(R.dimen.sw_dp_16),
                    mImgSize,
                    mImgSize
                )
            }
        }
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }

    /**
     * The view type comes straight from TypeInfo.type, so each type must match one of the
     * constants.
     */
    override fun getItemViewType(position: Int): Int {
        return mDataList[position].type
    }

    data class TypeInfo(
        val type: Int,
        val dataList: List<MyMedalAdapter.Info>
    )
}
