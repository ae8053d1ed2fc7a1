/*
 * Data holder for one HEALTH_BLOOD_PRESSED row, filled and read by HealthBloodPressedDao through
 * the constructor and accessors. Fields are public, so code can also bypass the accessors.
 */
package com.vallelia.ble.data.manage.database;

import java.io.Serializable;
import java.util.Date;

/**
 * Entity of the SDK's health database, table HEALTH_BLOOD_PRESSED. Written in greenDAO's generated form.
 */
public class HealthBloodPressed implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Null until the DAO inserts the entity and writes back the row id; the DAO treats null as "no
     * key yet".
     */
    public Long bloodPressedId;
    public long dId;
    public int year;
    public int month;
    public int day;
    /**
     * May be null; the DAO stores it as epoch milliseconds and NULL when absent.
     */
    public Date date;
    public int minute_offset;
    public int sleep_avg_bp;

    /**
     * No-argument constructor; it leaves the primitives at 0 and the id and date null.
     */
    public HealthBloodPressed() {
    }

    /**
     * Argument order follows the table's column order exactly, since the DAO passes cursor columns
     * 0 to 7 positionally into this constructor.
     */
    public HealthBloodPressed(Long bloodPressedId, long dId, int year, int month, int day, Date date, int minute_offset, int sleep_avg_bp) {
        this.bloodPressedId = bloodPressedId;
        this.dId = dId;
        this.year = year;
        this.month = month;
        this.day = day;
        this.date = date;
        this.minute_offset = minute_offset;
        this.sleep_avg_bp = sleep_avg_bp;
    }

    public Long getBloodPressedId() {
        return this.bloodPressedId;
    }

    public void setBloodPressedId(Long bloodPressedId) {
        this.bloodPressedId = bloodPressedId;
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

    public int getMinute_offset() {
        return this.minute_offset;
    }

    public void setMinute_offset(int minute_offset) {
        this.minute_offset = minute_offset;
    }

    public int getSleep_avg_bp() {
        return this.sleep_avg_bp;
    }

    public void setSleep_avg_bp(int sleep_avg_bp) {
        this.sleep_avg_bp = sleep_avg_bp;
    }

}
