package com.vallelia.ble.data.manage.database;

import java.io.Serializable;
import java.util.Date;

/**
 * Entity of the SDK's health database, table HEALTH_HEART_RATE. Written in greenDAO's generated form.
 */
public class HealthHeartRate implements Serializable {

    private static final long serialVersionUID = 1L;

    public Long rateDataId;
    public long dId;
    public int year;
    public int month;
    public int day;
    public Date date;
    public int startTime;
    public int silentHeart;

    public HealthHeartRate() {
    }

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

}
