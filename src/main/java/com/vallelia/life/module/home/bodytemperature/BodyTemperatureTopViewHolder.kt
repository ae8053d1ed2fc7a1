package com.vallelia.life.module.home.bodytemperature

import android.util.Log
import android.view.View
import android.widget.TextView

import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.module.home.chartdetail.vertical.BaseDetailTopViewHolder
import com.vallelia.life.util.RunTimeUtil
import com.watch.life.R

class BodyTemperatureTopViewHolder  (itemView: View) : BaseDetailTopViewHolder(itemView) {

    var mTvTitle: TextView = itemView.findViewById(R.id.tv_title)

    var mTvValue: TextView = itemView.findViewById(R.id.tv_value)

    var mTvUnit: TextView = itemView.findViewById(R.id.tv_unit)

    var mTvDate: TextView = itemView.findViewById(R.id.tv_date)

    var mTvNoData: TextView = itemView.findViewById(com.vallelia.life.R.id.tv_nodata_value)

    companion object{
        private const val TAG = "BodyTemperatureTopViewH"
    }
    init {
        // Clears the fields first, then refreshLanguage refills the title and unit; swapping the
        // order would leave them blank.
        setDefaultValue()
        refreshLanguage()
    }

    override fun refreshLanguage() {
        mTvTitle.text = LanguageUtil.getLanguageText(com.vallelia.life.R.string.key_442)
        // Picks the Celsius or Fahrenheit unit label from RunTimeUtil.isTempC() each time the
        // language refreshes.
        if(RunTimeUtil.isTempC()){
            mTvUnit.text = LanguageUtil.getLanguageText(com.vallelia.life.R.string.temp_unit_c)
        }else{
            mTvUnit.text = LanguageUtil.getLanguageText(com.vallelia.life.R.string.temp_unit_f)
        }
    }

    override fun setDefaultValue() {
        Log.d(TAG, "setDefaultValue: ")
        // Blanks the title and unit too, so they stay empty until refreshLanguage runs again; only
        // the no-data label keeps text.
        mTvTitle.text =""
        mTvUnit.text =""
        mTvValue.text =""
        mTvNoData.text = LanguageUtil.getLanguageText(com.vallelia.life.R.string.key_2242)
    }
}
