/*
 * Serializable snapshot of five int counters, steps, calories, distance, active time and heart
 * rate, each 0 until set; no units are defined in this class.
 */
package com.vallelia.ble.protocol.model;

import java.io.Serializable;

/**
 * 实时数据
 */
public class LiveData implements Serializable {

    private static final long serialVersionUID = 1L;

    public int step;
    public int calories;
    public int distances;
    public int active_time;
    public int heart_rate;

    @Override
    public String toString() {
        return "LiveData{" +
                "step=" + step +
                ", calories=" + calories +
                ", distances=" + distances +
                ", active_time=" + active_time +
                ", heart_rate=" + heart_rate +
                '}';
    }
}
