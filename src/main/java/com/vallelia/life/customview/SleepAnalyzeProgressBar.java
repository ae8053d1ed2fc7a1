/*
 * Draws a full-width pill as the track, then a second pill from the left edge to the progress
 * percent of the width. A radius of half the height rounds both ends of each pill. setProgress
 * clamps the value and redraws.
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
 * A sleep stage's share of the night: a thin rounded bar filled to progress percent (0-100) in the
 * stage's colour, over a grey track.
 */
public class SleepAnalyzeProgressBar extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mProgress;
    private int mProgressColor = Color.parseColor("#6752E3");
    private int mTrackColor = Color.parseColor("#F2F3F6");

    public SleepAnalyzeProgressBar(Context context) {
        this(context, null);
    }

    public SleepAnalyzeProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getProgress() {
        return mProgress;
    }

    public void setProgress(int progress) {
        // Values outside 0..100 are clamped; 120 becomes 100 and -5 becomes 0.
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setProgressColor(int color) {
        mProgressColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = getHeight() / 2f;
        mRect.set(0, 0, getWidth(), getHeight());
        mPaint.setColor(mTrackColor);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        // At 0 the fill is skipped, so only the track shows.
        if (mProgress > 0) {
            // The fill reuses the track's rect with only its right edge moved; width 200 at 30
            // gives 60.
            mRect.right = getWidth() * mProgress / 100f;
            mPaint.setColor(mProgressColor);
            canvas.drawRoundRect(mRect, radius, radius, mPaint);
        }
    }
}
