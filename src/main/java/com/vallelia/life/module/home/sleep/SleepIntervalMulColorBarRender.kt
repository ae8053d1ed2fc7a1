package com.vallelia.life.module.home.sleep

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
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * 多颜色区间柱状图渲染
 */
class SleepIntervalMulColorBarRender(
    chartBar: CustomStyleChartBar<*>,
    var mBarWidth: Float,
    var mLineColor: Int
) : ChartRender<SleepColumnarMulDataBean, SleepColumnarBarMulChartInfo>(chartBar) {

    private val mPaint = Paint().apply {
        style = Paint.Style.FILL
        isDither = true
        isAntiAlias = true
    }

    private val mClipPath = Path()

    private val mSleepSpace = chartBar.resources.getDimensionPixelSize(R.dimen.sw_dp_1)

    private val mSleepSpaceColor = Color.WHITE

    private val mYSpaceLineList = mutableListOf<PointF>()

    override fun calculateChartInfo(content: RectF) {
        mChartInfoList.clear()
        /** 图表一共显示xMaxValue-xMinValue 列 */
        val columnCount = (chartBar.xMaxValue - chartBar.xMinValue + 1)
        /** 图表一共显示yMaxValue-yMinValue 行 */
        val rowCount = chartBar.yMaxValue - chartBar.yMinValue
        // Fewer than two columns, no rows or no data leaves mChartInfoList empty, so drawing and
        // touch both do nothing.
        if (columnCount <= 1 || rowCount <= 0 || mDataList.isEmpty()) {
            return
        }

        /** X轴每格的宽度 */
        val columnWidth = content.width() / columnCount
        /** Y轴每格的高度 */
        val rowHeight = content.height() / rowCount

        /** 保证点 按照 时间从小到大排序 */
        if (mDataList.size > 1) {
            // Sorting mDataList keeps bars in x order; dataIndex is the index after this sort, not
            // the caller's original order.
            mDataList.sortBy {
                it.xLocation
            }
        }

        /** 生成每个bar要显示的区域 */
        for (i in mDataList.indices) {
            val data = mDataList[i]

            if (data.dataList.isEmpty()) continue

            /** bar图x开始位置 */
            val left = if (chartBar.bottomLabelCenter) {
                /** 图形在列中间显示 */
                content.left + (data.xLocation - chartBar.xMinValue) * columnWidth + columnWidth / 2 - mBarWidth / 2
            } else {
                /** 图形在列左侧显示 */
                content.left + (data.xLocation - chartBar.xMinValue) * columnWidth
            }
            val right = left + mBarWidth
            /** bar图所属region */
            val region = RectF(left, -1f, right, -1f)
            val chartInfo =
                SleepColumnarBarMulChartInfo(i, region, data.topRadius, data.bottomRadius, mutableListOf(), mutableListOf())

            /** 生成每个item要显示的区域 */
            data.dataList.forEach {
                /** bar图y开始位置 */
                val top = content.bottom - (it.max - chartBar.yMinValue) * rowHeight
                /** bar图y结束位置 */
                val bottom = if (it.min == chartBar.yMinValue)
                    content.bottom
                else
                    content.bottom - (it.min - chartBar.yMinValue) * rowHeight - mSleepSpace
                chartInfo.chartList.add(
                    SleepColumnarBarMulChartItemInfo(
                        RectF(region.left, top, region.right, bottom),
                        it.color, it.alpha))
                // A region starting at -1 marks "no top yet", so the first item sets top directly;
                // later items take the smallest top. Bottom needs no sentinel because any real
                // bottom exceeds -1.
                region.top = if (region.top == -1f) top else min(top, region.top)
                region.bottom = max(bottom, region.bottom)
            }

            chartInfo.topRadius = data.topRadius;
            chartInfo.bottomRadius = data.bottomRadius;

            /** 按照顶部位置从上到下排序 */
            if (chartInfo.chartList.size > 1) {
                // Items are sorted by top so gap filling and the first-item rounded draw both see
                // the topmost segment first.
                chartInfo.chartList.sortBy {
                    it.region.top
                }
            }

            /***
             * 填充间隙区域
             */
            if (chartInfo.chartList.size > 1) {
                for(j in 0 until chartInfo.chartList.size) {
                    if(j < chartInfo.chartList.size - 1) {
                        val curChart = chartInfo.chartList[j]
                        val nextChart = chartInfo.chartList[j+1]
                        // Only a strict gap between consecutive items, after sorting by top,
                        // becomes a white space rect; touching or overlapping items add nothing.
                        if(curChart.region.bottom < nextChart.region.top) {
                            val spaceChart = RectF(curChart.region)
                            spaceChart.top = curChart.region.bottom
                            spaceChart.bottom = nextChart.region.top
                            chartInfo.spaceCharList.add(spaceChart)
                        }
                    }
                }
            }

            mChartInfoList.add(chartInfo)
        }
    }

    override fun drawChart(canvas: Canvas, content: RectF) {
        if (mChartInfoList.isEmpty()) {
            return
        }

        /** 绘制bar图 */
        mPaint.style = Paint.Style.FILL

        mChartInfoList.forEach { info ->
            if (info.chartList.isEmpty())
                return@forEach
            if (info.topRadius > 0 && info.bottomRadius > 0) {
                /** 绘制bar图 */
                val save: Int = canvas.save()
                mClipPath.reset()
                mClipPath.addRoundRect(
                    info.region,
                    info.topRadius,
                    info.bottomRadius,
                    Path.Direction.CCW
                )
                // Clipping to a rounded path lets every coloured segment be drawn as a plain rect
                // while the bar's outer corners stay rounded.
                canvas.clipPath(mClipPath)
                info.chartList.forEach {
                    mPaint.color = it.color
                    // Item alpha is a fraction from 0 to 1 scaled to the paint's 0-255 range; 0.5
                    // gives 128.
                    mPaint.alpha = (255f * it.alpha).roundToInt()
                    canvas.drawRect(it.region, mPaint);
                }
                canvas.restoreToCount(save)

            } else if (info.topRadius > 0) {
                /** 绘制bar图 */
                val save: Int = canvas.save()
                /** 裁剪画布为图表区域大小防止圆弧显示不在图表框内 */
                canvas.clipRect(info.region)

                val regionTmp = RectF()
                regionTmp.left = info.region.left
                regionTmp.right = info.region.right
                regionTmp.top = info.region.top
                // The rect is extended by topRadius past the bar's bottom and then clipped, so
                // only the top corners appear rounded.
                regionTmp.bottom = info.region.bottom + info.topRadius

                // Alpha is not set here, so this draw uses whatever alpha the paint still holds
                // from the previous bar.
                mPaint.color = info.chartList.first().color
                canvas.drawRoundRect(regionTmp, info.topRadius, info.topRadius, mPaint)

                for (i in 1 until info.chartList.size) {
                    val it = info.chartList[i]
                    mPaint.color = it.color
                    mPaint.alpha = (255f * it.alpha).roundToInt()
                    canvas.drawRect(it.region, mPaint)
                }

                canvas.restoreToCount(save)
            } else if (info.bottomRadius > 0) {
                /** 绘制bar图 */
                val save: Int = canvas.save()
                /** 裁剪画布为图表区域大小防止圆弧显示不在图表框内 */
                canvas.clipRect(info.region)

                val regionTmp = RectF()
                regionTmp.left = info.region.left
                regionTmp.right = info.region.right
                // Mirror of the top case: extending upward by bottomRadius and clipping leaves
                // only the bottom corners rounded.
                regionTmp.top = info.region.top - info.bottomRadius
                regionTmp.bottom = info.region.bottom

                mPaint.color = info.chartList.first().color
                canvas.drawRoundRect(regionTmp, info.bottomRadius, info.bottomRadius, mPaint)

                for (i in 1 until info.chartList.size) {
                    val it = info.chartList[i]
                    mPaint.color = it.color
                    mPaint.alpha = (255f * it.alpha).roundToInt()
                    canvas.drawRect(it.region, mPaint)
                }

                canvas.restoreToCount(save)
            } else {
                /** 绘制bar图 */
                info.chartList.forEach {
                    mPaint.color = it.color
                    mPaint.alpha = (255f * it.alpha).roundToInt()
                    canvas.drawRect(it.region, mPaint);
                }
            }

            /**
             * 填充间隙区域
             */
            if(info.spaceCharList.isNotEmpty()) {
                // Alpha is set after colour because assigning colour also overwrites alpha; the
                // white gaps are drawn opaque over the segments.
                mPaint.color = mSleepSpaceColor
                mPaint.alpha = 255
                info.spaceCharList.forEach {
                    canvas.drawRect(it, mPaint)
                }
            }
        }
    }

    /**
     * Tap tolerance scales with bar width; a 6 px bar accepts distances below 12.
     */
    override fun getClickMaxDistance(): Int = (2 * mBarWidth).roundToInt()

    override fun canTouch(): Boolean = mChartInfoList.isNotEmpty()

    override fun getNearestChartIndex(touchX: Float, dragging: Boolean): Int {
        if (mChartInfoList.isEmpty()) {
            return -1
        }
        var minDistance = Int.MAX_VALUE.toFloat()
        var result = -1
        mChartInfoList.forEachIndexed { index, info ->
            val distance = abs(touchX - info.region.left) + abs(touchX - info.region.right)
            // While dragging any bar may be chosen; a tap must fall within clickMaxDistance, twice
            // the bar width.
            if ((dragging || distance < getClickMaxDistance()) && distance < minDistance) {
                minDistance = distance
                result = index
            }
        }

        /***
         * 当同一位置有多个bar时，返回top最小的那一个
         */
        if(result != -1) {
            val bar = mChartInfoList[result]
            // Among bars sharing the same centre x, the one with the smallest top is returned; 0
            // acts as "none seen yet".
            var minY = 0.0f;
            mChartInfoList.forEachIndexed { index, info ->
                if(info.region.centerX() == bar.region.centerX() && (minY == 0.0f || info.region.top < minY)) {
                    minY = info.region.top
                    result = index
                }
            }
        }

        return result
    }

    override fun getRect(index: Int): RectF? = if (index !in mChartInfoList.indices) {
        null
    } else {
        /** 返回新的对象 */
        val chartInfo = mChartInfoList[index]
        // A copy is returned so callers cannot move the stored region.
        RectF(chartInfo.region)
    }

    override fun getDataIndex(chartIndex: Int): Int = if (chartIndex !in mChartInfoList.indices) {
        -1
    } else {
        mChartInfoList[chartIndex].dataIndex
    }
}
