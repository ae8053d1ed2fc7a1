/*
 * setData copies the range, average, days and labels and asks for a redraw. onDraw gives each day
 * an equal slot across the width, turns values into heights with getLocationY, draws the average
 * line over the bars, and then reports the line's height to the callback. Bars and labels come
 * from separate lists, so a label is drawn only where one exists at that index.
 */
package com.vallelia.life.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.vallelia.life.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Chart of the past days: one rounded bar a day from its low value to its high value, the day's
 * label under it, and a line at the average across the chart. After each draw the
 * {@link DrawCallback} gets the line's height, so that the screen can place its texts by it.
 */
public class AmbientVolumePassedChartView extends View {
    private final List<ChartBean> mChartList = new ArrayList<>();
    private final List<String> mBottomLabelList = new ArrayList<>();
    private float mYMin;
    private float mYMax;
    private float mAvgValue;
    private int mBarColor;
    private int mAvgLineColor;
    private int mLabelColor;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private DrawCallback mDrawCallback;

    public AmbientVolumePassedChartView(Context context) {
        this(context, null);
    }

    public AmbientVolumePassedChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBarColor = Color.parseColor("#FF4FEFF8");
        mAvgLineColor = Color.parseColor("#FF16CE90");
        mLabelColor = getResources().getColor(R.color.color_82868F);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(getResources().getDimension(R.dimen.sw_dp_12));
    }

    public DrawCallback getDrawCallback() {
        return mDrawCallback;
    }

    public void setDrawCallback(DrawCallback drawCallback) {
        mDrawCallback = drawCallback;
    }

    public void setBarColor(int barColor) {
        // Takes effect on the next draw; no redraw is asked for here.
        mBarColor = barColor;
    }

    /**
     * The days to show: the value range of the chart's height, the average, one bar and one label
     * a day.
     */
    public void setData(float yMin, float yMax, float avgValue, List<ChartBean> chartList, List<String> bottomLabelList) {
        mYMin = yMin;
        mYMax = yMax;
        mAvgValue = avgValue;
        // The caller's lists are copied, so changing them later shows nothing until setData runs
        // again; a null list throws here.
        mChartList.clear();
        mChartList.addAll(chartList);
        mBottomLabelList.clear();
        mBottomLabelList.addAll(bottomLabelList);
        invalidate();
    }

    private float labelHeight() {
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // The full font height, from top to bottom, is kept free below the chart for the day
        // labels.
        return fm.bottom - fm.top;
    }

    /**
     * The height on the view of a value of the chart's range.
     */
    float getLocationY(float value) {
        // The chart area runs from the top padding down to the label row.
        float chartHeight = getHeight() - labelHeight() - getPaddingTop();
        float range = mYMax - mYMin;
        // A flat or inverted range puts every value at the bottom, and values outside the range
        // are clamped; with a range of 40-100, a value of 70 gives percent 0.5, halfway down the
        // chart area.
        float percent = range <= 0 ? 0f : (value - mYMin) / range;
        return getPaddingTop() + chartHeight * (1 - Math.max(0f, Math.min(1f, percent)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = mChartList.size();
        if (size == 0) {
            return;
        }
        float perWidth = getWidth() * 1f / size;
        // Bars are half a slot wide but no wider than 12 dp; 7 days on 350 px give 50 px slots and
        // bars of at most 25 px.
        float barWidth = Math.min(perWidth / 2f, getResources().getDimension(R.dimen.sw_dp_12));
        for (int i = 0; i < size; i++) {
            float centerX = perWidth * i + perWidth / 2f;
            ChartBean bean = mChartList.get(i);
            if (bean.valid) {
                float top = getLocationY(bean.maxValue);
                float bottom = getLocationY(bean.minValue);
                // A day whose high and low are close or equal still gets a bar one bar width tall,
                // grown upward, so it shows as a round dot.
                if (bottom - top < barWidth) {
                    top = bottom - barWidth;
                }
                mPaint.setColor(mBarColor);
                canvas.drawRoundRect(centerX - barWidth / 2f, top, centerX + barWidth / 2f, bottom, barWidth / 2f, barWidth / 2f, mPaint);
            }
            if (i < mBottomLabelList.size()) {
                mPaint.setColor(mLabelColor);
                // The baseline sits the font's bottom extent above the view's edge, so descenders
                // stay inside.
                canvas.drawText(mBottomLabelList.get(i), centerX, getHeight() - mPaint.getFontMetrics().bottom, mPaint);
            }
        }
        float avgY = getLocationY(mAvgValue);
        mPaint.setColor(mAvgLineColor);
        float lineHeight = getResources().getDimension(R.dimen.sw_dp_2);
        canvas.drawRect(0, avgY - lineHeight / 2f, getWidth(), avgY + lineHeight / 2f, mPaint);
        if (mDrawCallback != null) {
            // Called on every redraw with the centre of the line, but never when there are no
            // days, since onDraw returns early then.
            mDrawCallback.drawComplete(avgY);
        }
    }

    /**
     * One day: its high and low values, and whether the day has data (a day without shows no bar).
     */
    public static class ChartBean {
        public float maxValue;
        public float minValue;
        public boolean valid;

        public ChartBean(float maxValue, float minValue, boolean valid) {
            this.maxValue = maxValue;
            this.minValue = minValue;
            this.valid = valid;
        }
    }

    public interface DrawCallback {
        void drawComplete(float centerY);
    }
}
