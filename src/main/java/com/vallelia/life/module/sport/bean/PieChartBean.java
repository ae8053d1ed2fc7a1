/*
 * Mutable holder with plain getters and setters. The empty constructor leaves value and colour at
 * 0, and both constructors leave check false until setCheck changes it.
 */
package com.vallelia.life.module.sport.bean;

/**
 * One slice of a pie chart (PressureChart): its value, its colour, and whether a tap selected it.
 */
public class PieChartBean {

    private float value;
    private int color;
    private boolean check;

    public PieChartBean() {
    }

    public PieChartBean(float value, int color) {
        this.value = value;
        this.color = color;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
