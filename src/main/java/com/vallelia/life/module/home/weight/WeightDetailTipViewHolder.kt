package com.vallelia.life.module.home.weight

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.module.home.chartdetail.vertical.BaseDetailComoTipViewHolder
import com.vallelia.life.util.RunTimeUtil
import com.watch.life.R

/**
 * Tip holder for the weight chart. The views are looked up before refreshLanguage and
 * setDefaultValue run, since both write to them.
 */
class WeightDetailTipViewHolder(itemView: View): BaseDetailComoTipViewHolder(itemView) {
    var mTvTitle: TextView
    var mTvValue: TextView
    var mTvUnit: TextView
    var mTvDate: TextView
    var mLayTipContent: LinearLayout

    init {
        mTvTitle =  itemView.findViewById<TextView>(R.id.tv_title)
        mTvValue =  itemView.findViewById<TextView>(R.id.tv_value)
        mTvUnit = itemView.findViewById(R.id.tv_unit)
        mTvDate = itemView.findViewById(R.id.tv_date)
        mLayTipContent = itemView.findViewById(R.id.lay_content)
        refreshLanguage()
        setDefaultValue()
    }

    override fun getContentView(): View {
        return mLayTipContent
    }

    override fun refreshLanguage() {
        mTvTitle.text = LanguageUtil.getLanguageText(com.vallelia.life.R.string.key_992)
    }

    override fun setDefaultValue() {
        mTvValue.text = "--"
        mTvDate.text = "--"
        // The unit label is reset from the current setting whenever defaults are restored, so a
        // unit change shows up.
        mTvUnit.text = RunTimeUtil.getWeightUnit()
    }

}
