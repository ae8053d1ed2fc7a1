package com.vallelia.life.module.home.rate.horizontal

import android.view.View
import android.widget.TextView
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.module.home.chartdetail.horizontal.BaseDetailViewHolder
import com.watch.life.R

class RateDetailHorizontalTipViewHolder(view: View) : BaseDetailViewHolder(view) {
    var mTvValue = view.findViewById<TextView>(R.id.tv_value)!!
    var mTvUnit = view.findViewById<TextView>(R.id.tv_unit)!!
    /**
     * The ids come from several R classes, and each must exist in the inflated layout or the !!
     * throws.
     */
    var mTvTime = view.findViewById<TextView>(com.vallelia.life.R.id.tv_time)!!
    var mLine = view.findViewById<View>(com.king.zxing.R.id.line)!!
    /**
     * "--" is shown until a chart point is selected.
     */
    override fun setDefault() {
        mTvValue.text = "--"
        mTvTime.text = "--"
    }

    override fun refreshLanguage() {
        mTvUnit.text = LanguageUtil.getLanguageText(com.vallelia.life.R.string.device_heart_rate_unit)
    }
}
