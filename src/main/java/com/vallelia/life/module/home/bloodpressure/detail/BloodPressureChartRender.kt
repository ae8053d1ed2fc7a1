package com.vallelia.life.module.home.bloodpressure.detail

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import com.vallelia.life.module.home.rate.vertical.BaseChartData
import com.vallelia.life.module.home.rate.vertical.BaseChartInfo
import com.vallelia.life.module.home.rate.vertical.ChartRender
import com.vallelia.life.module.home.rate.vertical.CustomStyleChartBar
import kotlin.math.abs
import kotlin.math.roundToInt

class BloodPressureChartRender(chartBar: CustomStyleChartBar<*>, var mBgInfo: BgInfo,
                               var mCircleInfo: CircleInfo? = null, var mIndicatorInfo: IndicatorInfo? = null
) : ChartRender<BloodPressureChartRender.Data,BloodPressureChartRender.ChartInfo>(chartBar) {
    private val mPaint: Paint = Paint()
    var mBarWidth = 0f
    private val mIndicatorMatrix = Matrix()

    init {
        mPaint.style = Paint.Style.FILL
        mPaint.isDither = true
        mPaint.isAntiAlias = true
    }

    /**
     * Rebuilds the list on every call; it stays empty if there is no data or an axis range is
     * empty or inverted.
     */
    override fun calculateChartInfo(content: RectF) {
        mChartInfoList.clear()
        if (mDataList.isEmpty()) {
            return
        }
        val xMax = (chartBar.getXMaxValue())
        val xMin = (chartBar.getXMinValue())
        val yMax = chartBar.getYMaxValue()
        val yMin = chartBar.getYMinValue()
        if (xMax <= xMin || yMax <= yMin) {
            return
        }

        // The +1 gives each integer x value a full slot, e.g. x from 1 to 7 splits the width into
        // 7 slots rather than 6.
        val unitXSpace = content.width() / (xMax - xMin + 1)
        val unitYSpace = content.height() / (yMax - yMin + 1)
        mBarWidth = calculateBarWidth(content.width())
        for (i in 0 until mDataList.size) {
            val data = mDataList[i]
            if (data.xLocation < xMin || data.xLocation > xMax) {
                continue
            } else {
                val left:Float
                if (chartBar.getBottomLabelCenter()) {
                    left = content.left + (data.xLocation - xMin) * unitXSpace + (unitXSpace - mBarWidth) / 2
                } else {
                    left = content.left + (data.xLocation - xMin) * unitXSpace
                }

                // Flat placeholder rects have top == bottom == 0; drawChart skips the track for
                // them, and they keep chart and data indices paired.
                if(data.maxY < data.minY || data.minY < yMin || data.minY > yMax || data.maxY < yMin || data.maxY > yMax) {
                    // Out-of-range values get a flat placeholder rect so indices stay aligned
                    mChartInfoList.add(ChartInfo(RectF(left, 0f, left + mBarWidth, 0f),i, RectF(left, 0f, left + mBarWidth,0f)))
                }else if(data.maxY == data.minY) {
                    // Equal max and min produce a square of side mBarWidth centred on the value,
                    // which drawChart shows as one cap.
                    val topY = content.top + (yMax - data.maxY) * unitYSpace
                    mChartInfoList.add(ChartInfo(RectF(left, topY - mBarWidth / 2, left + mBarWidth, topY + mBarWidth / 2),i,
                        RectF(left, topY - mBarWidth / 2, left + mBarWidth, topY + mBarWidth / 2)))
                } else {
                    val topY = content.top + (yMax - data.maxY) * unitYSpace
                    // y grows downward on the canvas, so larger values lie closer to content.top.
                    val bottomY = content.bottom - (data.minY - yMin) * unitYSpace
                    mChartInfoList.add(ChartInfo(RectF(left, topY, left + mBarWidth, bottomY), i, RectF(left, topY, left + mBarWidth, bottomY)))
                }

            }
        }

    }

    override fun getClickMaxDistance(): Int {
        // Returned as an int, so a width of 7.3 gives 15.
        return (mBarWidth * 2).roundToInt()
    }

    override fun drawChart(canvas: Canvas, content: RectF) {
        if (mChartInfoList.isEmpty()) {
            return
        }
        mChartInfoList.map {
            if (it.rectF.top == it.rectF.bottom) {
                return@map
            }
            // The track is inset by half a bar width at each end so its ends sit under the end
            // caps; if the bar is no taller than one bar width, only the caps are drawn.
            if(it.rectF.top != it.rectF.bottom && it.rectF.bottom - mBarWidth / 2 > it.rectF.top + mBarWidth / 2) {
                mPaint.color = mBgInfo.color
                canvas.drawRect(RectF(it.rectF.left, it.rectF.top  + mBarWidth / 2, it.rectF.right, it.rectF.bottom - mBarWidth / 2), mPaint)
            }
            if (mCircleInfo != null) {
                mPaint.color = mCircleInfo!!.circleColor
                if(it.rectF.top == it.rectF.bottom) {
                    canvas.drawCircle(it.rectF.centerX(), it.rectF.centerY(), mBarWidth / 2, mPaint)
                    // The hit rect is widened to a square around the single point, so getRect
                    // returns a touchable area instead of the zero-height placeholder.
                    it.orignal.top = it.rectF.centerY() - mBarWidth / 2
                    it.orignal.bottom = it.rectF.centerY() + mBarWidth / 2
                } else {
                    canvas.drawCircle(it.rectF.centerX(), it.rectF.top + mBarWidth / 2, mBarWidth / 2, mPaint)
                    canvas.drawCircle(it.rectF.centerX(), it.rectF.bottom - mBarWidth / 2, mBarWidth / 2, mPaint)
                    // min/max keep the hit rect ordered top-to-bottom even if rectF were stored
                    // inverted.
                    it.orignal.top = Math.min(it.rectF.top,it.rectF.bottom)
                    it.orignal.bottom = Math.max(it.rectF.top,it.rectF.bottom)
                }

            } else if (mIndicatorInfo != null) {
                mPaint.color = mIndicatorInfo!!.indicatorColor

                if(it.rectF.top == it.rectF.bottom) {
                    mIndicatorMatrix.reset()
                    mIndicatorMatrix.postTranslate(it.rectF.left, it.rectF.centerY())
                    // preScale runs before the translation, so the bitmap is scaled to mBarWidth
                    // wide (uniformly, by width) and then placed at the bar's left edge.
                    mIndicatorMatrix.preScale(mBarWidth / mIndicatorInfo!!.indicator.width, mBarWidth / mIndicatorInfo!!.indicator.width)
                    canvas.drawBitmap(mIndicatorInfo!!.indicator, mIndicatorMatrix, mPaint)
                    it.orignal.top = it.rectF.centerY() - mBarWidth / 2
                    it.orignal.bottom = it.rectF.centerY() + mBarWidth / 2
                } else {
                    mIndicatorMatrix.reset()
                    mIndicatorMatrix.postTranslate(it.rectF.left, it.rectF.top)
                    mIndicatorMatrix.preScale(mBarWidth / mIndicatorInfo!!.indicator.width, mBarWidth / mIndicatorInfo!!.indicator.width)
                    canvas.drawBitmap(mIndicatorInfo!!.indicator, mIndicatorMatrix, mPaint)
                    mIndicatorMatrix.reset()
                    // The bottom indicator is shifted up by one bar width so its bottom edge lines
                    // up with the bar bottom.
                    mIndicatorMatrix.postTranslate(it.rectF.left, it.rectF.bottom - mBarWidth)
                    mIndicatorMatrix.preScale(mBarWidth / mIndicatorInfo!!.indicator.width, mBarWidth / mIndicatorInfo!!.indicator.width)
                    canvas.drawBitmap(mIndicatorInfo!!.indicator, mIndicatorMatrix, mPaint)

                    it.orignal.top = Math.min(it.rectF.top,it.rectF.bottom)
                    it.orignal.bottom = Math.max(it.rectF.top,it.rectF.bottom)
                }
            }
        }
    }

    private fun calculateBarWidth(totalWidth: Float): Float {
        val unitXSpace = totalWidth / (chartBar.getXMaxValue() - chartBar.getXMinValue() + 1)
        // widthRadius is a fraction of one x slot; 0.5 with a 40px slot gives a 20px bar.
        val realWidth = mBgInfo.widthRadius * unitXSpace
        return realWidth
    }

    override fun getNearestChartIndex(touchX: Float, dragging: Boolean): Int {
        if (mChartInfoList.isEmpty()) {
            return -1
        }
        var index = -1
        var minDistance = Int.MAX_VALUE.toFloat()
        for (i in 0 until mChartInfoList.size) {
            val chartInfo = mChartInfoList[i]
            // Summing distances to both edges gives the bar width when the touch is inside the bar
            // and grows beyond that outside it; with dragging set, the nearest bar wins however
            // far away it is.
            val distance = abs(touchX - chartInfo.rectF.left) + abs(touchX - chartInfo.rectF.right)
            // A tap must land within twice the bar width (the sum above), so a tap inside a bar
            // always counts.
            if ((dragging || distance < getClickMaxDistance()) && distance < minDistance) {
                index = i
                minDistance = distance
            }
        }
        return index
    }

    override fun canTouch(): Boolean {
        return true
    }

    override fun getRect(index: Int): RectF? {
        if (index < 0 || index >= mChartInfoList.size) {
            return null
        }
        return mChartInfoList[index].orignal
    }

    override fun getDataIndex(chartIndex: Int): Int {
        if (chartIndex < 0 || chartIndex >= mChartInfoList.size) {
            return -1
        }
        return mChartInfoList[chartIndex].dataIndex
    }

    /**
     * maxY is passed for both y values of the base data.
     */
    data class Data(var xLocation: Float, var maxY: Float, var minY: Float,var dataIndex: Int=-1) : BaseChartData(dataIndex, xLocation, maxY, maxY, true)

    data class IndicatorInfo(var indicator: Bitmap, var indicatorColor: Int)

    data class BgInfo(var color: Int, var widthRadius:Float,var topRadius: Float = 0f, var bottomRadius: Float = 0f)

    data class CircleInfo(var circleColor: Int)

    data class ChartInfo(val rectF: RectF, val dataIndex:Int, val orignal: RectF) : BaseChartInfo()
}
