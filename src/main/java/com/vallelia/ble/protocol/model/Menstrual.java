/*
 * Serializable record of a cycle setting: an on/off code, the period length and cycle length, and
 * the last period's date, printed by toString.
 */
package com.vallelia.ble.protocol.model;

import java.io.Serializable;

/**
 * 生理周期
 */
public class Menstrual implements Serializable {

    private static final long serialVersionUID = 1L;

    public int on_off;
    public int menstrual_length;
    public int menstrual_cycle;
    /**
     * The date is split into year, month and day ints; nothing here checks that they form a real
     * date, so a month of 13 would be kept as given.
     */
    public int last_menstrual_year;
    public int last_menstrual_month;
    public int last_menstrual_day;

    @Override
    public String toString() {
        return "Menstrual{" +
                "on_off=" + on_off +
                ", menstrual_length=" + menstrual_length +
                ", menstrual_cycle=" + menstrual_cycle +
                ", last_menstrual_year=" + last_menstrual_year +
                ", last_menstrual_month=" + last_menstrual_month +
                ", last_menstrual_day=" + last_menstrual_day +
                '}';
    }
}
