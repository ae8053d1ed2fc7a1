package com.vallelia.life.module.home.breatherate

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.vallelia.life.module.home.chartdetail.vertical.BaseDetailComoTipViewHolder
import com.watch.life.R

/**
 * Tip popup holder; the base class shows whatever getContentView returns, here the whole content
 * layout.
 */
class BreatheRateDetailTipViewHolder(itemView: View) : BaseDetailComoTipViewHolder(itemView) {

    override fun getContentView(): View {
        return mLayContent
    }

    /**
     * Views are looked up once at construction, so the layout must contain every id or
     * findViewById fails at creation.
     */
    val mLayContent: LinearLayout = itemView.findViewById(R.id.lay_content)
    val mLayTipTop: LinearLayout = itemView.findViewById(com.vallelia.life.R.id.lay_tip_top)
    val mTvValue: TextView = itemView.findViewById(R.id.tv_value)
    val mTvUnit: TextView = itemView.findViewById(R.id.tv_unit)
    val mTvDate: TextView = itemView.findViewById(R.id.tv_date)

}
