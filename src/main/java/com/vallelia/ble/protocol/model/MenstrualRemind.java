/*
 * Holds two day counts, start_day and ovulation_day, plus a reminder time given as hour and minute
 * ints.
 */
package com.vallelia.ble.protocol.model;

import java.io.Serializable;

/**
 * 生理周期提醒
 */
public class MenstrualRemind implements Serializable {

    private static final long serialVersionUID = 1L;

    public int start_day;
    public int ovulation_day;
    /**
     * Hour and minute are not range-checked here.
     */
    public int hour;
    public int minute;

    @Override
    public String toString() {
        return "MenstrualRemind{" +
                "start_day=" + start_day +
                ", ovulation_day=" + ovulation_day +
                ", hour=" + hour +
                ", minute=" + minute +
                '}';
    }
}
