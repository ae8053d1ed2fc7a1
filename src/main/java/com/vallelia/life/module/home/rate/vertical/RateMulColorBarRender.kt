package com.vallelia.life.module.home.rate.vertical

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import kotlin.math.roundToInt

/**
 * Bars have a fixed pixel width; each DataBean of a slot becomes its own rectangle.
 */
class RateMulColorBarRender(chartBar: CustomStyleChartBar<*>, var mBarWidth: Float) : ChartRender<RateMulColorBarData, RateMulColorBarChartInfo>(chartBar) {
    private val mPaint = Paint()

    init {
        mPaint.style = Paint.Style.FILL
        mPaint.isDither = true
        mPaint.isAntiAlias = true
    }

    override fun calculateChartInfo(content: RectF) {
        chartBar.adjustLabelMaxineValue()
        mChartInfoList.clear()

        // X counts slots inclusively, so min 0 and max 6 give 7 columns.
        val xMax = chartBar.getXMaxValue() - chartBar.getXMinValue() + 1
        val yMax = chartBar.getYMaxValue() - chartBar.getYMinValue()

        // Needs at least two slots and a positive y span, or the scale would divide by zero.
        if (xMax <= 1 || yMax <= 0 || mDataList.isEmpty()) {
            return
        }
        if (mDataList.size > 1) {//排序
            // Sorting changes which index dataIndex refers to, so callers must read the sorted
            // list.
            mDataList.sortBy { it.xLocation }
        }
        val averageX = content.width() / xMax
        val averageY = content.height() / yMax
        val dataSize = mDataList.size
        for (i in 0 until dataSize) {
            val data = mDataList[i]
            if (data.valueList.isNullOrEmpty()) continue
            for (bean in data.valueList) {
                val lefts = if (chartBar.bottomLabelCenter) {
                    (content.left + (data.xLocation - chartBar.getXMinValue()) * averageX + averageX / 2 - mBarWidth / 2)
                } else {
                    (content.left + (data.xLocation - chartBar.getXMinValue()) * averageX)
                }
                // This writes back into the bean, so each equal max and min is widened only once,
                // e.g. 70 becomes 69.9 to 70.1.
                if (bean.max == bean.min) { //如果一样的话，就上下各加0.1
                    bean.min = bean.min - 0.1f
                    bean.max = bean.max + 0.1f
                }
                val rights = lefts + mBarWidth
                val leftBorder = content.left
                val rightBorder = content.right
                // Only bars whose right edge lies inside the content are kept; a right edge
                // exactly on a border still counts.
                if (rights > rightBorder || leftBorder > rights) { //只管 左右边界
                    // 相等的也显示
                    continue
                }
                // Values under the y minimum are clamped to the bottom edge.
                val tops = Math.min(content.bottom - (bean.max - chartBar.getYMinValue()) * averageY, content.bottom)
                val down = Math.min(content.bottom - (bean.min - chartBar.getYMinValue()) * averageY, content.bottom)

                var upResult = tops
                var downResult = down

                // Short bars grow by half a width at each end, so a one-value range shows as a
                // pill at least as tall as the bar is wide.
                if (downResult - upResult <= mBarWidth) {
                    upResult -= mBarWidth / 2
                    downResult += mBarWidth / 2
                }

                mChartInfoList.add(RateMulColorBarChartInfo(
                        dataIndex = i,
                        position = RectF(lefts, upResult, rights, downResult),
                        color = bean.color,
                        alpha = bean.alpha,
                        topRadius = bean.topRadius,
                        bottomRadius = bean.bottomRadius,
                        xLocation = data.xLocation.roundToInt(),
                        effect = data.effect,
                        startDate = bean.startDate,
                        endDate = bean.endDate
                ))
            }
        }
    }

    override fun drawChart(canvas: Canvas, content: RectF) {
        if (mChartInfoList.isEmpty()) return
        for (info in mChartInfoList) {
            // Skips rectangles with no height.
            if (info.position.top >= info.position.bottom) {
                continue
            }
            mPaint.color = info.color
            mPaint.alpha = (info.alpha * 255).toInt()

            when {
                // Here topRadius and bottomRadius act as the x and y corner radii of all four
                // corners.
                info.topRadius > 0 && info.bottomRadius > 0 -> {
                    canvas.drawRoundRect(info.position, info.topRadius, info.bottomRadius, mPaint)
                }
                info.topRadius > 0 -> {
                    // The rectangle is drawn taller by the radius and then clipped, so only the
                    // top corners look rounded.
                    val sc = canvas.save()
                    canvas.clipRect(info.position)
                    val tempRectF = RectF(info.position)
                    tempRectF.bottom += info.topRadius
                    canvas.drawRoundRect(tempRectF, info.topRadius, info.topRadius, mPaint)
                    canvas.restoreToCount(sc)
                }
                info.bottomRadius > 0 -> {
                    val sc = canvas.save()
                    canvas.clipRect(info.position)
                    val tempRectF = RectF(info.position)
                    tempRectF.top -= info.bottomRadius
                    canvas.drawRoundRect(tempRectF, info.bottomRadius, info.bottomRadius, mPaint)
                    canvas.restoreToCount(sc)
                }
                else -> {
                    canvas.drawRect(info.position, mPaint)
                }
            }
        }
    }

    override fun getClickMaxDistance(): Int {
        return (mBarWidth * 2).roundToInt()
    }

    override fun canTouch(): Boolean {
        return !mChartInfoList.isEmpty()
    }

    override fun getNearestChartIndex(touchX: Float, dragging: Boolean): Int {
        if (mChartInfoList.isEmpty()) {
            return -1
        }
        var nearestIndex = -1
        var minDistance = Integer.MAX_VALUE.toFloat()
        val size = mChartInfoList.size
        for (i in 0 until size) {
            val info = mChartInfoList[i]
            // The sum of distances to both edges equals the width when the touch is inside, so any
            // touch on a bar gives the same value.
            val dis = Math.abs(touchX - info.position.left) + Math.abs(touchX - info.position.right)
            // Taps must land within twice the bar width; dragging always picks the nearest bar.
            if (!dragging && dis >= getClickMaxDistance()) {
                continue
            }
            if (dis < minDistance) {
                nearestIndex = i
                minDistance = dis
            }
        }
        return nearestIndex
    }

    override fun getRect(index: Int): RectF? {
        return if (index < 0 || index >= mChartInfoList.size) {
            null
        } else mChartInfoList[index].position
    }

    override fun getDataIndex(chartIndex: Int): Int {
        return if (chartIndex < 0 || chartIndex >= mChartInfoList.size) {
            -1
        } else mChartInfoList[chartIndex].dataIndex

    }
}
