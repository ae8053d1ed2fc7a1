package com.vallelia.life.module.sport.sportlist

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.vallelia.life.R

class SportListDataTypeAdapter(
    val context: Context,
    val dataList: List<SportListActivity.SportType>,
    val clickListener: View.OnClickListener
) : RecyclerView.Adapter<SportListDataTypeViewHolder>() {

    private val mLayoutInflater = LayoutInflater.from(context);

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SportListDataTypeViewHolder {
        // Inflated without a parent, so root layout params from the XML are ignored.
        var itemView = mLayoutInflater.inflate(R.layout.item_sport_list_data_type_layout, null)
        return SportListDataTypeViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: SportListDataTypeViewHolder, position: Int) {
        val type = dataList[position]
        // Checked and normal states each set background tint, icon and text colour together;
        // setting only some would leave stale styling on recycled views.
        if (type.checked) {
            holder.mLayBg.backgroundTintList = ColorStateList.valueOf(type.checkedBgColor)
            holder.mImgIcon.setImageResource(type.checkedIcon)
            holder.mTvName.setTextColor(type.checkedTitleColor)
        } else {
            holder.mLayBg.backgroundTintList = ColorStateList.valueOf(type.normalBgColor)
            holder.mImgIcon.setImageResource(type.normalIcon)
            holder.mTvName.setTextColor(type.normalTitleColor)
        }
        holder.mTvName.text = type.title
        // Only the last item shows right spacing so the row ends with padding.
        holder.mSpaceRight.isVisible = position == itemCount - 1
        // The listener reads the position from this tag; it is reassigned on every bind because
        // holders are recycled.
        holder.mLayBg.tag = position
        holder.mLayBg.setOnClickListener(clickListener)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }
}
