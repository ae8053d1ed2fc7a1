package com.vallelia.ble.protocol.model;

import java.io.Serializable;
import java.util.List;

/**
 * 运动计划: operate 1 start, 2 get, 3 send data.
 */
public class SportPlan implements Serializable {

    private static final long serialVersionUID = 1L;

    public int operate;
    public int type;
    public int version;
    public int year;
    public int month;
    public int day;
    public int hour;
    public int min;
    public int sec;
    public int day_num;
    public List<Integer> items;

    @Override
    public String toString() {
        return "SportPlan{" +
                "operate=" + operate +
                ", type=" + type +
                ", version=" + version +
                ", year=" + year +
                ", month=" + month +
                ", day=" + day +
                ", hour=" + hour +
                ", min=" + min +
                ", sec=" + sec +
                ", day_num=" + day_num +
                ", items=" + items +
                '}';
    }
}
