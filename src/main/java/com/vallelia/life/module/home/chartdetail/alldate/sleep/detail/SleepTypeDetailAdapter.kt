package com.vallelia.life.module.home.chartdetail.alldate.sleep.detail

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.vallelia.life.R
import com.vallelia.life.module.home.chartdetail.alldate.SleepSecondDetailItemInfo

/**
 * clickListener is shared by every row; the row position is passed through the view tag.
 */
class SleepTypeDetailAdapter(var context: Context,
                             var dataList: List<SleepSecondDetailItemInfo>,
                             var clickListener: View.OnClickListener) :
        RecyclerView.Adapter<SleepTypeDetailViewHolder>() {

    val mLayoutInflater: LayoutInflater

    init {
        mLayoutInflater = LayoutInflater.from(context)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SleepTypeDetailViewHolder {
        // Inflated with a null parent, so layout params from the item's root are not applied
        // against the list.
        val view = mLayoutInflater.inflate(R.layout.item_sleep_type_detail_layout, null)
        return SleepTypeDetailViewHolder(view)
    }

    override fun onBindViewHolder(holder: SleepTypeDetailViewHolder, position: Int) {
        val info = dataList[position]
        holder.mImgIcon.setImageResource(info.icon)
        holder.mTvTime.text = info.timeArea
        holder.mTvValue.text = info.showValue

        holder.mLayDetail.setOnClickListener(clickListener)
        // The tag must be the adapter position because the activity indexes dataList with it.
        holder.mLayDetail.tag = position

        // A single row gets the same top-and-bottom background as the first row.
        if (itemCount == 1) {
            holder.mLayDetail.setBackgroundResource(R.drawable.sport_list_child_bg_top_bottom_selector)
        } else if (position == 0) {//头部
            holder.mLayDetail.setBackgroundResource(R.drawable.sport_list_child_bg_top_bottom_selector)
        } else if (position == itemCount - 1) {
            holder.mLayDetail.setBackgroundResource(R.drawable.sport_list_child_bg_bottom_selector)
        } else {
            holder.mLayDetail.setBackgroundResource(R.drawable.sport_list_child_bg_selector)
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }
}
