package com.vallelia.life.module.home.bodytemperature

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.module.home.chartdetail.vertical.BaseDetailComoTipViewHolder
import com.watch.life.R

class BodyTemperatureTipViewHolder   (itemView: View) : BaseDetailComoTipViewHolder(itemView) {

    var mLayContent: LinearLayout = itemView.findViewById(R.id.lay_content)

    var mLayTipTop: LinearLayout = itemView.findViewById(com.vallelia.life.R.id.lay_tip_top)

    var mTvTitle: TextView = itemView.findViewById(R.id.tv_title)

    var mTvValue: TextView = itemView.findViewById(R.id.tv_value)

    var mTvUnit: TextView = itemView.findViewById(R.id.tv_unit)

    var mTvDate: TextView = itemView.findViewById(R.id.tv_date)

    override fun getContentView(): View {
        return mLayContent
    }

    init {
        // Placeholders are set first so the value and date never show empty before real data
        // arrives.
        setDefaultValue()
        refreshLanguage()
    }
    override fun setDefaultValue() {
        // One dash for a missing value, two for a missing date.
        mTvValue.text = "-"
        mTvDate.text = "--"
    }

    override fun refreshLanguage() {
        mTvTitle.text = LanguageUtil.getLanguageText(com.vallelia.life.R.string.key_442)
        // Always shows the Celsius unit here, with no check of the user's temperature setting.
        mTvUnit.text = LanguageUtil.getLanguageText(com.vallelia.life.R.string.temp_unit_c)
    }
}
