/*
 * Horizontal bar split into day-wide slices of the cycle length. The setters store the numbers,
 * and onDraw turns each range of days into a rectangle. It paints the grey track, then the
 * menstrual days from day 0, then the fertile days counted back from fertileEnd, and last a thin
 * mark at the progress day, each painted over the one before.
 */
package com.vallelia.life.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The menstrual cycle on a bar: the whole cycle, its menstrual days at the start and its fertile
 * days, with a mark at today's place in the cycle (the progress, in days from its start).
 */
public class HomeMenstrualProgressView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mProgress;
    private int mCycleLength;
    private int mMenstrualLength;
    private int mFertileLength;

    public HomeMenstrualProgressView(Context context) {
        this(context, null);
    }

    public HomeMenstrualProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int progress) {
        // The setters do not redraw; the caller invalidates after changing them.
        mProgress = progress;
    }

    public void setCycleLength(int cycleLength) {
        mCycleLength = cycleLength;
    }

    public void setMenstrualLength(int menstrualLength) {
        mMenstrualLength = menstrualLength;
    }

    public void setFertileLength(int fertileLength) {
        mFertileLength = fertileLength;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A cycle length of 0 or less draws nothing, which also keeps the day width from dividing
        // by zero.
        if (mCycleLength <= 0) return;
        float dayWidth = getWidth() / (float) mCycleLength;
        // The bar fills the middle half of the height. A corner radius of a quarter of the height,
        // half the bar, rounds its ends fully.
        float radius = getHeight() / 4f;
        float top = getHeight() / 4f;
        float bottom = getHeight() * 3 / 4f;
        mPaint.setColor(Color.parseColor("#F1F2F6"));
        mRect.set(0, top, getWidth(), bottom);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        mPaint.setColor(Color.parseColor("#FE6F75"));
        mRect.set(0, top, dayWidth * Math.min(mMenstrualLength, mCycleLength), bottom);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        // the fertile days end the day after the ovulation, 14 days before the next cycle
        int fertileEnd = Math.max(0, mCycleLength - 14 + 2);
        // Example: a cycle of 28 with a fertile length of 6 gives fertileEnd 16 and fertileStart
        // 10, so the band covers days 10 to 16. Both values are kept at 0 or above for short
        // cycles.
        int fertileStart = Math.max(0, fertileEnd - mFertileLength);
        mPaint.setColor(Color.parseColor("#B36BF4"));
        mRect.set(dayWidth * fertileStart, top, dayWidth * fertileEnd, bottom);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        mPaint.setColor(Color.parseColor("#131825"));
        // The mark, 4 pixels wide and full height, stays between day 0 and the cycle's end even
        // for progress out of range.
        float x = dayWidth * Math.min(Math.max(mProgress, 0), mCycleLength);
        canvas.drawRect(x - 2, 0, x + 2, getHeight(), mPaint);
    }
}
