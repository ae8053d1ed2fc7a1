/*
 * Row type for the HEALTH_GPS table. Its constructor argument order and getters and setters are
 * what HealthGpsDao uses to bind and read columns, and the fields are also public for direct
 * access.
 */
package com.vallelia.ble.gps.database;

import java.io.Serializable;
import java.util.Date;

/**
 * Entity of the SDK's health database, table HEALTH_GPS. Written in greenDAO's generated form.
 */
public class HealthGps implements Serializable {

    /**
     * Fixed serialization version, so serialized instances stay readable as long as the field set
     * is unchanged.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Null until the row is inserted; the DAO then writes the new row id here.
     */
    public Long healthGpsId;
    public long dId;
    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    public int second;
    /**
     * Stored as epoch milliseconds in the DATE column and may be null, unlike the separate
     * date-part ints, which are NOT NULL columns.
     */
    public Date date;
    public int data_interval;

    public HealthGps() {
    }

    /**
     * Arguments follow column order _id, D_ID, YEAR through SECOND, DATE, DATA_INTERVAL, which
     * readEntity relies on positionally.
     */
    public HealthGps(Long healthGpsId, long dId, int year, int month, int day, int hour, int minute, int second, Date date, int data_interval) {
        this.healthGpsId = healthGpsId;
        this.dId = dId;
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.second = second;
        this.date = date;
        this.data_interval = data_interval;
    }

    public Long getHealthGpsId() {
        return this.healthGpsId;
    }

    public void setHealthGpsId(Long healthGpsId) {
        this.healthGpsId = healthGpsId;
    }

    public long getDId() {
        return this.dId;
    }

    public void setDId(long dId) {
        this.dId = dId;
    }

    public int getYear() {
        return this.year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return this.month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return this.day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getHour() {
        return this.hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return this.minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getSecond() {
        return this.second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public Date getDate() {
        return this.date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public int getData_interval() {
        return this.data_interval;
    }

    public void setData_interval(int data_interval) {
        this.data_interval = data_interval;
    }

}
