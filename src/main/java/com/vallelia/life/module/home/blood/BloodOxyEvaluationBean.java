package com.vallelia.life.module.home.blood;

/**
 * One blood oxygen reading with its level text and its date string.
 */
public class BloodOxyEvaluationBean {
    public int bloodoxyValue;
    public String level;
    public String date;

    public BloodOxyEvaluationBean(int bloodoxyValue, String level, String date) {
        this.bloodoxyValue = bloodoxyValue;
        this.level = level;
        this.date = date;
    }
}
