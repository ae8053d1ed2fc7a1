package com.vallelia.life.module.home.rate.vertical

import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Shader
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Draws heart-rate samples as straight polylines, starting a new segment whenever the colour
 * changes or a value is negative.
 */
class RateMulColorCubicRender(chartBar: CustomStyleChartBar<*>, var mLineHeight: Float) :
    ChartRender<RateMulColorCubicData, RateMulColorCubicChartInfo>(chartBar) {
    private var mClickRegion: RectF? = null
    private val mPaint = Paint()
    private val mChartList = arrayListOf<RateMulColorChartConfig>()

    init {
        mPaint.style = Paint.Style.FILL
        mPaint.isDither = true
        mPaint.isAntiAlias = true
    }

    override fun calculateChartInfo(content: RectF) {
        mChartList.clear()

        // Runs before the empty check so the axis limits are adjusted even when there is no data.
        chartBar.adjustLabelMaxineValue()
        if (mDataList.isEmpty()) return
        if (mDataList.size > 1) {
            // Sorted by x so segment points run left to right, and dataIndex refers to this sorted
            // order.
            mDataList.sortBy { it.xLocation }
        }

        val xAxisWidth = chartBar.xMaxValue - chartBar.xMinValue
        val yAxisWidth = chartBar.yMaxValue - chartBar.yMinValue
        // Zero or negative ranges would divide by zero below, so nothing is laid out and the chart
        // stays empty.
        if (xAxisWidth <= 0 || yAxisWidth <= 0f || content.width() <= 0f || content.height() <= 0f) return
        val scaleX = content.width() / xAxisWidth
        val scaleY = content.height() / yAxisWidth

        var lastColor = -1//记录上一个颜色
        var preConfig: RateMulColorChartConfig? = null
        for (idx in 0 until mDataList.size) {
            val data = mDataList[idx]
            if (lastColor == -1) {
                lastColor = data.color
            }
            // A negative value or a colour change ends the current segment; the next in-range
            // sample opens a new one.
            if (data.value < 0 || lastColor != data.color) {
                preConfig = null
            }

            // Samples outside the y range are skipped without breaking the segment, so the line
            // bridges over them.
            if (data.value in chartBar.yMinValue..chartBar.yMaxValue) {
                if (preConfig == null) {
                    preConfig = RateMulColorChartConfig(
                        mutableListOf(),
                        data.color,
                        data.gradientBgStartColor,
                        data.gradientBgEndColor,
                        data.bgAlpha
                    )
                    lastColor = data.color
                    mChartList.add(preConfig)
                }
                val chartInfo = PointF()
                // With xMin 0, xMax 24 and a 240 px wide content, x 12 maps to left + 120.
                chartInfo.x = content.left + (data.xLocation - chartBar.xMinValue) * scaleX
                chartInfo.y =
                    content.bottom - (data.value - chartBar.yMinValue) * scaleY
                preConfig.chartInfoList.add(RateMulColorCubicChartInfo(idx, chartInfo))
            }
        }
    }


    override fun drawChart(canvas: Canvas, content: RectF) {
        if (mChartList.isEmpty()) return
        for (i in 0 until mChartList.size) {
            val chartConfig = mChartList[i]
            val chartInfoList = chartConfig.chartInfoList
            if (chartInfoList == null || chartInfoList.isEmpty()) continue
            var path: Path? = null
            var closePath: Path? = null
            var minY = -1f
            var maxY = -1f
            var startX = -1f
            var pointX = -1f
            var pointY = -1f

            // A lone point cannot form a path, so it is drawn as a dot with the line's thickness
            // as diameter.
            if (chartConfig.chartInfoList.size == 1) {
                mPaint.shader = null
                mPaint.style = Paint.Style.FILL
                mPaint.color = chartConfig.color
                canvas.drawCircle(
                    chartConfig.chartInfoList[0].position.x,
                    chartConfig.chartInfoList[0].position.y,
                    mLineHeight / 2,
                    mPaint
                )
            } else {
                for (chartInfo in chartConfig.chartInfoList) {
                    if (path == null) {
                        path = Path()
                        path.moveTo(chartInfo.position.x, chartInfo.position.y)
                        startX = chartInfo.position.x
                        closePath = Path()
                        closePath.moveTo(chartInfo.position.x, chartInfo.position.y)
                    } else {
                        path.lineTo(chartInfo.position.x, chartInfo.position.y)
                        closePath!!.lineTo(chartInfo.position.x, chartInfo.position.y)
                    }
                    // -1 marks "unset"; a real y of exactly -1 would be mistaken for it.
                    minY = if (minY == -1f) chartInfo.position.y
                    else min(minY, chartInfo.position.y)
                    maxY = if (maxY == -1f) chartInfo.position.y
                    else max(maxY, chartInfo.position.y)
                    pointX = chartInfo.position.x
                    pointY = chartInfo.position.y
                }
            }

            if (path != null) {
                mPaint.style = Paint.Style.STROKE
                mPaint.color = chartConfig.color
                mPaint.strokeWidth = mLineHeight
                mPaint.shader = null
                canvas.drawPath(path, mPaint)
            }
            if (closePath == null) continue
            // Fill only when both gradient colours are set; otherwise just the line is drawn.
            if (chartConfig.gradientStartColor == -1 || chartConfig.gradientEndColor == -1)
                continue
            // Close the area under the line down to the lowest point of the segment
            if (pointY != maxY) {
                closePath.lineTo(pointX, maxY)
            }
            closePath.lineTo(startX, maxY)
            closePath.close()
            mPaint.style = Paint.Style.FILL
            mPaint.color = chartConfig.gradientEndColor
            // Set after the colour because assigning color resets alpha to the colour's own.
            mPaint.alpha = (chartConfig.bgAlpha * 255).toInt()
            // Gradient runs from the segment's lowest point up to its highest.
            mPaint.shader = LinearGradient(
                startX, maxY, startX, minY, chartConfig.gradientStartColor,
                chartConfig.gradientEndColor, Shader.TileMode.CLAMP
            )
            canvas.drawPath(closePath, mPaint)
        }
    }


    override fun canTouch(): Boolean {
        return !mChartList.isEmpty()
    }

    /**
     * Returns the dataIndex of the point closest in x, or -1; without dragging only points within
     * getClickMaxDistance px count.
     */
    override fun getNearestChartIndex(touchX: Float, dragging: Boolean): Int {
        mClickRegion = null
        if (mChartList.isEmpty()) return -1
        var nearestIndex = -1
        var minRange = Int.MAX_VALUE.toFloat()
        for (i in 0 until mChartList.size) {
            val chartConfig = mChartList[i]
            if (chartConfig.chartInfoList.isEmpty()) continue
            for (j in 0 until chartConfig.chartInfoList.size) {
                val chartInfo = chartConfig.chartInfoList[j]
                val curRange = abs(chartInfo.position.x - touchX)
                if ((dragging || curRange < getClickMaxDistance()) && minRange > curRange) {
                    minRange = curRange
                    nearestIndex = chartInfo.dataIndex
                    if (mClickRegion == null) {
                        mClickRegion = RectF()
                    }
                    mClickRegion!!.left = chartInfo.position.x
                    mClickRegion!!.right = chartInfo.position.x
                    // The click region is zero-width, spanning only the line thickness vertically
                    // around the chosen point.
                    mClickRegion!!.top = chartInfo.position.y - mLineHeight / 2f
                    mClickRegion!!.bottom = chartInfo.position.y + mLineHeight / 2f
                }
            }
        }
        return nearestIndex
    }

    /**
     * Ignores index and returns the region from the last getNearestChartIndex call.
     */
    override fun getRect(index: Int): RectF? {
        return mClickRegion
    }

    override fun getClickMaxDistance(): Int {
        return 10
    }

    /**
     * Chart indices already are data indices, since each point stores its dataIndex.
     */
    override fun getDataIndex(chartIndex: Int): Int {
        return chartIndex
    }


}
