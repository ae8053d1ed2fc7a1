/*
 * Holds one day of heart rate data for a device: a nullable key, the device id, the date as year,
 * month and day and as an optional Date, a start time, a silentHeart value and an items string.
 * HealthHeartRateSecondDao maps these nine fields, in declaration order, onto
 * HEALTH_HEART_RATE_SECOND columns.
 */
package com.vallelia.ble.data.manage.database;

import java.io.Serializable;
import java.util.Date;

/**
 * Entity of the SDK's health database, table HEALTH_HEART_RATE_SECOND. Written in greenDAO's generated form.
 */
public class HealthHeartRateSecond implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Null until inserted; the DAO then sets it to the SQLite row id.
     */
    public Long dataId;
    public long dId;
    public int year;
    public int month;
    public int day;
    public Date date;
    public int startTime;
    public int silentHeart;
    /**
     * Optional: null is stored as SQL NULL in the ITEMS TEXT column and read back as null.
     */
    public String items;

    public HealthHeartRateSecond() {
    }

    /**
     * Sets all nine fields in column order, which is how readEntity builds the object from a
     * cursor row.
     */
    public HealthHeartRateSecond(Long dataId, long dId, int year, int month, int day, Date date, int startTime, int silentHeart, String items) {
        this.dataId = dataId;
        this.dId = dId;
        this.year = year;
        this.month = month;
        this.day = day;
        this.date = date;
        this.startTime = startTime;
        this.silentHeart = silentHeart;
        this.items = items;
    }

    public Long getDataId() {
        return this.dataId;
    }

    public void setDataId(Long dataId) {
        this.dataId = dataId;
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

    public int getStartTime() {
        return this.startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getSilentHeart() {
        return this.silentHeart;
    }

    public void setSilentHeart(int silentHeart) {
        this.silentHeart = silentHeart;
    }

    public String getItems() {
        return this.items;
    }

    public void setItems(String items) {
        this.items = items;
    }

}
