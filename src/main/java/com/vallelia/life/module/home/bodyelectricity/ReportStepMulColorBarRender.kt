package com.vallelia.life.module.home.bodyelectricity

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF

import com.vallelia.life.module.home.rate.vertical.ChartRender
import com.vallelia.life.module.home.rate.vertical.CustomStyleChartBar

import kotlin.math.abs
import kotlin.math.roundToInt

class ReportStepMulColorBarRender(chartBar: CustomStyleChartBar<*>, var mBarWidth: Float) : ChartRender<ReportStepMulColorBarData, ReportStepMulColorBarChartInfo>(chartBar) {

    private val mPaint: Paint = Paint()
    init {
        with(mPaint){
            style = Paint.Style.FILL
            isDither = true
            isAntiAlias = true
        }
    }

    override fun calculateChartInfo(content: RectF) {
        chartBar.adjustLabelMaxineValue()
        mChartInfoList.clear()

        val xableValueCount = chartBar.xMaxValue - chartBar.xMinValue + 1//比如最小值是1，最大值是5，5-1=4，需要+1，所以是5段
        val yableValueCount = chartBar.yMaxValue - chartBar.yMinValue

        // At least two x values and a positive y span are needed, otherwise the block sizes would
        // divide by zero or be meaningless.
        if (xableValueCount <= 1 || yableValueCount <= 0 || mDataList.isEmpty()) {
            return
        }

        if (mDataList.size > 1) {
            mDataList.sortBy { it.xLocation }
        }

        val xBlockWidth = content.width() / xableValueCount
        val yBlockHeight = content.height() / yableValueCount

        for (dataIndex in mDataList.indices) {
            val data = mDataList[dataIndex]

            //没有数据 直接不需要展示
            if (data.valueList.isEmpty()) {
                continue
            }
            for (bean in data.valueList) {
                var startX = if (chartBar.bottomLabelCenter) {
                    content.left + (data.xLocation - chartBar.xMinValue) * xBlockWidth + xBlockWidth / 2 - mBarWidth / 2
                } else {
                    content.left + (data.xLocation - chartBar.xMinValue) * xBlockWidth
                }

                // A bar whose max equals min would have zero height, so it is widened by 0.1 on
                // each side to stay visible; this changes the bean itself.
                if (bean.max == bean.min) {
                    bean.min = bean.min - 0.1f
                    bean.max = bean.max + 0.1f
                }

                val endX = startX + mBarWidth
                //左右两边超出的不显示
                if (endX > content.right || endX < content.left) {
                    continue
                }
                val barPosition = RectF(
                    startX, content.bottom - (bean.max - chartBar.yMinValue) * yBlockHeight,
                    endX,
                    content.bottom - (bean.min - chartBar.yMinValue) * yBlockHeight
                )
                // dataIndex points into the sorted data list, and several bars may share it when a
                // value list has several beans.
                mChartInfoList.add(ReportStepMulColorBarChartInfo(dataIndex = dataIndex, position = barPosition, color = bean.color, alpha = bean.alpha, topRadius = bean.topRadius, bottomRadius = bean.bottomRadius))

            }

        }
    }

    override fun drawChart(canvas: Canvas, content: RectF) {
        if (mChartInfoList.isEmpty()) {
            return
        }

        for (item in mChartInfoList) {
            mPaint.color = item.color
            mPaint.alpha = (item.alpha * 255).toInt()
            if (item.topRadius > 0 && item.bottomRadius > 0) {
                // When both radii are set they are passed as the x and y corner radii, so all four
                // corners are rounded alike.
                canvas.drawRoundRect(item.position, item.topRadius, item.bottomRadius, mPaint)
            } else if (item.topRadius > 0) {
                //顶部有圆角的绘制
                val restore = canvas.save()
                canvas.clipRect(item.position) //只绘制一个矩形大小 不会绘制出屏幕外
                val rectF = RectF(item.position)
                // Extending the rect down by one radius puts the bottom corners outside the clip,
                // so only the top corners show rounded.
                rectF.bottom = rectF.bottom + item.topRadius.toFloat() //向下延伸一个圆弧高度，超出矩形被裁剪
                canvas.drawRoundRect(rectF, item.topRadius.toFloat(), item.topRadius.toFloat(), mPaint)
                canvas.restoreToCount(restore)
            } else if (item.bottomRadius > 0) {
                //底部有圆角的绘制
                val restore = canvas.save()
                canvas.clipRect(item.position)
                val rectF = RectF(item.position)
                // Extending the rect up by one radius puts the top corners outside the clip, so
                // only the bottom corners show rounded.
                rectF.top = rectF.top - item.bottomRadius.toFloat() //向上延伸一个圆弧高度，超出矩形被裁剪
                canvas.drawRoundRect(rectF, item.bottomRadius.toFloat(), item.bottomRadius.toFloat(), mPaint)
                canvas.restoreToCount(restore)
            } else {
                canvas.drawRect(item.position, mPaint)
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
        var minDistance = Int.MAX_VALUE.toFloat()
        var result = -1

        for (i in mChartInfoList.indices) {
            val chartInfo = mChartInfoList[i]
            // Sum of distances to both edges is smallest near the bar's centre; for a touch
            // between the edges it equals the bar width.
            val barDistance = abs(touchX - chartInfo.position.left) + abs(touchX - chartInfo.position.right)
            // While dragging, the nearest bar always wins; a tap only counts when this distance is
            // under twice the bar width.
            if (dragging || barDistance < getClickMaxDistance()) {
                if (barDistance < minDistance) {
                    minDistance = barDistance
                    result = i
                }
            }
        }
        return result
    }

    override fun getRect(index: Int): RectF? {
        if (index in mChartInfoList.indices) {
            return mChartInfoList[index].position
        }
        return null
    }

    override fun getDataIndex(chartIndex: Int): Int {
        if (chartIndex in mChartInfoList.indices) {
            return mChartInfoList[chartIndex].dataIndex
        }
        return -1
    }

    override fun getClickMaxDistance(): Int {
        return (mBarWidth * 2).roundToInt()
    }
}
