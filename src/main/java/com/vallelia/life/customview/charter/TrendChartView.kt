package com.vallelia.life.customview.charter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.vallelia.life.R
import com.vallelia.life.bean.TrendChartData
import com.vallelia.life.customview.AverageHistogramView
import com.vallelia.life.customview.BaseTouchableChartView
import com.realsil.sdk.core.utility.DensityUtils
import kotlin.math.abs
import kotlin.math.max

class TrendChartView(context: Context, attrs: AttributeSet?) :
    BaseTouchableChartView(context, attrs) {
    // 图表参照线（底部线）的厚度
    private var mBottomLineHeight = 1

    // 底部刻度线颜色
    private var mBottomLineColor = Color.parseColor("#FFEAEBED")

    // 底部刻度字体颜色
    private var mLabelColor = Color.parseColor("#FF82868F")

    // 底部刻度字体大小 24px 默认 10sp
    private var mLabelSize = 24

    // 折线的宽度
    private var mLineWidth = 0

    // 刻度线 宽度
    private var mMarkingLineWidth = 2f

    // 刻度线 颜色
    private var mMarkingLineColor = Color.parseColor("#FFDDE0EA")

    // 当前点的尺寸 默认 8dp
    private var mCurrentPointSize = 16

    // 当前点的颜色
    private var mCurrentPointColor = Color.parseColor("#FF8E9AB9")

    // 最大值
    private var mMaxValue = 0f

    // 最小值
    private var mMinValue = 0f

    // 最多数据量(取线数量中的最多量)
    private var mMaxSize = 0

    // 线的数量
    private var mLineCount = 0

    // 数据源
    private val mDataList = mutableListOf<TrendChartData>()

    // X 轴刻度字的高度
    private var mBottomLabelHeight = 0

    // X 轴刻度字距离底部直线的距离
    private var mBottomLabelSpace = 4

    // X 轴刻度字的位置的值
    private var mBottomLabelMap = LinkedHashMap<Int, String>()

    // X 轴刻度字的 Y 坐标
    private var mBottomLabelY = 0

    // X 轴刻度线的 Y 坐标
    private var mBottomLineY = 0

    // 画统计点的画笔
    private var mPaint: Paint? = null

    // X 轴刻度字的画笔
    private var mTextPaint: TextPaint? = null

    // 折线图高度
    private var mChartHeight = 0

    // X 轴起点位置
    private var mStartX = 0

    // X 轴终点位置
    private var mEndX = 0

    // X 轴刻度的间距
    private var mXSpace = 0f

    // 统计结果在图表上的位置信息
    private val mPositionInfoList = mutableListOf<AverageHistogramView.RectInfo>()

    // 视图的尺寸
    private var mCanvasHeight = 0
    private var mCanvasWidth = 0

    // 当前选中点的坐标
    private var mCurrentPosition = 0
    private var mCurrentValue = 0f

    init {
        // The attributes are read before initPaint, because the paints copy the line width, label
        // size and label colour when they are created.
        attrs?.run { initAttrs(attrs) }
        initPaint()
        initSize()
    }

    fun setDataSource(
        list: MutableList<TrendChartData>,
        mBottomLabelMap: LinkedHashMap<Int, String>,
        currentPosition: Int,
        mCurrentValue: Float
    ) {
        mDataList.clear()
        mDataList.addAll(list)
        this.mBottomLabelMap = mBottomLabelMap
        mCurrentPosition = currentPosition
        this.mCurrentValue = mCurrentValue
        mMaxSize = 0
        mMaxValue = 0f
        for (histogramData in mDataList) {
            // mMaxSize and mMaxValue are reset above and raised here to the largest of the new
            // data set.
            mMaxSize = max(histogramData.list.size, mMaxSize)
            mMaxValue = max(histogramData.maxValue, mMaxValue)
        }
        mLineCount = mDataList.size
        invalidate()
    }

    private fun initAttrs(attr: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(attr, R.styleable.TrendChartView)
        mLineWidth = typedArray.getDimensionPixelSize(
            R.styleable.TrendChartView_line_width,
            DensityUtils.dip2px(context, 2f)
        )
        mLabelColor = typedArray.getColor(
            R.styleable.TrendChartView_label_text_color,
            ContextCompat.getColor(context, R.color.color_distance_secondary)
        )
        mLabelSize = typedArray.getDimensionPixelSize(
            R.styleable.TrendChartView_label_text_size,
            DensityUtils.sp2px(context, 10f)
        )
        mCurrentPointSize = typedArray.getDimensionPixelSize(
            R.styleable.TrendChartView_current_point_size,
            DensityUtils.dip2px(context, 8f)
        )
        mBottomLineHeight = typedArray.getDimensionPixelSize(
            R.styleable.TrendChartView_bottom_line_height,
            DensityUtils.dip2px(context, 0.5f)
        )
        mBottomLineColor = typedArray.getColor(
            R.styleable.TrendChartView_bottom_line_color,
            ContextCompat.getColor(context, R.color.color_EAEBED)
        )
        mMarkingLineColor = typedArray.getColor(
            R.styleable.TrendChartView_marking_line_color,
            ContextCompat.getColor(context, R.color.color_DDE0EA)
        )
        mMarkingLineWidth = typedArray.getDimension(
            R.styleable.TrendChartView_marking_line_width,
            DensityUtils.dip2px(context, 1f).toFloat()
        )
        mCurrentPointColor = typedArray.getColor(
            R.styleable.TrendChartView_current_point_color,
            ContextCompat.getColor(context, R.color.color_distance_main)
        )
        typedArray.recycle()
        // This overrides whatever bottom_line_height the layout supplied, so the bottom line is
        // always 0.5dp.
        mBottomLineHeight = DensityUtils.dip2px(context, 0.5f)
    }

    private fun initPaint() {
        mPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = mLineWidth.toFloat()
        }

        mTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            textAlign = Paint.Align.LEFT
            isDither = true
            textSize = mLabelSize.toFloat()
            color = mLabelColor
        }
    }

    private fun initSize() {
        measureBottomLabelWidth()
    }

    /**
     * 计算底部刻度字的大小
     */
    private fun measureBottomLabelWidth() {
        mBottomLabelHeight = 0
        mTextPaint?.apply {
            val fm = getFontMetrics()
            // The label height uses the full font box (bottom - top), not the glyph bounds, so it
            // is the same for every label string.
            mBottomLabelHeight = mBottomLabelHeight.coerceAtLeast((fm.bottom - fm.top).toInt())
        }
    }

    private fun startDraw(canvas: Canvas) {
        mPositionInfoList.clear()
        mCanvasWidth = width - paddingLeft - paddingRight //actual canvas width
        mCanvasHeight = height - paddingTop - paddingBottom
        mStartX = paddingLeft
        // mEndX is the start offset plus the canvas width; labels are right-aligned against this
        // value.
        mEndX = mStartX + mCanvasWidth

        // 底部线距离底部的距离 = canvas 的高度 - 底部字的高度 - 刻度字距离底部线的距离 - 底部线的厚度 / 2
        mBottomLineY =
            (mCanvasHeight - mBottomLabelHeight - mBottomLabelSpace - mBottomLineHeight / 2f).toInt()
        // 折线图的高度在图表线的高度 + 粗细以下
        mChartHeight = mBottomLineY + mLineWidth / 6
        // 底部刻度字的其实 Y = 底部线的 Y 坐标 + 底部刻度字的高度 + 底部刻度字距离底部线的距离 - 底部线的厚度 / 2
        mBottomLabelY =
            (mBottomLineY + mBottomLabelHeight + mBottomLabelSpace - mBottomLineHeight / 2f).toInt()

        if (mCanvasHeight == 0 || mCanvasWidth == 0) {
            return
        }
        if (mDataList.isEmpty()) {
            return
        }
        // A single point per line leaves no spacing, so it sits at mStartX; mMaxSize is the
        // longest list across all lines, so shorter lines stop early on the left.
        mXSpace = if (mMaxSize > 1) mCanvasWidth.toFloat() / (mMaxSize - 1) else 0f
        calcPoint()
        drawChar(canvas)
        // The selection is cleared after every draw, so a highlighted point shows for one frame
        // unless mSelectedIndex is set again before the next draw.
        mSelectedIndex = -1
    }

    /**
     * 绘制 X 轴底部的日期刻度字
     */
    private fun drawXAxisLabel(mCanvas: Canvas) {
        if (mPaint == null || mMaxSize == 0) {
            return
        }
        if (mBottomLabelMap.isEmpty()) {
            return
        }

        // 要展示的时间字段
        val showList = mutableListOf<TimeInfo>()

        val timeSize = mBottomLabelMap.size
        // 当前遍历到的刻度序号（含空刻度）
        var position = 0
        for ((index, timeStr) in mBottomLabelMap) {
            // Empty strings still advance position, so "last" below means the last map entry, not
            // the last non-empty label; a trailing empty entry means the final label goes through
            // the middle-label branch.
            if (TextUtils.isEmpty(timeStr)) {
                position++
                continue
            }

            // 计算当前 Index 的起始 X 轴刻度的坐标
            val x = mStartX + index * mXSpace
            // 计算文字需要的宽度
            val rect = Rect()
            mTextPaint?.getTextBounds(timeStr, 0, timeStr.length, rect)
            val textWidth = rect.width()

            // 默认 x 轴中点居中
            var newX = x
            // 默认当前的居中显示
            var textAlign = Paint.Align.CENTER

            // 如果当前 X 坐标小于左边默认位置，则 X 轴左侧对齐
            if (x < mStartX + textWidth / 2f) {
                textAlign = Paint.Align.LEFT
            } else if (x >= mEndX - textWidth / 2) {
                textAlign = Paint.Align.RIGHT
                newX -= textWidth
            } else {
                newX -= textWidth / 2f
            }

            // The first non-empty label is always kept. A middle label that overlaps the last kept
            // one replaces it, so later ticks win. The final label is dropped on overlap instead,
            // so the previous one stays.
            if (position == 0) {
                showList.add(TimeInfo(index, timeStr, x, textWidth, newX, newX + textWidth, textAlign))
            } else if (position == timeSize - 1) { // 当前如果是最后一个了，则需要判断前面的时间是否有重叠
                // 继续显示前一个
                if (showList.size - 1 >= 0 && showList.size - 1 < showList.size && newX <= showList[showList.size - 1].right) {
                } else {
                    showList.add(TimeInfo(index, timeStr, x, textWidth, newX, newX + textWidth, textAlign))
                }
            } else {
                // 表示之前的时间需要移除
                if (showList.size - 1 >= 0 && showList.size - 1 < showList.size && newX <= showList[showList.size - 1].right) {
                    showList.removeAt(showList.size - 1)
                }
                showList.add(TimeInfo(index, timeStr, x, textWidth, newX, newX + textWidth, textAlign))
            }
            position++
        }
        for ((_, value, x, _, _, _, align) in showList) {
            mTextPaint?.textAlign = align
            mCanvas.drawText(value, x, mBottomLabelY.toFloat(), mTextPaint!!)
        }
    }

    /**
     * 绘制 X 轴底部的底部直线
     */
    private fun drawXAxisLine(mCanvas: Canvas) {
        if (mPaint == null) {
            return
        }

        mPaint?.let {
            it.color = mBottomLineColor
        }
        mPaint?.let {
            it.strokeWidth = mBottomLineHeight.toFloat()
        }
        mCanvas.drawLine(mStartX.toFloat(), mBottomLineY.toFloat(), mEndX.toFloat(), mBottomLineY.toFloat(), mPaint!!)
    }

    /**
     * 绘制当前的标记线 和 当前点
     */
    private fun drawVerticalLine(mCanvas: Canvas) {
        // 绘制当前的标记线
        mPaint?.let {
            it.color = mMarkingLineColor
            it.strokeWidth = mMarkingLineWidth
        }

        // The marker uses the same x formula as calcPoint, so currentPosition is an index into the
        // data lists, not a pixel value.
        val x = mStartX + mCurrentPosition * mXSpace
        val stopY = 0f
        val startY = mBottomLineY.toFloat()
        mCanvas.drawLine(x, startY, x, stopY, mPaint!!)

        mPaint?.let {
            it.color = Color.WHITE
            it.style = Paint.Style.FILL
        }
        val y = calcY(mCurrentValue)
        // A white disc is drawn first and the coloured disc inside it is 4px smaller in radius,
        // which leaves a 4px white ring. A point size of 8 or less gives the inner circle zero or
        // negative radius.
        mCanvas.drawCircle(x, y,  mCurrentPointSize / 2f, mPaint!!)

        // 显示一个圆点
        mPaint?.let {
            it.color = mCurrentPointColor
        }

        mCanvas.drawCircle(x, calcY(mCurrentValue), mCurrentPointSize / 2f - 4, mPaint!!)
    }

    private fun drawChar(canvas: Canvas) {
        canvas.drawColor(Color.WHITE)
        drawXAxisLine(canvas)
        drawXAxisLabel(canvas)
        for (i in 0 until mLineCount) {
            val trendChartData = mDataList[i]
            if (trendChartData.list.isEmpty()) {
                // An empty line is skipped, so later lines and the vertical marker are still
                // drawn.
                continue
            }
            val path = Path()
            // Only the last line records touch positions and a selected point, so touch lookup
            // always refers to that line's values.
            val selectPointF = trendChartData.points?.let { buildPath(it, path, i == mLineCount - 1) }
            mPaint?.let { it.style = Paint.Style.STROKE }
            mPaint?.let { it.strokeWidth = mLineWidth.toFloat() }
            mPaint?.let { it.color = trendChartData.color }
            canvas.drawPath(path, mPaint!!)

            if (null != selectPointF) {
                mPaint?.let {
                    it.style = Paint.Style.FILL
                }
                mPaint?.let {
                    it.color = Color.WHITE
                }
                canvas.drawCircle(selectPointF.x, selectPointF.y,  mCurrentPointSize / 2f, mPaint!!)

                // 显示一个圆点
                mPaint?.let {
                    it.color = mSelectedColor
                }
                canvas.drawCircle(selectPointF.x, selectPointF.y,  mCurrentPointSize / 2f - 4, mPaint!!)
            }
        }
        drawVerticalLine(canvas)
    }

    /**
     * 通过传入的 value 计算当前值在视图 Y 轴上的高度
     */
    private fun calcY(value: Float): Float {
        // A flat range or a value at or below mMinValue sits on mChartHeight, which is the
        // baseline. With mMinValue 0 and mMaxValue 100, value 25 on a 200px chart gives 200 * 75 /
        // 100 = 150.
        val y = (if (mMaxValue <= mMinValue || value <= mMinValue) {
            mChartHeight.toFloat()
        } else {
            max(0f, mChartHeight * (mMaxValue - value) * 1.0f / (mMaxValue - mMinValue))
        })
        // 为了保证有值的点一定显示
        return if (y == 0f) mLineWidth.toFloat() else y
    }

    private fun calcPoint() {
        for (data in mDataList) {
            data.points = data.list.mapIndexed { index, item -> TrendChartData.PositionInfo(item.value, mStartX + index * mXSpace, calcY(item.value)) }.toMutableList()
        }
    }

    private fun buildPath(adjustedPoints: List<TrendChartData.PositionInfo>, path: Path, lastData: Boolean): PointF? {
        path.reset()
        var selectPointF: PointF? = null

        // 一个点
        path.moveTo(adjustedPoints[0].x, adjustedPoints[0].y)

        // 多个点
        val pointSize = adjustedPoints.size
        for (i in 0 until pointSize) {
            val pointFirst = adjustedPoints[i]
            val pointSecond = adjustedPoints[minOf(i + 1, pointSize - 1)]
            // Each segment curves toward the midpoint of the next pair using the current point as
            // control, which smooths the line while still passing through the midpoints.
            path.quadTo(pointFirst.x, pointFirst.y, (pointFirst.x + pointSecond.x) / 2f,
                (pointFirst.y + pointSecond.y) / 2f)

            // 生成统计点的缓存信息
            if (lastData && pointFirst.value > 0) {
                mPositionInfoList.add(AverageHistogramView.RectInfo(adjustedPoints[i].value,
                    i, RectF(pointFirst.x, pointFirst.y, pointFirst.x, pointFirst.y)))
                if (i == mSelectedIndex) {
                    selectPointF = PointF(pointFirst.x, pointFirst.y)
                }
            }
        }
        // The closing quadTo uses the last point as both control and end, so the path always
        // ends exactly on the final point.
        path.quadTo(adjustedPoints[pointSize - 1].x, adjustedPoints[pointSize - 1].y,
            adjustedPoints[pointSize - 1].x, adjustedPoints[pointSize - 1].y)
        return selectPointF
    }

    override fun findTouchChartIndex(touchX: Float): BaseTouchableChartView.PositionInfo {
        //获取手指所在日期的索引（备注：距离柱状图中心值，绝对值最小的那一条柱状图就是手指点击的那条）
        var absRecord = 0f
        // An index of -1 is returned when no points were recorded.
        val positionInfo = BaseTouchableChartView.PositionInfo(-1, -1f, -1f, -1f)
        for (i in mPositionInfoList.indices) {
            val trendPositionInfo = mPositionInfoList[i]
            val currentAbs =
                (abs(mCurrX - trendPositionInfo.rectF.left) + abs(mCurrX - trendPositionInfo.rectF.right))
            // Each rect is zero-width, so currentAbs is twice the horizontal distance. The first
            // entry is always taken, and a later one only when it is nearer.
            if (positionInfo.chartIndex == -1 || currentAbs < absRecord) {
                absRecord = currentAbs
                positionInfo.chartIndex = trendPositionInfo.index
                positionInfo.x = trendPositionInfo.rectF.centerX()
                positionInfo.y = trendPositionInfo.rectF.top
                positionInfo.value = trendPositionInfo.value
            }
        }
        return positionInfo
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.let {
            startDraw(canvas)
        }
    }

    data class TimeInfo(
        val index: Int,
        val value: String,
        val x: Float,
        val width: Int,
        val left: Float,
        val right: Float,
        val align: Paint.Align = Paint.Align.CENTER // 默认对其方式：居中
    )
}
