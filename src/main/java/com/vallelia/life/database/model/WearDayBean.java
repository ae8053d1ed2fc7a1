/*
 * Holds two day counts, days and twoMonthDays, with getters and setters and no other logic. Both
 * stay 0 until set.
 */
package com.vallelia.life.database.model;

/**
 * Plain data holder read from and sent to the server: how many days the user has worn the watch,
 * in all and in the last two months.
 */
public class WearDayBean {

    private int days;
    private int twoMonthDays;

    public WearDayBean() {
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public int getTwoMonthDays() {
        return twoMonthDays;
    }

    public void setTwoMonthDays(int twoMonthDays) {
        this.twoMonthDays = twoMonthDays;
    }
}
