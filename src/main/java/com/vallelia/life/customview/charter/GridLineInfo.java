/*
 * A plain holder for the two end points of a drawn grid line; LineChartBar uses the bottom line's
 * mStartY as the baseline it reports on a click.
 */
package com.vallelia.life.customview.charter;

/**
 * A grid line that a chart drew, from (mStartX, mStartY) to (mEndX, mEndY).
 */
public class GridLineInfo {
    public float mStartX;
    public float mStartY;
    public float mEndX;
    public float mEndY;

    public GridLineInfo(float startX, float startY, float endX, float endY) {
        mStartX = startX;
        mStartY = startY;
        mEndX = endX;
        mEndY = endY;
    }
}
