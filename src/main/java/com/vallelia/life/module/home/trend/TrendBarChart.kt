package com.vallelia.life.module.home.trend

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import com.vallelia.life.R
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class TrendBarChart(context: Context, attributeSet: AttributeSet?) : View(context, attributeSet) {


    /**
     * 最小的X值
     */
    var mXMin: Float = 0f

    /**
     * 最大的X值
     */
    var mXMax: Float = 0f

    /**
     * 最小的Y值
     */
    var mYMin: Float = 0f

    /**
     * 最大的Y值
     */
    var mYMax: Float = 0f

    /**
     * 条形图的最大宽度
     */
    var mBarMaxWidth: Float = 0f

    /**
     * 平均线的高度
     */
    var mAvgLineHeight: Float = 0f

    /**
     * 平均值的描述线的颜色
     */
    var mAvgLineColor: Int = 0xFFCCCCCC.toInt()

    /**
     * 平均线的左圆角大小
     */
    var mAvgLineLeftRadius: Float = 0f

    /**
     * 平均线的右圆角大小
     */
    var mAvgLineRightRadius: Float = 0f

    /**
     * 平均线标题的水平对齐方式，默认左对齐
     */
    var mLabelHorizontalGravity = Gravity.LEFT

    /**
     * 平均线左边的距离
     */
    var mLineLeftSpace: Float = 0f


    /**
     * 平均线右边的距离
     */
    var mLineRightSpace: Float = 0f

    /**
     * 平均线的标题的字体大小
     */
    var mAvgLineLabelSize = 0f

    /**
     * 平均线的标题相对于平均线的偏移
     */
    var mAvgLabelLineDistance = 0f

    /**
     * 平均线标题的文字颜色
     */
    var mAvgLineLabelColor = 0xFFCCCCCC.toInt()

    /**
     * 是否使用平均线
     */
    var mEnableAvgLine = false

    /**
     * 是否显示平均线的值
     */
    var mEnableAvgValue = false
    /**
     * 平均线的值
     */
    var mAvgValue = 0f

    /**
     * 平均线描边的宽度
     */
    private var mAvgLineStrokeWidth = 0

    var mAvgValueUpLine = true

    var mDataList: MutableList<DataBean> = mutableListOf()
    var mAvgLineLabel: String? = null

    private var mLabelFontHeight = 0f
    private var mLabelFontWidth = 0f
    var mChartInfoList: MutableList<ChartInfo> = mutableListOf()
    private var mAvgChartInfo: ChartInfo? = null
    private var mAvgChartStrokeInfo: RectF = RectF()


    private var mPaint: Paint = Paint()
    private val mFontRect: Rect = Rect()
    private val mBarRect: RectF = RectF()

    /**
     * This inset keeps right-aligned label text clear of the right edge and also reduces the width
     * used for wrapping.
     */
    private val mLabelAdjust = resources.getDimensionPixelSize(R.dimen.sw_dp_8)

    init {
        mAvgLineStrokeWidth = resources.getDimensionPixelSize(R.dimen.sw_dp_1)
        mPaint.style = Paint.Style.FILL
        mPaint.isDither = true
        mPaint.isAntiAlias = true
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Geometry is rebuilt on every draw, so changes to the public fields show after the next
        // invalidate.
        calculateChartInfo()
        if (mChartInfoList.isEmpty()) return
        mPaint.style = Paint.Style.FILL
        for (item in mChartInfoList) {
            mPaint.color = item.color
            // drawRoundRect takes these values as the x and y corner radii, so topRadius is rx and
            // bottomRadius is ry for all four corners.
            if (item.topRadius > 0F && item.bottomRadius > 0F) {
                // 全部圆角
                canvas.drawRoundRect(item.rectF, item.topRadius, item.bottomRadius, mPaint)
            } else if (item.topRadius > 0F) {
                // For a top-only radius the bar is clipped to its own rect and the round rect is
                // pushed down by the radius. Its lower corners then fall outside the clip, which
                // leaves a square bottom.
                val save = canvas.save()
                mBarRect.set(item.rectF)
                canvas.clipRect(mBarRect.left, mBarRect.top, mBarRect.right, mBarRect.bottom)
                mBarRect.bottom = mBarRect.bottom + item.topRadius
                // This shift happens only when the bar top is nearer the view top than one radius.
                if (mBarRect.top < item.topRadius) {
                    mBarRect.top = mBarRect.top + item.topRadius
                }
                canvas.drawRoundRect(mBarRect, item.topRadius, item.topRadius, mPaint)
                canvas.restoreToCount(save)
            } else {
                canvas.drawRect(item.rectF, mPaint)
            }
        }

        val tempAvgInfo = mAvgChartInfo
        if (mEnableAvgLine && tempAvgInfo != null) {
            // The alpha is reset because the colours set for earlier bars may have left the paint
            // translucent.
            mPaint.color = Color.WHITE
            mPaint.alpha = 0xFF
            canvas.drawRoundRect(
                    mAvgChartStrokeInfo,
                    tempAvgInfo.topRadius,
                    tempAvgInfo.bottomRadius,
                    mPaint
            )
            mPaint.color = tempAvgInfo.color
            canvas.drawRoundRect(
                    tempAvgInfo.rectF,
                    tempAvgInfo.topRadius,
                    tempAvgInfo.bottomRadius,
                    mPaint
            )
        }

        if (!mEnableAvgValue) return
        val avgLineLabel = mAvgLineLabel
        if (avgLineLabel.isNullOrEmpty()) {
            return
        }

        // Text size and colour are set on the shared paint before wrapping, because
        // convertToLineDesc measures with it.
        mPaint.textSize = mAvgLineLabelSize
        mPaint.color = mAvgLineLabelColor

        val textList = convertToLineDesc(avgLineLabel)

        // Without an average line the label starts at the top of the view.
        var startY = if (tempAvgInfo != null) {
            var allTextHeight = 0
            for (item in textList) {
                mPaint.getTextBounds(item, 0, item.length, mFontRect)
                allTextHeight += mFontRect.height()
            }
            // The label sits above the average line when all its lines fit under the view top.
            // Otherwise it goes below the line.
            if (tempAvgInfo.rectF.top - allTextHeight - mAvgLabelLineDistance > 0) {
                tempAvgInfo.rectF.top - mAvgLabelLineDistance - allTextHeight
            } else {
                tempAvgInfo.rectF.bottom + mAvgLabelLineDistance - abs(mPaint.fontMetricsInt.descent)
            }
        } else {
            0f
        }

        for (value in textList) {
            mPaint.getTextBounds(value, 0, value.length, mFontRect)
            startY = startY + mFontRect.height()
            val startX = when (mLabelHorizontalGravity) {
                Gravity.LEFT, Gravity.START -> {
                    0f
                }
                Gravity.RIGHT, Gravity.END -> {
                    max(0f, width - mPaint.measureText(value) - mLabelAdjust)
                }
                else -> {
                    max(0f, (width - mPaint.measureText(value)) / 2)
                }
            }
            canvas.drawText(value, startX, startY, mPaint)
        }
    }

    /**
     * 将字符串转换成多行
     */
    private fun convertToLineDesc(value: String): MutableList<String> {
        val textList: MutableList<String> = mutableListOf()
        // Lines are broken per character, not per word. If one character is wider than maxWidth,
        // the first line added is empty.
        val maxWidth = width - mLabelAdjust
        val measureText = mPaint.measureText(value)
        // A label narrower than the view minus mLabelAdjust stays on one line.
        if (measureText < maxWidth) {
            textList.add(value)
        } else {
            var tempText = ""
            val maxSize = value.length - 1
            for (index in 0..maxSize) {
                val newTempText = tempText + value[index]
                if (mPaint.measureText(newTempText) > maxWidth) {
                    textList.add(tempText)
                    tempText = "${value[index]}"
                } else {
                    tempText += value[index]
                }
            }
            if (tempText.isNotEmpty()) {
                textList.add(tempText)
            }
        }
        return textList
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The spec sizes are used as they stand, so wrap_content takes the whole size offered by
        // the parent.
        val measuredWidth = MeasureSpec.getSize(widthMeasureSpec)
        val measuredHeight = MeasureSpec.getSize(heightMeasureSpec)
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    private fun calculateChartInfo() {
        mChartInfoList.clear()
        mAvgChartInfo = null

        mLabelFontWidth = 0f
        mLabelFontHeight = 0f
        val maxSizeX = mXMax - mXMin
        val maxSizeY = mYMax - mYMin

        // The defaults are all 0, so both ranges must be set before the first draw. Otherwise
        // onDraw throws from here.
        if (maxSizeX <= 0 || maxSizeY <= 0) {
            throw IllegalArgumentException("mXMax-mXMin and mYMax-mYMin 之间的差值必须大于0")
        }

        val totalWidth = if (mEnableAvgLine) width - mLineLeftSpace - mLineRightSpace else width.toFloat()
        val totalStartX = if (mEnableAvgLine) mLineLeftSpace else 0f

        // 计算每个item的间距
        val itemSpace = (totalWidth - (mBarMaxWidth * (1 + maxSizeX))) / maxSizeX

        // Pixels per Y unit, measured up from the bottom edge. With a height of 200, mYMin 0 and
        // mYMax 100, a value of 25 gives a top of 200 − 25 × 2 = 150.
        val ySpace = height / maxSizeY
        for (item in mDataList) {
            val startX = (item.x - mXMin) * (mBarMaxWidth + itemSpace) + totalStartX
            val startY = height - (item.y - mYMin) * ySpace
            mChartInfoList.add(
                    ChartInfo(
                            RectF(startX, startY, startX + mBarMaxWidth, height.toFloat()),
                            item.color,
                            item.topRadius,
                            item.bottomRadius
                    )
            )
        }

        if (mEnableAvgLine) {
            var startY = height - (mAvgValue - mYMin) * ySpace
            val minStroke = mAvgLineHeight + mAvgLineStrokeWidth
            // The centre is clamped to [minStroke, height − minStroke]. This keeps the stroke rect
            // inside the view. With mAvgLineHeight 2 and a 1 px stroke, the centre stays within
            // 3..height−3.
            startY = min(max(startY, minStroke), height - minStroke)
            mAvgChartInfo = ChartInfo(
                    RectF(0f, startY - mAvgLineHeight, width.toFloat(), startY + mAvgLineHeight),
                    mAvgLineColor,
                    mAvgLineLeftRadius,
                    mAvgLineRightRadius
            )

            // This rect is larger than the line by the stroke width on each side. It is painted
            // white first so a white outline shows around the average line.
            mAvgChartStrokeInfo.set(0f, startY - minStroke, width.toFloat(), startY + minStroke)
        }

        if (mEnableAvgValue) {
            val avgLineLabel = mAvgLineLabel
            if (avgLineLabel.isNullOrEmpty()) {
                return
            }
            mPaint.style = Paint.Style.FILL

            mPaint.textSize = mAvgLineLabelSize
            val rect = Rect()
            mPaint.getTextBounds(avgLineLabel, 0, avgLineLabel.length, rect)
            mLabelFontWidth = rect.width().toFloat()
            mLabelFontHeight = rect.height().toFloat()
        }
    }

    /**
     * x and y are in data units between the min and max fields. Values outside that range place
     * bars outside the view.
     */
    data class DataBean(
            var x: Float = 0f,
            var y: Float = 0f,
            var color: Int,
            // 半径或者圆角
            var topRadius: Float = 0f,
            var bottomRadius: Float = 0f
    )

    data class ChartInfo(
            val rectF: RectF,
            var color: Int,
            var topRadius: Float = 0f,
            var bottomRadius: Float = 0f
    )
}
