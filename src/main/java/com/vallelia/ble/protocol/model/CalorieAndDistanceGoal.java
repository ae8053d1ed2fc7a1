/*
 * Serializable set of six int goals covering calories with a minimum and maximum, distance and two
 * time goals, with toString for logs.
 */
package com.vallelia.ble.protocol.model;

import java.io.Serializable;

/**
 * 卡路里和距离目标
 */
public class CalorieAndDistanceGoal implements Serializable {

    private static final long serialVersionUID = 1L;

    public int calorie;
    /**
     * calorie_min and calorie_max are plain ints; nothing here keeps calorie between them.
     */
    public int calorie_min;
    public int calorie_max;
    public int distance;
    public int mid_high_time_goal;
    public int walk_goal_time;

    @Override
    public String toString() {
        return "CalorieAndDistanceGoal{" +
                "calorie=" + calorie +
                ", calorie_min=" + calorie_min +
                ", calorie_max=" + calorie_max +
                ", distance=" + distance +
                ", mid_high_time_goal=" + mid_high_time_goal +
                ", walk_goal_time=" + walk_goal_time +
                '}';
    }
}
