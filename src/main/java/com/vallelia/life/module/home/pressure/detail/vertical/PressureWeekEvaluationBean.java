package com.vallelia.life.module.home.pressure.detail.vertical;

import java.util.List;

/**
 * Weekly pressure evaluation data for the vertical detail view, holding an average, a level,
 * per-day values and their labels.
 */
public class PressureWeekEvaluationBean {
    public int avgBloodOxyValue;
    public String level;
    public List<Integer> dayDatas;
    public List<String> lables;

    /**
     * The lists are stored as passed, not copied, so dayDatas and lables are expected to line up
     * index by index.
     */
    public PressureWeekEvaluationBean(int avgBloodOxyValue, String level, List<Integer> dayDatas, List<String> lables) {
        this.avgBloodOxyValue = avgBloodOxyValue;
        this.level = level;
        this.dayDatas = dayDatas;
        this.lables = lables;
    }
}
