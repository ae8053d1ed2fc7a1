package com.vallelia.life.customview

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.core.view.marginBottom
import androidx.core.view.marginEnd
import androidx.core.view.marginLeft
import androidx.core.view.marginRight
import androidx.core.view.marginStart
import androidx.core.view.marginTop
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.R
import com.vallelia.life.bean.HistogramData
import com.vallelia.life.util.DateUtil
import com.realsil.sdk.core.utility.DensityUtils
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class AverageHistogramView : FrameLayout {

    var barColor = Color.LTGRAY

    var barRadius = 5

    var barWidth = 0f//width for bar;if <= 0, depend on space per label

    var mBottomLabelBarDistance = 0//distance bar and label

    var bottomLabelColor = Color.LTGRAY

    var bottomLabelSize = 10

    @Suppress("SpellCheckingInspection")
    var animatorDuration = 2000//duration for animator

    var touchCallback: BaseTouchableChartView.TouchCallBack? = null

    private val mSwipeMinDistance = 50
    protected var mCurrX = 0f
    private var mCurrY = 0f
    private var mPreX = 0f
    private var mPreY = 0f
    private var mDownX = 0f
    var mSelectedColor = -1
    var mSelectedIndex = -1
    private var mMinY = Int.MAX_VALUE.toFloat()    //data min value
    private var mBottomLabelMaxWidth = 10
    private var mBottomLabelMaxHeight = 0
    var mAvg = 0f
    private var mAvgVolumeValue = 0f
    private var mAvgVolumeY = 0f
    private var mStatusViewHeight = 0f
    private var mAvgTipX = 0f
    private var mAvgTipY = 0f
    private var mAvgTipSize = 0
    private var mAvgTipColor = Color.parseColor("#FF82868F")
    private var mAvgTips = LanguageUtil.getLanguageText(R.string.key_2221)
    private var mAvgLineHeight = 0
    private var mAvgLineColor = Color.parseColor("#FF16CE90")

    //default unit is dp
    private var mChartMarginLeft = 0
    private var mChartMarginRight = 0

    private var mIsAvgTipOnTop = true
    var mBarAreaStartX = 0
    private var mBarAreaStartY = 0
    private var mBarHeight = 0
    private var mMaxY = 0f
    private var mOrientation = 0
    private var mAnimator: ValueAnimator? = null
    private var mStatusViewZoomRation = 1f
    private val mPaint: Paint
    private val mTextPaint: TextPaint
    private var mAvgTipLineSpace = 0
    private var mShowDesc = true
    private var mChildWidth = 0
    private var mChildHeight = 0
    private var mChildX = 0f
    private var mChildY = 0f
    private val mChartList: MutableList<HistogramData> = ArrayList()
    private val mBarPositionInfoList: MutableList<RectInfo> = ArrayList()
    var mBottomLabelList: MutableList<String> = arrayListOf("", "", "", "", "", "", "")

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.AverageHistogramView)

        mAvgTips = typedArray.getString(R.styleable.AverageHistogramView_statusViewTips) ?: mAvgTips
        barColor = typedArray.getColor(R.styleable.AverageHistogramView_barColor, barColor)
        barRadius = typedArray.getDimensionPixelSize(R.styleable.AverageHistogramView_barRadius, barRadius)
        barWidth = typedArray.getDimension(R.styleable.AverageHistogramView_barWidth, barWidth)
        bottomLabelColor = typedArray.getColor(R.styleable.AverageHistogramView_bottomLabelColor, bottomLabelColor)
        bottomLabelSize = typedArray.getDimensionPixelSize(R.styleable.AverageHistogramView_bottomLabelSize, DensityUtils.sp2px(context, 10f))
        animatorDuration = typedArray.getInteger(R.styleable.AverageHistogramView_android_duration, animatorDuration)
        mBottomLabelBarDistance = typedArray.getDimensionPixelSize(R.styleable.AverageHistogramView_bottomLabelBarMargin, DensityUtils.dip2px(context, 5f))
        mAvgTipSize = typedArray.getDimensionPixelSize(R.styleable.AverageHistogramView_statusViewTipsSize, DensityUtils.sp2px(context, 12f))
        mAvgTipColor = typedArray.getColor(R.styleable.AverageHistogramView_statusViewTipsColor, mAvgTipColor)
        mAvgLineHeight = typedArray.getDimensionPixelSize(R.styleable.AverageHistogramView_statusLineHeight, DensityUtils.dip2px(context, 2f))
        mAvgLineColor = typedArray.getColor(R.styleable.AverageHistogramView_statusLineColor, mAvgLineColor)
        mChartMarginLeft = typedArray.getDimensionPixelSize(R.styleable.AverageHistogramView_leftMargin, DensityUtils.dip2px(context, 20f))
        mChartMarginRight = typedArray.getDimensionPixelSize(R.styleable.AverageHistogramView_rightMargin, DensityUtils.dip2px(context, 12f))
        mOrientation = typedArray.getInt(R.styleable.AverageHistogramView_statusViewOrientation, HORIZONTAL)
        mShowDesc = typedArray.getBoolean(R.styleable.AverageHistogramView_showStatusView, true)

        typedArray.recycle()

        mAvgTipLineSpace = DensityUtils.dip2px(context, 5f)

        mPaint = Paint()
        mPaint.isAntiAlias = true
        mPaint.isDither = true
        mPaint.style = Paint.Style.FILL

        mTextPaint = TextPaint()
        mTextPaint.isAntiAlias = true
        mTextPaint.style = Paint.Style.FILL
        mTextPaint.textAlign = Paint.Align.LEFT
        mTextPaint.isDither = true
        mTextPaint.textSize = mAvgTipSize * mStatusViewZoomRation

        setWillNotDraw(false)
    }

    fun setCharList(list: List<HistogramData>) {
        mAvgVolumeValue = 0f
        mMaxY = 0f
        mMinY = Int.MAX_VALUE.toFloat()
        mChartList.clear()
        mChartList.addAll(list)

        if (list.isNotEmpty()) {
            var totalVolume = 0f
            var size = 0
            for (data in list) {
                // An entry whose max and min are both zero counts as empty; it is left out of the
                // average and out of the Y range, though it still stays in mChartList.
                if (data.maxValue == 0f && data.minValue == 0f) {
                    continue
                }
                totalVolume += (data.maxValue - data.minValue) / 2 + data.minValue
                size++
                mMaxY = max(mMaxY, data.maxValue)
                mMinY = min(mMinY, data.minValue)
            }
            // Each non-skipped bar contributes the midpoint of its range, e.g. min 60 and max 100
            // give 80; the average is the mean of those midpoints. If every entry is all-zero,
            // size stays 0 and the float division yields NaN rather than throwing.
            mAvgVolumeValue = totalVolume / size
        }
        Log.e(TAG, "setCharList list = $list, mAvgVolumeValue = $mAvgVolumeValue")
        // Without animation this asks for a new layout, so onMeasure recomputes the bar area, the
        // average line Y and the tip position from the new data.
        refresh(false)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Nothing is drawn unless there is exactly one bottom label per data entry, so the label
        // list must be resized to match the data.
        if (mBottomLabelList.isEmpty() || mChartList.isEmpty() ||
            mBottomLabelList.size != mChartList.size) return

        // Each label owns an equal slot across the width to the right of the status area.
        val perWidth = (width - mBarAreaStartX) * 1.0f / mBottomLabelList.size
        drawChartBar(canvas, perWidth)
        drawBottomLabel(canvas, perWidth)
        drawAvgTips(canvas)
        drawAvgLine(canvas)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // The first child is placed at the computed status position only when it is visible and
        // the description is shown; other children are never laid out.
        if (mShowDesc && hasChild()) {
            val child = getChildAt(0)
            child.layout(
                mChildX.toInt() + child.marginLeft + child.marginStart,
                mChildY.toInt() + child.marginTop,
                mChildX.toInt() + mChildWidth, (mChildY + mChildHeight).toInt()
            )
        }
    }

    private fun hasChild(): Boolean {
        return childCount > 0 && getChildAt(0).visibility != GONE
    }

    /**
     * draw avg line
     *
     * @param canvas canvas
     */
    private fun drawAvgLine(canvas: Canvas) {
        mPaint.color = mAvgLineColor
        mPaint.strokeCap = Paint.Cap.ROUND
        mPaint.strokeWidth = mAvgLineHeight.toFloat()
        canvas.drawRoundRect(
            0f, mAvgVolumeY - mAvgLineHeight / 2,
            width.toFloat(), mAvgVolumeY + mAvgLineHeight / 2,
            mAvgLineHeight / 2.toFloat(), mAvgLineHeight / 2.toFloat(), mPaint
        )
    }

    /**
     * draw avg tips
     *
     * @param canvas canvas
     */
    private fun drawAvgTips(canvas: Canvas) {
        if (mShowDesc) {
            mTextPaint.textAlign = Paint.Align.LEFT
            mTextPaint.textSize = mAvgTipSize * mStatusViewZoomRation
            mTextPaint.color = mAvgTipColor
            canvas.drawText(mAvgTips, mAvgTipX, mAvgTipY, mTextPaint)
        }
    }

    private var mAnimatorPercent = 0f

    /**
     * draw avg chart
     *
     * @param canvas   canvas
     * @param perWidth width per
     */
    private fun drawChartBar(canvas: Canvas, perWidth: Float) {
        mBarPositionInfoList.clear()
        var saveLayer = Int.MIN_VALUE
        // While the animation runs, the canvas is clipped from below so bars appear to grow
        // upward: at 25% progress the clip top sits 75% of the chart height down from
        // mBarAreaStartY.
        if (animatorRunning() && mAnimatorPercent < 1f) {
            //draw from bottom
            saveLayer = canvas.saveCount
            val hh: Float =
                (height - mBottomLabelMaxHeight - mBottomLabelBarDistance) * (1 - mAnimatorPercent)
            canvas.clipRect(
                mBarAreaStartX + 0f, mBarAreaStartY + hh, width.toFloat(),
                height + mBarAreaStartY.toFloat()
            )
        }

        // The bar width is capped by both the widest bottom label and the slot width, and by
        // barWidth when that is positive; each bar is centred in its slot.
        var widthBarMeasure = min(mBottomLabelMaxWidth.toFloat(), perWidth)
        if (barWidth > 0) {
            widthBarMeasure = min(barWidth, widthBarMeasure)
        }

        var rectF: RectF
        for (i in mChartList.indices) {
            mPaint.color = if (mSelectedIndex == i) mSelectedColor else barColor
            val data = mChartList[i]
            val top = calcY(data.maxValue)
            val bottom = calcY(data.minValue)
            // A bar whose top is not above its bottom (min equal to max, or both at or below
            // mMinY) has no height and is not drawn; it also gets no touch rectangle, so it can
            // never be selected.
            if (top >= bottom) {
                continue
            }
            val startX = mBarAreaStartX + i * perWidth + (perWidth - widthBarMeasure) / 2
            val path = Path()
            rectF = RectF(startX, top, startX + widthBarMeasure, bottom)
            path.addRoundRect(
                rectF,
                floatArrayOf(
                    barRadius.toFloat(),
                    barRadius.toFloat(),
                    barRadius.toFloat(),
                    barRadius.toFloat(),
                    0f,
                    0f,
                    0f,
                    0f
                ),
                Path.Direction.CW
            )
            // These rectangles, collected during drawing, are what touch hit-testing uses, so
            // touches only match bars from the latest frame.
            mBarPositionInfoList.add(RectInfo(data.maxValue, i, rectF))
            canvas.drawPath(path, mPaint)
        }
        if (saveLayer != Int.MIN_VALUE) {
            canvas.restoreToCount(saveLayer)
        }
        // A selection lasts for one draw only; the next redraw shows every bar in barColor unless
        // a touch sets the index again.
        mSelectedIndex = -1
    }

    /**
     * draw bottom label
     *
     * @param canvas   canvas
     * @param perWidth width per
     */
    private fun drawBottomLabel(canvas: Canvas, perWidth: Float) {
        mTextPaint.color = bottomLabelColor
        mTextPaint.textSize = bottomLabelSize.toFloat()
        val size = mBottomLabelList.size
        mTextPaint.textAlign = Paint.Align.CENTER
        var label: String
        val rect = Rect()
        for (i in 0 until size) {
            label = mBottomLabelList[i]
            // A label made only of digits is treated as a weekday index and turned into text by
            // DateUtil.getWeek; an empty label is skipped, leaving its slot blank.
            if (label.isNotEmpty() && TextUtils.isDigitsOnly(label))
                label = DateUtil.getWeek(label.toInt())
            if (label.isEmpty()) continue
            mPaint.getTextBounds(
                label, 0, label.length, rect
            )
            canvas.drawText(
                label, mBarAreaStartX + i * perWidth + perWidth / 2, height.toFloat() - 5, mTextPaint
            )
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildren(widthMeasureSpec, heightMeasureSpec)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(
            MeasureSpec.getSize(widthMeasureSpec),
            MeasureSpec.getSize(heightMeasureSpec)
        )
        if (hasChild()) {
            val child = getChildAt(0)
            mChildWidth =
                (child.measuredWidth + child.marginLeft
                        + child.marginRight
                        + child.marginEnd
                        + child.marginStart)
            mChildHeight =
                child.measuredHeight + child.marginTop +
                        child.marginBottom
        }

        // In vertical orientation the tip text sits on top, the child below it, and the bars start
        // beneath both.
        if (mOrientation == VERTICAL && mShowDesc) {
            val rect = Rect()
            mTextPaint.getTextBounds(mAvgTips, 0, mAvgTips.length, rect)
            mAvgTipY = rect.height().toFloat()
            mChildY = mAvgTipY
            mBarAreaStartY = (mChildY + mChildHeight).toInt()
        }
        // These steps must run in order: label height feeds calcBarHeight, bar height and start
        // feed calcY, and the average Y feeds calcAndDrawLeftStatus.
        measureBottomMaxLabelWidth()
        calcBarHeight()
        calcRightBarViewStart()
        mStatusViewHeight = mChildHeight.toFloat()
        // The average line position depends on the measured height, so it is recomputed only here,
        // during measurement.
        mAvgVolumeY = calcY(mAvgVolumeValue)
        calcAndDrawLeftStatus()
    }

    private fun calcAndDrawLeftStatus() {
        if (mOrientation == HORIZONTAL) {
            // The status child goes below the average line when there is room and the tip text
            // goes above the line; otherwise the child goes above and the text below. If neither
            // fits, the earlier positions are kept.
            if (mAvgVolumeY + mAvgLineHeight / 2 + mStatusViewHeight <= height) {
                //avg + avg_height + height of left_status is less than height of self
                //will display left status on the bottom of avg
                mChildY = mAvgVolumeY + mAvgLineHeight / 2
                mAvgTipY = mAvgVolumeY - mAvgLineHeight / 2 - mAvgTipLineSpace * mStatusViewZoomRation
            } else if (mAvgVolumeY - mAvgLineHeight / 2 - mStatusViewHeight > 0) {
                //will display left status on the top of avg
                mChildY = mAvgVolumeY - mAvgLineHeight / 2 - mStatusViewHeight
                //measure height of avg text view
                val rect = Rect()
                mTextPaint.getTextBounds(mAvgTips, 0, mAvgTips.length, rect)
                mAvgTipY = mAvgVolumeY + mAvgLineHeight / 2 + mAvgTipLineSpace * mStatusViewZoomRation + rect.height()
            }
        }
    }

    /**
     * calc bottom max label width
     */
    private fun measureBottomMaxLabelWidth() {
        mBottomLabelMaxWidth = 0
        mBottomLabelMaxHeight = 0
        if (mBottomLabelList.isEmpty()) return
        mTextPaint.textSize = bottomLabelSize.toFloat()
        mTextPaint.style = Paint.Style.FILL
        var tmpW: Int
        val rect = Rect()
        for (item in mBottomLabelList) {
            if (item.isNotEmpty()) {
                var label = item
                if (TextUtils.isDigitsOnly(label))
                    label = DateUtil.getWeek(label.toInt())
                mTextPaint.getTextBounds(label, 0, label.length, rect)

                val fontMetrics = mTextPaint.fontMetrics
                tmpW = rect.width()
                mBottomLabelMaxWidth = max(mBottomLabelMaxWidth, tmpW)
                mBottomLabelMaxHeight = max(
                    mBottomLabelMaxHeight,
                    (fontMetrics.bottom - fontMetrics.top).toInt()
                )
            }
        }
    }

    /**
     * calc y
     *
     * @param value v
     * @return float
     */
    fun calcY(value: Float): Float {
        // The Y mapping is linear with mMaxY at the top of the bar area and mMinY at its bottom;
        // e.g. min 40, max 120, bar height 200 and value 80 give (120-80)*200/80 = 100 pixels
        // below mBarAreaStartY. A flat range or a value at or below the minimum goes to the
        // bottom, and the max(0f, …) keeps values above mMaxY from rising past the top.
        return (if (mMaxY <= mMinY || value <= mMinY) {
            mBarHeight.toFloat()
        } else max(0f, (mMaxY - value) * 1.0f * mBarHeight / (mMaxY - mMinY))) + mBarAreaStartY
    }

    /**
     * calc chart bar height
     */
    private fun calcBarHeight() {
        mBarHeight = measuredHeight - mBarAreaStartY - mBottomLabelMaxHeight - mBottomLabelBarDistance
    }

    /**
     * calc right bar view start
     */
    private fun calcRightBarViewStart() {
        if (mShowDesc && mOrientation == HORIZONTAL) {
            var finalWidth = mChildWidth
            val rect = Rect()
            if (!TextUtils.isEmpty(mAvgTips)) {
                mTextPaint.textSize = mAvgTipSize.toFloat()
                mTextPaint.getTextBounds(mAvgTips, 0, mAvgTips.length, rect)
                finalWidth = max(mChildWidth, rect.width())
            }
            // The bars begin after whichever is wider, the status child or the tip text, plus the
            // left margin.
            mBarAreaStartX = finalWidth + mChartMarginLeft
        }
    }

    /**
     * stop animator
     */
    private fun stopAnimator() {
        if (animatorRunning() && mAnimator != null) {
            mAnimator!!.cancel()
        }
    }

    /**
     * start animator
     */
    private fun startAnimator() {
        if (mAnimator == null) {
            mAnimator = animator
        }
        if (mAnimator != null) {
            mAnimator!!.start()
        }
    }

    /**
     * is animator running
     *
     * @return boolean
     */
    private fun animatorRunning(): Boolean {
        // isStarted also covers a start delay, so the clip applies before the first frame.
        return mAnimator != null && (mAnimator!!.isRunning || mAnimator!!.isStarted)
    }

    /**
     * create animator
     *
     * @return value animator
     */
    private val animator: ValueAnimator
        get() {
            val animator = ValueAnimator()
            animator.duration = animatorDuration.toLong()
            animator.setFloatValues(0f, 1f)
            animator.interpolator = LinearInterpolator()
            // Each update stores the progress in 0..1 and redraws; the clip in drawChartBar reads
            // that value.
            animator.setTarget(this)
            animator.addUpdateListener { animation ->
                mAnimatorPercent = animation.animatedValue as Float
                invalidate()
            }
            return animator
        }

    /**
     * refresh customview
     *
     * @param needAnimator need animator
     */
    fun refresh(needAnimator: Boolean) {
        stopAnimator()
        if (needAnimator) {
            startAnimator()
        } else {
            requestLayout()
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                mDownX = event.x
                mCurrX = event.x
                mCurrY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                mPreX = mCurrX
                mPreY = mCurrY
                mCurrX = event.x
                mCurrY = event.y
            }
            else -> {
                if (event != null) {
                    mPreX = mCurrX
                    mPreY = mCurrY
                    mCurrX = event.x
                    mCurrY = event.y
                }
                // A release that moved horizontally more than mSwipeMinDistance pixels since the
                // touch began counts as a swipe and selects nothing.
                if (abs(mCurrX - mDownX) > mSwipeMinDistance) return true

                if (touchCallback != null) {
                    val info = findTouchChartIndex()
                    // The bar is highlighted only if the callback returns true.
                    if (info.chartIndex > -1 && touchCallback != null && touchCallback!!.onChartTouch(
                            this,
                            info.x, info.y, info.value
                        )
                    ) {
                        mSelectedIndex = info.chartIndex
                        invalidate()
                    }
                }
            }
        }
        return true
    }

    /**
     * find touch chart index
     *
     * @return position info of the nearest bar
     */
    private fun findTouchChartIndex(): BaseTouchableChartView.PositionInfo {
        // A chartIndex of -1 means no bar was drawn to match against.
        val positionInfo = BaseTouchableChartView.PositionInfo(-1, -1f, -1f, -1f)
        var s = 0f
        for (i in 0 until mBarPositionInfoList.size) {
            val info = mBarPositionInfoList[i]
            // For a point inside a bar this sum equals the bar width; outside it grows by twice
            // the distance to the nearer edge, so the smallest sum marks the nearest bar. A result
            // of 0 on the first bar is treated as no match yet.
            val t = abs(mCurrX - info.rectF.left) + abs(mCurrX - info.rectF.right)
            if (s == 0f || t < s) {
                positionInfo.chartIndex = info.index
                positionInfo.x = info.rectF.centerX()
                positionInfo.y = info.rectF.top
                positionInfo.value = info.value
                s = t
            }
        }
        return positionInfo
    }

    data class RectInfo(var value: Float, var index: Int, var rectF: RectF)

    companion object {
        const val TAG = "AverageHistogramView"

        const val HORIZONTAL = 0
        const val VERTICAL = 1
    }
}
