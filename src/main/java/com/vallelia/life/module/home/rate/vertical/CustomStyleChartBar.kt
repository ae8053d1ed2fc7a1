package com.vallelia.life.module.home.rate.vertical

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity

import com.vallelia.life.bean.BaseCharBean
import com.vallelia.life.bean.GoalLineInfo
import com.vallelia.life.customview.charter.CustomChatBar
import com.vallelia.life.customview.charter.GridLineInfo
import kotlin.math.abs

/**
 *
 *  @Description       自定义样式图表
 *
 */
open class CustomStyleChartBar<T : BaseCharBean> : CustomChatBar<T> {

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

    val mRenderList = mutableListOf<ChartRender<*, *>>()

    /**
     * 渲染区域
     */
    private val mRenderContent by lazy { RectF() }

    /**
     * 上一次被点击的图表index
     */
    var mSelectedIndex = -1

    /**
     * 点击的图表所在的区域
     */
    private var mClickRectf: RectF? = null

    /**
     * 被点击的图表,对应的数据的index
     */
    private var mDataIndex = -1

    /**
     * The render area starts right of the left axis and labels; top leaves room for Y labels
     * depending on their alignment.
     */
    private fun calculateRenderContent() {
        mRenderContent.left = measureLeftLineToLeftDistance()
        when (getLeftLabelTopDownAlign()) {
            Gravity.TOP -> {
                if (mLabelYLeftList.isEmpty() && mLabelYRightList.isEmpty()) {
                    mRenderContent.top = 0f
                } else {
                    // With TOP alignment the whole label height sits above the first grid line,
                    // e.g. top -28 and bottom 7 give an offset of 35.
                    val max = Math.max(leftLabelSize, rightLabelSize)
                    mPaint.textSize = max
                    val fontMetricsInt = mPaint.fontMetricsInt
                    mRenderContent.top = (abs(fontMetricsInt.top) + abs(fontMetricsInt.bottom)).toFloat()
                }
            }
            Gravity.BOTTOM -> {
                mRenderContent.top = 0f
            }
            else -> {
                if (mLabelYLeftList.isEmpty() && mLabelYRightList.isEmpty()) {
                    mRenderContent.top = 0f
                } else {
                    val max = Math.max(leftLabelSize, rightLabelSize)
                    mPaint.textSize = max
                    val fontMetricsInt = mPaint.fontMetricsInt
                    // With centred labels only half the text height pokes above the top line, so
                    // the offset is halved, e.g. 35 becomes 17.5.
                    mRenderContent.top = (abs(fontMetricsInt.top) + abs(fontMetricsInt.bottom)) / 2f
                }
            }
        }
        mRenderContent.right = width.toFloat()
        mRenderContent.bottom = getChartBottom()
    }

    /**
     * Touch is refused while an animation runs or when no render exists; otherwise any touchable
     * render, or a click listener, enables it.
     */
    override fun canTouch(): Boolean {
        if (mAnimator != null && (mAnimator!!.isRunning || mAnimator!!.isStarted)) {
            return false
        } else if (mRenderList.isEmpty()) {
            return false
        }
        mRenderList.forEach {
            if (it.canTouch()) {
                return true
            }
        }
        return clickListenter != null
    }

    /**
     * Resets the click state first so a miss never leaves the previous rect and data index behind.
     */
    override fun queryNearestTouchIndex(x: Float, dragging: Boolean): Int {
        mClickRectf = null
        mDataIndex = -1
        if (mRenderList.isEmpty()) {
            return -1
        }
        // The last added render is drawn on top, so it gets the first chance at the touch.
        val renderLast = mRenderList.last()
        var nearestIndex = renderLast.getNearestChartIndex(x, dragging)
        // 最上层点击的图表不存在则会找下一层
        return if (nearestIndex < 0) {
            // Only the first render is tried as a fallback; renders between first and last are
            // never queried.
            val renderFirst = mRenderList.first()
            nearestIndex = renderFirst.getNearestChartIndex(x,dragging)
            if (nearestIndex > -1) {
                val rect = renderFirst.getRect(nearestIndex)
                val dataIndex = renderFirst.getDataIndex(nearestIndex)
                // A chart index is still returned when it has no rect or data index, but the click
                // rect then stays null and onChartClick reports a cancel.
                if (rect != null && dataIndex > -1) {
                    mClickRectf = rect
                    mDataIndex = dataIndex
                    nearestIndex
                } else {
                    nearestIndex
                }
            } else {
                -1
            }
        } else {
            val rect = renderLast.getRect(nearestIndex)
            val dataIndex = renderLast.getDataIndex(nearestIndex)
            if (rect != null && dataIndex > -1) {
                mClickRectf = rect
                mDataIndex = dataIndex
                nearestIndex
            } else {
                nearestIndex
            }
        }
    }

    override fun onChartClick(chartIndex: Int) {
        //没点中任何图表,但在点击监听,监听事件当成没点中任何图表处理
        if (clickListenter == null || mClickRectf == null) {
            clickListenter?.onChartClickCancel(this)
        } else {
            // The last argument is the bottom grid line's Y, falling back to the view height when
            // no bottom line exists.
            val clickResult = clickListenter!!.onChartClick(this, mClickRectf!!, mDataIndex, chartIndex,
                bottomXGridLineInfo?.mStartY ?: height.toFloat())
            //改变图表选中颜色
            if (clickResult) {
                mSelectedIndex = chartIndex
                refreshChart(false)
            }
        }
    }

    override fun drawChat(canvas: Canvas) {
        super.drawChat(canvas)
        // Renders draw after the base chart, in list order, so later renders appear above earlier
        // ones.
        if (mRenderList.isNotEmpty()) {
            mRenderList.forEach {
                it.drawChart(canvas, mRenderContent)
            }
        }
    }

    override fun measureLeftLineToLeftDistance(): Float {
        var distance = 0f
        if (leftLineEnabled) {
            distance = leftLineWidth.toFloat()
        }
        // Keeps room for whichever is wider: the Y labels plus their gap, or the bottom title plus
        // its gap.
        val max = Math.max(
            if (leftLabelEnabled && mLabelYLeftList.size > 0) measureLeftLabelMaxWidth() + leftLabelLineDistance else 0f,
            measureBottomLableTitleRect().width() + bottomTitleToYDistance)
        // Circle radius and border width are added so dots on the first column are not clipped at
        // the left edge.
        return distance + max + circleRadius + circleBorderWidth
    }

    override fun drawGoalLabelLine(canvas: Canvas) {
        calculateGoalLinePosition()
        // && binds tighter than ||, so this returns when either goal list or X count is empty, or
        // both Y counts are zero.
        if (goalLineList.isEmpty() || xCount == 0 || yLeftCount == 0 && yRightCount ==0) return
        val length = goalLineList.size
        mPaint.reset()
        mPaint.isAntiAlias = true
        mPaint.color = goalXLabelTextColor
        mPaint.strokeWidth = goalLineWidth
        mPaint.textSize = goalXLabelTextSize
        var labelRect = PointF()
        val widthList = mutableListOf<PointF>()
        var labelRectWidth = 0f
        for (i in 0 until length) {
            val pathEffect = goalLineList[i].getPathEffect()
            val label = goalLineList[i].goalLabel
            val gravity = goalLineList[i].labelGravity
            mPaint.pathEffect = pathEffect

            widthList.clear()
            var split: List<String>? = null
            if (!TextUtils.isEmpty(label)) {
                // A "/" splits the label into several lines stacked upward, each line measured
                // separately.
                if (label.contains("/")) {
                    split = label.split("/")
                    split.forEachIndexed { index, s ->
                        val rect = Rect()
                        mPaint.getTextBounds(s, 0, s.length, rect)
                        labelRect = PointF()
                        labelRect.x = mPaint.measureText(s)//计算文字宽度
                        labelRect.y = rect.height().toFloat()//计算文字高度
                        labelRectWidth = Math.max(labelRectWidth,labelRect.x)
                        widthList.add(labelRect)
                    }
                } else {
                    val rect = Rect()
                    mPaint.getTextBounds(label, 0, label.length, rect)
                    labelRect = PointF()
                    labelRect.x = mPaint.measureText(label)//计算文字宽度
                    labelRect.y = rect.height().toFloat()//计算文字高度
                    labelRectWidth = Math.max(labelRectWidth,labelRect.x)
                }
            }

            val measureLeftLineToLeftDistance = measureLeftLineToLeftDistance()
            mPaint.style = Paint.Style.STROKE
            if (goalLineList[i].color != -1) {
                mPaint.color = goalLineList[i].color
            } else {
                mPaint.color = goalLineColor
            }
            // For END or RIGHT labels the line runs from the axis up to the label width before the
            // right edge; otherwise it starts after the wider of axis offset and label.
            canvas.drawLine(if (gravity == Gravity.END || gravity == Gravity.RIGHT) measureLeftLineToLeftDistance
            else Math.max(measureLeftLineToLeftDistance, labelRectWidth) + xGoalLabelLineDistance,
                    goalLineList[i].position,
                    if (gravity == Gravity.END || gravity == Gravity.RIGHT) width - labelRectWidth
                    else width.toFloat(), goalLineList[i].position, mPaint)
            mPaint.style = Paint.Style.FILL

            mPaint.color = goalXLabelTextColor
            if (split != null && split.isNotEmpty()){
                var textBoom = 0f
                // Lines are laid out from the last one upward: the last is raised by half its
                // height, so it sits centred on the goal line; each earlier line goes one line
                // height plus 4px higher.
                for (j in split.size - 1 downTo 0) {
                    textBoom = if (j == split.size - 1){
                        textBoom - widthList[j].y / 2
                    } else{
                        textBoom + widthList[j].y
                    }
                    val text = split[j]
                    // Text is right-aligned by subtracting its own width from the edge it ends at.
                    val textValueX = if (gravity == Gravity.END || gravity == Gravity.RIGHT) width - widthList[j].x
                    else Math.max(measureLeftLineToLeftDistance, labelRectWidth) - widthList[j].x
                    canvas.drawText(text, textValueX, goalLineList[i].getPosition() - textBoom, mPaint)
                    textBoom += 4f//文本行间隔
                }
            }else if (!TextUtils.isEmpty(label)) {
                val valueX = (if (gravity == Gravity.END || gravity == Gravity.RIGHT) width.toFloat()
                else Math.max(measureLeftLineToLeftDistance, labelRectWidth)) - labelRectWidth
                // Adding half the text height centres a single-line label vertically on the goal
                // line.
                canvas.drawText(label, valueX, goalLineList.get(i).getPosition() + labelRect.y / 2, mPaint)
            }
        }
    }

    /**
     * Changes to the render list are synchronized, but iteration in drawing and touch code is not.
     */
    @Synchronized
    fun addRender(render: ChartRender<*, *>) {
        mRenderList.add(render)
    }

    @Synchronized
    fun removeRender(render: ChartRender<*, *>) {
        val renderIndex = mRenderList.indexOf(render)
        if (renderIndex > -1) {
            mRenderList.removeAt(renderIndex)
        }
    }

    @Synchronized
    fun clearRender() {
        mRenderList.clear()
    }

    /**
     * Any single render asking for the grid line is enough to draw it; with no renders it is
     * always drawn.
     */
    private fun drawXFirstGridLine(): Boolean {
        if (mRenderList.isEmpty()) {
            return true
        } else {
            mRenderList.forEach {
                if (it.drawXFirstGridLine()) {
                    return true
                }
            }
            return false
        }
    }

    private fun drawXLastGridLine(): Boolean {
        if (mRenderList.isEmpty()) {
            return true
        } else {
            mRenderList.forEach {
                if (it.drawXLastGrindLine()) {
                    return true
                }
            }
            return false
        }
    }


    override fun drawXGridLineByPer(canvas: Canvas) {
        if (!drawXGridLine || yLeftCount < 1 && yRightCount < 1) return
        val drawXFirstGridLine = drawXFirstGridLine()
        val drawXLastGridLine = drawXLastGridLine()
        mPaint.reset()
        mPaint.textSize = leftLabelSize
        mPaint.style = Paint.Style.FILL
        val rect = Rect()
        mPaint.getTextBounds("AA", 0, 2, rect)
        // The row spacing spreads maxCount lines over the chart height, e.g. height 300 with 4
        // rows gives a step of 100.
        val chartHeight = chartHeight
        val maxCount = Math.max(yLeftCount, yRightCount)
        var yMoveDis = chartHeight.toFloat()
        if (maxCount > 1) {
            yMoveDis = (yMoveDis * 1.0 / (maxCount - 1)).toFloat()
        }
        //Y轴 横线
        mPaint.reset()
        mPaint.isAntiAlias = true
        mPaint.style = Paint.Style.STROKE
        if (xLineVisul == true) {
            // Dashed grid line: 15px dash, 5px gap, starting 5px into the pattern.
            mPaint.pathEffect = DashPathEffect(floatArrayOf(15f, 5f), 5f)
        } else {
            mPaint.pathEffect = null
        }
        mPaint.color = gridXColor

        mPaint.strokeWidth = gridXHeight
        val startX = measureLeftLineToLeftDistance()
        //Y轴坐标起始线
        val startLineY = chartBottom
        var grindLineY: Float
        //画横轴
        for (i in 0 until maxCount) {
            grindLineY = startLineY - i * yMoveDis
            // Index 0 is the bottom line and maxCount-1 the top one; either can be suppressed by
            // the renders.
            if (i != 0 || drawXFirstGridLine) {
                if (i != maxCount - 1 || drawXLastGridLine) {
                    canvas.drawLine(startX, grindLineY, width.toFloat(), grindLineY, mPaint)
                    // Only the grid lines actually drawn are recorded in mXGrindLineList.
                    mXGrindLineList.add(GridLineInfo(startX, grindLineY, width.toFloat(), grindLineY))
                }
            }
        }
    }


    /**
     * Render content must be computed before the renders, since each one lays out its charts
     * inside it.
     */
    override fun caluteCirclePosition() {
        calculateRenderContent()
        if (mRenderList.isNotEmpty()) {
            mRenderList.forEach {
                it.calculateChartInfo(mRenderContent)
            }
        }
    }
}
