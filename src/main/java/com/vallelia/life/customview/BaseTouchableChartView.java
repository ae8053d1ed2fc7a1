/*
 * onTouchEvent records where the finger went down, keeps the previous and current points through
 * moves, and on any other action measures how far the finger went sideways. Only a release within
 * the system touch slop asks the subclass's findTouchChartIndex for the nearest point. If the
 * callback accepts that point, the view stores its index and redraws. The last two touch points
 * stay in protected fields.
 */
package com.vallelia.life.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Chart that the user taps to pick one of its points: on release the subclass finds the point
 * nearest to the finger, the {@link TouchCallBack} is told its place and value, and when it
 * accepts, the point is drawn as the selected one. A release after a horizontal swipe picks
 * nothing.
 */
public abstract class BaseTouchableChartView extends View {
    protected float mCurrX;
    protected float mCurrY;
    protected float mPreX;
    protected float mPreY;
    protected int mSelectedIndex = -1;
    /** The colour of the selected point. */
    protected int mSelectedColor = 0xFF16CE90;
    protected int mSwipeMinDistance;
    private float mDownX;
    private TouchCallBack touchCallback;

    public BaseTouchableChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The slop is in pixels for this display; a release farther than this from the down point
        // counts as a swipe.
        mSwipeMinDistance = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * The bar or point drawn in the selected colour on the next draw; -1 for none.
     */
    public int getMSelectedIndex() {
        return mSelectedIndex;
    }

    public void setMSelectedIndex(int selectedIndex) {
        // Only stores the index; unlike a tap, this asks for no redraw.
        mSelectedIndex = selectedIndex;
    }

    public int getMSelectedColor() {
        return mSelectedColor;
    }

    public TouchCallBack getTouchCallback() {
        return touchCallback;
    }

    public void setTouchCallback(TouchCallBack touchCallback) {
        this.touchCallback = touchCallback;
    }

    /**
     * The point nearest to the touch, with chartIndex -1 when the chart has none.
     */
    public abstract PositionInfo findTouchChartIndex(float touchX);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The raw action is compared, so every action other than down and move, cancel included,
        // takes the release branch.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mCurrX = event.getX();
                mCurrY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                mPreX = mCurrX;
                mPreY = mCurrY;
                mCurrX = event.getX();
                mCurrY = event.getY();
                break;
            default:
                mPreX = mCurrX;
                mPreY = mCurrY;
                mCurrX = event.getX();
                mCurrY = event.getY();
                // With a 16 px slop, down at 100 and up at 120 is a swipe and selects nothing,
                // while up at 110 is a tap.
                if (Math.abs(mCurrX - mDownX) > mSwipeMinDistance) {
                    return true;
                }
                // Without a callback, a tap never selects a point.
                if (touchCallback != null) {
                    PositionInfo info = findTouchChartIndex(mCurrX);
                    // The callback is asked only about a real point; if it returns false, the
                    // earlier selection stays.
                    if (info.chartIndex > -1 && touchCallback.onChartTouch(this, info.x, info.y, info.value)) {
                        mSelectedIndex = info.chartIndex;
                        invalidate();
                    }
                }
                break;
        }
        // Returns true for every event, so the view keeps receiving the gesture after ACTION_DOWN.
        return true;
    }

    /**
     * A point of the chart: its index, where it is drawn, and its value.
     */
    public static class PositionInfo {
        public int chartIndex;
        public float x;
        public float y;
        public float value;

        public PositionInfo(int chartIndex, float x, float y, float value) {
            this.chartIndex = chartIndex;
            this.x = x;
            this.y = y;
            this.value = value;
        }

        public void setChartIndex(int chartIndex) {
            this.chartIndex = chartIndex;
        }

        public void setX(float x) {
            this.x = x;
        }

        public void setY(float y) {
            this.y = y;
        }

        public void setValue(float value) {
            this.value = value;
        }
    }

    public interface TouchCallBack {
        /**
         * A point was tapped; true selects it.
         */
        boolean onChartTouch(View view, float x, float y, float value);
    }
}
