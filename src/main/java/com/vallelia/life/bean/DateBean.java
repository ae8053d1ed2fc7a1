package com.vallelia.life.bean;

/**
 * Wraps one date string as given; the value is neither checked nor parsed.
 */
public class DateBean {
    public String date;

    public DateBean(String date) {
        this.date = date;
    }
}
