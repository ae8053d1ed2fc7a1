/*
 * Shows an image whose scale and rotation follow touch gestures, and whose translation and scale
 * animate between another rectangle and its own. Pinch zoom is kept in mScale and pushed to the
 * view's scaleX and scaleY. Two-finger turning adds angle deltas to the view's rotation. animaFrom
 * measures the view after layout, jumps it over the source rectangle and animates back to
 * identity. animaTo measures the view's untransformed rectangle, animates into the target, then
 * resets every transform before it runs the completion.
 */
package com.vallelia.life.customview.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that can be pinched to zoom (1x to 3x) and turned with two fingers, when enabled,
 * and that can grow out of another view's place on the screen ({@link #animaFrom(Info)}) and
 * shrink back into it ({@link #animaTo(Info, Runnable)}).
 */
public class PhotoView extends AppCompatImageView {
    private static final long ANIMA_DURATION = 300;
    private static final float MAX_SCALE = 3f;

    private boolean mScaleEnable;
    private boolean mRotateEnable;
    /**
     * Pinch zoom factor, kept between 1 and MAX_SCALE by onScale; reset sets it back to 1.
     */
    private float mScale = 1f;
    /**
     * Finger-to-finger angle of the last two-pointer event, in degrees, or NaN when there is no
     * earlier angle to measure from.
     */
    private float mLastAngle = Float.NaN;
    private final ScaleGestureDetector mScaleDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Multiplies in this step's factor, then clamps. At 2.5, a factor of 1.5 gives
                // 3.75, which is clamped to 3. A pinch inward never goes below 1.
                mScale = Math.max(1f, Math.min(MAX_SCALE, mScale * detector.getScaleFactor()));
                setScaleX(mScale);
                setScaleY(mScale);
                return true;
            }
        });
    }

    public void setScale(boolean enable) {
        mScaleEnable = enable;
    }

    public void setRotate(boolean enable) {
        mRotateEnable = enable;
    }

    /**
     * This view's place on the screen.
     */
    public Info getInfo() {
        int[] location = new int[2];
        getLocationOnScreen(location);
        return new Info(location[0], location[1], location[0] + getWidth(), location[1] + getHeight());
    }

    /**
     * Starts at the given place and size and grows to this view's own.
     */
    public void animaFrom(final Info from) {
        // Posted so the view has been laid out and has a size and a screen place before it is
        // measured.
        post(() -> {
            Info own = getInfo();
            // A zero side would make placeOver divide by zero, so the view is left untouched.
            if (own.mRect.width() == 0 || own.mRect.height() == 0) {
                return;
            }
            placeOver(from, own);
            // Animates from the source placement back to no offset, scale 1 and no rotation; the
            // null listener drops any listener left on the shared animator.
            animate().translationX(0).translationY(0).scaleX(1f).scaleY(1f).rotation(0)
                    .setDuration(ANIMA_DURATION).setListener(null).start();
        });
    }

    /**
     * Shrinks into the given place, then runs completion and comes back to its own place.
     */
    public void animaTo(final Info to, final Runnable completion) {
        // Everything is cleared so getInfo measures the laid-out rectangle. getLocationOnScreen
        // takes the view's transform into account, so scale and rotation are dropped only for the
        // measurement and put back right after. The shrink then starts from the current zoom.
        setTranslationX(0);
        setTranslationY(0);
        float scaleX = getScaleX();
        float scaleY = getScaleY();
        float rotation = getRotation();
        setScaleX(1f);
        setScaleY(1f);
        setRotation(0);
        Info own = getInfo();
        setScaleX(scaleX);
        setScaleY(scaleY);
        setRotation(rotation);
        // Scale that fits the own rectangle into the target: a 1080-wide view going into a
        // 270-wide target gets 0.25. The max(1, …) keeps a zero width from being a divisor.
        float sx = to.mRect.width() / Math.max(1f, own.mRect.width());
        float sy = to.mRect.height() / Math.max(1f, own.mRect.height());
        animate().translationX(to.mRect.centerX() - own.mRect.centerX())
                .translationY(to.mRect.centerY() - own.mRect.centerY())
                .scaleX(sx).scaleY(sy).rotation(0).setDuration(ANIMA_DURATION)
                .withEndAction(() -> {
                    // Transforms go back to identity before completion runs, so the view stands in
                    // its own place again.
                    reset();
                    if (completion != null) {
                        completion.run();
                    }
                }).start();
    }

    private void placeOver(Info from, Info own) {
        // Moves the centre onto the source centre and scales each axis by the size ratio: a
        // 200x200 source over a 1000x1000 view gives scale 0.2.
        setTranslationX(from.mRect.centerX() - own.mRect.centerX());
        setTranslationY(from.mRect.centerY() - own.mRect.centerY());
        setScaleX(from.mRect.width() / own.mRect.width());
        setScaleY(from.mRect.height() / own.mRect.height());
    }

    private void reset() {
        mScale = 1f;
        setTranslationX(0);
        setTranslationY(0);
        setScaleX(1f);
        setScaleY(1f);
        setRotation(0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mScaleEnable) {
            mScaleDetector.onTouchEvent(event);
        }
        // Rotation needs exactly two pointers. Any other count forgets the last angle, so a later
        // two-finger touch does not make the view jump.
        if (mRotateEnable && event.getPointerCount() == 2) {
            float angle = (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
            // Only moves rotate, and only once a first angle has been recorded: going from 30° to
            // 40° turns the view 10° further.
            if (!Float.isNaN(mLastAngle) && event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                setRotation(getRotation() + angle - mLastAngle);
            }
            mLastAngle = angle;
        } else {
            mLastAngle = Float.NaN;
        }
        // Claims the touch stream while either gesture is on, so later move events keep arriving
        // here.
        return super.onTouchEvent(event) || mScaleEnable || mRotateEnable;
    }
}
