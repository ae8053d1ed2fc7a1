/*
 * Maps each point through calculateX and calculateY into mPoints in caluteCirclePosition, then
 * draws them in drawChat as a filled gradient area with the curve stroked over it. calculateX is
 * overridden to leave room at the right for the unit text, and drawBottomLabel draws that unit
 * after the inherited labels. The entrance animation limits how many points are drawn, so the
 * curve grows from left to right.
 */
package com.vallelia.life.customview.charter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;

import com.vallelia.life.bean.BaseCharBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 曲线图
 * A smooth (cubic) curve through the data's points over a fill that fades from the start colour
 * under the curve to the end colour at the chart's bottom; the bottom unit is drawn at the right of
 * the X labels. Used by the workout's altitude chart.
 */
public class CubicChartBar extends CustomChatBar<BaseCharBean> {

    /**
     * ARGB colours: a faint start colour that fades to fully transparent.
     */
    protected int gradientStartColor = 0x201bad5f;
    protected int gradientEndColor = 0x00ffffff;
    /**
     * Where each point is drawn, in the order of the data.
     */
    protected final List<PointF> mPoints = new ArrayList<>();

    public CubicChartBar(Context context) {
        this(context, null);
    }

    public CubicChartBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRateLineColor(int color) {
        lineColor = color;
    }

    public void setGradientStartColor(int color) {
        gradientStartColor = color;
    }

    public void setGradientEndColor(int color) {
        gradientEndColor = color;
    }

    /**
     * The unit of the X labels, drawn after the last of them.
     */
    public void setBottomUnit(String unit) {
        bottomLabelTitle = unit;
    }

    public void setYMinValue(int yMinValue) {
        setYMinValue((float) yMinValue);
    }

    public void setYMaxValue(int yMaxValue) {
        setYMaxValue((float) yMaxValue);
    }

    public List<PointF> getPoints() {
        return mPoints;
    }

    /**
     * The unit takes room at the right, so the labels and the curve end before it.
     */
    @Override
    protected float calculateX(float x) {
        Rect unit = measureBottomLableTitleRect();
        float left = measureLeftLineToLeftDistance();
        // Leaves room for the unit plus 4 dp: width 400, left 40 and a unit 30 px wide leave 326.
        float width = getWidth() - left - (unit.width() > 0 ? unit.width() + dp(4) : 0);
        int count = xMaxValue - xMinValue;
        if (bottomLabelCenter) {
            // Centred: each x gets an equal slot and sits in its middle; with count 5 and width
            // 600, a slot is 100.
            float slot = width / (count + 1);
            return left + (x - xMinValue) * slot + slot / 2;
        }
        // Edge to edge: count 0 puts every point at the left edge.
        return count > 0 ? left + (x - xMinValue) * width / count : left;
    }

    @Override
    protected void caluteCirclePosition() {
        mPoints.clear();
        // An empty X or Y range (no altitude) draws no curve.
        if (xMaxValue <= xMinValue || yMaxValue <= yMinValue) {
            return;
        }
        for (BaseCharBean point : mCharList) {
            mPoints.add(new PointF(calculateX(point.getX()), calculateY(point.getY())));
        }
    }

    @Override
    protected void drawBottomLabel(Canvas canvas) {
        super.drawBottomLabel(canvas);
        // The unit is drawn only when there are X labels for it to follow.
        if (bottomLabelTitle == null || bottomLabelTitle.isEmpty() || mBottomLabelList.isEmpty()) {
            return;
        }
        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setColor(bottomLabelColor);
        mPaint.setTextSize(bottomLabelSize);
        // Uses the same baseline as the inherited bottom labels so the unit sits on their row,
        // right-aligned to the view's edge.
        float baseline = getHeight() - getPaddingBottom() - mPaint.getFontMetrics().bottom;
        canvas.drawText(bottomLabelTitle, getWidth() - mPaint.measureText(bottomLabelTitle), baseline, mPaint);
    }

    @Override
    protected void drawChat(Canvas canvas) {
        int size = mPoints.size();
        if (size == 0) {
            return;
        }
        // Only the part up to the animation's progress is drawn.
        int shown = Math.max(1, size * mAnimatorRadius / 100);
        // E.g. 10 points at progress 45 draws 4 of them; the max(1) keeps the first point drawn
        // even at progress 0.
        Path curve = new Path();
        PointF first = mPoints.get(0);
        curve.moveTo(first.x, first.y);
        for (int i = 1; i < shown; i++) {
            PointF from = mPoints.get(i - 1);
            PointF to = mPoints.get(i);
            float middleX = (from.x + to.x) / 2;
            // Both control points share the midpoint's x and take the end points' y values, so
            // each segment leaves and arrives flat and never goes above or below its two points.
            curve.cubicTo(middleX, from.y, middleX, to.y, to.x, to.y);
        }
        float bottom = getChartBottom();
        PointF last = mPoints.get(shown - 1);
        // The fill is a copy, so the closing edges down to the bottom are never stroked as part of
        // the curve.
        Path fill = new Path(curve);
        fill.lineTo(last.x, bottom);
        fill.lineTo(first.x, bottom);
        fill.close();
        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        // The gradient runs vertically from the y of the top of the range to the chart bottom and
        // clamps beyond those ends.
        mPaint.setShader(new LinearGradient(0, calculateY(yMaxValue), 0, bottom,
                gradientStartColor, gradientEndColor, Shader.TileMode.CLAMP));
        canvas.drawPath(fill, mPaint);
        // The reset also clears the shader, so the stroke uses the plain line colour.
        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(lineWidth);
        mPaint.setColor(lineColor);
        canvas.drawPath(curve, mPaint);
    }
}
