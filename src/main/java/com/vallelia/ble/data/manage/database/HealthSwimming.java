/*
 * Holds one row of table HEALTH_SWIMMING as a plain mutable object. HealthSwimmingDao builds it
 * from a cursor through the full constructor or the setters and writes it back through the
 * getters. The fields therefore keep the table's column order 0 to 13.
 */
package com.vallelia.ble.data.manage.database;

import java.io.Serializable;
import java.util.Date;

/**
 * Entity of the SDK's health database, table HEALTH_SWIMMING. Written in greenDAO's generated form.
 */
public class HealthSwimming implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Boxed so it can be null before insert. The DAO then leaves the key unbound so SQLite assigns
     * one, and updateKeyAfterInsert copies the new row id back.
     */
    public Long dataId;
    /**
     * Like the other primitive fields, it reads 0 when never set and always fills its NOT NULL
     * column.
     */
    public long dId;
    public int year;
    public int month;
    public int day;
    /**
     * hour, minute and second are separate NOT NULL columns next to year, month and day. No code
     * here derives them from date or checks their ranges.
     */
    public int hour;
    public int minute;
    public int second;
    /**
     * The only nullable field besides the key; it is persisted as epoch milliseconds.
     */
    public Date date;
    public int type;
    public int totalSeconds;
    public int calories;
    public int distance;
    public int trips;

    /**
     * Leaves dataId and date null and every number 0. readEntity with an existing instance can
     * then fill it.
     */
    public HealthSwimming() {
    }

    /**
     * Parameter order matches column order, so readEntity can pass cursor columns offset to offset
     * plus 13 by position. Swapping two int parameters would still compile but store values in the
     * wrong fields.
     */
    public HealthSwimming(Long dataId, long dId, int year, int month, int day, int hour, int minute, int second, Date date, int type, int totalSeconds, int calories, int distance, int trips) {
        this.dataId = dataId;
        this.dId = dId;
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.second = second;
        this.date = date;
        this.type = type;
        this.totalSeconds = totalSeconds;
        this.calories = calories;
        this.distance = distance;
        this.trips = trips;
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

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTotalSeconds() {
        return this.totalSeconds;
    }

    public void setTotalSeconds(int totalSeconds) {
        this.totalSeconds = totalSeconds;
    }

    public int getCalories() {
        return this.calories;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public int getDistance() {
        return this.distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getTrips() {
        return this.trips;
    }

    public void setTrips(int trips) {
        this.trips = trips;
    }

}
