package com.vallelia.ble.protocol.model;

import java.io.Serializable;

/**
 * Plain serializable holder of a stress score and a status, with no checks on either value.
 */
public class PressCalibration implements Serializable {
    private static final long serialVersionUID = 1L;
    public int stress_score;
    public int status;

    @Override
    public String toString() {
        return "PressCalibration{" +
                "stress_score=" + stress_score +
                ", status=" + status +
                '}';
    }
}
