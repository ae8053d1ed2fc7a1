/*
 * Lays out one dot per week by x slot and draws the chart. caluteCirclePosition fills mDots in the
 * same order as mCharList. drawChat joins only the weeks with data, each segment drawn in the
 * later week's colour, and draws every dot; the selected dot is filled in the selected colour and
 * ringed. A touch picks the dot nearest in x. onChartClick reports that dot and keeps it selected
 * only if the listener returns true. setList clears the selection.
 */
package com.vallelia.life.customview.charter

import android.content.Context
import android.graphics.Color
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import com.vallelia.life.bean.BaseCharBean

/**
 * The weekly averages of the recent situation: a dot a week joined by a line, x from xMinValue to
 * xMaxValue, the y labels on the right; weeks without data are drawn as grey dots on the bottom
 * line. A tapped dot is drawn in the selected colours.
 */
class RecentSituationWeekChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    CustomChatBar<RecentSituationWeekChart.ChartBean>(context, attrs) {

    /**
     * One week: its place x (from 1), its value y, and whether it has data.
     */
    class ChartBean(var color: Int = Color.parseColor("#82868F"), hasEffect: Boolean = true, x: Int, y: Float) :
        BaseCharBean(x.toFloat(), y, x, y, hasEffect)

    /**
     * Parallel to mCharList by index and rebuilt on every layout.
     */
    private val mDots = mutableListOf<RectF>()
    private var mCircleSelectedColor = Color.DKGRAY
    private var mCircleStrokeSelectedColor = Color.WHITE
    private var mBottomLabelEnabled = true
    private var mSelectedIndex = -1
    private var mTouchedIndex = -1

    override fun setList(list: List<ChartBean>?) {
        setCharList(list)
        mSelectedIndex = -1
    }

    fun setYMinValue(min: Int) = setYMinValue(min.toFloat())

    fun setYMaxValue(max: Int) = setYMaxValue(max.toFloat())

    fun setCircleSelectedColor(color: Int) {
        mCircleSelectedColor = color
    }

    fun setCircleStrokeSelectedColor(color: Int) {
        mCircleStrokeSelectedColor = color
    }

    /**
     * Disabling also clears labels already set; enabling again does not bring them back until
     * setLabelXList is called.
     */
    fun setBottomLabelEnabled(enabled: Boolean) {
        mBottomLabelEnabled = enabled
        if (!enabled) setBottomLabelList(emptyList())
    }

    /**
     * While bottom labels are disabled, the given labels are replaced by an empty list.
     */
    override fun setLabelXList(labels: List<String>?) {
        setBottomLabelList(if (mBottomLabelEnabled) labels else emptyList())
    }

    /**
     * The new right-side labels replace any earlier ones.
     */
    fun setLabelYRightList(labels: List<String>) {
        mLabelYRightList.clear()
        mLabelYRightList.addAll(labels)
    }

    override fun caluteCirclePosition() {
        mDots.clear()
        // Weeks 1 to 4 give 4 slots; the floor of 1 keeps the slot width finite.
        val slots = (xMaxValue - xMinValue + 1).coerceAtLeast(1)
        val left = measureLeftLineToLeftDistance()
        val slotWidth = (width - left) / slots
        val bottom = chartBottom
        val height = chartHeight
        val range = yMaxValue - yMinValue
        // The dot radius is a sixth of the smaller of slot width and chart height: a slot of 60
        // and a height of 200 give 10.
        val radius = slotWidth.coerceAtMost(height) / 6f
        for (bean in mCharList) {
            val cx = left + (bean.x - xMinValue + 0.5f) * slotWidth
            // With yMinValue 0, yMaxValue 100, height 200 and bottom 300, a y of 50 sits at 200. A
            // week without data, or a flat range, sits on the bottom line.
            val cy = if (range <= 0 || !bean.hasEffect) bottom else bottom - (bean.y.coerceAtMost(yMaxValue) - yMinValue) / range * height
            mDots.add(RectF(cx - radius, cy - radius, cx + radius, cy + radius))
        }
    }

    override fun drawChat(canvas: Canvas) {
        mPaint.reset()
        mPaint.isAntiAlias = true
        mPaint.strokeWidth = 3f
        var last: RectF? = null
        mCharList.forEachIndexed { index, bean ->
            val dot = mDots.getOrNull(index) ?: return@forEachIndexed
            // Only weeks with data move last, so a week without data is bridged: the line runs
            // from the data week before it to the one after it.
            if (bean.hasEffect) {
                last?.let {
                    mPaint.style = Paint.Style.STROKE
                    mPaint.color = bean.color
                    canvas.drawLine(it.centerX(), it.centerY(), dot.centerX(), dot.centerY(), mPaint)
                }
                last = dot
            }
            // The dot is filled after its line, so it covers the line's end.
            mPaint.style = Paint.Style.FILL
            mPaint.color = if (index == mSelectedIndex) mCircleSelectedColor else bean.color
            canvas.drawCircle(dot.centerX(), dot.centerY(), dot.width() / 2f, mPaint)
            if (index == mSelectedIndex) {
                mPaint.style = Paint.Style.STROKE
                mPaint.color = mCircleStrokeSelectedColor
                canvas.drawCircle(dot.centerX(), dot.centerY(), dot.width() / 2f, mPaint)
            }
        }
    }

    override fun canTouch(): Boolean = clickListenter != null && mDots.isNotEmpty()

    override fun queryNearestTouchIndex(x: Float, dragging: Boolean): Int {
        // minByOrNull keeps the first of equal distances and gives null on no dots, which becomes
        // -1.
        mTouchedIndex = mDots.indices.minByOrNull { kotlin.math.abs(mDots[it].centerX() - x) } ?: -1
        return mTouchedIndex
    }

    override fun onChartClick(chartIndex: Int) {
        val listener = clickListenter ?: return
        // -1, or any index past the dots, cancels the click.
        if (chartIndex !in mDots.indices) {
            listener.onChartClickCancel(this)
            return
        }
        // The stored dot rect is passed itself, with the chart bottom as the baseline.
        if (listener.onChartClick(this, mDots[chartIndex], chartIndex, chartIndex, chartBottom)) {
            mSelectedIndex = chartIndex
            invalidate()
        }
    }
}
