package com.vallelia.life.module.user.newhealthreport

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF

import com.vallelia.life.module.home.rate.vertical.ChartRender
import com.vallelia.life.module.home.rate.vertical.CustomStyleChartBar

import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Draws every segment of each slot as a separate bar of fixed width mBarWidth.
 */
class ReportStepMulColorBarRender(
    chartBar: CustomStyleChartBar<*>,
    var mBarWidth: Float
) : ChartRender<ReportStepMulColorBarData, ReportStepMulColorBarChartInfo>(chartBar) {

    private val mPaint = Paint()

    init {
        mPaint.style = Paint.Style.FILL
        mPaint.isDither = true
        mPaint.isAntiAlias = true
    }

    override fun calculateChartInfo(content: RectF) {
        chartBar.adjustLabelMaxineValue()
        mChartInfoList.clear()
        // Both x ends are inclusive, so a range of 0..6 gives 7 slots.
        val xScopeItemCount = chartBar.xMaxValue - chartBar.xMinValue + 1
        val yValueScope = chartBar.yMaxValue - chartBar.yMinValue
        // Needs at least two slots and a positive y span, otherwise the scales below would divide
        // by zero or go negative.
        if (xScopeItemCount <= 1 || yValueScope <= 0 || mDataList.isEmpty()) {
            return
        }
        if (mDataList.size > 1){
            mDataList.sortBy { it.xLocation }
        }
        // Slot width; with a 700px content and 7 slots each slot is 100px wide.
        val averageValue = content.width() / xScopeItemCount
        val valueScale = content.height() / yValueScope
        for (i in mDataList.indices) {
            val data = mDataList[i]
            if (data.valueList.isEmpty()) {
                continue
            }
            for (dataBean in data.valueList) {
                var left = content.left + (data.xLocation - chartBar.xMinValue) * averageValue
                if (chartBar.bottomLabelCenter) {
                    // Centres the bar inside its slot instead of aligning it to the slot's left
                    // edge.
                    left += averageValue / 2 - mBarWidth / 2
                }
                // Give a zero-height bar a small height so it is still drawn
                if (dataBean.max == dataBean.min) {
                    // This mutates the shared DataBean, so each recalculation widens a flat
                    // segment by another 0.2.
                    dataBean.min = dataBean.min - 0.1f
                    dataBean.max = dataBean.max + 0.1f
                }
                val right = left + mBarWidth
                // Bars that fall outside the horizontal content area are dropped rather than
                // clipped.
                if (right > content.right || content.left > right) {
                    continue
                }
                // Screen y grows downward, so the larger value gives the smaller top coordinate.
                var top = content.bottom - (dataBean.max - chartBar.yMinValue) * valueScale
                var bottom = content.bottom - (dataBean.min - chartBar.yMinValue) * valueScale
                mChartInfoList.add(
                    ReportStepMulColorBarChartInfo(
                        i,
                        RectF(left, top, right, bottom),
                        dataBean.color,
                        dataBean.alpha,
                        dataBean.topRadius,
                        dataBean.bottomRadius
                    )
                )
            }
        }
    }

    override fun drawChart(canvas: Canvas, content: RectF) {
        if (mChartInfoList.isEmpty()) {
            return
        }
        for (info in mChartInfoList) {
            mPaint.color = info.color
            mPaint.alpha = (info.alpha * 255).toInt()
            // Both radii set: drawRoundRect takes them as the x and y corner radii, not as
            // separate top and bottom radii.
            if (info.topRadius > 0f && info.bottomRadius > 0f) {
                canvas.drawRoundRect(info.position, info.topRadius, info.bottomRadius, mPaint)
            } else if (info.topRadius > 0f) {
                val sc = canvas.save()
                // Clipping to the bar and extending the rect past its bottom rounds only the top
                // corners while the bottom stays square.
                canvas.clipRect(info.position)
                val location = RectF(info.position).apply { bottom += info.topRadius }
                canvas.drawRoundRect(
                    location,
                    info.topRadius,
                    info.topRadius,
                    mPaint
                )
                canvas.restoreToCount(sc)
            } else if (info.bottomRadius > 0f) {
                val sc = canvas.save()
                canvas.clipRect(info.position)
                // This is the mirror case: the rect is extended above the clip so only the bottom
                // corners are rounded.
                val location = RectF(info.position).apply { top -= info.bottomRadius }
                canvas.drawRoundRect(
                    location,
                    info.bottomRadius,
                    info.bottomRadius,
                    mPaint
                )
                canvas.restoreToCount(sc)
            } else {
                canvas.drawRect(info.position, mPaint)
            }
        }
    }

    override fun canTouch(): Boolean {
        return !mChartInfoList.isEmpty()
    }

    override fun getNearestChartIndex(touchX: Float, dragging: Boolean): Int {
        if (mChartInfoList.isEmpty()) {
            return -1
        }
        var minDistance = Int.MAX_VALUE.toFloat()
        var minIndex = -1
        for (i in mChartInfoList.indices) {
            val info = mChartInfoList[i]
            // This sums the distances to both edges, so anywhere inside the bar the result equals
            // the bar width.
            val distance = abs(touchX - info.position.left) + abs(touchX - info.position.right)
            // While dragging, the nearest bar is always chosen; a tap only counts within
            // getClickMaxDistance.
            if (dragging || distance < getClickMaxDistance()) {
                if (distance < minDistance) {
                    minDistance = distance
                    minIndex = i
                }
            }
        }
        return minIndex
    }

    override fun getRect(index: Int): RectF? {
        return if (index in 0 until mChartInfoList.size) {
            mChartInfoList[index].position
        } else null
    }

    override fun getDataIndex(chartIndex: Int): Int {
        return if (chartIndex in 0 until mChartInfoList.size) {
            mChartInfoList[chartIndex].dataIndex
        } else -1
    }

    override fun getClickMaxDistance(): Int {
        // The tap tolerance is twice the bar width, rounded to whole pixels.
        return (mBarWidth * 2).roundToInt()
    }

}
