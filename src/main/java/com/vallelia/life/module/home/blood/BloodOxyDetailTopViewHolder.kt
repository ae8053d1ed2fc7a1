package com.vallelia.life.module.home.blood

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.R
import com.vallelia.life.module.home.chartdetail.vertical.BaseDetailTopViewHolder

/**
 * Header of the blood-oxygen detail; it starts in the no-data state and switches to showing a
 * value when refreshAeraValue is called.
 */
class BloodOxyDetailTopViewHolder (itemView:View) : BaseDetailTopViewHolder(itemView) {
    val mLayArea: LinearLayout = itemView.findViewById(R.id.lay_area)
    val mAreaLabel: TextView = itemView.findViewById(R.id.tv_title_area)
    val mTvValueArea: TextView = itemView.findViewById(R.id.tv_value_area)
    val mTvUnitArea: TextView = itemView.findViewById(R.id.tv_unit_area)
    val mTvDate: TextView = itemView.findViewById(com.watch.life.R.id.tv_date)
    val mTvNodata: TextView = itemView.findViewById(R.id.tv_nodata_value)

    /**
     * Called from the constructor so a freshly bound header never shows stale text before data
     * arrives.
     */
    init {
        setDefaultValue()
        refreshLanguage()
    }

    /**
     * Empty-state rules: the value and label are cleared, the unit is hidden with INVISIBLE rather
     * than GONE so the row keeps its width, and only the no-data text is shown.
     */
    override fun setDefaultValue() {
        mTvValueArea.text = ""
        mAreaLabel.text = ""
        mTvUnitArea.visibility = View.INVISIBLE

        mTvNodata.text = LanguageUtil.getLanguageText(R.string.key_2242)
    }

    /**
     * Reverses setDefaultValue: it fills the value, label and unit and clears the no-data text, so
     * the two texts are never shown at once.
     */
    fun refreshAeraValue(aeraValue: String) {
        mTvValueArea.text = aeraValue
        mAreaLabel.text = LanguageUtil.getLanguageText(R.string.key_2241)
        mTvUnitArea.visibility = View.VISIBLE

        mTvNodata.text = ""
    }
}
