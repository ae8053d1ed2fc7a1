package com.vallelia.life.customview

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

import com.vallelia.life.R

/**
 * Draws a filled disc ringed by a background band, optional centred text, and a progress arc over
 * the ring; progress / max gives the fraction of a full turn.
 */
class CircleProgress : View {




    //圆外层 背景
    private var mStrokeBgColor = Color.LTGRAY
    //进度百分比 颜色
    private var mStrokeProgressColor = Color.BLUE
    //圆 填充色
    private var mSolidColor: Int = 0
    var solidColors: Int
        get() = mSolidColor
        @JvmName("setSolidColor")
        set(value) {
            mSolidColor = value
            invalidate()
        }

    private var mText: String? = null
    private var mTextColor: Int = Color.BLACK
    private var mTextSize: Int = 0

    ///圆的半径
    private var mRadius: Int = 0
    var radius: Int
        get() = mRadius
        set(value) {
            mRadius = value
            invalidate()
        }

    ///圆外层进度条宽度
    private var mStrokeWidth: Int = 0
    var strokeWidth: Int
        get() = mStrokeWidth
        set(value) {
            mStrokeWidth = value
            invalidate()
        }

    var strokeColor: Int
        get() = mStrokeBgColor
        set(value) {
            mStrokeBgColor = value
            invalidate()
        }


    var strokeProgressColor: Int
        get() = mStrokeProgressColor
        set(color) {
            mStrokeProgressColor = color
            invalidate()
        }

    var textColor: Int
        get() = mTextColor
        set(color) {
            mTextColor = color
            invalidate()
        }

    var textSize: Int
        get() = mTextSize
        set(textSize) {
            mTextSize = textSize
            invalidate()
        }

    var text: String?
        get() = mText
        set(text) {
            mText = text
            invalidate()
        }

    private var mAnimatorDuration = 1500
    var animatorDuration: Int
        get() = mAnimatorDuration
        set(duration) {
            mAnimatorDuration = duration
        }

    private var mAnimator: ValueAnimator? = null

    private val mPaint = Paint()
    var max: Int = 0 //总进度

    var progress: Int = 0//目前进度

    private var mAnimatorPercent: Float = 0.toFloat()

    /**
     * Only the XML-inflation constructor exists, so the view must be declared in a layout or built
     * with an AttributeSet.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.CircleProgress)
        // Styleable entries are read by raw index, so each index must match the order of
        // attributes in R.styleable.CircleProgress.
        radius = array.getDimensionPixelSize(5, mRadius)
        strokeWidth = array.getDimensionPixelSize(7, mStrokeWidth)
        solidColors = array.getColor(1, mSolidColor)
        strokeColor = array.getColor(6, mStrokeBgColor)
        strokeProgressColor = array.getColor(4, mStrokeProgressColor)
        textColor = array.getColor(9, mTextColor)
        textSize = array.getDimensionPixelSize(10, mTextSize)
        text = array.getString(8)
        animatorDuration = array.getInt(0, animatorDuration)
        array.recycle()

        mPaint.isDither = true
        mPaint.isAntiAlias = true
    }


    /**
     * Cancels any running sweep first, so a second call restarts from zero instead of stacking
     * animators.
     */
    fun refresh(animator: Boolean) {
        if (animatorStarting()) {
            mAnimator!!.cancel()
        }
        if (animator) {
            startAnimator()
        } else {
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        //绘制内部背景
        mPaint.style = Paint.Style.FILL
        mPaint.color = mStrokeBgColor
        // The background disc has radius mRadius + mStrokeWidth, so it fills the whole measured
        // square and the solid disc drawn next leaves a band of width mStrokeWidth.
        canvas.drawCircle(width / 2f, height / 2f, (mRadius+mStrokeWidth).toFloat(), mPaint)
        mPaint.color = mSolidColor
        canvas.drawCircle(width / 2f, height / 2f, mRadius.toFloat(), mPaint)


        //绘制内部文字
        if (mText != null && mText!!.length != 0) {
            mPaint.color = mTextColor
            mPaint.textSize = mTextSize.toFloat()

            val strPaddingLeft = ((width - mPaint.measureText(mText!!)) / 2)

            val fontMetrics = mPaint.fontMetrics
            // Moves the baseline down by half of (ascent - descent) so the glyphs sit centred
            // vertically; with ascent 30 and descent 8 the baseline is 11 px below the centre.
            canvas.drawText(mText!!, strPaddingLeft, height / 2f + (Math.abs(fontMetrics.ascent) - Math.abs(fontMetrics.descent)) / 2f, mPaint)

        }

        //绘制外层圆环进度条
        mPaint.style = Paint.Style.STROKE
        mPaint.strokeWidth = mStrokeWidth.toFloat()

        mPaint.color = mStrokeProgressColor

        val factor: Float = mAnimatorPercent
        val sweepAngle: Float
        // While the animator runs, the arc grows linearly from 0 to the full sweep; progress 50,
        // max 100 and factor 0.5 give 90 degrees.
        sweepAngle = if (animatorStarting() && factor < 1) {
            // When max is 0 the float division yields NaN or infinity rather than throwing.
            progress * factor / max * 360
        } else {
            progress * 360f / max
        }

        // The arc rectangle is inset by half the stroke width so the stroke stays inside the view;
        // the arc starts at 0 degrees, the three o'clock position.
        canvas.drawArc(mStrokeWidth / 2f, mStrokeWidth / 2f,
            width - mStrokeWidth / 2f, height - mStrokeWidth / 2f,
            0f, sweepAngle, false, mPaint)

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Both measure specs are ignored; the size is always the outer diameter, for example (40 +
        // 5) * 2 = 90 px square.
        val widthHeight = (mRadius + mStrokeWidth) * 2

        setMeasuredDimension(widthHeight, widthHeight)
    }

    private fun startAnimator() {
        if (animatorStarting()) {
            mAnimator!!.cancel()
        }

        // The animator is built once and reused, so a later change to animatorDuration does not
        // affect it after the first start.
        if (mAnimator == null) {
            mAnimator = animator
        }

        // Reset before starting so the first frame does not draw with the previous run's fraction.
        mAnimatorPercent = 0f
        mAnimator!!.start()
    }


    /**
     * Cancels the sweep so its update listener stops invalidating a view that is no longer
     * attached.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        if (animatorStarting()) {
            mAnimator!!.cancel()
        }
    }

    private fun animatorStarting(): Boolean {
        return mAnimator != null && (mAnimator!!.isStarted || mAnimator!!.isRunning)
    }

    /**
     * Each read builds a new 0 to 1 linear animator whose updates store the fraction and redraw.
     */
    private val animator: ValueAnimator
        get() {
            val animator = ObjectAnimator.ofFloat(0.toFloat(), 1F)
            animator.duration = mAnimatorDuration.toLong()
            animator.interpolator = LinearInterpolator()
            animator.setTarget(this@CircleProgress)
            animator.addUpdateListener { animation ->
                mAnimatorPercent = animation.animatedValue as Float
                invalidate()
            }

            return animator
        }


}
