package com.vallelia.life.module.home.blood

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.vallelia.life.module.home.chartdetail.vertical.BaseDetailComoTipViewHolder
import com.watch.life.R

/**
 * Holder for one tip row in the blood-oxygen detail chart; all views are looked up once here, so
 * the layout must contain every id below.
 */
class BloodOxyDetailTipViewHolder(itemView: View) : BaseDetailComoTipViewHolder(itemView) {
    val mLayContent: LinearLayout = itemView.findViewById(R.id.lay_content)
    val mTvTitle: TextView = itemView.findViewById(R.id.tv_title)
    val mTvValue: TextView = itemView.findViewById(R.id.tv_value)
    val mTvUnit: TextView = itemView.findViewById(R.id.tv_unit)
    val mTvDate: TextView = itemView.findViewById(R.id.tv_date)

    /**
     * Hands the base class the container it shows or hides for this tip.
     */
    override fun getContentView(): LinearLayout {
        return mLayContent
    }
}
