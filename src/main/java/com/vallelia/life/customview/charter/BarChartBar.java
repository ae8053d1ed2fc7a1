/*
 * Turns each point into a rectangle in caluteCirclePosition, which runs at the start of every
 * draw, and paints the rectangles in drawChat. mBarList and mCharList share the same order, so the
 * i-th rectangle belongs to the i-th point. barTop and barBottom give the values at the ends of a
 * bar, so a subclass can change them to draw bars that do not start at the bottom.
 */
package com.vallelia.life.customview.charter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.vallelia.life.bean.BarChartPoint;
import com.vallelia.life.bean.BaseCharBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Bars from the bottom grid line, one column a point: the point's x is its column (from
 * xMinValue), its y its height on the y range. A point's own colour (BarChartPoint) wins over the
 * bar colour; a point without data is not drawn.
 */
public class BarChartBar<T extends BaseCharBean> extends CustomChatBar<T> {

    /**
     * Rebuilt on every layout pass, so it is empty until the first draw.
     */
    private final List<RectF> mBarList = new ArrayList<>();
    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mBarColor = Color.parseColor("#6752E3");

    public BarChartBar(Context context) {
        this(context, null);
    }

    public BarChartBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With centred labels, calculateX's slot matches the column width here, so each X label
        // sits under its bar's centre.
        bottomLabelCenter = true;
    }

    public void setBarColor(int barColor) {
        mBarColor = barColor;
    }

    /**
     * The bars' regions, in the order of the points.
     */
    public List<RectF> getBarList() {
        return mBarList;
    }

    @Override
    protected void caluteCirclePosition() {
        mBarList.clear();
        // Makes sure yMaxValue is above yMinValue, so the division in toY is never by zero.
        adjustLabelMaxineValue();
        // One column per x value, inclusive: xMin 1 to xMax 7 gives 7; an empty or reversed range
        // still gives 1.
        int columns = Math.max(1, xMaxValue - xMinValue + 1);
        float left = measureLeftLineToLeftDistance();
        float columnWidth = (getWidth() - left) / columns;
        // The bar is half the column and centred in it: a 40 px column holds a 20 px bar 10 px in
        // from its left.
        float barWidth = columnWidth / 2f;
        float bottom = getChartBottom();
        float height = getChartHeight();
        for (T point : mCharList) {
            // A point with an x outside the X range lands outside the chart's columns.
            float x = left + (point.getX() - xMinValue) * columnWidth + (columnWidth - barWidth) / 2f;
            mBarList.add(new RectF(x, toY(barTop(point), bottom, height), x + barWidth, toY(barBottom(point), bottom, height)));
        }
    }

    /**
     * The value at a point's bar top: its y.
     */
    protected float barTop(T point) {
        return point.getY();
    }

    /**
     * The value at a point's bar bottom: the bottom of the y range.
     */
    protected float barBottom(T point) {
        return yMinValue;
    }

    private float toY(float value, float bottom, float height) {
        // Values are held to the y range: with 0..100, a 150 is drawn at the top (bottom - height)
        // and a -5 at the bottom.
        float clamped = Math.min(Math.max(value, yMinValue), yMaxValue);
        return bottom - (clamped - yMinValue) / (yMaxValue - yMinValue) * height;
    }

    @Override
    protected void drawChat(Canvas canvas) {
        for (int i = 0; i < mBarList.size(); i++) {
            T point = mCharList.get(i);
            // Points without data keep their rectangle in mBarList but are not painted.
            if (!point.getHasEffect()) continue;
            int color = mBarColor;
            // A BarChartPoint colour is used unless it equals Default_Color.
            if (point instanceof BarChartPoint && ((BarChartPoint) point).getBarColor() != BarChartPoint.Default_Color) {
                color = ((BarChartPoint) point).getBarColor();
            }
            mBarPaint.setColor(color);
            RectF bar = mBarList.get(i);
            // A radius of half the width gives fully rounded ends.
            float radius = bar.width() / 2f;
            canvas.drawRoundRect(bar, radius, radius, mBarPaint);
        }
    }
}
