package com.vallelia.life.module.home.blood;

import com.vallelia.life.database.model.ServerBloodOxyDayData;

import java.util.List;

/**
 * Weekly blood oxygen summary; dayDatas holds the days and lables holds their axis labels, and the
 * lists are kept as passed in.
 */
public class BloodOxyWeekEvaluationBean {
    public int avgBloodOxyValue;
    public String level;
    public List<ServerBloodOxyDayData> dayDatas;
    public List<String> lables;

    public BloodOxyWeekEvaluationBean(int avgBloodOxyValue, String level, List<ServerBloodOxyDayData> dayDatas, List<String> lables) {
        this.avgBloodOxyValue = avgBloodOxyValue;
        this.level = level;
        this.dayDatas = dayDatas;
        this.lables = lables;
    }
}
