/*
 * Carries a calibration reply as a raw int result; the nested enum names three outcomes, but
 * nothing here maps the int to the enum or back.
 */
package com.vallelia.ble.protocol.model;

import java.io.Serializable;

/**
 * 压力校准回复
 */
public class PressCalibrationReplyInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public int result;

    public enum PressCalibrationResult {
        SUCCESS,
        FAILED_CHARGE_ING,
        FAILED_SPORT_ING
    }

    @Override
    public String toString() {
        return "PressCalibrationReplyInfo{" +
                "result=" + result +
                '}';
    }
}
