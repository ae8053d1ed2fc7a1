package com.vallelia.life.module.home.sleep

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Stand-in of the sleep part's bottom view holder, with only the value-info row holder that the
 * step and distance detail pages share with it; the sleep part brings the whole class.
 */
class SleepDetailBottomViewHolder {

    /**
     * One value-info row above a chart: the value, its description, the pointer line and the row.
     */
    data class ChartValueInfoViewHolder(val view: LinearLayout) {
        val mTvValue = view.findViewById<TextView>(com.watch.life.R.id.tv_value)
        val mTvValueDesc = view.findViewById<TextView>(com.watch.life.R.id.tv_value_desc)
        val mLine = view.findViewById<View>(com.watch.life.R.id.line)
        val mLayValue = view.findViewById<LinearLayout>(com.watch.life.R.id.lay_value)
    }
}
