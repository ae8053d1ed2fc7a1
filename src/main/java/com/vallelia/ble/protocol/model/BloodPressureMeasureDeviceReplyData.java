/*
 * Serializable reply record holding a status code next to systolic and diastolic ints; this class
 * does not tie whether the readings are meaningful to status.
 */
package com.vallelia.ble.protocol.model;

import java.io.Serializable;

/**
 * 血压测量回复
 */
public class BloodPressureMeasureDeviceReplyData implements Serializable {

    private static final long serialVersionUID = 1L;

    public int status;
    public int systolic;
    public int diastolic;

    @Override
    public String toString() {
        return "BloodPressureMeasureDeviceReplyData{" +
                "status=" + status +
                ", systolic=" + systolic +
                ", diastolic=" + diastolic +
                '}';
    }
}
