/*
 * Serializable record of four int settings, a heart-rate mode and on/off codes for pressure, SpO2
 * and temperature; each is 0 until set, and toString lists all four.
 */
package com.vallelia.ble.protocol.model;

import java.io.Serializable;

/**
 * 所有健康监测开关
 */
public class AllHealthMonitorSwitch implements Serializable {

    private static final long serialVersionUID = 1L;

    public int heart_rate_mode;
    public int pressure_on_off;
    public int spo2_on_off;
    public int temperature_on_off;

    @Override
    public String toString() {
        return "AllHealthMonitorSwitch{" +
                "heart_rate_mode=" + heart_rate_mode +
                ", pressure_on_off=" + pressure_on_off +
                ", spo2_on_off=" + spo2_on_off +
                ", temperature_on_off=" + temperature_on_off +
                '}';
    }
}
