/*
 * Data holder for one HEALTH_BLOOD_PRESSED_ITEM row, created and refreshed by
 * HealthBloodPressedItemDao through its constructor and setters. Fields are public, so they can
 * also be set directly.
 */
package com.vallelia.ble.data.manage.database;

import java.io.Serializable;
import java.util.Date;

/**
 * Entity of the SDK's health database, table HEALTH_BLOOD_PRESSED_ITEM. Written in greenDAO's generated form.
 */
public class HealthBloodPressedItem implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Null until the DAO inserts the entity and writes back the assigned row id.
     */
    public Long bloodPressedItemId;
    public long dId;
    public int year;
    public int month;
    public int day;
    /**
     * Nullable; stored by the DAO as epoch milliseconds, or NULL when null.
     */
    public Date date;
    /**
     * This field maps to the OFFSET column; it is unrelated to the cursor offset parameter the
     * DAO's read methods take.
     */
    public int offset;
    public int sys_blood;
    public int dias_blood;

    /**
     * Leaves the numbers at 0 and the id and date null.
     */
    public HealthBloodPressedItem() {
    }

    /**
     * Parameter order must match columns 0 to 8, because the DAO fills it positionally from the
     * cursor.
     */
    public HealthBloodPressedItem(Long bloodPressedItemId, long dId, int year, int month, int day, Date date, int offset, int sys_blood, int dias_blood) {
        this.bloodPressedItemId = bloodPressedItemId;
        this.dId = dId;
        this.year = year;
        this.month = month;
        this.day = day;
        this.date = date;
        this.offset = offset;
        this.sys_blood = sys_blood;
        this.dias_blood = dias_blood;
    }

    public Long getBloodPressedItemId() {
        return this.bloodPressedItemId;
    }

    public void setBloodPressedItemId(Long bloodPressedItemId) {
        this.bloodPressedItemId = bloodPressedItemId;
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

    public int getSys_blood() {
        return this.sys_blood;
    }

    public void setSys_blood(int sys_blood) {
        this.sys_blood = sys_blood;
    }

    public int getDias_blood() {
        return this.dias_blood;
    }

    public void setDias_blood(int dias_blood) {
        this.dias_blood = dias_blood;
    }

}
