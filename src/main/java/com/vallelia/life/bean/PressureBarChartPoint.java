package com.vallelia.life.bean;

/**
 * Bar chart point that also carries the minute range the bar covers.
 */
public class PressureBarChartPoint extends BarChartPoint{

    private int mStartMinute;   //开始时间的分钟值
    private int mEndMinute; //结束时间的分钟值

    /**
     * Every constructor forwards the chart values to BarChartPoint and then sets both minutes.
     * Nothing checks that startMinute is before endMinute.
     */
    public PressureBarChartPoint(int chartIndex, float xVal, float yVal, int emotionLevel, int startMinute, int endMinute) {
        super(chartIndex, xVal, yVal, emotionLevel);
        mStartMinute = startMinute;
        mEndMinute = endMinute;
    }

    public PressureBarChartPoint(int chartIndex, float xVal, float yVal, float yVal2, int emotionLevel, int startMinute, int endMinute) {
        super(chartIndex, xVal, yVal, yVal2, emotionLevel);
        mStartMinute = startMinute;
        mEndMinute = endMinute;
    }

    /**
     * This overload and the one with emotionLevel differ only in the type of the fourth argument,
     * so passing an int there selects the emotionLevel version.
     */
    public PressureBarChartPoint(int chartIndex, float xVal, float yVal, float yVal2, int startMinute, int endMinute) {
        super(chartIndex, xVal, yVal, yVal2);
        mStartMinute = startMinute;
        mEndMinute = endMinute;
    }

    public PressureBarChartPoint(int chartIndex, float xVal, float yVal, int startMinute, int endMinute) {
        super(chartIndex, xVal, yVal);
        mStartMinute = startMinute;
        mEndMinute = endMinute;
    }

    public int getStartMinute() {
        return mStartMinute;
    }

    public void setStartMinute(int startMinute) {
        mStartMinute = startMinute;
    }

    public int getEndMinute() {
        return mEndMinute;
    }

    public void setEndMinute(int endMinute) {
        mEndMinute = endMinute;
    }
}
