/*
 * Holds the user's height, weight, birth date as year, month and day, and a gender int. Units and
 * codes for these are not set here.
 */
package com.vallelia.ble.protocol.model;

import java.io.Serializable;

/**
 * 用户信息
 */
public class UserInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public int height;
    public int weight;
    public int year;
    public int month;
    public int day;
    public int gender;

    @Override
    public String toString() {
        return "UserInfo{" +
                "height=" + height +
                ", weight=" + weight +
                ", year=" + year +
                ", month=" + month +
                ", day=" + day +
                ", gender=" + gender +
                '}';
    }
}
