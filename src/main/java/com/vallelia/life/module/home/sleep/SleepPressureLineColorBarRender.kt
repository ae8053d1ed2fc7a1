package com.vallelia.life.module.home.sleep

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import com.vallelia.life.module.home.rate.vertical.ChartRender
import com.vallelia.life.module.home.rate.vertical.CustomStyleChartBar
import kotlin.math.abs
import kotlin.math.roundToInt

class SleepPressureLineColorBarRender(

    chartBar: CustomStyleChartBar<*>,
    /**
     * 线条颜色
     */
    var mLineColor: Int,

    /**
     * 圆点大小 px
     */
    var mCircleRadius: Float,

    /**
     * 圆点外轮廓的大小
     */
    var mCircleStrokeSize: Float,

    /**
     * 线条宽度
     */
    var mLineWidth: Float
) : ChartRender<SleepPressureLineDataBean, SleepPressureLineBarChartInfo>(chartBar){

    private val mPaint = Paint()

    init {
        mPaint.style = Paint.Style.FILL
        mPaint.isDither = true
        mPaint.isAntiAlias = true
    }


    override fun calculateChartInfo(content: RectF) {
        mChartInfoList.clear()
        // X range is inclusive, so one slot per integer step; e.g. min 0, max 23 gives 24 slots,
        // so each slot is content width / 24.
        val xSum = chartBar.xMaxValue - chartBar.xMinValue + 1
        val ySum = chartBar.yMaxValue - chartBar.yMinValue
        // Needs at least two x slots and a positive y span, otherwise the intervals below would
        // divide by zero or collapse; on failure the info list stays empty and nothing is drawn.
        if (xSum > 1 && ySum > 0f && mDataList.isNotEmpty()) {
            if (mDataList.size > 1) {
                // Points are joined in list order, so sorting by x keeps the line from doubling
                // back.
                mDataList.sortBy { it.xLocation }
            }

            val xInterval = content.width() / xSum
            val yInterval = content.height() / ySum
            mDataList.forEachIndexed { index, itemData ->
                val centerX = if (chartBar.bottomLabelCenter) {
                    // 计算下标中心点偏移位置
                    val cPointX = content.left + xInterval * (itemData.xLocation - chartBar.xMinValue)
                    // Centred labels put the dot in the middle of its slot.
                    cPointX + xInterval / 2
                } else {
                    val cPointX = content.left + xInterval * (itemData.xLocation - chartBar.xMinValue)
                    // Otherwise the dot is pushed right by its full outer radius so its ring is
                    // not clipped at the slot's left edge.
                    cPointX + mCircleRadius + mCircleStrokeSize
                }
                // Canvas y grows downward, so the value is measured up from the bottom; yMinValue
                // lands exactly on content.bottom.
                val centerY = content.bottom - (itemData.yLocation - chartBar.yMinValue) * yInterval

                // The index here refers to the sorted data list, not the original order.
                val chartInfo = SleepPressureLineBarChartInfo(index, centerX, centerY)
                chartInfo.color = itemData.color
                chartInfo.alpha = itemData.alpha
                mChartInfoList.add(chartInfo)
            }
        }
    }

    override fun drawChart(canvas: Canvas, content: RectF) {
        if (mChartInfoList.isEmpty()) return
        mPaint.strokeWidth = mLineWidth
        var chartInfo: SleepPressureLineBarChartInfo
        if (mChartInfoList.size == 1) {
            chartInfo = mChartInfoList[0]
            // 线条
            mPaint.color = mLineColor
            // A zero-length line; with one point only the dot is visible.
            canvas.drawLine(chartInfo.centerX, chartInfo.centerY, chartInfo.centerX, chartInfo.centerY, mPaint)

            mPaint.color = chartInfo.color
            //父圆点
            canvas.drawCircle(chartInfo.centerX, chartInfo.centerY, mCircleRadius + mCircleStrokeSize, mPaint)
            mPaint.color = Color.WHITE
            // 子圆点
            canvas.drawCircle(chartInfo.centerX, chartInfo.centerY, mCircleRadius, mPaint)
        } else {
            // Each step draws the segment to the current point first, then the previous point's
            // dots, so dots sit on top of the line ends.
            mChartInfoList.forEachIndexed { index, info ->
                if (index > 0) {
                    var top = mChartInfoList[index - 1]
                    // 线条
                    mPaint.color = mLineColor
                    canvas.drawLine(top.centerX, top.centerY, info.centerX, info.centerY, mPaint)

                    mPaint.color = top.color
                    canvas.drawCircle(top.centerX, top.centerY, mCircleRadius + mCircleStrokeSize, mPaint)

                    mPaint.color = Color.WHITE
                    // 子圆点
                    canvas.drawCircle(top.centerX, top.centerY, mCircleRadius, mPaint)

                    // The last point has no later segment to trigger its dots, so they are drawn
                    // here.
                    if (index == mChartInfoList.size - 1) {
                        mPaint.color = info.color
                        //父圆点
                        canvas.drawCircle(info.centerX, info.centerY, mCircleRadius + mCircleStrokeSize, mPaint)

                        mPaint.color = Color.WHITE
                        // 子圆点
                        canvas.drawCircle(info.centerX, info.centerY, mCircleRadius, mPaint)
                    }
                }
            }
        }
    }


    override fun canTouch(): Boolean {
        return mChartInfoList.isNotEmpty()
    }

    override fun getClickMaxDistance(): Int {
        val showSize = mCircleRadius + mCircleStrokeSize
        // Tap tolerance is four times the outer dot size; e.g. radius 6 plus stroke 2 gives 32 px.
        return showSize.roundToInt() * 4
    }

    override fun getNearestChartIndex(touchX: Float, dragging: Boolean): Int {
        if (mChartInfoList.isEmpty()) {
            return -1
        }
        // Only horizontal distance counts; vertical touch position is ignored.
        var minDistance = Int.MAX_VALUE.toFloat()
        var nearestIndex = -1
        mChartInfoList.forEachIndexed { index, dataInfo ->
            val distance = abs(touchX - dataInfo.centerX)
            // While dragging, the nearest point is always chosen; a tap must fall within the click
            // distance or -1 is returned.
            if ((dragging || distance < getClickMaxDistance()) && distance < minDistance) {
                minDistance = abs(touchX - dataInfo.centerX)
                nearestIndex = index
            }
        }
        return nearestIndex
    }

    override fun getRect(index: Int): RectF? {
        if (index < 0 || index >= mChartInfoList.size) return null
        val info = mChartInfoList[index]
        // Bounds of the outer dot, including its stroke ring.
        return RectF(
            info.centerX - mCircleRadius - mCircleStrokeSize,
            info.centerY - mCircleRadius - mCircleStrokeSize,
            info.centerX + mCircleRadius + mCircleStrokeSize,
            info.centerY + mCircleRadius + mCircleStrokeSize
        )
    }

    override fun getDataIndex(chartIndex: Int): Int {
        return if (chartIndex < 0 || chartIndex >= mChartInfoList.size) -1 else mChartInfoList[chartIndex].dataIndex
    }
}
