package com.vallelia.life.customview

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

import com.vallelia.common.utils.DipPixelUtil
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.R
import com.vallelia.life.module.home.getHourUnit
import kotlin.math.max
import kotlin.math.min

/**
 * A chart with one rounded bar per day, each spanning a min to max range, plus bottom labels and
 * an average line. To its left sits a status block (icon, status text, duration, average value).
 * onDraw draws nothing unless the label list and the chart list are both non-empty and the same
 * size.
 */
class AmbientVolumePassedSevenChartView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet) : View(context, attributeSet) {

    private var mBarColor: Int = Color.LTGRAY
    private var mBarRadius: Int = 5
    private var mBarWidth: Float = 0f
    private var mBottomLabelColor: Int = Color.LTGRAY
    private var mBottomLabelSize: Int = 10
    private var mAnimatorDuration: Int = 2000
    var mBottomLabelBarDistance: Int = DipPixelUtil.dip2px(5f)
    private var mAvgTipSize: Int = -1
    private var mAvgTipColor: Int = Color.parseColor("#FF82868F")
    private var mAvgValueSize: Int = -1
    private var mAvgValueColor: Int = Color.parseColor("#FF82868F")
    private var mVolumeStatusSize: Int = -1
    private var mVolumeStatusColor: Int = Color.parseColor("#FF131825")
    private var mVolumeDurationSize: Int = -1
    private var mVolumeDurationColor: Int = Color.parseColor("#FF82868F")
    private var mAvgLineHeight: Int = -1
    private var mAvgLineColor: Int = Color.parseColor("#FF16CE90")
    private var mChartMarginLeft: Int = -1
    private var mChartMarginRight: Int = -1
    private var mStatusIconSize: Int = -1
    private var mAvgTipLineSpace: Int = DipPixelUtil.dip2px(5f)
    private var mStatusIconSpace: Int = DipPixelUtil.dip2px(4f)
    private var mStatusLineSpace: Int = DipPixelUtil.dip2px(10f)
    private var mStatusMarginBottom: Int = DipPixelUtil.dip2px(8f)
    private var mDurationMarginBottom: Int = DipPixelUtil.dip2px(5f)
    private var mStatusViewHeight: Float = 0f
    private var mStatusViewZoomRation: Float = 1f

    // 平均音量值
    private var mAvgVolumeValue: Int = 0

    //平均音量线y坐标
    private var mAvgVolumeY: Float = 0f

    //需要绘制的平均音量提示信息
    private var mAvgTips: String = LanguageUtil.getLanguageText(R.string.key_2221)

    //Int Pair<图片id,描述>
    private var mStatusPair: Pair<Int, String>? = null

    //需要绘制的时长信息
    private var mDuration: String = ""

    //需要绘制的平均音量信息
    private var mAvgVolume: String = ""

    //需求绘制的音量状态图片
    private var mStatusIcon: Bitmap? = null
    private var mBarHeight = 0

    private var mChartList: MutableList<AmbientVolumePassedChartView.ChartBean> = mutableListOf()
    var mBottomLabelList: List<String> = mutableListOf()

    private var mPaint: Paint = Paint()
    private var mIconPaint: Paint = Paint()
    private var mTextPaint: TextPaint = TextPaint()
    private var mMaxY = 0f
    private var mMinY = Int.MAX_VALUE.toFloat()
    private var mBottomLabelMaxWidth = 10
    private var mBottomLabelMaxHeight = 0
    private var mBarAreaStartX = 0

    private var mAnimator: ValueAnimator? = null
    private var mAnimatorPercent: Float = 0f

    var mDrawCallback: DrawCallback? = null

    var mPassedVolumeAvg: Float = 0f

    var barColor: Int
        get() = mBarColor
        set(value) {
            mBarColor = value
        }

    var barRadius: Int
        get() = mBarRadius
        set(value) {
            mBarRadius = value
        }

    var barWidth: Float
        get() = mBarWidth
        set(value) {
            mBarWidth = value
        }

    var bottomLabelColor: Int
        get() = mBottomLabelColor
        set(value) {
            mBottomLabelColor = value
        }

    var bottomLabelSize: Int
        get() = mBottomLabelSize
        set(value) {
            mBottomLabelSize = value
        }

    var animatorDuration: Int
        get() = mAnimatorDuration
        set(value) {
            mAnimatorDuration = value
        }


    init {
        val a =
            context.obtainStyledAttributes(attributeSet, R.styleable.AmbientVolumePassedSevenChartView)
        // Attributes are read by index. These indices must follow the order of the
        // declare-styleable entries.
        mBarColor = a.getColor(7, mBarColor)
        mBarRadius =
            a.getDimensionPixelSize(8, mBarRadius)
        mBarWidth =
            a.getDimension(9, mBarWidth)
        mBottomLabelColor = a.getColor(
            11,
            mBottomLabelColor
        )
        mBottomLabelSize = a.getDimensionPixelSize(
            12,
            DipPixelUtil.sp2px(10f)
        )
        mAnimatorDuration = a.getInteger(
            6,
            mAnimatorDuration
        )
        mBottomLabelBarDistance = a.getDimensionPixelSize(
            10,
            DipPixelUtil.dip2px(5f)
        )
        mAvgTipSize = a.getDimensionPixelSize(
            3,
            DipPixelUtil.sp2px(12f)
        )
        mAvgTipColor = a.getColor(
            2,
            mAvgTipColor
        )
        mAvgValueSize = a.getDimensionPixelSize(
            5,
            DipPixelUtil.sp2px(12f)
        )
        mAvgValueColor = a.getColor(
            4,
            mAvgValueColor
        )
        mVolumeStatusSize = a.getDimensionPixelSize(
            20,
            DipPixelUtil.sp2px(18f)
        )
        mVolumeStatusColor = a.getColor(
            19,
            mVolumeStatusColor
        )
        mVolumeDurationSize = a.getDimensionPixelSize(
            16,
            DipPixelUtil.sp2px(12f)
        )
        mVolumeDurationColor = a.getColor(
            15,
            mVolumeDurationColor
        )
        mAvgLineHeight = a.getDimensionPixelSize(
            1,
            DipPixelUtil.dip2px(2f)
        )
        mAvgLineColor = a.getColor(
            0,
            mAvgLineColor
        )
        mChartMarginLeft = a.getDimensionPixelSize(
            13,
            DipPixelUtil.dip2px(20f)
        )
        mChartMarginRight = a.getDimensionPixelSize(
            14,
            DipPixelUtil.dip2px(12f)
        )
        mStatusIconSize = a.getDimensionPixelSize(
            18,
            DipPixelUtil.dip2px(20f)
        )
        a.recycle()

        mPaint = Paint()
        mPaint.isAntiAlias = true
        mPaint.isDither = true
        mPaint.style = Paint.Style.FILL

        mIconPaint = Paint()
        mIconPaint.isAntiAlias = true
        mIconPaint.isDither = true
        mIconPaint.style = Paint.Style.FILL

        mTextPaint = TextPaint()
        mTextPaint.isAntiAlias = true
        mTextPaint.style = Paint.Style.FILL
        mTextPaint.textAlign = Paint.Align.LEFT
        mTextPaint.isDither = true
    }

    fun setDuration(hour: Int, min: Int) {
        mDuration = "${hour}${getHourUnit(hour)}${min}${LanguageUtil.getLanguageText(R.string.key_5149)}"
    }

    fun setAvgVolume(volumeValue: Int, volumeState: Int) {
        mAvgVolumeValue = volumeValue
        mAvgVolume = "${LanguageUtil.getLanguageText(R.string.key_442)}${volumeValue}${LanguageUtil.getLanguageText(R.string.key_6705)}"
        // Only state 1 selects the high icon and text. Any other value falls back to normal.
        mStatusPair = if (volumeState == 1) {
            Pair(R.mipmap.volume_state_high, LanguageUtil.getLanguageText(R.string.key_2216))
        } else {
            Pair(R.mipmap.volume_state_normal, LanguageUtil.getLanguageText(R.string.key_4142))
        }
        mStatusPair?.apply {
            // The icon is decoded again on every call to this setter.
            mStatusIcon = BitmapFactory.decodeResource(resources, first)
        }
    }

    fun setCharList(list: List<AmbientVolumePassedChartView.ChartBean>) {
        mPassedVolumeAvg = 0f
        mMaxY = 0f
        mMinY = Int.MAX_VALUE.toFloat()
        mChartList.clear()
        mChartList.addAll(list)
        if (list.isNotEmpty()) {
            var sum = 0f
            var nonZeroCount = 0
            list.forEach {
                // A 0/0 entry counts as no data. It is left out of the average and out of the Y
                // range.
                if (it.maxValue == 0f && it.minValue == 0f) {
                    return@forEach
                }
                sum += (it.maxValue - it.minValue) / 2 + it.minValue
                nonZeroCount++
                mMaxY = max(mMaxY, it.maxValue)
                mMinY = min(mMinY, it.minValue)
            }
            // Days where both max and min are 0 are skipped. If every day is skipped, nonZeroCount
            // is 0 and this is 0f/0, which gives NaN. The midpoint of a range is (max - min) / 2 +
            // min. For example, min 40 and max 60 gives 50.
            mPassedVolumeAvg = sum / nonZeroCount
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (mBottomLabelList.isEmpty() || mChartList.isEmpty() || mBottomLabelList.size != mChartList.size) {
            return
        }
        // The area to the right of the status column is split evenly into one slot per label.
        val barPerWidth = (width - mBarAreaStartX) * 1f / mBottomLabelList.size
        drawChartBar(canvas, barPerWidth)
        drawBottomLabel(canvas, barPerWidth)
        calcAndDrawLeftStatus(canvas)
        drawAvgLine(canvas)
    }

    private fun drawAvgLine(canvas: Canvas) {
        mPaint.color = mAvgLineColor
        mPaint.strokeCap = Paint.Cap.ROUND
        mPaint.strokeWidth = mAvgLineHeight.toFloat()
        canvas.drawRoundRect(
            0f,
            mAvgVolumeY - mAvgLineHeight / 2,
            width.toFloat(),
            mAvgVolumeY + mAvgLineHeight / 2,
            mAvgLineHeight / 2f,
            mAvgLineHeight / 2f,
            mPaint
        )
    }

    private fun calcAndDrawLeftStatus(canvas: Canvas) {
        val scaleSpace = mStatusLineSpace * mStatusViewZoomRation
        mTextPaint.textAlign = Paint.Align.LEFT
        // The block goes below the line when it fits above the bottom edge. Otherwise it goes
        // above the line when that space stays above 0. The tip text then goes on the other side
        // of the line.
        if (mAvgVolumeY + mAvgLineHeight / 2 + mStatusViewHeight + scaleSpace <= height) {
            drawLeftStatus(mAvgVolumeY + mAvgLineHeight / 2 + scaleSpace, canvas)
            drawAvgTips(canvas, true)
        } else if (mAvgVolumeY - mAvgLineHeight / 2 - mStatusViewHeight - scaleSpace > 0) {
            drawLeftStatus(mAvgVolumeY - mAvgLineHeight / 2 - mStatusViewHeight - scaleSpace, canvas)
            drawAvgTips(canvas, false)
        } else {
            // The status block fits neither below nor above the average line, so it is shrunk by
            // 0.1 and the layout is tried again. Each retry shrinks the text sizes and spacings,
            // but mStatusIconSize does not scale. The zoom ratio is never checked against a lower
            // bound, so the retries have no floor.
            calcStatusViewHeight(mStatusViewZoomRation - 0.1f)
            calcAndDrawLeftStatus(canvas)
        }
    }

    private fun drawAvgTips(canvas: Canvas, onTop: Boolean) {
        mTextPaint.textSize = mAvgTipSize * mStatusViewZoomRation
        mTextPaint.color = mAvgTipColor
        val drawY: Float =
            if (onTop) mAvgVolumeY - mAvgLineHeight / 2 - mAvgTipLineSpace * mStatusViewZoomRation
            else {
                val bounds = Rect()
                mTextPaint.getTextBounds(mAvgTips, 0, mAvgTips.length, bounds)
                // When the tip goes below the line, its text height is added so the glyphs hang
                // under the line instead of overlapping it.
                mAvgVolumeY + mAvgLineHeight / 2 + mAvgTipLineSpace * mStatusViewZoomRation + bounds.height()
            }
        canvas.drawText(mAvgTips, 0f, drawY, mTextPaint)
    }

    private fun drawLeftStatus(top: Float, canvas: Canvas) {
        val statusTips: String = mStatusPair?.second ?: ""
        var drawY: Float = top
        mTextPaint.color = mVolumeStatusColor
        mTextPaint.typeface = Typeface.DEFAULT_BOLD
        mTextPaint.textSize = mVolumeStatusSize * mStatusViewZoomRation
        mTextPaint.fontMetrics
        val tipBounds = Rect()
        mTextPaint.getTextBounds(statusTips, 0, statusTips.length, tipBounds)
        // The icon is centred on the status text, using its bounds height. The fixed 4 px offset
        // is in raw pixels and does not scale with the zoom.
        drawY += tipBounds.height() / 2 - mStatusIconSize / 2 + 4
        mStatusIcon?.apply {
            canvas.drawBitmap(
                this,
                Rect(0, 0, width, height),
                Rect(0, drawY.toInt(), mStatusIconSize, (drawY + mStatusIconSize).toInt()),
                mPaint
            )
        }
        // The baseline is taken as top plus the text height, so the text's top sits near `top`.
        drawY = top + tipBounds.height()
        canvas.drawText(statusTips, (mStatusIconSize + mStatusIconSpace).toFloat(), drawY, mTextPaint)

        mTextPaint.typeface = Typeface.DEFAULT
        val duration = mDuration
        mTextPaint.color = mVolumeDurationColor
        mTextPaint.textSize = mVolumeDurationSize * mStatusViewZoomRation
        val fontMetrics2 = mTextPaint.fontMetrics
        // Each later line moves down by its font's full top-to-bottom height plus a gap scaled by
        // the zoom. This matches the height added up in calcStatusViewHeight.
        drawY += mStatusMarginBottom * mStatusViewZoomRation + (fontMetrics2.bottom - fontMetrics2.top)
        canvas.drawText(duration, 0f, drawY, mTextPaint)

        val avgValue = mAvgVolume
        mTextPaint.color = mAvgValueColor
        mTextPaint.textSize = mAvgValueSize * mStatusViewZoomRation
        val fontMetrics3 = mTextPaint.fontMetrics
        drawY += mDurationMarginBottom * mStatusViewZoomRation + (fontMetrics3.bottom - fontMetrics3.top)
        canvas.drawText(avgValue, 0f, drawY, mTextPaint)
    }

    private fun drawChartBar(canvas: Canvas, perWidth: Float) {
        var layerId = Int.MIN_VALUE
        // The clip top starts at the bar baseline when progress is 0 and reaches 0 when progress
        // is 1. This makes the bars rise from the bottom. The save and restore pair keeps the clip
        // from affecting the labels and status drawn after.
        if (animatorRunning() && mAnimatorPercent < 1.0f) {
            // 动画期间按进度裁剪柱状图区域，绘制完成后恢复
            layerId = canvas.save()
            canvas.clipRect(0 + mBarAreaStartX.toFloat(), ((height) - mBottomLabelMaxHeight - mBottomLabelBarDistance) * (1 - mAnimatorPercent), width.toFloat(), height.toFloat())
        }
        // Each bar is no wider than the widest label or the day slot. A positive mBarWidth narrows
        // it further. If mBarWidth is 0 or less, the width set so far is kept.
        var barWidth = min(mBottomLabelMaxWidth.toFloat(), perWidth)
        barWidth = if (mBarWidth <= 0) {
            barWidth
        } else {
            min(mBarWidth, barWidth)
        }
        mPaint.color = mBarColor
        mChartList.forEachIndexed { index, bean ->
            val drawBarYMax = calcY(bean.maxValue)
            val drawBarYMin = calcY(bean.minValue)
            // A bar with no height, for example when min equals max or min is at or below mMinY,
            // is skipped.
            if (drawBarYMax >= drawBarYMin) return@forEachIndexed
            val drawX = mBarAreaStartX + index * perWidth + (perWidth - barWidth) / 2
            canvas.drawRoundRect(
                drawX,
                drawBarYMax,
                drawX + barWidth,
                drawBarYMin,
                mBarRadius.toFloat(),
                mBarRadius.toFloat(),
                mPaint
            )
        }
        if (layerId != Int.MIN_VALUE) {
            canvas.restoreToCount(layerId)
        }
    }

    private fun drawBottomLabel(canvas: Canvas, perWidth: Float) {
        mTextPaint.color = mBottomLabelColor
        mTextPaint.textSize = mBottomLabelSize.toFloat()
        val listSize = mBottomLabelList.size
        mTextPaint.textAlign = Paint.Align.CENTER
        mTextPaint.fontMetrics
        val bounds = Rect()
        for (index in 0 until listSize) {
            val label = mBottomLabelList[index]
            if (label.isEmpty()) continue
            mPaint.getTextBounds(label, 0, label.length, bounds)
            canvas.drawText(
                label,
                mBarAreaStartX + index * perWidth + perWidth / 2,
                height.toFloat() - 5,
                mTextPaint
            )
        }
    }

    /**
     * The order here matters. The label height feeds mBarHeight, and calcY needs mBarHeight. The
     * status column width sets where the bars start. The average line Y is worked out only here,
     * so new data needs requestLayout before the line moves.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(
            MeasureSpec.getSize(widthMeasureSpec),
            MeasureSpec.getSize(heightMeasureSpec)
        )
        measureBottomMaxLabelWidth()
        calcBarHeight()
        calcRightBarViewStart()
        // The zoom is reset to 1 on every measure, so a shrink made during an earlier draw does
        // not carry over.
        calcStatusViewHeight()
        // mAvgVolumeY holds the average set through setAvgVolume, not mPassedVolumeAvg.
        mAvgVolumeY = calcY(mAvgVolumeValue.toFloat())
    }

    private fun calcBarHeight() {
        mBarHeight = measuredHeight - mBottomLabelMaxHeight - mBottomLabelBarDistance
    }

    /**
     * The bars start after the left margin plus the widest line of the status column. The status
     * line's width includes the icon and its gap.
     */
    private fun calcRightBarViewStart() {
        var avgTipW = 0
        var avgStatusW = 0
        var avgDurationW = 0
        var avgVolumeW = 0

        var w = mChartMarginLeft
        val bound = Rect()
        if (!TextUtils.isEmpty(mAvgTips)) {
            mTextPaint.textSize = mAvgTipSize.toFloat()
            mTextPaint.getTextBounds(mAvgTips, 0, mAvgTips.length, bound)
            avgTipW = max(0, bound.width())
        }
        val statusTips = mStatusPair?.second ?: ""
        if (!TextUtils.isEmpty(statusTips)) {
            mTextPaint.textSize = mVolumeStatusSize.toFloat()
            mTextPaint.getTextBounds(statusTips, 0, statusTips.length, bound)
            avgStatusW = max(mStatusIconSize + mStatusIconSpace + avgTipW, bound.width())
        }
        if (!TextUtils.isEmpty(mDuration)) {
            mTextPaint.textSize = mVolumeDurationSize.toFloat()
            mTextPaint.getTextBounds(mDuration, 0, mDuration.length, bound)
            avgDurationW = max(avgTipW, bound.width())
        }
        if (!TextUtils.isEmpty(mAvgVolume)) {
            mTextPaint.textSize = mAvgValueSize.toFloat()
            mTextPaint.getTextBounds(mAvgVolume, 0, mAvgVolume.length, bound)
            avgVolumeW = max(avgTipW, bound.width())
        }
        w += max(max(max(avgTipW, avgStatusW), avgDurationW), avgVolumeW)
        mBarAreaStartX = w
    }

    /**
     * Adds up the height of the status block at the given zoom, skipping any empty line. The
     * status text uses tight glyph bounds, while the other lines use full font metrics.
     */
    private fun calcStatusViewHeight(zoomRatio: Float = 1f) {
        mStatusViewZoomRation = zoomRatio
        mStatusViewHeight = 0f
        var tipsBounds: Rect
        val statusTips: String = mStatusPair?.second ?: ""
        if (!TextUtils.isEmpty(statusTips)) {
            mTextPaint.textSize = mVolumeStatusSize * zoomRatio
            tipsBounds = Rect()
            mTextPaint.getTextBounds(statusTips, 0, statusTips.length, tipsBounds)
            mStatusViewHeight += tipsBounds.height() + mStatusMarginBottom * zoomRatio
        }
        if (!TextUtils.isEmpty(mDuration)) {
            mTextPaint.textSize = mVolumeDurationSize * zoomRatio
            val fontMetrics = mTextPaint.fontMetrics
            mStatusViewHeight += fontMetrics.bottom - fontMetrics.top + mDurationMarginBottom * zoomRatio
        }
        if (!TextUtils.isEmpty(mAvgVolume)) {
            mTextPaint.textSize = mAvgValueSize * zoomRatio
            val fontMetrics = mTextPaint.fontMetrics
            mStatusViewHeight += fontMetrics.bottom - fontMetrics.top
        }
    }

    /**
     * The label width limits the bar width. The label height is set aside below the bars.
     */
    private fun measureBottomMaxLabelWidth() {
        mBottomLabelMaxWidth = 0
        mBottomLabelMaxHeight = 0
        if (mBottomLabelList.isEmpty()) return
        mTextPaint.textSize = mBottomLabelSize.toFloat()
        mTextPaint.style = Paint.Style.FILL
        val bounds = Rect()
        mBottomLabelList.forEach {
            mTextPaint.getTextBounds(it, 0, it.length, bounds)
            val fontMetrics = mTextPaint.fontMetrics
            mBottomLabelMaxWidth = max(mBottomLabelMaxWidth, bounds.width())
            mBottomLabelMaxHeight =
                max(mBottomLabelMaxHeight, (fontMetrics.bottom - fontMetrics.top).toInt())
        }
    }

    fun calcY(value: Float): Float {
        // If the range is empty or flat, or the value is at or below the minimum, the result is
        // the bar baseline. For example, with mMinY=40, mMaxY=80 and mBarHeight=200, a value of 60
        // maps to (80-60)*200/40 = 100. A value above mMaxY is held at 0, the top edge.
        if ((mMaxY <= mMinY) || (value <= mMinY)) {
            return mBarHeight.toFloat()
        }
        return max(
            0f,
            (mMaxY - value).toFloat() * mBarHeight / (mMaxY - mMinY) * 1
        )
    }

    private fun stopAnimator() {
        if (animatorRunning()) mAnimator?.cancel()
    }

    private fun startAnimator() {
        if (mAnimator == null) {
            mAnimator = getAnimator()
        }
        mAnimator?.start()
    }

    /**
     * isStarted also covers a start delay, where the animator has started but is not yet running.
     */
    private fun animatorRunning(): Boolean {
        return mAnimator != null && (mAnimator?.isRunning == true
                || mAnimator?.isStarted == true)
    }

    private fun getAnimator(): ValueAnimator {
        val anim = ValueAnimator()
        anim.duration = mAnimatorDuration.toLong()
        anim.setFloatValues(0f, 1f)
        anim.interpolator = LinearInterpolator()
        // Each frame stores the progress from 0 to 1 and redraws. The animator is created once and
        // reused, so a later change to mAnimatorDuration does not reach it.
        anim.setTarget(this)
        anim.addUpdateListener { valueAnimator ->
            mAnimatorPercent =
                valueAnimator.animatedValue as Float
            invalidate()
        }
        return anim
    }

    /**
     * Any running animation is stopped first. With animation, the bars grow through invalidate.
     * Without it, requestLayout measures again, which also recalculates the average line.
     */
    fun refresh(animator: Boolean) {
        stopAnimator()
        if (animator) {
            startAnimator()
        } else {
            requestLayout()
        }
    }
    interface DrawCallback {
        fun drawComplete(centerY: Float)
    }

    companion object {
        const val TAG = "VolumePassedSevenChart"
    }
}
