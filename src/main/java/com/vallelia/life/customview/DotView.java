/*
 * Five dots in a row, one of them in the checked colour. startAnimation runs a repeating
 * ValueAnimator whose update listener moves mCheckedIndex one dot to the right every 300 ms,
 * wrapping to the first dot. onDraw colours whichever dot that index names. setCheckedIndex places
 * the dot directly, stopAnimation ends the loop, and detaching from the window stops it too.
 */
package com.vallelia.life.customview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 等待中的圆点动画
 * A row of dots, one of them checked. While the animation runs the checked dot walks from left to
 * right and starts again, as a waiting sign between two pictures (phone and watch).
 */
public class DotView extends View {
    private static final int DOT_COUNT = 5;
    private static final long STEP_DURATION = 300L;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mCheckedColor = 0xff1bad5f;
    private int mDotDefaultColor = 0xffdcdde0;
    private int mCheckedIndex = 0;
    private ValueAnimator mAnimator;

    public DotView(Context context) {
        this(context, null);
    }

    public DotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.FILL);
    }

    public void setCheckedColor(int color) {
        mCheckedColor = color;
        invalidate();
    }

    public void setDotDefaultColor(int color) {
        mDotDefaultColor = color;
        invalidate();
    }

    /**
     * @param index         the dot to check
     * @param stopAnimation true to stop a running animation, so the dot stays where it is put
     */
    public void setCheckedIndex(int index, boolean stopAnimation) {
        // Without stopping, a running animation overwrites this index at its next step, because it
        // counts from the index it started at.
        if (stopAnimation) {
            stopAnimation();
        }
        // Clamped to the dot range: 7 becomes 4 and −1 becomes 0.
        mCheckedIndex = Math.max(0, Math.min(DOT_COUNT - 1, index));
        invalidate();
    }

    public void startAnimation() {
        // A second call while running keeps the current loop instead of starting another.
        if (animatorRunning()) {
            return;
        }
        // The walk starts from the dot checked now, not from the first dot.
        final int start = mCheckedIndex;
        mAnimator = ValueAnimator.ofInt(0, DOT_COUNT);
        // Five steps over 1500 ms with a linear interpolator give each dot an even 300 ms share.
        mAnimator.setDuration(STEP_DURATION * DOT_COUNT);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.addUpdateListener(animation -> {
            int step = (int) animation.getAnimatedValue();
            // Example from start 3: steps 0 to 4 check dots 3, 4, 0, 1, 2. The end value 5 wraps
            // back to 3 just as the loop repeats.
            int index = (start + step) % DOT_COUNT;
            // Redraws only when the dot actually moves, not on every animation frame.
            if (index != mCheckedIndex) {
                mCheckedIndex = index;
                invalidate();
            }
        });
        mAnimator.start();
    }

    public void stopAnimation() {
        if (mAnimator != null) {
            mAnimator.cancel();
            // Cleared so animatorRunning reports false and startAnimation can build a new loop.
            mAnimator = null;
        }
    }

    public boolean animatorRunning() {
        return mAnimator != null && mAnimator.isRunning();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the endless animator once the view leaves the window, so it does not go on
        // redrawing a detached view.
        stopAnimation();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        float space = w / (float) DOT_COUNT;
        // Example: 200 pixels wide and 30 high inside the padding gives cells of 40, with a dot of
        // radius 10 centred in each cell.
        float radius = Math.min(space / 4f, h / 2f);
        float cy = getPaddingTop() + h / 2f;
        for (int i = 0; i < DOT_COUNT; i++) {
            mPaint.setColor(i == mCheckedIndex ? mCheckedColor : mDotDefaultColor);
            canvas.drawCircle(getPaddingLeft() + space * i + space / 2f, cy, radius, mPaint);
        }
    }
}
