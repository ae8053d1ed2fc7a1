package com.vallelia.life.customview.charter;

/**
 * Where a horizontal grid line of a chart was drawn: from (mStartX, mStartY) to (mStopX, mStopY).
 */
public class GridLineInfo {
    public final float mStartX;
    public final float mStartY;
    public final float mStopX;
    public final float mStopY;

    public GridLineInfo(float startX, float startY, float stopX, float stopY) {
        mStartX = startX;
        mStartY = startY;
        mStopX = stopX;
        mStopY = stopY;
    }
}
