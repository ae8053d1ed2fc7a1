/*
 * Holds one row of HEALTH_SPORT as a mutable object that HealthSportDao fills from cursors and
 * reads through its getters when binding statements. Unlike the other health entities, its key
 * field is sportDataId, which still maps to the _id column and stays null until an insert writes
 * back the assigned row id. Only the key and date may be null. The int fields, including the start
 * time, spacing, item count and the four totals, always go to NOT NULL columns, so an absent value
 * can only be stored as some number, never as NULL.
 */
package com.vallelia.ble.data.manage.database;

import java.io.Serializable;
import java.util.Date;

/**
 * Entity of the SDK's health database, table HEALTH_SPORT. Written in greenDAO's generated form.
 */
public class HealthSport implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable after compatible field changes.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Acts as the primary key; null means not yet inserted, so SQLite assigns one through
     * AUTOINCREMENT.
     */
    public Long sportDataId;
    public long dId;
    public int year;
    public int month;
    public int day;
    public Date date;
    public int startTime;
    public int timeSpace;
    public int itemCount;
    public int totalStepCount;
    public int totalCalory;
    public int totalDistance;
    public int totalActiveTime;

    public HealthSport() {
    }

    /**
     * The thirteen parameters follow the table's column order, which HealthSportDao.readEntity
     * relies on when it passes cursor values by position; reordering them without changing
     * readEntity would silently put values into the wrong fields.
     */
    public HealthSport(Long sportDataId, long dId, int year, int month, int day, Date date, int startTime, int timeSpace, int itemCount, int totalStepCount, int totalCalory, int totalDistance, int totalActiveTime) {
        this.sportDataId = sportDataId;
        this.dId = dId;
        this.year = year;
        this.month = month;
        this.day = day;
        this.date = date;
        this.startTime = startTime;
        this.timeSpace = timeSpace;
        this.itemCount = itemCount;
        this.totalStepCount = totalStepCount;
        this.totalCalory = totalCalory;
        this.totalDistance = totalDistance;
        this.totalActiveTime = totalActiveTime;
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

    public int getStartTime() {
        return this.startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getTimeSpace() {
        return this.timeSpace;
    }

    public void setTimeSpace(int timeSpace) {
        this.timeSpace = timeSpace;
    }

    public int getItemCount() {
        return this.itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public int getTotalStepCount() {
        return this.totalStepCount;
    }

    public void setTotalStepCount(int totalStepCount) {
        this.totalStepCount = totalStepCount;
    }

    public int getTotalCalory() {
        return this.totalCalory;
    }

    public void setTotalCalory(int totalCalory) {
        this.totalCalory = totalCalory;
    }

    public int getTotalDistance() {
        return this.totalDistance;
    }

    public void setTotalDistance(int totalDistance) {
        this.totalDistance = totalDistance;
    }

    public int getTotalActiveTime() {
        return this.totalActiveTime;
    }

    public void setTotalActiveTime(int totalActiveTime) {
        this.totalActiveTime = totalActiveTime;
    }

}
