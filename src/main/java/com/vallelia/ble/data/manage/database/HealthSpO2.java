/*
 * Holds one row of HEALTH_SP_O2 as a mutable object that HealthSpO2Dao fills from cursors and
 * reads through its getters when binding statements. The id stays null until insertion assigns it,
 * while date and items may be null and are then stored as NULL.
 */
package com.vallelia.ble.data.manage.database;

import java.io.Serializable;
import java.util.Date;

/**
 * Entity of the SDK's health database, table HEALTH_SP_O2. Written in greenDAO's generated form.
 */
public class HealthSpO2 implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable after compatible field changes.
     */
    private static final long serialVersionUID = 1L;

    public Long id;
    public long dId;
    public int year;
    public int month;
    public int day;
    public Date date;
    /**
     * Stored unchanged in a TEXT column; the DAO neither parses nor checks its content.
     */
    public String items;

    public HealthSpO2() {
    }

    /**
     * Parameter order follows the table columns, which HealthSpO2Dao.readEntity depends on when it
     * passes values by position.
     */
    public HealthSpO2(Long id, long dId, int year, int month, int day, Date date, String items) {
        this.id = id;
        this.dId = dId;
        this.year = year;
        this.month = month;
        this.day = day;
        this.date = date;
        this.items = items;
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

    public String getItems() {
        return this.items;
    }

    public void setItems(String items) {
        this.items = items;
    }

}
