/*
 * Carries one on_off int for pressure monitoring; the class checks no values, and toString prints
 * it for logs.
 */
package com.vallelia.ble.protocol.model;

import java.io.Serializable;

/**
 * 压力监测
 */
public class PressureParam implements Serializable {

    private static final long serialVersionUID = 1L;

    public int on_off;

    @Override
    public String toString() {
        return "PressureParam{" +
                "on_off=" + on_off +
                '}';
    }
}
