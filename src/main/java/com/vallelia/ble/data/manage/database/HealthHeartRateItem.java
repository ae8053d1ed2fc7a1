/*
 * Holds one heart rate reading of a device's day: a nullable key, the device id, the date as year,
 * month and day and as an optional Date, an offsetMinute, and the reading in HeartRaveValue.
 * HealthHeartRateItemDao maps its eight fields one-to-one onto HEALTH_HEART_RATE_ITEM columns in
 * declaration order, building it through the eight-argument constructor.
 */
package com.vallelia.ble.data.manage.database;

import java.io.Serializable;
import java.util.Date;

/**
 * Entity of the SDK's health database, table HEALTH_HEART_RATE_ITEM. Written in greenDAO's generated form.
 */
public class HealthHeartRateItem implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Null marks a row not yet inserted; after the insert the DAO stores the SQLite row id here.
     */
    public Long heartRateDataId;
    public long dId;
    public int year;
    public int month;
    public int day;
    /**
     * May be null; persisted as epoch milliseconds in the table's only nullable data column.
     */
    public Date date;
    public int offsetMinute;
    public int HeartRaveValue;

    public HealthHeartRateItem() {
    }

    /**
     * Sets all eight fields in the column order the DAO reads them, so readEntity needs no setters
     * afterwards.
     */
    public HealthHeartRateItem(Long heartRateDataId, long dId, int year, int month, int day, Date date, int offsetMinute, int HeartRaveValue) {
        this.heartRateDataId = heartRateDataId;
        this.dId = dId;
        this.year = year;
        this.month = month;
        this.day = day;
        this.date = date;
        this.offsetMinute = offsetMinute;
        this.HeartRaveValue = HeartRaveValue;
    }

    public Long getHeartRateDataId() {
        return this.heartRateDataId;
    }

    public void setHeartRateDataId(Long heartRateDataId) {
        this.heartRateDataId = heartRateDataId;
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

    public Date getDate() {
        return this.date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public int getOffsetMinute() {
        return this.offsetMinute;
    }

    public void setOffsetMinute(int offsetMinute) {
        this.offsetMinute = offsetMinute;
    }

    public int getHeartRaveValue() {
        return this.HeartRaveValue;
    }

    public void setHeartRaveValue(int HeartRaveValue) {
        this.HeartRaveValue = HeartRaveValue;
    }

}
