package com.vallelia.life.module.home.trend

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import com.vallelia.life.R

class TrendLineChart(context: Context, attributeSet: AttributeSet?) : View(context, attributeSet) {

    data class ChartInfo(val pointF: PointF, var color: Int)

    var mAvgChartInfo: TrendBarChart.ChartInfo? = null
    var mAvgLineLabel: String? = null

    var mXMax: Float = 0f
    var mXMin: Float = 0f
    var mYMax: Float = 0f
    var mYMin: Float = 0f
    var mLineLeftSpace: Float = 0f
    var mLineRightSpace: Float = 0f
    var mLineHeight: Int
    var mAvgLineHeight: Float = 0f
    var mCircleRadius: Float = 0f
    var mCircleStrokeSize: Float = 0f
    var mEnableAvgLine: Boolean = false
    var mEnableAvgValue: Boolean = false
    var mAvgValue: Float = 0f
    var mAvgLineColor: Int = Color.LTGRAY
    var mAvgLineLeftRadius: Float = 0f
    var mAvgLineRightRadius: Float = 0f

    var mAvgLineLabelColor: Int = Color.LTGRAY
    var mAvgLineLabelSize: Float = 0f
    var mAvgLabelLineDistance: Float = 0f

    var mAvgValueUpLine: Boolean = true

    var mDataList: MutableList<TrendBarChart.DataBean> = mutableListOf()
    var mChartInfoList: MutableList<ChartInfo> = mutableListOf()
    private var mLabelFontHeight: Float = 0f
    private var mLabelFontWidth: Float = 0f
    private val mLinePath = Path().apply {
        fillType = Path.FillType.WINDING
    }
    private val mCirclePointList = mutableListOf<Pair<PointF, Int>>()
    private val mCubicUpXOffsetPercent = 0.3f
    private val mCubicUpYOffsetPercent = 0.2f
    private val mCubicDownXOffsetPercent = 0.05f
    private val mCubicDownYOffsetPercent = 0.2f

    private var mPaint = Paint().apply {
        style = Paint.Style.FILL
        isDither = true
        isAntiAlias = true
    }

    private var mLabelAdjust = 0
    var mLabelHorizontalGravity: Int = Gravity.START


    private val mFontRect = Rect()


    init {
        mLineHeight = resources.getDimensionPixelSize(R.dimen.sw_dp_2)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        calculateChartInfo()

        if (mChartInfoList.isEmpty()) {
            return
        }
        val size = mChartInfoList.size

        mPaint.style = Paint.Style.FILL
        mPaint.color = mChartInfoList[0].color

        mPaint.color = Color.RED

        //paint line
        mLinePath.reset()
        mCirclePointList.clear()
        for (i in 0 until size) {
            // The last point has no following segment, so only its circle is queued.
            if (i == size - 1) {
                val startInfo = mChartInfoList[i]

                mCirclePointList.add(Pair(startInfo.pointF, startInfo.color))
            } else {
                val startInfo = mChartInfoList[i]
                val endInfo = mChartInfoList[i + 1]
                // Every segment starts its own subpath at its start point, so segments stay joined
                // only because each one ends exactly where the next begins.
                mLinePath.moveTo(startInfo.pointF.x, startInfo.pointF.y)
                // These are start minus end. A negative y means the end is lower on screen, so the
                // curve goes down. The control point is offset from the start, giving a different
                // bend for falling and rising segments.
                val x = startInfo.pointF.x - endInfo.pointF.x
                val y = startInfo.pointF.y - endInfo.pointF.y
                if (y < 0f) {
                    //go down
                    mLinePath.cubicTo(
                        startInfo.pointF.x,
                        startInfo.pointF.y,
                        startInfo.pointF.x + (x * mCubicDownXOffsetPercent),
                        startInfo.pointF.y - (y * mCubicDownYOffsetPercent),
                        endInfo.pointF.x,
                        endInfo.pointF.y
                    )
                } else if (y > 0f) {
                    //go up
                    mLinePath.cubicTo(
                        startInfo.pointF.x,
                        startInfo.pointF.y,
                        startInfo.pointF.x + (x * mCubicUpXOffsetPercent),
                        startInfo.pointF.y - (y * mCubicUpYOffsetPercent),
                        endInfo.pointF.x,
                        endInfo.pointF.y
                    )
                } else {
                    //flat
                    mLinePath.lineTo(endInfo.pointF.x, endInfo.pointF.y)
                }


                mCirclePointList.add(Pair(startInfo.pointF, startInfo.color))

            }
        }
        //line color
        mPaint.color = mChartInfoList.first().color
        mPaint.style = Paint.Style.STROKE
        mPaint.strokeWidth = mLineHeight.toFloat()
        canvas.drawPath(mLinePath, mPaint)

        //paint circle
        mPaint.style = Paint.Style.FILL
        // Circles are drawn after the path so they cover the line joints. A coloured disc of
        // radius plus stroke is drawn first, then a white disc of the plain radius on top, which
        // leaves a ring mCircleStrokeSize wide.
        mCirclePointList.map {

            mPaint.color = it.second
            canvas.drawCircle(
                it.first.x,
                it.first.y,
                mCircleRadius + mCircleStrokeSize,
                mPaint
            )

            mPaint.color = Color.WHITE
            canvas.drawCircle(
                it.first.x,
                it.first.y,
                mCircleRadius,
                mPaint
            )
        }

        if (mEnableAvgLine) {
            mAvgChartInfo?.let {
                mPaint.color = it.color
                canvas.drawRoundRect(
                    it.rectF,
                    it.topRadius,
                    it.bottomRadius,
                    mPaint
                )
            }

        }
        if (mEnableAvgValue) {
            //draw label
            if (!mAvgLineLabel.isNullOrEmpty()) {
                mPaint.textSize = mAvgLineLabelSize
                mPaint.color = mAvgLineLabelColor

                mAvgChartInfo?.let { chartInfo ->
                    val strList = convertToLineDesc(mAvgLineLabel!!)
                    var totalHeight = 0
                    strList.map {
                        mPaint.getTextBounds(it, 0, it.length, mFontRect)
                        totalHeight += mFontRect.height()
                    }
                    // The label goes above the band when all of its lines fit between the band and
                    // the top of the view; otherwise it goes just below the band.
                    var baseY =
                        if (chartInfo.rectF.top - totalHeight - mAvgLabelLineDistance > 0f) {
                            chartInfo.rectF.top - mAvgLabelLineDistance - totalHeight
                        } else {
                            chartInfo.rectF.bottom + mAvgLabelLineDistance - Math.abs(
                                mPaint.fontMetricsInt.descent
                            )
                        }
                    strList.map {

                        // drawText takes the baseline, so y is advanced before each line is drawn,
                        // stacking the lines downward.
                        mPaint.getTextBounds(it, 0, it.length, mFontRect)
                        baseY += mFontRect.height()
                        // With centre gravity or any other value, each line is centred on the
                        // band. Both centred and right-aligned lines are kept from starting left
                        // of 0.
                        val baseX = when (mLabelHorizontalGravity) {
                            Gravity.LEFT, Gravity.START -> 0f
                            Gravity.RIGHT, Gravity.END -> {
                                Math.max(
                                    0f,
                                    chartInfo.rectF.right - mPaint.measureText(it) - mLabelAdjust
                                )
                            }
                            else -> {
                                Math.max(
                                    0f,
                                    chartInfo.rectF.centerX() - mPaint.measureText(it) / 2 - mLabelAdjust
                                )
                            }
                        }
                        canvas.drawText(
                            it,
                            baseX,
                            baseY,
                            mPaint
                        )
                    }

                }
            }
        }
    }


    /**
     * Wraps the text character by character so that no line is wider than the view minus
     * mLabelAdjust. Text that already fits is returned as a single line.
     */
    private fun convertToLineDesc(lineDesc: String): MutableList<String> {
        val result = mutableListOf<String>()
        val maxWidth = width - mLabelAdjust
        val fullWidth = mPaint.measureText(lineDesc)
        if (fullWidth < maxWidth) {
            result.add(lineDesc)
        } else {
            var temp = ""
            for (i in 0 until lineDesc.length) {
                if (mPaint.measureText(temp + lineDesc[i]) > maxWidth) {
                    result.add(temp)
                    temp = lineDesc[i].toString()

                } else {
                    //这里不能直接用temp+=i，因为i是一个Int值，它会拼出数字
                    temp += lineDesc[i]
                }
            }
            if (temp.isNotEmpty()) {
                result.add(temp)
            }
        }

        return result
    }



    /**
     * Takes the spec sizes as given whatever the mode, so wrap_content gets the whole available
     * size.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        setMeasuredDimension(widthSize, heightSize)

    }


    /**
     * Rebuilds every derived position from the current fields on each draw, so changing a field
     * and calling invalidate() is enough; previous points, the average band and the label sizes
     * are discarded first.
     */
    private fun calculateChartInfo() {
        mChartInfoList.clear()
        mAvgChartInfo = null
        mLabelFontWidth = 0f
        mLabelFontHeight = 0f
        val xDiff = mXMax - mXMin
        val yDiff = mYMax - mYMin
        // A zero or negative range would make the per-unit scale below divide by zero or flip the
        // chart, so this fails fast instead of drawing garbage.
        if (xDiff <= 0f || yDiff <= 0f) {
            throw IllegalArgumentException("mXMax-mXMin and mYMax-mYMin 之间的差值必须大于0")
        }
        //note that mCircleRadius必须大于0
        if (mCircleRadius <= 0f) {
            throw IllegalArgumentException("mCircleRadius 必须大于0")
        }

        // Leaves room for a full circle plus its stroke at both ends so edge points are not
        // clipped. For example, width 300, side spaces 20 and 20, radius 4 and stroke 2 give 300 -
        // 40 - 12 = 248 px; with an x range of 6 that is about 41.3 px per unit.
        val xOffsetTotalLength =
            (if (mEnableAvgLine) width - mLineLeftSpace - mLineRightSpace else width.toFloat()) - 2 * (mCircleRadius + mCircleStrokeSize)
        val yOffsetTotalLength = height - 2 * (mCircleRadius + mCircleStrokeSize)
        val xOffsetPerUnit = xOffsetTotalLength / (xDiff)
        val yOffsetPerUnit = yOffsetTotalLength / (yDiff)
        mDataList.map {
            mChartInfoList.add(
                ChartInfo(
                    PointF(
                        (if (mEnableAvgLine) mLineLeftSpace else 0f) + mCircleRadius + mCircleStrokeSize + (it.x - mXMin) * xOffsetPerUnit,
                        Math.max(
                            height.toFloat() - mCircleRadius - mCircleStrokeSize - (it.y - mYMin) * yOffsetPerUnit,
                            mCircleRadius + mCircleStrokeSize
                        )
                    ),
                    it.color
                )
            )
        }

        if (mEnableAvgLine) {
            //avg line
            val avgLineYPosition =
                Math.min(
                    Math.max(
                        height.toFloat() - mCircleRadius - mCircleStrokeSize - (mAvgValue - mYMin) * yOffsetPerUnit,
                        mAvgLineHeight
                    ), height - mAvgLineHeight
                )

            mAvgChartInfo = TrendBarChart.ChartInfo(
                RectF(0f, avgLineYPosition - mAvgLineHeight, width.toFloat(), avgLineYPosition+mAvgLineHeight),
                mAvgLineColor,
                mAvgLineLeftRadius,
                mAvgLineRightRadius
            )
        }

        //label
        if (mEnableAvgValue && !mAvgLineLabel.isNullOrEmpty()) {
            mPaint.style = Paint.Style.FILL
            mPaint.textSize = mAvgLineLabelSize
            val tempRect = Rect()
            mPaint.getTextBounds(mAvgLineLabel!!, 0, mAvgLineLabel!!.length, tempRect)
            mLabelFontWidth = tempRect.width().toFloat()
            mLabelFontHeight = tempRect.height().toFloat()
        }

    }

}
