package com.vallelia.life.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import com.vallelia.common.utils.DipPixelUtil
import com.vallelia.common.utils.ResourceUtil
import com.vallelia.life.R

/**
 * Vertical index bar: each entry in mSessions gets a row, and touching a row reports that entry to
 * the listener.
 */
class CitySideBar : View {
    private var mOnTouchSessionChangedListener: OnTouchSessionChangedListener? = null
    private val sessionHeight = DipPixelUtil.dip2px(10f)
    var mSessions = arrayOf("#")
    var isOnTouch = false
    protected var mChoose = -1
    protected var mPaint = Paint()

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {}
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {}
    constructor(context: Context?) : super(context) {}


    /**
     * A null array is ignored and the current entries are kept.
     */
    fun setSideBarSessions(sessions: Array<String>?) {
        if (sessions == null) {
            return
        }
        mSessions = sessions
        postInvalidate()
    }

    fun setOnTouchingSessionChangedListener(onTouchSessionChangedListener: OnTouchSessionChangedListener?) {
        mOnTouchSessionChangedListener = onTouchSessionChangedListener
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val height = height
        val width = width
        // The space left after the fixed per-entry height is split into size + 1 equal gaps;
        // height 300 with 10 entries of 10 px gives gaps of 200 / 11 = 18 px.
        val singleHeight = (height - sessionHeight * mSessions.size) / (mSessions.size + 1)
        for (i in mSessions.indices) {
            setPaintColor(false)
            mPaint.setTypeface(Typeface.DEFAULT_BOLD)
            mPaint.setAntiAlias(true)
            mPaint.setTextSize(ResourceUtil.getDimens(R.dimen.com_text_small))
            if (i == mChoose) {
                setPaintColor(true)
                mPaint.setFakeBoldText(true)
            }
            val xPos = width / 2 - mPaint.measureText(mSessions[i]) / 2
            // Each baseline sits at the end of the gap that follows i earlier rows.
            val yPos = (singleHeight * i + sessionHeight * i + singleHeight).toFloat()
            canvas.drawText(mSessions[i], xPos, yPos, mPaint)
            // The paint is reset after each entry so the chosen entry's larger size and bold do
            // not carry over to the next.
            mPaint.reset()
        }
    }

    /**
     * 选中时放大字号，未选中时设置默认颜色
     */
    private fun setPaintColor(isChoose: Boolean) {
        if (isChoose) {
            mPaint.setTextSize(ResourceUtil.getDimens(R.dimen.com_text_mind))
        } else {
            mPaint.setColor(ResourceUtil.getColor(R.color.color_text_side_bar_55))
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val action = event.action
        val y = event.y
        val oldChoose = mChoose
        val listener: OnTouchSessionChangedListener? = mOnTouchSessionChangedListener
        val mHeight = height
        val mSessions = mSessions
        // The touched row is the touch y scaled by the entry count, ignoring the gaps used when
        // drawing; a y above or below the view gives a row out of range, which is skipped.
        val c = (y * mSessions.size / mHeight).toInt()
        when (action) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                isOnTouch = false
            }
            else -> {

                // The listener fires only when the row changes, not on every move event within the
                // same row.
                if (oldChoose != c) {
                    if (c >= 0 && c < mSessions.size) {
                        isOnTouch = true
                        listener?.onTouchSessionChanged(mSessions[c])
                        mChoose = c
                        invalidate()
                    }
                }
            }
        }
        // Always consumes the touch, so parent views never receive it.
        return true
    }

    /**
     * Selects the first entry equal to session; an unknown value leaves the selection unchanged.
     */
    fun setSelectedSession(session: String) {
        for (i in mSessions.indices) {
            if (mSessions[i] == session) {
                mChoose = i
                invalidate()
                break
            }
        }
    }

    interface OnTouchSessionChangedListener {
        fun onTouchSessionChanged(session: String?)
    }
}
