/*
 * Holds a finished month-over-month body power comparison. The constructor sets all three values
 * and there are no setters, so a changed comparison needs a new instance.
 */
package com.vallelia.life.bean;

/**
 * The body power recovered or consumed in this month and in the month before, with the text that
 * compares them.
 */
public class BodyPowerMonthData {
    float currentData;
    float lastData;
    /**
     * The comparison text is stored as given; nothing here derives it from the two numbers.
     */
    String result;

    public BodyPowerMonthData(float currentData, float lastData, String result) {
        this.currentData = currentData;
        this.lastData = lastData;
        this.result = result;
    }

    public float getCurrentData() {
        return currentData;
    }

    public float getLastData() {
        return lastData;
    }

    public String getResult() {
        return result;
    }
}
