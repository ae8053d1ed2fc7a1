package com.vallelia.life.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import com.vallelia.common.utils.ResourceUtil
import com.vallelia.life.R
import com.vallelia.life.module.home.pressure.detail.vertical.PressureWeekEvaluationBean
import com.vallelia.life.util.ViewUtil
import com.realsil.sdk.core.utility.DensityUtils
import kotlin.math.abs

/**
 * 血压普通条形图
 */
class PressureChartBar(context: Context, attrs: AttributeSet?) :
    BaseTouchableChartView(context, attrs) {

    private var MAX_VALUE = 0 //血压最高值
    private var mWidth: Int = 0
    private var mHeight = 0
    private var mStartXOffset = 0f

    private val mBarPaint = Paint()
    private val mTimePaint = Paint()
    private val mSplitNum = 4 // 份数
    private val mLineHeight = FloatArray(mSplitNum)
    private val mItemList: MutableList<Int> = mutableListOf()
    private var mBarNum = 7
    private val mLableList: MutableList<String> = mutableListOf()
    private val mCircleRadius = 8 // 柱子圆角半径

    private val mChartPositionInfoList = mutableListOf<AverageHistogramView.RectInfo>()
    private var mMaxData = 0 // 最大值表示
    private var mTextSize = 0f // 字体大小
    private var mTextColor = 0 // 字体颜色
    private var mBarColor = 0 // 条状图颜色，普通的颜色
    private var mAvgBarColor = 0 // 平均值的颜色
    private var mBarWidth = 0f // 条状图宽度
    private var mBarSpaceWidth = 0f //条形图间隔宽度
    private var mYScale = 0f // 单位值对应像素
    var mAvgValue = 0
    var mLevel: String? = null


    init {
        val typeArray =
            context.obtainStyledAttributes(attrs, R.styleable.BloodOxyWeekBarChart)
        mTextSize = typeArray.getDimension(0, 28f)
        mTextColor =
            typeArray.getColor(1, -0x7D7971)
        mBarColor = typeArray.getColor(4, -0x221F16)
        mAvgBarColor = typeArray.getColor(2, -0xF13F2A)
        mBarWidth = typeArray.getDimension(3, 10f)
        mBarSpaceWidth = mBarWidth * 3
        typeArray.recycle()
        initPaint()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        mWidth = measuredWidth
        mHeight = measuredHeight
    }

    private fun initPaint() {
        mBarPaint.color = mBarColor
        mBarPaint.textSize = mTextSize
        mBarPaint.style = Paint.Style.FILL
        mTimePaint.color = mTextColor
        mTimePaint.textSize = mTextSize
    }

    override fun findTouchChartIndex(touchX: Float): PositionInfo {
        val positionInfo = PositionInfo(-1, -1f, -1f, -1f)
        var minDis = 0f
        for (i in mChartPositionInfoList.indices) {
            val info: AverageHistogramView.RectInfo = mChartPositionInfoList.get(i)
            val currDistanceX: Float =
                abs(mCurrX - info.rectF.left) + abs(mCurrX - info.rectF.right)
            // A zero minDis stands for "nothing matched yet", so the first bar always wins; the
            // result keeps index -1 only when no bar was drawn. The sum of distances to both edges
            // is smallest for the bar whose span holds the touch point.
            if (minDis == 0f || currDistanceX < minDis) {
                positionInfo.chartIndex = info.index
                val x: Float = info.rectF.centerX()
                positionInfo.x = x
                positionInfo.y = info.rectF.top
                minDis = currDistanceX
                positionInfo.value = info.value
            }
        }
        return positionInfo
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mWidth = w
        mHeight = h
        calculate()
        initYscale()
    }

    private fun calculate() {
        mLineHeight.forEachIndexed { index: Int, fl: Float ->
            mLineHeight[index] = ((mHeight / mSplitNum * index).toFloat())
        }
        mWidth.let {
            if (it != 0) {
                // Bars are right-aligned. Each bar owns a slot three bar widths wide, so with a
                // width of 1000, bars of 10 and 7 bars, the first slot starts at 1000 - 30 * 7 =
                // 790.
                mStartXOffset = 1f * mWidth - mBarSpaceWidth * mBarNum
            }
        }

    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        mChartPositionInfoList.clear()
        drawX(canvas)
        // The selection is cleared after every draw, so a highlight shows for one frame unless the
        // base class sets it again before the next onDraw.
        mSelectedIndex = -1
    }

    private fun drawXValue(canvas: Canvas, i: Int, startX: Float) {
        val dateText: String
        // 日期文字的纵坐标
        val dateY = mLineHeight[mSplitNum - 1] + ViewUtil.getTextHeight(mTimePaint) + 10
        // Labels are drawn only when their count equals the bar count; any mismatch hides every
        // label.
        if (i >= 0 && i < mLableList.size && mLableList.size == mBarNum) {
            dateText = mLableList[i]
            // x + mBarWidth / 2是得到一个每个条状图中心位置，形成与条状图的列数相等的中间值
            canvas.drawText(dateText, startX + mBarWidth / 2, dateY, mTimePaint)
        }
    }

    /**
     * 根据数据和位置进行绘制
     *
     * @param canvas
     */
    private fun drawX(canvas: Canvas) {
        mBarPaint.strokeWidth = mBarWidth
        mTimePaint.textAlign = Paint.Align.CENTER
        mTimePaint.color = mTextColor
        mTimePaint.textSize = mTextSize
        for (i in 0 until mBarNum) {
            val startX =
                mStartXOffset + i * mBarSpaceWidth + (mBarSpaceWidth - mBarWidth) / 2
            val startY = mLineHeight[mSplitNum - 1]
            //传入的值为0时，不应该有bar的绘制
            drawXValue(canvas, i, startX)
            if (mItemList.isNullOrEmpty() || i >= mItemList.size) continue
            val targetValue = mItemList[i].toFloat()
            // Truncating to whole pixels means a small nonzero value can give a height of 0, and
            // that bar is skipped and cannot be touched.
            val targetHeight = (targetValue * mYScale).toInt().toFloat()
            if (targetHeight == 0f) {
                continue
            }
            canvas.save()
            // The clip cuts off the rounded bottom corners, which sit below the baseline, so only
            // the top corners look rounded.
            canvas.clipRect(RectF(startX, startY - targetHeight, startX + mBarWidth, startY))
            // 柱子的矩形区域，底部多出圆角半径以便被裁剪成只有顶部圆角
            val rectF = RectF(
                startX, startY - targetHeight, startX + mBarWidth,
                startY + mCircleRadius
            )
            // Only drawn bars are recorded, so findTouchChartIndex never returns a day whose value
            // is zero or missing.
            mChartPositionInfoList.add(AverageHistogramView.RectInfo(targetValue, i, rectF))
            mBarPaint.color = if (mSelectedIndex == i) mSelectedColor else mBarColor
            canvas.drawRoundRect(
                rectF,
                mCircleRadius.toFloat(),
                mCircleRadius.toFloat(),
                mBarPaint
            ) // 绘制圆角矩形
            canvas.restore()
        }
        // 绘制平均值条
        val avgLineHeight: Float = mYScale * mAvgValue
        // The average strip spans the full width and is 10 px tall, with its top at the average's
        // height above the baseline.
        val avgRectF = RectF(
            0f,
            mLineHeight[mSplitNum - 1] - avgLineHeight, mWidth.toFloat(),
            mLineHeight[mSplitNum - 1] - avgLineHeight + 10
        )
        val path = Path()
        path.addRoundRect(
            avgRectF,
            10f,
            10f,
            Path.Direction.CCW
        )
        mBarPaint.color = mAvgBarColor
        canvas.drawPath(path, mBarPaint)
        //画右边文字
        drawRightText(canvas, avgRectF)
    }

    /**
     * 画右边的文字
     */
    private fun drawRightText(canvas: Canvas, avgRectF: RectF) {
        val margin = DensityUtils.dip2px(context, 10f)
        // The caption sits one margin above the strip, and the level and value lines are stacked
        // below it.
        var startY = avgRectF.top - margin
        val tipText = ResourceUtil.getString(R.string.key_442)
        mTimePaint.textAlign = Paint.Align.LEFT
        mTimePaint.textSize = mTextSize * 1.3f
        canvas.drawText(tipText, 0f, startY, mTimePaint)
        mLevel?.let {
            val rect = Rect()
            mTimePaint.color = ResourceUtil.getColor(R.color.color_131825)
            mTimePaint.typeface = Typeface.DEFAULT_BOLD
            mTimePaint.textSize = mTextSize * 2
            mTimePaint.getTextBounds(it, 0, it.length, rect)
            // The level is drawn at twice the text size, and the paint keeps its changed color,
            // typeface and size until drawX resets color and size on the next frame. The typeface
            // is set back to normal after the level text.
            startY = avgRectF.bottom + rect.height() + margin
            canvas.drawText(it, 0f, startY, mTimePaint)
            //画下面的值
            mTimePaint.typeface = Typeface.DEFAULT
            mTimePaint.textSize = mTextSize * 1.3f
            val valueText: String =
                "${mAvgValue} /" + ResourceUtil.getString(R.string.key_5122)
            mTimePaint.getTextBounds(valueText, 0, valueText.length, rect)
            startY += rect.height() + margin
            mTimePaint.color = mTextColor
            canvas.drawText(valueText, 0f, startY, mTimePaint)
        }
    }

    /**
     * 比例尺
     */
    private fun initYscale() {
        if (MAX_VALUE != 0) {
            // The largest value maps to the gap from the top grid line down to the third line,
            // which is half the height. With lines at 0, 100, 200, 300 and a maximum of 120, the
            // scale is 200 / 120 ≈ 1.67 px per unit. The tallest bar therefore reaches 300 - 200 =
            // 100, leaving the top band free for the texts.
            mYScale = (mLineHeight[mSplitNum - 2] - mLineHeight[0]) / MAX_VALUE
        }
    }

    /**
     * 初始化数据
     */
    fun initDatas(weekEvaluationBean: PressureWeekEvaluationBean) {
        mLableList.clear()
        mItemList.clear()
        if (weekEvaluationBean.lables.isNotEmpty()) {
            mLableList.addAll(weekEvaluationBean.lables)
        }
        if (weekEvaluationBean.dayDatas.isNotEmpty()) {
            mItemList.addAll(weekEvaluationBean.dayDatas)
        }
        MAX_VALUE = 0
        // The bar count follows the label count, not the value count. Extra values are never
        // drawn, and missing ones leave empty slots.
        mBarNum = mLableList.size
        if (mItemList.isNotEmpty()) {
            mItemList.forEach {
                // With no values, or with all values zero, MAX_VALUE stays 0 and initYscale keeps
                // the previous scale.
                MAX_VALUE = Math.max(MAX_VALUE, it)
                mMaxData = MAX_VALUE
            }
        }
        mAvgValue = weekEvaluationBean.avgBloodOxyValue
        mLevel = weekEvaluationBean.level
        calculate()
        initYscale()
    }
}
