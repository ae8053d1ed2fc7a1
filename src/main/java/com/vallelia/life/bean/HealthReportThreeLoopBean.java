package com.vallelia.life.bean;

/**
 * All three values are Strings, so any numeric use needs parsing by the caller.
 */
public class HealthReportThreeLoopBean {
    String exerciseTime;
    String walkTime;

    public String getCalorie() {
        return calorie;
    }

    public void setCalorie(String calorie) {
        this.calorie = calorie;
    }

    public String getExerciseTime() {
        return exerciseTime;
    }

    public void setExerciseTime(String exerciseTime) {
        this.exerciseTime = exerciseTime;
    }

    public String getWalkTime() {
        return walkTime;
    }

    public void setWalkTime(String walkTime) {
        this.walkTime = walkTime;
    }

    String calorie;
}
