/*
 * Serializable do-not-disturb setting made of four switch ints plus a start and end time, printed
 * by toString.
 */
package com.vallelia.ble.protocol.model;

import java.io.Serializable;

/**
 * 勿扰模式
 */
public class NotDisturbPara implements Serializable {

    private static final long serialVersionUID = 1L;

    public int onOFf;
    public int allDayOnOff;
    public int intelligentOnOff;
    public int noontimeRestOnOff;
    /**
     * Start and end are stored as separate hour and minute ints and are not ordered, so a window
     * like 22:00 to 07:00 that crosses midnight is kept as given.
     */
    public int startHour;
    public int startMinute;
    public int endHour;
    public int endMinute;

    @Override
    public String toString() {
        return "NotDisturbPara{" +
                "onOFf=" + onOFf +
                ", allDayOnOff=" + allDayOnOff +
                ", intelligentOnOff=" + intelligentOnOff +
                ", noontimeRestOnOff=" + noontimeRestOnOff +
                ", startHour=" + startHour +
                ", startMinute=" + startMinute +
                ", endHour=" + endHour +
                ", endMinute=" + endMinute +
                '}';
    }
}
