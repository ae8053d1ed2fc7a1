package com.vallelia.life.module.home.calorie

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.vallelia.life.R
import com.vallelia.life.module.home.chartdetail.vertical.BaseDetailComoTipViewHolder

class CalorieDetailTipViewHolder(itemView: View) : BaseDetailComoTipViewHolder(itemView) {

    var mTvTitle: TextView = itemView.findViewById(R.id.tv_title_avg)
    var mTvValue: TextView = itemView.findViewById(R.id.tv_avg_value)
    var mTvUnit: TextView = itemView.findViewById(R.id.tv_unit)
    var mTvDate: TextView = itemView.findViewById(R.id.tv_date)
    var mLayContent: LinearLayout = itemView.findViewById(R.id.lay_content)

    /**
     * Only the content row is returned, so the base holder works on that layout and not the whole
     * item view.
     */
    override fun getContentView(): View? {
       return  mLayContent
    }
}
