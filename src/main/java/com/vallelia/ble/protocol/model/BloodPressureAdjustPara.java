/*
 * Holds a systolic and diastolic value as ints for calibration; the class accepts any int and does
 * no range check.
 */
package com.vallelia.ble.protocol.model;

import java.io.Serializable;

/**
 * 血压校准
 */
public class BloodPressureAdjustPara implements Serializable {

    private static final long serialVersionUID = 1L;

    public int systolic;
    public int diastolic;

    @Override
    public String toString() {
        return "BloodPressureAdjustPara{" +
                "systolic=" + systolic +
                ", diastolic=" + diastolic +
                '}';
    }
}
