package com.vallelia.life.module.user.newhealthreport

import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Shader
import com.vallelia.life.module.home.rate.vertical.ChartRender
import com.vallelia.life.module.home.rate.vertical.CustomStyleChartBar
import kotlin.math.abs

/**
 * 按颜色分段绘制折线，并在线下方填充渐变阴影
 */
class ReportStepMulColorCubicRender(chartBar: CustomStyleChartBar<*>,var mLineHeight:Float) :
    ChartRender<ReportStepMulColorCubicData, ReportStepMulColorCubicChartInfo>(chartBar) {

    private val mPaint = Paint()
    private var mClickRegion: RectF?=null
    private val mChartList = mutableListOf<ReportStepMulColorChartConfig>()

    init {
        mPaint.style = Paint.Style.FILL
        mPaint.isDither = true
        mPaint.isAntiAlias = true
    }

    /**
     * 计算数据点的位置
     */
    override fun calculateChartInfo(content: RectF) {
        // Segments are rebuilt from scratch on every layout, so stale points never survive a data
        // or size change.
        mChartList.clear()
        chartBar.adjustLabelMaxineValue()
        if (mDataList.isEmpty()) {
            return
        }
        //按横坐标排序
        if (mDataList.size > 1) {
            // Sorting by xLocation lets each segment join points in ascending x order and keeps
            // dataIndex consistent with that order.
            mDataList.sortBy {
                it.xLocation
            }
        }

        val deltaX = chartBar.getXMaxValue() - chartBar.getXMinValue()
        val deltaY = chartBar.getYMaxValue() - chartBar.getYMinValue()

        // A zero or negative range or an empty content area would give infinite or negative
        // ratios, so no segments are built.
        if (deltaX <= 0 || deltaY <= 0f || content.width() <= 0f || content.height() <= 0f) {
            return
        }

        val ratioX = content.width() / deltaX.toFloat()
        val ratioY = content.height() / deltaY.toFloat()
        var lastConfig : ReportStepMulColorChartConfig?=null
        var lastSetColor=-1
        for (i in 0 until mDataList.size) {
            val itemData = mDataList[i]

            // -1 marks that no color has been seen yet.
            if (lastSetColor == -1) {
                lastSetColor = itemData.color
            }

            //txt的颜色和本次数据的颜色不相同，进入下一个组
            if (itemData.value < 0 || lastSetColor != itemData.color) {
                //入参改变则不计入同一个配置中
                //TODO：后续需要的话修改分段逻辑
                lastConfig = null
            }
            // Values outside the y range are skipped without starting a new segment, so the points
            // on either side of them can still be joined.
            if (chartBar.getYMinValue() <= itemData.value && itemData.value<=chartBar.getYMaxValue()){
                //当显示范围包含该范围的值
                if (lastConfig == null) {
                    // A segment takes its line color, gradient and alpha from its first point
                    // only.
                    lastConfig = ReportStepMulColorChartConfig(
                        mutableListOf(),
                        itemData.color,
                        itemData.gradientBgStartColor,
                        itemData.gradientBgEndColor,
                        itemData.bgAlpha
                    )
                    lastSetColor = itemData.color
                    mChartList.add(lastConfig)
                }

                val p = PointF()
                p.x = content.left + (itemData.xLocation - chartBar.getXMinValue()) * ratioX

                // Canvas y grows downward, so larger values sit closer to content.top.
                p.y =
                    content.bottom - (itemData.value - chartBar.getYMinValue()) * ratioY
                lastConfig.chartInfoList.add(ReportStepMulColorCubicChartInfo(i, p))
            }
        }
    }

    override fun drawChart(canvas: Canvas, content: RectF) {

        if (mChartList.isEmpty()) {
            return
        }

        mChartList.forEach {
            if (it.chartInfoList.isNotEmpty()) {
                // The dash effect is set on the shared paint before every segment, so the line,
                // the dot and the fill are all drawn with it.
                mPaint.pathEffect = DashPathEffect(floatArrayOf(15.0f, 5.0f), 5.0f)
                var minHeight = -1f
                var maxHeight = -1f

                //单独绘制一个圆形
                if (it.chartInfoList.size == 1) {
                    mPaint.shader = null
                    mPaint.style = Paint.Style.FILL
                    mPaint.color = it.color
                    canvas.drawCircle(
                        it.chartInfoList[0].position.x,
                        it.chartInfoList[0].position.y,
                        mLineHeight / 2,
                        mPaint
                    )
                }else {
                    var line: Path?=null
                    var curve: Path?=null
                    var lastX = -1f
                    var lastY = -1f
                    var firstX = -1f
                    it.chartInfoList.forEachIndexed { index, info ->
                        if (line == null) {
                            line = Path()
                            line!!.moveTo(info.position.x, info.position.y)

                            firstX = info.position.x

                            curve = Path()
                            curve!!.moveTo(info.position.x, info.position.y)
                        } else {
                            line!!.lineTo(info.position.x, info.position.y)
                            curve!!.lineTo(info.position.x, info.position.y)
                        }
                        // In canvas coordinates minHeight is the highest point on screen and
                        // maxHeight the lowest; -1 marks that neither has been set yet.
                        minHeight =
                            if (minHeight == -1f) info.position.y else Math.min(
                                minHeight,
                                info.position.y
                            )
                        maxHeight =
                            if (maxHeight == -1f) info.position.y else Math.max(
                                maxHeight,
                                info.position.y
                            )
                        lastX = info.position.x
                        lastY = info.position.y
                    }
                    line?.let { line ->
                        mPaint.style = Paint.Style.STROKE
                        mPaint.color = it.color
                        mPaint.strokeWidth = mLineHeight
                        mPaint.shader = null
                        canvas.drawPath(line, mPaint)
                    }

                    // The fill path runs down from the last point to the lowest y, across to the
                    // first x, and then closes. For example, points at y=40 and y=80 give a fill
                    // whose bottom edge is at y=80, not at the chart baseline.
                    curve?.let { curve ->
                        if (it.gradientStartColor == -1 || it.gradientEndColor == -1) {
                            return@let
                        }

                        if (lastY != maxHeight) {
                            curve.lineTo(lastX, maxHeight)
                        }
                        curve.lineTo(firstX, maxHeight)
                        curve.close()

                        mPaint.style = Paint.Style.FILL
                        mPaint.color = it.gradientEndColor
                        // Alpha is set after color because setting color overwrites alpha. For
                        // example, a bgAlpha of 0.5 gives an alpha of 127.
                        mPaint.alpha = (it.bgAlpha * 255).toInt()
                        // The gradient runs vertically from the lowest point (start color) to the
                        // highest point (end color).
                        mPaint.shader = LinearGradient(
                            firstX,
                            maxHeight,
                            firstX,
                            minHeight,
                            it.gradientStartColor,
                            it.gradientEndColor,
                            Shader.TileMode.CLAMP
                        )
                        canvas.drawPath(curve, mPaint)
                    }
                }
            }
        }
    }

    override fun canTouch(): Boolean {
        return !mChartList.isEmpty()
    }

    override fun getClickMaxDistance(): Int {
        return 20
    }

    override fun getNearestChartIndex(touchX: Float, dragging: Boolean): Int {

        // The region is cleared first so getRect returns null when no point is in reach.
        mClickRegion = null
        if (mChartList.isEmpty()) {
            return -1
        }

        var minDis = Int.MAX_VALUE.toFloat()
        var index = -1

        mChartList.forEachIndexed { it ,chartConfig->
            if (chartConfig.chartInfoList.isEmpty()) {
                return@forEachIndexed
            }

            run chartInfoList@{
                chartConfig.chartInfoList.forEach chartInfo@{

                    val curDis = abs(it.position.x - touchX)

                    //取距离触摸点最近的数据点
                    if (dragging || curDis < getClickMaxDistance()) {
                        if (minDis > curDis) {
                            minDis = curDis
                            index = it.dataIndex
                            if (mClickRegion == null) {
                                mClickRegion = RectF()
                            }
                            // The region has zero width and is the line width tall, centred on the
                            // chosen point.
                            mClickRegion!!.left = it.position.x
                            mClickRegion!!.right = it.position.x
                            mClickRegion!!.top =
                                (it.position.y - mLineHeight / 2)
                            mClickRegion!!.bottom =
                                (it.position.y + mLineHeight / 2)
                        }
                    }
                }
            }
        }
        return index
    }

    /**
     * Point indices are already data-list indices, so no mapping is needed.
     */
    override fun getDataIndex(chartIndex: Int): Int {
        return chartIndex
    }


    /**
     * The index argument is ignored; the result is the region of the last getNearestChartIndex
     * call.
     */
    override fun getRect(index: Int): RectF? {
        return mClickRegion
    }
}
