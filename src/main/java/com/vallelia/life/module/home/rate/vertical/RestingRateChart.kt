package com.vallelia.life.module.home.rate.vertical

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.vallelia.life.R

class RestingRateChart : View {

    /**
     * One pill on the chart; label is drawn inside a rounded box filled with bgColor, and an empty
     * label skips the item.
     */
    data class ChartInfo(
        val max: Int,
        val min: Int,
        val label: String, val bgColor: Int
    )

    val mLeftLabelList: MutableList<String> =
        arrayListOf()
    val mBottomLabelList: MutableList<String> =
        arrayListOf()
    val mChartDataList: MutableList<ChartInfo> =
        arrayListOf()

    var mLeftLabelColor: Int = Color.parseColor("#131825")
    val mLeftLabelSize = resources.getDimensionPixelSize(R.dimen.size10sp)

    var mBottomLabelColor: Int = Color.parseColor("#131825")
    var mGridLineColor: Int = Color.parseColor("#EAEBED")
    var mBottomLabelSize = resources.getDimensionPixelSize(R.dimen.size10sp)
    var mChartLabelSize = resources.getDimensionPixelSize(R.dimen.size9sp)
    var mChartLabelColor = Color.WHITE

    var mChartLabelTopBottomPadding = resources.getDimensionPixelSize(R.dimen.sw_dp_2)
    var mChartLabelLeftRightPadding = resources.getDimensionPixelSize(R.dimen.sw_dp_5)

    var mLeftLabelXGridLineBottomDistance =
        resources.getDimensionPixelOffset(R.dimen.sw_dp_1)
    var mLeftLabelXGridLineTopDistance =
        resources.getDimensionPixelSize(R.dimen.sw_dp_1)
    var mBottomLabelXGridLineDistance =
        resources.getDimensionPixelSize(R.dimen.sw_dp_1)
    var mChartContentBgRadius =
        resources.getDimensionPixelSize(R.dimen.sw_dp_20)
    var mXGridLineHeight = resources.getDimensionPixelSize(R.dimen.sw_dp_dot5)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        mPaint.style = Paint.Style.FILL
        mPaint.isDither = true
        mPaint.isAntiAlias = true
    }

    private val mLeftLabelRect: RectF = RectF()
    private val mBottomLabelRect: RectF = RectF()
    private val mGrindLineRect: RectF = RectF()
    private val mChartContentRect: RectF = RectF()
    private val mPaint: Paint =
        Paint()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val yMaxLabelWidth = calculateYMaxLabelWidth()
        val bottomLabelHeight = calculateBottomLabelHeight()

        // The left label area sits between the grid lines, one line-plus-gap below the top and
        // above the bottom grid line.
        mLeftLabelRect.set(
            0F,
            (mLeftLabelXGridLineTopDistance + mXGridLineHeight).toFloat(),
            yMaxLabelWidth,
            height - bottomLabelHeight - mBottomLabelXGridLineDistance - mXGridLineHeight - mLeftLabelXGridLineBottomDistance
        )
        mBottomLabelRect.set(
            0F, height - bottomLabelHeight,
            width.toFloat(), height.toFloat()
        )
        mGrindLineRect.set(
            0F, 0F,
            width.toFloat(), height - bottomLabelHeight - mBottomLabelXGridLineDistance
        )
        mChartContentRect.set(
            0F, 0F,
            width.toFloat(), height - bottomLabelHeight - mBottomLabelXGridLineDistance
        )

        // Every draw step changes the shared paint's colour, size and style, so each one sets all
        // of them again first.
        drawLeftLabel(canvas, mLeftLabelRect)
        drawBottomLabel(canvas, mBottomLabelRect)
        drawGridLine(canvas, mGrindLineRect)
        drawChartContent(canvas, mChartContentRect)
    }

    private fun drawLeftLabel(canvas: Canvas, drawRect: RectF) {

        //left label
        if (mLeftLabelList.isEmpty()) return
        mPaint.color = mLeftLabelColor
        mPaint.textSize = mLeftLabelSize.toFloat()
        mPaint.style = Paint.Style.FILL
        val size = mLeftLabelList.size
        var marginVertical = drawRect.height()
        if (size > 1) {
            // With one label the spacing stays the full height; with n labels the gap is height /
            // (n - 1).
            marginVertical /= (size - 1)
        }

        // Baseline lifted by the descent, so the lowest label's descenders stay inside the rect.
        val str = drawRect.bottom - Math.abs(mPaint.fontMetrics.descent)
        for (i in 0 until size) {
            val text = mLeftLabelList[i]
            if (text.isEmpty()) continue
            // The last label is pinned to the top by its ascent, so it never sits below the rect
            // top; the others step up from the bottom baseline.
            if (i == size - 1) {
                canvas.drawText(
                    text,
                    drawRect.left,
                    drawRect.top + Math.abs(mPaint.fontMetrics.ascent),
                    mPaint
                )
            } else {
                canvas.drawText(text, drawRect.left, str - (i * marginVertical), mPaint)
            }

        }
    }

    private fun drawBottomLabel(canvas: Canvas, drawRect: RectF) {
        if (mBottomLabelList.isEmpty()) return
        val size = mBottomLabelList.size
        mPaint.style = Paint.Style.FILL
        mPaint.textSize = mBottomLabelSize.toFloat()
        mPaint.color = mBottomLabelColor
        // Each label is centred in an equal share of the width, so label i sits in the middle of
        // column i.
        val marginHorizontal = drawRect.width() / size
        val marginTop = drawRect.bottom - Math.abs(mPaint.fontMetrics.descent)

        //bottom label
        for (i in 0 until size) {
            val text = mBottomLabelList[i]
            if (text.isEmpty()) continue
            canvas.drawText(
                text,
                drawRect.left + (i * marginHorizontal) + ((marginHorizontal - mPaint.measureText(
                    text
                )) / 2),
                marginTop,
                mPaint
            )
        }
    }

    private fun drawGridLine(canvas: Canvas, drawRect: RectF) {
        if (mLeftLabelList.isEmpty() || mBottomLabelList.isEmpty()) return
        // Vertical lines come from lastIndex, so one fewer than the bottom labels, each drawn at a
        // column boundary after the first column.
        val verticalGridLineCount = mBottomLabelList.lastIndex
        val horizontalGridLineCount = mLeftLabelList.size
        if (verticalGridLineCount == 0 || horizontalGridLineCount == 0) return
        mPaint.style = Paint.Style.FILL
        mPaint.color = mGridLineColor
        mPaint.strokeWidth = mXGridLineHeight.toFloat()

        val verticalGridMargin = drawRect.width() / (verticalGridLineCount + 1)
        // Dividing by size - 1 makes the top and bottom lines fall on the rect edges; with a
        // single left label this divides by zero.
        val horizontalGridMargin = drawRect.height() / (horizontalGridLineCount - 1)


        // Inclusive range draws lastIndex + 1 lines; the last lands on the right edge.
        for (i in 0..verticalGridLineCount) {
            canvas.drawLine(
                drawRect.left + (i + 1) * verticalGridMargin,
                drawRect.bottom,
                drawRect.left + (i + 1) * verticalGridMargin,
                drawRect.top,
                mPaint
            )
        }
        // The range is inclusive, so one line more than the left label count is drawn, with the
        // last one above drawRect.top.
        for (i in 0..horizontalGridLineCount) {
            canvas.drawLine(
                drawRect.left,
                drawRect.bottom - (i * horizontalGridMargin),
                drawRect.right,
                drawRect.bottom - (i * horizontalGridMargin),
                mPaint
            )

        }
    }

    private fun drawChartContent(canvas: Canvas, drawRect: RectF) {

        if (mChartDataList.isEmpty()) return
        val size = mChartDataList.size
        val itemContentSize = calculateItemChartContentSize()
        // Columns use the bottom label count, so chart item i lines up with bottom label i; with
        // no bottom labels this divides by zero.
        val marginHorizontal = drawRect.width() / mBottomLabelList.size
        // Both ends are parsed as integers, so the first and last left labels must be numeric or
        // parseInt throws; the first is the lowest value, the last the highest.
        val maxOrdinate = Integer.parseInt(mLeftLabelList.last())
        val minOrdinate = Integer.parseInt(mLeftLabelList.first())
        val ordinateCount = maxOrdinate - minOrdinate
        var marginVertical = drawRect.height()
        if (ordinateCount > 0) {
            // Rows are spaced over ordinateCount + 1 steps. For labels "40" and "100" that gives
            // 61 steps, so a value of 70 sits 30 steps up from the bottom.
            marginVertical /= (ordinateCount + 1)
        }
        mPaint.style = Paint.Style.FILL
        mPaint.textSize = mChartLabelSize.toFloat()
        val fontMatrix = mPaint.fontMetrics
        for (i in 0 until size) {
            val chartInfo = mChartDataList[i]
            if (chartInfo.label.isEmpty()) continue
            mPaint.color = chartInfo.bgColor
            val left = drawRect.left + (i * marginHorizontal) + ((marginHorizontal - itemContentSize.x) / 2)
            // Values below the lowest left label are clamped to the bottom edge; the pill's lower
            // edge is placed at chartInfo.min, and max is not used for placement.
            val bottom = drawRect.bottom - (Math.max(
                0,
                chartInfo.min - minOrdinate
            )) * marginVertical
            val top = bottom - itemContentSize.y
            val right = left + itemContentSize.x
            canvas.drawRoundRect(
                left,
                top,
                right,
                bottom,
                mChartContentBgRadius.toFloat(),
                mChartContentBgRadius.toFloat(),
                mPaint
            )
            mPaint.color = mChartLabelColor
            canvas.drawText(
                chartInfo.label,
                left + (itemContentSize.x - mPaint.measureText(chartInfo.label)) / 2,
                bottom - itemContentSize.y / 2 + (Math.abs(fontMatrix.ascent) - Math.abs(fontMatrix.descent)) / 2,
                mPaint
            )
        }
    }

    private fun calculateYMaxLabelWidth(): Float {
        if (mLeftLabelList.isEmpty()) return 0F
        mPaint.textSize = mLeftLabelSize.toFloat()
        var maxWidth = 0F
        mLeftLabelList.forEach {
            maxWidth = Math.max(maxWidth, mPaint.measureText(it))
        }
        return maxWidth
    }

    private fun calculateBottomLabelHeight(): Float {
        if (mBottomLabelList.isEmpty()) return 0F
        mPaint.textSize = mBottomLabelSize.toFloat()
        val fontMetrics = mPaint.fontMetrics
        // Uses top and bottom, not ascent and descent, so the band fits the tallest glyphs of the
        // font.
        return Math.abs(fontMetrics.top) + Math.abs(fontMetrics.bottom)
    }

    private fun calculateItemChartContentSize(): PointF {
        val pointF = PointF(0F, 0F)
        if (mChartDataList.isEmpty()) return pointF
        mPaint.style = Paint.Style.FILL
        mPaint.textSize = mChartLabelSize.toFloat()
        val fontMatrix = mPaint.fontMetrics
        // Height is the full font box plus padding on both sides, the same for every item; width
        // comes from the widest label.
        pointF.y = (Math.abs(fontMatrix.top) + Math.abs(fontMatrix.bottom))
        val size = mChartDataList.size
        for (i in 0 until size) {
            val chartInfo = mChartDataList[i]
            pointF.x =
                Math.max(pointF.x, mPaint.measureText(chartInfo.label))
        }
        pointF.y = (pointF.y + 2 * mChartLabelTopBottomPadding)
        pointF.x = (pointF.x + 2 * mChartLabelLeftRightPadding)
        return pointF
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Takes the spec sizes directly, so wrap_content gets the parent's full available size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(
            MeasureSpec.getSize(widthMeasureSpec),
            MeasureSpec.getSize(heightMeasureSpec)
        )
    }

}
