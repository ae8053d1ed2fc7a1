package com.vallelia.life.module.home.distance

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.R
import com.vallelia.life.module.home.chartdetail.vertical.BaseDetailComoTipViewHolder

/**
 * Holds the tip popup shown after a chart click, with average, state and date fields.
 */
class DistanceDetailTipViewHolder(itemView: View) : BaseDetailComoTipViewHolder(itemView) {

    //点击后tip提示内容
    var mTvTipTitleAvg: TextView = itemView.findViewById(R.id.tv_title_avg)
    var mTvTipAvg: TextView = itemView.findViewById(R.id.tv_avg_value)
    var mTvTipState: TextView = itemView.findViewById(com.watch.life.R.id.tv_state)
    var mTvTipDate: TextView = itemView.findViewById(com.watch.life.R.id.tv_date)
    var mLayTipContent: LinearLayout = itemView.findViewById(com.watch.life.R.id.lay_content)

    /**
     * Default values are set before language text so that refreshLanguage runs last and its title
     * is kept.
     */
    init {
        setDefaultValue()
        refreshLanguage()
    }

    /**
     * Returns the content layout that the base holder treats as the tip body.
     */
    override fun getContentView(): View? {
        return mLayTipContent
    }

    override fun refreshLanguage() {
        mTvTipTitleAvg.text = LanguageUtil.getLanguageText(R.string.key_992)
    }
}
