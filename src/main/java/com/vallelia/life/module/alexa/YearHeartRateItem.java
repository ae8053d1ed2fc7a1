package com.vallelia.life.module.alexa;

/**
 * Year summary of heart rate values: an average, a count, and the highest and lowest rates.
 */
public class YearHeartRateItem {
    public int totalAvgValue;

    public int count;

    public int maxRate;

    public int minRate;

    @Override
    public String toString() {
        return "YearHeartRateItem{" +
                "totalAvgValue=" + totalAvgValue +
                ", count=" + count +
                ", maxRate=" + maxRate +
                ", minRate=" + minRate +
                '}';
    }
}
