package com.vallelia.life.module.home.bodyelectricity

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import com.vallelia.life.R
import com.vallelia.life.module.home.rate.vertical.ChartRender
import com.vallelia.life.module.home.rate.vertical.CustomStyleChartBar
import kotlin.math.abs
import kotlin.math.roundToInt

//多色
class BodyPowerIntervalMulColorBarRender(
    chartBar: CustomStyleChartBar<*>,
    var mBarWidth: Float,
    var mLineColor: Int
) : ChartRender<BodyPowerColumnarMulDataBean, BodyPowerColumnarBarMulChartInfo>(chartBar) {
    private val mPaint: Paint = Paint()
    private val mClipPath: Path = Path()

    //数据之间的间隔
    private val mSleepSpace = chartBar.resources.getDimensionPixelSize(R.dimen.sw_dp_1)
    private val mSleepSpaceColor = Color.WHITE

    private val mYSpaceLineList = mutableListOf<PointF>()

    init {
        mPaint.style = Paint.Style.FILL
        mPaint.isDither = true
        mPaint.isAntiAlias = true
    }

    override fun calculateChartInfo(content: RectF) {
        mChartInfoList.clear()
        val colCount = chartBar.xMaxValue - chartBar.xMinValue + 1
        // At least two columns are needed; the column-wide average below would otherwise span the
        // whole width.
        if (mDataList.isEmpty() || colCount <= 1) {
            return
        }
        val yRange = chartBar.yMaxValue - chartBar.yMinValue
        if (yRange <= 0) {
            return
        }
        if (mDataList.size > 1) {
            // This sorts the caller's list in place, so dataIndex refers to the sorted order, not
            // the order the data arrived in.
            mDataList.sortBy { it.xLocation }
        }
        // Example: width 300 and 7 columns give about 42.9 px per column. With labels centered,
        // xLocation 2 starts at 85.7 + 21.4 - mBarWidth/2.
        val xOneAverage = content.width() / colCount
        val yOneAverage = content.height() / yRange
        mDataList.forEachIndexed { index, data ->
            if (data.dataList.isNotEmpty()) {
                var x1 = if (chartBar.bottomLabelCenter) {
                    content.left + (data.xLocation - chartBar.xMinValue) * xOneAverage + xOneAverage / 2 - mBarWidth / 2
                } else {
                    content.left + (data.xLocation - chartBar.xMinValue) * xOneAverage
                }
                var x2 = x1 + mBarWidth
                // A top and bottom of -1f mark a region that has not yet received any segment.
                val chartInfo = BodyPowerColumnarBarMulChartInfo(
                    index, RectF(x1, -1f, x2, -1f), data.topRadius, data.bottomRadius,
                    mutableListOf(), mutableListOf()
                )
                data.dataList.forEach {
                    var y1 = content.bottom - (it.max - chartBar.yMinValue) * yOneAverage
                    var y2 =
                        if (it.min == chartBar.yMinValue) content.bottom else (content.bottom - (it.min - chartBar.yMinValue) * yOneAverage - mSleepSpace)
                    chartInfo.chartList.add(BodyPowerColumnarBarMulChartItemInfo(RectF(chartInfo.region.left, y1, chartInfo.region.right, y2), it.color, it.alpha))
                    // The first segment replaces the -1 placeholder. Later ones widen the region
                    // upward.
                    if (chartInfo.region.top == -1f) {
                        chartInfo.region.top = y1
                    } else {
                        chartInfo.region.top = minOf(y1, chartInfo.region.top)
                    }
                    chartInfo.region.bottom = maxOf(y2, chartInfo.region.bottom)
                }
                chartInfo.topRadius = data.topRadius
                chartInfo.bottomRadius = data.bottomRadius
                if (chartInfo.chartList.size > 1) {
                    // Segments are ordered top-down so that each neighbour pair below can be
                    // checked for a vertical gap.
                    chartInfo.chartList.sortBy { it.region.top }
                }
                if (chartInfo.chartList.size > 1) {
                    for (i in 0 until chartInfo.chartList.size) {
                        if (i < chartInfo.chartList.size - 1) {
                            val n1 = chartInfo.chartList[i]
                            val n2 = chartInfo.chartList[i + 1]
                            // Only real gaps are recorded; touching or overlapping segments add
                            // nothing. The gaps are later painted white over the bar.
                            if (n1.region.bottom < n2.region.top) {
                                val rects = RectF(n1.region)
                                rects.top = n1.region.bottom
                                rects.bottom = n2.region.top
                                chartInfo.spaceCharList.add(rects)
                            }
                        }
                    }
                }
                mChartInfoList.add(chartInfo)
            }
        }
    }

    override fun drawChart(canvas: Canvas, content: RectF) {
        if (mChartInfoList.isEmpty()) {
            return
        }
        mPaint.style = Paint.Style.FILL
        mChartInfoList.forEach { chartInfo ->
            if (chartInfo.chartList.isNotEmpty()) {
                if (chartInfo.topRadius > 0f && chartInfo.bottomRadius > 0f) {
                    val count = canvas.save()
                    mClipPath.reset()
                    // The clip rounds the whole stacked bar at once, so the segments inside can
                    // stay plain rectangles.
                    mClipPath.addRoundRect(chartInfo.region, chartInfo.topRadius, chartInfo.bottomRadius, Path.Direction.CCW)
                    canvas.clipPath(mClipPath)
                    chartInfo.chartList.forEach {
                        mPaint.color = it.color
                        mPaint.alpha = (255 * it.alpha).roundToInt()
                        canvas.drawRect(it.region, mPaint)
                    }
                    canvas.restoreToCount(count)
                } else if (chartInfo.topRadius > 0f) {
                    val count = canvas.save()
                    canvas.clipRect(chartInfo.region)
                    val cRegion = RectF()
                    cRegion.left = chartInfo.region.left
                    cRegion.right = chartInfo.region.right
                    cRegion.top = chartInfo.region.top
                    // Extending the round rect by the radius below the clipped region hides its
                    // lower rounded corners, so only the top corners show.
                    cRegion.bottom = chartInfo.region.bottom + chartInfo.topRadius
                    mPaint.color = chartInfo.chartList.first().color
                    canvas.drawRoundRect(cRegion, chartInfo.topRadius, chartInfo.topRadius, mPaint)
                    for (i in 1 until chartInfo.chartList.size) {
                        val data = chartInfo.chartList[i]
                        mPaint.color = data.color
                        mPaint.alpha = (255 * data.alpha).roundToInt()
                        canvas.drawRect(data.region, mPaint)
                    }
                    canvas.restoreToCount(count)
                } else if (chartInfo.bottomRadius > 0f) {
                    val count = canvas.save()
                    canvas.clipRect(chartInfo.region)
                    val cRegion = RectF()
                    cRegion.left = chartInfo.region.left
                    cRegion.right = chartInfo.region.right
                    // Mirror of the top-only case: the round rect is raised by the radius so only
                    // the bottom corners stay inside the clip.
                    cRegion.top = chartInfo.region.top - chartInfo.bottomRadius
                    cRegion.bottom = chartInfo.region.bottom
                    mPaint.color = chartInfo.chartList.last().color
                    canvas.drawRoundRect(cRegion, chartInfo.bottomRadius, chartInfo.bottomRadius, mPaint)
                    for (i in 0 until chartInfo.chartList.size - 1) {
                        val data = chartInfo.chartList[i]
                        mPaint.color = data.color
                        mPaint.alpha = (255 * data.alpha).roundToInt()
                        canvas.drawRect(data.region, mPaint)
                    }
                    canvas.restoreToCount(count)
                } else {
                    chartInfo.chartList.forEach {
                        mPaint.color = it.color
                        mPaint.alpha = (255 * it.alpha).roundToInt()
                        canvas.drawRect(it.region, mPaint)
                    }
                }
                // Gaps are drawn last and fully opaque, so they cover any segment overlap with the
                // separator color.
                if (chartInfo.spaceCharList.isNotEmpty()) {
                    mPaint.color = mSleepSpaceColor
                    mPaint.alpha = 255
                    chartInfo.spaceCharList.forEach {
                        canvas.drawRect(it, mPaint)
                    }
                }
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
        var nearestIndex = -1
        var nearestDistance = Int.MAX_VALUE.toFloat()
        mChartInfoList.forEachIndexed { index, chartInfo ->
            val distance = abs(touchX - chartInfo.region.left) + abs(touchX - chartInfo.region.right)
            // While dragging the nearest bar is taken at any distance. A plain click must fall
            // within getClickMaxDistance.
            if ((dragging || distance < getClickMaxDistance()) && distance < nearestDistance) {
                nearestIndex = index; nearestDistance = distance
            }
        }
        if (nearestIndex != -1) {
            val nearestChart = mChartInfoList[nearestIndex]
            var underY = 0f
            mChartInfoList.forEachIndexed { index, chartInfo ->
                if (chartInfo.region.centerX() == nearestChart.region.centerX()) {
                    val flag = underY == 0f
                    if (flag || chartInfo.region.top < underY) {
                        underY = chartInfo.region.top
                        nearestIndex = index
                    }
                }
            }
        }
        return nearestIndex
    }

    override fun getRect(index: Int): RectF? {
        if (index !in mChartInfoList.indices) {
            return null
        }
        val pointF = mChartInfoList[index]
        return RectF(pointF.region)
    }

    override fun getDataIndex(chartIndex: Int): Int {
        return if (chartIndex !in mChartInfoList.indices) {
            -1
        } else mChartInfoList[chartIndex].dataIndex
    }

    /**
     * Twice the bar width, matched against the edge-distance sum above.
     */
    override fun getClickMaxDistance(): Int =
        (mBarWidth * 2).roundToInt()
}
