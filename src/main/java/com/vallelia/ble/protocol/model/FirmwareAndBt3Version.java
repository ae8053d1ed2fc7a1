/*
 * Serializable record of three version triples, firmware, BT and BT match, each stored as three
 * separate ints, with toString printing all nine values for logs.
 */
package com.vallelia.ble.protocol.model;

import java.io.Serializable;

/**
 * 固件和BT3.0版本
 */
public class FirmwareAndBt3Version implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Each part is a separate int and no combined version form is built here, so joining or
     * comparing the parts is left to callers.
     */
    public int firmware_version1;
    public int firmware_version2;
    public int firmware_version3;
    public int BT_version1;
    public int BT_version2;
    public int BT_version3;
    /**
     * A third triple kept apart from the BT version fields; all nine fields default to 0.
     */
    public int BT_match_version1;
    public int BT_match_version2;
    public int BT_match_version3;

    @Override
    public String toString() {
        return "FirmwareAndBt3Version{" +
                "firmware_version1=" + firmware_version1 +
                ", firmware_version2=" + firmware_version2 +
                ", firmware_version3=" + firmware_version3 +
                ", BT_version1=" + BT_version1 +
                ", BT_version2=" + BT_version2 +
                ", BT_version3=" + BT_version3 +
                ", BT_match_version1=" + BT_match_version1 +
                ", BT_match_version2=" + BT_match_version2 +
                ", BT_match_version3=" + BT_match_version3 +
                '}';
    }
}
