package com.vallelia.life.bean;

/**
 * 每条显示的数据
 */
public class HRVBarChartPoint {
    /**
     * Both fields are private with no accessors, so they are only reachable from inside this
     * class.
     */
    private int mStartMinute;
    private int mEndMinute;
}
