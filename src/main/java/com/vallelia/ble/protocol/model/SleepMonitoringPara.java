/*
 * Carries one mode int for sleep monitoring; the class checks no values, and toString prints it
 * for logs.
 */
package com.vallelia.ble.protocol.model;

import java.io.Serializable;

/**
 * 睡眠监测
 */
public class SleepMonitoringPara implements Serializable {

    private static final long serialVersionUID = 1L;

    public int mode;

    @Override
    public String toString() {
        return "SleepMonitoringPara{" +
                "mode=" + mode +
                '}';
    }
}
