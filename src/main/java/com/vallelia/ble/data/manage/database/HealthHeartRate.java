/*
 * Holds one day's heart rate summary for a device row: a nullable key, the device id, the date
 * both as year, month and day and as a Date, a start time, a silentHeart value, and eleven private
 * zone figures (minutes and thresholds per zone, plus userMaxHr). HealthHeartRateDao builds it
 * through the eight-argument constructor and then fills the zone figures through their setters.
 * When writing, it binds every field back through its getter.
 */
package com.vallelia.ble.data.manage.database;

import java.io.Serializable;
import java.util.Date;

/**
 * Entity of the SDK's health database, table HEALTH_HEART_RATE. Written in greenDAO's generated form.
 */
public class HealthHeartRate implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Null until the row is inserted; the DAO leaves a null key unbound so SQLite assigns one,
     * then writes the new row id back here.
     */
    public Long rateDataId;
    public long dId;
    public int year;
    public int month;
    public int day;
    /**
     * Optional: stored as epoch milliseconds in a nullable DATE column, and a null here stays null
     * on read.
     */
    public Date date;
    public int startTime;
    public int silentHeart;

    /**
     * The zone fields are private, unlike the ones above, so callers and the DAO reach them only
     * through the getters and setters below; each defaults to 0 and maps to a NOT NULL column.
     */
    private int burn_fat_mins;
    private int burn_fat_threshold;
    private int limit_mins;
    private int limit_threshold;
    private int aerobic_mins;
    private int aerobic_threshold;
    private int anaerobicMins;
    private int anaerobicThreshold;
    private int warmUpMins;
    private int warmUpThreshold;
    private int userMaxHr;

    /**
     * Leaves every field at its default: a null key and date, and 0 for the ints.
     */
    public HealthHeartRate() {
    }

    /**
     * Sets only the first eight columns; the zone fields and userMaxHr stay 0 until their setters
     * run, which is what readEntity does right after calling this.
     */
    public HealthHeartRate(Long rateDataId, long dId, int year, int month, int day, Date date, int startTime, int silentHeart) {
        this.rateDataId = rateDataId;
        this.dId = dId;
        this.year = year;
        this.month = month;
        this.day = day;
        this.date = date;
        this.startTime = startTime;
        this.silentHeart = silentHeart;
    }

    public Long getRateDataId() {
        return this.rateDataId;
    }

    public void setRateDataId(Long rateDataId) {
        this.rateDataId = rateDataId;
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

    public int getBurn_fat_mins() {
        return burn_fat_mins;
    }

    public void setBurn_fat_mins(int burn_fat_mins) {
        this.burn_fat_mins = burn_fat_mins;
    }

    public int getBurn_fat_threshold() {
        return burn_fat_threshold;
    }

    public void setBurn_fat_threshold(int burn_fat_threshold) {
        this.burn_fat_threshold = burn_fat_threshold;
    }

    public int getLimit_mins() {
        return limit_mins;
    }

    public void setLimit_mins(int limit_mins) {
        this.limit_mins = limit_mins;
    }

    public int getLimit_threshold() {
        return limit_threshold;
    }

    public void setLimit_threshold(int limit_threshold) {
        this.limit_threshold = limit_threshold;
    }

    public int getAerobic_mins() {
        return aerobic_mins;
    }

    public void setAerobic_mins(int aerobic_mins) {
        this.aerobic_mins = aerobic_mins;
    }

    public int getAerobic_threshold() {
        return aerobic_threshold;
    }

    public void setAerobic_threshold(int aerobic_threshold) {
        this.aerobic_threshold = aerobic_threshold;
    }

    public int getAnaerobicMins() {
        return anaerobicMins;
    }

    public void setAnaerobicMins(int anaerobicMins) {
        this.anaerobicMins = anaerobicMins;
    }

    public int getAnaerobicThreshold() {
        return anaerobicThreshold;
    }

    public void setAnaerobicThreshold(int anaerobicThreshold) {
        this.anaerobicThreshold = anaerobicThreshold;
    }

    public int getWarmUpMins() {
        return warmUpMins;
    }

    public void setWarmUpMins(int warmUpMins) {
        this.warmUpMins = warmUpMins;
    }

    public int getWarmUpThreshold() {
        return warmUpThreshold;
    }

    public void setWarmUpThreshold(int warmUpThreshold) {
        this.warmUpThreshold = warmUpThreshold;
    }

    public int getUserMaxHr() {
        return userMaxHr;
    }

    public void setUserMaxHr(int userMaxHr) {
        this.userMaxHr = userMaxHr;
    }
}
