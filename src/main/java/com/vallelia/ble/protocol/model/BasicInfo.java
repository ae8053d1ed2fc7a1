/*
 * Serializable record of a device's basic state, mostly int codes plus the MAC address and device
 * name as strings, with toString listing every field in declaration order for logs. Every int
 * field is 0 until a value is assigned.
 */
package com.vallelia.ble.protocol.model;

import java.io.Serializable;

/**
 * 设备基本信息
 */
public class BasicInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public int deivceId;
    /**
     * A single int, unlike FirmwareAndBt3Version, which splits each version into three separate
     * ints.
     */
    public int firmwareVersion;
    public int mode;
    public int battStatus;
    public int energe;
    public int pairFlag;
    public int reboot;
    public int dev_type;
    public int shape;
    public int show_bind_choice_ui;
    public int user_defined_dial_main_version;
    public int type;
    /**
     * Both strings may stay null; string concatenation in toString prints them as "null" instead
     * of throwing.
     */
    public String macAddress;
    public String deviceName;

    @Override
    public String toString() {
        return "BasicInfo{" +
                "deivceId=" + deivceId +
                ", firmwareVersion=" + firmwareVersion +
                ", mode=" + mode +
                ", battStatus=" + battStatus +
                ", energe=" + energe +
                ", pairFlag=" + pairFlag +
                ", reboot=" + reboot +
                ", dev_type=" + dev_type +
                ", shape=" + shape +
                ", show_bind_choice_ui=" + show_bind_choice_ui +
                ", user_defined_dial_main_version=" + user_defined_dial_main_version +
                ", type=" + type +
                ", macAddress=" + macAddress +
                ", deviceName=" + deviceName +
                '}';
    }
}
