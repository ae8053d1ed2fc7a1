package com.vallelia.ble.protocol.model;

import java.io.Serializable;

/**
 * on_off is meant to hold STATUS_ON (0xaa, 170) or STATUS_OFF (0x55, 85); its default of zero is
 * neither.
 */
public class RespiratoryRate implements Serializable {
    public static final int STATUS_ON = 0xaa;
    public static final int STATUS_OFF = 0x55;
    public int on_off;

    @Override
    public String toString() {
        return "RespiratoryRate{" +
                "on_off=" + on_off +
                '}';
    }
}
