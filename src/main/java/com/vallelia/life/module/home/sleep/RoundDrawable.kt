package com.vallelia.life.module.home.sleep

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/**
 * 圆角drawable的实现
 */
class RoundDrawable(
    val mWidth: Int,
    val mHeight: Int,
    val mBitmap: Bitmap,
    val mRadius: Float
) : Drawable() {
    private val mPaint = Paint()
    private val mMatrix = Matrix()

    private val mPath = Path()

    init {
        mPaint.style = Paint.Style.FILL
        mPaint.isDither = true
        mPaint.isAntiAlias = true
    }

    /**
     * The draw guard blocks division by zero in the scale math. A bitmap or drawable of zero width
     * or height draws nothing.
     */
    override fun draw(canvas: Canvas) {
        // 采用Path先裁剪出顶部圆角范围，然后再绘制bitmap
        if (mBitmap.width > 0 && mBitmap.height > 0 && intrinsicWidth > 0 && intrinsicHeight > 0) {
            // Stretches the bitmap to exactly the intrinsic size on each axis. For example, a
            // 200-pixel-wide bitmap in a 100-pixel-wide drawable gives 100 / 200 = 0.5. The aspect
            // ratio is not kept.
            var scale = if (mBitmap.width >= intrinsicWidth) {
                intrinsicWidth / mBitmap.width.toFloat()
            } else {
                intrinsicWidth / mBitmap.width.toFloat()
            }
            var scaleY = if (mBitmap.height >= intrinsicHeight) {
                intrinsicHeight / mBitmap.height.toFloat()
            } else {
                intrinsicHeight / mBitmap.height.toFloat()
            }
            mMatrix.reset()
            mMatrix.postScale(scale, scaleY)
            // Save before clipping, so restoreToCount drops the clip and later drawing on this
            // canvas is not cut off.
            val clipRestoreCount = canvas.save()
            mPath.reset()
            // The union of this rect (from mRadius down to the bottom) and the round rect (top
            // band of height 2 * mRadius) rounds only the two top corners. The bottom corners stay
            // square.
            mPath.addRect(
                0f,
                mRadius,
                intrinsicWidth.toFloat(),
                intrinsicHeight.toFloat(),
                Path.Direction.CCW
            )
            mPath.addRoundRect(
                0f,
                0f,
                intrinsicWidth.toFloat(),
                2 * mRadius,
                mRadius,
                mRadius,
                Path.Direction.CCW
            )
            canvas.clipPath(mPath)
            canvas.drawBitmap(mBitmap, mMatrix, mPaint)
            canvas.restoreToCount(clipRestoreCount)
        }

    }

    override fun setAlpha(alpha: Int) {
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    override fun getIntrinsicWidth(): Int {
        return mWidth
    }

    override fun getIntrinsicHeight(): Int {
        return mHeight
    }


    /**
     * Reported as translucent, because the clipped corners leave transparent pixels.
     */
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }
}
