package com.vallelia.life.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.vallelia.common.utils.ResourceUtil;
import com.vallelia.life.R;
import com.vallelia.life.database.model.ServerBloodOxyDayData;
import com.vallelia.life.module.home.blood.BloodOxyWeekEvaluationBean;
import com.vallelia.life.util.ViewUtil;
import com.realsil.sdk.core.utility.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Weekly blood-oxygen bar chart: one slot of width barWidth per label, right-aligned, with a
 * horizontal band at the week average and the average value, unit and level text drawn in the
 * chart.
 */
public class BloodOxyWeekChartBar extends BaseTouchableChartView {
    private Paint barPaint, timePaint;
    private float textSize, yScale;

    private float[] lineHeight;
    private int splitNum = 4;

    private int viewHeight;
    private int viewWidth;
    private int textColor;
    private int barColor;
    private float barW;
    private List<String> lableList;

    private int barNum = 7;

    private float barWidth;
    float startXOffset;

    private int MAX_VALUE;

    private List<ServerBloodOxyDayData> items;

    Typeface numberTypeface;
    int avgBloodOxyValue;
    String bloodoxyLevel;
    private int avgBarColor;
    private List<AverageHistogramView.RectInfo> mPositionInfoList = new ArrayList<>();
    private int circleRadius = 8;
    int maxData = 0;


    public BloodOxyWeekChartBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sized once from splitNum; changing splitNum later would leave this array the wrong
        // length.
        lineHeight = new float[splitNum];
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.BloodOxyWeekBarChart);
        textSize = array.getDimension(0, 28);
        textColor = array.getColor(1, 0xFF82868F);
        barColor = array.getColor(4, 0xFFDDE0EA);
        avgBarColor = array.getColor(2, 0xFF0EC0D6);
        barW = array.getDimension(3, 10);
        // Each slot is three bar widths wide, so a bar of width barW sits centred with one barW of
        // gap on each side.
        barWidth = barW * 3;
        array.recycle();
        initPaint();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
    }

    private void initPaint() {
        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barPaint.setColor(barColor);
        barPaint.setTextSize(textSize);
        barPaint.setStyle(Paint.Style.FILL);

        timePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        timePaint.setColor(textColor);
        timePaint.setTextSize(textSize);

        numberTypeface = Typeface.createFromAsset(getContext().getAssets(), "veryfitnum_regular.ttf");
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        calculate();
        initYscale();
    }

    private void calculate() {
        for (int i = 0; i < splitNum; i++) {
            // Integer division happens first, so with viewHeight 250 and splitNum 4 the lines are
            // 0, 62, 124, 186 rather than multiples of 62.5.
            lineHeight[i] = viewHeight / splitNum * i;
        }

        if (viewWidth != 0) {
            // Bars are packed against the right edge; e.g. width 700, barWidth 30 and 7 bars give
            // an offset of 490.
            startXOffset = viewWidth * 1f - barWidth * barNum;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawX(canvas);
        // Selection lasts for a single frame; the next draw shows every bar in barColor unless the
        // index is set again.
        setMSelectedIndex(-1);
    }

    private void drawXValue(Canvas canvas, int index, float barX) {
        if (lableList == null) {
            return;
        }

        // X-axis labels sit one text height plus 10 px below the bottom grid line.
        float xValueY = lineHeight[splitNum - 1] + ViewUtil.getTextHeight(timePaint) + 10;

        if (index >= lableList.size()) {
            return;
        }

        // Labels are drawn only when their count equals barNum, so a mismatched list shows no
        // labels at all.
        if (lableList.size() != barNum) {
            return;
        }

        canvas.drawText(lableList.get(index), barX + barW / 2, xValueY, timePaint);
    }

    private void drawX(Canvas canvas) {
        barPaint.setStrokeWidth(barW);
        barPaint.setColor(barColor);

        timePaint.setTextAlign(Paint.Align.CENTER);
        timePaint.setColor(textColor);
        timePaint.setTextSize(textSize);
        // Rebuilt every frame so touch lookup only sees bars that were actually drawn.
        mPositionInfoList.clear();
        for (int i = 0; i < barNum; i++) {
            float barX = startXOffset + i * barWidth + (barWidth - barW) / 2;
            float barY = lineHeight[splitNum - 1];
            drawXValue(canvas, i, barX);

            if (items != null && items.size() > 0 && i < items.size()) {
                ServerBloodOxyDayData dayRing = items.get(i);
                int avgValue = dayRing.getAvgValue();
                // Zero or very small averages truncate to height 0 and produce no bar and no touch
                // target.
                int height = (int) (yScale * avgValue);
                if (height != 0) {

                    if (i == getMSelectedIndex()) {
                        barPaint.setColor(getMSelectedColor());
                    } else {
                        barPaint.setColor(barColor);
                    }

                    // clip off the rounded bottom so only the top corners appear rounded
                    int saveCount = canvas.save();
                    canvas.clipRect(new RectF(barX, barY - height,
                            barX + barW,
                            barY));
                    // The rect extends circleRadius below the baseline; with the clip above, the
                    // lower rounded corners fall outside and are cut off.
                    RectF rectF = new RectF(barX, barY - height,
                            barX + barW,
                            barY + circleRadius);
                    canvas.drawRoundRect(rectF, circleRadius, circleRadius, barPaint);
                    canvas.restoreToCount(saveCount);
                    mPositionInfoList.add(new AverageHistogramView.RectInfo(avgValue, i, rectF));
                }
            }
        }

        //绘制平均值
        float avgHeight = yScale * avgBloodOxyValue;
        // A 10 px high band across the full width, its top at the average value's height above the
        // baseline.
        RectF rectF = new RectF(0, lineHeight[splitNum - 1] - avgHeight, viewWidth,
                lineHeight[splitNum - 1] - avgHeight + 10);
        Path path = new Path();
        path.addRoundRect(rectF, 10, 10, Path.Direction.CCW);
        barPaint.setColor(avgBarColor);
        canvas.drawPath(path, barPaint);

        drawRightText(canvas, rectF);

        setMSelectedIndex(-1);
    }

    private void drawRightText(Canvas canvas, RectF rectF) {
        // The label goes above the average band and the value below it, each separated by this
        // margin.
        int marginTop = DensityUtils.dip2px(getContext(), 10);
        float top = rectF.top;
        String avg_text = ResourceUtil.getString(R.string.key_442);
        timePaint.setTextAlign(Paint.Align.LEFT);
        timePaint.setTextSize(textSize * 1.3f);
        canvas.drawText(avg_text, 0, top - marginTop, timePaint);

        Rect rect = new Rect();

        timePaint.setColor(ResourceUtil.getColor(R.color.color_131825));
        timePaint.setTypeface(numberTypeface);
        timePaint.setTextSize(textSize * 3);
        String oxText =  avgBloodOxyValue + "%";
        timePaint.getTextBounds(oxText, 0, oxText.length(), rect);
        float rectBottom = rectF.bottom + rect.height() + marginTop;
        canvas.drawText(oxText, 0, rectBottom, timePaint);

        String oxTextUnit = " /" + ResourceUtil.getString(R.string.key_5122);
        timePaint.setTypeface(Typeface.DEFAULT);
        timePaint.setTextSize(textSize * 1.3f);
        // The unit is placed just after the value using the measured text width, so value and unit
        // read as one string.
        canvas.drawText(oxTextUnit, rect.width(), rectBottom, timePaint);

        if (bloodoxyLevel == null) {
            return;
        }
        // Bounds are measured at the unit's smaller size since the typeface and size are still
        // those set for the unit.
        timePaint.getTextBounds(bloodoxyLevel, 0, bloodoxyLevel.length(), rect);
        rectBottom = rectBottom + (rect.height() + marginTop);
        timePaint.setColor(textColor);
        canvas.drawText(bloodoxyLevel, 0, rectBottom, timePaint);
    }

    /**
     * The tallest average reaches the second-to-last grid line, keeping headroom below the
     * baseline for labels; without data MAX_VALUE stays 0 and the previous scale is kept.
     */
    private void initYscale() {
        if (MAX_VALUE != 0)
            yScale = (lineHeight[splitNum - 2] - lineHeight[0]) / MAX_VALUE;
    }

    public void initDatas(BloodOxyWeekEvaluationBean bloodOxyWeekEvaluationBean) {
        lableList = bloodOxyWeekEvaluationBean.lables;
        this.items = bloodOxyWeekEvaluationBean.dayDatas;
        MAX_VALUE = 0;
        // barNum follows the label count, so the number of slots tracks the labels, not the day
        // data.
        barNum = lableList.size();
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                ServerBloodOxyDayData d = items.get(i);
                MAX_VALUE = Math.max(MAX_VALUE, d.getAvgValue());
                maxData = MAX_VALUE;
            }
        }

        avgBloodOxyValue = bloodOxyWeekEvaluationBean.avgBloodOxyValue;
        bloodoxyLevel = bloodOxyWeekEvaluationBean.level;
        // Recomputed here so new data lays out correctly without waiting for a size change.
        calculate();
        initYscale();
    }

    @Override
    public PositionInfo findTouchChartIndex(float x) {

        PositionInfo positionInfo = new PositionInfo(-1, -1, -1, -1);
        int length = mPositionInfoList.size();
        float cloneX;
        float minX = 0;

        for (int i = 0; i < length; i++) {
            AverageHistogramView.RectInfo rectInfo = mPositionInfoList.get(i);
            // Sum of distances to both edges; it is smallest for the bar whose span contains or is
            // nearest to x.
            cloneX = Math.abs(x - rectInfo.getRectF().left) + Math.abs(x - rectInfo.getRectF().right);

            // minX == 0 marks the first candidate; a distance of exactly 0 cannot occur because a
            // bar has nonzero width.
            if (minX == 0 || cloneX < minX) {
                minX = cloneX;
                positionInfo.setChartIndex(rectInfo.getIndex());
                positionInfo.setX(rectInfo.getRectF().centerX());
                positionInfo.setY(rectInfo.getRectF().top);
                positionInfo.setValue(rectInfo.getValue());
            }
        }
        return positionInfo;
    }
}
