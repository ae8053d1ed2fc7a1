/*
 * Page dots bound to a ViewPager. setupWithViewPager reads the page count and current page once.
 * It then adds a listener that updates mSelected and redraws on every page change. onDraw lays all
 * dots out in one centred row from those two numbers.
 */
package com.vallelia.life.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * The dots under a ViewPager: one a page, the current one wider and darker; it follows the pager
 * it is set up with.
 */
class CuteIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private var mCount = 0
    private var mSelected = 0
    private val mDensity = resources.displayMetrics.density
    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setupWithViewPager(viewPager: ViewPager) {
        // The count is read at this call. A pager with no adapter gives 0, and nothing is drawn.
        mCount = viewPager.adapter?.count ?: 0
        mSelected = viewPager.currentItem
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                mSelected = position
                invalidate()
            }
        })
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Height is forced to exactly the resolved size, 12dp unless the parent fixes it. Width
        // stays with the default measuring.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(resolveSize((12 * mDensity).toInt(), heightMeasureSpec), View.MeasureSpec.EXACTLY))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (mCount <= 0) return
        val dot = 6 * mDensity
        val gap = 6 * mDensity
        val wide = dot * 3
        // Example at density 2 with 3 pages: dot 12, gap 12, selected dot 36, total 36 + 2 × 24 =
        // 84. The row therefore starts at (width − 84) / 2.
        val total = wide + (mCount - 1) * (dot + gap)
        var x = (width - total) / 2f
        val y = height / 2f
        for (i in 0 until mCount) {
            val w = if (i == mSelected) wide else dot
            mPaint.color = if (i == mSelected) Color.parseColor("#131825") else Color.parseColor("#C7C7CC")
            // A corner radius of half the dot height turns each rectangle into a pill, or a circle
            // when it is as wide as it is high.
            canvas.drawRoundRect(x, y - dot / 2, x + w, y + dot / 2, dot / 2, dot / 2, mPaint)
            x += w + gap
        }
    }
}
