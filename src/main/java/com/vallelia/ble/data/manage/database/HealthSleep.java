/*
 * Holds one row of the HEALTH_SLEEP table as a serializable object, keyed by sleepDataId rather
 * than id. Most fields are public with matching accessors. lightSleepCount and deepSleepCount,
 * however, are private and absent from the full constructor, so they are reachable only through
 * their getters and setters. HealthSleepDao persists all of them, so code that builds an instance
 * with the constructor must set those two separately, or they are stored as 0.
 */
package com.vallelia.ble.data.manage.database;

import java.io.Serializable;
import java.util.Date;

/**
 * Entity of the SDK's health database, table HEALTH_SLEEP. Written in greenDAO's generated form.
 */
public class HealthSleep implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Primary key; null until HealthSleepDao writes back the row id assigned on insert, and null
     * is how the DAO recognizes an unsaved entity.
     */
    public Long sleepDataId;
    public long dId;
    public int year;
    public int month;
    public int day;
    /**
     * Optional; stored in the nullable DATE column as epoch milliseconds.
     */
    public Date date;
    /**
     * Stored as given, with no range check in this class or its DAO.
     */
    public int sleepEndedTimeH;
    public int sleepEndedTimeM;
    /**
     * No relation between this total and the light and deep minute values is enforced; each is
     * stored independently.
     */
    public int totalSleepMinutes;
    public int lightSleepMinutes;
    public int deepSleepMinutes;
    public int awakeCount;
    public int sleepScore;

    /**
     * Private, unlike the other fields, and not set by the full constructor; it stays 0 until
     * setLightSleepCount is called, yet HealthSleepDao still writes it to LIGHT_SLEEP_COUNT.
     */
    private int lightSleepCount;
    private int deepSleepCount;

    /**
     * Leaves sleepDataId and date null and every int field 0.
     */
    public HealthSleep() {
    }

    /**
     * Arguments follow the column order up to SLEEP_SCORE; the two sleep-count columns are not
     * covered, so HealthSleepDao.readEntity sets them after calling this.
     */
    public HealthSleep(Long sleepDataId, long dId, int year, int month, int day, Date date, int sleepEndedTimeH, int sleepEndedTimeM, int totalSleepMinutes, int lightSleepMinutes, int deepSleepMinutes, int awakeCount, int sleepScore) {
        this.sleepDataId = sleepDataId;
        this.dId = dId;
        this.year = year;
        this.month = month;
        this.day = day;
        this.date = date;
        this.sleepEndedTimeH = sleepEndedTimeH;
        this.sleepEndedTimeM = sleepEndedTimeM;
        this.totalSleepMinutes = totalSleepMinutes;
        this.lightSleepMinutes = lightSleepMinutes;
        this.deepSleepMinutes = deepSleepMinutes;
        this.awakeCount = awakeCount;
        this.sleepScore = sleepScore;
    }

    public Long getSleepDataId() {
        return this.sleepDataId;
    }

    public void setSleepDataId(Long sleepDataId) {
        this.sleepDataId = sleepDataId;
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

    public int getSleepEndedTimeH() {
        return this.sleepEndedTimeH;
    }

    public void setSleepEndedTimeH(int sleepEndedTimeH) {
        this.sleepEndedTimeH = sleepEndedTimeH;
    }

    public int getSleepEndedTimeM() {
        return this.sleepEndedTimeM;
    }

    public void setSleepEndedTimeM(int sleepEndedTimeM) {
        this.sleepEndedTimeM = sleepEndedTimeM;
    }

    public int getTotalSleepMinutes() {
        return this.totalSleepMinutes;
    }

    public void setTotalSleepMinutes(int totalSleepMinutes) {
        this.totalSleepMinutes = totalSleepMinutes;
    }

    public int getLightSleepMinutes() {
        return this.lightSleepMinutes;
    }

    public void setLightSleepMinutes(int lightSleepMinutes) {
        this.lightSleepMinutes = lightSleepMinutes;
    }

    public int getDeepSleepMinutes() {
        return this.deepSleepMinutes;
    }

    public void setDeepSleepMinutes(int deepSleepMinutes) {
        this.deepSleepMinutes = deepSleepMinutes;
    }

    public int getAwakeCount() {
        return this.awakeCount;
    }

    public void setAwakeCount(int awakeCount) {
        this.awakeCount = awakeCount;
    }

    public int getSleepScore() {
        return this.sleepScore;
    }

    public void setSleepScore(int sleepScore) {
        this.sleepScore = sleepScore;
    }

    public int getLightSleepCount() {
        return lightSleepCount;
    }

    public void setLightSleepCount(int lightSleepCount) {
        this.lightSleepCount = lightSleepCount;
    }

    public int getDeepSleepCount() {
        return deepSleepCount;
    }

    public void setDeepSleepCount(int deepSleepCount) {
        this.deepSleepCount = deepSleepCount;
    }
}
