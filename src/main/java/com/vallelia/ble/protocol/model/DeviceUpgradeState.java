/*
 * Holds a single int state code for an upgrade, 0 until set, printed by toString.
 */
package com.vallelia.ble.protocol.model;

import java.io.Serializable;

/**
 * 设备升级状态
 */
public class DeviceUpgradeState implements Serializable {

    private static final long serialVersionUID = 1L;

    public int state;

    @Override
    public String toString() {
        return "DeviceUpgradeState{" +
                "state=" + state +
                '}';
    }
}
