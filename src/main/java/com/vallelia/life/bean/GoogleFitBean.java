/*
 * A mutable holder filled through setters, one instance per time slot; every field starts at 0.
 */
package com.vallelia.life.bean;

/**
 * One value to write to Google Fit over a time interval (milliseconds): the steps, distance,
 * calories or heart rate of one slot of a day.
 */
public class GoogleFitBean {
    private long startTime;
    private long endTime;
    /**
     * One float holds whichever measure the slot carries, so the caller must know from context
     * which measure and unit it is.
     */
    private float data;

    public long getStartTime() {
        return startTime;
    }

    /**
     * Nothing ties startTime to endTime, so the caller has to keep the start before the end.
     */
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public float getData() {
        return data;
    }

    public void setData(float data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Prints all three fields for logging.
        return "GoogleFitBean{startTime=" + startTime + ", endTime=" + endTime + ", data=" + data + "}";
    }
}
