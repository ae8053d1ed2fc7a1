/*
 * Holds one row of the HEALTH_PRESSURE table as a plain serializable object. It has public fields
 * with matching getters and setters, and is filled either by callers or by HealthPressureDao when
 * it reads a cursor row. The DAO reads every value through the getters when binding an insert or
 * update, and writes the generated key back through setId.
 */
package com.vallelia.ble.data.manage.database;

import java.io.Serializable;
import java.util.Date;

/**
 * Entity of the SDK's health database, table HEALTH_PRESSURE. Written in greenDAO's generated form.
 */
public class HealthPressure implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Null until the row is inserted, when HealthPressureDao sets it to the new row id; a null id
     * is what the DAO's hasKey treats as not yet stored.
     */
    public Long id;
    public long userId;
    public long dId;
    public int year;
    public int month;
    public int day;
    /**
     * May be null; the DAO stores it as epoch milliseconds in the nullable DATE column.
     */
    public Date date;
    public int startTime;
    public String items;

    public HealthPressure() {
    }

    /**
     * Parameters follow the table's column order, which is how HealthPressureDao.readEntity builds
     * an instance from one cursor row.
     */
    public HealthPressure(Long id, long userId, long dId, int year, int month, int day, Date date, int startTime, String items) {
        this.id = id;
        this.userId = userId;
        this.dId = dId;
        this.year = year;
        this.month = month;
        this.day = day;
        this.date = date;
        this.startTime = startTime;
        this.items = items;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getUserId() {
        return this.userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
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

    public String getItems() {
        return this.items;
    }

    public void setItems(String items) {
        this.items = items;
    }

}
