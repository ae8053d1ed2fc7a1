package com.vallelia.life.module.home.bodytemperature

import android.view.View
import android.widget.TextView

import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.module.home.chartdetail.vertical.BaseDetailViewHolder
import com.watch.life.R

/**
 * 身体体温卡片底部TextView
 */
class BodyTemperatureBottomViewHolder(itemView:View) : BaseDetailViewHolder(itemView) {

    var mDataTracking: TextView = itemView.findViewById(R.id.rtv_data_tracking)

    val mTvShowAllData: TextView = itemView.findViewById(com.vallelia.life.R.id.tv_show_all_data)

    init {
        // Runs during construction, so mDataTracking is already assigned by the property
        // initializer above; moving this block above that field would leave it unset.
        refreshLanguage()
    }

    override fun refreshLanguage() {
        super.refreshLanguage()
        val dataTrackingString = LanguageUtil.getLanguageText(com.vallelia.life.R.string.key_4735)
        val dataFlowString = LanguageUtil.getLanguageText(com.vallelia.life.R.string.key_2684)
        // The key_4735 text acts as a format pattern with key_2684 inserted into its placeholder.
        mDataTracking.text = String.format(dataTrackingString,dataFlowString)
    }

}
