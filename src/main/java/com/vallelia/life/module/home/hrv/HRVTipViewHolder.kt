package com.vallelia.life.module.home.hrv

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.vallelia.life.module.home.chartdetail.vertical.BaseDetailComoTipViewHolder
import com.watch.life.R

/**
 * Holds the value, unit and date views of an HRV tip; the base class reaches the tip body via
 * getContentView.
 */
class HRVTipViewHolder(itemView: View) :
        BaseDetailComoTipViewHolder(itemView) {

    val mLayContent: LinearLayout = itemView.findViewById(R.id.lay_content)

    val mTvValue: TextView = itemView.findViewById(R.id.tv_value)
    val mTvUnit: TextView = itemView.findViewById(R.id.tv_unit)
    val mTvDate: TextView = itemView.findViewById(R.id.tv_date)

    override fun getContentView(): LinearLayout {
        return mLayContent
    }

}
