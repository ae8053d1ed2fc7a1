/*
 * Lays the levels out as equal-width rounded segments in one row a third of the way down, writes
 * each label near the bottom edge, and draws a circle at the fraction that positionOf gives for
 * the current value. positionOf places the value within its level, so levels with very different
 * value spans still get the same width. The setters only store values, so callers must invalidate
 * to redraw.
 */
package com.vallelia.life.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The recent-situation level bar: one coloured segment a level, each over its own value range, the
 * level's name under it, and a marker at the current value (clamped to the bar's ends).
 */
public class RecentSituationProgressView extends View {

    /**
     * One level: its colour, the bar's height and the gap after it, its name, and its value range.
     */
    public static class DividerProperty {
        public int color;
        /**
         * Also sets the segment's corner radius; the first level's height sizes and places the
         * marker.
         */
        public float height;
        /**
         * Ignored for the last level, which runs to the view's right edge.
         */
        public float dividerWidth;
        public String label;
        public float start;
        public float end;

        public DividerProperty(int color, float height, float dividerWidth, String label, float start, float end) {
            this.color = color;
            this.height = height;
            this.dividerWidth = dividerWidth;
            this.label = label;
            this.start = start;
            this.end = end;
        }
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private List<DividerProperty> mPropertyList = new ArrayList<>();
    private float mCurrProgress;

    public RecentSituationProgressView(Context context) {
        this(context, null);
    }

    public RecentSituationProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextSize(28f);
    }

    public void setMPropertyList(List<DividerProperty> propertyList) {
        // A null list is replaced by an empty one, so the size checks elsewhere hold.
        mPropertyList = propertyList == null ? new ArrayList<>() : propertyList;
    }

    public List<DividerProperty> getMPropertyList() {
        return mPropertyList;
    }

    public void setMCurrProgress(float currProgress) {
        mCurrProgress = currProgress;
    }

    public float getMCurrProgress() {
        return mCurrProgress;
    }

    /**
     * Where a value falls along the bar, from 0 (the first level's start) to 1 (the last level's
     * end); each level takes an equal share of the width.
     */
    public float positionOf(float value) {
        int size = mPropertyList.size();
        if (size == 0) {
            return 0f;
        }
        for (int i = 0; i < size; i++) {
            DividerProperty p = mPropertyList.get(i);
            // Picks the first level whose end reaches the value, or the last level for values
            // beyond every end. Example with [0,10], [10,20], [20,30]: 15 gives (1 + 0.5) / 3 =
            // 0.5, 35 clamps to 1, and -5 clamps to 0.
            if (value <= p.end || i == size - 1) {
                float range = p.end - p.start;
                // A zero or reversed range puts the value at its level's start.
                float inLevel = range <= 0 ? 0f : (value - p.start) / range;
                float position = (i + Math.max(0f, Math.min(1f, inLevel))) / size;
                return Math.max(0f, Math.min(1f, position));
            }
        }
        return 1f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = mPropertyList.size();
        // Nothing is drawn without levels, or before layout has given the view a width.
        if (size == 0 || getWidth() == 0) {
            return;
        }
        float segment = getWidth() / (float) size;
        float barTop = getHeight() / 3f;
        for (int i = 0; i < size; i++) {
            DividerProperty p = mPropertyList.get(i);
            mPaint.setColor(p.color);
            float gap = i == size - 1 ? 0 : p.dividerWidth;
            // The segment is at least 1 px tall, so a level with zero height still shows.
            mRect.set(i * segment, barTop, (i + 1) * segment - gap, barTop + Math.max(p.height, 1f));
            canvas.drawRoundRect(mRect, p.height / 2, p.height / 2, mPaint);
            if (p.label != null) {
                mPaint.setColor(Color.GRAY);
                // The label starts at the segment's left edge with its baseline 4 px above the
                // bottom, in a 28 px text size.
                canvas.drawText(p.label, i * segment, getHeight() - 4, mPaint);
            }
        }
        float x = positionOf(mCurrProgress) * getWidth();
        mPaint.setColor(Color.DKGRAY);
        // The marker is centred on the first segment's middle; its radius is that segment's height
        // but at least 6 px.
        canvas.drawCircle(x, barTop + mPropertyList.get(0).height / 2, Math.max(mPropertyList.get(0).height, 6f), mPaint);
    }
}
