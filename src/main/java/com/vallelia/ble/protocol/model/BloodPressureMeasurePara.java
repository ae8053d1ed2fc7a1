/*
 * Holds a single int flag for a blood-pressure measurement; this class defines no allowed values.
 */
package com.vallelia.ble.protocol.model;

import java.io.Serializable;

/**
 * 血压测量
 */
public class BloodPressureMeasurePara implements Serializable {

    private static final long serialVersionUID = 1L;

    public int flag;

    @Override
    public String toString() {
        return "BloodPressureMeasurePara{" +
                "flag=" + flag +
                '}';
    }
}
