/*
 * Lays out GradientBarPoint bars by x slot, paints them with gradients, and tracks a tapped
 * selection. caluteCirclePosition turns each point into a RectF in mBarRects, in the same order as
 * mCharList. drawChat pairs bars and points by index. queryNearestTouchIndex picks the bar whose
 * centre is nearest the touch x. onChartClick reports that bar to the listener and keeps it
 * selected only when the listener returns true. setList clears the selection, so an old index
 * never marks a bar in new data.
 */
package com.vallelia.life.customview.charter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;

import com.vallelia.life.bean.GoalLineInfo;
import com.vallelia.life.bean.GradientBarPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Bars of GradientBarPoint (x from xMinValue to xMaxValue, each bar from its startY to its y,
 * filled from its start colour at the bottom to its end colour at the top, rounded at the top by
 * its round-angle share of the bar's width), with the goal lines of the base. A tapped bar is
 * drawn in the selected colour.
 */
public class GoalGradientBarChartBar extends CustomChatBar<GradientBarPoint> {

    /**
     * Parallel to mCharList by index and rebuilt from scratch on every layout.
     */
    private final List<RectF> mBarRects = new ArrayList<>();
    /**
     * 0 means no selected colour: a selected bar is then drawn with its own colours.
     */
    private int mBarSelectedColor = 0;
    private int mSelectedIndex = -1;
    private int mTouchedIndex = -1;

    public GoalGradientBarChartBar(Context context) {
        super(context);
    }

    public GoalGradientBarChartBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public List<GradientBarPoint> getList() {
        return mCharList;
    }

    public void setList(List<GradientBarPoint> list) {
        setCharList(list);
        mSelectedIndex = -1;
    }

    public List<GoalLineInfo> getGoalLineList() {
        return goalLineList;
    }

    public void setBarSelectedColor(int color) {
        mBarSelectedColor = color;
    }

    @Override
    protected void caluteCirclePosition() {
        mBarRects.clear();
        // Each x value gets one slot, so x from 1 to 7 gives 7 slots; the floor of 1 keeps the
        // division finite when xMaxValue is below xMinValue.
        int slots = Math.max(1, xMaxValue - xMinValue + 1);
        float left = measureLeftLineToLeftDistance();
        float slotWidth = (getWidth() - left) / slots;
        float bottom = getChartBottom();
        float height = getChartHeight();
        float range = yMaxValue - yMinValue;
        for (GradientBarPoint point : mCharList) {
            // The bar sits mid-slot: with left 30, slotWidth 40, xMinValue 1 and x 3, the centre
            // is 30 + 2.5 * 40 = 130.
            float center = left + (point.getX() - xMinValue + 0.5f) * slotWidth;
            float barWidth = slotWidth * 0.6f * (point.getScaleRadius() > 0 ? point.getScaleRadius() : 1f);
            // y is capped at yMaxValue and startY is raised to yMinValue, so the bar stays inside
            // the chart; a zero or negative range puts both ends on the bottom.
            float top = range <= 0 ? bottom : bottom - (Math.min(point.getY(), yMaxValue) - yMinValue) / range * height;
            float start = range <= 0 ? bottom : bottom - (Math.max(point.getStartY(), yMinValue) - yMinValue) / range * height;
            // Taking the smaller of top and start means a y below startY gives a bar of zero
            // height rather than a flipped rect.
            mBarRects.add(new RectF(center - barWidth / 2f, Math.min(top, start), center + barWidth / 2f, start));
        }
    }

    @Override
    protected void drawChat(Canvas canvas) {
        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        // Both sizes bound the loop, in case the points change without a fresh layout.
        for (int i = 0; i < mBarRects.size() && i < mCharList.size(); i++) {
            GradientBarPoint point = mCharList.get(i);
            RectF rect = mBarRects.get(i);
            if (i == mSelectedIndex && mBarSelectedColor != 0) {
                mPaint.setShader(null);
                mPaint.setColor(mBarSelectedColor);
            } else if (point.getStartColor() != point.getEndColor()) {
                // The gradient runs vertically from the bar's bottom (start colour) to its top
                // (end colour).
                mPaint.setShader(new LinearGradient(0, rect.bottom, 0, rect.top, point.getStartColor(), point.getEndColor(), Shader.TileMode.CLAMP));
            } else {
                mPaint.setShader(null);
                mPaint.setColor(point.getEndColor());
            }
            // This comes after the colour is set, because setColor also replaces the alpha. A zero
            // or negative alpha counts as fully opaque.
            mPaint.setAlpha(Math.round(255 * (point.getAlpha() > 0 ? point.getAlpha() : 1f)));
            // The corner radius is a share of the bar's width: a width of 24 with a percent of 0.5
            // gives a radius of 6.
            float radius = rect.width() * point.getRoundAnglePercent() / 2f;
            canvas.drawRoundRect(rect, radius, radius, mPaint);
        }
        // Clears the shader so later drawing with the shared paint is not tinted by the last bar's
        // gradient.
        mPaint.setShader(null);
    }

    @Override
    protected boolean canTouch() {
        return getClickListenter() != null && !mBarRects.isEmpty();
    }

    /**
     * The bar whose column holds x.
     */
    @Override
    protected int queryNearestTouchIndex(float x, boolean dragging) {
        // The strict less-than keeps the earlier bar on a tie; with no bars the result stays -1.
        mTouchedIndex = -1;
        float best = Float.MAX_VALUE;
        for (int i = 0; i < mBarRects.size(); i++) {
            float distance = Math.abs(mBarRects.get(i).centerX() - x);
            if (distance < best) {
                best = distance;
                mTouchedIndex = i;
            }
        }
        return mTouchedIndex;
    }

    @Override
    protected void onChartClick(int chartIndex) {
        ChartClickListener listener = getClickListenter();
        if (listener == null) {
            return;
        }
        // An index of -1, or one past the bars, cancels the click instead of selecting.
        if (chartIndex < 0 || chartIndex >= mBarRects.size()) {
            listener.onChartClickCancel(this);
            return;
        }
        // The stored rect is passed as it is. The selection changes only when the listener accepts
        // the click.
        if (listener.onChartClick(this, mBarRects.get(chartIndex), chartIndex, chartIndex, getChartBottom())) {
            mSelectedIndex = chartIndex;
            invalidate();
        }
    }

    @Override
    public void invalidate() {
        super.invalidate();
    }
}
