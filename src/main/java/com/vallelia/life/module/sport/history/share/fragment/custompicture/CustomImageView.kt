package com.vallelia.life.module.sport.history.share.fragment.custompicture

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import kotlin.math.max
import kotlin.math.min

class CustomImageView(
    context: Context,
    attr: AttributeSet?
) : View(context, attr) {

    val mPaint = Paint()
    val mPath = Path()
    private var mBitMap: Bitmap? = null
    private var mRadius: Float = 0.0f

    init {
        mPaint.apply {
            isDither = true
            isAntiAlias = true
            style = Paint.Style.FILL
        }
    }

    /**
     * Draws the bitmap scaled from the top-left corner, clipped to a rounded rectangle of mRadius.
     */
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas ?: return
        // Nothing is saved before this return, so no restore is needed.
        mBitMap ?: return

        val restoreId = canvas.save()

        mPath.reset()
        mPath.addRoundRect(
            0f,
            0f,
            width.toFloat(),
            height.toFloat(),
            mRadius,
            mRadius,
            Path.Direction.CCW)


        canvas.clipPath(mPath)

        mBitMap?.apply {
            // When the view fits inside the bitmap both ways, the larger ratio fills the view. For
            // a 300x200 view and a 600x800 bitmap, the ratios are 0.5 and 0.25; 0.5 gives 300x400,
            // which the clip crops. Otherwise the smaller ratio is used. For a 150x400 bitmap, the
            // ratios are 2 and 0.5; 0.5 gives 75x200.
            val scale = if (this@CustomImageView.width <= this.width && this@CustomImageView.height <= this.height) {
                max(this@CustomImageView.width.toFloat() / this.width, this@CustomImageView.height.toFloat() / this.height)
            } else {
                min(this@CustomImageView.width.toFloat() / this.width, this@CustomImageView.height.toFloat() / this.height)
            }
            val matrix = Matrix()
            matrix.preScale(scale, scale)

            canvas.drawBitmap(this,matrix,mPaint)

        }

        canvas.restoreToCount(restoreId)
    }

    /**
     * Null clears the picture on the next draw.
     */
    fun setBitmap(bitmap: Bitmap?) {
        this.mBitMap = bitmap
        invalidate()
    }

    fun setRadius(radius: Float) {
        mRadius = radius
        invalidate()
    }
}
