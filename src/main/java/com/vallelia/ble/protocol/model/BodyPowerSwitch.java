package com.vallelia.ble.protocol.model;

import java.io.Serializable;

public class BodyPowerSwitch implements Serializable {

    /**
     * The on and off values are the two distinct bytes 0xAA and 0x55, so a zero or uninitialised
     * on_off matches neither state.
     */
    public static final int STATUS_ON = 0xAA;
    public static final int STATUS_OFF = 0x55;

    public int on_off;

    @Override
    public String toString() {
        return "BodyPowerSwitch{" +
                "on_off=" + on_off +
                '}';
    }
}
