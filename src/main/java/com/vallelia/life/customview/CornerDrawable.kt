package com.vallelia.life.customview

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

/**
 * Drawable filling its bounds with a rounded rectangle of radius corner.
 */
class CornerDrawable(var corner: Int, var color: Int) : Drawable() {
    private var mPaint: Paint

    init {
        mPaint = Paint()
        mPaint.setStyle(Paint.Style.FILL)
        mPaint.setAntiAlias(true)
        mPaint.setDither(true)
        // The colour is copied into the paint only here, so a later change to color does not
        // change what is drawn.
        mPaint.setColor(color)
    }

    override fun draw(canvas: Canvas) {
        val rectF = RectF()
        rectF.left = getBounds().left.toFloat()
        rectF.top = getBounds().top.toFloat()
        rectF.right = getBounds().right.toFloat()
        rectF.bottom = getBounds().bottom.toFloat()
        canvas.drawRoundRect(rectF, corner.toFloat(), corner.toFloat(), mPaint)
    }

    /**
     * Alpha and colour filters are ignored.
     */
    override fun setAlpha(alpha: Int) {}
    override fun setColorFilter(colorFilter: ColorFilter?) {}
    override fun getOpacity(): Int {
        return PixelFormat.TRANSPARENT
    }
}
