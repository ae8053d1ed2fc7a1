package com.vallelia.life.module.home.chartdetail.alldate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.vallelia.life.R

/**
 * Binds a list of ItemDetail rows; each row's clickable layout carries its adapter position as the
 * view tag so the shared click listener can find the item.
 */
class HealthDataDayListDetailAdapter(val context: Context, var dataList: List<ItemDetail>, var clickListener: View.OnClickListener) : RecyclerView.Adapter<HealthDataDayListDetailViewHolder>() {


    private val mLayoutInflater = LayoutInflater.from(context)

    override fun onBindViewHolder(holder: HealthDataDayListDetailViewHolder, position: Int) {
        val itemDetail = dataList[position]
        holder.mImgIcon.setBackgroundResource(itemDetail.icon)
        holder.mTvValue.text = itemDetail.showValue
        holder.mTvDate.text = itemDetail.showDate
        holder.mLayContent.tag = position
        holder.mLayContent.setOnClickListener(clickListener)

        // A single row gets both rounded corners; otherwise the first row gets the top shape, the
        // last the bottom shape, and the rest a plain background.
        if (itemCount == 1) {
            holder.mLayContent.setBackgroundResource(R.drawable.sport_list_child_bg_top_bottom_selector)
        } else {
            if (position == 0) {
                holder.mLayContent.setBackgroundResource(R.drawable.sport_list_child_bg_top_selector)
            } else if (position == itemCount - 1) {
                holder.mLayContent.setBackgroundResource(R.drawable.sport_list_child_bg_bottom_selector)
            } else {
                holder.mLayContent.setBackgroundResource(R.drawable.sport_list_child_bg_selector)
            }
        }


    }

    override fun getItemCount(): Int {
      return dataList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HealthDataDayListDetailViewHolder {
        // Inflated without a parent, so the item's root layout params are not applied from the
        // RecyclerView.
        var holder = HealthDataDayListDetailViewHolder(mLayoutInflater.inflate(R.layout.item_health_data_day_list_detail_layout, null))
        return holder
    }

}
