package com.vallelia.ble.protocol.model;

import java.io.Serializable;

/**
 * 未读消息提醒设置
 */
public class DeviceUnreadReminder implements Serializable {

    /**
     * Same on and off encoding as BodyPowerSwitch, so zero means neither state.
     */
    public static final int STATUS_ON = 0xAA;
    public static final int STATUS_OFF = 0x55;

    public int on_off;

    @Override
    public String toString() {
        return "DeviceUnreadReminder{" +
            "on_off=" + on_off +
            '}';
    }
}
