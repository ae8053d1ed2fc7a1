package com.vallelia.life.bean;

import java.util.List;

/**
 * Holds chart data with bottom labels, histogram entries, a single value and a time string; the
 * fields stay null until they are set.
 */
public class BodyPowerActiveDada {
    List<String> bottomList;
    List<HistogramData> chartList;
    float data;
    String time;
    public List<String> getBottomList() {
        return bottomList;
    }

    public void setBottomList(List<String> bottomList) {
        this.bottomList = bottomList;
    }

    public float getData() {
        return data;
    }

    public void setData(float data) {
        this.data = data;
    }

    public List<HistogramData> getChartList() {
        return chartList;
    }

    public void setChartList(List<HistogramData> chartList) {
        this.chartList = chartList;
    }
    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
