package com.vallelia.life.module.user.set.prodata.model;

/**
 * Weight backup; each weight has its own unit field alongside it.
 */
public class BackupHealthWeightJson {
    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    public int second;
    public float current_weight;
    public int current_weight_unit;
    public float last_weight;
    public int last_weight_unit;
}
