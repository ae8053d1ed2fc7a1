package com.vallelia.life.customview.charter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.vallelia.life.bean.BaseCharBean;
import com.vallelia.life.bean.GoalLineInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's charts: a value range on each axis (x from xMinValue to xMaxValue, y from
 * yMinValue to yMaxValue), labels on the left (one horizontal grid line each, from the bottom up)
 * and below the chart, goal lines, and a tap that picks the nearest chart, handed to the
 * ChartClickListener. Subclasses lay their charts out in caluteCirclePosition and draw them in
 * drawChat.
 */
public class CustomChatBar<T extends BaseCharBean> extends View {

    /**
     * A tap on a chart: its region, the index of its data, its own index, and the y of the
     * bottom grid line. Returning true keeps it selected.
     */
    public interface ChartClickListener {
        boolean onChartClick(View target, RectF chartRectF, int dataIndex, int chartIndex, float bottomLinePosition);

        void onChartClickCancel(View target);

        /**
         * The finger starts, and stops, dragging over the chart.
         */
        default void onStartDragChart() {
        }

        default void onStopDragChart() {
        }
    }

    /**
     * The value that a horizontal grid line stands for, by its index from the bottom.
     */
    public interface CaludeXGridLineCallback {
        float calculateXGridLineValue(View target, int index);
    }

    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final List<T> mCharList = new ArrayList<>();
    protected final List<String> mLabelYLeftList = new ArrayList<>();
    protected final List<String> mLabelYRightList = new ArrayList<>();
    protected final List<String> mBottomLabelList = new ArrayList<>();
    protected final List<GridLineInfo> mXGrindLineList = new ArrayList<>();
    protected final List<GoalLineInfo> goalLineList = new ArrayList<>();
    protected ValueAnimator mAnimator;

    protected int xMinValue = 0;
    protected int xMaxValue = 0;
    protected float yMinValue = 0f;
    protected float yMaxValue = 0f;
    protected int xCount;
    protected int yLeftCount;
    protected int yRightCount;

    protected float leftLabelSize;
    protected float rightLabelSize;
    protected int leftLabelColor = Color.parseColor("#82868F");
    protected boolean leftLabelEnabled = true;
    protected float leftLabelLineDistance;
    protected boolean leftLineEnabled = false;
    protected int leftLineWidth = 1;
    protected float bottomLabelSize;
    protected int bottomLabelColor = Color.parseColor("#82868F");
    protected float bottomLabelTopDistance;
    protected boolean bottomLabelCenter = false;
    protected String bottomLabelTitle = "";
    protected float bottomTitleToYDistance = 0f;
    protected float circleRadius = 0f;
    protected float circleBorderWidth = 0f;

    protected boolean drawXGridLine = true;
    protected int gridXColor = Color.parseColor("#E6E7EB");
    protected float gridXHeight = 1f;
    protected Boolean xLineVisul = false;

    protected int goalLineColor = Color.parseColor("#B3B5BD");
    protected float goalLineWidth = 2f;
    protected int goalXLabelTextColor = Color.parseColor("#82868F");
    protected float goalXLabelTextSize;
    protected float xGoalLabelLineDistance;

    private ChartClickListener clickListenter;
    private CaludeXGridLineCallback mGridLineCallback;
    private int mTouchIndex = -1;

    public CustomChatBar(Context context) {
        this(context, null);
    }

    public CustomChatBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        leftLabelSize = sp(10);
        rightLabelSize = leftLabelSize;
        bottomLabelSize = leftLabelSize;
        goalXLabelTextSize = leftLabelSize;
        leftLabelLineDistance = dp(4);
        bottomLabelTopDistance = dp(6);
        xGoalLabelLineDistance = dp(4);
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    //<editor-fold desc="数据">

    public int getXMinValue() {
        return xMinValue;
    }

    public void setXMinValue(int xMinValue) {
        this.xMinValue = xMinValue;
    }

    public int getXMaxValue() {
        return xMaxValue;
    }

    public void setXMaxValue(int xMaxValue) {
        this.xMaxValue = xMaxValue;
    }

    public float getYMinValue() {
        return yMinValue;
    }

    public void setYMinValue(float yMinValue) {
        this.yMinValue = yMinValue;
    }

    public float getYMaxValue() {
        return yMaxValue;
    }

    public void setYMaxValue(float yMaxValue) {
        this.yMaxValue = yMaxValue;
    }

    public float getGridXHeight() {
        return gridXHeight;
    }

    public boolean getBottomLabelCenter() {
        return bottomLabelCenter;
    }

    public void setBottomLabelCenter(boolean bottomLabelCenter) {
        this.bottomLabelCenter = bottomLabelCenter;
    }

    public List<String> getMLabelYLeftList() {
        return mLabelYLeftList;
    }

    /**
     * The left labels, from the bottom grid line up.
     */
    public void setLabelYLeftList(List<String> labels) {
        mLabelYLeftList.clear();
        if (labels != null) mLabelYLeftList.addAll(labels);
    }

    public void setBottomLabelList(List<String> labels) {
        mBottomLabelList.clear();
        if (labels != null) mBottomLabelList.addAll(labels);
    }

    public List<String> getBottomLabelList() {
        return mBottomLabelList;
    }

    public void setCharList(List<T> list) {
        mCharList.clear();
        if (list != null) mCharList.addAll(list);
    }

    public List<T> getCharList() {
        return mCharList;
    }

    public void setGoalLineList(List<GoalLineInfo> list) {
        goalLineList.clear();
        if (list != null) goalLineList.addAll(list);
    }

    public ChartClickListener getClickListenter() {
        return clickListenter;
    }

    public void setClickListenter(ChartClickListener clickListenter) {
        this.clickListenter = clickListenter;
    }

    public void setGridLineCallback(CaludeXGridLineCallback callback) {
        mGridLineCallback = callback;
    }

    /**
     * The y range is never empty: a top at or below the bottom is moved one unit above it.
     */
    public void adjustLabelMaxineValue() {
        if (yMaxValue <= yMinValue) {
            yMaxValue = yMinValue + 1;
        }
    }

    /**
     * Redraws with the data set; animation is not used here.
     */
    public void refreshChart(boolean animate) {
        requestLayout();
        invalidate();
    }

    //</editor-fold>

    //<editor-fold desc="布局">

    public int getLeftLabelTopDownAlign() {
        return Gravity.CENTER;
    }

    public float getLeftLabelSize() {
        return leftLabelSize;
    }

    public float getRightLabelSize() {
        return rightLabelSize;
    }

    /**
     * The y of the bottom grid line: the bottom labels sit below it.
     */
    public float getChartBottom() {
        if (mBottomLabelList.isEmpty()) {
            return getHeight() - gridXHeight;
        }
        mPaint.setTextSize(bottomLabelSize);
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        return getHeight() - (metrics.bottom - metrics.top) - bottomLabelTopDistance;
    }

    /**
     * The height from the top grid line to the bottom one.
     */
    public float getChartHeight() {
        float top = 0f;
        if (!mLabelYLeftList.isEmpty() || !mLabelYRightList.isEmpty()) {
            mPaint.setTextSize(Math.max(leftLabelSize, rightLabelSize));
            Paint.FontMetrics metrics = mPaint.getFontMetrics();
            top = (metrics.bottom - metrics.top) / 2f;
        }
        return Math.max(0f, getChartBottom() - top);
    }

    public GridLineInfo getBottomXGridLineInfo() {
        return mXGrindLineList.isEmpty() ? null : mXGrindLineList.get(0);
    }

    protected float measureLeftLabelMaxWidth() {
        mPaint.setTextSize(leftLabelSize);
        float max = 0f;
        for (String label : mLabelYLeftList) {
            max = Math.max(max, mPaint.measureText(label == null ? "" : label));
        }
        return max;
    }

    protected Rect measureBottomLableTitleRect() {
        Rect rect = new Rect();
        if (bottomLabelTitle != null && !bottomLabelTitle.isEmpty()) {
            mPaint.setTextSize(bottomLabelSize);
            mPaint.getTextBounds(bottomLabelTitle, 0, bottomLabelTitle.length(), rect);
        }
        return rect;
    }

    /**
     * The x where the chart area begins: after the left line and the left labels.
     */
    protected float measureLeftLineToLeftDistance() {
        float distance = leftLineEnabled ? leftLineWidth : 0f;
        if (leftLabelEnabled && !mLabelYLeftList.isEmpty()) {
            distance += measureLeftLabelMaxWidth() + leftLabelLineDistance;
        }
        return distance;
    }

    /**
     * Sets each goal line's y from its left value.
     */
    protected void calculateGoalLinePosition() {
        float bottom = getChartBottom();
        float height = getChartHeight();
        float range = yMaxValue - yMinValue;
        for (GoalLineInfo info : goalLineList) {
            float position = range <= 0 ? bottom : bottom - (info.getLeftValue() - yMinValue) / range * height;
            info.setPosition(position);
        }
    }

    /**
     * Lays the charts out; subclasses compute their regions here.
     */
    protected void caluteCirclePosition() {
    }

    //</editor-fold>

    //<editor-fold desc="绘制">

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        xCount = Math.max(0, xMaxValue - xMinValue + 1);
        yLeftCount = mLabelYLeftList.size();
        yRightCount = mLabelYRightList.size();
        mXGrindLineList.clear();
        caluteCirclePosition();
        drawXGridLineByPer(canvas);
        drawLeftLabels(canvas);
        drawBottomLabels(canvas);
        drawGoalLabelLine(canvas);
        drawChat(canvas);
    }

    /**
     * One horizontal grid line a left label, spread evenly from the bottom to the top.
     */
    protected void drawXGridLineByPer(Canvas canvas) {
        int count = Math.max(yLeftCount, yRightCount);
        if (!drawXGridLine || count < 1) return;
        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(gridXColor);
        mPaint.setStrokeWidth(gridXHeight);
        float step = count > 1 ? getChartHeight() / (count - 1) : getChartHeight();
        float startX = measureLeftLineToLeftDistance();
        float bottom = getChartBottom();
        for (int i = 0; i < count; i++) {
            float y = bottom - i * step;
            canvas.drawLine(startX, y, getWidth(), y, mPaint);
            mXGrindLineList.add(new GridLineInfo(startX, y, getWidth(), y));
        }
    }

    protected void drawLeftLabels(Canvas canvas) {
        if (!leftLabelEnabled || mLabelYLeftList.isEmpty()) return;
        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setTextSize(leftLabelSize);
        mPaint.setColor(leftLabelColor);
        int count = mLabelYLeftList.size();
        float step = count > 1 ? getChartHeight() / (count - 1) : getChartHeight();
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        float bottom = getChartBottom();
        for (int i = 0; i < count; i++) {
            String label = mLabelYLeftList.get(i);
            if (label == null || label.isEmpty()) continue;
            float y = bottom - i * step - (metrics.ascent + metrics.descent) / 2f;
            canvas.drawText(label, 0f, y, mPaint);
        }
    }

    /**
     * The bottom labels spread over the chart's width: the first at its left, the last at its
     * right (or each in the middle of its column when bottomLabelCenter).
     */
    protected void drawBottomLabels(Canvas canvas) {
        int count = mBottomLabelList.size();
        if (count == 0) return;
        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setTextSize(bottomLabelSize);
        mPaint.setColor(bottomLabelColor);
        float left = measureLeftLineToLeftDistance();
        float width = getWidth() - left;
        float y = getHeight() - mPaint.getFontMetrics().bottom;
        for (int i = 0; i < count; i++) {
            String label = mBottomLabelList.get(i);
            if (label == null) continue;
            float textWidth = mPaint.measureText(label);
            float x;
            if (bottomLabelCenter) {
                x = left + width * (i + 0.5f) / count - textWidth / 2f;
            } else {
                x = count > 1 ? left + (width - textWidth) * i / (count - 1) : left;
            }
            canvas.drawText(label, x, y, mPaint);
        }
    }

    protected void drawGoalLabelLine(Canvas canvas) {
        if (goalLineList.isEmpty()) return;
        calculateGoalLinePosition();
        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(goalLineWidth);
        float startX = measureLeftLineToLeftDistance();
        for (GoalLineInfo info : goalLineList) {
            mPaint.setColor(info.getColor() != -1 ? info.getColor() : goalLineColor);
            mPaint.setPathEffect(info.getPathEffect());
            canvas.drawLine(startX, info.getPosition(), getWidth(), info.getPosition(), mPaint);
        }
    }

    /**
     * Draws the charts; subclasses draw theirs here.
     */
    protected void drawChat(Canvas canvas) {
    }

    //</editor-fold>

    //<editor-fold desc="点击">

    protected boolean canTouch() {
        return clickListenter != null;
    }

    /**
     * The index of the chart nearest to x, or -1.
     */
    protected int queryNearestTouchIndex(float x, boolean dragging) {
        return -1;
    }

    /**
     * Hands the tapped chart to the listener; -1 cancels.
     */
    protected void onChartClick(int chartIndex) {
        if (clickListenter == null) return;
        if (chartIndex < 0) {
            clickListenter.onChartClickCancel(this);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canTouch()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                mTouchIndex = queryNearestTouchIndex(event.getX(), false);
                return true;
            case MotionEvent.ACTION_MOVE:
                mTouchIndex = queryNearestTouchIndex(event.getX(), true);
                return true;
            case MotionEvent.ACTION_UP:
                onChartClick(mTouchIndex);
                performClick();
                return true;
            case MotionEvent.ACTION_CANCEL:
                mTouchIndex = -1;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    //</editor-fold>
}
