package com.vallelia.life.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontal bar filled to a percentage (0 to 100) on a grey track, with a label at its left
 * inside the bar and an optional one at its right, as the month comparisons show them.
 */
public class AmbientVolumeProgressBar extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mProgress;
    private int mProgressColor = Color.parseColor("#FF4826");
    private int mTrackColor = Color.parseColor("#EAEBED");
    private String mLeftLabel = "";
    private int mLeftLabelColor = Color.WHITE;
    private String mRightLabel = "";

    public AmbientVolumeProgressBar(Context context) {
        this(context, null);
    }

    public AmbientVolumeProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextSize(28f);
    }

    public int getProgress() {
        return mProgress;
    }

    public void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgressColor() {
        return mProgressColor;
    }

    public void setProgressColor(int color) {
        mProgressColor = color;
        invalidate();
    }

    public String getLeftLabel() {
        return mLeftLabel;
    }

    public void setLeftLabel(String label) {
        mLeftLabel = label == null ? "" : label;
        invalidate();
    }

    public int getLeftLabelColor() {
        return mLeftLabelColor;
    }

    public void setLeftLabelColor(int color) {
        mLeftLabelColor = color;
        invalidate();
    }

    public String getRightLabel() {
        return mRightLabel;
    }

    public void setRightLabel(String label) {
        mRightLabel = label == null ? "" : label;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = getHeight() / 2f;
        mPaint.setColor(mTrackColor);
        mRect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        mPaint.setColor(mProgressColor);
        mRect.set(0, 0, getWidth() * mProgress / 100f, getHeight());
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        float baseline = getHeight() / 2f - (mPaint.descent() + mPaint.ascent()) / 2f;
        mPaint.setColor(mLeftLabelColor);
        canvas.drawText(mLeftLabel, radius, baseline, mPaint);
        if (!mRightLabel.isEmpty()) {
            mPaint.setColor(Color.DKGRAY);
            canvas.drawText(mRightLabel, getWidth() - radius - mPaint.measureText(mRightLabel), baseline, mPaint);
        }
    }
}
