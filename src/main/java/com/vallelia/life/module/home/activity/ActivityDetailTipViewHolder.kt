package com.vallelia.life.module.home.activity

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.R
import com.vallelia.life.module.home.chartdetail.vertical.BaseDetailComoTipViewHolder

class ActivityDetailTipViewHolder(itemView: View): BaseDetailComoTipViewHolder(itemView){

    var mTvTipTitleAvg: TextView

    var mTvTipAvg : TextView

    var mTvTipState : TextView

    var mTvTipDate : TextView

    var mLayTipContent : LinearLayout

    /**
     * All five views are looked up before the calls below, since setDefaultValue and
     * refreshLanguage may write to them and an earlier call would hit uninitialized properties.
     */
    init {

        mTvTipTitleAvg = itemView.findViewById(R.id.tv_title_avg)
        mTvTipAvg = itemView.findViewById(R.id.tv_avg_value)
        mTvTipState = itemView.findViewById(com.watch.life.R.id.tv_state)
        mTvTipDate = itemView.findViewById(com.watch.life.R.id.tv_date)
        mLayTipContent = itemView.findViewById(com.watch.life.R.id.lay_content)

        setDefaultValue()
        refreshLanguage()
    }

    /**
     * The content layout is returned rather than the whole item view.
     */
    override fun getContentView(): View {
        return mLayTipContent
    }

    /**
     * Only the state label is localized here; the title, value and date text are left to other
     * callers.
     */
    override fun refreshLanguage(){
        mTvTipState.text = LanguageUtil.getLanguageText(R.string.key_5149)
    }
}
