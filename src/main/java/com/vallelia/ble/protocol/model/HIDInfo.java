/*
 * Holds one boolean, isOpen, which is false by default and is printed by toString.
 */
package com.vallelia.ble.protocol.model;

import java.io.Serializable;

/**
 * HID信息
 */
public class HIDInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public boolean isOpen;

    @Override
    public String toString() {
        return "HIDInfo{" +
                "isOpen=" + isOpen +
                '}';
    }
}
