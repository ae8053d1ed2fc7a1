/*
 * Draws a ring, with one colored arc per value in proportion to the values' sum, starting at
 * twelve o'clock and going clockwise.
 */
package com.vallelia.life.module.sport.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import kotlin.math.min

/**
 * 环形占比图：每一段的角度按它的值在总和中的占比，颜色按段
 */
class SportPieChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val mRect = RectF()
    private var mValues = FloatArray(0)
    private var mColors = IntArray(0)

    /**
     * 各段的值和颜色，两者一一对应
     */
    fun setData(values: FloatArray, colors: IntArray) {
        // The arrays themselves are kept, not copies. Colors must have an entry for each value,
        // because onDraw reads one color per value index.
        mValues = values
        mColors = colors
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val total = mValues.sum()
        // Empty data, or values whose sum is zero or less, draw nothing.
        if (total <= 0f) return
        val size = min(width, height).toFloat()
        val stroke = size / 8
        mPaint.strokeWidth = stroke
        // The stroke is centered on the oval's edge, so the rect is inset by half the stroke to
        // keep the ring's outer edge inside the centered square.
        mRect.set((width - size) / 2 + stroke / 2, (height - size) / 2 + stroke / 2, (width + size) / 2 - stroke / 2, (height + size) / 2 - stroke / 2)
        var start = -90f
        mValues.forEachIndexed { index, value ->
            val sweep = value / total * 360f
            mPaint.color = mColors[index]
            canvas.drawArc(mRect, start, sweep, false, mPaint)
            start += sweep
        }
    }
}
