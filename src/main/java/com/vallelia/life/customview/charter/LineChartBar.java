/*
 * A line chart: each point is mapped through calculateX and calculateY to a square region in
 * mCircleRegion, kept in data order. drawChat joins the centres of neighbouring regions, then
 * draws circles over the joins. A touch picks the region whose centre x is nearest. onChartClick
 * hands the listener a copy of that region and selects it only if the listener returns true.
 */
package com.vallelia.life.customview.charter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.vallelia.life.bean.BaseCharBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 折线图
 * A line through the data's points, each point drawn as a circle; a tapped point is reported to
 * the click listener and drawn in the selected colours.
 */
public class LineChartBar<T extends BaseCharBean> extends CustomChatBar<T> {

    /**
     * The point drawn in the selected colours; -1 for none.
     */
    protected int mSelectedIndex = -1;
    /**
     * Where each point's circle is drawn, in the order of the data.
     */
    protected List<RectF> mCircleRegion = new ArrayList<>();
    /**
     * Any style other than FILL draws a border circle first, which shows as a ring around the
     * inner circle.
     */
    protected Paint.Style circleStyle = Paint.Style.FILL_AND_STROKE;
    protected int circleColor = 0xffffffff;
    protected int circleStrokeColor = 0xff1bad5f;
    protected int circleSelectedColor = 0xff1bad5f;
    protected int circleStrokeSelectedColor = 0xff1bad5f;
    /**
     * The half-size of a point's region (and the inset of the end points from the edges).
     */
    protected float circleSize;

    public LineChartBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set here only, from the base's radius and border: a radius of 8 with a border of 2 gives
        // 10, so the region is 20 by 20.
        circleSize = circleRadius + circleBorderWidth;
    }

    public List<RectF> getCircleRegion() {
        return mCircleRegion;
    }

    @Override
    protected void caluteCirclePosition() {
        mCircleRegion.clear();
        // Runs before any point is mapped, so whatever it adjusts applies to every point alike.
        adjustLabelMaxineValue();
        for (T point : mCharList) {
            float x = calculateX(point.getX());
            float y = calculateY(point.getY());
            mCircleRegion.add(new RectF(x - circleSize, y - circleSize, x + circleSize, y + circleSize));
        }
    }

    @Override
    protected void drawChat(Canvas canvas) {
        int size = mCircleRegion.size();
        if (size == 0) {
            return;
        }
        mPaint.reset();
        mPaint.setAntiAlias(true);
        // The lines are drawn before the circles, so each circle covers the ends of its lines.
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(lineWidth);
        mPaint.setColor(lineColor);
        // Each segment joins point i-1 to point i; a single point draws no line.
        for (int i = 1; i < size; i++) {
            RectF from = mCircleRegion.get(i - 1);
            RectF to = mCircleRegion.get(i);
            canvas.drawLine(from.centerX(), from.centerY(), to.centerX(), to.centerY(), mPaint);
        }
        mPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < size; i++) {
            RectF region = mCircleRegion.get(i);
            boolean selected = i == mSelectedIndex;
            if (circleStyle != Paint.Style.FILL) {
                mPaint.setColor(selected ? circleStrokeSelectedColor : circleStrokeColor);
                // The larger circle is filled and the inner one is painted over it, leaving a ring
                // as wide as circleBorderWidth.
                canvas.drawCircle(region.centerX(), region.centerY(), circleRadius + circleBorderWidth, mPaint);
            }
            mPaint.setColor(selected ? circleSelectedColor : circleColor);
            canvas.drawCircle(region.centerX(), region.centerY(), circleRadius, mPaint);
        }
    }

    @Override
    protected int queryNearestTouchIndex(float x, boolean dragging) {
        // A tie keeps the earlier point; with no regions the result is -1.
        int nearest = -1;
        float distance = Float.MAX_VALUE;
        for (int i = 0; i < mCircleRegion.size(); i++) {
            float d = Math.abs(mCircleRegion.get(i).centerX() - x);
            if (d < distance) {
                distance = d;
                nearest = i;
            }
        }
        return nearest;
    }

    @Override
    protected void onChartClick(int chartIndex) {
        if (clickListenter == null) {
            return;
        }
        // An index of -1, or any index past the regions, cancels the click.
        if (chartIndex < 0 || chartIndex >= mCircleRegion.size()) {
            clickListenter.onChartClickCancel(this);
            return;
        }
        GridLineInfo bottom = getBottomXGridLineInfo();
        // A copy is handed over, so the listener cannot move the stored region. The baseline is
        // the bottom grid line's start y, or the view height when there is none.
        if (clickListenter.onChartClick(this, new RectF(mCircleRegion.get(chartIndex)), chartIndex, chartIndex,
                bottom != null ? bottom.mStartY : getHeight())) {
            mSelectedIndex = chartIndex;
            invalidate();
        }
    }
}
