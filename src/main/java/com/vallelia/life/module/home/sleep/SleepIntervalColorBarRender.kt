package com.vallelia.life.module.home.sleep

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF

import com.vallelia.life.module.home.rate.vertical.ChartRender
import com.vallelia.life.module.home.rate.vertical.CustomStyleChartBar
import com.watch.life.R
import kotlin.math.abs

/**
 * Draws sleep stages as rounded bars spanning a range of x positions, with each stage type on its
 * own row.
 */
class SleepIntervalColorBarRender(chartBar: CustomStyleChartBar<*>) :
    ChartRender<SleepColumnarDataBean, SleepColumnarBarChartInfo>(chartBar) {
    private val mPaint: Paint = Paint()
    var mRadius: Float

    init {
        mPaint.style = Paint.Style.FILL
        mPaint.isDither = true
        mPaint.isAntiAlias = true
        mRadius = chartBar.resources.getDimensionPixelSize(R.dimen.sw_dp_1).toFloat()
    }


    override fun calculateChartInfo(content: RectF) {
        chartBar.adjustLabelMaxineValue()
        mChartInfoList.clear()

        val xCount = chartBar.xMaxValue - chartBar.xMinValue + 1
        val valueDistance: Float = chartBar.yMaxValue - chartBar.yMinValue
        // Without at least two x positions, a positive y range and data, no bars are built, so
        // touch and drawing do nothing.
        if (xCount <= 1 || valueDistance <= 0f || mDataList.isEmpty()) {
            return
        }

        // Bars are built in x order, so a chart index follows time order and is also the data
        // index stored in the info.
        if (mDataList.size > 1) {
            mDataList.sortBy {
                it.xLocation
            }
        }

        val valueDistance1: Float = chartBar.yMaxValue - chartBar.yMinValue

        val xItemWidth: Float = content.width() / xCount
        // Each y unit gets the height left after the grid rows of the left labels are taken off.
        val yItemWidth = (content.height() - (chartBar.mLabelYLeftList.size * chartBar.gridXHeight)) / valueDistance1

        var i = 0
        val length = mDataList.size
        while (i < length) {
            val data = mDataList[i]

            val xLeft: Float = content.left + (data.xLocation - chartBar.xMinValue) * xItemWidth
            // A bar covers data.length units from xLocation; e.g. xLocation 10, length 5 and a
            // minimum of 0 span x units 10 to 15.
            val xRight: Float = content.left + (data.xLocation + data.length - chartBar.xMinValue) * xItemWidth

            // 按睡眠类型减去对应数量的网格高度
            val yCount = getGrindLineCount(data.type)
            // Subtracting whole grid rows by type moves each stage to its own row; types other
            // than 2, 3 and 4 are lifted four rows.
            val yStart = content.bottom - (data.max - chartBar.yMinValue) * yItemWidth - yCount * chartBar.gridXHeight
            val yEnd = content.bottom - (data.min - chartBar.yMinValue) * yItemWidth - yCount * chartBar.gridXHeight

            val chartInfo = SleepColumnarBarChartInfo(
                i, RectF(xLeft, yStart, xRight, yEnd), 0, 0f, 1
            )
            chartInfo.color = data.color
            chartInfo.alpha = data.alpha
            mChartInfoList.add(chartInfo)
            i++
        }
    }

    private fun getGrindLineCount(type: Int): Int {
        return when (type) {
            4 -> 3
            2 -> 2
            3 -> 1
            else -> 4
        }
    }

    override fun drawChart(canvas: Canvas, content: RectF) {
        if (mChartInfoList.isEmpty()) {
            return
        }
        mPaint.style = Paint.Style.FILL

        for (info in mChartInfoList) {
            mPaint.color = info.color
            // Alpha is a fraction from 0 to 1 scaled to 0–255; it is set after the colour because
            // setting the colour also replaces the alpha.
            mPaint.alpha = (info.alpha * 255).toInt()
            val region: RectF = info.region
            canvas.drawRoundRect(region, mRadius, mRadius, mPaint)
        }
    }

    override fun canTouch(): Boolean {
        return !mChartInfoList.isEmpty()
    }

    override fun getNearestChartIndex(touchX: Float, dragging: Boolean): Int {
        if (mChartInfoList.isEmpty()) {
            return -1
        }

        var nearestIndex = -1
        var minDistance: Float = Int.MAX_VALUE.toFloat()
        var i = 0
        val length = mChartInfoList.size
        while (i < length) {
            val info = mChartInfoList[i]
            // This is the sum of distances to both edges. It is the same at any x inside a bar
            // (the bar's width), so a touch inside a bar favours the narrowest bar.
            val distance = abs(touchX - info.region.left) + abs(touchX - info.region.right)
            if (distance < minDistance) {
                minDistance = distance
                nearestIndex = i
            }
            i++
        }
        return nearestIndex
    }

    override fun getRect(index: Int): RectF? {
        if (index in 0 until mChartInfoList.size) {
            val region: RectF = mChartInfoList[index].region
            // Returns a copy, so callers cannot change the stored region.
            return RectF(region.left, region.top, region.right, region.bottom)
        }
        return null
    }

    override fun getDataIndex(chartIndex: Int): Int {
        if ((chartIndex in 0 until mChartInfoList.size)) {
            return mChartInfoList[chartIndex].dataIndex
        }
        return -1
    }

    override fun getClickMaxDistance(): Int {
        return 10
    }

    override fun drawXLastGrindLine(): Boolean {
        return true
    }
}
