package com.vallelia.life.bean;

/**
 * The four-argument constructor reorders its arguments for super the same way BarChartPoint does.
 */
public class CubicChartBean extends BaseCharBean {

    public CubicChartBean(int index, float data, float maxValue) {
        super(index, data, maxValue);
    }

    public CubicChartBean(int index, float data, float batValue, float maxValue) {
        super(data, batValue, index, maxValue);
    }
}
