/*
 * Serializable record of three battery ints, voltage, status and level; each is 0 until filled,
 * and toString prints all three.
 */
package com.vallelia.ble.protocol.model;

import java.io.Serializable;

/**
 * 电池信息
 */
public class BatteryInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public int voltage;
    public int status;
    public int level;

    @Override
    public String toString() {
        return "BatteryInfo{" +
                "voltage=" + voltage +
                ", status=" + status +
                ", level=" + level +
                '}';
    }
}
