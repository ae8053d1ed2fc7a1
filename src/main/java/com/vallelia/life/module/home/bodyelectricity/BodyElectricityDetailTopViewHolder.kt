package com.vallelia.life.module.home.bodyelectricity

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.customview.CirclePercentView
import com.vallelia.life.module.home.chartdetail.vertical.BaseDetailTopViewHolder
import com.watch.life.R

/**
 * Binds the body-electricity detail header views once at construction; each lookup throws if its
 * id is missing from the inflated layout, since the fields are non-null.
 */
class BodyElectricityDetailTopViewHolder(itemView: View) : BaseDetailTopViewHolder(itemView) {
    val lay_content: ConstraintLayout = itemView.findViewById(R.id.lay_content)
    val tv_no_data: TextView = itemView.findViewById(com.vallelia.life.R.id.tv_no_data)
    val tv_date: TextView = itemView.findViewById(R.id.tv_date)
    val avg_consumption_data: TextView = itemView.findViewById(com.vallelia.life.R.id.avg_consumption_data)
    val tv_recovery_data_decimals: TextView = itemView.findViewById(com.vallelia.life.R.id.tv_recovery_data_decimals)
    val tv_consumption_data_decimals: TextView = itemView.findViewById(com.vallelia.life.R.id.tv_consumption_data_decimals)
    val avg_recovery_data: TextView = itemView.findViewById(com.vallelia.life.R.id.avg_recovery_data)
    val tv_recovery_data: TextView = itemView.findViewById(com.vallelia.life.R.id.tv_recovery_data)
    val tv_consumption_data: TextView = itemView.findViewById(com.vallelia.life.R.id.tv_consumption_data)
    val tv_date_time: TextView = itemView.findViewById(com.vallelia.life.R.id.tv_date_time)
    val iv_body_power_dialog: ImageView = itemView.findViewById(com.vallelia.life.R.id.iv_body_power_dialog)
    val cl_day: ConstraintLayout = itemView.findViewById(com.vallelia.life.R.id.cl_day)
    val day_body_electricity: TextView = itemView.findViewById(com.vallelia.life.R.id.day_body_electricity)
    val cl_day_body_electricity: ConstraintLayout = itemView.findViewById(com.vallelia.life.R.id.cl_day_body_electricity)
    val body_electricity_circle_progress: CirclePercentView = itemView.findViewById(com.vallelia.life.R.id.body_electricity_circle_progress)
    val avg_data: TextView = itemView.findViewById(com.vallelia.life.R.id.avg_data)
    val tv_no_data_unit: TextView = itemView.findViewById(com.vallelia.life.R.id.tv_no_data_unit)

    val tv_body_power_top_tip:TextView = itemView.findViewById(com.vallelia.life.R.id.tv_body_power_top_tip)

    /**
     * Defaults are applied before refreshLanguage so the no-data unit text exists before any
     * language-driven refresh runs.
     */
    init {
        setDefaultValue()
        refreshLanguage()

    }

    /**
     * The no-data unit reads as a percent sign, a slash and the localized key_5122 text, so it
     * follows the current language each time this runs.
     */
    override fun setDefaultValue() {
        tv_no_data_unit.text = "%/" + LanguageUtil.getLanguageText(com.vallelia.life.R.string.key_5122)
    }
}
