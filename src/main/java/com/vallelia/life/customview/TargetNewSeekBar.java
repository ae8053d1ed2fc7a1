/*
 * Progress is a whole number of steps from 0 to getMax, the sum of the segment counts, recomputed
 * on each call. The layout comes from thumbSize: the bar starts half a thumb in and is one thumb
 * narrower than the view, so the thumb's centre stays inside the view at both ends. thumbCenterX
 * maps steps to pixels both for drawing and for the listener. The view's height is the thumb's
 * height unless the parent fixes it.
 */
package com.vallelia.life.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Seek bar of a goal: a rounded bar of coloured segments, each {@link Property#count} steps long,
 * and a thumb that the user drags from step 0 to the sum of the counts. Each move is told to the
 * {@link TouchListenter} with the thumb's centre, while touching and once more on release.
 */
public class TargetNewSeekBar extends View {
    private List<Property> mPropertyList = new ArrayList<>();
    private int mProgress;
    private int mRadius;
    private Bitmap mThumb;
    private TouchListenter mListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mClipPath = new Path();
    private final RectF mRect = new RectF();

    public TargetNewSeekBar(Context context) {
        this(context, null);
    }

    public TargetNewSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setThumbIcon(int resId) {
        mThumb = BitmapFactory.decodeResource(getResources(), resId);
        // Relayout is needed because the measured height follows the thumb's height.
        requestLayout();
    }

    public void setRadius(int radius) {
        mRadius = radius;
        invalidate();
    }

    public void setMListener(TouchListenter listener) {
        mListener = listener;
    }

    public List<Property> getPropertyList() {
        return mPropertyList;
    }

    public void setPropertyList(List<Property> propertyList) {
        mPropertyList = propertyList;
        invalidate();
    }

    public int getMax() {
        int max = 0;
        for (Property property : mPropertyList) {
            max += property.count;
        }
        return max;
    }

    public int getProgress() {
        return mProgress;
    }

    public void setProgress(int progress) {
        // Clamped to 0..max. The listener is told with touching false, so changes made in code
        // reach it too.
        mProgress = Math.max(0, Math.min(progress, getMax()));
        invalidate();
        notifyProgress(false);
    }

    private int thumbSize() {
        // Without a thumb bitmap, the size falls back to an eighth of the screen's dpi; 480 dpi
        // gives 60 px.
        return mThumb != null ? mThumb.getHeight() : getResources().getDisplayMetrics().densityDpi / 8;
    }

    private float barStart() {
        return thumbSize() / 2f;
    }

    private float barWidth() {
        return getWidth() - thumbSize();
    }

    private float thumbCenterX() {
        int max = getMax();
        // Example: width 660 and thumb 60 give a bar from 30 to 630, 600 px wide. Counts 3, 3 and
        // 4 give a max of 10, so progress 4 sits at 30 + 240 = 270. A max of 0 puts the thumb at
        // the bar's start.
        return barStart() + (max == 0 ? 0 : barWidth() * mProgress / max);
    }

    private void notifyProgress(boolean touching) {
        if (mListener != null) {
            mListener.onProgressChanged(mProgress, thumbCenterX(), touching);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(thumbSize(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int max = getMax();
        if (max == 0) {
            return;
        }
        // The bar is a third of the view's height and is centred vertically.
        float barHeight = getHeight() / 3f;
        float top = (getHeight() - barHeight) / 2f;
        mClipPath.reset();
        mRect.set(barStart(), top, barStart() + barWidth(), top + barHeight);
        // One rounded clip for the whole bar rounds only its outer ends.
        mClipPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
        int state = canvas.save();
        canvas.clipPath(mClipPath);
        float left = barStart();
        float gap = getResources().getDisplayMetrics().density * 2;
        for (Property property : mPropertyList) {
            // Each segment's width follows its count; a count of 3 out of 10 over 600 px gives
            // 180.
            float width = barWidth() * property.count / max;
            // With divider 1, the drawn part stops 2 dp short to leave a gap, but the next segment
            // still starts at left + width, so step positions stay exact.
            float right = left + width - (property.divider == 1 ? gap : 0);
            // A new horizontal gradient spans each segment's own drawn width, from its start
            // colour to its end colour.
            mPaint.setShader(new LinearGradient(left, 0, right, 0, property.startColor, property.endColor, Shader.TileMode.CLAMP));
            canvas.drawRect(left, top, right, top + barHeight, mPaint);
            left += width;
        }
        // The shader is cleared so the thumb bitmap is drawn with the plain paint.
        mPaint.setShader(null);
        canvas.restoreToCount(state);
        if (mThumb != null) {
            canvas.drawBitmap(mThumb, thumbCenterX() - mThumb.getWidth() / 2f, (getHeight() - mThumb.getHeight()) / 2f, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int max = getMax();
        // With no steps, or when the view is disabled, touches are refused and pass to other
        // views.
        if (max == 0 || !isEnabled()) {
            return false;
        }
        // The finger's x is measured from the bar's start and clamped to the bar. Example: x = 300
        // with the bar from 30 gives 270.
        float x = Math.max(0f, Math.min(event.getX() - barStart(), barWidth()));
        // The progress is set directly, already within 0..max because x is clamped; 270 / 600 × 10
        // = 4.5 rounds to 5.
        mProgress = Math.round(x / barWidth() * max);
        boolean touching = event.getAction() != MotionEvent.ACTION_UP && event.getAction() != MotionEvent.ACTION_CANCEL;
        // Stops the parent from intercepting while dragging and releases it on lift or cancel;
        // that final call also tells the listener with touching false.
        getParent().requestDisallowInterceptTouchEvent(touching);
        invalidate();
        notifyProgress(touching);
        return true;
    }

    /**
     * One segment of the bar: count steps, painted from startColor to endColor, with a gap after
     * it when divider is 1.
     */
    public static class Property {
        public int count;
        public int startColor;
        public int endColor;
        /**
         * 1 leaves a gap after the segment; any other value leaves none.
         */
        public int divider;

        public Property(int count, int startColor, int endColor, int divider) {
            this.count = count;
            this.startColor = startColor;
            this.endColor = endColor;
            this.divider = divider;
        }
    }

    public interface TouchListenter {
        void onProgressChanged(int progress, float centerX, boolean touching);
    }
}
