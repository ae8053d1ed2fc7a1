/*
 * Holds a single int mode, 0 until set, and prints it with toString.
 */
package com.vallelia.ble.protocol.model;

import java.io.Serializable;

/**
 * 夜间体温监测
 */
public class NightTemperatureMonitoringPara implements Serializable {

    private static final long serialVersionUID = 1L;

    public int mode;

    @Override
    public String toString() {
        return "NightTemperatureMonitoringPara{" +
                "mode=" + mode +
                '}';
    }
}
