/*
 * Clips an image view's drawing to a rounded rectangle covering its whole bounds. onDraw rebuilds
 * the path from the current size on each draw and clips before the parent draws the image, so the
 * picture stays inside the corners.
 */
package com.vallelia.life.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image with its four corners rounded by radiu pixels (the share pictures' app logo and
 * backgrounds).
 */
public class CustomRoundAngleImageView extends AppCompatImageView {
    private final Path mPath = new Path();
    private final RectF mRect = new RectF();
    private int radiu;

    public CustomRoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getRadiu() {
        return radiu;
    }

    /**
     * The radius is only stored here; the new value shows at the next draw.
     */
    public void setRadiu(int radiu) {
        this.radiu = radiu;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A radius of 0 or less skips clipping and draws the image as a plain rectangle.
        if (radiu > 0) {
            mPath.reset();
            mRect.set(0, 0, getWidth(), getHeight());
            mPath.addRoundRect(mRect, radiu, radiu, Path.Direction.CW);
            canvas.clipPath(mPath);
        }
        super.onDraw(canvas);
    }
}
