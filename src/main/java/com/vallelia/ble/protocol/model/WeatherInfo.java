/*
 * Carries a weather type code and the current, maximum and minimum temperatures as ints. The unit
 * is not fixed here. toString prints all four.
 */
package com.vallelia.ble.protocol.model;

import java.io.Serializable;

/**
 * 天气
 */
public class WeatherInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public int type;
    public int temp;
    public int max_temp;
    public int min_temp;

    @Override
    public String toString() {
        return "WeatherInfo{" +
                "type=" + type +
                ", temp=" + temp +
                ", max_temp=" + max_temp +
                ", min_temp=" + min_temp +
                '}';
    }
}
