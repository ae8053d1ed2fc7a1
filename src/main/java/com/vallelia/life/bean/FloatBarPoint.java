package com.vallelia.life.bean;

/**
 * Chart point that carries a max and a min value besides the id and x, y coordinates held by
 * BaseCharBean.
 */
public class FloatBarPoint extends BaseCharBean {
    /**
     * 最大值
     */
    private float mMaxValue;
    /**
     * 最小值
     */
    private float mMinValue;
    /**
     * @param id    序列号
     * @param x     X坐标值
     */
    public FloatBarPoint(int id, float maxValue, float minValue, float x, float y) {
        // The min and max are stored as given; nothing here checks that max is not below min.
        super(id, x, y);
        mMaxValue = maxValue;
        mMinValue = minValue;
    }

    public float getMaxValue() {
        return mMaxValue;
    }

    public void setMaxValue(float maxValue) {
        mMaxValue = maxValue;
    }

    public float getMinValue() {
        return mMinValue;
    }

    public void setMinValue(float minValue) {
        mMinValue = minValue;
    }

}
