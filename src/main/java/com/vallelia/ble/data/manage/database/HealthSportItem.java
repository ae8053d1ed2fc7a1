/*
 * Holds one row of table HEALTH_SPORT_ITEM as a plain mutable object. HealthSportItemDao fills it
 * through the full constructor or the setters, and writes it back by reading the getters in column
 * order. The field order here therefore mirrors the DAO's column indexes 0 to 10.
 */
package com.vallelia.ble.data.manage.database;

import java.io.Serializable;
import java.util.Date;

/**
 * Entity of the SDK's health database, table HEALTH_SPORT_ITEM. Written in greenDAO's generated form.
 */
public class HealthSportItem implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Boxed so it can be null before the first insert. The DAO then leaves the key unbound so
     * SQLite assigns one, and it copies the new row id back here.
     */
    public Long sportDataId;
    /**
     * Primitive, like every numeric column except the key, so it reads 0 when never set and always
     * fills its NOT NULL column.
     */
    public long dId;
    public int year;
    public int month;
    public int day;
    /**
     * Stored as epoch milliseconds. It is the only field besides the key that may be null, and
     * nothing here keeps it in step with year, month and day.
     */
    public Date date;
    public int stepCount;
    public int calory;
    public int distance;
    public int activeTime;
    public int mode;

    public HealthSportItem() {
    }

    /**
     * Parameters follow column order 0 to 10. readEntity relies on this when it passes cursor
     * values by position.
     */
    public HealthSportItem(Long sportDataId, long dId, int year, int month, int day, Date date, int stepCount, int calory, int distance, int activeTime, int mode) {
        this.sportDataId = sportDataId;
        this.dId = dId;
        this.year = year;
        this.month = month;
        this.day = day;
        this.date = date;
        this.stepCount = stepCount;
        this.calory = calory;
        this.distance = distance;
        this.activeTime = activeTime;
        this.mode = mode;
    }

    public Long getSportDataId() {
        return this.sportDataId;
    }

    public void setSportDataId(Long sportDataId) {
        this.sportDataId = sportDataId;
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

    public int getStepCount() {
        return this.stepCount;
    }

    public void setStepCount(int stepCount) {
        this.stepCount = stepCount;
    }

    public int getCalory() {
        return this.calory;
    }

    public void setCalory(int calory) {
        this.calory = calory;
    }

    public int getDistance() {
        return this.distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getActiveTime() {
        return this.activeTime;
    }

    public void setActiveTime(int activeTime) {
        this.activeTime = activeTime;
    }

    public int getMode() {
        return this.mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

}
