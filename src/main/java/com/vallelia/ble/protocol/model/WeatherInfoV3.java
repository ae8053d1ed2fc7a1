/*
 * Carries the same weather fields as WeatherInfo, plus a city_name string that may be null.
 * toString prints all five.
 */
package com.vallelia.ble.protocol.model;

import java.io.Serializable;

/**
 * 天气V3
 */
public class WeatherInfoV3 implements Serializable {

    private static final long serialVersionUID = 1L;

    public int type;
    public int temp;
    public int max_temp;
    public int min_temp;
    public String city_name;

    @Override
    public String toString() {
        return "WeatherInfoV3{" +
                "type=" + type +
                ", temp=" + temp +
                ", max_temp=" + max_temp +
                ", min_temp=" + min_temp +
                ", city_name=" + city_name +
                '}';
    }
}
