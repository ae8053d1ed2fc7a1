package com.vallelia.life.module.home.bodyelectricity

import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Shader

import com.vallelia.life.module.home.rate.vertical.ChartRender
import com.vallelia.life.module.home.rate.vertical.CustomStyleChartBar

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Draws each run of same-colored, in-range points as a polyline with a gradient fill beneath it; a
 * run of one point is drawn as a dot of diameter mLineHeight.
 */
class BodyElectricityMulColorCubicRender(chartBar: CustomStyleChartBar<*>, var mLineHeight: Float) : ChartRender<BodyElectricityMulColorCubicData, BodyElectricityMulColorCubicChartInfo>(chartBar) {

    private var mClickRegion: RectF? = null
    private val mChartList = ArrayList<BodyElectricityMulColorChartConfig>()

    private val mPaint: Paint = Paint()

    init {
        mPaint.style = Paint.Style.FILL
        mPaint.isDither = true
        mPaint.isAntiAlias = true
    }

    override fun calculateChartInfo(content: RectF) {
        mChartList.clear()
        chartBar.adjustLabelMaxineValue()
        if (mDataList.isEmpty()) return
        // Segments are built in x order, so points must be sorted before walking them; a single
        // point needs no sort.
        if (mDataList.size > 1) {
            mDataList.sortBy { it.xLocation }
        }
        val xdis = chartBar.xMaxValue - chartBar.xMinValue
        val ydis = chartBar.yMaxValue - chartBar.yMinValue
        // A zero or negative axis span or empty content area would give a divide by zero or
        // inverted scale, so nothing is built and mChartList stays empty.
        if (xdis <= 0 || ydis <= 0F || content.width() <= 0F || content.height() <= 0F) return
        val xScale: Float = content.width() / xdis
        val yScale: Float = content.height() / ydis
        // Color of the segment currently being built; a color change starts a new segment
        var gradientStartColor = -1
        var config: BodyElectricityMulColorChartConfig? = null
        mDataList.forEachIndexed { index, cubicData ->
            if (gradientStartColor == -1) {
                gradientStartColor = cubicData.color
            }
            // A negative value or a color change breaks the current segment, so the next in-range
            // point opens a new one instead of joining across the gap.
            if (cubicData.value < 0 || gradientStartColor != cubicData.color) {
                config = null
            }
            // Out-of-range values add no point but do not end the segment by themselves, so the
            // line joins straight across them when the color is unchanged.
            if (cubicData.value in chartBar.yMinValue..chartBar.yMaxValue) {
                if (config == null) {
                    config = BodyElectricityMulColorChartConfig(ArrayList(), cubicData.color, cubicData.gradientBgStartColor, cubicData.gradientBgEndColor, cubicData.bgAlpha)
                    gradientStartColor = cubicData.color
                    mChartList.add(config!!)
                }
                val point = PointF()
                point.x = (content.left + (cubicData.xLocation - chartBar.xMinValue) * xScale)
                // Screen y grows downward, so the value is measured up from content.bottom; e.g.
                // range 0..100 on a 200px-high area puts value 25 at bottom - 50.
                point.y = content.bottom - (cubicData.value - chartBar.yMinValue) * yScale
                config?.apply {
                    // The original data index is kept so touch lookups map back into mDataList
                    // even after skipped points.
                    chartInfoList.add(BodyElectricityMulColorCubicChartInfo(index, point))
                }
            }
        }
    }

    override fun drawChart(canvas: Canvas, content: RectF) {
        if (mChartList.isEmpty()) return
        mChartList.forEach {
            if (it.chartInfoList.isNotEmpty()) {
                var path: Path? = null
                var gradientPath: Path? = null
                var gradientMinY = -1F
                var gradientMaxY = -1F
                var xEnd = -1F
                var yEnd = -1F
                var xStart = -1F
                if (it.chartInfoList.size == 1) {
                    mPaint.shader = null
                    mPaint.style = Paint.Style.FILL
                    mPaint.color = it.color
                    canvas.drawCircle(it.chartInfoList[0].position.x, it.chartInfoList[0].position.y, mLineHeight / 2, mPaint)
                } else {
                    it.chartInfoList.forEach { info ->
                        if (path == null) {
                            path = Path()
                            path?.moveTo(info.position.x, info.position.y)
                            xStart = info.position.x
                            yEnd = info.position.y
                            gradientPath = Path()
                            gradientPath?.moveTo(info.position.x, info.position.y)
                        } else {
                            path?.lineTo(info.position.x, info.position.y)
                            gradientPath?.lineTo(info.position.x, info.position.y)
                        }
                        // -1 doubles as "unset", so a point lying exactly at y = -1 would be
                        // treated as unset.
                        gradientMinY = if (gradientMinY == -1F) info.position.y else min(gradientMinY, info.position.y)
                        gradientMaxY = if (gradientMaxY == -1F) info.position.y else max(gradientMaxY, info.position.y)
                        xEnd = info.position.x
                        yEnd = info.position.y
                    }
                }
                path?.let { p ->
                    mPaint.style = Paint.Style.STROKE
                    mPaint.color = it.color
                    mPaint.strokeWidth = mLineHeight
                    mPaint.shader = null
                    canvas.drawPath(p, mPaint)
                }
                gradientPath?.let { gradientPath ->
                    if (it.gradientStartColor == -1 || it.gradientEndColor == -1) return@let
                    // The fill is closed down to the lowest screen point (largest y), not to
                    // content.bottom, so the gradient covers only the segment's own vertical
                    // extent.
                    if (yEnd != gradientMaxY) {
                        gradientPath.lineTo(xEnd, gradientMaxY)
                    }
                    gradientPath.lineTo(xStart, gradientMaxY)
                    gradientPath.close()

                    mPaint.style = Paint.Style.FILL
                    mPaint.color = it.gradientEndColor
                    // alpha is set after color because setting color resets alpha; bgAlpha is
                    // expected in 0..1.
                    mPaint.alpha = (it.bgAlpha * 255).toInt()
                    val shader = LinearGradient(xStart, gradientMaxY, xStart, gradientMinY, it.gradientStartColor, it.gradientEndColor, Shader.TileMode.CLAMP)
                    mPaint.shader = shader
                    canvas.drawPath(gradientPath, mPaint)
                }
            }
        }
    }

    override fun canTouch(): Boolean = mChartList.isNotEmpty()

    override fun getClickMaxDistance(): Int = 20

    override fun getNearestChartIndex(touchX: Float, dragging: Boolean): Int {
        mClickRegion = null
        if (mChartList.isEmpty()) return -1
        var index = -1
        var minDistance = Integer.MAX_VALUE.toFloat()
        for (chartInfoIndex in 0 until mChartList.size) {
            val info = mChartList[chartInfoIndex]
            if (info.chartInfoList.isNotEmpty()) {
                info.chartInfoList.forEachIndexed { _, cubicChartInfo ->
                    val distance: Float = abs(cubicChartInfo.position.x - touchX)
                    // While dragging the nearest point wins at any distance; a tap only counts
                    // within getClickMaxDistance() pixels on x.
                    if ((dragging || distance < getClickMaxDistance()) && minDistance > distance) {
                        index = cubicChartInfo.dataIndex
                        minDistance = distance
                        if (mClickRegion == null) {
                            mClickRegion = RectF()
                        }
                        // The highlight region is zero width, centered on the point and
                        // mLineHeight tall.
                        mClickRegion?.left = cubicChartInfo.position.x
                        mClickRegion?.right = cubicChartInfo.position.x
                        mClickRegion?.top = cubicChartInfo.position.y - mLineHeight / 2
                        mClickRegion?.bottom = cubicChartInfo.position.y + mLineHeight / 2
                    }
                }
            }
        }
        return index
    }

    override fun getDataIndex(chartIndex: Int): Int {
        return chartIndex
    }

    override fun getRect(index: Int): RectF? {
        return mClickRegion
    }
}
