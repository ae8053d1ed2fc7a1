package com.vallelia.life.module.home.trend

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Each subclass must fill its views from an ItemBean in bindData, so every trend row type can be
 * bound through the same adapter call.
 */
abstract class BaseTrendViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){

    abstract fun bindData(itemData: TrendAdapter.ItemBean)

}
