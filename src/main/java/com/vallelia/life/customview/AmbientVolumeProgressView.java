/*
 * setCurrProgress stores a step index clamped to 0-15 without redrawing. invalidateWithAnimator
 * then either redraws at once or runs a 600 ms animation that lights the steps from none up to the
 * current one. onDraw draws 16 bars of rising height and colours the lit ones by their position.
 */
package com.vallelia.life.customview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The ambient volume as a row of steps (30 dB and 5 dB a step); the steps up to the current one
 * are lit, in colours from quiet (green) to loud (red).
 */
public class AmbientVolumeProgressView extends View {

    private static final int STEP_COUNT = 16;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mCurrProgress;
    private float mAnimatorValue = 1f;

    public AmbientVolumeProgressView(Context context) {
        this(context, null);
    }

    public AmbientVolumeProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCurrProgress(int currProgress) {
        // A value of -3 stores 0 and 20 stores 15; call invalidateWithAnimator afterwards to show
        // it.
        mCurrProgress = Math.max(0, Math.min(currProgress, STEP_COUNT - 1));
    }

    public int getCurrProgress() {
        return mCurrProgress;
    }

    public void invalidateWithAnimator(boolean animator) {
        if (!animator) {
            mAnimatorValue = 1f;
            invalidate();
            return;
        }
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
        valueAnimator.setDuration(600);
        valueAnimator.addUpdateListener(animation -> {
            mAnimatorValue = (float) animation.getAnimatedValue();
            invalidate();
        });
        valueAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stepWidth = getWidth() / (float) STEP_COUNT;
        // Index N lights N + 1 steps; halfway through the animation, index 9 lights round(10 *
        // 0.5) = 5.
        int lit = Math.round((mCurrProgress + 1) * mAnimatorValue);
        for (int i = 0; i < STEP_COUNT; i++) {
            float height = getHeight() * (i + 1) / (float) STEP_COUNT;
            if (i < lit) {
                // Steps 0-7 are green, 8-11 amber and 12-15 red.
                mPaint.setColor(i < 8 ? Color.parseColor("#0CC88A") : i < 12 ? Color.parseColor("#FFB039") : Color.parseColor("#EE2A2A"));
            } else {
                mPaint.setColor(Color.parseColor("#F1F2F6"));
            }
            // Each bar fills the middle half of its slot, and bar i is (i + 1)/16 of the height.
            canvas.drawRect(i * stepWidth + stepWidth / 4f, getHeight() - height, (i + 1) * stepWidth - stepWidth / 4f, getHeight(), mPaint);
        }
    }
}
