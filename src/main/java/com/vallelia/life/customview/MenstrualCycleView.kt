/*
 * Splits the view's width into one equal cell per cycle day and colours each cell by its offset
 * from the cycle's start. setData stores the cycle and redraws; a null cycle leaves the view
 * blank.
 */
package com.vallelia.life.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.vallelia.life.bean.MenstrualCycle
import com.vallelia.life.util.DateUtil

/**
 * A menstrual cycle as a row of its days: the period's days red, the ovulation day purple, the
 * other days grey.
 */
class MenstrualCycleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var mCycle: MenstrualCycle? = null

    fun setData(cycle: MenstrualCycle?) {
        mCycle = cycle
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cycle = mCycle ?: return
        // Keeps at least one cell, so the width division below never divides by zero.
        val days = cycle.cycleLength.coerceAtLeast(1)
        val ovulationDay = DateUtil.daysBetween(cycle.startDate, cycle.ovulationDate)
        val dayWidth = width.toFloat() / days
        for (day in 0 until days) {
            mPaint.color = when {
                // Period days are tested first, so an ovulation day that falls inside the period
                // is painted as a period day.
                day < cycle.menstrualLength -> Color.parseColor("#FF5A7E")
                day == ovulationDay -> Color.parseColor("#9C6BFF")
                else -> Color.parseColor("#E5E5E5")
            }
            // Each cell is inset 1 px on both sides, which leaves a 2 px gap between cells; with
            // width 280 and 28 days, day 3 spans 31 to 39.
            canvas.drawRect(day * dayWidth + 1, 0f, (day + 1) * dayWidth - 1, height.toFloat(), mPaint)
        }
    }
}
