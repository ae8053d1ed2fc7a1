/*
 * Draws a stroked ring and, over it, a round-capped progress arc, both in a square centred in the
 * view. The protected angle fields set where the ring starts and how far it runs, and the progress
 * arc is that sweep scaled by progress.
 */
package com.vallelia.life.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.vallelia.common.utils.DipPixelUtil;

/**
 * 等待进度圆环
 * A ring with an arc over it for the progress, from 0 to 100, drawn clockwise from the top.
 */
public class CircleProgressWaitView extends View {
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected int mRingColor = 0xffeeeef0;
    protected int mProgressColor = 0xff2bacf1;
    /**
     * Where the ring starts and how far it goes round, in degrees (0 is at three o'clock).
     */
    protected float mStartAngle = -90f;
    protected float mSweepAngle = 360f;
    private int mProgress;

    public CircleProgressWaitView(Context context) {
        this(context, null);
    }

    public CircleProgressWaitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(DipPixelUtil.dip2px(8));
    }

    public int getProgress() {
        return mProgress;
    }

    public void setProgress(int progress) {
        // Values outside 0-100 are clamped.
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = mPaint.getStrokeWidth() / 2f;
        float size = Math.min(getWidth(), getHeight());
        // Half the stroke is inset so the stroke stays inside the square; a 300 x 200 view gives a
        // 200 px square starting 50 px from the left.
        float left = (getWidth() - size) / 2f + inset;
        float top = (getHeight() - size) / 2f + inset;
        float right = left + size - inset * 2;
        float bottom = top + size - inset * 2;
        mPaint.setColor(mRingColor);
        canvas.drawArc(left, top, right, bottom, mStartAngle, mSweepAngle, false, mPaint);
        if (mProgress > 0) {
            mPaint.setColor(mProgressColor);
            // At 50 the arc covers half of mSweepAngle, which is 180 degrees with the defaults.
            canvas.drawArc(left, top, right, bottom, mStartAngle, mSweepAngle * mProgress / 100f, false, mPaint);
        }
    }
}
