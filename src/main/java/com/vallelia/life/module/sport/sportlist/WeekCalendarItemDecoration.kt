package com.vallelia.life.module.sport.sportlist

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView
import com.vallelia.life.R
import com.vallelia.life.customview.calendar.child.Calendar

/**
 * Draws short connector bars between consecutive selected dates of the given Calendar, over the
 * child views, so a selected run reads as one continuous band.
 */
class WeekCalendarItemDecoration(val calendar: Calendar) : RecyclerView.ItemDecoration() {
    private var mTotalWidth = 0f
    private var mTotalHeight = 0f
    private var mRadius = 0f
    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        isDither = true
        isAntiAlias = true
        color = Color.parseColor("#131825")
    }


    /**
     * Sizes are read lazily because resources are only reachable through the parent view; a width
     * above zero marks them as loaded, so later draws skip the lookups.
     */
    private fun initData(resource: Resources) {
        if (mTotalWidth > 0)
            return
        mTotalWidth = resource.getDimensionPixelSize(R.dimen.sw_dp_6).toFloat()
        mTotalHeight = resource.getDimensionPixelSize(R.dimen.sw_dp_3).toFloat()
        mRadius = resource.getDimensionPixelSize(R.dimen.sw_dp_6).toFloat()
    }

    /**
     * Only the first run of consecutive selected dates is drawn: the loop stops at that run's end
     * date.
     */
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val resource = parent.resources
        initData(resource)
        val layoutManager = parent.layoutManager ?: return
        val labelList = calendar.getLabelList()
        val size = labelList.size
        var start = false

        for (index in 0 until size) {
            val date = labelList[index]
            if (!date.selected) continue
            // Dates with empty text are skipped, so they can neither start nor end a run.
            if (date.child.text.isNullOrEmpty()) continue
            // Positions with no laid-out view are skipped; the label index is assumed to equal the
            // adapter position.
            val childView = layoutManager.findViewByPosition(index) ?: continue

            if (!start) {
                start = true

                // A first selected date in the last position has no right neighbour, so there is
                // nothing to join.
                if (index == labelList.size - 1) continue

                // A lone selected date gets no bar, and the next selected date will be treated as
                // an end or middle.
                if (labelList[index + 1].selected) {
                    //start date
                    val save = c.save()
                    // The clip keeps only the right half of the bar, inside the cell: with a 6 px
                    // width the visible part spans right−3 to right.
                    c.clipRect(
                        childView.right - mTotalWidth / 2,
                        childView.bottom - childView.height / 2f - mTotalHeight / 2,
                        childView.right.toFloat(),
                        childView.bottom - childView.height / 2f + mTotalHeight / 2
                    )

                    // The rounded rect extends mTotalWidth/2 past the edge and is clipped, so only
                    // a flat-edged half shows.
                    c.drawRoundRect(
                        childView.right - mTotalWidth / 2,
                        childView.bottom - childView.height / 2f - mTotalHeight / 2,
                        childView.right.toFloat() + mTotalWidth / 2,
                        childView.bottom - childView.height / 2f + mTotalHeight / 2,
                        mRadius,
                        mRadius,
                        mPaint
                    )
                    c.restoreToCount(save)
                }
                continue
            }

            //end date
            if (index == labelList.size - 1 || !labelList[index + 1].selected) {
                val save = c.save()
                c.clipRect(
                    childView.left.toFloat(),
                    childView.bottom - childView.height / 2f - mTotalHeight / 2,
                    childView.left + mTotalWidth / 2f,
                    (childView.bottom - childView.height / 2)
                        .toFloat() + mTotalHeight / 2f
                )
                c.drawRoundRect(
                    childView.left - mTotalWidth / 2f,
                    childView.bottom - childView.height / 2f - mTotalHeight / 2,
                    childView.left.toFloat() + mTotalWidth / 2f,
                    (childView.bottom - childView.height / 2)
                        .toFloat() + mTotalHeight / 2f,
                    mRadius,
                    mRadius,
                    mPaint
                )
                c.restoreToCount(save)
                // Stopping here means any later selected run is never joined.
                break
            }

            //middle date
            val save = c.save()
            c.clipRect(
                childView.left.toFloat(),
                childView.bottom - childView.height / 2f - mTotalHeight / 2,
                childView.left + mTotalWidth / 2f,
                (childView.bottom - childView.height / 2)
                    .toFloat() + mTotalHeight / 2f
            )
            c.drawRoundRect(
                childView.left - mTotalWidth / 2f,
                childView.bottom - childView.height / 2f - mTotalHeight / 2,
                childView.left.toFloat() + mTotalWidth / 2f,
                (childView.bottom - childView.height / 2)
                    .toFloat() + mTotalHeight / 2f,
                mRadius,
                mRadius,
                mPaint
            )
            c.restoreToCount(save)
            val save1 = c.save()
            c.clipRect(
                childView.right - mTotalWidth / 2f,
                childView.bottom - childView.height / 2f - mTotalHeight / 2,
                childView.right.toFloat(),
                (childView.bottom - childView.height / 2)
                    .toFloat() + mTotalHeight / 2f
            )

            c.drawRoundRect(
                childView.right - mTotalWidth / 2f,
                childView.bottom - childView.height / 2f - mTotalHeight / 2,
                childView.right.toFloat() + mTotalWidth / 2f,
                (childView.bottom - childView.height / 2)
                    .toFloat() + mTotalHeight / 2f,
                mRadius,
                mRadius,
                mPaint
            )
            c.restoreToCount(save1)
        }
    }
}
