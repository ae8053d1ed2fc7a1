/*
 * Holds the data, the axis ranges and the labels; the setters only store these, and refreshChart
 * or invalidate is needed to show them. Each draw recounts the columns and rows, clears the
 * recorded grid lines, lets the subclass lay out its data, and then draws the grid, left labels,
 * bottom labels, goal lines and finally the data, so the data sits on top. One shared mPaint
 * serves every step and is reset before each use. Touches reach the listener only while one is set
 * and no entrance animation is running; a short tap selects a point, and a long press followed by
 * moving drags the selection.
 */
package com.vallelia.life.customview.charter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.vallelia.life.bean.BaseCharBean;
import com.vallelia.life.bean.GoalLineInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 图表基类
 * The base of the app's charts: the value ranges of the two axes, the Y labels on the left with a
 * horizontal grid line each (row 0 at the bottom), the X labels under the chart, goal lines, and
 * the touch handling that turns a tap (or a drag after a long press) into a chosen point for the
 * click listener. Subclasses lay their data out in caluteCirclePosition and draw it in drawChat,
 * inside the area between measureLeftLineToLeftDistance() and the right edge, and between the top
 * label row and getChartBottom().
 */
public class CustomChatBar<T extends BaseCharBean> extends View implements View.OnTouchListener {

    /**
     * onChartClickCancel is called here when a touch maps to index -1; a subclass that finds a
     * point calls onChartClick itself.
     */
    public interface ChartClickListener {
        /**
         * @param chartRectF         where the chosen point or bar is drawn
         * @param bottomLinePosition the y of the bottom grid line
         * @return true to show the point as selected
         */
        boolean onChartClick(View target, RectF chartRectF, int dataIndex, int chartIndex, float bottomLinePosition);

        void onChartClickCancel(View target);

        /**
         * A long press started dragging the selection along the chart.
         */
        default void onStartDragChart() {
        }

        default void onStopDragChart() {
        }
    }

    /**
     * Gives the value that the grid line of an index stands for, so that the line is drawn at
     * that value rather than evenly spaced.
     */
    public interface CaludeXGridLineCallback {
        /**
         * index is the grid row, 0 at the bottom; the value returned is mapped to a y through
         * calculateY.
         */
        float calculateXGridLineValue(View target, int index);
    }

    /**
     * Shared by every draw and measure step; each step resets it first and must set every
     * attribute it relies on.
     */
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * There is only one animator at a time: refreshChart cancels the previous one before starting
     * another.
     */
    protected ValueAnimator mAnimator;
    /**
     * How far the entrance animation has come, 0 to 100.
     */
    protected int mAnimatorRadius = 100;

    /**
     * The axis ranges below are set separately and are not derived from these points.
     */
    protected final List<T> mCharList = new ArrayList<>();
    protected int xMinValue = 0;
    protected int xMaxValue = 0;
    protected float yMinValue = 0f;
    protected float yMaxValue = 0f;

    protected final List<String> mLabelYLeftList = new ArrayList<>();
    protected final List<String> mLabelYRightList = new ArrayList<>();
    protected final List<String> mBottomLabelList = new ArrayList<>();
    /**
     * Counted at each draw: the X columns, and the rows of the left and right labels.
     */
    protected int xCount;
    protected int yLeftCount;
    protected int yRightCount;

    protected boolean leftLabelEnabled = true;
    protected float leftLabelSize;
    protected int leftLabelColor = 0xff82868f;
    /**
     * Gravity.LEFT or Gravity.RIGHT align to that side of the widest label; any other value
     * centres the label.
     */
    protected int leftLabelAlign = Gravity.LEFT;
    protected float leftLabelLineDistance;
    protected float rightLabelSize;
    protected boolean leftLineEnabled;
    protected int leftLineWidth = 1;

    protected boolean bottomLineEnabled;
    /**
     * Counted in the bottom distance only when bottomLineEnabled is true.
     */
    protected int bottomLineHeight;
    protected boolean bottomLabelEnabled = true;
    protected float bottomLabelSize;
    protected int bottomLabelColor = 0xff82868f;
    protected int bottomLabelLineDistance;
    /**
     * true puts each x in the middle of an equal slot; false spreads x values from the chart's
     * left edge to the right edge.
     */
    protected boolean bottomLabelCenter = false;
    protected String bottomLabelTitle = "";
    protected float bottomTitleToYDistance = 0f;

    protected boolean drawXGridLine = true;
    /**
     * Raises the chart bottom by this much, but only while grid lines are drawn.
     */
    protected int yGridBottomLineDistance;
    protected int gridXColor = 0xffe6e7eb;
    protected float gridXHeight = 1f;
    /**
     * true: dashed grid lines
     */
    protected Boolean xLineVisul = false;
    /**
     * Cleared and refilled at every draw, one entry per grid line drawn.
     */
    protected final List<GridLineInfo> mXGrindLineList = new ArrayList<>();

    protected int lineColor = 0xff1bad5f;
    protected float lineWidth;
    protected float circleRadius = 0f;
    protected float circleBorderWidth = 0f;

    /**
     * Each line's position is rewritten from its value at every draw.
     */
    protected final List<GoalLineInfo> goalLineList = new ArrayList<>();
    protected int goalLineColor = 0xffb3b5bd;
    protected float goalLineWidth = 2f;
    protected int goalXLabelTextColor = 0xff82868f;
    protected float goalXLabelTextSize;
    /**
     * The gap between a goal line and the baseline of its label above it.
     */
    protected float xGoalLabelLineDistance;

    protected ChartClickListener clickListenter;
    private CaludeXGridLineCallback mGridLineCallback;
    protected boolean mStartDrag;
    protected float mDownX;
    protected float mDownY;
    protected float mMoveX;
    protected float mMoveY;
    protected long mDownTime;
    protected long mMoveTime;
    /**
     * A press held this long without moving further than mStartDragMaxDistance starts a drag.
     */
    protected long mStartDragClickDuration = 500L;
    /**
     * Used both to start a drag and as the movement allowed for a tap.
     */
    protected float mStartDragMaxDistance;

    public CustomChatBar(Context context) {
        this(context, null);
    }

    public CustomChatBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sizes are turned into pixels once, here, from the display metrics.
        leftLabelSize = sp(10);
        rightLabelSize = leftLabelSize;
        bottomLabelSize = leftLabelSize;
        goalXLabelTextSize = leftLabelSize;
        leftLabelLineDistance = dp(4);
        bottomLabelLineDistance = (int) dp(6);
        xGoalLabelLineDistance = dp(4);
        lineWidth = dp(2);
        mStartDragMaxDistance = dp(10);
    }

    protected float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    protected float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    /*================================数据================================*/

    public List<T> getCharList() {
        return mCharList;
    }

    public void setCharList(List<T> list) {
        // The list is copied; the caller's later changes to its own list do not reach the chart.
        mCharList.clear();
        if (list != null) {
            mCharList.addAll(list);
        }
    }

    /**
     * The same points as getCharList.
     */
    public List<T> getList() {
        return mCharList;
    }

    public void setList(List<T> list) {
        setCharList(list);
    }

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

    /**
     * The bottom and top of the Y axis that values are drawn against.
     */
    protected float getYMin() {
        return yMinValue;
    }

    protected float getYMax() {
        return yMaxValue;
    }

    /**
     * The y range is never empty: a top at or below the bottom is moved one unit above it.
     */
    public void adjustLabelMaxineValue() {
        if (yMaxValue <= yMinValue) {
            yMaxValue = yMinValue + 1;
        }
    }

    public List<String> getMLabelYLeftList() {
        return mLabelYLeftList;
    }

    /**
     * The left labels, bottom first; one grid line is drawn for each.
     */
    public void setLabelYLeftList(List<String> labels) {
        mLabelYLeftList.clear();
        if (labels != null) {
            mLabelYLeftList.addAll(labels);
        }
        // Also recounted at every draw.
        yLeftCount = mLabelYLeftList.size();
    }

    /**
     * The labels under the chart, one for each x from the X minimum.
     */
    public void setBottomLabelList(List<String> labels) {
        mBottomLabelList.clear();
        if (labels != null) {
            mBottomLabelList.addAll(labels);
        }
    }

    public List<String> getBottomLabelList() {
        return mBottomLabelList;
    }

    public void setLabelXList(List<String> labels) {
        setBottomLabelList(labels);
    }

    public List<GoalLineInfo> getGoalLineList() {
        return goalLineList;
    }

    public void setGoalLineList(List<GoalLineInfo> list) {
        goalLineList.clear();
        if (list != null) {
            goalLineList.addAll(list);
        }
    }

    public boolean getBottomLabelCenter() {
        return bottomLabelCenter;
    }

    public void setBottomLabelCenter(boolean bottomLabelCenter) {
        this.bottomLabelCenter = bottomLabelCenter;
    }

    public float getGridXHeight() {
        return gridXHeight;
    }

    public float getLeftLabelSize() {
        return leftLabelSize;
    }

    public float getRightLabelSize() {
        return rightLabelSize;
    }

    public int getLeftLabelTopDownAlign() {
        return Gravity.CENTER;
    }

    public ChartClickListener getClickListenter() {
        return clickListenter;
    }

    public void setClickListenter(ChartClickListener listener) {
        clickListenter = listener;
    }

    public void setGridLineCallback(CaludeXGridLineCallback callback) {
        mGridLineCallback = callback;
    }

    /*================================尺寸================================*/

    /**
     * From the view's bottom up to the bottom line: the line, the X labels and the padding.
     */
    protected int measureBottomLineToBottomDistance() {
        // Sums the padding, the bottom line when enabled, and the label row (gap plus full text
        // height) when labels are shown.
        int distance = getPaddingBottom();
        if (bottomLineEnabled) {
            distance += bottomLineHeight;
        }
        if (bottomLabelEnabled && !mBottomLabelList.isEmpty()) {
            mPaint.reset();
            mPaint.setTextSize(bottomLabelSize);
            Paint.FontMetricsInt metrics = mPaint.getFontMetricsInt();
            // Uses the font's top and bottom extents rather than ascent and descent, so the row is
            // tall enough for any glyph.
            distance += bottomLabelLineDistance + Math.abs(metrics.top) + Math.abs(metrics.bottom);
        }
        return distance;
    }

    protected float measureLeftLabelMaxWidth() {
        mPaint.reset();
        mPaint.setTextSize(leftLabelSize);
        float max = 0;
        for (String label : mLabelYLeftList) {
            max = Math.max(max, mPaint.measureText(label));
        }
        return max;
    }

    protected Rect measureBottomLableTitleRect() {
        Rect rect = new Rect();
        if (bottomLabelTitle != null && !bottomLabelTitle.isEmpty()) {
            mPaint.reset();
            mPaint.setTextSize(bottomLabelSize);
            // With no title the rectangle stays empty, with width 0.
            mPaint.getTextBounds(bottomLabelTitle, 0, bottomLabelTitle.length(), rect);
        }
        return rect;
    }

    /**
     * The x where the chart's area starts: after the left line and the left labels.
     */
    protected float measureLeftLineToLeftDistance() {
        float distance = leftLineEnabled ? leftLineWidth : 0;
        if (leftLabelEnabled && !mLabelYLeftList.isEmpty()) {
            distance += measureLeftLabelMaxWidth() + leftLabelLineDistance;
        }
        return distance;
    }

    public float getChartBottom() {
        float bottom = getHeight() - measureBottomLineToBottomDistance();
        // The lowest drawable y: the view height less the bottom distance, raised by
        // yGridBottomLineDistance when grid lines are drawn.
        return drawXGridLine ? bottom - yGridBottomLineDistance : bottom;
    }

    /**
     * From the bottom line up to the top row, which leaves half a label's height above it.
     */
    public float getChartHeight() {
        float top = 0f;
        if (!mLabelYLeftList.isEmpty() || !mLabelYRightList.isEmpty()) {
            mPaint.reset();
            mPaint.setTextSize(Math.max(leftLabelSize, rightLabelSize));
            Paint.FontMetrics metrics = mPaint.getFontMetrics();
            // Half a label's height is kept free at the top so the top label, centred on its row,
            // is not clipped.
            top = (metrics.bottom - metrics.top) / 2f;
        }
        // Never negative, even in a view too short for its labels.
        return Math.max(0f, getChartBottom() - top);
    }

    /**
     * The y where a value of the Y axis is drawn.
     */
    protected float calculateY(float value) {
        float range = getYMax() - getYMin();
        // An empty or reversed range puts every value on the bottom line instead of dividing by
        // zero.
        if (range <= 0) {
            return getChartBottom();
        }
        // E.g. range 0..100, bottom 300 and height 250: a value of 40 is drawn at 300 - 0.4 * 250
        // = 200; values outside the range are drawn outside the chart.
        return getChartBottom() - (value - getYMin()) / range * getChartHeight();
    }

    /**
     * The x where a value of the X axis is drawn: the middle of its slot when the labels are
     * centred, else spread from the left edge of the chart to its right edge.
     */
    protected float calculateX(float x) {
        float left = measureLeftLineToLeftDistance();
        float width = getWidth() - left;
        int count = xMaxValue - xMinValue;
        if (bottomLabelCenter) {
            // E.g. width 600, x from 1 to 6: count 5 gives slots of 100, and x=3 is drawn at left
            // + 250.
            float slot = width / (count + 1);
            return left + (x - xMinValue) * slot + slot / 2;
        }
        // With the same numbers, x=3 is drawn at left + 240; when count is 0 every x is drawn at
        // left.
        return count > 0 ? left + (x - xMinValue) * width / count : left;
    }

    /*================================绘制================================*/

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Counts x values inclusively, e.g. 1..7 gives 7; a reversed range gives 0.
        xCount = Math.max(0, xMaxValue - xMinValue + 1);
        yLeftCount = mLabelYLeftList.size();
        yRightCount = mLabelYRightList.size();
        // Cleared first, so getBottomXGridLineInfo reflects only this draw.
        mXGrindLineList.clear();
        // Layout runs inside the draw, so positions always match the current size and ranges.
        caluteCirclePosition();
        drawXGridLineByPer(canvas);
        drawLeftLabelPer(canvas);
        drawBottomLabel(canvas);
        drawGoalLabelLine(canvas);
        drawChat(canvas);
    }

    /**
     * The row of a grid line: evenly spaced, or at the value that the callback gives.
     */
    private float rowY(int index, int count) {
        if (mGridLineCallback != null) {
            return calculateY(mGridLineCallback.calculateXGridLineValue(this, index));
        }
        // Even spacing from the bottom: 5 rows with bottom 300 and height 200 give 300, 250, 200,
        // 150, 100; a single row sits on the bottom.
        return count > 1 ? getChartBottom() - getChartHeight() * index / (count - 1) : getChartBottom();
    }

    protected void drawXGridLineByPer(Canvas canvas) {
        // There are as many rows as the longer of the two label lists.
        int count = Math.max(yLeftCount, yRightCount);
        if (!drawXGridLine || count < 1) {
            return;
        }
        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        // A dash of 15 px on and 5 px off, phase 5.
        mPaint.setPathEffect(xLineVisul ? new DashPathEffect(new float[]{15f, 5f}, 5f) : null);
        mPaint.setColor(gridXColor);
        mPaint.setStrokeWidth(gridXHeight);
        float startX = measureLeftLineToLeftDistance();
        for (int i = 0; i < count; i++) {
            float y = rowY(i, count);
            canvas.drawLine(startX, y, getWidth(), y, mPaint);
            mXGrindLineList.add(new GridLineInfo(startX, y, getWidth(), y));
        }
    }

    protected void drawLeftLabelPer(Canvas canvas) {
        if (!leftLabelEnabled || mLabelYLeftList.isEmpty()) {
            return;
        }
        float maxWidth = measureLeftLabelMaxWidth();
        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setColor(leftLabelColor);
        mPaint.setTextSize(leftLabelSize);
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        int count = mLabelYLeftList.size();
        for (int i = 0; i < count; i++) {
            String label = mLabelYLeftList.get(i);
            float width = mPaint.measureText(label);
            float x = leftLabelAlign == Gravity.LEFT ? 0 : leftLabelAlign == Gravity.RIGHT ? maxWidth - width : (maxWidth - width) / 2;
            // Uses the same rowY as the grid, with the centring of ascent and descent, so each
            // label lines up with its grid line.
            float baseline = rowY(i, count) - (metrics.ascent + metrics.descent) / 2;
            canvas.drawText(label, x, baseline, mPaint);
        }
    }

    protected void drawBottomLabel(Canvas canvas) {
        if (!bottomLabelEnabled || mBottomLabelList.isEmpty()) {
            return;
        }
        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setColor(bottomLabelColor);
        mPaint.setTextSize(bottomLabelSize);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // Puts the lowest part of the text at the bottom padding.
        float baseline = getHeight() - getPaddingBottom() - mPaint.getFontMetrics().bottom;
        for (int i = 0; i < mBottomLabelList.size(); i++) {
            // Label i stands for x = xMinValue + i, so extra labels beyond the range are drawn
            // past the chart.
            canvas.drawText(mBottomLabelList.get(i), calculateX(xMinValue + i), baseline, mPaint);
        }
        // The alignment is put back for any later user of the shared paint that does not reset it.
        mPaint.setTextAlign(Paint.Align.LEFT);
    }

    /**
     * Draws the data, laid out by caluteCirclePosition.
     */
    protected void drawChat(Canvas canvas) {
    }

    /**
     * Lays the data out before each draw.
     */
    protected void caluteCirclePosition() {
    }

    protected void calculateGoalLinePosition() {
        for (GoalLineInfo goalLine : goalLineList) {
            // Only the left value decides where the line is drawn.
            goalLine.setPosition(calculateY(goalLine.getLeftValue()));
        }
    }

    protected void drawGoalLabelLine(Canvas canvas) {
        if (goalLineList.isEmpty()) {
            return;
        }
        calculateGoalLinePosition();
        float startX = measureLeftLineToLeftDistance();
        for (GoalLineInfo goalLine : goalLineList) {
            mPaint.reset();
            mPaint.setAntiAlias(true);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(goalLineWidth);
            mPaint.setPathEffect(goalLine.getPathEffect());
            // -1 means the line has no colour of its own, and goalLineColor is used.
            mPaint.setColor(goalLine.getColor() != -1 ? goalLine.getColor() : goalLineColor);
            canvas.drawLine(startX, goalLine.getPosition(), getWidth(), goalLine.getPosition(), mPaint);
            String label = goalLine.getGoalLabel();
            if (label != null && !label.isEmpty()) {
                mPaint.setPathEffect(null);
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(goalXLabelTextColor);
                mPaint.setTextSize(goalXLabelTextSize);
                // END or RIGHT puts the label flush with the view's right edge; anything else
                // starts it at the chart's left edge.
                boolean end = goalLine.getLabelGravity() == Gravity.END || goalLine.getLabelGravity() == Gravity.RIGHT;
                float x = end ? getWidth() - mPaint.measureText(label) : startX;
                canvas.drawText(label, x, goalLine.getPosition() - xGoalLabelLineDistance, mPaint);
            }
        }
    }

    /**
     * The lowest grid line drawn, or null before the first draw.
     */
    public GridLineInfo getBottomXGridLineInfo() {
        GridLineInfo bottom = null;
        for (GridLineInfo info : mXGrindLineList) {
            // The largest startY is the line lowest on the screen.
            if (bottom == null || info.mStartY > bottom.mStartY) {
                bottom = info;
            }
        }
        return bottom;
    }

    /**
     * Redraws, growing the data in from the left when animator is true.
     */
    public void refreshChart(boolean animator) {
        if (mAnimator != null) {
            // Cancelling keeps two animators from both updating the progress.
            mAnimator.cancel();
        }
        requestLayout();
        if (!animator) {
            // Without animation, drawing jumps straight to full progress.
            mAnimatorRadius = 100;
            invalidate();
            return;
        }
        // Runs the progress from 0 to 100 over 600 ms at a constant rate, redrawing on every
        // frame.
        mAnimator = ValueAnimator.ofInt(0, 100);
        mAnimator.setDuration(600);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(animation -> {
            mAnimatorRadius = (int) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.start();
    }

    public void invalidateWithAnimator() {
        refreshChart(true);
    }

    /*================================触摸================================*/

    protected boolean canTouch() {
        // Touches are blocked while the entrance animation runs, and also when no listener is set.
        return clickListenter != null && (mAnimator == null || !mAnimator.isRunning());
    }

    protected boolean supportDragChart() {
        return true;
    }

    /**
     * The index of the point or bar nearest to x, or -1.
     */
    protected int queryNearestTouchIndex(float x, boolean dragging) {
        // Returns -1 by default, so a tap on this base chart only cancels the selection.
        return -1;
    }

    protected void onChartClick(int chartIndex) {
        // Only the no-point case is handled here; a subclass handles found indexes itself.
        if (clickListenter != null && chartIndex < 0) {
            clickListenter.onChartClickCancel(this);
        }
    }

    /**
     * A chart that sets itself as its own touch listener gets the same handling.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return canTouch() && handleTouch(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canTouch()) {
            // Without touch handling, the default View behaviour applies.
            return super.onTouchEvent(event);
        }
        return handleTouch(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private boolean handleTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each gesture starts without a drag.
                mStartDrag = false;
                mDownX = event.getX();
                mDownY = event.getY();
                mDownTime = System.currentTimeMillis();
                // DOWN must be consumed, otherwise the later MOVE and UP events never arrive.
                return true;
            case MotionEvent.ACTION_MOVE:
                mMoveX = event.getX();
                mMoveY = event.getY();
                mMoveTime = System.currentTimeMillis();
                // A drag starts on the first move at least 500 ms after the press that is within
                // the horizontal tolerance; vertical movement is not checked.
                if (!mStartDrag && supportDragChart() && mMoveTime - mDownTime >= mStartDragClickDuration
                        && Math.abs(mMoveX - mDownX) <= mStartDragMaxDistance) {
                    mStartDrag = true;
                    // Stops the parent, such as a scrolling container, from taking the gesture
                    // during the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    clickListenter.onStartDragChart();
                }
                if (mStartDrag) {
                    // While dragging, every move selects the point nearest the finger.
                    onChartClick(queryNearestTouchIndex(mMoveX, true));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mStartDrag) {
                    mStartDrag = false;
                    getParent().requestDisallowInterceptTouchEvent(false);
                    clickListenter.onStopDragChart();
                } else if (Math.abs(event.getX() - mDownX) <= mStartDragMaxDistance
                        && Math.abs(event.getY() - mDownY) <= mStartDragMaxDistance) {
                    onChartClick(queryNearestTouchIndex(event.getX(), false));
                    // performClick sends the usual click and accessibility events.
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (mStartDrag) {
                    mStartDrag = false;
                    // A cancelled drag still reports its end to the listener.
                    clickListenter.onStopDragChart();
                }
                return true;
            default:
                return true;
        }
    }
}
