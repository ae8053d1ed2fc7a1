/*
 * Draws a week as seven equal cells across the view's width from the list given to
 * updateWeekSleepData. Each cell shows the last two characters of that day's date at mid-height
 * and a dot near the bottom. Replacing the list triggers a redraw, and only the first seven
 * entries are drawn.
 */
package com.vallelia.life.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.vallelia.life.database.model.SleepDevelopmentData;

import java.util.ArrayList;
import java.util.List;

/**
 * The days of a sleep plan's week in a row, one cell a day, each with its date; a day that the plan
 * has a record of (SleepDataResultListDTO) gets a filled dot.
 */
public class WeeklyCalendarView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Owned by the view: updateWeekSleepData copies into it, and getWeekSleepData returns this
     * same live list.
     */
    private final List<SleepDevelopmentData.SleepDataResultListDTO> mDayList = new ArrayList<>();
    private int mDotColor = Color.parseColor("#6752E3");
    private int mTextColor = Color.parseColor("#454D5A");

    public WeeklyCalendarView(Context context) {
        this(context, null);
    }

    public WeeklyCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
    }

    public void updateWeekSleepData(List<SleepDevelopmentData.SleepDataResultListDTO> dataList) {
        // A null list empties the view, and the early return in onDraw then draws nothing.
        mDayList.clear();
        if (dataList != null) {
            mDayList.addAll(dataList);
        }
        invalidate();
    }

    public List<SleepDevelopmentData.SleepDataResultListDTO> getWeekSleepData() {
        return mDayList;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = mDayList.size();
        if (count == 0) return;
        // The width is always split into seven cells, however many days there are; at 700 px wide
        // each cell is 100 px, and day 2 is centred at 250.
        float cell = getWidth() / 7f;
        // The dot radius is a sixth of the smaller of the cell width and the view height, and its
        // centre sits two radii above the bottom edge.
        float radius = Math.min(cell, getHeight()) / 6f;
        for (int i = 0; i < count && i < 7; i++) {
            SleepDevelopmentData.SleepDataResultListDTO day = mDayList.get(i);
            float centerX = cell * i + cell / 2f;
            String date = day.getDate() == null ? "" : day.getDate();
            // Shows only the last two characters, e.g. a date ending in "07" draws "07"; a shorter
            // date is drawn whole, and a null date draws nothing.
            String label = date.length() >= 2 ? date.substring(date.length() - 2) : date;
            mPaint.setColor(mTextColor);
            // The label is centred on the cell by subtracting half its measured width; its
            // baseline sits at half the view's height.
            canvas.drawText(label, centerX - mPaint.measureText(label) / 2f, getHeight() / 2f, mPaint);
            mPaint.setColor(mDotColor);
            canvas.drawCircle(centerX, getHeight() - radius * 2, radius, mPaint);
        }
    }
}
