/*
 * Carries one on_off int for blood oxygen monitoring; the class checks no values, and toString
 * prints it for logs.
 */
package com.vallelia.ble.protocol.model;

import java.io.Serializable;

/**
 * 血氧监测
 */
public class SPO2Param implements Serializable {

    private static final long serialVersionUID = 1L;

    public int on_off;

    @Override
    public String toString() {
        return "SPO2Param{" +
                "on_off=" + on_off +
                '}';
    }
}
