package com.vallelia.life.bean;

/**
 * Holds current, last and average values for one type code; the floats default to 0 when unset.
 */
public class BodyPowerTypeList {
    int type;
    float currentData;
    float lastData;
    float avgData;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public float getCurrentData() {
        return currentData;
    }

    public void setCurrentData(float currentData) {
        this.currentData = currentData;
    }

    public float getLastData() {
        return lastData;
    }

    public void setLastData(float lastData) {
        this.lastData = lastData;
    }

    public float getAvgData() {
        return avgData;
    }

    public void setAvgData(float avgData) {
        this.avgData = avgData;
    }
}
