/*
 * Holds one row of the HEALTH_PRESSURE_ITEM table as a serializable object with public fields and
 * matching accessors. HealthPressureItemDao reads it through the getters when binding, and fills
 * it through the constructor or the setters when reading a cursor.
 */
package com.vallelia.ble.data.manage.database;

import java.io.Serializable;
import java.util.Date;

/**
 * Entity of the SDK's health database, table HEALTH_PRESSURE_ITEM. Written in greenDAO's generated form.
 */
public class HealthPressureItem implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Null until inserted; HealthPressureItemDao then stores the generated row id here.
     */
    public Long id;
    public long dId;
    public int year;
    public int month;
    public int day;
    /**
     * The only nullable value besides id; persisted as epoch milliseconds.
     */
    public Date date;
    public int offset;
    public int value;

    /**
     * Leaves id and date null and every int field 0.
     */
    public HealthPressureItem() {
    }

    /**
     * Parameter order matches the table's column order, which readEntity relies on when it builds
     * an instance from a cursor row.
     */
    public HealthPressureItem(Long id, long dId, int year, int month, int day, Date date, int offset, int value) {
        this.id = id;
        this.dId = dId;
        this.year = year;
        this.month = month;
        this.day = day;
        this.date = date;
        this.offset = offset;
        this.value = value;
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

    public int getOffset() {
        return this.offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getValue() {
        return this.value;
    }

    public void setValue(int value) {
        this.value = value;
    }

}
