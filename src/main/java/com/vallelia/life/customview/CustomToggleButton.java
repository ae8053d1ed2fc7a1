/*
 * Custom view that draws an on/off switch and flips it on tap. The view is its own click listener:
 * onClick flips mSwitchOn, redraws and reports to the listener. onDraw picks the track colour and
 * the thumb's side from that same flag. setSwitchEnable gates taps and dims the view.
 */
package com.vallelia.life.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.vallelia.life.R;

/**
 * On/off switch drawn as a rounded track with a round thumb. A tap turns it over and tells the
 * {@link OnSwitchListener}; {@link #setSwitchStatus(boolean)} sets it without telling anyone.
 */
public class CustomToggleButton extends View implements View.OnClickListener {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private boolean mSwitchOn;
    private boolean mSwitchEnable = true;
    /**
     * Track colours for the on and off states, fixed in the constructor.
     */
    private int mOnColor;
    private int mOffColor;
    private OnSwitchListener mOnSwitchListener;

    public CustomToggleButton(Context context) {
        this(context, null);
    }

    public CustomToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mOnColor = context.getResources().getColor(R.color.color_00BE47);
        mOffColor = Color.parseColor("#E1E3E8");
        // Taps are handled here. A later setOnClickListener on this view replaces this handler,
        // and taps then stop toggling.
        setOnClickListener(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 48 by 28 dp unless the parent's measure spec says otherwise. resolveSize takes
        // an exact size as given and caps the request at an at-most limit.
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        // Example: at 56 pixels high, the ends are half circles of radius 28. The thumb's centre
        // sits 28 pixels from one end, and its radius is 28 - 5.6 = 22.4, leaving a ring of track
        // around it.
        float radius = h / 2f;
        mRect.set(0, 0, w, h);
        mPaint.setColor(mSwitchOn ? mOnColor : mOffColor);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        float inset = h / 10f;
        mPaint.setColor(Color.WHITE);
        float cx = mSwitchOn ? w - radius : radius;
        canvas.drawCircle(cx, radius, radius - inset, mPaint);
    }

    @Override
    public void onClick(View v) {
        if (!mSwitchEnable) {
            return;
        }
        // The state changes before the listener runs, so getSwitchStatus already returns the new
        // value inside onSwitched.
        mSwitchOn = !mSwitchOn;
        invalidate();
        if (mOnSwitchListener != null) {
            mOnSwitchListener.onSwitched(this, mSwitchOn);
        }
    }

    public boolean getSwitchStatus() {
        return mSwitchOn;
    }

    public void setSwitchStatus(boolean switchOn) {
        mSwitchOn = switchOn;
        invalidate();
    }

    /**
     * A switch that is not enabled ignores taps and shows half transparent.
     */
    public void setSwitchEnable(boolean enable) {
        mSwitchEnable = enable;
        setAlpha(enable ? 1f : 0.5f);
    }

    public void setOnSwitchListener(OnSwitchListener listener) {
        mOnSwitchListener = listener;
    }

    public interface OnSwitchListener {
        void onSwitched(View toggleBtn, boolean isSwitchOn);
    }
}
