package com.vallelia.life.module.home.weight

import android.view.View
import android.widget.TextView
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.R
import com.vallelia.life.module.home.chartdetail.vertical.BaseDetailTopViewHolder
import com.vallelia.life.util.RunTimeUtil

class WeightDetailTopViewHolder(itemView: View): BaseDetailTopViewHolder(itemView) {
    var mTvTitleAvg : TextView
    var mTvAvg : TextView
    var mTvUnit : TextView
    var mTvDate : TextView

    init {
        mTvTitleAvg = itemView.findViewById(R.id.tv_title_avg)
        mTvAvg = itemView.findViewById(R.id.tv_avg)
        mTvUnit = itemView.findViewById(com.watch.life.R.id.tv_unit)
        mTvDate = itemView.findViewById(com.watch.life.R.id.tv_date)
        // refreshLanguage runs after setDefaultValue, so the title and unit labels are set last.
        setDefaultValue()
        refreshLanguage()
    }

    override fun refreshLanguage() {
        mTvTitleAvg.text = LanguageUtil.getLanguageText(R.string.key_442)
        mTvUnit.text = RunTimeUtil.getWeightUnit()
    }

    override fun setDefaultValue() {
        // When weightUnit is 1, the placeholder shows one decimal place ("0.0"); otherwise it
        // shows a whole number ("0").
        if (RunTimeUtil.getInstance().showUnitSet.weightUnit == 1) {
            mTvAvg.text = "0.0"
        } else {
            mTvAvg.text = "0"
        }
        mTvDate.text = "0"
    }
}
