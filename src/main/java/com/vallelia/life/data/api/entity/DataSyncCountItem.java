/*
 * Holds one kind's record count and the time span it covers; nothing in the class sets the fields,
 * so they are read only through the getters.
 */
package com.vallelia.life.data.api.entity;

/**
 * How many records of one kind of data a user has on the server.
 */
public class DataSyncCountItem {

    /** The kind of data (SPORTS, HEARTRATE_VARIABILITY, ...). */
    private String healthType;
    /**
     * Number of records of the kind; the int default of 0 is what stays when nothing sets it.
     */
    private int count;
    /** The time of the kind's first and last records, in milliseconds. */
    private long startTime;
    private long endTime;

    public String getHealthType() {
        return healthType;
    }

    public int getCount() {
        return count;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }
}
