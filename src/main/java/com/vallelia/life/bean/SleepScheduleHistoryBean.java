/*
 * A read-only record of one past sleep plan. It has no setters or constructor arguments, so this
 * class never assigns its values itself.
 */
package com.vallelia.life.bean;

/**
 * One sleep plan of the user's history, as the server gives it.
 */
public class SleepScheduleHistoryBean {
    private long id;
    private long userId;
    private String startDate;
    private String endDate;
    private int type;
    /**
     * A count of days; qualifiedRate is kept separately as a float and is not derived from it
     * here.
     */
    private int qualifiedDays;
    private float qualifiedRate;

    public long getId() {
        return id;
    }

    public long getUserId() {
        return userId;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getType() {
        return type;
    }

    public int getQualifiedDays() {
        return qualifiedDays;
    }

    public float getQualifiedRate() {
        return qualifiedRate;
    }
}
