package com.vallelia.ble.protocol.model;

import java.io.Serializable;

/**
 * Three separate version fields; no serialVersionUID is declared, so the JVM computes one from the
 * class shape.
 */
public class PressCalibrationVersionInfo implements Serializable {
    public int bp_version1;
    public int bp_version2;
    public int bp_version3;

    @Override
    public String toString() {
        return "PressCalibrationVersionInfo{" +
                "bp_version1=" + bp_version1 +
                ", bp_version2=" + bp_version2 +
                ", bp_version3=" + bp_version3 +
                '}';
    }
}
