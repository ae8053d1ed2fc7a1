/*
 * Each setter clamps or null-guards its value and asks for a redraw. onDraw paints the full track,
 * then the fill over it from the left, then both labels on the vertical centre. The ends are
 * rounded with half the height as the radius, and the labels start and end that radius in from the
 * edges so they clear the curves.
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
 * A rounded horizontal bar filled to progress percent (0-100) over a grey track, with a label
 * inside at its left and one at its right (a month's average in the month comparisons).
 */
public class AmbientVolumeProgressBar extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int progress;
    private int progressColor = Color.parseColor("#6752E3");
    private int trackColor = Color.parseColor("#F2F3F6");
    private String leftLabel = "";
    private int leftLabelColor = Color.WHITE;
    private String rightLabel = "";
    private int rightLabelColor = Color.parseColor("#131825");

    public AmbientVolumeProgressBar(Context context) {
        this(context, null);
    }

    public AmbientVolumeProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // A value of 150 shows as full and -5 as empty.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgressColor() {
        return progressColor;
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        invalidate();
    }

    public String getLeftLabel() {
        return leftLabel;
    }

    public void setLeftLabel(String leftLabel) {
        // Null becomes an empty string, so drawText never gets null.
        this.leftLabel = leftLabel == null ? "" : leftLabel;
        invalidate();
    }

    public int getLeftLabelColor() {
        return leftLabelColor;
    }

    public void setLeftLabelColor(int leftLabelColor) {
        this.leftLabelColor = leftLabelColor;
        invalidate();
    }

    public String getRightLabel() {
        return rightLabel;
    }

    public void setRightLabel(String rightLabel) {
        this.rightLabel = rightLabel == null ? "" : rightLabel;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = getHeight() / 2f;
        // The rect is reset to the full view on each draw, because the fill below narrows it.
        mRect.set(0, 0, getWidth(), getHeight());
        mPaint.setColor(trackColor);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        if (progress > 0) {
            // The fill is never narrower than the height, so its round caps stay whole: 300 px
            // wide, 20 px high and progress 3 give 9 px, which is raised to 20.
            mRect.right = Math.max(getHeight(), getWidth() * progress / 100f);
            mPaint.setColor(progressColor);
            canvas.drawRoundRect(mRect, radius, radius, mPaint);
        }
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        // Ascent is negative, so this lowers the baseline until the text is centred on the middle
        // line.
        float baseline = getHeight() / 2f - (metrics.ascent + metrics.descent) / 2f;
        mPaint.setColor(leftLabelColor);
        canvas.drawText(leftLabel, radius, baseline, mPaint);
        mPaint.setColor(rightLabelColor);
        // Right-aligned by measuring the text, since the paint keeps left alignment.
        canvas.drawText(rightLabel, getWidth() - radius - mPaint.measureText(rightLabel), baseline, mPaint);
    }
}
