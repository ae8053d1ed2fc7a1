package com.vallelia.life.bean;

import com.vallelia.common.net.BaseEntity;
import com.vallelia.life.enums.UserModelEnum;

import java.util.List;

/**
 * Holds this period's step, duration, calorie, distance and v02 values next to their "last"
 * counterparts, plus chart data strings and medals.
 */
public class HealthReportBreakthroughBean extends BaseEntity {
    /**
     * Declared apart from the other current values but read and written through getV02 and setV02.
     */
    int v02;

    public int getLastStep() {
        return lastStep;
    }

    public void setLastStep(int lastStep) {
        this.lastStep = lastStep;
    }

    public int getLastDuration() {
        return lastDuration;
    }

    public void setLastDuration(int lastDuration) {
        this.lastDuration = lastDuration;
    }

    public int getLastCalorie() {
        return lastCalorie;
    }

    public void setLastCalorie(int lastCalorie) {
        this.lastCalorie = lastCalorie;
    }

    public int getLastDistance() {
        return lastDistance;
    }

    public void setLastDistance(int lastDistance) {
        this.lastDistance = lastDistance;
    }

    public int getLastV02() {
        return lastV02;
    }

    public void setLastV02(int lastV02) {
        this.lastV02 = lastV02;
    }

    /**
     * Previous-period counterparts of the current values below, used for comparison.
     */
    int lastStep;
    int lastDuration;
    int lastCalorie;
    int lastDistance;
    int lastV02;

    int step;
    int duration;
    int calorie;
    int distance;
    boolean isFirstWeek;
    /**
     * These data fields are kept as raw strings; no parsing is done in this class.
     */
    String stepData;
    String durationData;
    String calorieData;
    String distanceData;
    String v02Data;

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    /**
     * The getter drops the "is" prefix and the setter is named setFirstWeek, so serializers that
     * go by accessor names may see the property as firstWeek.
     */
    public boolean isFirstWeek() {
        return isFirstWeek;
    }

    public void setFirstWeek(boolean firstWeek) {
        isFirstWeek = firstWeek;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getCalorie() {
        return calorie;
    }

    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getV02() {
        return v02;
    }

    public void setV02(int v02) {
        this.v02 = v02;
    }

    public String getStepData() {
        return stepData;
    }

    public void setStepData(String stepData) {
        this.stepData = stepData;
    }

    public String getDurationData() {
        return durationData;
    }

    public void setDurationData(String durationData) {
        this.durationData = durationData;
    }

    public String getCalorieData() {
        return calorieData;
    }

    public void setCalorieData(String calorieData) {
        this.calorieData = calorieData;
    }

    public String getDistanceData() {
        return distanceData;
    }

    public void setDistanceData(String distanceData) {
        this.distanceData = distanceData;
    }

    public String getV02Data() {
        return v02Data;
    }

    public void setV02Data(String v02Data) {
        this.v02Data = v02Data;
    }

    /**
     * Stays null until set; callers must check it before iterating.
     */
    List<UserModelEnum> medal;

    public List<UserModelEnum> getMedal() {
        return medal;
    }

    public void setMedal(List<UserModelEnum> medal) {
        this.medal = medal;
    }
}
