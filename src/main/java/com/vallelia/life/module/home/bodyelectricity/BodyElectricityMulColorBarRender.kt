package com.vallelia.life.module.home.bodyelectricity

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF

import com.vallelia.life.module.home.rate.vertical.ChartRender
import com.vallelia.life.module.home.rate.vertical.CustomStyleChartBar

import kotlin.math.abs
import kotlin.math.roundToInt

class BodyElectricityMulColorBarRender(chartBar: CustomStyleChartBar<*>, var mBarWidth: Float) : ChartRender<BodyElectricityMulColorBarData, BodyElectricityMulColorBarChartInfo>(chartBar) {

    private val mPaint = Paint().apply {
        style = Paint.Style.FILL
        isDither = true
        isAntiAlias = true
    }

    /**
     * Rebuilds segment rectangles from scratch; nothing is drawn when there is a single label, a
     * non-positive y range, or no data.
     */
    override fun calculateChartInfo(content: RectF) {
        chartBar.adjustLabelMaxineValue()
        mChartInfoList.clear()
        val labelCount = chartBar.xMaxValue - chartBar.xMinValue + 1
        val range = chartBar.yMaxValue - chartBar.yMinValue
        if (labelCount <= 1 || range <= 0) {
            return
        }
        if (mDataList.isEmpty()) {
            return
        }
        if (mDataList.size > 1) {
            // Sorting by xLocation keeps dataIndex in x order, so adjacent indices are adjacent
            // bars.
            mDataList.sortBy { it.xLocation }
        }
        val widthUnit = content.width() / labelCount
        val heightUnit = content.height() / range
        val count = mDataList.size
        for (i in 0 until count) {
            val data = mDataList[i]
            if (data.valueList.isEmpty()) {
                continue
            }
            for (j in data.valueList.indices) {
                val value = data.valueList[j]
                val left = if (chartBar.bottomLabelCenter) {
                    content.left + (data.xLocation - chartBar.xMinValue) * widthUnit + widthUnit / 2 - mBarWidth / 2
                } else {
                    content.left + (data.xLocation - chartBar.xMinValue) * widthUnit
                }
                // A zero-height segment is widened by 0.1 on each side so it stays visible; this
                // mutates the shared value, so repeated passes do not widen it again once it has a
                // height.
                if (value.max == value.min) {
                    value.min -= 0.1f
                    value.max += 0.1f
                }
                val right = left + mBarWidth
                // Bars whose right edge falls outside the content area are dropped, so chart info
                // indices can differ from data indices.
                if (right > content.right || right < content.left) {
                    continue
                }
                mChartInfoList.add(BodyElectricityMulColorBarChartInfo(i,
                        RectF(left,
                                content.bottom - (value.max - chartBar.yMinValue) * heightUnit,
                                right,
                                content.bottom - (value.min - chartBar.yMinValue) * heightUnit), value.color, value.alpha, value.topRadius, value.bottomRadius))
            }
        }
    }

    override fun drawChart(canvas: Canvas, content: RectF) {
        if (mChartInfoList.isEmpty()) {
            return
        }
        mChartInfoList.forEach {
            mPaint.color = it.color
            mPaint.alpha = (255 * it.alpha).toInt()
            // With both radii set, topRadius and bottomRadius are used as the x and y corner
            // radii, not as separate top and bottom rounding.
            if (it.topRadius > 0 && it.bottomRadius > 0) {
                canvas.drawRoundRect(it.position, it.topRadius, it.bottomRadius, mPaint)
            } else if (it.topRadius > 0) {
                val count = canvas.save()
                // Only the top corners are rounded: the rectangle is extended down by the radius
                // and clipped back, hiding the lower rounded corners.
                canvas.clipRect(it.position)
                val tempRectF = RectF(it.position)
                tempRectF.bottom = tempRectF.bottom + it.topRadius
                canvas.drawRoundRect(tempRectF, it.topRadius, it.topRadius, mPaint)
                canvas.restoreToCount(count)
            } else if (it.bottomRadius > 0) {
                val count = canvas.save()
                canvas.clipRect(it.position)
                val tempRectF = RectF(it.position)
                // The mirror case: extended upward and clipped, so only the bottom corners show
                // rounding.
                tempRectF.top = tempRectF.top - it.bottomRadius
                canvas.drawRoundRect(tempRectF, it.bottomRadius, it.bottomRadius, mPaint)
                canvas.restoreToCount(count)
            } else {
                canvas.drawRect(it.position, mPaint)
            }
        }
    }

    override fun canTouch(): Boolean {
        return mChartInfoList.isNotEmpty()
    }

    override fun getNearestChartIndex(touchX: Float, dragging: Boolean): Int {
        if (mChartInfoList.isEmpty()) {
            return -1
        }
        var result = -1
        var distanceTotal = Int.MAX_VALUE.toFloat()
        val count = mChartInfoList.size
        for (index in 0 until count) {
            val chartInfo = mChartInfoList[index]
            // The sum of distances to both edges is smallest inside the bar and equals the bar
            // width anywhere between its edges; e.g. width 10 and touch 5 past the right edge
            // gives 20.
            val tempDistance = abs(touchX - chartInfo.position.left) + abs(touchX - chartInfo.position.right)
            // While dragging, the nearest bar is always chosen; a tap must come within twice the
            // bar width.
            if (dragging || tempDistance < getClickMaxDistance()) {
                if (tempDistance < distanceTotal) {
                    distanceTotal = tempDistance
                    result = index
                }
            }
        }
        return result
    }

    override fun getRect(index: Int): RectF? {
        return if (index < 0 || index >= mChartInfoList.size) null else mChartInfoList[index].position
    }

    override fun getDataIndex(chartIndex: Int): Int {
        return if (chartIndex < 0 || chartIndex >= mChartInfoList.size) -1 else mChartInfoList[chartIndex].dataIndex
    }

    override fun getClickMaxDistance(): Int {
        return (2 * mBarWidth).roundToInt()
    }
}
