package com.vallelia.life.customview

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.vallelia.life.R

/**
 * Failed-load placeholder with a status text and a retry button whose look can be overridden.
 */
class CommonLoadFailedView(context: Context, attributeSet: AttributeSet) : LinearLayout(context, attributeSet) {
    private val mTvState: TextView
    private val mTvRetry: TextView
    init {
        inflate(context, R.layout.common_load_failed_layout,this)
        // The child views are looked up with com.watch.life ids while the layout comes from
        // com.vallelia.life resources.
        mTvState = findViewById(com.watch.life.R.id.tv_state)
        mTvRetry = findViewById(com.watch.life.R.id.tv_retry)
    }
    /**
     * Each null argument keeps the current value; text sizes are taken in pixels, not sp.
     */
    fun setStyle(backgroundColor : Int? = null,tvStateTextColor : Int? = null,tvRetryTextColor : Int? = null,tvRetryBgColor : Int? = null,tvStateTextSize : Int? = null,tvRetryTextSize :Int? = null) {
        backgroundColor?.let {
            setBackgroundColor(backgroundColor)
        }
        tvStateTextColor?.let {
            mTvState.setTextColor(tvStateTextColor)
        }
        tvRetryTextColor?.let {
            mTvRetry.setTextColor(tvRetryTextColor)
        }
        tvRetryBgColor?.let {
            mTvRetry.backgroundTintList = ColorStateList.valueOf(tvRetryBgColor)
        }
        tvStateTextSize?.let {
            mTvState.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvStateTextSize.toFloat())
        }
        tvRetryTextSize?.let {
            mTvRetry.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvRetryTextSize.toFloat())
        }

    }

    fun setRetryListener(clickListener: View.OnClickListener) {
        mTvRetry.setOnClickListener(clickListener)
    }
}
