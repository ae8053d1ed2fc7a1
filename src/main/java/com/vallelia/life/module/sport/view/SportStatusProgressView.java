/*
 * A split row drawn by hand. On the left is the start text, at least 28dp wide. Next comes a
 * rounded bar whose length is progress/max of the space left, with the progress text inside it.
 * After the bar comes the end text. setProgress clamps its values and redraws. The color setters
 * only take effect at the next draw.
 */
package com.vallelia.life.module.sport.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.vallelia.common.utils.DipPixelUtil;

/**
 * One row of a sport's splits: a label at the start, a bar as long as the split's progress with
 * its text (the pace) inside, and a text after the bar.
 */
public class SportStatusProgressView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBar = new RectF();
    private int mMax = 100;
    private float mProgress;
    private String mStartText = "";
    private String mProgressText = "";
    private String mEndText = "";
    private int mStartTextColor = 0xff131825;
    private int mProgressTextColor = 0xff131825;
    private int mEndTextColor = 0xff82868f;
    private int mProgressColor = 0xff2beecc;

    public SportStatusProgressView(Context context) {
        this(context, null);
    }

    public SportStatusProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextSize(DipPixelUtil.sp2px(12));
    }

    public void setMax(int max) {
        // The max is kept at 1 or more, so the division by mMax in onDraw is never by zero.
        mMax = Math.max(1, max);
    }

    public void setStartTextColor(int color) {
        mStartTextColor = color;
    }

    public void setProgressTextColor(int color) {
        mProgressTextColor = color;
    }

    public void setEndTextColor(int color) {
        mEndTextColor = color;
    }

    public void setProgressColor(int color) {
        mProgressColor = color;
    }

    public void setProgress(float progress, String startText, String progressText, String endText) {
        // Progress is clamped to 0..mMax, and null texts become empty.
        mProgress = Math.max(0, Math.min(mMax, progress));
        mStartText = startText == null ? "" : startText;
        mProgressText = progressText == null ? "" : progressText;
        mEndText = endText == null ? "" : endText;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an unspecified width it takes the screen's width. The height asks for 22dp and is
        // resolved against the parent's spec.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? getResources().getDisplayMetrics().widthPixels : MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(DipPixelUtil.dip2px(22), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float gap = DipPixelUtil.dip2px(8);
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        // Ascent is negative, so this centers the text vertically. With h = 66, ascent -33 and
        // descent 9, the baseline is 33 + 12 = 45.
        float baseline = h / 2f - (metrics.ascent + metrics.descent) / 2f;
        float startWidth = Math.max(mPaint.measureText(mStartText), DipPixelUtil.dip2px(28));
        float endWidth = mPaint.measureText(mEndText);
        // The space left for the bar: the gaps before the bar, before its text and after it add up
        // to three gaps.
        float barSpace = getWidth() - startWidth - endWidth - gap * 3;
        mPaint.setColor(mStartTextColor);
        canvas.drawText(mStartText, 0, baseline, mPaint);
        float left = startWidth + gap;
        // The bar is at least h long, so a tiny progress still draws a full round end. With
        // barSpace 300 and progress 50 of 100, it is 150 px long.
        mBar.set(left, 0, left + Math.max(h, barSpace * mProgress / mMax), h);
        mPaint.setColor(mProgressColor);
        canvas.drawRoundRect(mBar, h / 2f, h / 2f, mPaint);
        mPaint.setColor(mProgressTextColor);
        // The progress text starts one gap inside the bar's left end, and the end text one gap
        // after the bar's right end.
        canvas.drawText(mProgressText, mBar.left + gap, baseline, mPaint);
        mPaint.setColor(mEndTextColor);
        canvas.drawText(mEndText, mBar.right + gap, baseline, mPaint);
    }
}
