package com.vallelia.life.module.home.pressure.guide

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.vallelia.life.R
import com.vallelia.life.enums.PressureEnum
import kotlin.math.min

class PressureAjustSuccess  @JvmOverloads constructor(context: Context, attributeSet: AttributeSet) : View(context, attributeSet) {

    private val mRelaxBgColor = Color.parseColor("#E4F3F7")
    private val mNormalBgColor = Color.parseColor("#DBF1FC")
    private val mMediumBgColor = Color.parseColor("#F5EEDD")
    private val mHighBgColor = Color.parseColor("#F4E3DB")

    private var mCircleSize = 0f

    private val mSize = resources.getDimensionPixelSize(R.dimen.sw_dp_8)

    private var mRadius = 0f

    private val mBottomSpaceAngle = 90
    private val mSpaceAngle = 4

    private val mPaint = Paint()

    private val mAngleList = mutableListOf<ChartInfo>()

    /**
     * This holds a PressureEnum ordinal, compared against ChartInfo.state.
     */
    var mCurrPressureState = PressureEnum.RELAX.ordinal

    init {
        mPaint.style = Paint.Style.STROKE
        mPaint.isDither = true
        mPaint.isAntiAlias = true
        mPaint.strokeWidth = mSize.toFloat()
        mPaint.strokeCap = Paint.Cap.ROUND
        // The arc list depends only on constants, so it is built once, before the first draw.
        calculateColorInfo()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        mAngleList.forEach {
            // Only the arc whose state equals mCurrPressureState gets its strong colour; the other
            // arcs keep their pale background colour.
            mPaint.color = if (it.state == mCurrPressureState) it.highColor else it.normalColor
            // The oval is inset by half the stroke width on each side so the stroke stays inside
            // the view bounds.
            canvas.drawArc(mSize / 2f, mSize / 2f, width - mSize / 2f,
                    height - mSize / 2f, it.startAngle, it.endAngle - it.startAngle, false, mPaint)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        mCircleSize = min(right - left, bottom - top).toFloat()
        mRadius = mCircleSize / 2 - mSize
    }

    // Four equal arcs separated by mSpaceAngle, leaving a gap of mBottomSpaceAngle at the bottom
    private fun calculateColorInfo() {
        mAngleList.clear()

        // Angles follow Android's drawArc convention: 0 is at three o'clock, increasing clockwise,
        // so 90 is straight down. The start is 90 + 45 = 135, which opens the gap evenly around
        // the bottom.
        val startAngle = (90 + mBottomSpaceAngle / 2f)
        // Integer division: (360 - 90 - 12) / 4 = 258 / 4 = 64, dropping 2 degrees. The arcs run
        // 135–199, 203–267, 271–335 and 339–403, so the bottom gap is really 92 degrees.
        val angle = (360 - mBottomSpaceAngle - mSpaceAngle * 3) / 4

        mAngleList.add(ChartInfo(startAngle, (startAngle + angle), PressureEnum.RELAX.ordinal
                , mRelaxBgColor, PressureEnum.RELAX.Color_2))
        mAngleList.add(ChartInfo(startAngle + angle + mSpaceAngle, (startAngle + angle + mSpaceAngle + angle), PressureEnum.NORMAL.ordinal
                , mNormalBgColor, PressureEnum.NORMAL.Color_2))
        mAngleList.add(ChartInfo(startAngle + (angle + mSpaceAngle) * 2, (startAngle + (angle + mSpaceAngle) * 2 + angle), PressureEnum.MEDIUM.ordinal
                , mMediumBgColor, PressureEnum.MEDIUM.Color_2))
        mAngleList.add(ChartInfo(startAngle + (angle + mSpaceAngle) * 3, (startAngle + (angle + mSpaceAngle) * 3 + angle), PressureEnum.HIGH.ordinal
                , mHighBgColor, PressureEnum.HIGH.Color_2))
    }

    /**
     * Angles are in degrees, and endAngle may exceed 360; drawArc takes the sweep as endAngle -
     * startAngle.
     */
    data class ChartInfo(val startAngle: Float, val endAngle: Float, val state: Int, val normalColor: Int, val highColor: Int)
}
