package com.vallelia.life.module.home.bloodpressure.detail

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.vallelia.life.module.home.chartdetail.vertical.BaseDetailTipViewHolder
import com.watch.life.R

/**
 * Tip bubble for a selected chart point, showing the two pressure values and the date.
 */
class BloodPressureDetailTipViewHolder(itemView: View) : BaseDetailTipViewHolder(itemView) {
    /**
     * The lay_content and tv_date ids come from com.watch.life R, while the others come from
     * com.vallelia.life R.
     */
    var mLayTipContent: LinearLayout = itemView.findViewById(R.id.lay_content)

    val mLayTipTop = itemView.findViewById<LinearLayout>(com.vallelia.life.R.id.lay_tip_top)

    val mTvValueShrink = itemView.findViewById<TextView>(com.vallelia.life.R.id.tv_value_shrink)

    val mTvValueStretch = itemView.findViewById<TextView>(com.vallelia.life.R.id.tv_value_stretch)

    val mTvDate = itemView.findViewById<TextView>(R.id.tv_date)

    val mLayTipBottom = itemView.findViewById<LinearLayout>(com.vallelia.life.R.id.lay_tip_bottom)

    val mLineOne = itemView.findViewById<View>(com.vallelia.life.R.id.line_one)
    val mLineTwo = itemView.findViewById<View>(com.vallelia.life.R.id.line_two)
    val mLineThree = itemView.findViewById<View>(com.vallelia.life.R.id.line_three)
    val mLineFour = itemView.findViewById<View>(com.vallelia.life.R.id.line_four)
    val mLineFive = itemView.findViewById<View>(com.vallelia.life.R.id.line_five)

    /**
     * Returns the content container rather than the whole item view, so the base class sizes and
     * positions only this part.
     */
    override fun getContentView(): View {
        return mLayTipContent
    }

}
