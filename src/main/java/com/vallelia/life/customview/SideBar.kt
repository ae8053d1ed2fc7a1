/*
 * Draws each entry of sessions centred in an equal-height row. A touch maps its y position to a
 * row and reports it only when the row changes; mLastSession holds the last reported row until the
 * gesture ends. Replacing sessions redraws the view.
 */
package com.vallelia.life.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * The letter index beside a list: the letters A to Z top to bottom; touching or sliding over a
 * letter tells the listener that letter.
 */
class SideBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    interface OnTouchSessionChangedListener {
        fun onTouchSessionChanged(session: String)
    }

    var sessions: List<String> = ('A'..'Z').map { it.toString() }
        set(value) {
            field = value
            invalidate()
        }

    var onTouchSessionChangedListener: OnTouchSessionChangedListener? = null

    fun setSideBarSessions(sessions: List<String>) {
        this.sessions = sessions
        invalidate()
    }

    fun setOnTouchingSessionChangedListener(listener: OnTouchSessionChangedListener) {
        onTouchSessionChangedListener = listener
    }

    /**
     * -1 means no row has been reported in the current touch.
     */
    private var mLastSession = -1
    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#82868F")
        textAlign = Paint.Align.CENTER
        textSize = 11 * resources.displayMetrics.scaledDensity
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (sessions.isEmpty()) return
        // Rows split the height equally; lowering each baseline by a third of the text size brings
        // the letter close to the row's middle.
        val rowHeight = height.toFloat() / sessions.size
        sessions.forEachIndexed { i, session ->
            canvas.drawText(session, width / 2f, rowHeight * i + rowHeight / 2 + mPaint.textSize / 3, mPaint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false lets touches pass through when there is nothing to pick or the view has
        // no height yet, and it avoids dividing by a zero height.
        if (sessions.isEmpty() || height == 0) return false
        // Any other action, including lift and cancel, resets mLastSession, so the next touch
        // reports again even on the same letter.
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // Example: height 520, 26 entries, y = 130 gives 130 / 520 × 26 = 6.5, which
                // becomes 6, so "G" is reported. A finger past either end clamps to the first or
                // last row.
                val index = (event.y / height * sessions.size).toInt().coerceIn(0, sessions.size - 1)
                // Moves within the same row are not reported again.
                if (index != mLastSession) {
                    mLastSession = index
                    onTouchSessionChangedListener?.onTouchSessionChanged(sessions[index])
                }
            }
            else -> mLastSession = -1
        }
        return true
    }
}
