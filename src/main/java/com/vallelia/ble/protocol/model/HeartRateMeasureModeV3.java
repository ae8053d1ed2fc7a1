/*
 * Serializable pair of ints, a measurement mode and a measurementInterval, printed by toString.
 */
package com.vallelia.ble.protocol.model;

import java.io.Serializable;

/**
 * 心率测量模式V3
 */
public class HeartRateMeasureModeV3 implements Serializable {

    private static final long serialVersionUID = 1L;

    public int mode;
    /**
     * No unit or range is given here for the interval.
     */
    public int measurementInterval;

    @Override
    public String toString() {
        return "HeartRateMeasureModeV3{" +
                "mode=" + mode +
                ", measurementInterval=" + measurementInterval +
                '}';
    }
}
