package com.vallelia.life.module.home.bloodpressure.adjust

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import com.vallelia.common.utils.DipPixelUtil
import com.vallelia.life.R
import java.util.Calendar
import kotlin.math.roundToInt

open class CommonRulerView : View {

    private var mViewWidth: Int = 0
    private var mViewHeight: Int = 0

    private val mIndicatorWidth: Int = resources.getDimensionPixelSize(R.dimen.sw_dp_2)
    private val mProtrudeScaleWidth: Int = resources.getDimensionPixelSize(R.dimen.sw_dp_2)

    private val LONG_LINE_SCALE = 0.25f
    private val SHORT_LINE_SCALE = 0.21f
    private val mDefaultScaleWidth = resources.getDimensionPixelSize(R.dimen.sw_dp_dot5)

    private var mUnitLabelSize = resources.getDimensionPixelSize(R.dimen.size12sp)
    private var mValueLabelSize = resources.getDimensionPixelSize(R.dimen.size20sp)

    private var mMinData = 0
    private var mMaxData = 1000
    private var mStepData = 10
    private var mScaleLineColor: Int = 0xFF131825.toInt()
    private val mScaleLineColor_50: Int = 0xFFCCCDD1.toInt()
    protected var mRulerTextColor: Int = 0xFFFFFFFF.toInt()
    private var mArrowLineColor: Int = 0xFFFF4826.toInt()
    private var mTitleTextColor: Int = 0xFF82868F.toInt()
    private var mTitleDataColor: Int = 0xFF131825.toInt()
    private val mPadding: Float = 15f

    private var mUnit: String? = ""
    private var mPaint: Paint = Paint()
    var mRect = RectF()

    private val mRadius = resources.getDimensionPixelSize(R.dimen.sw_dp_1)
    protected var mVelocity: Int = 0
    protected var mDrawCount: Int = 0
    var mCenterData: Int = 0
    private var mStartX = 0f
    private var mPre = 0f
    private var downX = 0f
    private var downY = 0f
    private var mVelocityTracker: VelocityTracker? = null
    private var mScaleDistance: Float = 0.toFloat()
    private var mStepLineNum: Int = 0
    private var mDefaultOffset: Float = 0.toFloat()
    private var mHalfScreenLines: Int = 20
    private var mShortLine: Int = 0
    private var mTotalLineNum: Int = 0
    private var mMaxScreenLineNum: Int = 0
    private var mMaxOffset: Float = 0.toFloat()
    private var mLineScale: Float = 0.toFloat()
    private var mIsScroll: Boolean = false
    private var mIsCalculateFinish: Boolean = false
    private var mListener: OnDataSelectedListener? = null
    private var mDefaultRulerData: Int = 0
    private var mDefaultRulerScrollX: Float = 0.toFloat()

    private var mValueUnitDistance = resources.getDimensionPixelSize(R.dimen.sw_dp_8)

    private var mIndicatorLabelColor = Color.parseColor("#82868F")
    private var mIndicatorLabelSize = resources.getDimensionPixelSize(R.dimen.size12sp)
    private var mIndicatorLabelDistance = resources.getDimensionPixelSize(R.dimen.sw_dp_4)

    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.RulerView)
        mScaleLineColor = a.getColor(R.styleable.RulerView_rulerLineColor, 0xFF131825.toInt())
        mArrowLineColor = a.getColor(R.styleable.RulerView_rulerArrowLineColor, 0xFFFF4826.toInt())
        mTitleTextColor = a.getColor(R.styleable.RulerView_rulerTitleTextColor, 0xFF82868F.toInt())
        mTitleDataColor = a.getColor(R.styleable.RulerView_rulerTitleDataColor, 0xFF131825.toInt())
        mIsScroll = a.getBoolean(R.styleable.RulerView_rulerShowScroll, false)
        val curYear = Calendar.getInstance().get(java.util.Calendar.YEAR)
        // When the attributes are absent, the range is the last 150 years up to the current year.
        mMaxData = a.getInteger(R.styleable.RulerView_rulerMaxData, curYear)
        mMinData = a.getInteger(R.styleable.RulerView_rulerMinData, curYear - 150)
        mStepData = a.getInteger(R.styleable.RulerView_rulerStepData, 10)
        mHalfScreenLines = a.getInteger(R.styleable.RulerView_rulerHalfScreenLines, 20)
        mStepLineNum = a.getInt(R.styleable.RulerView_rulerStepLineNum, 5)
        mUnit = a.getString(R.styleable.RulerView_rulerUnit)
        a.recycle()
        init()
    }

    private val endDraw = object : Runnable {
        private val MAX_REDRAW_COUNT = 8

        override fun run() {
            // The fling only continues while the speed stays above 5000 px/s and for at most 8
            // steps. Each step scrolls less than the one before. For example, at 8000 px/s with
            // mDrawCount 1 the step is 8000 * 0.05 / 8 * 7.5 = 375 px, and at mDrawCount 7 it is
            // 75 px. The sign is flipped because a rightward fling (positive velocity) moves the
            // content towards lower values.
            if (mDrawCount < MAX_REDRAW_COUNT && Math.abs(mVelocity) > 5000) {
                val adj = (mVelocity * 0.05 / MAX_REDRAW_COUNT.toDouble() * (MAX_REDRAW_COUNT - mDrawCount + 0.5)).toInt()
                scrollBy(-adj, 0)
                mDrawCount++
                postDelayed(this, 0)
            } else {
                // When the fling stops, or the velocity is too small to fling at all, the position
                // snaps and the tracker is released.
                this@CommonRulerView.endScroll()
            }
        }
    }


    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        this.mViewWidth = w
        this.mViewHeight = h
        calculateData()
    }

    fun calculateData() {
        // The line count includes both ends. For example, 0..1000 in steps of 10 gives 100 + 1 =
        // 101 lines.
        mTotalLineNum = ((mMaxData - mMinData) / (mStepData * 1f)).roundToInt() + 1
        // With mHalfScreenLines 20, 39 lines fit across the padded width, separated by 38 gaps. So
        // mScaleDistance is the padded width / 38.
        mMaxScreenLineNum = mHalfScreenLines * 2 - 1
        mScaleDistance = (width - paddingLeft - paddingRight) / (mMaxScreenLineNum - 1f)
        mMaxOffset = (mTotalLineNum - 1) * mScaleDistance
        // Half the width is used as the offset so that line 0 sits under the centre indicator when
        // scrollX is 0.
        mDefaultOffset = width / 2f
        mIsCalculateFinish = true
        // mCenterData is reset to the minimum first and then replaced by setData with the stored
        // default value. That way every recalculation restores the last value passed to setData.
        mCenterData = mMinData
        setData(mDefaultRulerData)
    }


    fun initData(unit: String?, maxData: Int, minData: Int, stepData: Int, stepLineNum: Int) {
        this.mShortLine = 0
        this.mMaxData = maxData
        this.mMinData = minData
        this.mStepData = stepData
        this.mStepLineNum = stepLineNum
        this.mUnit = unit

        calculateData()
        invalidate()
    }

    fun init() {
        mPaint.isDither = true
        mPaint.isAntiAlias = true
        mPaint.textAlign = Paint.Align.CENTER
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawLines(canvas)
        drawTitle(canvas)
    }

    /**
     * 绘制刻度标尺和文字
     *
     * @param canvas
     */
    private fun drawLines(canvas: Canvas) {
        mPaint.strokeWidth = 2f
        val scrollX = scrollX
        var start: Int
        val end: Int
        // While scrollX is less than half the width, the left part of the ruler is still on
        // screen, so drawing starts at line 0.
        if (mDefaultOffset > scrollX) {
            start = 0
            end = (scrollX * 1f / mScaleDistance + (mHalfScreenLines - 1)).toInt()
        } else {
            start = ((scrollX * 1f - mDefaultOffset) / mScaleDistance).toInt()
            if ((scrollX * 1f - mDefaultOffset) % mScaleDistance > 0) {
                start++
            }
            // The end is capped at mTotalLineNum so no line is drawn past the maximum.
            end = Math.min(start + mMaxScreenLineNum - 1, mTotalLineNum)
        }
        canvas.save()
        val adj = mDefaultOffset - scrollX
        // After this translate, line i lands at i * mScaleDistance + mDefaultOffset in content
        // coordinates, whatever the scroll position.
        canvas.translate(adj, 0f)
        mLineScale = 1f
        // The ruler's bottom edge is placed above the label band plus the label gap. This keeps
        // the labels clear of the lines.
        val bottomRuler = this.height - paddingBottom - getBottomLabelHeight() - mIndicatorLabelDistance
        for (i in start until end) {
            val x = i * mScaleDistance + scrollX //获取线性的滚动距离
            val startX = i * mScaleDistance + adj
            // Short lines whose screen x falls inside the left or right padding are painted
            // transparent.
            if (startX < paddingLeft || startX > width - paddingRight) {
                mPaint.color = Color.TRANSPARENT
            } else {
                mPaint.color = mScaleLineColor
            }

            val lineCount = mShortLine + i
            // Every mStepLineNum-th line is long, and every second long line also gets a value
            // label underneath.
            if (lineCount % mStepLineNum == 0) {
                mLineScale = LONG_LINE_SCALE
                mPaint.color = mRulerTextColor
                mPaint.color = mScaleLineColor
                mPaint.strokeWidth = 1f
                mRect.set(x, bottomRuler - (this.height - paddingTop - paddingBottom) * mLineScale, x + mProtrudeScaleWidth, bottomRuler)
                canvas.drawRoundRect(mRect, mRadius.toFloat(), mRadius.toFloat(), mPaint)
                if (lineCount % (mStepLineNum * 2) == 0) {
                    //绘制刻度线下方的文字
                    mPaint.color = mIndicatorLabelColor
                    mPaint.textSize = mIndicatorLabelSize.toFloat()
                    val text = "" + (mMinData + mStepData * i)
                    val x2 = x - mPaint.measureText(text) / 2
                    canvas.drawText(text, x2, this.height - paddingBottom - Math.abs(mPaint.fontMetrics.descent).toFloat(), mPaint)
                }
            } else {
                mLineScale = SHORT_LINE_SCALE
                mPaint.strokeWidth = mDefaultScaleWidth.toFloat()
                mPaint.color = mScaleLineColor_50
                canvas.drawLine(x, bottomRuler - (this.height - paddingTop - paddingBottom) * mLineScale, x, bottomRuler, mPaint)
            }
        }
        canvas.restore()
    }

    private fun drawTitle(canvas: Canvas) {
        // Adding scrollX keeps the indicator fixed at the centre of the screen while the content
        // scrolls.
        val gpStartX = (width / 2f - mIndicatorWidth / 2f + scrollX)
        val topD = 0f
        mPaint.color = mArrowLineColor
        mRect.set(gpStartX, topD, gpStartX + DipPixelUtil.dip2px(2f), height - paddingBottom - getBottomLabelHeight() - mIndicatorLabelDistance)
        canvas.drawRoundRect(mRect, mRadius.toFloat(), mRadius.toFloat(), mPaint)
        mPaint.strokeWidth = 1f
        mPaint.color = mTitleTextColor
        val baseX = gpStartX + mPadding.toInt()
        mPaint.textAlign = Paint.Align.LEFT
        if (mUnit.isNullOrEmpty()) {
            mPaint.textSize = mValueLabelSize.toFloat()
            if (mCenterData < mMinData) {
                mCenterData = mMinData
            }
            // Using the ascent as the baseline puts the top of the text at y = 0.
            drawSpeText(canvas, "$mCenterData", baseX, Math.abs(mPaint.fontMetrics.ascent), mPaint)
        } else {
            mPaint.textSize = mValueLabelSize.toFloat()
            if (mCenterData < mMinData) {
                mCenterData = mMinData
            }
            mPaint.color = mTitleDataColor
            mPaint.isFakeBoldText = true
            drawSpeText(canvas, "$mCenterData", baseX, Math.abs(mPaint.fontMetrics.ascent), mPaint)

            mPaint.textSize = mUnitLabelSize.toFloat()
            mPaint.color = mTitleTextColor
            mPaint.isFakeBoldText = false
            // The unit is drawn one text-height plus mValueUnitDistance below the value.
            drawSpeText(canvas, mUnit!!, baseX + 5, Math.abs(mPaint.fontMetrics.ascent) + getTextHeight(mPaint) + mValueUnitDistance, mPaint)
        }
    }


    fun setData(data: Int) {
        this.mDefaultRulerData = data
        mCenterData = data
        // The index is clamped at 0, so a value below mMinData scrolls to the start.
        val defaultIndex = Math.max(0, (mDefaultRulerData - mMinData) / mStepData)
        mDefaultRulerScrollX = mScaleDistance * defaultIndex
        // Before the first size pass, mScaleDistance is still 0. In that case only the value is
        // stored, and calculateData scrolls to it later.
        if (mIsCalculateFinish) scrollTo(mDefaultRulerScrollX.roundToInt(), 0)
        postDelayed(endDraw, 50)
        invalidate()
    }


    private fun drawShader(canvas: Canvas) {
        val scrollX = computeHorizontalScrollOffset()
        val leftP = paddingLeft
        val rightP = paddingRight
        // This fades the ruler edges to opaque white, with transparent white at the centre
        // (position 0.5).
        val colors = intArrayOf(0xffffffff.toInt(), 0x4bffffff, 0xffffff, 0x4bffffff, 0xffffffff.toInt())
        val position = floatArrayOf(0.0f, 0.3f, 0.5f, 0.7f, 1.0f)
        val shader = LinearGradient(scrollX + leftP / 2f, 0f, scrollX + width - rightP / 2f, 0f, colors, position, Shader.TileMode.CLAMP)
        mPaint.shader = shader
        val ws = height - paddingBottom - getBottomLabelHeight() + mIndicatorLabelDistance
        canvas.drawRect(scrollX.toFloat(), ws - (this.height - paddingTop - paddingBottom) * SHORT_LINE_SCALE, (scrollX + width).toFloat(), ws, mPaint)
        mPaint.shader = null
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // Every scroll change, including the fling steps and the final snap, reports a value to
        // the listener. The offset is first clamped to [0, mMaxOffset].
        mCenterData = getDataByOffsetX(getRealOffset(scrollX).toFloat())
        mListener?.OnDataSelected(mCenterData)
    }

    private fun getDataByOffsetX(offsetX: Float): Int {
        // For example, an offset of 2.6 * mScaleDistance with mMinData 40 gives line 3, so a value
        // of 40 + 3 * mStepData. This method also writes mCenterData as a side effect.
        mCenterData = (offsetX / mScaleDistance).roundToInt() * mStepData + mMinData
        return mCenterData
    }

    private fun getRealOffset(scrollX: Int): Int {
        // This clamps the scroll offset to the range [0, mMaxOffset].
        return Math.min(mMaxOffset.toInt().toDouble(), Math.max(0, scrollX).toDouble()).toInt()
    }

    fun getTouchY(): Float {
        return touchY
    }

    fun setTouchY(touchY: Float) {
        this.touchY = touchY
    }

    fun getDownX(): Float {
        return downX
    }

    fun setDownX(downX: Float) {
        this.downX = downX
    }

    fun getDownY(): Float {
        return downY
    }

    fun setDownY(downY: Float) {
        this.downY = downY
    }

    private var touchY: Float = 0.toFloat()

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                //取消惯性滑动
                removeCallbacks(endDraw)
                initOrResetVelocityTracker(event)
                parent.requestDisallowInterceptTouchEvent(true)
                mStartX = event.rawX
                mPre = mStartX
                touchY = event.rawY
                downX = event.x
                downY = event.y
                // The count starts at 1, not 0, so the first fling step uses the 7.5/8 factor.
                mDrawCount = 1
            }
            MotionEvent.ACTION_MOVE -> {
                mVelocityTracker?.addMovement(event)
                parent.requestDisallowInterceptTouchEvent(true)
                // The drag counts as horizontal when the x movement is more than half the y
                // movement. A mostly vertical drag hands the gesture back to the parent so it can
                // scroll.
                if (Math.abs(event.x - downX) > Math.abs(event.y - downY) / 2f) {
                    if (mIsScroll) {
                        scrollBy((mPre - event.rawX).toInt(), 0)
                        mPre = event.rawX
                        parent.requestDisallowInterceptTouchEvent(true)
                    }
                } else {
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }
            MotionEvent.ACTION_UP -> {
                if (mVelocityTracker != null) {
                    mVelocityTracker!!.addMovement(event)
                    // Velocity is in pixels per second and capped at the system maximum fling
                    // speed. The 5000 threshold in endDraw is compared against this value.
                    mVelocityTracker!!.computeCurrentVelocity(1000, ViewConfiguration.get(context).scaledMaximumFlingVelocity.toFloat())
                    mVelocity = mVelocityTracker!!.xVelocity.toInt() //获取水平方向的速度
                }
                postDelayed(endDraw, 50)
                parent.requestDisallowInterceptTouchEvent(false)
            }
            MotionEvent.ACTION_CANCEL -> endScroll()
        }
        return true
    }

    /**
     * 获取速率跟踪器
     *
     * @param event
     */
    fun initOrResetVelocityTracker(event: MotionEvent) {
        if (mVelocityTracker == null) {
            // A newly obtained tracker records the down event. A reused one is only cleared here,
            // so its first sample comes from the first move.
            mVelocityTracker = VelocityTracker.obtain()
            mVelocityTracker!!.addMovement(event)
        } else {
            mVelocityTracker!!.clear()
        }
    }

    fun releaseVelocityTracker() {
        if (mVelocityTracker != null) {
            // The tracker is cleared before being recycled. Setting it to null afterwards makes
            // the next touch obtain a new one.
            mVelocityTracker!!.clear() //重置
            mVelocityTracker!!.recycle()
            mVelocityTracker = null
        }
    }

    fun endScroll() {
        // The remainder within one scale gap decides whether to round forward or back. It is
        // compared against half of mScaleDistance, the gap between lines.
        val scroll = scrollX.toFloat()
        val smallScaleSize = scroll % mScaleDistance
        val endX = scroll + (if (smallScaleSize > mScaleDistance * 0.5f)
            mScaleDistance - smallScaleSize//下一个格子+mScaleDistance   当前格子+0
        else
            -smallScaleSize)
        val mWidth = mMaxOffset
        // The final position is clamped to [0, mMaxOffset].
        scrollTo((if (endX < 0) 0f else (if (endX >= mWidth) mWidth else endX)).roundToInt(), 0)
        releaseVelocityTracker()
        parent.requestDisallowInterceptTouchEvent(false)
    }

    fun getText(index: Int): String {
        return "" + (index * mStepData + mMinData)
    }

    fun setListener(listener: OnDataSelectedListener?) {
        mListener = listener
    }

    //绘制文字
    private fun drawSpeText(canvas: Canvas, message: String, tx: Float, ty: Float, paint: Paint) {
        try {
            canvas.drawText(message, tx, ty, paint)
        } catch (e: NumberFormatException) {
        }

    }

    fun getTextRectWidth(paint: Paint?, content: String?): Float {
        val bounds = Rect()
        paint!!.getTextBounds(content!!, 0, content.length, bounds)
        return bounds.width().toFloat()
    }

    fun getTextHeight(paint: Paint?): Float {
        val fontMetrics = paint!!.fontMetrics
        return fontMetrics.bottom - fontMetrics.top
    }

    private fun getBottomLabelHeight(): Float {
        val mPaint = Paint()
        mPaint.style = Paint.Style.FILL
        mPaint.textSize = mIndicatorLabelSize.toFloat()

        val bounds = Rect()
        // The sample "90" measures the height of the digits at label size. That height is the size
        // of the label band under the ruler.
        mPaint.getTextBounds("90", 0, 2, bounds)
        return bounds.height().toFloat()
    }

    interface OnDataSelectedListener {
        // 选中事件回调
        fun OnDataSelected(data: Int)
    }
}
