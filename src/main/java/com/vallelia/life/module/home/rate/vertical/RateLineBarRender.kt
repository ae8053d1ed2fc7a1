package com.vallelia.life.module.home.rate.vertical

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * <Pre>
 *  prompt 折线图
 * </Pre>
 *
 */
class RateLineBarRender(chartBar: CustomStyleChartBar<*>,
                        var mCircleRadius: Float,
                        var mCircleStrokeWidth: Float,
                        var mLineColor: Int,
                        var mLineSize: Float
): ChartRender<RateLineDataBean, RateLineBarChartInfo>(chartBar) {
    private val mPaint = Paint()

    init {
        mPaint.style = Paint.Style.FILL
        mPaint.isDither = true
        mPaint.isAntiAlias = true
    }


    /**
     * 计算数据信息
     */
    override fun calculateChartInfo(content: RectF) {
        // Label bounds are adjusted first, because the x and y min and max values read below
        // depend on them.
        chartBar.adjustLabelMaxineValue()
        mChartInfoList.clear()

        // x uses an inclusive slot count, while y uses the span between min and max. For example,
        // x from 0 to 23 gives 24 slots. Fewer than two x slots, or a zero y span, leaves the list
        // empty.
        val xCount = chartBar.xMaxValue - chartBar.xMinValue + 1
        val yCount = chartBar.yMaxValue - chartBar.yMinValue
        if (xCount <= 1 || yCount <= 0 || mDataList.isEmpty()) {
            return
        }
        if (mDataList.size > 1) {
            // Sorting keeps the polyline running left to right. dataIndex refers to this sorted
            // order.
            mDataList.sortBy { it.xLocation }
        }

        val stepX = content.width() / xCount

        val stepY = content.height() / yCount

        for (i in mDataList.indices) {
            val item = mDataList[i]
            // Each bar is centred in its x slot and is as wide as the outer circle. For example,
            // with stepX 10, radius 3, stroke 1 and x equal to xMinValue, left is content.left + 5
            // - 4.
            val left = content.left + (item.x - chartBar.xMinValue) * stepX + stepX / 2 - (mCircleRadius + mCircleStrokeWidth)    //条形的左边坐标
            val info = RateLineBarChartInfo(i,
                    RectF(left,
                            content.bottom - (item.max - chartBar.yMinValue) * stepY,
                            left + (mCircleRadius + mCircleStrokeWidth) * 2,
                            content.bottom - (item.min - chartBar.yMinValue) * stepY))
            // A point outside the y range gets no position. It then gets no circle, and the line
            // joins its neighbours directly.
            if (chartBar.yMinValue <= item.circleY && item.circleY <= chartBar.yMaxValue) {
                info.position = PointF(info.region.centerX(), content.bottom - (item.circleY - chartBar.yMinValue) * stepY)
            }
            info.color = item.color
            info.alpha = item.alpha
            info.circleColor = item.circleColor
            info.topRadius = item.topRadius
            info.bottomRadius = item.bottomRadius
            mChartInfoList.add(info)
        }
    }

    /**
     * 绘制细节
     */
    override fun drawChart(canvas: Canvas, content: RectF) {
        if (mChartInfoList.isEmpty()) {
            return
        }
        var p: Path? = null
        mPaint.style = Paint.Style.FILL
        mPaint.strokeWidth = 0f
        for (info in mChartInfoList) {
            mPaint.color = info.color
            // Alpha 0..1 is mapped to 0..255. For example, 0.5 gives 127.
            mPaint.alpha = (info.alpha * 255).toInt()
            canvas.drawRoundRect(info.region, info.topRadius, info.bottomRadius, mPaint)
            if (info.position != null) {
                if (p == null) {
                    p = Path()
                    p.moveTo(info.position!!.x, info.position!!.y)
                } else {
                    p.lineTo(info.position!!.x, info.position!!.y)
                }
            }
        }
        if (p != null) {
            mPaint.style = Paint.Style.STROKE
            mPaint.color = mLineColor
            mPaint.strokeWidth = mLineSize
            canvas.drawPath(p, mPaint)
        }

        // Circles are drawn after the path so they sit on top of the line. The white inner circle
        // leaves a coloured ring as wide as the stroke.
        for (info in mChartInfoList) {
            if (info.position != null) {
                mPaint.strokeWidth = 0f
                mPaint.style = Paint.Style.FILL
                mPaint.color = info.circleColor
                canvas.drawCircle(info.position!!.x, info.position!!.y, mCircleRadius + mCircleStrokeWidth, mPaint)
                mPaint.color = Color.WHITE
                canvas.drawCircle(info.position!!.x, info.position!!.y, mCircleRadius, mPaint)
            }
        }
    }

    /**
     * 最大可点击距离（点击小于此距离才认为有效）
     */
    override fun getClickMaxDistance() = (mCircleRadius + mCircleStrokeWidth).roundToInt() * 4

    override fun canTouch(): Boolean {
        return mChartInfoList.isNotEmpty()
    }

    /**
     * 寻找最近的图形，返回对应的下标
     */
    override fun getNearestChartIndex(touchX: Float, dragging: Boolean): Int {
        if (mChartInfoList.isEmpty()) {
            return -1
        }
        var chartIndex = -1
        var minDistance: Float = Int.MAX_VALUE.toFloat()
        for (i in mChartInfoList.indices) {
            val info = mChartInfoList[i]
            // This equals the bar width for any touch inside the bar and grows outside it. For
            // example, with left 10 and right 20, a touch at 15 gives 10 and a touch at 25 gives
            // 20.
            val distance = abs(touchX - info.region.left) + abs(touchX - info.region.right)
            // While dragging, the nearest bar is always chosen, whatever the distance.
            if ((dragging || distance < getClickMaxDistance()) && distance < minDistance) {
                minDistance = distance
                chartIndex = i
            }
        }
        return chartIndex
    }

    /**
     * 获取该图形的区域
     */
    override fun getRect(index: Int): RectF? {
        return if (index >= 0 && index < mChartInfoList.size) {
            val info = mChartInfoList[index]
            // A copy is returned, so callers cannot move the stored region.
            RectF(info.region)
        } else {
            null
        }
    }

    override fun getDataIndex(chartIndex: Int): Int {
        return if (chartIndex in mChartInfoList.indices) {
            mChartInfoList[chartIndex].dataIndex
        } else {
            -1
        }
    }
}
