/*
 * Row type for the HEALTH_GPS_ITEM table, read and written by HealthGpsItemDao through its
 * getters, setters and positional constructor.
 */
package com.vallelia.ble.gps.database;

import java.io.Serializable;
import java.util.Date;

/**
 * Entity of the SDK's health database, table HEALTH_GPS_ITEM. Written in greenDAO's generated form.
 */
public class HealthGpsItem implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Null until insert, when the DAO stores the assigned row id here.
     */
    public Long id;
    public long dId;
    public int year;
    public int month;
    public int day;
    /**
     * Kept as epoch milliseconds in a nullable DATE column.
     */
    public Date date;
    /**
     * Coordinates are kept as text in TEXT columns and either may be null; no numeric parsing
     * happens here.
     */
    public String longitude;
    public String latitude;

    public HealthGpsItem() {
    }

    /**
     * Argument order matches the columns _id, D_ID, YEAR, MONTH, DAY, DATE, LONGITUDE, LATITUDE,
     * which readEntity passes positionally.
     */
    public HealthGpsItem(Long id, long dId, int year, int month, int day, Date date, String longitude, String latitude) {
        this.id = id;
        this.dId = dId;
        this.year = year;
        this.month = month;
        this.day = day;
        this.date = date;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public String getLongitude() {
        return this.longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return this.latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

}
