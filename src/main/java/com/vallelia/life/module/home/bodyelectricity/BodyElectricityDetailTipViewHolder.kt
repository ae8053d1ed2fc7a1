package com.vallelia.life.module.home.bodyelectricity

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.vallelia.life.module.home.chartdetail.vertical.BaseDetailComoTipViewHolder
import com.watch.life.R

class BodyElectricityDetailTipViewHolder(itemView: View) :
    BaseDetailComoTipViewHolder(itemView) {
    val mLayContent: LinearLayout = itemView.findViewById(R.id.lay_content)
    val mTvValue: TextView = itemView.findViewById(R.id.tv_value)
    /**
     * This id is read from com.vallelia.life.R, not the com.watch.life.R used by the other views.
     */
    val mTvTypeData: TextView = itemView.findViewById(com.vallelia.life.R.id.tv_type_data)
    val mTvDate: TextView = itemView.findViewById(R.id.tv_date)

    /**
     * Runs after the view fields above are assigned, since Kotlin runs initializers in declaration
     * order, so setDefaultValue can use them.
     */
    init {
        setDefaultValue()
        refreshLanguage()
    }

    override fun getContentView(): View = mLayContent

    override fun setDefaultValue() {
        // "--" is shown until a real value is set.
        val valueInt = "--"
        mTvValue.text = "" + valueInt
    }
}
