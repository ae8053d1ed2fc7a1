/*
 * Holds sunrise and sunset times as separate hour and minute ints. Nothing checks ranges or that
 * sunset comes after sunrise.
 */
package com.vallelia.ble.protocol.model;

import java.io.Serializable;

/**
 * 日出日落
 */
public class WeatherSunTime implements Serializable {

    private static final long serialVersionUID = 1L;

    public int sunrise_hour;
    public int sunrise_min;
    public int sunset_hour;
    public int sunset_min;

    @Override
    public String toString() {
        return "WeatherSunTime{" +
                "sunrise_hour=" + sunrise_hour +
                ", sunrise_min=" + sunrise_min +
                ", sunset_hour=" + sunset_hour +
                ", sunset_min=" + sunset_min +
                '}';
    }
}
