/*
 * initDatas copies the weeks and their date ranges and asks for a redraw. onDraw splits the width
 * evenly among the weeks and each week's part evenly among its days, and places bars and average
 * lines on a fixed 70-100 scale through valueY. Two text rows stay free at the bottom: the weekday
 * labels go in the first and each week's date range in the second.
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

import com.vallelia.life.database.model.ServerBloodOxyDayData;
import com.vallelia.life.module.home.blood.BloodOxyWeekEvaluationBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The blood oxygen of the past 14 days as two weeks side by side: each week has one bar a day
 * (the day's average, none on a day without data), its weekday labels below, its average as a
 * line across its bars, and its date range under the labels.
 */
public class BloodOxy14DaysChartBar extends View {
    private static final int MIN_VALUE = 70;
    private static final int MAX_VALUE = 100;

    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<BloodOxyWeekEvaluationBean> mWeeks = new ArrayList<>();
    private final List<String> mWeekDates = new ArrayList<>();
    private int mBarColor = Color.parseColor("#DDE0EA");
    private int mAvgColor = Color.parseColor("#0EC0D6");

    public BloodOxy14DaysChartBar(Context context) {
        this(context, null);
    }

    public BloodOxy14DaysChartBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setColor(Color.parseColor("#82868F"));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
    }

    /**
     * The two weeks, earlier first, and the date range of each.
     */
    public void initDatas(List<BloodOxyWeekEvaluationBean> weeks, List<String> weekDates) {
        // The lists are copied, so a null list throws here.
        mWeeks.clear();
        mWeeks.addAll(weeks);
        mWeekDates.clear();
        mWeekDates.addAll(weekDates);
        invalidate();
    }

    /**
     * Returns the internal list, so changes made through it show on the next draw.
     */
    public List<BloodOxyWeekEvaluationBean> getWeeks() {
        return mWeeks;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn without weeks or before the view has a width.
        if (mWeeks.isEmpty() || getWidth() == 0) {
            return;
        }
        float textHeight = mTextPaint.getFontSpacing();
        float chartBottom = getHeight() - textHeight * 2;
        float weekWidth = getWidth() / (float) mWeeks.size();
        for (int w = 0; w < mWeeks.size(); w++) {
            BloodOxyWeekEvaluationBean week = mWeeks.get(w);
            int days = week.dayDatas == null ? 0 : week.dayDatas.size();
            // A week without days divides by 1 instead of 0; 7 days in a 350 px week give 50 px
            // slots and bars 50/3 px wide.
            float slot = weekWidth / Math.max(days, 1);
            float barWidth = slot / 3;
            for (int d = 0; d < days; d++) {
                float centerX = w * weekWidth + slot * (d + 0.5f);
                ServerBloodOxyDayData day = week.dayDatas.get(d);
                // A day with a zero or negative average gets no bar, but its label is still drawn.
                if (day != null && day.getAvgValue() > 0) {
                    mBarPaint.setColor(mBarColor);
                    canvas.drawRoundRect(new RectF(centerX - barWidth / 2, valueY(day.getAvgValue(), chartBottom),
                            centerX + barWidth / 2, chartBottom), barWidth / 2, barWidth / 2, mBarPaint);
                }
                if (week.lables != null && d < week.lables.size()) {
                    canvas.drawText(week.lables.get(d), centerX, chartBottom + textHeight, mTextPaint);
                }
            }
            if (week.avgBloodOxyValue > 0) {
                float avgY = valueY(week.avgBloodOxyValue, chartBottom);
                mBarPaint.setColor(mAvgColor);
                // A 4 px line at the average's height runs across the week's part but stops one
                // bar width short of its right edge, so the lines of neighbouring weeks do not
                // join.
                canvas.drawRect(w * weekWidth, avgY - 2, (w + 1) * weekWidth - barWidth, avgY + 2, mBarPaint);
            }
            if (w < mWeekDates.size()) {
                canvas.drawText(mWeekDates.get(w), w * weekWidth + weekWidth / 2, chartBottom + textHeight * 2, mTextPaint);
            }
        }
    }

    private float valueY(int value, float chartBottom) {
        int clamped = Math.max(MIN_VALUE, Math.min(MAX_VALUE, value));
        // The 5 added to both sides keeps a floor, so 70 still stands 5/35 of chartBottom tall and
        // 100 reaches the top; 85 gives 20/35.
        return chartBottom - chartBottom * (clamped - MIN_VALUE + 5) / (MAX_VALUE - MIN_VALUE + 5);
    }
}
