package com.vallelia.life.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.vallelia.life.R
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class SilentRateLawChart(context: Context, attributeSet: AttributeSet?) : View(context, attributeSet) {
    interface SilentRateTouchBack {
        fun onSilentRateChartClick(targetView: View, x: Float, y: Float, value: Float): Boolean
    }

    interface DrawCallback {
        fun drawOver(width: Float, height: Float, avgLocation: Float)
    }

    data class ChartData(val invalid: Boolean, val x: Float, var y: Float, var value: Float)

    private var mPreX = 0F
    private var mPreY = 0F
    private var mDownX = 0F
    private var mCurrX = 0F
    private var mCurrY = 0F
    var mAvgValue = 0F

    var mTouchCallBack: SilentRateTouchBack? = null
    private var mCallback: DrawCallback? = null

    fun setMCallback(callback: DrawCallback?) {
        mCallback = callback
    }

    var mXMin = 0f
    var mXMax = 0f
    var mYMin = 0f
    var mYMax = 0f
    var mPathEffect: DashPathEffect = DashPathEffect(floatArrayOf(15f, 5f), 5f)

    //折线颜色
    var mLineColor: Int = Color.parseColor("#DDE0EA")

    //圆颜色
    var mCircleColor: Int = Color.parseColor("#DDE0EA")

    //圆边线宽度
    @set:JvmName("setCircleStrokeSize")
    var mCircleStrokeSize: Int = resources.getDimensionPixelSize(R.dimen.sw_dp_1)

    //折线宽度
    @set:JvmName("setLineSize")
    var mLineSize: Int = resources.getDimensionPixelSize(R.dimen.sw_dp_1)

    //圆半径
    var mCircleRadius: Int = resources.getDimensionPixelSize(R.dimen.sw_dp_2)

    val mPaint = Paint()
    private val mChartInfoList: MutableList<ChartData> = mutableListOf()

    /**
     * x 维度的数值集合
     */
    @get:JvmName("getDataList")
    @set:JvmName("setDataList")
    var mDataList: MutableList<ChartData> = mutableListOf()

    //是否绘制虚线
    @set:JvmName("setIsDottedLine")
    var mIsDottedLine: Boolean = true

    //选中 item 的颜色
    var mSelectedColor: Int = Color.WHITE

    var mSelectedIndex = -1

    init {
        //设置防抖动
        mPaint.isDither = true
        //设置抗锯齿
        mPaint.isAntiAlias = true
    }

    //底部距离
    var mBottomLabelBarDistance = 0

    private val mSwipeMinDistance = 50
    private var mClickMaxDistance = 10

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (mDataList.isEmpty()) {
            return
        }


        //画折线
        calculateChartInfo()
        val size = mChartInfoList.size
        for (i in 0 until size) {
            mPaint.pathEffect = null
            val currData = mChartInfoList[i]
            if (i != 0) {
                mPaint.color = mLineColor
                mPaint.style = Paint.Style.STROKE
                mPaint.strokeWidth = mLineSize.toFloat() //设置画笔宽度
                val lastData = mChartInfoList[i - 1]

                // The dash effect follows the start point's flag: a segment leaving a valid point
                // is dashed when mIsDottedLine is set, and a segment leaving an invalid point is
                // solid.
                if (!lastData.invalid) {
                    if (mIsDottedLine) {
                        //绘制虚线
                        mPaint.pathEffect = mPathEffect
                    }
                }


                //画直线, 从上一个点到当前点
                canvas.drawLine(lastData.x, lastData.y, currData.x, currData.y, mPaint)


                mPaint.style = Paint.Style.FILL
                mPaint.color = mSelectedColor
                //画第 index 个圆，就画 index -1点的颜色
                if (i - 1 != mSelectedIndex || mSelectedColor == -1) {
                    //如果没有选中点/-1，就显示默认颜色
                    mPaint.color = mCircleColor
                }
                //画 圆大圆
                canvas.drawCircle(
                    lastData.x,
                    lastData.y,
                    (mCircleRadius + mCircleStrokeSize).toFloat(),
                    mPaint
                )
                mPaint.color = Color.WHITE
                //画小圆
                canvas.drawCircle(lastData.x, lastData.y, mCircleRadius.toFloat(), mPaint)


                //如果是最后一个点，绘制最后一个点
                if (i == size - 1) {
                    mPaint.style = Paint.Style.FILL
                    mPaint.color = mSelectedColor
                    // The last point gets its circle here, since no later pass exists to draw it.
                    if (i != mSelectedIndex || mSelectedColor == -1) {
                        //如果没有选中点/-1，就显示默认颜色
                        mPaint.color = mCircleColor
                    }
                    //画 圆大圆
                    canvas.drawCircle(
                        currData.x,
                        currData.y,
                        (mCircleRadius + mCircleStrokeSize).toFloat(),
                        mPaint
                    )
                    mPaint.color = Color.WHITE
                    //画小圆
                    canvas.drawCircle(currData.x, currData.y, mCircleRadius.toFloat(), mPaint)
                }
            }
        }
        if (mBottomLabelList.isNotEmpty()) {
            drawBottomLabel(canvas)
        }
        mCallback?.drawOver(width.toFloat(), height.toFloat(), getLocationY(mAvgValue))

        // The selection lasts for one frame only: after any redraw, such as a resize or a data
        // change, the highlight is gone until a new tap selects it again.
        mSelectedIndex = -1
    }

    private fun drawBottomLabel(canvas: Canvas) {
        mPaint.color = bottomLabelColor
        mPaint.textSize = bottomLabelSize.toFloat()

        val labelItemW = width * 1.0f / mBottomLabelList.size
        val size = mBottomLabelList.size
        val bounds = Rect()
        val fontMetrics = mPaint.fontMetrics

        for (i in 0 until size) {
            val text = mBottomLabelList[i]
            if (text.isNotEmpty()) {
                mPaint.getTextBounds(text, 0, text.length, bounds)
                // Each label is centred in an equal slice of the width, one slice per label.
                val startX = i * labelItemW + (labelItemW - bounds.width()) / 2.0f //底部的 x 坐标
                // The text baseline sits far enough above the view bottom that descenders stay
                // inside the view.
                canvas.drawText(text, startX, height - abs(fontMetrics.bottom), mPaint)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val measuredWidths = MeasureSpec.getSize(widthMeasureSpec)
        val measuredHeights = MeasureSpec.getSize(heightMeasureSpec)
        setMeasuredDimension(measuredWidths, measuredHeights)
        // The label height must be known before drawing, because calculateChartInfo and
        // getLocationY reserve it at the bottom.
        measureBottomMaxLabelWidth()
    }

    private fun calculateChartInfo() {
        mChartInfoList.clear()
        if (mDataList.isEmpty()) {
            return
        }

        if (mDataList.size > 1) {
            // The points are sorted by x in place, which reorders the caller's list, so that the
            // lines join neighbours from left to right and the indices stay in step with
            // mChartInfoList.
            mDataList.sortBy {
                it.x
            }
        }

        //数据量

        val size = mDataList.size
        //计算 xScale, item 里面的像素点对应着数据里面时长的比例
        val xScale: Float =
            (width - mCircleRadius * 2 - mCircleStrokeSize * 2) / (mXMax - mXMin)
        val yHeight: Float =
            (height - mBottomLabelMaxHeight - mBottomLabelBarDistance - mCircleRadius * 2 - mCircleStrokeSize * 2).toFloat()
        //表示y轴比例
        val yScale = yHeight / (mYMax - mYMin)

        //首条数据开始绘制的 x 坐标
        val startX: Float = (mCircleRadius + mCircleStrokeSize).toFloat()
        //数据区域底部的 y 坐标
        val startY: Float =
            (height - (mCircleRadius + mCircleStrokeSize) - mBottomLabelMaxHeight - mBottomLabelBarDistance).toFloat()

        for (index in 0 until size) {
            val currData = mDataList[index]
            val currX = startX + (currData.x - mXMin) * xScale
            // This maps y up from the bottom edge, so mYMin lands on startY and mYMax lands at the
            // top inset; it matches getLocationY, where mYMax is at the top.
            val currY = startY - (currData.y - mYMin) * yScale
            mChartInfoList.add(ChartData(currData.invalid, currX, currY, currData.value))
        }


    }

    private var mBottomLabelMaxWidth = 10
    private var mBottomLabelMaxHeight = 0
    var bottomLabelColor: Int = Color.LTGRAY
    var bottomLabelSize = 10


    private fun measureBottomMaxLabelWidth() {
        mBottomLabelMaxWidth = 0
        mBottomLabelMaxHeight = 0

        if (mBottomLabelList.isEmpty()) {
            return
        }

        val bounds = Rect()
        val paint = Paint()
        paint.textSize = bottomLabelSize.toFloat()
        paint.style = Paint.Style.FILL
        mBottomLabelList.forEach {
            paint.getTextBounds(it, 0, it.length, bounds)
            mBottomLabelMaxWidth = max(mBottomLabelMaxWidth, bounds.width())
            mBottomLabelMaxHeight = max(mBottomLabelMaxHeight, bounds.height())
        }
    }

    var mBottomLabelList: List<String> = mutableListOf()

    private fun getLocationY(value: Float): Float {
        if (!(value <= mYMax && mYMin <= value)) {
            // A value outside [mYMin, mYMax] is placed at the vertical middle of the plot area
            // instead of being clamped to an edge, so the clamp below never changes a value.
            return (mCircleRadius + mCircleStrokeSize) + (height - mBottomLabelMaxHeight - mBottomLabelBarDistance - mCircleRadius * 2 - mCircleStrokeSize * 2) / 2.0f
        }
        val startY = mCircleRadius + mCircleStrokeSize
        val verifyValue = min(mYMax, max(mYMin, value))
        // The value is measured down from the top, so mYMax maps to startY. For example, with a
        // plot height of 100, mYMin 0, mYMax 50 and a value of 40, the result is startY + 100 / 50
        // * 10 = startY + 20.
        return startY + (height - mBottomLabelMaxHeight - mBottomLabelBarDistance - mCircleRadius * 2 - mCircleStrokeSize * 2) / (mYMax - mYMin) * (mYMax - verifyValue)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_MOVE -> {
                mPreX = mCurrX
                mPreY = mCurrY
                mCurrX = event.x
                mCurrY = event.y
            }

            MotionEvent.ACTION_DOWN -> {
                mDownX = event.x
                mCurrX = event.x
                mCurrY = event.y
            }

            else -> {
                event?.let {
                    mPreX = mCurrX
                    mPreY = mCurrY
                    mCurrX = event.x
                    mCurrY = event.y
                }

                // A lift, cancel or other non-move action counts as a tap only when the finger
                // moved at most 50 px horizontally since the touch began, and only after a
                // draw has filled the pixel list to match the data list, so index i is the same
                // point in both.
                if (abs(mCurrX - mDownX) <= mSwipeMinDistance && mDataList.size == mChartInfoList.size) {
                    var minX: Float = 0.0f
                    var firstChecked: Boolean = false
                    var touchValue: ChartData? = null
                    var dataSource: ChartData? = null
                    val listSize = mChartInfoList.size
                    var selectIndex = -1
                    for (i in 0 until listSize) {
                        val dataPoint = mChartInfoList[i]
                        val distanceX = abs(mCurrX - dataPoint.x)
                        if (!firstChecked) {//初始化选中项
                            touchValue = dataPoint
                            minX = distanceX
                            firstChecked = true
                            dataSource = mDataList[i]
                            selectIndex = i
                        } else if (distanceX < minX) { //当前点距离比较小则刷新选中项
                            touchValue = dataPoint
                            minX = distanceX
                            dataSource = mDataList[i]
                            selectIndex = i
                        }
                    }
                    var selected = false
                    if (selectIndex != -1) {
                        mTouchCallBack?.let {
                            // The y passed to the callback is the top edge of the point's circle,
                            // not its centre.
                            selected = it.onSilentRateChartClick(
                                this,
                                touchValue!!.x,
                                touchValue.y - mCircleRadius - mCircleStrokeSize,
                                dataSource!!.value
                            ) ?: false
                        }
                    }

                    if (selected) {
                        this.mSelectedIndex = selectIndex
                        invalidate()
                    }
                }
            }
        }

        return true
    }

}
