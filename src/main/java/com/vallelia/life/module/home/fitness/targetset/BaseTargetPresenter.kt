package com.vallelia.life.module.home.fitness.targetset

import android.graphics.Paint

import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.R
import com.vallelia.life.base.BasePresenter
import kotlin.math.max

open class BaseTargetPresenter<V : IBaseTargetSettingView?> : BasePresenter<V?>() {
    /**
     * The getter builds a fresh list on every access, so it always reflects the current language.
     */
    val labelList: List<String>
        get() = mutableListOf<String>(
            LanguageUtil.getLanguageText(R.string.key_1888),
            LanguageUtil.getLanguageText(R.string.key_11),
            LanguageUtil.getLanguageText(R.string.key_1890),
            LanguageUtil.getLanguageText(R.string.key_1891)
        )

    /**
     * Returns the pixel width of the widest label at this text size, for aligning label columns;
     * an empty list would give 0.
     */
    fun calculateMaxLabelWidth(textSize: Float): Float {
        val labelList: List<String> = this.labelList
        // A new Paint is created on each call, so measuring never touches another paint's state.
        val paint = Paint()
        paint.style = Paint.Style.FILL
        paint.textSize = textSize
        var maxWidth = 0f
        for (s in labelList) {
            val measuredWidth = paint.measureText(s)
            maxWidth = max(maxWidth, measuredWidth)
        }
        return maxWidth
    }
}
