/*
 * Draws three progress arcs in one square area. The setters only store numbers; refreshView then
 * redraws, either at once or by animating mAnimatorValue from 0 to 1 so every arc grows together.
 * In onDraw each arc first paints a full grey track, then the coloured part. The coloured sweep is
 * the track's sweep times the clamped ratio times mAnimatorValue.
 */
package com.vallelia.life.customview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The fitness rings: the outer ring's top half is the exercise time, its bottom half the walk,
 * the inner ring the calorie, each its progress against its target (a full ring or half ring at
 * the target or beyond).
 */
public class FitnessCircleView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mOutTopProgress;
    private int mOutTopMaxProgress;
    private int mOutBottomProgress;
    private int mOutBottomMaxProgress;
    private int mInnerProgress;
    private int mInnerMaxProgress;
    /**
     * Scales every coloured sweep. A value of 1 draws the full progress, and the value stays there
     * between animations.
     */
    private float mAnimatorValue = 1f;

    public FitnessCircleView(Context context) {
        this(context, null);
    }

    public FitnessCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setOutTopProgress(int progress) {
        // Setters do not redraw; call refreshView after the last one.
        mOutTopProgress = progress;
    }

    public void setOutTopMaxProgress(int maxProgress) {
        mOutTopMaxProgress = maxProgress;
    }

    public void setOutBottomProgress(int progress) {
        mOutBottomProgress = progress;
    }

    public void setOutBottomMaxProgress(int maxProgress) {
        mOutBottomMaxProgress = maxProgress;
    }

    public void setInnerProgress(int progress) {
        mInnerProgress = progress;
    }

    public void setInnerMaxProgress(int maxProgress) {
        mInnerMaxProgress = maxProgress;
    }

    /**
     * Redraws the rings, growing them from empty when animated.
     */
    public void refreshView(boolean animator) {
        if (!animator) {
            mAnimatorValue = 1f;
            invalidate();
            return;
        }
        // Each call starts its own animator, whose updates set mAnimatorValue and redraw over 600
        // ms.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
        valueAnimator.setDuration(600);
        valueAnimator.addUpdateListener(animation -> {
            mAnimatorValue = (float) animation.getAnimatedValue();
            invalidate();
        });
        valueAnimator.start();
    }

    private static float ratio(int progress, int max) {
        // Example: 45 of 30 gives 1.5, clamped to 1. A max of 0 or less gives 0, so nothing
        // divides by zero.
        return max <= 0 ? 0f : Math.min(1f, Math.max(0f, progress / (float) max));
    }

    private void drawArc(Canvas canvas, float inset, float start, float sweep, float ratio, int color) {
        float size = Math.min(getWidth(), getHeight());
        // The square sits at the view's top left with side min(width, height), shrunk by the inset
        // on every side, so the stroke stays inside the view.
        mRect.set(inset, inset, size - inset, size - inset);
        mPaint.setColor(Color.parseColor("#F1F2F6"));
        canvas.drawArc(mRect, start, sweep, false, mPaint);
        mPaint.setColor(color);
        canvas.drawArc(mRect, start, sweep * ratio * mAnimatorValue, false, mPaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example: a 300 pixel view has a stroke of 30. The outer arcs sit on the box from 30 to
        // 270, and the inner ring on 75 to 225.
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        mPaint.setStrokeWidth(stroke);
        // Canvas angles run clockwise from 3 o'clock. Start 180 with sweep 180 is therefore the
        // top half, start 0 is the bottom half, and −90 starts the inner ring at 12 o'clock.
        drawArc(canvas, stroke, 180f, 180f, ratio(mOutTopProgress, mOutTopMaxProgress), Color.parseColor("#00BB47"));
        drawArc(canvas, stroke, 0f, 180f, ratio(mOutBottomProgress, mOutBottomMaxProgress), Color.parseColor("#36A0E1"));
        drawArc(canvas, stroke * 2.5f, -90f, 360f, ratio(mInnerProgress, mInnerMaxProgress), Color.parseColor("#EF2C11"));
    }
}
