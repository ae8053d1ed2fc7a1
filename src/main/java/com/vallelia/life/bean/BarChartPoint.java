package com.vallelia.life.bean;

public class BarChartPoint extends BaseCharBean {
    /**
     * The value -1 marks "no colour chosen", so a caller can tell that no colour was set for the
     * bar.
     */
    public static final int Default_Color = -1;
    private int mBarColor = Default_Color;

    public BarChartPoint() {
        super();
    }

    public BarChartPoint(int index, float data, float maxValue) {
        super(index, data, maxValue);
    }

    /**
     * The super arguments are reordered to data, batValue, index, maxValue, which differs from
     * this constructor's parameter order.
     */
    public BarChartPoint(int index, float data, float batValue, float maxValue) {
        super(data, batValue, index, maxValue);
    }

    public BarChartPoint(int index, float data, float batValue, float maxValue, int color) {
        super(data, batValue, index, maxValue);
        mBarColor = color;
    }

    /**
     * Passes index, data and batValue to the three-argument super constructor, so batValue fills
     * the slot the other overloads use for maxValue.
     */
    public BarChartPoint(int index, float data, float batValue, int color) {
        super(index, data, batValue);
        mBarColor = color;
    }

    public int getBarColor() {
        return mBarColor;
    }

    public void setBarColor(int mBarColor) {
        this.mBarColor = mBarColor;
    }
}
