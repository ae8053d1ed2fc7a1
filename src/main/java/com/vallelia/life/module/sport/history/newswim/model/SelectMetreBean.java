/*
 * A plain holder of an option's text and a selected flag, which start as null and false.
 */
package com.vallelia.life.module.sport.history.newswim.model;

/**
 * One split length choice of the swim record (per 100, 50 or 25 metres or yards) and whether it
 * is the chosen one.
 */
public class SelectMetreBean {

    private String data;
    private boolean select;

    public void setData(String data) {
        this.data = data;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
