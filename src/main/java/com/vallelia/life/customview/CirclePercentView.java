/*
 * setPercentage clamps to 0-100 and redraws, and setPercent rounds a float onto it. onDraw sizes
 * the stroke from the smaller side, draws the full track, then the coloured arc over it from the
 * top, then the text centred both ways.
 */
package com.vallelia.life.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A ring filled clockwise from the top to percentage (0-100), with a text in its middle.
 */
public class CirclePercentView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int percentage;
    private String text = "";
    private int ringColor = Color.parseColor("#6752E3");
    private int trackColor = Color.parseColor("#EFEDFC");

    public CirclePercentView(Context context) {
        this(context, null);
    }

    public CirclePercentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
    }

    public int getPercentage() {
        return percentage;
    }

    public void setPercentage(int percentage) {
        // A value of 130 stores 100 and -4 stores 0.
        this.percentage = Math.max(0, Math.min(100, percentage));
        invalidate();
    }

    /**
     * The share of the goal reached, in percent; more than 100 fills the ring.
     */
    public float getPercent() {
        // Returns the clamped whole number, so 66.6 set earlier reads back as 67.
        return percentage;
    }

    public void setPercent(float percent) {
        setPercentage(Math.round(Math.min(percent, 100f)));
    }

    public void setProgressColor(int color) {
        ringColor = color;
        invalidate();
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is a tenth of the smaller side: a 200 x 100 view gets a 10 px ring.
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        // The rect is inset by a whole stroke although the stroke is centred on the path, which
        // leaves half a stroke of margin; the oval follows the view, so a non-square view draws an
        // ellipse.
        mRect.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(stroke);
        mPaint.setColor(trackColor);
        canvas.drawArc(mRect, 0, 360, false, mPaint);
        mPaint.setColor(ringColor);
        canvas.drawArc(mRect, -90, 360f * percentage / 100f, false, mPaint);
        // The style goes back to FILL for the text, because the paint is shared with the arcs.
        mPaint.setStyle(Paint.Style.FILL);
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        canvas.drawText(text, (getWidth() - mPaint.measureText(text)) / 2f,
                getHeight() / 2f - (metrics.ascent + metrics.descent) / 2f, mPaint);
    }
}
